/*
 * Maps ConfigSynoptiqueObjectif objects to and from rows of CONFIG_SYNOPTIQUE_OBJECTIF, where a
 * row is identified by the pair NUM_AUTOECOLE and NUM. The constructor builds three SQL adapters
 * once, for insert, delete and update. Each suspending write method hands its adapter call to
 * CoroutinesRoom.execute, whose Callable opens a transaction, binds the object or list and commits
 * only if no exception escapes. Upserts instead run the parent class's logic inside
 * withTransaction. A private converter turns a cursor row back into an object by reading its
 * columns by name.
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

import com.beltavio.suivi_mobile.data.bdd.entity.ConfigSynoptiqueObjectif;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ConfigSynoptiqueObjectifDao over CONFIG_SYNOPTIQUE_OBJECTIF.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigSynoptiqueObjectifDao_Impl extends ConfigSynoptiqueObjectifDao {
  // Shared by the three adapters and by every transaction opened below; the begin and end calls
  // only cover the adapters' statements because all of them target this one database.
  private final RoomDatabase __db;

  // Binds NUM_AUTOECOLE, NUM and ORDRE in that order, matching the three placeholders of its
  // INSERT.
  private final EntityInsertionAdapter<ConfigSynoptiqueObjectif> __insertionAdapterOfConfigSynoptiqueObjectif;

  private final EntityDeletionOrUpdateAdapter<ConfigSynoptiqueObjectif> __deletionAdapterOfConfigSynoptiqueObjectif;

  private final EntityDeletionOrUpdateAdapter<ConfigSynoptiqueObjectif> __updateAdapterOfConfigSynoptiqueObjectif;

  public ConfigSynoptiqueObjectifDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigSynoptiqueObjectif = new EntityInsertionAdapter<ConfigSynoptiqueObjectif>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `CONFIG_SYNOPTIQUE_OBJECTIF` (`NUM_AUTOECOLE`,`NUM`,`ORDRE`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ConfigSynoptiqueObjectif entity) {
        // A null NUM_AUTOECOLE is bound as SQL NULL, because bindString rejects a null value.
        if (entity.getNumAutoecole() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getNumAutoecole());
        }
        // NUM and ORDRE are ints widened to long, so they have no null case.
        statement.bindLong(2, entity.getNum());
        statement.bindLong(3, entity.getOrdre());
      }
    };
    this.__deletionAdapterOfConfigSynoptiqueObjectif = new EntityDeletionOrUpdateAdapter<ConfigSynoptiqueObjectif>(__db) {
      @Override
      public String createQuery() {
        // Only the two key columns are bound, so ORDRE plays no part in choosing the row to
        // remove.
        return "DELETE FROM `CONFIG_SYNOPTIQUE_OBJECTIF` WHERE `NUM_AUTOECOLE` = ? AND `NUM` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ConfigSynoptiqueObjectif entity) {
        // With a null NUM_AUTOECOLE the test NUM_AUTOECOLE = NULL is never true in SQL, so no row
        // is deleted.
        if (entity.getNumAutoecole() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getNumAutoecole());
        }
        statement.bindLong(2, entity.getNum());
      }
    };
    this.__updateAdapterOfConfigSynoptiqueObjectif = new EntityDeletionOrUpdateAdapter<ConfigSynoptiqueObjectif>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint conflict fails the statement with an exception, and the
        // surrounding transaction then rolls back. SET and WHERE take the key from the same
        // object, so the matched row is whichever row already holds that key. An object whose NUM
        // differs from the stored row's therefore updates another row, or none.
        return "UPDATE OR ABORT `CONFIG_SYNOPTIQUE_OBJECTIF` SET `NUM_AUTOECOLE` = ?,`NUM` = ?,`ORDRE` = ? WHERE `NUM_AUTOECOLE` = ? AND `NUM` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ConfigSynoptiqueObjectif entity) {
        if (entity.getNumAutoecole() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getNumAutoecole());
        }
        statement.bindLong(2, entity.getNum());
        statement.bindLong(3, entity.getOrdre());
        // The key of the same object fills the WHERE clause.
        if (entity.getNumAutoecole() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNumAutoecole());
        }
        statement.bindLong(5, entity.getNum());
      }
    };
  }

  @Override
  public Object insert(final ConfigSynoptiqueObjectif obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The Callable opens its own transaction. If the adapter throws, endTransaction runs
        // without setTransactionSuccessful and the write is rolled back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfConfigSynoptiqueObjectif.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends ConfigSynoptiqueObjectif> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per element in list order, with -1 where a row was ignored. For
          // example, inserting keys (A,1) and (A,2) when (A,1) already exists gives [-1, rowid of
          // the new (A,2) row].
          List<Long> _result = __insertionAdapterOfConfigSynoptiqueObjectif.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ConfigSynoptiqueObjectif obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfConfigSynoptiqueObjectif.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends ConfigSynoptiqueObjectif> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the DELETE once per element inside this one transaction, so an exception on any
          // element also undoes the earlier ones. An empty list commits with no change.
          __deletionAdapterOfConfigSynoptiqueObjectif.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ConfigSynoptiqueObjectif obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfConfigSynoptiqueObjectif.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends ConfigSynoptiqueObjectif> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element updates the row holding its own key. An element matching no row changes
          // nothing and raises no error, while a conflict on any element rolls back the whole
          // list.
          __updateAdapterOfConfigSynoptiqueObjectif.handleMultiple(obj);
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
  public Object upsert(final ConfigSynoptiqueObjectif obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ConfigSynoptiqueObjectifDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends ConfigSynoptiqueObjectif> obj,
      final Continuation<? super Unit> continuation) {
    // The whole list shares one transaction, so a failure part way through leaves none of its
    // elements written.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ConfigSynoptiqueObjectifDao_Impl.super.upsert(obj, __cont), continuation);
  }

  // Columns are looked up by name, so the cursor may hold them in any order; a missing column
  // makes getColumnIndexOrThrow throw. A NULL NUM_AUTOECOLE comes back from getString as null.
  private ConfigSynoptiqueObjectif __entityCursorConverter_ConfigSynoptiqueObjectif(final Cursor cursor) {
    final int _cursorIndexOfNumAutoecole = CursorUtil.getColumnIndexOrThrow(cursor, "NUM_AUTOECOLE");
    final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(cursor, "NUM");
    final int _cursorIndexOfOrdre = CursorUtil.getColumnIndexOrThrow(cursor, "ORDRE");
    final String _tmpNumAutoecole = cursor.getString(_cursorIndexOfNumAutoecole);
    final int _tmpNum = cursor.getInt(_cursorIndexOfNum);
    final int _tmpOrdre = cursor.getInt(_cursorIndexOfOrdre);
    return new ConfigSynoptiqueObjectif(_tmpNumAutoecole,_tmpNum,_tmpOrdre);
  }
}
