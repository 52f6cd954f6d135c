/*
 * Stores trainer rows of FORMATEUR and reads them back for login and for display. Each suspending
 * write binds an entity through one of three adapters inside its own transaction, and the upserts
 * defer to the parent class within withTransaction. getFormateur matches an exact LOGIN and
 * PASSWORD pair and maps the full row. getFormateurMinimal reads only NOM and PRENOM by ID. Both
 * reads block the calling thread and return null when no row matches.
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

import com.beltavio.suivi_mobile.data.bdd.entity.Formateur;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.FormateurMinimal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of FormateurDao over FORMATEUR. The DAO query's numeroFormateur and mdp are
 * LOGIN and PASSWORD here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FormateurDao_Impl extends FormateurDao {
  // This single database handle serves every adapter, query and transaction in the class.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Formateur> __insertionAdapterOfFormateur;

  private final EntityDeletionOrUpdateAdapter<Formateur> __deletionAdapterOfFormateur;

  private final EntityDeletionOrUpdateAdapter<Formateur> __updateAdapterOfFormateur;

  public FormateurDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The ID is bound exactly as given, so the caller's id becomes the row's id. A duplicate id
    // leaves the stored row as it was.
    this.__insertionAdapterOfFormateur = new EntityInsertionAdapter<Formateur>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `FORMATEUR` (`ID`,`LOGIN`,`PASSWORD`,`NOM`,`PRENOM`,`NUM_AUTOECOLE`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Formateur entity) {
        statement.bindLong(1, entity.getId());
        // Each of the five text columns follows the same rule: null is bound as SQL NULL, anything
        // else as text, at the column's position in the INSERT.
        if (entity.getLogin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLogin());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPassword());
        }
        if (entity.getNom() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNom());
        }
        if (entity.getPrenom() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPrenom());
        }
        if (entity.getNumAutoecole() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNumAutoecole());
        }
      }
    };
    // Only the ID is bound, so the login, password and name fields of the passed object play no
    // part in the delete.
    this.__deletionAdapterOfFormateur = new EntityDeletionOrUpdateAdapter<Formateur>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FORMATEUR` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Formateur entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    // With OR ABORT, a constraint breach throws and the caller's transaction rolls back.
    this.__updateAdapterOfFormateur = new EntityDeletionOrUpdateAdapter<Formateur>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `FORMATEUR` SET `ID` = ?,`LOGIN` = ?,`PASSWORD` = ?,`NOM` = ?,`PRENOM` = ?,`NUM_AUTOECOLE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Formateur entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getLogin() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLogin());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPassword());
        }
        if (entity.getNom() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getNom());
        }
        if (entity.getPrenom() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPrenom());
        }
        if (entity.getNumAutoecole() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNumAutoecole());
        }
        // The key of the same object fills the WHERE clause.
        statement.bindLong(7, entity.getId());
      }
    };
  }

  // The callable runs on Room's transaction executor while the caller suspends, and the
  // continuation receives the row id.
  @Override
  public Object insert(final Formateur obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfFormateur.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Ids come back per element, in list order. An element whose id already exists yields -1 in its
  // slot.
  @Override
  public Object insert(final List<? extends Formateur> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfFormateur.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The number of removed rows is discarded, so deleting an unknown trainer looks the same as a
  // successful delete.
  @Override
  public Object delete(final Formateur obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFormateur.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All deletions share one transaction, so a failure on any element keeps none of them.
  @Override
  public Object delete(final List<? extends Formateur> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFormateur.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The row is matched by the object's ID. An ID with no matching row updates nothing and raises
  // no error.
  @Override
  public Object update(final Formateur obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFormateur.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // One UPDATE runs per element inside a single transaction, so an abort on any element undoes the
  // earlier updates too.
  @Override
  public Object update(final List<? extends Formateur> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFormateur.handleMultiple(obj);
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
  public Object upsert(final Formateur obj, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FormateurDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends Formateur> obj,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> FormateurDao_Impl.super.upsert(obj, __cont), continuation);
  }

  // A null login or password is bound as NULL. Because NULL = NULL is never true in SQL, such a
  // call always returns null.
  @Override
  public Formateur getFormateur(final String login, final String password) {
    // If several rows share the same pair, only one is returned, and the query does not fix which
    // one.
    final String _sql = "SELECT * FROM FORMATEUR WHERE LOGIN = ? AND PASSWORD = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    _argIndex = 2;
    if (password == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, password);
    }
    // The call fails fast if the caller's coroutine context carries a suspending transaction that
    // this thread does not hold.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Formateur _result;
      // When moveToFirst finds no row, the method returns null.
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_Formateur(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns null for an unknown ID. Either name field can be null if its column holds NULL.
  @Override
  public FormateurMinimal getFormateurMinimal(final int idFormateur) {
    final String _sql = "SELECT NOM, PRENOM FROM FORMATEUR WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idFormateur);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final FormateurMinimal _result;
      if (_cursor.moveToFirst()) {
        // The columns are read by position: index 0 is NOM and index 1 is PRENOM, following the
        // SELECT list. Reordering that list would swap the two fields.
        _result = new FormateurMinimal(_cursor.getString(0), _cursor.getString(1));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Columns are found by name, so the column order of SELECT * does not matter. Each text column
  // that holds NULL is read as null.
  private Formateur __entityCursorConverter_Formateur(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(cursor, "LOGIN");
    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(cursor, "PASSWORD");
    final int _cursorIndexOfNom = CursorUtil.getColumnIndexOrThrow(cursor, "NOM");
    final int _cursorIndexOfPrenom = CursorUtil.getColumnIndexOrThrow(cursor, "PRENOM");
    final int _cursorIndexOfNumAutoecole = CursorUtil.getColumnIndexOrThrow(cursor, "NUM_AUTOECOLE");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpLogin = cursor.getString(_cursorIndexOfLogin);
    final String _tmpPassword = cursor.getString(_cursorIndexOfPassword);
    final String _tmpNom = cursor.getString(_cursorIndexOfNom);
    final String _tmpPrenom = cursor.getString(_cursorIndexOfPrenom);
    final String _tmpNumAutoecole = cursor.getString(_cursorIndexOfNumAutoecole);
    return new Formateur(_tmpId,_tmpLogin,_tmpPassword,_tmpNom,_tmpPrenom,_tmpNumAutoecole);
  }
}
