/*
 * Runs student synchronisation from a single coroutine scope and publishes progress, state and
 * per-student results through LiveData fields. startSynch hands the steps to the CoroutineScope
 * extension, while syncListEleveWithChannel fetches every student on IO through a channel drained
 * by 50 consumers. Each consumer counts the download, saves successful responses and flags an
 * error otherwise. A student id placed in idEleveToSyn is handled before each send and again after
 * all consumers finish. onStopSynch cancels every running child and resets the LiveData fields and
 * counters so the next run starts from zero.
 */
package com.beltavio.suivi_mobile.data.services

import androidx.lifecycle.MutableLiveData
import com.beltavio.suivi_mobile.core.config.EnumNetworkRequestDialog
import com.beltavio.suivi_mobile.data.network.model.MyResponse
import com.beltavio.suivi_mobile.data.network.request.GetEleveStatRequest
import com.beltavio.suivi_mobile.data.network.request.ResponseRequest
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce

object SynchEleveService : CoroutineScope {
    enum class STATE_ONE_ELEVE {
        START,
        RUNNED_PARAMETRAGE,
        RUNNED_SESSIONS,
        RUNNED_SKILLS,
        RUNNED_SMARTMOOV,
        ERROR,
        STOP
    }

    enum class STATE {
        RUN_TOKEN,
        RUN_SAVE,
        RUN_SYNCH_PARAM,
        RUN_SYNCH,
        RUN_DESSIN,
        STOP
    }

    internal val TAG = SynchEleveService::class.simpleName
    /**
     * A SupervisorJob keeps one failing child from cancelling the scope, and onStopSynch cancels
     * only children, so the object can launch new syncs afterwards.
     */
    private var coroutineJob: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + coroutineJob
    internal var _countNbTotal = 0
    /**
     * The counters are atomic because up to 50 consumers update them concurrently.
     */
    internal var _countNbDL: AtomicInteger = AtomicInteger(0)
    internal var _countNbSave: AtomicInteger = AtomicInteger(0)
    internal var _countNbDessin: AtomicInteger = AtomicInteger(0)
    private const val PARAMETRAGE_INIT = "Paramétrage..."
    private const val NB_ELEVE_INIT = "0 / 0 téléchargements\n0 / 0 enregistrements"

    var textSync: MutableLiveData<String> = MutableLiveData(NB_ELEVE_INIT)
        private set

    internal val repository: SynchEleveRepository by lazy { SynchEleveRepositoryProvider() }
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
    internal var idEleveToSyn: Int? = null
    @Volatile
    var currentEleveSynchResponse:
            MutableLiveData<Triple<Int, STATE_ONE_ELEVE, ResponseRequest<MyResponse>?>?> =
        MutableLiveData(null)
        private set

    // Étapes dans StartSynch.kt (CoroutineScope.startSynch), lancées dans le scope du service
    fun startSynch(listIdEleveAvatar: List<Pair<Int, String>>) = launch(Dispatchers.Default) {
        // The explicit this is the launched coroutine's scope, so the call goes to the
        // CoroutineScope extension and its work runs as a child of coroutineJob.
        this.startSynch(listIdEleveAvatar)
    }

    fun syncParticularEleve(eleveId: Int) = launch(Dispatchers.Main) {
        // The student id is queued by syncParticularEleve (SynchEleveServiceSyncParticularEleve.kt)
        // while a full sync runs.
        try {
            // The fully qualified name selects the package-level function rather than this member.
            com.beltavio.suivi_mobile.data.services.syncParticularEleve(eleveId)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that stopping the sync is not reported as an ERROR for
            // the student.
            throw e
        } catch (e: java.lang.Exception) {
            // An exception is reported as ERROR with an empty response.
            currentEleveSynchResponse.value =
                Triple(eleveId, STATE_ONE_ELEVE.ERROR, ResponseRequest(null, EnumNetworkRequestDialog.UNKNOW, e.message))
            idEleveToSyn = null
        }
    }

    /**
     * async starts the request as soon as it is created, so fetches proceed while consumers await
     * earlier results.
     */
    private fun getEleveNetworkAsync(eleveId: Int) = async(Dispatchers.IO) {
        Pair(
            eleveId,
            GetEleveStatRequest.getRequest(eleveId)
        )
    }

    internal suspend fun syncListEleveWithChannel(listEleveId: List<Int>) = withContext(Dispatchers.IO) {
        // Jobs des 50 consommateurs du canal
        val jobs = mutableListOf<Job>()

        updateNbEleveTotal(listEleveId.size)
        // produce uses a rendezvous channel, so each send waits for a free consumer. The ids are
        // sent in ascending order, so [7, 3, 5] is fetched as 3, 5, 7.
        val deferreds = produce {
            listEleveId.sortedBy { it }.forEach { id ->
                // Synchroniser d'abord l'élève courant s'il y en a un
                idEleveToSyn?.let { syncCurrentEleve(it) }
                send(
                    getEleveNetworkAsync(id)
                )
            }
        }
        // The 50 consumers share one channel, and each deferred is received by exactly one of
        // them.
        repeat(50) {
            jobs.add(
                launch(Dispatchers.Default) {
                    deferreds.consumeEach {
                        val resultat = it.await()
                        // The download counter is incremented for every response, whether it
                        // succeeded or failed.
                        updateNbEleveDlAndUpdated(true)
                        // Only SUCCESS_PASS responses are saved; any other type marks the sync as
                        // erroneous without stopping the other consumers.
                        when(resultat.second.type) {
                            EnumNetworkRequestDialog.SUCCESS_PASS -> {
                                setSaveEleveInDB(resultat.first, resultat.second)
                            }
                            else -> updateIsSynchError()
                        }
                    }
                }
            )
        }
        // Each consumer ends when the producer closes the channel after its last send.
        jobs.joinAll()
        jobs.clear()
        // Synchroniser l'élève courant s'il y en a un
        idEleveToSyn?.let { syncCurrentEleve(it) }
    }

    fun onStopSynch() {
        // Only the children are cancelled, so coroutineJob stays active for later launches.
        this@SynchEleveService.coroutineContext.cancelChildren()
        // Setting value requires the main thread, so onStopSynch must be called from it.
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
