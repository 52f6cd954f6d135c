/*
 * Maps PermisCepcObjectif values, a pair of ids, to and from the PERMIS_CEPC_OBJECTIF table
 * through Room. The constructor builds three statement adapters that all share one database
 * handle. Each suspending insert, delete or update method hands a Callable to
 * CoroutinesRoom.execute, and that Callable runs the matching adapter inside a transaction, so an
 * exception rolls the whole call back. Upsert runs the parent class's logic inside
 * withTransaction, and a private converter turns a cursor row back into an entity.
 */
package com.beltavio.suivi_mobile.data.bdd.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltavio.suivi_mobile.data.bdd.entity.PermisCepcObjectif;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of PermisCepcObjectifDao over PERMIS_CEPC_OBJECTIF.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PermisCepcObjectifDao_Impl extends PermisCepcObjectifDao {
  // Every adapter below is bound to this handle, and every method opens its transactions on it.
  private final RoomDatabase __db;

  // Compiled once and reused for every insert; bind fills the two placeholders from each entity in
  // turn.
  private final EntityInsertionAdapter<PermisCepcObjectif> __insertionAdapterOfPermisCepcObjectif;

  private final EntityDeletionOrUpdateAdapter<PermisCepcObjectif> __deletionAdapterOfPermisCepcObjectif;

  private final EntityDeletionOrUpdateAdapter<PermisCepcObjectif> __updateAdapterOfPermisCepcObjectif;

  public PermisCepcObjectifDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPermisCepcObjectif = new EntityInsertionAdapter<PermisCepcObjectif>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `PERMIS_CEPC_OBJECTIF` (`PERMIS_ID`,`CEPC_OBJECTIF_ID`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PermisCepcObjectif entity) {
        // Placeholder indexes are 1-based and follow the column order written in the query;
        // bindLong widens the int ids.
        statement.bindLong(1, entity.getPermisId());
        statement.bindLong(2, entity.getCepcObjectifId());
      }
    };
    // The two columns together identify a row, so deletion matches on the pair; an entity with no
    // matching row deletes nothing.
    this.__deletionAdapterOfPermisCepcObjectif = new EntityDeletionOrUpdateAdapter<PermisCepcObjectif>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PERMIS_CEPC_OBJECTIF` WHERE `PERMIS_ID` = ? AND `CEPC_OBJECTIF_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PermisCepcObjectif entity) {
        statement.bindLong(1, entity.getPermisId());
        statement.bindLong(2, entity.getCepcObjectifId());
      }
    };
    this.__updateAdapterOfPermisCepcObjectif = new EntityDeletionOrUpdateAdapter<PermisCepcObjectif>(__db) {
      @Override
      public String createQuery() {
        // Both columns appear in SET and in WHERE, so a matched row is written back with the
        // values it already holds. OR ABORT makes a constraint failure throw and undoes this
        // statement.
        return "UPDATE OR ABORT `PERMIS_CEPC_OBJECTIF` SET `PERMIS_ID` = ?,`CEPC_OBJECTIF_ID` = ? WHERE `PERMIS_ID` = ? AND `CEPC_OBJECTIF_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PermisCepcObjectif entity) {
        statement.bindLong(1, entity.getPermisId());
        statement.bindLong(2, entity.getCepcObjectifId());
        // The key of the same object fills the WHERE clause.
        statement.bindLong(3, entity.getPermisId());
        statement.bindLong(4, entity.getCepcObjectifId());
      }
    };
  }

  @Override
  public Object insert(final PermisCepcObjectif obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the insert back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfPermisCepcObjectif.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends PermisCepcObjectif> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction covers the whole list, and the ids come back in list order. A failure
          // on any element undoes the ones already inserted, and an empty list gives an empty
          // result.
          List<Long> _result = __insertionAdapterOfPermisCepcObjectif.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final PermisCepcObjectif obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of deleted rows, which is dropped here, so a row that was
          // not there goes unreported.
          __deletionAdapterOfPermisCepcObjectif.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends PermisCepcObjectif> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All elements are deleted in the one transaction; a failure part way leaves every one
          // of them in place.
          __deletionAdapterOfPermisCepcObjectif.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final PermisCepcObjectif obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPermisCepcObjectif.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends PermisCepcObjectif> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, the count of changed rows is discarded, and elements with no matching
          // row change nothing.
          __updateAdapterOfPermisCepcObjectif.handleMultiple(obj);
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
  public Object upsert(final PermisCepcObjectif obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PermisCepcObjectifDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends PermisCepcObjectif> obj,
      final Continuation<? super Unit> continuation) {
    // Wrapping the list form in withTransaction means a failure on any element undoes the whole
    // batch.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PermisCepcObjectifDao_Impl.super.upsert(obj, __cont), continuation);
  }

  // getColumnIndexOrThrow fails at once when the cursor lacks a column, and getInt reads a NULL
  // value as 0.
  private PermisCepcObjectif __entityCursorConverter_PermisCepcObjectif(final Cursor cursor) {
    final int _cursorIndexOfPermisId = CursorUtil.getColumnIndexOrThrow(cursor, "PERMIS_ID");
    final int _cursorIndexOfCepcObjectifId = CursorUtil.getColumnIndexOrThrow(cursor, "CEPC_OBJECTIF_ID");
    final int _tmpPermisId = cursor.getInt(_cursorIndexOfPermisId);
    final int _tmpCepcObjectifId = cursor.getInt(_cursorIndexOfCepcObjectifId);
    return new PermisCepcObjectif(_tmpPermisId,_tmpCepcObjectifId);
  }
}
