/*
 * Copies a path in and, on each draw, fits its bounds into the view inset by the stroke width,
 * centred and with the aspect ratio kept, so the whole shape shows at any size.
 */
package com.beltavio.suivi_mobile.ui.reuse

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Small preview of one white board path, scaled to fit the view, drawn in the path's colour.
 */
class PathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val path = Path()
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4f
    }

    fun setPathWithColor(path: Path, color: Int) {
        // Path.set copies the shape, so later changes to the caller's path leave this preview
        // unchanged.
        this.path.set(path)
        // The colour is applied as given, so it is a colour value and not a resource id.
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bounds = RectF()
        path.computeBounds(bounds, true)
        val dst = RectF(paint.strokeWidth, paint.strokeWidth, width - paint.strokeWidth, height - paint.strokeWidth)
        val matrix = Matrix()
        // Bounds 200 wide and 100 high in a 104 by 104 view give a 96 by 96 target, scale 0.48,
        // and a 96 by 48 drawing centred vertically.
        matrix.setRectToRect(bounds, dst, Matrix.ScaleToFit.CENTER)
        val scaled = Path()
        path.transform(matrix, scaled)
        canvas.drawPath(scaled, paint)
    }
}
