/*
 * Maps SynoptiqueObjectifSeance objects to rows of the SYNOPTIQUE_OBJECTIF_SEANCE table and back,
 * through the Room database passed to the constructor. The constructor builds three entity
 * adapters and one shared delete statement. Each write method runs one of them in its own
 * transaction on Room's coroutine executor, so a failure rolls back the whole call, including
 * every row of a list. Deletes and updates find a row by the triple ELEVE_ID, OBJECTIF_ID,
 * SEANCE_ID. The three read methods map cursor rows to objects in the same way; one blocks the
 * calling thread and the other two suspend.
 */
package com.beltavio.suivi_mobile.data.bdd.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifSeance;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class SynoptiqueObjectifSeanceDao_Impl extends SynoptiqueObjectifSeanceDao {
  /**
   * Database that every adapter, statement and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the insert statement; used by both insert overloads.
   */
  private final EntityInsertionAdapter<SynoptiqueObjectifSeance> __insertionAdapterOfSynoptiqueObjectifSeance;

  /**
   * Deletes one row per entity, matched on its three id columns; used by both delete overloads.
   */
  private final EntityDeletionOrUpdateAdapter<SynoptiqueObjectifSeance> __deletionAdapterOfSynoptiqueObjectifSeance;

  /**
   * Rewrites every column of the row whose three id columns match the entity; used by both update
   * overloads.
   */
  private final EntityDeletionOrUpdateAdapter<SynoptiqueObjectifSeance> __updateAdapterOfSynoptiqueObjectifSeance;

  /**
   * Compiled delete by plain ids, reused across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSynoptiqueObjectifSeance;

  public SynoptiqueObjectifSeanceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSynoptiqueObjectifSeance = new EntityInsertionAdapter<SynoptiqueObjectifSeance>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE makes a row that clashes with a constraint, such as a key already present, get
        // skipped without an error, so insertAndReturnId gives -1 for it instead of a row id.
        return "INSERT OR IGNORE INTO `SYNOPTIQUE_OBJECTIF_SEANCE` (`OBJECTIF_ID`,`SEANCE_ID`,`ELEVE_ID`,`DATE`,`DATE_TEMP`,`NIVEAU`,`NIVEAU_TEMP`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SynoptiqueObjectifSeance entity) {
        // Bind indexes follow the column list above: 1 objectif, 2 seance, 3 eleve, 4 date, 5 date
        // temp, 6 niveau, 7 niveau temp.
        statement.bindLong(1, entity.getObjectifId());
        statement.bindLong(2, entity.getSeanceId());
        statement.bindLong(3, entity.getEleveId());
        // DATE, DATE_TEMP and NIVEAU_TEMP may be null, so each gets an explicit bindNull; NIVEAU
        // is a primitive and is always bound as a number.
        if (entity.getDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDate());
        }
        if (entity.getDateTemp() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDateTemp());
        }
        statement.bindLong(6, entity.getNiveau());
        if (entity.getNiveauTemp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getNiveauTemp());
        }
      }
    };
    this.__deletionAdapterOfSynoptiqueObjectifSeance = new EntityDeletionOrUpdateAdapter<SynoptiqueObjectifSeance>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE order is eleve, objectif, seance, and the binds below must follow that order,
        // not the order of the insert columns.
        return "DELETE FROM `SYNOPTIQUE_OBJECTIF_SEANCE` WHERE `ELEVE_ID` = ? AND `OBJECTIF_ID` = ? AND `SEANCE_ID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SynoptiqueObjectifSeance entity) {
        statement.bindLong(1, entity.getEleveId());
        statement.bindLong(2, entity.getObjectifId());
        statement.bindLong(3, entity.getSeanceId());
      }
    };
    this.__updateAdapterOfSynoptiqueObjectifSeance = new EntityDeletionOrUpdateAdapter<SynoptiqueObjectifSeance>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation stop the statement with an exception, so the
        // enclosing transaction is ended without success and rolls back.
        return "UPDATE OR ABORT `SYNOPTIQUE_OBJECTIF_SEANCE` SET `OBJECTIF_ID` = ?,`SEANCE_ID` = ?,`ELEVE_ID` = ?,`DATE` = ?,`DATE_TEMP` = ?,`NIVEAU` = ?,`NIVEAU_TEMP` = ? WHERE `ELEVE_ID` = ? AND `OBJECTIF_ID` = ? AND `SEANCE_ID` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SynoptiqueObjectifSeance entity) {
        // Slots 1 to 7 carry the new values in the same order as the insert.
        statement.bindLong(1, entity.getObjectifId());
        statement.bindLong(2, entity.getSeanceId());
        statement.bindLong(3, entity.getEleveId());
        if (entity.getDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDate());
        }
        if (entity.getDateTemp() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDateTemp());
        }
        statement.bindLong(6, entity.getNiveau());
        if (entity.getNiveauTemp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getNiveauTemp());
        }
        // Slots 8 to 10 locate the row by the entity's own ids. For an entity with eleve 5,
        // objectif 12, seance 3, these bind 5, 12, 3, and slots 1 to 3 write those same ids back,
        // so only the other columns change.
        statement.bindLong(8, entity.getEleveId());
        statement.bindLong(9, entity.getObjectifId());
        statement.bindLong(10, entity.getSeanceId());
      }
    };
    this.__preparedStmtOfDeleteSynoptiqueObjectifSeance = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Parameter order here is eleve, seance, objectif, which deleteSynoptiqueObjectifSeance
        // binds in that order.
        final String _query = "DELETE FROM SYNOPTIQUE_OBJECTIF_SEANCE WHERE ELEVE_ID= ? AND SEANCE_ID= ? AND OBJECTIF_ID= ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SynoptiqueObjectifSeance obj,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Opens a transaction so the insert commits only when setTransactionSuccessful is reached;
        // an exception skips it and endTransaction rolls back.
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfSynoptiqueObjectifSeance.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends SynoptiqueObjectifSeance> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction covers the whole list: if any row fails with an exception, none of the
          // list is kept. Ignored rows do not throw and show up as -1 in the returned ids, which
          // are in list order.
          final List<Long> _result = __insertionAdapterOfSynoptiqueObjectifSeance.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final SynoptiqueObjectifSeance obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An entity with no matching row changes nothing and raises no error.
          __deletionAdapterOfSynoptiqueObjectifSeance.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends SynoptiqueObjectifSeance> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the delete once per entity inside the single transaction opened above.
          __deletionAdapterOfSynoptiqueObjectifSeance.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SynoptiqueObjectifSeance obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of changed rows returned by handle is dropped, so a missing row goes
          // unnoticed by the caller.
          __updateAdapterOfSynoptiqueObjectifSeance.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends SynoptiqueObjectifSeance> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is updated in turn; an OR ABORT failure on any of them rolls back the
          // earlier ones too.
          __updateAdapterOfSynoptiqueObjectifSeance.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final SynoptiqueObjectifSeance obj,
      final Continuation<? super Unit> continuation) {
    // Runs the parent class's upsert inside withTransaction, so all the DAO calls it makes commit
    // or roll back as one unit.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SynoptiqueObjectifSeanceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends SynoptiqueObjectifSeance> obj,
      final Continuation<? super Unit> continuation) {
    // Same wrapping for the list form: the parent's work on the whole list shares one transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SynoptiqueObjectifSeanceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsertOrDelete(final SynoptiqueObjectifSeance obj,
      final Continuation<? super Unit> continuation) {
    // Wraps the parent's upsertOrDelete in one transaction, so its steps take effect together or
    // not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SynoptiqueObjectifSeanceDao_Impl.super.upsertOrDelete(obj, __cont), continuation);
  }

  @Override
  public Object deleteSynoptiqueObjectifSeance(final int eleveId, final int seanceId,
      final int objectifId, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Takes the shared compiled statement; it must be handed back with release, which the
        // finally block does even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSynoptiqueObjectifSeance.acquire();
        int _argIndex = 1;
        // Arguments bind before the transaction starts; the order eleve, seance, objectif matches
        // the placeholders of the shared query.
        _stmt.bindLong(_argIndex, eleveId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, seanceId);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, objectifId);
        __db.beginTransaction();
        try {
          // The number of deleted rows is ignored; ids that match nothing leave the table
          // unchanged.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the statement is reusable by the next call.
          __preparedStmtOfDeleteSynoptiqueObjectifSeance.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<SynoptiqueObjectifSeance> getListSynoptiqueObjectifSeanceByEleveId(final int eleveId_) {
    // DATE is text, so the order comes from comparing strings, and rows with a null DATE come
    // first in ascending order.
    final String _sql = "SELECT * FROM SYNOPTIQUE_OBJECTIF_SEANCE WHERE ELEVE_ID = ? ORDER BY DATE ASC";
    // The second argument reserves one bind slot; the query object is pooled and goes back to the
    // pool through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eleveId_);
    // This method blocks the calling thread rather than suspending, and this check throws if it
    // runs while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // Column indexes are looked up by name once per query, and getColumnIndexOrThrow fails fast if
    // a column is absent from the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfObjectifId = CursorUtil.getColumnIndexOrThrow(_cursor, "OBJECTIF_ID");
      final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "SEANCE_ID");
      final int _cursorIndexOfEleveId = CursorUtil.getColumnIndexOrThrow(_cursor, "ELEVE_ID");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      final int _cursorIndexOfDateTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TEMP");
      final int _cursorIndexOfNiveau = CursorUtil.getColumnIndexOrThrow(_cursor, "NIVEAU");
      final int _cursorIndexOfNiveauTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "NIVEAU_TEMP");
      // The list is sized from the row count, and an empty result gives an empty list rather than
      // null.
      final List<SynoptiqueObjectifSeance> _result = new ArrayList<SynoptiqueObjectifSeance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SynoptiqueObjectifSeance _item;
        _item = new SynoptiqueObjectifSeance();
        _item.setObjectifId(_cursor.getInt(_cursorIndexOfObjectifId));
        _item.setSeanceId(_cursor.getInt(_cursorIndexOfSeanceId));
        _item.setEleveId(_cursor.getInt(_cursorIndexOfEleveId));
        // getString gives null for a NULL column, so the nullable text columns need no separate
        // check.
        _item.setDate(_cursor.getString(_cursorIndexOfDate));
        _item.setDateTemp(_cursor.getString(_cursorIndexOfDateTemp));
        _item.setNiveau(_cursor.getInt(_cursorIndexOfNiveau));
        final Integer _tmpNiveauTemp;
        // getInt would turn NULL into 0, so isNull is checked first to keep a missing NIVEAU_TEMP
        // as null rather than a real level of 0.
        if (_cursor.isNull(_cursorIndexOfNiveauTemp)) {
          _tmpNiveauTemp = null;
        } else {
          _tmpNiveauTemp = _cursor.getInt(_cursorIndexOfNiveauTemp);
        }
        _item.setNiveauTemp(_tmpNiveauTemp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getListSynoptiqueObjectifSeance(final int eleveId_, final int seanceId_,
      final Continuation<? super List<SynoptiqueObjectifSeance>> continuation) {
    // Matches rows on both eleve and seance; no ORDER BY is given, so the row order is not fixed.
    final String _sql = "SELECT * FROM SYNOPTIQUE_OBJECTIF_SEANCE WHERE ELEVE_ID= ? AND SEANCE_ID= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eleveId_);
    _argIndex = 2;
    _statement.bindLong(_argIndex, seanceId_);
    // The query is bound on the caller's thread, then read on Room's executor; false means no
    // transaction is opened for this read.
    return CoroutinesRoom.execute(__db, false, new Callable<List<SynoptiqueObjectifSeance>>() {
      @Override
      @NonNull
      public List<SynoptiqueObjectifSeance> call() throws Exception {
        // The rows are mapped to objects exactly as in getListSynoptiqueObjectifSeanceByEleveId.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfObjectifId = CursorUtil.getColumnIndexOrThrow(_cursor, "OBJECTIF_ID");
          final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "SEANCE_ID");
          final int _cursorIndexOfEleveId = CursorUtil.getColumnIndexOrThrow(_cursor, "ELEVE_ID");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
          final int _cursorIndexOfDateTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TEMP");
          final int _cursorIndexOfNiveau = CursorUtil.getColumnIndexOrThrow(_cursor, "NIVEAU");
          final int _cursorIndexOfNiveauTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "NIVEAU_TEMP");
          final List<SynoptiqueObjectifSeance> _result = new ArrayList<SynoptiqueObjectifSeance>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SynoptiqueObjectifSeance _item;
            _item = new SynoptiqueObjectifSeance();
            _item.setObjectifId(_cursor.getInt(_cursorIndexOfObjectifId));
            _item.setSeanceId(_cursor.getInt(_cursorIndexOfSeanceId));
            _item.setEleveId(_cursor.getInt(_cursorIndexOfEleveId));
            _item.setDate(_cursor.getString(_cursorIndexOfDate));
            _item.setDateTemp(_cursor.getString(_cursorIndexOfDateTemp));
            _item.setNiveau(_cursor.getInt(_cursorIndexOfNiveau));
            final Integer _tmpNiveauTemp;
            if (_cursor.isNull(_cursorIndexOfNiveauTemp)) {
              _tmpNiveauTemp = null;
            } else {
              _tmpNiveauTemp = _cursor.getInt(_cursorIndexOfNiveauTemp);
            }
            _item.setNiveauTemp(_tmpNiveauTemp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query goes back to the pool only after the cursor is closed, so it is not reused
          // while still being read.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getListSynoptiqueObjectifSeanceBySeanceId(final int seanceId_,
      final Continuation<? super List<SynoptiqueObjectifSeance>> continuation) {
    // Filters on SEANCE_ID alone, so rows for every eleve of that seance come back, in no fixed
    // order.
    final String _sql = "SELECT * FROM SYNOPTIQUE_OBJECTIF_SEANCE WHERE SEANCE_ID= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seanceId_);
    // Runs off the calling thread with no transaction, like the two-key lookup above.
    return CoroutinesRoom.execute(__db, false, new Callable<List<SynoptiqueObjectifSeance>>() {
      @Override
      @NonNull
      public List<SynoptiqueObjectifSeance> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfObjectifId = CursorUtil.getColumnIndexOrThrow(_cursor, "OBJECTIF_ID");
          final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "SEANCE_ID");
          final int _cursorIndexOfEleveId = CursorUtil.getColumnIndexOrThrow(_cursor, "ELEVE_ID");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
          final int _cursorIndexOfDateTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TEMP");
          final int _cursorIndexOfNiveau = CursorUtil.getColumnIndexOrThrow(_cursor, "NIVEAU");
          final int _cursorIndexOfNiveauTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "NIVEAU_TEMP");
          final List<SynoptiqueObjectifSeance> _result = new ArrayList<SynoptiqueObjectifSeance>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SynoptiqueObjectifSeance _item;
            _item = new SynoptiqueObjectifSeance();
            _item.setObjectifId(_cursor.getInt(_cursorIndexOfObjectifId));
            _item.setSeanceId(_cursor.getInt(_cursorIndexOfSeanceId));
            _item.setEleveId(_cursor.getInt(_cursorIndexOfEleveId));
            _item.setDate(_cursor.getString(_cursorIndexOfDate));
            _item.setDateTemp(_cursor.getString(_cursorIndexOfDateTemp));
            _item.setNiveau(_cursor.getInt(_cursorIndexOfNiveau));
            final Integer _tmpNiveauTemp;
            if (_cursor.isNull(_cursorIndexOfNiveauTemp)) {
              _tmpNiveauTemp = null;
            } else {
              _tmpNiveauTemp = _cursor.getInt(_cursorIndexOfNiveauTemp);
            }
            _item.setNiveauTemp(_tmpNiveauTemp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
