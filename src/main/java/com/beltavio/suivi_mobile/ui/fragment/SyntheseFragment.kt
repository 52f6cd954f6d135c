/*
 * Shows a four-card summary of competences and opens the competence detail page for the card the
 * user taps. Once the host activity exists, the fragment takes the activity-scoped
 * ExpertViewModel, sets its title and fragment type, and starts its own SyntheseViewModel with
 * initSynthese. An observer on mapSynoptiqueCompetenceWithObjectif fills each card's percent and
 * title, and each click listener stores a page index in the shared view model before asking
 * ExpertActivity to navigate.
 */
package com.beltavio.suivi_mobile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.hideSystemUI
import com.beltavio.suivi_mobile.core.config.EnumExpertFragmentType
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.viewmodel.ExpertViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.SyntheseViewModel

class SyntheseFragment : Fragment() {
    companion object {
        private val TAG: String = SyntheseFragment::class.java.simpleName
    }

    private lateinit var parentActivity: ExpertActivity
    private lateinit var expertViewModel: ExpertViewModel
    private lateinit var syntheseViewModel: SyntheseViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The host must be an ExpertActivity; any other host makes this cast throw.
        parentActivity = activity as ExpertActivity
        hideSystemUI(parentActivity)
        val rootView = inflater.inflate(R.layout.fragment_synthese, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The activity scope lets ExpertActivity and other fragments share title, fragmentType and
        // competenceNumPage, while SyntheseViewModel below is scoped to this fragment and lives
        // only as long as it does.
        expertViewModel = ViewModelProvider(parentActivity).get(ExpertViewModel::class.java)
        syntheseViewModel = ViewModelProvider(this).get(SyntheseViewModel::class.java)


        expertViewModel.title.value = this.getString(R.string.synthese)
        expertViewModel.fragmentType.value = EnumExpertFragmentType.SYNTHESE

        // Called before the observer is attached; LiveData delivers its latest value once an
        // observer becomes active, so a value set here is not missed.
        syntheseViewModel.initSynthese()

        // Keys 0 to 3 map to cards 1 to 4, and a missing key shows the nr string in both that
        // card's percent and title. Example: a map holding only keys 0 and 2 fills cards 1 and 3
        // and leaves cards 2 and 4 showing nr. Bound to viewLifecycleOwner, so updates stop when
        // the view is destroyed.
        syntheseViewModel.mapSynoptiqueCompetenceWithObjectif.observe(viewLifecycleOwner,
            { mapSynoptiqueCompetenceNiveau ->
                requireView().findViewById<AppCompatTextView>(R.id.ui_competence1PerscentSynthese)?.let {
                    it.text = mapSynoptiqueCompetenceNiveau[0]?.getPersent() ?: resources.getString(R.string.nr)
                }
                requireView().findViewById<AppCompatTextView>(R.id.ui_competence2PerscentSynthese)?.let {
                    it.text = mapSynoptiqueCompetenceNiveau[1]?.getPersent() ?: resources.getString(R.string.nr)
                }
                requireView().findViewById<AppCompatTextView>(R.id.ui_competence3PerscentSynthese)?.let {
                    it.text = mapSynoptiqueCompetenceNiveau[2]?.getPersent() ?: resources.getString(R.string.nr)
                }
                requireView().findViewById<AppCompatTextView>(R.id.ui_competence4PerscentSynthese)?.let {
                    it.text = mapSynoptiqueCompetenceNiveau[3]?.getPersent() ?: resources.getString(R.string.nr)
                }
                requireView().findViewById<AppCompatTextView>(R.id.ui_competence1TitleSynthese)?.let {
                    it.text = mapSynoptiqueCompetenceNiveau[0]?.description ?: resources.getString(R.string.nr)
                }
                requireView().findViewById<AppCompatTextView>(R.id.ui_competence2TitleSynthese)?.let {
                    it.text = mapSynoptiqueCompetenceNiveau[1]?.description ?: resources.getString(R.string.nr)
                }
                requireView().findViewById<AppCompatTextView>(R.id.ui_competence3TitleSynthese)?.let {
                    it.text = mapSynoptiqueCompetenceNiveau[2]?.description ?: resources.getString(R.string.nr)
                }
                requireView().findViewById<AppCompatTextView>(R.id.ui_competence4TitleSynthese)?.let {
                    it.text = mapSynoptiqueCompetenceNiveau[3]?.description ?: resources.getString(R.string.nr)
                }
            })

        // Card indices are zero-based and match the map keys above; the index is stored in the
        // shared view model before goToCompetenceFragment is called.
        requireView().findViewById<CardView>(R.id.ui_competence1Synthese).setOnClickListener {
            expertViewModel.competenceNumPage.value = 0
            parentActivity.goToCompetenceFragment()
        }
        requireView().findViewById<CardView>(R.id.ui_competence2Synthese).setOnClickListener {
            expertViewModel.competenceNumPage.value = 1
            parentActivity.goToCompetenceFragment()
        }
        requireView().findViewById<CardView>(R.id.ui_competence3Synthese).setOnClickListener {
            expertViewModel.competenceNumPage.value = 2
            parentActivity.goToCompetenceFragment()
        }
        requireView().findViewById<CardView>(R.id.ui_competence4Synthese).setOnClickListener {
            expertViewModel.competenceNumPage.value = 3
            parentActivity.goToCompetenceFragment()
        }
    }

}
