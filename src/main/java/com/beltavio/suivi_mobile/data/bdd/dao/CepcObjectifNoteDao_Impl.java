/*
 * Manages CEPC_OBJECTIF_NOTE, a link table that pairs an objective id with a note id and
 * identifies each row by both columns together. The write path works like the other tables':
 * prebuilt insert, delete and update adapters run inside per-call transactions, upsert runs the
 * parent's logic in a suspending transaction, and a shared prepared statement deletes a pair given
 * as two ints. The read path, getAllCepcObjectifNoteMinimal, returns LiveData that Room recomputes
 * when any of the three joined tables changes. It maps each joined row by column position into a
 * CepcObjectifNoteMinimal, so the SELECT list and the positional reader must change together.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltavio.suivi_mobile.data.bdd.entity.CepcObjectifNote;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcObjectifNoteMinimal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of CepcObjectifNoteDao over CEPC_OBJECTIF_NOTE. The minimal rows take the
 * competence and title from CEPC_OBJECTIF and the note title and points from CEPC_NOTE.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CepcObjectifNoteDao_Impl extends CepcObjectifNoteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CepcObjectifNote> __insertionAdapterOfCepcObjectifNote;

  private final EntityDeletionOrUpdateAdapter<CepcObjectifNote> __deletionAdapterOfCepcObjectifNote;

  private final EntityDeletionOrUpdateAdapter<CepcObjectifNote> __updateAdapterOfCepcObjectifNote;

  // Compiled once and handed out through acquire and release, so repeated deleteCepcObjectifNote
  // calls can reuse the same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCepcObjectifNote;

  public CepcObjectifNoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCepcObjectifNote = new EntityInsertionAdapter<CepcObjectifNote>(__db) {
      @Override
      public String createQuery() {
        // Only the two ids are stored; the pair is the whole row.
        return "INSERT OR IGNORE INTO `CEPC_OBJECTIF_NOTE` (`CEPC_OBJECTIF_ID`,`CEPC_NOTE_ID`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcObjectifNote entity) {
        statement.bindLong(1, entity.getCepcObjectifId());
        statement.bindLong(2, entity.getCepcNoteId());
      }
    };
    this.__deletionAdapterOfCepcObjectifNote = new EntityDeletionOrUpdateAdapter<CepcObjectifNote>(__db) {
      @Override
      public String createQuery() {
        // Both ids must match. A pair with the right objective but another note removes nothing.
        return "DELETE FROM `CEPC_OBJECTIF_NOTE` WHERE `CEPC_OBJECTIF_ID` = ? AND `CEPC_NOTE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcObjectifNote entity) {
        statement.bindLong(1, entity.getCepcObjectifId());
        statement.bindLong(2, entity.getCepcNoteId());
      }
    };
    this.__updateAdapterOfCepcObjectifNote = new EntityDeletionOrUpdateAdapter<CepcObjectifNote>(__db) {
      @Override
      public String createQuery() {
        // Both key columns are set to the same values they are matched by, so this statement
        // leaves the row as it was. Moving a link to another objective or note needs a delete
        // followed by an insert.
        return "UPDATE OR ABORT `CEPC_OBJECTIF_NOTE` SET `CEPC_OBJECTIF_ID` = ?,`CEPC_NOTE_ID` = ? WHERE `CEPC_OBJECTIF_ID` = ? AND `CEPC_NOTE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcObjectifNote entity) {
        statement.bindLong(1, entity.getCepcObjectifId());
        statement.bindLong(2, entity.getCepcNoteId());
        // The key of the same object fills the WHERE clause.
        statement.bindLong(3, entity.getCepcObjectifId());
        statement.bindLong(4, entity.getCepcNoteId());
      }
    };
    this.__preparedStmtOfDeleteCepcObjectifNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM CEPC_OBJECTIF_NOTE WHERE CEPC_OBJECTIF_ID = ? AND CEPC_NOTE_ID = ?";
      }
    };
  }

  @Override
  public Object insert(final CepcObjectifNote obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The rollback rule of the other writes applies: nothing is kept unless
          // setTransactionSuccessful is reached.
          long _result = __insertionAdapterOfCepcObjectifNote.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends CepcObjectifNote> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives one id per pair in list order, with -1 for each pair already linked.
          List<Long> _result = __insertionAdapterOfCepcObjectifNote.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final CepcObjectifNote obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Removes the link only; the objective and note rows themselves are untouched.
          __deletionAdapterOfCepcObjectifNote.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends CepcObjectifNote> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each pair is removed in turn under one commit.
          __deletionAdapterOfCepcObjectifNote.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CepcObjectifNote obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Given the SET clause, this can only rewrite the same values back into a matching row.
          __updateAdapterOfCepcObjectifNote.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends CepcObjectifNote> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A throw on any pair rolls back the whole batch.
          __updateAdapterOfCepcObjectifNote.handleMultiple(obj);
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
  public Object upsert(final CepcObjectifNote obj, final Continuation<? super Unit> continuation) {
    // The parent's insert and update share this one suspending transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CepcObjectifNoteDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends CepcObjectifNote> obj,
      final Continuation<? super Unit> continuation) {
    // The whole list commits or rolls back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CepcObjectifNoteDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public LiveData<List<CepcObjectifNoteMinimal>> getAllCepcObjectifNoteMinimal() {
    // Both joins are inner, so a link whose objective or note row is missing is left out. There is
    // no ORDER BY, so the rows come in whatever order SQLite produces.
    final String _sql = "SELECT CEPC_OBJECTIF_NOTE.CEPC_OBJECTIF_ID, CEPC_OBJECTIF.CEPC_COMPETENCE_ID, CEPC_OBJECTIF_NOTE.CEPC_NOTE_ID, CEPC_NOTE.NOTE_TITRE, CEPC_NOTE.POINT, CEPC_OBJECTIF.TITRE FROM CEPC_OBJECTIF_NOTE INNER JOIN CEPC_OBJECTIF ON CEPC_OBJECTIF.ID = CEPC_OBJECTIF_NOTE.CEPC_OBJECTIF_ID INNER JOIN CEPC_NOTE ON CEPC_NOTE.ID = CEPC_OBJECTIF_NOTE.CEPC_NOTE_ID";
    // There are no arguments to bind, so each re-run needs no setup on the statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the three named tables and re-runs the callable after writes to any of them
    // while the LiveData is observed. The false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CEPC_OBJECTIF_NOTE","CEPC_OBJECTIF","CEPC_NOTE"}, false, new Callable<List<CepcObjectifNoteMinimal>>() {
      @Override
      public List<CepcObjectifNoteMinimal> call() throws Exception {
        // Runs on Room's query executor, not on the thread that observes the LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CepcObjectifNoteMinimal> _result = new ArrayList<CepcObjectifNoteMinimal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__readCepcObjectifNoteMinimal(_cursor));
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays open for the next
          // recomputation.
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

  @Override
  public Object deleteCepcObjectifNote(final int cepcObjectifId, final int cepcNoteId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire returns the shared statement, or a newly compiled one if the shared one is in
        // use; the finally block hands it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCepcObjectifNote.acquire();
        int _argIndex = 1;
        // The first placeholder is the objective id and the second the note id, matching the WHERE
        // clause.
        _stmt.bindLong(_argIndex, cepcObjectifId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, cepcNoteId);
        __db.beginTransaction();
        try {
          // The removed-row count is discarded, so a pair that is not linked deletes nothing and
          // raises no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so that the shared statement becomes available to the
          // next caller.
          __preparedStmtOfDeleteCepcObjectifNote.release(_stmt);
        }
      }
    }, continuation);
  }

  private CepcObjectifNoteMinimal __readCepcObjectifNoteMinimal(final Cursor cursor) {
    // Reads by position: 0 is the objective id, 1 the competence id, 2 the note id as a nullable
    // Integer, 3 the note title, 4 the points and 5 the objective title. For example, the row (4,
    // 2, 7, "A", 1.5, "B") becomes CepcObjectifNoteMinimal(4, 2, 7, "A", 1.5f, "B").
    return new CepcObjectifNoteMinimal(cursor.getInt(0), cursor.getInt(1), cursor.isNull(2) ? null : cursor.getInt(2), cursor.getString(3), cursor.getFloat(4), cursor.getString(5));
  }

  // Finds both key columns by name and throws if either is missing; a NULL id reads as 0.
  private CepcObjectifNote __entityCursorConverter_CepcObjectifNote(final Cursor cursor) {
    final int _cursorIndexOfCepcObjectifId = CursorUtil.getColumnIndexOrThrow(cursor, "CEPC_OBJECTIF_ID");
    final int _cursorIndexOfCepcNoteId = CursorUtil.getColumnIndexOrThrow(cursor, "CEPC_NOTE_ID");
    final int _tmpCepcObjectifId = cursor.getInt(_cursorIndexOfCepcObjectifId);
    final int _tmpCepcNoteId = cursor.getInt(_cursorIndexOfCepcNoteId);
    return new CepcObjectifNote(_tmpCepcObjectifId,_tmpCepcNoteId);
  }
}
