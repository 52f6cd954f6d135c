/*
 * Reads and writes SEANCE rows through a RoomDatabase and assembles each seance together with the
 * records from other tables that refer to it. The constructor builds entity adapters and shared
 * prepared statements once; the write methods then reuse them. Suspend variants run through
 * CoroutinesRoom or withTransaction. Plain methods run on the calling thread inside an explicit
 * begin, mark-successful and end block. Flat reads map each cursor row straight into a Seance. The
 * LiveData read of SeanceObjectifCepc scans its cursor twice: the first pass collects seance ids
 * into keyed maps, private loaders then fill those maps from child tables in batches of at most
 * 999 ids, and the second pass builds each result from the filled maps.
 */
package com.beltavio.suivi_mobile.data.bdd.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectifSeance;
import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance;
import com.beltavio.suivi_mobile.data.bdd.entity.CepcNote;
import com.beltavio.suivi_mobile.data.bdd.entity.Dessin;
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuNote;
import com.beltavio.suivi_mobile.data.bdd.entity.Seance;
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance;
import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanDetailSeanceObjectif;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuDetailSeanceEssai;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuEssaiNote;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.HistoricCepcDetailNote;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SeanceObjectifCepc;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.VerifQRSeance;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Concrete SeanceDao bound to one RoomDatabase. Every adapter, shared statement, LiveData and
 * relationship loader below goes through that same database, so an instance is only valid for the
 * database passed to its constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SeanceDao_Impl extends SeanceDao {
  // Database behind every query, transaction and invalidation tracker used below. It is also
  // passed to each adapter and shared statement, and these compile their SQL against it on first
  // use.
  private final RoomDatabase __db;

  // Used by both insert overloads. Its SQL is INSERT OR IGNORE, so a conflicting row leaves the
  // stored row untouched and is not replaced.
  private final EntityInsertionAdapter<Seance> __insertionAdapterOfSeance;

  // Matches rows by ID alone. Every other field of the Seance passed in is ignored, so a stale or
  // partly filled object still deletes the right row.
  private final EntityDeletionOrUpdateAdapter<Seance> __deletionAdapterOfSeance;

  // Rewrites all 22 columns of the row whose ID equals the object's id. Nothing is merged: a null
  // field in the object becomes NULL in the row.
  private final EntityDeletionOrUpdateAdapter<Seance> __updateAdapterOfSeance;

  // Cached compiled DELETE for deleteSeance(int). acquire hands out the cached statement and
  // release returns it, so every acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSeance;

  // Cached UPDATE that marks seances as finalised by a start-date cutoff. updateToFinalize
  // acquires it and releases it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateToFinalize;

  // Cached UPDATE of DATE_MODIFICATION for one id. Binding, running and releasing all happen in
  // updateDateModificationSeance.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDateModificationSeance;

  // Only creates the adapter and statement objects. No SQL reaches the database until an adapter
  // or statement is first used, so building the DAO does no I/O.
  public SeanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeance = new EntityInsertionAdapter<Seance>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder goes through nullif(?, 0): an id of 0 is stored as NULL, and any
        // other id is stored as given. That lets SQLite assign the key when ID is the table's
        // integer primary key. With OR IGNORE, a conflicting row, such as an existing id, is
        // skipped and insertAndReturnId yields -1 instead of throwing.
        return "INSERT OR IGNORE INTO `SEANCE` (`ID`,`ID_DIST`,`ID_NOMAPAD`,`ELEVE_ID`,`EVALUATION_ID`,`DATE_DEBUT`,`DATE_FIN`,`OBSERVATION`,`NOTE_FINALE`,`FORMATEUR_ID`,`FORMATEUR`,`COULEUR`,`EVALUATION_TYPE_ID`,`EVALUATION_TYPE_PARENT_ID`,`ETAPE_ID`,`LECON_DUREE`,`ACCOMPAGNATEUR`,`IS_REUSSI`,`SMARTMOOV_VIDEO_ID`,`IS_FINALISE`,`IS_SAVE_DIST`,`DATE_MODIFICATION`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Seance value) {
        // Placeholders are bound in the exact column order of the INSERT text above, numbered 1 to
        // 22. Adding, removing or moving a column means changing both the SQL and this binding, or
        // values land in the wrong columns. The ID is a primitive, so it has no null branch.
        stmt.bindLong(1, value.getId());
        // Each nullable reference field binds SQL NULL when it is null, and its typed value
        // otherwise. Binding a null reference through bindLong or bindString is not done, so the
        // null branch must stay.
        if (value.getIdDist() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdDist());
        }
        if (value.getIdNomapad() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdNomapad());
        }
        // ELEVE_ID, EVALUATION_TYPE_ID, EVALUATION_TYPE_PARENT_ID and LECON_DUREE come from
        // primitive getters. They are always written with a value and never as NULL; an unset
        // value is written as 0.
        stmt.bindLong(4, value.getEleveId());
        if (value.getEvaluationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getEvaluationId());
        }
        if (value.getDateDebut() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateDebut());
        }
        if (value.getDateFin() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateFin());
        }
        if (value.getObservation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getObservation());
        }
        // NOTE_FINALE is a Float that is widened to double for binding. The readers below take it
        // back with getFloat, so precision matches the float the object held.
        if (value.getNoteFinale() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getNoteFinale());
        }
        if (value.getFormateurId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getFormateurId());
        }
        if (value.getFormateur() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFormateur());
        }
        if (value.getCouleur() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCouleur());
        }
        stmt.bindLong(13, value.getEvaluationTypeId());
        stmt.bindLong(14, value.getEvaluationTypeParentId());
        if (value.getEtapeId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getEtapeId());
        }
        // LECON_DUREE is a primitive float that is bound as a double. For example, 1.5 is stored
        // as 1.5, and 0 is stored as 0 rather than NULL.
        stmt.bindDouble(16, value.getLeconDuree());
        if (value.getAccompagnateur() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAccompagnateur());
        }
        // IS_REUSSI has three states. True is stored as 1, false as 0 and null as SQL NULL, so an
        // unset result stays distinct from false when read back.
        final Integer _tmp;
        if (value.isReussi() == null) {
          _tmp = null;
        } else {
          _tmp = value.isReussi() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp);
        }
        if (value.getSmartMoovVideoId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSmartMoovVideoId());
        }
        // IS_FINALISE and IS_SAVE_DIST are primitive booleans, always written as 1 or 0. The sync
        // and count queries below filter on exactly these two values.
        final int _tmp_1;
        _tmp_1 = value.isFinalise() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSaveDist() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        if (value.getDateModification() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDateModification());
        }
      }
    };
    this.__deletionAdapterOfSeance = new EntityDeletionOrUpdateAdapter<Seance>(__db) {
      @Override
      public String createQuery() {
        // Deletes at most one row, since rows are matched on ID. A Seance whose id has no row
        // deletes nothing and raises no error.
        return "DELETE FROM `SEANCE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Seance value) {
        // Only the key is bound. This is why delete works with any Seance carrying the right id.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSeance = new EntityDeletionOrUpdateAdapter<Seance>(__db) {
      @Override
      public String createQuery() {
        // ID appears both in the SET list and in the WHERE clause, and both take the object's own
        // id, so the key itself never changes. OR ABORT makes a constraint violation throw. The
        // enclosing update method then skips setTransactionSuccessful, and endTransaction rolls
        // back every row changed in that call.
        return "UPDATE OR ABORT `SEANCE` SET `ID` = ?,`ID_DIST` = ?,`ID_NOMAPAD` = ?,`ELEVE_ID` = ?,`EVALUATION_ID` = ?,`DATE_DEBUT` = ?,`DATE_FIN` = ?,`OBSERVATION` = ?,`NOTE_FINALE` = ?,`FORMATEUR_ID` = ?,`FORMATEUR` = ?,`COULEUR` = ?,`EVALUATION_TYPE_ID` = ?,`EVALUATION_TYPE_PARENT_ID` = ?,`ETAPE_ID` = ?,`LECON_DUREE` = ?,`ACCOMPAGNATEUR` = ?,`IS_REUSSI` = ?,`SMARTMOOV_VIDEO_ID` = ?,`IS_FINALISE` = ?,`IS_SAVE_DIST` = ?,`DATE_MODIFICATION` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Seance value) {
        // Placeholders 1 to 22 mirror the insert binding column for column. Keep the two bind
        // methods and the SET list in step when the entity changes.
        stmt.bindLong(1, value.getId());
        if (value.getIdDist() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdDist());
        }
        if (value.getIdNomapad() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIdNomapad());
        }
        stmt.bindLong(4, value.getEleveId());
        if (value.getEvaluationId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getEvaluationId());
        }
        if (value.getDateDebut() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDateDebut());
        }
        if (value.getDateFin() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDateFin());
        }
        if (value.getObservation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getObservation());
        }
        if (value.getNoteFinale() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getNoteFinale());
        }
        if (value.getFormateurId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getFormateurId());
        }
        if (value.getFormateur() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFormateur());
        }
        if (value.getCouleur() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCouleur());
        }
        stmt.bindLong(13, value.getEvaluationTypeId());
        stmt.bindLong(14, value.getEvaluationTypeParentId());
        if (value.getEtapeId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getEtapeId());
        }
        stmt.bindDouble(16, value.getLeconDuree());
        if (value.getAccompagnateur() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAccompagnateur());
        }
        final Integer _tmp;
        if (value.isReussi() == null) {
          _tmp = null;
        } else {
          _tmp = value.isReussi() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp);
        }
        if (value.getSmartMoovVideoId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSmartMoovVideoId());
        }
        final int _tmp_1;
        _tmp_1 = value.isFinalise() ? 1 : 0;
        stmt.bindLong(20, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSaveDist() ? 1 : 0;
        stmt.bindLong(21, _tmp_2);
        if (value.getDateModification() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDateModification());
        }
        // Placeholder 23 is the WHERE key. An object whose id matches no row updates nothing,
        // silently.
        stmt.bindLong(23, value.getId());
      }
    };
    this.__preparedStmtOfDeleteSeance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by a bare id, so a caller does not need a Seance object. An id with no row is a
        // no-op.
        final String _query = "DELETE from SEANCE WHERE ID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateToFinalize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // DATE_DEBUT is compared as text with the bound string. "Earlier" therefore means
        // lexically smaller, which matches chronological order only when both sides share a
        // zero-padded year-first format. Rows that are already finalised are matched again and
        // still counted in the result.
        final String _query = "UPDATE SEANCE SET IS_FINALISE = 1 WHERE DATE_DEBUT < ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDateModificationSeance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new date fills the first placeholder and the id the second, matching the
        // SET-then-WHERE order that updateDateModificationSeance binds.
        final String _query = "UPDATE SEANCE SET DATE_MODIFICATION = ? WHERE ID = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Seance seance, final Continuation<? super Long> continuation) {
    // The true flag makes Room run the callable on its transaction path off the main thread. The
    // explicit begin and end pair inside nests within that. The new row id, or -1 when OR IGNORE
    // skipped the row, is handed back through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // setTransactionSuccessful is reached only when the insert returns normally. If the
          // insert throws, endTransaction in the finally block rolls back and the exception
          // reaches the caller.
          long _result = __insertionAdapterOfSeance.insertAndReturnId(seance);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends Seance> seances,
      final Continuation<? super List<Long>> continuation) {
    // Inserts every element inside one transaction. The returned list has one id per input
    // element, in input order, with -1 for each ignored row. For example, inserting three seances
    // where the second clashes yields an id, then -1, then an id. An empty input commits an empty
    // transaction and returns an empty list.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfSeance.insertAndReturnIdsList(seances);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Seance seance, final Continuation<? super Unit> continuation) {
    // Runs the DELETE by id inside a transaction and returns Unit. The caller learns nothing about
    // whether a row was actually removed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSeance.handle(seance);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends Seance> models, final Continuation<? super Unit> p1) {
    // handleMultiple runs the DELETE once per element within this single transaction. All
    // deletions commit together, or none do if one throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSeance.handleMultiple(models);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object update(final Seance seance, final Continuation<? super Unit> continuation) {
    // Full-row update in a transaction. A throw from OR ABORT skips setTransactionSuccessful, so
    // the finally block rolls the change back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSeance.handle(seance);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends Seance> models, final Continuation<? super Unit> p1) {
    // Updates each element in turn inside one transaction. A constraint failure on any element
    // rolls back the ones already updated in this call.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSeance.handleMultiple(models);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  @Override
  public Object upsert(final Seance seance, final Continuation<? super Unit> continuation) {
    // Runs the inherited upsert inside withTransaction, so every statement it issues commits or
    // rolls back as one unit. The lambda's parameter is the continuation of the transaction block,
    // and it is what the super call receives.
    return RoomDatabaseKt.withTransaction(__db, (p1) -> {
        return SeanceDao_Impl.super.upsert(seance, p1);
      }, continuation);
  }

  @Override
  public Object upsert(final List<? extends Seance> models, final Continuation<? super Unit> p1) {
    // Same wrapping for the list form. The whole list is upserted inside a single transaction
    // rather than one transaction per element.
    return RoomDatabaseKt.withTransaction(__db, (p11) -> {
        return SeanceDao_Impl.super.upsert(models, p11);
      }, p1);
  }

  @Override
  public Object deleteSeance(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The id is bound before the transaction begins. The release sits in the finally block
        // after endTransaction, so the cached statement goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSeance.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSeance.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public int updateToFinalize(final String dateDebut) {
    // Blocking method that runs on the caller's thread. Room's check rejects a call made while a
    // suspending transaction is active. It returns the number of rows the UPDATE touched, as
    // reported by executeUpdateDelete.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateToFinalize.acquire();
    int _argIndex = 1;
    // A null cutoff binds NULL. A comparison with NULL is never true in SQL, so no row is updated
    // and 0 is returned.
    if (dateDebut == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dateDebut);
    }
    // The transaction wraps a single statement so that it follows the same begin, commit and end
    // path as the other writes. If executeUpdateDelete throws, nothing is committed.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateToFinalize.release(_stmt);
    }
  }

  @Override
  public void updateDateModificationSeance(final int idsuivie, final String todayDate) {
    // Blocking like updateToFinalize. It returns nothing, so a caller cannot tell whether idsuivie
    // matched a row.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDateModificationSeance.acquire();
    int _argIndex = 1;
    // A null todayDate writes NULL into DATE_MODIFICATION rather than skipping the update.
    if (todayDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, todayDate);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, idsuivie);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDateModificationSeance.release(_stmt);
    }
  }

  @Override
  public int getSeanceIdByEleveId(final int eleveId, final int permisId) {
    // The join keeps only seances whose EVALUATION_TYPE_ID is linked to the given permis in
    // PERMIS_SEANCE_TYPE. The permis id binds first because its placeholder sits in the ON clause,
    // ahead of the WHERE. Only seances with IS_FINALISE = 0 qualify.
    final String _sql = "SELECT SEANCE.ID FROM SEANCE INNER JOIN PERMIS_SEANCE_TYPE ON SEANCE.EVALUATION_TYPE_ID = PERMIS_SEANCE_TYPE.SEANCE_TYPE_ID AND PERMIS_SEANCE_TYPE.PERMIS_ID = ? WHERE ELEVE_ID = ? AND IS_FINALISE = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, permisId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, eleveId);
    // Read on the calling thread. The check rejects a call made while a suspending transaction
    // holds the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Only the first row is read. The query has no ORDER BY, so when several unfinalised seances
      // match, which id comes first is up to SQLite. When no row matches, the method returns 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query object goes back to Room's pool after the cursor is closed. Both steps
      // run in the finally block, so an exception during the read releases them too.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Seance>> getAllSeancesFromEleveId(final int eleveId, final int permisId) {
    // Same permis join as above, but with no IS_FINALISE filter, and with evaluation types 8 and 9
    // excluded. Rows are sorted by DATE_DEBUT descending as text.
    final String _sql = "SELECT * FROM SEANCE INNER JOIN PERMIS_SEANCE_TYPE ON SEANCE.EVALUATION_TYPE_ID = PERMIS_SEANCE_TYPE.SEANCE_TYPE_ID AND PERMIS_SEANCE_TYPE.PERMIS_ID = ? WHERE ELEVE_ID = ? AND EVALUATION_TYPE_ID <> 8 AND  EVALUATION_TYPE_ID <> 9 ORDER BY DATE_DEBUT DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, permisId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, eleveId);
    // The LiveData re-runs the callable after any write to SEANCE or PERMIS_SEANCE_TYPE. It
    // queries only while it has an active observer. The false flag means each run is not wrapped
    // in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SEANCE","PERMIS_SEANCE_TYPE"}, false, new Callable<List<Seance>>() {
      @Override
      public List<Seance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name once per run. getColumnIndexOrThrow fails the load if any
          // SEANCE column is missing from the result, rather than returning incomplete objects.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfIdDist = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_DIST");
          final int _cursorIndexOfIdNomapad = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_NOMAPAD");
          final int _cursorIndexOfEleveId = CursorUtil.getColumnIndexOrThrow(_cursor, "ELEVE_ID");
          final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_ID");
          final int _cursorIndexOfDateDebut = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_DEBUT");
          final int _cursorIndexOfDateFin = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_FIN");
          final int _cursorIndexOfObservation = CursorUtil.getColumnIndexOrThrow(_cursor, "OBSERVATION");
          final int _cursorIndexOfNoteFinale = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_FINALE");
          final int _cursorIndexOfFormateurId = CursorUtil.getColumnIndexOrThrow(_cursor, "FORMATEUR_ID");
          final int _cursorIndexOfFormateur = CursorUtil.getColumnIndexOrThrow(_cursor, "FORMATEUR");
          final int _cursorIndexOfCouleur = CursorUtil.getColumnIndexOrThrow(_cursor, "COULEUR");
          final int _cursorIndexOfEvaluationTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_TYPE_ID");
          final int _cursorIndexOfEvaluationTypeParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_TYPE_PARENT_ID");
          final int _cursorIndexOfEtapeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ETAPE_ID");
          final int _cursorIndexOfLeconDuree = CursorUtil.getColumnIndexOrThrow(_cursor, "LECON_DUREE");
          final int _cursorIndexOfAccompagnateur = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOMPAGNATEUR");
          final int _cursorIndexOfIsReussi = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_REUSSI");
          final int _cursorIndexOfSmartMoovVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "SMARTMOOV_VIDEO_ID");
          final int _cursorIndexOfIsFinalise = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FINALISE");
          final int _cursorIndexOfIsSaveDist = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SAVE_DIST");
          final int _cursorIndexOfDateModification = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_MODIFICATION");
          // The list is sized to the row count up front so it does not grow while being filled. An
          // empty result yields an empty list, not null.
          final List<Seance> _result = new ArrayList<Seance>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Seance _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpIdDist;
            // Nullable integer columns are checked with isNull before getInt. getInt on a NULL
            // cell would give 0, and 0 would be indistinguishable from a real value.
            if (_cursor.isNull(_cursorIndexOfIdDist)) {
              _tmpIdDist = null;
            } else {
              _tmpIdDist = _cursor.getInt(_cursorIndexOfIdDist);
            }
            final String _tmpIdNomapad;
            // String columns need no check, because getString already returns null for a NULL
            // cell.
            _tmpIdNomapad = _cursor.getString(_cursorIndexOfIdNomapad);
            final int _tmpEleveId;
            _tmpEleveId = _cursor.getInt(_cursorIndexOfEleveId);
            final Integer _tmpEvaluationId;
            if (_cursor.isNull(_cursorIndexOfEvaluationId)) {
              _tmpEvaluationId = null;
            } else {
              _tmpEvaluationId = _cursor.getInt(_cursorIndexOfEvaluationId);
            }
            final String _tmpDateDebut;
            _tmpDateDebut = _cursor.getString(_cursorIndexOfDateDebut);
            final String _tmpDateFin;
            _tmpDateFin = _cursor.getString(_cursorIndexOfDateFin);
            final String _tmpObservation;
            _tmpObservation = _cursor.getString(_cursorIndexOfObservation);
            // NOTE_FINALE stays a boxed Float, so a NULL note remains null instead of becoming
            // 0.0.
            final Float _tmpNoteFinale;
            if (_cursor.isNull(_cursorIndexOfNoteFinale)) {
              _tmpNoteFinale = null;
            } else {
              _tmpNoteFinale = _cursor.getFloat(_cursorIndexOfNoteFinale);
            }
            final Integer _tmpFormateurId;
            if (_cursor.isNull(_cursorIndexOfFormateurId)) {
              _tmpFormateurId = null;
            } else {
              _tmpFormateurId = _cursor.getInt(_cursorIndexOfFormateurId);
            }
            final String _tmpFormateur;
            _tmpFormateur = _cursor.getString(_cursorIndexOfFormateur);
            final String _tmpCouleur;
            _tmpCouleur = _cursor.getString(_cursorIndexOfCouleur);
            final int _tmpEvaluationTypeId;
            _tmpEvaluationTypeId = _cursor.getInt(_cursorIndexOfEvaluationTypeId);
            final int _tmpEvaluationTypeParentId;
            _tmpEvaluationTypeParentId = _cursor.getInt(_cursorIndexOfEvaluationTypeParentId);
            final Integer _tmpEtapeId;
            if (_cursor.isNull(_cursorIndexOfEtapeId)) {
              _tmpEtapeId = null;
            } else {
              _tmpEtapeId = _cursor.getInt(_cursorIndexOfEtapeId);
            }
            final float _tmpLeconDuree;
            _tmpLeconDuree = _cursor.getFloat(_cursorIndexOfLeconDuree);
            final String _tmpAccompagnateur;
            _tmpAccompagnateur = _cursor.getString(_cursorIndexOfAccompagnateur);
            final Boolean _tmpIsReussi;
            // IS_REUSSI is rebuilt in three states: NULL gives null, 0 gives false, and any other
            // integer gives true. For example, a stored 2 reads back as true.
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsReussi)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsReussi);
            }
            if (_tmp == null) {
              _tmpIsReussi = null;
            } else {
              _tmpIsReussi = _tmp != 0;
            }
            final String _tmpSmartMoovVideoId;
            _tmpSmartMoovVideoId = _cursor.getString(_cursorIndexOfSmartMoovVideoId);
            // IS_FINALISE and IS_SAVE_DIST are read as primitives. Nonzero becomes true, and a
            // NULL cell reads as 0 and so as false.
            final boolean _tmpIsFinalise;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFinalise);
            _tmpIsFinalise = _tmp_1 != 0;
            final boolean _tmpIsSaveDist;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSaveDist);
            _tmpIsSaveDist = _tmp_2 != 0;
            final String _tmpDateModification;
            _tmpDateModification = _cursor.getString(_cursorIndexOfDateModification);
            // Constructor arguments follow the 22-field order of Seance, the same order the insert
            // and update bindings use.
            _item = new Seance(_tmpId,_tmpIdDist,_tmpIdNomapad,_tmpEleveId,_tmpEvaluationId,_tmpDateDebut,_tmpDateFin,_tmpObservation,_tmpNoteFinale,_tmpFormateurId,_tmpFormateur,_tmpCouleur,_tmpEvaluationTypeId,_tmpEvaluationTypeParentId,_tmpEtapeId,_tmpLeconDuree,_tmpAccompagnateur,_tmpIsReussi,_tmpSmartMoovVideoId,_tmpIsFinalise,_tmpIsSaveDist,_tmpDateModification);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage collected. It must outlive
      // a single run, because the LiveData re-executes it after every invalidation.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Seance> getAllSeancesFromEleveIdAndPermis(final int idEleve, final int permisId) {
    // One-shot version of the LiveData query above. It uses the same SQL, filter, order and
    // mapping, but runs once on the calling thread and releases its query as soon as the list is
    // built.
    final String _sql = "SELECT * FROM SEANCE INNER JOIN PERMIS_SEANCE_TYPE ON SEANCE.EVALUATION_TYPE_ID = PERMIS_SEANCE_TYPE.SEANCE_TYPE_ID AND PERMIS_SEANCE_TYPE.PERMIS_ID = ? WHERE ELEVE_ID = ? AND EVALUATION_TYPE_ID <> 8 AND  EVALUATION_TYPE_ID <> 9 ORDER BY DATE_DEBUT DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, permisId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, idEleve);
    // Synchronous read. Room's check throws if this runs while a suspending transaction is active,
    // instead of blocking against it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIdDist = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_DIST");
      final int _cursorIndexOfIdNomapad = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_NOMAPAD");
      final int _cursorIndexOfEleveId = CursorUtil.getColumnIndexOrThrow(_cursor, "ELEVE_ID");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_ID");
      final int _cursorIndexOfDateDebut = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_DEBUT");
      final int _cursorIndexOfDateFin = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_FIN");
      final int _cursorIndexOfObservation = CursorUtil.getColumnIndexOrThrow(_cursor, "OBSERVATION");
      final int _cursorIndexOfNoteFinale = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_FINALE");
      final int _cursorIndexOfFormateurId = CursorUtil.getColumnIndexOrThrow(_cursor, "FORMATEUR_ID");
      final int _cursorIndexOfFormateur = CursorUtil.getColumnIndexOrThrow(_cursor, "FORMATEUR");
      final int _cursorIndexOfCouleur = CursorUtil.getColumnIndexOrThrow(_cursor, "COULEUR");
      final int _cursorIndexOfEvaluationTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_TYPE_ID");
      final int _cursorIndexOfEvaluationTypeParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_TYPE_PARENT_ID");
      final int _cursorIndexOfEtapeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ETAPE_ID");
      final int _cursorIndexOfLeconDuree = CursorUtil.getColumnIndexOrThrow(_cursor, "LECON_DUREE");
      final int _cursorIndexOfAccompagnateur = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOMPAGNATEUR");
      final int _cursorIndexOfIsReussi = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_REUSSI");
      final int _cursorIndexOfSmartMoovVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "SMARTMOOV_VIDEO_ID");
      final int _cursorIndexOfIsFinalise = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FINALISE");
      final int _cursorIndexOfIsSaveDist = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SAVE_DIST");
      final int _cursorIndexOfDateModification = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_MODIFICATION");
      // An empty cursor returns an empty list; callers never receive null from this method.
      final List<Seance> _result = new ArrayList<Seance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Seance _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpIdDist;
        if (_cursor.isNull(_cursorIndexOfIdDist)) {
          _tmpIdDist = null;
        } else {
          _tmpIdDist = _cursor.getInt(_cursorIndexOfIdDist);
        }
        final String _tmpIdNomapad;
        _tmpIdNomapad = _cursor.getString(_cursorIndexOfIdNomapad);
        final int _tmpEleveId;
        _tmpEleveId = _cursor.getInt(_cursorIndexOfEleveId);
        final Integer _tmpEvaluationId;
        if (_cursor.isNull(_cursorIndexOfEvaluationId)) {
          _tmpEvaluationId = null;
        } else {
          _tmpEvaluationId = _cursor.getInt(_cursorIndexOfEvaluationId);
        }
        final String _tmpDateDebut;
        _tmpDateDebut = _cursor.getString(_cursorIndexOfDateDebut);
        final String _tmpDateFin;
        _tmpDateFin = _cursor.getString(_cursorIndexOfDateFin);
        final String _tmpObservation;
        _tmpObservation = _cursor.getString(_cursorIndexOfObservation);
        final Float _tmpNoteFinale;
        if (_cursor.isNull(_cursorIndexOfNoteFinale)) {
          _tmpNoteFinale = null;
        } else {
          _tmpNoteFinale = _cursor.getFloat(_cursorIndexOfNoteFinale);
        }
        final Integer _tmpFormateurId;
        if (_cursor.isNull(_cursorIndexOfFormateurId)) {
          _tmpFormateurId = null;
        } else {
          _tmpFormateurId = _cursor.getInt(_cursorIndexOfFormateurId);
        }
        final String _tmpFormateur;
        _tmpFormateur = _cursor.getString(_cursorIndexOfFormateur);
        final String _tmpCouleur;
        _tmpCouleur = _cursor.getString(_cursorIndexOfCouleur);
        final int _tmpEvaluationTypeId;
        _tmpEvaluationTypeId = _cursor.getInt(_cursorIndexOfEvaluationTypeId);
        final int _tmpEvaluationTypeParentId;
        _tmpEvaluationTypeParentId = _cursor.getInt(_cursorIndexOfEvaluationTypeParentId);
        final Integer _tmpEtapeId;
        if (_cursor.isNull(_cursorIndexOfEtapeId)) {
          _tmpEtapeId = null;
        } else {
          _tmpEtapeId = _cursor.getInt(_cursorIndexOfEtapeId);
        }
        final float _tmpLeconDuree;
        _tmpLeconDuree = _cursor.getFloat(_cursorIndexOfLeconDuree);
        final String _tmpAccompagnateur;
        _tmpAccompagnateur = _cursor.getString(_cursorIndexOfAccompagnateur);
        final Boolean _tmpIsReussi;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsReussi)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsReussi);
        }
        if (_tmp == null) {
          _tmpIsReussi = null;
        } else {
          _tmpIsReussi = _tmp != 0;
        }
        final String _tmpSmartMoovVideoId;
        _tmpSmartMoovVideoId = _cursor.getString(_cursorIndexOfSmartMoovVideoId);
        final boolean _tmpIsFinalise;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFinalise);
        _tmpIsFinalise = _tmp_1 != 0;
        final boolean _tmpIsSaveDist;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSaveDist);
        _tmpIsSaveDist = _tmp_2 != 0;
        final String _tmpDateModification;
        _tmpDateModification = _cursor.getString(_cursorIndexOfDateModification);
        _item = new Seance(_tmpId,_tmpIdDist,_tmpIdNomapad,_tmpEleveId,_tmpEvaluationId,_tmpDateDebut,_tmpDateFin,_tmpObservation,_tmpNoteFinale,_tmpFormateurId,_tmpFormateur,_tmpCouleur,_tmpEvaluationTypeId,_tmpEvaluationTypeParentId,_tmpEtapeId,_tmpLeconDuree,_tmpAccompagnateur,_tmpIsReussi,_tmpSmartMoovVideoId,_tmpIsFinalise,_tmpIsSaveDist,_tmpDateModification);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Seance> getAllSeancesFromEleveId(final int eleveId) {
    // Same type filter and descending DATE_DEBUT order as the permis variants. It has no
    // PERMIS_SEANCE_TYPE join, so seances of every permis for that ELEVE_ID are returned, and only
    // one argument is bound.
    final String _sql = "SELECT * FROM SEANCE WHERE ELEVE_ID = ? AND EVALUATION_TYPE_ID <> 8 AND  EVALUATION_TYPE_ID <> 9 ORDER BY DATE_DEBUT DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eleveId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIdDist = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_DIST");
      final int _cursorIndexOfIdNomapad = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_NOMAPAD");
      final int _cursorIndexOfEleveId = CursorUtil.getColumnIndexOrThrow(_cursor, "ELEVE_ID");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_ID");
      final int _cursorIndexOfDateDebut = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_DEBUT");
      final int _cursorIndexOfDateFin = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_FIN");
      final int _cursorIndexOfObservation = CursorUtil.getColumnIndexOrThrow(_cursor, "OBSERVATION");
      final int _cursorIndexOfNoteFinale = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_FINALE");
      final int _cursorIndexOfFormateurId = CursorUtil.getColumnIndexOrThrow(_cursor, "FORMATEUR_ID");
      final int _cursorIndexOfFormateur = CursorUtil.getColumnIndexOrThrow(_cursor, "FORMATEUR");
      final int _cursorIndexOfCouleur = CursorUtil.getColumnIndexOrThrow(_cursor, "COULEUR");
      final int _cursorIndexOfEvaluationTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_TYPE_ID");
      final int _cursorIndexOfEvaluationTypeParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_TYPE_PARENT_ID");
      final int _cursorIndexOfEtapeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ETAPE_ID");
      final int _cursorIndexOfLeconDuree = CursorUtil.getColumnIndexOrThrow(_cursor, "LECON_DUREE");
      final int _cursorIndexOfAccompagnateur = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOMPAGNATEUR");
      final int _cursorIndexOfIsReussi = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_REUSSI");
      final int _cursorIndexOfSmartMoovVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "SMARTMOOV_VIDEO_ID");
      final int _cursorIndexOfIsFinalise = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FINALISE");
      final int _cursorIndexOfIsSaveDist = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SAVE_DIST");
      final int _cursorIndexOfDateModification = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_MODIFICATION");
      // Each row becomes one fully populated Seance, including DATE_MODIFICATION and
      // SMARTMOOV_VIDEO_ID, because SELECT * reads every SEANCE column.
      final List<Seance> _result = new ArrayList<Seance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Seance _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpIdDist;
        if (_cursor.isNull(_cursorIndexOfIdDist)) {
          _tmpIdDist = null;
        } else {
          _tmpIdDist = _cursor.getInt(_cursorIndexOfIdDist);
        }
        final String _tmpIdNomapad;
        _tmpIdNomapad = _cursor.getString(_cursorIndexOfIdNomapad);
        final int _tmpEleveId;
        _tmpEleveId = _cursor.getInt(_cursorIndexOfEleveId);
        final Integer _tmpEvaluationId;
        if (_cursor.isNull(_cursorIndexOfEvaluationId)) {
          _tmpEvaluationId = null;
        } else {
          _tmpEvaluationId = _cursor.getInt(_cursorIndexOfEvaluationId);
        }
        final String _tmpDateDebut;
        _tmpDateDebut = _cursor.getString(_cursorIndexOfDateDebut);
        final String _tmpDateFin;
        _tmpDateFin = _cursor.getString(_cursorIndexOfDateFin);
        final String _tmpObservation;
        _tmpObservation = _cursor.getString(_cursorIndexOfObservation);
        final Float _tmpNoteFinale;
        if (_cursor.isNull(_cursorIndexOfNoteFinale)) {
          _tmpNoteFinale = null;
        } else {
          _tmpNoteFinale = _cursor.getFloat(_cursorIndexOfNoteFinale);
        }
        final Integer _tmpFormateurId;
        if (_cursor.isNull(_cursorIndexOfFormateurId)) {
          _tmpFormateurId = null;
        } else {
          _tmpFormateurId = _cursor.getInt(_cursorIndexOfFormateurId);
        }
        final String _tmpFormateur;
        _tmpFormateur = _cursor.getString(_cursorIndexOfFormateur);
        final String _tmpCouleur;
        _tmpCouleur = _cursor.getString(_cursorIndexOfCouleur);
        final int _tmpEvaluationTypeId;
        _tmpEvaluationTypeId = _cursor.getInt(_cursorIndexOfEvaluationTypeId);
        final int _tmpEvaluationTypeParentId;
        _tmpEvaluationTypeParentId = _cursor.getInt(_cursorIndexOfEvaluationTypeParentId);
        final Integer _tmpEtapeId;
        if (_cursor.isNull(_cursorIndexOfEtapeId)) {
          _tmpEtapeId = null;
        } else {
          _tmpEtapeId = _cursor.getInt(_cursorIndexOfEtapeId);
        }
        final float _tmpLeconDuree;
        _tmpLeconDuree = _cursor.getFloat(_cursorIndexOfLeconDuree);
        final String _tmpAccompagnateur;
        _tmpAccompagnateur = _cursor.getString(_cursorIndexOfAccompagnateur);
        final Boolean _tmpIsReussi;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsReussi)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsReussi);
        }
        if (_tmp == null) {
          _tmpIsReussi = null;
        } else {
          _tmpIsReussi = _tmp != 0;
        }
        final String _tmpSmartMoovVideoId;
        _tmpSmartMoovVideoId = _cursor.getString(_cursorIndexOfSmartMoovVideoId);
        final boolean _tmpIsFinalise;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFinalise);
        _tmpIsFinalise = _tmp_1 != 0;
        final boolean _tmpIsSaveDist;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSaveDist);
        _tmpIsSaveDist = _tmp_2 != 0;
        final String _tmpDateModification;
        _tmpDateModification = _cursor.getString(_cursorIndexOfDateModification);
        _item = new Seance(_tmpId,_tmpIdDist,_tmpIdNomapad,_tmpEleveId,_tmpEvaluationId,_tmpDateDebut,_tmpDateFin,_tmpObservation,_tmpNoteFinale,_tmpFormateurId,_tmpFormateur,_tmpCouleur,_tmpEvaluationTypeId,_tmpEvaluationTypeParentId,_tmpEtapeId,_tmpLeconDuree,_tmpAccompagnateur,_tmpIsReussi,_tmpSmartMoovVideoId,_tmpIsFinalise,_tmpIsSaveDist,_tmpDateModification);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SeanceObjectifCepc>> getListSeanceObjectifCepcFromEleveIdPermisId(
      final int eleveId, final int permisId) {
    // Selects the same rows as the LiveData list of Seance. Each row becomes a SeanceObjectifCepc
    // that carries every child record linked to its seance id.
    final String _sql = "SELECT * FROM SEANCE INNER JOIN PERMIS_SEANCE_TYPE ON SEANCE.EVALUATION_TYPE_ID = PERMIS_SEANCE_TYPE.SEANCE_TYPE_ID AND PERMIS_SEANCE_TYPE.PERMIS_ID = ? WHERE ELEVE_ID = ? AND EVALUATION_TYPE_ID <> 8 AND  EVALUATION_TYPE_ID <> 9 ORDER BY DATE_DEBUT DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, permisId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, eleveId);
    // The tracked tables include every child table the relationship loaders read, so a write to
    // any of them re-runs the whole load. The true flag marks the load as transactional, matching
    // the explicit transaction opened inside the callable.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SYNOPTIQUE_OBJECTIF_SEANCE","CEPC_NOTE","CEPC_DETAIL_NOTE","DESSIN","EXAM_HORS_CIRCU_NOTE","EXAM_HORS_CIRCU_ESSAI","EXAM_HORS_CIRCU_DETAIL_SEANCE","CEPC_DETAIL_SEANCE","BILAN_OBJECTIF_SEANCE","BILAN_DETAIL_SEANCE","VERIF_QR","VERIF_SEANCE","SEANCE","PERMIS_SEANCE_TYPE"}, true, new Callable<List<SeanceObjectifCepc>>() {
      @Override
      public List<SeanceObjectifCepc> call() throws Exception {
        // One transaction covers the main query and every child query. The parent rows and all
        // child rows are therefore read against the same database state.
        __db.beginTransaction();
        try {
          final List<SeanceObjectifCepc> _result;
          // The true flag lets DBUtil copy the rows into memory when the cursor window cannot hold
          // them all. This cursor is rewound and read a second time.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Only the SEANCE columns that SeanceObjectifCepc stores are resolved. ID_DIST,
            // ID_NOMAPAD, IS_FINALISE, IS_SAVE_DIST and DATE_MODIFICATION are not read into the
            // result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfEleveId = CursorUtil.getColumnIndexOrThrow(_cursor, "ELEVE_ID");
            final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_ID");
            final int _cursorIndexOfDateDebut = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_DEBUT");
            final int _cursorIndexOfDateFin = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_FIN");
            final int _cursorIndexOfObservation = CursorUtil.getColumnIndexOrThrow(_cursor, "OBSERVATION");
            final int _cursorIndexOfNoteFinale = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_FINALE");
            final int _cursorIndexOfFormateurId = CursorUtil.getColumnIndexOrThrow(_cursor, "FORMATEUR_ID");
            final int _cursorIndexOfFormateur = CursorUtil.getColumnIndexOrThrow(_cursor, "FORMATEUR");
            final int _cursorIndexOfCouleur = CursorUtil.getColumnIndexOrThrow(_cursor, "COULEUR");
            final int _cursorIndexOfEvaluationTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_TYPE_ID");
            final int _cursorIndexOfEvaluationTypeParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_TYPE_PARENT_ID");
            final int _cursorIndexOfEtapeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ETAPE_ID");
            final int _cursorIndexOfLeconDuree = CursorUtil.getColumnIndexOrThrow(_cursor, "LECON_DUREE");
            final int _cursorIndexOfAccompagnateur = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOMPAGNATEUR");
            final int _cursorIndexOfIsReussi = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_REUSSI");
            final int _cursorIndexOfSmartMoovVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "SMARTMOOV_VIDEO_ID");
            // There is one map per relation, keyed by seance id as a long. List relations receive
            // a shared empty list per id. Single-record relations start with a null value that
            // their loader replaces when a child row exists.
            final LongSparseArray<ArrayList<SynoptiqueObjectifSeance>> _collectionListSynoptiqueObjectifSeance = new LongSparseArray<ArrayList<SynoptiqueObjectifSeance>>();
            final LongSparseArray<ArrayList<HistoricCepcDetailNote>> _collectionListCepcDetailNote = new LongSparseArray<ArrayList<HistoricCepcDetailNote>>();
            final LongSparseArray<ArrayList<Dessin>> _collectionListDessin = new LongSparseArray<ArrayList<Dessin>>();
            final LongSparseArray<ExamHorsCircuDetailSeanceEssai> _collectionExamHorsCircuDetailSeanceEssai = new LongSparseArray<ExamHorsCircuDetailSeanceEssai>();
            final LongSparseArray<CepcDetailSeance> _collectionCepcDetailSeance = new LongSparseArray<CepcDetailSeance>();
            final LongSparseArray<BilanDetailSeanceObjectif> _collectionBilanDetailSeanceObjectif = new LongSparseArray<BilanDetailSeanceObjectif>();
            final LongSparseArray<ArrayList<VerifQRSeance>> _collectionListVerifSeanceObjectif = new LongSparseArray<ArrayList<VerifQRSeance>>();
            // The first pass only registers keys. A seance id seen on several rows keeps its first
            // list, so its children are attached once and shared. The single-record maps just
            // overwrite their null placeholder.
            while (_cursor.moveToNext()) {
              final long _key;
              _key = _cursor.getLong(_cursorIndexOfId);
              if (_collectionListSynoptiqueObjectifSeance.get(_key) == null) {
                _collectionListSynoptiqueObjectifSeance.put(_key, new ArrayList<SynoptiqueObjectifSeance>());
              }
              final long _key_1;
              _key_1 = _cursor.getLong(_cursorIndexOfId);
              if (_collectionListCepcDetailNote.get(_key_1) == null) {
                _collectionListCepcDetailNote.put(_key_1, new ArrayList<HistoricCepcDetailNote>());
              }
              final long _key_2;
              _key_2 = _cursor.getLong(_cursorIndexOfId);
              if (_collectionListDessin.get(_key_2) == null) {
                _collectionListDessin.put(_key_2, new ArrayList<Dessin>());
              }
              final long _key_3;
              _key_3 = _cursor.getLong(_cursorIndexOfId);
              _collectionExamHorsCircuDetailSeanceEssai.put(_key_3, null);
              final long _key_4;
              _key_4 = _cursor.getLong(_cursorIndexOfId);
              _collectionCepcDetailSeance.put(_key_4, null);
              final long _key_5;
              _key_5 = _cursor.getLong(_cursorIndexOfId);
              _collectionBilanDetailSeanceObjectif.put(_key_5, null);
              final long _key_6;
              _key_6 = _cursor.getLong(_cursorIndexOfId);
              if (_collectionListVerifSeanceObjectif.get(_key_6) == null) {
                _collectionListVerifSeanceObjectif.put(_key_6, new ArrayList<VerifQRSeance>());
              }
            }
            // Rewinds to just before the first row so the second pass can walk all rows again.
            // Without this, moveToNext would return false at once and the result would be empty.
            _cursor.moveToPosition(-1);
            // Each loader queries its child table for all collected ids at once instead of once
            // per seance. All of them must finish before the second pass, because that pass only
            // reads the filled maps.
            __fetchRelationshipSYNOPTIQUEOBJECTIFSEANCEAscomBeltavioSuiviMobileDataBddEntitySynoptiqueObjectifSeance(_collectionListSynoptiqueObjectifSeance);
            __fetchRelationshipCEPCDETAILNOTEAscomBeltavioSuiviMobileDataBddEntityMinimalHistoricCepcDetailNote(_collectionListCepcDetailNote);
            __fetchRelationshipDESSINAscomBeltavioSuiviMobileDataBddEntityDessin(_collectionListDessin);
            __fetchRelationshipEXAMHORSCIRCUDETAILSEANCEAscomBeltavioSuiviMobileDataBddEntityMinimalExamHorsCircuDetailSeanceEssai(_collectionExamHorsCircuDetailSeanceEssai);
            __fetchRelationshipCEPCDETAILSEANCEAscomBeltavioSuiviMobileDataBddEntityCepcDetailSeance(_collectionCepcDetailSeance);
            __fetchRelationshipBILANDETAILSEANCEAscomBeltavioSuiviMobileDataBddEntityMinimalBilanDetailSeanceObjectif(_collectionBilanDetailSeanceObjectif);
            __fetchRelationshipVERIFSEANCEAscomBeltavioSuiviMobileDataBddEntityMinimalVerifQRSeance(_collectionListVerifSeanceObjectif);
            // Sized to the row count. With no matching seance the loaders return immediately on
            // their empty maps, and the result is an empty list.
            _result = new ArrayList<SeanceObjectifCepc>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final SeanceObjectifCepc _item;
              final ArrayList<SynoptiqueObjectifSeance> _tmpListSynoptiqueObjectifSeanceCollection;
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              // The first pass created a list for every id, so this lookup always finds one. The
              // empty-list fallback only guarantees the item never holds a null list.
              _tmpListSynoptiqueObjectifSeanceCollection = _collectionListSynoptiqueObjectifSeance.get(_tmpKey);
              final ArrayList<SynoptiqueObjectifSeance> _tmpListSynoptiqueObjectifSeance;
              if(_tmpListSynoptiqueObjectifSeanceCollection != null) {
                _tmpListSynoptiqueObjectifSeance = _tmpListSynoptiqueObjectifSeanceCollection;
              } else  {
                _tmpListSynoptiqueObjectifSeance = new ArrayList<SynoptiqueObjectifSeance>();
              }
              final ArrayList<HistoricCepcDetailNote> _tmpListCepcDetailNoteCollection;
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _tmpListCepcDetailNoteCollection = _collectionListCepcDetailNote.get(_tmpKey_1);
              final ArrayList<HistoricCepcDetailNote> _tmpListCepcDetailNote;
              if(_tmpListCepcDetailNoteCollection != null) {
                _tmpListCepcDetailNote = _tmpListCepcDetailNoteCollection;
              } else  {
                _tmpListCepcDetailNote = new ArrayList<HistoricCepcDetailNote>();
              }
              final ArrayList<Dessin> _tmpListDessinCollection;
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpListDessinCollection = _collectionListDessin.get(_tmpKey_2);
              final ArrayList<Dessin> _tmpListDessin;
              if(_tmpListDessinCollection != null) {
                _tmpListDessin = _tmpListDessinCollection;
              } else  {
                _tmpListDessin = new ArrayList<Dessin>();
              }
              // A single-record relation stays null for a seance with no child row. For example, a
              // seance without any EXAM_HORS_CIRCU_DETAIL_SEANCE row gets a null
              // ExamHorsCircuDetailSeanceEssai, while its lists are empty rather than null.
              final ExamHorsCircuDetailSeanceEssai _tmpExamHorsCircuDetailSeanceEssaiCollection;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpExamHorsCircuDetailSeanceEssaiCollection = _collectionExamHorsCircuDetailSeanceEssai.get(_tmpKey_3);
              final CepcDetailSeance _tmpCepcDetailSeanceCollection;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpCepcDetailSeanceCollection = _collectionCepcDetailSeance.get(_tmpKey_4);
              final BilanDetailSeanceObjectif _tmpBilanDetailSeanceObjectifCollection;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpBilanDetailSeanceObjectifCollection = _collectionBilanDetailSeanceObjectif.get(_tmpKey_5);
              final ArrayList<VerifQRSeance> _tmpListVerifSeanceObjectifCollection;
              final long _tmpKey_6;
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfId);
              _tmpListVerifSeanceObjectifCollection = _collectionListVerifSeanceObjectif.get(_tmpKey_6);
              final ArrayList<VerifQRSeance> _tmpListVerifSeanceObjectif;
              if(_tmpListVerifSeanceObjectifCollection != null) {
                _tmpListVerifSeanceObjectif = _tmpListVerifSeanceObjectifCollection;
              } else  {
                _tmpListVerifSeanceObjectif = new ArrayList<VerifQRSeance>();
              }
              // SeanceObjectifCepc is filled through setters, unlike Seance, which is built
              // through its constructor. Each column is read with the same null handling as the
              // flat readers.
              _item = new SeanceObjectifCepc();
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final int _tmpEleveId;
              _tmpEleveId = _cursor.getInt(_cursorIndexOfEleveId);
              _item.setEleveId(_tmpEleveId);
              final Integer _tmpEvaluationId;
              if (_cursor.isNull(_cursorIndexOfEvaluationId)) {
                _tmpEvaluationId = null;
              } else {
                _tmpEvaluationId = _cursor.getInt(_cursorIndexOfEvaluationId);
              }
              _item.setEvaluationId(_tmpEvaluationId);
              final String _tmpDateDebut;
              _tmpDateDebut = _cursor.getString(_cursorIndexOfDateDebut);
              _item.setDateDebut(_tmpDateDebut);
              final String _tmpDateFin;
              _tmpDateFin = _cursor.getString(_cursorIndexOfDateFin);
              _item.setDateFin(_tmpDateFin);
              final String _tmpObservation;
              _tmpObservation = _cursor.getString(_cursorIndexOfObservation);
              _item.setObservation(_tmpObservation);
              final Float _tmpNoteFinale;
              if (_cursor.isNull(_cursorIndexOfNoteFinale)) {
                _tmpNoteFinale = null;
              } else {
                _tmpNoteFinale = _cursor.getFloat(_cursorIndexOfNoteFinale);
              }
              _item.setNoteFinale(_tmpNoteFinale);
              final Integer _tmpFormateurId;
              if (_cursor.isNull(_cursorIndexOfFormateurId)) {
                _tmpFormateurId = null;
              } else {
                _tmpFormateurId = _cursor.getInt(_cursorIndexOfFormateurId);
              }
              _item.setFormateurId(_tmpFormateurId);
              final String _tmpFormateur;
              _tmpFormateur = _cursor.getString(_cursorIndexOfFormateur);
              _item.setFormateur(_tmpFormateur);
              final String _tmpCouleur;
              _tmpCouleur = _cursor.getString(_cursorIndexOfCouleur);
              _item.setCouleur(_tmpCouleur);
              final int _tmpEvaluationTypeId;
              _tmpEvaluationTypeId = _cursor.getInt(_cursorIndexOfEvaluationTypeId);
              _item.setEvaluationTypeId(_tmpEvaluationTypeId);
              final int _tmpEvaluationTypeParentId;
              _tmpEvaluationTypeParentId = _cursor.getInt(_cursorIndexOfEvaluationTypeParentId);
              _item.setEvaluationTypeParentId(_tmpEvaluationTypeParentId);
              final Integer _tmpEtapeId;
              if (_cursor.isNull(_cursorIndexOfEtapeId)) {
                _tmpEtapeId = null;
              } else {
                _tmpEtapeId = _cursor.getInt(_cursorIndexOfEtapeId);
              }
              _item.setEtapeId(_tmpEtapeId);
              final float _tmpLeconDuree;
              _tmpLeconDuree = _cursor.getFloat(_cursorIndexOfLeconDuree);
              _item.setLeconDuree(_tmpLeconDuree);
              final String _tmpAccompagnateur;
              _tmpAccompagnateur = _cursor.getString(_cursorIndexOfAccompagnateur);
              _item.setAccompagnateur(_tmpAccompagnateur);
              // Same three-state conversion as in the flat readers: NULL gives null, 0 gives
              // false, and any other value gives true.
              final Boolean _tmpIsReussi;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfIsReussi)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsReussi);
              }
              if (_tmp == null) {
                _tmpIsReussi = null;
              } else {
                _tmpIsReussi = _tmp != 0;
              }
              _item.setReussi(_tmpIsReussi);
              final String _tmpSmartMoovVideoId;
              _tmpSmartMoovVideoId = _cursor.getString(_cursorIndexOfSmartMoovVideoId);
              _item.setSmartMoovVideoId(_tmpSmartMoovVideoId);
              // Children are attached only after the scalar fields are set. The list objects are
              // the ones the loaders filled, shared with the maps rather than copied.
              _item.setListSynoptiqueObjectifSeance(_tmpListSynoptiqueObjectifSeance);
              _item.setListCepcDetailNote(_tmpListCepcDetailNote);
              _item.setListDessin(_tmpListDessin);
              _item.setExamHorsCircuDetailSeanceEssai(_tmpExamHorsCircuDetailSeanceEssaiCollection);
              _item.setCepcDetailSeance(_tmpCepcDetailSeanceCollection);
              _item.setBilanDetailSeanceObjectif(_tmpBilanDetailSeanceObjectifCollection);
              _item.setListVerifSeanceObjectif(_tmpListVerifSeanceObjectif);
              _result.add(_item);
            }
            // The transaction is marked successful only after every item is built. An exception in
            // either pass or in any loader ends the transaction without success and reaches the
            // LiveData's run.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Like the other LiveData query, the pooled query is released only when the callable is
      // collected, since every invalidation reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int countNotFinalize(final int eleveId) {
    // Counts every unfinalised seance of ELEVE_ID, across all permis and evaluation types, because
    // this query has neither a join nor a type filter. COUNT(*) always yields one row, so the 0
    // branch only covers an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM SEANCE WHERE ELEVE_ID = ? AND IS_FINALISE = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eleveId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Seance> getListSeancesToSync(final String numAuto) {
    // Returns seances with IS_FINALISE = 1 and IS_SAVE_DIST = 0. The inner join on ELEVE restricts
    // them to rows whose ELEVE.NUM_AUTOECOLE equals numAuto. The column list leaves out
    // SMARTMOOV_VIDEO_ID and DATE_MODIFICATION.
    final String _sql = "SELECT SEANCE.ID, SEANCE.ID_DIST, SEANCE.ID_NOMAPAD, SEANCE.ELEVE_ID, SEANCE.EVALUATION_ID, SEANCE.DATE_DEBUT, SEANCE.DATE_FIN, SEANCE.OBSERVATION, SEANCE.NOTE_FINALE, SEANCE.FORMATEUR_ID, SEANCE.FORMATEUR, SEANCE.COULEUR, SEANCE.EVALUATION_TYPE_ID, SEANCE.EVALUATION_TYPE_PARENT_ID, SEANCE.ETAPE_ID, SEANCE.LECON_DUREE, SEANCE.ACCOMPAGNATEUR, SEANCE.IS_REUSSI, SEANCE.IS_FINALISE, SEANCE.IS_SAVE_DIST FROM SEANCE INNER JOIN ELEVE ON (ELEVE.ID = SEANCE.ELEVE_ID AND ELEVE.NUM_AUTOECOLE = ?) WHERE IS_SAVE_DIST = 0 AND IS_FINALISE = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null numAuto binds NULL. Equality with NULL is never true in SQL, so the join matches
    // nothing and the list is empty.
    if (numAuto == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, numAuto);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfIdDist = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_DIST");
      final int _cursorIndexOfIdNomapad = CursorUtil.getColumnIndexOrThrow(_cursor, "ID_NOMAPAD");
      final int _cursorIndexOfEleveId = CursorUtil.getColumnIndexOrThrow(_cursor, "ELEVE_ID");
      final int _cursorIndexOfEvaluationId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_ID");
      final int _cursorIndexOfDateDebut = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_DEBUT");
      final int _cursorIndexOfDateFin = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_FIN");
      final int _cursorIndexOfObservation = CursorUtil.getColumnIndexOrThrow(_cursor, "OBSERVATION");
      final int _cursorIndexOfNoteFinale = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_FINALE");
      final int _cursorIndexOfFormateurId = CursorUtil.getColumnIndexOrThrow(_cursor, "FORMATEUR_ID");
      final int _cursorIndexOfFormateur = CursorUtil.getColumnIndexOrThrow(_cursor, "FORMATEUR");
      final int _cursorIndexOfCouleur = CursorUtil.getColumnIndexOrThrow(_cursor, "COULEUR");
      final int _cursorIndexOfEvaluationTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_TYPE_ID");
      final int _cursorIndexOfEvaluationTypeParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "EVALUATION_TYPE_PARENT_ID");
      final int _cursorIndexOfEtapeId = CursorUtil.getColumnIndexOrThrow(_cursor, "ETAPE_ID");
      final int _cursorIndexOfLeconDuree = CursorUtil.getColumnIndexOrThrow(_cursor, "LECON_DUREE");
      final int _cursorIndexOfAccompagnateur = CursorUtil.getColumnIndexOrThrow(_cursor, "ACCOMPAGNATEUR");
      final int _cursorIndexOfIsReussi = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_REUSSI");
      // Only the selected columns are resolved. Looking up the two omitted columns here would make
      // getColumnIndexOrThrow fail.
      final int _cursorIndexOfIsFinalise = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FINALISE");
      final int _cursorIndexOfIsSaveDist = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SAVE_DIST");
      final List<Seance> _result = new ArrayList<Seance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Seance _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpIdDist;
        if (_cursor.isNull(_cursorIndexOfIdDist)) {
          _tmpIdDist = null;
        } else {
          _tmpIdDist = _cursor.getInt(_cursorIndexOfIdDist);
        }
        final String _tmpIdNomapad;
        _tmpIdNomapad = _cursor.getString(_cursorIndexOfIdNomapad);
        final int _tmpEleveId;
        _tmpEleveId = _cursor.getInt(_cursorIndexOfEleveId);
        final Integer _tmpEvaluationId;
        if (_cursor.isNull(_cursorIndexOfEvaluationId)) {
          _tmpEvaluationId = null;
        } else {
          _tmpEvaluationId = _cursor.getInt(_cursorIndexOfEvaluationId);
        }
        final String _tmpDateDebut;
        _tmpDateDebut = _cursor.getString(_cursorIndexOfDateDebut);
        final String _tmpDateFin;
        _tmpDateFin = _cursor.getString(_cursorIndexOfDateFin);
        final String _tmpObservation;
        _tmpObservation = _cursor.getString(_cursorIndexOfObservation);
        final Float _tmpNoteFinale;
        if (_cursor.isNull(_cursorIndexOfNoteFinale)) {
          _tmpNoteFinale = null;
        } else {
          _tmpNoteFinale = _cursor.getFloat(_cursorIndexOfNoteFinale);
        }
        final Integer _tmpFormateurId;
        if (_cursor.isNull(_cursorIndexOfFormateurId)) {
          _tmpFormateurId = null;
        } else {
          _tmpFormateurId = _cursor.getInt(_cursorIndexOfFormateurId);
        }
        final String _tmpFormateur;
        _tmpFormateur = _cursor.getString(_cursorIndexOfFormateur);
        final String _tmpCouleur;
        _tmpCouleur = _cursor.getString(_cursorIndexOfCouleur);
        final int _tmpEvaluationTypeId;
        _tmpEvaluationTypeId = _cursor.getInt(_cursorIndexOfEvaluationTypeId);
        final int _tmpEvaluationTypeParentId;
        _tmpEvaluationTypeParentId = _cursor.getInt(_cursorIndexOfEvaluationTypeParentId);
        final Integer _tmpEtapeId;
        if (_cursor.isNull(_cursorIndexOfEtapeId)) {
          _tmpEtapeId = null;
        } else {
          _tmpEtapeId = _cursor.getInt(_cursorIndexOfEtapeId);
        }
        final float _tmpLeconDuree;
        _tmpLeconDuree = _cursor.getFloat(_cursorIndexOfLeconDuree);
        final String _tmpAccompagnateur;
        _tmpAccompagnateur = _cursor.getString(_cursorIndexOfAccompagnateur);
        final Boolean _tmpIsReussi;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsReussi)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsReussi);
        }
        if (_tmp == null) {
          _tmpIsReussi = null;
        } else {
          _tmpIsReussi = _tmp != 0;
        }
        // This column is not in the SELECT, so every Seance returned here carries null for it.
        final String _tmpSmartMoovVideoId = null;
        final boolean _tmpIsFinalise;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFinalise);
        _tmpIsFinalise = _tmp_1 != 0;
        final boolean _tmpIsSaveDist;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSaveDist);
        _tmpIsSaveDist = _tmp_2 != 0;
        // Also absent from the SELECT, so DATE_MODIFICATION is null on every returned object
        // whatever the stored value is.
        final String _tmpDateModification = null;
        _item = new Seance(_tmpId,_tmpIdDist,_tmpIdNomapad,_tmpEleveId,_tmpEvaluationId,_tmpDateDebut,_tmpDateFin,_tmpObservation,_tmpNoteFinale,_tmpFormateurId,_tmpFormateur,_tmpCouleur,_tmpEvaluationTypeId,_tmpEvaluationTypeParentId,_tmpEtapeId,_tmpLeconDuree,_tmpAccompagnateur,_tmpIsReussi,_tmpSmartMoovVideoId,_tmpIsFinalise,_tmpIsSaveDist,_tmpDateModification);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getIdSeance(final int idDist, final String idNomapad) {
    // Finds the local ID for a pair of ID_DIST and ID_NOMAPAD. With no match it returns null. A
    // null idNomapad binds NULL, which equals nothing, so it also returns null. When several rows
    // share the pair, the first row read wins.
    final String _sql = "SELECT SEANCE.ID FROM SEANCE  WHERE ID_DIST = ? AND ID_NOMAPAD = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idDist);
    _argIndex = 2;
    if (idNomapad == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idNomapad);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        // The ID cell is checked for NULL so that a NULL key is returned as null instead of 0.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // For each seance id key in _map, appends every SYNOPTIQUE_OBJECTIF_SEANCE row with that
  // SEANCE_ID to the list already stored under the key. Results land in the caller's own list
  // objects, so nothing needs to be copied back.
  private void __fetchRelationshipSYNOPTIQUEOBJECTIFSEANCEAscomBeltavioSuiviMobileDataBddEntitySynoptiqueObjectifSeance(
      final LongSparseArray<ArrayList<SynoptiqueObjectifSeance>> _map) {
    // An empty map returns at once and issues no query. This also ends the recursion when no id
    // was collected.
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      // Batching keeps each IN list at 999 placeholders or fewer, within SQLite's long-standing
      // default limit on bound parameters. For example, 2500 keys run as batches of 999, 999 and
      // 502. The inner maps hold the same list objects as _map, so filling a batch fills _map
      // directly.
      LongSparseArray<ArrayList<SynoptiqueObjectifSeance>> _tmpInnerMap = new LongSparseArray<ArrayList<SynoptiqueObjectifSeance>>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipSYNOPTIQUEOBJECTIFSEANCEAscomBeltavioSuiviMobileDataBddEntitySynoptiqueObjectifSeance(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<SynoptiqueObjectifSeance>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch. The recursive call sees a map of at most 999 keys and takes
      // the direct query path below.
      if (_tmpIndex > 0) {
        __fetchRelationshipSYNOPTIQUEOBJECTIFSEANCEAscomBeltavioSuiviMobileDataBddEntitySynoptiqueObjectifSeance(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds an IN list with one placeholder per key. argCount equals the key count because the
    // statement has no other parameters.
    _stringBuilder.append("SELECT `OBJECTIF_ID`,`SEANCE_ID`,`ELEVE_ID`,`DATE`,`DATE_TEMP`,`NIVEAU`,`NIVEAU_TEMP` FROM `SYNOPTIQUE_OBJECTIF_SEANCE` WHERE `SEANCE_ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's key order, and each placeholder receives one seance id.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Each cursor row is read only once here, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the key column is absent there is nothing to match rows against, so every list keeps
      // whatever it held before.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "SEANCE_ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Child columns are optional. getColumnIndex returns -1 for a missing column, the matching
      // setter is then skipped, and the field keeps the default set by its no-argument
      // constructor.
      final int _cursorIndexOfObjectifId = CursorUtil.getColumnIndex(_cursor, "OBJECTIF_ID");
      final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndex(_cursor, "SEANCE_ID");
      final int _cursorIndexOfEleveId = CursorUtil.getColumnIndex(_cursor, "ELEVE_ID");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "DATE");
      final int _cursorIndexOfDateTemp = CursorUtil.getColumnIndex(_cursor, "DATE_TEMP");
      final int _cursorIndexOfNiveau = CursorUtil.getColumnIndex(_cursor, "NIVEAU");
      final int _cursorIndexOfNiveauTemp = CursorUtil.getColumnIndex(_cursor, "NIVEAU_TEMP");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose SEANCE_ID is not a key of _map is skipped. Lookups use the long form of the
        // id, so an int SEANCE_ID matches the long key built from ID.
        final ArrayList<SynoptiqueObjectifSeance> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SynoptiqueObjectifSeance _item_1;
          _item_1 = new SynoptiqueObjectifSeance();
          if (_cursorIndexOfObjectifId != -1) {
            final int _tmpObjectifId;
            _tmpObjectifId = _cursor.getInt(_cursorIndexOfObjectifId);
            _item_1.setObjectifId(_tmpObjectifId);
          }
          if (_cursorIndexOfSeanceId != -1) {
            final int _tmpSeanceId;
            _tmpSeanceId = _cursor.getInt(_cursorIndexOfSeanceId);
            _item_1.setSeanceId(_tmpSeanceId);
          }
          if (_cursorIndexOfEleveId != -1) {
            final int _tmpEleveId;
            _tmpEleveId = _cursor.getInt(_cursorIndexOfEleveId);
            _item_1.setEleveId(_tmpEleveId);
          }
          if (_cursorIndexOfDate != -1) {
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item_1.setDate(_tmpDate);
          }
          if (_cursorIndexOfDateTemp != -1) {
            final String _tmpDateTemp;
            _tmpDateTemp = _cursor.getString(_cursorIndexOfDateTemp);
            _item_1.setDateTemp(_tmpDateTemp);
          }
          if (_cursorIndexOfNiveau != -1) {
            final int _tmpNiveau;
            _tmpNiveau = _cursor.getInt(_cursorIndexOfNiveau);
            _item_1.setNiveau(_tmpNiveau);
          }
          // NIVEAU_TEMP stays boxed, and NULL is kept as null. NIVEAU is a primitive, so NULL
          // would read as 0.
          if (_cursorIndexOfNiveauTemp != -1) {
            final Integer _tmpNiveauTemp;
            if (_cursor.isNull(_cursorIndexOfNiveauTemp)) {
              _tmpNiveauTemp = null;
            } else {
              _tmpNiveauTemp = _cursor.getInt(_cursorIndexOfNiveauTemp);
            }
            _item_1.setNiveauTemp(_tmpNiveauTemp);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills a map from CEPC_NOTE id to CepcNote. Each key starts with a null value and is replaced
  // when a row with that ID exists, so an id without a row stays null.
  private void __fetchRelationshipCEPCNOTEAscomBeltavioSuiviMobileDataBddEntityCepcNote(
      final LongSparseArray<CepcNote> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      // Unlike the list loaders, each batch starts with fresh null values instead of sharing
      // objects with _map. putAll copies the notes found in the batch back into _map after each
      // call.
      LongSparseArray<CepcNote> _tmpInnerMap = new LongSparseArray<CepcNote>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipCEPCNOTEAscomBeltavioSuiviMobileDataBddEntityCepcNote(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<CepcNote>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipCEPCNOTEAscomBeltavioSuiviMobileDataBddEntityCepcNote(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Here the keys are CEPC_NOTE's own ID, not a seance id. The caller collects them from
    // CEPC_DETAIL_NOTE.CEPC_NOTE_ID.
    _stringBuilder.append("SELECT `ID`,`NOTE_TITRE`,`POINT` FROM `CEPC_NOTE` WHERE `ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "ID");
      final int _cursorIndexOfNoteTitre = CursorUtil.getColumnIndex(_cursor, "NOTE_TITRE");
      final int _cursorIndexOfPoint = CursorUtil.getColumnIndex(_cursor, "POINT");
      while (_cursor.moveToNext()) {
        // A NULL ID is skipped. So is a row whose ID was not requested, which keeps the map
        // limited to the keys passed in.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final CepcNote _item_1;
            final int _tmpId;
            // CepcNote is built through its constructor, so a missing column still needs a value:
            // 0 for numbers and null for the title.
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpNoteTitre;
            if (_cursorIndexOfNoteTitre == -1) {
              _tmpNoteTitre = null;
            } else {
              _tmpNoteTitre = _cursor.getString(_cursorIndexOfNoteTitre);
            }
            final float _tmpPoint;
            if (_cursorIndexOfPoint == -1) {
              _tmpPoint = 0;
            } else {
              _tmpPoint = _cursor.getFloat(_cursorIndexOfPoint);
            }
            _item_1 = new CepcNote(_tmpId,_tmpNoteTitre,_tmpPoint);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads CEPC_DETAIL_NOTE rows per seance and attaches to each one its CepcNote, found by
  // CEPC_NOTE_ID. This loader therefore runs a second query of its own through the note loader.
  private void __fetchRelationshipCEPCDETAILNOTEAscomBeltavioSuiviMobileDataBddEntityMinimalHistoricCepcDetailNote(
      final LongSparseArray<ArrayList<HistoricCepcDetailNote>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<HistoricCepcDetailNote>> _tmpInnerMap = new LongSparseArray<ArrayList<HistoricCepcDetailNote>>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipCEPCDETAILNOTEAscomBeltavioSuiviMobileDataBddEntityMinimalHistoricCepcDetailNote(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<HistoricCepcDetailNote>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipCEPCDETAILNOTEAscomBeltavioSuiviMobileDataBddEntityMinimalHistoricCepcDetailNote(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `SEANCE_ID`,`CEPC_OBJECTIF_ID`,`CEPC_NOTE_ID`,`CEPC_ELIMINATOIRE_ID`,`OBSERVATION_ELIMINATION` FROM `CEPC_DETAIL_NOTE` WHERE `SEANCE_ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Copy flag set because this cursor is walked twice, once for note ids and once to build the
    // items.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "SEANCE_ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndex(_cursor, "SEANCE_ID");
      final int _cursorIndexOfCepcObjectifId = CursorUtil.getColumnIndex(_cursor, "CEPC_OBJECTIF_ID");
      final int _cursorIndexOfCepcNoteId = CursorUtil.getColumnIndex(_cursor, "CEPC_NOTE_ID");
      final int _cursorIndexOfCepcEliminatoireId = CursorUtil.getColumnIndex(_cursor, "CEPC_ELIMINATOIRE_ID");
      final int _cursorIndexOfObservationElimination = CursorUtil.getColumnIndex(_cursor, "OBSERVATION_ELIMINATION");
      // Collects the distinct non-NULL note ids. For example, rows with note ids 4, 4 and NULL
      // produce the single key 4, so each note is queried once.
      final LongSparseArray<CepcNote> _collectionCepcNote = new LongSparseArray<CepcNote>();
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfCepcNoteId)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfCepcNoteId);
          _collectionCepcNote.put(_tmpKey, null);
        }
      }
      // Rewinds so the second loop sees every detail row again after the notes are loaded.
      _cursor.moveToPosition(-1);
      // Must run before the second loop, which only reads the filled note map.
      __fetchRelationshipCEPCNOTEAscomBeltavioSuiviMobileDataBddEntityCepcNote(_collectionCepcNote);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<HistoricCepcDetailNote> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final HistoricCepcDetailNote _item_1;
          final int _tmpSeanceId;
          if (_cursorIndexOfSeanceId == -1) {
            _tmpSeanceId = 0;
          } else {
            _tmpSeanceId = _cursor.getInt(_cursorIndexOfSeanceId);
          }
          final int _tmpCepcObjectifId;
          if (_cursorIndexOfCepcObjectifId == -1) {
            _tmpCepcObjectifId = 0;
          } else {
            _tmpCepcObjectifId = _cursor.getInt(_cursorIndexOfCepcObjectifId);
          }
          // CEPC_NOTE_ID and CEPC_ELIMINATOIRE_ID are kept boxed, so NULL stays null. They become
          // null too when the column is missing.
          final Integer _tmpCepcNoteId;
          if (_cursorIndexOfCepcNoteId == -1) {
            _tmpCepcNoteId = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfCepcNoteId)) {
              _tmpCepcNoteId = null;
            } else {
              _tmpCepcNoteId = _cursor.getInt(_cursorIndexOfCepcNoteId);
            }
          }
          final Integer _tmpCepcEliminatoireId;
          if (_cursorIndexOfCepcEliminatoireId == -1) {
            _tmpCepcEliminatoireId = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfCepcEliminatoireId)) {
              _tmpCepcEliminatoireId = null;
            } else {
              _tmpCepcEliminatoireId = _cursor.getInt(_cursorIndexOfCepcEliminatoireId);
            }
          }
          final String _tmpObservationElimination;
          if (_cursorIndexOfObservationElimination == -1) {
            _tmpObservationElimination = null;
          } else {
            _tmpObservationElimination = _cursor.getString(_cursorIndexOfObservationElimination);
          }
          // A detail row with a NULL CEPC_NOTE_ID gets a null note. So does a non-null id that has
          // no CEPC_NOTE row, because its map value stays null.
          final CepcNote _tmpListCepcNoteCollection;
          if (!_cursor.isNull(_cursorIndexOfCepcNoteId)) {
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfCepcNoteId);
            _tmpListCepcNoteCollection = _collectionCepcNote.get(_tmpKey_2);
          } else {
            _tmpListCepcNoteCollection = null;
          }
          _item_1 = new HistoricCepcDetailNote(_tmpSeanceId,_tmpCepcObjectifId,_tmpCepcNoteId,_tmpCepcEliminatoireId,_tmpObservationElimination, _tmpListCepcNoteCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends DESSIN rows to each seance's list by SEANCE_ID. It uses the same batching as the other
  // list loaders, with no nested lookup.
  private void __fetchRelationshipDESSINAscomBeltavioSuiviMobileDataBddEntityDessin(
      final LongSparseArray<ArrayList<Dessin>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<Dessin>> _tmpInnerMap = new LongSparseArray<ArrayList<Dessin>>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipDESSINAscomBeltavioSuiviMobileDataBddEntityDessin(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Dessin>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipDESSINAscomBeltavioSuiviMobileDataBddEntityDessin(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ID`,`PATH`,`SEANCE_ID` FROM `DESSIN` WHERE `SEANCE_ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Single pass over the cursor, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "SEANCE_ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "ID");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndex(_cursor, "PATH");
      final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndex(_cursor, "SEANCE_ID");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for seance ids that were not requested are ignored. A seance with no drawing keeps
        // the empty list created by the caller.
        final ArrayList<Dessin> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Dessin _item_1;
          _item_1 = new Dessin();
          if (_cursorIndexOfId != -1) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId);
          }
          if (_cursorIndexOfPath != -1) {
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            _item_1.setPath(_tmpPath);
          }
          if (_cursorIndexOfSeanceId != -1) {
            final int _tmpSeanceId;
            _tmpSeanceId = _cursor.getInt(_cursorIndexOfSeanceId);
            _item_1.setSeanceId(_tmpSeanceId);
          }
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills a map from EXAM_HORS_CIRCU_NOTE id to its note. A key without a row keeps null, and
  // results are copied back with putAll when the keys are split into batches.
  private void __fetchRelationshipEXAMHORSCIRCUNOTEAscomBeltavioSuiviMobileDataBddEntityExamHorsCircuNote(
      final LongSparseArray<ExamHorsCircuNote> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      LongSparseArray<ExamHorsCircuNote> _tmpInnerMap = new LongSparseArray<ExamHorsCircuNote>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipEXAMHORSCIRCUNOTEAscomBeltavioSuiviMobileDataBddEntityExamHorsCircuNote(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ExamHorsCircuNote>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipEXAMHORSCIRCUNOTEAscomBeltavioSuiviMobileDataBddEntityExamHorsCircuNote(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ID`,`NOTE` FROM `EXAM_HORS_CIRCU_NOTE` WHERE `ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "ID");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndex(_cursor, "NOTE");
      while (_cursor.moveToNext()) {
        // A NULL ID is skipped and unrequested ids are ignored. Only the keys passed in get a
        // value.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final ExamHorsCircuNote _item_1;
            final int _tmpId;
            if (_cursorIndexOfId == -1) {
              _tmpId = 0;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpNote;
            if (_cursorIndexOfNote == -1) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            _item_1 = new ExamHorsCircuNote(_tmpId,_tmpNote);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Keys are seance ids, matched against EXAM_HORS_CIRCU_ESSAI.EXAM_DETAIL_SEANCE_ID. Each essai
  // also receives its ExamHorsCircuNote through EXAM_DETAIL_NOTE_ID, which takes one further
  // query.
  private void __fetchRelationshipEXAMHORSCIRCUESSAIAscomBeltavioSuiviMobileDataBddEntityMinimalExamHorsCircuEssaiNote(
      final LongSparseArray<ArrayList<ExamHorsCircuEssaiNote>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<ExamHorsCircuEssaiNote>> _tmpInnerMap = new LongSparseArray<ArrayList<ExamHorsCircuEssaiNote>>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipEXAMHORSCIRCUESSAIAscomBeltavioSuiviMobileDataBddEntityMinimalExamHorsCircuEssaiNote(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ExamHorsCircuEssaiNote>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipEXAMHORSCIRCUESSAIAscomBeltavioSuiviMobileDataBddEntityMinimalExamHorsCircuEssaiNote(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ID`,`EXAM_DETAIL_SEANCE_ID`,`EXAM_DETAIL_NOTE_ID`,`NUM` FROM `EXAM_HORS_CIRCU_ESSAI` WHERE `EXAM_DETAIL_SEANCE_ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Copy flag set because the cursor is read twice, once for note ids and once for the essais.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "EXAM_DETAIL_SEANCE_ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "ID");
      final int _cursorIndexOfExamDetailSeanceId = CursorUtil.getColumnIndex(_cursor, "EXAM_DETAIL_SEANCE_ID");
      final int _cursorIndexOfExamDetailNoteId = CursorUtil.getColumnIndex(_cursor, "EXAM_DETAIL_NOTE_ID");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndex(_cursor, "NUM");
      final LongSparseArray<ExamHorsCircuNote> _collectionExamHorsCircuNote = new LongSparseArray<ExamHorsCircuNote>();
      // Gathers the distinct non-NULL note ids. The repeated put of the same key collapses
      // duplicates into one entry.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfExamDetailNoteId)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfExamDetailNoteId);
          _collectionExamHorsCircuNote.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      // Runs before the second loop so that each essai can pick up its note from the filled map.
      __fetchRelationshipEXAMHORSCIRCUNOTEAscomBeltavioSuiviMobileDataBddEntityExamHorsCircuNote(_collectionExamHorsCircuNote);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<ExamHorsCircuEssaiNote> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final ExamHorsCircuEssaiNote _item_1;
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpExamDetailSeanceId;
          if (_cursorIndexOfExamDetailSeanceId == -1) {
            _tmpExamDetailSeanceId = 0;
          } else {
            _tmpExamDetailSeanceId = _cursor.getInt(_cursorIndexOfExamDetailSeanceId);
          }
          final Integer _tmpExamDetailNoteId;
          if (_cursorIndexOfExamDetailNoteId == -1) {
            _tmpExamDetailNoteId = null;
          } else {
            if (_cursor.isNull(_cursorIndexOfExamDetailNoteId)) {
              _tmpExamDetailNoteId = null;
            } else {
              _tmpExamDetailNoteId = _cursor.getInt(_cursorIndexOfExamDetailNoteId);
            }
          }
          // NUM is a primitive int, so a NULL cell reads as 0, and a missing column also gives 0.
          final int _tmpNum;
          if (_cursorIndexOfNum == -1) {
            _tmpNum = 0;
          } else {
            _tmpNum = _cursor.getInt(_cursorIndexOfNum);
          }
          final ExamHorsCircuNote _tmpNoteExamHorsCircuNoteCollection;
          // An essai with a NULL note id gets a null note. A note id with no row in
          // EXAM_HORS_CIRCU_NOTE also gives null.
          if (!_cursor.isNull(_cursorIndexOfExamDetailNoteId)) {
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfExamDetailNoteId);
            _tmpNoteExamHorsCircuNoteCollection = _collectionExamHorsCircuNote.get(_tmpKey_2);
          } else {
            _tmpNoteExamHorsCircuNoteCollection = null;
          }
          _item_1 = new ExamHorsCircuEssaiNote(_tmpId,_tmpExamDetailSeanceId,_tmpExamDetailNoteId,_tmpNum, _tmpNoteExamHorsCircuNoteCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Builds one ExamHorsCircuDetailSeanceEssai per seance from three levels of data: the detail
  // row, its essais, and each essai's note. Keys start as null and are replaced only when a detail
  // row exists.
  private void __fetchRelationshipEXAMHORSCIRCUDETAILSEANCEAscomBeltavioSuiviMobileDataBddEntityMinimalExamHorsCircuDetailSeanceEssai(
      final LongSparseArray<ExamHorsCircuDetailSeanceEssai> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      // Batches start with null values, and putAll copies the built objects back into _map after
      // each batch.
      LongSparseArray<ExamHorsCircuDetailSeanceEssai> _tmpInnerMap = new LongSparseArray<ExamHorsCircuDetailSeanceEssai>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipEXAMHORSCIRCUDETAILSEANCEAscomBeltavioSuiviMobileDataBddEntityMinimalExamHorsCircuDetailSeanceEssai(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ExamHorsCircuDetailSeanceEssai>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipEXAMHORSCIRCUDETAILSEANCEAscomBeltavioSuiviMobileDataBddEntityMinimalExamHorsCircuDetailSeanceEssai(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `SEANCE_ID`,`EXAM_DETAIL_IS_REUSSI`,`EXAM_DETAIL_IS_REFUSE`,`EXAM_DETAIL_IS_CHUTE`,`NOTE_FINALE` FROM `EXAM_HORS_CIRCU_DETAIL_SEANCE` WHERE `SEANCE_ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Copy flag set because this cursor is walked twice around the essai load.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "SEANCE_ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSeanceId_1 = CursorUtil.getColumnIndex(_cursor, "SEANCE_ID");
      final int _cursorIndexOfIsReussi = CursorUtil.getColumnIndex(_cursor, "EXAM_DETAIL_IS_REUSSI");
      final int _cursorIndexOfIsRefuse = CursorUtil.getColumnIndex(_cursor, "EXAM_DETAIL_IS_REFUSE");
      final int _cursorIndexOfIsChute = CursorUtil.getColumnIndex(_cursor, "EXAM_DETAIL_IS_CHUTE");
      final int _cursorIndexOfNoteFinale = CursorUtil.getColumnIndex(_cursor, "NOTE_FINALE");
      final LongSparseArray<ArrayList<ExamHorsCircuEssaiNote>> _collectionListEssaiNote = new LongSparseArray<ArrayList<ExamHorsCircuEssaiNote>>();
      // Every SEANCE_ID found gets an empty essai list before the essai loader runs, so a detail
      // row with no essai ends up with an empty list rather than null.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfSeanceId_1);
        if (_collectionListEssaiNote.get(_tmpKey) == null) {
          _collectionListEssaiNote.put(_tmpKey, new ArrayList<ExamHorsCircuEssaiNote>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipEXAMHORSCIRCUESSAIAscomBeltavioSuiviMobileDataBddEntityMinimalExamHorsCircuEssaiNote(_collectionListEssaiNote);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Only requested seance ids are stored. If one seance has several detail rows, put
        // replaces the earlier object, so the last row read wins.
        if (_map.containsKey(_tmpKey_1)) {
          final ArrayList<ExamHorsCircuEssaiNote> _tmpListEssaiNoteCollection;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfSeanceId_1);
          _tmpListEssaiNoteCollection = _collectionListEssaiNote.get(_tmpKey_2);
          final ArrayList<ExamHorsCircuEssaiNote> _tmpListEssaiNote;
          if(_tmpListEssaiNoteCollection != null) {
            _tmpListEssaiNote = _tmpListEssaiNoteCollection;
          } else  {
            _tmpListEssaiNote = new ArrayList<ExamHorsCircuEssaiNote>();
          }
          final ExamHorsCircuDetailSeanceEssai _item_1;
          _item_1 = new ExamHorsCircuDetailSeanceEssai();
          if (_cursorIndexOfSeanceId_1 != -1) {
            final int _tmpSeanceId;
            _tmpSeanceId = _cursor.getInt(_cursorIndexOfSeanceId_1);
            _item_1.setSeanceId(_tmpSeanceId);
          }
          // The three flags are primitive booleans, so a NULL cell reads as false. Any nonzero
          // value, for example 2, reads as true.
          if (_cursorIndexOfIsReussi != -1) {
            final boolean _tmpReussi;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsReussi);
            _tmpReussi = _tmp != 0;
            _item_1.setReussi(_tmpReussi);
          }
          if (_cursorIndexOfIsRefuse != -1) {
            final boolean _tmpRefuse;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRefuse);
            _tmpRefuse = _tmp_1 != 0;
            _item_1.setRefuse(_tmpRefuse);
          }
          if (_cursorIndexOfIsChute != -1) {
            final boolean _tmpChute;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsChute);
            _tmpChute = _tmp_2 != 0;
            _item_1.setChute(_tmpChute);
          }
          // NOTE_FINALE is read as a String here, unlike the Float read from SEANCE.NOTE_FINALE.
          if (_cursorIndexOfNoteFinale != -1) {
            final String _tmpNoteFinale;
            _tmpNoteFinale = _cursor.getString(_cursorIndexOfNoteFinale);
            _item_1.setNoteFinale(_tmpNoteFinale);
          }
          _item_1.setListEssaiNote(_tmpListEssaiNote);
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills a map from seance id to CepcDetailSeance from CEPC_DETAIL_SEANCE. A seance with no row
  // keeps null, and no nested query is run.
  private void __fetchRelationshipCEPCDETAILSEANCEAscomBeltavioSuiviMobileDataBddEntityCepcDetailSeance(
      final LongSparseArray<CepcDetailSeance> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      LongSparseArray<CepcDetailSeance> _tmpInnerMap = new LongSparseArray<CepcDetailSeance>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipCEPCDETAILSEANCEAscomBeltavioSuiviMobileDataBddEntityCepcDetailSeance(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<CepcDetailSeance>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipCEPCDETAILSEANCEAscomBeltavioSuiviMobileDataBddEntityCepcDetailSeance(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `SEANCE_ID`,`ID_ARRET_EXAM_NOT_TERMINATE`,`CEPC_DETAIL_IS_REUSSI`,`CEPC_DETAIL_TYPE_ARRET`,`CEPC_DETAIL_OBSERVATION_GENERALE` FROM `CEPC_DETAIL_SEANCE` WHERE `SEANCE_ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Single pass, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "SEANCE_ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSeanceId_2 = CursorUtil.getColumnIndex(_cursor, "SEANCE_ID");
      final int _cursorIndexOfIdArretExamNotTerminate = CursorUtil.getColumnIndex(_cursor, "ID_ARRET_EXAM_NOT_TERMINATE");
      final int _cursorIndexOfCepcDetailIsReussi = CursorUtil.getColumnIndex(_cursor, "CEPC_DETAIL_IS_REUSSI");
      final int _cursorIndexOfCepcDetailTypeArret = CursorUtil.getColumnIndex(_cursor, "CEPC_DETAIL_TYPE_ARRET");
      final int _cursorIndexOfCepcDetailObservationGenerale = CursorUtil.getColumnIndex(_cursor, "CEPC_DETAIL_OBSERVATION_GENERALE");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final CepcDetailSeance _item_1;
          _item_1 = new CepcDetailSeance();
          if (_cursorIndexOfSeanceId_2 != -1) {
            final int _tmpSeanceId;
            _tmpSeanceId = _cursor.getInt(_cursorIndexOfSeanceId_2);
            _item_1.setSeanceId(_tmpSeanceId);
          }
          // ID_ARRET_EXAM_NOT_TERMINATE stays boxed, so NULL is kept as null.
          // CEPC_DETAIL_IS_REUSSI is a primitive, so NULL reads as false.
          if (_cursorIndexOfIdArretExamNotTerminate != -1) {
            final Integer _tmpIdArretExamNotTerminate;
            if (_cursor.isNull(_cursorIndexOfIdArretExamNotTerminate)) {
              _tmpIdArretExamNotTerminate = null;
            } else {
              _tmpIdArretExamNotTerminate = _cursor.getInt(_cursorIndexOfIdArretExamNotTerminate);
            }
            _item_1.setIdArretExamNotTerminate(_tmpIdArretExamNotTerminate);
          }
          if (_cursorIndexOfCepcDetailIsReussi != -1) {
            final boolean _tmpReussi;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCepcDetailIsReussi);
            _tmpReussi = _tmp != 0;
            _item_1.setReussi(_tmpReussi);
          }
          if (_cursorIndexOfCepcDetailTypeArret != -1) {
            final String _tmpTypeArret;
            _tmpTypeArret = _cursor.getString(_cursorIndexOfCepcDetailTypeArret);
            _item_1.setTypeArret(_tmpTypeArret);
          }
          if (_cursorIndexOfCepcDetailObservationGenerale != -1) {
            final String _tmpObservation;
            _tmpObservation = _cursor.getString(_cursorIndexOfCepcDetailObservationGenerale);
            _item_1.setObservation(_tmpObservation);
          }
          // If one seance has several rows, each put replaces the previous object, so the last row
          // read is the one kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends BILAN_OBJECTIF_SEANCE rows to each key's list, matching the key against
  // BILAN_OBJECTIF_SEANCE_ID. The caller supplies seance ids taken from
  // BILAN_DETAIL_SEANCE.SEANCE_ID as these keys.
  private void __fetchRelationshipBILANOBJECTIFSEANCEAscomBeltavioSuiviMobileDataBddEntityBilanObjectifSeance(
      final LongSparseArray<ArrayList<BilanObjectifSeance>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<BilanObjectifSeance>> _tmpInnerMap = new LongSparseArray<ArrayList<BilanObjectifSeance>>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipBILANOBJECTIFSEANCEAscomBeltavioSuiviMobileDataBddEntityBilanObjectifSeance(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<BilanObjectifSeance>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipBILANOBJECTIFSEANCEAscomBeltavioSuiviMobileDataBddEntityBilanObjectifSeance(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `OBJECTIF_ID`,`BILAN_OBJECTIF_SEANCE_ID`,`NOTE` FROM `BILAN_OBJECTIF_SEANCE` WHERE `BILAN_OBJECTIF_SEANCE_ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "BILAN_OBJECTIF_SEANCE_ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfObjectifId_1 = CursorUtil.getColumnIndex(_cursor, "OBJECTIF_ID");
      final int _cursorIndexOfBilanObjectifSeanceId = CursorUtil.getColumnIndex(_cursor, "BILAN_OBJECTIF_SEANCE_ID");
      final int _cursorIndexOfNote_1 = CursorUtil.getColumnIndex(_cursor, "NOTE");
      // A row whose key was not requested is dropped. Missing columns give 0, because
      // BilanObjectifSeance is built through its constructor and takes primitive ints.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<BilanObjectifSeance> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final BilanObjectifSeance _item_1;
          final int _tmpObjectifId;
          if (_cursorIndexOfObjectifId_1 == -1) {
            _tmpObjectifId = 0;
          } else {
            _tmpObjectifId = _cursor.getInt(_cursorIndexOfObjectifId_1);
          }
          final int _tmpBilanObjectifSeanceId;
          if (_cursorIndexOfBilanObjectifSeanceId == -1) {
            _tmpBilanObjectifSeanceId = 0;
          } else {
            _tmpBilanObjectifSeanceId = _cursor.getInt(_cursorIndexOfBilanObjectifSeanceId);
          }
          final int _tmpNote;
          if (_cursorIndexOfNote_1 == -1) {
            _tmpNote = 0;
          } else {
            _tmpNote = _cursor.getInt(_cursorIndexOfNote_1);
          }
          _item_1 = new BilanObjectifSeance(_tmpObjectifId,_tmpBilanObjectifSeanceId,_tmpNote);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Builds one BilanDetailSeanceObjectif per seance from BILAN_DETAIL_SEANCE and attaches its list
  // of BilanObjectifSeance. Keys start as null and stay null for seances without a row.
  private void __fetchRelationshipBILANDETAILSEANCEAscomBeltavioSuiviMobileDataBddEntityMinimalBilanDetailSeanceObjectif(
      final LongSparseArray<BilanDetailSeanceObjectif> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      // Batches start with null values, and each batch's results are copied back into _map with
      // putAll.
      LongSparseArray<BilanDetailSeanceObjectif> _tmpInnerMap = new LongSparseArray<BilanDetailSeanceObjectif>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipBILANDETAILSEANCEAscomBeltavioSuiviMobileDataBddEntityMinimalBilanDetailSeanceObjectif(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<BilanDetailSeanceObjectif>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipBILANDETAILSEANCEAscomBeltavioSuiviMobileDataBddEntityMinimalBilanDetailSeanceObjectif(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `SEANCE_ID`,`NB_HEURE` FROM `BILAN_DETAIL_SEANCE` WHERE `SEANCE_ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Copy flag set because the cursor is walked twice around the objectif load.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "SEANCE_ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSeanceId_3 = CursorUtil.getColumnIndex(_cursor, "SEANCE_ID");
      final int _cursorIndexOfNbHeure = CursorUtil.getColumnIndex(_cursor, "NB_HEURE");
      final LongSparseArray<ArrayList<BilanObjectifSeance>> _collectionListBilanObjectifSeance = new LongSparseArray<ArrayList<BilanObjectifSeance>>();
      // Each SEANCE_ID gets an empty list first. The objectif loader then fills the lists whose
      // key equals a BILAN_OBJECTIF_SEANCE_ID value; any others stay empty.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfSeanceId_3);
        if (_collectionListBilanObjectifSeance.get(_tmpKey) == null) {
          _collectionListBilanObjectifSeance.put(_tmpKey, new ArrayList<BilanObjectifSeance>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipBILANOBJECTIFSEANCEAscomBeltavioSuiviMobileDataBddEntityBilanObjectifSeance(_collectionListBilanObjectifSeance);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // For a seance with several BILAN_DETAIL_SEANCE rows, the last row read replaces the
        // earlier ones in _map. All of those rows share the same objectif list, since they have
        // the same key.
        if (_map.containsKey(_tmpKey_1)) {
          final ArrayList<BilanObjectifSeance> _tmpListBilanObjectifSeanceCollection;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfSeanceId_3);
          _tmpListBilanObjectifSeanceCollection = _collectionListBilanObjectifSeance.get(_tmpKey_2);
          final ArrayList<BilanObjectifSeance> _tmpListBilanObjectifSeance;
          if(_tmpListBilanObjectifSeanceCollection != null) {
            _tmpListBilanObjectifSeance = _tmpListBilanObjectifSeanceCollection;
          } else  {
            _tmpListBilanObjectifSeance = new ArrayList<BilanObjectifSeance>();
          }
          final BilanDetailSeanceObjectif _item_1;
          _item_1 = new BilanDetailSeanceObjectif();
          if (_cursorIndexOfSeanceId_3 != -1) {
            final int _tmpSeanceId;
            _tmpSeanceId = _cursor.getInt(_cursorIndexOfSeanceId_3);
            _item_1.setSeanceId(_tmpSeanceId);
          }
          // NB_HEURE is read as a String and may be null. It is not parsed here.
          if (_cursorIndexOfNbHeure != -1) {
            final String _tmpNbHeure;
            _tmpNbHeure = _cursor.getString(_cursorIndexOfNbHeure);
            _item_1.setNbHeure(_tmpNbHeure);
          }
          _item_1.setListBilanObjectifSeance(_tmpListBilanObjectifSeance);
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills a map from VERIF_QR id to its VerifQR. An id with no row keeps its null value, and
  // batched results are copied back with putAll.
  private void __fetchRelationshipVERIFQRAscomBeltavioSuiviMobileDataBddEntityVerifQR(
      final LongSparseArray<VerifQR> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      LongSparseArray<VerifQR> _tmpInnerMap = new LongSparseArray<VerifQR>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipVERIFQRAscomBeltavioSuiviMobileDataBddEntityVerifQR(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<VerifQR>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipVERIFQRAscomBeltavioSuiviMobileDataBddEntityVerifQR(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `ID`,`VERIF_THEME_ID`,`QUESTION_VI_VE`,`QUESTION_SR`,`RESPONSE_SR`,`QUESTION_PS`,`RESPONSE_PS`,`TYPE` FROM `VERIF_QR` WHERE `ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "ID");
      final int _cursorIndexOfVerifThemeId = CursorUtil.getColumnIndex(_cursor, "VERIF_THEME_ID");
      final int _cursorIndexOfQuestionViVe = CursorUtil.getColumnIndex(_cursor, "QUESTION_VI_VE");
      final int _cursorIndexOfQuestionSr = CursorUtil.getColumnIndex(_cursor, "QUESTION_SR");
      final int _cursorIndexOfResponseSr = CursorUtil.getColumnIndex(_cursor, "RESPONSE_SR");
      final int _cursorIndexOfQuestionPs = CursorUtil.getColumnIndex(_cursor, "QUESTION_PS");
      final int _cursorIndexOfResponsePs = CursorUtil.getColumnIndex(_cursor, "RESPONSE_PS");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "TYPE");
      // Ids that were not requested are ignored. Missing columns fall back to 0 for ints and null
      // for texts, so that the constructor always gets a full set of arguments.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final VerifQR _item_1;
          final int _tmpId;
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final int _tmpVerifThemeId;
          if (_cursorIndexOfVerifThemeId == -1) {
            _tmpVerifThemeId = 0;
          } else {
            _tmpVerifThemeId = _cursor.getInt(_cursorIndexOfVerifThemeId);
          }
          final String _tmpQuestionViVe;
          if (_cursorIndexOfQuestionViVe == -1) {
            _tmpQuestionViVe = null;
          } else {
            _tmpQuestionViVe = _cursor.getString(_cursorIndexOfQuestionViVe);
          }
          final String _tmpQuestionSr;
          if (_cursorIndexOfQuestionSr == -1) {
            _tmpQuestionSr = null;
          } else {
            _tmpQuestionSr = _cursor.getString(_cursorIndexOfQuestionSr);
          }
          final String _tmpResponseSr;
          if (_cursorIndexOfResponseSr == -1) {
            _tmpResponseSr = null;
          } else {
            _tmpResponseSr = _cursor.getString(_cursorIndexOfResponseSr);
          }
          final String _tmpQuestionPs;
          if (_cursorIndexOfQuestionPs == -1) {
            _tmpQuestionPs = null;
          } else {
            _tmpQuestionPs = _cursor.getString(_cursorIndexOfQuestionPs);
          }
          final String _tmpResponsePs;
          if (_cursorIndexOfResponsePs == -1) {
            _tmpResponsePs = null;
          } else {
            _tmpResponsePs = _cursor.getString(_cursorIndexOfResponsePs);
          }
          final int _tmpType;
          if (_cursorIndexOfType == -1) {
            _tmpType = 0;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          _item_1 = new VerifQR(_tmpId,_tmpVerifThemeId,_tmpQuestionViVe,_tmpQuestionSr,_tmpResponseSr,_tmpQuestionPs,_tmpResponsePs,_tmpType);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends VERIF_SEANCE rows to each seance's list by SEANCE_ID. Each row receives its VerifQR
  // question, looked up by VERIF_QR_ID through one further query.
  private void __fetchRelationshipVERIFSEANCEAscomBeltavioSuiviMobileDataBddEntityMinimalVerifQRSeance(
      final LongSparseArray<ArrayList<VerifQRSeance>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide into batches of 999
    if (_map.size() > 999) {
      LongSparseArray<ArrayList<VerifQRSeance>> _tmpInnerMap = new LongSparseArray<ArrayList<VerifQRSeance>>(999);
      int _mapIndex = 0;
      int _tmpIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipVERIFSEANCEAscomBeltavioSuiviMobileDataBddEntityMinimalVerifQRSeance(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<VerifQRSeance>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipVERIFSEANCEAscomBeltavioSuiviMobileDataBddEntityMinimalVerifQRSeance(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `SEANCE_ID`,`VERIF_QR_ID`,`NOTE_VI_VE`,`RESPONSE_SR`,`RESPONSE_PS` FROM `VERIF_SEANCE` WHERE `SEANCE_ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Copy flag set because the cursor is scanned twice, once for question ids and once to build
    // the items.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "SEANCE_ID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSeanceId_4 = CursorUtil.getColumnIndex(_cursor, "SEANCE_ID");
      final int _cursorIndexOfVerifQrId = CursorUtil.getColumnIndex(_cursor, "VERIF_QR_ID");
      final int _cursorIndexOfNoteViVe = CursorUtil.getColumnIndex(_cursor, "NOTE_VI_VE");
      final int _cursorIndexOfResponseSr_1 = CursorUtil.getColumnIndex(_cursor, "RESPONSE_SR");
      final int _cursorIndexOfResponsePs_1 = CursorUtil.getColumnIndex(_cursor, "RESPONSE_PS");
      final LongSparseArray<VerifQR> _collectionVerifQr = new LongSparseArray<VerifQR>();
      // Every row contributes its VERIF_QR_ID as a key, and a question shared by several seances
      // is queried only once.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfVerifQrId);
        _collectionVerifQr.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // Loads all questions before the second loop, which reads them from the filled map.
      __fetchRelationshipVERIFQRAscomBeltavioSuiviMobileDataBddEntityVerifQR(_collectionVerifQr);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<VerifQRSeance> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final VerifQRSeance _item_1;
          final int _tmpSeanceId;
          if (_cursorIndexOfSeanceId_4 == -1) {
            _tmpSeanceId = 0;
          } else {
            _tmpSeanceId = _cursor.getInt(_cursorIndexOfSeanceId_4);
          }
          final int _tmpVerifQrId;
          if (_cursorIndexOfVerifQrId == -1) {
            _tmpVerifQrId = 0;
          } else {
            _tmpVerifQrId = _cursor.getInt(_cursorIndexOfVerifQrId);
          }
          final Boolean _tmpNoteViVe;
          if (_cursorIndexOfNoteViVe == -1) {
            _tmpNoteViVe = null;
          } else {
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfNoteViVe)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfNoteViVe);
            }
            // NULL stays null, 0 becomes false and any other value becomes true. The same rule
            // applies to both response columns that follow.
            _tmpNoteViVe = _tmp == null ? null : _tmp != 0;
          }
          final Boolean _tmpResponseSr;
          if (_cursorIndexOfResponseSr_1 == -1) {
            _tmpResponseSr = null;
          } else {
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfResponseSr_1)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfResponseSr_1);
            }
            _tmpResponseSr = _tmp_1 == null ? null : _tmp_1 != 0;
          }
          final Boolean _tmpResponsePs;
          if (_cursorIndexOfResponsePs_1 == -1) {
            _tmpResponsePs = null;
          } else {
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfResponsePs_1)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfResponsePs_1);
            }
            _tmpResponsePs = _tmp_2 == null ? null : _tmp_2 != 0;
          }
          // A VERIF_QR_ID that has no VERIF_QR row leaves a null question on the VerifQRSeance,
          // while the item itself is still added to the seance's list.
          final VerifQR _tmpListQuestionCollection;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfVerifQrId);
          _tmpListQuestionCollection = _collectionVerifQr.get(_tmpKey_2);
          _item_1 = new VerifQRSeance(_tmpSeanceId,_tmpVerifQrId,_tmpNoteViVe,_tmpResponseSr,_tmpResponsePs, _tmpListQuestionCollection);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
