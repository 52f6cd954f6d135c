/*
 * Writes rows of the PERMIS_SEANCE_TYPE link table, each a pair of a permis id and a seance type
 * id, through three prepared-statement adapters built once in the constructor and bound to one
 * RoomDatabase. Every insert, delete and update is a suspending call through
 * CoroutinesRoom.execute that opens its own database transaction, which is committed only when
 * setTransactionSuccessful is reached before endTransaction. The upsert overloads hand the parent
 * class's logic to a suspending transaction. A cursor converter maps a row holding the two columns
 * back into a PermisSeanceType.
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

import com.beltavio.suivi_mobile.data.bdd.entity.PermisSeanceType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of PermisSeanceTypeDao over PERMIS_SEANCE_TYPE.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PermisSeanceTypeDao_Impl extends PermisSeanceTypeDao {
  // Database that owns the adapters' statements and every transaction opened in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PermisSeanceType> __insertionAdapterOfPermisSeanceType;

  private final EntityDeletionOrUpdateAdapter<PermisSeanceType> __deletionAdapterOfPermisSeanceType;

  private final EntityDeletionOrUpdateAdapter<PermisSeanceType> __updateAdapterOfPermisSeanceType;

  public PermisSeanceTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPermisSeanceType = new EntityInsertionAdapter<PermisSeanceType>(__db) {
      @Override
      public String createQuery() {
        // Both ids together form the row's key, so inserting the pair (2, 5) twice keeps a single
        // row.
        return "INSERT OR IGNORE INTO `PERMIS_SEANCE_TYPE` (`PERMIS_ID`,`SEANCE_TYPE_ID`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PermisSeanceType entity) {
        // Placeholders are filled in the column order of the INSERT: permis id first, then seance
        // type id.
        statement.bindLong(1, entity.getPermisId());
        statement.bindLong(2, entity.getSeanceTypeId());
      }
    };
    this.__deletionAdapterOfPermisSeanceType = new EntityDeletionOrUpdateAdapter<PermisSeanceType>(__db) {
      @Override
      public String createQuery() {
        // A row is matched on both ids, so deleting (2, 5) leaves (2, 6) in place, and a pair that
        // is not stored deletes nothing.
        return "DELETE FROM `PERMIS_SEANCE_TYPE` WHERE `PERMIS_ID` = ? AND `SEANCE_TYPE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PermisSeanceType entity) {
        statement.bindLong(1, entity.getPermisId());
        statement.bindLong(2, entity.getSeanceTypeId());
      }
    };
    this.__updateAdapterOfPermisSeanceType = new EntityDeletionOrUpdateAdapter<PermisSeanceType>(__db) {
      @Override
      public String createQuery() {
        // SET and WHERE take the same pair from one object, so an update rewrites the matched row
        // with its own values and cannot move a row to a different pair.
        return "UPDATE OR ABORT `PERMIS_SEANCE_TYPE` SET `PERMIS_ID` = ?,`SEANCE_TYPE_ID` = ? WHERE `PERMIS_ID` = ? AND `SEANCE_TYPE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PermisSeanceType entity) {
        statement.bindLong(1, entity.getPermisId());
        statement.bindLong(2, entity.getSeanceTypeId());
        // The key of the same object fills the WHERE clause.
        statement.bindLong(3, entity.getPermisId());
        statement.bindLong(4, entity.getSeanceTypeId());
      }
    };
  }

  @Override
  public Object insert(final PermisSeanceType obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // finally rolls the insert back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfPermisSeanceType.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends PermisSeanceType> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one row id per element in list order, -1 for each pair already present; all
          // inserts of the list commit or roll back together.
          List<Long> _result = __insertionAdapterOfPermisSeanceType.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final PermisSeanceType obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the object's pair and runs the DELETE; the count of removed rows it
          // returns is not passed on to the caller.
          __deletionAdapterOfPermisSeanceType.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends PermisSeanceType> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element runs the same DELETE in turn within one transaction, so an error on any
          // element undoes the earlier deletes.
          __deletionAdapterOfPermisSeanceType.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final PermisSeanceType obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // UPDATE OR ABORT throws on a constraint violation, which skips the commit and rolls the
          // transaction back.
          __updateAdapterOfPermisSeanceType.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends PermisSeanceType> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPermisSeanceType.handleMultiple(obj);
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
  public Object upsert(final PermisSeanceType obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PermisSeanceTypeDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends PermisSeanceType> obj,
      final Continuation<? super Unit> continuation) {
    // The whole list goes through one transaction, so an exception from any element rolls back
    // every element's change.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PermisSeanceTypeDao_Impl.super.upsert(obj, __cont), continuation);
  }

  // getColumnIndexOrThrow raises an exception when the cursor lacks either column, so any query
  // fed to this converter must select both PERMIS_ID and SEANCE_TYPE_ID.
  private PermisSeanceType __entityCursorConverter_PermisSeanceType(final Cursor cursor) {
    final int _cursorIndexOfPermisId = CursorUtil.getColumnIndexOrThrow(cursor, "PERMIS_ID");
    final int _cursorIndexOfSeanceTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "SEANCE_TYPE_ID");
    final int _tmpPermisId = cursor.getInt(_cursorIndexOfPermisId);
    final int _tmpSeanceTypeId = cursor.getInt(_cursorIndexOfSeanceTypeId);
    return new PermisSeanceType(_tmpPermisId,_tmpSeanceTypeId);
  }
}
