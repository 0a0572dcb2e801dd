/*
 * Stores and queries chat messages in the CONVERSATION_MSG_D table through Room, mapping each row
 * to a ChatMessage across 26 columns. The constructor builds three entity adapters and one shared
 * UPDATE statement, and the write methods reuse them, each inside a transaction that is marked
 * successful only after the statement returns and is ended in finally. The six read methods bind
 * integer ids into SQL, walk a Cursor and copy columns into new ChatMessage objects through
 * setters, then close the cursor and release the query in finally. Five of those reads also accept
 * rows whose FK_CLIENTID is 1, and five skip rows whose TX_MESSAGE_DELETED is not 0. Bind
 * positions and column lists must stay in step with the SQL strings, because values are matched by
 * position.
 */
package app.chat;

import android.database.Cursor;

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
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements ConversationMessageDao against one RoomDatabase and keeps no per-call state. Every
 * method works from the same database handle and the statement objects built in the constructor.
 */
public final class ConversationMsgDaoImpl implements ConversationMessageDao {
  /**
   * Database handle that every method uses to check the calling context, start transactions and
   * run queries. It is also passed to each adapter so that all statements run against the same
   * database.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole ChatMessage rows with INSERT OR IGNORE. Both insertMessages and
   * insertMessagesIgnoringConflicts use it, so the two methods treat duplicate keys the same way.
   */
  public final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

  /**
   * Deletes a row matched only by PK_CONVERSATION_MSG_D_ID. Every other field of the message
   * passed in is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<ChatMessage> __deletionAdapterOfChatMessage;

  /**
   * Rewrites all 26 columns of the row whose primary key equals the message's conversationMsgId.
   * updateMessages uses it.
   */
  public final EntityDeletionOrUpdateAdapter<ChatMessage> __updateAdapterOfChatMessage;

