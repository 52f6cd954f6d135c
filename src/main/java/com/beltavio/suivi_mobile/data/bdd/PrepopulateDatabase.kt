/*
 * Seeds the local database with fixed reference data. A singleton holds one lazily built list per
 * table, and one suspend function writes each list through the DAO the caller passes in. The lists
 * come either from top-level values in this package or from builder functions such as
 * ListSeanceType(). None of them is built until prepopulateDB first reads it. The writes run one
 * after another in a fixed order, with one deletion placed right after the CEPC objective-note
 * upsert.
 */
package com.beltavio.suivi_mobile.data.bdd

import com.beltavio.suivi_mobile.data.bdd.dao.BilanCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanSousCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.CategoriePermisDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcEliminatoireDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcNonTermineDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcNoteDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcObjectifNoteDao
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuNoteDao
import com.beltavio.suivi_mobile.data.bdd.dao.PermisCepcObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.PermisDao
import com.beltavio.suivi_mobile.data.bdd.dao.PermisSeanceTypeDao
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceTypeDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.VerifQRDao
import com.beltavio.suivi_mobile.data.bdd.dao.VerifThemeDao
import com.beltavio.suivi_mobile.data.bdd.entity.BilanCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.BilanSousCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.CategoriePermis
import com.beltavio.suivi_mobile.data.bdd.entity.CepcCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.CepcEliminatoire
import com.beltavio.suivi_mobile.data.bdd.entity.CepcNonTermine
import com.beltavio.suivi_mobile.data.bdd.entity.CepcNote
import com.beltavio.suivi_mobile.data.bdd.entity.CepcObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.CepcObjectifNote
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuNote
import com.beltavio.suivi_mobile.data.bdd.entity.Permis
import com.beltavio.suivi_mobile.data.bdd.entity.PermisCepcObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.PermisSeanceType
import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueCompetence
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectif
import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR
import com.beltavio.suivi_mobile.data.bdd.entity.VerifTheme

/**
 * Because this is an object, each list below is created once per process and kept in memory after
 * the first seeding, so a later prepopulateDB call reuses it rather than building it again.
 */
object PrepopulateDatabase {
    /**
     * Each private property here has the same name as a top-level value in this package, so the
     * right side must use the fully qualified path. An unqualified name would refer back to the
     * property itself, and the lazy initializer would then fail instead of reading the package
     * value.
     */
    private val LIST_CEPC_NON_TEMINE: List<CepcNonTermine>              by lazy { com.beltavio.suivi_mobile.data.bdd.LIST_CEPC_NON_TEMINE }
    private val LIST_CEPC_ELIMINATOIRE: List<CepcEliminatoire>           by lazy { com.beltavio.suivi_mobile.data.bdd.LIST_CEPC_ELIMINATOIRE }
    private val LIST_CEPC_COMPETENCE: List<CepcCompetence>              by lazy { com.beltavio.suivi_mobile.data.bdd.LIST_CEPC_COMPETENCE }
    private val LIST_CEPC_OBJECTIF: List<CepcObjectif>                 by lazy { com.beltavio.suivi_mobile.data.bdd.LIST_CEPC_OBJECTIF }
    private val LIST_CEPC_NOTE: List<CepcNote>                       by lazy { com.beltavio.suivi_mobile.data.bdd.LIST_CEPC_NOTE }
    private val LIST_CEPC_OBJECTIF_NOTE: List<CepcObjectifNote>             by lazy { com.beltavio.suivi_mobile.data.bdd.LIST_CEPC_OBJECTIF_NOTE }
    /**
     * Unlike the qualified lookups, this entry calls a builder function, so the list is produced
     * by that call on first access and then cached by lazy.
     */
    private val LIST_SEANCE_TYPE: List<SeanceType>                    by lazy { ListSeanceType() }
    private val LIST_SYNOPTIQUE_COMPETENCE: List<SynoptiqueCompetence>       by lazy { ListSynoptiqueCompetence() }
    private val LIST_SYNOPTIQUE_OBJECTIF: List<SynoptiqueObjectif>          by lazy { PrepopulateDatabaseListSynoptiqueObjectif() }
    private val LIST_CATEGORIE_PERMIS: List<CategoriePermis>              by lazy { com.beltavio.suivi_mobile.data.bdd.LIST_CATEGORIE_PERMIS }
    private val LIST_PERMIS: List<Permis>                        by lazy { com.beltavio.suivi_mobile.data.bdd.LIST_PERMIS }
    /**
     * The two link lists, for permis to session type and permis to CEPC objective, are also built
     * by functions, and prepopulateDB writes them only after categories and permits.
     */
    private val LIST_PERMIS_SEANCE_TYPE: List<PermisSeanceType>             by lazy { ListPermisSeanceType() }
    private val LIST_PERMIS_CEPC_OBJECTIF: List<PermisCepcObjectif>            by lazy { ListPermisCepcObjectif() }
    private val LIST_EXAM_HORS_CIRCU_NOTE: List<ExamHorsCircuNote>            by lazy { com.beltavio.suivi_mobile.data.bdd.LIST_EXAM_HORS_CIRCU_NOTE }
    private val LIST_BILAN_COMPETENCE: List<BilanCompetence>               by lazy { com.beltavio.suivi_mobile.data.bdd.LIST_BILAN_COMPETENCE }
    private val LIST_BILAN_SOUS_COMPETENCE: List<BilanSousCompetence>        by lazy { com.beltavio.suivi_mobile.data.bdd.LIST_BILAN_SOUS_COMPETENCE }
    private val LIST_BILAN_OBJECTIF: List<BilanObjectif>                 by lazy { com.beltavio.suivi_mobile.data.bdd.LIST_BILAN_OBJECTIF }
    /**
     * The VerifTheme and VerifQR lists come from two builder functions and are the last two tables
     * written.
     */
    private val LIST_VERIF_THEME: List<VerifTheme>                     by lazy { PrepopulateDatabaseListVerifTheme() }
    private val LIST_VERIF_QR: List<VerifQR>                       by lazy { PrepopulateDatabaseVerifQrList() }

