/*
 * Hosts the drawing board of the expert screen and links it to three horizontal or vertical action
 * menus (tools, tool selector, simple file actions) built on RecyclerView adapters. Tool choices
 * flow from the adapters' callbacks into ExpertViewModel LiveData, and observers push each value
 * back onto the WhiteBoardView, the adapters and the floating button. Drawn paths and the
 * undo/redo list are mirrored into ExpertViewModel, which is scoped to the activity, and reloaded
 * when menus are set up. Adapters must exist before setupMenus runs, since it assigns their
 * callbacks.
 */
package com.beltavio.suivi_mobile.ui.fragment

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.EnumExpertFragmentType
import com.beltavio.suivi_mobile.core.config.EnumStateWhiteBoard
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.core.extention.toPx
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.adapter.ActionSelectorAdapter
import com.beltavio.suivi_mobile.ui.adapter.ActionSimpleAdapter
import com.beltavio.suivi_mobile.ui.adapter.ActionTypeAdapter
import com.beltavio.suivi_mobile.ui.dialog.implementation.CommentDialog
import com.beltavio.suivi_mobile.ui.reuse.WhiteBoardView
import com.beltavio.suivi_mobile.ui.viewmodel.ExpertViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.WhiteBoardViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.text.split

/**
 * Fragment whose view holds the WhiteBoardView, a background image, three action RecyclerViews and
 * a button that shows or hides the menus.
 */
class WhiteBoardFragment : Fragment() {
    companion object {
        val TAG: String = WhiteBoardFragment::class.java.simpleName
    }

    /**
     * Loaded once on first use and kept as the base icon of the floating button; setFABColor
     * either shows it as is or tints a fresh copy of it.
     */
    val srcFab by lazy { resources.getDrawable(R.drawable.ic_baseline_brush_white_24px, null) }

    /**
     * All lateinit fields are set in onCreateView and onActivityCreated, so any method reading
     * them must run after those two.
     */
    private lateinit var actionTypeLayoutManager: LinearLayoutManager
    private lateinit var actionSimpleLayoutManager: LinearLayoutManager
    private lateinit var actionSelectorLayoutManager: LinearLayoutManager
    private lateinit var actionTypeAdapter: ActionTypeAdapter
    private lateinit var actionSelectorAdapter: ActionSelectorAdapter
    private lateinit var actionSimpleAdapter: ActionSimpleAdapter
    private lateinit var parentActivity: ExpertActivity
    private lateinit var whiteBoardViewModel: WhiteBoardViewModel
    private lateinit var expertViewModel: ExpertViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast throws if the fragment is hosted by any activity other than ExpertActivity.
        parentActivity = activity as ExpertActivity
        return inflater.inflate(R.layout.fragment_white_board, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the board and adapter callbacks and reloads the saved path lists on every
        // resume, then refreshes the undo/redo buttons.
        setupMenus()
        setIsUndoIsRedoEnable()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ExpertViewModel is taken from the activity, so its values outlive this fragment's view;
        // WhiteBoardViewModel belongs to the fragment alone.
        expertViewModel = ViewModelProvider(parentActivity).get(ExpertViewModel::class.java)
        whiteBoardViewModel = ViewModelProvider(this).get(WhiteBoardViewModel::class.java)

        expertViewModel.title.value = getString(R.string.white_board)
        expertViewModel.fragmentType.value = EnumExpertFragmentType.TABLEAU_BLANC

        actionTypeLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        actionSelectorLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        actionSimpleLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.ui_actionTypeRecycler).layoutManager = actionTypeLayoutManager
        requireView().findViewById<RecyclerView>(R.id.ui_actionSelectorRecycler).layoutManager = actionSelectorLayoutManager
        requireView().findViewById<RecyclerView>(R.id.ui_actionSimpleRecycler).layoutManager = actionSimpleLayoutManager

        // Adapters are built before setupMenus because it assigns their callback properties, and
        // before setHeightActionRecyclerView because that reads actionTypeAdapter.state.
        actionTypeAdapter = ActionTypeAdapter(parentActivity)
        actionSelectorAdapter = ActionSelectorAdapter(parentActivity)
        actionSimpleAdapter = ActionSimpleAdapter(parentActivity)

