/*
 * Shows the history of sessions for the current pupil in a RecyclerView, filtered by a spinner of
 * session types, inside an ExpertActivity. onActivityCreated builds the adapter and spinner, gets
 * an activity-scoped ExpertViewModel and a fragment-scoped HistoricViewModel, and registers
 * LiveData observers that push each map or list into HistoricAdapter. The session-list observer
 * numbers sessions in descending order and records their evaluation type ids in
 * listEvaluationTypeid, which addListToSpinner then reads to enable only the types present.
 * Because the spinner's listener filters the adapter, the adapter must exist before the listener
 * is attached.
 */
package com.beltavio.suivi_mobile.ui.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.hideSystemUI
import com.beltavio.suivi_mobile.core.config.ConfigImage
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumExpertFragmentType
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.core.interfaces.ISpinner
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CategoriePermisEleve
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SeanceObjectifCepc
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.adapter.HistoricAdapter
import com.beltavio.suivi_mobile.ui.reuse.CustomLinearLayoutManager
import com.beltavio.suivi_mobile.ui.viewmodel.ExpertViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.HistoricViewModel

class HistoricFragment : Fragment(), ISpinner {
    private lateinit var historicAdapter: HistoricAdapter
    private lateinit var historicViewModel: HistoricViewModel
    private lateinit var expertViewModel: ExpertViewModel
    /**
     * Entry labelled "Tous" that addListToSpinner puts at position 0 of every spinner list; its
     * first constructor argument, -2, is the same value onNothingSelected sends to the filter.
     */
    private var tousSeanceType: SeanceType = SeanceType(-2, -1, "Tous", "", 60, "#FFFFFF", true, "")
    /**
     * Evaluation type ids seen in session lists; it is never cleared, so it grows across
     * emissions, and while it is empty every spinner entry stays enabled.
     */
    private val listEvaluationTypeid: MutableSet<Int> = mutableSetOf()

    /**
     * Set in onCreateView by a cast, which throws if the host activity is not an ExpertActivity.
     */
    lateinit var parentActivity: ExpertActivity

    /**
     * These three overrides only delegate to the ISpinner default implementations.
     */
    override fun addResourcesToSpinner(pContext: Context, pSpinner: Spinner, layoutId: Int, dropDownLayoutId: Int) {
        super.addResourcesToSpinner(pContext, pSpinner, layoutId, dropDownLayoutId)
    }

    override fun addResourcesToSpinner(pContext: Context, pSpinner: Spinner, layoutId: Int, pArraySeanceType: List<SeanceType>) {
        super.addResourcesToSpinner(pContext, pSpinner, layoutId, pArraySeanceType)
    }

    override fun addResourcesToSpinnerCategoriePermis(pContext: Context, pSpinner: Spinner, layoutId: Int, pArrayCategoriePermis: List<CategoriePermisEleve>) {
        super.addResourcesToSpinnerCategoriePermis(pContext, pSpinner, layoutId, pArrayCategoriePermis)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_historic, container, false)
        parentActivity = activity as ExpertActivity
        hideSystemUI(parentActivity)

