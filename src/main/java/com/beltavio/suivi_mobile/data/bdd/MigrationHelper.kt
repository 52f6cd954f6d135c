/*
 * Schema migration steps for a SQLite database reached through SupportSQLiteDatabase, each moving
 * the schema forward by running raw SQL statements in a fixed order. Every method is stateless and
 * touches only the database it is given. The steps add columns with defaults, create tables linked
 * by foreign keys and unique indexes, and copy or rewrite existing rows. Each step relies on the
 * tables and columns left by the earlier ones, so callers must apply them in ascending version
 * order. The `${"NAME"}` templates only insert the literal table name into the SQL text.
 */
package com.beltavio.suivi_mobile.data.bdd

import androidx.sqlite.db.SupportSQLiteDatabase

object MigrationHelper {
    /**
     * Rebuilds DESSIN in five ordered steps: create DESSIN_TEMP, index it, copy the rows, drop
     * DESSIN, then rename DESSIN_TEMP to DESSIN. The copy must come before the drop, or the rows
     * are lost. The rename must come last, because the name DESSIN is only free once the old table
     * is gone.
     */
    fun migration23to24(database: SupportSQLiteDatabase){
        database.execSQL("""
                    CREATE TABLE IF NOT EXISTS `${"DESSIN_TEMP"}`
                    ( `ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `PATH` TEXT NOT NULL,
                     `SEANCE_ID` INTEGER NOT NULL REFERENCES `SEANCE`(`ID`) ON DELETE CASCADE ON UPDATE SET NULL )
                    """)
        database.execSQL("""
                   CREATE UNIQUE INDEX `index_DESSIN_ID_PATH_SEANCE_ID` 
                   ON `${"DESSIN_TEMP"}`(`ID`,`PATH`,`SEANCE_ID`)
               """
        )
        // Only PATH and SEANCE_ID are copied, so every row receives a new ID from AUTOINCREMENT
        // rather than keeping its old one.
        database.execSQL("""
                    INSERT INTO ${"DESSIN_TEMP"} (`PATH`, `SEANCE_ID`) SELECT `PATH`, `SEANCE_ID` FROM DESSIN
                """)
        // This drop is only reached after the INSERT above has run, so the data already sits in
        // DESSIN_TEMP.
        database.execSQL("""
                    DROP TABLE DESSIN
                """)
        database.execSQL("""
                    ALTER TABLE ${"DESSIN_TEMP"} RENAME TO DESSIN
                """)
    }

    fun migration24to25(database: SupportSQLiteDatabase) {
        // SQLite only accepts a NOT NULL column added by ALTER TABLE when it has a non-null
        // default. Existing students therefore get an empty string here.
        database.execSQL("ALTER TABLE ELEVE ADD COLUMN DUREE_EVAL_DEPART TEXT NOT NULL DEFAULT '' ")
    }

    /**
     * Adds five columns, then copies DESCRIPTION into the new TITRE. The copy must follow the
     * ALTER that creates TITRE. Existing rows end up with PARENT_ID -1, DUREE 0, IS_ENABLE 0,
     * NUM_AUTOECOLE '' and a TITRE equal to their description.
     */
    fun migration25to26(database: SupportSQLiteDatabase){
        database.execSQL("ALTER TABLE SEANCE_TYPE ADD COLUMN PARENT_ID INTEGER NOT NULL DEFAULT -1")
        database.execSQL("ALTER TABLE SEANCE_TYPE ADD COLUMN DUREE INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE SEANCE_TYPE ADD COLUMN TITRE TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE SEANCE_TYPE ADD COLUMN NUM_AUTOECOLE TEXT NOT NULL DEFAULT '' ")
        database.execSQL("ALTER TABLE SEANCE_TYPE ADD COLUMN IS_ENABLE INTEGER NOT NULL DEFAULT 0")
        database.execSQL("UPDATE SEANCE_TYPE SET TITRE = DESCRIPTION")

    }

    fun migration26to27(database: SupportSQLiteDatabase){
        // The default is 1, so every existing AUTOECOLE row gets 1 in the new column, not 0.
        database.execSQL("ALTER TABLE AUTOECOLE ADD COLUMN IS_EXAM_BLANC_COUNT_LIKE_LECON INTEGER NOT NULL DEFAULT 1 ")

    }

