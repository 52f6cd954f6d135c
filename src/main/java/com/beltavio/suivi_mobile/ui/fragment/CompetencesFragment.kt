/*
 * Shows four competence pages in a ViewPager, with a toolbar, previous/next controls and four
 * indicator icons that all follow one shared page index. That index is competenceNumPage in the
 * activity-scoped ExpertViewModel. Swipes and clicks move the pager, and onPageSelected writes the
 * new position into that index. Its observer then moves the pager, refreshes the navigation and
 * asks CompetenceViewModel for the colors, icon and title of that page. Those come back through
 * three observers that repaint the toolbar. All setup runs in onActivityCreated, after the view
 * exists, because every step looks up widgets through requireView().
 */
package com.beltavio.suivi_mobile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.EnumExpertFragmentType
import com.beltavio.suivi_mobile.core.hideSystemUI
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.viewmodel.CompetenceViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.ExpertViewModel

class CompetencesFragment : Fragment() {
    companion object {
        private val TAG: String = CompetencesFragment::class.java.simpleName
    }

    /**
     * Set in onCreateView by a hard cast, so this fragment must be hosted by ExpertActivity,
     * otherwise the cast throws ClassCastException.
     */
    private lateinit var parentActivity: ExpertActivity

    /**
     * Scoped to the activity, so its page index and title are shared with the activity and outlive
     * this fragment, while competenceViewModel below is scoped to this fragment alone.
     */
    private lateinit var expertViewModel: ExpertViewModel
    private lateinit var competenceViewModel: CompetenceViewModel

    /**
     * Created in onActivityCreated on childFragmentManager, so the page fragments belong to this
     * fragment rather than to the activity.
     */
    private lateinit var sectionsPagerAdapter: SectionsPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // hideSystemUI receives the activity before the layout is inflated, so it applies as soon
        // as this screen is created.
        parentActivity = activity as ExpertActivity
        hideSystemUI(parentActivity)

        return inflater.inflate(R.layout.fragment_competences, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //Initialize expert view model
        expertViewModel = ViewModelProvider(parentActivity).get(ExpertViewModel::class.java)

        //Initialize  view model
        competenceViewModel = ViewModelProvider(this).get(CompetenceViewModel::class.java)

        //set title
        expertViewModel.title.value = getString(R.string.competencesTitle)

        //set fragment type
        expertViewModel.fragmentType.value = EnumExpertFragmentType.COMPETENCE

        // init competence objectives from the current page (0 when unset)
        competenceViewModel.initCompetenceObjectif(
            expertViewModel.competenceNumPage.value ?: 0
        )

        // The pair carries two resource ids: first is the toolbar background and second is the
        // pager background, and a null pair leaves both unchanged.
        competenceViewModel.competenceCurrentColor.observe(viewLifecycleOwner, object : Observer<Pair<Int, Int>?>{
            override fun onChanged(pPair: Pair<Int, Int>?) {
                if (pPair != null){
                    requireView().findViewById<ConstraintLayout>(R.id.ui_toolbarFragmentCompetences).setBackgroundResource(pPair.first)
                    requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences).setBackgroundResource(pPair.second)
                }
            }
        })

        competenceViewModel.competenceCurrentIcon.observe(viewLifecycleOwner, object : Observer<Int?>{
            override fun onChanged(pValue: Int?) {
                if (pValue != null){
                    // pValue is a drawable resource id, resolved with a null theme.
                    requireView().findViewById<AppCompatImageView>(R.id.ui_toolbarIcomFragmentCompetences).setImageDrawable(resources.getDrawable(pValue, null))
                }
            }
        })

        competenceViewModel.competenceTitle.observe(viewLifecycleOwner, object : Observer<String?>{
            override fun onChanged(pString: String?) {
                if (pString != null){
                    requireView().findViewById<AppCompatTextView>(R.id.ui_toolbarTitleFragmentCompetences)?.text = pString
                }
            }
        })

