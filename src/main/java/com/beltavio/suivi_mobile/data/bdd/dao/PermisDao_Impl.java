/*
 * Reads and writes Permis rows in the PERMIS table through Room; each row holds an id, a title, a
 * category id and an enabled flag. Three statement adapters built in the constructor share one
 * database handle and bind an entity's fields to their placeholders. The suspending insert, delete
 * and update methods each run one adapter inside a transaction through CoroutinesRoom.execute, and
 * upsert runs the parent's logic inside withTransaction. getAllPermis is a blocking query that
 * reads the whole table and turns each row into a Permis with a private converter that reverses
 * the binding, including the 1/0 encoding of the flag.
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

import com.beltavio.suivi_mobile.data.bdd.entity.Permis;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of PermisDao over PERMIS.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PermisDao_Impl extends PermisDao {
  // Every adapter and query in this class runs against this handle.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Permis> __insertionAdapterOfPermis;

  private final EntityDeletionOrUpdateAdapter<Permis> __deletionAdapterOfPermis;

  private final EntityDeletionOrUpdateAdapter<Permis> __updateAdapterOfPermis;

  public PermisDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // One compiled INSERT is reused for each entity; the four placeholders follow the order of the
    // column list.
    this.__insertionAdapterOfPermis = new EntityInsertionAdapter<Permis>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `PERMIS` (`ID`,`TITRE`,`CATEGORIE_PERMIS_ID`,`IS_ENABLE`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Permis entity) {
        statement.bindLong(1, entity.getId());
        // bindString is not given null: a null title is bound as SQL NULL, and getString in the
        // converter brings it back as null.
        if (entity.getTitre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitre());
        }
        statement.bindLong(3, entity.getCategorieId());
        // The flag is stored as 1 or 0; the converter reads any nonzero value as true.
        statement.bindLong(4, entity.isEnable() ? 1 : 0);
      }
    };
    // Rows are matched on ID alone, so the other fields of the entity passed in play no part.
    this.__deletionAdapterOfPermis = new EntityDeletionOrUpdateAdapter<Permis>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PERMIS` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Permis entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfPermis = new EntityDeletionOrUpdateAdapter<Permis>(__db) {
      @Override
      public String createQuery() {
        // SET writes ID back with the same value WHERE matches on, so this update keeps each row
        // on its key. OR ABORT throws on a constraint failure and undoes the statement.
        return "UPDATE OR ABORT `PERMIS` SET `ID` = ?,`TITRE` = ?,`CATEGORIE_PERMIS_ID` = ?,`IS_ENABLE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Permis entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitre());
        }
        statement.bindLong(3, entity.getCategorieId());
        statement.bindLong(4, entity.isEnable() ? 1 : 0);
        // The key of the same object fills the WHERE clause.
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final Permis obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfPermis.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends Permis> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted in one transaction, and the ids are returned in list order.
          // An exception on one element rolls back every earlier insert in the same call.
          List<Long> _result = __insertionAdapterOfPermis.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Permis obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of deleted rows from handle is dropped, so deleting an absent id succeeds
          // silently.
          __deletionAdapterOfPermis.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends Permis> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and runs the DELETE once per element, all inside the one
          // transaction.
          __deletionAdapterOfPermis.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Permis obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An entity whose ID has no row changes nothing, and no error is raised.
          __updateAdapterOfPermis.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends Permis> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPermis.handleMultiple(obj);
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
  public Object upsert(final Permis obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PermisDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends Permis> obj,
      final Continuation<? super Unit> continuation) {
    // The parent's list upsert runs inside one suspending transaction, so a failure on one element
    // undoes the rest.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PermisDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public List<Permis> getAllPermis() {
    // There is no ORDER BY, so rows arrive in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM PERMIS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room rejects this blocking read while a suspending transaction opened by withTransaction is
    // active.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front; an empty table gives an empty list, not null.
      final List<Permis> _result = new ArrayList<Permis>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Permis(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when conversion throws; the
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  private Permis __entityCursorConverter_Permis(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _cursorIndexOfCategorieId = CursorUtil.getColumnIndexOrThrow(cursor, "CATEGORIE_PERMIS_ID");
    final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(cursor, "IS_ENABLE");
    // getInt reads a NULL in the id or category column as 0.
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    final int _tmpCategorieId = cursor.getInt(_cursorIndexOfCategorieId);
    final boolean _tmpIsEnable = cursor.getInt(_cursorIndexOfIsEnable) != 0;
    return new Permis(_tmpId,_tmpTitre,_tmpCategorieId,_tmpIsEnable);
  }
}
