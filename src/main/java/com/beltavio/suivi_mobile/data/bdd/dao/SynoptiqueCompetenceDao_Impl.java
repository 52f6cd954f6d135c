/*
 * Persists SYNOPTIQUE_COMPETENCE rows (id, description, permis id) and reads the competences of
 * one permis, either alone or together with their objectives. Writes are suspending calls that
 * open a transaction around an adapter built once in the constructor. The nested list readers
 * first query the competences sorted by description and then, for each competence row, query
 * SYNOPTIQUE_OBJECTIF by competence id, all inside one transaction so both levels come from the
 * same database state. A separate blocking query joins objective levels, objectives, school
 * configuration and competences for one student and reads its columns by position into SynObjComp.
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

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueCompetence;
import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectif;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ObjectifNiveauDate;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynObjComp;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynoptiqueCompetenceObjectif;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.SynoptiqueCompetenceObjectifNiveauDate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of SynoptiqueCompetenceDao over SYNOPTIQUE_COMPETENCE. The DAO's nom is the
 * DESCRIPTION column. The objective-with-level rows are built from SYNOPTIQUE_OBJECTIF_NIVEAU,
 * SYNOPTIQUE_OBJECTIF, CONFIG_SYNOPTIQUE_OBJECTIF and SYNOPTIQUE_COMPETENCE, as in
 * SynoptiqueObjectifNiveauDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SynoptiqueCompetenceDao_Impl extends SynoptiqueCompetenceDao {
  // Target of every query, transaction and invalidation observer in this class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SynoptiqueCompetence> __insertionAdapterOfSynoptiqueCompetence;

  private final EntityDeletionOrUpdateAdapter<SynoptiqueCompetence> __deletionAdapterOfSynoptiqueCompetence;

  private final EntityDeletionOrUpdateAdapter<SynoptiqueCompetence> __updateAdapterOfSynoptiqueCompetence;

  public SynoptiqueCompetenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSynoptiqueCompetence = new EntityInsertionAdapter<SynoptiqueCompetence>(__db) {
      @Override
      public String createQuery() {
        // Ignored when the ID exists, so re-inserting a competence with a new description keeps
        // the old description; the update adapter is the one that changes it.
        return "INSERT OR IGNORE INTO `SYNOPTIQUE_COMPETENCE` (`ID`,`DESCRIPTION`,`PERMIS_ID`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SynoptiqueCompetence entity) {
        // DESCRIPTION may be null and is then bound as SQL NULL; ID and PERMIS_ID are primitives
        // and are bound as integers.
        statement.bindLong(1, entity.getId());
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
        statement.bindLong(3, entity.getPermisId());
      }
    };
    this.__deletionAdapterOfSynoptiqueCompetence = new EntityDeletionOrUpdateAdapter<SynoptiqueCompetence>(__db) {
      @Override
      public String createQuery() {
        // Matched by ID only; rows in SYNOPTIQUE_OBJECTIF that point at this competence are not
        // touched by this statement.
        return "DELETE FROM `SYNOPTIQUE_COMPETENCE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SynoptiqueCompetence entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSynoptiqueCompetence = new EntityDeletionOrUpdateAdapter<SynoptiqueCompetence>(__db) {
      @Override
      public String createQuery() {
        // Matched by the object's ID and rewriting all three columns, so an update can move a
        // competence to another permis by changing PERMIS_ID.
        return "UPDATE OR ABORT `SYNOPTIQUE_COMPETENCE` SET `ID` = ?,`DESCRIPTION` = ?,`PERMIS_ID` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SynoptiqueCompetence entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDescription() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDescription());
        }
        statement.bindLong(3, entity.getPermisId());
        // The key of the same object fills the WHERE clause.
        statement.bindLong(4, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final SynoptiqueCompetence obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // CoroutinesRoom.execute is called with inTransaction true, so this callable runs on
        // Room's transaction executor and the caller resumes with the returned id.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfSynoptiqueCompetence.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends SynoptiqueCompetence> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One id per element in input order, -1 where the ID was already stored; an exception
          // rolls back every insert of the list.
          List<Long> _result = __insertionAdapterOfSynoptiqueCompetence.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final SynoptiqueCompetence obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of removed rows from handle is discarded, so deleting an unknown id
          // completes without error.
          __deletionAdapterOfSynoptiqueCompetence.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends SynoptiqueCompetence> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All deletes of the list share the transaction opened above and commit together.
          __deletionAdapterOfSynoptiqueCompetence.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final SynoptiqueCompetence obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // UPDATE OR ABORT: a constraint failure throws, the commit is skipped and the row keeps
          // its previous values.
          __updateAdapterOfSynoptiqueCompetence.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends SynoptiqueCompetence> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is updated by its own ID in list order within the one transaction.
          __updateAdapterOfSynoptiqueCompetence.handleMultiple(obj);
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
  public Object upsert(final SynoptiqueCompetence obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SynoptiqueCompetenceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends SynoptiqueCompetence> obj,
      final Continuation<? super Unit> continuation) {
    // The whole list goes through a single suspending transaction, so an error in any element
    // undoes the others.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SynoptiqueCompetenceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public LiveData<List<SynoptiqueCompetence>> getListSynoptiqueCompetence(final int permisId) {
    // Sorted by DESCRIPTION ascending under SQLite's default binary collation, so upper-case
    // initials sort before lower-case ones.
    final String _sql = "SELECT * FROM SYNOPTIQUE_COMPETENCE WHERE PERMIS_ID = ? ORDER BY DESCRIPTION ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, permisId);
    // Only SYNOPTIQUE_COMPETENCE is watched, so the LiveData re-queries after any write to that
    // table, including writes for other permis.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SYNOPTIQUE_COMPETENCE"}, false, new Callable<List<SynoptiqueCompetence>>() {
      @Override
      public List<SynoptiqueCompetence> call() throws Exception {
        // Each re-run reuses the statement bound once with permisId; the cursor is closed after
        // every run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SynoptiqueCompetence> _result = new ArrayList<SynoptiqueCompetence>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_SynoptiqueCompetence(_cursor));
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

  @Override
  public List<SynoptiqueCompetence> getListSynoptiqueCompetence2(final int permisId) {
    final String _sql = "SELECT * FROM SYNOPTIQUE_COMPETENCE WHERE PERMIS_ID = ? ORDER BY DESCRIPTION ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, permisId);
    // Room's guard against running this blocking query from inside a coroutine suspending
    // transaction; it throws in that case.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SynoptiqueCompetence> _result = new ArrayList<SynoptiqueCompetence>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_SynoptiqueCompetence(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData form, the statement serves a single run, so it is released right after
      // the cursor closes.
      _statement.release();
    }
  }

  @Override
  public List<SynoptiqueCompetenceObjectif> getListSynoptiqueCompetenceObjectifByPermis(final int permisId) {
    final String _sql = "SELECT * FROM SYNOPTIQUE_COMPETENCE WHERE PERMIS_ID = ? ORDER BY DESCRIPTION ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, permisId);
    __db.assertNotSuspendingTransaction();
    // The transaction spans the competence query and every per-competence objective query, so a
    // write between them cannot mix old competences with new objectives. Example: a permis with 3
    // competences issues 1 + 3 queries, all inside this transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<SynoptiqueCompetenceObjectif> _result = new ArrayList<SynoptiqueCompetenceObjectif>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // Each cursor row triggers the nested objective query while this outer cursor is still
          // open.
          _result.add(__readSynoptiqueCompetenceObjectif(_cursor));
        }
        // Reached only after every row is mapped; an exception from a nested query skips it, and
        // the transaction then ends without a commit, which for these reads changes nothing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SynoptiqueCompetenceObjectifNiveauDate> getListSynoptiqueCompetenceObjectifNiveauDateByPermis(final int permisId) {
    final String _sql = "SELECT * FROM SYNOPTIQUE_COMPETENCE WHERE PERMIS_ID = ? ORDER BY DESCRIPTION ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, permisId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<SynoptiqueCompetenceObjectifNiveauDate> _result = new ArrayList<SynoptiqueCompetenceObjectifNiveauDate>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // Same two-level read as getListSynoptiqueCompetenceObjectifByPermis, but the objectives
          // are mapped to ObjectifNiveauDate rows.
          _result.add(__readSynoptiqueCompetenceObjectifNiveauDate(_cursor));
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SynObjComp> getListObjectifCompetenceByEleveIdNumAEPermisId(final int eleveId, final String numAutoecole, final int permisId) {
    // Inner joins drop a level row whose objective has no configuration for the given school or
    // whose competence belongs to another permis; results follow the configured ORDRE.
    final String _sql = "SELECT SYNOPTIQUE_OBJECTIF_NIVEAU.OBJECTIF_ID, SYNOPTIQUE_OBJECTIF.COMPETENCE_ID, CONFIG_SYNOPTIQUE_OBJECTIF.ORDRE, SYNOPTIQUE_OBJECTIF_NIVEAU.NIVEAU, SYNOPTIQUE_OBJECTIF.TITRE, SYNOPTIQUE_OBJECTIF.DESCRIPTION, SYNOPTIQUE_OBJECTIF_NIVEAU.DATE, SYNOPTIQUE_OBJECTIF_NIVEAU.DATE_TEMP, SYNOPTIQUE_OBJECTIF_NIVEAU.NIVEAU_TEMP FROM SYNOPTIQUE_OBJECTIF_NIVEAU INNER JOIN SYNOPTIQUE_OBJECTIF ON (SYNOPTIQUE_OBJECTIF_NIVEAU.OBJECTIF_ID = SYNOPTIQUE_OBJECTIF.NUM) INNER JOIN CONFIG_SYNOPTIQUE_OBJECTIF ON (SYNOPTIQUE_OBJECTIF_NIVEAU.OBJECTIF_ID = CONFIG_SYNOPTIQUE_OBJECTIF.NUM AND CONFIG_SYNOPTIQUE_OBJECTIF.NUM_AUTOECOLE = ?) INNER JOIN SYNOPTIQUE_COMPETENCE ON (SYNOPTIQUE_COMPETENCE.ID = SYNOPTIQUE_OBJECTIF.COMPETENCE_ID AND SYNOPTIQUE_COMPETENCE.PERMIS_ID = ?) WHERE SYNOPTIQUE_OBJECTIF_NIVEAU.ELEVE_ID = ? ORDER BY CONFIG_SYNOPTIQUE_OBJECTIF.ORDRE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null school number binds NULL, which matches no NUM_AUTOECOLE, so the join yields no rows
    // and the list is empty.
    if (numAutoecole == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, numAutoecole);
    }
    _argIndex = 2;
    // Bound in placeholder order, not parameter order: numAutoecole, permisId and eleveId fill
    // placeholders 1, 2 and 3.
    _statement.bindLong(_argIndex, permisId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, eleveId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SynObjComp> _result = new ArrayList<SynObjComp>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Columns are read by position 0 to 8 in SELECT order (objective id, competence id, order,
        // level, title, description, date, temporary date, temporary level), so changing the
        // SELECT list means changing these indexes. Only NIVEAU_TEMP is tested for NULL and passed
        // on as a null Integer.
        _result.add(new SynObjComp(_cursor.getInt(0), _cursor.getInt(1), _cursor.getInt(2), _cursor.getInt(3), _cursor.getString(4), _cursor.getString(5), _cursor.getString(6), _cursor.getString(7), _cursor.isNull(8) ? null : _cursor.getInt(8)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Converts the current competence row, then runs the objective query for its id; the third
  // constructor argument is fixed at 0.
  private SynoptiqueCompetenceObjectif __readSynoptiqueCompetenceObjectif(final Cursor cursor) {
    final SynoptiqueCompetence _competence = __entityCursorConverter_SynoptiqueCompetence(cursor);
    return new SynoptiqueCompetenceObjectif(_competence.getId(), _competence.getDescription(), 0, __objectifs(_competence.getId()));
  }

  private SynoptiqueCompetenceObjectifNiveauDate __readSynoptiqueCompetenceObjectifNiveauDate(final Cursor cursor) {
    final SynoptiqueCompetence _competence = __entityCursorConverter_SynoptiqueCompetence(cursor);
    return new SynoptiqueCompetenceObjectifNiveauDate(_competence.getId(), _competence.getDescription(), 0, __objectifNiveauDates(_competence.getId()));
  }

  private List<SynoptiqueObjectif> __objectifs(final int key) {
    // A new statement for each competence, released in finally after its cursor closes; an id with
    // no objectives gives an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SYNOPTIQUE_OBJECTIF WHERE COMPETENCE_ID = ?", 1);
    _statement.bindLong(1, key);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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

  // The level, dates and order of each objective are filled afterwards by
  // getMapSynoptiqueCompetenceObjectifNiveauDateByPermis.

  private List<ObjectifNiveauDate> __objectifNiveauDates(final int key) {
    // Same query as __objectifs; only the mapping of each row differs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SYNOPTIQUE_OBJECTIF WHERE COMPETENCE_ID = ?", 1);
    _statement.bindLong(1, key);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ObjectifNiveauDate> _result = new ArrayList<ObjectifNiveauDate>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readObjectifNiveauDate(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private ObjectifNiveauDate __readObjectifNiveauDate(final Cursor cursor) {
    final SynoptiqueObjectif _objectif = __entityCursorConverter_SynoptiqueObjectif(cursor);
    // Num, competence id, title and description come from the row; the remaining constructor
    // arguments are 0, 0, an empty string and two nulls.
    return new ObjectifNiveauDate(_objectif.getNum(), _objectif.getCompetenceId(), _objectif.getTitre(), _objectif.getDescription(), 0, 0, "", null, null);
  }

  // Shared by all competence readers; it throws if the cursor lacks ID, DESCRIPTION or PERMIS_ID.
  private SynoptiqueCompetence __entityCursorConverter_SynoptiqueCompetence(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "DESCRIPTION");
    final int _cursorIndexOfPermisId = CursorUtil.getColumnIndexOrThrow(cursor, "PERMIS_ID");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    final int _tmpPermisId = cursor.getInt(_cursorIndexOfPermisId);
    return new SynoptiqueCompetence(_tmpId,_tmpDescription,_tmpPermisId);
  }

  // Reads by column name, so it works for SELECT * on SYNOPTIQUE_OBJECTIF whatever the table's
  // column order.
  private SynoptiqueObjectif __entityCursorConverter_SynoptiqueObjectif(final Cursor cursor) {
    final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(cursor, "NUM");
    final int _cursorIndexOfCompetenceId = CursorUtil.getColumnIndexOrThrow(cursor, "COMPETENCE_ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "DESCRIPTION");
    final int _tmpNum = cursor.getInt(_cursorIndexOfNum);
    final int _tmpCompetenceId = cursor.getInt(_cursorIndexOfCompetenceId);
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    final String _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    return new SynoptiqueObjectif(_tmpNum,_tmpCompetenceId,_tmpTitre,_tmpDescription);
  }
}
