/*
 * Maps ReferenceTrack objects to and from rows of LRN_REFERENCE_TRK_D through Room. The
 * constructor builds three entity adapters and one shared UPDATE statement. insert and insertAll
 * go through the insertion adapter, and update and delete go through adapters keyed on PK_TRACKID.
 * updateProgress rewrites seventeen columns of the rows chosen by reference, curriculum, client
 * and learner ids. The two readers rebuild tracks column by column, and both also accept rows
 * stored under client id 1, whatever client id is passed.
 */
package app.learning.tracking;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * DAO over the LRN_REFERENCE_TRK_D table. Each write method runs its work between database.beginTransaction() and
 * database.endTransaction() in a try/finally. database.setTransactionSuccessful() is reached only when the write returns without
 * throwing, and endTransaction() runs on every path.
 */
public final class ReferenceTrackDaoImpl implements ReferenceTrackDao {
  /**
   * Every adapter and statement below is built on this handle in the constructor, and none of the
   * fields is reassigned afterwards.
   */
  public final RoomDatabase database;

  /**
   * Shared by insert and insertAll, so both run the same INSERT OR IGNORE text with the same
   * 35-value binder.
   */
  public final EntityInsertionAdapter<ReferenceTrack> insertionAdapter;

  /**
   * Used only by delete, and its binder reads nothing but recordId.
   */
  public final EntityDeletionOrUpdateAdapter<ReferenceTrack> deleteAdapter;

  /**
   * Used only by update, which writes a whole row. To change a subset of columns, use
   * updateProgressStatement instead.
   */
  public final EntityDeletionOrUpdateAdapter<ReferenceTrack> updateAdapter;

  /**
   * One statement reused across updateProgress calls. Room hands it out through acquire and takes
   * it back through release, so each acquire needs a matching release.
   */
  public final SharedSQLiteStatement updateProgressStatement;

