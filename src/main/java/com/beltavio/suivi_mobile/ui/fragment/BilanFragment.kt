/*
 * Hosts the skills-assessment screen: a three-page ViewPager framed by a header, which shows the
 * page title and the session duration, and a footer with previous/next links and three competency
 * indicators. Once the activity exists, it takes a shared ExpertViewModel from the host activity
 * and its own BilanViewModel, observes their LiveData, then wires the pager and the click
 * handlers. Every navigation path (swipe, footer arrow or label, indicator tap) writes
 * BilanViewModel.numPage and then calls updatePosition, which redraws the pager, indicators, title
 * and footer from that single value. Comment and duration edits open dialogs whose callbacks save
 * through the view models.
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
import com.beltavio.suivi_mobile.core.config.EnumExpertFragmentType
import com.beltavio.suivi_mobile.core.interfaces.TimePickerDialogHelper
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.dialog.implementation.CommentDialog
import com.beltavio.suivi_mobile.ui.viewmodel.BilanViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.ExpertViewModel

/**
 * Fragment contenant le framework pour le bilan de compétences : header, footer, viewpager
 */
class BilanFragment : Fragment() {

    /**
     * Scoped to the host activity, so the title, fragment type and current session set here are
     * the same objects the activity sees.
     */
    private lateinit var expertViewModel: ExpertViewModel
    /**
     * Assigned in onCreateView by a cast, so hosting this fragment outside an ExpertActivity fails
     * at that cast.
     */
    private lateinit var parentActivity: ExpertActivity
    private lateinit var sectionsPagerAdapter: SectionsPagerAdapter
    /**
     * Scoped to this fragment, unlike expertViewModel, so each BilanFragment instance gets its
     * own.
     */
    private lateinit var bilanViewModel: BilanViewModel

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Captured here so the lifecycle methods and click handlers called later can use the
        // activity without casting again.
        parentActivity = activity as ExpertActivity
        return inflater.inflate(R.layout.fragment_bilan, container, false)
    }

    /**
     * The view already exists at this point, which is why requireView() calls below are valid.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //get viewModels
        expertViewModel = ViewModelProvider(parentActivity).get(ExpertViewModel::class.java)
        bilanViewModel = ViewModelProvider(this).get(BilanViewModel::class.java)
        //setup expertViewModel
        expertViewModel.title.value = getString(R.string.bilanTitle)
        // Tells the shared activity view model which screen is currently shown.
        expertViewModel.fragmentType.value = EnumExpertFragmentType.BILAN_DE_COMPETENCES

        //setup observer for title and note to watch change and update views
        bilanViewModel.title.observe(viewLifecycleOwner, Observer {
            // Null titles are ignored, so the toolbar keeps whatever text it last displayed.
            if (it != null)
                requireView().findViewById<AppCompatTextView>(R.id.ui_toolbarTitleFragmentBilanCompetences)?.text = it
        })
        // Reapplies the current page so the indicators' enabled state picks up any new completion
        // flags from the view model.
        bilanViewModel.onChangeUpateIndicators.observe(viewLifecycleOwner, Observer {
            updatePosition(BilanViewModel.numPage)
        })
        // detail seance
        bilanViewModel.detailSeance.observe(viewLifecycleOwner, Observer { objectif ->
            requireView().findViewById<AppCompatButton>(R.id.ui_noteCourranteBilanCompetences).text = objectif?.nbHeure
                    ?: "0H00"
        })
        //init bilan data
        bilanViewModel.initBilan()
        // attach viewPager and its adapter
        sectionsPagerAdapter = SectionsPagerAdapter(childFragmentManager)
        val viewPager: ViewPager = requireView().findViewById(R.id.ui_containerViewPagerFragmentBilanCompetences)
        viewPager.adapter = sectionsPagerAdapter
        // Keeps numPage in step with swipes, so the footer and indicators follow a gesture exactly
        // as they follow a tap.
        requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentBilanCompetences).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // numPage is read through the BilanViewModel class rather than the bilanViewModel
                // instance, so it is not tied to this fragment's view model.
                BilanViewModel.numPage = position
                updatePosition(position)
            }
        })
        // Applies the stored page once at setup; if numPage was left at page 2 earlier, the pager
        // opens on page 2 instead of page 0.
        updatePosition(BilanViewModel.numPage)
        //setup the fragment
        setupFragment()
    }

    /**
     * This function is responsable for updating views which depend on the current page
     *
     * @param position the position of the current page
     */
    private fun updatePosition(position: Int) {
        // Indicators are refreshed first, then the title, pager and footer, all derived from the
        // same position.
        updateIndicator(position)
        // Titles are numbered from 1, so pager position 0 asks for title 1.
        bilanViewModel.updateTitle(position + 1)
        // sync viewPager
        requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentBilanCompetences).currentItem = position
        // sync footer
        val numPrevious = resources.getString(R.string.competences_num) + " " + (position)
        // Labels are 1-based while positions are 0-based: at position 1 the previous label reads
        // number 1 and the next label reads number 3.
        val numNext = resources.getString(R.string.competences_num) + " " + (position + 2)
        //update footer
        if (position == 0) {
            // There is no earlier page on position 0, so the left link and its label are hidden.
            requireView().findViewById<AppCompatImageView>(R.id.ui_bottomLeftImageViewBilanCompetences).visibility = View.INVISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewBilanCompetences).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewBilanCompetences).text = numPrevious
            requireView().findViewById<AppCompatImageView>(R.id.ui_bottomLeftImageViewBilanCompetences).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewBilanCompetences).visibility = View.VISIBLE
        }
        // Compares with count minus one, which is 2 for three pages; if the adapter were null the
        // comparison is false and the right link stays visible.
        if (position == requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentBilanCompetences).adapter?.count?.minus(1)) {
            requireView().findViewById<AppCompatImageView>(R.id.ui_bottomRightImageViewBilanCompetences).visibility = View.INVISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewBilanCompetences).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewBilanCompetences).text = numNext
            requireView().findViewById<AppCompatImageView>(R.id.ui_bottomRightImageViewBilanCompetences).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewBilanCompetences).visibility = View.VISIBLE
        }
    }

    /**
     * This method sets up the fragment by defining onClickListener and so one
     */
    private fun setupFragment() {
        // Click wiring is repeated on every onActivityCreated, so handlers always belong to the
        // current view.
        requireView().findViewById<AppCompatButton>(R.id.ui_commentMain).setOnClickListener {
            comment()
        }

        requireView().findViewById<AppCompatButton>(R.id.ui_noteCourranteBilanCompetences).setOnClickListener {
            setDuration()
        }

        requireView().findViewById<AppCompatButton>(R.id.ui_stopSeance).setOnClickListener {
            // The stop dialog is built by the shared view model, and the activity's own methods
            // are passed as its confirm and dismiss callbacks.
            expertViewModel.displayStopBilanDialog(
                    parentActivity::stopBilanDialog,
                    parentActivity::dismissDialog
            )
        }
        //footer
        requireView().findViewById<AppCompatImageView>(R.id.ui_bottomRightImageViewBilanCompetences).setOnClickListener {
            // Acting only while the link is visible keeps numPage from stepping past page 2,
            // because updatePosition hides this link on the last page.
            if (requireView().findViewById<AppCompatImageView>(R.id.ui_bottomRightImageViewBilanCompetences).visibility == View.VISIBLE) {
                BilanViewModel.numPage += 1
                updatePosition(BilanViewModel.numPage)
            }
        }

        requireView().findViewById<AppCompatImageView>(R.id.ui_bottomLeftImageViewBilanCompetences).setOnClickListener {
            // Same guard on the left side: the link is hidden on page 0, so numPage cannot go
            // below 0 through it.
            if (requireView().findViewById<AppCompatImageView>(R.id.ui_bottomLeftImageViewBilanCompetences).visibility == View.VISIBLE) {
                BilanViewModel.numPage -= 1
                updatePosition(BilanViewModel.numPage)
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewBilanCompetences).setOnClickListener {
            if (requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewBilanCompetences).visibility == View.VISIBLE) {
                BilanViewModel.numPage += 1
                updatePosition(BilanViewModel.numPage)
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewBilanCompetences).setOnClickListener {
            if (requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewBilanCompetences).visibility == View.VISIBLE) {
                BilanViewModel.numPage -= 1
                updatePosition(BilanViewModel.numPage)
            }
        }
        //footer indicators
        requireView().findViewById<AppCompatImageView>(R.id.ui_C1BilanCompetences).setOnClickListener {
            // Indicators jump straight to the page index stored on the COMP entry rather than
            // stepping one page at a time.
            BilanViewModel.numPage = BilanViewModel.COMP.C1.position
            updatePosition(BilanViewModel.numPage)
        }

        requireView().findViewById<AppCompatImageView>(R.id.ui_C2BilanCompetences).setOnClickListener {
            BilanViewModel.numPage = BilanViewModel.COMP.C2.position
            updatePosition(BilanViewModel.numPage)
        }

        requireView().findViewById<AppCompatImageView>(R.id.ui_C3BilanCompetences).setOnClickListener {
            // The third indicator is mapped to the C3_4 entry.
            BilanViewModel.numPage = BilanViewModel.COMP.C3_4.position
            updatePosition(BilanViewModel.numPage)
        }
    }

    /**
     * Use a dialog to add time passed in a part of the bilan of competences
     */
    private fun setDuration() {
        //access AppCompatTextview or AppCompatButton displaying selected hour
        val button = requireView().findViewById<AppCompatButton>(R.id.ui_noteCourranteBilanCompetences)
        //access string
        val nbHourString = button.text
        //convert to hour / minute
        val (hour, minute) = nbHourString.split("H")
        // The button text is split on "H" and both halves are parsed as integers. The fallback
        // "0H00" set by the detailSeance observer gives hour 0 and minute 0. Text without an "H",
        // or with non-numeric parts, throws before the picker opens. The first callback does
        // nothing, and the second saves the chosen duration through bilanViewModel.
        TimePickerDialogHelper.getDurationFromTimePicker(
                parentActivity,
                hour.toInt(),
                minute.toInt(),
                {},
                { durationSelected -> bilanViewModel.saveDuration(durationSelected) }
        )
    }

    /**
     * Use a dialog to enter a comment in the part of the bilan of competences
     */
    private fun comment() {
        // The dialog slot on ActivityWithDialog holds one dialog at a time, so any dialog already
        // there is dismissed before a new one replaces it.
        if (ActivityWithDialog.dialog != null) {
            // The comment dialog is pre-filled with the current session's observation, or empty
            // text. On confirm it writes the new text into that session and saves it; when there
            // is no current session, nothing is written.
            parentActivity.dismissDialog()
        }
        //access vluae of current seance
        val comment = expertViewModel.currentSeance.value?.observation ?: ""
        //initialize dialog
        ActivityWithDialog.dialog = CommentDialog.newInstance(
                comment,
                { observation ->
                    //update seance in expert viewModel
                    expertViewModel.currentSeance.value?.let { currentSeance ->
                        //add observation
                        currentSeance.observation = observation
                        //save data
                        expertViewModel.saveSeance(currentSeance)
                    }
                },
                parentActivity::dismissDialog
        )
        (ActivityWithDialog.dialog as CommentDialog).show(parentActivity.supportFragmentManager, TAG)
    }

    /**
     * This loads the indicator system for the bilan fragment.
     *
     * If the competency is complete, its button is enabled
     * @param position the position of the current viewpager page
     */
    private fun updateIndicator(position: Int) {
        //C1
        requireView().findViewById<AppCompatImageView>(R.id.ui_C1BilanCompetences).isEnabled = BilanViewModel.COMP.C1.isComplete
        //C2
        requireView().findViewById<AppCompatImageView>(R.id.ui_C2BilanCompetences).isEnabled = BilanViewModel.COMP.C2.isComplete
        //C3
        requireView().findViewById<AppCompatImageView>(R.id.ui_C3BilanCompetences).isEnabled = BilanViewModel.COMP.C3_4.isComplete
        //current position indicator is current page
        if (position == BilanViewModel.COMP.C1.position) {
            // Selection marks only the indicator whose COMP position equals the page. A position
            // that matches none of the three leaves the previous selection untouched. The enabled
            // flags set above follow each competency's completion state, independent of the page.
            requireView().findViewById<AppCompatImageView>(R.id.ui_C1BilanCompetences).isSelected = true
            requireView().findViewById<AppCompatImageView>(R.id.ui_C2BilanCompetences).isSelected = false
            requireView().findViewById<AppCompatImageView>(R.id.ui_C3BilanCompetences).isSelected = false
        } else if (position == BilanViewModel.COMP.C2.position) {
            requireView().findViewById<AppCompatImageView>(R.id.ui_C2BilanCompetences).isSelected = true
            requireView().findViewById<AppCompatImageView>(R.id.ui_C1BilanCompetences).isSelected = false
            requireView().findViewById<AppCompatImageView>(R.id.ui_C3BilanCompetences).isSelected = false
        } else if (position == BilanViewModel.COMP.C3_4.position) {
            requireView().findViewById<AppCompatImageView>(R.id.ui_C3BilanCompetences).isSelected = true
            requireView().findViewById<AppCompatImageView>(R.id.ui_C1BilanCompetences).isSelected = false
            requireView().findViewById<AppCompatImageView>(R.id.ui_C2BilanCompetences).isSelected = false
        }
        //updates ImageView
        requireView().findViewById<AppCompatImageView>(R.id.ui_C1BilanCompetences).requestLayout()
        requireView().findViewById<AppCompatImageView>(R.id.ui_C2BilanCompetences).requestLayout()
        requireView().findViewById<AppCompatImageView>(R.id.ui_C3BilanCompetences).requestLayout()
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page fragment reaches RESUMED
     * and the others stop at STARTED. Pages receive 1-based numbers, so position 0 creates
     * BilanContainerFragment.newInstance(1).
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return BilanContainerFragment.newInstance(position + 1)
        }

        override fun getCount(): Int {
            // Three pages match the three footer indicators; updatePosition derives the last page,
            // 2, from this count.
            return 3
        }

    }

    companion object {
        /**
         * Used as the fragment tag when the comment dialog is shown.
         */
        private val TAG = BilanFragment::class.java.simpleName
    }

}