    fun migration27to28(database: SupportSQLiteDatabase){
        database.execSQL("ALTER TABLE SEANCE ADD COLUMN EVALUATION_TYPE_PARENT_ID INTEGER NOT NULL DEFAULT -1 ")
        // Sets the parent only for types 1 through 8. For example, EVALUATION_TYPE_ID 5 gives 5,
        // while 9, 0 or a negative value gives -1. A NULL ID makes the condition non-true, so it
        // also falls to ELSE and gives -1.
        database.execSQL("""
            UPDATE SEANCE 
            SET EVALUATION_TYPE_PARENT_ID = CASE 
                WHEN (EVALUATION_TYPE_ID > 0 AND EVALUATION_TYPE_ID < 9) THEN EVALUATION_TYPE_ID
                ELSE -1 
            END""")
    }

    fun migration28to29(database: SupportSQLiteDatabase){
        database.execSQL("ALTER TABLE ELEVE ADD COLUMN IS_BEA INTEGER NOT NULL DEFAULT 0 ")
    }

    fun migration29to30(database: SupportSQLiteDatabase){
        // Existing students get 'B' in PERMIS_DEMANDE; later inserts that omit the column do too.
        database.execSQL("ALTER TABLE ELEVE ADD COLUMN PERMIS_DEMANDE TEXT NOT NULL DEFAULT 'B' ")
    }

    /**
     * Creates CATEGORIE_PERMIS, then PERMIS which references it, then PERMIS_ELEVE which
     * references PERMIS and ELEVE. Each referenced table is created before the table that points
     * to it. It finishes by linking existing students to a permis.
     */
    fun migration30to33(database: SupportSQLiteDatabase){
        database.execSQL("CREATE TABLE IF NOT EXISTS `${"CATEGORIE_PERMIS"}`(`ID` INTEGER PRIMARY KEY NOT NULL, `TITRE` TEXT  NOT NULL DEFAULT '')")
        database.execSQL("CREATE TABLE IF NOT EXISTS `${"PERMIS"}`(`ID` INTEGER PRIMARY KEY NOT NULL, `TITRE` TEXT  NOT NULL DEFAULT '', `CATEGORIE_PERMIS_ID` INTEGER  NOT NULL REFERENCES `${"CATEGORIE_PERMIS"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE, `IS_ENABLE` INTEGER NOT NULL DEFAULT 0)")
        database.execSQL("""CREATE UNIQUE INDEX `index_${"PERMIS"}_CATEGORIE_PERMIS_ID_ID` ON `${"PERMIS"}`(`CATEGORIE_PERMIS_ID`,`ID`)""")
        database.execSQL("CREATE TABLE IF NOT EXISTS `${"PERMIS_ELEVE"}`(`PERMIS_ID` INTEGER NOT NULL REFERENCES `${"PERMIS"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE, `ELEVE_ID` INTEGER  NOT NULL REFERENCES `${"ELEVE"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE, `IS_EXPERT` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (`PERMIS_ID`, `ELEVE_ID`))")
        database.execSQL("""CREATE UNIQUE INDEX `index_${"PERMIS_ELEVE"}_PERMIS_ID_ELEVE_ID` ON `${"PERMIS_ELEVE"}`(`PERMIS_ID`,`ELEVE_ID`)""")
        // Inserts one PERMIS_ELEVE row per ELEVE row, always with PERMIS_ID 6, and carries over
        // the student's IS_EXPERT value. For example, a student with ID 12 and IS_EXPERT 1 yields
        // (6, 12, 1).
        database.execSQL("""INSERT INTO PERMIS_ELEVE(PERMIS_ID, ELEVE_ID, IS_EXPERT) SELECT 6, ID, IS_EXPERT FROM ELEVE""")
    }

