/*
 * Shows the marks of one exam competence as a scrolling list, keeping only the rows whose
 * competence id matches the section number the fragment was built with. The ViewModels come from
 * the hosting ExpertActivity and from the parent ExamMainFragment, so sibling instances of this
 * fragment read the same LiveData and each one filters it for itself. Each observer reshapes its
 * data (descriptions, filtered notes, minimal notes grouped by objective) and pushes it into the
 * ExamAdapter. The adapter's callbacks send note saving to ExamViewModel and send a verification
 * request to a confirmation dialog, which may open a verification-choice dialog before the CEPC
 * screen is shown. onActivityCreated must run before onResume and onDestroy, because both use the
 * adapter it creates.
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
import com.beltavio.suivi_mobile.core.hideSystemUI
import com.beltavio.suivi_mobile.data.bdd.entity.CepcEliminatoire
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcDetailNoteCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcObjectifNoteMinimal
import com.beltavio.suivi_mobile.ui.activity.ActivityWithDialog
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.adapter.ExamAdapter
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageTwoButtonDialog
import com.beltavio.suivi_mobile.ui.dialog.implementation.VerifSelectionDialog
import com.beltavio.suivi_mobile.ui.viewmodel.ExamViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.ExpertViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.VerifViewModel

class ExamFragment : Fragment() {

    private lateinit var parentActivity: ExpertActivity
    private lateinit var expertViewModel : ExpertViewModel
    private lateinit var examViewModel : ExamViewModel
    private lateinit var examAdapter : ExamAdapter
    private lateinit var layoutManager : LinearLayoutManager


    /*************************************************************************************************/
    /******************************** Processus de création du fragment ******************************/
    /*************************************************************************************************/

    companion object {

        /**
         * Bundle key under which newInstance stores the competence id; the observers read it back
         * to pick their rows.
         */
        private var ARG_SECTION_NUMBER:String = "section_number"

        private val TAG = ExamFragment::class.java.simpleName

        /**
         * Construit un nouveau fragment
         */
        fun newInstance(sectionNumber:Int): ExamFragment {
            // The id is passed through arguments rather than a field, so it is still there when
            // the system recreates the fragment from its arguments.
            val fragment = ExamFragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, sectionNumber)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The cast throws if the fragment is hosted by any other activity; onActivityCreated and
        // the dialog methods rely on this field.
        parentActivity = activity as ExpertActivity
        hideSystemUI(parentActivity)
        return inflater.inflate(R.layout.fragment_exam, container, false)
    }

    override fun onResume() {
        super.onResume()
        // examAdapter is only assigned in onActivityCreated, which the lifecycle runs before
        // onResume; the refresh redraws the rows when the screen comes back.
        examAdapter.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)

        // Récupération des ViewModel
        expertViewModel = ViewModelProvider(parentActivity).get(ExpertViewModel::class.java)
        // Scoping to the parent fragment rather than the activity makes every ExamFragment under
        // the same ExamMainFragment share one ExamViewModel; the cast fails if the parent is
        // anything else.
        examViewModel = ViewModelProvider(parentFragment as ExamMainFragment).get(ExamViewModel::class.java)

        // Initialisation de la RecyclerView
        examAdapter = ExamAdapter(parentActivity)
        layoutManager = LinearLayoutManager(activity?.applicationContext)
        // Without a layout manager the RecyclerView lays out no rows.
        requireView().findViewById<RecyclerView>(R.id.ui_competencesCepcRecycler).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.ui_competencesCepcRecycler).adapter = examAdapter

        /** On va chercher a enregistrer les notes */
        examAdapter.saveNote = examViewModel::saveCepcDetailNote

        // The adapter calls this to start the confirmation flow in goToVerif.
        examAdapter.goToVerif = ::goToVerif

        /** On remplit l'adapter */
        // On récupère les éliminatoires
        examViewModel.listCepcEliminatoire.observe(viewLifecycleOwner, Observer {
                listCepcEliminatoire ->
            if (listCepcEliminatoire != null)
            {
                // Descriptions are added in the same order as the entities, so index i of both
                // lists given to the adapter describes the same elimination item.
                val listString = mutableListOf<String>()
                for (cepcEliminatoire: CepcEliminatoire in listCepcEliminatoire)
                    listString.add(cepcEliminatoire.description)

                examAdapter.setListEliminatoire(listCepcEliminatoire, listString)
            }
        })

        // On récupère les notes des objectifs de cette compétence
        examViewModel.cepcListDetailNoteCompetence.observe(viewLifecycleOwner, Observer {
                cepcListDetailNoteCompetence ->

            if(cepcListDetailNoteCompetence != null)
            {
                val listNote = mutableListOf<CepcDetailNoteCompetence>()
                cepcListDetailNoteCompetence.forEach {
                    val cepcCompetenceId = it.cepcCompetenceId
                    // Only notes of this fragment's competence are kept; with section number 3,
                    // rows whose cepcCompetenceId is 3 are passed on and all others are dropped.
                    if(cepcCompetenceId == arguments?.getInt(ARG_SECTION_NUMBER))
                        listNote.add(it)
                }
                examAdapter.setListDetailNoteCompetence(listNote)
            }
        })

        // On récupère les notes minimales
        examViewModel.listCepcObjectifNoteMinimal.observe(viewLifecycleOwner, Observer {
                listCepcObjectifNoteMinimal ->

            if(listCepcObjectifNoteMinimal != null)
            {
                // Maps an objective id to its minimal-note rows for the current competence.
                val map: MutableMap<Int, MutableList<CepcObjectifNoteMinimal>> = mutableMapOf()

                listCepcObjectifNoteMinimal.forEach{
                    // Si la compétence sélectionnée est la bonne
                    if(it.cepcCompetenceId == arguments?.getInt(ARG_SECTION_NUMBER))
                    {
                        // getOrPut creates the list the first time an objective id appears; rows
                        // for objectives 5, 5 and 7 give {5: two rows, 7: one row}.
                        map.getOrPut(it.cepcObjectifId) { mutableListOf() }?.add(it)
                    }
                }
                examAdapter.setMapCepcObjectifNoteMinimal(map)
            }
        })

    }

    /*************************************************************************************************/
    /*********************************** Méthodes spécifiques au CEPC ********************************/
    /*************************************************************************************************/

    /*************************************************************************************************/
    /**
     * Demande confirmation avant de passer à la vérification
     */
    private fun goToVerif()
    {
        // ActivityWithDialog.dialog holds one dialog at a time, so any open one is dismissed
        // before it is replaced; the second callback passed below is empty.
        if (ActivityWithDialog.dialog != null)
            parentActivity.dismissDialog()
        ActivityWithDialog.dialog = MessageTwoButtonDialog.newInstance(
            getString(R.string.verif_go_to_verif_popup),
            ::validPopupInfo,
            {}
        )
        (ActivityWithDialog.dialog as MessageTwoButtonDialog).show(parentActivity.supportFragmentManager,
            TAG + "goToVerif")
    }

    /*************************************************************************************************/
    /**
     * Propose le choix de la vérification si nécessaire, sinon affiche le fragment CEPC
     */
    private fun validPopupInfo()
    {
        // displayAddVerifPopup decides whether the user must first pick a verification; otherwise
        // the CEPC screen opens directly.
        if(examViewModel.displayAddVerifPopup())
        {
            if (ActivityWithDialog.dialog != null)
                parentActivity.dismissDialog()
            // The selected number is written to VerifViewModel.numVerif before setCepcFragment is
            // called; cancelling goes to parentActivity.dismissDialog.
            ActivityWithDialog.dialog = VerifSelectionDialog.newInstance(
                examViewModel.getListNoteVerifQR(),
                { numVerif ->
                    VerifViewModel.numVerif = numVerif
                    parentActivity.setCepcFragment()
                },
                parentActivity::dismissDialog
            )
            (ActivityWithDialog.dialog as VerifSelectionDialog).show(parentActivity.supportFragmentManager,
                TAG + "validPopupInfo")
        }
        else
        {
            parentActivity.setCepcFragment()
        }
    }

    override fun onDestroy() {
        // The adapter's onDestroyView is called before super.onDestroy; it throws if
        // onActivityCreated never assigned examAdapter.
        examAdapter.onDestroyView()
        super.onDestroy()
    }
}
