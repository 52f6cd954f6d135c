/*
 * Persists the exam result of a seance in EXAM_HORS_CIRCU_DETAIL_SEANCE, with SEANCE_ID used as
 * the key for delete and update, and reads it back either alone or with its tries. Writes follow
 * the usual pattern: three statements built in the constructor, each run by CoroutinesRoom.execute
 * in its own transaction, and upserts run by the parent inside withTransaction. The detailed read
 * opens a transaction, converts the detail row, queries that seance's tries, and then fetches the
 * matching note for each try that has a note id. The private readers assemble the result, and the
 * query helpers open no transaction of their own, relying on the caller's.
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

import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuDetailSeance;
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuEssai;
import com.beltavio.suivi_mobile.data.bdd.entity.ExamHorsCircuNote;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuDetailSeanceEssai;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ExamHorsCircuEssaiNote;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ExamHorsCircuDetailSeanceDao over EXAM_HORS_CIRCU_DETAIL_SEANCE. The
 * detail with its tries reads the EXAM_HORS_CIRCU_ESSAI rows of the seance in NUM order, each with
 * its EXAM_HORS_CIRCU_NOTE.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ExamHorsCircuDetailSeanceDao_Impl extends ExamHorsCircuDetailSeanceDao {
  // Shared by the adapters, the write transactions and every read, including the nested queries of
  // the detailed read.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExamHorsCircuDetailSeance> __insertionAdapterOfExamHorsCircuDetailSeance;

  private final EntityDeletionOrUpdateAdapter<ExamHorsCircuDetailSeance> __deletionAdapterOfExamHorsCircuDetailSeance;

  private final EntityDeletionOrUpdateAdapter<ExamHorsCircuDetailSeance> __updateAdapterOfExamHorsCircuDetailSeance;

  public ExamHorsCircuDetailSeanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExamHorsCircuDetailSeance = new EntityInsertionAdapter<ExamHorsCircuDetailSeance>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `EXAM_HORS_CIRCU_DETAIL_SEANCE` (`SEANCE_ID`,`EXAM_DETAIL_IS_REUSSI`,`EXAM_DETAIL_IS_REFUSE`,`EXAM_DETAIL_IS_CHUTE`,`NOTE_FINALE`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExamHorsCircuDetailSeance entity) {
        // The three flags are stored as 1 or 0, since SQLite has no boolean type.
        statement.bindLong(1, entity.getSeanceId());
        statement.bindLong(2, entity.isReussi() ? 1 : 0);
        statement.bindLong(3, entity.isRefuse() ? 1 : 0);
        statement.bindLong(4, entity.isChute() ? 1 : 0);
        // A null NOTE_FINALE is stored as SQL NULL, because bindString rejects null.
        if (entity.getNoteFinale() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNoteFinale());
        }
      }
    };
    this.__deletionAdapterOfExamHorsCircuDetailSeance = new EntityDeletionOrUpdateAdapter<ExamHorsCircuDetailSeance>(__db) {
      @Override
      public String createQuery() {
        // Keyed by SEANCE_ID alone, so the flags and the note play no part in choosing the row.
        return "DELETE FROM `EXAM_HORS_CIRCU_DETAIL_SEANCE` WHERE `SEANCE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExamHorsCircuDetailSeance entity) {
        statement.bindLong(1, entity.getSeanceId());
      }
    };
    this.__updateAdapterOfExamHorsCircuDetailSeance = new EntityDeletionOrUpdateAdapter<ExamHorsCircuDetailSeance>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a conflict throws and the transaction rolls back. SEANCE_ID in both SET and
        // WHERE comes from the same object, so an update can only rewrite the row of that seance,
        // never move it to another one.
        return "UPDATE OR ABORT `EXAM_HORS_CIRCU_DETAIL_SEANCE` SET `SEANCE_ID` = ?,`EXAM_DETAIL_IS_REUSSI` = ?,`EXAM_DETAIL_IS_REFUSE` = ?,`EXAM_DETAIL_IS_CHUTE` = ?,`NOTE_FINALE` = ? WHERE `SEANCE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExamHorsCircuDetailSeance entity) {
        statement.bindLong(1, entity.getSeanceId());
        statement.bindLong(2, entity.isReussi() ? 1 : 0);
        statement.bindLong(3, entity.isRefuse() ? 1 : 0);
        statement.bindLong(4, entity.isChute() ? 1 : 0);
        if (entity.getNoteFinale() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNoteFinale());
        }
        // The key of the same object fills the WHERE clause.
        statement.bindLong(6, entity.getSeanceId());
      }
    };
  }

  @Override
  public Object insert(final ExamHorsCircuDetailSeance obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfExamHorsCircuDetailSeance.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends ExamHorsCircuDetailSeance> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in list order, with -1 for each element whose row was ignored.
          List<Long> _result = __insertionAdapterOfExamHorsCircuDetailSeance.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ExamHorsCircuDetailSeance obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfExamHorsCircuDetailSeance.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends ExamHorsCircuDetailSeance> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All deletes share one transaction, so a failure on any element undoes the earlier
          // ones. An empty list commits with no change.
          __deletionAdapterOfExamHorsCircuDetailSeance.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ExamHorsCircuDetailSeance obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfExamHorsCircuDetailSeance.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends ExamHorsCircuDetailSeance> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Elements whose SEANCE_ID matches no row change nothing; a conflict on any element
          // rolls back the whole list.
          __updateAdapterOfExamHorsCircuDetailSeance.handleMultiple(obj);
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
  public Object upsert(final ExamHorsCircuDetailSeance obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ExamHorsCircuDetailSeanceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends ExamHorsCircuDetailSeance> obj,
      final Continuation<? super Unit> continuation) {
    // The whole list is upserted in one transaction, so a failure leaves none of it written.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ExamHorsCircuDetailSeanceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public ExamHorsCircuDetailSeance getExamHorsCircuDetailSeanceById(final int seanceId) {
    final String _sql = "SELECT * FROM EXAM_HORS_CIRCU_DETAIL_SEANCE WHERE SEANCE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seanceId);
    // Throws if a suspending transaction is in progress, because this query blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ExamHorsCircuDetailSeance _result;
      // Only the first row is converted, and the method returns null when the seance has no detail
      // row.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_ExamHorsCircuDetailSeance(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns null when the seance has no detail row. Otherwise it returns the detail with its tries
  // in NUM order, each try carrying its note or null.
  @Override
  public ExamHorsCircuDetailSeanceEssai getExamHorsCircuDetailSeanceEssaiById(final int seanceId) {
    final String _sql = "SELECT * FROM EXAM_HORS_CIRCU_DETAIL_SEANCE WHERE SEANCE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seanceId);
    __db.assertNotSuspendingTransaction();
    // The transaction makes the detail row and the follow-up reads of tries and notes see the same
    // data. Those reads run while this cursor is still open.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final ExamHorsCircuDetailSeanceEssai _result;
        if (_cursor.moveToFirst()) {
          _result = __readExamHorsCircuDetailSeanceEssai(_cursor);
        } else {
          _result = null;
        }
        // Marked successful only after the whole tree has been built. An exception from any nested
        // query ends the transaction unmarked and propagates.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction last, after the cursor is closed and the statement released.
      __db.endTransaction();
    }
  }

  // Converts the current row, then issues one query for its tries; the sixth constructor argument
  // is always null here. For example, a seance with three tries, two of them with a note id, costs
  // 1 detail query, 1 tries query and 2 note queries, so 4 in all.
  private ExamHorsCircuDetailSeanceEssai __readExamHorsCircuDetailSeanceEssai(final Cursor cursor) {
    final ExamHorsCircuDetailSeance _detail = __entityCursorConverter_ExamHorsCircuDetailSeance(cursor);
    return new ExamHorsCircuDetailSeanceEssai(_detail.getSeanceId(), _detail.isReussi(), _detail.isRefuse(), _detail.isChute(), _detail.getNoteFinale(), null, __essais(_detail.getSeanceId()));
  }

  // A try whose note id is null gets a null note without running any query. A non-null id that
  // matches no note row also yields null.
  private ExamHorsCircuEssaiNote __readExamHorsCircuEssaiNote(final Cursor cursor) {
    final ExamHorsCircuEssai _essai = __entityCursorConverter_ExamHorsCircuEssai(cursor);
    return new ExamHorsCircuEssaiNote(_essai.getId(), _essai.getSeanceId(), _essai.getExamDetailNoteId(), _essai.getNum(), _essai.getExamDetailNoteId() == null ? null : __note(_essai.getExamDetailNoteId()));
  }

  private List<ExamHorsCircuEssaiNote> __essais(final int key) {
    // Returns the tries of one seance only, filtered by EXAM_DETAIL_SEANCE_ID and ordered by NUM.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EXAM_HORS_CIRCU_ESSAI WHERE EXAM_DETAIL_SEANCE_ID = ? ORDER BY NUM", 1);
    _statement.bindLong(1, key);
    // No transaction or assertNotSuspendingTransaction here. This helper is reached only from
    // getExamHorsCircuDetailSeanceEssaiById, which already holds a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ExamHorsCircuEssaiNote> _result = new ArrayList<ExamHorsCircuEssaiNote>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readExamHorsCircuEssaiNote(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private ExamHorsCircuNote __note(final int key) {
    final List<ExamHorsCircuNote> _list = __notes(key);
    // Returns the first matching note, or null when the id matches none; any further rows with the
    // same ID are ignored.
    return _list.isEmpty() ? null : _list.get(0);
  }

  private List<ExamHorsCircuNote> __notes(final int key) {
    // Looks a note up by its own ID, which the caller takes from the try's EXAM_DETAIL_NOTE_ID.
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

  private ExamHorsCircuDetailSeance __entityCursorConverter_ExamHorsCircuDetailSeance(final Cursor cursor) {
    final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(cursor, "SEANCE_ID");
    final int _cursorIndexOfIsReussi = CursorUtil.getColumnIndexOrThrow(cursor, "EXAM_DETAIL_IS_REUSSI");
    final int _cursorIndexOfIsRefuse = CursorUtil.getColumnIndexOrThrow(cursor, "EXAM_DETAIL_IS_REFUSE");
    final int _cursorIndexOfIsChute = CursorUtil.getColumnIndexOrThrow(cursor, "EXAM_DETAIL_IS_CHUTE");
    final int _cursorIndexOfNoteFinale = CursorUtil.getColumnIndexOrThrow(cursor, "NOTE_FINALE");
    final int _tmpSeanceId = cursor.getInt(_cursorIndexOfSeanceId);
    // Any non-zero value reads as true, so a stored 2 would also count as set.
    final boolean _tmpIsReussi = cursor.getInt(_cursorIndexOfIsReussi) != 0;
    final boolean _tmpIsRefuse = cursor.getInt(_cursorIndexOfIsRefuse) != 0;
    final boolean _tmpIsChute = cursor.getInt(_cursorIndexOfIsChute) != 0;
    // A NULL NOTE_FINALE comes back as null.
    final String _tmpNoteFinale = cursor.getString(_cursorIndexOfNoteFinale);
    return new ExamHorsCircuDetailSeance(_tmpSeanceId,_tmpIsReussi,_tmpIsRefuse,_tmpIsChute,_tmpNoteFinale);
  }

  private ExamHorsCircuEssai __entityCursorConverter_ExamHorsCircuEssai(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    // The EXAM_DETAIL_SEANCE_ID column fills the object's seanceId.
    final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(cursor, "EXAM_DETAIL_SEANCE_ID");
    final int _cursorIndexOfExamDetailNoteId = CursorUtil.getColumnIndexOrThrow(cursor, "EXAM_DETAIL_NOTE_ID");
    final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(cursor, "NUM");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final int _tmpSeanceId = cursor.getInt(_cursorIndexOfSeanceId);
    // isNull is checked first because getInt alone cannot tell NULL apart from a stored value. A
    // try without a note keeps a null id, and __readExamHorsCircuEssaiNote uses that to skip the
    // note query.
    final Integer _tmpExamDetailNoteId = cursor.isNull(_cursorIndexOfExamDetailNoteId) ? null : cursor.getInt(_cursorIndexOfExamDetailNoteId);
    final int _tmpNum = cursor.getInt(_cursorIndexOfNum);
    return new ExamHorsCircuEssai(_tmpId,_tmpSeanceId,_tmpExamDetailNoteId,_tmpNum);
  }

  private ExamHorsCircuNote __entityCursorConverter_ExamHorsCircuNote(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "NOTE");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    // A NULL NOTE is returned as null.
    final String _tmpNote = cursor.getString(_cursorIndexOfNote);
    return new ExamHorsCircuNote(_tmpId,_tmpNote);
  }
}
