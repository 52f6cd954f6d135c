/*
 * Runs the whole data sync for a list of pupils as a singleton coroutine scope and reports
 * progress through LiveData fields. `startSynch` goes through fixed steps, each waiting for the
 * one before: refresh the token, replace the app settings, upload the avatars, then download each
 * pupil's data and save it in a database transaction. Downloads and saves are handed from one
 * coroutine to another through a channel. Shared atomic counters feed the progress text.
 * `syncParticularEleve` syncs one pupil and publishes each step in `currentEleveSynchResponse`.
 * `onStopSynch` cancels all running work and resets every counter and LiveData field.
 */
package com.beltavio.suivi_mobile.data.services

import androidx.lifecycle.MutableLiveData
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.GetEleveStatRequest
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The scope's job is a SupervisorJob, so a child that fails does not cancel its siblings or the
 * scope, and new launches keep working after `cancelChildren`.
 */
object SynchEleveService : CoroutineScope {
    /**
     * States published for a single pupil's sync; in this object only START, STOP and ERROR are
     * assigned.
     */
    enum class STATE_ONE_ELEVE {
        START,
        RUNNED_PARAMETRAGE,
        RUNNED_SESSIONS,
        RUNNED_SKILLS,
        RUNNED_SMARTMOOV,
        ERROR,
        STOP
    }

    /**
     * Phases of the full sync; `updateCurrentState` derives the initial `textSync` for each phase.
     */
    enum class STATE {
        RUN_TOKEN,
        RUN_SAVE,
        RUN_SYNCH_PARAM,
        RUN_SYNCH,
        RUN_DESSIN,
        STOP
    }

    private val TAG = SynchEleveService::class.simpleName
    private var coroutineJob: Job = SupervisorJob()
    /**
     * Every `launch` or `async` without its own dispatcher runs on Default, under `coroutineJob`.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + coroutineJob
    /**
     * Plain Int, written only by `updateNbEleveTotal` and `onStopSynch`.
     */
    private var _countNbTotal = 0
    /**
     * The counters are atomic because concurrent coroutines increment them.
     */
    private var _countNbDL: AtomicInteger = AtomicInteger(0)
    private var _countNbSave: AtomicInteger = AtomicInteger(0)
    private var _countNbDessin: AtomicInteger = AtomicInteger(0)
    private const val PARAMETRAGE_INIT = "Paramétrage..."
    private const val REFRESH_TOKEN_INIT = "Vérification..."
    private const val NB_ELEVE_INIT = "0 / 0 téléchargements\n0 / 0 enregistrements"
    private const val SEND_SEANCE_INIT = "Envoie..."

    /**
     * Two-line progress text, for example "3 / 10 téléchargements\n1 / 10 enregistrements".
     */
    var textSync: MutableLiveData<String> = MutableLiveData(NB_ELEVE_INIT)
        private set

    private val repository: SynchEleveRepository by lazy { SynchEleveRepository() }
    @Volatile
    var isSynchError: MutableLiveData<Boolean> = MutableLiveData(false)
        private set
    @Volatile
    var currentState: MutableLiveData<STATE> = MutableLiveData(STATE.STOP)
        private set
    @Volatile
    var dateDerniereSynchro: MutableLiveData<String> = MutableLiveData("")
        private set
    @Volatile
    var hasSeanceToSaveDist: MutableLiveData<Boolean> = MutableLiveData(false)
        private set
    @Volatile
    private var idEleveToSyn: Int? = null
    /**
     * Holds the pupil id, its current state and the last response; null when no single-pupil sync
     * has been published or after `onStopSynch`.
     */
    @Volatile
    var currentEleveSynchResponse:
            MutableLiveData<Triple<Int, STATE_ONE_ELEVE, ResponseRequest<MyResponse>>?> =
        MutableLiveData(null)
        private set

    /**
     * Runs on Main because LiveData.value may only be assigned on the main thread.
     */
    suspend fun initHasSeanceToSaveDist() = withContext(Dispatchers.Main) {
        val hasSeance = AppDatabase.getDatabase(App.globalContext)
            .seanceDao()
            .isSeanceToSyncExist()
        hasSeanceToSaveDist.value = hasSeance
    }

    suspend fun initDateDerniereSynch() = withContext(Dispatchers.Main){
        dateDerniereSynchro.value =  AppSettings.getDateLastSynchFormate()

    }

