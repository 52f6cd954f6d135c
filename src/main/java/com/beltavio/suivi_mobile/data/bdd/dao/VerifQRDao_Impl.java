/*
 * Stores and reads VERIF_QR rows keyed by ID, each linked to a theme through VERIF_THEME_ID and
 * carrying five optional question and answer texts plus an integer TYPE. The constructor prepares
 * three reusable statements on the shared database. The suspending insert, delete and update
 * methods each run one of them on Room's coroutine executor inside an explicit transaction, and
 * upsert defers to the parent class inside a suspending transaction. The two blocking reads, one
 * by ID and one for the whole table, both map rows through the private cursor converter, so the
 * column-to-field mapping is written once for them.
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

import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of VerifQRDao over VERIF_QR. The table has no ACTIVE column, so every check
 * counts as active.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VerifQRDao_Impl extends VerifQRDao {
  // Database shared by the adapters and both reads; every transaction here begins and ends on it.
  private final RoomDatabase __db;

  // Statement reused for every insert; bind refills its eight placeholders for each entity before
  // it runs.
  private final EntityInsertionAdapter<VerifQR> __insertionAdapterOfVerifQR;

  private final EntityDeletionOrUpdateAdapter<VerifQR> __deletionAdapterOfVerifQR;

  private final EntityDeletionOrUpdateAdapter<VerifQR> __updateAdapterOfVerifQR;

  public VerifQRDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVerifQR = new EntityInsertionAdapter<VerifQR>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `VERIF_QR` (`ID`,`VERIF_THEME_ID`,`QUESTION_VI_VE`,`QUESTION_SR`,`RESPONSE_SR`,`QUESTION_PS`,`RESPONSE_PS`,`TYPE`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VerifQR entity) {
        // Placeholders follow the column list of createQuery. ID, theme id and TYPE always get an
        // integer; only the five text fields can be stored as NULL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getThemeId());
        // Each text field maps null to SQL NULL, so an absent question or answer reads back as
        // null through the converter.
        if (entity.getQuestionVIVE() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getQuestionVIVE());
        }
        if (entity.getQuestionSR() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getQuestionSR());
        }
        if (entity.getResponseSR() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getResponseSR());
        }
        if (entity.getQuestionPS() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getQuestionPS());
        }
        if (entity.getResponsePS() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getResponsePS());
        }
        statement.bindLong(8, entity.getType());
      }
    };
    this.__deletionAdapterOfVerifQR = new EntityDeletionOrUpdateAdapter<VerifQR>(__db) {
      @Override
      public String createQuery() {
        // Deletes by ID alone; the other fields are ignored, and an ID that matches no row removes
        // nothing without an error.
        return "DELETE FROM `VERIF_QR` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VerifQR entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfVerifQR = new EntityDeletionOrUpdateAdapter<VerifQR>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint failure throws, which skips setTransactionSuccessful so
        // endTransaction rolls the change back.
        return "UPDATE OR ABORT `VERIF_QR` SET `ID` = ?,`VERIF_THEME_ID` = ?,`QUESTION_VI_VE` = ?,`QUESTION_SR` = ?,`RESPONSE_SR` = ?,`QUESTION_PS` = ?,`RESPONSE_PS` = ?,`TYPE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VerifQR entity) {
        // Example: an entity with ID 12 puts 12 in placeholders 1 and 9, so the SET rewrites ID to
        // the same value and only the other seven columns can change.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getThemeId());
        if (entity.getQuestionVIVE() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getQuestionVIVE());
        }
        if (entity.getQuestionSR() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getQuestionSR());
        }
        if (entity.getResponseSR() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getResponseSR());
        }
        if (entity.getQuestionPS() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getQuestionPS());
        }
        if (entity.getResponsePS() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getResponsePS());
        }
        // TYPE is placeholder 8, the last SET column, just before the key used by WHERE.
        statement.bindLong(8, entity.getType());
        // The key of the same object fills the WHERE clause.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final VerifQR obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction opens inside the executor's call; endTransaction in finally undoes the
        // insert if it throws.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfVerifQR.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends VerifQR> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction for the whole list: an exception on any element rolls back the earlier
          // inserts. Ids follow the list order, and each element ignored for an existing ID gives
          // -1.
          List<Long> _result = __insertionAdapterOfVerifQR.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final VerifQR obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of deleted rows, but it is dropped here, so a missing row
          // goes unnoticed.
          __deletionAdapterOfVerifQR.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends VerifQR> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All deletions run in one transaction, so a failure part-way leaves every row in place.
          __deletionAdapterOfVerifQR.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final VerifQR obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An entity whose ID is not in the table updates nothing and is not inserted.
          __updateAdapterOfVerifQR.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends VerifQR> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction for the whole list: an aborting constraint on any element undoes the
          // updates already made to earlier elements.
          __updateAdapterOfVerifQR.handleMultiple(obj);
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
  public Object upsert(final VerifQR obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VerifQRDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends VerifQR> obj,
      final Continuation<? super Unit> continuation) {
    // The list goes to the parent whole, inside a single transaction, so all its changes commit or
    // roll back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VerifQRDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public VerifQR getVerif(final int id) {
    final String _sql = "SELECT * FROM VERIF_QR WHERE ID = ?";
    // The query is acquired with one argument slot, which the id fills as placeholder 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Blocking read: the assert throws when called from a coroutine context that inherited a
    // suspending transaction but runs off its thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final VerifQR _result;
      // Only the first row is read; ID is the key used by delete and update, so at most one row
      // matches. No match returns null, so callers must check the result.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_VerifQR(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to Room's pool even when conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VerifQR> getAllVerif() {
    final String _sql = "SELECT * FROM VERIF_QR";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count before reading; an empty table gives an empty list rather than
      // null.
      final List<VerifQR> _result = new ArrayList<VerifQR>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_VerifQR(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private VerifQR __entityCursorConverter_VerifQR(final Cursor cursor) {
    // Indexes are found by column name on every row, so SELECT * works in any column order; a
    // missing column makes getColumnIndexOrThrow throw.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfThemeId = CursorUtil.getColumnIndexOrThrow(cursor, "VERIF_THEME_ID");
    final int _cursorIndexOfQuestionVIVE = CursorUtil.getColumnIndexOrThrow(cursor, "QUESTION_VI_VE");
    final int _cursorIndexOfQuestionSR = CursorUtil.getColumnIndexOrThrow(cursor, "QUESTION_SR");
    final int _cursorIndexOfResponseSR = CursorUtil.getColumnIndexOrThrow(cursor, "RESPONSE_SR");
    final int _cursorIndexOfQuestionPS = CursorUtil.getColumnIndexOrThrow(cursor, "QUESTION_PS");
    final int _cursorIndexOfResponsePS = CursorUtil.getColumnIndexOrThrow(cursor, "RESPONSE_PS");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "TYPE");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final int _tmpThemeId = cursor.getInt(_cursorIndexOfThemeId);
    // Text columns read null for SQL NULL, matching the null binding on write.
    final String _tmpQuestionVIVE = cursor.getString(_cursorIndexOfQuestionVIVE);
    final String _tmpQuestionSR = cursor.getString(_cursorIndexOfQuestionSR);
    final String _tmpResponseSR = cursor.getString(_cursorIndexOfResponseSR);
    final String _tmpQuestionPS = cursor.getString(_cursorIndexOfQuestionPS);
    final String _tmpResponsePS = cursor.getString(_cursorIndexOfResponsePS);
    final int _tmpType = cursor.getInt(_cursorIndexOfType);
    return new VerifQR(_tmpId,_tmpThemeId,_tmpQuestionVIVE,_tmpQuestionSR,_tmpResponseSR,_tmpQuestionPS,_tmpResponsePS,_tmpType);
  }
}
