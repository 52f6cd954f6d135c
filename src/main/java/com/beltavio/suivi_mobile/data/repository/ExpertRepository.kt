/*
 * Reads and writes one eleve's séances and their detail rows in the local database through DAOs,
 * keyed on ConfigSharePreference values: eleve id, formateur id, autoecole number, permis and
 * current séance id. Creating a séance first stores the Seance and sets idCurrentSeance, and only
 * then adds the CEPC, off-circuit exam or bilan detail rows keyed on that id. Deleting a séance
 * returns its drawing paths and rebuilds the eleve's objective levels from the séances that
 * remain. Objective rows keep temporary date and niveau fields next to the committed ones, which
 * updateSynoptiqueObjectifSeance copies across. The class also merges a downloaded séance with the
 * local drawings and builds the VerifQR checklist with note counts.
 */
package com.beltavio.suivi_mobile.data.repository

import android.util.Log

import androidx.lifecycle.LiveData

import com.beltavio.suivi_mobile.core.config.ConfigImage
import com.beltavio.suivi_mobile.core.config.ConfigSharePreference
import com.beltavio.suivi_mobile.core.config.EnumSeanceTypeParent
import com.beltavio.suivi_mobile.core.isFirstDateSupToSecondDate
import com.beltavio.suivi_mobile.data.bdd.dao.AutoecoleDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanObjectifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailNoteDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcEliminatoireDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.DessinDao
import com.beltavio.suivi_mobile.data.bdd.dao.EleveDao
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuEssaiDao
import com.beltavio.suivi_mobile.data.bdd.dao.FormateurDao
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceTypeDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifNiveauDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.VerifQRDao
import com.beltavio.suivi_mobile.data.bdd.dao.VerifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole
import com.beltavio.suivi_mobile.data.bdd.entity.BilanDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.CepcEliminatoire
import com.beltavio.suivi_mobile.data.bdd.entity.Dessin
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuDetailSeance
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuEssai
import com.beltavio.suivi_mobile.data.bdd.entity.Seance
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifNiveau
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR
import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanDetailSeanceObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcDetailNoteCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ElevePermisEleveExpert
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuDetailSeanceEssai
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.FormateurMinimal
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ObjectifCompetence
import com.beltavio.suivi_mobile.data.network.model.get.GetSeance

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own: every read and write goes through the injected DAOs, and the
 * ids come from ConfigSharePreference when each method runs. The three LiveData fields are the
 * exception, because they read those ids only once.
 */
