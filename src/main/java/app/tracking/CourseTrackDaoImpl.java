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
 * Maps CourseItem to rows of LRN_COURSE_TRK_D. The insert, delete, update and progress statements
 * are built once per instance against the same database handle.
 */
public final class CourseTrackDaoImpl implements CourseTrackDao {
  public final RoomDatabase __db;

  /**
   * Used by insertTrack and insertAllTracks. A duplicate is skipped rather than replacing the
   * stored row.
   */
  public final EntityInsertionAdapter<CourseItem> __insertionAdapterOfCourseItem;

  public final EntityDeletionOrUpdateAdapter<CourseItem> __deletionAdapterOfCourseItem;

  /**
   * Used by updateTrack to rewrite every column of the row whose PK_TRACKID matches the item.
   */
  public final EntityDeletionOrUpdateAdapter<CourseItem> __updateAdapterOfCourseItem;

  /**
   * Used by updateProgress. It writes only a subset of columns and selects rows by course,
   * curriculum, client and learner instead of by PK_TRACKID.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  public CourseTrackDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseItem = new EntityInsertionAdapter<CourseItem>(__db) {
      @Override
      public String createQuery() {
        // The first value is wrapped in nullif, so an entity whose id is still 0 binds NULL for
        // PK_TRACKID instead of 0. With OR IGNORE, a row that hits a constraint conflict is
        // skipped without an error, and the stored row stays as it was.
        return "INSERT OR IGNORE INTO `LRN_COURSE_TRK_D` (`PK_TRACKID`,`FK_LEARNERID`,`FK_CLIENTID`,`FK_COURSEID`,`TX_COURSE_NAME`,`TX_COURSE_STATUS`,`TX_COURSE_ACCESS_STATUS`,`TX_TYPE`,`DT_LAST_ACCESSED_ON`,`DT_STARTED_ON`,`DT_COMPLETED_ON`,`NU_TIME_SPENT`,`NU_SEEK_TIME`,`NU_ATTEMPTS`,`TX_ONLINE_FILE_PATH`,`TX_OFFLINE_FILE_PATH`,`NU_CPD_PTS`,`TX_MANDATORY`,`DT_SEQUENCE`,`FK_CURRICULUMID`,`TX_CURR_NAME`,`TX_COURSE_IMAGE`,`TX_COURSE_SCODATA`,`TX_NUMBEROFDAYS`,`TX_PRE_CONT_STATUS`,`TX_PRE_CONT_TYPE`,`DT_UPDATED_ON`,`TX_CRS_DOWN_STATUS`,`DT_CURR_START_DATE`,`DT_CURR_END_DATE`,`TX_CURR_CERTIFICATE`,`TX_CURR_STATUS`,`NU_SYNCED_DATA`,`NU_OFFLINE_TIME_SPENT`,`NU_OFFLINE_ATTEMPTS`,`DT_OFFLINE_STARTED_ON`,`DT_OFFLINE_COMPLETED_ON`,`NU_UNZIP_FILE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CourseItem entity) {
        // Bind indexes 1 to 38 follow the column list in the SQL above, and fields a to L map to
        // those columns in the same order. Int fields bind directly. String fields bind NULL when
        // null, so a missing value is stored as SQL NULL, not as text.
        statement.bindLong(1, entity.a);
        statement.bindLong(2, entity.b);
        statement.bindLong(3, entity.c);
        statement.bindLong(4, entity.d);
        if (entity.e == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.e);
        }
        if (entity.f == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.f);
        }
        if (entity.g == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.g);
        }
        if (entity.h == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.h);
        }
        if (entity.i == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.i);
        }
        if (entity.j == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.j);
        }
        if (entity.k == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.k);
        }
        statement.bindLong(12, entity.l);
        statement.bindLong(13, entity.m);
        statement.bindLong(14, entity.n);
        if (entity.o == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.o);
        }
        if (entity.p == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.p);
        }
        statement.bindLong(17, entity.q);
        if (entity.r == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.r);
        }
        if (entity.s == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.s);
        }
        statement.bindLong(20, entity.t);
        if (entity.u == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.u);
        }
        if (entity.v == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.v);
        }
        if (entity.w == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.w);
        }
        if (entity.x == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.x);
        }
        if (entity.y == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.y);
        }
        if (entity.z == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.z);
        }
        if (entity.A == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.A);
        }
        if (entity.B == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.B);
        }
        if (entity.C == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.C);
        }
        if (entity.D == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.D);
        }
        if (entity.E == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.E);
        }
        if (entity.F == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.F);
        }
        statement.bindLong(33, entity.G);
        statement.bindLong(34, entity.H);
        statement.bindLong(35, entity.I);
        if (entity.J == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.J);
        }
        if (entity.K == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.K);
        }
        statement.bindLong(38, entity.L);
      }
    };
    this.__deletionAdapterOfCourseItem = new EntityDeletionOrUpdateAdapter<CourseItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LRN_COURSE_TRK_D` WHERE `PK_TRACKID` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CourseItem entity) {
        // Only the id is bound, so the row is chosen by PK_TRACKID alone and the other fields of
        // the item play no part. If no row has that id, nothing is removed.
        statement.bindLong(1, entity.a);
      }
    };
    this.__updateAdapterOfCourseItem = new EntityDeletionOrUpdateAdapter<CourseItem>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict stops this statement, undoes only its own changes
        // and surfaces as an error to the caller.
        return "UPDATE OR ABORT `LRN_COURSE_TRK_D` SET `PK_TRACKID` = ?,`FK_LEARNERID` = ?,`FK_CLIENTID` = ?,`FK_COURSEID` = ?,`TX_COURSE_NAME` = ?,`TX_COURSE_STATUS` = ?,`TX_COURSE_ACCESS_STATUS` = ?,`TX_TYPE` = ?,`DT_LAST_ACCESSED_ON` = ?,`DT_STARTED_ON` = ?,`DT_COMPLETED_ON` = ?,`NU_TIME_SPENT` = ?,`NU_SEEK_TIME` = ?,`NU_ATTEMPTS` = ?,`TX_ONLINE_FILE_PATH` = ?,`TX_OFFLINE_FILE_PATH` = ?,`NU_CPD_PTS` = ?,`TX_MANDATORY` = ?,`DT_SEQUENCE` = ?,`FK_CURRICULUMID` = ?,`TX_CURR_NAME` = ?,`TX_COURSE_IMAGE` = ?,`TX_COURSE_SCODATA` = ?,`TX_NUMBEROFDAYS` = ?,`TX_PRE_CONT_STATUS` = ?,`TX_PRE_CONT_TYPE` = ?,`DT_UPDATED_ON` = ?,`TX_CRS_DOWN_STATUS` = ?,`DT_CURR_START_DATE` = ?,`DT_CURR_END_DATE` = ?,`TX_CURR_CERTIFICATE` = ?,`TX_CURR_STATUS` = ?,`NU_SYNCED_DATA` = ?,`NU_OFFLINE_TIME_SPENT` = ?,`NU_OFFLINE_ATTEMPTS` = ?,`DT_OFFLINE_STARTED_ON` = ?,`DT_OFFLINE_COMPLETED_ON` = ?,`NU_UNZIP_FILE` = ? WHERE `PK_TRACKID` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CourseItem entity) {
        // Indexes 1 to 38 must stay identical to the insert binding. Only index 39 is extra.
        statement.bindLong(1, entity.a);
        statement.bindLong(2, entity.b);
        statement.bindLong(3, entity.c);
        statement.bindLong(4, entity.d);
        if (entity.e == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.e);
        }
        if (entity.f == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.f);
        }
        if (entity.g == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.g);
        }
        if (entity.h == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.h);
        }
        if (entity.i == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.i);
        }
        if (entity.j == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.j);
        }
        if (entity.k == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.k);
        }
        statement.bindLong(12, entity.l);
        statement.bindLong(13, entity.m);
        statement.bindLong(14, entity.n);
        if (entity.o == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.o);
        }
        if (entity.p == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.p);
        }
        statement.bindLong(17, entity.q);
        if (entity.r == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.r);
        }
        if (entity.s == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.s);
        }
        statement.bindLong(20, entity.t);
        if (entity.u == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.u);
        }
        if (entity.v == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.v);
        }
        if (entity.w == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.w);
        }
        if (entity.x == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.x);
        }
        if (entity.y == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.y);
        }
        if (entity.z == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.z);
        }
        if (entity.A == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.A);
        }
        if (entity.B == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.B);
        }
        if (entity.C == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.C);
        }
        if (entity.D == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.D);
        }
        if (entity.E == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.E);
        }
        if (entity.F == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.F);
        }
        statement.bindLong(33, entity.G);
        statement.bindLong(34, entity.H);
        statement.bindLong(35, entity.I);
        if (entity.J == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.J);
        }
        if (entity.K == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.K);
        }
        statement.bindLong(38, entity.L);
        // Placeholder 39 is the WHERE key and gets the same id as placeholder 1. The row is found
        // by its own id, and PK_TRACKID is rewritten with that same value. An item whose id is not
        // in the table changes nothing.
        statement.bindLong(39, entity.a);
      }
    };
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first 17 placeholders are SET values and the last four are WHERE values, 21 in all.
        // The bind calls in updateProgress fill them index by index, so adding a column here
        // shifts every later index there.
        final String _query = "UPDATE LRN_COURSE_TRK_D SET TX_COURSE_NAME=?, TX_COURSE_STATUS=?, TX_COURSE_SCODATA=?, DT_LAST_ACCESSED_ON=?, DT_STARTED_ON=?, DT_COMPLETED_ON=?, NU_ATTEMPTS =?, TX_CURR_NAME=?, TX_CURR_STATUS=?, NU_SYNCED_DATA=?, TX_PRE_CONT_STATUS=?, TX_PRE_CONT_TYPE=?, NU_TIME_SPENT=?, NU_OFFLINE_TIME_SPENT=?, NU_OFFLINE_ATTEMPTS=?, DT_OFFLINE_STARTED_ON=?, DT_OFFLINE_COMPLETED_ON=? WHERE FK_COURSEID IN(?) AND FK_CURRICULUMID IN(?) AND (FK_CLIENTID IN(?) OR FK_CLIENTID IN(1)) AND FK_LEARNERID IN(?)";
        return _query;
      }
    };
  }

  /**
   * No converters are needed, because every field is bound and read as an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<CourseItem> findByLearnerAndClient(final int learnerId, final int clientId) {
    final String _sql = "SELECT * FROM LRN_COURSE_TRK_D WHERE FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
    // The count 2 matches the two placeholders. The literal 1 in the SQL is fixed text, not a
    // bound value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, learnerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, clientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read, so the mapping below
      // does not rely on the column order that SELECT * returns.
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
      // The list is sized to the row count up front. No matching rows gives an empty list, never
      // null.
      final List<CourseItem> _result = new ArrayList<CourseItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CourseItem _item;
        _item = new CourseItem();
        _item.a = _cursor.getInt(_cursorIndexOfPKTRACKID);
        _item.b = _cursor.getInt(_cursorIndexOfFKLEARNERID);
        _item.c = _cursor.getInt(_cursorIndexOfFKCLIENTID);
        _item.d = _cursor.getInt(_cursorIndexOfFKCOURSEID);
        // Text columns are tested with isNull first so a stored NULL stays null in the item. Int
        // columns are read without that check.
        if (_cursor.isNull(_cursorIndexOfTXCOURSENAME)) {
          _item.e = null;
        } else {
          _item.e = _cursor.getString(_cursorIndexOfTXCOURSENAME);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSESTATUS)) {
          _item.f = null;
        } else {
          _item.f = _cursor.getString(_cursorIndexOfTXCOURSESTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSEACCESSSTATUS)) {
          _item.g = null;
        } else {
          _item.g = _cursor.getString(_cursorIndexOfTXCOURSEACCESSSTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfTXTYPE)) {
          _item.h = null;
        } else {
          _item.h = _cursor.getString(_cursorIndexOfTXTYPE);
        }
        if (_cursor.isNull(_cursorIndexOfDTLASTACCESSEDON)) {
          _item.i = null;
        } else {
          _item.i = _cursor.getString(_cursorIndexOfDTLASTACCESSEDON);
        }
        if (_cursor.isNull(_cursorIndexOfDTSTARTEDON)) {
          _item.j = null;
        } else {
          _item.j = _cursor.getString(_cursorIndexOfDTSTARTEDON);
        }
        if (_cursor.isNull(_cursorIndexOfDTCOMPLETEDON)) {
          _item.k = null;
        } else {
          _item.k = _cursor.getString(_cursorIndexOfDTCOMPLETEDON);
        }
        // Int fields are read straight from the cursor, so their value is whatever getInt returns
        // for the column.
        _item.l = _cursor.getInt(_cursorIndexOfNUTIMESPENT);
        _item.m = _cursor.getInt(_cursorIndexOfNUSEEKTIME);
        _item.n = _cursor.getInt(_cursorIndexOfNUATTEMPTS);
        if (_cursor.isNull(_cursorIndexOfTXONLINEFILEPATH)) {
          _item.o = null;
        } else {
          _item.o = _cursor.getString(_cursorIndexOfTXONLINEFILEPATH);
        }
        if (_cursor.isNull(_cursorIndexOfTXOFFLINEFILEPATH)) {
          _item.p = null;
        } else {
          _item.p = _cursor.getString(_cursorIndexOfTXOFFLINEFILEPATH);
        }
        _item.q = _cursor.getInt(_cursorIndexOfNUCPDPTS);
        if (_cursor.isNull(_cursorIndexOfTXMANDATORY)) {
          _item.r = null;
        } else {
          _item.r = _cursor.getString(_cursorIndexOfTXMANDATORY);
        }
        if (_cursor.isNull(_cursorIndexOfDTSEQUENCE)) {
          _item.s = null;
        } else {
          _item.s = _cursor.getString(_cursorIndexOfDTSEQUENCE);
        }
        _item.t = _cursor.getInt(_cursorIndexOfFKCURRICULUMID);
        if (_cursor.isNull(_cursorIndexOfTXCURRNAME)) {
          _item.u = null;
        } else {
          _item.u = _cursor.getString(_cursorIndexOfTXCURRNAME);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSEIMAGE)) {
          _item.v = null;
        } else {
          _item.v = _cursor.getString(_cursorIndexOfTXCOURSEIMAGE);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSESCODATA)) {
          _item.w = null;
        } else {
          _item.w = _cursor.getString(_cursorIndexOfTXCOURSESCODATA);
        }
        if (_cursor.isNull(_cursorIndexOfTXNUMBEROFDAYS)) {
          _item.x = null;
        } else {
          _item.x = _cursor.getString(_cursorIndexOfTXNUMBEROFDAYS);
        }
        if (_cursor.isNull(_cursorIndexOfTXPRECONTSTATUS)) {
          _item.y = null;
        } else {
          _item.y = _cursor.getString(_cursorIndexOfTXPRECONTSTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfTXPRECONTTYPE)) {
          _item.z = null;
        } else {
          _item.z = _cursor.getString(_cursorIndexOfTXPRECONTTYPE);
        }
        if (_cursor.isNull(_cursorIndexOfDTUPDATEDON)) {
          _item.A = null;
        } else {
          _item.A = _cursor.getString(_cursorIndexOfDTUPDATEDON);
        }
        if (_cursor.isNull(_cursorIndexOfTXCRSDOWNSTATUS)) {
          _item.B = null;
        } else {
          _item.B = _cursor.getString(_cursorIndexOfTXCRSDOWNSTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfDTCURRSTARTDATE)) {
          _item.C = null;
        } else {
          _item.C = _cursor.getString(_cursorIndexOfDTCURRSTARTDATE);
        }
        if (_cursor.isNull(_cursorIndexOfDTCURRENDDATE)) {
          _item.D = null;
        } else {
          _item.D = _cursor.getString(_cursorIndexOfDTCURRENDDATE);
        }
        if (_cursor.isNull(_cursorIndexOfTXCURRCERTIFICATE)) {
          _item.E = null;
        } else {
          _item.E = _cursor.getString(_cursorIndexOfTXCURRCERTIFICATE);
        }
        if (_cursor.isNull(_cursorIndexOfTXCURRSTATUS)) {
          _item.F = null;
        } else {
          _item.F = _cursor.getString(_cursorIndexOfTXCURRSTATUS);
        }
        _item.G = _cursor.getInt(_cursorIndexOfNUSYNCEDDATA);
        _item.H = _cursor.getInt(_cursorIndexOfNUOFFLINETIMESPENT);
        _item.I = _cursor.getInt(_cursorIndexOfNUOFFLINEATTEMPTS);
        if (_cursor.isNull(_cursorIndexOfDTOFFLINESTARTEDON)) {
          _item.J = null;
        } else {
          _item.J = _cursor.getString(_cursorIndexOfDTOFFLINESTARTEDON);
        }
        if (_cursor.isNull(_cursorIndexOfDTOFFLINECOMPLETEDON)) {
          _item.K = null;
        } else {
          _item.K = _cursor.getString(_cursorIndexOfDTOFFLINECOMPLETEDON);
        }
        _item.L = _cursor.getInt(_cursorIndexOfNUUNZIPFILE);
        _result.add(_item);
      }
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
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful() is reached only when the adapter call returns without throwing, while endTransaction() in the finally
    // block runs in every case. The same order holds in each write method below.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllTracks(final CourseItem... items) {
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
    // The statement comes from the shared holder built in the constructor. It is passed back to
    // the holder in the finally block whether or not execution throws, so the next call can reuse
    // it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    int _argIndex = 1;
    if (courseTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, courseTitle);
    }
    // Index 2 is TX_COURSE_STATUS and takes trackStatus, and index 3 is TX_COURSE_SCODATA and
    // takes trackData. Binding follows the column order in the SQL, not the parameter order, so
    // changing either list means changing the other to match.
    _argIndex = 2;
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
    // attempts fills NU_ATTEMPTS, the seventh SET value, after the three date strings.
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
    // syncStatus fills NU_SYNCED_DATA.
    _stmt.bindLong(_argIndex, syncStatus);
    _argIndex = 11;
    if (preContStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preContStatus);
    }
    _argIndex = 12;
    // preContext fills TX_PRE_CONT_TYPE.
    if (preContext == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preContext);
    }
    _argIndex = 13;
    // time, offlineTime and offlineAttempt fill NU_TIME_SPENT, NU_OFFLINE_TIME_SPENT and
    // NU_OFFLINE_ATTEMPTS in that order.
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
    // The last four indexes are the WHERE values: courseId, curriculumId, clientId, learnerId, in
    // the order they appear in the SQL.
    _argIndex = 18;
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  @Override
  public CourseItem findTrack(final int learnerId, final int clientID, final int courseId) {
    // The placeholders are filled as courseId, learnerId, clientID. That is not the order of the
    // method parameters, so keep the bind indexes matched to the SQL.
    final String _sql = "SELECT * FROM LRN_COURSE_TRK_D WHERE FK_COURSEID IN(?) AND FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
    // The count 3 matches the three placeholders in the SQL above and must change with them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, learnerId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, clientID);
    __db.assertNotSuspendingTransaction();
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
      // Only the first row is mapped, and any further matching rows are ignored. With no row the
      // method returns null, so callers have to check for it.
      if (_cursor.moveToFirst()) {
        _result = new CourseItem();
        _result.a = _cursor.getInt(_cursorIndexOfPKTRACKID);
        _result.b = _cursor.getInt(_cursorIndexOfFKLEARNERID);
        _result.c = _cursor.getInt(_cursorIndexOfFKCLIENTID);
        _result.d = _cursor.getInt(_cursorIndexOfFKCOURSEID);
        if (_cursor.isNull(_cursorIndexOfTXCOURSENAME)) {
          _result.e = null;
        } else {
          _result.e = _cursor.getString(_cursorIndexOfTXCOURSENAME);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSESTATUS)) {
          _result.f = null;
        } else {
          _result.f = _cursor.getString(_cursorIndexOfTXCOURSESTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSEACCESSSTATUS)) {
          _result.g = null;
        } else {
          _result.g = _cursor.getString(_cursorIndexOfTXCOURSEACCESSSTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfTXTYPE)) {
          _result.h = null;
        } else {
          _result.h = _cursor.getString(_cursorIndexOfTXTYPE);
        }
        if (_cursor.isNull(_cursorIndexOfDTLASTACCESSEDON)) {
          _result.i = null;
        } else {
          _result.i = _cursor.getString(_cursorIndexOfDTLASTACCESSEDON);
        }
        if (_cursor.isNull(_cursorIndexOfDTSTARTEDON)) {
          _result.j = null;
        } else {
          _result.j = _cursor.getString(_cursorIndexOfDTSTARTEDON);
        }
        if (_cursor.isNull(_cursorIndexOfDTCOMPLETEDON)) {
          _result.k = null;
        } else {
          _result.k = _cursor.getString(_cursorIndexOfDTCOMPLETEDON);
        }
        _result.l = _cursor.getInt(_cursorIndexOfNUTIMESPENT);
        _result.m = _cursor.getInt(_cursorIndexOfNUSEEKTIME);
        _result.n = _cursor.getInt(_cursorIndexOfNUATTEMPTS);
        if (_cursor.isNull(_cursorIndexOfTXONLINEFILEPATH)) {
          _result.o = null;
        } else {
          _result.o = _cursor.getString(_cursorIndexOfTXONLINEFILEPATH);
        }
        if (_cursor.isNull(_cursorIndexOfTXOFFLINEFILEPATH)) {
          _result.p = null;
        } else {
          _result.p = _cursor.getString(_cursorIndexOfTXOFFLINEFILEPATH);
        }
        _result.q = _cursor.getInt(_cursorIndexOfNUCPDPTS);
        if (_cursor.isNull(_cursorIndexOfTXMANDATORY)) {
          _result.r = null;
        } else {
          _result.r = _cursor.getString(_cursorIndexOfTXMANDATORY);
        }
        if (_cursor.isNull(_cursorIndexOfDTSEQUENCE)) {
          _result.s = null;
        } else {
          _result.s = _cursor.getString(_cursorIndexOfDTSEQUENCE);
        }
        _result.t = _cursor.getInt(_cursorIndexOfFKCURRICULUMID);
        if (_cursor.isNull(_cursorIndexOfTXCURRNAME)) {
          _result.u = null;
        } else {
          _result.u = _cursor.getString(_cursorIndexOfTXCURRNAME);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSEIMAGE)) {
          _result.v = null;
        } else {
          _result.v = _cursor.getString(_cursorIndexOfTXCOURSEIMAGE);
        }
        if (_cursor.isNull(_cursorIndexOfTXCOURSESCODATA)) {
          _result.w = null;
        } else {
          _result.w = _cursor.getString(_cursorIndexOfTXCOURSESCODATA);
        }
        if (_cursor.isNull(_cursorIndexOfTXNUMBEROFDAYS)) {
          _result.x = null;
        } else {
          _result.x = _cursor.getString(_cursorIndexOfTXNUMBEROFDAYS);
        }
        if (_cursor.isNull(_cursorIndexOfTXPRECONTSTATUS)) {
          _result.y = null;
        } else {
          _result.y = _cursor.getString(_cursorIndexOfTXPRECONTSTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfTXPRECONTTYPE)) {
          _result.z = null;
        } else {
          _result.z = _cursor.getString(_cursorIndexOfTXPRECONTTYPE);
        }
        if (_cursor.isNull(_cursorIndexOfDTUPDATEDON)) {
          _result.A = null;
        } else {
          _result.A = _cursor.getString(_cursorIndexOfDTUPDATEDON);
        }
        if (_cursor.isNull(_cursorIndexOfTXCRSDOWNSTATUS)) {
          _result.B = null;
        } else {
          _result.B = _cursor.getString(_cursorIndexOfTXCRSDOWNSTATUS);
        }
        if (_cursor.isNull(_cursorIndexOfDTCURRSTARTDATE)) {
          _result.C = null;
        } else {
          _result.C = _cursor.getString(_cursorIndexOfDTCURRSTARTDATE);
        }
        if (_cursor.isNull(_cursorIndexOfDTCURRENDDATE)) {
          _result.D = null;
        } else {
          _result.D = _cursor.getString(_cursorIndexOfDTCURRENDDATE);
        }
        if (_cursor.isNull(_cursorIndexOfTXCURRCERTIFICATE)) {
          _result.E = null;
        } else {
          _result.E = _cursor.getString(_cursorIndexOfTXCURRCERTIFICATE);
        }
        if (_cursor.isNull(_cursorIndexOfTXCURRSTATUS)) {
          _result.F = null;
        } else {
          _result.F = _cursor.getString(_cursorIndexOfTXCURRSTATUS);
        }
        _result.G = _cursor.getInt(_cursorIndexOfNUSYNCEDDATA);
        _result.H = _cursor.getInt(_cursorIndexOfNUOFFLINETIMESPENT);
        _result.I = _cursor.getInt(_cursorIndexOfNUOFFLINEATTEMPTS);
        if (_cursor.isNull(_cursorIndexOfDTOFFLINESTARTEDON)) {
          _result.J = null;
        } else {
          _result.J = _cursor.getString(_cursorIndexOfDTOFFLINESTARTEDON);
        }
        if (_cursor.isNull(_cursorIndexOfDTOFFLINECOMPLETEDON)) {
          _result.K = null;
        } else {
          _result.K = _cursor.getString(_cursorIndexOfDTOFFLINECOMPLETEDON);
        }
        _result.L = _cursor.getInt(_cursorIndexOfNUUNZIPFILE);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // This runs on both paths, including when no row was found.
      _cursor.close();
      _statement.release();
    }
  }
}