    /**
     * Requests the full sync with `true` as its second argument, and writes objectives and levels
     * only when the response is connected, OK and has a body; otherwise nothing is stored.
     */
    fun updateSynobjectifNiveauWhenNetworkNotAvailable(eleveId: Int) = launch(Dispatchers.Default) {
        val response = SynchEleveRequest.getRequestAllSynch(eleveId, true)
        val myResponse = response.myResponse
        if (response.isConnected && response.isOK && myResponse != null) {
            AppDatabase.getDatabase(App.globalContext).savedAxeDao()
                .synchOjectifNiveauFromDTO(myResponse.listAxe, myResponse.eleveId)
        }
    }

    /**
     * The start time is stored before any request, so the displayed last-sync date is the moment
     * the run began. Any step that fails posts the error and stops the chain without running the
     * later steps.
     */
    fun startSynch(listIdEleveAvatar: List<Pair<Int, String>>) = launch(Dispatchers.Default) {
        val startDateSynch = System.currentTimeMillis().toString()
        val startDateSynchLong = startDateSynch.toLong()
        AppSettings.setLong(ApiManager.SETTINGS_KEY_DATE_DERNIERE_SYNCH, startDateSynchLong)
        _countNbDL.set(0)
        _countNbSave.set(0)
        _countNbDessin.set(0)
        isSynchError.postValue(false)
        updateCurrentState(STATE.RUN_TOKEN)
        val isTokenRefresh = refreshTokenAsync().await()
        if (isTokenRefresh) {
            updateCurrentState(STATE.RUN_SYNCH_PARAM)
            val isSynchParam = syncParametrageSynoptique()
            if (isSynchParam) {
                updateCurrentState(STATE.RUN_SAVE)
                // `join` waits for the avatar uploads and their child coroutines to finish before
                // the pupil phase starts.
                launch { syncListDessinWithChannel(listAvatar = listIdEleveAvatar) }.join()
                updateNbDessinSync()

                updateCurrentState(STATE.RUN_SYNCH)
                // `join` waits until every pupil is downloaded and the channel consumer has saved
                // them all. Only then are the state set to STOP and the date published.
                launch { syncListEleveWithChannel(listEleveId = listIdEleveAvatar.map { it.first }) }.join()
                updateCurrentState(STATE.STOP)
                updateDateDerniereSynch(startDateSynch, false)
            } else {
                isSynchError.postValue(true)
                updateIsSynchError()
            }
        } else {
            isSynchError.postValue(true)
            updateIsSynchError()
        }
    }

    /**
     * Does nothing when the shared `dataAvatarWithTime` holder is null; otherwise uploads that
     * holder's avatar for the pupil.
     */
    private fun setDessin(idEleve: Int) = launch(Dispatchers.Default) {
        DataAvatarWithTime.dataAvatarWithTime?.apply {
            setAvatar(idEleve, avatar)
        }
    }

    private fun setAvatar(idEleve: Int, avatar: String) =
        launch(Dispatchers.Default) {
            // Only a 200 result increments the drawing counter; null, 599 and other codes are
            // ignored.
            when (requestPostAvatar(idEleve, avatar)) {
                200 -> {
                    updateNbDessinSync()
                }
            }
        }

    /**
     * Returns the HTTP code only when `isExceptionOk()` is true and the body is non-null. It
     * returns null otherwise, and 599 when an exception is thrown. For example, an OK request with
     * an empty body gives null.
     */
    private suspend fun requestPostAvatar(idEleve: Int, avatar: String) =
        withContext(Dispatchers.Default) {
            try {
                val request = DessinSynchEleveRequest.getResponse(idEleve, avatar)
                if (request.isExceptionOk() == true) {
                    request.myResponse?.also {
                        return@withContext request.code
                    }
                }
                return@withContext null
            } catch (e: Exception) {
                return@withContext 599
            }
        }

    private fun refreshTokenAsync() = async(Dispatchers.Default) {
        val refreshTokenResponse = refreshTokenRequest()
        var isTokenRefresh = false
        refreshTokenResponse.myResponse?.also {
            // The token counts as refreshed if the server reports a sign-in or returns an access
            // token; only then is it saved. A null body leaves the result false.
            isTokenRefresh = (it.signIn == true) || (it.tokenAccess != null)
            if (isTokenRefresh) {
                AppSettings.saveNewToken(it)
            }
        }
        return@async isTokenRefresh
    }