        //Setup Adapters And Binds Callback
        setupMenus()
        requireView().findViewById<RecyclerView>(R.id.ui_actionTypeRecycler).adapter = actionTypeAdapter
        requireView().findViewById<RecyclerView>(R.id.ui_actionSelectorRecycler).adapter = actionSelectorAdapter
        requireView().findViewById<RecyclerView>(R.id.ui_actionSimpleRecycler).adapter = actionSimpleAdapter
        setHeightActionRecyclerView()

        // Gives the floating button the board's current colour before any colour LiveData value
        // arrives.
        setFABColor(requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).getColorId())

        requireView().findViewById<FloatingActionButton>(R.id.ui_openCloseMenuFAB).setOnClickListener {
            //Initial true because if value is null we want to toggle it to false
            whiteBoardViewModel.isMenusHidden.value = !(whiteBoardViewModel.isMenusHidden.value
                    ?: true)
        }

        setIsUndoIsRedoEnable()

        //UPDATE STATE BACKGROUND COLOR SIZE
        expertViewModel.whiteBoardState.observe(viewLifecycleOwner) {
            actionTypeAdapter.state = it
            actionSelectorAdapter.state = it
            actionTypeAdapter.notifyDataSetChanged()
        }

        //UPDATE FILE SAVE ENABLE
        expertViewModel.currentSeance.observe(viewLifecycleOwner) {
            // Saving needs both a current seance and at least one drawn path; the same rule is
            // applied in setIsUndoIsRedoEnable when the undo flag changes.
            actionSimpleAdapter.isSaveEnable = it != null && actionSimpleAdapter.isUndoEnable
            actionSimpleAdapter.isCommentEnable = it != null
            actionSimpleAdapter.notifyDataSetChanged()
        }

        //UPDATE BACKGROUND CHANGE
        expertViewModel.backgroundWhiteBoard.observe(viewLifecycleOwner) {
            // The value is pipe separated and needs at least four fields: field 2 is a drawable
            // resource name and field 3 is stored as the selected background item. Fewer fields
            // throw here.
            val detailPicture = it.split("|")
            requireView().findViewById<AppCompatImageView>(R.id.ui_backgroundImageView).background =
                    resources.getDrawable(resources.getIdentifier(detailPicture[2], "drawable", requireContext().packageName), null)
            actionTypeAdapter.itemBackgroundSelected = detailPicture[3]
        }

        //UPDATE COLOR CHANGE
        expertViewModel.colorWhiteBoard.observe(viewLifecycleOwner) {
            requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).setColor(it)
            setFABColor(it)
            actionTypeAdapter.itemColorSelected = it
        }

        //UPDATE SIZE CHANGE
        expertViewModel.sizeWhiteBoard.observe(viewLifecycleOwner) {
            requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).setSize(it)
            actionTypeAdapter.itemSizeSelected = it
        }

        //HIDDEN MENU
        whiteBoardViewModel.isMenusHidden.observe(viewLifecycleOwner) {
            toogleMenusVisibility(it)
        }
    }

    /**
     * Called by the selector adapter when another tool group is chosen; both adapters get the
     * state, the tool list is resized, and the erasable path list is refreshed.
     */
    fun updateState(state: EnumStateWhiteBoard) {
        actionTypeAdapter.state = state
        actionSelectorAdapter.state = state
        setHeightActionRecyclerView()
        actionTypeAdapter.setListErasePath(setListErasePath())
    }

    private fun setHeightActionRecyclerView() {
        val layoutParams = requireView().findViewById<RecyclerView>(R.id.ui_actionTypeRecycler).layoutParams
        // Background and eraser lists get a taller row of 170 toPx units; every other state uses
        // 70.
        when (actionTypeAdapter.state) {
            EnumStateWhiteBoard.STATE_BACKGROUND -> {
                layoutParams.height = 170.toPx()
            }
            EnumStateWhiteBoard.STATE_ERASE      -> {
                layoutParams.height = 170.toPx()
            }
            else                                 -> {
                layoutParams.height = 70.toPx()
            }
        }
        // Assigning layoutParams back is what makes the view pick up the new height.
        requireView().findViewById<RecyclerView>(R.id.ui_actionTypeRecycler).layoutParams = layoutParams
    }

    private fun setupMenus() {
        //Setup HiddenMenu
        requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).setHiddenMenu {
            // Only writes when the menus are not already hidden, so observers are not fired for a
            // repeated true.
            if (this.whiteBoardViewModel.isMenusHidden.value != true) {
                this.whiteBoardViewModel.isMenusHidden.value = true
            }
        }

        //Save DrawPathView In viewModel
        requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).setSaveListDrawPath {
            // Each change to the board's path lists is copied into the activity-scoped view model,
            // so setListDrawPath below can restore them after the view is rebuilt.
            expertViewModel.listDrawPath = it
        }

        //Save DrawPathUndoRedo In viewModel
        requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).setSaveListUndoRedoDrawPath {
            expertViewModel.listUndoRedoDrawPath = it
        }

        //Setup content of whiteBoard from viewModel
        requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).setListDrawPath(expertViewModel.listDrawPath)
        requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).setListUndoRedoDrawPath(expertViewModel.listUndoRedoDrawPath)

        //Save Background Color and Size In ViewModel
        actionTypeAdapter.onStateBackground = ::onStateBackground
        actionTypeAdapter.onStateErase = ::onStateErase
        actionTypeAdapter.onStateColors = ::onStateColors
        actionTypeAdapter.onStateSizes = ::onStateSizes
        //Add Listener OnDrawAction to enable undo and redo
        requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).setOnCreateNewPath(::onCreateNewPath)

        //FOR SIMPLE ACTION
        actionSimpleAdapter.onNewFile = ::onNewFile
        actionSimpleAdapter.onSaveFile = ::onSaveFile
        actionSimpleAdapter.onUndo = ::onUndo
        actionSimpleAdapter.onRedo = ::onRedo
        actionSimpleAdapter.onComment = ::comment

        //FOR SELECTOR
        actionSelectorAdapter.updateState = ::updateState
    }

    private fun onStateBackground(str: String) {
        expertViewModel.backgroundWhiteBoard.value = str
    }

    /**
     * Erases the path at the clicked position, then refreshes undo/redo and gives the adapter the
     * updated list.
     */
    private fun onStateErase(positionClicked: Int) {
        requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).erasePathInList(positionClicked)
        setIsUndoIsRedoEnable()
        actionTypeAdapter.setListErasePath(setListErasePath())
    }

    private fun onStateColors(colorId: Int) {
        expertViewModel.colorWhiteBoard.value = colorId
    }

    private fun onStateSizes(size: Float) {
        expertViewModel.sizeWhiteBoard.value = size
    }

    private fun onCreateNewPath() {
        setIsUndoIsRedoEnable()
        if (actionTypeAdapter.state == EnumStateWhiteBoard.STATE_ERASE) {
            actionTypeAdapter.setListErasePath(setListErasePath())
        }
    }

    /**
     * Returns the board's draw path list when it has entries, or a new empty mutable list when it
     * is empty or the lookup yields null.
     */
    private fun setListErasePath(): MutableList<Pair<Path, Paint>> =
            requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView)?.listDrawPath?.run {
                if (this.isEmpty())
                    listOf<Pair<Path, Paint>>().toMutableList()
                else
                    requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).listDrawPath
            } ?: listOf<Pair<Path, Paint>>().toMutableList()


    private fun setFABColor(colorId: Int) {
        // A white button would hide a white icon, so a separate mutable copy of the icon is tinted
        // black with MULTIPLY; srcFab itself stays untinted for the other colours.
        if (colorId == R.color.color_white) {

            val drawable = srcFab.constantState!!.newDrawable()
            val wrapped = drawable.mutate()
            wrapped.setColorFilter(resources.getColorThemeNull(R.color.color_black), PorterDuff.Mode.MULTIPLY)
            requireView().findViewById<FloatingActionButton>(R.id.ui_openCloseMenuFAB).setImageDrawable(drawable)
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.ui_openCloseMenuFAB).setImageDrawable(srcFab)
        }

        // The button background always takes the chosen drawing colour.
        requireView().findViewById<FloatingActionButton>(R.id.ui_openCloseMenuFAB).backgroundTintList = ColorStateList.valueOf(resources.getColorThemeNull(colorId))
    }

    private fun toogleMenusVisibility(it: Boolean) {
        // INVISIBLE keeps the lists' space in the layout while hiding them.
        if (!it) {
            requireView().findViewById<RecyclerView>(R.id.ui_actionTypeRecycler).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.ui_actionSelectorRecycler).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.ui_actionSimpleRecycler).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.ui_actionTypeRecycler).visibility = View.INVISIBLE
            requireView().findViewById<RecyclerView>(R.id.ui_actionSelectorRecycler).visibility = View.INVISIBLE
            requireView().findViewById<RecyclerView>(R.id.ui_actionSimpleRecycler).visibility = View.INVISIBLE
        }
    }

    /**
     * Clears the board and resets background, colour and size through the view model, so the
     * observers update the board, the adapter and the button.
     */
    private fun onNewFile() {
        requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).newFile()
        onStateBackground("Libre|\u2205|libre|libre_thumb")
        onStateColors(R.color.color_black)
        onStateSizes(2f)
        // The adapter selections are also set directly and redrawn here, besides what the
        // observers do.
        actionTypeAdapter.itemColorSelected = R.color.color_black
        actionTypeAdapter.itemSizeSelected = 2f
        actionTypeAdapter.itemBackgroundSelected = "libre_thumb"
        setFABColor(R.color.color_black)
        actionTypeAdapter.notifyDataSetChanged()
        // Refreshes undo/redo and the eraser list after the board has been cleared.
        onCreateNewPath()
    }

    private fun onSaveFile() {
        // Does nothing unless a seance exists and something has been drawn.
        if (actionSimpleAdapter.isSaveEnable) {
            // The bitmap is built from the board together with the current background drawable and
            // handed to WhiteBoardViewModel for saving.
            val bitMap = requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).saveImageView(requireView().findViewById<AppCompatImageView>(R.id.ui_backgroundImageView).background)
            whiteBoardViewModel.saveDessin(bitMap)
        }
    }

    private fun onUndo() {
        requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).undo()
        setIsUndoIsRedoEnable()
        if (actionTypeAdapter.state == EnumStateWhiteBoard.STATE_ERASE) {
            actionTypeAdapter.setListErasePath(setListErasePath())
        }
    }

    private fun onRedo() {
        requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).redo()
        setIsUndoIsRedoEnable()
        if (actionTypeAdapter.state == EnumStateWhiteBoard.STATE_ERASE) {
            actionTypeAdapter.setListErasePath(setListErasePath())
        }
    }


    /**
     * Undo is enabled when the board has drawn paths, redo when its undo/redo list has entries.
     * Example: one path drawn, empty redo list, undo previously off: undo becomes true, save
     * becomes true only if a seance exists, and the adapter is redrawn once.
     */
    private fun setIsUndoIsRedoEnable() {
        val undo =
                requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).listDrawPath.isNotEmpty()

        val redo =
                requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).listUndoRedoDrawPath.isNotEmpty()

        // The adapter is redrawn only when a flag actually changed, avoiding a full redraw on
        // every stroke.
        var shallNotify = false

        if (actionSimpleAdapter.isRedoEnable != redo) {
            actionSimpleAdapter.isRedoEnable = redo
            shallNotify = true
        }

        if (actionSimpleAdapter.isUndoEnable != undo) {
            actionSimpleAdapter.isUndoEnable = undo
            // Save is recomputed only when the undo flag changes; otherwise the currentSeance
            // observer keeps it current.
            actionSimpleAdapter.isSaveEnable = expertViewModel.currentSeance.value != null && undo
            shallNotify = true
        }

        if (shallNotify) {
            actionSimpleAdapter.notifyDataSetChanged()
        }
    }

    private fun comment() {
        if (actionSimpleAdapter.isCommentEnable) {
            // Only one dialog is kept in the shared ActivityWithDialog slot, so any open one is
            // dismissed first.
            if (ActivityWithDialog.dialog != null) {
                parentActivity.dismissDialog()
            }
            // The dialog starts from the seance's observation, or an empty text if there is none.
            // The first callback stores the edited text and saves the seance only when a seance is
            // still current; the second dismisses the dialog.
            ActivityWithDialog.dialog = CommentDialog.newInstance((expertViewModel.currentSeance.value?.observation ?: ""),
                    { observation ->
                        expertViewModel.currentSeance.value?.let { seance ->
                            seance.observation = observation
                            expertViewModel.saveSeance(seance)
                        }
                    }) {
                parentActivity.dismissDialog()
            }

            (ActivityWithDialog.dialog as CommentDialog).show(parentActivity.supportFragmentManager, TAG)
        }
    }

    override fun onDestroyView() {
        // Adapters and the board are told the view is going away before super.onDestroyView runs,
        // while requireView can still reach the board.
        actionSelectorAdapter.onDestroyView()
        actionSimpleAdapter.onDestroyView()
        actionTypeAdapter.onDestroyView()

        requireView().findViewById<WhiteBoardView>(R.id.ui_paintViewPainterImageView).onDestroyView()
        super.onDestroyView()
    }
}
