/*
 * Maps BilanCompetence objects to BILAN_COMPETENCE and back, and builds the competence,
 * sub-competence and objective tree. Insert, update and delete bind entities through the three
 * adapters built in the constructor, and each runs in its own transaction through
 * CoroutinesRoom.execute. Upsert instead wraps the inherited insert-then-update steps in
 * withTransaction, so they commit or roll back together. getListBilanCompetences is a blocking
 * read on the caller's thread, while the tree reader is a LiveData that reruns its query whenever
 * any of the three tables changes. Every RoomSQLiteQuery taken from the pool is released once,
 * either right after use or when the LiveData callable is finalized.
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

import com.beltavio.suivi_mobile.data.bdd.entity.BilanCompetence;
import com.beltavio.suivi_mobile.data.bdd.entity.BilanObjectif;
import com.beltavio.suivi_mobile.data.bdd.entity.BilanSousCompetence;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanCompetenceSousCompetences;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.BilanSousCompetenceObjectifs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of BilanCompetenceDao over BILAN_COMPETENCE. The three-level reader fills
 * each competence with its sub-competences and each sub-competence with its objectives. The
 * tables have no NUMERO column, so the ORDER BY numero of the DAO becomes ORDER BY ID.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BilanCompetenceDao_Impl extends BilanCompetenceDao {
  // Shared by every adapter and query below; all transactions and cursors are opened on this
  // database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BilanCompetence> __insertionAdapterOfBilanCompetence;

  private final EntityDeletionOrUpdateAdapter<BilanCompetence> __deletionAdapterOfBilanCompetence;

  private final EntityDeletionOrUpdateAdapter<BilanCompetence> __updateAdapterOfBilanCompetence;

  // Each adapter builds its SQL through createQuery and binds one entity per execution; the single
  // and list overloads below share the same adapter.
  public BilanCompetenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBilanCompetence = new EntityInsertionAdapter<BilanCompetence>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are filled by 1-based position in this column list, so bind must follow the
        // same order: ID, then TITRE.
        return "INSERT OR IGNORE INTO `BILAN_COMPETENCE` (`ID`,`TITRE`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanCompetence entity) {
        statement.bindLong(1, entity.getId());
        // bindString rejects null, so a missing title is stored as SQL NULL; getString in the
        // converter gives it back as null.
        if (entity.getTitre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitre());
        }
      }
    };
    this.__deletionAdapterOfBilanCompetence = new EntityDeletionOrUpdateAdapter<BilanCompetence>(__db) {
      @Override
      public String createQuery() {
        // Only the key is matched, so the title on the passed object plays no part in a delete.
        return "DELETE FROM `BILAN_COMPETENCE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanCompetence entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfBilanCompetence = new EntityDeletionOrUpdateAdapter<BilanCompetence>(__db) {
      @Override
      public String createQuery() {
        // SET ID = ? writes back the same key that the WHERE clause matches. OR ABORT makes a
        // constraint violation throw; the transaction then ends without setTransactionSuccessful
        // and rolls back.
        return "UPDATE OR ABORT `BILAN_COMPETENCE` SET `ID` = ?,`TITRE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BilanCompetence entity) {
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
  public Object insert(final BilanCompetence obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      // The true flag makes CoroutinesRoom run this on Room's transaction executor, or directly
      // when already inside a withTransaction block such as upsert.
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfBilanCompetence.insertAndReturnId(obj);
          // Only this mark lets endTransaction commit; an exception from the insert skips it and
          // undoes the write.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on success and on failure alike, so no transaction stays open on the connection
          // after an error.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends BilanCompetence> obj,
      final Continuation<? super List<Long>> continuation) {
    // The whole list goes in one transaction: if any element throws, none of the rows is kept.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One entry per element, in list order, with -1 where the key already existed. For
          // example, keys [1, 2] with 2 already stored give [new rowid, -1], and the upsert uses
          // that -1 to choose what to update.
          List<Long> _result = __insertionAdapterOfBilanCompetence.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final BilanCompetence obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns a row count that is dropped here; deleting a key that is not stored is
          // a silent no-op.
          __deletionAdapterOfBilanCompetence.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends BilanCompetence> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple executes the DELETE once per element; an empty list runs no DELETE but
          // still opens and commits a transaction.
          __deletionAdapterOfBilanCompetence.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final BilanCompetence obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A key with no row updates zero rows without error, so update alone cannot create a
          // row; upsert covers that case.
          __updateAdapterOfBilanCompetence.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends BilanCompetence> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Elements are updated in order inside one transaction, so an OR ABORT failure on any
          // element also rolls back the ones updated before it.
          __updateAdapterOfBilanCompetence.handleMultiple(obj);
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
  public Object upsert(final BilanCompetence obj, final Continuation<? super Unit> continuation) {
    // The lambda is the suspend block that withTransaction runs. Its insert and update calls reach
    // the execute overrides above, which join this transaction instead of committing on their own,
    // so a failing update also undoes the insert.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BilanCompetenceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends BilanCompetence> obj,
      final Continuation<? super Unit> continuation) {
    // The list form keeps the same guarantee: the list insert and the follow-up update of
    // already-stored elements commit together or not at all.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> BilanCompetenceDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public List<BilanCompetence> getListBilanCompetences() {
    // There is no ORDER BY, so rows come back in whatever order SQLite scans the table.
    final String _sql = "SELECT * FROM BILAN_COMPETENCE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws when the calling context carries a suspending transaction that this thread is not
    // part of, so a blocking read cannot run outside that transaction unnoticed.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied into memory, so the finally
    // below must close it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front; an empty table gives an empty list, not null.
      final List<BilanCompetence> _result = new ArrayList<BilanCompetence>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_BilanCompetence(_cursor));
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, on success and on
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<BilanCompetenceSousCompetences>> getAllListBilanCompetenceSousCompetences() {
    // Competences come back by ID, and the nested queries also order sub-competences and
    // objectives by ID, so the whole tree has a stable order.
    final String _sql = "SELECT * FROM BILAN_COMPETENCE ORDER BY ID";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns this callable whenever any listed table is invalidated, so editing a
    // single objective refreshes the whole tree. The true flag runs each computation on Room's
    // transaction executor.
    return __db.getInvalidationTracker().createLiveData(new String[] {"BILAN_OBJECTIF","BILAN_SOUS_COMPETENCE","BILAN_COMPETENCE"}, true, new Callable<List<BilanCompetenceSousCompetences>>() {
      @Override
      public List<BilanCompetenceSousCompetences> call() throws Exception {
        // Wrapping the outer query and all nested queries in one transaction keeps writes from
        // slipping in between them, so parents and children come from the same state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<BilanCompetenceSousCompetences> _result = new ArrayList<BilanCompetenceSousCompetences>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              // Each row starts nested queries while this cursor is still open. For example, 2
              // competences with 3 sub-competences each cost 1 + 2 + 6 = 9 queries per refresh.
              _result.add(__readBilanCompetenceSousCompetences(_cursor));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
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

  // Reads the competence fields from the cursor's current row without moving it, then fetches the
  // sub-competences by that ID.
  private BilanCompetenceSousCompetences __readBilanCompetenceSousCompetences(final Cursor cursor) {
    final BilanCompetence _competence = __entityCursorConverter_BilanCompetence(cursor);
    return new BilanCompetenceSousCompetences(_competence.getId(), _competence.getTitre(), __sousCompetences(_competence.getId()));
  }

  // Same pattern one level down: four fields come from the row, and its ID selects the objectives.
  private BilanSousCompetenceObjectifs __readBilanSousCompetenceObjectifs(final Cursor cursor) {
    final BilanSousCompetence _sousCompetence = __entityCursorConverter_BilanSousCompetence(cursor);
    return new BilanSousCompetenceObjectifs(_sousCompetence.getId(), _sousCompetence.getTitre(), _sousCompetence.getCouleur(), _sousCompetence.getBilanCompetenceId(), __objectifs(_sousCompetence.getId()));
  }

  // Reached only through the tree reader's callable, inside its transaction, so it opens no
  // transaction and makes no thread check of its own. An ID with no children gives an empty list.
  private List<BilanSousCompetenceObjectifs> __sousCompetences(final int key) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BILAN_SOUS_COMPETENCE WHERE BILAN_COMPETENCE_ID = ? ORDER BY ID", 1);
    // The int key is widened to long for binding; one statement is acquired and released per
    // competence.
    _statement.bindLong(1, key);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BilanSousCompetenceObjectifs> _result = new ArrayList<BilanSousCompetenceObjectifs>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__readBilanSousCompetenceObjectifs(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Leaf level: objectives are plain entities, so no further query runs for them.
  private List<BilanObjectif> __objectifs(final int key) {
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
      _cursor.close();
      _statement.release();
    }
  }

  // Column indexes are looked up by name for each row, and getColumnIndexOrThrow throws
  // IllegalArgumentException if SELECT * does not return one of these columns.
  private BilanCompetence __entityCursorConverter_BilanCompetence(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    // getString gives null for a NULL TITRE, matching the null binding used on insert and update.
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    return new BilanCompetence(_tmpId,_tmpTitre);
  }

  private BilanSousCompetence __entityCursorConverter_BilanSousCompetence(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _cursorIndexOfCouleur = CursorUtil.getColumnIndexOrThrow(cursor, "COULEUR");
    final int _cursorIndexOfBilanCompetenceId = CursorUtil.getColumnIndexOrThrow(cursor, "BILAN_COMPETENCE_ID");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    final String _tmpCouleur = cursor.getString(_cursorIndexOfCouleur);
    // BILAN_COMPETENCE_ID is the parent key that __sousCompetences filters on.
    final int _tmpBilanCompetenceId = cursor.getInt(_cursorIndexOfBilanCompetenceId);
    return new BilanSousCompetence(_tmpId,_tmpTitre,_tmpCouleur,_tmpBilanCompetenceId);
  }

  private BilanObjectif __entityCursorConverter_BilanObjectif(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _cursorIndexOfBilanSousCompetenceId = CursorUtil.getColumnIndexOrThrow(cursor, "BILAN_SOUS_COMPETENCE_ID");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    // BILAN_SOUS_COMPETENCE_ID is the parent key that __objectifs filters on.
    final int _tmpBilanSousCompetenceId = cursor.getInt(_cursorIndexOfBilanSousCompetenceId);
    return new BilanObjectif(_tmpId,_tmpTitre,_tmpBilanSousCompetenceId);
  }
}
