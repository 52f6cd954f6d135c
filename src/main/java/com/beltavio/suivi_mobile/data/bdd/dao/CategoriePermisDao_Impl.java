/*
 * Stores permit categories in CATEGORIE_PERMIS and publishes, as LiveData, the categories that
 * have at least one enabled permit. Each published category carries its enabled permits from
 * PERMIS. Writes bind the entity through one of three adapters and run inside explicit
 * transactions via CoroutinesRoom.execute, and the upserts delegate to the parent inside
 * withTransaction. The observed read runs a category query, then one permit query per category
 * through __permis, all inside a single transaction. Room reruns that read whenever either table
 * is invalidated.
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

import com.beltavio.suivi_mobile.data.bdd.entity.CategoriePermis;
import com.beltavio.suivi_mobile.data.bdd.entity.Permis;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CategoriePermisEleve;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of CategoriePermisDao over CATEGORIE_PERMIS. The table has no ACTIF column:
 * a category is enabled when one of its permis is (PERMIS.IS_ENABLE), and it carries those permis.
 * Category 3 sorts last, as in the DAO query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoriePermisDao_Impl extends CategoriePermisDao {
  private final RoomDatabase __db;

  // Shared by both insert overloads; with OR IGNORE, an ID that already exists keeps its old
  // title.
  private final EntityInsertionAdapter<CategoriePermis> __insertionAdapterOfCategoriePermis;

  private final EntityDeletionOrUpdateAdapter<CategoriePermis> __deletionAdapterOfCategoriePermis;

  private final EntityDeletionOrUpdateAdapter<CategoriePermis> __updateAdapterOfCategoriePermis;

  public CategoriePermisDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategoriePermis = new EntityInsertionAdapter<CategoriePermis>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `CATEGORIE_PERMIS` (`ID`,`TITRE`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CategoriePermis entity) {
        statement.bindLong(1, entity.getId());
        // A null title is bound as SQL NULL.
        if (entity.getTitre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitre());
        }
      }
    };
    this.__deletionAdapterOfCategoriePermis = new EntityDeletionOrUpdateAdapter<CategoriePermis>(__db) {
      @Override
      public String createQuery() {
        // Deletes by ID alone; this statement does not touch PERMIS rows that carry the category
        // id.
        return "DELETE FROM `CATEGORIE_PERMIS` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CategoriePermis entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCategoriePermis = new EntityDeletionOrUpdateAdapter<CategoriePermis>(__db) {
      @Override
      public String createQuery() {
        // ID is set to the value it is matched on, so only TITRE can change.
        return "UPDATE OR ABORT `CATEGORIE_PERMIS` SET `ID` = ?,`TITRE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CategoriePermis entity) {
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
  public Object insert(final CategoriePermis obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The single insert commits only if insertAndReturnId returns without throwing.
          long _result = __insertionAdapterOfCategoriePermis.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends CategoriePermis> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per element in list order, and the ids are written as one transaction.
          List<Long> _result = __insertionAdapterOfCategoriePermis.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final CategoriePermis obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A missing ID deletes nothing and raises nothing.
          __deletionAdapterOfCategoriePermis.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends CategoriePermis> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All deletes commit together or not at all.
          __deletionAdapterOfCategoriePermis.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CategoriePermis obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // With UPDATE OR ABORT, a constraint violation throws and the transaction ends
          // uncommitted.
          __updateAdapterOfCategoriePermis.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends CategoriePermis> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One aborted row discards the whole batch.
          __updateAdapterOfCategoriePermis.handleMultiple(obj);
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
  public Object upsert(final CategoriePermis obj, final Continuation<? super Unit> continuation) {
    // Suspending DAO calls made by the parent's upsert inside this block share the transaction and
    // roll back together if it throws.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CategoriePermisDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends CategoriePermis> obj,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CategoriePermisDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public LiveData<List<CategoriePermisEleve>> getListCategoriePermisEnable() {
    // ORDRE is 1 only for ID 3. With enabled categories 1, 2, 3 and 4, the values are 0, 0, 1 and
    // 0, so category 3 comes last; the query sets no order among the rows with ORDRE 0. The IN
    // subquery drops categories whose permits are all disabled.
    final String _sql = "SELECT ID, TITRE, CASE ID WHEN 3 THEN 1 ELSE 0 END ORDRE FROM CATEGORIE_PERMIS WHERE ID IN (SELECT CATEGORIE_PERMIS_ID FROM PERMIS WHERE IS_ENABLE = 1) ORDER BY ORDRE";
    // The query takes no arguments, so the pooled statement gets zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are observed because the result depends on both: enabling a permit can make a
    // category appear or change its permit list. The flag true asks Room to run the callable in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PERMIS","CATEGORIE_PERMIS"}, true, new Callable<List<CategoriePermisEleve>>() {
      @Override
      public List<CategoriePermisEleve> call() throws Exception {
        // The explicit transaction spans the category query and every nested __permis query for
        // one recomputation.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final List<CategoriePermisEleve> _result = new ArrayList<CategoriePermisEleve>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              // Each category row triggers one permit query, so n categories cost n + 1 queries
              // per recomputation.
              _result.add(__readCategoriePermisEleve(_cursor));
            }
            // The transaction is marked successful only after all rows are built. If a nested
            // query throws, endTransaction runs unmarked and the LiveData gets no new value from
            // this run.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here; the statement stays alive for the next rerun.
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

  private CategoriePermisEleve __readCategoriePermisEleve(final Cursor cursor) {
    final CategoriePermis _categorie = __entityCursorConverter_CategoriePermis(cursor);
    // The ORDRE column is in the row but is not read; only ID and TITRE go into the category, and
    // the ID keys the permit query.
    return new CategoriePermisEleve(_categorie.getId(), _categorie.getTitre(), __permis(_categorie.getId()));
  }

  private List<Permis> __permis(final int key) {
    // IS_ENABLE = 1 repeats the outer filter. Within the same transaction, every category in the
    // outer list therefore gets at least one permit here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PERMIS WHERE CATEGORIE_PERMIS_ID = ? AND IS_ENABLE = 1", 1);
    _statement.bindLong(1, key);
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Permis> _result = new ArrayList<Permis>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_Permis(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      // This per-category statement is released at once, unlike the shared outer statement.
      _statement.release();
    }
  }

  private CategoriePermis __entityCursorConverter_CategoriePermis(final Cursor cursor) {
    // The lookup by name works on the outer cursor because the extra column is aliased ORDRE and
    // does not shadow ID or TITRE.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    return new CategoriePermis(_tmpId,_tmpTitre);
  }

  private Permis __entityCursorConverter_Permis(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(cursor, "TITRE");
    final int _cursorIndexOfCategorieId = CursorUtil.getColumnIndexOrThrow(cursor, "CATEGORIE_PERMIS_ID");
    final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(cursor, "IS_ENABLE");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpTitre = cursor.getString(_cursorIndexOfTitre);
    final int _tmpCategorieId = cursor.getInt(_cursorIndexOfCategorieId);
    // IS_ENABLE is read as an integer, and any non-zero value becomes true.
    final boolean _tmpIsEnable = cursor.getInt(_cursorIndexOfIsEnable) != 0;
    return new Permis(_tmpId,_tmpTitre,_tmpCategorieId,_tmpIsEnable);
  }
}
