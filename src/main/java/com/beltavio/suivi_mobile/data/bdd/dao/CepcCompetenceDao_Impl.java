/*
 * Maps CepcCompetence objects to rows of CEPC_COMPETENCE and back, and answers reads that join
 * competences to their CEPC_OBJECTIF rows and to PERMIS_CEPC_OBJECTIF links. The constructor
 * builds three statement adapters once, and every later write shares them. Each suspending write
 * runs its adapter inside its own transaction on the database's transaction dispatcher, while the
 * upserts delegate to the parent's logic inside a suspending transaction. Reads either return a
 * LiveData that re-runs its query when CEPC_COMPETENCE changes, or block the calling thread.
 * Entity rows become objects through the two name-based cursor readers at the end.
 */
package com.beltavio.suivi_mobile.data.bdd.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltavio.suivi_mobile.data.bdd.entity.CepcCompetence;
import com.beltavio.suivi_mobile.data.bdd.entity.CepcObjectif;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcCompetenceObjectif;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of CepcCompetenceDao over CEPC_COMPETENCE.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CepcCompetenceDao_Impl extends CepcCompetenceDao {
  // Database that every adapter, query and transaction below runs against; it is fixed at
  // construction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CepcCompetence> __insertionAdapterOfCepcCompetence;

  private final EntityDeletionOrUpdateAdapter<CepcCompetence> __deletionAdapterOfCepcCompetence;

  private final EntityDeletionOrUpdateAdapter<CepcCompetence> __updateAdapterOfCepcCompetence;

  public CepcCompetenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the key at index 1 and the title at index 2; a null title is bound as SQL NULL instead
    // of being passed to bindString, so it reads back as null.
    this.__insertionAdapterOfCepcCompetence = new EntityInsertionAdapter<CepcCompetence>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `CEPC_COMPETENCE` (`ID`,`TITRE`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcCompetence entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitre());
        }
      }
    };
    // Only the key is bound, so a delete matches on ID alone and the title of the passed object
    // plays no part; deleting an ID that has no row changes nothing.
    this.__deletionAdapterOfCepcCompetence = new EntityDeletionOrUpdateAdapter<CepcCompetence>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CEPC_COMPETENCE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcCompetence entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // Index 3 receives the same key as index 1, so an update rewrites TITRE but cannot move a row
    // to a new ID. UPDATE OR ABORT throws on a constraint failure, and the surrounding transaction
    // then rolls back.
    this.__updateAdapterOfCepcCompetence = new EntityDeletionOrUpdateAdapter<CepcCompetence>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CEPC_COMPETENCE` SET `ID` = ?,`TITRE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcCompetence entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitre());
        }
        // The key of the same object fills the WHERE clause.
        statement.bindLong(3, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final CepcCompetence obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The write is committed only if insertAndReturnId returns; an exception skips
        // setTransactionSuccessful, and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfCepcCompetence.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction and returns one row ID per element in list order, -1
  // for each ignored duplicate; if any element throws, none of the list is kept, and an empty list
  // yields an empty result.
  @Override
  public Object insert(final List<? extends CepcCompetence> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCepcCompetence.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes by ID only; the count of removed rows from handle is dropped, so the caller cannot
  // tell whether a row existed.
  @Override
  public Object delete(final CepcCompetence obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCepcCompetence.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Every element's row is deleted inside one transaction, so either all matching rows go or, on
  // an exception, none does.
  @Override
  public Object delete(final List<? extends CepcCompetence> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCepcCompetence.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // A missing row is not an error: the UPDATE matches nothing and the call still completes
  // normally, so upsert is the call for a row that may not exist yet.
  @Override
  public Object update(final CepcCompetence obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCepcCompetence.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates all elements in one transaction; a constraint failure on any element rolls back the
  // ones already applied.
  @Override
  public Object update(final List<? extends CepcCompetence> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCepcCompetence.handleMultiple(obj);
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
  public Object upsert(final CepcCompetence obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CepcCompetenceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends CepcCompetence> obj,
      final Continuation<? super Unit> continuation) {
    // The whole list goes through the parent's upsert inside one transaction, so an exception on
    // any element rolls back every element.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CepcCompetenceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  // The callable re-runs each time CEPC_COMPETENCE is invalidated while the LiveData is observed;
  // changes to other tables, CEPC_OBJECTIF included, do not trigger it. The false flag keeps the
  // query outside a transaction, and rows come sorted by ID.
  @Override
  public LiveData<List<CepcCompetence>> getAllCepcCompetence() {
    final String _sql = "SELECT * FROM CEPC_COMPETENCE ORDER BY ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"CEPC_COMPETENCE"}, false, new Callable<List<CepcCompetence>>() {
      @Override
      public List<CepcCompetence> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<CepcCompetence> _result = new ArrayList<CepcCompetence>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_CepcCompetence(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by every re-run of the query, so it is released only when
      // this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of every competence ordered by ID, each with its objectifs: one query lists the
  // competences, then __objectifs runs one more query per row, so N competences cost N+1 queries.
  // The transaction keeps all of them on one consistent view of the data; it only reads, so
  // committing changes nothing.
  @Override
  public List<CepcCompetenceObjectif> getAllListCepcCompetence() {
    final String _sql = "SELECT * FROM CEPC_COMPETENCE ORDER BY ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refuses to run inside a suspending transaction, because this method blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<CepcCompetenceObjectif> _result = new ArrayList<CepcCompetenceObjectif>(_cursor.getCount());
        // The outer cursor stays open on its current row while the nested objectif query for that
        // row runs.
        while (_cursor.moveToNext()) {
          _result.add(__readCepcCompetenceObjectif(_cursor));
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The pooled statement is returned before the transaction ends, and only once, even when
        // reading a row throws.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the ID of each CEPC_OBJECTIF row linked to permisId through PERMIS_CEPC_OBJECTIF.
  // Because the link table sits in an IN subquery, an objectif linked twice to the same permis
  // still appears once; with no link the list is empty. No ORDER BY is given, so the order is
  // whatever SQLite yields.
  @Override
  public List<Integer> getCepcObjectifIdByPermisId(final int permisId) {
    final String _sql = "SELECT ID FROM CEPC_OBJECTIF WHERE CEPC_OBJECTIF.ID IN (SELECT CEPC_OBJECTIF_ID FROM PERMIS_CEPC_OBJECTIF WHERE PERMIS_ID = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, permisId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL ID becomes a null element instead of 0.
        _result.add(_cursor.isNull(0) ? null : _cursor.getInt(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds one composite from the cursor's current row: the competence's ID and title plus every
  // objectif whose CEPC_COMPETENCE_ID equals that ID. For example, competence 3 gets the objectifs
  // whose CEPC_COMPETENCE_ID is 3, or an empty list when there are none.
  private CepcCompetenceObjectif __readCepcCompetenceObjectif(final Cursor cursor) {
    final CepcCompetence _competence = __entityCursorConverter_CepcCompetence(cursor);
    return new CepcCompetenceObjectif(_competence.getId(), _competence.getTitre(), __objectifs(_competence.getId()));
  }

  // Opens, closes and releases its own statement on each call, so it can run in a loop while an
  // outer cursor is open; without ORDER BY the objectif order is not fixed.
  private List<CepcObjectif> __objectifs(final int key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CEPC_OBJECTIF WHERE CEPC_COMPETENCE_ID = ?", 1);
    _statement.bindLong(1, key);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CepcObjectif> _result = new ArrayList<CepcObjectif>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_CepcObjectif(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the current row by column name, so it works for SELECT * whatever the column order;
  // getColumnIndexOrThrow throws IllegalArgumentException if ID or TITRE is absent, and a NULL
  // TITRE becomes null.
  private CepcCompetence __entityCursorConverter_CepcCompetence(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    return new CepcCompetence(_tmpId,_tmpTitre);
  }

  // Same name-based reading for CEPC_OBJECTIF rows, applied to each row of the query in
  // __objectifs; a missing column throws IllegalArgumentException.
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
