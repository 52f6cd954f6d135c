/*
 * Stores SEANCE_TYPE rows, each holding an id, a parent id, a title, a description, a duration, a
 * colour, an enabled flag and a school number, and serves one live query over them. Writes follow
 * a single pattern: a suspending call through CoroutinesRoom.execute opens a transaction, an
 * adapter built once in the constructor binds the object's fields into a prepared statement, and
 * the transaction commits only if no exception escaped. The live query joins PERMIS_SEANCE_TYPE to
 * pick the enabled types of one school that are linked to one permis. Every row read back goes
 * through the private cursor converter.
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

import com.beltavio.suivi_mobile.data.bdd.entity.SeanceType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of SeanceTypeDao over SEANCE_TYPE. The DAO query's ACTIF column is
 * IS_ENABLE here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SeanceTypeDao_Impl extends SeanceTypeDao {
  // Shared by the three adapters, the write transactions and the invalidation tracker that drives
  // the live query.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SeanceType> __insertionAdapterOfSeanceType;

  private final EntityDeletionOrUpdateAdapter<SeanceType> __deletionAdapterOfSeanceType;

  private final EntityDeletionOrUpdateAdapter<SeanceType> __updateAdapterOfSeanceType;

  public SeanceTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSeanceType = new EntityInsertionAdapter<SeanceType>(__db) {
      @Override
      public String createQuery() {
        // A SeanceType whose ID already exists is skipped, so this insert never overwrites a
        // stored type; changes go through the update adapter below.
        return "INSERT OR IGNORE INTO `SEANCE_TYPE` (`ID`,`PARENT_ID`,`TITRE`,`DESCRIPTION`,`DUREE`,`COULEUR`,`IS_ENABLE`,`NUM_AUTOECOLE`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SeanceType entity) {
        // Id, parent id and duration are primitives and are bound directly; the four text fields
        // go through a null check because bindString cannot take null, and a null getter stores
        // SQL NULL.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getParentId());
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
        statement.bindLong(5, entity.getDuree());
        if (entity.getCouleur() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCouleur());
        }
        // The flag is stored as 1 or 0, which matches the IS_ENABLE = 1 filter of
        // getSeanceTypeFromAutoecole and the non-zero test in the converter.
        statement.bindLong(7, entity.isEnable() ? 1 : 0);
        if (entity.getNumAutoecole() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNumAutoecole());
        }
      }
    };
    this.__deletionAdapterOfSeanceType = new EntityDeletionOrUpdateAdapter<SeanceType>(__db) {
      @Override
      public String createQuery() {
        // Only the ID is bound, so the other fields of the passed object play no part in choosing
        // the row.
        return "DELETE FROM `SEANCE_TYPE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SeanceType entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSeanceType = new EntityDeletionOrUpdateAdapter<SeanceType>(__db) {
      @Override
      public String createQuery() {
        // Every column including ID is rewritten, matched by the same object's ID, so the update
        // can only overwrite the row already holding that id; if no row does, nothing changes.
        return "UPDATE OR ABORT `SEANCE_TYPE` SET `ID` = ?,`PARENT_ID` = ?,`TITRE` = ?,`DESCRIPTION` = ?,`DUREE` = ?,`COULEUR` = ?,`IS_ENABLE` = ?,`NUM_AUTOECOLE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SeanceType entity) {
        // Binding order 1 to 8 mirrors the SET list and the insert binding above; a new column has
        // to be added to both in the same position.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getParentId());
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
        statement.bindLong(5, entity.getDuree());
        if (entity.getCouleur() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCouleur());
        }
        statement.bindLong(7, entity.isEnable() ? 1 : 0);
        if (entity.getNumAutoecole() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getNumAutoecole());
        }
        // The key of the same object fills the WHERE clause.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final SeanceType obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // On success this is the new row's rowid; a skipped duplicate gives -1.
          long _result = __insertionAdapterOfSeanceType.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends SeanceType> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Ids come back in the list's order, so position i of the result belongs to element i of
          // the input; an empty list inserts nothing and yields an empty result.
          List<Long> _result = __insertionAdapterOfSeanceType.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final SeanceType obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSeanceType.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends SeanceType> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per element inside the single transaction opened
          // above, so a failure part way undoes the earlier deletes.
          __deletionAdapterOfSeanceType.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SeanceType obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An update whose id matches no row affects nothing and raises no error; the
          // affected-row count from handle is dropped.
          __updateAdapterOfSeanceType.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends SeanceType> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSeanceType.handleMultiple(obj);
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
  public Object upsert(final SeanceType obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SeanceTypeDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends SeanceType> obj,
      final Continuation<? super Unit> continuation) {
    // Same as the single form, with one transaction covering the whole list.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SeanceTypeDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public LiveData<List<SeanceType>> getSeanceTypeFromAutoecole(final String numAutoecole, final int permisId) {
    // Only SEANCE_TYPE.* is selected, so the cursor carries the type's own columns and the
    // converter's lookups by name are not confused by the join table. Since a link row is keyed by
    // its permis and type pair, fixing PERMIS_ID gives each type at most one match, so no type
    // appears twice.
    final String _sql = "SELECT SEANCE_TYPE.* FROM SEANCE_TYPE INNER JOIN PERMIS_SEANCE_TYPE ON SEANCE_TYPE.ID = PERMIS_SEANCE_TYPE.SEANCE_TYPE_ID WHERE PERMIS_SEANCE_TYPE.PERMIS_ID = ? AND SEANCE_TYPE.IS_ENABLE = 1 AND SEANCE_TYPE.NUM_AUTOECOLE = ? ORDER BY SEANCE_TYPE.ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholder 1 is PERMIS_ID and placeholder 2 is NUM_AUTOECOLE, the reverse of the method's
    // parameter order.
    _statement.bindLong(_argIndex, permisId);
    _argIndex = 2;
    // A null school number binds NULL, and NUM_AUTOECOLE = NULL is never true in SQL, so the
    // LiveData then delivers an empty list.
    if (numAutoecole == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, numAutoecole);
    }
    // Both tables are watched, so adding or removing a link in PERMIS_SEANCE_TYPE, as well as
    // changing a seance type, re-runs the callable and pushes a new list; false means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SEANCE_TYPE","PERMIS_SEANCE_TYPE"}, false, new Callable<List<SeanceType>>() {
      @Override
      public List<SeanceType> call() throws Exception {
        // Runs on each refresh with the same bound arguments; the cursor is closed after every run
        // while the statement stays for the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SeanceType> _result = new ArrayList<SeanceType>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_SeanceType(_cursor));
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

  // Column indexes are looked up by name for each row rather than taken by position, so the
  // converter works with whatever column order the SELECT produces.
  private SeanceType __entityCursorConverter_SeanceType(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "PARENT_ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "DESCRIPTION");
    final int _cursorIndexOfDuree = CursorUtil.getColumnIndexOrThrow(cursor, "DUREE");
    final int _cursorIndexOfCouleur = CursorUtil.getColumnIndexOrThrow(cursor, "COULEUR");
    final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(cursor, "IS_ENABLE");
    final int _cursorIndexOfNumAutoecole = CursorUtil.getColumnIndexOrThrow(cursor, "NUM_AUTOECOLE");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final int _tmpParentId = cursor.getInt(_cursorIndexOfParentId);
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    final String _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    final int _tmpDuree = cursor.getInt(_cursorIndexOfDuree);
    final String _tmpCouleur = cursor.getString(_cursorIndexOfCouleur);
    // Any non-zero stored value reads as enabled, so the 1 or 0 written by the adapters reads back
    // as the same boolean.
    final boolean _tmpIsEnable = cursor.getInt(_cursorIndexOfIsEnable) != 0;
    final String _tmpNumAutoecole = cursor.getString(_cursorIndexOfNumAutoecole);
    return new SeanceType(_tmpId,_tmpParentId,_tmpTitre,_tmpDescription,_tmpDuree,_tmpCouleur,_tmpIsEnable,_tmpNumAutoecole);
  }
}
