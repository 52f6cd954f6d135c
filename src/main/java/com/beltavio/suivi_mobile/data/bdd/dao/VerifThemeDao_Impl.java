/*
 * Maps VerifTheme objects to rows of the VERIF_THEME table and back for Room. The constructor
 * builds three statement adapters over the shared RoomDatabase: an insert that skips existing
 * keys, a delete by ID and an update by ID. Each insert, delete and update method hands
 * CoroutinesRoom.execute a Callable that opens a transaction, calls its adapter, marks the
 * transaction successful only after the adapter returns, and ends it in finally. The upsert
 * methods delegate to the parent class inside RoomDatabaseKt.withTransaction, and the cursor
 * converter rebuilds an entity from the ID and TITRE columns.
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

import com.beltavio.suivi_mobile.data.bdd.entity.VerifTheme;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of VerifThemeDao over VERIF_THEME.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VerifThemeDao_Impl extends VerifThemeDao {
  // Database shared by the three adapters and used to open and end the transaction around each
  // write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VerifTheme> __insertionAdapterOfVerifTheme;

  private final EntityDeletionOrUpdateAdapter<VerifTheme> __deletionAdapterOfVerifTheme;

  private final EntityDeletionOrUpdateAdapter<VerifTheme> __updateAdapterOfVerifTheme;

  public VerifThemeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds ID to slot 1 and TITRE to slot 2; a null title goes through bindNull instead of
    // bindString.
    this.__insertionAdapterOfVerifTheme = new EntityInsertionAdapter<VerifTheme>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `VERIF_THEME` (`ID`,`TITRE`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VerifTheme entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitre());
        }
      }
    };
    // Only the key is bound, so a row is removed by ID whatever its TITRE holds, and an object
    // whose ID matches no row deletes nothing.
    this.__deletionAdapterOfVerifTheme = new EntityDeletionOrUpdateAdapter<VerifTheme>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VERIF_THEME` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VerifTheme entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfVerifTheme = new EntityDeletionOrUpdateAdapter<VerifTheme>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw out of the adapter, so
        // setTransactionSuccessful is skipped and the enclosing transaction ends without
        // committing.
        return "UPDATE OR ABORT `VERIF_THEME` SET `ID` = ?,`TITRE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VerifTheme entity) {
        // Slots 1 and 2 hold the new values; writing ID back with its own value leaves the key
        // unchanged.
        statement.bindLong(1, entity.getId());
        if (entity.getTitre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitre());
        }
        // The key of the same object fills the WHERE clause.
        statement.bindLong(3, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final VerifTheme obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Because the transaction is ended in finally, a throw from the adapter skips
        // setTransactionSuccessful and the write is rolled back rather than committed.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfVerifTheme.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends VerifTheme> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per element in list order, -1 for each element whose key already
          // existed; all inserts share one transaction, so a failure on any element undoes the
          // others.
          List<Long> _result = __insertionAdapterOfVerifTheme.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final VerifTheme obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the DELETE once for this object; the affected row count it produces is
          // dropped and Unit is returned.
          __deletionAdapterOfVerifTheme.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends VerifTheme> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per element inside the one transaction; an empty
          // list executes nothing and still commits.
          __deletionAdapterOfVerifTheme.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final VerifTheme obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfVerifTheme.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends VerifTheme> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is updated by its own ID; an element whose ID has no row changes nothing,
          // while an abort on any element rolls back the whole list.
          __updateAdapterOfVerifTheme.handleMultiple(obj);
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
  public Object upsert(final VerifTheme obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VerifThemeDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends VerifTheme> obj,
      final Continuation<? super Unit> continuation) {
    // Whatever the parent's list upsert writes runs under one transaction, so an exception partway
    // leaves no element written.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VerifThemeDao_Impl.super.upsert(obj, __cont), continuation);
  }

  // Looks up both column indexes by name, throwing if either column is absent, then reads ID as an
  // int and TITRE as a string into a new entity.
  private VerifTheme __entityCursorConverter_VerifTheme(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    return new VerifTheme(_tmpId,_tmpTitre);
  }
}
