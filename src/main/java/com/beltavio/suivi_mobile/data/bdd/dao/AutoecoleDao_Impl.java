/*
 * Maps Autoecole objects to rows of the AUTOECOLE table and back, keyed by NUM_AUTOECOLE. Three
 * statement adapters are built once in the constructor: an insert that skips existing keys, a
 * delete by key, and an update of every column by key. The suspending insert, delete and update
 * methods each run one adapter inside their own transaction, and upsert wraps the inherited upsert
 * logic in a single transaction. The read methods bind NUM_AUTOECOLE to a pooled query and rebuild
 * an Autoecole, a date string or a threshold from the first row. Some reads return the value once;
 * others return LiveData that re-runs the query whenever AUTOECOLE changes.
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

import com.beltavio.suivi_mobile.data.bdd.entity.Autoecole;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AutoecoleDao_Impl extends AutoecoleDao {
  // Database that every adapter and query below runs against. All the suspending methods use it to
  // open, commit and close their transactions.
  private final RoomDatabase __db;

  // Binds an Autoecole to the eight INSERT placeholders. Those placeholders are in the same column
  // order as the constructor arguments used when rows are read back.
  private final EntityInsertionAdapter<Autoecole> __insertionAdapterOfAutoecole;

  // Binds only the key, so a delete matches by NUM_AUTOECOLE alone, whatever the object's other
  // fields hold.
  private final EntityDeletionOrUpdateAdapter<Autoecole> __deletionAdapterOfAutoecole;

  // Binds the eight SET values and then the key a ninth time for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Autoecole> __updateAdapterOfAutoecole;

  public AutoecoleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Statement slots are 1-based. Nullable strings are bound as NULL rather than passed through,
    // and booleans are stored as 1 or 0 integers.
    this.__insertionAdapterOfAutoecole = new EntityInsertionAdapter<Autoecole>(__db) {
      @Override
      public void bind(SupportSQLiteStatement arg0, Autoecole arg1) {
        if (arg1.getNumAutoecole() == null) {
          arg0.bindNull(1);
        } else {
          arg0.bindString(1, arg1.getNumAutoecole());
        }
        if (arg1.getPrefix() == null) {
          arg0.bindNull(2);
        } else {
          arg0.bindString(2, arg1.getPrefix());
        }
        arg0.bindLong(3, arg1.getEntiteId());
        arg0.bindDouble(4, arg1.getSeuil());
        arg0.bindDouble(5, arg1.getSeuilMoto());
        if (arg1.getDateDerniereSynchro() == null) {
          arg0.bindNull(6);
        } else {
          arg0.bindString(6, arg1.getDateDerniereSynchro());
        }
        final Integer _tmp;
        // IS_PARTIEL_SYNCHRO is three-valued: null is stored as NULL, true as 1 and false as 0.
        // The read methods depend on that to restore null.
        _tmp = arg1.isPartielSynchro() == null ? null : (arg1.isPartielSynchro() ? 1 : 0);
        if (_tmp == null) {
          arg0.bindNull(7);
        } else {
          arg0.bindLong(7, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = arg1.isExamBlancCountLikeLecon() ? 1 : 0;
        arg0.bindLong(8, _tmp_1);
      }

      @Override
      public String createQuery() {
        // With OR IGNORE, a row whose NUM_AUTOECOLE already exists is skipped instead of raising a
        // constraint error, so the stored row stays unchanged.
        return "INSERT OR IGNORE INTO `AUTOECOLE` (`NUM_AUTOECOLE`,`PREFIX`,`ENTITE_ID`,`SEUIL`,`SEUIL_MOTO`,`DATE_DERNIERE_SYNCHRO`,`IS_PARTIEL_SYNCHRO`,`IS_EXAM_BLANC_COUNT_LIKE_LECON`) VALUES (?,?,?,?,?,?,?,?)";
      }
    };
    // Because only the key is bound, an object with a null NUM_AUTOECOLE binds NULL. The `= ?`
    // test never matches NULL in SQL, so nothing is deleted.
    this.__deletionAdapterOfAutoecole = new EntityDeletionOrUpdateAdapter<Autoecole>(__db) {
      @Override
      public void bind(SupportSQLiteStatement arg0, Autoecole arg1) {
        if (arg1.getNumAutoecole() == null) {
          arg0.bindNull(1);
        } else {
          arg0.bindString(1, arg1.getNumAutoecole());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `AUTOECOLE` WHERE `NUM_AUTOECOLE` = ?";
      }
    };
    // Slots 1 to 8 follow the same layout as the insert binder; slot 9 feeds the WHERE clause.
    this.__updateAdapterOfAutoecole = new EntityDeletionOrUpdateAdapter<Autoecole>(__db) {
      @Override
      public void bind(SupportSQLiteStatement arg0, Autoecole arg1) {
        if (arg1.getNumAutoecole() == null) {
          arg0.bindNull(1);
        } else {
          arg0.bindString(1, arg1.getNumAutoecole());
        }
        if (arg1.getPrefix() == null) {
          arg0.bindNull(2);
        } else {
          arg0.bindString(2, arg1.getPrefix());
        }
        arg0.bindLong(3, arg1.getEntiteId());
        arg0.bindDouble(4, arg1.getSeuil());
        arg0.bindDouble(5, arg1.getSeuilMoto());
        if (arg1.getDateDerniereSynchro() == null) {
          arg0.bindNull(6);
        } else {
          arg0.bindString(6, arg1.getDateDerniereSynchro());
        }
        final Integer _tmp;
        _tmp = arg1.isPartielSynchro() == null ? null : (arg1.isPartielSynchro() ? 1 : 0);
        if (_tmp == null) {
          arg0.bindNull(7);
        } else {
          arg0.bindLong(7, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = arg1.isExamBlancCountLikeLecon() ? 1 : 0;
        arg0.bindLong(8, _tmp_1);
        // The key is bound both as the new NUM_AUTOECOLE and as the match value. An update
        // therefore rewrites the other columns but can never move a row to a different key.
        if (arg1.getNumAutoecole() == null) {
          arg0.bindNull(9);
        } else {
          arg0.bindString(9, arg1.getNumAutoecole());
        }
      }

      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail this statement with an exception. The
        // surrounding transaction is then rolled back by the caller's finally block.
        return "UPDATE OR ABORT `AUTOECOLE` SET `NUM_AUTOECOLE` = ?,`PREFIX` = ?,`ENTITE_ID` = ?,`SEUIL` = ?,`SEUIL_MOTO` = ?,`DATE_DERNIERE_SYNCHRO` = ?,`IS_PARTIEL_SYNCHRO` = ?,`IS_EXAM_BLANC_COUNT_LIKE_LECON` = ? WHERE `NUM_AUTOECOLE` = ?";
      }
    };
  }

  // Runs on Room's transaction dispatcher because the second argument is true, and returns the new
  // row ID to the suspended caller.
  @Override
  public Object insert(final Autoecole obj, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the work back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfAutoecole.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // All rows go in one transaction. A failure part-way discards every insert in the batch, and the
  // IDs come back in the list's order.
  @Override
  public Object insert(final List<? extends Autoecole> obj,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfAutoecole.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The number of rows deleted, which the adapter's handle returns, is discarded; the caller only
  // receives Unit.
  @Override
  public Object delete(final Autoecole obj, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfAutoecole.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Every object in the list is deleted within one transaction, so either all deletes apply or
  // none do.
  @Override
  public Object delete(final List<? extends Autoecole> obj,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfAutoecole.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The count of updated rows is dropped here. An object whose key has no row updates nothing and
  // raises no error.
  @Override
  public Object update(final Autoecole obj, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAutoecole.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The batch shares one transaction. One aborted update rolls back the updates already applied in
  // the same call.
  @Override
  public Object update(final List<? extends Autoecole> obj,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAutoecole.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // withTransaction opens a suspending transaction around the inherited upsert. The DAO calls that
  // upsert makes therefore commit or roll back together.
  @Override
  public Object upsert(final Autoecole obj, Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // Calls the superclass body explicitly. Calling upsert on this would re-enter this
        // override and open a nested wrapper each time.
        return AutoecoleDao_Impl.super.upsert(obj, __cont);
      }
    }, continuation);
  }

  // List form of the same wrapping: the inherited list upsert runs inside one transaction.
  @Override
  public Object upsert(final List<? extends Autoecole> obj,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return AutoecoleDao_Impl.super.upsert(obj, __cont);
      }
    }, continuation);
  }

  // Blocking read that must not run on the main thread. It returns null when no row has the given
  // key.
  @Override
  public Autoecole getAutoecole(String num_autoecole) {
    final String _sql = "SELECT * FROM AUTOECOLE WHERE NUM_AUTOECOLE = ?";
    // Takes a statement with one argument slot from Room's pool. The finally block releases it so
    // that it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (num_autoecole == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, num_autoecole);
    }
    // Room check that this blocking query is not issued from inside a suspending transaction
    // started with withTransaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name. A missing column throws at once instead of reading a wrong
      // index.
      final int _cursorIndexOfNumAutoecole = CursorUtil.getColumnIndexOrThrow(_cursor, "NUM_AUTOECOLE");
      final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "PREFIX");
      final int _cursorIndexOfEntiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ENTITE_ID");
      final int _cursorIndexOfSeuil = CursorUtil.getColumnIndexOrThrow(_cursor, "SEUIL");
      final int _cursorIndexOfSeuilMoto = CursorUtil.getColumnIndexOrThrow(_cursor, "SEUIL_MOTO");
      final int _cursorIndexOfDateDerniereSynchro = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_DERNIERE_SYNCHRO");
      final int _cursorIndexOfIsPartielSynchro = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PARTIEL_SYNCHRO");
      final int _cursorIndexOfIsExamBlancCountLikeLecon = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_EXAM_BLANC_COUNT_LIKE_LECON");
      final Autoecole _result;
      // Only the first row is read. NUM_AUTOECOLE is the key used by the delete and update
      // adapters, so at most one row is expected.
      if(_cursor.moveToFirst()) {
        final String _tmpNumAutoecole;
        _tmpNumAutoecole = _cursor.getString(_cursorIndexOfNumAutoecole);
        final String _tmpPrefix;
        _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
        final int _tmpEntiteId;
        _tmpEntiteId = _cursor.getInt(_cursorIndexOfEntiteId);
        final float _tmpSeuil;
        _tmpSeuil = _cursor.getFloat(_cursorIndexOfSeuil);
        final float _tmpSeuilMoto;
        _tmpSeuilMoto = _cursor.getFloat(_cursorIndexOfSeuilMoto);
        final String _tmpDateDerniereSynchro;
        _tmpDateDerniereSynchro = _cursor.getString(_cursorIndexOfDateDerniereSynchro);
        final Boolean _tmpIsPartielSynchro;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPartielSynchro)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPartielSynchro);
        }
        // Restores the three-valued flag: NULL becomes null, 0 becomes false, and any other
        // integer becomes true. A stored 2, for example, reads back as true.
        _tmpIsPartielSynchro = _tmp == null ? null : _tmp != 0;
        final boolean _tmpIsExamBlancCountLikeLecon;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExamBlancCountLikeLecon);
        // This column has no null branch. A NULL here would read as 0 and so become false.
        _tmpIsExamBlancCountLikeLecon = _tmp_1 != 0;
        _result = new Autoecole(_tmpNumAutoecole,_tmpPrefix,_tmpEntiteId,_tmpSeuil,_tmpSeuilMoto,_tmpDateDerniereSynchro,_tmpIsPartielSynchro,_tmpIsExamBlancCountLikeLecon);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Binds the key once. The LiveData re-runs the same statement each time it recomputes after a
  // change to AUTOECOLE, and it emits null while no row matches.
  @Override
  public LiveData<Autoecole> getLVAutoecole(String num_autoecole) {
    final String _sql = "SELECT * FROM AUTOECOLE WHERE NUM_AUTOECOLE = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (num_autoecole == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, num_autoecole);
    }
    // The table list tells the invalidation tracker which table to watch. The false argument means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AUTOECOLE"}, false, new Callable<Autoecole>() {
      @Override
      public Autoecole call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNumAutoecole = CursorUtil.getColumnIndexOrThrow(_cursor, "NUM_AUTOECOLE");
          final int _cursorIndexOfPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "PREFIX");
          final int _cursorIndexOfEntiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "ENTITE_ID");
          final int _cursorIndexOfSeuil = CursorUtil.getColumnIndexOrThrow(_cursor, "SEUIL");
          final int _cursorIndexOfSeuilMoto = CursorUtil.getColumnIndexOrThrow(_cursor, "SEUIL_MOTO");
          final int _cursorIndexOfDateDerniereSynchro = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_DERNIERE_SYNCHRO");
          final int _cursorIndexOfIsPartielSynchro = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_PARTIEL_SYNCHRO");
          final int _cursorIndexOfIsExamBlancCountLikeLecon = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_EXAM_BLANC_COUNT_LIKE_LECON");
          final Autoecole _result;
          if(_cursor.moveToFirst()) {
            final String _tmpNumAutoecole;
            _tmpNumAutoecole = _cursor.getString(_cursorIndexOfNumAutoecole);
            final String _tmpPrefix;
            _tmpPrefix = _cursor.getString(_cursorIndexOfPrefix);
            final int _tmpEntiteId;
            _tmpEntiteId = _cursor.getInt(_cursorIndexOfEntiteId);
            final float _tmpSeuil;
            _tmpSeuil = _cursor.getFloat(_cursorIndexOfSeuil);
            final float _tmpSeuilMoto;
            _tmpSeuilMoto = _cursor.getFloat(_cursorIndexOfSeuilMoto);
            final String _tmpDateDerniereSynchro;
            _tmpDateDerniereSynchro = _cursor.getString(_cursorIndexOfDateDerniereSynchro);
            final Boolean _tmpIsPartielSynchro;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsPartielSynchro)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsPartielSynchro);
            }
            _tmpIsPartielSynchro = _tmp == null ? null : _tmp != 0;
            final boolean _tmpIsExamBlancCountLikeLecon;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsExamBlancCountLikeLecon);
            _tmpIsExamBlancCountLikeLecon = _tmp_1 != 0;
            _result = new Autoecole(_tmpNumAutoecole,_tmpPrefix,_tmpEntiteId,_tmpSeuil,_tmpSeuilMoto,_tmpDateDerniereSynchro,_tmpIsPartielSynchro,_tmpIsExamBlancCountLikeLecon);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement stays bound because later
          // invalidations query it again.
          _cursor.close();
        }
      }

      // The pooled statement is released only when this callable is garbage-collected, since the
      // LiveData may query it again at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns null in two cases: when no row has the key and when the row's DATE_DERNIERE_SYNCHRO is
  // NULL. The caller cannot tell these apart from the result.
  @Override
  public String getDateDerniereSynchro(String num_autoecole) {
    final String _sql = "SELECT DATE_DERNIERE_SYNCHRO FROM AUTOECOLE WHERE NUM_AUTOECOLE = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (num_autoecole == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, num_autoecole);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // Index 0 is safe here because the query selects exactly one column.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Placeholder order matters: the first `?` is the CASE flag and the second is the key. The binds
  // below follow that order.
  @Override
  public LiveData<Float> getSeuilAutoecole(String num_autocole, int est_moto) {
    // Only a flag equal to 1 selects SEUIL, and every other value selects SEUIL_MOTO. For example,
    // est_moto = 1 returns SEUIL, while 0 or 2 returns SEUIL_MOTO.
    final String _sql = "SELECT CASE WHEN ? = 1 THEN AUTOECOLE.SEUIL ELSE AUTOECOLE.SEUIL_MOTO END FROM AUTOECOLE WHERE NUM_AUTOECOLE = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, est_moto);
    _argIndex = 2;
    if (num_autocole == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, num_autocole);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"AUTOECOLE"}, false, new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Float _result;
          if(_cursor.moveToFirst()) {
            // The selected column can hold NULL, so the result is boxed. A missing row and a NULL
            // threshold both produce null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getFloat(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement once the LiveData's callable is collected, as in
      // getLVAutoecole.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
