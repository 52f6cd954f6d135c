/*
 * Stores bilan sub-competences in BILAN_SOUS_COMPETENCE and reads them back grouped with their
 * objectives from BILAN_OBJECTIF. Every write follows one pattern: an adapter binds the entity,
 * and CoroutinesRoom.execute runs it inside an explicit transaction. The read path is
 * getListBilanSousCompeteneceObjectifs, which opens a transaction and walks the sub-competence
 * rows. For each row, __readBilanSousCompetenceObjectifs converts the columns and calls
 * __objectifs for a second query keyed by that row's ID. __objectifs opens no transaction of its
 * own and relies on the one its caller holds.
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
import com.beltavio.suivi_mobile.data.bdd.entity.BilanSousCompetence;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanSousCompetenceObjectifs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of BilanSousCompetenceDao over BILAN_SOUS_COMPETENCE. Each sub-competence
 * carries its objectives; without a NUMERO column both come back in id order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BilanSousCompetenceDao_Impl extends BilanSousCompetenceDao {
  private final RoomDatabase __db;

  // Shared by both insert overloads; because the statement uses INSERT OR IGNORE, an existing ID
  // is skipped rather than overwritten.
  private final EntityInsertionAdapter<BilanSousCompetence> __insertionAdapterOfBilanSousCompetence;

  private final EntityDeletionOrUpdateAdapter<BilanSousCompetence> __deletionAdapterOfBilanSousCompetence;

  private final EntityDeletionOrUpdateAdapter<BilanSousCompetence> __updateAdapterOfBilanSousCompetence;

  public BilanSousCompetenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBilanSousCompetence = new EntityInsertionAdapter<BilanSousCompetence>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `BILAN_SOUS_COMPETENCE` (`ID`,`TITRE`,`COULEUR`,`BILAN_COMPETENCE_ID`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanSousCompetence entity) {
        statement.bindLong(1, entity.getId());
        // A null title or colour is bound as SQL NULL through bindNull instead of being passed to
        // bindString.
        if (entity.getTitre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitre());
        }
        if (entity.getCouleur() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCouleur());
        }
        statement.bindLong(4, entity.getBilanCompetenceId());
      }
    };
    this.__deletionAdapterOfBilanSousCompetence = new EntityDeletionOrUpdateAdapter<BilanSousCompetence>(__db) {
      @Override
      public String createQuery() {
        // Deletes by ID alone; the title, colour and parent id of the object passed in are
        // ignored.
        return "DELETE FROM `BILAN_SOUS_COMPETENCE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanSousCompetence entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfBilanSousCompetence = new EntityDeletionOrUpdateAdapter<BilanSousCompetence>(__db) {
      @Override
      public String createQuery() {
        // ID is set to the same value it is matched on, so the key never changes here.
        // BILAN_COMPETENCE_ID can change, which moves the sub-competence under another competence.
        return "UPDATE OR ABORT `BILAN_SOUS_COMPETENCE` SET `ID` = ?,`TITRE` = ?,`COULEUR` = ?,`BILAN_COMPETENCE_ID` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanSousCompetence entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitre());
        }
        if (entity.getCouleur() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCouleur());
        }
        statement.bindLong(4, entity.getBilanCompetenceId());
        // The key of the same object fills the WHERE clause.
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final BilanSousCompetence obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The single insert runs in its own transaction, which commits only if insertAndReturnId
          // returns.
          long _result = __insertionAdapterOfBilanSousCompetence.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends BilanSousCompetence> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per element in list order. An exception partway through leaves none of
          // the list written.
          List<Long> _result = __insertionAdapterOfBilanSousCompetence.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final BilanSousCompetence obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The single delete runs in its own transaction, and a missing ID removes nothing.
          __deletionAdapterOfBilanSousCompetence.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends BilanSousCompetence> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All deletes share one transaction and commit together.
          __deletionAdapterOfBilanSousCompetence.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final BilanSousCompetence obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // With UPDATE OR ABORT, a constraint violation throws, and the finally block ends the
          // transaction uncommitted.
          __updateAdapterOfBilanSousCompetence.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends BilanSousCompetence> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One aborted row discards the updates to every other element of the list.
          __updateAdapterOfBilanSousCompetence.handleMultiple(obj);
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
  public Object upsert(final BilanSousCompetence obj, final Continuation<? super Unit> continuation) {
    // The parent's upsert runs with the continuation supplied by withTransaction. Suspending DAO
    // writes inside it share this transaction and are rolled back together if it throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BilanSousCompetenceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends BilanSousCompetence> obj,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BilanSousCompetenceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public List<BilanSousCompetenceObjectifs> getListBilanSousCompeteneceObjectifs(final int competenceId) {
    // ORDER BY ID fixes the order of the sub-competences. An unknown competence id gives an empty
    // list.
    final String _sql = "SELECT * FROM BILAN_SOUS_COMPETENCE WHERE BILAN_COMPETENCE_ID = ? ORDER BY ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, competenceId);
    // Fails fast when called from inside a suspending transaction, where this blocking read must
    // not run.
    __db.assertNotSuspendingTransaction();
    // One transaction spans the outer query and every nested objective query, so they run as a
    // single unit rather than as separate reads.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<BilanSousCompetenceObjectifs> _result = new ArrayList<BilanSousCompetenceObjectifs>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          // Each row triggers one more query, so n sub-competences cost n + 1 queries; for
          // example, 4 rows make 5 queries.
          _result.add(__readBilanSousCompetenceObjectifs(_cursor));
        }
        // The transaction is marked successful only after every row and its objectives are read.
        // If a nested query throws, endTransaction runs unmarked.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The outer cursor and statement are freed even when building a row fails.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  private BilanSousCompetenceObjectifs __readBilanSousCompetenceObjectifs(final Cursor cursor) {
    // Reads the sub-competence columns from the current row first, then uses its ID as the key for
    // the objectives query.
    final BilanSousCompetence _sousCompetence = __entityCursorConverter_BilanSousCompetence(cursor);
    return new BilanSousCompetenceObjectifs(_sousCompetence.getId(), _sousCompetence.getTitre(), _sousCompetence.getCouleur(), _sousCompetence.getBilanCompetenceId(), __objectifs(_sousCompetence.getId()));
  }

  private List<BilanObjectif> __objectifs(final int key) {
    // The objectives come back in ID order, and a sub-competence with none gets an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BILAN_OBJECTIF WHERE BILAN_SOUS_COMPETENCE_ID = ? ORDER BY ID", 1);
    _statement.bindLong(1, key);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BilanObjectif> _result = new ArrayList<BilanObjectif>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_BilanObjectif(_cursor));
      }
      return _result;
    } finally {
      // Each nested query acquires and releases its own pooled statement, separate from the outer
      // one.
      _cursor.close();
      _statement.release();
    }
  }

  private BilanSousCompetence __entityCursorConverter_BilanSousCompetence(final Cursor cursor) {
    // The column indices are looked up by name for each row, and a missing column throws.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _cursorIndexOfCouleur = CursorUtil.getColumnIndexOrThrow(cursor, "COULEUR");
    final int _cursorIndexOfBilanCompetenceId = CursorUtil.getColumnIndexOrThrow(cursor, "BILAN_COMPETENCE_ID");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    final String _tmpCouleur = cursor.getString(_cursorIndexOfCouleur);
    final int _tmpBilanCompetenceId = cursor.getInt(_cursorIndexOfBilanCompetenceId);
    return new BilanSousCompetence(_tmpId,_tmpTitre,_tmpCouleur,_tmpBilanCompetenceId);
  }

  private BilanObjectif __entityCursorConverter_BilanObjectif(final Cursor cursor) {
    // ID and TITRE here are resolved against the BILAN_OBJECTIF cursor, a separate query from the
    // sub-competence one, so the shared column names do not clash.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _cursorIndexOfBilanSousCompetenceId = CursorUtil.getColumnIndexOrThrow(cursor, "BILAN_SOUS_COMPETENCE_ID");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    final int _tmpBilanSousCompetenceId = cursor.getInt(_cursorIndexOfBilanSousCompetenceId);
    return new BilanObjectif(_tmpId,_tmpTitre,_tmpBilanSousCompetenceId);
  }
}
