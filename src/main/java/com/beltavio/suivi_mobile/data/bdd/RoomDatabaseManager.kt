/*
 * Defines the app's Room database, with one DAO accessor per table, a single shared instance, the
 * schema migrations and a callback that seeds data. getDatabase builds the instance once with
 * Room.databaseBuilder, registers every Migration and a RoomDBCallback, and stores the result in
 * INSTANCE. When Room later opens or creates the file, the callback reads that same INSTANCE and
 * launches PrepopulateDatabase.prepopulateDB on Dispatchers.IO with nineteen of its DAOs. The
 * callback only seeds data when INSTANCE was assigned before the first open, which getDatabase
 * ensures because build() does not open the file.
 */
package com.beltavio.suivi_mobile.data.bdd

import android.content.Context
import android.util.Log

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.beltavio.suivi_mobile.data.bdd.dao.AutoecoleDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanObjectifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanSousCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.CategoriePermisDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailNoteDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcEliminatoireDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcNonTermineDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcNoteDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcObjectifNoteDao
import com.beltavio.suivi_mobile.data.bdd.dao.ConfigSynoptiqueObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.DessinDao
import com.beltavio.suivi_mobile.data.bdd.dao.EleveDao
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuEssaiDao
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuNoteDao
import com.beltavio.suivi_mobile.data.bdd.dao.FormateurDao
import com.beltavio.suivi_mobile.data.bdd.dao.PermisCepcObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.PermisDao
import com.beltavio.suivi_mobile.data.bdd.dao.PermisEleveDao
import com.beltavio.suivi_mobile.data.bdd.dao.PermisSeanceTypeDao
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceTypeDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifNiveauDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.VerifQRDao
import com.beltavio.suivi_mobile.data.bdd.dao.VerifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.VerifThemeDao
import com.beltavio.suivi_mobile.data.bdd.entity.*

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Room database holding all the application's entities
@androidx.room.Database(entities = [
    Dessin::class,
    ExamHorsCircuNote::class,
    SynoptiqueCompetence::class,
    SynoptiqueObjectif::class,
    SynoptiqueObjectifNiveau::class,
    SynoptiqueObjectifSeance::class,
    Autoecole::class,
    Formateur::class,
     Seance::class,
    CepcCompetence::class,
    CepcObjectif::class,
    CepcNonTermine::class,
    CepcEliminatoire::class,
    CepcNote::class,
    CepcObjectifNote::class,
    Eleve::class,
    SeanceType::class,
    ExamHorsCircuDetailSeance::class,
    CepcDetailSeance::class,
    CepcDetailNote::class,
    ExamHorsCircuEssai::class,
    CategoriePermis::class,
    Permis::class,
    PermisCepcObjectif::class,
    PermisSeanceType::class,
    PermisEleve::class,
    ConfigSynoptiqueObjectif::class,
    BilanCompetence::class,
    BilanSousCompetence::class,
    BilanObjectif::class,
    BilanDetailSeance::class,
    BilanObjectifSeance::class,
    VerifTheme::class,
    VerifSeance::class,
            VerifQR::class
], version = 41, exportSchema = true)
/**
 * The entity list and version 41 live in the annotation above. exportSchema = true makes Room
 * write the schema JSON for each version. If the version goes up without a matching Migration
 * registered in getDatabase, Room throws at open, because the builder sets no destructive
 * fallback.
 */
abstract class RoomDatabaseManager: RoomDatabase() {