    /**
     * Runs on Main so the catch block can assign `currentEleveSynchResponse.value` directly. Any
     * exception is published as ERROR with an empty ResponseRequest(0, null, null), and
     * `idEleveToSyn` is cleared in both cases.
     */
    fun syncParticularEleve(eleveId: Int) = launch(Dispatchers.Main) {
        this@SynchEleveService.idEleveToSyn = eleveId
        try {
            syncCurrentEleve(eleveId)
        } catch (e: java.lang.Exception) {
            currentEleveSynchResponse.value =
                Triple(eleveId, STATE_ONE_ELEVE.ERROR, ResponseRequest(0, null, null))
        }
        idEleveToSyn = null
    }

    /**
     * Runs on IO and pairs the id with its response, so the channel consumer knows which pupil
     * each response belongs to.
     */
    private fun getEleveNetworkAsync(eleveId: Int) = async(Dispatchers.IO) {
        Pair(
            eleveId,
            GetEleveStatRequest.getRequest(eleveId)
        )
    }

    private suspend fun updateResponseCurrentEleveId(
        idEleve: Int,
        state: STATE_ONE_ELEVE,
        response: ResponseRequest<MyResponse>
    ) =
        withContext(Dispatchers.Main) {
            // `withContext(Dispatchers.Main)` above is needed because `.value` must be set on the
            // main thread.
            currentEleveSynchResponse.value = Triple(idEleve, state, response)
        }

    private suspend fun syncCurrentEleve(eleveId: Int) =
        withContext(Dispatchers.Default) {
            val getEleveStatRequest = getEleveNetworkAsync(eleveId)
            val getEleveStatResult = getEleveStatRequest.await().second
            // START is published with the response that has already been fetched, so observers see
            // it before the save.
            updateResponseCurrentEleveId(eleveId, STATE_ONE_ELEVE.START, getEleveStatResult)
            if (getEleveStatResult.isExceptionOk() == true) {
                // The data is saved whenever no exception is flagged, even when the code is not
                // 200.
                setSaveEleveInDB(eleveId, getEleveStatResult)
            }
            // STOP only when there was no exception and the code is 200. For example, code 404
            // with `isExceptionOk()` true is saved but reported as ERROR.
            val statut = when {
                getEleveStatResult.isExceptionOk() != true -> STATE_ONE_ELEVE.ERROR
                getEleveStatResult.code == 200 -> STATE_ONE_ELEVE.STOP
                else -> STATE_ONE_ELEVE.ERROR
            }
            updateResponseCurrentEleveId(eleveId, statut, getEleveStatResult)
        }

    private suspend fun setSaveEleveInDB(eleveId: Int, response: ResponseRequest<MyResponse>) =
        withContext(Dispatchers.Default) {
            // All writes for one pupil share one transaction, so an exception in any DAO call
            // rolls back the others for that pupil.
            AppDatabase.getDatabase(App.globalContext).runInTransaction {
                val statDAO = AppDatabase.getDatabase(App.globalContext).statDAO()
                val sessionDAO = AppDatabase.getDatabase(App.globalContext).sessionDAO()
                val skillDAO = AppDatabase.getDatabase(App.globalContext).skillSaveDao()
                val savedAxeDao = AppDatabase.getDatabase(App.globalContext).savedAxeDao()
                val servicePersoDAO =
                    AppDatabase.getDatabase(App.globalContext).servicePersoSaveDao()
                val indicationListeDAO = AppDatabase.getDatabase(App.globalContext).indicationList()
                val appelDAO = AppDatabase.getDatabase(App.globalContext).appelDao()

                statDAO.updateOrInsertStatPerso(response, eleveIdParam = eleveId)
                savedAxeDao.setListObjectifNiveauSaved(response, listAxePerseoID = eleveId)
                sessionDAO.deleteUpdateInsertListSessions(
                    response.listSession,
                    listSessionPersoID = eleveId
                )
                // Skills are replaced only when the settings say they should be saved for this
                // pupil.
                if (AppSettings.hasToSaveSKillsEleve(eleveId)) {
                    skillDAO.deleteUpdateInsertListSkills(
                        response.listSkill,
                        listSkillPersoID = eleveId
                    )
                }
                servicePersoDAO.updateOrInsertDateConnexion(
                    response.realActiveConnexions, dateConnPersoId = eleveId
                )
                // The indication and call lists are written only when the response contains them.
                response.listIndicationListArg?.also {
                    indicationListeDAO.deleteIndicationListFromDota(
                        it,
                        indicationPersoID = eleveId
                    )
                }
                response.listAppelArg?.also {
                    appelDAO.deleteUpdateInsertListAppel(it, appelPersoID = eleveId)
                }
                // The transaction block is not a suspend context, so `runBlocking` waits for the
                // save counter update to finish inside it.
                runBlocking {
                    updateNbEleveDlAndUpdated(false)
                }
            }
        }