    fun migration33to34(database: SupportSQLiteDatabase){
        // Removes the SEANCE_TYPE rows with IDs 1001 to 1004 before the join table that references
        // SEANCE_TYPE is created.
        database.execSQL("DELETE FROM SEANCE_TYPE WHERE ID = 1001 OR ID = 1002 OR ID = 1003 OR ID = 1004")
        // The composite primary key allows at most one row per (PERMIS_ID, SEANCE_TYPE_ID) pair.
        // Deleting either side cascades to this link row.
        database.execSQL("CREATE TABLE IF NOT EXISTS `${"PERMIS_SEANCE_TYPE"}`(`PERMIS_ID` INTEGER NOT NULL REFERENCES `${"PERMIS"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE, `SEANCE_TYPE_ID` INTEGER  NOT NULL REFERENCES `${"SEANCE_TYPE"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE, PRIMARY KEY (`PERMIS_ID`, `SEANCE_TYPE_ID`))")
        database.execSQL("""CREATE UNIQUE INDEX `index_${"PERMIS_SEANCE_TYPE"}_PERMIS_ID_SEANCE_TYPE_ID` ON `${"PERMIS_SEANCE_TYPE"}`(`PERMIS_ID`,`SEANCE_TYPE_ID`)""")

        database.execSQL("CREATE TABLE IF NOT EXISTS `${"PERMIS_CEPC_OBJECTIF"}`(`PERMIS_ID` INTEGER NOT NULL REFERENCES `${"PERMIS"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE, `CEPC_OBJECTIF_ID` INTEGER  NOT NULL REFERENCES `${"CEPC_OBJECTIF"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE, PRIMARY KEY (`PERMIS_ID`, `CEPC_OBJECTIF_ID`))")
        database.execSQL("""CREATE UNIQUE INDEX `index_${"PERMIS_CEPC_OBJECTIF"}_PERMIS_ID_CEPC_OBJECTIF_ID` ON `${"PERMIS_CEPC_OBJECTIF"}`(`PERMIS_ID`,`CEPC_OBJECTIF_ID`)""")

        // Existing SYNOPTIQUE_COMPETENCE rows receive PERMIS_ID 6, the same permis that the
        // PERMIS_ELEVE rows were given in migration30to33.
        database.execSQL("ALTER TABLE SYNOPTIQUE_COMPETENCE ADD COLUMN PERMIS_ID INTEGER NOT NULL DEFAULT 6 REFERENCES `${"PERMIS"}`(`ID`) ON DELETE  NO ACTION ON UPDATE CASCADE")
        database.execSQL("CREATE UNIQUE INDEX `index_${"SYNOPTIQUE_COMPETENCE"}_PERMIS_ID_ID` ON `${"SYNOPTIQUE_COMPETENCE"}`(`PERMIS_ID`,`ID`)")
    }

    fun migration34to35(database: SupportSQLiteDatabase){
        // Adds a per-permis copy of DUREE_EVAL_DEPART. The column of the same name on ELEVE is
        // left in place, and existing link rows start with ''.
        database.execSQL("ALTER TABLE PERMIS_ELEVE ADD COLUMN DUREE_EVAL_DEPART TEXT NOT NULL DEFAULT '' ")
    }