    //instance of Dao to interact with the database
    abstract fun dessinDao(): DessinDao
    /**
     * Room generates the bodies of these abstract accessors. Each returns the DAO bound to this
     * database, and the callback below reaches its DAOs only through them.
     */
    abstract fun examHorsCircuNoteDao(): ExamHorsCircuNoteDao
    abstract fun synoptiqueCompetenceDao(): SynoptiqueCompetenceDao
    abstract fun synoptiqueObjectifDao(): SynoptiqueObjectifDao
    abstract fun synoptiqueObjectifNiveauDao(): SynoptiqueObjectifNiveauDao
    abstract fun synoptiqueObjectifSeanceDao(): SynoptiqueObjectifSeanceDao
    abstract fun autoecoleDao(): AutoecoleDao
    abstract fun formateurDao(): FormateurDao
    abstract fun seanceDao(): SeanceDao
    abstract fun cepcCompetenceDao(): CepcCompetenceDao
    abstract fun cepcObjectifDao(): CepcObjectifDao
    abstract fun cepcNonTermineDao(): CepcNonTermineDao
    abstract fun cepcEliminatoireDao(): CepcEliminatoireDao
    abstract fun cepcNoteDao(): CepcNoteDao
    abstract fun cepcObjectifNoteDao(): CepcObjectifNoteDao
    abstract fun eleveDao(): EleveDao
    abstract fun seanceTypeDao(): SeanceTypeDao
    abstract fun examHorsCircuDetailSeanceDao(): ExamHorsCircuDetailSeanceDao
    abstract fun cepcDetailSeanceDao(): CepcDetailSeanceDao
    abstract fun cepcDetailNoteDao(): CepcDetailNoteDao
    abstract fun examHorsCircuEssaiDao(): ExamHorsCircuEssaiDao
    abstract fun categoriePermisDao(): CategoriePermisDao
    abstract fun permisDao(): PermisDao
    abstract fun permisCepcObjectifDao(): PermisCepcObjectifDao
    abstract fun permisSeanceTypeDao(): PermisSeanceTypeDao
    abstract fun permisEleveDao(): PermisEleveDao
    abstract fun configSynoptiqueObjectifDao(): ConfigSynoptiqueObjectifDao
    abstract fun bilanCompetenceDao(): BilanCompetenceDao
    abstract fun bilanSousCompetenceDao(): BilanSousCompetenceDao
    abstract fun bilanObjectifDao(): BilanObjectifDao
    abstract fun bilanDetailSeanceDao(): BilanDetailSeanceDao
    abstract fun bilanObjectifSeanceDao(): BilanObjectifSeanceDao
    abstract fun verifThemeDao(): VerifThemeDao
    abstract fun verifSeanceDao(): VerifSeanceDao
    abstract fun verifQRDao(): VerifQRDao

