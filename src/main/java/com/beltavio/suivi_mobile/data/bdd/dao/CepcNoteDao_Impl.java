/*
 * Maps CepcNote objects to CEPC_NOTE rows with the columns ID, NOTE_TITRE and POINT. The
 * constructor builds three statement adapters that the suspending insert, delete and update
 * methods reuse. Each of those methods opens its own transaction through CoroutinesRoom and
 * commits only if the adapter call returns normally. An object id of 0 means a new row on insert,
 * so the id to keep is the Long that insert returns, not the one on the object. POINT is widened
 * from float to double on write and narrowed back on read.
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

import com.beltavio.suivi_mobile.data.bdd.entity.CepcNote;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of CepcNoteDao over CEPC_NOTE.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CepcNoteDao_Impl extends CepcNoteDao {
  private final RoomDatabase __db;

  // Holds the compiled INSERT for the lifetime of this object.
  private final EntityInsertionAdapter<CepcNote> __insertionAdapterOfCepcNote;

  private final EntityDeletionOrUpdateAdapter<CepcNote> __deletionAdapterOfCepcNote;

  private final EntityDeletionOrUpdateAdapter<CepcNote> __updateAdapterOfCepcNote;

  public CepcNoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCepcNote = new EntityInsertionAdapter<CepcNote>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 goes through nullif(?, 0) and becomes NULL, so SQLite gives the row a new id.
        return "INSERT OR IGNORE INTO `CEPC_NOTE` (`ID`,`NOTE_TITRE`,`POINT`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcNote entity) {
        // The raw id is bound, 0 included; the nullif in the SQL, not this code, decides what 0
        // means.
        statement.bindLong(1, entity.getId());
        // A null title goes in as SQL NULL because bindString does not accept null.
        if (entity.getNoteTitre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNoteTitre());
        }
        // The float point is widened to double for binding. For example, 0.1f is stored as
        // 0.100000001490116… and reads back as 0.1f through getFloat.
        statement.bindDouble(3, entity.getPoint());
      }
    };
    this.__deletionAdapterOfCepcNote = new EntityDeletionOrUpdateAdapter<CepcNote>(__db) {
      @Override
      public String createQuery() {
        // Matches on ID only; the title and points of the passed object are not compared.
        return "DELETE FROM `CEPC_NOTE` WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcNote entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCepcNote = new EntityDeletionOrUpdateAdapter<CepcNote>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause gets the object's id as it is, with no nullif. An object still holding
        // id 0 therefore updates only a row whose ID is 0, and finds nothing if no such row
        // exists.
        return "UPDATE OR ABORT `CEPC_NOTE` SET `ID` = ?,`NOTE_TITRE` = ?,`POINT` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CepcNote entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getNoteTitre() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getNoteTitre());
        }
        statement.bindDouble(3, entity.getPoint());
        // The key of the same object fills the WHERE clause.
        statement.bindLong(4, entity.getId());
      }
    };
  }

  // The returned Long is SQLite's rowid for the new row, or -1 when the insert was ignored; an
  // object inserted with id 0 learns its new key only from this value.
  @Override
  public Object insert(final CepcNote obj, final Continuation<? super Long> continuation) {
    // INSERT OR IGNORE: a row whose key already exists is left as it is and -1 is returned.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // An exception before setTransactionSuccessful leaves the transaction unmarked, so
        // endTransaction rolls it back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfCepcNote.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final List<? extends CepcNote> obj,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one id per element in list order. For example, inserting three notes with id 0
          // yields three distinct new ids.
          List<Long> _result = __insertionAdapterOfCepcNote.insertAndReturnIdsList(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final CepcNote obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The affected-row count from handle is discarded.
          __deletionAdapterOfCepcNote.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends CepcNote> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All elements are deleted in one transaction, so a failure keeps every row.
          __deletionAdapterOfCepcNote.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CepcNote obj, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A constraint failure under OR ABORT throws out of handle, and the update is rolled
          // back.
          __updateAdapterOfCepcNote.handle(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final List<? extends CepcNote> obj,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is updated by its own id, all under one commit.
          __updateAdapterOfCepcNote.handleMultiple(obj);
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
  public Object upsert(final CepcNote obj, final Continuation<? super Unit> continuation) {
    // The suspending transaction holds the parent's insert and update together, so no other writer
    // sees a state between the two.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CepcNoteDao_Impl.super.upsert(obj, __cont), continuation);
  }

  @Override
  public Object upsert(final List<? extends CepcNote> obj,
      final Continuation<? super Unit> continuation) {
    // An exception for any element rolls back the writes for the whole list.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> CepcNoteDao_Impl.super.upsert(obj, __cont), continuation);
  }

  // Columns are looked up by name, and a missing one throws. A NULL POINT reads as 0.0 and a NULL
  // NOTE_TITRE as null.
  private CepcNote __entityCursorConverter_CepcNote(final Cursor cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
    final int _cursorIndexOfNoteTitre = CursorUtil.getColumnIndexOrThrow(cursor, "NOTE_TITRE");
    final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(cursor, "POINT");
    final int _tmpId = cursor.getInt(_cursorIndexOfId);
    final String _tmpNoteTitre = cursor.getString(_cursorIndexOfNoteTitre);
    final float _tmpPoint = cursor.getFloat(_cursorIndexOfPoint);
    return new CepcNote(_tmpId,_tmpNoteTitre,_tmpPoint);
  }
}
