/*
 * Maps CepcNonTermine objects to rows of CEPC_NON_TERMINE, whose key is ID and whose other column
 * is DESCRIPTION. The constructor builds three reusable statement adapters for insert, delete by
 * key and update by key, all on the same database. Each suspending write runs one adapter inside
 * its own transaction through CoroutinesRoom and hands the result to the waiting coroutine. Upsert
 * uses the parent's logic inside a suspending transaction, so the parent's insert and update calls
 * join that outer transaction. A private converter reads rows back by column name.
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

import com.beltavio.suivi_mobile.data.bdd.entity.CepcNonTermine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of CepcNonTermineDao over CEPC_NON_TERMINE.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CepcNonTermineDao_Impl extends CepcNonTermineDao {
  // Database that every adapter and transaction in this class works on; it is set once by the
  // constructor.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CepcNonTermine> __insertionAdapterOfCepcNonTermine;

  private final EntityDeletionOrUpdateAdapter<CepcNonTermine> __deletionAdapterOfCepcNonTermine;

  private final EntityDeletionOrUpdateAdapter<CepcNonTermine> __updateAdapterOfCepcNonTermine;

  public CepcNonTermineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its SQL once and reuses the statement for every insert, binding fresh
    // values for each entity.
    this.__insertionAdapterOfCepcNonTermine = new EntityInsertionAdapter<CepcNonTermine>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `CEPC_NON_TERMINE` (`ID`,`DESCRIPTION`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcNonTermine entity) {
        statement.bindLong(1, entity.getId());
        // A null description is bound as SQL NULL because bindString does not accept null.
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
      }
    };
    // Deletion matches on ID alone, so the description of the passed object plays no part; an ID
    // with no row deletes nothing and raises no error.
    this.__deletionAdapterOfCepcNonTermine = new EntityDeletionOrUpdateAdapter<CepcNonTermine>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CEPC_NON_TERMINE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcNonTermine entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCepcNonTermine = new EntityDeletionOrUpdateAdapter<CepcNonTermine>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint failure throw, and the transaction around the call
        // then rolls back. ID is set to the same value it is matched by, so this update cannot
        // change a row's key.
        return "UPDATE OR ABORT `CEPC_NON_TERMINE` SET `ID` = ?,`DESCRIPTION` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcNonTermine entity) {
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

  // The Object return is how a Kotlin suspend function looks from Java: it holds either the Long
  // row id or the coroutine suspension marker.
  @Override
  public Object insert(final CepcNonTermine obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the insert back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfCepcNonTermine.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends CepcNonTermine> obj,
      final Continuation<? super List<Long>> continuation) {
    // The true argument asks CoroutinesRoom to run the callable on the database's transaction
    // executor, or directly if a transaction is already open.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives one id per element, in list order, with -1 for each element skipped by OR
          // IGNORE; an exception part-way rolls back the whole list.
          List<Long> _result = __insertionAdapterOfCepcNonTermine.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final CepcNonTermine obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of deleted rows, but the count is dropped, so the caller
          // cannot tell whether the row existed.
          __deletionAdapterOfCepcNonTermine.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends CepcNonTermine> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per element, all inside this single transaction.
          __deletionAdapterOfCepcNonTermine.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CepcNonTermine obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An object whose ID has no row updates nothing and is not treated as an error.
          __updateAdapterOfCepcNonTermine.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends CepcNonTermine> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCepcNonTermine.handleMultiple(obj);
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
  public Object upsert(final CepcNonTermine obj, final Continuation<? super Unit> continuation) {
    // withTransaction suspends instead of blocking. The parent's calls into insert and update
    // reach CoroutinesRoom.execute while a transaction is open, so they run directly inside it.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CepcNonTermineDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends CepcNonTermine> obj,
      final Continuation<? super Unit> continuation) {
    // Any exception thrown during the parent's upsert rolls back every write made for the list.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CepcNonTermineDao_Impl.super.upsert(obj, __cont), continuation);
  }

  // Columns are found by name, so a query may return them in any order; a missing ID or
  // DESCRIPTION column throws IllegalArgumentException. A NULL ID reads as 0 and a NULL
  // DESCRIPTION as null.
  private CepcNonTermine __entityCursorConverter_CepcNonTermine(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "DESCRIPTION");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    return new CepcNonTermine(_tmpId,_tmpDescription);
  }
}
