/*
 * Shows a searchable, filterable list of EleveMinimal entries in a RecyclerView and starts their
 * synchronisation through SynchEleveService. ListeEleveViewModel and the service publish LiveData
 * that this activity observes; each observer updates the adapter or the sync status widgets. The
 * search text, the expert checkbox and the category spinner all end in a call to the adapter's
 * filter. Synchronisation starts from the sync button, or by itself when a list arrives, nothing
 * is running and hasToSynchroOneByDay reports it is due. Tapping a student goes through
 * requestEleve, which either syncs that student and then opens ExpertActivity, opens
 * BasicActivity, or shows a message.
 */
package com.beltavio.suivi_mobile.ui.activity

import android.Manifest
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigApp
import com.beltavio.suivi_mobile.core.config.ConfigPermission
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.convertDateLocale
import com.beltavio.suivi_mobile.core.extention.setupUI
import com.beltavio.suivi_mobile.core.hasToSynchroOneByDay
import com.beltavio.suivi_mobile.core.interfaces.ISpinner
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CategoriePermisEleve
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.EleveMinimal
import com.beltavio.suivi_mobile.data.network.DataDialogNetwork
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import com.beltavio.suivi_mobile.data.services.SynchEleveService
import com.beltavio.suivi_mobile.data.services.updateSynobjectifNiveauWhenNetworkNotAvailable
import com.beltavio.suivi_mobile.ui.adapter.ListeEleveAdapter
import com.beltavio.suivi_mobile.ui.dialog.implementation.MessageInfoDialog
import com.beltavio.suivi_mobile.ui.viewmodel.ListeEleveViewModel
import kotlinx.android.synthetic.main.activity_liste_eleve.*

class ListeEleveActivity : ActivityWithDialog(), ISpinner {

    // Tag for Log calls and for showing MessageInfoDialog in the fragment manager.
    companion object {
        val TAG: String = ListeEleveActivity::class.java.simpleName
    }

    private lateinit var listeEleveViewModel: ListeEleveViewModel
    private lateinit var searchView: SearchView
    // Built on first access with the activity as its context; internal so code in the same module
    // can read it.
    internal val listeEleveAdapter by lazy {
        ListeEleveAdapter(
            this
        )
    }

    // initUi runs before initViewModel. Its listeners only read the lateinit view model when the
    // user acts, and by then initViewModel has assigned it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_liste_eleve)

        ui_listeEleveActivity.setupUI { clearFocus() }

        initUi()

