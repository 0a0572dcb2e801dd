/*
 * Builds the SQLite open helper for the app database, which creates seven tables and their unique
 * indexes when the file is new. It hands out DAO implementations that are created lazily, one of
 * each per database instance. Room's helper checks IDENTITY_HASH against the stored hash and uses
 * version 1. onOpen then keeps the connection and starts the invalidation tracker over the same
 * seven tables. The column lists here must match what each entity and DAO implementation reads and
 * writes.
 */
package com.quabenix.fablearning.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.ConversationGroupMemberDao;
import app.chat.ConversationGroupMemberDaoImpl;
import app.chat.ConversationHomeDao;
import app.chat.ConversationHomeDaoImpl;
import app.chat.ConversationLearnerDao;
import app.chat.ConversationLearnerDaoImpl;
import app.chat.ConversationMessageDao;
import app.chat.ConversationMsgDaoImpl;
import app.learning.tracking.ReferenceTrackDao;
import app.learning.tracking.ReferenceTrackDaoImpl;
import app.tracking.CourseTrackDao;
import app.tracking.CourseTrackDaoImpl;
import lesson.SessionDao;
import lesson.SessionDaoImpl;

/**
 * The implementation Room's builder looks up by the database class name plus "_Impl". It is
 * written by hand, as no annotation processor runs: it creates the tables with the columns the DAO
 * implementations' SQL uses and hands out one instance of each DAO implementation.
 */
public final class QuabeNixAppDB_Impl extends QuabeNixAppDB {
  // Written to room_master_table when the file is created and checked by Room on every open.
  private static final String IDENTITY_HASH = "app_schema_version_1";

  /**
   * Volatile, so the double-checked getters below hand other threads a fully built DAO.
   */
  private volatile SessionDao _sessionDao;
  private volatile ReferenceTrackDao _referenceTrackDao;
  private volatile CourseTrackDao _courseTrackDao;
  private volatile ConversationLearnerDao _conversationLearnerDao;
  private volatile ConversationGroupMemberDao _conversationGroupMemberDao;
  private volatile ConversationHomeDao _conversationHomeDao;
  private volatile ConversationMessageDao _conversationMessageDao;

