/*
 * Stores and reads rows of the LRN_COURSE_TRK_D table as CourseItem objects through Room. The
 * constructor builds four reusable statement holders on one RoomDatabase: an insert adapter, a
 * delete adapter, a whole-row update adapter and a shared partial UPDATE for progress fields.
 * Write methods bind their values and then run the statement inside a
 * beginTransaction/endTransaction pair. The two find methods bind ids into a pooled query, copy
 * the cursor into CourseItem fields by column name, and close the cursor in a finally block. Both
 * finds and updateProgress also match rows whose FK_CLIENTID is 1, whatever client id is passed.
 */
package app.tracking;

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
 * Implements CourseTrackDao with blocking calls that run on the calling thread, and each method
 * checks for a suspending transaction before it starts. All SQL text lives in this class. Renaming
 * or adding a column therefore means changing the insert column list, the update SET list, the
 * progress UPDATE, both SELECT mappings and the matching bind indexes together.
 */
public final class CourseTrackDaoImpl implements CourseTrackDao {
  /**
   * The database every adapter and shared statement was built against. The write methods open and
   * close their transactions on it.
   */
  public final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by insertTrack and insertAllTracks. Its SQL skips a
   * conflicting row instead of failing.
   */
  public final EntityInsertionAdapter<CourseItem> __insertionAdapterOfCourseItem;

  /**
   * Deletes by PK_TRACKID alone, so trackId is the only field of the passed item that matters.
   */
  public final EntityDeletionOrUpdateAdapter<CourseItem> __deletionAdapterOfCourseItem;

  /**
   * Rewrites all 38 columns of the row whose PK_TRACKID equals the item's trackId. Only
   * updateTrack uses it.
   */
  public final EntityDeletionOrUpdateAdapter<CourseItem> __updateAdapterOfCourseItem;

