/*
 * Stores one CepcDetailSeance per session in CEPC_DETAIL_SEANCE and reads it back for a given
 * session, with SEANCE_ID used as the key by every delete, update and read. The constructor builds
 * insert, delete and update adapters once. Each suspending write hands its adapter to a
 * transaction on the database's transaction dispatcher, and the upserts delegate to the parent's
 * logic inside a suspending transaction. The only read blocks the caller and returns at most one
 * object. That object comes from the private cursor reader at the end, which turns the stored 0/1
 * flag back into a boolean.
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

import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailSeance;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of CepcDetailSeanceDao over CEPC_DETAIL_SEANCE. pairIdLeconIdNomapad has no
 * column and reads back as null.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CepcDetailSeanceDao_Impl extends CepcDetailSeanceDao {
  // Database shared by all adapters, writes and the read.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CepcDetailSeance> __insertionAdapterOfCepcDetailSeance;

  private final EntityDeletionOrUpdateAdapter<CepcDetailSeance> __deletionAdapterOfCepcDetailSeance;

  private final EntityDeletionOrUpdateAdapter<CepcDetailSeance> __updateAdapterOfCepcDetailSeance;

  public CepcDetailSeanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Columns are bound in the order of the INSERT's column list: SEANCE_ID, the nullable stop ID,
    // the success flag, then the two nullable texts. A null Integer or String is bound as SQL
    // NULL, so each optional field round-trips as null.
    this.__insertionAdapterOfCepcDetailSeance = new EntityInsertionAdapter<CepcDetailSeance>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `CEPC_DETAIL_SEANCE` (`SEANCE_ID`,`ID_ARRET_EXAM_NOT_TERMINATE`,`CEPC_DETAIL_IS_REUSSI`,`CEPC_DETAIL_TYPE_ARRET`,`CEPC_DETAIL_OBSERVATION_GENERALE`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcDetailSeance entity) {
        statement.bindLong(1, entity.getSeanceId());
        if (entity.getIdArretExamNotTerminate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getIdArretExamNotTerminate());
        }
        // The boolean is stored as an integer, for example isReussi true as 1 and false as 0.
        statement.bindLong(3, entity.isReussi() ? 1 : 0);
        if (entity.getTypeArret() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTypeArret());
        }
        if (entity.getObservation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getObservation());
        }
      }
    };
    // Deletes by SEANCE_ID alone; the other fields of the passed object are ignored, and a session
    // with no row is not an error.
    this.__deletionAdapterOfCepcDetailSeance = new EntityDeletionOrUpdateAdapter<CepcDetailSeance>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CEPC_DETAIL_SEANCE` WHERE `SEANCE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcDetailSeance entity) {
        statement.bindLong(1, entity.getSeanceId());
      }
    };
    // Binds the same five values as the insert, in the same order, and index 6 repeats SEANCE_ID
    // for the WHERE, so an update never changes the key. UPDATE OR ABORT throws on a constraint
    // failure, which rolls back the surrounding transaction.
    this.__updateAdapterOfCepcDetailSeance = new EntityDeletionOrUpdateAdapter<CepcDetailSeance>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CEPC_DETAIL_SEANCE` SET `SEANCE_ID` = ?,`ID_ARRET_EXAM_NOT_TERMINATE` = ?,`CEPC_DETAIL_IS_REUSSI` = ?,`CEPC_DETAIL_TYPE_ARRET` = ?,`CEPC_DETAIL_OBSERVATION_GENERALE` = ? WHERE `SEANCE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcDetailSeance entity) {
        statement.bindLong(1, entity.getSeanceId());
        if (entity.getIdArretExamNotTerminate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getIdArretExamNotTerminate());
        }
        statement.bindLong(3, entity.isReussi() ? 1 : 0);
        if (entity.getTypeArret() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTypeArret());
        }
        if (entity.getObservation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getObservation());
        }
        // The key of the same object fills the WHERE clause.
        statement.bindLong(6, entity.getSeanceId());
      }
    };
  }

  @Override
  public Object insert(final CepcDetailSeance obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Committed only when the insert returns; an exception skips setTransactionSuccessful, and
        // endTransaction undoes the write.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfCepcDetailSeance.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // One transaction covers the whole list. The result holds one row ID per element in input order,
  // with -1 for an element whose SEANCE_ID already has a row; any exception discards every row of
  // the list.
  @Override
  public Object insert(final List<? extends CepcDetailSeance> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCepcDetailSeance.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The deleted-row count from handle is dropped, so the caller cannot tell whether the session
  // had a row.
  @Override
  public Object delete(final CepcDetailSeance obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCepcDetailSeance.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All deletions commit together or, on an exception, not at all.
  @Override
  public Object delete(final List<? extends CepcDetailSeance> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCepcDetailSeance.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // If no row has this SEANCE_ID, the UPDATE matches nothing and returns normally; upsert covers a
  // row that may not exist yet.
  @Override
  public Object update(final CepcDetailSeance obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCepcDetailSeance.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All updates commit together; a failure on any element rolls back those already applied.
  @Override
  public Object update(final List<? extends CepcDetailSeance> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCepcDetailSeance.handleMultiple(obj);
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
  public Object upsert(final CepcDetailSeance obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CepcDetailSeanceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends CepcDetailSeance> obj,
      final Continuation<? super Unit> continuation) {
    // The whole list is upserted in one transaction, so an exception on any element rolls back all
    // of them.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CepcDetailSeanceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  // Returns the detail of one session, or null when none is stored. LIMIT 1 together with
  // moveToFirst means only the first matching row is ever converted. The call blocks the calling
  // thread and refuses to run inside a suspending transaction.
  @Override
  public CepcDetailSeance getDetailSeanceBySeanceId(final int seanceId) {
    final String _sql = "SELECT * FROM CEPC_DETAIL_SEANCE WHERE SEANCE_ID = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seanceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CepcDetailSeance _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_CepcDetailSeance(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and pooled statement are freed in finally, so they are released even when
      // conversion throws.
      _statement.release();
    }
  }

  // Finds each column by name and throws IllegalArgumentException if one is missing.
  // ID_ARRET_EXAM_NOT_TERMINATE is checked with isNull, so a stored NULL stays null instead of
  // becoming 0.
  private CepcDetailSeance __entityCursorConverter_CepcDetailSeance(final Cursor cursor) {
    final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(cursor, "SEANCE_ID");
    final int _cursorIndexOfIdArretExamNotTerminate = CursorUtil.getColumnIndexOrThrow(cursor, "ID_ARRET_EXAM_NOT_TERMINATE");
    final int _cursorIndexOfIsReussi = CursorUtil.getColumnIndexOrThrow(cursor, "CEPC_DETAIL_IS_REUSSI");
    final int _cursorIndexOfTypeArret = CursorUtil.getColumnIndexOrThrow(cursor, "CEPC_DETAIL_TYPE_ARRET");
    final int _cursorIndexOfObservation = CursorUtil.getColumnIndexOrThrow(cursor, "CEPC_DETAIL_OBSERVATION_GENERALE");
    final int _tmpSeanceId = cursor.getInt(_cursorIndexOfSeanceId);
    final Integer _tmpIdArretExamNotTerminate = cursor.isNull(_cursorIndexOfIdArretExamNotTerminate) ? null : cursor.getInt(_cursorIndexOfIdArretExamNotTerminate);
    // Any non-zero value reads as true: 1 gives true, 0 gives false.
    final boolean _tmpIsReussi = cursor.getInt(_cursorIndexOfIsReussi) != 0;
    final String _tmpTypeArret = cursor.getString(_cursorIndexOfTypeArret);
    final String _tmpObservation = cursor.getString(_cursorIndexOfObservation);
    return new CepcDetailSeance(_tmpSeanceId,_tmpIdArretExamNotTerminate,_tmpIsReussi,_tmpTypeArret,_tmpObservation,null);
  }
}
