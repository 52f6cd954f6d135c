/*
 * Stores and reads driving-school students (the ELEVE table), their links to permis
 * (PERMIS_ELEVE), and the drawing paths reached through their seances. The constructor builds
 * every insert, update and delete adapter and shared statement once, and the write methods reuse
 * them. Each suspend write runs in its own transaction through CoroutinesRoom.execute. Reads bind
 * their arguments, walk a cursor and map columns to Eleve, EleveMinimal or ElevePermisEleveExpert,
 * turning an embedded Adresse or Cerfa into null when all its columns are NULL. Reads that carry
 * permis lists collect eleve IDs in a first cursor pass, fill them through two batched helper
 * queries, then rewind and build the results.
 */
package com.beltavio.suivi_mobile.data.bdd.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.beltavio.suivi_mobile.data.bdd.entity.Adresse;
import com.beltavio.suivi_mobile.data.bdd.entity.Cerfa;
import com.beltavio.suivi_mobile.data.bdd.entity.Eleve;
import com.beltavio.suivi_mobile.data.bdd.entity.Permis;
import com.beltavio.suivi_mobile.data.bdd.entity.PermisEleve;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.EleveMinimal;
import com.beltavio.suivi_mobile.data.bdd.entity.minimal.ElevePermisEleveExpert;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Concrete EleveDao bound to one RoomDatabase; the adapters and shared statements created in the
 * constructor live as long as this instance and are reused by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EleveDao_Impl extends EleveDao {
  // Database that every adapter, shared statement, query and transaction of this DAO runs against;
  // all of them take it in the constructor.
  private final RoomDatabase __db;

  // Writes all 27 ELEVE columns with INSERT OR IGNORE, so a row that breaks a constraint, such as
  // a repeated key, is skipped instead of raising an exception.
  private final EntityInsertionAdapter<Eleve> __insertionAdapterOfEleve;

  // Deletes by the ID of the Eleve passed in; none of its other fields take part in the match.
  private final EntityDeletionOrUpdateAdapter<Eleve> __deletionAdapterOfEleve;

  // Rewrites every column of the row whose ID matches, with OR ABORT so that a constraint conflict
  // stops the statement and throws.
  private final EntityDeletionOrUpdateAdapter<Eleve> __updateAdapterOfEleve;

  // Deletes a row from a bare int id, for callers that hold no Eleve object.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEleve;

  // Changes only the AVATAR column of one row, picked by ID.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAvatar;

  // Writes link rows between a permis and an eleve, carrying that link's expert flag and
  // DUREE_EVAL_DEPART text.
  private final EntityInsertionAdapter<PermisEleve> __insertionAdapterOfPermisEleve;

  // Removes one link row, picked by both its PERMIS_ID and its ELEVE_ID.
  private final SharedSQLiteStatement __preparedStmtOfDeletePermisEleve;

  // Builds each adapter and shared statement once. A SharedSQLiteStatement hands out one compiled
  // statement between acquire and release, so createQuery only supplies the SQL text and holds no
  // per-call state.
  public EleveDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter pairs the SQL text with a bind method, and the two must agree on the
    // order of the placeholders.
    this.__insertionAdapterOfEleve = new EntityInsertionAdapter<Eleve>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 27 placeholders line up with the bind positions below: 1 to 15 hold the plain
        // columns, 16 to 22 the embedded Adresse, and 23 to 27 the embedded Cerfa.
        return "INSERT OR IGNORE INTO `ELEVE` (`ID`,`ENPC_ID`,`NOM`,`PRENOM`,`DATE_NAISSANCE`,`EMAIL`,`TELEPHONE_FIXE`,`TELEPHONE_PORTABLE`,`AVATAR`,`DATE_CODE`,`IS_EXPERT`,`SMARTMOOV_ELEVE_ID`,`NUM_AUTOECOLE`,`DATE_DERNIERE_SYNCHRO`,`DUREE_EVAL_DEPART`,`ADRESSE_NUMERO`,`ADRESSE_EXTENSION`,`ADRESSE_TYPE`,`ADRESSE_VOIE`,`ADRESSE_COMPLEMENT`,`ADRESSE_CODE_POSTAL`,`ADRESSE_COMMUNE`,`NUMERO_NEPH`,`IS_SUPERVISE`,`IS_AAC`,`IS_BEA`,`PERMIS_DEMANDE`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Eleve entity) {
        // ID and ENPC_ID are bound with no null branch, so whatever int the Eleve holds, 0
        // included, is written as it is.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getEnpcId());
        // Each nullable text field takes bindNull when it is absent, because bindString is not
        // called with null; the same pattern repeats for every String column up to position 15.
        if (entity.getNom() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNom());
        }
        if (entity.getPrenom() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPrenom());
        }
        if (entity.getDateNaissance() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDateNaissance());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEmail());
        }
        if (entity.getTelephoneFixe() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTelephoneFixe());
        }
        if (entity.getTelephonePortable() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTelephonePortable());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAvatar());
        }
        if (entity.getDateCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDateCode());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // turn any non-zero value back into true.
        final int _tmp = entity.isExpert() ? 1 : 0;
        statement.bindLong(11, _tmp);
        if (entity.getSmartMoovEleveId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSmartMoovEleveId());
        }
        if (entity.getNumAutoecole() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNumAutoecole());
        }
        if (entity.getDateDerniereSyncro() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDateDerniereSyncro());
        }
        if (entity.getDureeEvalDepart() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDureeEvalDepart());
        }
        // A null Adresse puts NULL in positions 16 to 22. On read, an all-NULL address block gives
        // back a null Adresse, so an Adresse whose seven fields are all null comes back as null
        // rather than as an empty object.
        final Adresse _tmpAdresse = entity.getAdresse();
        if (_tmpAdresse != null) {
          if (_tmpAdresse.getAdresseNumero() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpAdresse.getAdresseNumero());
          }
          if (_tmpAdresse.getAdresseExtension() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpAdresse.getAdresseExtension());
          }
          if (_tmpAdresse.getAdresseType() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpAdresse.getAdresseType());
          }
          if (_tmpAdresse.getAdresseVoie() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpAdresse.getAdresseVoie());
          }
          if (_tmpAdresse.getAdresseComplement() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpAdresse.getAdresseComplement());
          }
          if (_tmpAdresse.getAdresseCodePostal() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpAdresse.getAdresseCodePostal());
          }
          if (_tmpAdresse.getAdresseCommune() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpAdresse.getAdresseCommune());
          }
        } else {
          // All seven address positions must be bound even with no Adresse; a placeholder left
          // unbound would keep whatever value it held from an earlier use of this statement.
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
        }
        // A null Cerfa puts NULL in positions 23 to 27, flags included. With a Cerfa present, the
        // three flags are written as 0 or 1 and are therefore non-NULL, so that row reads back
        // with a Cerfa even when NUMERO_NEPH and PERMIS_DEMANDE are null.
        final Cerfa _tmpCerfa = entity.getCerfa();
        if (_tmpCerfa != null) {
          if (_tmpCerfa.getNumeroNeph() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpCerfa.getNumeroNeph());
          }
          // Each Cerfa flag is converted to 1 or 0 in the same way as IS_EXPERT: for example,
          // isAac true goes into position 25 as 1.
          final int _tmp_1 = _tmpCerfa.isSupervise() ? 1 : 0;
          statement.bindLong(24, _tmp_1);
          final int _tmp_2 = _tmpCerfa.isAac() ? 1 : 0;
          statement.bindLong(25, _tmp_2);
          final int _tmp_3 = _tmpCerfa.isBea() ? 1 : 0;
          statement.bindLong(26, _tmp_3);
          if (_tmpCerfa.getPermisDemande() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpCerfa.getPermisDemande());
          }
        } else {
          // Without a Cerfa, the three flag columns get NULL rather than 0. This NULL is what lets
          // the readers tell "no Cerfa" apart from a Cerfa whose flags are all false.
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
        }
      }
    };
    // handle and handleMultiple on this adapter bind one Eleve at a time into a single DELETE
    // statement.
    this.__deletionAdapterOfEleve = new EntityDeletionOrUpdateAdapter<Eleve>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the ID decides which row goes, so an Eleve built with just the right id is enough
        // to delete the stored row.
        return "DELETE FROM `ELEVE` WHERE `ID` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Eleve entity) {
        // The single placeholder takes the entity's id; an id with no stored row deletes nothing
        // and raises no error.
        statement.bindLong(1, entity.getId());
      }
    };
    // Used by both update overloads; each Eleve rewrites the whole matching row, not only the
    // fields that changed.
    this.__updateAdapterOfEleve = new EntityDeletionOrUpdateAdapter<Eleve>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Position 28 repeats the ID for the WHERE clause. SET ID = ? therefore writes back the
        // same value it matches on, and this statement cannot give a row a new id.
        return "UPDATE OR ABORT `ELEVE` SET `ID` = ?,`ENPC_ID` = ?,`NOM` = ?,`PRENOM` = ?,`DATE_NAISSANCE` = ?,`EMAIL` = ?,`TELEPHONE_FIXE` = ?,`TELEPHONE_PORTABLE` = ?,`AVATAR` = ?,`DATE_CODE` = ?,`IS_EXPERT` = ?,`SMARTMOOV_ELEVE_ID` = ?,`NUM_AUTOECOLE` = ?,`DATE_DERNIERE_SYNCHRO` = ?,`DUREE_EVAL_DEPART` = ?,`ADRESSE_NUMERO` = ?,`ADRESSE_EXTENSION` = ?,`ADRESSE_TYPE` = ?,`ADRESSE_VOIE` = ?,`ADRESSE_COMPLEMENT` = ?,`ADRESSE_CODE_POSTAL` = ?,`ADRESSE_COMMUNE` = ?,`NUMERO_NEPH` = ?,`IS_SUPERVISE` = ?,`IS_AAC` = ?,`IS_BEA` = ?,`PERMIS_DEMANDE` = ? WHERE `ID` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Eleve entity) {
        // Positions 1 to 27 copy the insert binding exactly; both blocks must change together with
        // the column list when a field is added.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getEnpcId());
        if (entity.getNom() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getNom());
        }
        if (entity.getPrenom() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPrenom());
        }
        if (entity.getDateNaissance() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDateNaissance());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEmail());
        }
        if (entity.getTelephoneFixe() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTelephoneFixe());
        }
        if (entity.getTelephonePortable() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTelephonePortable());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAvatar());
        }
        if (entity.getDateCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDateCode());
        }
        // IS_EXPERT uses the same 1/0 conversion here as in the insert, so an update followed by a
        // read gives back the same boolean.
        final int _tmp = entity.isExpert() ? 1 : 0;
        statement.bindLong(11, _tmp);
        if (entity.getSmartMoovEleveId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSmartMoovEleveId());
        }
        if (entity.getNumAutoecole() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getNumAutoecole());
        }
        if (entity.getDateDerniereSyncro() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDateDerniereSyncro());
        }
        if (entity.getDureeEvalDepart() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDureeEvalDepart());
        }
        // The same Adresse null handling as the insert applies: a null Adresse clears all seven
        // address columns of the stored row.
        final Adresse _tmpAdresse = entity.getAdresse();
        if (_tmpAdresse != null) {
          if (_tmpAdresse.getAdresseNumero() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpAdresse.getAdresseNumero());
          }
          if (_tmpAdresse.getAdresseExtension() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpAdresse.getAdresseExtension());
          }
          if (_tmpAdresse.getAdresseType() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmpAdresse.getAdresseType());
          }
          if (_tmpAdresse.getAdresseVoie() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpAdresse.getAdresseVoie());
          }
          if (_tmpAdresse.getAdresseComplement() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpAdresse.getAdresseComplement());
          }
          if (_tmpAdresse.getAdresseCodePostal() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpAdresse.getAdresseCodePostal());
          }
          if (_tmpAdresse.getAdresseCommune() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmpAdresse.getAdresseCommune());
          }
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
        }
        // A null Cerfa clears NUMERO_NEPH, the three flags and PERMIS_DEMANDE, so the next read of
        // the row returns no Cerfa.
        final Cerfa _tmpCerfa = entity.getCerfa();
        if (_tmpCerfa != null) {
          if (_tmpCerfa.getNumeroNeph() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpCerfa.getNumeroNeph());
          }
          final int _tmp_1 = _tmpCerfa.isSupervise() ? 1 : 0;
          statement.bindLong(24, _tmp_1);
          final int _tmp_2 = _tmpCerfa.isAac() ? 1 : 0;
          statement.bindLong(25, _tmp_2);
          final int _tmp_3 = _tmpCerfa.isBea() ? 1 : 0;
          statement.bindLong(26, _tmp_3);
          if (_tmpCerfa.getPermisDemande() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpCerfa.getPermisDemande());
          }
        } else {
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
        }
        // Binds the WHERE ID; an id with no stored row updates nothing and raises no error.
        statement.bindLong(28, entity.getId());
      }
    };
    // Used by deleteEleve; its query text matches the delete adapter's, but it takes the id as a
    // number instead of an Eleve.
    this.__preparedStmtOfDeleteEleve = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The lone placeholder is bound inside deleteEleve before the statement runs.
        final String _query = "DELETE from ELEVE WHERE ID = ?";
        return _query;
      }
    };
    // Used by updateAvatar; placeholder 1 is the new avatar value and placeholder 2 is the row id.
    this.__preparedStmtOfUpdateAvatar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The other 26 columns of the row are left unchanged, unlike an update through the
        // adapter, which rewrites every column.
        final String _query = "UPDATE ELEVE SET AVATAR = ? WHERE ID = ?";
        return _query;
      }
    };
    // OR REPLACE: a permis row already stored for the same PERMIS_ID and ELEVE_ID is overwritten.
    this.__insertionAdapterOfPermisEleve = new EntityInsertionAdapter<PermisEleve>(__db) {
      // Both link columns are needed to name a link row; a single eleve can hold several rows that
      // differ in PERMIS_ID.
      @Override
      @NonNull
      public String createQuery() {
        // Only four columns are written, and their order matches positions 1 to 4 in bind below.
        return "INSERT OR REPLACE INTO `PERMIS_ELEVE` (`PERMIS_ID`,`ELEVE_ID`,`IS_EXPERT`,`DUREE_EVAL_DEPART`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PermisEleve entity) {
        // The two ids go in first and second, matching PERMIS_ID and ELEVE_ID in the column list.
        statement.bindLong(1, entity.getPermisId());
        statement.bindLong(2, entity.getEleveId());
        // The expert flag for this link is stored as 1 or 0, and the relationship loader turns any
        // non-zero value back into true.
        statement.bindLong(3, entity.isExpert() ? 1 : 0);
        if (entity.getDureeEvalDepart() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDureeEvalDepart());
        }
      }
    };
    // Used by deletePermisEleve; removes a single link and leaves the other permis of that eleve
    // in place.
    this.__preparedStmtOfDeletePermisEleve = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both conditions must hold, so only the link between that permis and that eleve goes; for
        // example, permis 2 of eleve 9 is removed while permis 3 of eleve 9 stays.
        final String _query = "DELETE FROM PERMIS_ELEVE WHERE PERMIS_ID = ? AND ELEVE_ID = ?";
        return _query;
      }
    };
  }

  // Inserts one Eleve and returns its new row id. With OR IGNORE, a skipped row gives -1, which is
  // the value Android's insert call returns when it adds no row.
  @Override
  public Object insert(final Eleve eleve, final Continuation<? super Long> $completion) {
    // The second argument, true, marks the work as transactional, so Room runs the callable on its
    // transaction context and the suspend call does not block the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // begin, setTransactionSuccessful, end: if the insert throws, setTransactionSuccessful is
        // skipped, and endTransaction in finally rolls the work back.
        __db.beginTransaction();
        try {
          // insertAndReturnId binds the entity through the insertion adapter and runs the INSERT
          // OR IGNORE statement once.
          final Long _result = __insertionAdapterOfEleve.insertAndReturnId(eleve);
          // The success mark comes only after the insert returns, so the commit covers exactly the
          // work that ran without error.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on success and on failure alike, so the transaction is always closed before the
          // coroutine resumes.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns one id per element, in list order. If the second of three Eleves conflicts, the list
  // holds three entries with -1 in the middle.
  @Override
  public Object insert(final List<? extends Eleve> eleve,
      final Continuation<? super List<Long>> $completion) {
    // A single transaction covers the whole list rather than one per element.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // If an exception is thrown part-way through the list, the rows this call has already
          // inserted are rolled back with the rest.
          final List<Long> _result = __insertionAdapterOfEleve.insertAndReturnIdsList(eleve);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the row whose ID equals eleve.getId(); an Eleve that has no stored row changes
  // nothing.
  @Override
  public Object delete(final Eleve eleve, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the id and runs the DELETE once for this entity.
          __deletionAdapterOfEleve.handle(eleve);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every listed Eleve by its ID inside one transaction, so either all of the deletions
  // commit or none of them does.
  @Override
  public Object delete(final List<? extends Eleve> eleve, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the same DELETE statement once for each element of the list.
          __deletionAdapterOfEleve.handleMultiple(eleve);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites every column of the row that has the same ID; with OR ABORT, a constraint conflict
  // throws and the transaction is rolled back.
  @Override
  public Object update(final Eleve eleve, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds all 28 positions for this Eleve and runs the UPDATE once.
          __updateAdapterOfEleve.handle(eleve);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates each Eleve of the list in one shared transaction; a failure on any element rolls back
  // the updates made before it.
  @Override
  public Object update(final List<? extends Eleve> eleve, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // An element with no matching ID updates nothing and does not stop the remaining
          // elements.
          __updateAdapterOfEleve.handleMultiple(eleve);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Runs the upsert declared in EleveDao inside withTransaction, so every read and write it makes
  // commits or rolls back together.
  @Override
  public Object upsert(final Eleve eleve, final Continuation<? super Unit> $completion) {
        // withTransaction suspends rather than blocking and hands its own continuation to the
        // block.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
          // super points at the EleveDao method; calling upsert on this object here would land in
          // this override again and loop.
          return EleveDao_Impl.super.upsert(eleve, __cont);
        }, $completion);
  }

  // The list form, wrapped in a transaction in the same way; all of the elements succeed or fail
  // as one unit.
  @Override
  public Object upsert(final List<? extends Eleve> eleve, final Continuation<? super Unit> $completion) {
        // A single transaction covers the whole list that the parent upsert works through.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
          return EleveDao_Impl.super.upsert(eleve, __cont);
        }, $completion);
  }

  // Deletes by bare id without needing an Eleve object; an unknown id deletes nothing.
  @Override
  public Object deleteEleve(final int eleve, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEleve.acquire();
        // The int id is widened to a long for the only placeholder.
        _stmt.bindLong(1, eleve);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows affected, but this method ignores it.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The release must follow the acquire one for one; if it were skipped, later calls would
          // compile a fresh statement each time instead of reusing this one.
          __preparedStmtOfDeleteEleve.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets or clears the avatar of one eleve without loading the row or rewriting its other columns.
  @Override
  public Object updateAvatar(final int eleveId, final String avatar,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Binding happens before the transaction opens; only running the statement needs to be
        // inside it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatar.acquire();
        // A null avatar writes NULL to AVATAR, clearing it, rather than failing in bindString.
        if (avatar == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, avatar);
        }
        // Position 2 is the WHERE ID, following the order of the question marks in the SQL text.
        _stmt.bindLong(2, eleveId);
        __db.beginTransaction();
        try {
          // An id with no stored row updates nothing and raises no error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateAvatar.release(_stmt);
        }
      }
    }, $completion);
  }

  // Inserts every link in one transaction and returns nothing, unlike insert. An empty list opens
  // and commits a transaction without writing any row.
  @Override
  public Object insertPermisEleve(final List<PermisEleve> listPermisEleve,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert walks the list and runs the INSERT OR REPLACE statement once for each element.
          __insertionAdapterOfPermisEleve.insert(listPermisEleve);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes the single link for this permisId and eleveId pair inside a transaction.
  @Override
  public Object deletePermisEleve(final int permisId, final int eleveId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // As with the other shared statements, release in finally follows endTransaction, so the
        // statement goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePermisEleve.acquire();
        // permisId goes to the first ? and eleveId to the second, matching PERMIS_ID = ? AND
        // ELEVE_ID = ?; swapping the two would target another link.
        _stmt.bindLong(1, permisId);
        _stmt.bindLong(2, eleveId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePermisEleve.release(_stmt);
        }
      }
    }, $completion);
  }

  // A blocking read that returns one DESSIN.PATH for each drawing row found through the seances.
  // It has no ORDER BY, so the order is whatever SQLite yields.
  @Override
  public List<String> getSourceRessourceFromId(final String numAutoecole, final int eleveId) {
    // The drawings are reached through the eleve's seances; an eleve of another auto-ecole gives
    // an empty list.
    final String _sql = "SELECT DESSIN.PATH FROM DESSIN INNER JOIN SEANCE ON SEANCE.ID = DESSIN.SEANCE_ID INNER JOIN ELEVE ON ELEVE.ID = SEANCE.ELEVE_ID WHERE ELEVE.NUM_AUTOECOLE = ? AND ELEVE.ID = ?";
    // The argument count, 2, matches the two placeholders, and the statement is returned to Room's
    // pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null numAutoecole binds NULL; in SQL, ELEVE.NUM_AUTOECOLE = NULL is not true for any row,
    // so the list comes back empty.
    if (numAutoecole == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, numAutoecole);
    }
    // The id is the second placeholder, after the auto-ecole number, in the same order as the
    // WHERE clause.
    _statement.bindLong(2, eleveId);
    // Room check that throws when this blocking read is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The third argument, false, leaves the cursor uncopied; the finally block closes it and
    // releases the statement.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count, and an eleve with no seances or no drawings gives an
      // empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // PATH is the only selected column, so it is read at position 0.
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // A blocking read that returns every eleve of one auto-ecole, sorted by NOM, each with its
  // Permis list and its PermisEleve rows. It runs in a transaction so that all three queries see
  // the same data.
  @Override
  public List<EleveMinimal> getListEleveMin(final String numAutoecole) {
    // Selects only the four columns that EleveMinimal needs; the permis data come from the two
    // helper queries.
    final String _sql = "SELECT ID,NOM,PRENOM,AVATAR from ELEVE WHERE NUM_AUTOECOLE = ? ORDER BY NOM ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null numAutoecole binds NULL, which matches no row, so the result is an empty list.
    if (numAutoecole == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, numAutoecole);
    }
    // The assertion comes before beginTransaction, so a caller in the wrong context fails before
    // anything is opened.
    __db.assertNotSuspendingTransaction();
    // One transaction spans the main query and both relationship queries; without it, a write in
    // between could pair an eleve with permis lists from a later state.
    __db.beginTransaction();
    try {
      // The second argument, true, lets DBUtil copy the cursor; this cursor stays open while the
      // two helper queries run.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
        final int _cursorIndexOfNom = CursorUtil.getColumnIndexOrThrow(_cursor, "NOM");
        final int _cursorIndexOfPrenom = CursorUtil.getColumnIndexOrThrow(_cursor, "PRENOM");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "AVATAR");
        // First pass: one empty list per eleve ID in each map. For rows with IDs 3 and 7, both
        // maps become {3: [], 7: []}.
        final LongSparseArray<ArrayList<Permis>> _collectionPermis = new LongSparseArray<ArrayList<Permis>>();
        final LongSparseArray<ArrayList<PermisEleve>> _collectionPermisEleve = new LongSparseArray<ArrayList<PermisEleve>>();
        // This loop only builds the keys; no EleveMinimal is made until the cursor is rewound.
        while (_cursor.moveToNext()) {
          // IDs are read as long because LongSparseArray keys are longs, while the item's own id
          // is read with getInt.
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Permis> _tmpPermisCollection = _collectionPermis.get(_tmpKey);
          if (_tmpPermisCollection == null) {
            _tmpPermisCollection = new ArrayList<Permis>();
            _collectionPermis.put(_tmpKey, _tmpPermisCollection);
          }
          // The same key is read again for the second map; each map holds its own list object for
          // an eleve.
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<PermisEleve> _tmpListPermisCollection = _collectionPermisEleve.get(_tmpKey_1);
          if (_tmpListPermisCollection == null) {
            _tmpListPermisCollection = new ArrayList<PermisEleve>();
            _collectionPermisEleve.put(_tmpKey_1, _tmpListPermisCollection);
          }
        }
        // Rewinds to before the first row, so the second loop's moveToNext starts at row 0. Both
        // helper calls must come before that loop, because it only reads from the filled maps.
        _cursor.moveToPosition(-1);
        // Fills the Permis lists in place; the lists stored in the map are the same objects later
        // passed to setListPermis.
        __fetchRelationshipPERMISAscomBeltavioSuiviMobileDataBddEntityPermis(_collectionPermis);
        // Fills the raw PermisEleve lists in the same way, with one extra query over PERMIS_ELEVE.
        __fetchRelationshipPERMISELEVEAscomBeltavioSuiviMobileDataBddEntityPermisEleve(_collectionPermisEleve);
        // The second pass builds exactly one EleveMinimal for each cursor row.
        final List<EleveMinimal> _result = new ArrayList<EleveMinimal>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final EleveMinimal _item;
          final int _tmpId;
          // The four selected columns are read through the indexes looked up before the first
          // pass.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpNom;
          _tmpNom = _cursor.getString(_cursorIndexOfNom);
          final String _tmpPrenom;
          _tmpPrenom = _cursor.getString(_cursorIndexOfPrenom);
          final String _tmpAvatar;
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
          final ArrayList<Permis> _tmpListPermisCollection_1;
          // The key is looked up by ID as a long, matching how it was stored in the first pass.
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
          final ArrayList<Permis> _tmpPermisCollection_1 = _collectionPermis.get(_tmpKey_2);
          // The first pass put a list under every ID it read, so this lookup finds one; the
          // empty-list fallback keeps setListPermis from getting null.
          if (_tmpPermisCollection_1 != null) {
            _tmpListPermisCollection_1 = _tmpPermisCollection_1;
          } else {
            _tmpListPermisCollection_1 = new ArrayList<Permis>();
          }
          final ArrayList<PermisEleve> _tmpListPermisEleveCollection;
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
          final ArrayList<PermisEleve> _tmpListPermisEleveCollection_1 = _collectionPermisEleve.get(_tmpKey_3);
          if (_tmpListPermisEleveCollection_1 != null) {
            _tmpListPermisEleveCollection = _tmpListPermisEleveCollection_1;
          } else {
            _tmpListPermisEleveCollection = new ArrayList<PermisEleve>();
          }
          // EleveMinimal is filled by setters, and only the six values read here are set on it.
          _item = new EleveMinimal();
          _item.setId(_tmpId);
          _item.setNom(_tmpNom);
          _item.setPrenom(_tmpPrenom);
          _item.setAvatar(_tmpAvatar);
          _item.setListPermis(_tmpListPermisCollection_1);
          _item.setListPermisEleve(_tmpListPermisEleveCollection);
          _result.add(_item);
        }
        // Success is marked only after both passes and both helper queries have finished; if any
        // of them throws, endTransaction ends the transaction without it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The transaction ends after the inner finally has closed the cursor and released the
      // statement.
      __db.endTransaction();
    }
  }

  // A blocking read of full Eleve rows for one auto-ecole, without permis lists and without a
  // transaction. It has no ORDER BY, so the order is SQLite's.
  @Override
  public List<Eleve> getListEleve(final String numAutoecole) {
    // SELECT * depends on the column names looked up below; a missing column makes
    // getColumnIndexOrThrow throw.
    final String _sql = "SELECT * from ELEVE WHERE NUM_AUTOECOLE = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and NUM_AUTOECOLE = NULL matches nothing, so the list comes back
    // empty.
    if (numAutoecole == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, numAutoecole);
    }
    // Room check that throws if this blocking read is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied, and it stays open only for the single mapping loop below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The indexes are looked up by name once, before the loop, so the mapping does not depend on
      // the order of SELECT * and fails fast if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfEnpcId = CursorUtil.getColumnIndexOrThrow(_cursor, "ENPC_ID");
      final int _cursorIndexOfNom = CursorUtil.getColumnIndexOrThrow(_cursor, "NOM");
      final int _cursorIndexOfPrenom = CursorUtil.getColumnIndexOrThrow(_cursor, "PRENOM");
      final int _cursorIndexOfDateNaissance = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_NAISSANCE");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfTelephoneFixe = CursorUtil.getColumnIndexOrThrow(_cursor, "TELEPHONE_FIXE");
      final int _cursorIndexOfTelephonePortable = CursorUtil.getColumnIndexOrThrow(_cursor, "TELEPHONE_PORTABLE");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "AVATAR");
      final int _cursorIndexOfDateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_CODE");
      final int _cursorIndexOfIsExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_EXPERT");
      final int _cursorIndexOfSmartMoovEleveId = CursorUtil.getColumnIndexOrThrow(_cursor, "SMARTMOOV_ELEVE_ID");
      final int _cursorIndexOfNumAutoecole = CursorUtil.getColumnIndexOrThrow(_cursor, "NUM_AUTOECOLE");
      final int _cursorIndexOfDateDerniereSyncro = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_DERNIERE_SYNCHRO");
      final int _cursorIndexOfDureeEvalDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "DUREE_EVAL_DEPART");
      final int _cursorIndexOfAdresseNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_NUMERO");
      final int _cursorIndexOfAdresseExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_EXTENSION");
      final int _cursorIndexOfAdresseType = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_TYPE");
      final int _cursorIndexOfAdresseVoie = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_VOIE");
      final int _cursorIndexOfAdresseComplement = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_COMPLEMENT");
      final int _cursorIndexOfAdresseCodePostal = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_CODE_POSTAL");
      final int _cursorIndexOfAdresseCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_COMMUNE");
      final int _cursorIndexOfNumeroNeph = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMERO_NEPH");
      final int _cursorIndexOfIsSupervise = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUPERVISE");
      final int _cursorIndexOfIsAac = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_AAC");
      final int _cursorIndexOfIsBea = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BEA");
      final int _cursorIndexOfPermisDemande = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMIS_DEMANDE");
      // The list capacity comes from the row count; no rows gives an empty list, never null.
      final List<Eleve> _result = new ArrayList<Eleve>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Eleve _item;
        final int _tmpId;
        // Every column is read on each row, in the same order as the Eleve constructor arguments.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpEnpcId;
        _tmpEnpcId = _cursor.getInt(_cursorIndexOfEnpcId);
        final String _tmpNom;
        _tmpNom = _cursor.getString(_cursorIndexOfNom);
        final String _tmpPrenom;
        _tmpPrenom = _cursor.getString(_cursorIndexOfPrenom);
        final String _tmpDateNaissance;
        _tmpDateNaissance = _cursor.getString(_cursorIndexOfDateNaissance);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpTelephoneFixe;
        _tmpTelephoneFixe = _cursor.getString(_cursorIndexOfTelephoneFixe);
        final String _tmpTelephonePortable;
        _tmpTelephonePortable = _cursor.getString(_cursorIndexOfTelephonePortable);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final String _tmpDateCode;
        _tmpDateCode = _cursor.getString(_cursorIndexOfDateCode);
        final boolean _tmpIsExpert;
        final int _tmp;
        // Any non-zero integer becomes true: 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsExpert);
        _tmpIsExpert = _tmp != 0;
        final String _tmpSmartMoovEleveId;
        _tmpSmartMoovEleveId = _cursor.getString(_cursorIndexOfSmartMoovEleveId);
        final String _tmpNumAutoecole;
        _tmpNumAutoecole = _cursor.getString(_cursorIndexOfNumAutoecole);
        final String _tmpDateDerniereSyncro;
        _tmpDateDerniereSyncro = _cursor.getString(_cursorIndexOfDateDerniereSyncro);
        final String _tmpDureeEvalDepart;
        _tmpDureeEvalDepart = _cursor.getString(_cursorIndexOfDureeEvalDepart);
        final Adresse _tmpAdresse;
        // Adresse is null only when all seven address columns are NULL. If only ADRESSE_COMMUNE
        // holds a value, an Adresse is still built, with the other six fields null.
        if ((_cursor.isNull(_cursorIndexOfAdresseNumero) && _cursor.isNull(_cursorIndexOfAdresseExtension) && _cursor.isNull(_cursorIndexOfAdresseType) && _cursor.isNull(_cursorIndexOfAdresseVoie) && _cursor.isNull(_cursorIndexOfAdresseComplement) && _cursor.isNull(_cursorIndexOfAdresseCodePostal) && _cursor.isNull(_cursorIndexOfAdresseCommune))) {
          _tmpAdresse = null;
        } else {
          final String _tmpAdresseNumero;
          _tmpAdresseNumero = _cursor.getString(_cursorIndexOfAdresseNumero);
          final String _tmpAdresseExtension;
          _tmpAdresseExtension = _cursor.getString(_cursorIndexOfAdresseExtension);
          final String _tmpAdresseType;
          _tmpAdresseType = _cursor.getString(_cursorIndexOfAdresseType);
          final String _tmpAdresseVoie;
          _tmpAdresseVoie = _cursor.getString(_cursorIndexOfAdresseVoie);
          final String _tmpAdresseComplement;
          _tmpAdresseComplement = _cursor.getString(_cursorIndexOfAdresseComplement);
          final String _tmpAdresseCodePostal;
          _tmpAdresseCodePostal = _cursor.getString(_cursorIndexOfAdresseCodePostal);
          final String _tmpAdresseCommune;
          _tmpAdresseCommune = _cursor.getString(_cursorIndexOfAdresseCommune);
          _tmpAdresse = new Adresse(_tmpAdresseNumero,_tmpAdresseExtension,_tmpAdresseType,_tmpAdresseVoie,_tmpAdresseComplement,_tmpAdresseCodePostal,_tmpAdresseCommune);
        }
        final Cerfa _tmpCerfa;
        // The same rule covers Cerfa over its five columns. A row whose Cerfa flags were written
        // as 0 or 1 has non-NULL flags, so it reads back with a Cerfa.
        if ((_cursor.isNull(_cursorIndexOfNumeroNeph) && _cursor.isNull(_cursorIndexOfIsSupervise) && _cursor.isNull(_cursorIndexOfIsAac) && _cursor.isNull(_cursorIndexOfIsBea) && _cursor.isNull(_cursorIndexOfPermisDemande))) {
          _tmpCerfa = null;
        } else {
          final String _tmpNumeroNeph;
          _tmpNumeroNeph = _cursor.getString(_cursorIndexOfNumeroNeph);
          final boolean _tmpIsSupervise;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSupervise);
          _tmpIsSupervise = _tmp_1 != 0;
          final boolean _tmpIsAac;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsAac);
          _tmpIsAac = _tmp_2 != 0;
          final boolean _tmpIsBea;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsBea);
          _tmpIsBea = _tmp_3 != 0;
          final String _tmpPermisDemande;
          _tmpPermisDemande = _cursor.getString(_cursorIndexOfPermisDemande);
          _tmpCerfa = new Cerfa(_tmpNumeroNeph,_tmpIsSupervise,_tmpIsAac,_tmpIsBea,_tmpPermisDemande);
        }
        // The argument order follows the Eleve constructor: the two ints, the text fields,
        // isExpert, the remaining text fields, and finally the two embedded objects.
        _item = new Eleve(_tmpId,_tmpEnpcId,_tmpNom,_tmpPrenom,_tmpDateNaissance,_tmpEmail,_tmpTelephoneFixe,_tmpTelephonePortable,_tmpAvatar,_tmpDateCode,_tmpIsExpert,_tmpSmartMoovEleveId,_tmpNumAutoecole,_tmpDateDerniereSyncro,_tmpDureeEvalDepart,_tmpAdresse,_tmpCerfa);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData that runs the query when observed and again whenever PERMIS_ELEVE, PERMIS
  // or ELEVE is invalidated. The statement is bound once here and reused by every run.
  @Override
  public LiveData<ElevePermisEleveExpert> getEleve(final int id) {
    // SELECT * is read through name lookups in the callable, as in getListEleve.
    final String _sql = "SELECT * from ELEVE WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound only once, so each later run of the LiveData queries that same eleve.
    _statement.bindLong(_argIndex, id);
    // The invalidation tracker watches only these three tables, so a change to any other table,
    // such as DESSIN, does not re-run the query. The second argument, true, runs each read in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PERMIS_ELEVE",
        "PERMIS",
        "ELEVE"}, true, new Callable<ElevePermisEleveExpert>() {
      @Override
      @Nullable
      public ElevePermisEleveExpert call() throws Exception {
        // Each run opens its own transaction, so the ELEVE row and its two permis lists are read
        // from the same state.
        __db.beginTransaction();
        try {
          // The statement is not released in the finally of this run; it must stay usable for the
          // next invalidation.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfEnpcId = CursorUtil.getColumnIndexOrThrow(_cursor, "ENPC_ID");
            final int _cursorIndexOfNom = CursorUtil.getColumnIndexOrThrow(_cursor, "NOM");
            final int _cursorIndexOfPrenom = CursorUtil.getColumnIndexOrThrow(_cursor, "PRENOM");
            final int _cursorIndexOfDateNaissance = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_NAISSANCE");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
            final int _cursorIndexOfTelephoneFixe = CursorUtil.getColumnIndexOrThrow(_cursor, "TELEPHONE_FIXE");
            final int _cursorIndexOfTelephonePortable = CursorUtil.getColumnIndexOrThrow(_cursor, "TELEPHONE_PORTABLE");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "AVATAR");
            final int _cursorIndexOfDateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_CODE");
            final int _cursorIndexOfIsExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_EXPERT");
            final int _cursorIndexOfSmartMoovEleveId = CursorUtil.getColumnIndexOrThrow(_cursor, "SMARTMOOV_ELEVE_ID");
            final int _cursorIndexOfNumAutoecole = CursorUtil.getColumnIndexOrThrow(_cursor, "NUM_AUTOECOLE");
            final int _cursorIndexOfDateDerniereSyncro = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_DERNIERE_SYNCHRO");
            final int _cursorIndexOfDureeEvalDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "DUREE_EVAL_DEPART");
            final int _cursorIndexOfAdresseNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_NUMERO");
            final int _cursorIndexOfAdresseExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_EXTENSION");
            final int _cursorIndexOfAdresseType = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_TYPE");
            final int _cursorIndexOfAdresseVoie = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_VOIE");
            final int _cursorIndexOfAdresseComplement = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_COMPLEMENT");
            final int _cursorIndexOfAdresseCodePostal = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_CODE_POSTAL");
            final int _cursorIndexOfAdresseCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_COMMUNE");
            final int _cursorIndexOfNumeroNeph = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMERO_NEPH");
            final int _cursorIndexOfIsSupervise = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUPERVISE");
            final int _cursorIndexOfIsAac = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_AAC");
            final int _cursorIndexOfIsBea = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BEA");
            final int _cursorIndexOfPermisDemande = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMIS_DEMANDE");
            // The first pass keys both maps by eleve ID, just as getListEleveMin does, before any
            // object is built.
            final LongSparseArray<ArrayList<Permis>> _collectionPermis = new LongSparseArray<ArrayList<Permis>>();
            final LongSparseArray<ArrayList<PermisEleve>> _collectionPermisEleve = new LongSparseArray<ArrayList<PermisEleve>>();
            // ID = ? is expected to match one row here, but the loop handles any number of rows.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
              ArrayList<Permis> _tmpPermisCollection = _collectionPermis.get(_tmpKey);
              if (_tmpPermisCollection == null) {
                _tmpPermisCollection = new ArrayList<Permis>();
                _collectionPermis.put(_tmpKey, _tmpPermisCollection);
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              ArrayList<PermisEleve> _tmpListPermisCollection = _collectionPermisEleve.get(_tmpKey_1);
              if (_tmpListPermisCollection == null) {
                _tmpListPermisCollection = new ArrayList<PermisEleve>();
                _collectionPermisEleve.put(_tmpKey_1, _tmpListPermisCollection);
              }
            }
            // The rewind is needed because moveToFirst below must start from row 0 after the first
            // pass has reached the end.
            _cursor.moveToPosition(-1);
            __fetchRelationshipPERMISAscomBeltavioSuiviMobileDataBddEntityPermis(_collectionPermis);
            __fetchRelationshipPERMISELEVEAscomBeltavioSuiviMobileDataBddEntityPermisEleve(_collectionPermisEleve);
            final ElevePermisEleveExpert _result;
            // Only the first row is mapped. When no row matches, the callable returns null and the
            // LiveData emits null.
            if (_cursor.moveToFirst()) {
              final Eleve _tmpEleve;
              // Eleve is null only if all 27 of its columns are NULL; otherwise it is built even
              // when most of its fields are NULL.
              if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEnpcId) && _cursor.isNull(_cursorIndexOfNom) && _cursor.isNull(_cursorIndexOfPrenom) && _cursor.isNull(_cursorIndexOfDateNaissance) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfTelephoneFixe) && _cursor.isNull(_cursorIndexOfTelephonePortable) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfDateCode) && _cursor.isNull(_cursorIndexOfIsExpert) && _cursor.isNull(_cursorIndexOfSmartMoovEleveId) && _cursor.isNull(_cursorIndexOfNumAutoecole) && _cursor.isNull(_cursorIndexOfDateDerniereSyncro) && _cursor.isNull(_cursorIndexOfDureeEvalDepart) && _cursor.isNull(_cursorIndexOfAdresseNumero) && _cursor.isNull(_cursorIndexOfAdresseExtension) && _cursor.isNull(_cursorIndexOfAdresseType) && _cursor.isNull(_cursorIndexOfAdresseVoie) && _cursor.isNull(_cursorIndexOfAdresseComplement) && _cursor.isNull(_cursorIndexOfAdresseCodePostal) && _cursor.isNull(_cursorIndexOfAdresseCommune) && _cursor.isNull(_cursorIndexOfNumeroNeph) && _cursor.isNull(_cursorIndexOfIsSupervise) && _cursor.isNull(_cursorIndexOfIsAac) && _cursor.isNull(_cursorIndexOfIsBea) && _cursor.isNull(_cursorIndexOfPermisDemande))) {
                _tmpEleve = null;
              } else {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpEnpcId;
                _tmpEnpcId = _cursor.getInt(_cursorIndexOfEnpcId);
                final String _tmpNom;
                _tmpNom = _cursor.getString(_cursorIndexOfNom);
                final String _tmpPrenom;
                _tmpPrenom = _cursor.getString(_cursorIndexOfPrenom);
                final String _tmpDateNaissance;
                _tmpDateNaissance = _cursor.getString(_cursorIndexOfDateNaissance);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                final String _tmpTelephoneFixe;
                _tmpTelephoneFixe = _cursor.getString(_cursorIndexOfTelephoneFixe);
                final String _tmpTelephonePortable;
                _tmpTelephonePortable = _cursor.getString(_cursorIndexOfTelephonePortable);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                final String _tmpDateCode;
                _tmpDateCode = _cursor.getString(_cursorIndexOfDateCode);
                final boolean _tmpIsExpert;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsExpert);
                _tmpIsExpert = _tmp != 0;
                final String _tmpSmartMoovEleveId;
                _tmpSmartMoovEleveId = _cursor.getString(_cursorIndexOfSmartMoovEleveId);
                final String _tmpNumAutoecole;
                _tmpNumAutoecole = _cursor.getString(_cursorIndexOfNumAutoecole);
                final String _tmpDateDerniereSyncro;
                _tmpDateDerniereSyncro = _cursor.getString(_cursorIndexOfDateDerniereSyncro);
                final String _tmpDureeEvalDepart;
                _tmpDureeEvalDepart = _cursor.getString(_cursorIndexOfDureeEvalDepart);
                final Adresse _tmpAdresse;
                if ((_cursor.isNull(_cursorIndexOfAdresseNumero) && _cursor.isNull(_cursorIndexOfAdresseExtension) && _cursor.isNull(_cursorIndexOfAdresseType) && _cursor.isNull(_cursorIndexOfAdresseVoie) && _cursor.isNull(_cursorIndexOfAdresseComplement) && _cursor.isNull(_cursorIndexOfAdresseCodePostal) && _cursor.isNull(_cursorIndexOfAdresseCommune))) {
                  _tmpAdresse = null;
                } else {
                  final String _tmpAdresseNumero;
                  _tmpAdresseNumero = _cursor.getString(_cursorIndexOfAdresseNumero);
                  final String _tmpAdresseExtension;
                  _tmpAdresseExtension = _cursor.getString(_cursorIndexOfAdresseExtension);
                  final String _tmpAdresseType;
                  _tmpAdresseType = _cursor.getString(_cursorIndexOfAdresseType);
                  final String _tmpAdresseVoie;
                  _tmpAdresseVoie = _cursor.getString(_cursorIndexOfAdresseVoie);
                  final String _tmpAdresseComplement;
                  _tmpAdresseComplement = _cursor.getString(_cursorIndexOfAdresseComplement);
                  final String _tmpAdresseCodePostal;
                  _tmpAdresseCodePostal = _cursor.getString(_cursorIndexOfAdresseCodePostal);
                  final String _tmpAdresseCommune;
                  _tmpAdresseCommune = _cursor.getString(_cursorIndexOfAdresseCommune);
                  _tmpAdresse = new Adresse(_tmpAdresseNumero,_tmpAdresseExtension,_tmpAdresseType,_tmpAdresseVoie,_tmpAdresseComplement,_tmpAdresseCodePostal,_tmpAdresseCommune);
                }
                final Cerfa _tmpCerfa;
                if ((_cursor.isNull(_cursorIndexOfNumeroNeph) && _cursor.isNull(_cursorIndexOfIsSupervise) && _cursor.isNull(_cursorIndexOfIsAac) && _cursor.isNull(_cursorIndexOfIsBea) && _cursor.isNull(_cursorIndexOfPermisDemande))) {
                  _tmpCerfa = null;
                } else {
                  final String _tmpNumeroNeph;
                  _tmpNumeroNeph = _cursor.getString(_cursorIndexOfNumeroNeph);
                  final boolean _tmpIsSupervise;
                  final int _tmp_1;
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsSupervise);
                  _tmpIsSupervise = _tmp_1 != 0;
                  final boolean _tmpIsAac;
                  final int _tmp_2;
                  _tmp_2 = _cursor.getInt(_cursorIndexOfIsAac);
                  _tmpIsAac = _tmp_2 != 0;
                  final boolean _tmpIsBea;
                  final int _tmp_3;
                  _tmp_3 = _cursor.getInt(_cursorIndexOfIsBea);
                  _tmpIsBea = _tmp_3 != 0;
                  final String _tmpPermisDemande;
                  _tmpPermisDemande = _cursor.getString(_cursorIndexOfPermisDemande);
                  _tmpCerfa = new Cerfa(_tmpNumeroNeph,_tmpIsSupervise,_tmpIsAac,_tmpIsBea,_tmpPermisDemande);
                }
                _tmpEleve = new Eleve(_tmpId,_tmpEnpcId,_tmpNom,_tmpPrenom,_tmpDateNaissance,_tmpEmail,_tmpTelephoneFixe,_tmpTelephonePortable,_tmpAvatar,_tmpDateCode,_tmpIsExpert,_tmpSmartMoovEleveId,_tmpNumAutoecole,_tmpDateDerniereSyncro,_tmpDureeEvalDepart,_tmpAdresse,_tmpCerfa);
              }
              // The permis lists are looked up by the ID column, independently of whether
              // _tmpEleve was built.
              final ArrayList<Permis> _tmpListPermisCollection_1;
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<Permis> _tmpPermisCollection_1 = _collectionPermis.get(_tmpKey_2);
              if (_tmpPermisCollection_1 != null) {
                _tmpListPermisCollection_1 = _tmpPermisCollection_1;
              } else {
                _tmpListPermisCollection_1 = new ArrayList<Permis>();
              }
              final ArrayList<PermisEleve> _tmpListPermisEleveCollection;
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              final ArrayList<PermisEleve> _tmpListPermisEleveCollection_1 = _collectionPermisEleve.get(_tmpKey_3);
              if (_tmpListPermisEleveCollection_1 != null) {
                _tmpListPermisEleveCollection = _tmpListPermisEleveCollection_1;
              } else {
                _tmpListPermisEleveCollection = new ArrayList<PermisEleve>();
              }
              // The wrapper holds the eleve and both lists; the lists are empty when the eleve has
              // no PERMIS_ELEVE rows.
              _result = new ElevePermisEleveExpert(_tmpEleve,_tmpListPermisCollection_1,_tmpListPermisEleveCollection);
            } else {
              _result = null;
            }
            // Success is marked after the mapping, so a mapping exception reaches endTransaction
            // without a commit.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The bound query is kept for every re-run of the LiveData, so it goes back to Room's pool
      // only when this callable is finalized, not after each run.
      @Override
      protected void finalize() {
        // Releasing returns the RoomSQLiteQuery to the shared pool, where a later acquire call can
        // reuse it.
        _statement.release();
      }
    });
  }

  // A blocking single-row read of a full Eleve, without permis lists, LiveData or a transaction.
  // It returns null when no row has this id.
  @Override
  public Eleve getEleve2(final int id) {
    // The SQL is the same as getEleve's, but here it runs once and its result is returned
    // directly.
    final String _sql = "SELECT * from ELEVE WHERE ID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Room check that throws if this blocking read is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is not copied, and both the cursor and the statement are freed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfEnpcId = CursorUtil.getColumnIndexOrThrow(_cursor, "ENPC_ID");
      final int _cursorIndexOfNom = CursorUtil.getColumnIndexOrThrow(_cursor, "NOM");
      final int _cursorIndexOfPrenom = CursorUtil.getColumnIndexOrThrow(_cursor, "PRENOM");
      final int _cursorIndexOfDateNaissance = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_NAISSANCE");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EMAIL");
      final int _cursorIndexOfTelephoneFixe = CursorUtil.getColumnIndexOrThrow(_cursor, "TELEPHONE_FIXE");
      final int _cursorIndexOfTelephonePortable = CursorUtil.getColumnIndexOrThrow(_cursor, "TELEPHONE_PORTABLE");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "AVATAR");
      final int _cursorIndexOfDateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_CODE");
      final int _cursorIndexOfIsExpert = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_EXPERT");
      final int _cursorIndexOfSmartMoovEleveId = CursorUtil.getColumnIndexOrThrow(_cursor, "SMARTMOOV_ELEVE_ID");
      final int _cursorIndexOfNumAutoecole = CursorUtil.getColumnIndexOrThrow(_cursor, "NUM_AUTOECOLE");
      final int _cursorIndexOfDateDerniereSyncro = CursorUtil.getColumnIndexOrThrow(_cursor, "DATE_DERNIERE_SYNCHRO");
      final int _cursorIndexOfDureeEvalDepart = CursorUtil.getColumnIndexOrThrow(_cursor, "DUREE_EVAL_DEPART");
      final int _cursorIndexOfAdresseNumero = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_NUMERO");
      final int _cursorIndexOfAdresseExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_EXTENSION");
      final int _cursorIndexOfAdresseType = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_TYPE");
      final int _cursorIndexOfAdresseVoie = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_VOIE");
      final int _cursorIndexOfAdresseComplement = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_COMPLEMENT");
      final int _cursorIndexOfAdresseCodePostal = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_CODE_POSTAL");
      final int _cursorIndexOfAdresseCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "ADRESSE_COMMUNE");
      final int _cursorIndexOfNumeroNeph = CursorUtil.getColumnIndexOrThrow(_cursor, "NUMERO_NEPH");
      final int _cursorIndexOfIsSupervise = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SUPERVISE");
      final int _cursorIndexOfIsAac = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_AAC");
      final int _cursorIndexOfIsBea = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_BEA");
      final int _cursorIndexOfPermisDemande = CursorUtil.getColumnIndexOrThrow(_cursor, "PERMIS_DEMANDE");
      final Eleve _result;
      // When moveToFirst returns false there is no row, hence null; any rows after the first are
      // not read.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpEnpcId;
        _tmpEnpcId = _cursor.getInt(_cursorIndexOfEnpcId);
        final String _tmpNom;
        _tmpNom = _cursor.getString(_cursorIndexOfNom);
        final String _tmpPrenom;
        _tmpPrenom = _cursor.getString(_cursorIndexOfPrenom);
        final String _tmpDateNaissance;
        _tmpDateNaissance = _cursor.getString(_cursorIndexOfDateNaissance);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpTelephoneFixe;
        _tmpTelephoneFixe = _cursor.getString(_cursorIndexOfTelephoneFixe);
        final String _tmpTelephonePortable;
        _tmpTelephonePortable = _cursor.getString(_cursorIndexOfTelephonePortable);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final String _tmpDateCode;
        _tmpDateCode = _cursor.getString(_cursorIndexOfDateCode);
        final boolean _tmpIsExpert;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsExpert);
        _tmpIsExpert = _tmp != 0;
        final String _tmpSmartMoovEleveId;
        _tmpSmartMoovEleveId = _cursor.getString(_cursorIndexOfSmartMoovEleveId);
        final String _tmpNumAutoecole;
        _tmpNumAutoecole = _cursor.getString(_cursorIndexOfNumAutoecole);
        final String _tmpDateDerniereSyncro;
        _tmpDateDerniereSyncro = _cursor.getString(_cursorIndexOfDateDerniereSyncro);
        final String _tmpDureeEvalDepart;
        _tmpDureeEvalDepart = _cursor.getString(_cursorIndexOfDureeEvalDepart);
        final Adresse _tmpAdresse;
        // The all-NULL test gives a null Adresse, the same rule that the insert adapter's null
        // branch relies on.
        if ((_cursor.isNull(_cursorIndexOfAdresseNumero) && _cursor.isNull(_cursorIndexOfAdresseExtension) && _cursor.isNull(_cursorIndexOfAdresseType) && _cursor.isNull(_cursorIndexOfAdresseVoie) && _cursor.isNull(_cursorIndexOfAdresseComplement) && _cursor.isNull(_cursorIndexOfAdresseCodePostal) && _cursor.isNull(_cursorIndexOfAdresseCommune))) {
          _tmpAdresse = null;
        } else {
          final String _tmpAdresseNumero;
          _tmpAdresseNumero = _cursor.getString(_cursorIndexOfAdresseNumero);
          final String _tmpAdresseExtension;
          _tmpAdresseExtension = _cursor.getString(_cursorIndexOfAdresseExtension);
          final String _tmpAdresseType;
          _tmpAdresseType = _cursor.getString(_cursorIndexOfAdresseType);
          final String _tmpAdresseVoie;
          _tmpAdresseVoie = _cursor.getString(_cursorIndexOfAdresseVoie);
          final String _tmpAdresseComplement;
          _tmpAdresseComplement = _cursor.getString(_cursorIndexOfAdresseComplement);
          final String _tmpAdresseCodePostal;
          _tmpAdresseCodePostal = _cursor.getString(_cursorIndexOfAdresseCodePostal);
          final String _tmpAdresseCommune;
          _tmpAdresseCommune = _cursor.getString(_cursorIndexOfAdresseCommune);
          _tmpAdresse = new Adresse(_tmpAdresseNumero,_tmpAdresseExtension,_tmpAdresseType,_tmpAdresseVoie,_tmpAdresseComplement,_tmpAdresseCodePostal,_tmpAdresseCommune);
        }
        final Cerfa _tmpCerfa;
        // A Cerfa comes back whenever any of its five columns is non-NULL, for example
        // IS_SUPERVISE stored as 0.
        if ((_cursor.isNull(_cursorIndexOfNumeroNeph) && _cursor.isNull(_cursorIndexOfIsSupervise) && _cursor.isNull(_cursorIndexOfIsAac) && _cursor.isNull(_cursorIndexOfIsBea) && _cursor.isNull(_cursorIndexOfPermisDemande))) {
          _tmpCerfa = null;
        } else {
          final String _tmpNumeroNeph;
          _tmpNumeroNeph = _cursor.getString(_cursorIndexOfNumeroNeph);
          final boolean _tmpIsSupervise;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSupervise);
          _tmpIsSupervise = _tmp_1 != 0;
          final boolean _tmpIsAac;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsAac);
          _tmpIsAac = _tmp_2 != 0;
          final boolean _tmpIsBea;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsBea);
          _tmpIsBea = _tmp_3 != 0;
          final String _tmpPermisDemande;
          _tmpPermisDemande = _cursor.getString(_cursorIndexOfPermisDemande);
          _tmpCerfa = new Cerfa(_tmpNumeroNeph,_tmpIsSupervise,_tmpIsAac,_tmpIsBea,_tmpPermisDemande);
        }
        // The same constructor order as in getListEleve; the embedded objects may be null
        // according to the checks above.
        _result = new Eleve(_tmpId,_tmpEnpcId,_tmpNom,_tmpPrenom,_tmpDateNaissance,_tmpEmail,_tmpTelephoneFixe,_tmpTelephonePortable,_tmpAvatar,_tmpDateCode,_tmpIsExpert,_tmpSmartMoovEleveId,_tmpNumAutoecole,_tmpDateDerniereSyncro,_tmpDureeEvalDepart,_tmpAdresse,_tmpCerfa);
      } else {
        // A null result tells the caller that no row has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Appends to each list in _map, keyed by eleve ID, the Permis reached through PERMIS_ELEVE. It
  // adds to the lists without replacing them, so callers pass fresh empty lists.
  private void __fetchRelationshipPERMISAscomBeltavioSuiviMobileDataBddEntityPermis(
      @NonNull final LongSparseArray<ArrayList<Permis>> _map) {
    // With no keys there is nothing to bind, so no query runs and the lists stay as they are.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks of the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // With 2,500 keys and RoomDatabase.MAX_BIND_PARAMETER_CNT (999), the recursive calls get
      // 999, 999, then 502 keys. The inner maps hold the same list objects, so the results land in
      // the caller's map.
      LongSparseArray<ArrayList<Permis>> _tmpInnerMap = new LongSparseArray<ArrayList<Permis>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      // _mapIndex walks the full map while _tmpIndex counts the keys in the current batch.
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is sent at once, and a fresh inner map starts the next one.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPERMISAscomBeltavioSuiviMobileDataBddEntityPermis(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Permis>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial batch; without it, the last 502 keys in the example would keep
      // empty lists.
      if (_tmpIndex > 0) {
        __fetchRelationshipPERMISAscomBeltavioSuiviMobileDataBddEntityPermis(_tmpInnerMap);
      }
      // Returns after batching, so the single-query path below runs only for maps within the
      // limit.
      return;
    }
    // Builds IN (?,?,…) with one placeholder per key; for keys {3, 7}, the clause is IN (?,?),
    // bound to 3 and 7.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `PERMIS`.`ID` AS `ID`,`PERMIS`.`TITRE` AS `TITRE`,`PERMIS`.`CATEGORIE_PERMIS_ID` AS `CATEGORIE_PERMIS_ID`,`PERMIS`.`IS_ENABLE` AS `IS_ENABLE`,_junction.`ELEVE_ID` FROM `PERMIS_ELEVE` AS _junction INNER JOIN `PERMIS` ON (_junction.`PERMIS_ID` = `PERMIS`.`ID`) WHERE _junction.`ELEVE_ID` IN (");
    final int _inputSize = _map.size();
    // The placeholder count equals the map size, which is at most the bind limit at this point.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The key placeholders are the only arguments in this query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in LongSparseArray order, which is ascending; the order does not matter,
    // because rows are matched back by key.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This read needs no extra transaction here: its caller already holds one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.ELEVE_ID
      final int _itemKeyIndex = 4;
      // The name ID here resolves to the aliased PERMIS.ID. The eleve key is read by position,
      // since the junction column is the fifth one selected, after ID, TITRE, CATEGORIE_PERMIS_ID
      // and IS_ENABLE.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "ID");
      final int _cursorIndexOfTitre = CursorUtil.getColumnIndex(_cursor, "TITRE");
      final int _cursorIndexOfCategoriePermisId = CursorUtil.getColumnIndex(_cursor, "CATEGORIE_PERMIS_ID");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndex(_cursor, "IS_ENABLE");
      while (_cursor.moveToNext()) {
        // Each row adds one Permis, so an eleve with two permis links gets two entries in its
        // list.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A key that is not in this map, which can happen when batches are split, is skipped by
        // the null check.
        final ArrayList<Permis> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Permis _item_1;
          final int _tmpId;
          // When a column is missing (-1), the value becomes 0, null or false instead of the read
          // throwing.
          if (_cursorIndexOfId == -1) {
            _tmpId = 0;
          } else {
            _tmpId = _cursor.getInt(_cursorIndexOfId);
          }
          final String _tmpTitre;
          if (_cursorIndexOfTitre == -1) {
            _tmpTitre = null;
          } else {
            _tmpTitre = _cursor.getString(_cursorIndexOfTitre);
          }
          final int _tmpCategoriePermisId;
          if (_cursorIndexOfCategoriePermisId == -1) {
            _tmpCategoriePermisId = 0;
          } else {
            _tmpCategoriePermisId = _cursor.getInt(_cursorIndexOfCategoriePermisId);
          }
          final boolean _tmpIsEnable;
          final int _tmp;
          if (_cursorIndexOfIsEnable == -1) {
            _tmp = 0;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsEnable);
          }
          // A non-zero IS_ENABLE becomes true, and 0 or a missing column becomes false.
          _tmpIsEnable = _tmp != 0;
          _item_1 = new Permis(_tmpId,_tmpTitre,_tmpCategoriePermisId,_tmpIsEnable);
          // The Permis is added to the list held in the map, which is the same list the caller
          // later attaches to its result.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Uses the same batching as the Permis helper, but reads PERMIS_ELEVE rows directly, so each
  // list gets the raw link rows with their IS_EXPERT and DUREE_EVAL_DEPART.
  private void __fetchRelationshipPERMISELEVEAscomBeltavioSuiviMobileDataBddEntityPermisEleve(
      @NonNull final LongSparseArray<ArrayList<PermisEleve>> _map) {
    // An empty map sends no query and leaves every list untouched.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks of the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The batches are cut the same way: 2,500 keys give recursive calls of 999, 999 and 502.
      LongSparseArray<ArrayList<PermisEleve>> _tmpInnerMap = new LongSparseArray<ArrayList<PermisEleve>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // Once a batch reaches the bind limit it is sent, and the next batch starts from an empty
        // map.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipPERMISELEVEAscomBeltavioSuiviMobileDataBddEntityPermisEleve(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<PermisEleve>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // The leftover keys after the last full batch are sent here.
      if (_tmpIndex > 0) {
        __fetchRelationshipPERMISELEVEAscomBeltavioSuiviMobileDataBddEntityPermisEleve(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // No join is needed: the link table itself holds ELEVE_ID, and the IN list filters on it.
    _stringBuilder.append("SELECT `PERMIS_ID`,`ELEVE_ID`,`IS_EXPERT`,`DUREE_EVAL_DEPART` FROM `PERMIS_ELEVE` WHERE `ELEVE_ID` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Unlike the Permis helper, this one finds the key column by name. If ELEVE_ID is absent, it
      // returns with the lists unchanged, and the finally block still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "ELEVE_ID");
      // Without the key column, no row could be matched to its list, so reading any further would
      // serve no purpose.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPermisId = CursorUtil.getColumnIndex(_cursor, "PERMIS_ID");
      // ELEVE_ID is read twice, once as the map key and once as the PermisEleve field, so each
      // item's eleveId equals the key of its list.
      final int _cursorIndexOfEleveId = CursorUtil.getColumnIndex(_cursor, "ELEVE_ID");
      final int _cursorIndexOfIsExpert = CursorUtil.getColumnIndex(_cursor, "IS_EXPERT");
      final int _cursorIndexOfDureeEvalDepart = CursorUtil.getColumnIndex(_cursor, "DUREE_EVAL_DEPART");
      // Each row becomes one PermisEleve, added to the list of its eleve.
      while (_cursor.moveToNext()) {
        // Rows whose key is not in this batch's map are skipped by the null check below.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<PermisEleve> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final PermisEleve _item_1;
          final int _tmpPermisId;
          // When a column is missing (-1), the value becomes 0, false or null instead of the read
          // throwing.
          if (_cursorIndexOfPermisId == -1) {
            _tmpPermisId = 0;
          } else {
            _tmpPermisId = _cursor.getInt(_cursorIndexOfPermisId);
          }
          final int _tmpEleveId;
          if (_cursorIndexOfEleveId == -1) {
            _tmpEleveId = 0;
          } else {
            _tmpEleveId = _cursor.getInt(_cursorIndexOfEleveId);
          }
          final boolean _tmpIsExpert;
          final int _tmp;
          if (_cursorIndexOfIsExpert == -1) {
            _tmp = 0;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsExpert);
          }
          // A non-zero IS_EXPERT becomes true, matching the 1 that the insertion adapter writes
          // for true.
          _tmpIsExpert = _tmp != 0;
          final String _tmpDureeEvalDepart;
          if (_cursorIndexOfDureeEvalDepart == -1) {
            _tmpDureeEvalDepart = null;
          } else {
            _tmpDureeEvalDepart = _cursor.getString(_cursorIndexOfDureeEvalDepart);
          }
          // The constructor order is the permis id, the eleve id, the expert flag, then the
          // duration text.
          _item_1 = new PermisEleve(_tmpPermisId,_tmpEleveId,_tmpIsExpert,_tmpDureeEvalDepart);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed here; the RoomSQLiteQuery built in this helper is not released.
      _cursor.close();
    }
  }
}