        // Every change of page goes through here, whether it comes from a swipe, an arrow or an
        // indicator. After a swipe the pager is already on pInt, so setCurrentItem only matters
        // when the index was changed from elsewhere. initPosition then fixes the navigation, and
        // the two view-model calls trigger the color, icon and title observers above.
        expertViewModel.competenceNumPage.observe(viewLifecycleOwner, object : Observer<Int?>{
            override fun onChanged(pInt: Int?) {
                if (pInt != null){
                    requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences)?.setCurrentItem(pInt)
                    initPosition(pInt)
                    competenceViewModel.setColorIconCompetence(pInt)
                    competenceViewModel.setCompetenceTitle(pInt)
                }
            }
        })

        //set view pager adapter
        sectionsPagerAdapter = SectionsPagerAdapter(childFragmentManager)

        //set view page adapter
        requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences).adapter =
            sectionsPagerAdapter

        // set listener on viewPager
        requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Only onPageSelected does work; scroll progress and scroll state are not used.
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Writing the position back into the shared index is what updates the toolbar and
                // navigation, and it keeps the page remembered in the activity-scoped model.
                override fun onPageSelected(position: Int) {
                    expertViewModel.competenceNumPage.value = position
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

        //init position
        initPosition(
            expertViewModel.competenceNumPage.value ?: 0
        )

        // init on click listener
        setUpFragment()
    }

    /**
     * Takes a 1-based competence number: all four indicators are cleared first, so exactly one
     * ends selected for 1 to 4, and any other value leaves none selected.
     */
    private fun selectIndicator(numCompetence: Int){
        requireView().findViewById<AppCompatImageView>(R.id.ui_C1Competences).isSelected = false
        requireView().findViewById<AppCompatImageView>(R.id.ui_C2Competences).isSelected = false
        requireView().findViewById<AppCompatImageView>(R.id.ui_C3Competences).isSelected = false
        requireView().findViewById<AppCompatImageView>(R.id.ui_C4Competences).isSelected = false
        when(numCompetence){
            1 -> requireView().findViewById<AppCompatImageView>(R.id.ui_C1Competences).isSelected = true
            2 -> requireView().findViewById<AppCompatImageView>(R.id.ui_C2Competences).isSelected = true
            3 -> requireView().findViewById<AppCompatImageView>(R.id.ui_C3Competences).isSelected = true
            4 -> requireView().findViewById<AppCompatImageView>(R.id.ui_C4Competences).isSelected = true
        }

        // Relayout is requested on all four so each redraws with its new selected state.
        requireView().findViewById<AppCompatImageView>(R.id.ui_C1Competences).requestLayout()
        requireView().findViewById<AppCompatImageView>(R.id.ui_C2Competences).requestLayout()
        requireView().findViewById<AppCompatImageView>(R.id.ui_C3Competences).requestLayout()
        requireView().findViewById<AppCompatImageView>(R.id.ui_C4Competences).requestLayout()
    }


    /**
     * Set up : init onclick listener
     */
    private fun setUpFragment() {
        // Arrow and text on each side do the same thing. The visibility check keeps them from
        // stepping past the first or last page, where initPosition hides them, for example
        // currentItem 3 + 1 is never requested.
        requireView().findViewById<AppCompatImageView>(R.id.ui_bottomRightImageViewCompetences)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (requireView().findViewById<AppCompatImageView>(R.id.ui_bottomRightImageViewCompetences).visibility == View.VISIBLE) {
                        requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences)
                            .setCurrentItem(requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences).currentItem + 1)
                    }
                }
            })

        // Moves one page back; on page 0 this control is hidden by initPosition, so currentItem -
        // 1 never goes below 0 through here.
        requireView().findViewById<AppCompatImageView>(R.id.ui_bottomLeftImageViewCompetences)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (requireView().findViewById<AppCompatImageView>(R.id.ui_bottomLeftImageViewCompetences).visibility == View.VISIBLE) {
                        requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences)
                            .setCurrentItem(requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences).currentItem - 1)
                    }
                }

            })

        requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewCompetences)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewCompetences).visibility == View.VISIBLE) {
                        requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences)
                            .setCurrentItem(requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences).currentItem + 1)
                    }
                }
            })

        requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewCompetences)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewCompetences).visibility == View.VISIBLE) {
                        requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences)
                            .setCurrentItem(requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences).currentItem - 1)
                    }
                }

            })

        // The indicators map to 0-based pager positions 0 to 3, one less than the number passed to
        // selectIndicator.
        requireView().findViewById<AppCompatImageView>(R.id.ui_C1Competences)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences).setCurrentItem(0)
                }

            })

        requireView().findViewById<AppCompatImageView>(R.id.ui_C2Competences)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences).setCurrentItem(1)
                }

            })

        requireView().findViewById<AppCompatImageView>(R.id.ui_C3Competences)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences).setCurrentItem(2)
                }

            })

        requireView().findViewById<AppCompatImageView>(R.id.ui_C4Competences)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences).setCurrentItem(3)
                }

            })
    }


    /**
     * An inner class with a fixed page count. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
     * visible page reaches RESUMED, and the other pages kept by the pager stop at STARTED.
     */
    inner class SectionsPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            // Pager positions 0 to 3 become competence numbers 1 to 4, for example position 2
            // creates the page for competence 3.
            return CompetenceFragment.newInstance(position + 1)
        }

        override fun getCount(): Int {
            // Must stay in step with the four indicator views, the setCurrentItem(3) of the last
            // indicator and the last-page test in initPosition.
            return 4
        }
    }

    /*********************************************
     *************** init Position ***************
     *********************************************/

    /**
     * Set up : init view position
     */
    private fun initPosition(pPostion: Int) {

        // pPostion is 0-based, and the labels show 1-based numbers of the neighbouring pages:
        // previous is pPostion, next is pPostion + 2. For example pPostion 1 (competence 2) gives
        // left "… 1" and right "… 3".
        selectIndicator(pPostion + 1)
        val bottomLeftTextValue: String =
            resources.getString(R.string.competences_num) + " " + (pPostion)
        val bottomRightTextValue: String =
            resources.getString(R.string.competences_num) + " " + (pPostion + 2)

        // The first page has no previous page, so the left arrow and label are hidden; INVISIBLE
        // keeps their space, so the layout does not shift.
        if (pPostion == 0) {
            requireView().findViewById<AppCompatImageView>(R.id.ui_bottomLeftImageViewCompetences).visibility =
                View.INVISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewCompetences).visibility =
                View.INVISIBLE
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewCompetences).text =
                bottomLeftTextValue
            requireView().findViewById<AppCompatImageView>(R.id.ui_bottomLeftImageViewCompetences).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomLeftTextViewCompetences).visibility =
                View.VISIBLE
        }

        // Compares with count - 1, which is 3 for four pages. If the adapter is not set yet, the
        // right side of the comparison is null, the test is false and the next controls stay
        // visible.
        if (pPostion == requireView().findViewById<ViewPager>(R.id.ui_containerViewPagerFragmentCompetences).adapter?.count?.minus(1)) {
            requireView().findViewById<AppCompatImageView>(R.id.ui_bottomRightImageViewCompetences).visibility =
                View.INVISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewCompetences).visibility =
                View.INVISIBLE
        } else {
            // The label is updated only when shown, so a hidden label may still hold text from an
            // earlier page until it becomes visible again.
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewCompetences).text =
                bottomRightTextValue
            requireView().findViewById<AppCompatImageView>(R.id.ui_bottomRightImageViewCompetences).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.ui_bottomRightTextViewCompetences).visibility =
                View.VISIBLE
        }
    }
}
