/*
 * Stores CepcObjectif rows, each with ID, CEPC_COMPETENCE_ID and TITRE, and lists the objectives
 * linked to a permit. Writes go through three prebuilt statement adapters. Each suspending method
 * runs one adapter in its own transaction via CoroutinesRoom, and upsert uses the parent's logic
 * inside a suspending transaction. The one read, getAllCepcObjectif, is a blocking call on the
 * caller's thread: it joins through PERMIS_CEPC_OBJECTIF, walks the cursor and turns each row into
 * an object with the private converter, which reads columns by name.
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

import com.beltavio.suivi_mobile.data.bdd.entity.CepcObjectif;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of CepcObjectifDao over CEPC_OBJECTIF.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CepcObjectifDao_Impl extends CepcObjectifDao {
  // Shared by the adapters, the transactions and the permit query.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CepcObjectif> __insertionAdapterOfCepcObjectif;

  private final EntityDeletionOrUpdateAdapter<CepcObjectif> __deletionAdapterOfCepcObjectif;

  private final EntityDeletionOrUpdateAdapter<CepcObjectif> __updateAdapterOfCepcObjectif;

  public CepcObjectifDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCepcObjectif = new EntityInsertionAdapter<CepcObjectif>(__db) {
      @Override
      public String createQuery() {
        // Binds three values per object: the key, the competence id and the title.
        return "INSERT OR IGNORE INTO `CEPC_OBJECTIF` (`ID`,`CEPC_COMPETENCE_ID`,`TITRE`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcObjectif entity) {
        statement.bindLong(1, entity.getId());
        // The competence id is bound as a plain number with no null branch, so every inserted row
        // receives a value here.
        statement.bindLong(2, entity.getCepcCompetenceId());
        if (entity.getTitre() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitre());
        }
      }
    };
    this.__deletionAdapterOfCepcObjectif = new EntityDeletionOrUpdateAdapter<CepcObjectif>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CEPC_OBJECTIF` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcObjectif entity) {
        // Only the ID decides which row is removed.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCepcObjectif = new EntityDeletionOrUpdateAdapter<CepcObjectif>(__db) {
      @Override
      public String createQuery() {
        // Under OR ABORT, a constraint failure throws and the transaction around the call rolls
        // back. Because ID is rewritten to its own value, only the competence id and title can
        // really change.
        return "UPDATE OR ABORT `CEPC_OBJECTIF` SET `ID` = ?,`CEPC_COMPETENCE_ID` = ?,`TITRE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcObjectif entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCepcCompetenceId());
        if (entity.getTitre() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitre());
        }
        // The key of the same object fills the WHERE clause.
        statement.bindLong(4, entity.getId());
      }
    };
  }

  // The returned Long is the new rowid, or -1 if the key was already present.
  @Override
  public Object insert(final CepcObjectif obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The begin, mark successful, end sequence commits only when the insert returns without
        // throwing.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfCepcObjectif.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends CepcObjectif> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in list order, one per element, with -1 for each skipped one.
          List<Long> _result = __insertionAdapterOfCepcObjectif.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final CepcObjectif obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The deleted-row count is discarded, so a missing row goes unnoticed.
          __deletionAdapterOfCepcObjectif.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends CepcObjectif> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is deleted by its ID inside the same transaction.
          __deletionAdapterOfCepcObjectif.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CepcObjectif obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An ID with no row updates nothing and raises no error.
          __updateAdapterOfCepcObjectif.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends CepcObjectif> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A throw on any element rolls back the updates already applied to earlier ones.
          __updateAdapterOfCepcObjectif.handleMultiple(obj);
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
  public Object upsert(final CepcObjectif obj, final Continuation<? super Unit> continuation) {
    // The parent's insert and update calls run inside this suspending transaction, not in separate
    // ones.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CepcObjectifDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends CepcObjectif> obj,
      final Continuation<? super Unit> continuation) {
    // One transaction covers the whole list.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CepcObjectifDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public List<CepcObjectif> getAllCepcObjectif(final int permisId) {
    // The inner join keeps only objectives that have a link row for this permit, giving one result
    // row per matching link, sorted by objective ID in ascending order. A permit with no links
    // gives an empty list.
    final String _sql = "SELECT CEPC_OBJECTIF.* FROM CEPC_OBJECTIF INNER JOIN PERMIS_CEPC_OBJECTIF ON CEPC_OBJECTIF.ID = PERMIS_CEPC_OBJECTIF.CEPC_OBJECTIF_ID WHERE PERMIS_CEPC_OBJECTIF.PERMIS_ID = ? ORDER BY CEPC_OBJECTIF.ID";
    // Takes a pooled query object sized for one argument; the finally block releases it once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int permit id is bound as a long to the single placeholder.
    _statement.bindLong(_argIndex, permisId);
    // Throws if this blocking call comes from a coroutine that inherited a suspending
    // transaction's context while running on a thread outside that transaction.
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not copied into memory, so it stays open until the
    // finally block. Room's query path also rejects the main thread unless main-thread queries
    // were enabled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The row count sizes the list up front.
      final List<CepcObjectif> _result = new ArrayList<CepcObjectif>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_CepcObjectif(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, so a reused statement
      // never has a live cursor.
      _cursor.close();
      _statement.release();
    }
  }

  // Columns are resolved by name, so CEPC_OBJECTIF.* may list them in any order. A NULL
  // CEPC_COMPETENCE_ID reads as 0.
  private CepcObjectif __entityCursorConverter_CepcObjectif(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfCepcCompetenceId = CursorUtil.getColumnIndexOrThrow(cursor, "CEPC_COMPETENCE_ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final int _tmpCepcCompetenceId = cursor.getInt(_cursorIndexOfCepcCompetenceId);
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    return new CepcObjectif(_tmpId,_tmpCepcCompetenceId,_tmpTitre);
  }
}