        initViewModel()
    }

    // Observers are tied to this activity's lifecycle, so they stop at destroy. initListEleve is
    // called only after every observer is attached, so the load's results reach them.
    override fun initViewModel() {
        listeEleveViewModel = ViewModelProvider(this).get(ListeEleveViewModel::class.java)
        listeEleveViewModel.queryFilter.observe(this, androidx.lifecycle.Observer {
            onObserveQueryFilter(it)
        })

        listeEleveViewModel.isFilterExpert.observe(this, androidx.lifecycle.Observer {
            onObserveIsFilterExpert(it)
        })

        listeEleveViewModel.listeEleveMinimal.observe(this, androidx.lifecycle.Observer {
            onObserveListeEleveMinimal(it)
        })

        listeEleveViewModel.dialogNetworkData.observe(this, androidx.lifecycle.Observer {
            onObserveDialogNetworkData(it)
        })

        listeEleveViewModel.listCategoriePermisEnable.observe(this, androidx.lifecycle.Observer {
            onObserveListCategoriePermisEnable(it)
        })

        listeEleveViewModel.autoecole.observe(this, androidx.lifecycle.Observer {
            onObserveAutoecole(it)
        })

        // These four observers follow state kept by SynchEleveService rather than by the view
        // model, so the status shown reflects a sync already running when the screen opens.
        SynchEleveService.hasSeanceToSaveDist.observe(this, androidx.lifecycle.Observer {
            onObserveHasSeanceToSaveDist(it)
        })

        SynchEleveService.textSync.observe(this, androidx.lifecycle.Observer {
            onObserveTextSynch(it)
        })

        SynchEleveService.currentState.observe(this, androidx.lifecycle.Observer {
            onObserveCurrentStateSynch(it)
        })

        SynchEleveService.isSynchError.observe(this, androidx.lifecycle.Observer {
            onObserveIsSynchError(it)
        })

        SynchEleveService.currentEleveSynchResponse.observe(this, androidx.lifecycle.Observer {
            onObserveCurrentEleveSynchResponse(it)
        })

        // Starts loading the students; the result comes back through the listeEleveMinimal
        // observer.
        listeEleveViewModel.initListEleve()
    }


    override fun initUi() {

        setSupportActionBar(ui_toolbarListeEleve)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The box starts from the stored preference. A click only writes the view model value;
        // onObserveIsFilterExpert then saves it and filters again.
        ui_checkBoxFilterListeEleve.apply {
            isChecked = ConfigSharePreference.isFilterExpert
            setOnClickListener {
                listeEleveViewModel.isFilterExpert.value =
                    (it as AppCompatCheckBox).isChecked
            }
        }

        ui_recyclerListeEleve.run {
            adapter = listeEleveAdapter
            layoutManager = LinearLayoutManager(this@ListeEleveActivity)
        }

        // With no network, any open dialog is dismissed and replaced by an info dialog. Otherwise
        // the ids and avatars of the students that have a permit in expert mode are sent to the
        // service.
        ui_syncButtonListeEleve.setOnClickListener {
            if (!ConfigApp.isNetworkAvailable()) {
                if (dialog != null) {
                    dismissDialog()
                }
                dialog = MessageInfoDialog.newInstance(
                    "Pas de connexion, la synchronisation est impossible.",
                    this::dismissDialog
                )
                (dialog as MessageInfoDialog).show(supportFragmentManager, TAG)
            } else {
                // A null list becomes empty, so startSynch then gets an empty list. Example: of
                // three students, if one passes hasPemisInExpert, one Pair is sent.
                val lisToSynch = (listeEleveViewModel.listeEleveMinimal.value ?: arrayListOf())
                    .filter { it.hasPemisInExpert() }
                    .map { Pair(it.id, it.avatar) }
                SynchEleveService.startSynch(lisToSynch)
            }
        }
    }

    // Uses searchView, which is only assigned in onCreateOptionsMenu.
    override fun clearFocus() {
        searchView.clearFocus()
    }

    // After the default back handling, clears the selected student, the current session and the
    // driving school number in the preferences.
    override fun onBackPressed() {
        super.onBackPressed()
        ConfigSharePreference.idEleve = -1
        ConfigSharePreference.idCurrentSeance = -1
        ConfigSharePreference.numAutoecole = null
    }

    // Inflates the toolbar menu and connects the search item's SearchView to the query filter.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.liste_eleve_activity_toolbar, menu)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView = menu.findItem(R.id.menu_liste_eleve_toolbar_action_search).actionView
                as SearchView

        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // Int.MAX_VALUE lifts the width limit, so the expanded field can use the whole toolbar.
        searchView.maxWidth = Int.MAX_VALUE

        // Both callbacks store the query in the view model and filter the adapter directly. A
        // submit also drops focus so the keyboard closes.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                listeEleveViewModel.queryFilter.value = query
                listeEleveAdapter.filter.filter(query)
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(query: String): Boolean {
                listeEleveViewModel.queryFilter.value = query
                listeEleveAdapter.filter.filter(query)
                return true
            }
        })

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The search item is consumed here because its action view handles the input itself.
            R.id.menu_liste_eleve_toolbar_action_search -> return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Code 1 is the one used by resquestCameraPermission. An empty grantResults, as when the
        // request is cancelled, leaves the flag false.
        when (requestCode) {
            1 -> {
                ConfigPermission.isCameraPermssionGarantie =
                    (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            }
        }
    }

    // The camera flag is read again on each return, because permission may have changed while the
    // activity was away.
    override fun onResume() {
        super.onResume()

        ConfigPermission.isCameraPermssionGarantie = ContextCompat.checkSelfPermission(
            this, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        resquestCameraPermission()

        // Coming back here always clears the student and session ids. The callback then redraws
        // the list with the current query once the unfinished-session state has been applied.
        ConfigSharePreference.idEleve = -1
        ConfigSharePreference.idCurrentSeance = -1
        listeEleveViewModel.setEleveHasNotFinaliseSeance {
            listeEleveAdapter.setListeEleve(
                listeEleveViewModel.listeEleveMinimal.value ?: arrayListOf(),
                listeEleveViewModel.queryFilter.value
            )
        }
        // à chaque fois qu'on rerevient sur cette page on réinitialise la seance
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    // Asks only when CAMERA is not granted; the answer arrives in onRequestPermissionsResult.
    private fun resquestCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.CAMERA),
                1
            )
        }
    }

    // The request above is asynchronous, so this check uses the flag as it was before the dialog
    // answers. A first tap while permission is missing therefore shows the toast.
    fun requestEleve(eleveMinimal: EleveMinimal) {
        resquestCameraPermission()
        if (ConfigPermission.isCameraPermssionGarantie) {
            // Comparing with true treats a missing category key the same as false.
            if (eleveMinimal.mapCategorieIsExpert[ConfigSharePreference.categoriePermis] == true) {
                ConfigSharePreference.currentPermis =
                    eleveMinimal.getCurrentPermisIdExpert(ConfigSharePreference.categoriePermis)
                // Online, the START state is shown at once for this student before the service
                // syncs only that student. Offline, the view model and the service mark the work
                // locally instead.
                if (ConfigApp.isNetworkAvailable()) {
                    Log.e(TAG, "requestEleve")
                    onObserveCurrentEleveSynchResponse(
                        Triple(
                            eleveMinimal.id,
                            SynchEleveService.STATE_ONE_ELEVE.START,
                            null
                        )
                    )
                    SynchEleveService.syncParticularEleve(eleveMinimal.id)
                } else {
                    listeEleveViewModel.updateToFinalize()
                    SynchEleveService.updateSynobjectifNiveauWhenNetworkNotAvailable(eleveMinimal.id)
                }
            } else if (ConfigSharePreference.categoriePermis == 1) {
                ConfigSharePreference.idEleve = eleveMinimal.id
                startActivity(Intent(this, BasicActivity::class.java), null)
            } else {
                displayMessageEssaiNotModifiable()
            }
        } else {
            Toast.makeText(this, R.string.need_camera_permission, Toast.LENGTH_LONG).show()
        }
    }

    // Dismisses any open dialog first, so only one MessageInfoDialog is kept in the dialog field.
    private fun displayMessageEssaiNotModifiable() {
        if (dialog != null) {
            dismissDialog()
        }
        val message = resources.getString(R.string.dialog_permis_not_auto)

        dialog = MessageInfoDialog.newInstance(
            message,
            this::dismissDialog
        )
        (dialog as MessageInfoDialog).show(supportFragmentManager, TAG)
    }

    // A null state is ignored. Every RUN_ state shows the progress bar, disables the sync button,
    // hides the error image and removes the button icon. STOP undoes this and shows the last sync
    // date.
    private fun onObserveCurrentStateSynch(it: SynchEleveService.STATE?) {
        it?.let {
            when (it) {
                SynchEleveService.STATE.RUN_DESSIN,
                SynchEleveService.STATE.RUN_SYNCH,
                SynchEleveService.STATE.RUN_SYNCH_PARAM,
                SynchEleveService.STATE.RUN_SAVE,
                SynchEleveService.STATE.RUN_TOKEN -> {
                    ui_contentLoadingProgressBarListeEleve?.run {
                        show()
                        ui_syncButtonListeEleve.isEnabled = false
                        ui_imageCheckListeEleve.visibility = View.GONE
                        ui_syncButtonListeEleve.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                    }
                }
                SynchEleveService.STATE.STOP -> {
                    ui_contentLoadingProgressBarListeEleve?.run {
                        hide()
                        ui_syncButtonListeEleve.isEnabled = true
                        // The date is parsed with the pattern yyyy-MM-dd kk:mm:ss and shown as
                        // dd/MM kk:mm. kk is the 1 to 24 hour field. A null date is passed as an
                        // empty string.
                        ui_infoSynchroEleveListeEleve.text =
                            convertDateLocale(SynchEleveService.dateDerniereSynchro.value ?: "",
                                    "yyyy-MM-dd kk:mm:ss",
                                    "dd/MM kk:mm"
                                )

                        ui_syncButtonListeEleve.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            R.drawable.ic_baseline_autorenew_24px,
                            0,
                            0,
                            0
                        )
                    }
                }
            }
        }
    }

    // A null text leaves the label as it is.
    private fun onObserveTextSynch(it: String?) {
        it?.run {
            ui_infoSynchroEleveListeEleve?.text = this
        }
    }

    // The error image is shown when the service reports a sync error; null changes nothing.
    private fun onObserveIsSynchError(it: Boolean?) {
        it?.run {
            ui_imageCheckListeEleve?.visibility = if (this) View.VISIBLE else View.GONE
        }
    }

    // The Triple holds a student id, that student's sync state and an optional response. The view
    // model decides which dialog to show and calls back to open ExpertActivity; the callback's id
    // is not read.
    private fun onObserveCurrentEleveSynchResponse(
        it: Triple<Int, SynchEleveService.STATE_ONE_ELEVE, ResponseRequest<MyResponse>?>?
    ) {
        it?.let {
            listeEleveViewModel.setDialogToEleveStat(it) { id ->
                val intent = Intent(this, ExpertActivity::class.java)
                startActivity(intent, null)
            }
        }
    }

    // The adapter gets the list at once and again in the callback once the unfinished-session
    // state is known.
    private fun onObserveListeEleveMinimal(it: List<EleveMinimal>?) {
        it?.let { listeEleve ->
            listeEleveViewModel.setEleveHasNotFinaliseSeance {
                listeEleveAdapter.setListeEleve(listeEleve, listeEleveViewModel.queryFilter.value)
            }
            listeEleveAdapter.setListeEleve(listeEleve, listeEleveViewModel.queryFilter.value)

            // si la synchro n'est pas en cours
            if (SynchEleveService.currentState.value !in listOf(
                    SynchEleveService.STATE.RUN_TOKEN,
                    SynchEleveService.STATE.RUN_SAVE,
                    SynchEleveService.STATE.RUN_SYNCH_PARAM,
                    SynchEleveService.STATE.RUN_SYNCH,
                    SynchEleveService.STATE.RUN_DESSIN
                )
            ) {
                // A null currentState is not in the running list, so auto sync can start before
                // the service has ever run. isFirstSync is set whenever a sync is due, even when
                // offline or when the list is empty.
                val hasToSynchro =
                    hasToSynchroOneByDay(
                        SynchEleveService.dateDerniereSynchro.value ?: "",
                        "yyyy-MM-dd kk:mm:ss"
                    )
                if (hasToSynchro) {
                    ConfigSharePreference.isFirstSync = true
                }

                // on la lance si il y a besoin
                if (ConfigApp.isNetworkAvailable()
                    && hasToSynchro && listeEleve.isNotEmpty()
                ) {
                    SynchEleveService.startSynch(
                        listeEleve
                            .filter { it.hasPemisInExpert() }
                            .map { Pair(it.id, it.avatar) }
                    )
                }
            }
        }
    }

    // Shows or dismisses the request dialog on the UI thread, according to isShow.
    private fun onObserveDialogNetworkData(it: DataDialogNetwork?) {
        it?.run {
            if (!isShow)
                runOnUiThread { dismissRequestDialog() }
            else
                runOnUiThread { showRequestDialog(it) }
        }
    }

    // Gives the categories to the adapter and the spinner, then selects the stored category.
    private fun onObserveListCategoriePermisEnable(it: List<CategoriePermisEleve>?) {
        it?.run {
            forEach {
                it.toString()
            }
            listeEleveAdapter.setListCategoriePermisEleve(it)
            addResourcesToSpinnerCategoriePermis(
                this@ListeEleveActivity,
                ui_spinnerListeEleve,
                R.layout.item_spiner,
                it
            )

            // indexOfFirst returns -1 when the stored category is not in the list.
            val index =
                it
                    .indexOfFirst { categoriePermisEleve -> categoriePermisEleve.id == ConfigSharePreference.categoriePermis }

            ui_spinnerListeEleve.setSelection(index)
            // The listener is attached after setSelection. Each selection stores the category id
            // and filters again with the current query.
            ui_spinnerListeEleve.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        val selectedItem =
                            ui_spinnerListeEleve.selectedItem as CategoriePermisEleve
                        ConfigSharePreference.categoriePermis = selectedItem.id
                        listeEleveAdapter.filter.filter(listeEleveViewModel.queryFilter.value)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {
                    }
                }
        }
    }

    // Shows the school's last sync date in the same format as STOP. The check image is hidden only
    // when isPartielSynchro is exactly false; true or null shows it.
    private fun onObserveAutoecole(it: Autoecole?) {
        it?.run {
            ui_infoSynchroEleveListeEleve?.text =
                convertDateLocale(dateDerniereSynchro ?: "",
                        "yyyy-MM-dd kk:mm:ss",
                        "dd/MM kk:mm"
                    )
            if (isPartielSynchro != true && isPartielSynchro != null) {
                ui_imageCheckListeEleve.visibility = View.GONE
            } else {
                ui_imageCheckListeEleve.visibility = View.VISIBLE
            }
        }

    }

    // Shows the session image while the service reports sessions still to save remotely.
    private fun onObserveHasSeanceToSaveDist(it: Boolean?) {
        it?.run {
            ui_imageCheckSeanceListeEleve?.visibility = if (this) View.VISIBLE else View.GONE
        }
    }

    // Runs a second time after each search callback, because those callbacks also set queryFilter.
    private fun onObserveQueryFilter(it: String?) {
        it?.run { listeEleveAdapter.filter.filter(this) }
    }

    // Saves the checkbox state to preferences and filters again with the stored query.
    private fun onObserveIsFilterExpert(it: Boolean?) {
        it?.run {
            ConfigSharePreference.isFilterExpert = this
            listeEleveAdapter.filter.filter(listeEleveViewModel.queryFilter.value)
        }
    }
}