  /**
   * Only creates the adapters and the shared statement. No SQL reaches the database until a DAO
   * method uses them.
   */
  public ReferenceTrackDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // Bind indexes 1 to 35 follow the column list in the INSERT text one for one. The update
    // binder uses the same order, and both readers look the same columns up by name. Adding,
    // renaming or reordering a column means changing all of these together, or values land in the
    // wrong column.
    this.insertionAdapter = new EntityInsertionAdapter<ReferenceTrack>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a recordId of 0 as NULL in PK_TRACKID, and any other id is written
        // as given. OR IGNORE means a row whose key, or another unique value, is already stored is
        // skipped without an error, and the stored row stays as it was.
        return "INSERT OR IGNORE INTO `LRN_REFERENCE_TRK_D` (`PK_TRACKID`,`FK_LEARNERID`,`FK_CLIENTID`,`FK_REFERENCEID`,`TX_REFERENCE_NAME`,`TX_REFERENCE_STATUS`,`TX_ACCESS_TYPE`,`DT_LAST_ACCESSED_ON`,`DT_STARTED_ON`,`DT_COMPLETED_ON`,`NU_TIME_SPENT`,`NU_ATTEMPTS`,`TX_FILE_PATH`,`NU_CPD_PTS`,`TX_MANDATORY`,`DT_SEQUENCE`,`FK_CURRICULUMID`,`TX_CURR_NAME`,`DT_CURR_START_DATE`,`DT_CURR_END_DATE`,`TX_CURR_CERTIFICATE`,`TX_CURR_STATUS`,`TX_LRN_CURR_STATUS`,`TX_CONT_SEAK_TIME`,`TX_PRE_CONT_STATUS`,`TX_PRE_CONT_TYPE`,`DT_UPDATED_ON`,`TX_V_DOWN_STATUS`,`NU_SYNCED_DATA`,`NU_OFFLINE_TIME_SPENT`,`NU_OFFLINE_ATTEMPTS`,`DT_OFFLINE_STARTED_ON`,`DT_OFFLINE_COMPLETED_ON`,`NU_CURRENT_PAGE`,`TX_TYPE_OF_DOC`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Room calls this binder for each track it inserts. The positions used here are the only
      // link between the fields and the columns.
      @Override
      public void bind(SupportSQLiteStatement stmt,
          ReferenceTrack value) {
        // recordId, learnerId, clientId, referenceId and the other int fields are primitives and
        // are always bound as integers. Only the String fields can take the NULL branch.
        stmt.bindLong(1, value.recordId);
        // There is no nullif on the other keys. A learnerId, clientId or referenceId of 0 is
        // stored as 0, so only PK_TRACKID gets the zero-to-NULL rule.
        stmt.bindLong(2, value.learnerId);
        stmt.bindLong(3, value.clientId);
        stmt.bindLong(4, value.referenceId);
        // Every String field takes this branch because Android's bindString does not accept null.
        // A null referenceName becomes SQL NULL, and the readers turn it back into Java null.
        if (value.referenceName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.referenceName);
        }
        if (value.referenceStatus == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.referenceStatus);
        }
        if (value.accessType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.accessType);
        }
        if (value.lastAccessedOn == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lastAccessedOn);
        }
        if (value.startedOn == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.startedOn);
        }
        if (value.completedOn == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.completedOn);
        }
        // The int fields widen to long without loss. Nothing checks ranges, so a timeSpent of -5
        // is stored as -5.
        stmt.bindLong(11, value.timeSpent);
        stmt.bindLong(12, value.attempts);
        if (value.filePath == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.filePath);
        }
        // cpdPoints is an int, so the column receives whole numbers only.
        stmt.bindLong(14, value.cpdPoints);
        if (value.mandatory == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.mandatory);
        }
        if (value.sequence == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.sequence);
        }
        // curriculumId is one of the four values that updateProgress matches on. The value bound
        // here decides which progress updates reach this row.
        stmt.bindLong(17, value.curriculumId);
        if (value.curriculumName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.curriculumName);
        }
        if (value.curriculumStartDate == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.curriculumStartDate);
        }
        if (value.curriculumEndDate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.curriculumEndDate);
        }
        if (value.curriculumCertificate == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.curriculumCertificate);
        }
        if (value.currStatus == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.currStatus);
        }
        if (value.lrnCurrStatus == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.lrnCurrStatus);
        }
        if (value.contentSeekTime == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.contentSeekTime);
        }
        if (value.preContStatus == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.preContStatus);
        }
        if (value.preContType == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.preContType);
        }
        if (value.updatedOn == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.updatedOn);
        }
        // vDownStatus is bound as an integer into TX_V_DOWN_STATUS, and both readers read it back
        // with getInt.
        stmt.bindLong(28, value.vDownStatus);
        stmt.bindLong(29, value.syncedData);
        stmt.bindLong(30, value.offlineTimeSpent);
        stmt.bindLong(31, value.offlineAttempts);
        if (value.offlineStartedOn == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.offlineStartedOn);
        }
        if (value.offlineCompletedOn == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.offlineCompletedOn);
        }
        // After the insert, currentPage changes only through updateProgress at its index 17 or
        // through a full update.
        stmt.bindLong(34, value.currentPage);
        // Index 35 is the last one. It must line up with the 35th placeholder, counting the nullif
        // one as the first, or binding fails.
        if (value.typeOfDoc == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.typeOfDoc);
        }
      }
    };
    // Deletion matches on PK_TRACKID alone, so every other field of the passed track is ignored.
    // An id that matches no row changes nothing.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ReferenceTrack>(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled by the binder below with recordId.
        return "DELETE FROM `LRN_REFERENCE_TRK_D` WHERE `PK_TRACKID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          ReferenceTrack value) {
        // recordId is bound as it is, with no nullif. A track with recordId 0 targets PK_TRACKID =
        // 0, and a row whose key is NULL never satisfies =, so this statement cannot reach that
        // row.
        stmt.bindLong(1, value.recordId);
      }
    };
    // Builds the full-row UPDATE used by update. Its SET list and its binder must name the columns
    // in the same order as the insert adapter.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ReferenceTrack>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and undo its changes, with the
        // error passed to the caller. The row is chosen by PK_TRACKID only.
        return "UPDATE OR ABORT `LRN_REFERENCE_TRK_D` SET `PK_TRACKID` = ?,`FK_LEARNERID` = ?,`FK_CLIENTID` = ?,`FK_REFERENCEID` = ?,`TX_REFERENCE_NAME` = ?,`TX_REFERENCE_STATUS` = ?,`TX_ACCESS_TYPE` = ?,`DT_LAST_ACCESSED_ON` = ?,`DT_STARTED_ON` = ?,`DT_COMPLETED_ON` = ?,`NU_TIME_SPENT` = ?,`NU_ATTEMPTS` = ?,`TX_FILE_PATH` = ?,`NU_CPD_PTS` = ?,`TX_MANDATORY` = ?,`DT_SEQUENCE` = ?,`FK_CURRICULUMID` = ?,`TX_CURR_NAME` = ?,`DT_CURR_START_DATE` = ?,`DT_CURR_END_DATE` = ?,`TX_CURR_CERTIFICATE` = ?,`TX_CURR_STATUS` = ?,`TX_LRN_CURR_STATUS` = ?,`TX_CONT_SEAK_TIME` = ?,`TX_PRE_CONT_STATUS` = ?,`TX_PRE_CONT_TYPE` = ?,`DT_UPDATED_ON` = ?,`TX_V_DOWN_STATUS` = ?,`NU_SYNCED_DATA` = ?,`NU_OFFLINE_TIME_SPENT` = ?,`NU_OFFLINE_ATTEMPTS` = ?,`DT_OFFLINE_STARTED_ON` = ?,`DT_OFFLINE_COMPLETED_ON` = ?,`NU_CURRENT_PAGE` = ?,`TX_TYPE_OF_DOC` = ? WHERE `PK_TRACKID` = ?";
      }

      // update calls this through handle. A mismatch between this binder and the SET list writes
      // values into the wrong columns without an error, as long as SQLite accepts the types.
      @Override
      public void bind(SupportSQLiteStatement stmt,
          ReferenceTrack value) {
        // Indexes 1 to 35 mirror the insert binder exactly, and index 36 is the WHERE key.
        stmt.bindLong(1, value.recordId);
        stmt.bindLong(2, value.learnerId);
        stmt.bindLong(3, value.clientId);
        stmt.bindLong(4, value.referenceId);
        if (value.referenceName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.referenceName);
        }
        if (value.referenceStatus == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.referenceStatus);
        }
        if (value.accessType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.accessType);
        }
        if (value.lastAccessedOn == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lastAccessedOn);
        }
        if (value.startedOn == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.startedOn);
        }
        if (value.completedOn == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.completedOn);
        }
        // timeSpent and attempts are overwritten with the object's values. An update from an older
        // copy of the track therefore puts back its older counters.
        stmt.bindLong(11, value.timeSpent);
        stmt.bindLong(12, value.attempts);
        if (value.filePath == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.filePath);
        }
        stmt.bindLong(14, value.cpdPoints);
        if (value.mandatory == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.mandatory);
        }
        if (value.sequence == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.sequence);
        }
        // Rewriting curriculumId here, or clientId, learnerId or referenceId above, changes which
        // updateProgress calls and reads find this row afterwards.
        stmt.bindLong(17, value.curriculumId);
        if (value.curriculumName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.curriculumName);
        }
        if (value.curriculumStartDate == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.curriculumStartDate);
        }
        if (value.curriculumEndDate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.curriculumEndDate);
        }
        if (value.curriculumCertificate == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.curriculumCertificate);
        }
        if (value.currStatus == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.currStatus);
        }
        if (value.lrnCurrStatus == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.lrnCurrStatus);
        }
        if (value.contentSeekTime == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.contentSeekTime);
        }
        if (value.preContStatus == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.preContStatus);
        }
        if (value.preContType == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.preContType);
        }
        if (value.updatedOn == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.updatedOn);
        }
        // vDownStatus and the three counters after it bind at 28 to 31, the same slots as in the
        // insert binder.
        stmt.bindLong(28, value.vDownStatus);
        stmt.bindLong(29, value.syncedData);
        stmt.bindLong(30, value.offlineTimeSpent);
        stmt.bindLong(31, value.offlineAttempts);
        if (value.offlineStartedOn == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.offlineStartedOn);
        }
        if (value.offlineCompletedOn == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.offlineCompletedOn);
        }
        stmt.bindLong(34, value.currentPage);
        if (value.typeOfDoc == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.typeOfDoc);
        }
        // The WHERE key is the same recordId that was bound at index 1, so PK_TRACKID is set to
        // the value it already has and the key never moves. For example, recordId 42 binds 42 at
        // both 1 and 36.
        stmt.bindLong(36, value.recordId);
      }
    };
    // The SQL below has 21 placeholders: 17 SET values in the order listed, then FK_REFERENCEID,
    // FK_CURRICULUMID, FK_CLIENTID and FK_LEARNERID. Columns it does not name, such as
    // TX_ACCESS_TYPE, TX_FILE_PATH and NU_CPD_PTS, keep their stored values.
    this.updateProgressStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No OR clause follows UPDATE, so SQLite's default ABORT conflict handling applies. The
        // filter never looks at PK_TRACKID.
        final String _query = "UPDATE LRN_REFERENCE_TRK_D SET TX_REFERENCE_NAME= ?, TX_REFERENCE_STATUS=?, DT_LAST_ACCESSED_ON=?, DT_STARTED_ON=?, DT_COMPLETED_ON=?, NU_ATTEMPTS=?, TX_CURR_STATUS=?, TX_LRN_CURR_STATUS=?, NU_SYNCED_DATA=?, TX_PRE_CONT_STATUS=?, TX_PRE_CONT_TYPE=?, NU_TIME_SPENT=?, NU_OFFLINE_TIME_SPENT =?, NU_OFFLINE_ATTEMPTS =?, DT_OFFLINE_STARTED_ON=?, DT_OFFLINE_COMPLETED_ON=?, NU_CURRENT_PAGE=? WHERE FK_REFERENCEID =? AND FK_CURRICULUMID =? AND FK_CLIENTID =? AND FK_LEARNERID =? ";
        return _query;
      }
    };
  }

  /**
   * Always returns an empty list, and Collections.emptyList() makes it immutable, so callers
   * cannot add to it.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes the row with the given track id.
  @Override
  public void delete(final ReferenceTrack referenceTrack) {
    // Only referenceTrack.recordId picks the row; the rest of the object plays no part.
    database.assertNotSuspendingTransaction();
    // Nests inside any transaction already open on this thread, and the outer transaction then
    // decides whether the delete is kept.
    database.beginTransaction();
    try {
      // handle returns how many rows were deleted, but the count is dropped. delete therefore
      // gives no sign of whether the id existed.
      deleteAdapter.handle(referenceTrack);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Writes through the INSERT OR IGNORE adapter. A track whose key is already stored leaves that
   * row as it was, and a recordId of 0 reaches the table as a NULL key.
   */
  @Override
  public void insert(final ReferenceTrack referenceTrack) {
    // Room's guard throws when this blocking method is called from inside a coroutine-based
    // transaction. It runs before any transaction is opened.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Binds and runs the statement once. An ignored duplicate does not throw, so the transaction
      // still commits.
      insertionAdapter.insert(referenceTrack);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns every matching row in a new list. The list is empty, never null, when nothing matches.
   * String columns go through an isNull check so SQL NULL becomes Java null, while int columns are
   * read with getInt directly.
   */
  @Override
  public List<ReferenceTrack> getByLearnerAndClient(final int learnerId, final int clientId) {
    // IN (?) with one placeholder acts as a plain equality test. The OR adds rows stored under
    // client 1 for any clientId. For example, learnerId 7 with clientId 3 returns learner 7's rows
    // for clients 3 and 1, but not those for client 4. With clientId 1, the OR adds nothing.
    final String _sql = "SELECT * FROM LRN_REFERENCE_TRK_D WHERE FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1)) ";
    // _argCount must equal the number of ? in _sql. Here it is 2, with learnerId at index 1 and
    // clientId at index 2.
    final int _argCount = 2;
    // Takes a query object from Room's pool, sized for two arguments. release in the finally block
    // below gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // learnerId fills the first placeholder, the FK_LEARNERID test, and clientId fills the second.
    _statement.bindLong(_argIndex, learnerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, clientId);
    database.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor, and null passes no cancellation signal, so the
    // query cannot be cancelled from outside.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the order of the SELECT *
      // columns does not matter and no name lookup happens per row.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_TRACKID");
      // Each lookup throws IllegalArgumentException when the column is absent, so a renamed column
      // fails here before any row is read.
      final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_REFERENCEID");
      final int _cursorIndexOfReferenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_REFERENCE_NAME");
      final int _cursorIndexOfReferenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_REFERENCE_STATUS");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_ACCESS_TYPE");
      final int _cursorIndexOfLastAccessedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_LAST_ACCESSED_ON");
      final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_STARTED_ON");
      final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_COMPLETED_ON");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_TIME_SPENT");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_ATTEMPTS");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_FILE_PATH");
      final int _cursorIndexOfCpdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_CPD_PTS");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MANDATORY");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_SEQUENCE");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CURRICULUMID");
      final int _cursorIndexOfCurriculumName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_NAME");
      final int _cursorIndexOfCurriculumStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_START_DATE");
      final int _cursorIndexOfCurriculumEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_END_DATE");
      final int _cursorIndexOfCurriculumCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_CERTIFICATE");
      final int _cursorIndexOfCurrStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_STATUS");
      final int _cursorIndexOfLrnCurrStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LRN_CURR_STATUS");
      // The table spells this column TX_CONT_SEAK_TIME, and the lookup string must match it
      // exactly, not the field name contentSeekTime.
      final int _cursorIndexOfContentSeekTime = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONT_SEAK_TIME");
      final int _cursorIndexOfPreContStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_STATUS");
      final int _cursorIndexOfPreContType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_TYPE");
      final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATED_ON");
      final int _cursorIndexOfVDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_V_DOWN_STATUS");
      final int _cursorIndexOfSyncedData = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SYNCED_DATA");
      final int _cursorIndexOfOfflineTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_TIME_SPENT");
      final int _cursorIndexOfOfflineAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_ATTEMPTS");
      final int _cursorIndexOfOfflineStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_STARTED_ON");
      final int _cursorIndexOfOfflineCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_COMPLETED_ON");
      final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_CURRENT_PAGE");
      final int _cursorIndexOfTypeOfDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_TYPE_OF_DOC");
      // Capacity comes from the row count up front. For example, a cursor of 12 rows allocates
      // room for 12 tracks, so the list never grows inside the loop.
      final List<ReferenceTrack> _result = new ArrayList<ReferenceTrack>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row 0. An empty result
      // skips the loop and returns the empty list.
      while(_cursor.moveToNext()) {
        final ReferenceTrack _item;
        // Each row gets a new object, so the returned tracks share no state with one another.
        _item = new ReferenceTrack();
        // Keys and counters come back as int, the same width the binders write.
        _item.recordId = _cursor.getInt(_cursorIndexOfRecordId);
        _item.learnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        _item.clientId = _cursor.getInt(_cursorIndexOfClientId);
        _item.referenceId = _cursor.getInt(_cursorIndexOfReferenceId);
        if (_cursor.isNull(_cursorIndexOfReferenceName)) {
          _item.referenceName = null;
        } else {
          _item.referenceName = _cursor.getString(_cursorIndexOfReferenceName);
        }
        if (_cursor.isNull(_cursorIndexOfReferenceStatus)) {
          _item.referenceStatus = null;
        } else {
          _item.referenceStatus = _cursor.getString(_cursorIndexOfReferenceStatus);
        }
        if (_cursor.isNull(_cursorIndexOfAccessType)) {
          _item.accessType = null;
        } else {
          _item.accessType = _cursor.getString(_cursorIndexOfAccessType);
        }
        if (_cursor.isNull(_cursorIndexOfLastAccessedOn)) {
          _item.lastAccessedOn = null;
        } else {
          _item.lastAccessedOn = _cursor.getString(_cursorIndexOfLastAccessedOn);
        }
        if (_cursor.isNull(_cursorIndexOfStartedOn)) {
          _item.startedOn = null;
        } else {
          _item.startedOn = _cursor.getString(_cursorIndexOfStartedOn);
        }
        if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
          _item.completedOn = null;
        } else {
          _item.completedOn = _cursor.getString(_cursorIndexOfCompletedOn);
        }
        _item.timeSpent = _cursor.getInt(_cursorIndexOfTimeSpent);
        _item.attempts = _cursor.getInt(_cursorIndexOfAttempts);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        // cpdPoints comes back as an int, so it holds whole numbers only.
        _item.cpdPoints = _cursor.getInt(_cursorIndexOfCpdPoints);
        if (_cursor.isNull(_cursorIndexOfMandatory)) {
          _item.mandatory = null;
        } else {
          _item.mandatory = _cursor.getString(_cursorIndexOfMandatory);
        }
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _item.sequence = null;
        } else {
          _item.sequence = _cursor.getString(_cursorIndexOfSequence);
        }
        _item.curriculumId = _cursor.getInt(_cursorIndexOfCurriculumId);
        if (_cursor.isNull(_cursorIndexOfCurriculumName)) {
          _item.curriculumName = null;
        } else {
          _item.curriculumName = _cursor.getString(_cursorIndexOfCurriculumName);
        }
        if (_cursor.isNull(_cursorIndexOfCurriculumStartDate)) {
          _item.curriculumStartDate = null;
        } else {
          _item.curriculumStartDate = _cursor.getString(_cursorIndexOfCurriculumStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfCurriculumEndDate)) {
          _item.curriculumEndDate = null;
        } else {
          _item.curriculumEndDate = _cursor.getString(_cursorIndexOfCurriculumEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfCurriculumCertificate)) {
          _item.curriculumCertificate = null;
        } else {
          _item.curriculumCertificate = _cursor.getString(_cursorIndexOfCurriculumCertificate);
        }
        if (_cursor.isNull(_cursorIndexOfCurrStatus)) {
          _item.currStatus = null;
        } else {
          _item.currStatus = _cursor.getString(_cursorIndexOfCurrStatus);
        }
        if (_cursor.isNull(_cursorIndexOfLrnCurrStatus)) {
          _item.lrnCurrStatus = null;
        } else {
          _item.lrnCurrStatus = _cursor.getString(_cursorIndexOfLrnCurrStatus);
        }
        if (_cursor.isNull(_cursorIndexOfContentSeekTime)) {
          _item.contentSeekTime = null;
        } else {
          _item.contentSeekTime = _cursor.getString(_cursorIndexOfContentSeekTime);
        }
        if (_cursor.isNull(_cursorIndexOfPreContStatus)) {
          _item.preContStatus = null;
        } else {
          _item.preContStatus = _cursor.getString(_cursorIndexOfPreContStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPreContType)) {
          _item.preContType = null;
        } else {
          _item.preContType = _cursor.getString(_cursorIndexOfPreContType);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
          _item.updatedOn = null;
        } else {
          _item.updatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
        }
        // Read as an int, matching the integer binding at insert index 28.
        _item.vDownStatus = _cursor.getInt(_cursorIndexOfVDownStatus);
        _item.syncedData = _cursor.getInt(_cursorIndexOfSyncedData);
        _item.offlineTimeSpent = _cursor.getInt(_cursorIndexOfOfflineTimeSpent);
        _item.offlineAttempts = _cursor.getInt(_cursorIndexOfOfflineAttempts);
        if (_cursor.isNull(_cursorIndexOfOfflineStartedOn)) {
          _item.offlineStartedOn = null;
        } else {
          _item.offlineStartedOn = _cursor.getString(_cursorIndexOfOfflineStartedOn);
        }
        if (_cursor.isNull(_cursorIndexOfOfflineCompletedOn)) {
          _item.offlineCompletedOn = null;
        } else {
          _item.offlineCompletedOn = _cursor.getString(_cursorIndexOfOfflineCompletedOn);
        }
        _item.currentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
        if (_cursor.isNull(_cursorIndexOfTypeOfDoc)) {
          _item.typeOfDoc = null;
        } else {
          _item.typeOfDoc = _cursor.getString(_cursorIndexOfTypeOfDoc);
        }
        // Rows are added in cursor order. The SQL has no ORDER BY, so that order is whatever
        // SQLite returns.
        _result.add(_item);
      }
      // Every value has already been copied out of the cursor, so the tracks stay valid after the
      // finally block closes it.
      return _result;
    } finally {
      // Runs on every path, including an exception thrown while reading a row, so the cursor is
      // closed before _statement.release() is called.
      _cursor.close();
      // After release, another call may reuse the query object, so nothing here touches it again.
      _statement.release();
    }
  }

  // Updates the row with the given track id.
  @Override
  public void update(final ReferenceTrack referenceTrack) {
    // Only the track's recordId chooses the row, bound at index 36. Every other column is
    // overwritten with the object's current values, and null Strings become NULL.
    database.assertNotSuspendingTransaction();
    // If the UPDATE OR ABORT statement fails, setTransactionSuccessful is skipped and
    // endTransaction rolls the change back.
    database.beginTransaction();
    try {
      // handle returns the number of updated rows, which is dropped. A recordId that matches no
      // row updates nothing and raises no error.
      updateAdapter.handle(referenceTrack);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Looks up one track by reference, learner and client, again also accepting client 1. A call can
   * match both a client-3 row and a client-1 row, and the SQL has no ORDER BY, so SQLite decides
   * which row comes back.
   */
  @Override
  public ReferenceTrack getByReferenceLearnerAndClient(final int learnerId, final int clientId,
      final int referenceId) {
    // Binding follows the placeholders, not the parameter order. referenceId is the last parameter
    // but is bound at index 1, learnerId at 2 and clientId at 3.
    final String _sql = "SELECT * FROM LRN_REFERENCE_TRK_D WHERE FK_REFERENCEID IN (?) AND FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1)) ";
    // Three placeholders need three bindings below. Changing the SQL means changing this count
    // with it.
    final int _argCount = 3;
    // Taken from Room's query pool and given back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, referenceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, learnerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, clientId);
    database.assertNotSuspendingTransaction();
    // Uses the same cursor options as getByLearnerAndClient: no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // These lookups repeat those in getByLearnerAndClient. A column change must be made in both
      // readers and in both binders.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_TRACKID");
      final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_REFERENCEID");
      final int _cursorIndexOfReferenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_REFERENCE_NAME");
      final int _cursorIndexOfReferenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_REFERENCE_STATUS");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_ACCESS_TYPE");
      final int _cursorIndexOfLastAccessedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_LAST_ACCESSED_ON");
      final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_STARTED_ON");
      final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_COMPLETED_ON");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_TIME_SPENT");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_ATTEMPTS");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_FILE_PATH");
      final int _cursorIndexOfCpdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_CPD_PTS");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MANDATORY");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_SEQUENCE");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CURRICULUMID");
      final int _cursorIndexOfCurriculumName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_NAME");
      final int _cursorIndexOfCurriculumStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_START_DATE");
      final int _cursorIndexOfCurriculumEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_END_DATE");
      final int _cursorIndexOfCurriculumCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_CERTIFICATE");
      final int _cursorIndexOfCurrStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_STATUS");
      final int _cursorIndexOfLrnCurrStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LRN_CURR_STATUS");
      final int _cursorIndexOfContentSeekTime = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONT_SEAK_TIME");
      final int _cursorIndexOfPreContStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_STATUS");
      final int _cursorIndexOfPreContType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_TYPE");
      final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATED_ON");
      final int _cursorIndexOfVDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_V_DOWN_STATUS");
      final int _cursorIndexOfSyncedData = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SYNCED_DATA");
      final int _cursorIndexOfOfflineTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_TIME_SPENT");
      final int _cursorIndexOfOfflineAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_ATTEMPTS");
      final int _cursorIndexOfOfflineStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_STARTED_ON");
      final int _cursorIndexOfOfflineCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_COMPLETED_ON");
      final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_CURRENT_PAGE");
      final int _cursorIndexOfTypeOfDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_TYPE_OF_DOC");
      final ReferenceTrack _result;
      // Only the first row is read and any further matches are ignored. With no rows the method
      // returns null, so callers must handle null.
      if(_cursor.moveToFirst()) {
        // Filled field by field in the same way as each row in getByLearnerAndClient.
        _result = new ReferenceTrack();
        _result.recordId = _cursor.getInt(_cursorIndexOfRecordId);
        _result.learnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        _result.clientId = _cursor.getInt(_cursorIndexOfClientId);
        _result.referenceId = _cursor.getInt(_cursorIndexOfReferenceId);
        if (_cursor.isNull(_cursorIndexOfReferenceName)) {
          _result.referenceName = null;
        } else {
          _result.referenceName = _cursor.getString(_cursorIndexOfReferenceName);
        }
        if (_cursor.isNull(_cursorIndexOfReferenceStatus)) {
          _result.referenceStatus = null;
        } else {
          _result.referenceStatus = _cursor.getString(_cursorIndexOfReferenceStatus);
        }
        if (_cursor.isNull(_cursorIndexOfAccessType)) {
          _result.accessType = null;
        } else {
          _result.accessType = _cursor.getString(_cursorIndexOfAccessType);
        }
        if (_cursor.isNull(_cursorIndexOfLastAccessedOn)) {
          _result.lastAccessedOn = null;
        } else {
          _result.lastAccessedOn = _cursor.getString(_cursorIndexOfLastAccessedOn);
        }
        if (_cursor.isNull(_cursorIndexOfStartedOn)) {
          _result.startedOn = null;
        } else {
          _result.startedOn = _cursor.getString(_cursorIndexOfStartedOn);
        }
        if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
          _result.completedOn = null;
        } else {
          _result.completedOn = _cursor.getString(_cursorIndexOfCompletedOn);
        }
        _result.timeSpent = _cursor.getInt(_cursorIndexOfTimeSpent);
        _result.attempts = _cursor.getInt(_cursorIndexOfAttempts);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _result.filePath = null;
        } else {
          _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.cpdPoints = _cursor.getInt(_cursorIndexOfCpdPoints);
        if (_cursor.isNull(_cursorIndexOfMandatory)) {
          _result.mandatory = null;
        } else {
          _result.mandatory = _cursor.getString(_cursorIndexOfMandatory);
        }
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _result.sequence = null;
        } else {
          _result.sequence = _cursor.getString(_cursorIndexOfSequence);
        }
        // curriculumId is read back here, and it is part of the key that updateProgress matches
        // on.
        _result.curriculumId = _cursor.getInt(_cursorIndexOfCurriculumId);
        if (_cursor.isNull(_cursorIndexOfCurriculumName)) {
          _result.curriculumName = null;
        } else {
          _result.curriculumName = _cursor.getString(_cursorIndexOfCurriculumName);
        }
        if (_cursor.isNull(_cursorIndexOfCurriculumStartDate)) {
          _result.curriculumStartDate = null;
        } else {
          _result.curriculumStartDate = _cursor.getString(_cursorIndexOfCurriculumStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfCurriculumEndDate)) {
          _result.curriculumEndDate = null;
        } else {
          _result.curriculumEndDate = _cursor.getString(_cursorIndexOfCurriculumEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfCurriculumCertificate)) {
          _result.curriculumCertificate = null;
        } else {
          _result.curriculumCertificate = _cursor.getString(_cursorIndexOfCurriculumCertificate);
        }
        if (_cursor.isNull(_cursorIndexOfCurrStatus)) {
          _result.currStatus = null;
        } else {
          _result.currStatus = _cursor.getString(_cursorIndexOfCurrStatus);
        }
        if (_cursor.isNull(_cursorIndexOfLrnCurrStatus)) {
          _result.lrnCurrStatus = null;
        } else {
          _result.lrnCurrStatus = _cursor.getString(_cursorIndexOfLrnCurrStatus);
        }
        if (_cursor.isNull(_cursorIndexOfContentSeekTime)) {
          _result.contentSeekTime = null;
        } else {
          _result.contentSeekTime = _cursor.getString(_cursorIndexOfContentSeekTime);
        }
        if (_cursor.isNull(_cursorIndexOfPreContStatus)) {
          _result.preContStatus = null;
        } else {
          _result.preContStatus = _cursor.getString(_cursorIndexOfPreContStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPreContType)) {
          _result.preContType = null;
        } else {
          _result.preContType = _cursor.getString(_cursorIndexOfPreContType);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
          _result.updatedOn = null;
        } else {
          _result.updatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
        }
        // Each of these four is read with getInt, matching the integer bindings at 28 to 31.
        _result.vDownStatus = _cursor.getInt(_cursorIndexOfVDownStatus);
        _result.syncedData = _cursor.getInt(_cursorIndexOfSyncedData);
        _result.offlineTimeSpent = _cursor.getInt(_cursorIndexOfOfflineTimeSpent);
        _result.offlineAttempts = _cursor.getInt(_cursorIndexOfOfflineAttempts);
        if (_cursor.isNull(_cursorIndexOfOfflineStartedOn)) {
          _result.offlineStartedOn = null;
        } else {
          _result.offlineStartedOn = _cursor.getString(_cursorIndexOfOfflineStartedOn);
        }
        if (_cursor.isNull(_cursorIndexOfOfflineCompletedOn)) {
          _result.offlineCompletedOn = null;
        } else {
          _result.offlineCompletedOn = _cursor.getString(_cursorIndexOfOfflineCompletedOn);
        }
        _result.currentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
        if (_cursor.isNull(_cursorIndexOfTypeOfDoc)) {
          _result.typeOfDoc = null;
        } else {
          _result.typeOfDoc = _cursor.getString(_cursorIndexOfTypeOfDoc);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed even when a column lookup throws, so the cursor is never left open.
      _cursor.close();
      // Gives the query object back to Room's pool after the cursor that used it is closed.
      _statement.release();
    }
  }

  /**
   * Overwrites seventeen columns of the rows matched by referenceId, curriculumId, clientId and
   * learnerId, inside one transaction. Unlike the readers, it does not fall back to client 1. A
   * track stored under client 1 is updated only when clientId 1 is passed.
   */
  @Override
  public void updateProgress(final String referenceName, final String referenceStatus,
      final String lastAccessedOn, final String startedOn, final String completedOn,
      final int attempts, final String currStatus, final String lrnCurrStatus,
      final int syncedData, final String preContStatus, final String preContType,
      final int timeSpent, final int offlineTimeSpent, final int offlineAttempts,
      final String offlineStartedOn, final String offlineCompletedOn, final int referenceId,
      final int curriculumId, final int clientId, final int learnerId, final int currentPage) {
    // Checked before the shared statement is acquired, so a call from the wrong context throws
    // without taking it.
    database.assertNotSuspendingTransaction();
    // The statement comes from updateProgressStatement.acquire() and is handed back through release() in the
    // finally block, so it goes back after a thrown update as well.
    final SupportSQLiteStatement _stmt = updateProgressStatement.acquire();
    // Indexes 1 to 5 are literal and 6 to 21 go through _argIndex. Both follow the SET order in
    // the SQL, not the parameter order. currentPage, the last parameter, goes to 17, while
    // referenceId, curriculumId, clientId and learnerId fill 18 to 21.
    if (referenceName == null) {
      // A null referenceName writes NULL. No argument leaves a column as it was, so a caller must
      // pass the stored value to keep it.
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, referenceName);
    }
    if (referenceStatus == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, referenceStatus);
    }
    if (lastAccessedOn == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, lastAccessedOn);
    }
    if (startedOn == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, startedOn);
    }
    if (completedOn == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, completedOn);
    }
    // attempts overwrites NU_ATTEMPTS directly. Any adding to the old count has to happen before
    // the call.
    int _argIndex = 6;
    _stmt.bindLong(_argIndex, attempts);
    _argIndex = 7;
    if (currStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currStatus);
    }
    _argIndex = 8;
    // lrnCurrStatus at 8 is a separate column from currStatus at 7, and one can be NULL while the
    // other is set.
    if (lrnCurrStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lrnCurrStatus);
    }
    _argIndex = 9;
    // syncedData fills NU_SYNCED_DATA at index 9, between the two curriculum statuses and the two
    // pre-content values.
    _stmt.bindLong(_argIndex, syncedData);
    _argIndex = 10;
    if (preContStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preContStatus);
    }
    _argIndex = 11;
    if (preContType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preContType);
    }
    _argIndex = 12;
    // timeSpent, offlineTimeSpent and offlineAttempts replace the stored values. Nothing is added
    // to what the columns held.
    _stmt.bindLong(_argIndex, timeSpent);
    _argIndex = 13;
    _stmt.bindLong(_argIndex, offlineTimeSpent);
    _argIndex = 14;
    _stmt.bindLong(_argIndex, offlineAttempts);
    _argIndex = 15;
    // A null offline date writes NULL and clears any date already stored.
    if (offlineStartedOn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, offlineStartedOn);
    }
    _argIndex = 16;
    if (offlineCompletedOn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, offlineCompletedOn);
    }
    _argIndex = 17;
    _stmt.bindLong(_argIndex, currentPage);
    _argIndex = 18;
    // All four key values must match. Every row with this reference, curriculum, client and
    // learner is updated, and zero matches changes nothing without an error.
    _stmt.bindLong(_argIndex, referenceId);
    _argIndex = 19;
    _stmt.bindLong(_argIndex, curriculumId);
    _argIndex = 20;
    _stmt.bindLong(_argIndex, clientId);
    _argIndex = 21;
    // learnerId goes to the last placeholder. Swapping it with clientId updates another learner's
    // rows, or none, and raises no error.
    _stmt.bindLong(_argIndex, learnerId);
    // Binding finishes before the transaction opens, and only executing the statement happens
    // inside it.
    database.beginTransaction();
    try {
      // Returns the number of changed rows, which is dropped, so callers cannot tell whether any
      // row matched.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Runs after endTransaction, so the statement goes back to Room only once the transaction is
      // closed.
      updateProgressStatement.release(_stmt);
    }
  }

  /**
   * Inserts all given tracks inside one transaction. An empty array opens and commits a
   * transaction that writes nothing.
   */
  @Override
  public void insertAll(final ReferenceTrack... trackReferences) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole array goes to the adapter in one call inside a single beginTransaction()/endTransaction() bracket. Each
      // element follows the same INSERT OR IGNORE rules as insert, including a NULL key for a
      // recordId of 0.
      insertionAdapter.insert(trackReferences);
      // Skipped when any element throws, and the rollback then also removes the rows this call had
      // already inserted. Ignored duplicates do not throw and do not stop the batch.
      database.setTransactionSuccessful();
    } finally {
      // Commits or rolls back the whole batch at once. When nested in an outer transaction, the
      // outer one decides.
      database.endTransaction();
    }
  }
}
