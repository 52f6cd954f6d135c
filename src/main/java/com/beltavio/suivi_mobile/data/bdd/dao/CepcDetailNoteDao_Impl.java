/*
 * Saves and reads rows of the CEPC_DETAIL_NOTE table, where each row is keyed by the pair
 * SEANCE_ID and CEPC_OBJECTIF_ID. The constructor builds three statement adapters bound to the
 * shared database. The suspending insert, delete and update methods hand those adapters a callable
 * that CoroutinesRoom.execute runs inside an explicit transaction. Upsert runs the parent class's
 * own upsert inside withTransaction. The two blocking reads bind a session id, query the database
 * and map each cursor row into an object, and they must not be called from inside a suspending
 * transaction.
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

import com.beltavio.suivi_mobile.data.bdd.entity.CepcDetailNote;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.CepcDetailNoteCompetence;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CepcDetailNoteDao_Impl extends CepcDetailNoteDao {
  // Database shared by all adapters and queries below; every write method opens and closes its
  // transaction on it.
  private final RoomDatabase __db;

  // Builds and binds the insert statement; its OR IGNORE clause makes SQLite skip, without an
  // error, a row that would break a constraint.
  private final EntityInsertionAdapter<CepcDetailNote> __insertionAdapterOfCepcDetailNote;

  // Deletes by the two key columns only, so the non-key fields of the entity passed in play no
  // part in which row goes.
  private final EntityDeletionOrUpdateAdapter<CepcDetailNote> __deletionAdapterOfCepcDetailNote;

  // Rewrites all five columns of the row whose key matches the entity's own key.
  private final EntityDeletionOrUpdateAdapter<CepcDetailNote> __updateAdapterOfCepcDetailNote;

  public CepcDetailNoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Columns are bound in the same order as the placeholders in the INSERT text, starting at
    // index 1.
    this.__insertionAdapterOfCepcDetailNote = new EntityInsertionAdapter<CepcDetailNote>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `CEPC_DETAIL_NOTE` (`SEANCE_ID`,`CEPC_OBJECTIF_ID`,`CEPC_NOTE_ID`,`CEPC_ELIMINATOIRE_ID`,`OBSERVATION_ELIMINATION`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcDetailNote entity) {
        statement.bindLong(1, entity.getSeanceId());
        statement.bindLong(2, entity.getCepcObjectifId());

        // Nullable columns are bound explicitly as NULL because bindLong takes a primitive long,
        // and unboxing a null Integer would throw NullPointerException.
        if (entity.getCepcNoteId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCepcNoteId());
        }

        if (entity.getCepcEliminatoireId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCepcEliminatoireId());
        }
        if (entity.getObservationElimination() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getObservationElimination());
        }
      }
    };
    this.__deletionAdapterOfCepcDetailNote = new EntityDeletionOrUpdateAdapter<CepcDetailNote>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CEPC_DETAIL_NOTE` WHERE `SEANCE_ID` = ? AND `CEPC_OBJECTIF_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcDetailNote entity) {
        statement.bindLong(1, entity.getSeanceId());
        statement.bindLong(2, entity.getCepcObjectifId());
      }
    };
    // The UPDATE has seven placeholders: the first five carry the new values and the last two
    // carry the WHERE key.
    this.__updateAdapterOfCepcDetailNote = new EntityDeletionOrUpdateAdapter<CepcDetailNote>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement and raise an exception, which
        // then rolls back the enclosing transaction in update.
        return "UPDATE OR ABORT `CEPC_DETAIL_NOTE` SET `SEANCE_ID` = ?,`CEPC_OBJECTIF_ID` = ?,`CEPC_NOTE_ID` = ?,`CEPC_ELIMINATOIRE_ID` = ?,`OBSERVATION_ELIMINATION` = ? WHERE `SEANCE_ID` = ? AND `CEPC_OBJECTIF_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcDetailNote entity) {
        statement.bindLong(1, entity.getSeanceId());
        statement.bindLong(2, entity.getCepcObjectifId());
        if (entity.getCepcNoteId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCepcNoteId());
        }
        if (entity.getCepcEliminatoireId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCepcEliminatoireId());
        }
        if (entity.getObservationElimination() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getObservationElimination());
        }
        // The key comes from the same entity as the new values, so SEANCE_ID and CEPC_OBJECTIF_ID
        // are written back unchanged; an update cannot move a row to a new key, and it changes
        // nothing when no row has that key.
        statement.bindLong(6, entity.getSeanceId());
        statement.bindLong(7, entity.getCepcObjectifId());
      }
    };
  }

  // The true flag runs the callable as a transaction on Room's executor, and the call suspends the
  // caller until it returns the new row id.
  @Override
  public Object insert(final CepcDetailNote obj, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the
        // finally block rolls the insert back before the exception reaches the caller.
        try {
          long _result = __insertionAdapterOfCepcDetailNote.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction, so a failure on any element rolls back the whole
  // batch; the returned ids follow the list's order.
  @Override
  public Object insert(final List<? extends CepcDetailNote> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCepcDetailNote.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // The row is removed only if both key columns match; a missing row is not an error.
  @Override
  public Object delete(final CepcDetailNote obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCepcDetailNote.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // handleMultiple binds and runs the delete once per element, all inside one transaction.
  @Override
  public Object delete(final List<? extends CepcDetailNote> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfCepcDetailNote.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // A failure under OR ABORT rolls back through the same try/finally pattern used by insert.
  @Override
  public Object update(final CepcDetailNote obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCepcDetailNote.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates every element in one transaction; one conflict aborts and rolls back all of them.
  @Override
  public Object update(final List<? extends CepcDetailNote> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCepcDetailNote.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the parent class's upsert with the transaction's continuation, so every DAO call it makes
  // shares one transaction that commits or rolls back as a whole.
  @Override
  public Object upsert(final CepcDetailNote obj, Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      public final Object invoke(Continuation<? super Unit> transactionContinuation) {
        return CepcDetailNoteDao_Impl.super.upsert(obj, transactionContinuation);
      }
    }, continuation);
  }

  // Same as the single upsert, but the parent's list version runs inside one transaction for the
  // whole list.
  @Override
  public Object upsert(final List<? extends CepcDetailNote> obj,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      public final Object invoke(Continuation<? super Unit> transactionContinuation) {
        return CepcDetailNoteDao_Impl.super.upsert(obj, transactionContinuation);
      }
    }, continuation);
  }

  // Returns all detail rows of one session. An unknown session gives an empty list, never null.
  @Override
  public List<CepcDetailNote> getDetailNoteBySeanceId(final int seanceId) {
    final String _sql = "SELECT * FROM CEPC_DETAIL_NOTE  WHERE CEPC_DETAIL_NOTE.SEANCE_ID= ?";
    // The query object comes from Room's pool sized for one argument, and it must be released in
    // the finally block so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seanceId);
    // Throws if called from a coroutine that holds a withTransaction transaction, since this
    // blocking read would run outside that transaction's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once before the loop; a missing column throws
      // IllegalArgumentException instead of reading a wrong column.
      final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "SEANCE_ID");
      final int _cursorIndexOfCepcObjectifId = CursorUtil.getColumnIndexOrThrow(_cursor, "CEPC_OBJECTIF_ID");
      final int _cursorIndexOfCepcNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "CEPC_NOTE_ID");
      final int _cursorIndexOfCepcEliminatoireId = CursorUtil.getColumnIndexOrThrow(_cursor, "CEPC_ELIMINATOIRE_ID");
      final int _cursorIndexOfObservationElimination = CursorUtil.getColumnIndexOrThrow(_cursor, "OBSERVATION_ELIMINATION");
      // Presizes the list to the cursor's row count so it does not grow during the loop.
      final List<CepcDetailNote> _result = new ArrayList<CepcDetailNote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CepcDetailNote _item;
        _item = new CepcDetailNote();
        _item.setSeanceId(_cursor.getInt(_cursorIndexOfSeanceId));
        _item.setCepcObjectifId(_cursor.getInt(_cursorIndexOfCepcObjectifId));
        // isNull is checked first because getInt returns 0 for a NULL column, and that would turn
        // an absent note into id 0.
        if (_cursor.isNull(_cursorIndexOfCepcNoteId)) {
          _item.setCepcNoteId(null);
        } else {
          _item.setCepcNoteId(_cursor.getInt(_cursorIndexOfCepcNoteId));
        }
        if (_cursor.isNull(_cursorIndexOfCepcEliminatoireId)) {
          _item.setCepcEliminatoireId(null);
        } else {
          _item.setCepcEliminatoireId(_cursor.getInt(_cursorIndexOfCepcEliminatoireId));
        }
        if (_cursor.isNull(_cursorIndexOfObservationElimination)) {
          _item.setObservationElimination(null);
        } else {
          _item.setObservationElimination(_cursor.getString(_cursorIndexOfObservationElimination));
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor comes before releasing the statement, and both run even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Joins each detail row of the session with its objective and, when it has one, its note, giving
  // the competence id, objective title, note title and points.
  @Override
  public List<CepcDetailNoteCompetence> getDetailNoteCompetenceBySeanceId(final int seanceId) {
    // The INNER JOIN drops any detail row whose CEPC_OBJECTIF_ID has no matching CEPC_OBJECTIF.ID.
    // The LEFT JOIN keeps rows with no note: a row with CEPC_NOTE_ID NULL still appears, with
    // NOTE_TITRE and POINT both NULL.
    final String _sql = "SELECT CEPC_DETAIL_NOTE.SEANCE_ID, CEPC_DETAIL_NOTE.CEPC_OBJECTIF_ID, CEPC_DETAIL_NOTE.CEPC_NOTE_ID, CEPC_DETAIL_NOTE.CEPC_ELIMINATOIRE_ID, CEPC_DETAIL_NOTE.OBSERVATION_ELIMINATION, CEPC_OBJECTIF.CEPC_COMPETENCE_ID, CEPC_OBJECTIF.TITRE, CEPC_NOTE.NOTE_TITRE, CEPC_NOTE.POINT FROM CEPC_DETAIL_NOTE INNER JOIN CEPC_OBJECTIF ON CEPC_OBJECTIF.ID = CEPC_DETAIL_NOTE.CEPC_OBJECTIF_ID LEFT JOIN CEPC_NOTE ON CEPC_NOTE.ID = CEPC_DETAIL_NOTE.CEPC_NOTE_ID WHERE CEPC_DETAIL_NOTE.SEANCE_ID= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seanceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Unqualified names work here because SQLite names the result columns of table-qualified
      // selects without the table prefix.
      final int _cursorIndexOfSeanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "SEANCE_ID");
      final int _cursorIndexOfCepcObjectifId = CursorUtil.getColumnIndexOrThrow(_cursor, "CEPC_OBJECTIF_ID");
      final int _cursorIndexOfCepcNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "CEPC_NOTE_ID");
      final int _cursorIndexOfCepcEliminatoireId = CursorUtil.getColumnIndexOrThrow(_cursor, "CEPC_ELIMINATOIRE_ID");
      final int _cursorIndexOfObservationElimination = CursorUtil.getColumnIndexOrThrow(_cursor, "OBSERVATION_ELIMINATION");
      final int _cursorIndexOfCepcCompetenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "CEPC_COMPETENCE_ID");
      final int _cursorIndexOfTitre = CursorUtil.getColumnIndexOrThrow(_cursor, "TITRE");
      final int _cursorIndexOfNoteTitre = CursorUtil.getColumnIndexOrThrow(_cursor, "NOTE_TITRE");
      final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "POINT");
      // Each row is read into temporaries first because CepcDetailNoteCompetence is built through
      // its nine-argument constructor rather than through setters.
      final List<CepcDetailNoteCompetence> _result = new ArrayList<CepcDetailNoteCompetence>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CepcDetailNoteCompetence _item;
        final int _tmpSeanceId;
        _tmpSeanceId = _cursor.getInt(_cursorIndexOfSeanceId);
        final int _tmpCepcObjectifId;
        _tmpCepcObjectifId = _cursor.getInt(_cursorIndexOfCepcObjectifId);
        final Integer _tmpCepcNoteId;
        if (_cursor.isNull(_cursorIndexOfCepcNoteId)) {
          _tmpCepcNoteId = null;
        } else {
          _tmpCepcNoteId = _cursor.getInt(_cursorIndexOfCepcNoteId);
        }
        final Integer _tmpCepcEliminatoireId;
        if (_cursor.isNull(_cursorIndexOfCepcEliminatoireId)) {
          _tmpCepcEliminatoireId = null;
        } else {
          _tmpCepcEliminatoireId = _cursor.getInt(_cursorIndexOfCepcEliminatoireId);
        }
        final String _tmpObservationElimination;
        if (_cursor.isNull(_cursorIndexOfObservationElimination)) {
          _tmpObservationElimination = null;
        } else {
          _tmpObservationElimination = _cursor.getString(_cursorIndexOfObservationElimination);
        }
        // CEPC_COMPETENCE_ID is read with no null check, so a NULL value in the column would come
        // back as 0.
        final int _tmpCepcCompetenceId;
        _tmpCepcCompetenceId = _cursor.getInt(_cursorIndexOfCepcCompetenceId);
        final String _tmpTitre;
        if (_cursor.isNull(_cursorIndexOfTitre)) {
          _tmpTitre = null;
        } else {
          _tmpTitre = _cursor.getString(_cursorIndexOfTitre);
        }
        final String _tmpNoteTitre;
        if (_cursor.isNull(_cursorIndexOfNoteTitre)) {
          _tmpNoteTitre = null;
        } else {
          _tmpNoteTitre = _cursor.getString(_cursorIndexOfNoteTitre);
        }
        // POINT is kept as a nullable Float so that an unmatched note yields null rather than 0.0.
        final Float _tmpPoint;
        if (_cursor.isNull(_cursorIndexOfPoint)) {
          _tmpPoint = null;
        } else {
          _tmpPoint = _cursor.getFloat(_cursorIndexOfPoint);
        }
        // Argument order must follow the constructor's parameters exactly; swapping two of the
        // Integer or String arguments would compile but put values in the wrong fields.
        _item = new CepcDetailNoteCompetence(_tmpSeanceId,_tmpCepcObjectifId,_tmpCepcNoteId,_tmpCepcEliminatoireId,_tmpObservationElimination,_tmpCepcCompetenceId,_tmpTitre,_tmpNoteTitre,_tmpPoint);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
