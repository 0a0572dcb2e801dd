/*
 * Implements SessionDao by hand on top of Room's RoomDatabase. The constructor builds an insertion
 * adapter, delete and update adapters, and a shared statement for updateProgress; all are created
 * once and reused on every call. Insert and update share bindColumns, which binds the 31 columns
 * in table order, and both reads turn rows into LessonContent through read, which looks each
 * column up by name. Each method first asserts it is not inside a suspending transaction. Each
 * write commits only if no exception escapes, and endTransaction in a finally block rolls back
 * otherwise.
 */
package lesson;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps LessonContent to LRN_MEDIA_TRK_D. Every write runs in its own transaction, and every read
 * closes its cursor and releases its statement in a finally block.
 */
public final class SessionDaoImpl implements SessionDao {
  /**
   * The database that every adapter and query runs on.
   */
  public final RoomDatabase __db;

  /**
   * Binds through bindColumns, so its column list must keep that method's order.
   */
  public final EntityInsertionAdapter<LessonContent> __insertionAdapterOfLessonContent;

  public final EntityDeletionOrUpdateAdapter<LessonContent> __deletionAdapterOfLessonContent;

  public final EntityDeletionOrUpdateAdapter<LessonContent> __updateAdapterOfLessonContent;

  public final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  public SessionDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLessonContent = new EntityInsertionAdapter<LessonContent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a recordId of 0 into NULL so SQLite assigns a new key: a new
        // LessonContent with recordId 0 gets a fresh id, while a nonzero id is inserted as is. OR
        // IGNORE skips rows that clash with the primary key or the unique four-column index.
        return "INSERT OR IGNORE INTO `LRN_MEDIA_TRK_D` (`PK_TRACKID`,`FK_LEARNERID`,`FK_CLIENTID`,`FK_CONTENTID`,`TX_CONTENT_NAME`,`TX_CONTENT_STATUS`,`TX_TYPE`,`TX_MEDIA_TYPE`,`DT_LAST_ACCESSED_ON`,`DT_STARTED_ON`,`DT_COMPLETED_ON`,`NU_TIME_SPENT`,`NU_SEEK_TIME`,`NU_ATTEMPTS`,`TX_FILE_PATH`,`NU_CPD_PTS`,`TX_MANDATORY`,`DT_SEQUENCE`,`FK_CURRICULUMID`,`TX_CURR_NAME`,`DT_CURR_START_DATE`,`DT_CURR_END_DATE`,`TX_CURR_CERTIFICATE`,`TX_CURR_STATUS`,`TX_LRN_CURR_STATUS`,`TX_PRE_CONT_STATUS`,`TX_PRE_CONT_TYPE`,`DT_UPDATED_ON`,`TX_V_DOWN_STATUS`,`NU_SYNCED_DATA`,`NU_OFFLINE_TIME_SPENT`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonContent value) {
        bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfLessonContent = new EntityDeletionOrUpdateAdapter<LessonContent>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LRN_MEDIA_TRK_D` WHERE `PK_TRACKID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonContent value) {
        // Only the primary key is bound; every other field of the item is ignored.
        stmt.bindLong(1, value.recordId);
      }
    };
    this.__updateAdapterOfLessonContent = new EntityDeletionOrUpdateAdapter<LessonContent>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: if the new values clash with another row's four-column key, the statement
        // fails with an exception and the transaction rolls back.
        return "UPDATE OR ABORT `LRN_MEDIA_TRK_D` SET `PK_TRACKID` = ?,`FK_LEARNERID` = ?,`FK_CLIENTID` = ?,`FK_CONTENTID` = ?,`TX_CONTENT_NAME` = ?,`TX_CONTENT_STATUS` = ?,`TX_TYPE` = ?,`TX_MEDIA_TYPE` = ?,`DT_LAST_ACCESSED_ON` = ?,`DT_STARTED_ON` = ?,`DT_COMPLETED_ON` = ?,`NU_TIME_SPENT` = ?,`NU_SEEK_TIME` = ?,`NU_ATTEMPTS` = ?,`TX_FILE_PATH` = ?,`NU_CPD_PTS` = ?,`TX_MANDATORY` = ?,`DT_SEQUENCE` = ?,`FK_CURRICULUMID` = ?,`TX_CURR_NAME` = ?,`DT_CURR_START_DATE` = ?,`DT_CURR_END_DATE` = ?,`TX_CURR_CERTIFICATE` = ?,`TX_CURR_STATUS` = ?,`TX_LRN_CURR_STATUS` = ?,`TX_PRE_CONT_STATUS` = ?,`TX_PRE_CONT_TYPE` = ?,`DT_UPDATED_ON` = ?,`TX_V_DOWN_STATUS` = ?,`NU_SYNCED_DATA` = ?,`NU_OFFLINE_TIME_SPENT` = ? WHERE `PK_TRACKID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LessonContent value) {
        bindColumns(stmt, value);
        // Parameter 32 is the WHERE key, after the 31 SET values; with recordId unchanged, the row
        // keeps its id.
        stmt.bindLong(32, value.recordId);
      }
    };
    // One compiled statement reused across calls; updateProgress acquires it and must release it
    // after each run.
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE LRN_MEDIA_TRK_D SET TX_CONTENT_NAME=?, TX_CONTENT_STATUS=?, DT_LAST_ACCESSED_ON=?, DT_STARTED_ON=?, DT_COMPLETED_ON=?, NU_ATTEMPTS=?, TX_CURR_STATUS=?, TX_LRN_CURR_STATUS=?, NU_SYNCED_DATA=?, TX_PRE_CONT_STATUS=?, TX_PRE_CONT_TYPE=?, NU_TIME_SPENT=?, NU_OFFLINE_TIME_SPENT=? WHERE FK_CONTENTID=? AND FK_CURRICULUMID=? AND FK_CLIENTID=? AND FK_LEARNERID=?";
      }
    };
  }

  /** Binds the entity's columns in table order, as the insert and the update both list them. */
  static void bindColumns(SupportSQLiteStatement stmt, LessonContent value) {
    // Positions 1 to 31 follow the column list of both the insert and the update. Adding a column
    // means changing both queries, this method, read, and the WHERE index in the update adapter.
    stmt.bindLong(1, value.recordId);
    stmt.bindLong(2, value.learnerId);
    stmt.bindLong(3, value.clientId);
    stmt.bindLong(4, value.contentId);
    // Nullable strings bind SQL NULL; int fields are always bound, so 0 is stored rather than
    // NULL.
    if (value.contentName == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.contentName);
    }
    if (value.learnerContStatus == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.learnerContStatus);
    }
    if (value.type == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.type);
    }
    if (value.mediaType == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.mediaType);
    }
    if (value.lastAccessedOn == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.lastAccessedOn);
    }
    if (value.startedOn == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.startedOn);
    }
    if (value.completedOn == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.completedOn);
    }
    stmt.bindLong(12, value.timeSpent);
    stmt.bindLong(13, value.seekTime);
    stmt.bindLong(14, value.attempts);
    if (value.filePath == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.filePath);
    }
    stmt.bindLong(16, value.cpdPoints);
    if (value.mandatory == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.mandatory);
    }
    if (value.sequence == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, value.sequence);
    }
    stmt.bindLong(19, value.currId);
    if (value.currName == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, value.currName);
    }
    if (value.currStartDate == null) {
      stmt.bindNull(21);
    } else {
      stmt.bindString(21, value.currStartDate);
    }
    if (value.currEndDate == null) {
      stmt.bindNull(22);
    } else {
      stmt.bindString(22, value.currEndDate);
    }
    if (value.curriculumCertificate == null) {
      stmt.bindNull(23);
    } else {
      stmt.bindString(23, value.curriculumCertificate);
    }
    if (value.currStatus == null) {
      stmt.bindNull(24);
    } else {
      stmt.bindString(24, value.currStatus);
    }
    if (value.lrnCurrStatus == null) {
      stmt.bindNull(25);
    } else {
      stmt.bindString(25, value.lrnCurrStatus);
    }
    if (value.preContStatus == null) {
      stmt.bindNull(26);
    } else {
      stmt.bindString(26, value.preContStatus);
    }
    if (value.preContType == null) {
      stmt.bindNull(27);
    } else {
      stmt.bindString(27, value.preContType);
    }
    if (value.dtUpdatedOn == null) {
      stmt.bindNull(28);
    } else {
      stmt.bindString(28, value.dtUpdatedOn);
    }
    stmt.bindLong(29, value.vDownStatus);
    stmt.bindLong(30, value.syncedData);
    stmt.bindLong(31, value.offlineTimeSpent);
  }

  /**
   * No type converters are needed, since every column maps to an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<LessonContent> listByLearnerAndClient(final int learnerId, final int clientId) {
    final String _sql = "SELECT * FROM LRN_MEDIA_TRK_D WHERE FK_LEARNERID = ? AND FK_CLIENTID = ?";
    // Acquired with room for 2 arguments, bound in the SQL's order, and released in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, learnerId);
    _statement.bindLong(2, clientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An empty result gives an empty list, never null.
      final List<LessonContent> _result = new ArrayList<LessonContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      // Hands the pooled query back; it must not be used after this.
      _statement.release();
    }
  }

  @Override
  public LessonContent findById(final int learnerId, final int contentId, final int clientId) {
    final String _sql = "SELECT * FROM LRN_MEDIA_TRK_D WHERE FK_CONTENTID = ? AND FK_LEARNERID = ? AND FK_CLIENTID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bound in the SQL's order, content first, though the method takes learner first.
    _statement.bindLong(1, contentId);
    _statement.bindLong(2, learnerId);
    _statement.bindLong(3, clientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first matching row is read; no match returns null.
      return _cursor.moveToFirst() ? read(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final LessonContent lessonContent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by recordId; an unknown id deletes nothing and still commits.
      __deletionAdapterOfLessonContent.handle(lessonContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final LessonContent lessonContent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A clash is ignored, so the call returns normally with the table unchanged.
      __insertionAdapterOfLessonContent.insert(lessonContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LessonContent lessonContent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLessonContent.handle(lessonContent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProgress(final String contentName, final String status,
      final String lastAccessedOn, final String startedOn, final String completedOn,
      final int attempts, final String currStatus, final String lrnCurrStatus,
      final int syncedData, final String preContStatus, final String preContType,
      final int timeSpent, final int offlineTimeSpent, final int contentId,
      final int currId, final int clientId, final int learnerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    // The 13 SET values go to positions 1 to 13, then the four WHERE ids go to 14 to 17.
    if (contentName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, contentName);
    }
    if (status == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, status);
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
    _stmt.bindLong(6, attempts);
    if (currStatus == null) {
      _stmt.bindNull(7);
    } else {
      _stmt.bindString(7, currStatus);
    }
    if (lrnCurrStatus == null) {
      _stmt.bindNull(8);
    } else {
      _stmt.bindString(8, lrnCurrStatus);
    }
    _stmt.bindLong(9, syncedData);
    if (preContStatus == null) {
      _stmt.bindNull(10);
    } else {
      _stmt.bindString(10, preContStatus);
    }
    if (preContType == null) {
      _stmt.bindNull(11);
    } else {
      _stmt.bindString(11, preContType);
    }
    _stmt.bindLong(12, timeSpent);
    _stmt.bindLong(13, offlineTimeSpent);
    _stmt.bindLong(14, contentId);
    _stmt.bindLong(15, currId);
    _stmt.bindLong(16, clientId);
    _stmt.bindLong(17, learnerId);
    // Binding happens before the transaction begins. If no row has all four ids, nothing changes
    // and no row is inserted.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, on success or failure, so the shared statement is
      // free for the next call.
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  private static LessonContent read(final Cursor cursor) {
    final LessonContent item = new LessonContent();
    // Each column is looked up by name for every row, and a missing column throws from
    // getColumnIndexOrThrow.
    item.recordId = number(cursor, "PK_TRACKID");
    item.learnerId = number(cursor, "FK_LEARNERID");
    item.clientId = number(cursor, "FK_CLIENTID");
    item.contentId = number(cursor, "FK_CONTENTID");
    item.contentName = text(cursor, "TX_CONTENT_NAME");
    item.learnerContStatus = text(cursor, "TX_CONTENT_STATUS");
    item.type = text(cursor, "TX_TYPE");
    item.mediaType = text(cursor, "TX_MEDIA_TYPE");
    item.lastAccessedOn = text(cursor, "DT_LAST_ACCESSED_ON");
    item.startedOn = text(cursor, "DT_STARTED_ON");
    item.completedOn = text(cursor, "DT_COMPLETED_ON");
    item.timeSpent = number(cursor, "NU_TIME_SPENT");
    item.seekTime = number(cursor, "NU_SEEK_TIME");
    item.attempts = number(cursor, "NU_ATTEMPTS");
    item.filePath = text(cursor, "TX_FILE_PATH");
    item.cpdPoints = number(cursor, "NU_CPD_PTS");
    item.mandatory = text(cursor, "TX_MANDATORY");
    item.sequence = text(cursor, "DT_SEQUENCE");
    item.currId = number(cursor, "FK_CURRICULUMID");
    item.currName = text(cursor, "TX_CURR_NAME");
    item.currStartDate = text(cursor, "DT_CURR_START_DATE");
    item.currEndDate = text(cursor, "DT_CURR_END_DATE");
    item.curriculumCertificate = text(cursor, "TX_CURR_CERTIFICATE");
    item.currStatus = text(cursor, "TX_CURR_STATUS");
    item.lrnCurrStatus = text(cursor, "TX_LRN_CURR_STATUS");
    item.preContStatus = text(cursor, "TX_PRE_CONT_STATUS");
    item.preContType = text(cursor, "TX_PRE_CONT_TYPE");
    item.dtUpdatedOn = text(cursor, "DT_UPDATED_ON");
    // Read as an int through number although its column name starts with TX_.
    item.vDownStatus = number(cursor, "TX_V_DOWN_STATUS");
    item.syncedData = number(cursor, "NU_SYNCED_DATA");
    item.offlineTimeSpent = number(cursor, "NU_OFFLINE_TIME_SPENT");
    return item;
  }

  private static int number(final Cursor cursor, final String column) {
    return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  private static String text(final Cursor cursor, final String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    // Checked for NULL first, so a NULL column reads back as null rather than as a string.
    return cursor.isNull(index) ? null : cursor.getString(index);
  }
}