    private suspend fun syncListEleveWithChannel(listEleveId: List<Int>) =
        withContext(Dispatchers.Default) {

            val request = GetEleveStatRequest.getListRequest()
            val myResponse = request.myResponse
            // The total is set before the sign-in check, so the text shows "0 / n" even if the
            // check fails.
            updateNbEleveTotal(listEleveId.size)
            // Downloads start only when the list request succeeds, reports a sign-in and returns
            // an access token.
            if (request.isExceptionOk() == true && myResponse?.signIn == true && myResponse.tokenAccess != null) {

                // The capacity equals the number of pupils, so the producer never suspends on
                // `send`.
                val result = Channel<Pair<Int, ResponseRequest<MyResponse>>>(listEleveId.size)

                // The consumer saves responses one at a time in arrival order; `setSaveEleveInDB`
                // moves the transaction to Default.
                launch(Dispatchers.Main) {
                    for ((eleveId, response) in result) {
                        setSaveEleveInDB(eleveId, response)
                    }
                }

                launch {
                    // Pupils are downloaded one after another: each `await` finishes before the
                    // next request starts. The download counter is incremented after the send.
                    listEleveId.forEach {
                        result.send(getEleveNetworkAsync(it).await())
                        updateNbEleveDlAndUpdated(true)
                    }
                    // Closing the channel ends the consumer's `for` loop once every buffered item
                    // has been saved.
                    result.close()
                }
            }
        }

    private suspend fun syncOneParametrageSynoptique(eleveId: Int) =
        withContext(Dispatchers.Default) {
            // Returns false if the fetch or the settings replacement throws, and true otherwise.
            try {
                val repApp = getEleveNetworkAsync(eleveId).await()

                AppDatabase.getDatabase(App.globalContext).runInTransaction {
                    AppDatabase.getDatabase(App.globalContext)
                        .parametrageAppDao().deleteAndInsertSettings(repApp.second)
                }
                return@withContext true
            } catch (e: Exception) {
                return@withContext false
            }
        }

    private suspend fun syncParametrageSynoptique() = withContext(Dispatchers.Default) {
        // The `true` result means the fetch and the replacement both finished without throwing; on
        // `false`, `startSynch` reports an error and stops.
        try {
            val repApp = GetAppParametrageRequest.getRequest()
            AppDatabase.getDatabase(App.globalContext).runInTransaction {
                AppDatabase.getDatabase(App.globalContext)
                    .parametrageAppDao().deleteAndInsertSettings(repApp)
            }
            return@withContext true
        } catch (e: Exception) {
            return@withContext false
        }
    }

    private suspend fun syncListDessinWithChannel(listAvatar: List<Pair<Int, String>>) =
        withContext(Dispatchers.Default) {
            // Keeps only pupils whose avatar string is not empty.
            val listAvatarToSave = listAvatar.filter { it.second != null && it.second != "" }
            // The drawing counter is incremented once here and once after each upload, whatever
            // the upload's result.
            updateNbDessinSync()

            // The capacity equals the number of avatars, so sends never suspend; a null upload
            // result is sent as 0.
            val resultInt = Channel<Int>(listAvatarToSave.size)
            launch {
                listAvatarToSave.forEach { (eleveId, avatar) ->
                    resultInt.send(requestPostAvatar(idEleve = eleveId, avatar = avatar) ?: 0)
                    updateNbDessinSync()
                }
                resultInt.close()
            }
        }

    private suspend fun getListSeanceToSync() = withContext(Dispatchers.Default) {
        AppDatabase.getDatabase(App.globalContext)
            .seanceDao()
            .getListSeanceToSync()
    }

