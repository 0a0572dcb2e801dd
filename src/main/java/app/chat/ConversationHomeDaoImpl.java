/*
 * Reads and writes ConversationHome rows through Room. The constructor builds one insert, one
 * delete and one update adapter against the given database, and the insert and update adapters
 * share bindColumns so their placeholder order stays the same. The write methods hand entities to
 * those adapters. The two queries bind learner, client and, for one of them, group ids, then turn
 * each cursor row into a ConversationHome through read, which looks columns up by name. Both
 * queries also match rows whose client id is 1, besides the client asked for.
 */
package app.chat;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps ConversationHome to CONVERSATION_HOME_D. Every write runs in its own transaction, and every
 * read closes its cursor and releases its statement in a finally block.
 */
public final class ConversationHomeDaoImpl implements ConversationHomeDao {
  /**
   * The database that every adapter and query runs against; its transaction calls wrap each write.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ConversationHome> __insertionAdapterOfConversationHome;

  public final EntityDeletionOrUpdateAdapter<ConversationHome> __deletionAdapterOfConversationHome;

  public final EntityDeletionOrUpdateAdapter<ConversationHome> __updateAdapterOfConversationHome;

  public ConversationHomeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationHome = new EntityInsertionAdapter<ConversationHome>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a key of 0 into NULL, so SQLite assigns a new row id; a non-zero key
        // that already exists makes OR REPLACE delete the old row and insert this one.
        return "INSERT OR REPLACE INTO `CONVERSATION_HOME_D` (`PK_CONVERSATION_HOME_D_ID`,`FK_GROUP_ID`,`TX_GROUP_NAME`,`FK_LEARNERID`,`DT_UPDATEDON`,`TX_GROUP_ACTIVE_STATUS`,`FK_CLIENTID`,`TX_GROUP_TYPE`,`TX_PROFILE_PIC`,`NU_UNREAD_MSG_COUNT`,`FK_MOBILE_CONV_D_ID`,`TX_LAST_MSG`,`DT_LAST_MSG`,`TX_LAST_MSG_TYPE`,`TX_GROUP_DESCRIPTION`,`SELECTED_FOR_SEND_MESSAGE`,`TX_GROUP_MEMBERS_NAMES`,`TX_LAST_MSG_FROM`,`NU_GROUP_MEMBERS`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationHome value) {
        bindColumns(stmt, value);
      }
    };
    this.__deletionAdapterOfConversationHome =
        new EntityDeletionOrUpdateAdapter<ConversationHome>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound; every other field of the entity is ignored when deleting.
        return "DELETE FROM `CONVERSATION_HOME_D` WHERE `PK_CONVERSATION_HOME_D_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationHome value) {
        stmt.bindLong(1, value.getConversationHomeId());
      }
    };
    this.__updateAdapterOfConversationHome =
        new EntityDeletionOrUpdateAdapter<ConversationHome>(__db) {
      @Override
      public String createQuery() {
        // The key is bound twice, at position 1 as the new value and at 20 in the WHERE clause. A
        // row whose key is not in the table is left untouched and nothing is inserted; OR REPLACE
        // only removes other rows that would clash on a unique constraint.
        return "UPDATE OR REPLACE `CONVERSATION_HOME_D` SET `PK_CONVERSATION_HOME_D_ID` = ?,`FK_GROUP_ID` = ?,`TX_GROUP_NAME` = ?,`FK_LEARNERID` = ?,`DT_UPDATEDON` = ?,`TX_GROUP_ACTIVE_STATUS` = ?,`FK_CLIENTID` = ?,`TX_GROUP_TYPE` = ?,`TX_PROFILE_PIC` = ?,`NU_UNREAD_MSG_COUNT` = ?,`FK_MOBILE_CONV_D_ID` = ?,`TX_LAST_MSG` = ?,`DT_LAST_MSG` = ?,`TX_LAST_MSG_TYPE` = ?,`TX_GROUP_DESCRIPTION` = ?,`SELECTED_FOR_SEND_MESSAGE` = ?,`TX_GROUP_MEMBERS_NAMES` = ?,`TX_LAST_MSG_FROM` = ?,`NU_GROUP_MEMBERS` = ? WHERE `PK_CONVERSATION_HOME_D_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationHome value) {
        bindColumns(stmt, value);
        // Position 20 follows the 19 columns that bindColumns fills and matches the WHERE
        // placeholder.
        stmt.bindLong(20, value.getConversationHomeId());
      }
    };
  }

  /** Binds the entity's columns in table order, as the insert and the update both list them. */
  static void bindColumns(SupportSQLiteStatement stmt, ConversationHome value) {
    // Positions must follow the column lists in both queries: a new column has to be added to both
    // SQL strings and here, in the same place, or values land in the wrong columns.
    stmt.bindLong(1, value.getConversationHomeId());
    stmt.bindLong(2, value.getGroupId());
    if (value.getGroupName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getGroupName());
    }
    stmt.bindLong(4, value.getLearnerId());
    if (value.getUpdatedOn() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getUpdatedOn());
    }
    if (value.getActiveStatus() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getActiveStatus());
    }
    stmt.bindLong(7, value.getClientId());
    if (value.getGroupType() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getGroupType());
    }
    if (value.getProfilePic() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getProfilePic());
    }
    stmt.bindLong(10, value.getUnreadCount());
    stmt.bindLong(11, value.getMobileConvId());
    if (value.getLastMsg() == null) {
      stmt.bindNull(12);
    } else {
      stmt.bindString(12, value.getLastMsg());
    }
    if (value.getLastMsgDate() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, value.getLastMsgDate());
    }
    if (value.getLastMsgType() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getLastMsgType());
    }
    if (value.getDescription() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, value.getDescription());
    }
    // Booleans are stored as 1 or 0.
    stmt.bindLong(16, value.isSelectedForSend() ? 1 : 0);
    if (value.getMembersNames() == null) {
      stmt.bindNull(17);
    } else {
      stmt.bindString(17, value.getMembersNames());
    }
    if (value.getLastMsgFrom() == null) {
      stmt.bindNull(18);
    } else {
      stmt.bindString(18, value.getLastMsgFrom());
    }
    stmt.bindLong(19, value.getMemberCount());
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column is bound as a long or a string.
    return Collections.emptyList();
  }

  @Override
  public void insertList(final Iterable<ConversationHome> conversationHomeList) {
    // Room's check that this blocking call is not made from inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is inserted in turn inside one transaction, so if any insert throws,
      // endTransaction runs without setTransactionSuccessful and none of the list is kept.
      __insertionAdapterOfConversationHome.insert(conversationHomeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final ConversationHome... conversationHome) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty array updates nothing and still commits an empty transaction.
      __updateAdapterOfConversationHome.handleMultiple(conversationHome);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ConversationHome conversationHome) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationHome.insert(conversationHome);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ConversationHome conversationHome) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by primary key only, so a key not in the table removes nothing.
      __deletionAdapterOfConversationHome.handle(conversationHome);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ConversationHome> findByLearnerAndClient(final int learnId, final int clientId) {
    // Each IN (?) holds one value, so it acts as equality. Example: learner 5 and client 7 return
    // that learner's rows with client 7 or client 1, ordered by DT_LAST_MSG descending as SQLite
    // compares the stored values.
    final String _sql = "SELECT * FROM CONVERSATION_HOME_D WHERE FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1)) ORDER BY DT_LAST_MSG DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, learnId);
    _statement.bindLong(2, clientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sizing the list by getCount avoids regrowth; an empty cursor yields an empty list, never
      // null.
      final List<ConversationHome> _result = new ArrayList<ConversationHome>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ConversationHome findByGroupLearnerClient(final int groupId, final int learnId,
      final int clientId) {
    // If rows exist for both the given client and client 1, the query has no ORDER BY, so which
    // one comes first is up to SQLite.
    final String _sql = "SELECT * FROM CONVERSATION_HOME_D WHERE FK_GROUP_ID IN(?) AND FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, groupId);
    _statement.bindLong(2, learnId);
    _statement.bindLong(3, clientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is read, and no match returns null.
      return _cursor.moveToFirst() ? read(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps one cursor row to a new entity by column name, so the column order of SELECT * does not
   * matter; a missing column makes getColumnIndexOrThrow throw.
   */
  private static ConversationHome read(final Cursor cursor) {
    final ConversationHome item = new ConversationHome();
    item.setConversationHomeId(number(cursor, "PK_CONVERSATION_HOME_D_ID"));
    item.setGroupId(number(cursor, "FK_GROUP_ID"));
    item.setGroupName(text(cursor, "TX_GROUP_NAME"));
    item.setLearnerId(number(cursor, "FK_LEARNERID"));
    item.setUpdatedOn(text(cursor, "DT_UPDATEDON"));
    item.setActiveStatus(text(cursor, "TX_GROUP_ACTIVE_STATUS"));
    item.setClientId(number(cursor, "FK_CLIENTID"));
    item.setGroupType(text(cursor, "TX_GROUP_TYPE"));
    item.setProfilePic(text(cursor, "TX_PROFILE_PIC"));
    item.setUnreadCount(number(cursor, "NU_UNREAD_MSG_COUNT"));
    item.setMobileConvId(number(cursor, "FK_MOBILE_CONV_D_ID"));
    item.setLastMsg(text(cursor, "TX_LAST_MSG"));
    item.setLastMsgDate(text(cursor, "DT_LAST_MSG"));
    item.setLastMsgType(text(cursor, "TX_LAST_MSG_TYPE"));
    item.setDescription(text(cursor, "TX_GROUP_DESCRIPTION"));
    // Any non-zero value reads as selected, mirroring the 1 or 0 written by bindColumns.
    item.setSelectedForSend(number(cursor, "SELECTED_FOR_SEND_MESSAGE") != 0);
    item.setMembersNames(text(cursor, "TX_GROUP_MEMBERS_NAMES"));
    item.setLastMsgFrom(text(cursor, "TX_LAST_MSG_FROM"));
    item.setMemberCount(number(cursor, "NU_GROUP_MEMBERS"));
    return item;
  }

  private static int number(final Cursor cursor, final String column) {
    return cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, column));
  }

  private static String text(final Cursor cursor, final String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    // Checking isNull keeps NULL columns as null in the entity, matching the bindNull calls on
    // write.
    return cursor.isNull(index) ? null : cursor.getString(index);
  }
}
