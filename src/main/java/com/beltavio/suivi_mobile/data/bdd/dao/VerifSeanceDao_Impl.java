/*
 * Stores VERIF_SEANCE rows, each keyed by the pair SEANCE_ID and VERIF_QR_ID and holding three
 * nullable Boolean notes written as 1, 0 or NULL. The constructor prepares entity adapters for
 * insert, delete and update, plus two shared statements that delete by ids passed directly. Every
 * suspending write runs on Room's coroutine executor inside an explicit transaction, and upsert
 * defers to the parent inside a suspending transaction. The blocking reads either count or list
 * one seance's rows, or join VERIF_SEANCE with VERIF_QR and VERIF_THEME, and SEANCE when filtering
 * by ELEVE_ID. The joined reads return each note together with its full check, built by
 * __readVerifQRSeance on top of the VERIF_QR converter.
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

import com.beltavio.suivi_mobile.data.bdd.entity.VerifQR;
import com.beltavio.suivi_mobile.data.bdd.entity.VerifSeance;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.VerifQRSeance;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of VerifSeanceDao over VERIF_SEANCE (answers SR and PS in RESPONSE_SR and
 * RESPONSE_PS). Neither VERIF_QR nor VERIF_THEME has an ORDRE or ACTIVE column, so checks come
 * back by theme id, then check id. The answers are renamed NOTE_SR and NOTE_PS in the joins, since
 * VERIF_QR has RESPONSE_SR and RESPONSE_PS columns of its own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VerifSeanceDao_Impl extends VerifSeanceDao {
  // Database shared by every adapter, shared statement and query in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VerifSeance> __insertionAdapterOfVerifSeance;

  private final EntityDeletionOrUpdateAdapter<VerifSeance> __deletionAdapterOfVerifSeance;

  private final EntityDeletionOrUpdateAdapter<VerifSeance> __updateAdapterOfVerifSeance;

  // Reusable statement deleting one row by its two key values, without needing an entity; each
  // acquire is paired with a release in finally.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement deleting a seance's rows for every check except one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteWhereQRIdDiff;

  public VerifSeanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVerifSeance = new EntityInsertionAdapter<VerifSeance>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `VERIF_SEANCE` (`SEANCE_ID`,`VERIF_QR_ID`,`NOTE_VI_VE`,`RESPONSE_SR`,`RESPONSE_PS`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VerifSeance entity) {
        // Both key parts always get an integer. The notes are nullable Booleans stored as 1 for
        // true, 0 for false and NULL for null.
        statement.bindLong(1, entity.getSeanceId());
        statement.bindLong(2, entity.getQrId());
        // Example: Boolean.FALSE binds 0 while null binds NULL, so false and null stay distinct in
        // the table.
        if (entity.getNoteVIVE() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNoteVIVE() ? 1 : 0);
        }
        if (entity.getNoteSR() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getNoteSR() ? 1 : 0);
        }
        if (entity.getNotePS() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getNotePS() ? 1 : 0);
        }
      }
    };
    this.__deletionAdapterOfVerifSeance = new EntityDeletionOrUpdateAdapter<VerifSeance>(__db) {
      @Override
      public String createQuery() {
        // The key spans two columns, so both values must match for a row to go; if only one
        // matches, nothing is removed.
        return "DELETE FROM `VERIF_SEANCE` WHERE `SEANCE_ID` = ? AND `VERIF_QR_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VerifSeance entity) {
        statement.bindLong(1, entity.getSeanceId());
        statement.bindLong(2, entity.getQrId());
      }
    };
    this.__updateAdapterOfVerifSeance = new EntityDeletionOrUpdateAdapter<VerifSeance>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint failure throws, and endTransaction then rolls the update
        // back.
        return "UPDATE OR ABORT `VERIF_SEANCE` SET `SEANCE_ID` = ?,`VERIF_QR_ID` = ?,`NOTE_VI_VE` = ?,`RESPONSE_SR` = ?,`RESPONSE_PS` = ? WHERE `SEANCE_ID` = ? AND `VERIF_QR_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, VerifSeance entity) {
        // Example: for seance 5 and check 2, placeholders 1 and 6 get 5 and placeholders 2 and 7
        // get 2. The SET therefore leaves the key pair unchanged and only the notes can change.
        statement.bindLong(1, entity.getSeanceId());
        statement.bindLong(2, entity.getQrId());
        if (entity.getNoteVIVE() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getNoteVIVE() ? 1 : 0);
        }
        if (entity.getNoteSR() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getNoteSR() ? 1 : 0);
        }
        if (entity.getNotePS() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getNotePS() ? 1 : 0);
        }
        // The key of the same object fills the WHERE clause.
        statement.bindLong(6, entity.getSeanceId());
        statement.bindLong(7, entity.getQrId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as deleting an entity with this key pair, but callable with the two ids
        // alone.
        return "DELETE FROM VERIF_SEANCE WHERE SEANCE_ID = ? AND VERIF_QR_ID = ?";
      }
    };
    this.__preparedStmtOfDeleteWhereQRIdDiff = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps only the row for the given check. For seance 5 with checks 1, 2 and 3,
        // deleteWhereQRIdDiff(5, 2) removes (5, 1) and (5, 3); if seance 5 has no row for check 2,
        // all of its rows go.
        return "DELETE FROM VERIF_SEANCE WHERE SEANCE_ID = ? AND VERIF_QR_ID != ?";
      }
    };
  }

  @Override
  public Object insert(final VerifSeance obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // endTransaction in finally rolls the insert back if insertAndReturnId throws before the
          // transaction is marked successful.
          long _result = __insertionAdapterOfVerifSeance.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends VerifSeance> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The list is inserted in one transaction, so any exception undoes all of it. Ids follow
          // the list order, with -1 for each element whose key pair already exists.
          List<Long> _result = __insertionAdapterOfVerifSeance.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final VerifSeance obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The deleted-row count returned by handle is dropped, so a missing key pair goes
          // unnoticed.
          __deletionAdapterOfVerifSeance.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends VerifSeance> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction for all deletions, so a failure part-way leaves every row in place.
          __deletionAdapterOfVerifSeance.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final VerifSeance obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An entity whose key pair is not in the table updates nothing and is not inserted.
          __updateAdapterOfVerifSeance.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends VerifSeance> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction for the list: an aborting constraint on any element undoes the updates
          // made to earlier elements.
          __updateAdapterOfVerifSeance.handleMultiple(obj);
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
  public Object upsert(final VerifSeance obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VerifSeanceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends VerifSeance> obj,
      final Continuation<? super Unit> continuation) {
    // The whole list goes to the parent inside one transaction, so all its changes commit or roll
    // back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VerifSeanceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object delete(final int seanceId, final int qrId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction starts and released in finally
        // after it ends, so it returns to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // Placeholder 1 is SEANCE_ID and placeholder 2 is VERIF_QR_ID, in the order of the WHERE
        // clause.
        _stmt.bindLong(_argIndex, seanceId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, qrId);
        __db.beginTransaction();
        try {
          // The affected-row count is ignored; a key pair with no row deletes nothing and raises
          // no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteWhereQRIdDiff(final int seanceId, final int qrId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, bind, execute and release pattern as delete(seanceId, qrId), with the
        // second comparison inverted to !=.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWhereQRIdDiff.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, seanceId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, qrId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteWhereQRIdDiff.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public int nbOfVerifSeanceSe(final int seanceId) {
    // count(*) always yields exactly one row, so the moveToFirst branch holds the answer and 0 is
    // only a fallback; a seance with no rows gives 0.
    final String _sql = "SELECT count(*) FROM VERIF_SEANCE WHERE SEANCE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seanceId);
    // Blocking read: the assert throws when called from a coroutine context that inherited a
    // suspending transaction but runs off its thread.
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
  public List<VerifQRSeance> getListVerifQRSeance(final int seanceId) {
    // VERIF_QR.* supplies the check columns for the VERIF_QR converter. VERIF_THEME adds no
    // columns and only filters, so a check whose VERIF_THEME_ID has no theme row is left out even
    // when the seance has a row for it.
    final String _sql = "SELECT VERIF_QR.*, VERIF_SEANCE.SEANCE_ID, VERIF_SEANCE.NOTE_VI_VE, VERIF_SEANCE.RESPONSE_SR AS NOTE_SR, VERIF_SEANCE.RESPONSE_PS AS NOTE_PS FROM VERIF_QR INNER JOIN VERIF_THEME ON VERIF_QR.VERIF_THEME_ID = VERIF_THEME.ID INNER JOIN VERIF_SEANCE ON VERIF_QR.ID = VERIF_SEANCE.VERIF_QR_ID WHERE VERIF_SEANCE.SEANCE_ID = ? ORDER BY VERIF_THEME.ID, VERIF_QR.ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seanceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<VerifQRSeance> _result = new ArrayList<VerifQRSeance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each joined row becomes one VerifQRSeance carrying both the notes and the full VerifQR.
        _result.add(__readVerifQRSeance(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VerifQRSeance> getListVerifQRSeanceByEleveId(final int eleveId) {
    // The extra join on SEANCE filters by ELEVE_ID, so rows from every seance of that ELEVE_ID
    // come back together. A check present in two seances appears twice; SEANCE_ID is not in the
    // ORDER BY, so those two rows are adjacent but in no set order between themselves.
    final String _sql = "SELECT VERIF_QR.*, VERIF_SEANCE.SEANCE_ID, VERIF_SEANCE.NOTE_VI_VE, VERIF_SEANCE.RESPONSE_SR AS NOTE_SR, VERIF_SEANCE.RESPONSE_PS AS NOTE_PS FROM VERIF_QR INNER JOIN VERIF_THEME ON VERIF_QR.VERIF_THEME_ID = VERIF_THEME.ID INNER JOIN VERIF_SEANCE ON VERIF_QR.ID = VERIF_SEANCE.VERIF_QR_ID INNER JOIN SEANCE ON VERIF_SEANCE.SEANCE_ID = SEANCE.ID WHERE SEANCE.ELEVE_ID = ? ORDER BY VERIF_THEME.ID, VERIF_QR.ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eleveId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<VerifQRSeance> _result = new ArrayList<VerifQRSeance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readVerifQRSeance(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VerifSeance> getListVerifSeance(final int seanceId) {
    // Plain table read without joins: rows come back in no set order and without their VerifQR,
    // unlike getListVerifQRSeance.
    final String _sql = "SELECT * FROM VERIF_SEANCE WHERE SEANCE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seanceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<VerifSeance> _result = new ArrayList<VerifSeance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_VerifSeance(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads one joined row in two passes. The VERIF_QR converter takes ID, the texts and VERIF_QR's
  // own RESPONSE_SR and RESPONSE_PS, then the NOTE_ columns give the seance's notes. ID is
  // unambiguous because no other selected column has that name.
  private VerifQRSeance __readVerifQRSeance(final Cursor cursor) {
    final VerifQR _verifQR = __entityCursorConverter_VerifQR(cursor);
    final int _cursorIndexOfNoteVIVE = CursorUtil.getColumnIndexOrThrow(cursor, "NOTE_VI_VE");
    final int _cursorIndexOfNoteSR = CursorUtil.getColumnIndexOrThrow(cursor, "NOTE_SR");
    final int _cursorIndexOfNotePS = CursorUtil.getColumnIndexOrThrow(cursor, "NOTE_PS");
    // The second argument reuses the check's ID, which equals VERIF_SEANCE.VERIF_QR_ID through the
    // join condition. Each note maps NULL to null and any nonzero integer to true, so a stored 1
    // reads true and 0 reads false.
    return new VerifQRSeance(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "SEANCE_ID")), _verifQR.getId(),
        cursor.isNull(_cursorIndexOfNoteVIVE) ? null : cursor.getInt(_cursorIndexOfNoteVIVE) != 0,
        cursor.isNull(_cursorIndexOfNoteSR) ? null : cursor.getInt(_cursorIndexOfNoteSR) != 0,
        cursor.isNull(_cursorIndexOfNotePS) ? null : cursor.getInt(_cursorIndexOfNotePS) != 0, _verifQR);
  }

  // Converts a plain VERIF_SEANCE row; here the notes are read under their stored names
  // RESPONSE_SR and RESPONSE_PS rather than the NOTE_ aliases of the joins.
  private VerifSeance __entityCursorConverter_VerifSeance(final Cursor cursor) {
    final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(cursor, "SEANCE_ID");
    final int _cursorIndexOfQrId = CursorUtil.getColumnIndexOrThrow(cursor, "VERIF_QR_ID");
    final int _cursorIndexOfNoteVIVE = CursorUtil.getColumnIndexOrThrow(cursor, "NOTE_VI_VE");
    final int _cursorIndexOfNoteSR = CursorUtil.getColumnIndexOrThrow(cursor, "RESPONSE_SR");
    final int _cursorIndexOfNotePS = CursorUtil.getColumnIndexOrThrow(cursor, "RESPONSE_PS");
    final int _tmpSeanceId = cursor.getInt(_cursorIndexOfSeanceId);
    final int _tmpQrId = cursor.getInt(_cursorIndexOfQrId);
    final Boolean _tmpNoteVIVE = cursor.isNull(_cursorIndexOfNoteVIVE) ? null : cursor.getInt(_cursorIndexOfNoteVIVE) != 0;
    final Boolean _tmpNoteSR = cursor.isNull(_cursorIndexOfNoteSR) ? null : cursor.getInt(_cursorIndexOfNoteSR) != 0;
    final Boolean _tmpNotePS = cursor.isNull(_cursorIndexOfNotePS) ? null : cursor.getInt(_cursorIndexOfNotePS) != 0;
    // The sixth constructor argument is given null; no column of this query is read for it.
    return new VerifSeance(_tmpSeanceId,_tmpQrId,_tmpNoteVIVE,_tmpNoteSR,_tmpNotePS,null);
  }

  // Same mapping as in VerifQRDao_Impl, applied here to joined rows. RESPONSE_SR and RESPONSE_PS
  // found by name are VERIF_QR's columns, because the joins select the VERIF_SEANCE ones only
  // under the NOTE_ aliases.
  private VerifQR __entityCursorConverter_VerifQR(final Cursor cursor) {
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
    // Text columns read null for SQL NULL; the integer ids and TYPE are read with getInt.
    final String _tmpQuestionVIVE = cursor.getString(_cursorIndexOfQuestionVIVE);
    final String _tmpQuestionSR = cursor.getString(_cursorIndexOfQuestionSR);
    final String _tmpResponseSR = cursor.getString(_cursorIndexOfResponseSR);
    final String _tmpQuestionPS = cursor.getString(_cursorIndexOfQuestionPS);
    final String _tmpResponsePS = cursor.getString(_cursorIndexOfResponsePS);
    final int _tmpType = cursor.getInt(_cursorIndexOfType);
    return new VerifQR(_tmpId,_tmpThemeId,_tmpQuestionVIVE,_tmpQuestionSR,_tmpResponseSR,_tmpQuestionPS,_tmpResponsePS,_tmpType);
  }
}
