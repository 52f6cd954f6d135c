/*
 * Shows one page of competence objectives whose levels and dates can be updated, chosen by the
 * section number in the fragment arguments. The section number is given to the CompetenceAdapter
 * and also picks which entry of the CompetenceViewModel map feeds the list. That view model is
 * taken from the first fragment in the activity's fragment manager, so a CompetencesFragment must
 * sit at index 0 or the cast throws. The current seance from ExpertViewModel tells the adapter
 * whether a lesson is in progress and which date to apply. Level changes go back through
 * updateSynObjNiveauAndSeance on the view model.
 */
package com.beltavio.suivi_mobile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.getCurrentDateLocale
import com.beltavio.suivi_mobile.core.hideSystemUI
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynoptiqueCompetenceObjectifNiveauDate
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.adapter.CompetenceAdapter
import com.beltavio.suivi_mobile.ui.viewmodel.CompetenceViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.ExpertViewModel

class CompetenceFragment : Fragment() {

    private lateinit var parentActivity: ExpertActivity


    private lateinit var expertViewModel: ExpertViewModel
    private lateinit var competenceViewModel : CompetenceViewModel


    private lateinit var competenceAdapter: CompetenceAdapter
    private lateinit var layoutManager: LinearLayoutManager

    companion object {
        /**
         * Bundle key shared by newInstance and the reads in onActivityCreated.
         */
        private var ARG_SECTION_NUMBER = "section_number"
        val TAG = CompetenceFragment::class.java.simpleName

        fun newInstance(sectionNumber: Int): CompetenceFragment {
            val fragment =
                CompetenceFragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Stored here because onActivityCreated needs the activity to reach both view models and
        // the fragment manager.
        parentActivity = (activity as ExpertActivity)
        hideSystemUI(parentActivity)
        return inflater.inflate(R.layout.fragment_competence, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        expertViewModel = ViewModelProvider(parentActivity).get(ExpertViewModel::class.java)
        // The competence view model is shared through the first fragment of the activity
        competenceViewModel =
            ViewModelProvider(parentActivity.supportFragmentManager.fragments[0] as CompetencesFragment).get(CompetenceViewModel::class.java)

        competenceAdapter =
            CompetenceAdapter(
                arguments?.getInt(ARG_SECTION_NUMBER) ?: 1,
                parentActivity
            )
        layoutManager = LinearLayoutManager(activity?.applicationContext)

        // The adapter forwards level and seance updates to the view model through this function
        // reference instead of writing them itself.
        competenceAdapter.updateSynObjNiveauAndSeance =
            competenceViewModel::updateSynObjNiveauAndSeance

        (requireView().findViewById<RecyclerView>(R.id.ui_competencesRecycler)).run {
            layoutManager = this@CompetenceFragment.layoutManager
        }
        (requireView().findViewById<RecyclerView>(R.id.ui_competencesRecycler)).run {
            adapter = competenceAdapter
        }

        // Map keys are zero-based, so section 1 reads key 0 and section 3 reads key 2; an absent
        // key passes null to the adapter.
        competenceViewModel.currentComptenceMap.observe(viewLifecycleOwner, object : Observer<Map<Int,SynoptiqueCompetenceObjectifNiveauDate>>{
            override fun onChanged(it: Map<Int, SynoptiqueCompetenceObjectifNiveauDate>?) {
                competenceAdapter.setListeObjectifNiveauDate(it!!.get((arguments?.getInt(ARG_SECTION_NUMBER) ?: 1 )-1))
            }
        })


        expertViewModel.currentSeance.observe(viewLifecycleOwner, object : Observer<Seance?> {
            override fun onChanged(it : Seance?) {
                // True only when a seance exists and its parentId is a lesson type according to
                // EnumSeanceTypeParent.
                competenceAdapter.isInSession = it != null && (EnumSeanceTypeParent.isTypeParentLecon(it.parentId))
                // With no current seance the adapter uses today's local date from
                // getCurrentDateLocale.
                competenceAdapter.setDateCurrentSeance(it?.dateDebut ?: getCurrentDateLocale())
            }
        })

    }

    override fun onDestroyView() {
        // Releases adapter resources before the view is torn down, since the adapter was built for
        // this view.
        competenceAdapter.onDestroyView()
        super.onDestroyView()
    }

}
