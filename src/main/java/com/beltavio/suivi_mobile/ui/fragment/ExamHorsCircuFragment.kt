/*
 * Runs the expert screen for the hors-circulation exam. It inflates the layout and then, in
 * onActivityCreated, builds the adapter and gets two view models: the ExpertViewModel shared with
 * the activity and an ExamHorsCircuViewModel owned by this fragment. Adapter actions go to the
 * fragment's view model, and its LiveData feeds lists back into the adapter and the current note
 * into a text view. The three buttons open a stop, comment or info dialog. All of these use the
 * single static dialog slot from ActivityWithDialog, so any open dialog is dismissed before a new
 * one is stored there.
 */
package com.beltavio.suivi_mobile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.EnumExpertFragmentType
import com.beltavio.suivi_mobile.core.extention.getColorThemeNull
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog.Companion.dialog
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.adapter.ExamHorsCircuAdapter
import com.beltavio.suivi_mobile.ui.dialog.implementation.CommentDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.InfoExamHorsCircuDialog
import com.beltavio.suivi_mobile.ui.viewmodel.ExamHorsCircuViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.ExpertViewModel

class ExamHorsCircuFragment : Fragment() {

    companion object {
        private val TAG = ExamHorsCircuFragment::class.java.simpleName
    }

    private lateinit var parentActivity: ExpertActivity
    private lateinit var expertViewModel: ExpertViewModel
    private lateinit var examHorsCircuViewModel: ExamHorsCircuViewModel
    private lateinit var examHorsCircuAdapter: ExamHorsCircuAdapter
    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws if the fragment is hosted by any activity other than ExpertActivity; the
        // reference is kept for the dialog callbacks and view model lookups that follow.
        parentActivity = activity as ExpertActivity
        return inflater.inflate(R.layout.fragment_exam_hors_circu, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        examHorsCircuAdapter = ExamHorsCircuAdapter(parentActivity)
        // Scoped to the activity, so title, fragmentType and currentSeance are shared with
        // ExpertActivity; the exam view model on the next line lives only as long as this
        // fragment.
        expertViewModel = ViewModelProvider(parentActivity).get(ExpertViewModel::class.java)
        examHorsCircuViewModel = ViewModelProvider(this).get(ExamHorsCircuViewModel::class.java)

        expertViewModel.title.value = getString(R.string.exam_hors_circulation)

        expertViewModel.fragmentType.value = EnumExpertFragmentType.EXAM_HORS_CIRCU

        layoutManager = LinearLayoutManager(activity?.applicationContext)

        requireView().findViewById<RecyclerView>(R.id.ui_containerRecyclerExamHorsCircu).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.ui_containerRecyclerExamHorsCircu).adapter = examHorsCircuAdapter

        // Function references route adapter actions straight to the fragment's view model, so the
        // adapter needs no reference to it.
        examHorsCircuAdapter.saveExamDetailNote = examHorsCircuViewModel::saveExamDetailNote
        examHorsCircuAdapter.createExamEssai = examHorsCircuViewModel::createExamEssai
        examHorsCircuAdapter.updateNote = examHorsCircuViewModel::updateNote

        // Called before the observers are attached; LiveData still hands each observer its latest
        // value once the view lifecycle is active, so values set here are not lost.
        examHorsCircuViewModel.initExamHorsCircu()

        examHorsCircuViewModel.examHorsCircuDetailSeanceEssai.observe(viewLifecycleOwner,
            Observer { examHorsCircuDetailSeanceEssai ->
                examHorsCircuDetailSeanceEssai?.let {
                    // A null detail or a null listEssaiNote leaves the adapter's current list in
                    // place.
                    it.listEssaiNote?.let { listEssaiNote ->
                        examHorsCircuAdapter.listEssaiNote = listEssaiNote
                    }
                }
            })

        examHorsCircuViewModel.listExamNote.observe(viewLifecycleOwner,
            Observer { listNote ->
                listNote?.let {
                    examHorsCircuAdapter.listNote = it
                }
            })

        examHorsCircuViewModel.noteFinaleColor.observe(viewLifecycleOwner,
            Observer { color ->
                color?.let {
                    // The pair carries the note text first and a colour resource second, which
                    // getColorThemeNull resolves against the current theme.
                    requireView().findViewById<AppCompatTextView>(R.id.ui_noteCourranteExamHorsCircu).text = it.first
                    requireView().findViewById<AppCompatTextView>(R.id.ui_noteCourranteExamHorsCircu).setTextColor(
                        resources.getColorThemeNull(it.second)
                    )
                }
            })

        this.requireView().findViewById<AppCompatButton>(R.id.ui_stopSeance).setOnClickListener {
            // The activity's own methods are passed in, so the stop confirmation and its dismissal
            // are handled by ExpertActivity.
            expertViewModel.displayStopExamHorsCircuDialog(parentActivity::stopExamHorsCircuDialog, parentActivity::dismissDialog)
        }

        this.requireView().findViewById<AppCompatButton>(R.id.ui_commentMain).setOnClickListener {
            comment()
        }

        this.requireView().findViewById<AppCompatImageView>(R.id.ui_toolbarIconFragmentExamHorsCircu).setOnClickListener {
            info()
        }

    }

    private fun comment() {
        if (dialog != null) {
            parentActivity.dismissDialog()
        }

        // A seance with no observation opens the dialog with an empty comment.
        val oldComment = expertViewModel.currentSeance.value?.observation ?: ""
        val saveComment: ((String) -> Unit) = {
            expertViewModel.currentSeance.value?.let { seance ->
                seance.observation = it
                // The save callback reads currentSeance when the dialog saves, not when it opens;
                // if the seance is null by then, nothing is saved.
                expertViewModel.saveSeance(seance)
            }
        }

        dialog = CommentDialog.newInstance(oldComment, saveComment, parentActivity::dismissDialog)
        (dialog as CommentDialog).show(parentActivity.supportFragmentManager, TAG)
    }

    private fun info() {
        if (dialog != null) {
            parentActivity.dismissDialog()
        }

        val info = getInfo()

        dialog = InfoExamHorsCircuDialog.newInstance(info, parentActivity::dismissDialog)
        (dialog as InfoExamHorsCircuDialog).show(parentActivity.supportFragmentManager, TAG)
    }

    // Each array entry holds two parts separated by "|"
    private fun getInfo(): MutableList<Pair<String, String>> {
        // An entry "A|B" becomes Pair("A", "B"). Any parts after the second are dropped, and an
        // entry without "|" throws at this[1].
        val list = mutableListOf<Pair<String, String>>()
        resources.getStringArray(R.array.string_array_exam_hors_circu).toList().forEach {
            it.split("|").apply {
                list.add(Pair(this[0], this[1]))
            }
        }

        return list
    }

    override fun onDestroy() {
        // The adapter is released before the fragment itself is torn down.
        examHorsCircuAdapter.onDestroyView()
        super.onDestroy()
    }

}
