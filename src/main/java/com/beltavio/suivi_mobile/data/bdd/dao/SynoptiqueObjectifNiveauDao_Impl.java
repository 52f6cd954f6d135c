/*
 * Stores and reads per-student objective level rows of the SYNOPTIQUE_OBJECTIF_NIVEAU table
 * through Room. The constructor builds three statement adapters over one shared RoomDatabase. The
 * suspend insert, delete and update methods each run one adapter inside an explicit transaction
 * through CoroutinesRoom.execute. Both upsert methods run the parent class's upsert inside
 * withTransaction. Two blocking queries read data back: one returns a student's raw rows, the
 * other joins objective, configuration and competence tables and returns ObjectifCompetence rows
 * sorted by configured order.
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

import com.beltavio.suivi_mobile.data.bdd.entity.SynoptiqueObjectifNiveau;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ObjectifCompetence;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SynoptiqueObjectifNiveauDao_Impl extends SynoptiqueObjectifNiveauDao {
  // Database shared by all three adapters and both queries; every write goes through its
  // beginTransaction/endTransaction pair.
  private final RoomDatabase __db;

  // Because the statement is INSERT OR IGNORE, a row whose key already exists is skipped rather
  // than replaced, and the insert methods then report -1 for it.
  private final EntityInsertionAdapter<SynoptiqueObjectifNiveau> __insertionAdapterOfSynoptiqueObjectifNiveau;

  // Deletes match only on the OBJECTIF_ID and ELEVE_ID pair, so the other fields of the passed
  // object play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<SynoptiqueObjectifNiveau> __deletionAdapterOfSynoptiqueObjectifNiveau;

  // UPDATE OR ABORT makes a constraint violation fail the statement, which then propagates out of
  // update and rolls back its transaction.
  private final EntityDeletionOrUpdateAdapter<SynoptiqueObjectifNiveau> __updateAdapterOfSynoptiqueObjectifNiveau;

  public SynoptiqueObjectifNiveauDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder positions 1 to 6 follow the column list in the SQL, so reordering columns there
    // requires the same reordering of the bind calls below.
    this.__insertionAdapterOfSynoptiqueObjectifNiveau = new EntityInsertionAdapter<SynoptiqueObjectifNiveau>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `SYNOPTIQUE_OBJECTIF_NIVEAU` (`OBJECTIF_ID`,`ELEVE_ID`,`NIVEAU`,`DATE`,`DATE_TEMP`,`NIVEAU_TEMP`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SynoptiqueObjectifNiveau value) {
        stmt.bindLong(1, value.getObjectifId());
        stmt.bindLong(2, value.getEleveId());
        stmt.bindLong(3, value.getNiveau());
        // Nullable DATE, DATE_TEMP and NIVEAU_TEMP are written as SQL NULL when absent; the three
        // id/level values are bound with no null check.
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getDateTemp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateTemp());
        }
        if (value.getNiveauTemp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getNiveauTemp());
        }
      }
    };
    this.__deletionAdapterOfSynoptiqueObjectifNiveau = new EntityDeletionOrUpdateAdapter<SynoptiqueObjectifNiveau>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SYNOPTIQUE_OBJECTIF_NIVEAU` WHERE `OBJECTIF_ID` = ? AND `ELEVE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SynoptiqueObjectifNiveau value) {
        stmt.bindLong(1, value.getObjectifId());
        stmt.bindLong(2, value.getEleveId());
      }
    };
    // The six SET values are bound first, then the key again for the WHERE clause; since both come
    // from the same object, the key columns are rewritten to the values they already hold and
    // cannot be moved by this statement.
    this.__updateAdapterOfSynoptiqueObjectifNiveau = new EntityDeletionOrUpdateAdapter<SynoptiqueObjectifNiveau>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `SYNOPTIQUE_OBJECTIF_NIVEAU` SET `OBJECTIF_ID` = ?,`ELEVE_ID` = ?,`NIVEAU` = ?,`DATE` = ?,`DATE_TEMP` = ?,`NIVEAU_TEMP` = ? WHERE `OBJECTIF_ID` = ? AND `ELEVE_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SynoptiqueObjectifNiveau value) {
        stmt.bindLong(1, value.getObjectifId());
        stmt.bindLong(2, value.getEleveId());
        stmt.bindLong(3, value.getNiveau());
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
        if (value.getDateTemp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDateTemp());
        }
        if (value.getNiveauTemp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getNiveauTemp());
        }
        // Positions 7 and 8 fill the WHERE clause with the current key, e.g. objectif 12 and eleve
        // 40 update only the row (12, 40).
        stmt.bindLong(7, value.getObjectifId());
        stmt.bindLong(8, value.getEleveId());
      }
    };
  }

  // Returns the new rowid, or -1 when the insert was ignored because the key already existed.
  @Override
  public Object insert(final SynoptiqueObjectifNiveau obj,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped, so endTransaction in the
        // finally block rolls the insert back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfSynoptiqueObjectifNiveau.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // All rows go in under one transaction; the returned ids follow input order, with -1 for each
  // row that was ignored, and an empty list yields an empty result.
  @Override
  public Object insert(final List<? extends SynoptiqueObjectifNiveau> obj,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfSynoptiqueObjectifNiveau.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // A key that matches no row deletes nothing and raises no error.
  @Override
  public Object delete(final SynoptiqueObjectifNiveau obj,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSynoptiqueObjectifNiveau.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Every element is deleted within the same transaction, so a failure on one undoes the deletions
  // already made for the others.
  @Override
  public Object delete(final List<? extends SynoptiqueObjectifNiveau> obj,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfSynoptiqueObjectifNiveau.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Only the row whose OBJECTIF_ID and ELEVE_ID match the object is changed; if none matches,
  // nothing happens.
  @Override
  public Object update(final SynoptiqueObjectifNiveau obj,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSynoptiqueObjectifNiveau.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Each object is updated in turn inside one transaction; an abort on any of them rolls back the
  // whole batch.
  @Override
  public Object update(final List<? extends SynoptiqueObjectifNiveau> obj,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSynoptiqueObjectifNiveau.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The parent's upsert runs inside withTransaction, so all the statements it issues commit
  // together or not at all.
  @Override
  public Object upsert(final SynoptiqueObjectifNiveau obj, Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return SynoptiqueObjectifNiveauDao_Impl.super.upsert(obj, __cont);
      }
    }, p1);
  }

  // Same wrapping as the single-object upsert, so the whole list is applied in one transaction.
  @Override
  public Object upsert(final List<? extends SynoptiqueObjectifNiveau> obj, Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return SynoptiqueObjectifNiveauDao_Impl.super.upsert(obj, __cont);
      }
    }, p1);
  }

  // Blocking read of every row for one student; it returns an empty list when the student has
  // none.
  @Override
  public List<SynoptiqueObjectifNiveau> getListSynoptiqueObjectifNiveauByEleveId(final int eleveId) {
    final String _sql = "SELECT * FROM SYNOPTIQUE_OBJECTIF_NIVEAU WHERE ELEVE_ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eleveId);
    // Fails fast if this blocking query is called in the middle of a suspending transaction,
    // rather than running outside it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop and throw if a column is absent
      // from the result.
      final int _cursorIndexOfObjectifId = CursorUtil.getColumnIndexOrThrow(_cursor, "OBJECTIF_ID");
      final int _cursorIndexOfEleveId = CursorUtil.getColumnIndexOrThrow(_cursor, "ELEVE_ID");
      final int _cursorIndexOfNiveau = CursorUtil.getColumnIndexOrThrow(_cursor, "NIVEAU");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      final int _cursorIndexOfDateTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TEMP");
      final int _cursorIndexOfNiveauTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "NIVEAU_TEMP");
      final List<SynoptiqueObjectifNiveau> _result = new ArrayList<SynoptiqueObjectifNiveau>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SynoptiqueObjectifNiveau _item;
        final int _tmpObjectifId;
        _tmpObjectifId = _cursor.getInt(_cursorIndexOfObjectifId);
        final int _tmpEleveId;
        _tmpEleveId = _cursor.getInt(_cursorIndexOfEleveId);
        final int _tmpNiveau;
        _tmpNiveau = _cursor.getInt(_cursorIndexOfNiveau);
        final String _tmpDate;
        // getString yields null for NULL columns, while NIVEAU_TEMP needs the isNull check because
        // getInt would turn NULL into 0.
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpDateTemp;
        _tmpDateTemp = _cursor.getString(_cursorIndexOfDateTemp);
        final Integer _tmpNiveauTemp;
        if (_cursor.isNull(_cursorIndexOfNiveauTemp)) {
          _tmpNiveauTemp = null;
        } else {
          _tmpNiveauTemp = _cursor.getInt(_cursorIndexOfNiveauTemp);
        }
        _item = new SynoptiqueObjectifNiveau(_tmpObjectifId,_tmpEleveId,_tmpNiveau,_tmpDate,_tmpDateTemp,_tmpNiveauTemp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the statement in finally runs even when mapping throws,
      // returning the statement to Room's pool.
      _statement.release();
    }
  }

  // Inner joins keep only levels whose objective exists, has a configuration row for the given
  // school number and belongs to a competence of the given licence type; rows missing any of these
  // are dropped, and several matching configuration rows for one objective would repeat it.
  @Override
  public List<ObjectifCompetence> getObjectifsCompetenceByEleveIdAndNumAE(final int eleveId,
      final String userNumAutoEcole, final int idPermis) {
    final String _sql = "SELECT SYNOPTIQUE_OBJECTIF_NIVEAU.OBJECTIF_ID, SYNOPTIQUE_OBJECTIF.COMPETENCE_ID, CONFIG_SYNOPTIQUE_OBJECTIF.ORDRE, SYNOPTIQUE_OBJECTIF_NIVEAU.NIVEAU, SYNOPTIQUE_OBJECTIF.TITRE, SYNOPTIQUE_OBJECTIF.DESCRIPTION, SYNOPTIQUE_OBJECTIF_NIVEAU.DATE, SYNOPTIQUE_OBJECTIF_NIVEAU.DATE_TEMP, SYNOPTIQUE_OBJECTIF_NIVEAU.NIVEAU_TEMP FROM SYNOPTIQUE_OBJECTIF_NIVEAU INNER JOIN SYNOPTIQUE_OBJECTIF ON (SYNOPTIQUE_OBJECTIF_NIVEAU.OBJECTIF_ID = SYNOPTIQUE_OBJECTIF.NUM) INNER JOIN CONFIG_SYNOPTIQUE_OBJECTIF ON (SYNOPTIQUE_OBJECTIF_NIVEAU.OBJECTIF_ID = CONFIG_SYNOPTIQUE_OBJECTIF.NUM AND CONFIG_SYNOPTIQUE_OBJECTIF.NUM_AUTOECOLE = ?) INNER JOIN SYNOPTIQUE_COMPETENCE ON (SYNOPTIQUE_COMPETENCE.ID = SYNOPTIQUE_OBJECTIF.COMPETENCE_ID AND SYNOPTIQUE_COMPETENCE.PERMIS_ID = ?) WHERE SYNOPTIQUE_OBJECTIF_NIVEAU.ELEVE_ID= ? ORDER BY CONFIG_SYNOPTIQUE_OBJECTIF.ORDRE ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null school number is bound as NULL, and since a comparison with NULL is never true in
    // SQL, the query then returns no rows.
    if (userNumAutoEcole == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userNumAutoEcole);
    }
    // Arguments follow placeholder order in the SQL: school number first, then licence id, then
    // student id last.
    _argIndex = 2;
    _statement.bindLong(_argIndex, idPermis);
    _argIndex = 3;
    _statement.bindLong(_argIndex, eleveId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfObjectifId = CursorUtil.getColumnIndexOrThrow(_cursor, "OBJECTIF_ID");
      final int _cursorIndexOfCompetenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "COMPETENCE_ID");
      // ORDRE is the sort key of the query and becomes the third constructor argument of each
      // result.
      final int _cursorIndexOfCOLORDRE = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDRE");
      final int _cursorIndexOfNiveau = CursorUtil.getColumnIndexOrThrow(_cursor, "NIVEAU");
      final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(_cursor, "TITRE");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "DESCRIPTION");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE");
      final int _cursorIndexOfDateTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_TEMP");
      final int _cursorIndexOfNiveauTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "NIVEAU_TEMP");
      final List<ObjectifCompetence> _result = new ArrayList<ObjectifCompetence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ObjectifCompetence _item;
        final int _tmpObjectifId;
        _tmpObjectifId = _cursor.getInt(_cursorIndexOfObjectifId);
        final int _tmpCompetenceId;
        _tmpCompetenceId = _cursor.getInt(_cursorIndexOfCompetenceId);
        final int _tmpCOLORDRE;
        _tmpCOLORDRE = _cursor.getInt(_cursorIndexOfCOLORDRE);
        final int _tmpNiveau;
        _tmpNiveau = _cursor.getInt(_cursorIndexOfNiveau);
        final String _tmpTitre;
        _tmpTitre = _cursor.getString(_cursorIndexOfTitre);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        final String _tmpDateTemp;
        _tmpDateTemp = _cursor.getString(_cursorIndexOfDateTemp);
        final Integer _tmpNiveauTemp;
        // As in the entity query, a NULL NIVEAU_TEMP stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfNiveauTemp)) {
          _tmpNiveauTemp = null;
        } else {
          _tmpNiveauTemp = _cursor.getInt(_cursorIndexOfNiveauTemp);
        }
        _item = new ObjectifCompetence(_tmpObjectifId,_tmpCompetenceId,_tmpCOLORDRE,_tmpNiveau,_tmpTitre,_tmpDescription,_tmpDate,_tmpDateTemp,_tmpNiveauTemp);
        _result.add(_item);
      }
      // List order is the ascending ORDRE order produced by the SQL; no sorting happens in Java.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