        return root
    }

    /**
     * Uses requireView(), so it depends on onCreateView having returned a view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //region == Recycler
        historicAdapter = HistoricAdapter(parentActivity).apply {
            // The adapter resolves local drawing files through onGetLocalDessinPath.
            onGetLocalDessinPath = this@HistoricFragment::onGetLocalDessinPath
        }

        // Fills the spinner before any session type is known, so the filter always has an entry to
        // select.
        addListToSpinner(listOf(tousSeanceType))

        // First access to the lazy listener, made after historicAdapter is assigned, since the
        // listener calls its filter.
        requireView().findViewById<Spinner>(R.id.ui_historicSpinner).onItemSelectedListener = spinnerOnItemSelectedListener

        requireView().findViewById<RecyclerView>(R.id.ui_historicRecycler).apply {
            this.recycledViewPool.clear()
            this.adapter = historicAdapter
            this.layoutManager = CustomLinearLayoutManager(context)
        }
        //endregion

        expertViewModel = ViewModelProvider( parentActivity ).get(ExpertViewModel::class.java)
        historicViewModel = ViewModelProvider(this).get(HistoricViewModel::class.java)

        expertViewModel.title.value = getString(R.string.historic)
        expertViewModel.fragmentType.value = EnumExpertFragmentType.HISTORIQUE
        // LiveData delivers its latest value to observers registered later, so observing after
        // this call still receives the loaded data.
        historicViewModel.initHistoric()

        //region ==== Observer ====
        //region - MapObjectifCompetence
        historicViewModel.mapObjectifCompetence.observe( viewLifecycleOwner, Observer {
            if( it != null ) {
                historicAdapter.setMapSynoptiqueCompetenceObjectif(it)
            }
        })
        //endregion

        //region - MapCepcCompetenceObjectif
        historicViewModel.mapCepcCompetenceObjectif.observe( viewLifecycleOwner, Observer {
            if( it != null ) {
                historicAdapter.setMapCepcCompetenceObjectif(it)
            }
        })
        //endregion

        //region - BilanCompetence
        historicViewModel.listBilanCompetenceSousCompetences.observe( viewLifecycleOwner, Observer {
            if( it != null ) {
                historicAdapter.setListBilanCompetenceSousCompetences(it)
            }
        })
        //endregion

        //region - SeanceObjectifCepc
        historicViewModel.listSeanceObjectifCepc.observe( viewLifecycleOwner, Observer { list ->
            if( list != null ) {
                // Read once per emission; a null value counts as false.
                val isExamBlancCountLikeLecon = expertViewModel.isExamBlancCountLikeLecon.value ?: false
                // Counts only the entries that will get a session number: off-circuit mock exams
                // never count, and mock exams and skills reviews count only when mock exams are
                // counted like lessons. For example, 5 entries with one off-circuit mock exam and
                // one mock exam, and the flag false, give 3.
                val nbCountSeance = list.filter { !( EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu(it.getParentId()) ||
                           ( (EnumSeanceTypeParent.isTypeParentExamBlanc(it.getParentId()) || EnumSeanceTypeParent.isTypeParentBilanDeCompetences(it.getParentId())) && !isExamBlancCountLikeLecon ) )
                }.size
                // Counts down from the total, so the first numbered entry gets the highest rank
                // and the last gets 1; with 3 counted entries the ranks are 3, 2, 1.
                var countSeance = nbCountSeance

                val listTmp = mutableListOf<SeanceObjectifCepc>()
                list.forEach {
                    // Recorded before the spinner rebuild below so that rebuild enables only the
                    // types found here.
                    listEvaluationTypeid.add(it.evaluationTypeId)
                    // Branches are tried in order, so the off-circuit check wins over the
                    // mock-exam check; an entry matching no branch is not added to listTmp and is
                    // not shown.
                    when {
                        EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu( it.getParentId() ) -> {
                            listTmp.add(it.copy(rang = null))
                        }
                        EnumSeanceTypeParent.isTypeParentExamBlanc( it.getParentId() ) ||
                                EnumSeanceTypeParent.isTypeParentBilanDeCompetences( it.getParentId() ) -> {
                            // Post-decrement: the entry takes the current count and the next one
                            // gets one less.
                            listTmp.add(it.copy(rang = if ( isExamBlancCountLikeLecon ) countSeance-- else null))
                        }
                        EnumSeanceTypeParent.isTypeParentRDV( it.getParentId() ) -> {
                            listTmp.add(it.copy(rang = countSeance--))
                        }
                        EnumSeanceTypeParent.isTypeParentLecon( it.getParentId() ) -> {
                            listTmp.add(it.copy(rang = countSeance--))
                        }
                        EnumSeanceTypeParent.isTypeParentLeconSimu(it.getParentId()) -> {
                            listTmp.add(it.copy(rang = countSeance--))
                        }
                    }
                }

                // Rebuilds the spinner so enabled flags follow the ids just collected; skipped
                // when session types are null or empty, and any exception is only logged.
                try { expertViewModel.listSeanceType.value?.let { if (it.isNotEmpty()) addListToSpinner(it) } } catch (e: Exception) { Log.e(TAG, e.toString()) }

                // The adapter gets the copies carrying rang; the list received from the ViewModel
                // is not modified.
                historicAdapter.setListeObjectifCompetence( listTmp )
            }
        })
        //endregion

        //region == SeanceType
        expertViewModel.listSeanceType.observe(viewLifecycleOwner, Observer { listSeanceType ->
            listSeanceType?.let {
                val mapSeanceType = mutableMapOf<Int, SeanceType>()

                // Keyed by id; a duplicate id keeps the later entry.
                it.forEach { mapSeanceType[it.id] = it; }

                // This can run before any session list has arrived, when listEvaluationTypeid is
                // still empty and so every type is enabled.
                addListToSpinner(it)

                historicAdapter.setMapSeanceType(mapSeanceType)
            }
        })
        //endregion

        //endregion

    }

    /**
     * Leaves out every type whose id or parentId equals the CS or AAC id. Each kept item is a
     * copy, so setting isEnable does not change the objects held by the ViewModel. An item is
     * enabled only when its id is among the collected evaluation type ids, or when none are
     * collected yet.
     */
    private fun addListToSpinner( pListSeanceType: List<SeanceType> ) {
        val listTmp : MutableList<SeanceType> = mutableListOf()
        pListSeanceType.forEach {
            if( it.parentId != EnumSeanceTypeParent.CS.id
                && it.parentId != EnumSeanceTypeParent.AAC.id
                && it.id != EnumSeanceTypeParent.CS.id
                && it.id != EnumSeanceTypeParent.AAC.id) {

                val item = it.copy()

                if( listEvaluationTypeid.isNotEmpty() ) {
                    item.isEnable = false
                    listEvaluationTypeid.forEach { evaluationTypeId ->
                        if( item.id ==  evaluationTypeId) {
                            item.isEnable = true
                        }
                    }
                } else {
                    item.isEnable = true
                }

                listTmp.add(item)
            }
        }

        // Top-level types (parentId -1) sort by their own id and children by their parentId, so a
        // parent with id 3 and its children with parentId 3 share key 3 and stay together;
        // sortedBy is stable, so their input order is kept.
        val listOrder = listTmp.sortedBy { if( it.parentId != -1 ) it.parentId else it.id }.toMutableList()

        // Ajout de la ligne « Tous » en première position
        listOrder.add(0, tousSeanceType)

        // The activity is passed as the Context for the spinner adapter.
        addResourcesToSpinner(
            parentActivity,
            requireView().findViewById(R.id.ui_historicSpinner),
            R.layout.item_spiner,
        listOrder
        )
    }

    /**
     * Lazy, so it is created at its first use in onActivityCreated, after historicAdapter is
     * assigned.
     */
    val spinnerOnItemSelectedListener: AdapterView.OnItemSelectedListener by lazy {
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                try {
                    // The filter receives the selected SeanceType id as text; the callback runs
                    // when filtering has finished and scrolls back to the top. A null selection
                    // throws at the !!, which the outer catch logs.
                    historicAdapter.filter.filter( requireView().findViewById<Spinner>(R.id.ui_historicSpinner).selectedItem!!.let { (it as SeanceType).id.toString() }) {
                        try {
                            requireView().findViewById<RecyclerView>(R.id.ui_historicRecycler).scrollToPosition(0)
                        } catch( e : Exception ) {
                            Log.e(TAG, e.message.toString())
                        }
                    }
                } catch( e : Exception ) {
                    Log.e(TAG, e.message.toString())
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                try {
                    // Uses the same -2 value as the "Tous" entry when nothing is selected.
                    historicAdapter.filter.filter( "-2") {
                        try {
                            requireView().findViewById<RecyclerView>(R.id.ui_historicRecycler).scrollToPosition(0)
                        } catch( e : Exception ) {
                            Log.e(TAG, e.message.toString())
                        }
                    }
                } catch( e : Exception ) {
                    Log.e(TAG, e.message.toString())
                }
            }
        }
    }

    /**
     * Returns whatever ConfigImage.isFileExistByName gives for the current pupil id and this path,
     * which may be null.
     */
    private fun onGetLocalDessinPath(path: String ) : String? {
        return ConfigImage.isFileExistByName(ConfigSharePreference.idEleve, path)
    }

    override fun onDestroyView() {
        // Lets the adapter release its resources before the fragment's view is torn down.
        historicAdapter.onDestroyView()
        super.onDestroyView()
    }

    companion object {
        /**
         * Log tag used by every error log in this fragment.
         */
        val TAG = HistoricFragment::class.java.getSimpleName()
    }
}
