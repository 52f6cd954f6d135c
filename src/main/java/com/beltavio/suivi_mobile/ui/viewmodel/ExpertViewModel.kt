/*
 * Holds a student's séance data and whiteboard drawing state for an expert screen, and routes the
 * UI's séance actions to the database through one ExpertRepository. The init block builds that
 * repository from Room DAOs and exposes its LiveData, so the UI observes the repository's data
 * directly. Creating, saving and removing séances run in viewModelScope coroutines, and the
 * display methods for the stop dialogs only proceed while currentSeance holds a value. Each
 * validate method then hands the dialog's values to a matching helper. Several methods block their
 * caller with runBlocking until background database work returns a String, Boolean or list.
 */
package com.beltavio.suivi_mobile.ui.viewmodel

import android.app.Application
import android.graphics.Paint
import android.graphics.Path
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.beltavio.suivi_mobile.R
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumExpertFragmentType
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.core.config.EnumStateWhiteBoard
import com.beltavio.suivi_mobile.core.convertDateLocale
import com.beltavio.suivi_mobile.core.durationSecondInHoursMinutes
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcDetailNoteCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ElevePermisEleveExpert
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ObjectifCompetence
import com.beltavio.suivi_mobile.data.repository.ExpertRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ExpertViewModel(application: Application) : ViewModelForDialog(application) {
    //region FIELDS
    companion object {
        /**
         * Class name used as a log tag; the `!!` makes it non-null.
         */
        val TAG = ExpertViewModel::class.java.simpleName!!
    }

    //region LiveData
    val title: MutableLiveData<String> = MutableLiveData("")
    /**
     * Shows a loading text until the séance hours are computed and posted.
     */
    val hours: MutableLiveData<String> = MutableLiveData("Chargement...")
    /**
     * Must be non-null before any of the stop dialogs below can be displayed.
     */
    val currentSeance: MutableLiveData<Seance?> = MutableLiveData(null)
    /**
     * Selects which expert fragment is shown; it starts on the history view.
     */
    val fragmentType: MutableLiveData<EnumExpertFragmentType> = MutableLiveData(EnumExpertFragmentType.HISTORIQUE)
    /**
     * Filled in by getIsExamCountLikeLecon from a background thread.
     */
    val isExamBlancCountLikeLecon: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Page index of the competence view, starting at 0.
     */
    var competenceNumPage = MutableLiveData<Int>(0)
    /**
     * Page index of the CEPC view, starting at 0.
     */
    var cepcNumPage = MutableLiveData<Int>(0)

    /**
     * Whiteboard editing state, starting on the background state.
     */
    var whiteBoardState = MutableLiveData<EnumStateWhiteBoard>(EnumStateWhiteBoard.STATE_BACKGROUND)
    /**
     * Holds a colour resource id, not a resolved colour value.
     */
    var colorWhiteBoard = MutableLiveData<Int>(R.color.color_black)
    /**
     * Stroke width of the whiteboard pen, 2 by default.
     */
    var sizeWhiteBoard = MutableLiveData<Float>(2f)
    /**
     * The background is stored as one pipe-separated string with four parts.
     */
    var backgroundWhiteBoard = MutableLiveData<String>("Libre|∅|libre|libre_thumb")
    /**
     * Each stroke keeps its own Paint, so strokes drawn earlier keep their colour and width when
     * the pen settings change.
     */
    var listDrawPath: MutableList<Pair<Path, Paint>> = mutableListOf()
    /**
     * History of strokes, each paired with an Int, for undo and redo.
     */
    var listUndoRedoDrawPath: MutableList<Pair<Int, Pair<Path, Paint>>> = mutableListOf()
    //endregion

    var nbRdvPrealable = 0
    /**
     * This counter and the one below and above are raised only by setNbRdvs, once for each séance
     * created with the matching RDV parent id.
     */
    var nbRdvPedagoTheorique = 0
    var nbRdvPedagoPratique = 0

    /**
     * Internal, so helpers in the same module can use it directly.
     */
    internal val repository: ExpertRepository

    /**
     * Taken as-is from the repository, so it updates whenever the repository's data changes.
     */
    val currentEleveExpert: LiveData<ElevePermisEleveExpert>

    //region Pour les dialogbox
    val listSeance: LiveData<List<Seance>>
    /**
     * getTitleFromSeanceTypeId reads this list's current value, so it finds no title until the
     * list has loaded.
     */
    val listSeanceType: LiveData<List<SeanceType>>
    //endregion
    //endregion

    //region INIT
    init {
        // Each DAO is taken from the Room database returned by getDatabase and passed to the
        // repository below.
        val autoecoleDao = RoomDatabaseManager.getDatabase(application, viewModelScope).autoecoleDao()
        val seanceDao = RoomDatabaseManager.getDatabase(application, viewModelScope).seanceDao()
        val eleveDao = RoomDatabaseManager.getDatabase(application, viewModelScope).eleveDao()
        val formateurDao = RoomDatabaseManager.getDatabase(application, viewModelScope).formateurDao()
        val synoptiqueObjectifNiveauDao =
            RoomDatabaseManager.getDatabase(application, viewModelScope).synoptiqueObjectifNiveauDao()
        val cepcDetailNoteDao = RoomDatabaseManager.getDatabase(application, viewModelScope).cepcDetailNoteDao()
        val cepcDetailSeanceDao = RoomDatabaseManager.getDatabase(application, viewModelScope).cepcDetailSeanceDao()
        val cepcObjectifDao = RoomDatabaseManager.getDatabase(application, viewModelScope).cepcObjectifDao()
        val cepcEliminatoireDao = RoomDatabaseManager.getDatabase(application, viewModelScope).cepcEliminatoireDao()
        val synoptiqueObjectifSeanceDao =
            RoomDatabaseManager.getDatabase(application, viewModelScope).synoptiqueObjectifSeanceDao()
        val dessinDao = RoomDatabaseManager.getDatabase(application, viewModelScope).dessinDao()
        val seanceTypeDao = RoomDatabaseManager.getDatabase(application, viewModelScope).seanceTypeDao()
        val examHorsCircuDetailSeanceDao = RoomDatabaseManager.getDatabase(application, viewModelScope).examHorsCircuDetailSeanceDao()
        val examHorsCircuEssaiDao = RoomDatabaseManager.getDatabase(application, viewModelScope).examHorsCircuEssaiDao()
        val bilanDetailSeanceDao = RoomDatabaseManager.getDatabase(application, viewModelScope).bilanDetailSeanceDao()
        val bilanObjectifDao = RoomDatabaseManager.getDatabase(application, viewModelScope).bilanObjectifDao()
        val bilanObjectifSeanceDao = RoomDatabaseManager.getDatabase(application, viewModelScope).bilanObjectifSeanceDao()
        val verifQRDao = RoomDatabaseManager.getDatabase(application, viewModelScope).verifQRDao()
        val verifSeanceDao = RoomDatabaseManager.getDatabase(application, viewModelScope).verifSeanceDao()

        // The repository takes its DAOs by position, so the argument order here must match its
        // constructor.
        repository = ExpertRepository(
            autoecoleDao,
            formateurDao,
            eleveDao,
            seanceDao,
            synoptiqueObjectifNiveauDao,
            dessinDao,
            seanceTypeDao,
            cepcDetailNoteDao,
            cepcDetailSeanceDao,
            cepcObjectifDao,
            cepcEliminatoireDao,
            synoptiqueObjectifSeanceDao,
            examHorsCircuDetailSeanceDao,
            examHorsCircuEssaiDao,
            bilanDetailSeanceDao,
            bilanObjectifDao,
            bilanObjectifSeanceDao,
            verifQRDao,
            verifSeanceDao
        )
        // These assignments give the UI the repository's own LiveData instances rather than
        // copies.
        currentEleveExpert = repository.currentEleveExpert

        listSeance = repository.listSeance
        listSeanceType = repository.listSeanceType
    }

    //endregion

    /**
     * Construit un titre à partir du type de séance, entouré du préfixe et du suffixe donnés.
     */
    fun getTitleFromSeanceTypeId(seanceTypeId: Int, prefix: String = "", sufix: String = ""): String {
        // An unknown id or a list that has not loaded yet gives an empty title.
        var titre = listSeanceType.value?.firstOrNull { it.id == seanceTypeId }?.titre ?: ""
        if (prefix.isNotEmpty()) {
            // A space goes between prefix and title; for example, prefix "fin de" with title
            // "leçon" and no suffix gives "Fin de leçon".
            titre = " $titre"
        }
        // With a suffix, a space is also put before it; capitalize only upper-cases the first
        // character of the whole string.
        return (prefix + (if (sufix.isNotEmpty()) "$titre " else titre) + sufix).capitalize()
    }

    /**
     * Reads the setting on the IO dispatcher, and postValue hands the result back to the LiveData
     * from that thread.
     */
    fun getIsExamCountLikeLecon() {
        viewModelScope.launch(Dispatchers.IO) {
            isExamBlancCountLikeLecon.postValue(repository.isExamCountLikeLecon())
        }
    }

    /**
     * Retourne le nombre de séances comptabilisées et leurs durées (en circulation / hors circulation).
     */
    fun seanceHours(listeSeance: List<Seance>?): String {
        // The count and durations are computed on the IO dispatcher because the setting is read
        // from the repository.
        val response = viewModelScope.async(Dispatchers.IO) {
            val seanceLabel = getApplication<Application>().resources.getString(R.string.seance).toLowerCase()
            val examCountLikeLecon = repository.isExamCountLikeLecon()
            // A null list gives a fixed zero summary, while an empty list falls through to the
            // count of 0.
            if (listeSeance == null) {
                "0 $seanceLabel \nDurée des cours : 0h"
            } else {
                // Every séance counts at first, and the types that must not count are subtracted
                // in the loop below.
                var nbSeance = listeSeance.size
                var dureeCirculation = 0
                var dureeHorsCirculation = 0
                for (seance in listeSeance) {
                    val parentId = seance.parentId
                    when {
                        // Off-road mock exams are never counted and add no duration.
                        EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu(parentId) -> nbSeance--
                        EnumSeanceTypeParent.isTypeParentExamBlanc(parentId) -> {
                            // Other mock exams count like lessons only when the setting allows it;
                            // otherwise they are uncounted and add no time.
                            if (examCountLikeLecon) {
                                if (EnumSeanceTypeParent.isHorsCirculation(parentId)) {
                                    dureeHorsCirculation += seance.leconDuree.toInt()
                                } else {
                                    dureeCirculation += seance.leconDuree.toInt()
                                }
                            } else {
                                nbSeance--
                            }
                        }
                        // Lessons and simulator lessons always count, and their duration goes to
                        // the in-traffic or off-road total according to the parent id.
                        EnumSeanceTypeParent.isTypeParentLecon(parentId) || EnumSeanceTypeParent.LECON_SIMU.id == parentId -> {
                            if (EnumSeanceTypeParent.isHorsCirculation(parentId)) {
                                dureeHorsCirculation += seance.leconDuree.toInt()
                            } else {
                                dureeCirculation += seance.leconDuree.toInt()
                            }
                        }
                        // AAC and CS séances are dropped from the count; any parent id not matched
                        // above still counts but adds no duration.
                        EnumSeanceTypeParent.AAC.id == parentId || EnumSeanceTypeParent.CS.id == parentId -> nbSeance--
                    }
                }
                // A total of zero shows as "0h" instead of a formatted value.
                val durees = Pair(
                    if (dureeCirculation == 0) "0h" else durationSecondInHoursMinutes(dureeCirculation),
                    if (dureeHorsCirculation != 0) durationSecondInHoursMinutes(dureeHorsCirculation) else "0h"
                )
                "${if (nbSeance > 0) nbSeance else 0} " +
                        getApplication<Application>().resources.getString(R.string.seance).toLowerCase() +
                        (if (nbSeance > 1) "s" else "") +
                        (if (ConfigSharePreference.categoriePermis == 2)
                            "\nDurée en circulation : " + durees.first + "\nDurée hors circulation : " + durees.second
                        else
                            "\nDurée des cours : " + durees.first)
            }
        }

        // Blocks the calling thread until the summary is built.
        return runBlocking {
            response.await()
        }
    }

    fun createSeance(
        dateDebut: String,
        accompagnateur: String?,
        idSeanceType: Int,
        idSeanceTypeParent: Int = -1,
        block: suspend () -> Unit
    ) {
        // The insert runs on IO, then the counters and the callback run back on the viewModelScope
        // dispatcher, after the insert has finished.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.insertNewSeance(dateDebut, accompagnateur, idSeanceType, idSeanceTypeParent)
            }
            // The default parent id of -1 leaves the counters unchanged unless it equals one of
            // the RDV ids.
            setNbRdvs(idSeanceTypeParent)
            block()
        }
    }

    fun isInSeance(listeSeance: List<Seance>?, goToFragment: ((Int) -> Unit)?) {
        // Runs on the Default dispatcher, so the goToFragment callback may be called off the main
        // thread.
        viewModelScope.launch(Dispatchers.Default) {
            // IsInSeance makes the séance not yet finalised current, sets idCurrentSeance and
            // hands the callback the menu id of the fragment to open.
            IsInSeance(this@ExpertViewModel, listeSeance, goToFragment)()
        }
    }

    //region GESTION DB
    suspend fun setNbRdvs(evalutionTypeParentId: Int) {
        // Only the three RDV parent ids change anything, and each call adds one to its counter.
        if (evalutionTypeParentId == EnumSeanceTypeParent.RDV_PREALABLE.id) {
            nbRdvPrealable += 1
        } else if (evalutionTypeParentId == EnumSeanceTypeParent.RDV_PEDAGO_THEORIQUE.id) {
            nbRdvPedagoTheorique += 1
        } else if (evalutionTypeParentId == EnumSeanceTypeParent.RDV_PEDAGO_PRATIQUE.id) {
            nbRdvPedagoPratique += 1
        }
    }

    fun removeSeance() {
        // The removal logic lives in removeSeanceCoroutine, which receives this ViewModel.
        viewModelScope.launch(Dispatchers.Default) {
            removeSeanceCoroutine(this@ExpertViewModel)
        }
    }

    fun saveCompetenceSeance(objectifCompetence: ObjectifCompetence) {
        // Saves a competence level on IO without waiting; no callback reports when it is done.
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateSynoptiqueObjectifNiveau(objectifCompetence)
        }
    }

    fun saveSeance(seance: Seance) {
        viewModelScope.launch(Dispatchers.IO) {
            // The séance row is written first; for mock exams its observation is then also copied
            // to the exam's detail record.
            repository.updateSeance(seance)
            if (EnumSeanceTypeParent.isTypeParentExamBlanc(seance.parentId)) {
                repository.updateObservationDetailSeance(seance)
            }
        }
    }

    //endregion

    //region GESTION UI

    /**
     * Déclenche l'ouverture d'une popup (dialogbox) pour demander à l'utilisateur d'arrêter l'examen.
     *
     * @param stopExamDiaog Le composant (dialogbox) à afficher
     * @param toDismiss Sera déclenché lors du clic sur le bouton négatif (ou escape)
     * Si NULL alors la dialogbox peut être supprimée en cliquant à l'extérieur.
     */
    fun displayStopExamDialog(
        stopExamDiaog: (
            titre: String,
            dateDebut: String?,
            observation: String?,
            isReussi: Boolean,
            note: Float,
            detailEliminatoire: String?,
            onValidate: (dateDebut: String, dateFin: String, observation: String, observationGeneral: String, isReussi: Boolean, note: Float, typeArret: String, idArretExamNotTerminate: Int?) -> Unit,
            onDismiss: () -> Unit
        ) -> Unit, toDismiss: (() -> Unit)?
    ) {
        // currentSeance is read on the IO thread, so a séance set just before the call may not be
        // visible yet.
        viewModelScope.launch(Dispatchers.IO) {
            if (currentSeance.value != null) {
                // Validating the dialog goes through validateStopExamDiaog on the current séance.
                showStopExamDialog(this@ExpertViewModel, stopExamDiaog, { toDismiss?.invoke() })
            }
        }
    }

    /**
     * Déclenche l'ouverture d'une popup (dialogbox) pour demander à l'utilisateur d'arrêter l'examen hors circulation.
     *
     * @param stopExamHorsCircuDiaog Le composant (dialogbox) à afficher
     * @param toDismiss Sera déclenché lors du clic sur le bouton négatif (ou escape)
     * Si NULL alors la dialogbox peut être supprimée en cliquant à l'extérieur.
     */
    fun displayStopExamHorsCircuDialog(
        stopExamHorsCircuDiaog: (
            titre: String,
            dateDebut: String,
            observation: String,
            note: String,
            onValidate: (dateDebut: String, dateFin: String, message: String, isReussi: Boolean, note: String, isChute: Boolean, isRefuse: Boolean
            ) -> Unit,
            onDismiss: () -> Unit
        ) -> Unit, toDismiss: (() -> Unit)?
    ) {
        // Does nothing when no séance is current; toDismiss is wrapped so a null value becomes a
        // no-op.
        viewModelScope.launch(Dispatchers.IO) {
            if (currentSeance.value != null) {
                displayStopExamHorsCircuDialogBody(stopExamHorsCircuDiaog, { toDismiss?.invoke() })
            }
        }
    }

    /**
     * Déclenche l'ouverture d'une popup (dialogbox) pour demander à l'utilisateur d'arrêter le bilan.
     *
     * @param stopBilanDiaog Le composant (dialogbox) à afficher
     * @param toDismiss Sera déclenché lors du clic sur le bouton négatif (ou escape)
     * Si NULL alors la dialogbox peut être supprimée en cliquant à l'extérieur.
     */
    fun displayStopBilanDialog(
        stopBilanDiaog: (
            titre: String,
            dateDebut: String,
            observation: String,
            nbHeure: String,
            onValidate: (dateDebut: String, dateFin: String, message: String,nbHeure: String
            ) -> Unit,
            onDismiss: () -> Unit
        ) -> Unit, toDismiss: (() -> Unit)?
    ) {
        // Same gate as the other stop dialogs; the bilan flow is run through
        // StopBilanDialogCoroutine.
        viewModelScope.launch(Dispatchers.IO) {
            if (currentSeance.value != null) {
                StopBilanDialogCoroutine(this@ExpertViewModel, stopBilanDiaog, { toDismiss?.invoke() }).run()
            }
        }
    }

    /**
     * Déclenche l'ouverture d'une popup (dialogbox) pour demander à l'utilisateur d'arrêter la leçon.
     *
     * @param stopLeconDialog Le composant (dialogbox) à afficher
     * @param toDismiss Sera déclenché lors du clic sur le bouton négatif (ou escape)
     * Si NULL alors la dialogbox peut être supprimée en cliquant à l'extérieur.
     */
    fun displayStopLeconDialog(
        stopLeconDialog: (
            titre: String,
            dateDebut: String,
            observation: String,
            onValidate: (dateDebut: String, dateFin: String, message: String
            ) -> Unit,
            onDismiss: () -> Unit
        ) -> Unit, toDismiss: (() -> Unit)?
    ) {
        // Same gate on currentSeance before the lesson stop dialog is built.
        viewModelScope.launch(Dispatchers.IO) {
            if (currentSeance.value != null) {
                displayStopLeconDialogBody(stopLeconDialog, { toDismiss?.invoke() })
            }
        }
    }

    /**
     * Déclenche l'ouverture d'une popup (dialogbox) pour demander à l'utilisateur d'arrêter le rdv.
     *
     * @param stopRdvDialog Le composant (dialogbox) à afficher
     * @param toDismiss Sera déclenché lors du clic sur le bouton négatif (ou escape)
     * Si NULL alors la dialogbox peut être supprimée en cliquant à l'extérieur.
     */
    fun displayStopRdvDialog(
        stopRdvDialog: (
            titre: String,
            dateDebut: String,
            typeId: Int,
            observation: String,
            accompagnateur: String,
            onValidate: (dateDebut: String, dateFin: String, message: String, accompagnateur: String
            ) -> Unit,
            onDismiss: () -> Unit
        ) -> Unit, toDismiss: (() -> Unit)?
    ) {
        // Same gate; the RDV flow object is invoked directly.
        viewModelScope.launch(Dispatchers.IO) {
            if (currentSeance.value != null) {
                StopRdvDialogCoroutine(this@ExpertViewModel, stopRdvDialog, { toDismiss?.invoke() })()
            }
        }
    }
    //endregion

    /**
     * Construit le détail des éliminatoires relevées dans la liste des compétences du CEPC.
     */
    internal suspend fun getDetailEliminatoires(cepcListDetailNoteCompetence: List<CepcDetailNoteCompetence>?): String {
        // Maps each eliminatory id to its description; a LinkedHashMap keeps the repository's
        // order.
        val mapEliminatoires = LinkedHashMap<Int, String?>()
        for (eliminatoire in repository.getListCepcEliminatoires()) {
            mapEliminatoires[eliminatoire.id] = eliminatoire.description
        }
        var detail = ""
        // A null list gives an empty string.
        if (cepcListDetailNoteCompetence != null) {
            var isFirst = true
            // Only competences that have an eliminatory id are written; all others are skipped.
            cepcListDetailNoteCompetence.forEachIndexed { index, competence ->
                if (competence.cepcEliminatoireId != null) {
                    // Entries after the first are separated by a newline, so the text never starts
                    // with a blank line.
                    val separator = if (!isFirst) {
                        "\n"
                    } else {
                        isFirst = false
                        ""
                    }
                    // Example: competence A with eliminatory 3 and a blank observation gives "A\n
                    // - <desc 3>\n", with an extra "\n" only if A is the list's last element.
                    detail = detail + separator +
                            competence.titre.toUpperCase() + "\n - " +
                            mapEliminatoires[competence.cepcEliminatoireId ?: 1] +
                            (if (competence.observationElimination.isNullOrBlank()) "" else " :\n" + competence.observationElimination) +
                            "\n" +
                            (if (index == cepcListDetailNoteCompetence.lastIndex) "\n" else "")
                }
            }
        }
        // Returns an empty string when no competence has an eliminatory id.
        return detail
    }

    fun isCepcComplete(): Boolean {
        // Blocks the calling thread until the completeness check returns.
        return runBlocking {
            IsCepcComplete(this@ExpertViewModel)()
        }
    }

    fun validateStopLeconDiaog(dateDebut: String, dateFin: String, observation: String) {
        viewModelScope.launch {
            // The dialog's values are passed on in a different parameter order, so the order must
            // be checked when either side changes.
            validateStopLeconDialog(observation, dateDebut, dateFin)
        }
    }

    fun validateStopExamDiaog(
        dateDebut: String,
        dateFin: String,
        observation: String,
        observationGeneral: String,
        isReussi: Boolean,
        note: Float,
        typeArret: String,
        idArretExamNotTerminate: Int?
    ) {
        viewModelScope.launch {
            // The parameter order changes here too; observationGeneral comes first and note comes
            // last.
            validateStopExamDiaog(observationGeneral, isReussi, typeArret, idArretExamNotTerminate, observation, dateDebut, dateFin, note)
        }
    }

    fun validateStopBilanDiaog(dateDebut: String, dateFin: String, observation: String, nbHeure: String) {
        viewModelScope.launch {
            // nbHeure is passed as the dialog's raw string, not converted.
            validateStopBilanDialog(nbHeure, observation, dateDebut, dateFin)
        }
    }

    fun validateStopExamHorsCircuDiaog(
        dateDebut: String,
        dateFin: String,
        observation: String,
        isReussi: Boolean,
        note: String,
        isChute: Boolean,
        isRefuse: Boolean
    ) {
        viewModelScope.launch {
            // note stays a String here, unlike the Float used for the in-traffic exam.
            validateStopExamHorsCircuDialog(note, isReussi, isChute, isRefuse, observation, dateDebut, dateFin)
        }
    }

    fun validateStopRdvDiaog(dateDebut: String, dateFin: String, observation: String, accompagnateur: String) {
        // Runs directly on the calling thread, unlike the other validate methods, which launch a
        // coroutine.
        validateStopRdvDialog(observation, dateDebut, dateFin, accompagnateur)
    }

    fun getListDatesDebutSeances(): List<String> {
        val listDates = mutableListOf<String>()
        // Only finalised séances are listed, in the order of listSeance; an unloaded list gives an
        // empty result.
        listSeance.value?.forEach { seance ->
            if (seance.isFinalise) {
                // The stored date is reformatted to day/month/year with hours and minutes, then
                // ":00" is appended, so the seconds always show as zero.
                listDates.add(convertDateLocale(seance.dateDebut, "yyyy-MM-dd kk:mm:ss", "dd/MM/yyyy kk:mm") + ":00")
            }
        }
        return listDates
    }

    fun getListNoteVerifQR()
        : List<Pair<Int?, VerifQR>> {
        // Loads the notes on IO, then runBlocking below makes the caller wait for them.
        val listNoteVerifQR = viewModelScope.async(Dispatchers.IO) {
            repository.getListNoteVerifQR()
        }

        return runBlocking {
            listNoteVerifQR.await()
        }
    }

    /**
     * Indique si la popup d'ajout de vérification doit être affichée (aucune vérification dans la séance en cours).
     */
    fun displayAddVerifPopup(): Boolean {
        val response = viewModelScope.async(Dispatchers.IO) {
            // True when the current séance has no verification yet; a count of zero or less shows
            // the popup.
            repository.nbVerifSeanceInCurrentSeance() <= 0
        }

        // Blocks the caller until the count query returns.
        return runBlocking {
            response.await()
        }
    }
}
