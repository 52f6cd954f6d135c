/*
 * Stores and reads SYNOPTIQUE_OBJECTIF rows, each keyed by NUM and carrying a competence id, a
 * title and a description. The constructor builds three reusable statements on the shared
 * database, one each for insert, delete and update. The suspending write methods run one of them
 * on Room's coroutine executor, inside an explicit transaction that commits only when the
 * statement finishes without an exception. The two upsert methods hand the work to the parent
 * class inside a suspending transaction. getAllSynoptiqueObjectif is a blocking read that turns
 * each row into an entity through the private cursor converter.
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

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectif;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of SynoptiqueObjectifDao over SYNOPTIQUE_OBJECTIF.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SynoptiqueObjectifDao_Impl extends SynoptiqueObjectifDao {
  // Database shared by the three adapters and the read query; every transaction in this class is
  // opened and closed on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SynoptiqueObjectif> __insertionAdapterOfSynoptiqueObjectif;

  private final EntityDeletionOrUpdateAdapter<SynoptiqueObjectif> __deletionAdapterOfSynoptiqueObjectif;

  // Rewrites every column of the row found by NUM; since NUM is bound both as a new value and as
  // the key, an update never moves a row to another key.
  private final EntityDeletionOrUpdateAdapter<SynoptiqueObjectif> __updateAdapterOfSynoptiqueObjectif;

  public SynoptiqueObjectifDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSynoptiqueObjectif = new EntityInsertionAdapter<SynoptiqueObjectif>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `SYNOPTIQUE_OBJECTIF` (`NUM`,`COMPETENCE_ID`,`TITRE`,`DESCRIPTION`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SynoptiqueObjectif entity) {
        // Placeholders count from 1 in the column order of createQuery. NUM and COMPETENCE_ID
        // always get an integer, while the two text columns become SQL NULL when their getter
        // returns null.
        statement.bindLong(1, entity.getNum());
        statement.bindLong(2, entity.getCompetenceId());
        if (entity.getTitre() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitre());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
      }
    };
    this.__deletionAdapterOfSynoptiqueObjectif = new EntityDeletionOrUpdateAdapter<SynoptiqueObjectif>(__db) {
      @Override
      public String createQuery() {
        // Deletes by NUM alone; the other fields of the entity are ignored, and a NUM that matches
        // no row deletes nothing without raising an error.
        return "DELETE FROM `SYNOPTIQUE_OBJECTIF` WHERE `NUM` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SynoptiqueObjectif entity) {
        statement.bindLong(1, entity.getNum());
      }
    };
    this.__updateAdapterOfSynoptiqueObjectif = new EntityDeletionOrUpdateAdapter<SynoptiqueObjectif>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint failure stops this statement and throws, so
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        return "UPDATE OR ABORT `SYNOPTIQUE_OBJECTIF` SET `NUM` = ?,`COMPETENCE_ID` = ?,`TITRE` = ?,`DESCRIPTION` = ? WHERE `NUM` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SynoptiqueObjectif entity) {
        // Example: for an entity with NUM 7, placeholders 1 and 5 both receive 7, so the SET keeps
        // the key and only COMPETENCE_ID, TITRE and DESCRIPTION can change.
        statement.bindLong(1, entity.getNum());
        statement.bindLong(2, entity.getCompetenceId());
        if (entity.getTitre() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitre());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        // The key of the same object fills the WHERE clause.
        statement.bindLong(5, entity.getNum());
      }
    };
  }

  @Override
  public Object insert(final SynoptiqueObjectif obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // endTransaction sits in finally, so an exception from the insert skips
        // setTransactionSuccessful and nothing is committed.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfSynoptiqueObjectif.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends SynoptiqueObjectif> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list shares one transaction, so an exception on any element undoes the
          // earlier ones too. Ids follow the list order, with -1 for each ignored element:
          // inserting NUM 3 and 4 when 3 exists gives -1, then the new row's id.
          List<Long> _result = __insertionAdapterOfSynoptiqueObjectif.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final SynoptiqueObjectif obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of deleted rows returned by handle is dropped, so the caller cannot tell
          // whether a row existed.
          __deletionAdapterOfSynoptiqueObjectif.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends SynoptiqueObjectif> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All deletions share one transaction, so a failure part-way leaves every row in place.
          __deletionAdapterOfSynoptiqueObjectif.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SynoptiqueObjectif obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An entity whose NUM is not in the table updates nothing and is not inserted.
          __updateAdapterOfSynoptiqueObjectif.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends SynoptiqueObjectif> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction covers the list, so an aborting update on any element undoes the
          // earlier ones.
          __updateAdapterOfSynoptiqueObjectif.handleMultiple(obj);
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
  public Object upsert(final SynoptiqueObjectif obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SynoptiqueObjectifDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends SynoptiqueObjectif> obj,
      final Continuation<? super Unit> continuation) {
    // The whole list goes to the parent inside one transaction, so all its changes commit or roll
    // back together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SynoptiqueObjectifDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public List<SynoptiqueObjectif> getAllSynoptiqueObjectif() {
    final String _sql = "SELECT * FROM SYNOPTIQUE_OBJECTIF";
    // No placeholders, so the pooled query is acquired with 0 arguments; release in finally
    // returns it to the pool even when reading fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read: the assert throws when called from a coroutine context that inherited a
    // suspending transaction but is off that transaction's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count up front; an empty table yields an empty list, never
      // null.
      final List<SynoptiqueObjectif> _result = new ArrayList<SynoptiqueObjectif>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_SynoptiqueObjectif(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private SynoptiqueObjectif __entityCursorConverter_SynoptiqueObjectif(final Cursor cursor) {
    // Column indexes are looked up by name for each row, so SELECT * works whatever the column
    // order; getColumnIndexOrThrow throws if a column is absent from the result.
    final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(cursor, "NUM");
    final int _cursorIndexOfCompetenceId = CursorUtil.getColumnIndexOrThrow(cursor, "COMPETENCE_ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "DESCRIPTION");
    final int _tmpNum = cursor.getInt(_cursorIndexOfNum);
    final int _tmpCompetenceId = cursor.getInt(_cursorIndexOfCompetenceId);
    // Text columns come back null for SQL NULL, mirroring the null binding used on write.
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    final String _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    return new SynoptiqueObjectif(_tmpNum,_tmpCompetenceId,_tmpTitre,_tmpDescription);
  }
}