class ExpertRepository(
    private val autoecoleDao: AutoecoleDao,
    private val formateurDao: FormateurDao,
    private val eleveDao: EleveDao,
    private val seanceDao: SeanceDao,
    private val synoptiqueObjectifNiveauDao: SynoptiqueObjectifNiveauDao,
    private val dessinDao: DessinDao,
    private val seanceTypeDao: SeanceTypeDao,
    private val cepcDetailNoteDao: CepcDetailNoteDao,
    private val cepcDetailSeanceDao: CepcDetailSeanceDao,
    private val cepcObjectifDao: CepcObjectifDao,
    private val cepcEliminatoireDao: CepcEliminatoireDao,
    private val synoptiqueObjectifSeanceDao: SynoptiqueObjectifSeanceDao,
    private val examHorsCircuDetailSeanceDao: ExamHorsCircuDetailSeanceDao,
    private val examHorsCircuEssaiDao: ExamHorsCircuEssaiDao,
    private val bilanDetailSeanceDao: BilanDetailSeanceDao,
    private val bilanObjectifDao: BilanObjectifDao,
    private val bilanObjectifSeanceDao: BilanObjectifSeanceDao,
    private val verifQRDao: VerifQRDao,
    private val verifSeanceDao: VerifSeanceDao
) {

    /**
     * These queries are built once, when the repository is constructed, with the eleve, permis and
     * autoecole values current at that moment. A later change in ConfigSharePreference is not seen
     * unless a new repository is created. If numAutoecole is null, the !! below throws during
     * construction.
     */
    val currentEleveExpert: LiveData<ElevePermisEleveExpert> = eleveDao.getEleve(ConfigSharePreference.idEleve)
    val listSeance: LiveData<List<Seance>> = seanceDao.getAllSeancesFromEleveId(
        ConfigSharePreference.idEleve,
        ConfigSharePreference.currentPermis
    )
    val listSeanceType: LiveData<List<SeanceType>> = seanceTypeDao.getSeanceTypeFromAutoecole(
        ConfigSharePreference.numAutoecole!!,
        ConfigSharePreference.currentPermis
    )

    /**
     * This is a non-suspending DAO call, so the caller decides which thread it runs on. It returns
     * null when the DAO finds no formateur for the stored id.
     */
    fun getFormateur(): FormateurMinimal? {
        return formateurDao.getFormateurMinimal(ConfigSharePreference.idFormateur)
    }

    /**
     * Builds a new Seance that is not finalised and not yet saved remotely, stores it, then adds
     * the detail rows its parent type needs. idSeanceTypeParent defaults to -1 when the caller
     * gives none.
     */
    suspend fun insertNewSeance(
        dateDebut: String,
        accompagnateur: String?,
        idSeanceType: Int,
        idSeanceTypeParent: Int = -1,
        smartMoovVideoId: String? = null
    ) {
        val formateur = getFormateur()
        // The formateur name is the nom in upper case, a space, then the prenom capitalised; nom
        // "abc" and prenom "def" give "ABC Def". With no formateur found, the name is an empty
        // string.
        val seance = Seance(
            idDist = null,
            idNomapad = null,
            eleveId = ConfigSharePreference.idEleve,
            evaluationId = null,
            formateurId = ConfigSharePreference.idFormateur,
            formateur = formateur?.let { it.nom?.toUpperCase() + " " + it.prenom?.capitalize() } ?: "",
            dateDebut = dateDebut,
            dateFin = null,
            observation = "",
            leconDuree = 0.0f,
            accompagnateur = accompagnateur,
            evaluationTypeId = idSeanceType,
            evaluationTypeParentId = idSeanceTypeParent,
            etapeId = null,
            couleur = "#000000",
            smartMoovVideoId = smartMoovVideoId,
            isFinalise = false,
            isSaveDist = false
        )
        seanceDao.upsert(seance)
        // The new séance id is read back by eleve and permis and stored as idCurrentSeance. Each
        // insertNewSeance* helper below keys its rows on that stored id, so this step must come
        // before them.
        ConfigSharePreference.idCurrentSeance = seanceDao.getSeanceIdByEleveId(
            ConfigSharePreference.idEleve,
            ConfigSharePreference.currentPermis
        )

        // At most one set of detail rows is created, chosen by the parent type. Séances of any
        // other type get no detail rows.
        if (EnumSeanceTypeParent.isTypeParentExamBlanc(seance.parentId)) {
            insertNewSeanceCepc()
        } else if (EnumSeanceTypeParent.isTypeParentExamBlancHorsCircu(seance.parentId)) {
            insertNewSeanceExamHorsCircu()
        } else if (EnumSeanceTypeParent.isTypeParentBilanDeCompetences(seance.parentId)) {
            insertNewSeanceBilan()
        }
    }

    /**
     * Creates one CEPC detail row for the current séance, with an empty observation, plus one note
     * row per CEPC objective of the current permis, with every note field left null. If the permis
     * has no objectives, an empty list is upserted.
     */
    private suspend fun insertNewSeanceCepc() {
        val listObjectifCepc = cepcObjectifDao.getAllCepcObjectif(ConfigSharePreference.currentPermis)

        val cepcDetailSeance = CepcDetailSeance(ConfigSharePreference.idCurrentSeance, null, false, null, "")
        cepcDetailSeanceDao.upsert(cepcDetailSeance)

        val cepcDetailNote = mutableListOf<CepcDetailNote>()

        listObjectifCepc.forEach {
            cepcDetailNote.add(
                CepcDetailNote(
                    ConfigSharePreference.idCurrentSeance,
                    it.id,
                    null,
                    null,
                    null,
                    null
                )
            )
        }
        cepcDetailNoteDao.upsert(cepcDetailNote)
    }

    /**
     * Creates the detail row for an off-circuit exam, with its three flags false and no final
     * note, and a first essai row linked to the current séance with last argument 1.
     */
    private suspend fun insertNewSeanceExamHorsCircu() {
        val examHorCircuDetailSeance = ExamHorsCircuDetailSeance(ConfigSharePreference.idCurrentSeance, false, false, false, null)
        examHorsCircuDetailSeanceDao.upsert(examHorCircuDetailSeance)
        val examHorCircuEssaie = ExamHorsCircuEssai(0, ConfigSharePreference.idCurrentSeance, null, 1)
        examHorsCircuEssaiDao.insert(examHorCircuEssaie)
    }

    /**
     * Creates the bilan detail row with no hour count, plus one BilanObjectifSeance per objective
     * returned by getAllObjectifs, each tied to the current séance.
     */
    private suspend fun insertNewSeanceBilan() {
        val bilanDetailSeance = BilanDetailSeance(ConfigSharePreference.idCurrentSeance, null)
        bilanDetailSeanceDao.upsert(bilanDetailSeance)

        val listBilanObjectifId = bilanObjectifDao.getAllObjectifs()
        val bilanObjectifSeances = mutableListOf<BilanObjectifSeance>()

        listBilanObjectifId.forEach {
            bilanObjectifSeances.add(
                BilanObjectifSeance(
                    it.id,
                    ConfigSharePreference.idCurrentSeance
                )
            )
        }

        bilanObjectifSeanceDao.upsert(bilanObjectifSeances)
    }

    /**
     * The drawings are read before the séance is deleted so their paths can still be found. The
     * paths are returned so the caller can remove the image files. Levels are rebuilt only after
     * the delete, so the removed séance no longer counts.
     */
    suspend fun removeSeance(seanceId: Int): List<String> {
        val dessinAssociated: List<Dessin> = withContext(Dispatchers.IO) {
            dessinDao.getListDessinBySeanceId(seanceId)
        }
        val listPathDessin = mutableListOf<String>()
        dessinAssociated.forEach {
            listPathDessin.add(it.path)
        }
        seanceDao.deleteSeance(seanceId)
        recalculateObjectifNiveau()
        return listPathDessin
    }

    /**
     * Rebuilds every objective level of the eleve from scratch. First each level is reset to date
     * "" and niveau 0 with null temporaries. Then, for each level, all the eleve's séance entries
     * for the same objectifId are scanned, and the niveau of the entry with the latest date is
     * kept. The scan compares every level with every entry. Levels with no matching entry are
     * still upserted with the reset values.
     */
    internal suspend fun recalculateObjectifNiveau() {
        val listEleveObjectifNiveau = synoptiqueObjectifNiveauDao.getListSynoptiqueObjectifNiveauByEleveId(
            ConfigSharePreference.idEleve
        )

        listEleveObjectifNiveau.forEach {
            it.niveauTemp = null
            it.dateTemp = null
            it.date = ""
            it.niveau = 0
        }

        val listObjectifSeance = synoptiqueObjectifSeanceDao.getListSynoptiqueObjectifSeanceByEleveId(
            ConfigSharePreference.idEleve
        )

        // Example for one objectif with entries (d1, niveau 2) then (d2 later than d1, niveau 3).
        // The blank date takes d1 and niveau 2. The next entry has a later date, so the level ends
        // at d2 and niveau 3. Taking the entries in the opposite order gives the same result.
        listEleveObjectifNiveau.forEach { eleveObjectifNiveau ->
            listObjectifSeance.forEach { objectifSeance ->
                if (eleveObjectifNiveau.objectifId == objectifSeance.objectifId) {
                    if (eleveObjectifNiveau.date.isBlank()) {
                        eleveObjectifNiveau.date = objectifSeance.date
                        eleveObjectifNiveau.niveau = objectifSeance.niveau
                        eleveObjectifNiveau.dateTemp?.let {
                            if (isFirstDateSupToSecondDate(eleveObjectifNiveau.date, it)) {
                                eleveObjectifNiveau.dateTemp = eleveObjectifNiveau.date
                                eleveObjectifNiveau.niveauTemp = eleveObjectifNiveau.niveau
                            }
                        }
                    } else {
                        if (isFirstDateSupToSecondDate(objectifSeance.date, eleveObjectifNiveau.date)) {
                            eleveObjectifNiveau.date = objectifSeance.date
                            eleveObjectifNiveau.niveau = objectifSeance.niveau
                            eleveObjectifNiveau.dateTemp?.let {
                                if (isFirstDateSupToSecondDate(eleveObjectifNiveau.date, it)) {
                                    eleveObjectifNiveau.dateTemp = eleveObjectifNiveau.date
                                    eleveObjectifNiveau.niveauTemp = eleveObjectifNiveau.niveau
                                }
                            }
                        }
                    }
                }
            }
        }

        synoptiqueObjectifNiveauDao.upsert(listEleveObjectifNiveau)
    }

    /**
     * An idEleve of -1 is treated as "no eleve", and in that case nothing is written.
     */
    suspend fun updateSynoptiqueObjectifNiveau(objectifCompetence: ObjectifCompetence) {
        val idEleve = ConfigSharePreference.idEleve.takeUnless { it == -1 } ?: return
        val synoptiqueObjectifNiveau = objectifCompetence.transformToSynoptiqueObjectifNiveau(idEleve)
        synoptiqueObjectifNiveauDao.upsert(synoptiqueObjectifNiveau)
    }

    /**
     * Rewrites each objective level of the eleve, for the current autoecole and permis, with its
     * temporary date and niveau set equal to the committed ones. This discards any pending
     * temporary change. It returns early when idEleve is -1.
     */
    suspend fun clearSynoptiqueObjectifNiveau() {
        val idEleve = ConfigSharePreference.idEleve.takeUnless { it == -1 } ?: return

        val listObjectifCompetence: List<ObjectifCompetence> =
            synoptiqueObjectifNiveauDao.getObjectifsCompetenceByEleveIdAndNumAE(
                ConfigSharePreference.idEleve,
                ConfigSharePreference.numAutoecole!!,
                ConfigSharePreference.currentPermis
            )
        val listSynoptiqueObjectifNiveau = mutableListOf<SynoptiqueObjectifNiveau>()
        listObjectifCompetence.forEach {
            listSynoptiqueObjectifNiveau.add(
                it.transformToSynoptiqueObjectifNiveau(idEleve).also { objectifNiveau ->
                    objectifNiveau.dateTemp = objectifNiveau.date
                    objectifNiveau.niveauTemp = objectifNiveau.niveau
                }
            )
        }
        synoptiqueObjectifNiveauDao.upsert(listSynoptiqueObjectifNiveau)
    }

    /**
     * This is a non-suspending DAO read, so the caller decides which thread it runs on.
     * updateDetailSeance uses it as well.
     */
    fun getDetailSeanceBySeanceId(id: Int): CepcDetailSeance {
        return cepcDetailSeanceDao.getDetailSeanceBySeanceId(id)
    }

    fun getListDessinBySeanceId(id: Int): List<Dessin> {
        return dessinDao.getListDessinBySeanceId(id)
    }

    /**
     * Returns the same Seance object that was passed in, not the result of upsert, so callers can
     * chain on the stored values.
     */
    suspend fun updateSeance(seance: Seance): Seance {
        return seanceDao.upsert(seance).let { seance }
    }

    /**
     * Commits the temporary values of each objective entry in this séance into date and niveau,
     * then clears the temporaries. A field whose temporary is null keeps its committed value. For
     * example, an entry with niveau 1 and niveauTemp 3 becomes niveau 3 and niveauTemp null.
     */
    suspend fun updateSynoptiqueObjectifSeance(seanceId: Int) {
        val listSynoptiqueObjectifSeance = withContext(Dispatchers.IO) {
            synoptiqueObjectifSeanceDao.getListSynoptiqueObjectifSeanceBySeanceId(seanceId)
        }
        listSynoptiqueObjectifSeance.forEach {
            it.dateTemp?.let { dateTemp ->
                it.date = dateTemp
                it.dateTemp = null
            }
            it.niveauTemp?.let { niveauTemp ->
                it.niveau = niveauTemp
                it.niveauTemp = null
            }
        }
        synoptiqueObjectifSeanceDao.upsert(listSynoptiqueObjectifSeance)

        withContext(Dispatchers.IO) {
            // After the commit, the eleve's levels are rewritten so that the temporary values
            // equal the committed ones, then recalculated from its séances, this one included.
            clearSynoptiqueObjectifNiveau()
            // The two-argument call is a different function from this method; it receives the
            // repository and the coroutine scope opened by withContext.
            updateSynoptiqueObjectifSeance(this@ExpertRepository, this)
        }
    }

    /**
     * Replaces the local séance with the downloaded one while keeping the local id. Each local
     * drawing, in order, takes the next downloaded path. With 3 local drawings and 2 downloaded
     * paths, the first two are repointed and their old files deleted, and the third keeps its path
     * and file.
     */
    suspend fun insertFromNet(idEleve: Int, idSeance: Int, getSeance: GetSeance) {
        val seance = getSeance.transformToSeance(idEleve, true, true)
        val listDessinToUpload = getSeance.transformToDessins().second
        val listDessinPathDb = dessinDao.getListDessinBySeanceId(idSeance)
        val listFilename = mutableListOf<String>()
        listDessinPathDb.forEach { dessin ->
            Log.e(TAG, "dessin path from local : " + dessin.path)
            listDessinToUpload.firstOrNull()?.path?.let {
                Log.e(TAG, "dessin path from return : $it")
                // The old path is stored before it is overwritten, so each replaced file can be
                // deleted below.
                listFilename.add(dessin.path)
                // set bdd path
                dessin.path = it

                // move it into local storage
                supervisorScope {
                    // supervisorScope returns only after its launched child has finished, so each
                    // image download completes before the loop moves to the next drawing.
                    launch {
                        ConfigImage.downloadImageBitmap(it, idEleve, false)
                    }
                }

                // remove it from list
                listDessinToUpload.removeAt(0)
            }
        }

        // remove all old dessin from local storage
        ConfigImage.deleteListOfPathDessin(idEleve, listFilename, false)

        // Setting the local id makes the upsert replace the existing row instead of adding one.
        // isSaveDist is set to true on the row written.
        seance.id = idSeance
        seance.isSaveDist = true

        seanceDao.upsert(seance)
        dessinDao.upsert(listDessinPathDb)
    }

    /**
     * Throws if numAutoecole is null or if the DAO returns no autoecole for it.
     */
    suspend fun getAutoEcole(): Autoecole {
        return autoecoleDao.getAutoecole(
            ConfigSharePreference.numAutoecole!!
        )!!
    }

    /**
     * When no autoecole row is found, this returns true.
     */
    fun isExamCountLikeLecon(): Boolean {
        return autoecoleDao.getAutoecole(
            ConfigSharePreference.numAutoecole!!
        )?.isExamBlancCountLikeLecon ?: true
    }

    suspend fun getListCepcEliminatoires(): List<CepcEliminatoire> {
        return cepcEliminatoireDao.getListCepcEliminatoires()
    }

    suspend fun getDetailNoteCompetenceBySeanceId(id: Int): List<CepcDetailNoteCompetence> {
        return cepcDetailNoteDao.getDetailNoteCompetenceBySeanceId(id)
    }

    suspend fun getCurrentListObjectifSeance(
        idEleve: Int,
        idSeance: Int
    ): List<SynoptiqueObjectifSeance> {
        return synoptiqueObjectifSeanceDao.getListSynoptiqueObjectifSeance(
            idEleve,
            idSeance
        )
    }

    suspend fun getCurrentExamHorsCircuDetailSeanceEssai(idSeance: Int): ExamHorsCircuDetailSeanceEssai? {
        return examHorsCircuDetailSeanceDao.getExamHorsCircuDetailSeanceEssaiById(idSeance)
    }

    suspend fun getCurrentBilanDetailSeanceObjectif(idSeance: Int): BilanDetailSeanceObjectif? {
        return bilanDetailSeanceDao.getBilanDetailSeanceObjectif(idSeance)
    }

    suspend fun updateObservationDetailSeance(seance: Seance) {
        val cepcDetailSeance = cepcDetailSeanceDao.getDetailSeanceBySeanceId(seance.id)
        cepcDetailSeance.observation = seance.observation
        cepcDetailSeanceDao.upsert(cepcDetailSeance)
    }

    suspend fun updateDetailSeance(
        idSeance: Int,
        observationGeneral: String,
        reussi: Boolean,
        typeArret: String?,
        idArretExamNotTerminate: Int?
    ): CepcDetailSeance {
        val cepcDetailSeance = getDetailSeanceBySeanceId(idSeance)
        cepcDetailSeance.isReussi = reussi
        cepcDetailSeance.typeArret = typeArret
        cepcDetailSeance.idArretExamNotTerminate = idArretExamNotTerminate
        cepcDetailSeance.observation = observationGeneral
        cepcDetailSeanceDao.upsert(cepcDetailSeance)
        return cepcDetailSeance
    }

    suspend fun updateExamHorsCircuDetailSeance(
        idSeance: Int,
        isReussi: Boolean,
        isChute: Boolean,
        isRefuse: Boolean,
        noteFinale: String?
    ): ExamHorsCircuDetailSeanceEssai? {
        val examHorsCircuDetailSeance = examHorsCircuDetailSeanceDao.getExamHorsCircuDetailSeanceById(idSeance)
        examHorsCircuDetailSeance.noteFinale = noteFinale
        examHorsCircuDetailSeance.isReussi = isReussi
        examHorsCircuDetailSeance.isChute = isChute
        examHorsCircuDetailSeance.isRefuse = isRefuse

        examHorsCircuDetailSeanceDao.upsert(examHorsCircuDetailSeance)

        return examHorsCircuDetailSeanceDao.getExamHorsCircuDetailSeanceEssaiById(idSeance)
    }

    suspend fun updateBilan(idSeance: Int, nbHeure: String?): BilanDetailSeanceObjectif? {
        val bilanDetailSeance = bilanDetailSeanceDao.getBilanDetailSeance(idSeance)
        bilanDetailSeance.nbHeure = nbHeure
        bilanDetailSeanceDao.upsert(bilanDetailSeance)
        return bilanDetailSeanceDao.getBilanDetailSeanceObjectif(idSeance)
    }

    /**
     * Counts the VerifSeance rows of the séance currently stored in idCurrentSeance.
     */
    suspend fun nbVerifSeanceInCurrentSeance(): Int = verifSeanceDao.nbOfVerifSeanceSe(ConfigSharePreference.idCurrentSeance)

    /**
     * Note, nombre de coches mis dans [VerifSeance]
     * L'objet [VerifQR] associé
     */
    suspend fun getListNoteVerifQR(): List<Pair<Int?, VerifQR>> {
        // For each of the eleve's VerifSeance rows, the note is the number of true values among
        // VIVE, SR and PS, or null when all three are null. VIVE true, SR false and PS null give
        // 1. Only the first row met for a given qrId is kept.
        val verifSeance = verifSeanceDao.getListVerifQRSeanceByEleveId(ConfigSharePreference.idEleve)
        val listNoteVerifQRMap = mutableMapOf<Int, Pair<Int?, VerifQR>>()

        verifSeance.forEach {
            var note: Int? = null
            if (it.noteVIVE != null || it.noteSR != null || it.notePS != null) {
                var currentNoteValue = 0
                if (it.noteVIVE == true) currentNoteValue++
                if (it.noteSR == true) currentNoteValue++
                if (it.notePS == true) currentNoteValue++

                note = currentNoteValue
            }

            if (listNoteVerifQRMap[it.qrId] == null) {
                // (number of checked notes or null, associated VerifQR)
                listNoteVerifQRMap[it.qrId] = note to it.verifQR
            }
        }

        // add the VerifQR that have no note for this eleve yet
        verifQRDao.getAllVerif().forEach {
            // Every VerifQR with no row for this eleve yet is added with a null note, so the
            // result covers all VerifQR entries.
            if (listNoteVerifQRMap[it.id] == null) {
                // (null, verifQR)
                listNoteVerifQRMap[it.id] = null to it
            }
        }

        val listNoteVerifQR = mutableListOf<Pair<Int?, VerifQR>>()

        listNoteVerifQRMap.entries.forEach {
            listNoteVerifQR.add(it.value)
        }

        // The map's insertion order is discarded here; the result is ordered by VerifQR id.
        return listNoteVerifQR.sortedBy { it.second.id }
    }

    /**
     * Splits the rows of the current séance into those with at least one note and those with none.
     * Each row with no note is passed to deleteWhereQRIdDiff with its seanceId and qrId. The
     * method returns null, not an empty list, when no row is kept.
     */
    suspend fun getFinalListVerifSeanceAndRemoveUnCompletedNotes(): List<VerifSeance>? {
        val _listVerifSeance = verifSeanceDao.getListVerifSeance(ConfigSharePreference.idCurrentSeance)
        val listVerifSeanceToRemove = mutableListOf<VerifSeance>()
        val listVerifSeance = mutableListOf<VerifSeance>()
        _listVerifSeance.forEach {
            if (it.needToRemove()) {
                listVerifSeanceToRemove.add(it)
            } else {
                listVerifSeance.add(it)
            }
        }

        listVerifSeanceToRemove.forEach {
            verifSeanceDao.deleteWhereQRIdDiff(it.seanceId, it.qrId)
        }

        return if (listVerifSeance.isEmpty()) null else listVerifSeance
    }

    // True when none of the notes (VIVE, SR, PS) has been filled in
    private fun VerifSeance.needToRemove(): Boolean = this.noteVIVE == null && this.noteSR == null && this.notePS == null

    /**
     * TAG is the class's simple name and is used as the tag in the Log calls above.
     */
    companion object {
        val TAG = ExpertRepository::class.java.simpleName
    }
}
