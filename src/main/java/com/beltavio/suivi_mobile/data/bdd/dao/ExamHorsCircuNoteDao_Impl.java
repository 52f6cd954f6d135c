/*
 * Writes and reads the rows of EXAM_HORS_CIRCU_NOTE, each made of an ID and an optional NOTE text.
 * The constructor builds one insert, one delete and one update adapter. Each suspending write runs
 * its adapter inside an explicit transaction through CoroutinesRoom.execute, and the upserts defer
 * to the parent class inside withTransaction. The only read returns LiveData, which re-runs the
 * full-table query whenever Room's invalidation tracker reports a change to the table.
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

import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuNote;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ExamHorsCircuNoteDao over EXAM_HORS_CIRCU_NOTE.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamHorsCircuNoteDao_Impl extends ExamHorsCircuNoteDao {
  // This single database handle serves every adapter, the LiveData query and every transaction in
  // the class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExamHorsCircuNote> __insertionAdapterOfExamHorsCircuNote;

  private final EntityDeletionOrUpdateAdapter<ExamHorsCircuNote> __deletionAdapterOfExamHorsCircuNote;

  private final EntityDeletionOrUpdateAdapter<ExamHorsCircuNote> __updateAdapterOfExamHorsCircuNote;

  public ExamHorsCircuNoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The ID is bound exactly as given, with no nullif, so the caller's id becomes the row's id.
    // An id that already exists leaves the existing row untouched.
    this.__insertionAdapterOfExamHorsCircuNote = new EntityInsertionAdapter<ExamHorsCircuNote>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `EXAM_HORS_CIRCU_NOTE` (`ID`,`NOTE`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExamHorsCircuNote entity) {
        statement.bindLong(1, entity.getId());
        // A null note text is stored as SQL NULL.
        if (entity.getNote() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNote());
        }
      }
    };
    // Only the ID is bound, so the NOTE text of the passed object is ignored. A missing ID deletes
    // nothing.
    this.__deletionAdapterOfExamHorsCircuNote = new EntityDeletionOrUpdateAdapter<ExamHorsCircuNote>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EXAM_HORS_CIRCU_NOTE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExamHorsCircuNote entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // With OR ABORT, a constraint breach throws and the caller's transaction rolls back.
    this.__updateAdapterOfExamHorsCircuNote = new EntityDeletionOrUpdateAdapter<ExamHorsCircuNote>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `EXAM_HORS_CIRCU_NOTE` SET `ID` = ?,`NOTE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExamHorsCircuNote entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getNote() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNote());
        }
        // The key of the same object fills the WHERE clause.
        statement.bindLong(3, entity.getId());
      }
    };
  }

  // The callable runs on Room's transaction executor while the caller suspends, and the
  // continuation receives the row id.
  @Override
  public Object insert(final ExamHorsCircuNote obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfExamHorsCircuNote.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Ids come back per element, in list order. For example, [4, 4] with 4 not yet present gives [4,
  // -1], because the second copy is ignored.
  @Override
  public Object insert(final List<? extends ExamHorsCircuNote> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfExamHorsCircuNote.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The count of removed rows is not returned, so a missing row goes unnoticed.
  @Override
  public Object delete(final ExamHorsCircuNote obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfExamHorsCircuNote.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Every deletion runs in one transaction, so an exception keeps none of them.
  @Override
  public Object delete(final List<? extends ExamHorsCircuNote> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfExamHorsCircuNote.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // An ID with no matching row updates nothing and raises no error.
  @Override
  public Object update(final ExamHorsCircuNote obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfExamHorsCircuNote.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // An abort on any element rolls back the updates already applied to earlier elements.
  @Override
  public Object update(final List<? extends ExamHorsCircuNote> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfExamHorsCircuNote.handleMultiple(obj);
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
  public Object upsert(final ExamHorsCircuNote obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ExamHorsCircuNoteDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends ExamHorsCircuNote> obj,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ExamHorsCircuNoteDao_Impl.super.upsert(obj, __cont), continuation);
  }

  // Returns immediately without querying. The query runs on a background executor once the
  // LiveData has an active observer, and runs again after each change to EXAM_HORS_CIRCU_NOTE.
  @Override
  public LiveData<List<ExamHorsCircuNote>> getListExamHorsCircuNote() {
    final String _sql = "SELECT * FROM EXAM_HORS_CIRCU_NOTE";
    // The query takes no arguments, so nothing is bound and one statement object serves every
    // re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means each run is a plain read, not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"EXAM_HORS_CIRCU_NOTE"}, false, new Callable<List<ExamHorsCircuNote>>() {
      @Override
      public List<ExamHorsCircuNote> call() throws Exception {
        // Each run opens a fresh cursor and closes it, but keeps the statement for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ExamHorsCircuNote> _result = new ArrayList<ExamHorsCircuNote>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_ExamHorsCircuNote(_cursor));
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

  // Columns are found by name, and a NULL NOTE is read as null.
  private ExamHorsCircuNote __entityCursorConverter_ExamHorsCircuNote(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "NOTE");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpNote = cursor.getString(_cursorIndexOfNote);
    return new ExamHorsCircuNote(_tmpId,_tmpNote);
  }
}
