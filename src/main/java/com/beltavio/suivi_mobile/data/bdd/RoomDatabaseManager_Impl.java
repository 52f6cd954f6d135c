/*
 * Builds and checks the SQLite schema that RoomDatabaseManager sits on, and hands out its
 * data-access objects. createOpenHelper wires a RoomOpenHelper whose delegate creates the 35
 * tables and their indices on a new file, turns foreign-key enforcement on at each open, drops
 * everything for a destructive migration, and after a migration compares each live table with the
 * expected columns, keys and indices. createInvalidationTracker names the same tables so observers
 * learn which ones a write touched. clearAllTables empties them in one transaction, with
 * foreign-key checks deferred or disabled. Each DAO getter builds its implementation on the first
 * call, under a lock on this object, and caches it in a volatile field.
 */
package com.beltavio.suivi_mobile.data.bdd;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.beltavio.suivi_mobile.data.bdd.dao.AutoecoleDao;
import com.beltavio.suivi_mobile.data.bdd.dao.AutoecoleDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.BilanCompetenceDao;
import com.beltavio.suivi_mobile.data.bdd.dao.BilanCompetenceDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.BilanDetailSeanceDao;
import com.beltavio.suivi_mobile.data.bdd.dao.BilanDetailSeanceDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.BilanObjectifDao;
import com.beltavio.suivi_mobile.data.bdd.dao.BilanObjectifDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.BilanObjectifSeanceDao;
import com.beltavio.suivi_mobile.data.bdd.dao.BilanObjectifSeanceDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.BilanSousCompetenceDao;
import com.beltavio.suivi_mobile.data.bdd.dao.BilanSousCompetenceDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.CategoriePermisDao;
import com.beltavio.suivi_mobile.data.bdd.dao.CategoriePermisDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcCompetenceDao;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcCompetenceDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailNoteDao;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailNoteDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailSeanceDao;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailSeanceDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcEliminatoireDao;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcEliminatoireDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcNonTermineDao;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcNonTermineDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcNoteDao;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcNoteDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcObjectifDao;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcObjectifDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcObjectifNoteDao;
import com.beltavio.suivi_mobile.data.bdd.dao.CepcObjectifNoteDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.ConfigSynoptiqueObjectifDao;
import com.beltavio.suivi_mobile.data.bdd.dao.ConfigSynoptiqueObjectifDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.DessinDao;
import com.beltavio.suivi_mobile.data.bdd.dao.DessinDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.EleveDao;
import com.beltavio.suivi_mobile.data.bdd.dao.EleveDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuDetailSeanceDao;
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuDetailSeanceDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuEssaiDao;
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuEssaiDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuNoteDao;
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuNoteDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.FormateurDao;
import com.beltavio.suivi_mobile.data.bdd.dao.FormateurDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.PermisCepcObjectifDao;
import com.beltavio.suivi_mobile.data.bdd.dao.PermisCepcObjectifDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.PermisDao;
import com.beltavio.suivi_mobile.data.bdd.dao.PermisDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.PermisEleveDao;
import com.beltavio.suivi_mobile.data.bdd.dao.PermisEleveDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.PermisSeanceTypeDao;
import com.beltavio.suivi_mobile.data.bdd.dao.PermisSeanceTypeDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceDao;
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceTypeDao;
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceTypeDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueCompetenceDao;
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueCompetenceDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifDao;
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifNiveauDao;
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifNiveauDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifSeanceDao;
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifSeanceDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.VerifQRDao;
import com.beltavio.suivi_mobile.data.bdd.dao.VerifQRDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.VerifSeanceDao;
import com.beltavio.suivi_mobile.data.bdd.dao.VerifSeanceDao_Impl;
import com.beltavio.suivi_mobile.data.bdd.dao.VerifThemeDao;
import com.beltavio.suivi_mobile.data.bdd.dao.VerifThemeDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDatabaseManager_Impl extends RoomDatabaseManager {
  // Cached CepcCompetenceDao, null until cepcCompetenceDao() first runs. The volatile modifier
  // lets that getter read the field without taking the lock: a thread that sees a non-null value
  // also sees the instance fully built by the thread that assigned it inside the synchronized
  // block. The fields that follow do the same job for their own getters, and nothing in this class
  // sets any of them back to null.
  private volatile CepcCompetenceDao _cepcCompetenceDao;

  private volatile CepcDetailNoteDao _cepcDetailNoteDao;

  private volatile CepcDetailSeanceDao _cepcDetailSeanceDao;

  private volatile CepcNonTermineDao _cepcNonTermineDao;

  private volatile CepcEliminatoireDao _cepcEliminatoireDao;

  private volatile CepcNoteDao _cepcNoteDao;

  private volatile CepcObjectifDao _cepcObjectifDao;

  private volatile CepcObjectifNoteDao _cepcObjectifNoteDao;

  private volatile ConfigSynoptiqueObjectifDao _configSynoptiqueObjectifDao;

  private volatile AutoecoleDao _autoecoleDao;

  private volatile FormateurDao _formateurDao;

  private volatile SeanceDao _seanceDao;

  private volatile SeanceTypeDao _seanceTypeDao;

  private volatile EleveDao _eleveDao;

  private volatile DessinDao _dessinDao;

  private volatile SynoptiqueCompetenceDao _synoptiqueCompetenceDao;

  private volatile SynoptiqueObjectifSeanceDao _synoptiqueObjectifSeanceDao;

  private volatile SynoptiqueObjectifDao _synoptiqueObjectifDao;

  private volatile SynoptiqueObjectifNiveauDao _synoptiqueObjectifNiveauDao;

  private volatile PermisDao _permisDao;

  private volatile CategoriePermisDao _categoriePermisDao;

  private volatile PermisEleveDao _permisEleveDao;

  private volatile PermisSeanceTypeDao _permisSeanceTypeDao;

  private volatile PermisCepcObjectifDao _permisCepcObjectifDao;

  private volatile ExamHorsCircuNoteDao _examHorsCircuNoteDao;

  private volatile ExamHorsCircuDetailSeanceDao _examHorsCircuDetailSeanceDao;

  private volatile ExamHorsCircuEssaiDao _examHorsCircuEssaiDao;

  private volatile BilanCompetenceDao _bilanCompetenceDao;

  private volatile BilanSousCompetenceDao _bilanSousCompetenceDao;

  private volatile BilanObjectifDao _bilanObjectifDao;

  private volatile BilanDetailSeanceDao _bilanDetailSeanceDao;

  private volatile BilanObjectifSeanceDao _bilanObjectifSeanceDao;

  private volatile VerifThemeDao _verifThemeDao;

  private volatile VerifQRDao _verifQRDao;

  private volatile VerifSeanceDao _verifSeanceDao;

  // Room calls this while building the database to get the helper that opens the file. Everything
  // about the schema hangs off the anonymous delegate below. RoomOpenHelper picks which of its
  // hooks to run by comparing the file's stored version and identity hash with the values passed
  // here. The helper itself comes from the factory in config, so the factory and name chosen on
  // the builder are what actually open the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 41 is the schema version this code describes. If the file reports a lower version,
    // RoomOpenHelper runs migrations and then onValidateSchema; a brand-new file goes through
    // createAllTables and onCreate instead. The two strings passed after the delegate are identity
    // hashes. The first is the same literal that createAllTables stores in room_master_table, and
    // on open the stored value is checked against them, so editing one copy without the other
    // makes opening fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(41) {
      // Runs once, on a new empty file. Each statement uses IF NOT EXISTS, so an existing table or
      // index is not an error. The order need not follow the foreign keys, because SQLite accepts
      // a REFERENCES clause naming a table that does not exist yet and resolves it only when rows
      // are written: SYNOPTIQUE_COMPETENCE refers to PERMIS, which is created much later. Each
      // table and index here has a twin in onValidateSchema, so a change to one must be mirrored
      // in the other.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOECOLE is keyed by the text column NUM_AUTOECOLE rather than by an integer.
        // FORMATEUR, ELEVE and CONFIG_SYNOPTIQUE_OBJECTIF point at it with ON DELETE CASCADE. Once
        // foreign keys are on, deleting one row here therefore removes its FORMATEUR and ELEVE
        // rows, and through ELEVE its SEANCE rows and the rows that depend on them. Only
        // DATE_DERNIERE_SYNCHRO and IS_PARTIEL_SYNCHRO may be NULL. SEUIL and SEUIL_MOTO are REAL,
        // so fractional values are kept.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AUTOECOLE` (`NUM_AUTOECOLE` TEXT NOT NULL, `PREFIX` TEXT NOT NULL, `ENTITE_ID` INTEGER NOT NULL, `SEUIL` REAL NOT NULL, `SEUIL_MOTO` REAL NOT NULL, `DATE_DERNIERE_SYNCHRO` TEXT, `IS_PARTIEL_SYNCHRO` INTEGER, `IS_EXAM_BLANC_COUNT_LIKE_LECON` INTEGER NOT NULL, PRIMARY KEY(`NUM_AUTOECOLE`))");
        // FORMATEUR belongs to one AUTOECOLE through NUM_AUTOECOLE, and both actions are CASCADE.
        // Changing a NUM_AUTOECOLE value in AUTOECOLE rewrites it here, and deleting that
        // AUTOECOLE row deletes these FORMATEUR rows. While foreign keys are enforced, inserting a
        // NUM_AUTOECOLE that AUTOECOLE lacks is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FORMATEUR` (`ID` INTEGER NOT NULL, `LOGIN` TEXT NOT NULL, `PASSWORD` TEXT NOT NULL, `NOM` TEXT NOT NULL, `PRENOM` TEXT NOT NULL, `NUM_AUTOECOLE` TEXT NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`NUM_AUTOECOLE`) REFERENCES `AUTOECOLE`(`NUM_AUTOECOLE`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The uniqueness covers the pair, not LOGIN alone. Two rows may share a LOGIN when their
        // PASSWORD values differ, but a second row repeating both values breaks the constraint.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FORMATEUR_LOGIN_PASSWORD` ON `FORMATEUR` (`LOGIN`, `PASSWORD`)");
        // SYNOPTIQUE_COMPETENCE is the only table whose key toward PERMIS uses ON DELETE NO
        // ACTION. Updates of PERMIS.ID still cascade here. Deleting a PERMIS row while any
        // SYNOPTIQUE_COMPETENCE row names it fails when the statement ends, or at commit if checks
        // are deferred. This also stops the cascade from CATEGORIE_PERMIS: deleting a category
        // whose PERMIS rows are still named here fails instead of removing them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SYNOPTIQUE_COMPETENCE` (`ID` INTEGER NOT NULL, `DESCRIPTION` TEXT NOT NULL, `PERMIS_ID` INTEGER NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`PERMIS_ID`) REFERENCES `PERMIS`(`ID`) ON UPDATE CASCADE ON DELETE NO ACTION )");
        // ID alone is already the primary key, so any pair containing it is unique as well.
        // Putting PERMIS_ID first lets SQLite find the rows of one PERMIS through this index
        // without scanning the table.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SYNOPTIQUE_COMPETENCE_PERMIS_ID_ID` ON `SYNOPTIQUE_COMPETENCE` (`PERMIS_ID`, `ID`)");
        // CEPC_NOTE is one of four tables with AUTOINCREMENT keys, with SEANCE, DESSIN and
        // EXAM_HORS_CIRCU_ESSAI. SQLite then hands out increasing IDs, recorded in
        // sqlite_sequence, and does not reuse the ID of a deleted row, so a row inserted without
        // an ID gets one above any ID used before. POINT is REAL, so fractional values are kept.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CEPC_NOTE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NOTE_TITRE` TEXT NOT NULL, `POINT` REAL NOT NULL)");
        // CEPC_NON_TERMINE has a plain integer key with no AUTOINCREMENT, so the inserting code
        // supplies the IDs. CEPC_DETAIL_SEANCE refers to it with NO ACTION on both update and
        // delete. Changing or deleting an ID that a CEPC_DETAIL_SEANCE row still uses is therefore
        // rejected rather than passed on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CEPC_NON_TERMINE` (`ID` INTEGER NOT NULL, `DESCRIPTION` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // CEPC_DETAIL_NOTE.CEPC_ELIMINATOIRE_ID references CEPC_ELIMINATOIRE rows with CASCADE.
        // Deleting one row here therefore deletes the CEPC_DETAIL_NOTE rows that named it, rather
        // than clearing only the reference.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CEPC_ELIMINATOIRE` (`ID` INTEGER NOT NULL, `DESCRIPTION` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // CEPC_COMPETENCE heads a cascade chain. Deleting a row removes its CEPC_OBJECTIF rows,
        // and each of those removes its rows in CEPC_OBJECTIF_NOTE, CEPC_DETAIL_NOTE and
        // PERMIS_CEPC_OBJECTIF.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CEPC_COMPETENCE` (`ID` INTEGER NOT NULL, `TITRE` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // CEPC_OBJECTIF belongs to one CEPC_COMPETENCE, and the writer supplies its ID. Because
        // the update action is CASCADE, renumbering a CEPC_COMPETENCE ID carries over to
        // CEPC_COMPETENCE_ID here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CEPC_OBJECTIF` (`ID` INTEGER NOT NULL, `CEPC_COMPETENCE_ID` INTEGER NOT NULL, `TITRE` TEXT NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`CEPC_COMPETENCE_ID`) REFERENCES `CEPC_COMPETENCE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The index starts with ID, so it can serve lookups by ID that also need
        // CEPC_COMPETENCE_ID. Since ID is already the key, the pair cannot repeat anyway.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CEPC_OBJECTIF_ID_CEPC_COMPETENCE_ID` ON `CEPC_OBJECTIF` (`ID`, `CEPC_COMPETENCE_ID`)");
        // CEPC_OBJECTIF_NOTE only links CEPC_OBJECTIF to CEPC_NOTE. The composite primary key
        // allows each pair once, and both keys cascade, so deleting either side removes the link
        // instead of leaving it pointing at nothing. It is the only composite-key table here with
        // no separate unique index; SQLite builds one for the primary key in that column order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CEPC_OBJECTIF_NOTE` (`CEPC_OBJECTIF_ID` INTEGER NOT NULL, `CEPC_NOTE_ID` INTEGER NOT NULL, PRIMARY KEY(`CEPC_OBJECTIF_ID`, `CEPC_NOTE_ID`), FOREIGN KEY(`CEPC_OBJECTIF_ID`) REFERENCES `CEPC_OBJECTIF`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`CEPC_NOTE_ID`) REFERENCES `CEPC_NOTE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // ELEVE has 27 columns, and all are NOT NULL except SMARTMOOV_ELEVE_ID and
        // DATE_DERNIERE_SYNCHRO. An insert must give values for the other 25, or SQLite rejects
        // the row. ELEVE hangs off AUTOECOLE with CASCADE, and SEANCE, PERMIS_ELEVE,
        // SYNOPTIQUE_OBJECTIF_SEANCE and SYNOPTIQUE_OBJECTIF_NIVEAU hang off ELEVE the same way.
        // Deleting one ELEVE row removes its rows in those four tables and, through SEANCE, their
        // dependent rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ELEVE` (`ID` INTEGER NOT NULL, `ENPC_ID` INTEGER NOT NULL, `NOM` TEXT NOT NULL, `PRENOM` TEXT NOT NULL, `DATE_NAISSANCE` TEXT NOT NULL, `EMAIL` TEXT NOT NULL, `TELEPHONE_FIXE` TEXT NOT NULL, `TELEPHONE_PORTABLE` TEXT NOT NULL, `AVATAR` TEXT NOT NULL, `DATE_CODE` TEXT NOT NULL, `IS_EXPERT` INTEGER NOT NULL, `SMARTMOOV_ELEVE_ID` TEXT, `NUM_AUTOECOLE` TEXT NOT NULL, `DATE_DERNIERE_SYNCHRO` TEXT, `DUREE_EVAL_DEPART` TEXT NOT NULL, `ADRESSE_NUMERO` TEXT NOT NULL, `ADRESSE_EXTENSION` TEXT NOT NULL, `ADRESSE_TYPE` TEXT NOT NULL, `ADRESSE_VOIE` TEXT NOT NULL, `ADRESSE_COMPLEMENT` TEXT NOT NULL, `ADRESSE_CODE_POSTAL` TEXT NOT NULL, `ADRESSE_COMMUNE` TEXT NOT NULL, `NUMERO_NEPH` TEXT NOT NULL, `IS_SUPERVISE` INTEGER NOT NULL, `IS_AAC` INTEGER NOT NULL, `IS_BEA` INTEGER NOT NULL, `PERMIS_DEMANDE` TEXT NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`NUM_AUTOECOLE`) REFERENCES `AUTOECOLE`(`NUM_AUTOECOLE`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // ID is already the key, so the triple cannot repeat. The index can let a lookup by ID
        // read NOM and PRENOM from the index alone.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ELEVE_ID_NOM_PRENOM` ON `ELEVE` (`ID`, `NOM`, `PRENOM`)");
        // SEANCE_TYPE declares no foreign keys, even though it has NUM_AUTOECOLE and PARENT_ID
        // columns. Deleting an AUTOECOLE row leaves these rows untouched, and PARENT_ID values are
        // not checked against existing IDs. SEANCE and PERMIS_SEANCE_TYPE point here with CASCADE,
        // so deleting a SEANCE_TYPE row deletes its SEANCE rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SEANCE_TYPE` (`ID` INTEGER NOT NULL, `PARENT_ID` INTEGER NOT NULL, `TITRE` TEXT NOT NULL, `DESCRIPTION` TEXT NOT NULL, `DUREE` INTEGER NOT NULL, `COULEUR` TEXT NOT NULL, `IS_ENABLE` INTEGER NOT NULL, `NUM_AUTOECOLE` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // SEANCE has an AUTOINCREMENT key. Deleting the ELEVE named by ELEVE_ID, or the
        // SEANCE_TYPE named by EVALUATION_TYPE_ID, deletes the row. EVALUATION_TYPE_PARENT_ID,
        // FORMATEUR_ID and ETAPE_ID carry no foreign key. DESSIN, SYNOPTIQUE_OBJECTIF_SEANCE,
        // CEPC_DETAIL_SEANCE, CEPC_DETAIL_NOTE, EXAM_HORS_CIRCU_DETAIL_SEANCE, BILAN_DETAIL_SEANCE
        // and VERIF_SEANCE all cascade when a SEANCE row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SEANCE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ID_DIST` INTEGER, `ID_NOMAPAD` TEXT, `ELEVE_ID` INTEGER NOT NULL, `EVALUATION_ID` INTEGER, `DATE_DEBUT` TEXT NOT NULL, `DATE_FIN` TEXT, `OBSERVATION` TEXT NOT NULL, `NOTE_FINALE` REAL, `FORMATEUR_ID` INTEGER, `FORMATEUR` TEXT NOT NULL, `COULEUR` TEXT NOT NULL, `EVALUATION_TYPE_ID` INTEGER NOT NULL, `EVALUATION_TYPE_PARENT_ID` INTEGER NOT NULL, `ETAPE_ID` INTEGER, `LECON_DUREE` REAL NOT NULL, `ACCOMPAGNATEUR` TEXT, `IS_REUSSI` INTEGER, `SMARTMOOV_VIDEO_ID` TEXT, `IS_FINALISE` INTEGER NOT NULL, `IS_SAVE_DIST` INTEGER NOT NULL, `DATE_MODIFICATION` TEXT, FOREIGN KEY(`ELEVE_ID`) REFERENCES `ELEVE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`EVALUATION_TYPE_ID`) REFERENCES `SEANCE_TYPE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // ID is the primary key, so this triple and the pair on the next line are unique by
        // themselves. What the indices add is that lookups on ID together with ELEVE_ID, and with
        // EVALUATION_TYPE_ID, can be answered from an index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SEANCE_ID_ELEVE_ID_EVALUATION_TYPE_ID` ON `SEANCE` (`ID`, `ELEVE_ID`, `EVALUATION_TYPE_ID`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SEANCE_ID_ELEVE_ID` ON `SEANCE` (`ID`, `ELEVE_ID`)");
        // Deleting a SEANCE deletes the DESSIN rows that depend on it through SEANCE_ID. Unlike
        // the other keys, the update action here is SET NULL rather than CASCADE. The validator
        // expects exactly this pairing, so changing either side alone breaks validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DESSIN` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PATH` TEXT NOT NULL, `SEANCE_ID` INTEGER NOT NULL, FOREIGN KEY(`SEANCE_ID`) REFERENCES `SEANCE`(`ID`) ON UPDATE SET NULL ON DELETE CASCADE )");
        // Only the whole triple is constrained. ID alone is unique, so the same PATH can appear
        // under different IDs.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DESSIN_ID_PATH_SEANCE_ID` ON `DESSIN` (`ID`, `PATH`, `SEANCE_ID`)");
        // SYNOPTIQUE_OBJECTIF is keyed by NUM, not ID, and the three tables that refer to it name
        // that column. They are CONFIG_SYNOPTIQUE_OBJECTIF.NUM and the OBJECTIF_ID columns of
        // SYNOPTIQUE_OBJECTIF_SEANCE and SYNOPTIQUE_OBJECTIF_NIVEAU. Deleting a
        // SYNOPTIQUE_COMPETENCE row cascades here and then on to those three tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SYNOPTIQUE_OBJECTIF` (`NUM` INTEGER NOT NULL, `COMPETENCE_ID` INTEGER NOT NULL, `TITRE` TEXT NOT NULL, `DESCRIPTION` TEXT NOT NULL, PRIMARY KEY(`NUM`), FOREIGN KEY(`COMPETENCE_ID`) REFERENCES `SYNOPTIQUE_COMPETENCE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Led by COMPETENCE_ID, so the NUM values of one SYNOPTIQUE_COMPETENCE can be found
        // through the index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SYNOPTIQUE_OBJECTIF_COMPETENCE_ID_NUM` ON `SYNOPTIQUE_OBJECTIF` (`COMPETENCE_ID`, `NUM`)");
        // CONFIG_SYNOPTIQUE_OBJECTIF holds one ORDRE per (NUM_AUTOECOLE, NUM) pair, and the
        // composite key allows each pair once. For example, two rows with the same NUM are allowed
        // only under different NUM_AUTOECOLE values. Both keys cascade, so the row goes away when
        // either its AUTOECOLE or its SYNOPTIQUE_OBJECTIF row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CONFIG_SYNOPTIQUE_OBJECTIF` (`NUM_AUTOECOLE` TEXT NOT NULL, `NUM` INTEGER NOT NULL, `ORDRE` INTEGER NOT NULL, PRIMARY KEY(`NUM_AUTOECOLE`, `NUM`), FOREIGN KEY(`NUM`) REFERENCES `SYNOPTIQUE_OBJECTIF`(`NUM`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`NUM_AUTOECOLE`) REFERENCES `AUTOECOLE`(`NUM_AUTOECOLE`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Same columns in the same order as the primary key, so it adds no constraint. The
        // validator still expects it under this name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CONFIG_SYNOPTIQUE_OBJECTIF_NUM_AUTOECOLE_NUM` ON `CONFIG_SYNOPTIQUE_OBJECTIF` (`NUM_AUTOECOLE`, `NUM`)");
        // SYNOPTIQUE_OBJECTIF_SEANCE allows one row per (ELEVE_ID, OBJECTIF_ID, SEANCE_ID). The
        // key order differs from the column order, and the position numbers in the validator
        // record that difference. NIVEAU and DATE are required, while NIVEAU_TEMP and DATE_TEMP
        // may be NULL. Deleting any of the three parent rows removes the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SYNOPTIQUE_OBJECTIF_SEANCE` (`OBJECTIF_ID` INTEGER NOT NULL, `SEANCE_ID` INTEGER NOT NULL, `ELEVE_ID` INTEGER NOT NULL, `DATE` TEXT NOT NULL, `DATE_TEMP` TEXT, `NIVEAU` INTEGER NOT NULL, `NIVEAU_TEMP` INTEGER, PRIMARY KEY(`ELEVE_ID`, `OBJECTIF_ID`, `SEANCE_ID`), FOREIGN KEY(`ELEVE_ID`) REFERENCES `ELEVE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`OBJECTIF_ID`) REFERENCES `SYNOPTIQUE_OBJECTIF`(`NUM`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`SEANCE_ID`) REFERENCES `SEANCE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SYNOPTIQUE_OBJECTIF_SEANCE_ELEVE_ID_OBJECTIF_ID_SEANCE_ID` ON `SYNOPTIQUE_OBJECTIF_SEANCE` (`ELEVE_ID`, `OBJECTIF_ID`, `SEANCE_ID`)");
        // SYNOPTIQUE_OBJECTIF_NIVEAU keeps one row per (OBJECTIF_ID, ELEVE_ID), without the
        // SEANCE_ID that SYNOPTIQUE_OBJECTIF_SEANCE adds. It has no key toward SEANCE, so deleting
        // a SEANCE leaves these rows in place, while deleting the ELEVE or the SYNOPTIQUE_OBJECTIF
        // row removes them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SYNOPTIQUE_OBJECTIF_NIVEAU` (`OBJECTIF_ID` INTEGER NOT NULL, `ELEVE_ID` INTEGER NOT NULL, `NIVEAU` INTEGER NOT NULL, `DATE` TEXT NOT NULL, `DATE_TEMP` TEXT, `NIVEAU_TEMP` INTEGER, PRIMARY KEY(`OBJECTIF_ID`, `ELEVE_ID`), FOREIGN KEY(`OBJECTIF_ID`) REFERENCES `SYNOPTIQUE_OBJECTIF`(`NUM`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`ELEVE_ID`) REFERENCES `ELEVE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SYNOPTIQUE_OBJECTIF_NIVEAU_OBJECTIF_ID_ELEVE_ID` ON `SYNOPTIQUE_OBJECTIF_NIVEAU` (`OBJECTIF_ID`, `ELEVE_ID`)");
        // CEPC_DETAIL_SEANCE is keyed by SEANCE_ID, so a SEANCE has at most one row here, and the
        // row is removed with it. ID_ARRET_EXAM_NOT_TERMINATE may be NULL. SQLite checks a foreign
        // key only when its child column is non-NULL, so a NULL skips the check against
        // CEPC_NON_TERMINE. A non-NULL value must exist there, and it then blocks that
        // CEPC_NON_TERMINE row from being deleted or renumbered.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CEPC_DETAIL_SEANCE` (`SEANCE_ID` INTEGER NOT NULL, `ID_ARRET_EXAM_NOT_TERMINATE` INTEGER, `CEPC_DETAIL_IS_REUSSI` INTEGER NOT NULL, `CEPC_DETAIL_TYPE_ARRET` TEXT, `CEPC_DETAIL_OBSERVATION_GENERALE` TEXT NOT NULL, PRIMARY KEY(`SEANCE_ID`), FOREIGN KEY(`SEANCE_ID`) REFERENCES `SEANCE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`ID_ARRET_EXAM_NOT_TERMINATE`) REFERENCES `CEPC_NON_TERMINE`(`ID`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // SQLite treats NULLs as distinct in a unique index, so many rows with a NULL
        // ID_ARRET_EXAM_NOT_TERMINATE can coexist. SEANCE_ID being the key already keeps each pair
        // unique.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CEPC_DETAIL_SEANCE_ID_ARRET_EXAM_NOT_TERMINATE_SEANCE_ID` ON `CEPC_DETAIL_SEANCE` (`ID_ARRET_EXAM_NOT_TERMINATE`, `SEANCE_ID`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CEPC_DETAIL_SEANCE_SEANCE_ID` ON `CEPC_DETAIL_SEANCE` (`SEANCE_ID`)");
        // CEPC_DETAIL_NOTE holds one row per (SEANCE_ID, CEPC_OBJECTIF_ID). CEPC_NOTE_ID and
        // CEPC_ELIMINATOIRE_ID may both be NULL, and each is checked against its table only when
        // set. All four keys cascade: deleting a CEPC_NOTE row, for example, deletes the detail
        // rows that chose it rather than clearing their CEPC_NOTE_ID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CEPC_DETAIL_NOTE` (`SEANCE_ID` INTEGER NOT NULL, `CEPC_OBJECTIF_ID` INTEGER NOT NULL, `CEPC_NOTE_ID` INTEGER, `CEPC_ELIMINATOIRE_ID` INTEGER, `OBSERVATION_ELIMINATION` TEXT, PRIMARY KEY(`SEANCE_ID`, `CEPC_OBJECTIF_ID`), FOREIGN KEY(`SEANCE_ID`) REFERENCES `SEANCE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`CEPC_OBJECTIF_ID`) REFERENCES `CEPC_OBJECTIF`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`CEPC_NOTE_ID`) REFERENCES `CEPC_NOTE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`CEPC_ELIMINATOIRE_ID`) REFERENCES `CEPC_ELIMINATOIRE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // This index and the next both begin with the primary-key columns, so rows unique by
        // (SEANCE_ID, CEPC_OBJECTIF_ID) already satisfy them. The validator expects both by name,
        // so removing one here fails validation.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CEPC_DETAIL_NOTE_SEANCE_ID_CEPC_OBJECTIF_ID_CEPC_NOTE_ID_CEPC_ELIMINATOIRE_ID` ON `CEPC_DETAIL_NOTE` (`SEANCE_ID`, `CEPC_OBJECTIF_ID`, `CEPC_NOTE_ID`, `CEPC_ELIMINATOIRE_ID`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CEPC_DETAIL_NOTE_SEANCE_ID_CEPC_OBJECTIF_ID_CEPC_NOTE_ID` ON `CEPC_DETAIL_NOTE` (`SEANCE_ID`, `CEPC_OBJECTIF_ID`, `CEPC_NOTE_ID`)");
        // CATEGORIE_PERMIS is a plain ID and TITRE table at the top of the PERMIS chain. Deleting
        // a row cascades to its PERMIS rows and from there to PERMIS_ELEVE, PERMIS_SEANCE_TYPE and
        // PERMIS_CEPC_OBJECTIF.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CATEGORIE_PERMIS` (`ID` INTEGER NOT NULL, `TITRE` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // PERMIS belongs to one CATEGORIE_PERMIS, and IS_ENABLE is a required INTEGER.
        // PERMIS_ELEVE, PERMIS_SEANCE_TYPE and PERMIS_CEPC_OBJECTIF link to it with CASCADE.
        // SYNOPTIQUE_COMPETENCE links to it with NO ACTION on delete.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PERMIS` (`ID` INTEGER NOT NULL, `TITRE` TEXT NOT NULL, `CATEGORIE_PERMIS_ID` INTEGER NOT NULL, `IS_ENABLE` INTEGER NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`CATEGORIE_PERMIS_ID`) REFERENCES `CATEGORIE_PERMIS`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PERMIS_CATEGORIE_PERMIS_ID_ID` ON `PERMIS` (`CATEGORIE_PERMIS_ID`, `ID`)");
        // PERMIS_ELEVE links a PERMIS to an ELEVE once per pair. It stores its own IS_EXPERT and
        // DUREE_EVAL_DEPART beside the ELEVE columns of the same names, and nothing in this schema
        // keeps the two copies in step.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PERMIS_ELEVE` (`PERMIS_ID` INTEGER NOT NULL, `ELEVE_ID` INTEGER NOT NULL, `IS_EXPERT` INTEGER NOT NULL, `DUREE_EVAL_DEPART` TEXT NOT NULL, PRIMARY KEY(`PERMIS_ID`, `ELEVE_ID`), FOREIGN KEY(`PERMIS_ID`) REFERENCES `PERMIS`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`ELEVE_ID`) REFERENCES `ELEVE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PERMIS_ELEVE_PERMIS_ID_ELEVE_ID` ON `PERMIS_ELEVE` (`PERMIS_ID`, `ELEVE_ID`)");
        // PERMIS_SEANCE_TYPE is a pure link table: one row per (PERMIS_ID, SEANCE_TYPE_ID),
        // removed when either side is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PERMIS_SEANCE_TYPE` (`PERMIS_ID` INTEGER NOT NULL, `SEANCE_TYPE_ID` INTEGER NOT NULL, PRIMARY KEY(`PERMIS_ID`, `SEANCE_TYPE_ID`), FOREIGN KEY(`PERMIS_ID`) REFERENCES `PERMIS`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`SEANCE_TYPE_ID`) REFERENCES `SEANCE_TYPE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PERMIS_SEANCE_TYPE_PERMIS_ID_SEANCE_TYPE_ID` ON `PERMIS_SEANCE_TYPE` (`PERMIS_ID`, `SEANCE_TYPE_ID`)");
        // PERMIS_CEPC_OBJECTIF links PERMIS to CEPC_OBJECTIF in the same way. Deleting a
        // CEPC_COMPETENCE therefore reaches it through CEPC_OBJECTIF.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PERMIS_CEPC_OBJECTIF` (`PERMIS_ID` INTEGER NOT NULL, `CEPC_OBJECTIF_ID` INTEGER NOT NULL, PRIMARY KEY(`PERMIS_ID`, `CEPC_OBJECTIF_ID`), FOREIGN KEY(`PERMIS_ID`) REFERENCES `PERMIS`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`CEPC_OBJECTIF_ID`) REFERENCES `CEPC_OBJECTIF`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PERMIS_CEPC_OBJECTIF_PERMIS_ID_CEPC_OBJECTIF_ID` ON `PERMIS_CEPC_OBJECTIF` (`PERMIS_ID`, `CEPC_OBJECTIF_ID`)");
        // EXAM_HORS_CIRCU_NOTE stores NOTE as TEXT. EXAM_HORS_CIRCU_ESSAI refers to it with SET
        // NULL on both update and delete. Removing a row here keeps the EXAM_HORS_CIRCU_ESSAI rows
        // and only clears their EXAM_DETAIL_NOTE_ID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EXAM_HORS_CIRCU_NOTE` (`ID` INTEGER NOT NULL, `NOTE` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // EXAM_HORS_CIRCU_DETAIL_SEANCE is keyed by SEANCE_ID, so there is at most one row per
        // SEANCE. It has three required INTEGER columns and a nullable NOTE_FINALE. NOTE_FINALE is
        // TEXT here but REAL in SEANCE, so the two columns of that name hold different types.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EXAM_HORS_CIRCU_DETAIL_SEANCE` (`SEANCE_ID` INTEGER NOT NULL, `EXAM_DETAIL_IS_REUSSI` INTEGER NOT NULL, `EXAM_DETAIL_IS_REFUSE` INTEGER NOT NULL, `EXAM_DETAIL_IS_CHUTE` INTEGER NOT NULL, `NOTE_FINALE` TEXT, PRIMARY KEY(`SEANCE_ID`), FOREIGN KEY(`SEANCE_ID`) REFERENCES `SEANCE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Repeats the primary-key column. The validator expects it under this name.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_EXAM_HORS_CIRCU_DETAIL_SEANCE_SEANCE_ID` ON `EXAM_HORS_CIRCU_DETAIL_SEANCE` (`SEANCE_ID`)");
        // EXAM_HORS_CIRCU_ESSAI gets AUTOINCREMENT IDs and hangs off EXAM_HORS_CIRCU_DETAIL_SEANCE
        // through that table's SEANCE_ID. Deleting a SEANCE removes its detail row and, through
        // it, these rows: a two-step cascade. NUM is required, and nothing makes it unique per
        // detail row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EXAM_HORS_CIRCU_ESSAI` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `EXAM_DETAIL_SEANCE_ID` INTEGER NOT NULL, `EXAM_DETAIL_NOTE_ID` INTEGER, `NUM` INTEGER NOT NULL, FOREIGN KEY(`EXAM_DETAIL_SEANCE_ID`) REFERENCES `EXAM_HORS_CIRCU_DETAIL_SEANCE`(`SEANCE_ID`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`EXAM_DETAIL_NOTE_ID`) REFERENCES `EXAM_HORS_CIRCU_NOTE`(`ID`) ON UPDATE SET NULL ON DELETE SET NULL )");
        // NULLs count as distinct, so rows with no EXAM_DETAIL_NOTE_ID do not collide in this
        // index. ID alone is already unique.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_EXAM_HORS_CIRCU_ESSAI_ID_EXAM_DETAIL_SEANCE_ID_EXAM_DETAIL_NOTE_ID` ON `EXAM_HORS_CIRCU_ESSAI` (`ID`, `EXAM_DETAIL_SEANCE_ID`, `EXAM_DETAIL_NOTE_ID`)");
        // BILAN_COMPETENCE, BILAN_SOUS_COMPETENCE and BILAN_OBJECTIF form a three-level tree with
        // CASCADE at each step. Deleting a BILAN_COMPETENCE row removes its BILAN_SOUS_COMPETENCE
        // rows, their BILAN_OBJECTIF rows, and the BILAN_OBJECTIF_SEANCE rows that name those.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BILAN_COMPETENCE` (`ID` INTEGER NOT NULL, `TITRE` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // Each BILAN_SOUS_COMPETENCE row carries a required COULEUR text and belongs to one
        // BILAN_COMPETENCE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BILAN_SOUS_COMPETENCE` (`ID` INTEGER NOT NULL, `TITRE` TEXT NOT NULL, `COULEUR` TEXT NOT NULL, `BILAN_COMPETENCE_ID` INTEGER NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`BILAN_COMPETENCE_ID`) REFERENCES `BILAN_COMPETENCE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BILAN_SOUS_COMPETENCE_BILAN_COMPETENCE_ID_ID` ON `BILAN_SOUS_COMPETENCE` (`BILAN_COMPETENCE_ID`, `ID`)");
        // BILAN_OBJECTIF belongs to one BILAN_SOUS_COMPETENCE. There is no AUTOINCREMENT, so the
        // writer supplies its ID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BILAN_OBJECTIF` (`ID` INTEGER NOT NULL, `TITRE` TEXT NOT NULL, `BILAN_SOUS_COMPETENCE_ID` INTEGER NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`BILAN_SOUS_COMPETENCE_ID`) REFERENCES `BILAN_SOUS_COMPETENCE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BILAN_OBJECTIF_BILAN_SOUS_COMPETENCE_ID_ID` ON `BILAN_OBJECTIF` (`BILAN_SOUS_COMPETENCE_ID`, `ID`)");
        // BILAN_DETAIL_SEANCE adds at most one row per SEANCE, with NB_HEURE stored as nullable
        // TEXT. It is the parent of BILAN_OBJECTIF_SEANCE, so the chain SEANCE,
        // BILAN_DETAIL_SEANCE, BILAN_OBJECTIF_SEANCE cascades on delete.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BILAN_DETAIL_SEANCE` (`SEANCE_ID` INTEGER NOT NULL, `NB_HEURE` TEXT, PRIMARY KEY(`SEANCE_ID`), FOREIGN KEY(`SEANCE_ID`) REFERENCES `SEANCE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BILAN_DETAIL_SEANCE_SEANCE_ID` ON `BILAN_DETAIL_SEANCE` (`SEANCE_ID`)");
        // BILAN_OBJECTIF_SEANCE holds one NOTE per (OBJECTIF_ID, BILAN_OBJECTIF_SEANCE_ID).
        // BILAN_OBJECTIF_SEANCE_ID refers to BILAN_DETAIL_SEANCE.SEANCE_ID, so with immediate
        // checks a row can be written only once the matching BILAN_DETAIL_SEANCE row exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BILAN_OBJECTIF_SEANCE` (`OBJECTIF_ID` INTEGER NOT NULL, `BILAN_OBJECTIF_SEANCE_ID` INTEGER NOT NULL, `NOTE` INTEGER NOT NULL, PRIMARY KEY(`OBJECTIF_ID`, `BILAN_OBJECTIF_SEANCE_ID`), FOREIGN KEY(`OBJECTIF_ID`) REFERENCES `BILAN_OBJECTIF`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`BILAN_OBJECTIF_SEANCE_ID`) REFERENCES `BILAN_DETAIL_SEANCE`(`SEANCE_ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BILAN_OBJECTIF_SEANCE_OBJECTIF_ID_BILAN_OBJECTIF_SEANCE_ID` ON `BILAN_OBJECTIF_SEANCE` (`OBJECTIF_ID`, `BILAN_OBJECTIF_SEANCE_ID`)");
        // VERIF_THEME is the parent of VERIF_QR. Deleting a VERIF_THEME row removes its VERIF_QR
        // rows and, through them, the VERIF_SEANCE rows that use them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VERIF_THEME` (`ID` INTEGER NOT NULL, `TITRE` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // VERIF_QR keeps its five TEXT columns and TYPE NOT NULL, so each must be given on insert.
        // Each row belongs to one VERIF_THEME.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VERIF_QR` (`ID` INTEGER NOT NULL, `VERIF_THEME_ID` INTEGER NOT NULL, `QUESTION_VI_VE` TEXT NOT NULL, `QUESTION_SR` TEXT NOT NULL, `RESPONSE_SR` TEXT NOT NULL, `QUESTION_PS` TEXT NOT NULL, `RESPONSE_PS` TEXT NOT NULL, `TYPE` INTEGER NOT NULL, PRIMARY KEY(`ID`), FOREIGN KEY(`VERIF_THEME_ID`) REFERENCES `VERIF_THEME`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_VERIF_QR_VERIF_THEME_ID_ID` ON `VERIF_QR` (`VERIF_THEME_ID`, `ID`)");
        // VERIF_SEANCE stores one row per (SEANCE_ID, VERIF_QR_ID). NOTE_VI_VE, RESPONSE_SR and
        // RESPONSE_PS are nullable INTEGER here, while VERIF_QR's RESPONSE_SR and RESPONSE_PS are
        // required TEXT, so the same names carry different types in the two tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VERIF_SEANCE` (`SEANCE_ID` INTEGER NOT NULL, `VERIF_QR_ID` INTEGER NOT NULL, `NOTE_VI_VE` INTEGER, `RESPONSE_SR` INTEGER, `RESPONSE_PS` INTEGER, PRIMARY KEY(`SEANCE_ID`, `VERIF_QR_ID`), FOREIGN KEY(`SEANCE_ID`) REFERENCES `SEANCE`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`VERIF_QR_ID`) REFERENCES `VERIF_QR`(`ID`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_VERIF_SEANCE_SEANCE_ID_VERIF_QR_ID` ON `VERIF_SEANCE` (`SEANCE_ID`, `VERIF_QR_ID`)");
        // room_master_table is Room's own bookkeeping table, not an entity. It is left out of
        // onValidateSchema, dropAllTables, clearAllTables and the invalidation tracker, so its row
        // survives a clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE lets a second run overwrite the same row instead of failing on the
        // duplicate key. The stored string must equal the identity hash given to RoomOpenHelper,
        // because later opens compare against it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '576259b1bb7c94068c64c9f6c6f1f980')");
      }

      // Used when Room discards the schema instead of migrating it, after which createAllTables
      // rebuilds the tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drops follow creation order. IF EXISTS means a file that lacks some of these tables
        // does not make the drop fail part-way.
        _db.execSQL("DROP TABLE IF EXISTS `AUTOECOLE`");
        _db.execSQL("DROP TABLE IF EXISTS `FORMATEUR`");
        _db.execSQL("DROP TABLE IF EXISTS `SYNOPTIQUE_COMPETENCE`");
        _db.execSQL("DROP TABLE IF EXISTS `CEPC_NOTE`");
        _db.execSQL("DROP TABLE IF EXISTS `CEPC_NON_TERMINE`");
        _db.execSQL("DROP TABLE IF EXISTS `CEPC_ELIMINATOIRE`");
        _db.execSQL("DROP TABLE IF EXISTS `CEPC_COMPETENCE`");
        _db.execSQL("DROP TABLE IF EXISTS `CEPC_OBJECTIF`");
        _db.execSQL("DROP TABLE IF EXISTS `CEPC_OBJECTIF_NOTE`");
        _db.execSQL("DROP TABLE IF EXISTS `ELEVE`");
        _db.execSQL("DROP TABLE IF EXISTS `SEANCE_TYPE`");
        _db.execSQL("DROP TABLE IF EXISTS `SEANCE`");
        _db.execSQL("DROP TABLE IF EXISTS `DESSIN`");
        _db.execSQL("DROP TABLE IF EXISTS `SYNOPTIQUE_OBJECTIF`");
        _db.execSQL("DROP TABLE IF EXISTS `CONFIG_SYNOPTIQUE_OBJECTIF`");
        _db.execSQL("DROP TABLE IF EXISTS `SYNOPTIQUE_OBJECTIF_SEANCE`");
        _db.execSQL("DROP TABLE IF EXISTS `SYNOPTIQUE_OBJECTIF_NIVEAU`");
        _db.execSQL("DROP TABLE IF EXISTS `CEPC_DETAIL_SEANCE`");
        _db.execSQL("DROP TABLE IF EXISTS `CEPC_DETAIL_NOTE`");
        _db.execSQL("DROP TABLE IF EXISTS `CATEGORIE_PERMIS`");
        _db.execSQL("DROP TABLE IF EXISTS `PERMIS`");
        _db.execSQL("DROP TABLE IF EXISTS `PERMIS_ELEVE`");
        _db.execSQL("DROP TABLE IF EXISTS `PERMIS_SEANCE_TYPE`");
        _db.execSQL("DROP TABLE IF EXISTS `PERMIS_CEPC_OBJECTIF`");
        _db.execSQL("DROP TABLE IF EXISTS `EXAM_HORS_CIRCU_NOTE`");
        _db.execSQL("DROP TABLE IF EXISTS `EXAM_HORS_CIRCU_DETAIL_SEANCE`");
        _db.execSQL("DROP TABLE IF EXISTS `EXAM_HORS_CIRCU_ESSAI`");
        _db.execSQL("DROP TABLE IF EXISTS `BILAN_COMPETENCE`");
        _db.execSQL("DROP TABLE IF EXISTS `BILAN_SOUS_COMPETENCE`");
        _db.execSQL("DROP TABLE IF EXISTS `BILAN_OBJECTIF`");
        _db.execSQL("DROP TABLE IF EXISTS `BILAN_DETAIL_SEANCE`");
        _db.execSQL("DROP TABLE IF EXISTS `BILAN_OBJECTIF_SEANCE`");
        _db.execSQL("DROP TABLE IF EXISTS `VERIF_THEME`");
        _db.execSQL("DROP TABLE IF EXISTS `VERIF_QR`");
        _db.execSQL("DROP TABLE IF EXISTS `VERIF_SEANCE`");
        // mCallbacks is null when the builder registered no callbacks, so it is checked first. The
        // loop then tells each callback that the data was discarded, after all drops have run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this right after createAllTables on a new file. It only forwards to
      // the registered callbacks, which therefore see the complete, empty schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each open of the file, including the first one, after creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class's mDatabase field before the steps below use it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change-tracking state on this connection, so the tracker from
        // createInvalidationTracker is ready before the app callbacks run.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes Room's full-text-search sync triggers so the migration SQL
      // does not fire them. This schema declares no FTS tables, which matches the empty
      // shadow-table map in createInvalidationTracker.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Called after migrations to check that the migrated file matches this schema. Each table
      // goes through the same steps: build the expected columns, foreign keys and indices, read
      // the live table with TableInfo.read, and compare the two with equals. On the first mismatch
      // it returns a failed result whose message names the table, the entity class and both
      // descriptions. Tables are checked in creation order, so a failure reports only the earliest
      // differing table. RoomOpenHelper turns a failed result into an exception.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments are name, declared type, NOT NULL flag, position in the primary key
        // (0 for none, 1 for the first key column) and default value. Here NUM_AUTOECOLE is TEXT,
        // true, 1: required, and the whole key. The map capacity, 8, equals the column count.
        final HashMap<String, TableInfo.Column> _columnsAutoecole = new HashMap<String, TableInfo.Column>(8);
        _columnsAutoecole.put("NUM_AUTOECOLE", new TableInfo.Column("NUM_AUTOECOLE", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoecole.put("PREFIX", new TableInfo.Column("PREFIX", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoecole.put("ENTITE_ID", new TableInfo.Column("ENTITE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoecole.put("SEUIL", new TableInfo.Column("SEUIL", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoecole.put("SEUIL_MOTO", new TableInfo.Column("SEUIL_MOTO", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoecole.put("DATE_DERNIERE_SYNCHRO", new TableInfo.Column("DATE_DERNIERE_SYNCHRO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoecole.put("IS_PARTIEL_SYNCHRO", new TableInfo.Column("IS_PARTIEL_SYNCHRO", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoecole.put("IS_EXAM_BLANC_COUNT_LIKE_LECON", new TableInfo.Column("IS_EXAM_BLANC_COUNT_LIKE_LECON", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty foreign-key and index sets say AUTOECOLE must have neither, which matches its
        // CREATE statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutoecole = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAutoecole = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAutoecole = new TableInfo("AUTOECOLE", _columnsAutoecole, _foreignKeysAutoecole, _indicesAutoecole);
        final TableInfo _existingAutoecole = TableInfo.read(_db, "AUTOECOLE");
        // A mismatch in any column, key or index ends validation here, so the tables after
        // AUTOECOLE are not examined on this call.
        if (! _infoAutoecole.equals(_existingAutoecole)) {
          return new RoomOpenHelper.ValidationResult(false, "AUTOECOLE(com.beltavio.suivi_mobile.data.bdd.entity.Autoecole).\n"
                  + " Expected:\n" + _infoAutoecole + "\n"
                  + " Found:\n" + _existingAutoecole);
        }
        // FORMATEUR has six required columns, with ID at key position 1.
        final HashMap<String, TableInfo.Column> _columnsFormateur = new HashMap<String, TableInfo.Column>(6);
        _columnsFormateur.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormateur.put("LOGIN", new TableInfo.Column("LOGIN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormateur.put("PASSWORD", new TableInfo.Column("PASSWORD", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormateur.put("NOM", new TableInfo.Column("NOM", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormateur.put("PRENOM", new TableInfo.Column("PRENOM", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFormateur.put("NUM_AUTOECOLE", new TableInfo.Column("NUM_AUTOECOLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFormateur = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the referenced table, then the ON DELETE action, then the ON UPDATE
        // action, then the child and parent column lists. Both actions here are CASCADE, so the
        // order does not show; the SYNOPTIQUE_COMPETENCE block shows it.
        _foreignKeysFormateur.add(new TableInfo.ForeignKey("AUTOECOLE", "CASCADE", "CASCADE", Arrays.asList("NUM_AUTOECOLE"), Arrays.asList("NUM_AUTOECOLE")));
        final HashSet<TableInfo.Index> _indicesFormateur = new HashSet<TableInfo.Index>(1);
        // The expected index is unique and lists LOGIN before PASSWORD. The column list is
        // compared in order, so an index on (PASSWORD, LOGIN) would not match.
        _indicesFormateur.add(new TableInfo.Index("index_FORMATEUR_LOGIN_PASSWORD", true, Arrays.asList("LOGIN", "PASSWORD")));
        final TableInfo _infoFormateur = new TableInfo("FORMATEUR", _columnsFormateur, _foreignKeysFormateur, _indicesFormateur);
        final TableInfo _existingFormateur = TableInfo.read(_db, "FORMATEUR");
        if (! _infoFormateur.equals(_existingFormateur)) {
          return new RoomOpenHelper.ValidationResult(false, "FORMATEUR(com.beltavio.suivi_mobile.data.bdd.entity.Formateur).\n"
                  + " Expected:\n" + _infoFormateur + "\n"
                  + " Found:\n" + _existingFormateur);
        }
        // SYNOPTIQUE_COMPETENCE has three required columns, with ID at key position 1.
        final HashMap<String, TableInfo.Column> _columnsSynoptiqueCompetence = new HashMap<String, TableInfo.Column>(3);
        _columnsSynoptiqueCompetence.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueCompetence.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueCompetence.put("PERMIS_ID", new TableInfo.Column("PERMIS_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSynoptiqueCompetence = new HashSet<TableInfo.ForeignKey>(1);
        // A worked example of the argument order: "NO ACTION" first and "CASCADE" second match ON
        // DELETE NO ACTION and ON UPDATE CASCADE in the CREATE statement. Swapping them would
        // describe a different key and fail validation.
        _foreignKeysSynoptiqueCompetence.add(new TableInfo.ForeignKey("PERMIS", "NO ACTION", "CASCADE", Arrays.asList("PERMIS_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesSynoptiqueCompetence = new HashSet<TableInfo.Index>(1);
        _indicesSynoptiqueCompetence.add(new TableInfo.Index("index_SYNOPTIQUE_COMPETENCE_PERMIS_ID_ID", true, Arrays.asList("PERMIS_ID", "ID")));
        final TableInfo _infoSynoptiqueCompetence = new TableInfo("SYNOPTIQUE_COMPETENCE", _columnsSynoptiqueCompetence, _foreignKeysSynoptiqueCompetence, _indicesSynoptiqueCompetence);
        final TableInfo _existingSynoptiqueCompetence = TableInfo.read(_db, "SYNOPTIQUE_COMPETENCE");
        if (! _infoSynoptiqueCompetence.equals(_existingSynoptiqueCompetence)) {
          return new RoomOpenHelper.ValidationResult(false, "SYNOPTIQUE_COMPETENCE(com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueCompetence).\n"
                  + " Expected:\n" + _infoSynoptiqueCompetence + "\n"
                  + " Found:\n" + _existingSynoptiqueCompetence);
        }
        // CEPC_NOTE expects ID as a required INTEGER at key position 1. AUTOINCREMENT is not among
        // the compared attributes, so this check does not verify it.
        final HashMap<String, TableInfo.Column> _columnsCepcNote = new HashMap<String, TableInfo.Column>(3);
        _columnsCepcNote.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcNote.put("NOTE_TITRE", new TableInfo.Column("NOTE_TITRE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcNote.put("POINT", new TableInfo.Column("POINT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCepcNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCepcNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCepcNote = new TableInfo("CEPC_NOTE", _columnsCepcNote, _foreignKeysCepcNote, _indicesCepcNote);
        final TableInfo _existingCepcNote = TableInfo.read(_db, "CEPC_NOTE");
        if (! _infoCepcNote.equals(_existingCepcNote)) {
          return new RoomOpenHelper.ValidationResult(false, "CEPC_NOTE(com.beltavio.suivi_mobile.data.bdd.entity.CepcNote).\n"
                  + " Expected:\n" + _infoCepcNote + "\n"
                  + " Found:\n" + _existingCepcNote);
        }
        // CEPC_NON_TERMINE has two required columns and no keys or indices of its own. The NO
        // ACTION key that points at it is checked from the CEPC_DETAIL_SEANCE side, because
        // foreign keys are listed on the child table.
        final HashMap<String, TableInfo.Column> _columnsCepcNonTermine = new HashMap<String, TableInfo.Column>(2);
        _columnsCepcNonTermine.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcNonTermine.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCepcNonTermine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCepcNonTermine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCepcNonTermine = new TableInfo("CEPC_NON_TERMINE", _columnsCepcNonTermine, _foreignKeysCepcNonTermine, _indicesCepcNonTermine);
        final TableInfo _existingCepcNonTermine = TableInfo.read(_db, "CEPC_NON_TERMINE");
        if (! _infoCepcNonTermine.equals(_existingCepcNonTermine)) {
          return new RoomOpenHelper.ValidationResult(false, "CEPC_NON_TERMINE(com.beltavio.suivi_mobile.data.bdd.entity.CepcNonTermine).\n"
                  + " Expected:\n" + _infoCepcNonTermine + "\n"
                  + " Found:\n" + _existingCepcNonTermine);
        }
        // CEPC_ELIMINATOIRE has the same shape as CEPC_NON_TERMINE: ID plus a required
        // DESCRIPTION.
        final HashMap<String, TableInfo.Column> _columnsCepcEliminatoire = new HashMap<String, TableInfo.Column>(2);
        _columnsCepcEliminatoire.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcEliminatoire.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCepcEliminatoire = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCepcEliminatoire = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCepcEliminatoire = new TableInfo("CEPC_ELIMINATOIRE", _columnsCepcEliminatoire, _foreignKeysCepcEliminatoire, _indicesCepcEliminatoire);
        final TableInfo _existingCepcEliminatoire = TableInfo.read(_db, "CEPC_ELIMINATOIRE");
        if (! _infoCepcEliminatoire.equals(_existingCepcEliminatoire)) {
          return new RoomOpenHelper.ValidationResult(false, "CEPC_ELIMINATOIRE(com.beltavio.suivi_mobile.data.bdd.entity.CepcEliminatoire).\n"
                  + " Expected:\n" + _infoCepcEliminatoire + "\n"
                  + " Found:\n" + _existingCepcEliminatoire);
        }
        // CEPC_COMPETENCE has ID and TITRE, both required. Like the other tables that are only
        // parents, it expects empty key and index sets.
        final HashMap<String, TableInfo.Column> _columnsCepcCompetence = new HashMap<String, TableInfo.Column>(2);
        _columnsCepcCompetence.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcCompetence.put("TITRE", new TableInfo.Column("TITRE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCepcCompetence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCepcCompetence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCepcCompetence = new TableInfo("CEPC_COMPETENCE", _columnsCepcCompetence, _foreignKeysCepcCompetence, _indicesCepcCompetence);
        final TableInfo _existingCepcCompetence = TableInfo.read(_db, "CEPC_COMPETENCE");
        if (! _infoCepcCompetence.equals(_existingCepcCompetence)) {
          return new RoomOpenHelper.ValidationResult(false, "CEPC_COMPETENCE(com.beltavio.suivi_mobile.data.bdd.entity.CepcCompetence).\n"
                  + " Expected:\n" + _infoCepcCompetence + "\n"
                  + " Found:\n" + _existingCepcCompetence);
        }
        // CEPC_OBJECTIF expects one foreign key to CEPC_COMPETENCE and one unique index. The
        // index's column order, ID then CEPC_COMPETENCE_ID, must match the CREATE INDEX statement.
        final HashMap<String, TableInfo.Column> _columnsCepcObjectif = new HashMap<String, TableInfo.Column>(3);
        _columnsCepcObjectif.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcObjectif.put("CEPC_COMPETENCE_ID", new TableInfo.Column("CEPC_COMPETENCE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcObjectif.put("TITRE", new TableInfo.Column("TITRE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCepcObjectif = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCepcObjectif.add(new TableInfo.ForeignKey("CEPC_COMPETENCE", "CASCADE", "CASCADE", Arrays.asList("CEPC_COMPETENCE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesCepcObjectif = new HashSet<TableInfo.Index>(1);
        _indicesCepcObjectif.add(new TableInfo.Index("index_CEPC_OBJECTIF_ID_CEPC_COMPETENCE_ID", true, Arrays.asList("ID", "CEPC_COMPETENCE_ID")));
        final TableInfo _infoCepcObjectif = new TableInfo("CEPC_OBJECTIF", _columnsCepcObjectif, _foreignKeysCepcObjectif, _indicesCepcObjectif);
        final TableInfo _existingCepcObjectif = TableInfo.read(_db, "CEPC_OBJECTIF");
        if (! _infoCepcObjectif.equals(_existingCepcObjectif)) {
          return new RoomOpenHelper.ValidationResult(false, "CEPC_OBJECTIF(com.beltavio.suivi_mobile.data.bdd.entity.CepcObjectif).\n"
                  + " Expected:\n" + _infoCepcObjectif + "\n"
                  + " Found:\n" + _existingCepcObjectif);
        }
        // Key positions 1 and 2 encode PRIMARY KEY(CEPC_OBJECTIF_ID, CEPC_NOTE_ID); swapping the
        // numbers would describe a key in the other order. The index set is empty because no
        // separate index is created for this table.
        final HashMap<String, TableInfo.Column> _columnsCepcObjectifNote = new HashMap<String, TableInfo.Column>(2);
        _columnsCepcObjectifNote.put("CEPC_OBJECTIF_ID", new TableInfo.Column("CEPC_OBJECTIF_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcObjectifNote.put("CEPC_NOTE_ID", new TableInfo.Column("CEPC_NOTE_ID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCepcObjectifNote = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysCepcObjectifNote.add(new TableInfo.ForeignKey("CEPC_OBJECTIF", "CASCADE", "CASCADE", Arrays.asList("CEPC_OBJECTIF_ID"), Arrays.asList("ID")));
        _foreignKeysCepcObjectifNote.add(new TableInfo.ForeignKey("CEPC_NOTE", "CASCADE", "CASCADE", Arrays.asList("CEPC_NOTE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesCepcObjectifNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCepcObjectifNote = new TableInfo("CEPC_OBJECTIF_NOTE", _columnsCepcObjectifNote, _foreignKeysCepcObjectifNote, _indicesCepcObjectifNote);
        final TableInfo _existingCepcObjectifNote = TableInfo.read(_db, "CEPC_OBJECTIF_NOTE");
        if (! _infoCepcObjectifNote.equals(_existingCepcObjectifNote)) {
          return new RoomOpenHelper.ValidationResult(false, "CEPC_OBJECTIF_NOTE(com.beltavio.suivi_mobile.data.bdd.entity.CepcObjectifNote).\n"
                  + " Expected:\n" + _infoCepcObjectifNote + "\n"
                  + " Found:\n" + _existingCepcObjectifNote);
        }
        // ELEVE has 27 columns, matching the map capacity. The two with false as the third
        // argument, SMARTMOOV_ELEVE_ID and DATE_DERNIERE_SYNCHRO, are the nullable ones in the
        // CREATE statement. A column added to the table must also be added here, or validation
        // fails.
        final HashMap<String, TableInfo.Column> _columnsEleve = new HashMap<String, TableInfo.Column>(27);
        _columnsEleve.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("ENPC_ID", new TableInfo.Column("ENPC_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("NOM", new TableInfo.Column("NOM", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("PRENOM", new TableInfo.Column("PRENOM", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("DATE_NAISSANCE", new TableInfo.Column("DATE_NAISSANCE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("EMAIL", new TableInfo.Column("EMAIL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("TELEPHONE_FIXE", new TableInfo.Column("TELEPHONE_FIXE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("TELEPHONE_PORTABLE", new TableInfo.Column("TELEPHONE_PORTABLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("AVATAR", new TableInfo.Column("AVATAR", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("DATE_CODE", new TableInfo.Column("DATE_CODE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("IS_EXPERT", new TableInfo.Column("IS_EXPERT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("SMARTMOOV_ELEVE_ID", new TableInfo.Column("SMARTMOOV_ELEVE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("NUM_AUTOECOLE", new TableInfo.Column("NUM_AUTOECOLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("DATE_DERNIERE_SYNCHRO", new TableInfo.Column("DATE_DERNIERE_SYNCHRO", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("DUREE_EVAL_DEPART", new TableInfo.Column("DUREE_EVAL_DEPART", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("ADRESSE_NUMERO", new TableInfo.Column("ADRESSE_NUMERO", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("ADRESSE_EXTENSION", new TableInfo.Column("ADRESSE_EXTENSION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("ADRESSE_TYPE", new TableInfo.Column("ADRESSE_TYPE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("ADRESSE_VOIE", new TableInfo.Column("ADRESSE_VOIE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("ADRESSE_COMPLEMENT", new TableInfo.Column("ADRESSE_COMPLEMENT", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("ADRESSE_CODE_POSTAL", new TableInfo.Column("ADRESSE_CODE_POSTAL", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("ADRESSE_COMMUNE", new TableInfo.Column("ADRESSE_COMMUNE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("NUMERO_NEPH", new TableInfo.Column("NUMERO_NEPH", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("IS_SUPERVISE", new TableInfo.Column("IS_SUPERVISE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("IS_AAC", new TableInfo.Column("IS_AAC", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("IS_BEA", new TableInfo.Column("IS_BEA", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEleve.put("PERMIS_DEMANDE", new TableInfo.Column("PERMIS_DEMANDE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEleve = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysEleve.add(new TableInfo.ForeignKey("AUTOECOLE", "CASCADE", "CASCADE", Arrays.asList("NUM_AUTOECOLE"), Arrays.asList("NUM_AUTOECOLE")));
        final HashSet<TableInfo.Index> _indicesEleve = new HashSet<TableInfo.Index>(1);
        _indicesEleve.add(new TableInfo.Index("index_ELEVE_ID_NOM_PRENOM", true, Arrays.asList("ID", "NOM", "PRENOM")));
        final TableInfo _infoEleve = new TableInfo("ELEVE", _columnsEleve, _foreignKeysEleve, _indicesEleve);
        final TableInfo _existingEleve = TableInfo.read(_db, "ELEVE");
        if (! _infoEleve.equals(_existingEleve)) {
          return new RoomOpenHelper.ValidationResult(false, "ELEVE(com.beltavio.suivi_mobile.data.bdd.entity.Eleve).\n"
                  + " Expected:\n" + _infoEleve + "\n"
                  + " Found:\n" + _existingEleve);
        }
        // SEANCE_TYPE has eight required columns and empty key and index sets, so the validator
        // agrees that NUM_AUTOECOLE and PARENT_ID are unconstrained.
        final HashMap<String, TableInfo.Column> _columnsSeanceType = new HashMap<String, TableInfo.Column>(8);
        _columnsSeanceType.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeanceType.put("PARENT_ID", new TableInfo.Column("PARENT_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeanceType.put("TITRE", new TableInfo.Column("TITRE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeanceType.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeanceType.put("DUREE", new TableInfo.Column("DUREE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeanceType.put("COULEUR", new TableInfo.Column("COULEUR", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeanceType.put("IS_ENABLE", new TableInfo.Column("IS_ENABLE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeanceType.put("NUM_AUTOECOLE", new TableInfo.Column("NUM_AUTOECOLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeanceType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSeanceType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSeanceType = new TableInfo("SEANCE_TYPE", _columnsSeanceType, _foreignKeysSeanceType, _indicesSeanceType);
        final TableInfo _existingSeanceType = TableInfo.read(_db, "SEANCE_TYPE");
        if (! _infoSeanceType.equals(_existingSeanceType)) {
          return new RoomOpenHelper.ValidationResult(false, "SEANCE_TYPE(com.beltavio.suivi_mobile.data.bdd.entity.SeanceType).\n"
                  + " Expected:\n" + _infoSeanceType + "\n"
                  + " Found:\n" + _existingSeanceType);
        }
        // SEANCE has 22 columns. Eleven are nullable: ID_DIST, ID_NOMAPAD, EVALUATION_ID,
        // DATE_FIN, NOTE_FINALE, FORMATEUR_ID, ETAPE_ID, ACCOMPAGNATEUR, IS_REUSSI,
        // SMARTMOOV_VIDEO_ID and DATE_MODIFICATION. It expects two foreign keys and two unique
        // indices, held in sets, so the order they are added in does not matter.
        final HashMap<String, TableInfo.Column> _columnsSeance = new HashMap<String, TableInfo.Column>(22);
        _columnsSeance.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("ID_DIST", new TableInfo.Column("ID_DIST", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("ID_NOMAPAD", new TableInfo.Column("ID_NOMAPAD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("ELEVE_ID", new TableInfo.Column("ELEVE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("EVALUATION_ID", new TableInfo.Column("EVALUATION_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("DATE_DEBUT", new TableInfo.Column("DATE_DEBUT", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("DATE_FIN", new TableInfo.Column("DATE_FIN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("OBSERVATION", new TableInfo.Column("OBSERVATION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("NOTE_FINALE", new TableInfo.Column("NOTE_FINALE", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("FORMATEUR_ID", new TableInfo.Column("FORMATEUR_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("FORMATEUR", new TableInfo.Column("FORMATEUR", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("COULEUR", new TableInfo.Column("COULEUR", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("EVALUATION_TYPE_ID", new TableInfo.Column("EVALUATION_TYPE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("EVALUATION_TYPE_PARENT_ID", new TableInfo.Column("EVALUATION_TYPE_PARENT_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("ETAPE_ID", new TableInfo.Column("ETAPE_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("LECON_DUREE", new TableInfo.Column("LECON_DUREE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("ACCOMPAGNATEUR", new TableInfo.Column("ACCOMPAGNATEUR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("IS_REUSSI", new TableInfo.Column("IS_REUSSI", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("SMARTMOOV_VIDEO_ID", new TableInfo.Column("SMARTMOOV_VIDEO_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("IS_FINALISE", new TableInfo.Column("IS_FINALISE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("IS_SAVE_DIST", new TableInfo.Column("IS_SAVE_DIST", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeance.put("DATE_MODIFICATION", new TableInfo.Column("DATE_MODIFICATION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSeance = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSeance.add(new TableInfo.ForeignKey("ELEVE", "CASCADE", "CASCADE", Arrays.asList("ELEVE_ID"), Arrays.asList("ID")));
        _foreignKeysSeance.add(new TableInfo.ForeignKey("SEANCE_TYPE", "CASCADE", "CASCADE", Arrays.asList("EVALUATION_TYPE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesSeance = new HashSet<TableInfo.Index>(2);
        _indicesSeance.add(new TableInfo.Index("index_SEANCE_ID_ELEVE_ID_EVALUATION_TYPE_ID", true, Arrays.asList("ID", "ELEVE_ID", "EVALUATION_TYPE_ID")));
        _indicesSeance.add(new TableInfo.Index("index_SEANCE_ID_ELEVE_ID", true, Arrays.asList("ID", "ELEVE_ID")));
        final TableInfo _infoSeance = new TableInfo("SEANCE", _columnsSeance, _foreignKeysSeance, _indicesSeance);
        final TableInfo _existingSeance = TableInfo.read(_db, "SEANCE");
        if (! _infoSeance.equals(_existingSeance)) {
          return new RoomOpenHelper.ValidationResult(false, "SEANCE(com.beltavio.suivi_mobile.data.bdd.entity.Seance).\n"
                  + " Expected:\n" + _infoSeance + "\n"
                  + " Found:\n" + _existingSeance);
        }
        // DESSIN has three required columns. ID is an INTEGER at key position 1 like any other;
        // only the CREATE statement carries AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsDessin = new HashMap<String, TableInfo.Column>(3);
        _columnsDessin.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDessin.put("PATH", new TableInfo.Column("PATH", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDessin.put("SEANCE_ID", new TableInfo.Column("SEANCE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDessin = new HashSet<TableInfo.ForeignKey>(1);
        // "CASCADE" then "SET NULL" reads as ON DELETE CASCADE, ON UPDATE SET NULL, the reverse of
        // the order in the CREATE text.
        _foreignKeysDessin.add(new TableInfo.ForeignKey("SEANCE", "CASCADE", "SET NULL", Arrays.asList("SEANCE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesDessin = new HashSet<TableInfo.Index>(1);
        _indicesDessin.add(new TableInfo.Index("index_DESSIN_ID_PATH_SEANCE_ID", true, Arrays.asList("ID", "PATH", "SEANCE_ID")));
        final TableInfo _infoDessin = new TableInfo("DESSIN", _columnsDessin, _foreignKeysDessin, _indicesDessin);
        final TableInfo _existingDessin = TableInfo.read(_db, "DESSIN");
        if (! _infoDessin.equals(_existingDessin)) {
          return new RoomOpenHelper.ValidationResult(false, "DESSIN(com.beltavio.suivi_mobile.data.bdd.entity.Dessin).\n"
                  + " Expected:\n" + _infoDessin + "\n"
                  + " Found:\n" + _existingDessin);
        }
        // In SYNOPTIQUE_OBJECTIF, NUM rather than ID sits at key position 1, and the foreign key
        // maps COMPETENCE_ID to SYNOPTIQUE_COMPETENCE.ID.
        final HashMap<String, TableInfo.Column> _columnsSynoptiqueObjectif = new HashMap<String, TableInfo.Column>(4);
        _columnsSynoptiqueObjectif.put("NUM", new TableInfo.Column("NUM", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueObjectif.put("COMPETENCE_ID", new TableInfo.Column("COMPETENCE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueObjectif.put("TITRE", new TableInfo.Column("TITRE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueObjectif.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSynoptiqueObjectif = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSynoptiqueObjectif.add(new TableInfo.ForeignKey("SYNOPTIQUE_COMPETENCE", "CASCADE", "CASCADE", Arrays.asList("COMPETENCE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesSynoptiqueObjectif = new HashSet<TableInfo.Index>(1);
        _indicesSynoptiqueObjectif.add(new TableInfo.Index("index_SYNOPTIQUE_OBJECTIF_COMPETENCE_ID_NUM", true, Arrays.asList("COMPETENCE_ID", "NUM")));
        final TableInfo _infoSynoptiqueObjectif = new TableInfo("SYNOPTIQUE_OBJECTIF", _columnsSynoptiqueObjectif, _foreignKeysSynoptiqueObjectif, _indicesSynoptiqueObjectif);
        final TableInfo _existingSynoptiqueObjectif = TableInfo.read(_db, "SYNOPTIQUE_OBJECTIF");
        if (! _infoSynoptiqueObjectif.equals(_existingSynoptiqueObjectif)) {
          return new RoomOpenHelper.ValidationResult(false, "SYNOPTIQUE_OBJECTIF(com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectif).\n"
                  + " Expected:\n" + _infoSynoptiqueObjectif + "\n"
                  + " Found:\n" + _existingSynoptiqueObjectif);
        }
        // For CONFIG_SYNOPTIQUE_OBJECTIF, NUM_AUTOECOLE at position 1 and NUM at position 2 encode
        // the composite key, and ORDRE, at 0, is outside it. There are two foreign keys, one per
        // key column.
        final HashMap<String, TableInfo.Column> _columnsConfigSynoptiqueObjectif = new HashMap<String, TableInfo.Column>(3);
        _columnsConfigSynoptiqueObjectif.put("NUM_AUTOECOLE", new TableInfo.Column("NUM_AUTOECOLE", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigSynoptiqueObjectif.put("NUM", new TableInfo.Column("NUM", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConfigSynoptiqueObjectif.put("ORDRE", new TableInfo.Column("ORDRE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfigSynoptiqueObjectif = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysConfigSynoptiqueObjectif.add(new TableInfo.ForeignKey("SYNOPTIQUE_OBJECTIF", "CASCADE", "CASCADE", Arrays.asList("NUM"), Arrays.asList("NUM")));
        _foreignKeysConfigSynoptiqueObjectif.add(new TableInfo.ForeignKey("AUTOECOLE", "CASCADE", "CASCADE", Arrays.asList("NUM_AUTOECOLE"), Arrays.asList("NUM_AUTOECOLE")));
        final HashSet<TableInfo.Index> _indicesConfigSynoptiqueObjectif = new HashSet<TableInfo.Index>(1);
        _indicesConfigSynoptiqueObjectif.add(new TableInfo.Index("index_CONFIG_SYNOPTIQUE_OBJECTIF_NUM_AUTOECOLE_NUM", true, Arrays.asList("NUM_AUTOECOLE", "NUM")));
        final TableInfo _infoConfigSynoptiqueObjectif = new TableInfo("CONFIG_SYNOPTIQUE_OBJECTIF", _columnsConfigSynoptiqueObjectif, _foreignKeysConfigSynoptiqueObjectif, _indicesConfigSynoptiqueObjectif);
        final TableInfo _existingConfigSynoptiqueObjectif = TableInfo.read(_db, "CONFIG_SYNOPTIQUE_OBJECTIF");
        if (! _infoConfigSynoptiqueObjectif.equals(_existingConfigSynoptiqueObjectif)) {
          return new RoomOpenHelper.ValidationResult(false, "CONFIG_SYNOPTIQUE_OBJECTIF(com.beltavio.suivi_mobile.data.bdd.entity.ConfigSynoptiqueObjectif).\n"
                  + " Expected:\n" + _infoConfigSynoptiqueObjectif + "\n"
                  + " Found:\n" + _existingConfigSynoptiqueObjectif);
        }
        // The columns are listed OBJECTIF_ID, SEANCE_ID, ELEVE_ID but carry positions 2, 3 and 1.
        // That is how the key order of the CREATE statement, ELEVE_ID, OBJECTIF_ID, SEANCE_ID, is
        // expressed. DATE_TEMP and NIVEAU_TEMP are the nullable columns.
        final HashMap<String, TableInfo.Column> _columnsSynoptiqueObjectifSeance = new HashMap<String, TableInfo.Column>(7);
        _columnsSynoptiqueObjectifSeance.put("OBJECTIF_ID", new TableInfo.Column("OBJECTIF_ID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueObjectifSeance.put("SEANCE_ID", new TableInfo.Column("SEANCE_ID", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueObjectifSeance.put("ELEVE_ID", new TableInfo.Column("ELEVE_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueObjectifSeance.put("DATE", new TableInfo.Column("DATE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueObjectifSeance.put("DATE_TEMP", new TableInfo.Column("DATE_TEMP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueObjectifSeance.put("NIVEAU", new TableInfo.Column("NIVEAU", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueObjectifSeance.put("NIVEAU_TEMP", new TableInfo.Column("NIVEAU_TEMP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSynoptiqueObjectifSeance = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysSynoptiqueObjectifSeance.add(new TableInfo.ForeignKey("ELEVE", "CASCADE", "CASCADE", Arrays.asList("ELEVE_ID"), Arrays.asList("ID")));
        _foreignKeysSynoptiqueObjectifSeance.add(new TableInfo.ForeignKey("SYNOPTIQUE_OBJECTIF", "CASCADE", "CASCADE", Arrays.asList("OBJECTIF_ID"), Arrays.asList("NUM")));
        _foreignKeysSynoptiqueObjectifSeance.add(new TableInfo.ForeignKey("SEANCE", "CASCADE", "CASCADE", Arrays.asList("SEANCE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesSynoptiqueObjectifSeance = new HashSet<TableInfo.Index>(1);
        _indicesSynoptiqueObjectifSeance.add(new TableInfo.Index("index_SYNOPTIQUE_OBJECTIF_SEANCE_ELEVE_ID_OBJECTIF_ID_SEANCE_ID", true, Arrays.asList("ELEVE_ID", "OBJECTIF_ID", "SEANCE_ID")));
        final TableInfo _infoSynoptiqueObjectifSeance = new TableInfo("SYNOPTIQUE_OBJECTIF_SEANCE", _columnsSynoptiqueObjectifSeance, _foreignKeysSynoptiqueObjectifSeance, _indicesSynoptiqueObjectifSeance);
        final TableInfo _existingSynoptiqueObjectifSeance = TableInfo.read(_db, "SYNOPTIQUE_OBJECTIF_SEANCE");
        if (! _infoSynoptiqueObjectifSeance.equals(_existingSynoptiqueObjectifSeance)) {
          return new RoomOpenHelper.ValidationResult(false, "SYNOPTIQUE_OBJECTIF_SEANCE(com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance).\n"
                  + " Expected:\n" + _infoSynoptiqueObjectifSeance + "\n"
                  + " Found:\n" + _existingSynoptiqueObjectifSeance);
        }
        // For SYNOPTIQUE_OBJECTIF_NIVEAU, positions 1 and 2 give the key (OBJECTIF_ID, ELEVE_ID).
        // It has six columns, two of them nullable.
        final HashMap<String, TableInfo.Column> _columnsSynoptiqueObjectifNiveau = new HashMap<String, TableInfo.Column>(6);
        _columnsSynoptiqueObjectifNiveau.put("OBJECTIF_ID", new TableInfo.Column("OBJECTIF_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueObjectifNiveau.put("ELEVE_ID", new TableInfo.Column("ELEVE_ID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueObjectifNiveau.put("NIVEAU", new TableInfo.Column("NIVEAU", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueObjectifNiveau.put("DATE", new TableInfo.Column("DATE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueObjectifNiveau.put("DATE_TEMP", new TableInfo.Column("DATE_TEMP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSynoptiqueObjectifNiveau.put("NIVEAU_TEMP", new TableInfo.Column("NIVEAU_TEMP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSynoptiqueObjectifNiveau = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSynoptiqueObjectifNiveau.add(new TableInfo.ForeignKey("SYNOPTIQUE_OBJECTIF", "CASCADE", "CASCADE", Arrays.asList("OBJECTIF_ID"), Arrays.asList("NUM")));
        _foreignKeysSynoptiqueObjectifNiveau.add(new TableInfo.ForeignKey("ELEVE", "CASCADE", "CASCADE", Arrays.asList("ELEVE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesSynoptiqueObjectifNiveau = new HashSet<TableInfo.Index>(1);
        _indicesSynoptiqueObjectifNiveau.add(new TableInfo.Index("index_SYNOPTIQUE_OBJECTIF_NIVEAU_OBJECTIF_ID_ELEVE_ID", true, Arrays.asList("OBJECTIF_ID", "ELEVE_ID")));
        final TableInfo _infoSynoptiqueObjectifNiveau = new TableInfo("SYNOPTIQUE_OBJECTIF_NIVEAU", _columnsSynoptiqueObjectifNiveau, _foreignKeysSynoptiqueObjectifNiveau, _indicesSynoptiqueObjectifNiveau);
        final TableInfo _existingSynoptiqueObjectifNiveau = TableInfo.read(_db, "SYNOPTIQUE_OBJECTIF_NIVEAU");
        if (! _infoSynoptiqueObjectifNiveau.equals(_existingSynoptiqueObjectifNiveau)) {
          return new RoomOpenHelper.ValidationResult(false, "SYNOPTIQUE_OBJECTIF_NIVEAU(com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifNiveau).\n"
                  + " Expected:\n" + _infoSynoptiqueObjectifNiveau + "\n"
                  + " Found:\n" + _existingSynoptiqueObjectifNiveau);
        }
        // In CEPC_DETAIL_SEANCE, SEANCE_ID is the whole key, and ID_ARRET_EXAM_NOT_TERMINATE and
        // CEPC_DETAIL_TYPE_ARRET are nullable. Both foreign keys and both unique indices must be
        // present.
        final HashMap<String, TableInfo.Column> _columnsCepcDetailSeance = new HashMap<String, TableInfo.Column>(5);
        _columnsCepcDetailSeance.put("SEANCE_ID", new TableInfo.Column("SEANCE_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcDetailSeance.put("ID_ARRET_EXAM_NOT_TERMINATE", new TableInfo.Column("ID_ARRET_EXAM_NOT_TERMINATE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcDetailSeance.put("CEPC_DETAIL_IS_REUSSI", new TableInfo.Column("CEPC_DETAIL_IS_REUSSI", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcDetailSeance.put("CEPC_DETAIL_TYPE_ARRET", new TableInfo.Column("CEPC_DETAIL_TYPE_ARRET", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcDetailSeance.put("CEPC_DETAIL_OBSERVATION_GENERALE", new TableInfo.Column("CEPC_DETAIL_OBSERVATION_GENERALE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCepcDetailSeance = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysCepcDetailSeance.add(new TableInfo.ForeignKey("SEANCE", "CASCADE", "CASCADE", Arrays.asList("SEANCE_ID"), Arrays.asList("ID")));
        // Both actions are NO ACTION. This is the only key in the schema with no cascading or
        // nulling action in either direction.
        _foreignKeysCepcDetailSeance.add(new TableInfo.ForeignKey("CEPC_NON_TERMINE", "NO ACTION", "NO ACTION", Arrays.asList("ID_ARRET_EXAM_NOT_TERMINATE"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesCepcDetailSeance = new HashSet<TableInfo.Index>(2);
        _indicesCepcDetailSeance.add(new TableInfo.Index("index_CEPC_DETAIL_SEANCE_ID_ARRET_EXAM_NOT_TERMINATE_SEANCE_ID", true, Arrays.asList("ID_ARRET_EXAM_NOT_TERMINATE", "SEANCE_ID")));
        _indicesCepcDetailSeance.add(new TableInfo.Index("index_CEPC_DETAIL_SEANCE_SEANCE_ID", true, Arrays.asList("SEANCE_ID")));
        final TableInfo _infoCepcDetailSeance = new TableInfo("CEPC_DETAIL_SEANCE", _columnsCepcDetailSeance, _foreignKeysCepcDetailSeance, _indicesCepcDetailSeance);
        final TableInfo _existingCepcDetailSeance = TableInfo.read(_db, "CEPC_DETAIL_SEANCE");
        if (! _infoCepcDetailSeance.equals(_existingCepcDetailSeance)) {
          return new RoomOpenHelper.ValidationResult(false, "CEPC_DETAIL_SEANCE(com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance).\n"
                  + " Expected:\n" + _infoCepcDetailSeance + "\n"
                  + " Found:\n" + _existingCepcDetailSeance);
        }
        // CEPC_DETAIL_NOTE has key positions 1 and 2 on SEANCE_ID and CEPC_OBJECTIF_ID, and its
        // other three columns are nullable. It expects four cascading foreign keys and two unique
        // indices.
        final HashMap<String, TableInfo.Column> _columnsCepcDetailNote = new HashMap<String, TableInfo.Column>(5);
        _columnsCepcDetailNote.put("SEANCE_ID", new TableInfo.Column("SEANCE_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcDetailNote.put("CEPC_OBJECTIF_ID", new TableInfo.Column("CEPC_OBJECTIF_ID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcDetailNote.put("CEPC_NOTE_ID", new TableInfo.Column("CEPC_NOTE_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcDetailNote.put("CEPC_ELIMINATOIRE_ID", new TableInfo.Column("CEPC_ELIMINATOIRE_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCepcDetailNote.put("OBSERVATION_ELIMINATION", new TableInfo.Column("OBSERVATION_ELIMINATION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCepcDetailNote = new HashSet<TableInfo.ForeignKey>(4);
        _foreignKeysCepcDetailNote.add(new TableInfo.ForeignKey("SEANCE", "CASCADE", "CASCADE", Arrays.asList("SEANCE_ID"), Arrays.asList("ID")));
        _foreignKeysCepcDetailNote.add(new TableInfo.ForeignKey("CEPC_OBJECTIF", "CASCADE", "CASCADE", Arrays.asList("CEPC_OBJECTIF_ID"), Arrays.asList("ID")));
        _foreignKeysCepcDetailNote.add(new TableInfo.ForeignKey("CEPC_NOTE", "CASCADE", "CASCADE", Arrays.asList("CEPC_NOTE_ID"), Arrays.asList("ID")));
        _foreignKeysCepcDetailNote.add(new TableInfo.ForeignKey("CEPC_ELIMINATOIRE", "CASCADE", "CASCADE", Arrays.asList("CEPC_ELIMINATOIRE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesCepcDetailNote = new HashSet<TableInfo.Index>(2);
        _indicesCepcDetailNote.add(new TableInfo.Index("index_CEPC_DETAIL_NOTE_SEANCE_ID_CEPC_OBJECTIF_ID_CEPC_NOTE_ID_CEPC_ELIMINATOIRE_ID", true, Arrays.asList("SEANCE_ID", "CEPC_OBJECTIF_ID", "CEPC_NOTE_ID", "CEPC_ELIMINATOIRE_ID")));
        _indicesCepcDetailNote.add(new TableInfo.Index("index_CEPC_DETAIL_NOTE_SEANCE_ID_CEPC_OBJECTIF_ID_CEPC_NOTE_ID", true, Arrays.asList("SEANCE_ID", "CEPC_OBJECTIF_ID", "CEPC_NOTE_ID")));
        final TableInfo _infoCepcDetailNote = new TableInfo("CEPC_DETAIL_NOTE", _columnsCepcDetailNote, _foreignKeysCepcDetailNote, _indicesCepcDetailNote);
        final TableInfo _existingCepcDetailNote = TableInfo.read(_db, "CEPC_DETAIL_NOTE");
        if (! _infoCepcDetailNote.equals(_existingCepcDetailNote)) {
          return new RoomOpenHelper.ValidationResult(false, "CEPC_DETAIL_NOTE(com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote).\n"
                  + " Expected:\n" + _infoCepcDetailNote + "\n"
                  + " Found:\n" + _existingCepcDetailNote);
        }
        // CATEGORIE_PERMIS has ID and TITRE only, with no keys or indices.
        final HashMap<String, TableInfo.Column> _columnsCategoriePermis = new HashMap<String, TableInfo.Column>(2);
        _columnsCategoriePermis.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoriePermis.put("TITRE", new TableInfo.Column("TITRE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoriePermis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoriePermis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoriePermis = new TableInfo("CATEGORIE_PERMIS", _columnsCategoriePermis, _foreignKeysCategoriePermis, _indicesCategoriePermis);
        final TableInfo _existingCategoriePermis = TableInfo.read(_db, "CATEGORIE_PERMIS");
        if (! _infoCategoriePermis.equals(_existingCategoriePermis)) {
          return new RoomOpenHelper.ValidationResult(false, "CATEGORIE_PERMIS(com.beltavio.suivi_mobile.data.bdd.entity.CategoriePermis).\n"
                  + " Expected:\n" + _infoCategoriePermis + "\n"
                  + " Found:\n" + _existingCategoriePermis);
        }
        // PERMIS expects four required columns, one cascading key to CATEGORIE_PERMIS, and the
        // unique index led by CATEGORIE_PERMIS_ID.
        final HashMap<String, TableInfo.Column> _columnsPermis = new HashMap<String, TableInfo.Column>(4);
        _columnsPermis.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermis.put("TITRE", new TableInfo.Column("TITRE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermis.put("CATEGORIE_PERMIS_ID", new TableInfo.Column("CATEGORIE_PERMIS_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermis.put("IS_ENABLE", new TableInfo.Column("IS_ENABLE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPermis = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPermis.add(new TableInfo.ForeignKey("CATEGORIE_PERMIS", "CASCADE", "CASCADE", Arrays.asList("CATEGORIE_PERMIS_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesPermis = new HashSet<TableInfo.Index>(1);
        _indicesPermis.add(new TableInfo.Index("index_PERMIS_CATEGORIE_PERMIS_ID_ID", true, Arrays.asList("CATEGORIE_PERMIS_ID", "ID")));
        final TableInfo _infoPermis = new TableInfo("PERMIS", _columnsPermis, _foreignKeysPermis, _indicesPermis);
        final TableInfo _existingPermis = TableInfo.read(_db, "PERMIS");
        if (! _infoPermis.equals(_existingPermis)) {
          return new RoomOpenHelper.ValidationResult(false, "PERMIS(com.beltavio.suivi_mobile.data.bdd.entity.Permis).\n"
                  + " Expected:\n" + _infoPermis + "\n"
                  + " Found:\n" + _existingPermis);
        }
        // In PERMIS_ELEVE, PERMIS_ID at position 1 and ELEVE_ID at 2 match the declared key order.
        // IS_EXPERT and DUREE_EVAL_DEPART are required non-key columns.
        final HashMap<String, TableInfo.Column> _columnsPermisEleve = new HashMap<String, TableInfo.Column>(4);
        _columnsPermisEleve.put("PERMIS_ID", new TableInfo.Column("PERMIS_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermisEleve.put("ELEVE_ID", new TableInfo.Column("ELEVE_ID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermisEleve.put("IS_EXPERT", new TableInfo.Column("IS_EXPERT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermisEleve.put("DUREE_EVAL_DEPART", new TableInfo.Column("DUREE_EVAL_DEPART", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPermisEleve = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPermisEleve.add(new TableInfo.ForeignKey("PERMIS", "CASCADE", "CASCADE", Arrays.asList("PERMIS_ID"), Arrays.asList("ID")));
        _foreignKeysPermisEleve.add(new TableInfo.ForeignKey("ELEVE", "CASCADE", "CASCADE", Arrays.asList("ELEVE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesPermisEleve = new HashSet<TableInfo.Index>(1);
        _indicesPermisEleve.add(new TableInfo.Index("index_PERMIS_ELEVE_PERMIS_ID_ELEVE_ID", true, Arrays.asList("PERMIS_ID", "ELEVE_ID")));
        final TableInfo _infoPermisEleve = new TableInfo("PERMIS_ELEVE", _columnsPermisEleve, _foreignKeysPermisEleve, _indicesPermisEleve);
        final TableInfo _existingPermisEleve = TableInfo.read(_db, "PERMIS_ELEVE");
        if (! _infoPermisEleve.equals(_existingPermisEleve)) {
          return new RoomOpenHelper.ValidationResult(false, "PERMIS_ELEVE(com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve).\n"
                  + " Expected:\n" + _infoPermisEleve + "\n"
                  + " Found:\n" + _existingPermisEleve);
        }
        // PERMIS_SEANCE_TYPE expects two key columns, two cascading keys and one index over the
        // same pair.
        final HashMap<String, TableInfo.Column> _columnsPermisSeanceType = new HashMap<String, TableInfo.Column>(2);
        _columnsPermisSeanceType.put("PERMIS_ID", new TableInfo.Column("PERMIS_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermisSeanceType.put("SEANCE_TYPE_ID", new TableInfo.Column("SEANCE_TYPE_ID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPermisSeanceType = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPermisSeanceType.add(new TableInfo.ForeignKey("PERMIS", "CASCADE", "CASCADE", Arrays.asList("PERMIS_ID"), Arrays.asList("ID")));
        _foreignKeysPermisSeanceType.add(new TableInfo.ForeignKey("SEANCE_TYPE", "CASCADE", "CASCADE", Arrays.asList("SEANCE_TYPE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesPermisSeanceType = new HashSet<TableInfo.Index>(1);
        _indicesPermisSeanceType.add(new TableInfo.Index("index_PERMIS_SEANCE_TYPE_PERMIS_ID_SEANCE_TYPE_ID", true, Arrays.asList("PERMIS_ID", "SEANCE_TYPE_ID")));
        final TableInfo _infoPermisSeanceType = new TableInfo("PERMIS_SEANCE_TYPE", _columnsPermisSeanceType, _foreignKeysPermisSeanceType, _indicesPermisSeanceType);
        final TableInfo _existingPermisSeanceType = TableInfo.read(_db, "PERMIS_SEANCE_TYPE");
        if (! _infoPermisSeanceType.equals(_existingPermisSeanceType)) {
          return new RoomOpenHelper.ValidationResult(false, "PERMIS_SEANCE_TYPE(com.beltavio.suivi_mobile.data.bdd.entity.PermisSeanceType).\n"
                  + " Expected:\n" + _infoPermisSeanceType + "\n"
                  + " Found:\n" + _existingPermisSeanceType);
        }
        // PERMIS_CEPC_OBJECTIF has the same shape as PERMIS_SEANCE_TYPE, with CEPC_OBJECTIF_ID as
        // the second key column.
        final HashMap<String, TableInfo.Column> _columnsPermisCepcObjectif = new HashMap<String, TableInfo.Column>(2);
        _columnsPermisCepcObjectif.put("PERMIS_ID", new TableInfo.Column("PERMIS_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPermisCepcObjectif.put("CEPC_OBJECTIF_ID", new TableInfo.Column("CEPC_OBJECTIF_ID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPermisCepcObjectif = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysPermisCepcObjectif.add(new TableInfo.ForeignKey("PERMIS", "CASCADE", "CASCADE", Arrays.asList("PERMIS_ID"), Arrays.asList("ID")));
        _foreignKeysPermisCepcObjectif.add(new TableInfo.ForeignKey("CEPC_OBJECTIF", "CASCADE", "CASCADE", Arrays.asList("CEPC_OBJECTIF_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesPermisCepcObjectif = new HashSet<TableInfo.Index>(1);
        _indicesPermisCepcObjectif.add(new TableInfo.Index("index_PERMIS_CEPC_OBJECTIF_PERMIS_ID_CEPC_OBJECTIF_ID", true, Arrays.asList("PERMIS_ID", "CEPC_OBJECTIF_ID")));
        final TableInfo _infoPermisCepcObjectif = new TableInfo("PERMIS_CEPC_OBJECTIF", _columnsPermisCepcObjectif, _foreignKeysPermisCepcObjectif, _indicesPermisCepcObjectif);
        final TableInfo _existingPermisCepcObjectif = TableInfo.read(_db, "PERMIS_CEPC_OBJECTIF");
        if (! _infoPermisCepcObjectif.equals(_existingPermisCepcObjectif)) {
          return new RoomOpenHelper.ValidationResult(false, "PERMIS_CEPC_OBJECTIF(com.beltavio.suivi_mobile.data.bdd.entity.PermisCepcObjectif).\n"
                  + " Expected:\n" + _infoPermisCepcObjectif + "\n"
                  + " Found:\n" + _existingPermisCepcObjectif);
        }
        // EXAM_HORS_CIRCU_NOTE has ID plus a required TEXT NOTE and no keys of its own. The SET
        // NULL key that points here is declared on EXAM_HORS_CIRCU_ESSAI.
        final HashMap<String, TableInfo.Column> _columnsExamHorsCircuNote = new HashMap<String, TableInfo.Column>(2);
        _columnsExamHorsCircuNote.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamHorsCircuNote.put("NOTE", new TableInfo.Column("NOTE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamHorsCircuNote = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExamHorsCircuNote = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExamHorsCircuNote = new TableInfo("EXAM_HORS_CIRCU_NOTE", _columnsExamHorsCircuNote, _foreignKeysExamHorsCircuNote, _indicesExamHorsCircuNote);
        final TableInfo _existingExamHorsCircuNote = TableInfo.read(_db, "EXAM_HORS_CIRCU_NOTE");
        if (! _infoExamHorsCircuNote.equals(_existingExamHorsCircuNote)) {
          return new RoomOpenHelper.ValidationResult(false, "EXAM_HORS_CIRCU_NOTE(com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuNote).\n"
                  + " Expected:\n" + _infoExamHorsCircuNote + "\n"
                  + " Found:\n" + _existingExamHorsCircuNote);
        }
        // EXAM_HORS_CIRCU_DETAIL_SEANCE has five columns, with SEANCE_ID as the key. NOTE_FINALE
        // is expected as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsExamHorsCircuDetailSeance = new HashMap<String, TableInfo.Column>(5);
        _columnsExamHorsCircuDetailSeance.put("SEANCE_ID", new TableInfo.Column("SEANCE_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamHorsCircuDetailSeance.put("EXAM_DETAIL_IS_REUSSI", new TableInfo.Column("EXAM_DETAIL_IS_REUSSI", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamHorsCircuDetailSeance.put("EXAM_DETAIL_IS_REFUSE", new TableInfo.Column("EXAM_DETAIL_IS_REFUSE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamHorsCircuDetailSeance.put("EXAM_DETAIL_IS_CHUTE", new TableInfo.Column("EXAM_DETAIL_IS_CHUTE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamHorsCircuDetailSeance.put("NOTE_FINALE", new TableInfo.Column("NOTE_FINALE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamHorsCircuDetailSeance = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysExamHorsCircuDetailSeance.add(new TableInfo.ForeignKey("SEANCE", "CASCADE", "CASCADE", Arrays.asList("SEANCE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesExamHorsCircuDetailSeance = new HashSet<TableInfo.Index>(1);
        _indicesExamHorsCircuDetailSeance.add(new TableInfo.Index("index_EXAM_HORS_CIRCU_DETAIL_SEANCE_SEANCE_ID", true, Arrays.asList("SEANCE_ID")));
        final TableInfo _infoExamHorsCircuDetailSeance = new TableInfo("EXAM_HORS_CIRCU_DETAIL_SEANCE", _columnsExamHorsCircuDetailSeance, _foreignKeysExamHorsCircuDetailSeance, _indicesExamHorsCircuDetailSeance);
        final TableInfo _existingExamHorsCircuDetailSeance = TableInfo.read(_db, "EXAM_HORS_CIRCU_DETAIL_SEANCE");
        if (! _infoExamHorsCircuDetailSeance.equals(_existingExamHorsCircuDetailSeance)) {
          return new RoomOpenHelper.ValidationResult(false, "EXAM_HORS_CIRCU_DETAIL_SEANCE(com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuDetailSeance).\n"
                  + " Expected:\n" + _infoExamHorsCircuDetailSeance + "\n"
                  + " Found:\n" + _existingExamHorsCircuDetailSeance);
        }
        // In EXAM_HORS_CIRCU_ESSAI, EXAM_DETAIL_NOTE_ID is the only nullable column, which is what
        // lets its SET NULL key clear it.
        final HashMap<String, TableInfo.Column> _columnsExamHorsCircuEssai = new HashMap<String, TableInfo.Column>(4);
        _columnsExamHorsCircuEssai.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamHorsCircuEssai.put("EXAM_DETAIL_SEANCE_ID", new TableInfo.Column("EXAM_DETAIL_SEANCE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamHorsCircuEssai.put("EXAM_DETAIL_NOTE_ID", new TableInfo.Column("EXAM_DETAIL_NOTE_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExamHorsCircuEssai.put("NUM", new TableInfo.Column("NUM", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExamHorsCircuEssai = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysExamHorsCircuEssai.add(new TableInfo.ForeignKey("EXAM_HORS_CIRCU_DETAIL_SEANCE", "CASCADE", "CASCADE", Arrays.asList("EXAM_DETAIL_SEANCE_ID"), Arrays.asList("SEANCE_ID")));
        // "SET NULL" twice: deleting or renumbering an EXAM_HORS_CIRCU_NOTE row empties
        // EXAM_DETAIL_NOTE_ID instead of removing the EXAM_HORS_CIRCU_ESSAI row.
        _foreignKeysExamHorsCircuEssai.add(new TableInfo.ForeignKey("EXAM_HORS_CIRCU_NOTE", "SET NULL", "SET NULL", Arrays.asList("EXAM_DETAIL_NOTE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesExamHorsCircuEssai = new HashSet<TableInfo.Index>(1);
        _indicesExamHorsCircuEssai.add(new TableInfo.Index("index_EXAM_HORS_CIRCU_ESSAI_ID_EXAM_DETAIL_SEANCE_ID_EXAM_DETAIL_NOTE_ID", true, Arrays.asList("ID", "EXAM_DETAIL_SEANCE_ID", "EXAM_DETAIL_NOTE_ID")));
        final TableInfo _infoExamHorsCircuEssai = new TableInfo("EXAM_HORS_CIRCU_ESSAI", _columnsExamHorsCircuEssai, _foreignKeysExamHorsCircuEssai, _indicesExamHorsCircuEssai);
        final TableInfo _existingExamHorsCircuEssai = TableInfo.read(_db, "EXAM_HORS_CIRCU_ESSAI");
        if (! _infoExamHorsCircuEssai.equals(_existingExamHorsCircuEssai)) {
          return new RoomOpenHelper.ValidationResult(false, "EXAM_HORS_CIRCU_ESSAI(com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuEssai).\n"
                  + " Expected:\n" + _infoExamHorsCircuEssai + "\n"
                  + " Found:\n" + _existingExamHorsCircuEssai);
        }
        // BILAN_COMPETENCE has two required columns and no keys or indices.
        final HashMap<String, TableInfo.Column> _columnsBilanCompetence = new HashMap<String, TableInfo.Column>(2);
        _columnsBilanCompetence.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilanCompetence.put("TITRE", new TableInfo.Column("TITRE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBilanCompetence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBilanCompetence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBilanCompetence = new TableInfo("BILAN_COMPETENCE", _columnsBilanCompetence, _foreignKeysBilanCompetence, _indicesBilanCompetence);
        final TableInfo _existingBilanCompetence = TableInfo.read(_db, "BILAN_COMPETENCE");
        if (! _infoBilanCompetence.equals(_existingBilanCompetence)) {
          return new RoomOpenHelper.ValidationResult(false, "BILAN_COMPETENCE(com.beltavio.suivi_mobile.data.bdd.entity.BilanCompetence).\n"
                  + " Expected:\n" + _infoBilanCompetence + "\n"
                  + " Found:\n" + _existingBilanCompetence);
        }
        // BILAN_SOUS_COMPETENCE expects four required columns including COULEUR, a cascading key
        // to BILAN_COMPETENCE, and the index led by BILAN_COMPETENCE_ID.
        final HashMap<String, TableInfo.Column> _columnsBilanSousCompetence = new HashMap<String, TableInfo.Column>(4);
        _columnsBilanSousCompetence.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilanSousCompetence.put("TITRE", new TableInfo.Column("TITRE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilanSousCompetence.put("COULEUR", new TableInfo.Column("COULEUR", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilanSousCompetence.put("BILAN_COMPETENCE_ID", new TableInfo.Column("BILAN_COMPETENCE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBilanSousCompetence = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBilanSousCompetence.add(new TableInfo.ForeignKey("BILAN_COMPETENCE", "CASCADE", "CASCADE", Arrays.asList("BILAN_COMPETENCE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesBilanSousCompetence = new HashSet<TableInfo.Index>(1);
        _indicesBilanSousCompetence.add(new TableInfo.Index("index_BILAN_SOUS_COMPETENCE_BILAN_COMPETENCE_ID_ID", true, Arrays.asList("BILAN_COMPETENCE_ID", "ID")));
        final TableInfo _infoBilanSousCompetence = new TableInfo("BILAN_SOUS_COMPETENCE", _columnsBilanSousCompetence, _foreignKeysBilanSousCompetence, _indicesBilanSousCompetence);
        final TableInfo _existingBilanSousCompetence = TableInfo.read(_db, "BILAN_SOUS_COMPETENCE");
        if (! _infoBilanSousCompetence.equals(_existingBilanSousCompetence)) {
          return new RoomOpenHelper.ValidationResult(false, "BILAN_SOUS_COMPETENCE(com.beltavio.suivi_mobile.data.bdd.entity.BilanSousCompetence).\n"
                  + " Expected:\n" + _infoBilanSousCompetence + "\n"
                  + " Found:\n" + _existingBilanSousCompetence);
        }
        // BILAN_OBJECTIF expects three required columns and a cascading key to
        // BILAN_SOUS_COMPETENCE.
        final HashMap<String, TableInfo.Column> _columnsBilanObjectif = new HashMap<String, TableInfo.Column>(3);
        _columnsBilanObjectif.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilanObjectif.put("TITRE", new TableInfo.Column("TITRE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilanObjectif.put("BILAN_SOUS_COMPETENCE_ID", new TableInfo.Column("BILAN_SOUS_COMPETENCE_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBilanObjectif = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBilanObjectif.add(new TableInfo.ForeignKey("BILAN_SOUS_COMPETENCE", "CASCADE", "CASCADE", Arrays.asList("BILAN_SOUS_COMPETENCE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesBilanObjectif = new HashSet<TableInfo.Index>(1);
        _indicesBilanObjectif.add(new TableInfo.Index("index_BILAN_OBJECTIF_BILAN_SOUS_COMPETENCE_ID_ID", true, Arrays.asList("BILAN_SOUS_COMPETENCE_ID", "ID")));
        final TableInfo _infoBilanObjectif = new TableInfo("BILAN_OBJECTIF", _columnsBilanObjectif, _foreignKeysBilanObjectif, _indicesBilanObjectif);
        final TableInfo _existingBilanObjectif = TableInfo.read(_db, "BILAN_OBJECTIF");
        if (! _infoBilanObjectif.equals(_existingBilanObjectif)) {
          return new RoomOpenHelper.ValidationResult(false, "BILAN_OBJECTIF(com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectif).\n"
                  + " Expected:\n" + _infoBilanObjectif + "\n"
                  + " Found:\n" + _existingBilanObjectif);
        }
        // In BILAN_DETAIL_SEANCE, SEANCE_ID is the only key column and NB_HEURE is nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsBilanDetailSeance = new HashMap<String, TableInfo.Column>(2);
        _columnsBilanDetailSeance.put("SEANCE_ID", new TableInfo.Column("SEANCE_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilanDetailSeance.put("NB_HEURE", new TableInfo.Column("NB_HEURE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBilanDetailSeance = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBilanDetailSeance.add(new TableInfo.ForeignKey("SEANCE", "CASCADE", "CASCADE", Arrays.asList("SEANCE_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesBilanDetailSeance = new HashSet<TableInfo.Index>(1);
        _indicesBilanDetailSeance.add(new TableInfo.Index("index_BILAN_DETAIL_SEANCE_SEANCE_ID", true, Arrays.asList("SEANCE_ID")));
        final TableInfo _infoBilanDetailSeance = new TableInfo("BILAN_DETAIL_SEANCE", _columnsBilanDetailSeance, _foreignKeysBilanDetailSeance, _indicesBilanDetailSeance);
        final TableInfo _existingBilanDetailSeance = TableInfo.read(_db, "BILAN_DETAIL_SEANCE");
        if (! _infoBilanDetailSeance.equals(_existingBilanDetailSeance)) {
          return new RoomOpenHelper.ValidationResult(false, "BILAN_DETAIL_SEANCE(com.beltavio.suivi_mobile.data.bdd.entity.BilanDetailSeance).\n"
                  + " Expected:\n" + _infoBilanDetailSeance + "\n"
                  + " Found:\n" + _existingBilanDetailSeance);
        }
        // In BILAN_OBJECTIF_SEANCE, the key pair sits at positions 1 and 2. The second foreign key
        // maps BILAN_OBJECTIF_SEANCE_ID to BILAN_DETAIL_SEANCE.SEANCE_ID, not to SEANCE.
        final HashMap<String, TableInfo.Column> _columnsBilanObjectifSeance = new HashMap<String, TableInfo.Column>(3);
        _columnsBilanObjectifSeance.put("OBJECTIF_ID", new TableInfo.Column("OBJECTIF_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilanObjectifSeance.put("BILAN_OBJECTIF_SEANCE_ID", new TableInfo.Column("BILAN_OBJECTIF_SEANCE_ID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBilanObjectifSeance.put("NOTE", new TableInfo.Column("NOTE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBilanObjectifSeance = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysBilanObjectifSeance.add(new TableInfo.ForeignKey("BILAN_OBJECTIF", "CASCADE", "CASCADE", Arrays.asList("OBJECTIF_ID"), Arrays.asList("ID")));
        _foreignKeysBilanObjectifSeance.add(new TableInfo.ForeignKey("BILAN_DETAIL_SEANCE", "CASCADE", "CASCADE", Arrays.asList("BILAN_OBJECTIF_SEANCE_ID"), Arrays.asList("SEANCE_ID")));
        final HashSet<TableInfo.Index> _indicesBilanObjectifSeance = new HashSet<TableInfo.Index>(1);
        _indicesBilanObjectifSeance.add(new TableInfo.Index("index_BILAN_OBJECTIF_SEANCE_OBJECTIF_ID_BILAN_OBJECTIF_SEANCE_ID", true, Arrays.asList("OBJECTIF_ID", "BILAN_OBJECTIF_SEANCE_ID")));
        final TableInfo _infoBilanObjectifSeance = new TableInfo("BILAN_OBJECTIF_SEANCE", _columnsBilanObjectifSeance, _foreignKeysBilanObjectifSeance, _indicesBilanObjectifSeance);
        final TableInfo _existingBilanObjectifSeance = TableInfo.read(_db, "BILAN_OBJECTIF_SEANCE");
        if (! _infoBilanObjectifSeance.equals(_existingBilanObjectifSeance)) {
          return new RoomOpenHelper.ValidationResult(false, "BILAN_OBJECTIF_SEANCE(com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectifSeance).\n"
                  + " Expected:\n" + _infoBilanObjectifSeance + "\n"
                  + " Found:\n" + _existingBilanObjectifSeance);
        }
        // VERIF_THEME has ID and TITRE, with no keys or indices.
        final HashMap<String, TableInfo.Column> _columnsVerifTheme = new HashMap<String, TableInfo.Column>(2);
        _columnsVerifTheme.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerifTheme.put("TITRE", new TableInfo.Column("TITRE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVerifTheme = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVerifTheme = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVerifTheme = new TableInfo("VERIF_THEME", _columnsVerifTheme, _foreignKeysVerifTheme, _indicesVerifTheme);
        final TableInfo _existingVerifTheme = TableInfo.read(_db, "VERIF_THEME");
        if (! _infoVerifTheme.equals(_existingVerifTheme)) {
          return new RoomOpenHelper.ValidationResult(false, "VERIF_THEME(com.beltavio.suivi_mobile.data.bdd.entity.VerifTheme).\n"
                  + " Expected:\n" + _infoVerifTheme + "\n"
                  + " Found:\n" + _existingVerifTheme);
        }
        // VERIF_QR has eight required columns. Besides ID and VERIF_THEME_ID, TYPE is the only
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsVerifQr = new HashMap<String, TableInfo.Column>(8);
        _columnsVerifQr.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerifQr.put("VERIF_THEME_ID", new TableInfo.Column("VERIF_THEME_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerifQr.put("QUESTION_VI_VE", new TableInfo.Column("QUESTION_VI_VE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerifQr.put("QUESTION_SR", new TableInfo.Column("QUESTION_SR", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerifQr.put("RESPONSE_SR", new TableInfo.Column("RESPONSE_SR", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerifQr.put("QUESTION_PS", new TableInfo.Column("QUESTION_PS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerifQr.put("RESPONSE_PS", new TableInfo.Column("RESPONSE_PS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerifQr.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVerifQr = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysVerifQr.add(new TableInfo.ForeignKey("VERIF_THEME", "CASCADE", "CASCADE", Arrays.asList("VERIF_THEME_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesVerifQr = new HashSet<TableInfo.Index>(1);
        _indicesVerifQr.add(new TableInfo.Index("index_VERIF_QR_VERIF_THEME_ID_ID", true, Arrays.asList("VERIF_THEME_ID", "ID")));
        final TableInfo _infoVerifQr = new TableInfo("VERIF_QR", _columnsVerifQr, _foreignKeysVerifQr, _indicesVerifQr);
        final TableInfo _existingVerifQr = TableInfo.read(_db, "VERIF_QR");
        if (! _infoVerifQr.equals(_existingVerifQr)) {
          return new RoomOpenHelper.ValidationResult(false, "VERIF_QR(com.beltavio.suivi_mobile.data.bdd.entity.VerifQR).\n"
                  + " Expected:\n" + _infoVerifQr + "\n"
                  + " Found:\n" + _existingVerifQr);
        }
        // VERIF_SEANCE has two key columns and three nullable INTEGER columns.
        final HashMap<String, TableInfo.Column> _columnsVerifSeance = new HashMap<String, TableInfo.Column>(5);
        _columnsVerifSeance.put("SEANCE_ID", new TableInfo.Column("SEANCE_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerifSeance.put("VERIF_QR_ID", new TableInfo.Column("VERIF_QR_ID", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerifSeance.put("NOTE_VI_VE", new TableInfo.Column("NOTE_VI_VE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerifSeance.put("RESPONSE_SR", new TableInfo.Column("RESPONSE_SR", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVerifSeance.put("RESPONSE_PS", new TableInfo.Column("RESPONSE_PS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVerifSeance = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysVerifSeance.add(new TableInfo.ForeignKey("SEANCE", "CASCADE", "CASCADE", Arrays.asList("SEANCE_ID"), Arrays.asList("ID")));
        _foreignKeysVerifSeance.add(new TableInfo.ForeignKey("VERIF_QR", "CASCADE", "CASCADE", Arrays.asList("VERIF_QR_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesVerifSeance = new HashSet<TableInfo.Index>(1);
        _indicesVerifSeance.add(new TableInfo.Index("index_VERIF_SEANCE_SEANCE_ID_VERIF_QR_ID", true, Arrays.asList("SEANCE_ID", "VERIF_QR_ID")));
        final TableInfo _infoVerifSeance = new TableInfo("VERIF_SEANCE", _columnsVerifSeance, _foreignKeysVerifSeance, _indicesVerifSeance);
        final TableInfo _existingVerifSeance = TableInfo.read(_db, "VERIF_SEANCE");
        if (! _infoVerifSeance.equals(_existingVerifSeance)) {
          return new RoomOpenHelper.ValidationResult(false, "VERIF_SEANCE(com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance).\n"
                  + " Expected:\n" + _infoVerifSeance + "\n"
                  + " Found:\n" + _existingVerifSeance);
        }
        // Reached only when all 35 tables matched. The second argument is the message, which stays
        // null on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "576259b1bb7c94068c64c9f6c6f1f980", "29ccb8877e9351dc1ce15546f4847989");
    // config.name comes from the builder, and the helper opens the file of that name. In
    // SupportSQLiteOpenHelper a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in config picks the concrete helper class; the callback built above is what ties
    // that helper to this schema.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names the 35 tables whose writes the tracker watches, so observers registered on them are told
  // when their data changes. A table left out of this list would not trigger notifications. The
  // shadow-table map serves full-text-search tables and the view map serves database views; this
  // schema has neither, so both are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AUTOECOLE","FORMATEUR","SYNOPTIQUE_COMPETENCE","CEPC_NOTE","CEPC_NON_TERMINE","CEPC_ELIMINATOIRE","CEPC_COMPETENCE","CEPC_OBJECTIF","CEPC_OBJECTIF_NOTE","ELEVE","SEANCE_TYPE","SEANCE","DESSIN","SYNOPTIQUE_OBJECTIF","CONFIG_SYNOPTIQUE_OBJECTIF","SYNOPTIQUE_OBJECTIF_SEANCE","SYNOPTIQUE_OBJECTIF_NIVEAU","CEPC_DETAIL_SEANCE","CEPC_DETAIL_NOTE","CATEGORIE_PERMIS","PERMIS","PERMIS_ELEVE","PERMIS_SEANCE_TYPE","PERMIS_CEPC_OBJECTIF","EXAM_HORS_CIRCU_NOTE","EXAM_HORS_CIRCU_DETAIL_SEANCE","EXAM_HORS_CIRCU_ESSAI","BILAN_COMPETENCE","BILAN_SOUS_COMPETENCE","BILAN_OBJECTIF","BILAN_DETAIL_SEANCE","BILAN_OBJECTIF_SEANCE","VERIF_THEME","VERIF_QR","VERIF_SEANCE");
  }

  // Empties each entity table but keeps the schema and room_master_table. All deletes run in one
  // transaction, so a failure part-way rolls the whole clear back.
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the builder allowed main-thread queries, since the
    // deletes and the VACUUM that follows can take a while.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Chooses how to keep foreign-key checks from failing the deletes: defer them on LOLLIPOP and
    // later, or switch enforcement off on older devices.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // Opened through the base class, which is also what the endTransaction in the finally block
      // closes.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferred checks wait until commit. defer_foreign_keys resets by itself when the
        // transaction ends, so it is set inside the transaction and needs no undo.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The deletes run in creation order, so parents go before children. Checks are deferred, so
      // this order cannot trip a constraint midway: CEPC_NON_TERMINE is emptied before
      // CEPC_DETAIL_SEANCE, whose NO ACTION key would otherwise reject that delete while rows
      // still point at it. With foreign keys on, cascades still run, so emptying AUTOECOLE already
      // removes the dependent FORMATEUR and ELEVE rows, and later statements find fewer rows.
      _db.execSQL("DELETE FROM `AUTOECOLE`");
      _db.execSQL("DELETE FROM `FORMATEUR`");
      _db.execSQL("DELETE FROM `SYNOPTIQUE_COMPETENCE`");
      _db.execSQL("DELETE FROM `CEPC_NOTE`");
      _db.execSQL("DELETE FROM `CEPC_NON_TERMINE`");
      _db.execSQL("DELETE FROM `CEPC_ELIMINATOIRE`");
      _db.execSQL("DELETE FROM `CEPC_COMPETENCE`");
      _db.execSQL("DELETE FROM `CEPC_OBJECTIF`");
      _db.execSQL("DELETE FROM `CEPC_OBJECTIF_NOTE`");
      _db.execSQL("DELETE FROM `ELEVE`");
      _db.execSQL("DELETE FROM `SEANCE_TYPE`");
      _db.execSQL("DELETE FROM `SEANCE`");
      _db.execSQL("DELETE FROM `DESSIN`");
      _db.execSQL("DELETE FROM `SYNOPTIQUE_OBJECTIF`");
      _db.execSQL("DELETE FROM `CONFIG_SYNOPTIQUE_OBJECTIF`");
      _db.execSQL("DELETE FROM `SYNOPTIQUE_OBJECTIF_SEANCE`");
      _db.execSQL("DELETE FROM `SYNOPTIQUE_OBJECTIF_NIVEAU`");
      _db.execSQL("DELETE FROM `CEPC_DETAIL_SEANCE`");
      _db.execSQL("DELETE FROM `CEPC_DETAIL_NOTE`");
      _db.execSQL("DELETE FROM `CATEGORIE_PERMIS`");
      _db.execSQL("DELETE FROM `PERMIS`");
      _db.execSQL("DELETE FROM `PERMIS_ELEVE`");
      _db.execSQL("DELETE FROM `PERMIS_SEANCE_TYPE`");
      _db.execSQL("DELETE FROM `PERMIS_CEPC_OBJECTIF`");
      _db.execSQL("DELETE FROM `EXAM_HORS_CIRCU_NOTE`");
      _db.execSQL("DELETE FROM `EXAM_HORS_CIRCU_DETAIL_SEANCE`");
      _db.execSQL("DELETE FROM `EXAM_HORS_CIRCU_ESSAI`");
      _db.execSQL("DELETE FROM `BILAN_COMPETENCE`");
      _db.execSQL("DELETE FROM `BILAN_SOUS_COMPETENCE`");
      _db.execSQL("DELETE FROM `BILAN_OBJECTIF`");
      _db.execSQL("DELETE FROM `BILAN_DETAIL_SEANCE`");
      _db.execSQL("DELETE FROM `BILAN_OBJECTIF_SEANCE`");
      _db.execSQL("DELETE FROM `VERIF_THEME`");
      _db.execSQL("DELETE FROM `VERIF_QR`");
      _db.execSQL("DELETE FROM `VERIF_SEANCE`");
      // Marks success only after all 35 deletes. If any of them throws, control jumps to finally
      // with the mark unset, and endTransaction rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, and ends the transaction opened above.
      super.endTransaction();
      // Restores enforcement on older devices even after a failure, so the connection does not
      // stay unchecked.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full write-ahead-log checkpoint, so the deletions reach the main file before
      // VACUUM rebuilds it. The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had its own transaction open,
      // endTransaction above only closed the nested level, so inTransaction() stays true and
      // VACUUM is skipped instead of throwing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // First of the DAO getters, which are all built this way. The unlocked null check is the fast
  // path once the DAO exists. On a first call the thread takes this database's monitor and checks
  // again, because two threads can both pass the first test: the first one in builds
  // CepcCompetenceDao_Impl, and the second finds the field set and returns the same object. All
  // getters share the lock on this object, so first calls to different getters briefly wait on one
  // another.
  @Override
  public CepcCompetenceDao cepcCompetenceDao() {
    // The field is read twice on this path, once for the test and once for the return. That does
    // no harm because in this class it only ever changes from null to a value.
    if (_cepcCompetenceDao != null) {
      return _cepcCompetenceDao;
    } else {
      synchronized(this) {
        if(_cepcCompetenceDao == null) {
          _cepcCompetenceDao = new CepcCompetenceDao_Impl(this);
        }
        // Returning while still holding the lock reads the field after the assignment above, so
        // this path cannot return null.
        return _cepcCompetenceDao;
      }
    }
  }

  @Override
  public CepcDetailNoteDao cepcDetailNoteDao() {
    if (_cepcDetailNoteDao != null) {
      return _cepcDetailNoteDao;
    } else {
      synchronized(this) {
        if(_cepcDetailNoteDao == null) {
          _cepcDetailNoteDao = new CepcDetailNoteDao_Impl(this);
        }
        return _cepcDetailNoteDao;
      }
    }
  }

  @Override
  public CepcDetailSeanceDao cepcDetailSeanceDao() {
    if (_cepcDetailSeanceDao != null) {
      return _cepcDetailSeanceDao;
    } else {
      synchronized(this) {
        if(_cepcDetailSeanceDao == null) {
          _cepcDetailSeanceDao = new CepcDetailSeanceDao_Impl(this);
        }
        return _cepcDetailSeanceDao;
      }
    }
  }

  @Override
  public CepcNonTermineDao cepcNonTermineDao() {
    if (_cepcNonTermineDao != null) {
      return _cepcNonTermineDao;
    } else {
      synchronized(this) {
        if(_cepcNonTermineDao == null) {
          _cepcNonTermineDao = new CepcNonTermineDao_Impl(this);
        }
        return _cepcNonTermineDao;
      }
    }
  }

  @Override
  public CepcEliminatoireDao cepcEliminatoireDao() {
    if (_cepcEliminatoireDao != null) {
      return _cepcEliminatoireDao;
    } else {
      synchronized(this) {
        if(_cepcEliminatoireDao == null) {
          _cepcEliminatoireDao = new CepcEliminatoireDao_Impl(this);
        }
        return _cepcEliminatoireDao;
      }
    }
  }

  @Override
  public CepcNoteDao cepcNoteDao() {
    if (_cepcNoteDao != null) {
      return _cepcNoteDao;
    } else {
      synchronized(this) {
        if(_cepcNoteDao == null) {
          _cepcNoteDao = new CepcNoteDao_Impl(this);
        }
        return _cepcNoteDao;
      }
    }
  }

  @Override
  public CepcObjectifDao cepcObjectifDao() {
    if (_cepcObjectifDao != null) {
      return _cepcObjectifDao;
    } else {
      synchronized(this) {
        if(_cepcObjectifDao == null) {
          _cepcObjectifDao = new CepcObjectifDao_Impl(this);
        }
        return _cepcObjectifDao;
      }
    }
  }

  @Override
  public CepcObjectifNoteDao cepcObjectifNoteDao() {
    if (_cepcObjectifNoteDao != null) {
      return _cepcObjectifNoteDao;
    } else {
      synchronized(this) {
        if(_cepcObjectifNoteDao == null) {
          _cepcObjectifNoteDao = new CepcObjectifNoteDao_Impl(this);
        }
        return _cepcObjectifNoteDao;
      }
    }
  }

  @Override
  public ConfigSynoptiqueObjectifDao configSynoptiqueObjectifDao() {
    if (_configSynoptiqueObjectifDao != null) {
      return _configSynoptiqueObjectifDao;
    } else {
      synchronized(this) {
        if(_configSynoptiqueObjectifDao == null) {
          _configSynoptiqueObjectifDao = new ConfigSynoptiqueObjectifDao_Impl(this);
        }
        return _configSynoptiqueObjectifDao;
      }
    }
  }

  // Each getter checks and fills only its own field, so building one DAO does not create any of
  // the others.
  @Override
  public AutoecoleDao autoecoleDao() {
    if (_autoecoleDao != null) {
      return _autoecoleDao;
    } else {
      synchronized(this) {
        if(_autoecoleDao == null) {
          _autoecoleDao = new AutoecoleDao_Impl(this);
        }
        return _autoecoleDao;
      }
    }
  }

  @Override
  public FormateurDao formateurDao() {
    if (_formateurDao != null) {
      return _formateurDao;
    } else {
      synchronized(this) {
        if(_formateurDao == null) {
          _formateurDao = new FormateurDao_Impl(this);
        }
        return _formateurDao;
      }
    }
  }

  // Like the other getters, the SeanceDao built here stays cached. clearAllTables removes rows but
  // leaves this field alone, so callers holding the DAO keep using the same object after a clear.
  @Override
  public SeanceDao seanceDao() {
    if (_seanceDao != null) {
      return _seanceDao;
    } else {
      synchronized(this) {
        if(_seanceDao == null) {
          _seanceDao = new SeanceDao_Impl(this);
        }
        return _seanceDao;
      }
    }
  }

  @Override
  public SeanceTypeDao seanceTypeDao() {
    if (_seanceTypeDao != null) {
      return _seanceTypeDao;
    } else {
      synchronized(this) {
        if(_seanceTypeDao == null) {
          _seanceTypeDao = new SeanceTypeDao_Impl(this);
        }
        return _seanceTypeDao;
      }
    }
  }

  @Override
  public EleveDao eleveDao() {
    if (_eleveDao != null) {
      return _eleveDao;
    } else {
      synchronized(this) {
        if(_eleveDao == null) {
          _eleveDao = new EleveDao_Impl(this);
        }
        return _eleveDao;
      }
    }
  }

  @Override
  public DessinDao dessinDao() {
    if (_dessinDao != null) {
      return _dessinDao;
    } else {
      synchronized(this) {
        if(_dessinDao == null) {
          _dessinDao = new DessinDao_Impl(this);
        }
        return _dessinDao;
      }
    }
  }

  @Override
  public SynoptiqueCompetenceDao synoptiqueCompetenceDao() {
    if (_synoptiqueCompetenceDao != null) {
      return _synoptiqueCompetenceDao;
    } else {
      synchronized(this) {
        if(_synoptiqueCompetenceDao == null) {
          _synoptiqueCompetenceDao = new SynoptiqueCompetenceDao_Impl(this);
        }
        return _synoptiqueCompetenceDao;
      }
    }
  }

  @Override
  public SynoptiqueObjectifSeanceDao synoptiqueObjectifSeanceDao() {
    if (_synoptiqueObjectifSeanceDao != null) {
      return _synoptiqueObjectifSeanceDao;
    } else {
      synchronized(this) {
        if(_synoptiqueObjectifSeanceDao == null) {
          _synoptiqueObjectifSeanceDao = new SynoptiqueObjectifSeanceDao_Impl(this);
        }
        return _synoptiqueObjectifSeanceDao;
      }
    }
  }

  @Override
  public SynoptiqueObjectifDao synoptiqueObjectifDao() {
    if (_synoptiqueObjectifDao != null) {
      return _synoptiqueObjectifDao;
    } else {
      synchronized(this) {
        if(_synoptiqueObjectifDao == null) {
          _synoptiqueObjectifDao = new SynoptiqueObjectifDao_Impl(this);
        }
        return _synoptiqueObjectifDao;
      }
    }
  }

  @Override
  public SynoptiqueObjectifNiveauDao synoptiqueObjectifNiveauDao() {
    if (_synoptiqueObjectifNiveauDao != null) {
      return _synoptiqueObjectifNiveauDao;
    } else {
      synchronized(this) {
        if(_synoptiqueObjectifNiveauDao == null) {
          _synoptiqueObjectifNiveauDao = new SynoptiqueObjectifNiveauDao_Impl(this);
        }
        return _synoptiqueObjectifNiveauDao;
      }
    }
  }

  @Override
  public PermisDao permisDao() {
    if (_permisDao != null) {
      return _permisDao;
    } else {
      synchronized(this) {
        if(_permisDao == null) {
          _permisDao = new PermisDao_Impl(this);
        }
        return _permisDao;
      }
    }
  }

  @Override
  public CategoriePermisDao categoriePermisDao() {
    if (_categoriePermisDao != null) {
      return _categoriePermisDao;
    } else {
      synchronized(this) {
        if(_categoriePermisDao == null) {
          _categoriePermisDao = new CategoriePermisDao_Impl(this);
        }
        return _categoriePermisDao;
      }
    }
  }

  @Override
  public PermisEleveDao permisEleveDao() {
    if (_permisEleveDao != null) {
      return _permisEleveDao;
    } else {
      synchronized(this) {
        if(_permisEleveDao == null) {
          _permisEleveDao = new PermisEleveDao_Impl(this);
        }
        return _permisEleveDao;
      }
    }
  }

  @Override
  public PermisSeanceTypeDao permisSeanceTypeDao() {
    if (_permisSeanceTypeDao != null) {
      return _permisSeanceTypeDao;
    } else {
      synchronized(this) {
        if(_permisSeanceTypeDao == null) {
          _permisSeanceTypeDao = new PermisSeanceTypeDao_Impl(this);
        }
        return _permisSeanceTypeDao;
      }
    }
  }

  @Override
  public PermisCepcObjectifDao permisCepcObjectifDao() {
    if (_permisCepcObjectifDao != null) {
      return _permisCepcObjectifDao;
    } else {
      synchronized(this) {
        if(_permisCepcObjectifDao == null) {
          _permisCepcObjectifDao = new PermisCepcObjectifDao_Impl(this);
        }
        return _permisCepcObjectifDao;
      }
    }
  }

  @Override
  public ExamHorsCircuNoteDao examHorsCircuNoteDao() {
    if (_examHorsCircuNoteDao != null) {
      return _examHorsCircuNoteDao;
    } else {
      synchronized(this) {
        if(_examHorsCircuNoteDao == null) {
          _examHorsCircuNoteDao = new ExamHorsCircuNoteDao_Impl(this);
        }
        return _examHorsCircuNoteDao;
      }
    }
  }

  @Override
  public ExamHorsCircuDetailSeanceDao examHorsCircuDetailSeanceDao() {
    if (_examHorsCircuDetailSeanceDao != null) {
      return _examHorsCircuDetailSeanceDao;
    } else {
      synchronized(this) {
        if(_examHorsCircuDetailSeanceDao == null) {
          _examHorsCircuDetailSeanceDao = new ExamHorsCircuDetailSeanceDao_Impl(this);
        }
        return _examHorsCircuDetailSeanceDao;
      }
    }
  }

  @Override
  public ExamHorsCircuEssaiDao examHorsCircuEssaiDao() {
    if (_examHorsCircuEssaiDao != null) {
      return _examHorsCircuEssaiDao;
    } else {
      synchronized(this) {
        if(_examHorsCircuEssaiDao == null) {
          _examHorsCircuEssaiDao = new ExamHorsCircuEssaiDao_Impl(this);
        }
        return _examHorsCircuEssaiDao;
      }
    }
  }

  @Override
  public BilanCompetenceDao bilanCompetenceDao() {
    if (_bilanCompetenceDao != null) {
      return _bilanCompetenceDao;
    } else {
      synchronized(this) {
        if(_bilanCompetenceDao == null) {
          _bilanCompetenceDao = new BilanCompetenceDao_Impl(this);
        }
        return _bilanCompetenceDao;
      }
    }
  }

  @Override
  public BilanSousCompetenceDao bilanSousCompetenceDao() {
    if (_bilanSousCompetenceDao != null) {
      return _bilanSousCompetenceDao;
    } else {
      synchronized(this) {
        if(_bilanSousCompetenceDao == null) {
          _bilanSousCompetenceDao = new BilanSousCompetenceDao_Impl(this);
        }
        return _bilanSousCompetenceDao;
      }
    }
  }

  @Override
  public BilanObjectifDao bilanObjectifDao() {
    if (_bilanObjectifDao != null) {
      return _bilanObjectifDao;
    } else {
      synchronized(this) {
        if(_bilanObjectifDao == null) {
          _bilanObjectifDao = new BilanObjectifDao_Impl(this);
        }
        return _bilanObjectifDao;
      }
    }
  }

  @Override
  public BilanDetailSeanceDao bilanDetailSeanceDao() {
    if (_bilanDetailSeanceDao != null) {
      return _bilanDetailSeanceDao;
    } else {
      synchronized(this) {
        if(_bilanDetailSeanceDao == null) {
          _bilanDetailSeanceDao = new BilanDetailSeanceDao_Impl(this);
        }
        return _bilanDetailSeanceDao;
      }
    }
  }

  @Override
  public BilanObjectifSeanceDao bilanObjectifSeanceDao() {
    if (_bilanObjectifSeanceDao != null) {
      return _bilanObjectifSeanceDao;
    } else {
      synchronized(this) {
        if(_bilanObjectifSeanceDao == null) {
          _bilanObjectifSeanceDao = new BilanObjectifSeanceDao_Impl(this);
        }
        return _bilanObjectifSeanceDao;
      }
    }
  }

  @Override
  public VerifThemeDao verifThemeDao() {
    if (_verifThemeDao != null) {
      return _verifThemeDao;
    } else {
      synchronized(this) {
        if(_verifThemeDao == null) {
          _verifThemeDao = new VerifThemeDao_Impl(this);
        }
        return _verifThemeDao;
      }
    }
  }

  @Override
  public VerifQRDao verifQRDao() {
    if (_verifQRDao != null) {
      return _verifQRDao;
    } else {
      synchronized(this) {
        if(_verifQRDao == null) {
          _verifQRDao = new VerifQRDao_Impl(this);
        }
        return _verifQRDao;
      }
    }
  }

  // Last getter. The object it returns is shared by all callers of this database object for its
  // lifetime, so any state kept in a DAO's fields would be shared by them too.
  @Override
  public VerifSeanceDao verifSeanceDao() {
    if (_verifSeanceDao != null) {
      return _verifSeanceDao;
    } else {
      synchronized(this) {
        if(_verifSeanceDao == null) {
          _verifSeanceDao = new VerifSeanceDao_Impl(this);
        }
        return _verifSeanceDao;
      }
    }
  }
}
