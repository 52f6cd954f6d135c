/*
 * Stores and reads the tries of EXAM_HORS_CIRCU_ESSAI and joins each try to its optional row in
 * EXAM_HORS_CIRCU_NOTE. The constructor builds three statement adapters that hold the SQL and bind
 * an entity's fields to it. Each suspending write passes its adapter call to
 * CoroutinesRoom.execute and wraps that call in an explicit transaction, so a list write either
 * commits whole or rolls back. The blocking reads all map rows through
 * __entityCursorConverter_ExamHorsCircuEssai. The note-carrying reads add a second lookup through
 * __note inside a transaction.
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

import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuEssai;
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuNote;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuEssaiNote;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ExamHorsCircuEssaiDao over EXAM_HORS_CIRCU_ESSAI, where the seance id is
 * stored in EXAM_DETAIL_SEANCE_ID and the try number in NUM.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamHorsCircuEssaiDao_Impl extends ExamHorsCircuEssaiDao {
  // This single database handle serves every adapter, query and transaction in the class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExamHorsCircuEssai> __insertionAdapterOfExamHorsCircuEssai;

  private final EntityDeletionOrUpdateAdapter<ExamHorsCircuEssai> __deletionAdapterOfExamHorsCircuEssai;

  private final EntityDeletionOrUpdateAdapter<ExamHorsCircuEssai> __updateAdapterOfExamHorsCircuEssai;

  public ExamHorsCircuEssaiDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter is built once here and reused by every later call, binding an entity's fields
    // in the column order of its SQL.
    this.__insertionAdapterOfExamHorsCircuEssai = new EntityInsertionAdapter<ExamHorsCircuEssai>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes through nullif(?, 0) and becomes NULL, so SQLite gives the row a new id.
        return "INSERT OR IGNORE INTO `EXAM_HORS_CIRCU_ESSAI` (`ID`,`EXAM_DETAIL_SEANCE_ID`,`EXAM_DETAIL_NOTE_ID`,`NUM`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExamHorsCircuEssai entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSeanceId());
        // EXAM_DETAIL_NOTE_ID is the one nullable column, so a try without a note stores SQL NULL
        // rather than 0. The cursor converter turns that NULL back into null.
        if (entity.getExamDetailNoteId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getExamDetailNoteId());
        }
        statement.bindLong(4, entity.getNum());
      }
    };
    // Only the ID is bound, so the object's other fields play no part. An ID with no row deletes
    // nothing and raises no error.
    this.__deletionAdapterOfExamHorsCircuEssai = new EntityDeletionOrUpdateAdapter<ExamHorsCircuEssai>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EXAM_HORS_CIRCU_ESSAI` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExamHorsCircuEssai entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // With OR ABORT, a constraint breach throws. The surrounding transaction then ends without
    // being marked successful and rolls back.
    this.__updateAdapterOfExamHorsCircuEssai = new EntityDeletionOrUpdateAdapter<ExamHorsCircuEssai>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `EXAM_HORS_CIRCU_ESSAI` SET `ID` = ?,`EXAM_DETAIL_SEANCE_ID` = ?,`EXAM_DETAIL_NOTE_ID` = ?,`NUM` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExamHorsCircuEssai entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSeanceId());
        if (entity.getExamDetailNoteId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getExamDetailNoteId());
        }
        statement.bindLong(4, entity.getNum());
        // The key of the same object fills the WHERE clause.
        statement.bindLong(5, entity.getId());
      }
    };
  }

  // The second argument (true) runs the callable on Room's transaction executor. The caller's
  // coroutine suspends until the row id is ready.
  @Override
  public Object insert(final ExamHorsCircuEssai obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns normally. On an exception
        // it is skipped, and endTransaction in the finally block rolls back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfExamHorsCircuEssai.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // One id comes back per element, in list order. For example, entities with ids 0 and 5, where 5
  // already exists, give [new row id, -1].
  @Override
  public Object insert(final List<? extends ExamHorsCircuEssai> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfExamHorsCircuEssai.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The affected-row count from handle is dropped, so the caller cannot tell whether a row was
  // actually removed.
  @Override
  public Object delete(final ExamHorsCircuEssai obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfExamHorsCircuEssai.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All deletions share one transaction, so if any of them throws, none of them is kept.
  @Override
  public Object delete(final List<? extends ExamHorsCircuEssai> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfExamHorsCircuEssai.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The row is matched by the object's ID. If no row has that ID, nothing changes and nothing is
  // reported.
  @Override
  public Object update(final ExamHorsCircuEssai obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfExamHorsCircuEssai.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Each element gets its own UPDATE, but all of them run in one transaction, so an abort on a
  // later element also undoes the earlier ones.
  @Override
  public Object update(final List<? extends ExamHorsCircuEssai> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfExamHorsCircuEssai.handleMultiple(obj);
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
  public Object upsert(final ExamHorsCircuEssai obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ExamHorsCircuEssaiDao_Impl.super.upsert(obj, __cont), continuation);
  }

  // withTransaction wraps the whole list in one transaction, so an exception on any element rolls
  // back the others.
  @Override
  public Object upsert(final List<? extends ExamHorsCircuEssai> obj,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ExamHorsCircuEssaiDao_Impl.super.upsert(obj, __cont), continuation);
  }

  // This blocking read returns every try of one seance, sorted by NUM in ascending order. An
  // unknown seance gives an empty list, not null.
  @Override
  public List<ExamHorsCircuEssai> getExamHorsCircuEssai(final int seanceId) {
    final String _sql = "SELECT * FROM EXAM_HORS_CIRCU_ESSAI WHERE EXAM_DETAIL_SEANCE_ID = ? ORDER BY NUM";
    // The pooled query object is sized for one argument. It must be released only after the cursor
    // is closed, which is why both steps sit in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seanceId);
    // The call fails fast if the caller's coroutine context carries a suspending transaction that
    // this thread does not hold, rather than blocking on it.
    __db.assertNotSuspendingTransaction();
    // The false flag reads the cursor directly instead of first copying it into memory. The null
    // argument means there is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ExamHorsCircuEssai> _result = new ArrayList<ExamHorsCircuEssai>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ExamHorsCircuEssai(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one try by its ID and attaches its note, or returns null when no try has that ID.
  @Override
  public ExamHorsCircuEssaiNote getExamHorsCircuEssaiNote(final int id) {
    final String _sql = "SELECT * FROM EXAM_HORS_CIRCU_ESSAI WHERE ID = ? ORDER BY NUM";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The try row and its note are read in one transaction, so both lookups see the same database
    // state. Marking the transaction successful here commits a read only.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final ExamHorsCircuEssaiNote _result;
        // Only the first row is mapped, and any further rows are skipped.
        if (_cursor.moveToFirst()) {
          _result = __readExamHorsCircuEssaiNote(_cursor);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // For example, num 2 with seance 15 matches the row where NUM = 2 and EXAM_DETAIL_SEANCE_ID =
  // 15. If several rows match, only the first one is kept.
  @Override
  public ExamHorsCircuEssaiNote getExamHorsCircuEssaiNote(final int num, final int seanceId) {
    final String _sql = "SELECT * FROM EXAM_HORS_CIRCU_ESSAI WHERE NUM = ? AND EXAM_DETAIL_SEANCE_ID = ? ORDER BY NUM";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, num);
    _argIndex = 2;
    _statement.bindLong(_argIndex, seanceId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final ExamHorsCircuEssaiNote _result;
        if (_cursor.moveToFirst()) {
          _result = __readExamHorsCircuEssaiNote(_cursor);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Maps the current row, then fetches a note only when the note id is set. For example, note id 7
  // runs SELECT … WHERE ID = 7. If that note is missing, the note field stays null while 7 is
  // still kept as the note id.
  private ExamHorsCircuEssaiNote __readExamHorsCircuEssaiNote(final Cursor cursor) {
    final ExamHorsCircuEssai _essai = __entityCursorConverter_ExamHorsCircuEssai(cursor);
    return new ExamHorsCircuEssaiNote(_essai.getId(), _essai.getSeanceId(), _essai.getExamDetailNoteId(), _essai.getNum(), _essai.getExamDetailNoteId() == null ? null : __note(_essai.getExamDetailNoteId()));
  }

  // Returns the first matching note, or null when the list is empty.
  private ExamHorsCircuNote __note(final int key) {
    final List<ExamHorsCircuNote> _list = __notes(key);
    return _list.isEmpty() ? null : _list.get(0);
  }

  // This query runs on the caller's thread and inside the caller's transaction, with no
  // transaction of its own.
  private List<ExamHorsCircuNote> __notes(final int key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EXAM_HORS_CIRCU_NOTE WHERE ID = ?", 1);
    _statement.bindLong(1, key);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ExamHorsCircuNote> _result = new ArrayList<ExamHorsCircuNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_ExamHorsCircuNote(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Column indices are looked up by name for each row, so the column order of SELECT * does not
  // matter, but a missing column throws. Only EXAM_DETAIL_NOTE_ID is checked for NULL, so a NULL
  // in any other column would read as 0.
  private ExamHorsCircuEssai __entityCursorConverter_ExamHorsCircuEssai(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(cursor, "EXAM_DETAIL_SEANCE_ID");
    final int _cursorIndexOfExamDetailNoteId = CursorUtil.getColumnIndexOrThrow(cursor, "EXAM_DETAIL_NOTE_ID");
    final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(cursor, "NUM");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final int _tmpSeanceId = cursor.getInt(_cursorIndexOfSeanceId);
    final Integer _tmpExamDetailNoteId = cursor.isNull(_cursorIndexOfExamDetailNoteId) ? null : cursor.getInt(_cursorIndexOfExamDetailNoteId);
    final int _tmpNum = cursor.getInt(_cursorIndexOfNum);
    return new ExamHorsCircuEssai(_tmpId,_tmpSeanceId,_tmpExamDetailNoteId,_tmpNum);
  }

  // When NOTE is NULL, getString returns null, and that null is passed on as the note text.
  private ExamHorsCircuNote __entityCursorConverter_ExamHorsCircuNote(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "NOTE");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpNote = cursor.getString(_cursorIndexOfNote);
    return new ExamHorsCircuNote(_tmpId,_tmpNote);
  }
}
