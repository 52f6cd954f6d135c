/*
 * Keeps CepcEliminatoire objects, an ID and a description each, in CEPC_ELIMINATOIRE and lists
 * them. The constructor builds three adapters, and every suspending write uses them, each write in
 * its own transaction on the database's transaction dispatcher. The upserts delegate to the
 * parent's logic inside a suspending transaction. The same unordered SELECT * is offered twice: as
 * a blocking list and as a LiveData that re-runs whenever the table changes. Both turn rows into
 * objects through the single cursor reader at the end.
 */
package com.beltavio.suivi_mobile.data.bdd.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltavio.suivi_mobile.data.bdd.entity.CepcEliminatoire;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of CepcEliminatoireDao over CEPC_ELIMINATOIRE.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CepcEliminatoireDao_Impl extends CepcEliminatoireDao {
  // Database that every adapter, write and read goes through.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CepcEliminatoire> __insertionAdapterOfCepcEliminatoire;

  private final EntityDeletionOrUpdateAdapter<CepcEliminatoire> __deletionAdapterOfCepcEliminatoire;

  private final EntityDeletionOrUpdateAdapter<CepcEliminatoire> __updateAdapterOfCepcEliminatoire;

  public CepcEliminatoireDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // ID at index 1, description at index 2; a null description is bound as SQL NULL, so it reads
    // back as null.
    this.__insertionAdapterOfCepcEliminatoire = new EntityInsertionAdapter<CepcEliminatoire>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `CEPC_ELIMINATOIRE` (`ID`,`DESCRIPTION`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcEliminatoire entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
      }
    };
    // Matches on ID only; the description of the passed object plays no part, and deleting a
    // missing ID changes nothing.
    this.__deletionAdapterOfCepcEliminatoire = new EntityDeletionOrUpdateAdapter<CepcEliminatoire>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CEPC_ELIMINATOIRE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcEliminatoire entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Index 3 receives the same key as index 1, so an update rewrites DESCRIPTION but cannot move
    // a row to a new ID. UPDATE OR ABORT throws on a constraint failure, and the transaction then
    // rolls back.
    this.__updateAdapterOfCepcEliminatoire = new EntityDeletionOrUpdateAdapter<CepcEliminatoire>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CEPC_ELIMINATOIRE` SET `ID` = ?,`DESCRIPTION` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcEliminatoire entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
        // The key of the same object fills the WHERE clause.
        statement.bindLong(3, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final CepcEliminatoire obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Committed only when the insert returns; an exception skips setTransactionSuccessful, and
        // endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfCepcEliminatoire.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // One transaction for the whole list, returning one row ID per element in input order, -1 for
  // each ignored duplicate ID; if any element throws, none of the list is kept.
  @Override
  public Object insert(final List<? extends CepcEliminatoire> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCepcEliminatoire.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The row count returned by handle is discarded, so callers cannot learn whether a row was
  // removed.
  @Override
  public Object delete(final CepcEliminatoire obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCepcEliminatoire.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All deletions of the list commit together or, on an exception, not at all.
  @Override
  public Object delete(final List<? extends CepcEliminatoire> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCepcEliminatoire.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // An ID with no row makes the UPDATE match nothing, and the call still returns normally.
  @Override
  public Object update(final CepcEliminatoire obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCepcEliminatoire.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All updates commit together; a failure on any element rolls back those already applied.
  @Override
  public Object update(final List<? extends CepcEliminatoire> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCepcEliminatoire.handleMultiple(obj);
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
  public Object upsert(final CepcEliminatoire obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CepcEliminatoireDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends CepcEliminatoire> obj,
      final Continuation<? super Unit> continuation) {
    // The whole list goes through the parent's upsert in one transaction, so an exception on any
    // element rolls back every element.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CepcEliminatoireDao_Impl.super.upsert(obj, __cont), continuation);
  }

  // Blocking snapshot of every row, or an empty list when the table is empty. There is no ORDER
  // BY, so row order is not guaranteed. It refuses to run inside a suspending transaction because
  // it blocks the caller.
  @Override
  public List<CepcEliminatoire> getListCepcEliminatoires() {
    final String _sql = "SELECT * FROM CEPC_ELIMINATOIRE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CepcEliminatoire> _result = new ArrayList<CepcEliminatoire>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_CepcEliminatoire(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally, so the pooled statement goes back even when a row fails to convert.
      _statement.release();
    }
  }

  // Observed version of the same query. The callable re-runs on a background executor each time
  // CEPC_ELIMINATOIRE is invalidated while the LiveData has an active observer. The false flag
  // means the query does not run inside a transaction.
  @Override
  public LiveData<List<CepcEliminatoire>> getAllCepcEliminatoires() {
    final String _sql = "SELECT * FROM CEPC_ELIMINATOIRE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"CEPC_ELIMINATOIRE"}, false, new Callable<List<CepcEliminatoire>>() {
      @Override
      public List<CepcEliminatoire> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CepcEliminatoire> _result = new ArrayList<CepcEliminatoire>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_CepcEliminatoire(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by every re-run of the query, so it is released only when
      // this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up ID and DESCRIPTION by name on each call and throws IllegalArgumentException if either
  // column is missing; a NULL DESCRIPTION reads as null.
  private CepcEliminatoire __entityCursorConverter_CepcEliminatoire(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "DESCRIPTION");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    return new CepcEliminatoire(_tmpId,_tmpDescription);
  }
}