    fun migration35to36(database: SupportSQLiteDatabase){
        // Exam notes get their own table with a caller-supplied ID, since there is no
        // AUTOINCREMENT.
        database.execSQL("CREATE TABLE IF NOT EXISTS `${"EXAM_HORS_CIRCU_NOTE"}`(`ID` INTEGER PRIMARY KEY NOT NULL,`NOTE` TEXT NOT NULL DEFAULT '')")
        // Because SEANCE_ID is the primary key, each seance has at most one detail row, and that
        // row is deleted with its seance. The three exam flags start at 0 and NOTE_FINALE starts
        // NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `${"EXAM_HORS_CIRCU_DETAIL_SEANCE"}`(`SEANCE_ID` INTEGER PRIMARY KEY NOT NULL REFERENCES `${"SEANCE"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE," +
                "`NOTE_FINALE` TEXT DEFAULT NULL, EXAM_DETAIL_IS_REUSSI INTEGER NOT NULL DEFAULT 0, EXAM_DETAIL_IS_REFUSE INTEGER NOT NULL DEFAULT 0, EXAM_DETAIL_IS_CHUTE INTEGER NOT NULL DEFAULT 0)")
        database.execSQL("""CREATE UNIQUE INDEX `index_${"EXAM_HORS_CIRCU_DETAIL_SEANCE"}_SEANCE_ID` ON `${"EXAM_HORS_CIRCU_DETAIL_SEANCE"}`(`SEANCE_ID`)""")
        // Each attempt belongs to one detail row and cascades away with it. Its note link is
        // nullable and becomes NULL when the note is deleted. Attempt IDs come from AUTOINCREMENT.
        database.execSQL("CREATE TABLE IF NOT EXISTS `${"EXAM_HORS_CIRCU_ESSAI"}`(`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `EXAM_DETAIL_SEANCE_ID` INTEGER NOT NULL REFERENCES `${"EXAM_HORS_CIRCU_DETAIL_SEANCE"}`(`SEANCE_ID`) ON DELETE CASCADE ON UPDATE CASCADE, `EXAM_DETAIL_NOTE_ID` INTEGER DEFAULT NULL REFERENCES `${"EXAM_HORS_CIRCU_NOTE"}`(`ID`) ON DELETE SET NULL ON UPDATE SET NULL, NUM INTEGER NOT NULL)")
        database.execSQL("""CREATE UNIQUE INDEX `index_${"EXAM_HORS_CIRCU_ESSAI"}_ID_EXAM_DETAIL_SEANCE_ID_EXAM_DETAIL_NOTE_ID` ON `${"EXAM_HORS_CIRCU_ESSAI"}`(`ID`,`EXAM_DETAIL_SEANCE_ID`,`EXAM_DETAIL_NOTE_ID`)""")
    }


    fun migration36to37(database: SupportSQLiteDatabase) {
        // Existing AUTOECOLE rows get 21.0 as their SEUIL_MOTO value.
        database.execSQL("ALTER TABLE AUTOECOLE ADD COLUMN SEUIL_MOTO REAL NOT NULL DEFAULT 21.0 ")
    }

    fun migration37to38(database: SupportSQLiteDatabase) {
        // Both columns are nullable without a non-null default, so existing ELEVE and SEANCE rows
        // hold NULL.
        database.execSQL("ALTER TABLE ELEVE ADD COLUMN SMARTMOOV_ELEVE_ID TEXT DEFAULT NULL")
        database.execSQL("ALTER TABLE SEANCE ADD COLUMN SMARTMOOV_VIDEO_ID TEXT DEFAULT NULL")
    }

    fun migration38to39(database: SupportSQLiteDatabase) {
        // Builds a three-level tree (competence, sub-competence, objective) plus a per-seance
        // detail table and a score table. The tables are created parent before child, so every
        // REFERENCES clause names a table that already exists.
        database.execSQL("CREATE TABLE IF NOT EXISTS `${"BILAN_COMPETENCE"}`(`ID` INTEGER PRIMARY KEY NOT NULL, `TITRE` TEXT  NOT NULL DEFAULT '')")

        // COULEUR defaults to '#000000' for sub-competences inserted without a colour.
        database.execSQL("CREATE TABLE IF NOT EXISTS `${"BILAN_SOUS_COMPETENCE"}`(`ID` INTEGER PRIMARY KEY NOT NULL, `TITRE` TEXT  NOT NULL DEFAULT '', `COULEUR` TEXT  NOT NULL DEFAULT '#000000', `BILAN_COMPETENCE_ID` INTEGER  NOT NULL REFERENCES `${"BILAN_COMPETENCE"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE)")
        database.execSQL("""CREATE UNIQUE INDEX `index_${"BILAN_SOUS_COMPETENCE"}_BILAN_COMPETENCE_ID_ID` ON `${"BILAN_SOUS_COMPETENCE"}`(`BILAN_COMPETENCE_ID`,`ID`)""")

        database.execSQL("CREATE TABLE IF NOT EXISTS `${"BILAN_OBJECTIF"}`(`ID` INTEGER PRIMARY KEY NOT NULL, `TITRE` TEXT  NOT NULL DEFAULT '', `BILAN_SOUS_COMPETENCE_ID` INTEGER  NOT NULL REFERENCES `${"BILAN_SOUS_COMPETENCE"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE)")
        database.execSQL("""CREATE UNIQUE INDEX `index_${"BILAN_OBJECTIF"}_BILAN_SOUS_COMPETENCE_ID_ID` ON `${"BILAN_OBJECTIF"}`(`BILAN_SOUS_COMPETENCE_ID`,`ID`)""")

        database.execSQL("CREATE TABLE IF NOT EXISTS `${"BILAN_DETAIL_SEANCE"}`( `SEANCE_ID` INTEGER PRIMARY KEY NOT NULL REFERENCES `${"SEANCE"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE, `NB_HEURE` TEXT DEFAULT NULL)")
        database.execSQL("""CREATE UNIQUE INDEX `index_${"BILAN_DETAIL_SEANCE"}_SEANCE_ID` ON `${"BILAN_DETAIL_SEANCE"}`(`SEANCE_ID`)""")

        // BILAN_OBJECTIF_SEANCE_ID points at BILAN_DETAIL_SEANCE.SEANCE_ID. Deleting a seance
        // therefore cascades to its detail row and then to these scores. NOTE starts at -1, and
        // the composite key allows one score per objective per seance.
        database.execSQL("CREATE TABLE IF NOT EXISTS `${"BILAN_OBJECTIF_SEANCE"}`(`OBJECTIF_ID` INTEGER NOT NULL REFERENCES `${"BILAN_OBJECTIF"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE, `BILAN_OBJECTIF_SEANCE_ID` INTEGER  NOT NULL REFERENCES `${"BILAN_DETAIL_SEANCE"}`(`SEANCE_ID`) ON DELETE CASCADE ON UPDATE CASCADE, `NOTE` INTEGER NOT NULL DEFAULT -1, PRIMARY KEY (`OBJECTIF_ID`, `BILAN_OBJECTIF_SEANCE_ID`))")
        database.execSQL("""CREATE UNIQUE INDEX `index_${"BILAN_OBJECTIF_SEANCE"}_OBJECTIF_ID_BILAN_OBJECTIF_SEANCE_ID` ON `${"BILAN_OBJECTIF_SEANCE"}`(`OBJECTIF_ID`,`BILAN_OBJECTIF_SEANCE_ID`)""")
    }

    fun migration39to40(database: SupportSQLiteDatabase){
        // Creates theme, then question set referencing the theme, then per-seance answers
        // referencing both SEANCE and VERIF_QR. Each table is created before any table that
        // references it.
        database.execSQL("CREATE TABLE IF NOT EXISTS `${"VERIF_THEME"}`(`ID` INTEGER PRIMARY KEY NOT NULL, `TITRE` TEXT  NOT NULL DEFAULT '')")
        // Every question and response text defaults to '', and TYPE defaults to 1.
        database.execSQL("CREATE TABLE IF NOT EXISTS `${"VERIF_QR"}`(`ID` INTEGER PRIMARY KEY NOT NULL,`VERIF_THEME_ID` INTEGER  NOT NULL REFERENCES `${"VERIF_THEME"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE, `QUESTION_VI_VE` TEXT  NOT NULL DEFAULT '', `QUESTION_SR` TEXT  NOT NULL DEFAULT '', `RESPONSE_SR` TEXT  NOT NULL DEFAULT '', `QUESTION_PS` TEXT  NOT NULL DEFAULT '', `RESPONSE_PS` TEXT  NOT NULL DEFAULT '', `TYPE` INTEGER  NOT NULL DEFAULT 1)")
        database.execSQL("""CREATE UNIQUE INDEX `index_${"VERIF_QR"}_VERIF_THEME_ID_ID` ON `${"VERIF_QR"}`(`VERIF_THEME_ID`,`ID`)""")
        // The composite key stores at most one answer row per seance and question. All three
        // result columns start NULL until filled in.
        database.execSQL("CREATE TABLE IF NOT EXISTS `${"VERIF_SEANCE"}`(`SEANCE_ID` INTEGER  NOT NULL REFERENCES `${"SEANCE"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE," +
                "`VERIF_QR_ID` INTEGER NOT NULL REFERENCES `${"VERIF_QR"}`(`ID`) ON DELETE CASCADE ON UPDATE CASCADE, `NOTE_VI_VE` INTEGER DEFAULT NULL, `RESPONSE_SR` INTEGER DEFAULT " +
                "NULL, `RESPONSE_PS` INTEGER DEFAULT NULL, PRIMARY KEY (`SEANCE_ID`, `VERIF_QR_ID`))")
        database.execSQL("""CREATE UNIQUE INDEX `index_${"VERIF_SEANCE"}_SEANCE_ID_VERIF_QR_ID` ON `${"VERIF_SEANCE"}`(`SEANCE_ID`,`VERIF_QR_ID`)""")
    }

    fun migration40to41(database: SupportSQLiteDatabase){
        // Existing SEANCE rows get NULL for DATE_MODIFICATION, because the column is nullable and
        // has no other default.
        database.execSQL("ALTER TABLE SEANCE ADD COLUMN DATE_MODIFICATION TEXT DEFAULT NULL")
    }

}
