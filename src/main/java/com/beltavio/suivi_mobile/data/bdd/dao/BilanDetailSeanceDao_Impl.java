/*
 * Stores the hours entry of a seance in BILAN_DETAIL_SEANCE, keyed by SEANCE_ID, and reads it back
 * either alone or together with its objective notes. Insert, update and delete bind entities
 * through the three adapters built in the constructor, and each runs in its own transaction
 * through CoroutinesRoom.execute. Upsert instead groups the inherited insert and update in one
 * withTransaction block. Both readers are blocking, run on the caller's thread and use only the
 * first matching row. The objective reader also opens a transaction, so the detail row and its
 * notes are read from the same state.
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

import com.beltavio.suivi_mobile.data.bdd.entity.BilanDetailSeance;
import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectifSeance;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanDetailSeanceObjectif;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of BilanDetailSeanceDao over BILAN_DETAIL_SEANCE. The objective notes of a
 * seance are the BILAN_OBJECTIF_SEANCE rows whose BILAN_OBJECTIF_SEANCE_ID is the seance id.
 * Both readers return null when the seance has no row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BilanDetailSeanceDao_Impl extends BilanDetailSeanceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BilanDetailSeance> __insertionAdapterOfBilanDetailSeance;

  private final EntityDeletionOrUpdateAdapter<BilanDetailSeance> __deletionAdapterOfBilanDetailSeance;

  private final EntityDeletionOrUpdateAdapter<BilanDetailSeance> __updateAdapterOfBilanDetailSeance;

  // All writes and reads go through this database; the adapters below hold their own SQL and
  // binding rules.
  public BilanDetailSeanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBilanDetailSeance = new EntityInsertionAdapter<BilanDetailSeance>(__db) {
      @Override
      public String createQuery() {
        // NB_HEURE is bound with bindString, so the hours are stored as text, e.g. "2", and read
        // back with getString.
        return "INSERT OR IGNORE INTO `BILAN_DETAIL_SEANCE` (`SEANCE_ID`,`NB_HEURE`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanDetailSeance entity) {
        statement.bindLong(1, entity.getSeanceId());
        // A null hours value is stored as SQL NULL, because bindString rejects null.
        if (entity.getNbHeure() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNbHeure());
        }
      }
    };
    this.__deletionAdapterOfBilanDetailSeance = new EntityDeletionOrUpdateAdapter<BilanDetailSeance>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only on SEANCE_ID, so the hours on the passed object play no part in a
        // delete.
        return "DELETE FROM `BILAN_DETAIL_SEANCE` WHERE `SEANCE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanDetailSeance entity) {
        statement.bindLong(1, entity.getSeanceId());
      }
    };
    this.__updateAdapterOfBilanDetailSeance = new EntityDeletionOrUpdateAdapter<BilanDetailSeance>(__db) {
      @Override
      public String createQuery() {
        // SET SEANCE_ID = ? writes back the same key the WHERE clause matches. OR ABORT makes a
        // constraint violation throw and roll back the enclosing transaction.
        return "UPDATE OR ABORT `BILAN_DETAIL_SEANCE` SET `SEANCE_ID` = ?,`NB_HEURE` = ? WHERE `SEANCE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanDetailSeance entity) {
        statement.bindLong(1, entity.getSeanceId());
        if (entity.getNbHeure() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNbHeure());
        }
        // The key of the same object fills the WHERE clause.
        statement.bindLong(3, entity.getSeanceId());
      }
    };
  }

  @Override
  public Object insert(final BilanDetailSeance obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      // The true flag makes CoroutinesRoom run this on Room's transaction executor, or directly
      // when it is called from within upsert's withTransaction.
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfBilanDetailSeance.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          // The result is returned only after the transaction is marked successful; the finally
          // then commits it.
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends BilanDetailSeance> obj,
      final Continuation<? super List<Long>> continuation) {
    // The whole list is inserted in one transaction, so an exception on any element drops every
    // row of the batch.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One entry per element, with -1 for seances that already had a row. For example,
          // seances [5, 6] with 6 stored give [new rowid, -1].
          List<Long> _result = __insertionAdapterOfBilanDetailSeance.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final BilanDetailSeance obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A seance with no row affects 0 rows and raises no error.
          __deletionAdapterOfBilanDetailSeance.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends BilanDetailSeance> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element runs its own DELETE inside the shared transaction; an empty list executes
          // nothing.
          __deletionAdapterOfBilanDetailSeance.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final BilanDetailSeance obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A seance with no row changes nothing, so the first save needs insert or upsert.
          __updateAdapterOfBilanDetailSeance.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends BilanDetailSeance> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An OR ABORT failure on one element also rolls back the elements updated before it.
          __updateAdapterOfBilanDetailSeance.handleMultiple(obj);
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
  public Object upsert(final BilanDetailSeance obj, final Continuation<? super Unit> continuation) {
    // The lambda is the suspend block that withTransaction runs. Its insert and update calls join
    // this transaction, so a failing update also undoes the insert.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BilanDetailSeanceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends BilanDetailSeance> obj,
      final Continuation<? super Unit> continuation) {
    // The list insert and the follow-up update of already-stored seances commit together or not at
    // all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BilanDetailSeanceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public BilanDetailSeance getBilanDetailSeance(final int seanceId) {
    final String _sql = "SELECT * FROM BILAN_DETAIL_SEANCE WHERE SEANCE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seanceId);
    // Throws when the calling context belongs to a suspending transaction this thread is not part
    // of, so the read cannot run outside that transaction unnoticed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BilanDetailSeance _result;
      // moveToFirst is false on an empty cursor; any rows after the first are ignored.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_BilanDetailSeance(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BilanDetailSeanceObjectif getBilanDetailSeanceObjectif(final int seanceId) {
    final String _sql = "SELECT * FROM BILAN_DETAIL_SEANCE WHERE SEANCE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seanceId);
    __db.assertNotSuspendingTransaction();
    // The assertion runs before beginTransaction, so a misuse throws before any lock is taken. The
    // transaction then covers both the detail row and its nested note query.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final BilanDetailSeanceObjectif _result;
        if (_cursor.moveToFirst()) {
          // The nested note query runs while this cursor is still open on the detail row.
          _result = __readBilanDetailSeanceObjectif(_cursor);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The cursor and the pooled statement are released before the outer finally ends the
        // transaction.
        _statement.release();
      }
    } finally {
      // Runs even when the read throws, so the transaction never stays open after an error.
      __db.endTransaction();
    }
  }

  // Builds the result from the current row. The third constructor argument is passed as null, so
  // only the seance id, the hours and the note list come from the database.
  private BilanDetailSeanceObjectif __readBilanDetailSeanceObjectif(final Cursor cursor) {
    final BilanDetailSeance _detail = __entityCursorConverter_BilanDetailSeance(cursor);
    return new BilanDetailSeanceObjectif(_detail.getSeanceId(), _detail.getNbHeure(), null, __objectifSeances(_detail.getSeanceId()));
  }

  // BILAN_OBJECTIF_SEANCE_ID holds the seance id, so this returns every note recorded for that
  // seance, or an empty list when there is none. There is no ORDER BY, so notes come in SQLite's
  // scan order.
  private List<BilanObjectifSeance> __objectifSeances(final int key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BILAN_OBJECTIF_SEANCE WHERE BILAN_OBJECTIF_SEANCE_ID = ?", 1);
    _statement.bindLong(1, key);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BilanObjectifSeance> _result = new ArrayList<BilanObjectifSeance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_BilanObjectifSeance(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // getColumnIndexOrThrow throws IllegalArgumentException if SELECT * stops returning SEANCE_ID or
  // NB_HEURE.
  private BilanDetailSeance __entityCursorConverter_BilanDetailSeance(final Cursor cursor) {
    final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(cursor, "SEANCE_ID");
    final int _cursorIndexOfNbHeure = CursorUtil.getColumnIndexOrThrow(cursor, "NB_HEURE");
    final int _tmpSeanceId = cursor.getInt(_cursorIndexOfSeanceId);
    final String _tmpNbHeure = cursor.getString(_cursorIndexOfNbHeure);
    return new BilanDetailSeance(_tmpSeanceId,_tmpNbHeure);
  }

  private BilanObjectifSeance __entityCursorConverter_BilanObjectifSeance(final Cursor cursor) {
    final int _cursorIndexOfObjectifId = CursorUtil.getColumnIndexOrThrow(cursor, "OBJECTIF_ID");
    // The BILAN_OBJECTIF_SEANCE_ID column fills the seance-id argument of the entity.
    final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(cursor, "BILAN_OBJECTIF_SEANCE_ID");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "NOTE");
    final int _tmpObjectifId = cursor.getInt(_cursorIndexOfObjectifId);
    final int _tmpSeanceId = cursor.getInt(_cursorIndexOfSeanceId);
    // NOTE is read with getInt into a primitive, so the entity always receives an int value.
    final int _tmpNote = cursor.getInt(_cursorIndexOfNote);
    return new BilanObjectifSeance(_tmpObjectifId,_tmpSeanceId,_tmpNote);
  }
}
