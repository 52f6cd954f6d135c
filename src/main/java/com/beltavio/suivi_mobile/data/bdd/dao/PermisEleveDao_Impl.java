/*
 * Stores PermisEleve rows in PERMIS_ELEVE through Room; each row links a PERMIS_ID to an ELEVE_ID
 * and carries an expert flag and a nullable DUREE_EVAL_DEPART string. The constructor builds
 * insert, delete and update adapters keyed on the (PERMIS_ID, ELEVE_ID) pair. It also builds a
 * shared DELETE statement that takes the two ids directly, and all four are tied to one database
 * handle. Suspending writes run inside a transaction through CoroutinesRoom.execute, and upsert
 * runs the parent's logic in withTransaction. getPermisEleve is a blocking lookup of one pair that
 * returns null when the pair is absent.
 */
package com.beltavio.suivi_mobile.data.bdd.dao;

import android.database.Cursor;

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

import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of PermisEleveDao over PERMIS_ELEVE.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PermisEleveDao_Impl extends PermisEleveDao {
  // All adapters, the shared statement and both queries go through this handle.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PermisEleve> __insertionAdapterOfPermisEleve;

  private final EntityDeletionOrUpdateAdapter<PermisEleve> __deletionAdapterOfPermisEleve;

  private final EntityDeletionOrUpdateAdapter<PermisEleve> __updateAdapterOfPermisEleve;

  // This statement is compiled once and handed out by acquire; each use must release it so the
  // next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeletePermisEleve;

  public PermisEleveDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPermisEleve = new EntityInsertionAdapter<PermisEleve>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the column list: the two ids, the flag as 1 or 0, then the duration
        // string.
        return "INSERT OR IGNORE INTO `PERMIS_ELEVE` (`PERMIS_ID`,`ELEVE_ID`,`IS_EXPERT`,`DUREE_EVAL_DEPART`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PermisEleve entity) {
        statement.bindLong(1, entity.getPermisId());
        statement.bindLong(2, entity.getEleveId());
        statement.bindLong(3, entity.isExpert() ? 1 : 0);
        // A null duration is bound as SQL NULL, because bindString is not given null.
        if (entity.getDureeEvalDepart() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDureeEvalDepart());
        }
      }
    };
    this.__deletionAdapterOfPermisEleve = new EntityDeletionOrUpdateAdapter<PermisEleve>(__db) {
      @Override
      public String createQuery() {
        // A row is identified by the id pair, so only the two ids of the entity passed in matter.
        return "DELETE FROM `PERMIS_ELEVE` WHERE `PERMIS_ID` = ? AND `ELEVE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PermisEleve entity) {
        statement.bindLong(1, entity.getPermisId());
        statement.bindLong(2, entity.getEleveId());
      }
    };
    this.__updateAdapterOfPermisEleve = new EntityDeletionOrUpdateAdapter<PermisEleve>(__db) {
      @Override
      public String createQuery() {
        // SET writes the pair back with the values WHERE matched, so only IS_EXPERT and
        // DUREE_EVAL_DEPART can change. OR ABORT throws and undoes the statement on a constraint
        // failure.
        return "UPDATE OR ABORT `PERMIS_ELEVE` SET `PERMIS_ID` = ?,`ELEVE_ID` = ?,`IS_EXPERT` = ?,`DUREE_EVAL_DEPART` = ? WHERE `PERMIS_ID` = ? AND `ELEVE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PermisEleve entity) {
        statement.bindLong(1, entity.getPermisId());
        statement.bindLong(2, entity.getEleveId());
        statement.bindLong(3, entity.isExpert() ? 1 : 0);
        if (entity.getDureeEvalDepart() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDureeEvalDepart());
        }
        // The key of the same object fills the WHERE clause.
        statement.bindLong(5, entity.getPermisId());
        statement.bindLong(6, entity.getEleveId());
      }
    };
    this.__preparedStmtOfDeletePermisEleve = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This has the same effect as the delete adapter, but it works from two ids, so callers
        // need no entity.
        return "DELETE FROM PERMIS_ELEVE WHERE PERMIS_ID = ? AND ELEVE_ID = ?";
      }
    };
  }

  @Override
  public Object insert(final PermisEleve obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfPermisEleve.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends PermisEleve> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list goes in within one transaction, and the ids come back in list order. An
          // exception on one element rolls back all the others.
          List<Long> _result = __insertionAdapterOfPermisEleve.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final PermisEleve obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The number of deleted rows returned by handle is dropped, so a pair with no row
          // deletes nothing without error.
          __deletionAdapterOfPermisEleve.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends PermisEleve> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is deleted inside the same transaction; a failure part way leaves all of
          // them in place.
          __deletionAdapterOfPermisEleve.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final PermisEleve obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A pair with no row changes nothing; the updated-row count is discarded.
          __updateAdapterOfPermisEleve.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends PermisEleve> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All elements are updated in the one transaction, so they succeed or fail together.
          __updateAdapterOfPermisEleve.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The parent's upsert (insert, then update when the key exists) runs in one suspending
  // transaction.
  @Override
  public Object upsert(final PermisEleve obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PermisEleveDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends PermisEleve> obj,
      final Continuation<? super Unit> continuation) {
    // The list upsert runs the parent's logic in one suspending transaction, so a failure anywhere
    // undoes the whole batch.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PermisEleveDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public PermisEleve getPermisEleve(final int permisId, final int eleveId) {
    final String _sql = "SELECT * FROM PERMIS_ELEVE WHERE PERMIS_ID = ? AND ELEVE_ID = ?";
    // 2 is the number of placeholders; acquire returns a pooled query sized for them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, permisId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, eleveId);
    // This is a blocking read, and Room refuses it while a suspending transaction from
    // withTransaction is active.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PermisEleve _result;
      // moveToFirst reads the first row only; no match gives null rather than an exception.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_PermisEleve(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the pooled query even when
      // conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object deletePermisEleve(final int permisId, final int eleveId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The ids are bound before the transaction begins; binding only sets parameters and
        // touches no rows.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePermisEleve.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, permisId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, eleveId);
        __db.beginTransaction();
        try {
          // This returns the number of deleted rows, which is dropped here; zero matches is not an
          // error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after endTransaction, so it goes back for the next call even
          // if the delete throws.
          __preparedStmtOfDeletePermisEleve.release(_stmt);
        }
      }
    }, continuation);
  }

  private PermisEleve __entityCursorConverter_PermisEleve(final Cursor cursor) {
    // getColumnIndexOrThrow fails at once when a column is missing from the cursor.
    final int _cursorIndexOfPermisId = CursorUtil.getColumnIndexOrThrow(cursor, "PERMIS_ID");
    final int _cursorIndexOfEleveId = CursorUtil.getColumnIndexOrThrow(cursor, "ELEVE_ID");
    final int _cursorIndexOfIsExpert = CursorUtil.getColumnIndexOrThrow(cursor, "IS_EXPERT");
    final int _cursorIndexOfDureeEvalDepart = CursorUtil.getColumnIndexOrThrow(cursor, "DUREE_EVAL_DEPART");
    final int _tmpPermisId = cursor.getInt(_cursorIndexOfPermisId);
    final int _tmpEleveId = cursor.getInt(_cursorIndexOfEleveId);
    // Any nonzero IS_EXPERT reads as true, matching the 1/0 written by the adapters.
    final boolean _tmpIsExpert = cursor.getInt(_cursorIndexOfIsExpert) != 0;
    // getString returns null for a NULL column, so a duration stored as null reads back as null.
    final String _tmpDureeEvalDepart = cursor.getString(_cursorIndexOfDureeEvalDepart);
    return new PermisEleve(_tmpPermisId,_tmpEleveId,_tmpIsExpert,_tmpDureeEvalDepart);
  }
}
