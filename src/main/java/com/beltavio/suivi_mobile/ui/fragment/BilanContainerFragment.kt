/*
 * Shows one section of a bilan as a scrolling list of sub-competence objectives. The section
 * number comes from the fragment arguments and selects the list that BilanViewModel returns, which
 * is handed to a BilanAdapter. The view model's detailSeance LiveData then supplies the notes per
 * objective, and edits flow back through the adapter's saveNote callback into the view model.
 * onCreateView must run first because it stores the host activity that onActivityCreated uses to
 * obtain view models.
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
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanDetailSeanceObjectif
import com.beltavio.suivi_mobile.ui.activity.ExpertActivity
import com.beltavio.suivi_mobile.ui.adapter.BilanAdapter
import com.beltavio.suivi_mobile.ui.viewmodel.BilanViewModel
import com.beltavio.suivi_mobile.ui.viewmodel.ExpertViewModel

class BilanContainerFragment : Fragment() {

    /**
     * Assigned in onCreateView by casting the host; any host other than ExpertActivity makes that
     * cast throw ClassCastException.
     */
    private lateinit var parentActivity: ExpertActivity


    private lateinit var expertViewModel: ExpertViewModel
    /**
     * Obtained with the parent BilanFragment as owner, so every container fragment under the same
     * parent receives the same instance.
     */
    private lateinit var bilanViewModel : BilanViewModel


    private lateinit var bilanAdapter: BilanAdapter
    private lateinit var layoutManager: LinearLayoutManager

    companion object {
        /**
         * Bundle key written by newInstance and read back in onActivityCreated.
         */
        private var ARG_SECTION_NUMBER = "section_number"
        private val TAG = BilanContainerFragment::class.java.simpleName

        /**
         * Stores the section in the arguments Bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(sectionNumber: Int): BilanContainerFragment {
            val fragment =
                BilanContainerFragment()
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

        parentActivity = (activity as ExpertActivity)
        hideSystemUI(parentActivity)
        return inflater.inflate(R.layout.fragment_bilan_container, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row on return to the foreground; bilanAdapter is already assigned because
        // onActivityCreated runs before onResume.
        bilanAdapter.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        expertViewModel = ViewModelProvider(parentActivity).get(ExpertViewModel::class.java)
        // The cast throws if this fragment is nested under anything other than a BilanFragment.
        bilanViewModel =
            ViewModelProvider(parentFragment as BilanFragment).get(BilanViewModel::class.java)

        bilanAdapter = BilanAdapter(parentActivity)
        layoutManager = LinearLayoutManager(activity?.applicationContext)

        (requireView().findViewById<RecyclerView>(R.id.ui_competencesBilanRecycler)).run {
            layoutManager = this@BilanContainerFragment.layoutManager
        }
        (requireView().findViewById<RecyclerView>(R.id.ui_competencesBilanRecycler)).run {
            adapter = bilanAdapter
        }

        // Missing arguments fall back to section 1; newInstance(3) requests the list for section
        // 3.
        val listSST = bilanViewModel.getListBilanSousCompeteneceObjectifs(arguments?.getInt(ARG_SECTION_NUMBER) ?: 1)

        bilanAdapter.setListSousCompetenceObjectifs(listSST)

        // Bound to the view lifecycle so updates stop with the view; a null value is skipped and
        // the adapter keeps its previous notes.
        bilanViewModel.detailSeance.observe(viewLifecycleOwner, object : Observer<BilanDetailSeanceObjectif?> {
            override fun onChanged(bilanDetailObjectifSeance: BilanDetailSeanceObjectif?) {
                bilanDetailObjectifSeance?.let {
                    bilanAdapter.setMapObjectifIdNote(it.listBilanObjectifSeance)
                }
            }
        })

        // Function reference, so a note entered in a row is saved by the view model.
        bilanAdapter.saveNote = bilanViewModel::saveNote

    }

    override fun onDestroy() {
        // Lets the adapter release what it holds before the fragment goes away.
        bilanAdapter.onDestroyView()
        super.onDestroy()
    }

}
