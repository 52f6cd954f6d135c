/*
 * Stores and reads DESSIN rows, each tied to a seance through SEANCE_ID, with ID as the key used
 * by delete and update. The constructor builds insert, delete and update adapters. Each suspending
 * write runs its adapter call in a transaction through CoroutinesRoom.execute, and upserts run the
 * parent's logic inside withTransaction. Two blocking reads fetch the drawings of one seance, or
 * of one eleve through a join on SEANCE, and both build their objects with the same private cursor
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

import com.beltavio.suivi_mobile.data.bdd.entity.Dessin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of DessinDao over DESSIN. The table has neither URL nor ELEVE_ID: every row
 * is a drawing stored on the device, and the eleve is reached through its SEANCE.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DessinDao_Impl extends DessinDao {
  // Shared by the adapters, the write transactions and the two blocking reads.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Dessin> __insertionAdapterOfDessin;

  private final EntityDeletionOrUpdateAdapter<Dessin> __deletionAdapterOfDessin;

  private final EntityDeletionOrUpdateAdapter<Dessin> __updateAdapterOfDessin;

  public DessinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDessin = new EntityInsertionAdapter<Dessin>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes through nullif(?, 0) and becomes NULL, so SQLite gives the row a new id.
        return "INSERT OR IGNORE INTO `DESSIN` (`ID`,`PATH`,`SEANCE_ID`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Dessin entity) {
        // ID is bound as it stands. Combined with the nullif in the query, 0 means the row gets a
        // new id, while any other value is stored as the row's id.
        statement.bindLong(1, entity.getId());
        // A null path is stored as SQL NULL, since bindString rejects null.
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        statement.bindLong(3, entity.getSeanceId());
      }
    };
    this.__deletionAdapterOfDessin = new EntityDeletionOrUpdateAdapter<Dessin>(__db) {
      @Override
      public String createQuery() {
        // Deletes by ID alone, so the object must carry the id the row actually has.
        return "DELETE FROM `DESSIN` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Dessin entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfDessin = new EntityDeletionOrUpdateAdapter<Dessin>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a conflict throws and the transaction rolls back. SET and WHERE both use the
        // object's own ID, so an update cannot give a row a different ID.
        return "UPDATE OR ABORT `DESSIN` SET `ID` = ?,`PATH` = ?,`SEANCE_ID` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Dessin entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        statement.bindLong(3, entity.getSeanceId());
        // The key of the same object fills the WHERE clause.
        statement.bindLong(4, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final Dessin obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The new id is only returned here and nothing writes it into obj. An object inserted
          // with 0 still holds 0 afterwards, so a later update or delete of it needs this returned
          // value.
          long _result = __insertionAdapterOfDessin.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends Dessin> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in list order: a generated id for elements sent with ID 0, and -1
          // where an existing ID caused the row to be ignored.
          List<Long> _result = __insertionAdapterOfDessin.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Dessin obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfDessin.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends Dessin> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The deletes share one transaction, so a failure on any element undoes the earlier
          // ones.
          __deletionAdapterOfDessin.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Dessin obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfDessin.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends Dessin> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Elements whose ID matches no row change nothing; a conflict on any element rolls back
          // the whole list.
          __updateAdapterOfDessin.handleMultiple(obj);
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
  public Object upsert(final Dessin obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DessinDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends Dessin> obj,
      final Continuation<? super Unit> continuation) {
    // The whole list is upserted in one transaction, so a failure leaves none of it written.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DessinDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public List<Dessin> getListDessinByEleveId(final int eleveId) {
    // The inner join keeps only drawings whose SEANCE_ID matches a SEANCE row with that ELEVE_ID.
    // ORDER BY groups the result by seance, but drawings within one seance come in no set order.
    final String _sql = "SELECT DESSIN.* FROM DESSIN INNER JOIN SEANCE ON SEANCE.ID = DESSIN.SEANCE_ID WHERE SEANCE.ELEVE_ID = ? ORDER BY DESSIN.SEANCE_ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eleveId);
    // Throws if a suspending transaction is in progress, so this blocking query is never mixed
    // into one.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count so the list never has to grow. No matching row gives an empty
      // list, never null.
      final List<Dessin> _result = new ArrayList<Dessin>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Dessin(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to Room's pool, and both happen even
      // if the conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Dessin> getListDessinBySeanceId(final int idSeance) {
    // Unlike the eleve query there is no ORDER BY, so the rows come in whatever order SQLite
    // returns them.
    final String _sql = "SELECT * FROM DESSIN WHERE SEANCE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idSeance);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Dessin> _result = new ArrayList<Dessin>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Dessin(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads by column name. SELECT DESSIN.* in the join query yields the bare names ID, PATH and
  // SEANCE_ID, so this lookup serves both queries.
  private Dessin __entityCursorConverter_Dessin(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(cursor, "PATH");
    final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(cursor, "SEANCE_ID");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpPath = cursor.getString(_cursorIndexOfPath);
    final int _tmpSeanceId = cursor.getInt(_cursorIndexOfSeanceId);
    // The fourth constructor argument is always null here, because no DESSIN column fills it.
    return new Dessin(_tmpId,_tmpPath,_tmpSeanceId,null);
  }
}
