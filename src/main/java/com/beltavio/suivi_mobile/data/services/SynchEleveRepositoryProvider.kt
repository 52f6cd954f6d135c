/*
 * Builds a new SynchEleveRepository from seventeen DAOs, each taken from the Room database
 * returned by RoomDatabaseManager.getDatabase. The object acts as a no-argument factory function,
 * so callers can invoke it directly or pass it wherever a () -> SynchEleveRepository is expected.
 * Every call repeats the database lookups and creates a fresh repository, and the object caches
 * nothing.
 */
package com.beltavio.suivi_mobile.data.services

import com.beltavio.suivi_mobile.App
import com.beltavio.suivi_mobile.data.bdd.RoomDatabaseManager
import com.beltavio.suivi_mobile.data.bdd.dao.AutoecoleDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.BilanObjectifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailNoteDao
import com.beltavio.suivi_mobile.data.bdd.dao.CepcDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.ConfigSynoptiqueObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.DessinDao
import com.beltavio.suivi_mobile.data.bdd.dao.EleveDao
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuDetailSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.ExamHorsCircuEssaiDao
import com.beltavio.suivi_mobile.data.bdd.dao.PermisEleveDao
import com.beltavio.suivi_mobile.data.bdd.dao.SeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueCompetenceDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifNiveauDao
import com.beltavio.suivi_mobile.data.bdd.dao.SynoptiqueObjectifSeanceDao
import com.beltavio.suivi_mobile.data.bdd.dao.VerifSeanceDao

/**
 * Being an object with a function supertype, it has a single shared instance and holds no state of
 * its own.
 */
internal object SynchEleveRepositoryProvider : () -> SynchEleveRepository {
   /**
    * App.instance and SynchEleveService are read on each call rather than when the object is
    * initialised, so the application instance is resolved at call time.
    */
   override operator fun invoke(): SynchEleveRepository {
       // getDatabase is called once per DAO with the same two arguments; whether those calls
       // return one shared database is decided inside RoomDatabaseManager.
       val autoecoleDao: AutoecoleDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).autoecoleDao()
       val eleveDao: EleveDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).eleveDao()
       val seanceDao: SeanceDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).seanceDao()
       // The synoptique DAOs (competence, objectif, config, niveau, seance) are fetched one after
       // another and passed in the same order below.
       val synoptiqueCompetenceDao: SynoptiqueCompetenceDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).synoptiqueCompetenceDao()
       val synoptiqueObjectifDao: SynoptiqueObjectifDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).synoptiqueObjectifDao()
       val configSynoptiqueObjectifDao: ConfigSynoptiqueObjectifDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).configSynoptiqueObjectifDao()
       val synoptiqueObjectifNiveauDao: SynoptiqueObjectifNiveauDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).synoptiqueObjectifNiveauDao()
       val synoptiqueObjectifSeanceDao: SynoptiqueObjectifSeanceDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).synoptiqueObjectifSeanceDao()
       val dessinDao: DessinDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).dessinDao()
       val cepcDetailSeanceDao: CepcDetailSeanceDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).cepcDetailSeanceDao()
       val cepcDetailNoteDao: CepcDetailNoteDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).cepcDetailNoteDao()
       // Each local value is used only once, in the constructor call at the end.
       val permisEleveDao: PermisEleveDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).permisEleveDao()
       val examHorsCircuDetailSeanceDao: ExamHorsCircuDetailSeanceDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).examHorsCircuDetailSeanceDao()
       val examHorsCircuEssaiDao: ExamHorsCircuEssaiDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).examHorsCircuEssaiDao()
       val bilanObjectifSeanceDao: BilanObjectifSeanceDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).bilanObjectifSeanceDao()
       val bilanDetailSeanceDao: BilanDetailSeanceDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).bilanDetailSeanceDao()
       val verifSeanceDao: VerifSeanceDao = RoomDatabaseManager.getDatabase(App.instance,
           SynchEleveService).verifSeanceDao()
       // Arguments are positional, so their order must match the SynchEleveRepository constructor,
       // from autoecoleDao first to verifSeanceDao last. Adding a DAO means fetching it above and
       // inserting it at the matching place here.
       return SynchEleveRepository(
           autoecoleDao,
           eleveDao,
           seanceDao,
           synoptiqueCompetenceDao,
           synoptiqueObjectifDao,
           configSynoptiqueObjectifDao,
           synoptiqueObjectifNiveauDao,
           synoptiqueObjectifSeanceDao,
           dessinDao,
           cepcDetailSeanceDao,
           cepcDetailNoteDao,
           permisEleveDao,
           examHorsCircuDetailSeanceDao,
           examHorsCircuEssaiDao,
           bilanObjectifSeanceDao,
           bilanDetailSeanceDao,
           verifSeanceDao
       )
    }
}
