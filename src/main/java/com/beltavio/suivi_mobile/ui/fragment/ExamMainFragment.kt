/*
 * Runs a five-page competence exam screen: a ViewPager of child exam pages, five competence icons,
 * previous/next labels, a title, a coloured running note and validate/not-finished buttons. The
 * activity-scoped ExpertViewModel holds the current page index in cepcNumPage. Page swipes write
 * to that value, and its observer moves the pager, refreshes the navigation labels and picks the
 * title, so every way of changing page passes through it. The fragment-scoped ExamViewModel
 * supplies titles, note, threshold, completion and indicator state as LiveData that the observers
 * draw. Observers are registered before the adapter is attached and before initCepc is called, and
 * every dialog goes through one shared slot on ActivityWithDialog.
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
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumExpertFragmentType
import com.beltavio.suivi_mobile.core.extention.setTextColorToTextView
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.dialog.implementation.CommentDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.InfoSchemaDialog
import com.beltavio.suivi_mobile.ui.viewmodel.ExamViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.ExpertViewModel

class ExamMainFragment : Fragment() {
    private lateinit var expertViewModel: ExpertViewModel
    private lateinit var examViewModel: ExamViewModel
    private lateinit var parentActivity: ExpertActivity
    private lateinit var sectionsPagerAdapter: SectionsPagerAdapter
    /**
     * Competence titles keyed by competence id. It stays empty until listCepcCompetence delivers,
     * so the title lookup gives null before then.
     */
    private var mapTitle: Map<Int, String> = mapOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The hosting activity must be an ExpertActivity; any other host makes this cast throw.
        parentActivity = (activity as ExpertActivity)
        return inflater.inflate(R.layout.fragment_exam_main, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The expert model is scoped to the activity, so the page index and current session
        // outlive this fragment; the exam model is scoped to this fragment only.
        expertViewModel = ViewModelProvider(parentActivity).get(ExpertViewModel::class.java)
        examViewModel = ViewModelProvider(this).get(ExamViewModel::class.java)

        expertViewModel.title.value = getString(R.string.cepcTitle)
        expertViewModel.fragmentType.value = EnumExpertFragmentType.EXAM_BLANC

        examViewModel.apply {

            listCepcCompetence.observe(viewLifecycleOwner, Observer {
                it?.let {
                    val map: MutableMap<Int, String> = mutableMapOf()
                    // Duplicate competence ids keep the last title seen.
                    it.forEach { column -> map[column.id] = column.titre }
                    mapTitle = map
                    // Re-emit the current page so the title is refreshed with the loaded titles
                    expertViewModel.cepcNumPage.value = expertViewModel.cepcNumPage.value
                }
            })
            // Titles are looked up by id = position + 1, so page index 2 shows the title of
            // competence id 3. A null page index is ignored.
            expertViewModel.cepcNumPage.observe(viewLifecycleOwner, Observer { id ->
                id?.let { pCepcPosition ->
                    view?.let {
                        it.findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCepcCompetences)?.let { vp ->
                            vp.currentItem = pCepcPosition
                        }
                    }
                    initPosition(pCepcPosition)
                    cepcTitle.value = mapTitle[pCepcPosition + 1]
                }
            })
            // Observed so that the school's threshold loads (here and for the view model's
            // result); once loaded, the note is coloured again against it.
            cepcSeuil.observe(viewLifecycleOwner, Observer { cepcIsEliminate.value = cepcIsEliminate.value })
            // Colour rule for the running note. With no loaded threshold, category 1 compares
            // against 20 and other categories against 21, and a null note counts as 0. For
            // example, a note of 20.5 turns cepc_3_dark in category 1 but stays cepc_dark in
            // category 2. Being eliminated overrides the note.
            cepcIsEliminate.observe(viewLifecycleOwner, Observer {
                if (it) {
                    requireView().findViewById<AppCompatTextView>(R.id.ui_noteCourranteCepcCompetences).setTextColorToTextView(R.color.cepc_elimine_dark)
                } else {
                    if ((cepcNote.value ?: 0f) >= (cepcSeuil.value
                            ?: if (ConfigSharePreference.categoriePermis == 1) 20f else 21f)
                    ) {
                        requireView().findViewById<AppCompatTextView>(R.id.ui_noteCourranteCepcCompetences).setTextColorToTextView(R.color.cepc_3_dark)
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.ui_noteCourranteCepcCompetences).setTextColorToTextView(R.color.cepc_dark)
                    }
                }
            })

            cepcTitle.observe(viewLifecycleOwner, Observer {
                it?.let {
                    view?.findViewById<AppCompatTextView>(R.id.ui_toolbarTitleFragmentCepcCompetences)?.text = it
                }
            })

            // The note is shown through toString, so a Float of 18.0 appears as "18.0".
            cepcNote.observe(viewLifecycleOwner, Observer {
                it?.let { noteCourante ->
                    view?.findViewById<AppCompatTextView>(R.id.ui_noteCourranteCepcCompetences)?.text = noteCourante.toString()
                }
            })

            // The two buttons are mutually exclusive: validating is possible only once the exam is
            // complete, and "not finished" only before that.
            cepcIsComplete.observe(viewLifecycleOwner, Observer { isComplete ->
                requireView().findViewById<AppCompatButton>(R.id.ui_valide).isEnabled = isComplete
                requireView().findViewById<AppCompatButton>(R.id.ui_nonTermine).isEnabled = !isComplete
            })

            // Map keys 1 to 5 match icons C1 to C5. In each Pair, second drives enabled and first
            // drives selected. A missing key leaves the icon disabled and unselected.
            cepcIndicatorMap.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<AppCompatImageView>(R.id.ui_C1CepcCompetences).isEnabled = it[1]?.second ?: false
                requireView().findViewById<AppCompatImageView>(R.id.ui_C2CepcCompetences).isEnabled = it[2]?.second ?: false
                requireView().findViewById<AppCompatImageView>(R.id.ui_C3CepcCompetences).isEnabled = it[3]?.second ?: false
                requireView().findViewById<AppCompatImageView>(R.id.ui_C4CepcCompetences).isEnabled = it[4]?.second ?: false
                requireView().findViewById<AppCompatImageView>(R.id.ui_C5CepcCompetences).isEnabled = it[5]?.second ?: false

                requireView().findViewById<AppCompatImageView>(R.id.ui_C1CepcCompetences).isSelected = it[1]?.first ?: false
                requireView().findViewById<AppCompatImageView>(R.id.ui_C2CepcCompetences).isSelected = it[2]?.first ?: false
                requireView().findViewById<AppCompatImageView>(R.id.ui_C3CepcCompetences).isSelected = it[3]?.first ?: false
                requireView().findViewById<AppCompatImageView>(R.id.ui_C4CepcCompetences).isSelected = it[4]?.first ?: false
                requireView().findViewById<AppCompatImageView>(R.id.ui_C5CepcCompetences).isSelected = it[5]?.first ?: false

                requireView().findViewById<AppCompatImageView>(R.id.ui_C1CepcCompetences).requestLayout()
                requireView().findViewById<AppCompatImageView>(R.id.ui_C2CepcCompetences).requestLayout()
                requireView().findViewById<AppCompatImageView>(R.id.ui_C3CepcCompetences).requestLayout()
                requireView().findViewById<AppCompatImageView>(R.id.ui_C4CepcCompetences).requestLayout()
                requireView().findViewById<AppCompatImageView>(R.id.ui_C5CepcCompetences).requestLayout()
            })
        }

        // Pages are nested under the child fragment manager. Only the visible page is moved to the
        // resumed state.
        sectionsPagerAdapter = SectionsPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCepcCompetences).adapter = sectionsPagerAdapter
        requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCepcCompetences).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            // Swipes only write the page index; the cepcNumPage observer then does the rest of the
            // page refresh.
            override fun onPageSelected(position: Int) {
                expertViewModel.cepcNumPage.value = position
            }
        })

        // Sets the navigation labels once now that the adapter exists. It restores the last page
        // kept in the shared model, or the first page when there is none.
        initPosition(expertViewModel.cepcNumPage.value ?: 0)

        setupFragment()
        // Called after every observer is registered, so values it publishes reach the screen.
        examViewModel.initCepc()
    }

    /**
     * Wires every click on the screen. Navigation clicks only change the pager's current item, and
     * the page listener and cepcNumPage observer handle the rest.
     */
    private fun setupFragment() {
        requireView().findViewById<AppCompatImageView>(R.id.ui_bottomRightImageViewCepcCompetences).setOnClickListener {
            // initPosition hides this arrow on the last page, so the visibility check makes a
            // click there do nothing. The same holds for the left arrow on the first page.
            if (requireView().findViewById<AppCompatImageView>(R.id.ui_bottomRightImageViewCepcCompetences).visibility == View.VISIBLE)
                requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCepcCompetences).let {
                    it.currentItem = it.currentItem + 1
                }

        }
        requireView().findViewById<AppCompatImageView>(R.id.ui_bottomLeftImageViewCepcCompetences).setOnClickListener {
            if (requireView().findViewById<AppCompatImageView>(R.id.ui_bottomLeftImageViewCepcCompetences).visibility == View.VISIBLE)
                requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCepcCompetences).let {
                    it.currentItem = it.currentItem - 1
                }
        }
        requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewCepcCompetences).setOnClickListener {
            if (requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewCepcCompetences).visibility == View.VISIBLE)
                requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCepcCompetences).let {
                    it.currentItem = it.currentItem + 1
                }
        }
        requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewCepcCompetences).setOnClickListener {
            if (requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewCepcCompetences).visibility == View.VISIBLE)
                requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCepcCompetences).let {
                    it.currentItem = it.currentItem - 1
                }
        }

        // Icons jump straight to a page; C1 is index 0, up to C5 at index 4.
        requireView().findViewById<AppCompatImageView>(R.id.ui_C1CepcCompetences).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCepcCompetences).currentItem = 0
        }
        requireView().findViewById<AppCompatImageView>(R.id.ui_C2CepcCompetences).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCepcCompetences).currentItem = 1
        }
        requireView().findViewById<AppCompatImageView>(R.id.ui_C3CepcCompetences).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCepcCompetences).currentItem = 2
        }
        requireView().findViewById<AppCompatImageView>(R.id.ui_C4CepcCompetences).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCepcCompetences).currentItem = 3
        }
        requireView().findViewById<AppCompatImageView>(R.id.ui_C5CepcCompetences).setOnClickListener {
            requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCepcCompetences).currentItem = 4
        }

        requireView().findViewById<AppCompatImageView>(R.id.ui_toolbarIconFragmentCepcCompetences).setOnClickListener {
            // Page indexes 3 and 4 each have their own schema, and indexes 0 to 2 share the first
            // one.
            val schemaRessource = when (requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCepcCompetences).currentItem) {
                3 -> R.drawable.ic_schema_info_cepc_2
                4 -> R.drawable.ic_schema_info_cepc_3
                else -> R.drawable.ic_schema_info_cepc_1
            }
            // Only one dialog is kept in the shared slot, so any open one is dismissed before it
            // is replaced.
            if (ActivityWithDialog.dialog != null)
                parentActivity.dismissDialog()
            ActivityWithDialog.dialog = InfoSchemaDialog.newInstance(schemaRessource, parentActivity::dismissDialog)
            (ActivityWithDialog.dialog as InfoSchemaDialog).show(parentActivity.supportFragmentManager, TAG)
        }

        requireView().findViewById<AppCompatButton>(R.id.ui_commentMain).setOnClickListener {
            comment()
        }

        // Both buttons open the same stop-exam flow; only the activity callback differs, one for
        // an unfinished exam and one for a finished exam.
        requireView().findViewById<AppCompatButton>(R.id.ui_nonTermine).setOnClickListener {
            expertViewModel.displayStopExamDialog(parentActivity::stopExamNotTerminateDialog, parentActivity::dismissDialog)
        }

        requireView().findViewById<AppCompatButton>(R.id.ui_valide).setOnClickListener {
            expertViewModel.displayStopExamDialog(parentActivity::stopExamTerminateDialog, parentActivity::dismissDialog)
        }
    }

    /**
     * Opens the comment dialog pre-filled with the current session's observation, or an empty text
     * when there is none.
     */
    private fun comment() {
        if (ActivityWithDialog.dialog != null)
            parentActivity.dismissDialog()
        ActivityWithDialog.dialog = CommentDialog.newInstance(
            expertViewModel.currentSeance.value?.observation ?: "",
            {
                // On confirm, the edited text is stored on the current session and saved. With no
                // current session the text is discarded.
                expertViewModel.currentSeance.value?.let { seance ->
                    seance.observation = it
                    expertViewModel.saveSeance(seance)
                }
            },
            parentActivity::dismissDialog
        )
        (ActivityWithDialog.dialog as CommentDialog).show(parentActivity.supportFragmentManager, Companion.TAG)
    }

    /**
     * Updates the indicators for the given page index and sets the previous/next labels, which use
     * 1-based numbers. For index 2 (the third page), the left label reads competences_num followed
     * by 2 and the right label reads competences_num followed by 4. The left side is hidden at
     * index 0 and the right side on the last index.
     */
    private fun initPosition(pPostion: Int) {
        examViewModel.setCepcIndicator(pPostion)
        val titlePrevFragment = resources.getString(R.string.competences_num) + " " + pPostion
        val titleNextFragment = resources.getString(R.string.competences_num) + " " + (pPostion + 2)
        if (pPostion == 0) {
            requireView().findViewById<AppCompatImageView>(R.id.ui_bottomLeftImageViewCepcCompetences).visibility = View.INVISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewCepcCompetences).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewCepcCompetences).text = titlePrevFragment
            requireView().findViewById<AppCompatImageView>(R.id.ui_bottomLeftImageViewCepcCompetences).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewCepcCompetences).visibility = View.VISIBLE
        }
        val adapter = requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCepcCompetences).adapter
        // While no adapter is attached the right side is always shown. With the five-page adapter,
        // it is hidden only at index 4.
        if (adapter != null && pPostion == adapter.count - 1) {
            requireView().findViewById<AppCompatImageView>(R.id.ui_bottomRightImageViewCepcCompetences).visibility = View.INVISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewCepcCompetences).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewCepcCompetences).text = titleNextFragment
            requireView().findViewById<AppCompatImageView>(R.id.ui_bottomRightImageViewCepcCompetences).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewCepcCompetences).visibility = View.VISIBLE
        }
    }

    /**
     * Supplies the fixed set of exam pages; the count must stay in step with the five icons and
     * the schema choice by index.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {
            // Pages receive 1-based numbers, so index 0 creates exam page 1.
            return ExamFragment.newInstance(position + 1)
        }

        override fun getCount(): Int = 5
    }


    companion object {
        /**
         * Used as the fragment tag for both dialogs this screen shows.
         */
        private val TAG = ExamMainFragment::class.java.simpleName
    }

}
