/*
 * The view owns two lists and hands them to its host through the save callbacks after every
 * stroke, undo, redo, erase and reset; it can also adopt lists the host gives back. Each stroke
 * gets its own Paint, built from the colour and size current at touch-down, so later changes never
 * alter existing strokes. A new stroke empties the undo/redo list. saveImageView renders the same
 * paths onto a white bitmap over an optional background and writes it as a JPEG file.
 */
package com.beltavio.suivi_mobile.ui.reuse

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigImage
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.extention.toPx
import com.beltavio.suivi_mobile.core.getCurrentDateLocale

/**
 * Drawing surface of the white board: each finger stroke becomes a (Path, Paint) pair drawn with
 * the current colour and size. Undo moves the last pair, with its index, to the undo/redo list;
 * erasing moves the chosen pair there the same way; redo puts the last moved pair back at its
 * index.
 */
class WhiteBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IDestroyView {

    companion object {
        val TAG: String = WhiteBoardView::class.java.simpleName
    }

    /**
     * Paths are drawn in list order, so later strokes appear over earlier ones.
     */
    private var drawPaths: MutableList<Pair<Path, Paint>> = mutableListOf()
    /**
     * Each entry keeps the index its pair had in drawPaths when it was removed, and entries are
     * taken back last first.
     */
    private var undoRedoDrawPaths: MutableList<Pair<Int, Pair<Path, Paint>>> = mutableListOf()

    /**
     * Both getters return the live lists, not copies.
     */
    val listDrawPath: MutableList<Pair<Path, Paint>>
        get() = drawPaths
    val listUndoRedoDrawPath: MutableList<Pair<Int, Pair<Path, Paint>>>
        get() = undoRedoDrawPaths

    /**
     * The resource id is resolved to a colour only when a stroke starts.
     */
    private var colorId: Int = R.color.color_black
    private var size: Float = 2f

    private var hiddenMenu: (() -> Unit)? = null
    private var onCreateNewPath: (() -> Unit)? = null
    private var saveListDrawPath: ((MutableList<Pair<Path, Paint>>) -> Unit)? = null
    private var saveListUndoRedoDrawPath: ((MutableList<Pair<Int, Pair<Path, Paint>>>) -> Unit)? = null

    private var currentPath: Path? = null
    private var lastX = 0f
    private var lastY = 0f

    /**
     * The given list is used directly, so later strokes change it in place.
     */
    fun setListDrawPath(list: MutableList<Pair<Path, Paint>>) {
        drawPaths = list
        invalidate()
    }

    /**
     * No redraw is needed because this list is never drawn.
     */
    fun setListUndoRedoDrawPath(list: MutableList<Pair<Int, Pair<Path, Paint>>>) {
        undoRedoDrawPaths = list
    }

    fun setSaveListDrawPath(save: (MutableList<Pair<Path, Paint>>) -> Unit) {
        saveListDrawPath = save
    }

    fun setSaveListUndoRedoDrawPath(save: (MutableList<Pair<Int, Pair<Path, Paint>>>) -> Unit) {
        saveListUndoRedoDrawPath = save
    }

    fun setOnCreateNewPath(onCreate: () -> Unit) {
        onCreateNewPath = onCreate
    }

    fun setHiddenMenu(hide: () -> Unit) {
        hiddenMenu = hide
    }

    /** colorId is a colour resource id (R.color.*). */
    fun setColor(colorId: Int) {
        this.colorId = colorId
    }

    fun getColorId(): Int = colorId

    fun setSize(size: Float) {
        this.size = size
    }

    /**
     * position must be a valid index in drawPaths, or removeAt throws.
     */
    fun erasePathInList(position: Int) {
        undoRedoDrawPaths.add(Pair(position, drawPaths.removeAt(position)))
        saveLists()
        invalidate()
    }

    fun newFile() {
        drawPaths = mutableListOf()
        undoRedoDrawPaths = mutableListOf()
        saveLists()
        invalidate()
    }

    fun undo() {
        if (drawPaths.isNotEmpty()) {
            val index = drawPaths.lastIndex
            undoRedoDrawPaths.add(Pair(index, drawPaths.removeAt(index)))
            saveLists()
            invalidate()
        }
    }

    /**
     * Starting from [A, B, C], erasing 0 gives [B, C] and stores (0, A), and undo then stores (1,
     * C). Redo puts C back at 1 and then A at 0, which restores [A, B, C] because entries return
     * in reverse order.
     */
    fun redo() {
        if (undoRedoDrawPaths.isNotEmpty()) {
            val (index, drawPath) = undoRedoDrawPaths.removeAt(undoRedoDrawPaths.lastIndex)
            drawPaths.add(index, drawPath)
            saveLists()
            invalidate()
        }
    }

    /**
     * Draws the background then the paths into a bitmap the size of this view, and writes it as
     * a JPEG in the current student's folder. Returns the file's absolute path.
     */
    fun saveImageView(background: Drawable?): String {
        // Before layout, width and height are 0, which createBitmap rejects, so each is raised to
        // at least 1.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // JPEG keeps no transparency, so the white fill sits under the background and the strokes.
        canvas.drawColor(ContextCompat.getColor(context, R.color.color_white))
        background?.let {
            it.setBounds(0, 0, canvas.width, canvas.height)
            it.draw(canvas)
        }
        drawPaths.forEach { canvas.drawPath(it.first, it.second) }
        val fileName = ConfigImage.DESSIN_FILE_NAME_LOCAL_PREFIX + getCurrentDateLocale("yyyy-MM-dd-kk-mm-ss") + ".jpg"
        // A null path from saveImage becomes an empty string.
        return ConfigImage.saveImage(bitmap, ConfigSharePreference.idEleve, fileName).orEmpty()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawPaths.forEach { canvas.drawPath(it.first, it.second) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                hiddenMenu?.invoke()
                val path = Path()
                path.moveTo(x, y)
                // A dot is drawn even if the finger does not move.
                path.lineTo(x + 0.1f, y + 0.1f)
                currentPath = path
                // The stroke joins the list at touch-down, so it is drawn while the finger moves.
                drawPaths.add(Pair(path, newPaint()))
                // A new stroke ends the redo history.
                undoRedoDrawPaths.clear()
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // The previous point is the control point and the midpoint is the end, which
                // smooths the line; moving from (10, 10) to (20, 30) ends the curve at (15, 20).
                currentPath?.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP -> {
                // This closes the gap between the last midpoint and the point where the finger
                // lifts.
                currentPath?.lineTo(x, y)
                currentPath = null
                // The lists are saved once per stroke, on release, and not on each move.
                saveLists()
                onCreateNewPath?.invoke()
            }
            else -> return false
        }
        invalidate()
        return true
    }

    private fun newPaint() = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = ContextCompat.getColor(context, colorId)
        strokeWidth = size.toPx()
    }

    private fun saveLists() {
        saveListDrawPath?.invoke(drawPaths)
        saveListUndoRedoDrawPath?.invoke(undoRedoDrawPaths)
    }

    /**
     * Only the callbacks are dropped; the lists and the current colour and size stay.
     */
    override fun onDestroyView() {
        hiddenMenu = null
        onCreateNewPath = null
        saveListDrawPath = null
        saveListUndoRedoDrawPath = null
    }
}