    /**
     * Must be called from a coroutine. Each DAO call suspends in turn, in the order below, so if
     * one throws, the later tables are not written. Earlier writes stay unless the caller wraps
     * this call in a transaction.
     */
    suspend fun prepopulateDB(
        cepcCompetenceDao: CepcCompetenceDao,
        cepcNonTermineDao: CepcNonTermineDao,
        cepcEliminatoireDao: CepcEliminatoireDao,
        cepcNoteDao: CepcNoteDao,
        cepcObjectifDao: CepcObjectifDao,
        cepcObjectifNoteDao: CepcObjectifNoteDao,
        seanceTypeDao: SeanceTypeDao,
        synoptiqueCompetenceDao: SynoptiqueCompetenceDao,
        synoptiqueObjectifDao: SynoptiqueObjectifDao,
        categoriePermisDao:                   CategoriePermisDao,
        permisDao:                            PermisDao,
        permisCepcObjectifDao:                PermisCepcObjectifDao,
        permisSeanceTypeDao:                 PermisSeanceTypeDao,
        examHorsCircuNoteDao: ExamHorsCircuNoteDao,
        bilanCompetenceDao: BilanCompetenceDao,
        bilanSousCompetenceDao: BilanSousCompetenceDao,
        bilanObjectifDao: BilanObjectifDao,
        verifThemeDao: VerifThemeDao,
        verifQRDao: VerifQRDao,
    ) {
        // The CEPC tables go first: non-terminé and éliminatoire entries, then competences, notes,
        // objectives and finally objective notes.
        cepcNonTermineDao.upsert(LIST_CEPC_NON_TEMINE)
        cepcEliminatoireDao.upsert(LIST_CEPC_ELIMINATOIRE)
        cepcCompetenceDao.upsert(LIST_CEPC_COMPETENCE)
        cepcNoteDao.upsert(LIST_CEPC_NOTE)
        cepcObjectifDao.upsert(LIST_CEPC_OBJECTIF)
        cepcObjectifNoteDao.upsert(LIST_CEPC_OBJECTIF_NOTE)
        // Keep this delete after the upsert above. If it ran first, a matching row in
        // LIST_CEPC_OBJECTIF_NOTE would simply be written back, and the row would remain after
        // every seeding.
        cepcObjectifNoteDao.deleteCepcObjectifNote(2,5) // retrait d'une note d'objectif CEPC après l'upsert
        seanceTypeDao.upsert(LIST_SEANCE_TYPE)
        // Permis categories, then permis, then the two permis link lists are written in that
        // sequence.
        categoriePermisDao.upsert(LIST_CATEGORIE_PERMIS)
        permisDao.upsert(LIST_PERMIS)
        permisCepcObjectifDao.upsert(LIST_PERMIS_CEPC_OBJECTIF)
        permisSeanceTypeDao.upsert(LIST_PERMIS_SEANCE_TYPE)
        // Synoptique competences are written before synoptique objectives, and the
        // ExamHorsCircuNote, bilan and verification tables follow.
        synoptiqueCompetenceDao.upsert(LIST_SYNOPTIQUE_COMPETENCE)
        synoptiqueObjectifDao.upsert(LIST_SYNOPTIQUE_OBJECTIF)
        examHorsCircuNoteDao.upsert(LIST_EXAM_HORS_CIRCU_NOTE)
        // Bilan competences, sous-competences and objectives are written in that order.
        bilanCompetenceDao.upsert(LIST_BILAN_COMPETENCE)
        bilanSousCompetenceDao.upsert(LIST_BILAN_SOUS_COMPETENCE)
        bilanObjectifDao.upsert(LIST_BILAN_OBJECTIF)
        // Themes are written before LIST_VERIF_QR, which is the final write of the seeding.
        verifThemeDao.upsert(LIST_VERIF_THEME)
        verifQRDao.upsert(LIST_VERIF_QR)
    }
}