  /**
   * A single UPDATE with seven parameters. It sets the media-offline text and two flags on rows
   * matched by four ids, and it is acquired and released around each updateMediaOffline call so
   * the prepared statement can be reused.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateMediaOffline;

  /**
   * No SQL runs here. createQuery only supplies the text that each adapter or shared statement
   * prepares later, when it is first used.
   */
  public ConversationMsgDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery and bind in this anonymous adapter pair up by index. bind must set exactly the
    // 26 placeholders, in the column order written in the INSERT string.
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a conversationMsgId of 0 into NULL, so an unsaved message is not
        // stored under key 0 and the table assigns its key instead; any other id is stored as
        // given. OR IGNORE skips a row that clashes with an existing key or unique constraint
        // instead of aborting the whole batch. Example: inserting id 42 when row 42 already exists
        // leaves the existing row untouched and raises no error.
        return "INSERT OR IGNORE INTO `CONVERSATION_MSG_D` (`PK_CONVERSATION_MSG_D_ID`,`FK_MOBILE_CONV_D_ID`,`FK_LEARNERID`,`FK_CLIENTID`,`FK_GROUP_ID`,`TX_GROUP_TYPE`,`FK_SENDER_LEARNERID`,`FK_SENDER_CLIENTID`,`FK_LEARNERNAME`,`FK_LEARNERPHOTO`,`TX_MEDIA`,`TX_MEDIA_TYPE`,`TX_CAPTION`,`TX_MESSAGE_TIME`,`TX_MEDIA_THUMBNAIL`,`NU_MEDIA_SIZE`,`TX_MEDIA_DURATION`,`DT_UPDATEDON`,`FK_REPLY_ID`,`MEDIA_DOWNLOADED`,`TX_MESSAGE_DELETED`,`TX_MESSAGE_DATE`,`TX_MEDIA_OFFLINE`,`TX_SERVER_THUMBNAIL_PATH`,`chatMessageSelected`,`replyDetails`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, final ChatMessage value) {
        // The id is bound as a plain long even when it is 0. The SQL, not this code, maps 0 to
        // NULL.
        stmt.bindLong(1, value.getConversationMsgId());
        stmt.bindLong(2, value.getMobileConvId());
        stmt.bindLong(3, value.getLearnerId());
        stmt.bindLong(4, value.getClientId());
        stmt.bindLong(5, value.getGroupId());
        // Every nullable String field follows this pattern: null binds SQL NULL and any other
        // value binds as text. Positions must match the INSERT column list, so adding a column
        // means changing the SQL and every later index here.
        if (value.getGroupType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroupType());
        }
        // The sender ids at positions 7 and 8 are bound as numbers with no null branch. The stored
        // value is whatever number the getter returns.
        stmt.bindLong(7, value.getSenderLearnerId());
        stmt.bindLong(8, value.getSenderClientId());
        if (value.getLearnerName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLearnerName());
        }
        if (value.getLearnerPhoto() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLearnerPhoto());
        }
        if (value.getMedia() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMedia());
        }
        if (value.getMediaType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMediaType());
        }
        if (value.getCaption() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCaption());
        }
        if (value.getMessageTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMessageTime());
        }
        if (value.getMediaThumbnail() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMediaThumbnail());
        }
        // The media size is bound as text, not as a number. Every query reads it back with
        // getString, so callers get the exact string that was stored.
        if (value.getMediaSize() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMediaSize());
        }
        if (value.getMediaDuration() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMediaDuration());
        }
        if (value.getUpdatedOn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUpdatedOn());
        }
        // The reply id, download flag and deleted flag are bound as numbers. A reply id of 0 is
        // the value that getMessagesWithReplies treats as having no quoted message.
        stmt.bindLong(19, value.getReplyId());
        stmt.bindLong(20, value.getMediaDownloaded());
        stmt.bindLong(21, value.getMessageDeleted());
        if (value.getMessageDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMessageDate());
        }
        if (value.getMediaOffline() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMediaOffline());
        }
        if (value.getServerThumbnailPath() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getServerThumbnailPath());
        }
        final int _tmp;
        // SQLite has no boolean type, so the selection flag is stored as 1 for true and 0 for
        // false. The readers turn any nonzero value back into true.
        _tmp = value.isChatMessageSelected() ? 1 : 0;
        stmt.bindLong(25, _tmp);
        if (value.getReplyDetails() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getReplyDetails());
        }
      }
    };
    // Deletion adapter. Its bind sets only the key placeholder, so a ChatMessage with only
    // conversationMsgId filled in is enough to remove the row.
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CONVERSATION_MSG_D` WHERE `PK_CONVERSATION_MSG_D_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, final ChatMessage value) {
        stmt.bindLong(1, value.getConversationMsgId());
      }
    };
    // Update adapter used by updateMessages. It finds the row by the current key, which is the
    // same conversationMsgId also written into the SET list.
    this.__updateAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, if the new values clash with a unique constraint held by another row,
        // SQLite deletes that other row and completes the update instead of failing. There are 27
        // placeholders: 26 for SET and the last one for the WHERE key.
        return "UPDATE OR REPLACE `CONVERSATION_MSG_D` SET `PK_CONVERSATION_MSG_D_ID` = ?,`FK_MOBILE_CONV_D_ID` = ?,`FK_LEARNERID` = ?,`FK_CLIENTID` = ?,`FK_GROUP_ID` = ?,`TX_GROUP_TYPE` = ?,`FK_SENDER_LEARNERID` = ?,`FK_SENDER_CLIENTID` = ?,`FK_LEARNERNAME` = ?,`FK_LEARNERPHOTO` = ?,`TX_MEDIA` = ?,`TX_MEDIA_TYPE` = ?,`TX_CAPTION` = ?,`TX_MESSAGE_TIME` = ?,`TX_MEDIA_THUMBNAIL` = ?,`NU_MEDIA_SIZE` = ?,`TX_MEDIA_DURATION` = ?,`DT_UPDATEDON` = ?,`FK_REPLY_ID` = ?,`MEDIA_DOWNLOADED` = ?,`TX_MESSAGE_DELETED` = ?,`TX_MESSAGE_DATE` = ?,`TX_MEDIA_OFFLINE` = ?,`TX_SERVER_THUMBNAIL_PATH` = ?,`chatMessageSelected` = ?,`replyDetails` = ? WHERE `PK_CONVERSATION_MSG_D_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, final ChatMessage value) {
        // Writing the key into itself leaves it unchanged, because the WHERE clause selects the
        // row by that same value.
        stmt.bindLong(1, value.getConversationMsgId());
        stmt.bindLong(2, value.getMobileConvId());
        stmt.bindLong(3, value.getLearnerId());
        stmt.bindLong(4, value.getClientId());
        stmt.bindLong(5, value.getGroupId());
        if (value.getGroupType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGroupType());
        }
        stmt.bindLong(7, value.getSenderLearnerId());
        stmt.bindLong(8, value.getSenderClientId());
        if (value.getLearnerName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLearnerName());
        }
        if (value.getLearnerPhoto() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLearnerPhoto());
        }
        if (value.getMedia() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMedia());
        }
        if (value.getMediaType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMediaType());
        }
        if (value.getCaption() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCaption());
        }
        if (value.getMessageTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMessageTime());
        }
        if (value.getMediaThumbnail() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMediaThumbnail());
        }
        if (value.getMediaSize() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMediaSize());
        }
        if (value.getMediaDuration() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMediaDuration());
        }
        if (value.getUpdatedOn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUpdatedOn());
        }
        stmt.bindLong(19, value.getReplyId());
        stmt.bindLong(20, value.getMediaDownloaded());
        stmt.bindLong(21, value.getMessageDeleted());
        if (value.getMessageDate() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMessageDate());
        }
        if (value.getMediaOffline() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMediaOffline());
        }
        if (value.getServerThumbnailPath() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getServerThumbnailPath());
        }
        // Uses the same 1/0 encoding as the insert adapter, so an updated row reads back the same
        // way as an inserted one.
        final int _tmp;
        _tmp = value.isChatMessageSelected() ? 1 : 0;
        stmt.bindLong(25, _tmp);
        if (value.getReplyDetails() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getReplyDetails());
        }
        // The 27th placeholder is the WHERE key. Example: a message with conversationMsgId 15
        // updates the row whose PK_CONVERSATION_MSG_D_ID is 15. If no such row exists, nothing
        // changes and no row is added.
        stmt.bindLong(27, value.getConversationMsgId());
      }
    };
    // The shared statement lets the same prepared UPDATE be reused across calls. Releasing it
    // after each use lets the next updateMediaOffline call take the same prepared statement again.
    this.__preparedStmtOfUpdateMediaOffline = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes three columns on every row that matches all four ids. The match is not by
        // primary key, so one call can touch several rows or none. Parameter order is fixed:
        // offline text, downloaded, deleted, then group, mobile conversation id, client and
        // learner.
        final String _query = "UPDATE CONVERSATION_MSG_D SET TX_MEDIA_OFFLINE=?, MEDIA_DOWNLOADED=?, TX_MESSAGE_DELETED=? WHERE FK_GROUP_ID=? AND FK_MOBILE_CONV_D_ID=? AND FK_CLIENTID=? AND FK_LEARNERID=?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every column maps to an int, a String, or the boolean
   * stored as 0 or 1.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * No row ids come back to the caller, and an entity skipped by OR IGNORE gives no signal.
   * Callers that need to know whether a row was written must query afterwards.
   */
  @Override
  public void insertMessages(final ChatMessage... chatMessageEntities) {
    // All entities are written inside one try block. setTransactionSuccessful() is reached only after the whole array has
    // gone through, and endTransaction() runs in finally whatever happens. An empty array writes nothing.
    // Through INSERT OR IGNORE, a duplicate key is skipped rather than raising an error.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMessage.insert(chatMessageEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same insertion adapter and SQL as insertMessages, so it behaves the same way: the
   * whole array is written in one transaction, and conflicting rows are skipped instead of raising
   * an error.
   */
  @Override
  public void insertMessagesIgnoringConflicts(final ChatMessage... chatMessageEntities) {
    // Room checks the calling context before the blocking work begins. It throws if this runs
    // inside a suspending transaction's coroutine context, where a blocking transaction is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMessage.insert(chatMessageEntities);
      // Success is marked only after every entity has gone through. An exception from any one of
      // them skips this line, so endTransaction rolls back all of them.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each message by primary key inside one transaction. If an exception occurs, none of
   * the updates are kept.
   */
  @Override
  public void updateMessages(final ChatMessage... chatMessageEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity and returns the total count of affected
      // rows, which is discarded here. A message whose key has no row is therefore a silent no-op.
      __updateAdapterOfChatMessage.handleMultiple(chatMessageEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row with the highest FK_MOBILE_CONV_D_ID for this learner and group, including
   * rows flagged deleted. Returns null when nothing matches.
   */
  @Override
  public ChatMessage getLatestMessage(final int learnerId, final int clientId, final int groupId) {
    // The client filter also admits rows with FK_CLIENTID 1, whatever clientId is passed. Example:
    // if rows with mobile ids 5, 9 and 7 match, DESC LIMIT 1 picks 9. The placeholders are
    // learner, group and client in that order, which differs from the method's parameter order.
    final String sql = "SELECT * FROM CONVERSATION_MSG_D WHERE FK_LEARNERID IN(?) AND FK_GROUP_ID IN(?) AND (FK_CLIENTID IN(?) OR FK_CLIENTID IN(1)) ORDER BY FK_MOBILE_CONV_D_ID DESC LIMIT 1";
    // The count 3 must equal the number of ? in the SQL. acquire takes a pooled query object, and
    // the release call in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
    int _argIndex = 1;
    // Binding follows the SQL, not the method signature: groupId goes to slot 2 and clientId to
    // slot 3. Swapping them would quietly select a different group.
    _statement.bindLong(_argIndex, learnerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, clientId);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread. The returned cursor must be closed, which the
    // finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * returns them in table-definition order.
      // getColumnIndexOrThrow throws at once if a column is missing from the result.
      final int _cursorIndexOfPKCONVERSATIONMSGDID = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_MSG_D_ID");
      final int _cursorIndexOfFKMOBILECONVDID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_MOBILE_CONV_D_ID");
      final int _cursorIndexOfFKLEARNERID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfFKCLIENTID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfFKGROUPID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
      final int _cursorIndexOfTXGROUPTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
      final int _cursorIndexOfFKSENDERLEARNERID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_LEARNERID");
      final int _cursorIndexOfFKSENDERCLIENTID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_CLIENTID");
      final int _cursorIndexOfFKLEARNERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERNAME");
      final int _cursorIndexOfFKLEARNERPHOTO = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERPHOTO");
      final int _cursorIndexOfTXMEDIA = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA");
      final int _cursorIndexOfTXMEDIATYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_TYPE");
      final int _cursorIndexOfTXCAPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CAPTION");
      final int _cursorIndexOfTXMESSAGETIME = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_TIME");
      final int _cursorIndexOfTXMEDIATHUMBNAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_THUMBNAIL");
      final int _cursorIndexOfNUMEDIASIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_MEDIA_SIZE");
      final int _cursorIndexOfTXMEDIADURATION = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_DURATION");
      final int _cursorIndexOfDTUPDATEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATEDON");
      final int _cursorIndexOfFKREPLYID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_REPLY_ID");
      final int _cursorIndexOfMEDIADOWNLOADED = CursorUtil.getColumnIndexOrThrow(_cursor, "MEDIA_DOWNLOADED");
      final int _cursorIndexOfTXMESSAGEDELETED = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DELETED");
      final int _cursorIndexOfTXMESSAGEDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DATE");
      final int _cursorIndexOfTXMEDIAOFFLINE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_OFFLINE");
      final int _cursorIndexOfTXSERVERTHUMBNAILPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_SERVER_THUMBNAIL_PATH");
      final int _cursorIndexOfChatMessageSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageSelected");
      final int _cursorIndexOfReplyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "replyDetails");
      final ChatMessage _result;
      // Only the first row is read, and with LIMIT 1 there is at most one. An empty result takes
      // the else branch, so the method returns null rather than an empty object.
      if (_cursor.moveToFirst()) {
        _result = new ChatMessage();
        final int _tmpPKCONVERSATIONMSGDID;
        _tmpPKCONVERSATIONMSGDID = _cursor.getInt(_cursorIndexOfPKCONVERSATIONMSGDID);
        _result.setConversationMsgId(_tmpPKCONVERSATIONMSGDID);
        final int _tmpFKMOBILECONVDID;
        _tmpFKMOBILECONVDID = _cursor.getInt(_cursorIndexOfFKMOBILECONVDID);
        _result.setMobileConvId(_tmpFKMOBILECONVDID);
        final int _tmpFKLEARNERID;
        _tmpFKLEARNERID = _cursor.getInt(_cursorIndexOfFKLEARNERID);
        _result.setLearnerId(_tmpFKLEARNERID);
        final int _tmpFKCLIENTID;
        _tmpFKCLIENTID = _cursor.getInt(_cursorIndexOfFKCLIENTID);
        _result.setClientId(_tmpFKCLIENTID);
        final int _tmpFKGROUPID;
        _tmpFKGROUPID = _cursor.getInt(_cursorIndexOfFKGROUPID);
        _result.setGroupId(_tmpFKGROUPID);
        final String _tmpTXGROUPTYPE;
        // A NULL text column becomes Java null on the entity. Callers must be ready for null in
        // every String field.
        if (_cursor.isNull(_cursorIndexOfTXGROUPTYPE)) {
          _tmpTXGROUPTYPE = null;
        } else {
          _tmpTXGROUPTYPE = _cursor.getString(_cursorIndexOfTXGROUPTYPE);
        }
        _result.setGroupType(_tmpTXGROUPTYPE);
        final int _tmpFKSENDERLEARNERID;
        _tmpFKSENDERLEARNERID = _cursor.getInt(_cursorIndexOfFKSENDERLEARNERID);
        _result.setSenderLearnerId(_tmpFKSENDERLEARNERID);
        final int _tmpFKSENDERCLIENTID;
        _tmpFKSENDERCLIENTID = _cursor.getInt(_cursorIndexOfFKSENDERCLIENTID);
        _result.setSenderClientId(_tmpFKSENDERCLIENTID);
        final String _tmpFKLEARNERNAME;
        if (_cursor.isNull(_cursorIndexOfFKLEARNERNAME)) {
          _tmpFKLEARNERNAME = null;
        } else {
          _tmpFKLEARNERNAME = _cursor.getString(_cursorIndexOfFKLEARNERNAME);
        }
        _result.setLearnerName(_tmpFKLEARNERNAME);
        final String _tmpFKLEARNERPHOTO;
        if (_cursor.isNull(_cursorIndexOfFKLEARNERPHOTO)) {
          _tmpFKLEARNERPHOTO = null;
        } else {
          _tmpFKLEARNERPHOTO = _cursor.getString(_cursorIndexOfFKLEARNERPHOTO);
        }
        _result.setLearnerPhoto(_tmpFKLEARNERPHOTO);
        final String _tmpTXMEDIA;
        if (_cursor.isNull(_cursorIndexOfTXMEDIA)) {
          _tmpTXMEDIA = null;
        } else {
          _tmpTXMEDIA = _cursor.getString(_cursorIndexOfTXMEDIA);
        }
        _result.setMedia(_tmpTXMEDIA);
        final String _tmpTXMEDIATYPE;
        if (_cursor.isNull(_cursorIndexOfTXMEDIATYPE)) {
          _tmpTXMEDIATYPE = null;
        } else {
          _tmpTXMEDIATYPE = _cursor.getString(_cursorIndexOfTXMEDIATYPE);
        }
        _result.setMediaType(_tmpTXMEDIATYPE);
        final String _tmpTXCAPTION;
        if (_cursor.isNull(_cursorIndexOfTXCAPTION)) {
          _tmpTXCAPTION = null;
        } else {
          _tmpTXCAPTION = _cursor.getString(_cursorIndexOfTXCAPTION);
        }
        _result.setCaption(_tmpTXCAPTION);
        final String _tmpTXMESSAGETIME;
        if (_cursor.isNull(_cursorIndexOfTXMESSAGETIME)) {
          _tmpTXMESSAGETIME = null;
        } else {
          _tmpTXMESSAGETIME = _cursor.getString(_cursorIndexOfTXMESSAGETIME);
        }
        _result.setMessageTime(_tmpTXMESSAGETIME);
        final String _tmpTXMEDIATHUMBNAIL;
        if (_cursor.isNull(_cursorIndexOfTXMEDIATHUMBNAIL)) {
          _tmpTXMEDIATHUMBNAIL = null;
        } else {
          _tmpTXMEDIATHUMBNAIL = _cursor.getString(_cursorIndexOfTXMEDIATHUMBNAIL);
        }
        _result.setMediaThumbnail(_tmpTXMEDIATHUMBNAIL);
        // The media size comes back as a String, the same way the adapters bind it.
        final String _tmpNUMEDIASIZE;
        if (_cursor.isNull(_cursorIndexOfNUMEDIASIZE)) {
          _tmpNUMEDIASIZE = null;
        } else {
          _tmpNUMEDIASIZE = _cursor.getString(_cursorIndexOfNUMEDIASIZE);
        }
        _result.setMediaSize(_tmpNUMEDIASIZE);
        final String _tmpTXMEDIADURATION;
        if (_cursor.isNull(_cursorIndexOfTXMEDIADURATION)) {
          _tmpTXMEDIADURATION = null;
        } else {
          _tmpTXMEDIADURATION = _cursor.getString(_cursorIndexOfTXMEDIADURATION);
        }
        _result.setMediaDuration(_tmpTXMEDIADURATION);
        final String _tmpDTUPDATEDON;
        if (_cursor.isNull(_cursorIndexOfDTUPDATEDON)) {
          _tmpDTUPDATEDON = null;
        } else {
          _tmpDTUPDATEDON = _cursor.getString(_cursorIndexOfDTUPDATEDON);
        }
        _result.setUpdatedOn(_tmpDTUPDATEDON);
        final int _tmpFKREPLYID;
        _tmpFKREPLYID = _cursor.getInt(_cursorIndexOfFKREPLYID);
        _result.setReplyId(_tmpFKREPLYID);
        final int _tmpMEDIADOWNLOADED;
        _tmpMEDIADOWNLOADED = _cursor.getInt(_cursorIndexOfMEDIADOWNLOADED);
        _result.setMediaDownloaded(_tmpMEDIADOWNLOADED);
        final int _tmpTXMESSAGEDELETED;
        _tmpTXMESSAGEDELETED = _cursor.getInt(_cursorIndexOfTXMESSAGEDELETED);
        _result.setMessageDeleted(_tmpTXMESSAGEDELETED);
        final String _tmpTXMESSAGEDATE;
        if (_cursor.isNull(_cursorIndexOfTXMESSAGEDATE)) {
          _tmpTXMESSAGEDATE = null;
        } else {
          _tmpTXMESSAGEDATE = _cursor.getString(_cursorIndexOfTXMESSAGEDATE);
        }
        _result.setMessageDate(_tmpTXMESSAGEDATE);
        final String _tmpTXMEDIAOFFLINE;
        if (_cursor.isNull(_cursorIndexOfTXMEDIAOFFLINE)) {
          _tmpTXMEDIAOFFLINE = null;
        } else {
          _tmpTXMEDIAOFFLINE = _cursor.getString(_cursorIndexOfTXMEDIAOFFLINE);
        }
        _result.setMediaOffline(_tmpTXMEDIAOFFLINE);
        final String _tmpTXSERVERTHUMBNAILPATH;
        if (_cursor.isNull(_cursorIndexOfTXSERVERTHUMBNAILPATH)) {
          _tmpTXSERVERTHUMBNAILPATH = null;
        } else {
          _tmpTXSERVERTHUMBNAILPATH = _cursor.getString(_cursorIndexOfTXSERVERTHUMBNAILPATH);
        }
        _result.setServerThumbnailPath(_tmpTXSERVERTHUMBNAILPATH);
        final boolean _tmpChatMessageSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChatMessageSelected);
        // Any nonzero stored value counts as selected, so 1 and 2 both give true and only 0 gives
        // false.
        _tmpChatMessageSelected = _tmp != 0;
        _result.setChatMessageSelected(_tmpChatMessageSelected);
        final String _tmpReplyDetails;
        if (_cursor.isNull(_cursorIndexOfReplyDetails)) {
          _tmpReplyDetails = null;
        } else {
          _tmpReplyDetails = _cursor.getString(_cursorIndexOfReplyDetails);
        }
        _result.setReplyDetails(_tmpReplyDetails);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool. Both steps run even if
      // a column lookup or setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the learner's undeleted messages for one client and group in ascending
   * FK_MOBILE_CONV_D_ID order. It reads columns by fixed position from an explicit select list.
   */
  @Override
  public List<ChatMessage> getMessagesWithReplies(final int learnerId, final int clientId,
      final int groupId) {
    // The five CASE expressions find the replied-to message by matching FK_REPLY_ID against
    // another row's FK_MOBILE_CONV_D_ID. A reply id of 0 gives NULLs, and so does a reply id with
    // no matching row, because the subquery returns nothing. Unlike the other reads, this WHERE
    // clause has no FK_CLIENTID 1 alternative. TX_MEDIA_OFFLINE and replyDetails are not selected.
    final String sql = "SELECT PK_CONVERSATION_MSG_D_ID, FK_MOBILE_CONV_D_ID, FK_LEARNERID, FK_CLIENTID, FK_GROUP_ID, TX_GROUP_TYPE, FK_SENDER_LEARNERID, FK_SENDER_CLIENTID, FK_LEARNERNAME, FK_LEARNERPHOTO, TX_MEDIA, TX_MEDIA_TYPE, TX_CAPTION, TX_MESSAGE_TIME, TX_MEDIA_THUMBNAIL, NU_MEDIA_SIZE, TX_MEDIA_DURATION, DT_UPDATEDON, FK_REPLY_ID, MEDIA_DOWNLOADED, TX_MESSAGE_DATE, TX_MESSAGE_DELETED, chatMessageSelected, (CASE WHEN (A.FK_REPLY_ID is not 0) then (select TX_MEDIA from CONVERSATION_MSG_D where FK_MOBILE_CONV_D_ID=A.FK_REPLY_ID) else null end), (case when (A.FK_REPLY_ID is not 0) then (select TX_MEDIA_TYPE from CONVERSATION_MSG_D where FK_MOBILE_CONV_D_ID=A.FK_REPLY_ID) else null end), (case when (A.FK_REPLY_ID is not 0) then (select TX_CAPTION from CONVERSATION_MSG_D where FK_MOBILE_CONV_D_ID=A.FK_REPLY_ID) else null end), (case when (A.FK_REPLY_ID is not 0) then (select TX_MEDIA_THUMBNAIL from CONVERSATION_MSG_D where FK_MOBILE_CONV_D_ID=A.FK_REPLY_ID) else null end), (case when (A.FK_REPLY_ID is not 0) then (select FK_LEARNERNAME from CONVERSATION_MSG_D where FK_MOBILE_CONV_D_ID=A.FK_REPLY_ID ) else null end), TX_SERVER_THUMBNAIL_PATH from CONVERSATION_MSG_D as A where FK_LEARNERID IN(?) and FK_CLIENTID IN(?) and FK_GROUP_ID  IN(?) and TX_MESSAGE_DELETED IN(0) ORDER BY FK_MOBILE_CONV_D_ID ASC";
    // Three placeholders, bound in the order this SQL uses: learner, client, group.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
    int _argIndex = 1;
    // Here clientId is slot 2 and groupId is slot 3, the reverse of the other queries, because
    // this SQL names FK_CLIENTID before FK_GROUP_ID.
    _statement.bindLong(_argIndex, learnerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, clientId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, groupId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presizing with getCount avoids regrowing the list while rows are copied. When no rows
      // match, the result is an empty list, never null.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and stops after
      // the last.
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = new ChatMessage();
        final int _tmpPKCONVERSATIONMSGDID;
        // These indexes are positions in the SELECT list, not names. Adding or reordering a
        // selected column shifts every later index and can send values to the wrong setters.
        _tmpPKCONVERSATIONMSGDID = _cursor.getInt(0);
        _item.setConversationMsgId(_tmpPKCONVERSATIONMSGDID);
        final int _tmpFKMOBILECONVDID;
        _tmpFKMOBILECONVDID = _cursor.getInt(1);
        _item.setMobileConvId(_tmpFKMOBILECONVDID);
        final int _tmpFKLEARNERID;
        _tmpFKLEARNERID = _cursor.getInt(2);
        _item.setLearnerId(_tmpFKLEARNERID);
        final int _tmpFKCLIENTID;
        _tmpFKCLIENTID = _cursor.getInt(3);
        _item.setClientId(_tmpFKCLIENTID);
        final int _tmpFKGROUPID;
        _tmpFKGROUPID = _cursor.getInt(4);
        _item.setGroupId(_tmpFKGROUPID);
        final String _tmpTXGROUPTYPE;
        if (_cursor.isNull(5)) {
          _tmpTXGROUPTYPE = null;
        } else {
          _tmpTXGROUPTYPE = _cursor.getString(5);
        }
        _item.setGroupType(_tmpTXGROUPTYPE);
        final int _tmpFKSENDERLEARNERID;
        _tmpFKSENDERLEARNERID = _cursor.getInt(6);
        _item.setSenderLearnerId(_tmpFKSENDERLEARNERID);
        final int _tmpFKSENDERCLIENTID;
        _tmpFKSENDERCLIENTID = _cursor.getInt(7);
        _item.setSenderClientId(_tmpFKSENDERCLIENTID);
        final String _tmpFKLEARNERNAME;
        if (_cursor.isNull(8)) {
          _tmpFKLEARNERNAME = null;
        } else {
          _tmpFKLEARNERNAME = _cursor.getString(8);
        }
        _item.setLearnerName(_tmpFKLEARNERNAME);
        final String _tmpFKLEARNERPHOTO;
        if (_cursor.isNull(9)) {
          _tmpFKLEARNERPHOTO = null;
        } else {
          _tmpFKLEARNERPHOTO = _cursor.getString(9);
        }
        _item.setLearnerPhoto(_tmpFKLEARNERPHOTO);
        final String _tmpTXMEDIA;
        if (_cursor.isNull(10)) {
          _tmpTXMEDIA = null;
        } else {
          _tmpTXMEDIA = _cursor.getString(10);
        }
        _item.setMedia(_tmpTXMEDIA);
        final String _tmpTXMEDIATYPE;
        if (_cursor.isNull(11)) {
          _tmpTXMEDIATYPE = null;
        } else {
          _tmpTXMEDIATYPE = _cursor.getString(11);
        }
        _item.setMediaType(_tmpTXMEDIATYPE);
        final String _tmpTXCAPTION;
        if (_cursor.isNull(12)) {
          _tmpTXCAPTION = null;
        } else {
          _tmpTXCAPTION = _cursor.getString(12);
        }
        _item.setCaption(_tmpTXCAPTION);
        final String _tmpTXMESSAGETIME;
        if (_cursor.isNull(13)) {
          _tmpTXMESSAGETIME = null;
        } else {
          _tmpTXMESSAGETIME = _cursor.getString(13);
        }
        _item.setMessageTime(_tmpTXMESSAGETIME);
        final String _tmpTXMEDIATHUMBNAIL;
        if (_cursor.isNull(14)) {
          _tmpTXMEDIATHUMBNAIL = null;
        } else {
          _tmpTXMEDIATHUMBNAIL = _cursor.getString(14);
        }
        _item.setMediaThumbnail(_tmpTXMEDIATHUMBNAIL);
        final String _tmpNUMEDIASIZE;
        if (_cursor.isNull(15)) {
          _tmpNUMEDIASIZE = null;
        } else {
          _tmpNUMEDIASIZE = _cursor.getString(15);
        }
        _item.setMediaSize(_tmpNUMEDIASIZE);
        final String _tmpTXMEDIADURATION;
        if (_cursor.isNull(16)) {
          _tmpTXMEDIADURATION = null;
        } else {
          _tmpTXMEDIADURATION = _cursor.getString(16);
        }
        _item.setMediaDuration(_tmpTXMEDIADURATION);
        final String _tmpDTUPDATEDON;
        if (_cursor.isNull(17)) {
          _tmpDTUPDATEDON = null;
        } else {
          _tmpDTUPDATEDON = _cursor.getString(17);
        }
        _item.setUpdatedOn(_tmpDTUPDATEDON);
        final int _tmpFKREPLYID;
        _tmpFKREPLYID = _cursor.getInt(18);
        _item.setReplyId(_tmpFKREPLYID);
        final int _tmpMEDIADOWNLOADED;
        _tmpMEDIADOWNLOADED = _cursor.getInt(19);
        _item.setMediaDownloaded(_tmpMEDIADOWNLOADED);
        // Position 20 is TX_MESSAGE_DATE and position 21 is TX_MESSAGE_DELETED. This matches the
        // select list, which reverses the table's order for these two columns.
        final String _tmpTXMESSAGEDATE;
        if (_cursor.isNull(20)) {
          _tmpTXMESSAGEDATE = null;
        } else {
          _tmpTXMESSAGEDATE = _cursor.getString(20);
        }
        _item.setMessageDate(_tmpTXMESSAGEDATE);
        final int _tmpTXMESSAGEDELETED;
        _tmpTXMESSAGEDELETED = _cursor.getInt(21);
        _item.setMessageDeleted(_tmpTXMESSAGEDELETED);
        final boolean _tmpChatMessageSelected;
        final int _tmp;
        // Same rule as the other readers: any nonzero value means selected.
        _tmp = _cursor.getInt(22);
        _tmpChatMessageSelected = _tmp != 0;
        _item.setChatMessageSelected(_tmpChatMessageSelected);
        // columns 23-27 hold the replied-to message's details and are not read here
        final String _tmpTXSERVERTHUMBNAILPATH;
        // The server thumbnail path is at position 28, after the five reply-lookup columns.
        if (_cursor.isNull(28)) {
          _tmpTXSERVERTHUMBNAILPATH = null;
        } else {
          _tmpTXSERVERTHUMBNAILPATH = _cursor.getString(28);
        }
        _item.setServerThumbnailPath(_tmpTXSERVERTHUMBNAILPATH);
        _result.add(_item);
      }
      // Items keep the SQL's ascending order. This method never sets mediaOffline or replyDetails,
      // so they keep whatever value a new ChatMessage starts with.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all undeleted messages for the learner and group whose client is the given one or 1.
   * The SQL fixes no order for them.
   */
  @Override
  public List<ChatMessage> getUndeletedMessages(final int learnerId, final int clientId,
      final int groupId) {
    // With no ORDER BY, rows come back in whatever order SQLite produces. Callers that need
    // chronological order must sort the list themselves.
    final String sql = "SELECT * FROM CONVERSATION_MSG_D WHERE FK_LEARNERID IN(?) AND FK_GROUP_ID IN(?) AND TX_MESSAGE_DELETED IN(0) AND (FK_CLIENTID IN(?) OR FK_CLIENTID IN(1))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, learnerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, clientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name-based lookup, as in the single-row queries. The SELECT * result includes replyDetails
      // and TX_MEDIA_OFFLINE, and this method copies both.
      final int _cursorIndexOfPKCONVERSATIONMSGDID = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_MSG_D_ID");
      final int _cursorIndexOfFKMOBILECONVDID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_MOBILE_CONV_D_ID");
      final int _cursorIndexOfFKLEARNERID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfFKCLIENTID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfFKGROUPID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
      final int _cursorIndexOfTXGROUPTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
      final int _cursorIndexOfFKSENDERLEARNERID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_LEARNERID");
      final int _cursorIndexOfFKSENDERCLIENTID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_CLIENTID");
      final int _cursorIndexOfFKLEARNERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERNAME");
      final int _cursorIndexOfFKLEARNERPHOTO = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERPHOTO");
      final int _cursorIndexOfTXMEDIA = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA");
      final int _cursorIndexOfTXMEDIATYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_TYPE");
      final int _cursorIndexOfTXCAPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CAPTION");
      final int _cursorIndexOfTXMESSAGETIME = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_TIME");
      final int _cursorIndexOfTXMEDIATHUMBNAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_THUMBNAIL");
      final int _cursorIndexOfNUMEDIASIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_MEDIA_SIZE");
      final int _cursorIndexOfTXMEDIADURATION = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_DURATION");
      final int _cursorIndexOfDTUPDATEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATEDON");
      final int _cursorIndexOfFKREPLYID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_REPLY_ID");
      final int _cursorIndexOfMEDIADOWNLOADED = CursorUtil.getColumnIndexOrThrow(_cursor, "MEDIA_DOWNLOADED");
      final int _cursorIndexOfTXMESSAGEDELETED = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DELETED");
      final int _cursorIndexOfTXMESSAGEDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DATE");
      final int _cursorIndexOfTXMEDIAOFFLINE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_OFFLINE");
      final int _cursorIndexOfTXSERVERTHUMBNAILPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_SERVER_THUMBNAIL_PATH");
      final int _cursorIndexOfChatMessageSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageSelected");
      final int _cursorIndexOfReplyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "replyDetails");
      // Sized from the row count; the list is empty when nothing matches.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = new ChatMessage();
        final int _tmpPKCONVERSATIONMSGDID;
        _tmpPKCONVERSATIONMSGDID = _cursor.getInt(_cursorIndexOfPKCONVERSATIONMSGDID);
        _item.setConversationMsgId(_tmpPKCONVERSATIONMSGDID);
        final int _tmpFKMOBILECONVDID;
        _tmpFKMOBILECONVDID = _cursor.getInt(_cursorIndexOfFKMOBILECONVDID);
        _item.setMobileConvId(_tmpFKMOBILECONVDID);
        final int _tmpFKLEARNERID;
        _tmpFKLEARNERID = _cursor.getInt(_cursorIndexOfFKLEARNERID);
        _item.setLearnerId(_tmpFKLEARNERID);
        final int _tmpFKCLIENTID;
        _tmpFKCLIENTID = _cursor.getInt(_cursorIndexOfFKCLIENTID);
        _item.setClientId(_tmpFKCLIENTID);
        final int _tmpFKGROUPID;
        _tmpFKGROUPID = _cursor.getInt(_cursorIndexOfFKGROUPID);
        _item.setGroupId(_tmpFKGROUPID);
        final String _tmpTXGROUPTYPE;
        if (_cursor.isNull(_cursorIndexOfTXGROUPTYPE)) {
          _tmpTXGROUPTYPE = null;
        } else {
          _tmpTXGROUPTYPE = _cursor.getString(_cursorIndexOfTXGROUPTYPE);
        }
        _item.setGroupType(_tmpTXGROUPTYPE);
        final int _tmpFKSENDERLEARNERID;
        _tmpFKSENDERLEARNERID = _cursor.getInt(_cursorIndexOfFKSENDERLEARNERID);
        _item.setSenderLearnerId(_tmpFKSENDERLEARNERID);
        final int _tmpFKSENDERCLIENTID;
        _tmpFKSENDERCLIENTID = _cursor.getInt(_cursorIndexOfFKSENDERCLIENTID);
        _item.setSenderClientId(_tmpFKSENDERCLIENTID);
        final String _tmpFKLEARNERNAME;
        if (_cursor.isNull(_cursorIndexOfFKLEARNERNAME)) {
          _tmpFKLEARNERNAME = null;
        } else {
          _tmpFKLEARNERNAME = _cursor.getString(_cursorIndexOfFKLEARNERNAME);
        }
        _item.setLearnerName(_tmpFKLEARNERNAME);
        final String _tmpFKLEARNERPHOTO;
        if (_cursor.isNull(_cursorIndexOfFKLEARNERPHOTO)) {
          _tmpFKLEARNERPHOTO = null;
        } else {
          _tmpFKLEARNERPHOTO = _cursor.getString(_cursorIndexOfFKLEARNERPHOTO);
        }
        _item.setLearnerPhoto(_tmpFKLEARNERPHOTO);
        final String _tmpTXMEDIA;
        if (_cursor.isNull(_cursorIndexOfTXMEDIA)) {
          _tmpTXMEDIA = null;
        } else {
          _tmpTXMEDIA = _cursor.getString(_cursorIndexOfTXMEDIA);
        }
        _item.setMedia(_tmpTXMEDIA);
        final String _tmpTXMEDIATYPE;
        if (_cursor.isNull(_cursorIndexOfTXMEDIATYPE)) {
          _tmpTXMEDIATYPE = null;
        } else {
          _tmpTXMEDIATYPE = _cursor.getString(_cursorIndexOfTXMEDIATYPE);
        }
        _item.setMediaType(_tmpTXMEDIATYPE);
        final String _tmpTXCAPTION;
        if (_cursor.isNull(_cursorIndexOfTXCAPTION)) {
          _tmpTXCAPTION = null;
        } else {
          _tmpTXCAPTION = _cursor.getString(_cursorIndexOfTXCAPTION);
        }
        _item.setCaption(_tmpTXCAPTION);
        final String _tmpTXMESSAGETIME;
        if (_cursor.isNull(_cursorIndexOfTXMESSAGETIME)) {
          _tmpTXMESSAGETIME = null;
        } else {
          _tmpTXMESSAGETIME = _cursor.getString(_cursorIndexOfTXMESSAGETIME);
        }
        _item.setMessageTime(_tmpTXMESSAGETIME);
        final String _tmpTXMEDIATHUMBNAIL;
        if (_cursor.isNull(_cursorIndexOfTXMEDIATHUMBNAIL)) {
          _tmpTXMEDIATHUMBNAIL = null;
        } else {
          _tmpTXMEDIATHUMBNAIL = _cursor.getString(_cursorIndexOfTXMEDIATHUMBNAIL);
        }
        _item.setMediaThumbnail(_tmpTXMEDIATHUMBNAIL);
        final String _tmpNUMEDIASIZE;
        if (_cursor.isNull(_cursorIndexOfNUMEDIASIZE)) {
          _tmpNUMEDIASIZE = null;
        } else {
          _tmpNUMEDIASIZE = _cursor.getString(_cursorIndexOfNUMEDIASIZE);
        }
        _item.setMediaSize(_tmpNUMEDIASIZE);
        final String _tmpTXMEDIADURATION;
        if (_cursor.isNull(_cursorIndexOfTXMEDIADURATION)) {
          _tmpTXMEDIADURATION = null;
        } else {
          _tmpTXMEDIADURATION = _cursor.getString(_cursorIndexOfTXMEDIADURATION);
        }
        _item.setMediaDuration(_tmpTXMEDIADURATION);
        final String _tmpDTUPDATEDON;
        if (_cursor.isNull(_cursorIndexOfDTUPDATEDON)) {
          _tmpDTUPDATEDON = null;
        } else {
          _tmpDTUPDATEDON = _cursor.getString(_cursorIndexOfDTUPDATEDON);
        }
        _item.setUpdatedOn(_tmpDTUPDATEDON);
        final int _tmpFKREPLYID;
        _tmpFKREPLYID = _cursor.getInt(_cursorIndexOfFKREPLYID);
        _item.setReplyId(_tmpFKREPLYID);
        final int _tmpMEDIADOWNLOADED;
        _tmpMEDIADOWNLOADED = _cursor.getInt(_cursorIndexOfMEDIADOWNLOADED);
        _item.setMediaDownloaded(_tmpMEDIADOWNLOADED);
        final int _tmpTXMESSAGEDELETED;
        // TX_MESSAGE_DELETED is still read and set, even though the WHERE clause means it is 0 for
        // every row returned here.
        _tmpTXMESSAGEDELETED = _cursor.getInt(_cursorIndexOfTXMESSAGEDELETED);
        _item.setMessageDeleted(_tmpTXMESSAGEDELETED);
        final String _tmpTXMESSAGEDATE;
        if (_cursor.isNull(_cursorIndexOfTXMESSAGEDATE)) {
          _tmpTXMESSAGEDATE = null;
        } else {
          _tmpTXMESSAGEDATE = _cursor.getString(_cursorIndexOfTXMESSAGEDATE);
        }
        _item.setMessageDate(_tmpTXMESSAGEDATE);
        final String _tmpTXMEDIAOFFLINE;
        if (_cursor.isNull(_cursorIndexOfTXMEDIAOFFLINE)) {
          _tmpTXMEDIAOFFLINE = null;
        } else {
          _tmpTXMEDIAOFFLINE = _cursor.getString(_cursorIndexOfTXMEDIAOFFLINE);
        }
        _item.setMediaOffline(_tmpTXMEDIAOFFLINE);
        final String _tmpTXSERVERTHUMBNAILPATH;
        if (_cursor.isNull(_cursorIndexOfTXSERVERTHUMBNAILPATH)) {
          _tmpTXSERVERTHUMBNAILPATH = null;
        } else {
          _tmpTXSERVERTHUMBNAILPATH = _cursor.getString(_cursorIndexOfTXSERVERTHUMBNAILPATH);
        }
        _item.setServerThumbnailPath(_tmpTXSERVERTHUMBNAILPATH);
        final boolean _tmpChatMessageSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChatMessageSelected);
        _tmpChatMessageSelected = _tmp != 0;
        _item.setChatMessageSelected(_tmpChatMessageSelected);
        final String _tmpReplyDetails;
        if (_cursor.isNull(_cursorIndexOfReplyDetails)) {
          _tmpReplyDetails = null;
        } else {
          _tmpReplyDetails = _cursor.getString(_cursorIndexOfReplyDetails);
        }
        _item.setReplyDetails(_tmpReplyDetails);
        _result.add(_item);
      }
      // The caller owns the returned list. The cursor it was built from is closed in finally
      // before the value reaches the caller.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets the offline text and the download and deleted flags on every row matching group, mobile
   * conversation id, client and learner. The change runs in its own transaction.
   */
  @Override
  public void updateMediaOffline(final String mediaOffline, final int mediaDownloaded,
      final int messageDeleted, final int groupId, final int mobileConvId, final int clientId,
      final int learnerId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared prepared statement. It is returned in the finally block after
    // the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaOffline.acquire();
    int _argIndex = 1;
    // A null mediaOffline sets the column to SQL NULL, not to the text "null".
    if (mediaOffline == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mediaOffline);
    }
    _argIndex = 2;
    // Slots 2 to 7 take the numeric arguments in SQL order, which here matches the signature's
    // order after mediaOffline.
    _stmt.bindLong(_argIndex, mediaDownloaded);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, messageDeleted);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, groupId);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, mobileConvId);
    _argIndex = 6;
    _stmt.bindLong(_argIndex, clientId);
    _argIndex = 7;
    _stmt.bindLong(_argIndex, learnerId);
    // Parameters are bound before the transaction begins, so only the execution itself runs inside
    // it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, and that number is dropped. Zero
      // matching rows is not reported as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction has ended, so the next caller gets this prepared statement
      // back for reuse.
      __preparedStmtOfUpdateMediaOffline.release(_stmt);
    }
  }

  /**
   * Looks up one undeleted message by its mobile conversation id, within a learner, a group and a
   * client (or client 1). Returns null when none matches.
   */
  @Override
  public ChatMessage getMessageById(final int learnerId, final int clientId, final int messageId,
      final int groupId) {
    // messageId is compared with FK_MOBILE_CONV_D_ID, not with the primary key
    // PK_CONVERSATION_MSG_D_ID. There is no ORDER BY or LIMIT, so if several rows match, the query
    // does not fix which one comes first.
    final String sql = "SELECT * FROM CONVERSATION_MSG_D WHERE FK_LEARNERID IN(?) AND FK_GROUP_ID IN(?) AND FK_MOBILE_CONV_D_ID IN(?) AND TX_MESSAGE_DELETED IN(0) AND (FK_CLIENTID IN(?) OR FK_CLIENTID IN(1))";
    // Four placeholders, in the order learner, group, mobile conversation id, client.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, learnerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 3;
    // Slot 3 takes messageId and slot 4 takes clientId, following the SQL rather than the
    // parameter list.
    _statement.bindLong(_argIndex, messageId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, clientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPKCONVERSATIONMSGDID = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_MSG_D_ID");
      final int _cursorIndexOfFKMOBILECONVDID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_MOBILE_CONV_D_ID");
      final int _cursorIndexOfFKLEARNERID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfFKCLIENTID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfFKGROUPID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
      final int _cursorIndexOfTXGROUPTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
      final int _cursorIndexOfFKSENDERLEARNERID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_LEARNERID");
      final int _cursorIndexOfFKSENDERCLIENTID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_CLIENTID");
      final int _cursorIndexOfFKLEARNERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERNAME");
      final int _cursorIndexOfFKLEARNERPHOTO = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERPHOTO");
      final int _cursorIndexOfTXMEDIA = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA");
      final int _cursorIndexOfTXMEDIATYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_TYPE");
      final int _cursorIndexOfTXCAPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CAPTION");
      final int _cursorIndexOfTXMESSAGETIME = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_TIME");
      final int _cursorIndexOfTXMEDIATHUMBNAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_THUMBNAIL");
      final int _cursorIndexOfNUMEDIASIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_MEDIA_SIZE");
      final int _cursorIndexOfTXMEDIADURATION = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_DURATION");
      final int _cursorIndexOfDTUPDATEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATEDON");
      final int _cursorIndexOfFKREPLYID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_REPLY_ID");
      final int _cursorIndexOfMEDIADOWNLOADED = CursorUtil.getColumnIndexOrThrow(_cursor, "MEDIA_DOWNLOADED");
      final int _cursorIndexOfTXMESSAGEDELETED = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DELETED");
      final int _cursorIndexOfTXMESSAGEDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DATE");
      final int _cursorIndexOfTXMEDIAOFFLINE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_OFFLINE");
      final int _cursorIndexOfTXSERVERTHUMBNAILPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_SERVER_THUMBNAIL_PATH");
      final int _cursorIndexOfChatMessageSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageSelected");
      final int _cursorIndexOfReplyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "replyDetails");
      final ChatMessage _result;
      // Only the first matching row is mapped; any further matches are ignored.
      if (_cursor.moveToFirst()) {
        _result = new ChatMessage();
        final int _tmpPKCONVERSATIONMSGDID;
        _tmpPKCONVERSATIONMSGDID = _cursor.getInt(_cursorIndexOfPKCONVERSATIONMSGDID);
        _result.setConversationMsgId(_tmpPKCONVERSATIONMSGDID);
        final int _tmpFKMOBILECONVDID;
        _tmpFKMOBILECONVDID = _cursor.getInt(_cursorIndexOfFKMOBILECONVDID);
        _result.setMobileConvId(_tmpFKMOBILECONVDID);
        final int _tmpFKLEARNERID;
        _tmpFKLEARNERID = _cursor.getInt(_cursorIndexOfFKLEARNERID);
        _result.setLearnerId(_tmpFKLEARNERID);
        final int _tmpFKCLIENTID;
        _tmpFKCLIENTID = _cursor.getInt(_cursorIndexOfFKCLIENTID);
        _result.setClientId(_tmpFKCLIENTID);
        final int _tmpFKGROUPID;
        _tmpFKGROUPID = _cursor.getInt(_cursorIndexOfFKGROUPID);
        _result.setGroupId(_tmpFKGROUPID);
        final String _tmpTXGROUPTYPE;
        if (_cursor.isNull(_cursorIndexOfTXGROUPTYPE)) {
          _tmpTXGROUPTYPE = null;
        } else {
          _tmpTXGROUPTYPE = _cursor.getString(_cursorIndexOfTXGROUPTYPE);
        }
        _result.setGroupType(_tmpTXGROUPTYPE);
        final int _tmpFKSENDERLEARNERID;
        _tmpFKSENDERLEARNERID = _cursor.getInt(_cursorIndexOfFKSENDERLEARNERID);
        _result.setSenderLearnerId(_tmpFKSENDERLEARNERID);
        final int _tmpFKSENDERCLIENTID;
        _tmpFKSENDERCLIENTID = _cursor.getInt(_cursorIndexOfFKSENDERCLIENTID);
        _result.setSenderClientId(_tmpFKSENDERCLIENTID);
        final String _tmpFKLEARNERNAME;
        if (_cursor.isNull(_cursorIndexOfFKLEARNERNAME)) {
          _tmpFKLEARNERNAME = null;
        } else {
          _tmpFKLEARNERNAME = _cursor.getString(_cursorIndexOfFKLEARNERNAME);
        }
        _result.setLearnerName(_tmpFKLEARNERNAME);
        final String _tmpFKLEARNERPHOTO;
        if (_cursor.isNull(_cursorIndexOfFKLEARNERPHOTO)) {
          _tmpFKLEARNERPHOTO = null;
        } else {
          _tmpFKLEARNERPHOTO = _cursor.getString(_cursorIndexOfFKLEARNERPHOTO);
        }
        _result.setLearnerPhoto(_tmpFKLEARNERPHOTO);
        final String _tmpTXMEDIA;
        if (_cursor.isNull(_cursorIndexOfTXMEDIA)) {
          _tmpTXMEDIA = null;
        } else {
          _tmpTXMEDIA = _cursor.getString(_cursorIndexOfTXMEDIA);
        }
        _result.setMedia(_tmpTXMEDIA);
        final String _tmpTXMEDIATYPE;
        if (_cursor.isNull(_cursorIndexOfTXMEDIATYPE)) {
          _tmpTXMEDIATYPE = null;
        } else {
          _tmpTXMEDIATYPE = _cursor.getString(_cursorIndexOfTXMEDIATYPE);
        }
        _result.setMediaType(_tmpTXMEDIATYPE);
        final String _tmpTXCAPTION;
        if (_cursor.isNull(_cursorIndexOfTXCAPTION)) {
          _tmpTXCAPTION = null;
        } else {
          _tmpTXCAPTION = _cursor.getString(_cursorIndexOfTXCAPTION);
        }
        _result.setCaption(_tmpTXCAPTION);
        final String _tmpTXMESSAGETIME;
        if (_cursor.isNull(_cursorIndexOfTXMESSAGETIME)) {
          _tmpTXMESSAGETIME = null;
        } else {
          _tmpTXMESSAGETIME = _cursor.getString(_cursorIndexOfTXMESSAGETIME);
        }
        _result.setMessageTime(_tmpTXMESSAGETIME);
        final String _tmpTXMEDIATHUMBNAIL;
        if (_cursor.isNull(_cursorIndexOfTXMEDIATHUMBNAIL)) {
          _tmpTXMEDIATHUMBNAIL = null;
        } else {
          _tmpTXMEDIATHUMBNAIL = _cursor.getString(_cursorIndexOfTXMEDIATHUMBNAIL);
        }
        _result.setMediaThumbnail(_tmpTXMEDIATHUMBNAIL);
        final String _tmpNUMEDIASIZE;
        if (_cursor.isNull(_cursorIndexOfNUMEDIASIZE)) {
          _tmpNUMEDIASIZE = null;
        } else {
          _tmpNUMEDIASIZE = _cursor.getString(_cursorIndexOfNUMEDIASIZE);
        }
        _result.setMediaSize(_tmpNUMEDIASIZE);
        final String _tmpTXMEDIADURATION;
        if (_cursor.isNull(_cursorIndexOfTXMEDIADURATION)) {
          _tmpTXMEDIADURATION = null;
        } else {
          _tmpTXMEDIADURATION = _cursor.getString(_cursorIndexOfTXMEDIADURATION);
        }
        _result.setMediaDuration(_tmpTXMEDIADURATION);
        final String _tmpDTUPDATEDON;
        if (_cursor.isNull(_cursorIndexOfDTUPDATEDON)) {
          _tmpDTUPDATEDON = null;
        } else {
          _tmpDTUPDATEDON = _cursor.getString(_cursorIndexOfDTUPDATEDON);
        }
        _result.setUpdatedOn(_tmpDTUPDATEDON);
        final int _tmpFKREPLYID;
        _tmpFKREPLYID = _cursor.getInt(_cursorIndexOfFKREPLYID);
        _result.setReplyId(_tmpFKREPLYID);
        final int _tmpMEDIADOWNLOADED;
        _tmpMEDIADOWNLOADED = _cursor.getInt(_cursorIndexOfMEDIADOWNLOADED);
        _result.setMediaDownloaded(_tmpMEDIADOWNLOADED);
        final int _tmpTXMESSAGEDELETED;
        _tmpTXMESSAGEDELETED = _cursor.getInt(_cursorIndexOfTXMESSAGEDELETED);
        _result.setMessageDeleted(_tmpTXMESSAGEDELETED);
        final String _tmpTXMESSAGEDATE;
        if (_cursor.isNull(_cursorIndexOfTXMESSAGEDATE)) {
          _tmpTXMESSAGEDATE = null;
        } else {
          _tmpTXMESSAGEDATE = _cursor.getString(_cursorIndexOfTXMESSAGEDATE);
        }
        _result.setMessageDate(_tmpTXMESSAGEDATE);
        final String _tmpTXMEDIAOFFLINE;
        if (_cursor.isNull(_cursorIndexOfTXMEDIAOFFLINE)) {
          _tmpTXMEDIAOFFLINE = null;
        } else {
          _tmpTXMEDIAOFFLINE = _cursor.getString(_cursorIndexOfTXMEDIAOFFLINE);
        }
        _result.setMediaOffline(_tmpTXMEDIAOFFLINE);
        final String _tmpTXSERVERTHUMBNAILPATH;
        if (_cursor.isNull(_cursorIndexOfTXSERVERTHUMBNAILPATH)) {
          _tmpTXSERVERTHUMBNAILPATH = null;
        } else {
          _tmpTXSERVERTHUMBNAILPATH = _cursor.getString(_cursorIndexOfTXSERVERTHUMBNAILPATH);
        }
        _result.setServerThumbnailPath(_tmpTXSERVERTHUMBNAILPATH);
        final boolean _tmpChatMessageSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChatMessageSelected);
        _tmpChatMessageSelected = _tmp != 0;
        _result.setChatMessageSelected(_tmpChatMessageSelected);
        final String _tmpReplyDetails;
        if (_cursor.isNull(_cursorIndexOfReplyDetails)) {
          _tmpReplyDetails = null;
        } else {
          _tmpReplyDetails = _cursor.getString(_cursorIndexOfReplyDetails);
        }
        _result.setReplyDetails(_tmpReplyDetails);
      } else {
        // No matching row gives null, not an empty ChatMessage.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes the row whose primary key equals the message's conversationMsgId, in its own
   * transaction. A message with no stored row deletes nothing and raises no error.
   */
  @Override
  public void deleteMessage(final ChatMessage chatMessageEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is not used here.
      __deletionAdapterOfChatMessage.handle(chatMessageEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Like getLatestMessage, except that rows flagged deleted are excluded first. It returns the
   * newest remaining message, or null.
   */
  @Override
  public ChatMessage getLatestUndeletedMessage(final int learnerId, final int clientId,
      final int groupId) {
    // Example: if mobile ids 5, 9 and 7 match but row 9 has TX_MESSAGE_DELETED 1, the query
    // returns 7. The placeholders are learner, group and client, in that order.
    final String sql = "SELECT * FROM CONVERSATION_MSG_D WHERE TX_MESSAGE_DELETED IN(0) AND FK_LEARNERID IN(?) AND FK_GROUP_ID IN(?) AND (FK_CLIENTID IN(?) OR FK_CLIENTID IN(1)) ORDER BY FK_MOBILE_CONV_D_ID DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, learnerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, clientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPKCONVERSATIONMSGDID = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_MSG_D_ID");
      final int _cursorIndexOfFKMOBILECONVDID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_MOBILE_CONV_D_ID");
      final int _cursorIndexOfFKLEARNERID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfFKCLIENTID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfFKGROUPID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
      final int _cursorIndexOfTXGROUPTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
      final int _cursorIndexOfFKSENDERLEARNERID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_LEARNERID");
      final int _cursorIndexOfFKSENDERCLIENTID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_CLIENTID");
      final int _cursorIndexOfFKLEARNERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERNAME");
      final int _cursorIndexOfFKLEARNERPHOTO = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERPHOTO");
      final int _cursorIndexOfTXMEDIA = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA");
      final int _cursorIndexOfTXMEDIATYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_TYPE");
      final int _cursorIndexOfTXCAPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CAPTION");
      final int _cursorIndexOfTXMESSAGETIME = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_TIME");
      final int _cursorIndexOfTXMEDIATHUMBNAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_THUMBNAIL");
      final int _cursorIndexOfNUMEDIASIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_MEDIA_SIZE");
      final int _cursorIndexOfTXMEDIADURATION = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_DURATION");
      final int _cursorIndexOfDTUPDATEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATEDON");
      final int _cursorIndexOfFKREPLYID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_REPLY_ID");
      final int _cursorIndexOfMEDIADOWNLOADED = CursorUtil.getColumnIndexOrThrow(_cursor, "MEDIA_DOWNLOADED");
      final int _cursorIndexOfTXMESSAGEDELETED = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DELETED");
      final int _cursorIndexOfTXMESSAGEDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DATE");
      final int _cursorIndexOfTXMEDIAOFFLINE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_OFFLINE");
      final int _cursorIndexOfTXSERVERTHUMBNAILPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_SERVER_THUMBNAIL_PATH");
      final int _cursorIndexOfChatMessageSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageSelected");
      final int _cursorIndexOfReplyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "replyDetails");
      final ChatMessage _result;
      // LIMIT 1 allows at most one row; an empty result falls through to null below.
      if (_cursor.moveToFirst()) {
        _result = new ChatMessage();
        final int _tmpPKCONVERSATIONMSGDID;
        _tmpPKCONVERSATIONMSGDID = _cursor.getInt(_cursorIndexOfPKCONVERSATIONMSGDID);
        _result.setConversationMsgId(_tmpPKCONVERSATIONMSGDID);
        final int _tmpFKMOBILECONVDID;
        _tmpFKMOBILECONVDID = _cursor.getInt(_cursorIndexOfFKMOBILECONVDID);
        _result.setMobileConvId(_tmpFKMOBILECONVDID);
        final int _tmpFKLEARNERID;
        _tmpFKLEARNERID = _cursor.getInt(_cursorIndexOfFKLEARNERID);
        _result.setLearnerId(_tmpFKLEARNERID);
        final int _tmpFKCLIENTID;
        _tmpFKCLIENTID = _cursor.getInt(_cursorIndexOfFKCLIENTID);
        _result.setClientId(_tmpFKCLIENTID);
        final int _tmpFKGROUPID;
        _tmpFKGROUPID = _cursor.getInt(_cursorIndexOfFKGROUPID);
        _result.setGroupId(_tmpFKGROUPID);
        final String _tmpTXGROUPTYPE;
        if (_cursor.isNull(_cursorIndexOfTXGROUPTYPE)) {
          _tmpTXGROUPTYPE = null;
        } else {
          _tmpTXGROUPTYPE = _cursor.getString(_cursorIndexOfTXGROUPTYPE);
        }
        _result.setGroupType(_tmpTXGROUPTYPE);
        final int _tmpFKSENDERLEARNERID;
        _tmpFKSENDERLEARNERID = _cursor.getInt(_cursorIndexOfFKSENDERLEARNERID);
        _result.setSenderLearnerId(_tmpFKSENDERLEARNERID);
        final int _tmpFKSENDERCLIENTID;
        _tmpFKSENDERCLIENTID = _cursor.getInt(_cursorIndexOfFKSENDERCLIENTID);
        _result.setSenderClientId(_tmpFKSENDERCLIENTID);
        final String _tmpFKLEARNERNAME;
        if (_cursor.isNull(_cursorIndexOfFKLEARNERNAME)) {
          _tmpFKLEARNERNAME = null;
        } else {
          _tmpFKLEARNERNAME = _cursor.getString(_cursorIndexOfFKLEARNERNAME);
        }
        _result.setLearnerName(_tmpFKLEARNERNAME);
        final String _tmpFKLEARNERPHOTO;
        if (_cursor.isNull(_cursorIndexOfFKLEARNERPHOTO)) {
          _tmpFKLEARNERPHOTO = null;
        } else {
          _tmpFKLEARNERPHOTO = _cursor.getString(_cursorIndexOfFKLEARNERPHOTO);
        }
        _result.setLearnerPhoto(_tmpFKLEARNERPHOTO);
        final String _tmpTXMEDIA;
        if (_cursor.isNull(_cursorIndexOfTXMEDIA)) {
          _tmpTXMEDIA = null;
        } else {
          _tmpTXMEDIA = _cursor.getString(_cursorIndexOfTXMEDIA);
        }
        _result.setMedia(_tmpTXMEDIA);
        final String _tmpTXMEDIATYPE;
        if (_cursor.isNull(_cursorIndexOfTXMEDIATYPE)) {
          _tmpTXMEDIATYPE = null;
        } else {
          _tmpTXMEDIATYPE = _cursor.getString(_cursorIndexOfTXMEDIATYPE);
        }
        _result.setMediaType(_tmpTXMEDIATYPE);
        final String _tmpTXCAPTION;
        if (_cursor.isNull(_cursorIndexOfTXCAPTION)) {
          _tmpTXCAPTION = null;
        } else {
          _tmpTXCAPTION = _cursor.getString(_cursorIndexOfTXCAPTION);
        }
        _result.setCaption(_tmpTXCAPTION);
        final String _tmpTXMESSAGETIME;
        if (_cursor.isNull(_cursorIndexOfTXMESSAGETIME)) {
          _tmpTXMESSAGETIME = null;
        } else {
          _tmpTXMESSAGETIME = _cursor.getString(_cursorIndexOfTXMESSAGETIME);
        }
        _result.setMessageTime(_tmpTXMESSAGETIME);
        final String _tmpTXMEDIATHUMBNAIL;
        if (_cursor.isNull(_cursorIndexOfTXMEDIATHUMBNAIL)) {
          _tmpTXMEDIATHUMBNAIL = null;
        } else {
          _tmpTXMEDIATHUMBNAIL = _cursor.getString(_cursorIndexOfTXMEDIATHUMBNAIL);
        }
        _result.setMediaThumbnail(_tmpTXMEDIATHUMBNAIL);
        final String _tmpNUMEDIASIZE;
        if (_cursor.isNull(_cursorIndexOfNUMEDIASIZE)) {
          _tmpNUMEDIASIZE = null;
        } else {
          _tmpNUMEDIASIZE = _cursor.getString(_cursorIndexOfNUMEDIASIZE);
        }
        _result.setMediaSize(_tmpNUMEDIASIZE);
        final String _tmpTXMEDIADURATION;
        if (_cursor.isNull(_cursorIndexOfTXMEDIADURATION)) {
          _tmpTXMEDIADURATION = null;
        } else {
          _tmpTXMEDIADURATION = _cursor.getString(_cursorIndexOfTXMEDIADURATION);
        }
        _result.setMediaDuration(_tmpTXMEDIADURATION);
        final String _tmpDTUPDATEDON;
        if (_cursor.isNull(_cursorIndexOfDTUPDATEDON)) {
          _tmpDTUPDATEDON = null;
        } else {
          _tmpDTUPDATEDON = _cursor.getString(_cursorIndexOfDTUPDATEDON);
        }
        _result.setUpdatedOn(_tmpDTUPDATEDON);
        final int _tmpFKREPLYID;
        _tmpFKREPLYID = _cursor.getInt(_cursorIndexOfFKREPLYID);
        _result.setReplyId(_tmpFKREPLYID);
        final int _tmpMEDIADOWNLOADED;
        _tmpMEDIADOWNLOADED = _cursor.getInt(_cursorIndexOfMEDIADOWNLOADED);
        _result.setMediaDownloaded(_tmpMEDIADOWNLOADED);
        final int _tmpTXMESSAGEDELETED;
        // The deleted flag is copied even though the WHERE clause only admits rows where it is 0.
        _tmpTXMESSAGEDELETED = _cursor.getInt(_cursorIndexOfTXMESSAGEDELETED);
        _result.setMessageDeleted(_tmpTXMESSAGEDELETED);
        final String _tmpTXMESSAGEDATE;
        if (_cursor.isNull(_cursorIndexOfTXMESSAGEDATE)) {
          _tmpTXMESSAGEDATE = null;
        } else {
          _tmpTXMESSAGEDATE = _cursor.getString(_cursorIndexOfTXMESSAGEDATE);
        }
        _result.setMessageDate(_tmpTXMESSAGEDATE);
        final String _tmpTXMEDIAOFFLINE;
        if (_cursor.isNull(_cursorIndexOfTXMEDIAOFFLINE)) {
          _tmpTXMEDIAOFFLINE = null;
        } else {
          _tmpTXMEDIAOFFLINE = _cursor.getString(_cursorIndexOfTXMEDIAOFFLINE);
        }
        _result.setMediaOffline(_tmpTXMEDIAOFFLINE);
        final String _tmpTXSERVERTHUMBNAILPATH;
        if (_cursor.isNull(_cursorIndexOfTXSERVERTHUMBNAILPATH)) {
          _tmpTXSERVERTHUMBNAILPATH = null;
        } else {
          _tmpTXSERVERTHUMBNAILPATH = _cursor.getString(_cursorIndexOfTXSERVERTHUMBNAILPATH);
        }
        _result.setServerThumbnailPath(_tmpTXSERVERTHUMBNAILPATH);
        final boolean _tmpChatMessageSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChatMessageSelected);
        _tmpChatMessageSelected = _tmp != 0;
        _result.setChatMessageSelected(_tmpChatMessageSelected);
        final String _tmpReplyDetails;
        if (_cursor.isNull(_cursorIndexOfReplyDetails)) {
          _tmpReplyDetails = null;
        } else {
          _tmpReplyDetails = _cursor.getString(_cursorIndexOfReplyDetails);
        }
        _result.setReplyDetails(_tmpReplyDetails);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns undeleted messages for the learner, group and client (or client 1) whose media type is
   * anything other than 'TXT'.
   */
  @Override
  public List<ChatMessage> getNonTextMessages(final int learnerId, final int clientId,
      final int groupId) {
    // A NULL TX_MEDIA_TYPE makes != evaluate to NULL, so rows with no media type are excluded
    // along with 'TXT' rows. With no ORDER BY, the order of the returned rows is not fixed by the
    // query.
    final String sql = "SELECT * FROM CONVERSATION_MSG_D WHERE FK_LEARNERID IN(?) AND FK_GROUP_ID IN(?) AND TX_MEDIA_TYPE !='TXT' AND TX_MESSAGE_DELETED IN(0) AND (FK_CLIENTID IN(?) OR FK_CLIENTID IN(1))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, learnerId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, clientId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPKCONVERSATIONMSGDID = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_MSG_D_ID");
      final int _cursorIndexOfFKMOBILECONVDID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_MOBILE_CONV_D_ID");
      final int _cursorIndexOfFKLEARNERID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfFKCLIENTID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfFKGROUPID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
      final int _cursorIndexOfTXGROUPTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
      final int _cursorIndexOfFKSENDERLEARNERID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_LEARNERID");
      final int _cursorIndexOfFKSENDERCLIENTID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_CLIENTID");
      final int _cursorIndexOfFKLEARNERNAME = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERNAME");
      final int _cursorIndexOfFKLEARNERPHOTO = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERPHOTO");
      final int _cursorIndexOfTXMEDIA = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA");
      final int _cursorIndexOfTXMEDIATYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_TYPE");
      final int _cursorIndexOfTXCAPTION = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CAPTION");
      final int _cursorIndexOfTXMESSAGETIME = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_TIME");
      final int _cursorIndexOfTXMEDIATHUMBNAIL = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_THUMBNAIL");
      final int _cursorIndexOfNUMEDIASIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_MEDIA_SIZE");
      final int _cursorIndexOfTXMEDIADURATION = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_DURATION");
      final int _cursorIndexOfDTUPDATEDON = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATEDON");
      final int _cursorIndexOfFKREPLYID = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_REPLY_ID");
      final int _cursorIndexOfMEDIADOWNLOADED = CursorUtil.getColumnIndexOrThrow(_cursor, "MEDIA_DOWNLOADED");
      final int _cursorIndexOfTXMESSAGEDELETED = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DELETED");
      final int _cursorIndexOfTXMESSAGEDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DATE");
      final int _cursorIndexOfTXMEDIAOFFLINE = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_OFFLINE");
      final int _cursorIndexOfTXSERVERTHUMBNAILPATH = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_SERVER_THUMBNAIL_PATH");
      final int _cursorIndexOfChatMessageSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageSelected");
      final int _cursorIndexOfReplyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "replyDetails");
      // Sized from the row count; the list is empty when nothing matches.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = new ChatMessage();
        final int _tmpPKCONVERSATIONMSGDID;
        _tmpPKCONVERSATIONMSGDID = _cursor.getInt(_cursorIndexOfPKCONVERSATIONMSGDID);
        _item.setConversationMsgId(_tmpPKCONVERSATIONMSGDID);
        final int _tmpFKMOBILECONVDID;
        _tmpFKMOBILECONVDID = _cursor.getInt(_cursorIndexOfFKMOBILECONVDID);
        _item.setMobileConvId(_tmpFKMOBILECONVDID);
        final int _tmpFKLEARNERID;
        _tmpFKLEARNERID = _cursor.getInt(_cursorIndexOfFKLEARNERID);
        _item.setLearnerId(_tmpFKLEARNERID);
        final int _tmpFKCLIENTID;
        _tmpFKCLIENTID = _cursor.getInt(_cursorIndexOfFKCLIENTID);
        _item.setClientId(_tmpFKCLIENTID);
        final int _tmpFKGROUPID;
        _tmpFKGROUPID = _cursor.getInt(_cursorIndexOfFKGROUPID);
        _item.setGroupId(_tmpFKGROUPID);
        final String _tmpTXGROUPTYPE;
        if (_cursor.isNull(_cursorIndexOfTXGROUPTYPE)) {
          _tmpTXGROUPTYPE = null;
        } else {
          _tmpTXGROUPTYPE = _cursor.getString(_cursorIndexOfTXGROUPTYPE);
        }
        _item.setGroupType(_tmpTXGROUPTYPE);
        final int _tmpFKSENDERLEARNERID;
        _tmpFKSENDERLEARNERID = _cursor.getInt(_cursorIndexOfFKSENDERLEARNERID);
        _item.setSenderLearnerId(_tmpFKSENDERLEARNERID);
        final int _tmpFKSENDERCLIENTID;
        _tmpFKSENDERCLIENTID = _cursor.getInt(_cursorIndexOfFKSENDERCLIENTID);
        _item.setSenderClientId(_tmpFKSENDERCLIENTID);
        final String _tmpFKLEARNERNAME;
        if (_cursor.isNull(_cursorIndexOfFKLEARNERNAME)) {
          _tmpFKLEARNERNAME = null;
        } else {
          _tmpFKLEARNERNAME = _cursor.getString(_cursorIndexOfFKLEARNERNAME);
        }
        _item.setLearnerName(_tmpFKLEARNERNAME);
        final String _tmpFKLEARNERPHOTO;
        if (_cursor.isNull(_cursorIndexOfFKLEARNERPHOTO)) {
          _tmpFKLEARNERPHOTO = null;
        } else {
          _tmpFKLEARNERPHOTO = _cursor.getString(_cursorIndexOfFKLEARNERPHOTO);
        }
        _item.setLearnerPhoto(_tmpFKLEARNERPHOTO);
        final String _tmpTXMEDIA;
        if (_cursor.isNull(_cursorIndexOfTXMEDIA)) {
          _tmpTXMEDIA = null;
        } else {
          _tmpTXMEDIA = _cursor.getString(_cursorIndexOfTXMEDIA);
        }
        _item.setMedia(_tmpTXMEDIA);
        final String _tmpTXMEDIATYPE;
        // Because of the WHERE clause, this query never takes the NULL branch for this column.
        if (_cursor.isNull(_cursorIndexOfTXMEDIATYPE)) {
          _tmpTXMEDIATYPE = null;
        } else {
          _tmpTXMEDIATYPE = _cursor.getString(_cursorIndexOfTXMEDIATYPE);
        }
        _item.setMediaType(_tmpTXMEDIATYPE);
        final String _tmpTXCAPTION;
        if (_cursor.isNull(_cursorIndexOfTXCAPTION)) {
          _tmpTXCAPTION = null;
        } else {
          _tmpTXCAPTION = _cursor.getString(_cursorIndexOfTXCAPTION);
        }
        _item.setCaption(_tmpTXCAPTION);
        final String _tmpTXMESSAGETIME;
        if (_cursor.isNull(_cursorIndexOfTXMESSAGETIME)) {
          _tmpTXMESSAGETIME = null;
        } else {
          _tmpTXMESSAGETIME = _cursor.getString(_cursorIndexOfTXMESSAGETIME);
        }
        _item.setMessageTime(_tmpTXMESSAGETIME);
        final String _tmpTXMEDIATHUMBNAIL;
        if (_cursor.isNull(_cursorIndexOfTXMEDIATHUMBNAIL)) {
          _tmpTXMEDIATHUMBNAIL = null;
        } else {
          _tmpTXMEDIATHUMBNAIL = _cursor.getString(_cursorIndexOfTXMEDIATHUMBNAIL);
        }
        _item.setMediaThumbnail(_tmpTXMEDIATHUMBNAIL);
        final String _tmpNUMEDIASIZE;
        if (_cursor.isNull(_cursorIndexOfNUMEDIASIZE)) {
          _tmpNUMEDIASIZE = null;
        } else {
          _tmpNUMEDIASIZE = _cursor.getString(_cursorIndexOfNUMEDIASIZE);
        }
        _item.setMediaSize(_tmpNUMEDIASIZE);
        final String _tmpTXMEDIADURATION;
        if (_cursor.isNull(_cursorIndexOfTXMEDIADURATION)) {
          _tmpTXMEDIADURATION = null;
        } else {
          _tmpTXMEDIADURATION = _cursor.getString(_cursorIndexOfTXMEDIADURATION);
        }
        _item.setMediaDuration(_tmpTXMEDIADURATION);
        final String _tmpDTUPDATEDON;
        if (_cursor.isNull(_cursorIndexOfDTUPDATEDON)) {
          _tmpDTUPDATEDON = null;
        } else {
          _tmpDTUPDATEDON = _cursor.getString(_cursorIndexOfDTUPDATEDON);
        }
        _item.setUpdatedOn(_tmpDTUPDATEDON);
        final int _tmpFKREPLYID;
        _tmpFKREPLYID = _cursor.getInt(_cursorIndexOfFKREPLYID);
        _item.setReplyId(_tmpFKREPLYID);
        final int _tmpMEDIADOWNLOADED;
        _tmpMEDIADOWNLOADED = _cursor.getInt(_cursorIndexOfMEDIADOWNLOADED);
        _item.setMediaDownloaded(_tmpMEDIADOWNLOADED);
        final int _tmpTXMESSAGEDELETED;
        _tmpTXMESSAGEDELETED = _cursor.getInt(_cursorIndexOfTXMESSAGEDELETED);
        _item.setMessageDeleted(_tmpTXMESSAGEDELETED);
        final String _tmpTXMESSAGEDATE;
        if (_cursor.isNull(_cursorIndexOfTXMESSAGEDATE)) {
          _tmpTXMESSAGEDATE = null;
        } else {
          _tmpTXMESSAGEDATE = _cursor.getString(_cursorIndexOfTXMESSAGEDATE);
        }
        _item.setMessageDate(_tmpTXMESSAGEDATE);
        final String _tmpTXMEDIAOFFLINE;
        if (_cursor.isNull(_cursorIndexOfTXMEDIAOFFLINE)) {
          _tmpTXMEDIAOFFLINE = null;
        } else {
          _tmpTXMEDIAOFFLINE = _cursor.getString(_cursorIndexOfTXMEDIAOFFLINE);
        }
        _item.setMediaOffline(_tmpTXMEDIAOFFLINE);
        final String _tmpTXSERVERTHUMBNAILPATH;
        if (_cursor.isNull(_cursorIndexOfTXSERVERTHUMBNAILPATH)) {
          _tmpTXSERVERTHUMBNAILPATH = null;
        } else {
          _tmpTXSERVERTHUMBNAILPATH = _cursor.getString(_cursorIndexOfTXSERVERTHUMBNAILPATH);
        }
        _item.setServerThumbnailPath(_tmpTXSERVERTHUMBNAILPATH);
        final boolean _tmpChatMessageSelected;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfChatMessageSelected);
        _tmpChatMessageSelected = _tmp != 0;
        _item.setChatMessageSelected(_tmpChatMessageSelected);
        final String _tmpReplyDetails;
        if (_cursor.isNull(_cursorIndexOfReplyDetails)) {
          _tmpReplyDetails = null;
        } else {
          _tmpReplyDetails = _cursor.getString(_cursorIndexOfReplyDetails);
        }
        _item.setReplyDetails(_tmpReplyDetails);
        // Each row becomes its own new ChatMessage; rows are not merged or shared.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws partway
      // through the loop.
      _cursor.close();
      _statement.release();
    }
  }
}
