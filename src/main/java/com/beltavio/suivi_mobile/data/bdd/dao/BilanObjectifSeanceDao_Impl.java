/*
 * Stores and reads the note given to each objective in a seance, in BILAN_OBJECTIF_SEANCE, keyed
 * by the pair of objective id and seance id. The constructor builds three statement adapters that
 * bind an entity's fields to positional parameters. Each suspending write hands one of these
 * adapters to CoroutinesRoom.execute, which runs it inside an explicit transaction. The two upsert
 * methods delegate to the parent class inside withTransaction. The one blocking read maps each row
 * back through a single cursor converter, and every method goes through the one database handle
 * fixed at construction.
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

import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectifSeance;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of BilanObjectifSeanceDao over BILAN_OBJECTIF_SEANCE, where the seance id is
 * stored in BILAN_OBJECTIF_SEANCE_ID.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BilanObjectifSeanceDao_Impl extends BilanObjectifSeanceDao {
  private final RoomDatabase __db;

  // Shared by both insert overloads: it prepares its INSERT OR IGNORE statement and rebinds it for
  // each entity.
  private final EntityInsertionAdapter<BilanObjectifSeance> __insertionAdapterOfBilanObjectifSeance;

  // Matches rows on the composite key only, so the note of the object passed in plays no part in
  // which row is deleted.
  private final EntityDeletionOrUpdateAdapter<BilanObjectifSeance> __deletionAdapterOfBilanObjectifSeance;

  private final EntityDeletionOrUpdateAdapter<BilanObjectifSeance> __updateAdapterOfBilanObjectifSeance;

  public BilanObjectifSeanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBilanObjectifSeance = new EntityInsertionAdapter<BilanObjectifSeance>(__db) {
      @Override
      public String createQuery() {
        // Parameter order must match bind below: 1 objective id, 2 seance id, 3 note.
        return "INSERT OR IGNORE INTO `BILAN_OBJECTIF_SEANCE` (`OBJECTIF_ID`,`BILAN_OBJECTIF_SEANCE_ID`,`NOTE`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanObjectifSeance entity) {
        statement.bindLong(1, entity.getObjectifId());
        // getSeanceId lands in BILAN_OBJECTIF_SEANCE_ID, the column the read query filters on.
        statement.bindLong(2, entity.getSeanceId());
        statement.bindLong(3, entity.getNote());
      }
    };
    this.__deletionAdapterOfBilanObjectifSeance = new EntityDeletionOrUpdateAdapter<BilanObjectifSeance>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BILAN_OBJECTIF_SEANCE` WHERE `OBJECTIF_ID` = ? AND `BILAN_OBJECTIF_SEANCE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanObjectifSeance entity) {
        statement.bindLong(1, entity.getObjectifId());
        statement.bindLong(2, entity.getSeanceId());
      }
    };
    this.__updateAdapterOfBilanObjectifSeance = new EntityDeletionOrUpdateAdapter<BilanObjectifSeance>(__db) {
      @Override
      public String createQuery() {
        // Both key columns are rewritten with the same values used in the WHERE clause, so an
        // update only ever changes NOTE. Example: objective 5, seance 12, note 3 binds 5, 12, 3,
        // then 5, 12. Moving a note to another objective or seance needs a delete plus an insert.
        return "UPDATE OR ABORT `BILAN_OBJECTIF_SEANCE` SET `OBJECTIF_ID` = ?,`BILAN_OBJECTIF_SEANCE_ID` = ?,`NOTE` = ? WHERE `OBJECTIF_ID` = ? AND `BILAN_OBJECTIF_SEANCE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanObjectifSeance entity) {
        statement.bindLong(1, entity.getObjectifId());
        statement.bindLong(2, entity.getSeanceId());
        statement.bindLong(3, entity.getNote());
        // The key of the same object fills the WHERE clause.
        statement.bindLong(4, entity.getObjectifId());
        statement.bindLong(5, entity.getSeanceId());
      }
    };
  }

  @Override
  public Object insert(final BilanObjectifSeance obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in the
        // finally block then ends the transaction without committing the write.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfBilanObjectifSeance.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends BilanObjectifSeance> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per element in list order. The whole list is written in one
          // transaction, so an exception on any element undoes the elements written before it.
          List<Long> _result = __insertionAdapterOfBilanObjectifSeance.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final BilanObjectifSeance obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows removed, and that count is dropped here; a key with
          // no row deletes nothing and raises nothing.
          __deletionAdapterOfBilanObjectifSeance.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends BilanObjectifSeance> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The deletes for all elements commit together or not at all.
          __deletionAdapterOfBilanObjectifSeance.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final BilanObjectifSeance obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // With UPDATE OR ABORT, a constraint violation throws and the transaction ends
          // uncommitted. A key that matches no row updates zero rows without error.
          __updateAdapterOfBilanObjectifSeance.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends BilanObjectifSeance> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Every element is updated inside the same transaction, so one abort discards the whole
          // batch.
          __updateAdapterOfBilanObjectifSeance.handleMultiple(obj);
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
  public Object upsert(final BilanObjectifSeance obj, final Continuation<? super Unit> continuation) {
    // withTransaction passes its own continuation to the parent's upsert. Suspending DAO calls
    // made inside that block join this transaction, so if the block throws, the writes it made are
    // rolled back.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BilanObjectifSeanceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends BilanObjectifSeance> obj,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BilanObjectifSeanceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public List<BilanObjectifSeance> getListBilanObjectifSeance(final int seanceId) {
    // Filters on the seance only, so the list holds one row per objective noted in that seance. An
    // unknown seance yields an empty list, never null.
    final String _sql = "SELECT * FROM BILAN_OBJECTIF_SEANCE WHERE BILAN_OBJECTIF_SEANCE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seanceId);
    // This is a blocking read, and the check fails at once if the caller is inside a suspending
    // transaction, such as one opened by upsert.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read in place rather than copied first, so it must stay open until
    // the loop ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BilanObjectifSeance> _result = new ArrayList<BilanObjectifSeance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_BilanObjectifSeance(_cursor));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally stops both from leaking
      // when a conversion throws. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  private BilanObjectifSeance __entityCursorConverter_BilanObjectifSeance(final Cursor cursor) {
    // The column indices are resolved by name for each row, and a missing column throws rather
    // than reading the wrong one.
    final int _cursorIndexOfObjectifId = CursorUtil.getColumnIndexOrThrow(cursor, "OBJECTIF_ID");
    final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(cursor, "BILAN_OBJECTIF_SEANCE_ID");
    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(cursor, "NOTE");
    final int _tmpObjectifId = cursor.getInt(_cursorIndexOfObjectifId);
    final int _tmpSeanceId = cursor.getInt(_cursorIndexOfSeanceId);
    final int _tmpNote = cursor.getInt(_cursorIndexOfNote);
    return new BilanObjectifSeance(_tmpObjectifId,_tmpSeanceId,_tmpNote);
  }
}