    private suspend fun syncSeanceDist(listSeanceToSync: List<Seance>) =
        withContext(Dispatchers.Default) {

            // Sessions are sent one after another. Each DTO gets the `IdEleve` of the service
            // record found by the session's `servicePresenceId`.
            listSeanceToSync.forEach {
                repository.saveDistanceSeance(
                    it.id, seance = SaveSynchDistanceSeanceDTO(
                        it,
                        activeConnexions = AppDatabase.getDatabase(App.globalContext)
                            .servicePersoSaveDao()
                            .getServiceSaveToSynch(it.servicePresenceId).IdEleve
                    )
                )
            }
        }

    @Synchronized
    private suspend fun updateNbEleveTotal(nbTotalEleve: Int) = withContext(Dispatchers.Default) {
        _countNbTotal = nbTotalEleve
        textSync.postValue("0 / $_countNbTotal téléchargements\n0 / $_countNbTotal enregistrements")
    }

    @Synchronized
    private suspend fun updateNbEleveDlAndUpdated(isDl: Boolean) =
        withContext(Dispatchers.Default) {
            // `true` counts a download and `false` counts a save.
            if (isDl) {
                SynchEleveService._countNbDL.getAndIncrement()
            } else {
                SynchEleveService._countNbSave.getAndIncrement()
            }
            launch(Dispatchers.Main) {
                // The text is rewritten only during RUN_SYNCH, so saves from a single-pupil sync
                // do not overwrite another phase's text. It reads the counters when the Main
                // coroutine runs, not when they were incremented.
                if (SynchEleveService.currentState.value == SynchEleveService.STATE.RUN_SYNCH) {
                    textSync.value =
                        "${SynchEleveService._countNbDL} / ${SynchEleveService._countNbTotal} téléchargements\n${SynchEleveService._countNbSave} / ${SynchEleveService._countNbTotal} enregistrements"
                }
            }
        }

    @Synchronized
    private suspend fun updateNbDessinSync() = withContext(Dispatchers.Default) {
        SynchEleveService._countNbDessin.getAndIncrement()
    }

    @Synchronized
    private suspend fun updateHasSeanceToSaveDist(hasSeanceToSave: Boolean) {
        withContext(Dispatchers.Main) {
            hasSeanceToSaveDist.value = hasSeanceToSave
        }
    }

    @Synchronized
    private suspend fun updateCurrentState(state: STATE) {
        withContext(Dispatchers.Main) {
            currentState.value = state
            this@SynchEleveService.textSync.postValue(
                when (state) {
                    STATE.STOP -> NB_ELEVE_INIT
                    STATE.RUN_SYNCH -> NB_ELEVE_INIT
                    STATE.RUN_SAVE -> SEND_SEANCE_INIT
                    STATE.RUN_SYNCH_PARAM -> PARAMETRAGE_INIT
                    STATE.RUN_TOKEN -> REFRESH_TOKEN_INIT
                    STATE.RUN_DESSIN -> "${SynchEleveService._countNbDessin} dessins envoyés"
                }
            )
        }
    }

    @Synchronized
    private suspend fun updateDateDerniereSynch(derniereSynch: String, isParsial: Boolean) =
        withContext(Dispatchers.Main) {
            // A partial run (the error path) leaves the displayed date unchanged. Otherwise the
            // date is read back from the start time that `startSynch` stored.
            if (!isParsial) {
                dateDerniereSynchro.value =
                    AppSettings.getLong(ApiManager.SETTINGS_KEY_DATE_DERNIERE_SYNCH, 0)
                        .toReadableDateTime()
            }
        }

    @Synchronized
    private suspend fun updateIsSynchError() = withContext(Dispatchers.Main) {
        updateHasSeanceToSaveDist(hasSeanceToSaveDist.value == true)
        updateCurrentState(STATE.STOP)
        updateDateDerniereSynch("", true)
    }

    /**
     * Must be called on the main thread, because it assigns LiveData.value directly. It cancels
     * all running children, but the scope stays usable for the next sync.
     */
    fun onStopSynch() {
        this@SynchEleveService.coroutineContext.cancelChildren()
        this@SynchEleveService.currentState.value = STATE.STOP
        textSync.value = NB_ELEVE_INIT
        isSynchError.value = false
        hasSeanceToSaveDist.value = false
        idEleveToSyn = null
        currentEleveSynchResponse.value = null
        _countNbDL.set(0)
        _countNbSave.set(0)
        _countNbDessin.set(0)
        _countNbTotal = 0
    }


}