    /**
     * All static state lives here: the single instance, the log tag and the migrations passed to
     * the builder.
     */
    companion object {
        // Singleton prevents multiple instances of the custom database opening at the same time
        @Volatile
        private var INSTANCE: RoomDatabaseManager? = null
        /**
         * The tag resolves to the class's simple name. It is used by the callback's logging and
         * returned by getTAG.
         */
        private val TAG = RoomDatabaseManager::class.java.simpleName

        @JvmField
        val MIGRATION_23_24: Migration = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                MigrationHelper.migration23to24(database)
            }
        }
        /**
         * A single jump from 24 to 37 that runs the helper steps in the listed order. Each step
         * works on the schema left by the one before it, so reordering them would apply SQL to
         * tables in the wrong shape.
         */
        @JvmField
        val MIGRATION_24_37: Migration = object : Migration(24, 37) {
            override fun migrate(database: SupportSQLiteDatabase) {
                MigrationHelper.migration24to25(database)
                MigrationHelper.migration25to26(database)
                MigrationHelper.migration26to27(database)
                MigrationHelper.migration27to28(database)
                MigrationHelper.migration28to29(database)
                MigrationHelper.migration30to33(database)
                MigrationHelper.migration33to34(database)
                MigrationHelper.migration34to35(database)
                MigrationHelper.migration35to36(database)
                MigrationHelper.migration36to37(database)

            }
        }
        /**
         * Each of the following single-step migrations wraps exactly one MigrationHelper call.
         */
        @JvmField
        val MIGRATION_37_38: Migration = object : Migration(37, 38) {
            override fun migrate(database: SupportSQLiteDatabase) {
                MigrationHelper.migration37to38(database)
            }
        }
        @JvmField
        val MIGRATION_38_39: Migration = object : Migration(38, 39) {
            override fun migrate(database: SupportSQLiteDatabase) {
                MigrationHelper.migration38to39(database)
            }
        }

        @JvmField
        val MIGRATION_39_40: Migration = object : Migration(39, 40) {
            override fun migrate(database: SupportSQLiteDatabase) {
                MigrationHelper.migration39to40(database)
            }
        }

        @JvmField
        val MIGRATION_40_41: Migration = object : Migration(40, 41) {
            override fun migrate(database: SupportSQLiteDatabase) {
                MigrationHelper.migration40to41(database)
            }
        }

        /**
         * Room picks the migration from the current version that reaches the highest version not
         * past the target. From 39 it therefore runs this 39→41 path rather than 39_40 followed by
         * 40_41. Both paths call the same two helpers in the same order. Traced from 23: 23_24,
         * 24_37, 37_38, 38_39, 39_41.
         */
        @JvmField
        val MIGRATION_39_41: Migration = object : Migration(39, 41) {
            override fun migrate(database: SupportSQLiteDatabase) {
                MigrationHelper.migration39to40(database)
                MigrationHelper.migration40to41(database)
            }
        }

        /**
         * Returns the class's simple name for callers that want to log under the same tag.
         */
        fun getTAG() : String {
            return TAG
        }

        /**
         * Only the first successful call uses context and scope. Every later call returns the
         * cached instance and ignores both arguments, so the first caller's scope owns the seeding
         * coroutines.
         */
        fun getDatabase(context: Context, scope: CoroutineScope): RoomDatabaseManager {
            // Returns the cached instance without taking the lock. Only the first caller builds
            // the database, under the companion object's lock; callers that waited reuse it.
            return INSTANCE ?: synchronized(this) {
                // A thread that waited on the lock may find the instance already built by another
                // thread. This non-local return leaves getDatabase with that instance, so a second
                // database is never built.
                INSTANCE?.let { return it }
                // Using applicationContext keeps the singleton from holding an Activity. The file
                // name fixes which on-disk database every migration applies to.
                val instance = Room.databaseBuilder(context.applicationContext, RoomDatabaseManager::class.java, "suivi_mobile_dev")
                    .addMigrations(
                        MIGRATION_23_24,
                        MIGRATION_24_37,
                        MIGRATION_37_38,
                        MIGRATION_38_39,
                        MIGRATION_39_40,
                        MIGRATION_40_41,
                        MIGRATION_39_41
                    )
                    .addCallback(RoomDBCallback(scope))
                    .build()
                // The instance is published before anything opens the file. The callbacks need
                // this, because they read INSTANCE rather than receiving the database.
                INSTANCE = instance

                return instance
            }
        }

        /**
         * Stores the caller's scope so the seeding coroutines run in it and are cancelled with it.
         */
        private class RoomDBCallback(private val scope: CoroutineScope) : RoomDatabase.Callback() {

            /**
             * Room calls this at every open, and on a brand-new file it comes right after
             * onCreate. prepopulateDB is therefore launched at every open, and twice on the very
             * first one.
             */
            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                // Logs at error level, so this trace shows up under error-only log filters.
                Log.e(TAG, "RoomDBCallback onOpen")
                // If INSTANCE is still null, nothing is launched and no data is seeded for this
                // open.
                INSTANCE?.let { database ->
                    scope.launch(Dispatchers.IO) {
                        // The arguments are positional, so their order must match prepopulateDB's
                        // parameter list. Of the DAOs exposed above, only these nineteen take part
                        // in seeding.
                        PrepopulateDatabase.prepopulateDB(
                            database.cepcCompetenceDao(),
                            database.cepcNonTermineDao(),
                            database.cepcEliminatoireDao(),
                            database.cepcNoteDao(),
                            database.cepcObjectifDao(),
                            database.cepcObjectifNoteDao(),
                            database.seanceTypeDao(),
                            database.synoptiqueCompetenceDao(),
                            database.synoptiqueObjectifDao(),
                            database.categoriePermisDao(),
                            database.permisDao(),
                            database.permisCepcObjectifDao(),
                            database.permisSeanceTypeDao(),
                            database.examHorsCircuNoteDao(),
                            database.bilanCompetenceDao(),
                            database.bilanSousCompetenceDao(),
                            database.bilanObjectifDao(),
                            database.verifThemeDao(),
                            database.verifQRDao()
                        )

                    }
                }
            }

            /**
             * Room calls this only when the file is first created at the current version, never
             * after a migration. An upgraded database is therefore seeded only through onOpen.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                Log.e(TAG, "RoomDBCallback onCreate")
                // The same null guard and IO launch as in onOpen. The callback returns without
                // waiting for the inserts to finish.
                INSTANCE?.let { database ->
                    scope.launch(Dispatchers.IO) {
                        PrepopulateDatabase.prepopulateDB(
                            database.cepcCompetenceDao(),
                            database.cepcNonTermineDao(),
                            database.cepcEliminatoireDao(),
                            database.cepcNoteDao(),
                            database.cepcObjectifDao(),
                            database.cepcObjectifNoteDao(),
                            database.seanceTypeDao(),
                            database.synoptiqueCompetenceDao(),
                            database.synoptiqueObjectifDao(),
                            database.categoriePermisDao(),
                            database.permisDao(),
                            database.permisCepcObjectifDao(),
                            database.permisSeanceTypeDao(),
                            database.examHorsCircuNoteDao(),
                            database.bilanCompetenceDao(),
                            database.bilanSousCompetenceDao(),
                            database.bilanObjectifDao(),
                            database.verifThemeDao(),
                            database.verifQRDao()
                        )
                    }
                }
            }
        }
    }

}