  /**
   * Room calls this while building the database. The returned helper runs the delegate when the
   * file is first created, opened or found at another version.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration,
        new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes each statement a no-op when its table already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CONVERSATION_HOME_D` (`PK_CONVERSATION_HOME_D_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_GROUP_ID` INTEGER NOT NULL, `TX_GROUP_NAME` TEXT, `FK_LEARNERID` INTEGER NOT NULL, `DT_UPDATEDON` TEXT, `TX_GROUP_ACTIVE_STATUS` TEXT, `FK_CLIENTID` INTEGER NOT NULL, `TX_GROUP_TYPE` TEXT, `TX_PROFILE_PIC` TEXT, `NU_UNREAD_MSG_COUNT` INTEGER NOT NULL, `FK_MOBILE_CONV_D_ID` INTEGER NOT NULL, `TX_LAST_MSG` TEXT, `DT_LAST_MSG` TEXT, `TX_LAST_MSG_TYPE` TEXT, `TX_GROUP_DESCRIPTION` TEXT, `SELECTED_FOR_SEND_MESSAGE` INTEGER NOT NULL, `TX_GROUP_MEMBERS_NAMES` TEXT, `TX_LAST_MSG_FROM` TEXT, `NU_GROUP_MEMBERS` INTEGER NOT NULL)");
        // A second conversation row with the same group, client and learner makes a plain insert
        // fail and is skipped by an IGNORE insert.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CONVERSATION_HOME_D_FK_GROUP_ID_FK_CLIENTID_FK_LEARNERID` ON `CONVERSATION_HOME_D` (`FK_GROUP_ID`, `FK_CLIENTID`, `FK_LEARNERID`)");
        // Column names are matched exactly, so queries must spell chatMessageSelected and
        // replyDetails just as they are written here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CONVERSATION_MSG_D` (`PK_CONVERSATION_MSG_D_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_MOBILE_CONV_D_ID` INTEGER NOT NULL, `FK_LEARNERID` INTEGER NOT NULL, `FK_CLIENTID` INTEGER NOT NULL, `FK_GROUP_ID` INTEGER NOT NULL, `TX_GROUP_TYPE` TEXT, `FK_SENDER_LEARNERID` INTEGER NOT NULL, `FK_SENDER_CLIENTID` INTEGER NOT NULL, `FK_LEARNERNAME` TEXT, `FK_LEARNERPHOTO` TEXT, `TX_MEDIA` TEXT, `TX_MEDIA_TYPE` TEXT, `TX_CAPTION` TEXT, `TX_MESSAGE_TIME` TEXT, `TX_MEDIA_THUMBNAIL` TEXT, `NU_MEDIA_SIZE` TEXT, `TX_MEDIA_DURATION` TEXT, `DT_UPDATEDON` TEXT, `FK_REPLY_ID` INTEGER NOT NULL, `MEDIA_DOWNLOADED` INTEGER NOT NULL, `TX_MESSAGE_DELETED` INTEGER NOT NULL, `TX_MESSAGE_DATE` TEXT, `TX_MEDIA_OFFLINE` TEXT, `TX_SERVER_THUMBNAIL_PATH` TEXT, `chatMessageSelected` INTEGER NOT NULL, `replyDetails` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CONVERSATION_MSG_D_FK_MOBILE_CONV_D_ID_FK_GROUP_ID_FK_CLIENTID_FK_LEARNERID` ON `CONVERSATION_MSG_D` (`FK_MOBILE_CONV_D_ID`, `FK_GROUP_ID`, `FK_CLIENTID`, `FK_LEARNERID`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CONVERSATION_GROUP_MEM_D` (`PK_CONVERSATION_GROUP_MEM_D_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_LEARNERID` INTEGER NOT NULL, `FK_CLIENTID` INTEGER NOT NULL, `FK_GROUP_ID` INTEGER NOT NULL, `TX_GROUP_TYPE` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CONVERSATION_GROUP_MEM_D_FK_GROUP_ID_FK_CLIENTID_FK_LEARNERID` ON `CONVERSATION_GROUP_MEM_D` (`FK_GROUP_ID`, `FK_CLIENTID`, `FK_LEARNERID`)");
        // The unique key includes the name text, so the same learner and client under two
        // different names gives two rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CONVERSATION_LEARNERS_M` (`PK_CONVERSATION_LEARNERS_M_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_LEARNERID` INTEGER NOT NULL, `FK_CLIENTID` INTEGER NOT NULL, `TX_NAME` TEXT, `TX_DESIGNATION` TEXT, `TX_PROFILE_PIC` TEXT, `TX_FIRSTNAME` TEXT, `TX_LASTNAME` TEXT, `TX_EMAIL` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CONVERSATION_LEARNERS_M_TX_NAME_FK_CLIENTID_FK_LEARNERID` ON `CONVERSATION_LEARNERS_M` (`TX_NAME`, `FK_CLIENTID`, `FK_LEARNERID`)");
        // Reference tracking, keyed like the course table by reference, curriculum, client and
        // learner.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LRN_REFERENCE_TRK_D` (`PK_TRACKID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_LEARNERID` INTEGER NOT NULL, `FK_CLIENTID` INTEGER NOT NULL, `FK_REFERENCEID` INTEGER NOT NULL, `TX_REFERENCE_NAME` TEXT, `TX_REFERENCE_STATUS` TEXT, `TX_ACCESS_TYPE` TEXT, `DT_LAST_ACCESSED_ON` TEXT, `DT_STARTED_ON` TEXT, `DT_COMPLETED_ON` TEXT, `NU_TIME_SPENT` INTEGER NOT NULL, `NU_ATTEMPTS` INTEGER NOT NULL, `TX_FILE_PATH` TEXT, `NU_CPD_PTS` INTEGER NOT NULL, `TX_MANDATORY` TEXT, `DT_SEQUENCE` TEXT, `FK_CURRICULUMID` INTEGER NOT NULL, `TX_CURR_NAME` TEXT, `DT_CURR_START_DATE` TEXT, `DT_CURR_END_DATE` TEXT, `TX_CURR_CERTIFICATE` TEXT, `TX_CURR_STATUS` TEXT, `TX_LRN_CURR_STATUS` TEXT, `TX_CONT_SEAK_TIME` TEXT, `TX_PRE_CONT_STATUS` TEXT, `TX_PRE_CONT_TYPE` TEXT, `DT_UPDATED_ON` TEXT, `TX_V_DOWN_STATUS` INTEGER NOT NULL, `NU_SYNCED_DATA` INTEGER NOT NULL, `NU_OFFLINE_TIME_SPENT` INTEGER NOT NULL, `NU_OFFLINE_ATTEMPTS` INTEGER NOT NULL, `DT_OFFLINE_STARTED_ON` TEXT, `DT_OFFLINE_COMPLETED_ON` TEXT, `NU_CURRENT_PAGE` INTEGER NOT NULL, `TX_TYPE_OF_DOC` TEXT)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LRN_REFERENCE_TRK_D_FK_REFERENCEID_FK_CURRICULUMID_FK_CLIENTID_FK_LEARNERID` ON `LRN_REFERENCE_TRK_D` (`FK_REFERENCEID`, `FK_CURRICULUMID`, `FK_CLIENTID`, `FK_LEARNERID`)");
        // Mirrors CourseItem: its int fields are the NOT NULL INTEGER columns and its String
        // fields the TEXT ones.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LRN_COURSE_TRK_D` (`PK_TRACKID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_LEARNERID` INTEGER NOT NULL, `FK_CLIENTID` INTEGER NOT NULL, `FK_COURSEID` INTEGER NOT NULL, `TX_COURSE_NAME` TEXT, `TX_COURSE_STATUS` TEXT, `TX_COURSE_ACCESS_STATUS` TEXT, `TX_TYPE` TEXT, `DT_LAST_ACCESSED_ON` TEXT, `DT_STARTED_ON` TEXT, `DT_COMPLETED_ON` TEXT, `NU_TIME_SPENT` INTEGER NOT NULL, `NU_SEEK_TIME` INTEGER NOT NULL, `NU_ATTEMPTS` INTEGER NOT NULL, `TX_ONLINE_FILE_PATH` TEXT, `TX_OFFLINE_FILE_PATH` TEXT, `NU_CPD_PTS` INTEGER NOT NULL, `TX_MANDATORY` TEXT, `DT_SEQUENCE` TEXT, `FK_CURRICULUMID` INTEGER NOT NULL, `TX_CURR_NAME` TEXT, `TX_COURSE_IMAGE` TEXT, `TX_COURSE_SCODATA` TEXT, `TX_NUMBEROFDAYS` TEXT, `TX_PRE_CONT_STATUS` TEXT, `TX_PRE_CONT_TYPE` TEXT, `DT_UPDATED_ON` TEXT, `TX_CRS_DOWN_STATUS` TEXT, `DT_CURR_START_DATE` TEXT, `DT_CURR_END_DATE` TEXT, `TX_CURR_CERTIFICATE` TEXT, `TX_CURR_STATUS` TEXT, `NU_SYNCED_DATA` INTEGER NOT NULL, `NU_OFFLINE_TIME_SPENT` INTEGER NOT NULL, `NU_OFFLINE_ATTEMPTS` INTEGER NOT NULL, `DT_OFFLINE_STARTED_ON` TEXT, `DT_OFFLINE_COMPLETED_ON` TEXT, `NU_UNZIP_FILE` INTEGER NOT NULL)");
        // Same four columns as CourseItem's @Index, so an IGNORE insert of a repeated course for
        // the same curriculum, client and learner adds nothing.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LRN_COURSE_TRK_D_FK_COURSEID_FK_CURRICULUMID_FK_CLIENTID_FK_LEARNERID` ON `LRN_COURSE_TRK_D` (`FK_COURSEID`, `FK_CURRICULUMID`, `FK_CLIENTID`, `FK_LEARNERID`)");
        // Media tracking, keyed by content, curriculum, client and learner.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LRN_MEDIA_TRK_D` (`PK_TRACKID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_LEARNERID` INTEGER NOT NULL, `FK_CLIENTID` INTEGER NOT NULL, `FK_CONTENTID` INTEGER NOT NULL, `TX_CONTENT_NAME` TEXT, `TX_CONTENT_STATUS` TEXT, `TX_TYPE` TEXT, `TX_MEDIA_TYPE` TEXT, `DT_LAST_ACCESSED_ON` TEXT, `DT_STARTED_ON` TEXT, `DT_COMPLETED_ON` TEXT, `NU_TIME_SPENT` INTEGER NOT NULL, `NU_SEEK_TIME` INTEGER NOT NULL, `NU_ATTEMPTS` INTEGER NOT NULL, `TX_FILE_PATH` TEXT, `NU_CPD_PTS` INTEGER NOT NULL, `TX_MANDATORY` TEXT, `DT_SEQUENCE` TEXT, `FK_CURRICULUMID` INTEGER NOT NULL, `TX_CURR_NAME` TEXT, `DT_CURR_START_DATE` TEXT, `DT_CURR_END_DATE` TEXT, `TX_CURR_CERTIFICATE` TEXT, `TX_CURR_STATUS` TEXT, `TX_LRN_CURR_STATUS` TEXT, `TX_PRE_CONT_STATUS` TEXT, `TX_PRE_CONT_TYPE` TEXT, `DT_UPDATED_ON` TEXT, `TX_V_DOWN_STATUS` INTEGER NOT NULL, `NU_SYNCED_DATA` INTEGER NOT NULL, `NU_OFFLINE_TIME_SPENT` INTEGER NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_LRN_MEDIA_TRK_D_FK_CONTENTID_FK_CURRICULUMID_FK_CLIENTID_FK_LEARNERID` ON `LRN_MEDIA_TRK_D` (`FK_CONTENTID`, `FK_CURRICULUMID`, `FK_CLIENTID`, `FK_LEARNERID`)");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops the same seven tables that createAllTables makes, so a destructive rebuild starts
        // from an empty file.
        db.execSQL("DROP TABLE IF EXISTS `CONVERSATION_HOME_D`");
        db.execSQL("DROP TABLE IF EXISTS `CONVERSATION_MSG_D`");
        db.execSQL("DROP TABLE IF EXISTS `CONVERSATION_GROUP_MEM_D`");
        db.execSQL("DROP TABLE IF EXISTS `CONVERSATION_LEARNERS_M`");
        db.execSQL("DROP TABLE IF EXISTS `LRN_REFERENCE_TRK_D`");
        db.execSQL("DROP TABLE IF EXISTS `LRN_COURSE_TRK_D`");
        db.execSQL("DROP TABLE IF EXISTS `LRN_MEDIA_TRK_D`");
      }

      // Nothing further is needed here, because Room has already run createAllTables by this
      // point.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Room keeps this connection for its own use. It has to be set before the tracker below is
        // initialised on it.
        mDatabase = db;
        // Prepares the tracker's bookkeeping on this connection so that writes to the tracked
        // tables reach observers.
        internalInitInvalidationTracker(db);
      }
    }, IDENTITY_HASH);
    // The file name comes from the builder's configuration. A null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
        SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above. A table left out here would never notify
    // observers of its changes.
    return new InvalidationTracker(this, "CONVERSATION_HOME_D", "CONVERSATION_MSG_D",
        "CONVERSATION_GROUP_MEM_D", "CONVERSATION_LEARNERS_M", "LRN_REFERENCE_TRK_D",
        "LRN_COURSE_TRK_D", "LRN_MEDIA_TRK_D");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction, so either every table is emptied or, after an exception, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CONVERSATION_HOME_D`");
      _db.execSQL("DELETE FROM `CONVERSATION_MSG_D`");
      _db.execSQL("DELETE FROM `CONVERSATION_GROUP_MEM_D`");
      _db.execSQL("DELETE FROM `CONVERSATION_LEARNERS_M`");
      _db.execSQL("DELETE FROM `LRN_REFERENCE_TRK_D`");
      _db.execSQL("DELETE FROM `LRN_COURSE_TRK_D`");
      _db.execSQL("DELETE FROM `LRN_MEDIA_TRK_D`");
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction. If setTransactionSuccessful was not reached, the deletes roll
      // back.
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each listed DAO maps to the converter classes its implementation reports. Room checks those
    // against the converters given to the builder.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(SessionDao.class, SessionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReferenceTrackDao.class, ReferenceTrackDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CourseTrackDao.class, CourseTrackDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConversationGroupMemberDao.class,
        ConversationGroupMemberDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConversationHomeDao.class, ConversationHomeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConversationMessageDao.class, ConversationMsgDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SessionDao getSessionDao() {
    // Double-checked creation: once the DAO is set, the unlocked read skips the lock. The second
    // check inside the lock stops two threads from each building one.
    if (_sessionDao == null) {
      synchronized (this) {
        if (_sessionDao == null) {
          _sessionDao = new SessionDaoImpl(this);
        }
      }
    }
    return _sessionDao;
  }

  @Override
  public ReferenceTrackDao getReferenceTrackDao() {
    // Same double-checked creation as getSessionDao.
    if (_referenceTrackDao == null) {
      synchronized (this) {
        if (_referenceTrackDao == null) {
          _referenceTrackDao = new ReferenceTrackDaoImpl(this);
        }
      }
    }
    return _referenceTrackDao;
  }

  @Override
  public CourseTrackDao getCourseTrackDao() {
    // Same pattern. The course DAO works on the LRN_COURSE_TRK_D table created above.
    if (_courseTrackDao == null) {
      synchronized (this) {
        if (_courseTrackDao == null) {
          _courseTrackDao = new CourseTrackDaoImpl(this);
        }
      }
    }
    return _courseTrackDao;
  }

  @Override
  public ConversationLearnerDao getConversationLearnerDao() {
    // Same double-checked creation, guarded by this database's lock.
    if (_conversationLearnerDao == null) {
      synchronized (this) {
        if (_conversationLearnerDao == null) {
          _conversationLearnerDao = new ConversationLearnerDaoImpl(this);
        }
      }
    }
    return _conversationLearnerDao;
  }

  @Override
  public ConversationGroupMemberDao getConversationGroupMemberDao() {
    // Same double-checked creation as above.
    if (_conversationGroupMemberDao == null) {
      synchronized (this) {
        if (_conversationGroupMemberDao == null) {
          _conversationGroupMemberDao = new ConversationGroupMemberDaoImpl(this);
        }
      }
    }
    return _conversationGroupMemberDao;
  }

  @Override
  public ConversationHomeDao getConversationHomeDao() {
    // Same double-checked creation as above.
    if (_conversationHomeDao == null) {
      synchronized (this) {
        if (_conversationHomeDao == null) {
          _conversationHomeDao = new ConversationHomeDaoImpl(this);
        }
      }
    }
    return _conversationHomeDao;
  }

  @Override
  public ConversationMessageDao getConversationMessageDao() {
    // Same pattern, building ConversationMsgDaoImpl for the message DAO.
    if (_conversationMessageDao == null) {
      synchronized (this) {
        if (_conversationMessageDao == null) {
          _conversationMessageDao = new ConversationMsgDaoImpl(this);
        }
      }
    }
    return _conversationMessageDao;
  }
}
