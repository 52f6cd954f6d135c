/*
 * Persists BilanObjectif rows, each tied to a sub-competence through BILAN_SOUS_COMPETENCE_ID, and
 * lists all of them. Insert, update and delete bind entities through the adapters built in the
 * constructor, and each runs in its own transaction through CoroutinesRoom.execute. Upsert wraps
 * the inherited insert-then-update steps in withTransaction, so both share one transaction.
 * getAllObjectifs is a blocking read on the caller's thread that maps every row through the cursor
 * converter.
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

import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectif;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of BilanObjectifDao over BILAN_OBJECTIF. There is no NUMERO column, so the
 * objectives come back in id order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BilanObjectifDao_Impl extends BilanObjectifDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BilanObjectif> __insertionAdapterOfBilanObjectif;

  private final EntityDeletionOrUpdateAdapter<BilanObjectif> __deletionAdapterOfBilanObjectif;

  private final EntityDeletionOrUpdateAdapter<BilanObjectif> __updateAdapterOfBilanObjectif;

  // The three adapters share this database, and each binds one BilanObjectif per execution for
  // both the single and list overloads.
  public BilanObjectifDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBilanObjectif = new EntityInsertionAdapter<BilanObjectif>(__db) {
      @Override
      public String createQuery() {
        // The three placeholders are filled by bind below in this column order: ID, TITRE,
        // BILAN_SOUS_COMPETENCE_ID.
        return "INSERT OR IGNORE INTO `BILAN_OBJECTIF` (`ID`,`TITRE`,`BILAN_SOUS_COMPETENCE_ID`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanObjectif entity) {
        statement.bindLong(1, entity.getId());
        // bindString rejects null, so a missing title is stored as SQL NULL and read back as null.
        if (entity.getTitre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitre());
        }
        // The parent key is a primitive int bound with bindLong, so this column is never bound as
        // NULL here.
        statement.bindLong(3, entity.getBilanSousCompetenceId());
      }
    };
    this.__deletionAdapterOfBilanObjectif = new EntityDeletionOrUpdateAdapter<BilanObjectif>(__db) {
      @Override
      public String createQuery() {
        // Only ID is matched; the title and parent key on the passed object play no part in a
        // delete.
        return "DELETE FROM `BILAN_OBJECTIF` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanObjectif entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfBilanObjectif = new EntityDeletionOrUpdateAdapter<BilanObjectif>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, including the parent key, so an update can move an objective
        // to another sub-competence. ID is set back to the value the WHERE clause matches, and OR
        // ABORT throws on a constraint violation.
        return "UPDATE OR ABORT `BILAN_OBJECTIF` SET `ID` = ?,`TITRE` = ?,`BILAN_SOUS_COMPETENCE_ID` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanObjectif entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitre());
        }
        statement.bindLong(3, entity.getBilanSousCompetenceId());
        // The key of the same object fills the WHERE clause.
        statement.bindLong(4, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final BilanObjectif obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      // The true flag makes CoroutinesRoom run this on Room's transaction executor, or directly
      // when it is called from within upsert's withTransaction.
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfBilanObjectif.insertAndReturnId(obj);
          // Without this mark, endTransaction rolls back; an exception from the insert skips it.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends BilanObjectif> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One entry per element, in list order, with -1 where the ID already existed. For
          // example, IDs [3, 4] with 3 stored give [-1, new rowid].
          List<Long> _result = __insertionAdapterOfBilanObjectif.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final BilanObjectif obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An ID with no row affects 0 rows and raises no error.
          __deletionAdapterOfBilanObjectif.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends BilanObjectif> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element runs its own DELETE inside the shared transaction, so the batch is
          // removed all together or not at all.
          __deletionAdapterOfBilanObjectif.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final BilanObjectif obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An ID with no row updates nothing, so update alone cannot create an objective.
          __updateAdapterOfBilanObjectif.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends BilanObjectif> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An OR ABORT failure on any element also rolls back the elements updated before it.
          __updateAdapterOfBilanObjectif.handleMultiple(obj);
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
  public Object upsert(final BilanObjectif obj, final Continuation<? super Unit> continuation) {
    // The lambda is the suspend block that withTransaction runs. Its insert and update calls join
    // this transaction, so a failing update also undoes the insert.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BilanObjectifDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends BilanObjectif> obj,
      final Continuation<? super Unit> continuation) {
    // The list insert and the follow-up update of already-stored objectives commit together or not
    // at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BilanObjectifDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public List<BilanObjectif> getAllObjectifs() {
    // ORDER BY ID gives the same order on every call, whatever order the rows were inserted in.
    final String _sql = "SELECT * FROM BILAN_OBJECTIF ORDER BY ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when the calling context belongs to a suspending transaction this thread is not part
    // of.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front; an empty table gives an empty list, not null.
      final List<BilanObjectif> _result = new ArrayList<BilanObjectif>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_BilanObjectif(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool on success and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Column indexes are looked up by name for each row, and getColumnIndexOrThrow throws
  // IllegalArgumentException if SELECT * lacks one of them. getString gives null for a NULL TITRE.
  private BilanObjectif __entityCursorConverter_BilanObjectif(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _cursorIndexOfBilanSousCompetenceId = CursorUtil.getColumnIndexOrThrow(cursor, "BILAN_SOUS_COMPETENCE_ID");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    final int _tmpBilanSousCompetenceId = cursor.getInt(_cursorIndexOfBilanSousCompetenceId);
    return new BilanObjectif(_tmpId,_tmpTitre,_tmpBilanSousCompetenceId);
  }
}