  /**
   * Holds the progress UPDATE. A statement handed out by acquire() must be given back with
   * release(), which updateProgress does in its finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  /**
   * Builds the adapters and the shared statement eagerly. Each anonymous class supplies only the
   * SQL text and, for the adapters, a bind method that fills the placeholders from a CourseItem.
   */
  public CourseTrackDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseItem = new EntityInsertionAdapter<CourseItem>(__db) {
      @Override
      public String createQuery() {
        // Lists 38 columns with 38 placeholders. nullif(?, 0) stores a trackId of 0 as NULL and
        // any other value as given: trackId 0 binds NULL, and trackId 12 binds 12. OR IGNORE skips
        // a row that breaks a constraint without throwing, so the insert methods return normally
        // even when nothing was written.
        return "INSERT OR IGNORE INTO `LRN_COURSE_TRK_D` (`PK_TRACKID`,`FK_LEARNERID`,`FK_CLIENTID`,`FK_COURSEID`,`TX_COURSE_NAME`,`TX_COURSE_STATUS`,`TX_COURSE_ACCESS_STATUS`,`TX_TYPE`,`DT_LAST_ACCESSED_ON`,`DT_STARTED_ON`,`DT_COMPLETED_ON`,`NU_TIME_SPENT`,`NU_SEEK_TIME`,`NU_ATTEMPTS`,`TX_ONLINE_FILE_PATH`,`TX_OFFLINE_FILE_PATH`,`NU_CPD_PTS`,`TX_MANDATORY`,`DT_SEQUENCE`,`FK_CURRICULUMID`,`TX_CURR_NAME`,`TX_COURSE_IMAGE`,`TX_COURSE_SCODATA`,`TX_NUMBEROFDAYS`,`TX_PRE_CONT_STATUS`,`TX_PRE_CONT_TYPE`,`DT_UPDATED_ON`,`TX_CRS_DOWN_STATUS`,`DT_CURR_START_DATE`,`DT_CURR_END_DATE`,`TX_CURR_CERTIFICATE`,`TX_CURR_STATUS`,`NU_SYNCED_DATA`,`NU_OFFLINE_TIME_SPENT`,`NU_OFFLINE_ATTEMPTS`,`DT_OFFLINE_STARTED_ON`,`DT_OFFLINE_COMPLETED_ON`,`NU_UNZIP_FILE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CourseItem entity) {
        // Bind indexes 1 to 38 follow the column list in the SQL above, and fields trackId to
        // unzipStatus map to those columns in the same order. Int fields bind directly. String
        // fields bind NULL when null, so a missing value is stored as SQL NULL, not as text.
        statement.bindLong(1, entity.trackId);
        // The learnerId, clientId and courseId written here are the values that findTrack,
        // findByLearnerAndClient and the WHERE clause of updateProgress later filter on.
        statement.bindLong(2, entity.learnerId);
        statement.bindLong(3, entity.clientId);
        statement.bindLong(4, entity.courseId);
        if (entity.courseName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.courseName);
        }
        if (entity.status == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.status);
        }
        if (entity.accessStatus == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.accessStatus);
        }
        if (entity.courseType == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.courseType);
        }
        if (entity.lastAccessedOn == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.lastAccessedOn);
        }
        if (entity.startedOn == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.startedOn);
        }
        if (entity.completedOn == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.completedOn);
        }
        // Indexes 12 to 14 take timeSpent, seatMins and attempts in that order. seatMins goes into
        // NU_SEEK_TIME, the same pairing the find methods use when reading that column back.
        statement.bindLong(12, entity.timeSpent);
        statement.bindLong(13, entity.seatMins);
        statement.bindLong(14, entity.attempts);
        if (entity.onlineFilePath == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.onlineFilePath);
        }
        if (entity.offlineFilePath == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.offlineFilePath);
        }
        statement.bindLong(17, entity.cpdPoints);
        if (entity.mandatory == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.mandatory);
        }
        if (entity.sequence == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.sequence);
        }
        // curriculumId at index 20 is one of the four keys updateProgress matches on. A row stored
        // with a different curriculumId is not touched by that UPDATE.
        statement.bindLong(20, entity.curriculumId);
        if (entity.currName == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.currName);
        }
        if (entity.image == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.image);
        }
        if (entity.scoData == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.scoData);
        }
        if (entity.numberOfDays == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.numberOfDays);
        }
        if (entity.previousContentStatus == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.previousContentStatus);
        }
        if (entity.previousContentType == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.previousContentType);
        }
        if (entity.updatedOn == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.updatedOn);
        }
        if (entity.courseDownloadStatus == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.courseDownloadStatus);
        }
        if (entity.currStartDate == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.currStartDate);
        }
        if (entity.currEndDate == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.currEndDate);
        }
        if (entity.currCertificate == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.currCertificate);
        }
        if (entity.currStatus == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.currStatus);
        }
        // syncedData fills NU_SYNCED_DATA, the same column updateProgress later overwrites with
        // its syncStatus argument.
        statement.bindLong(33, entity.syncedData);
        statement.bindLong(34, entity.offlineTimeSpent);
        statement.bindLong(35, entity.offlineAttempts);
        if (entity.offlineStartedOn == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.offlineStartedOn);
        }
        if (entity.offlineCompletedOn == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.offlineCompletedOn);
        }
        // Index 38 is the last placeholder in the INSERT. Adding a column means adding a column
        // name, a placeholder and a bind here together.
        statement.bindLong(38, entity.unzipStatus);
      }
    };
    this.__deletionAdapterOfCourseItem = new EntityDeletionOrUpdateAdapter<CourseItem>(__db) {
      @Override
      public String createQuery() {
        // Removes only rows with this exact PK_TRACKID. An item whose trackId matches no row
        // deletes nothing and raises no error.
        return "DELETE FROM `LRN_COURSE_TRK_D` WHERE `PK_TRACKID` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CourseItem entity) {
        // The only bind: trackId fills the single WHERE placeholder.
        statement.bindLong(1, entity.trackId);
      }
    };
    this.__updateAdapterOfCourseItem = new EntityDeletionOrUpdateAdapter<CourseItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement, undo its own change and
        // throw. Because updateTrack runs it inside a transaction, that throw also skips
        // setTransactionSuccessful. The WHERE placeholder is number 39, after the 38 SET values.
        return "UPDATE OR ABORT `LRN_COURSE_TRK_D` SET `PK_TRACKID` = ?,`FK_LEARNERID` = ?,`FK_CLIENTID` = ?,`FK_COURSEID` = ?,`TX_COURSE_NAME` = ?,`TX_COURSE_STATUS` = ?,`TX_COURSE_ACCESS_STATUS` = ?,`TX_TYPE` = ?,`DT_LAST_ACCESSED_ON` = ?,`DT_STARTED_ON` = ?,`DT_COMPLETED_ON` = ?,`NU_TIME_SPENT` = ?,`NU_SEEK_TIME` = ?,`NU_ATTEMPTS` = ?,`TX_ONLINE_FILE_PATH` = ?,`TX_OFFLINE_FILE_PATH` = ?,`NU_CPD_PTS` = ?,`TX_MANDATORY` = ?,`DT_SEQUENCE` = ?,`FK_CURRICULUMID` = ?,`TX_CURR_NAME` = ?,`TX_COURSE_IMAGE` = ?,`TX_COURSE_SCODATA` = ?,`TX_NUMBEROFDAYS` = ?,`TX_PRE_CONT_STATUS` = ?,`TX_PRE_CONT_TYPE` = ?,`DT_UPDATED_ON` = ?,`TX_CRS_DOWN_STATUS` = ?,`DT_CURR_START_DATE` = ?,`DT_CURR_END_DATE` = ?,`TX_CURR_CERTIFICATE` = ?,`TX_CURR_STATUS` = ?,`NU_SYNCED_DATA` = ?,`NU_OFFLINE_TIME_SPENT` = ?,`NU_OFFLINE_ATTEMPTS` = ?,`DT_OFFLINE_STARTED_ON` = ?,`DT_OFFLINE_COMPLETED_ON` = ?,`NU_UNZIP_FILE` = ? WHERE `PK_TRACKID` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CourseItem entity) {
        // Indexes 1 to 38 repeat the insert adapter's bind order exactly, so both adapters depend
        // on the same column order and must be changed together.
        statement.bindLong(1, entity.trackId);
        statement.bindLong(2, entity.learnerId);
        statement.bindLong(3, entity.clientId);
        statement.bindLong(4, entity.courseId);
        if (entity.courseName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.courseName);
        }
        if (entity.status == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.status);
        }
        if (entity.accessStatus == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.accessStatus);
        }
        if (entity.courseType == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.courseType);
        }
        if (entity.lastAccessedOn == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.lastAccessedOn);
        }
        if (entity.startedOn == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.startedOn);
        }
        if (entity.completedOn == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.completedOn);
        }
        // timeSpent writes NU_TIME_SPENT, which updateProgress also sets from its time argument,
        // so whichever write runs last decides the stored value.
        statement.bindLong(12, entity.timeSpent);
        statement.bindLong(13, entity.seatMins);
        statement.bindLong(14, entity.attempts);
        if (entity.onlineFilePath == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.onlineFilePath);
        }
        if (entity.offlineFilePath == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.offlineFilePath);
        }
        statement.bindLong(17, entity.cpdPoints);
        if (entity.mandatory == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.mandatory);
        }
        if (entity.sequence == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.sequence);
        }
        statement.bindLong(20, entity.curriculumId);
        if (entity.currName == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.currName);
        }
        if (entity.image == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.image);
        }
        if (entity.scoData == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.scoData);
        }
        if (entity.numberOfDays == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.numberOfDays);
        }
        if (entity.previousContentStatus == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.previousContentStatus);
        }
        if (entity.previousContentType == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.previousContentType);
        }
        if (entity.updatedOn == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.updatedOn);
        }
        if (entity.courseDownloadStatus == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.courseDownloadStatus);
        }
        if (entity.currStartDate == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.currStartDate);
        }
        if (entity.currEndDate == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.currEndDate);
        }
        if (entity.currCertificate == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.currCertificate);
        }
        if (entity.currStatus == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.currStatus);
        }
        statement.bindLong(33, entity.syncedData);
        statement.bindLong(34, entity.offlineTimeSpent);
        statement.bindLong(35, entity.offlineAttempts);
        if (entity.offlineStartedOn == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.offlineStartedOn);
        }
        if (entity.offlineCompletedOn == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.offlineCompletedOn);
        }
        statement.bindLong(38, entity.unzipStatus);
        // Index 39 feeds the WHERE clause with the same trackId that index 1 writes into
        // PK_TRACKID, so the row keeps its key. For example, trackId 7 updates the row with
        // PK_TRACKID 7 and sets it to 7 again. This adapter cannot move a row to a different key.
        statement.bindLong(39, entity.trackId);
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has 17 SET placeholders followed by 4 WHERE placeholders, 21 in all, and each IN(?)
        // holds one value and acts as an equality test. The client test also accepts FK_CLIENTID
        // 1, so clientId 5 updates rows stored under client 5 and rows under client 1. Course,
        // curriculum and learner must still match, and more than one row can change in one call.
        // Columns not listed, such as the file paths and download status, keep their values.
        final String _query = "UPDATE LRN_COURSE_TRK_D SET TX_COURSE_NAME=?, TX_COURSE_STATUS=?, TX_COURSE_SCODATA=?, DT_LAST_ACCESSED_ON=?, DT_STARTED_ON=?, DT_COMPLETED_ON=?, NU_ATTEMPTS =?, TX_CURR_NAME=?, TX_CURR_STATUS=?, NU_SYNCED_DATA=?, TX_PRE_CONT_STATUS=?, TX_PRE_CONT_TYPE=?, NU_TIME_SPENT=?, NU_OFFLINE_TIME_SPENT=?, NU_OFFLINE_ATTEMPTS=?, DT_OFFLINE_STARTED_ON=?, DT_OFFLINE_COMPLETED_ON=? WHERE FK_COURSEID IN(?) AND FK_CURRICULUMID IN(?) AND (FK_CLIENTID IN(?) OR FK_CLIENTID IN(1)) AND FK_LEARNERID IN(?)";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps straight to an int or String field, so no type
   * converter class is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<CourseItem> findByLearnerAndClient(final int learnerId, final int clientId) {
    // Takes two placeholders: learner id, then client id. A row matches when its learner matches
    // and its client is either the given one or 1. So calls with clientId 3 and clientId 9 both
    // return the learner's rows stored under client 1.
    final String _sql = "SELECT * FROM LRN_COURSE_TRK_D WHERE FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
    // The 2 is the number of bound arguments. The query object comes from a pool and goes back
    // through release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, learnerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, clientId);
    // Asks Room to confirm the call is not made from within a suspending transaction on this
    // thread; Room throws if it is. The check happens before any query runs.
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the result into memory first, and null means there is no
    // cancellation signal. The cursor therefore reads directly from the database and has to be
    // closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop, so the loop does no name
      // lookups. getColumnIndexOrThrow throws if SELECT * lacks a column, which exposes a schema
      // mismatch before any item is built.
      final int _cursorIndexOfPKTRACKID = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_TRACKID");
      final int _cursorIndexOfFKLEARNERID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfFKCLIENTID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfFKCOURSEID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_COURSEID");
      final int _cursorIndexOfTXCOURSENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_NAME");
      final int _cursorIndexOfTXCOURSESTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_STATUS");
      final int _cursorIndexOfTXCOURSEACCESSSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_ACCESS_STATUS");
      final int _cursorIndexOfTXTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_TYPE");
      final int _cursorIndexOfDTLASTACCESSEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_LAST_ACCESSED_ON");
      final int _cursorIndexOfDTSTARTEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_STARTED_ON");
      final int _cursorIndexOfDTCOMPLETEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_COMPLETED_ON");
      final int _cursorIndexOfNUTIMESPENT = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_TIME_SPENT");
      final int _cursorIndexOfNUSEEKTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SEEK_TIME");
      final int _cursorIndexOfNUATTEMPTS = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_ATTEMPTS");
      final int _cursorIndexOfTXONLINEFILEPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_ONLINE_FILE_PATH");
      final int _cursorIndexOfTXOFFLINEFILEPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_OFFLINE_FILE_PATH");
      final int _cursorIndexOfNUCPDPTS = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_CPD_PTS");
      final int _cursorIndexOfTXMANDATORY = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MANDATORY");
      final int _cursorIndexOfDTSEQUENCE = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_SEQUENCE");
      final int _cursorIndexOfFKCURRICULUMID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CURRICULUMID");
      final int _cursorIndexOfTXCURRNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_NAME");
      final int _cursorIndexOfTXCOURSEIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_IMAGE");
      final int _cursorIndexOfTXCOURSESCODATA = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_SCODATA");
      final int _cursorIndexOfTXNUMBEROFDAYS = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_NUMBEROFDAYS");
      final int _cursorIndexOfTXPRECONTSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_STATUS");
      final int _cursorIndexOfTXPRECONTTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_TYPE");
      final int _cursorIndexOfDTUPDATEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATED_ON");
      final int _cursorIndexOfTXCRSDOWNSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CRS_DOWN_STATUS");
      final int _cursorIndexOfDTCURRSTARTDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_START_DATE");
      final int _cursorIndexOfDTCURRENDDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_END_DATE");
      final int _cursorIndexOfTXCURRCERTIFICATE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_CERTIFICATE");
      final int _cursorIndexOfTXCURRSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_STATUS");
      final int _cursorIndexOfNUSYNCEDDATA = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SYNCED_DATA");
      final int _cursorIndexOfNUOFFLINETIMESPENT = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_TIME_SPENT");
      final int _cursorIndexOfNUOFFLINEATTEMPTS = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_ATTEMPTS");
      final int _cursorIndexOfDTOFFLINESTARTEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_STARTED_ON");
      final int _cursorIndexOfDTOFFLINECOMPLETEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_COMPLETED_ON");
      final int _cursorIndexOfNUUNZIPFILE = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_UNZIP_FILE");
      // Sized from the row count up front. With no matching rows the loop never runs, and an empty
      // list, not null, is returned.
      final List<CourseItem> _result = new ArrayList<CourseItem>(_cursor.getCount());
      // Rows are added in cursor order. The query has no ORDER BY, so the order of the returned
      // list is left to SQLite.
      while (_cursor.moveToNext()) {
        final CourseItem _item;
        _item = new CourseItem();
        // Integer columns are copied with getInt. Text columns are checked with isNull first, so
        // SQL NULL comes back as a Java null and not through getString.
        _item.trackId = _cursor.getInt(_cursorIndexOfPKTRACKID);
        _item.learnerId = _cursor.getInt(_cursorIndexOfFKLEARNERID);
        _item.clientId = _cursor.getInt(_cursorIndexOfFKCLIENTID);
        _item.courseId = _cursor.getInt(_cursorIndexOfFKCOURSEID);
        if (_cursor.isNull(_cursorIndexOfTXCOURSENAME)) {
          _item.courseName = null;
        } else {
          _item.courseName = _cursor.getString(_cursorIndexOfTXCOURSENAME);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSESTATUS)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfTXCOURSESTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSEACCESSSTATUS)) {
          _item.accessStatus = null;
        } else {
          _item.accessStatus = _cursor.getString(_cursorIndexOfTXCOURSEACCESSSTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfTXTYPE)) {
          _item.courseType = null;
        } else {
          _item.courseType = _cursor.getString(_cursorIndexOfTXTYPE);
        }
        if (_cursor.isNull(_cursorIndexOfDTLASTACCESSEDON)) {
          _item.lastAccessedOn = null;
        } else {
          _item.lastAccessedOn = _cursor.getString(_cursorIndexOfDTLASTACCESSEDON);
        }
        if (_cursor.isNull(_cursorIndexOfDTSTARTEDON)) {
          _item.startedOn = null;
        } else {
          _item.startedOn = _cursor.getString(_cursorIndexOfDTSTARTEDON);
        }
        if (_cursor.isNull(_cursorIndexOfDTCOMPLETEDON)) {
          _item.completedOn = null;
        } else {
          _item.completedOn = _cursor.getString(_cursorIndexOfDTCOMPLETEDON);
        }
        _item.timeSpent = _cursor.getInt(_cursorIndexOfNUTIMESPENT);
        // NU_SEEK_TIME is read into seatMins, mirroring how both adapters write it.
        _item.seatMins = _cursor.getInt(_cursorIndexOfNUSEEKTIME);
        _item.attempts = _cursor.getInt(_cursorIndexOfNUATTEMPTS);
        if (_cursor.isNull(_cursorIndexOfTXONLINEFILEPATH)) {
          _item.onlineFilePath = null;
        } else {
          _item.onlineFilePath = _cursor.getString(_cursorIndexOfTXONLINEFILEPATH);
        }
        if (_cursor.isNull(_cursorIndexOfTXOFFLINEFILEPATH)) {
          _item.offlineFilePath = null;
        } else {
          _item.offlineFilePath = _cursor.getString(_cursorIndexOfTXOFFLINEFILEPATH);
        }
        _item.cpdPoints = _cursor.getInt(_cursorIndexOfNUCPDPTS);
        if (_cursor.isNull(_cursorIndexOfTXMANDATORY)) {
          _item.mandatory = null;
        } else {
          _item.mandatory = _cursor.getString(_cursorIndexOfTXMANDATORY);
        }
        if (_cursor.isNull(_cursorIndexOfDTSEQUENCE)) {
          _item.sequence = null;
        } else {
          _item.sequence = _cursor.getString(_cursorIndexOfDTSEQUENCE);
        }
        _item.curriculumId = _cursor.getInt(_cursorIndexOfFKCURRICULUMID);
        if (_cursor.isNull(_cursorIndexOfTXCURRNAME)) {
          _item.currName = null;
        } else {
          _item.currName = _cursor.getString(_cursorIndexOfTXCURRNAME);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSEIMAGE)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfTXCOURSEIMAGE);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSESCODATA)) {
          _item.scoData = null;
        } else {
          _item.scoData = _cursor.getString(_cursorIndexOfTXCOURSESCODATA);
        }
        if (_cursor.isNull(_cursorIndexOfTXNUMBEROFDAYS)) {
          _item.numberOfDays = null;
        } else {
          _item.numberOfDays = _cursor.getString(_cursorIndexOfTXNUMBEROFDAYS);
        }
        if (_cursor.isNull(_cursorIndexOfTXPRECONTSTATUS)) {
          _item.previousContentStatus = null;
        } else {
          _item.previousContentStatus = _cursor.getString(_cursorIndexOfTXPRECONTSTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfTXPRECONTTYPE)) {
          _item.previousContentType = null;
        } else {
          _item.previousContentType = _cursor.getString(_cursorIndexOfTXPRECONTTYPE);
        }
        if (_cursor.isNull(_cursorIndexOfDTUPDATEDON)) {
          _item.updatedOn = null;
        } else {
          _item.updatedOn = _cursor.getString(_cursorIndexOfDTUPDATEDON);
        }
        if (_cursor.isNull(_cursorIndexOfTXCRSDOWNSTATUS)) {
          _item.courseDownloadStatus = null;
        } else {
          _item.courseDownloadStatus = _cursor.getString(_cursorIndexOfTXCRSDOWNSTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfDTCURRSTARTDATE)) {
          _item.currStartDate = null;
        } else {
          _item.currStartDate = _cursor.getString(_cursorIndexOfDTCURRSTARTDATE);
        }
        if (_cursor.isNull(_cursorIndexOfDTCURRENDDATE)) {
          _item.currEndDate = null;
        } else {
          _item.currEndDate = _cursor.getString(_cursorIndexOfDTCURRENDDATE);
        }
        if (_cursor.isNull(_cursorIndexOfTXCURRCERTIFICATE)) {
          _item.currCertificate = null;
        } else {
          _item.currCertificate = _cursor.getString(_cursorIndexOfTXCURRCERTIFICATE);
        }
        if (_cursor.isNull(_cursorIndexOfTXCURRSTATUS)) {
          _item.currStatus = null;
        } else {
          _item.currStatus = _cursor.getString(_cursorIndexOfTXCURRSTATUS);
        }
        _item.syncedData = _cursor.getInt(_cursorIndexOfNUSYNCEDDATA);
        _item.offlineTimeSpent = _cursor.getInt(_cursorIndexOfNUOFFLINETIMESPENT);
        _item.offlineAttempts = _cursor.getInt(_cursorIndexOfNUOFFLINEATTEMPTS);
        if (_cursor.isNull(_cursorIndexOfDTOFFLINESTARTEDON)) {
          _item.offlineStartedOn = null;
        } else {
          _item.offlineStartedOn = _cursor.getString(_cursorIndexOfDTOFFLINESTARTEDON);
        }
        if (_cursor.isNull(_cursorIndexOfDTOFFLINECOMPLETEDON)) {
          _item.offlineCompletedOn = null;
        } else {
          _item.offlineCompletedOn = _cursor.getString(_cursorIndexOfDTOFFLINECOMPLETEDON);
        }
        _item.unzipStatus = _cursor.getInt(_cursorIndexOfNUUNZIPFILE);
        // Each row gets a new CourseItem, so the items in the list share no field objects built
        // here.
        _result.add(_item);
      }
      // The list is returned before the finally block closes the cursor. Every value has already
      // been copied into the items by then, so closing does not affect them.
      return _result;
    } finally {
      // This runs on return and on exception, so the cursor is closed and the statement's release() is
      // called even when reading a row fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertTrack(final CourseItem item) {
    // The check runs before the transaction opens, so a call made from the wrong context throws
    // before anything is written.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful() is reached only when the adapter call returns without throwing, while endTransaction() in the finally
    // block runs in every case. The same order holds in each write method below.
    __db.beginTransaction();
    try {
      // Writes one row. If OR IGNORE skips it because of a conflict, the call still returns
      // normally and the transaction is still marked successful.
      __insertionAdapterOfCourseItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllTracks(final CourseItem... items) {
    // With an empty array the adapter inserts nothing, and the method still opens and commits an
    // empty transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every item in the array goes through this single call, between the same beginTransaction() and endTransaction() pair.
      __insertionAdapterOfCourseItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTrack(final CourseItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() runs the DELETE for the item's trackId. Its row count is not passed back, so the
      // caller cannot tell whether a row existed. A CourseItem with only the right trackId set is
      // enough to delete the row.
      __deletionAdapterOfCourseItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTrack(final CourseItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds all 39 values and runs the UPDATE. When no row has the item's trackId,
      // nothing changes and no error is raised, because an UPDATE that matches zero rows is not a
      // failure in SQLite.
      __updateAdapterOfCourseItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProgress(final String courseTitle, final String trackData,
      final String trackStatus, final String accessedDate, final String startedDate,
      final String completedDate, final int attempts, final String currTitle,
      final String currStatus, final int syncStatus, final String preContStatus,
      final String preContext, final int time, final int offlineTime, final int offlineAttempt,
      final String offlineStartedDate, final String offlineCompletedDate, final int courseId,
      final int curriculumId, final int clientId, final int learnerId) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared prepared statement. Every one of the 21 positions is bound
    // below before it runs, and release() in the finally block returns the statement even when
    // executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    int _argIndex = 1;
    // Values are bound in SQL placeholder order, not parameter order. courseTitle goes first into
    // TX_COURSE_NAME, and a null title stores SQL NULL, replacing any existing name.
    if (courseTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseTitle);
    }
    _argIndex = 2;
    // trackStatus is bound at index 2 (TX_COURSE_STATUS) and trackData at index 3
    // (TX_COURSE_SCODATA), the reverse of their order in the parameter list. A caller must
    // therefore pass them according to the parameter names.
    if (trackStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trackStatus);
    }
    _argIndex = 3;
    if (trackData == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trackData);
    }
    _argIndex = 4;
    if (accessedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, accessedDate);
    }
    _argIndex = 5;
    if (startedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, startedDate);
    }
    _argIndex = 6;
    if (completedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, completedDate);
    }
    _argIndex = 7;
    // attempts fills NU_ATTEMPTS. The int parameters are primitives bound with bindLong and can
    // never be null, so each one always overwrites its column.
    _stmt.bindLong(_argIndex, attempts);
    _argIndex = 8;
    if (currTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currTitle);
    }
    _argIndex = 9;
    if (currStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currStatus);
    }
    _argIndex = 10;
    // syncStatus is written into NU_SYNCED_DATA, the column the insert adapter fills from
    // syncedData.
    _stmt.bindLong(_argIndex, syncStatus);
    _argIndex = 11;
    // preContStatus fills TX_PRE_CONT_STATUS, and preContext at index 12 fills TX_PRE_CONT_TYPE.
    if (preContStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preContStatus);
    }
    _argIndex = 12;
    if (preContext == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preContext);
    }
    _argIndex = 13;
    // Indexes 13 to 15 take time, offlineTime and offlineAttempt for NU_TIME_SPENT,
    // NU_OFFLINE_TIME_SPENT and NU_OFFLINE_ATTEMPTS. The SET clause replaces the stored values and
    // does not add to them, so passing 30 stores 30 whatever was there before.
    _stmt.bindLong(_argIndex, time);
    _argIndex = 14;
    _stmt.bindLong(_argIndex, offlineTime);
    _argIndex = 15;
    _stmt.bindLong(_argIndex, offlineAttempt);
    _argIndex = 16;
    if (offlineStartedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, offlineStartedDate);
    }
    _argIndex = 17;
    if (offlineCompletedDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, offlineCompletedDate);
    }
    _argIndex = 18;
    // The last four parameters fill the WHERE clause in the order they are declared: course,
    // curriculum, client, learner.
    _stmt.bindLong(_argIndex, courseId);
    _argIndex = 19;
    _stmt.bindLong(_argIndex, curriculumId);
    _argIndex = 20;
    _stmt.bindLong(_argIndex, clientId);
    _argIndex = 21;
    _stmt.bindLong(_argIndex, learnerId);
    // All 21 values are bound before beginTransaction() is called. Only executeUpdateDelete() and setTransactionSuccessful() sit inside the try, and endTransaction()
    // runs even when executeUpdateDelete() throws.
    __db.beginTransaction();
    try {
      // The number of changed rows is returned by this call but discarded. When no row matches,
      // the call completes without error and the caller is not told.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, on both the normal and the exception path, so the statement
      // is held until the transaction has closed.
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  @Override
  public CourseItem findTrack(final int learnerId, final int clientID, final int courseId) {
    // Takes three placeholders: course, learner, client. The client test again also accepts
    // FK_CLIENTID 1, so with clientID 4, rows stored under client 4 and under client 1 both match.
    final String _sql = "SELECT * FROM LRN_COURSE_TRK_D WHERE FK_COURSEID IN(?) AND FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
    // Binds three arguments in the order courseId, learnerId, clientID, which differs from the
    // parameter order learnerId, clientID, courseId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, learnerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, clientID);
    __db.assertNotSuspendingTransaction();
    // Returns the same uncopied, uncancellable cursor as findByLearnerAndClient, and the finally
    // block below closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPKTRACKID = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_TRACKID");
      final int _cursorIndexOfFKLEARNERID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfFKCLIENTID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfFKCOURSEID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_COURSEID");
      final int _cursorIndexOfTXCOURSENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_NAME");
      final int _cursorIndexOfTXCOURSESTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_STATUS");
      final int _cursorIndexOfTXCOURSEACCESSSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_ACCESS_STATUS");
      final int _cursorIndexOfTXTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_TYPE");
      final int _cursorIndexOfDTLASTACCESSEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_LAST_ACCESSED_ON");
      final int _cursorIndexOfDTSTARTEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_STARTED_ON");
      final int _cursorIndexOfDTCOMPLETEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_COMPLETED_ON");
      final int _cursorIndexOfNUTIMESPENT = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_TIME_SPENT");
      final int _cursorIndexOfNUSEEKTIME = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SEEK_TIME");
      final int _cursorIndexOfNUATTEMPTS = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_ATTEMPTS");
      final int _cursorIndexOfTXONLINEFILEPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_ONLINE_FILE_PATH");
      final int _cursorIndexOfTXOFFLINEFILEPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_OFFLINE_FILE_PATH");
      final int _cursorIndexOfNUCPDPTS = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_CPD_PTS");
      final int _cursorIndexOfTXMANDATORY = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MANDATORY");
      final int _cursorIndexOfDTSEQUENCE = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_SEQUENCE");
      final int _cursorIndexOfFKCURRICULUMID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CURRICULUMID");
      final int _cursorIndexOfTXCURRNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_NAME");
      final int _cursorIndexOfTXCOURSEIMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_IMAGE");
      final int _cursorIndexOfTXCOURSESCODATA = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_SCODATA");
      final int _cursorIndexOfTXNUMBEROFDAYS = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_NUMBEROFDAYS");
      final int _cursorIndexOfTXPRECONTSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_STATUS");
      final int _cursorIndexOfTXPRECONTTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_TYPE");
      final int _cursorIndexOfDTUPDATEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATED_ON");
      final int _cursorIndexOfTXCRSDOWNSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CRS_DOWN_STATUS");
      final int _cursorIndexOfDTCURRSTARTDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_START_DATE");
      final int _cursorIndexOfDTCURRENDDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_END_DATE");
      final int _cursorIndexOfTXCURRCERTIFICATE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_CERTIFICATE");
      final int _cursorIndexOfTXCURRSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_STATUS");
      final int _cursorIndexOfNUSYNCEDDATA = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SYNCED_DATA");
      final int _cursorIndexOfNUOFFLINETIMESPENT = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_TIME_SPENT");
      final int _cursorIndexOfNUOFFLINEATTEMPTS = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_ATTEMPTS");
      final int _cursorIndexOfDTOFFLINESTARTEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_STARTED_ON");
      final int _cursorIndexOfDTOFFLINECOMPLETEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_COMPLETED_ON");
      final int _cursorIndexOfNUUNZIPFILE = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_UNZIP_FILE");
      final CourseItem _result;
      // Only the first row is read. If several rows match, for instance one under the given client
      // and one under client 1, the others are dropped. With no ORDER BY, SQLite decides which row
      // comes first.
      if (_cursor.moveToFirst()) {
        _result = new CourseItem();
        // Fills each field with the same column pairing and null handling as
        // findByLearnerAndClient.
        _result.trackId = _cursor.getInt(_cursorIndexOfPKTRACKID);
        _result.learnerId = _cursor.getInt(_cursorIndexOfFKLEARNERID);
        _result.clientId = _cursor.getInt(_cursorIndexOfFKCLIENTID);
        _result.courseId = _cursor.getInt(_cursorIndexOfFKCOURSEID);
        if (_cursor.isNull(_cursorIndexOfTXCOURSENAME)) {
          _result.courseName = null;
        } else {
          _result.courseName = _cursor.getString(_cursorIndexOfTXCOURSENAME);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSESTATUS)) {
          _result.status = null;
        } else {
          _result.status = _cursor.getString(_cursorIndexOfTXCOURSESTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSEACCESSSTATUS)) {
          _result.accessStatus = null;
        } else {
          _result.accessStatus = _cursor.getString(_cursorIndexOfTXCOURSEACCESSSTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfTXTYPE)) {
          _result.courseType = null;
        } else {
          _result.courseType = _cursor.getString(_cursorIndexOfTXTYPE);
        }
        if (_cursor.isNull(_cursorIndexOfDTLASTACCESSEDON)) {
          _result.lastAccessedOn = null;
        } else {
          _result.lastAccessedOn = _cursor.getString(_cursorIndexOfDTLASTACCESSEDON);
        }
        if (_cursor.isNull(_cursorIndexOfDTSTARTEDON)) {
          _result.startedOn = null;
        } else {
          _result.startedOn = _cursor.getString(_cursorIndexOfDTSTARTEDON);
        }
        if (_cursor.isNull(_cursorIndexOfDTCOMPLETEDON)) {
          _result.completedOn = null;
        } else {
          _result.completedOn = _cursor.getString(_cursorIndexOfDTCOMPLETEDON);
        }
        _result.timeSpent = _cursor.getInt(_cursorIndexOfNUTIMESPENT);
        _result.seatMins = _cursor.getInt(_cursorIndexOfNUSEEKTIME);
        _result.attempts = _cursor.getInt(_cursorIndexOfNUATTEMPTS);
        if (_cursor.isNull(_cursorIndexOfTXONLINEFILEPATH)) {
          _result.onlineFilePath = null;
        } else {
          _result.onlineFilePath = _cursor.getString(_cursorIndexOfTXONLINEFILEPATH);
        }
        if (_cursor.isNull(_cursorIndexOfTXOFFLINEFILEPATH)) {
          _result.offlineFilePath = null;
        } else {
          _result.offlineFilePath = _cursor.getString(_cursorIndexOfTXOFFLINEFILEPATH);
        }
        _result.cpdPoints = _cursor.getInt(_cursorIndexOfNUCPDPTS);
        if (_cursor.isNull(_cursorIndexOfTXMANDATORY)) {
          _result.mandatory = null;
        } else {
          _result.mandatory = _cursor.getString(_cursorIndexOfTXMANDATORY);
        }
        if (_cursor.isNull(_cursorIndexOfDTSEQUENCE)) {
          _result.sequence = null;
        } else {
          _result.sequence = _cursor.getString(_cursorIndexOfDTSEQUENCE);
        }
        _result.curriculumId = _cursor.getInt(_cursorIndexOfFKCURRICULUMID);
        if (_cursor.isNull(_cursorIndexOfTXCURRNAME)) {
          _result.currName = null;
        } else {
          _result.currName = _cursor.getString(_cursorIndexOfTXCURRNAME);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSEIMAGE)) {
          _result.image = null;
        } else {
          _result.image = _cursor.getString(_cursorIndexOfTXCOURSEIMAGE);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSESCODATA)) {
          _result.scoData = null;
        } else {
          _result.scoData = _cursor.getString(_cursorIndexOfTXCOURSESCODATA);
        }
        if (_cursor.isNull(_cursorIndexOfTXNUMBEROFDAYS)) {
          _result.numberOfDays = null;
        } else {
          _result.numberOfDays = _cursor.getString(_cursorIndexOfTXNUMBEROFDAYS);
        }
        if (_cursor.isNull(_cursorIndexOfTXPRECONTSTATUS)) {
          _result.previousContentStatus = null;
        } else {
          _result.previousContentStatus = _cursor.getString(_cursorIndexOfTXPRECONTSTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfTXPRECONTTYPE)) {
          _result.previousContentType = null;
        } else {
          _result.previousContentType = _cursor.getString(_cursorIndexOfTXPRECONTTYPE);
        }
        if (_cursor.isNull(_cursorIndexOfDTUPDATEDON)) {
          _result.updatedOn = null;
        } else {
          _result.updatedOn = _cursor.getString(_cursorIndexOfDTUPDATEDON);
        }
        if (_cursor.isNull(_cursorIndexOfTXCRSDOWNSTATUS)) {
          _result.courseDownloadStatus = null;
        } else {
          _result.courseDownloadStatus = _cursor.getString(_cursorIndexOfTXCRSDOWNSTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfDTCURRSTARTDATE)) {
          _result.currStartDate = null;
        } else {
          _result.currStartDate = _cursor.getString(_cursorIndexOfDTCURRSTARTDATE);
        }
        if (_cursor.isNull(_cursorIndexOfDTCURRENDDATE)) {
          _result.currEndDate = null;
        } else {
          _result.currEndDate = _cursor.getString(_cursorIndexOfDTCURRENDDATE);
        }
        if (_cursor.isNull(_cursorIndexOfTXCURRCERTIFICATE)) {
          _result.currCertificate = null;
        } else {
          _result.currCertificate = _cursor.getString(_cursorIndexOfTXCURRCERTIFICATE);
        }
        if (_cursor.isNull(_cursorIndexOfTXCURRSTATUS)) {
          _result.currStatus = null;
        } else {
          _result.currStatus = _cursor.getString(_cursorIndexOfTXCURRSTATUS);
        }
        _result.syncedData = _cursor.getInt(_cursorIndexOfNUSYNCEDDATA);
        _result.offlineTimeSpent = _cursor.getInt(_cursorIndexOfNUOFFLINETIMESPENT);
        _result.offlineAttempts = _cursor.getInt(_cursorIndexOfNUOFFLINEATTEMPTS);
        if (_cursor.isNull(_cursorIndexOfDTOFFLINESTARTEDON)) {
          _result.offlineStartedOn = null;
        } else {
          _result.offlineStartedOn = _cursor.getString(_cursorIndexOfDTOFFLINESTARTEDON);
        }
        if (_cursor.isNull(_cursorIndexOfDTOFFLINECOMPLETEDON)) {
          _result.offlineCompletedOn = null;
        } else {
          _result.offlineCompletedOn = _cursor.getString(_cursorIndexOfDTOFFLINECOMPLETEDON);
        }
        _result.unzipStatus = _cursor.getInt(_cursorIndexOfNUUNZIPFILE);
      } else {
        // Returns null when no row matches, so callers must check the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on the found, not-found and exception paths
      // alike.
      _cursor.close();
      _statement.release();
    }
  }
}
