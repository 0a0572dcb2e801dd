/*
 * Declares the Room reads and writes for chat message rows in CONVERSATION_MSG_D, each keyed by
 * learner, client and group id. Reads either list a conversation's messages, filtered by the
 * deleted flag or media type, or pick the message with the highest FK_MOBILE_CONV_D_ID. Writes
 * insert while ignoring conflicts, update or delete whole rows, or patch the offline media fields
 * of one message.
 */
package app.chat;

import java.util.List;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Delete;

@Dao
public interface ConversationMessageDao {

    /**
     * Returns the undeleted messages of one learner, client and group in ascending
     * FK_MOBILE_CONV_D_ID order. Each row carries five extra columns copied from the message whose
     * FK_MOBILE_CONV_D_ID equals FK_REPLY_ID, and these are null when FK_REPLY_ID is 0. Unlike the
     * other reads, only the exact client id matches here, not client id 1.
     */
    @Query("SELECT PK_CONVERSATION_MSG_D_ID, FK_MOBILE_CONV_D_ID, FK_LEARNERID, FK_CLIENTID, FK_GROUP_ID, " +
            "TX_GROUP_TYPE, FK_SENDER_LEARNERID, FK_SENDER_CLIENTID, " +
            "FK_LEARNERNAME, FK_LEARNERPHOTO, TX_MEDIA, TX_MEDIA_TYPE, TX_CAPTION, " +
            "TX_MESSAGE_TIME, TX_MEDIA_THUMBNAIL, NU_MEDIA_SIZE, TX_MEDIA_DURATION, DT_UPDATEDON, " +
            "FK_REPLY_ID, MEDIA_DOWNLOADED, TX_MESSAGE_DATE, TX_MESSAGE_DELETED, chatMessageSelected, " +
            "(CASE WHEN (A.FK_REPLY_ID is not 0) then " +
                "(select TX_MEDIA from CONVERSATION_MSG_D where FK_MOBILE_CONV_D_ID=A.FK_REPLY_ID) " +
            "else null end), " +
            "(case when (A.FK_REPLY_ID is not 0) then " +
                "(select TX_MEDIA_TYPE from CONVERSATION_MSG_D where FK_MOBILE_CONV_D_ID=A.FK_REPLY_ID) " +
            "else null end), " +
            "(case when (A.FK_REPLY_ID is not 0) then " +
                "(select TX_CAPTION from CONVERSATION_MSG_D where FK_MOBILE_CONV_D_ID=A.FK_REPLY_ID) " +
            "else null end), " +
            "(case when (A.FK_REPLY_ID is not 0) then " +
                "(select TX_MEDIA_THUMBNAIL from CONVERSATION_MSG_D where FK_MOBILE_CONV_D_ID=A.FK_REPLY_ID) " +
            "else null end), " +
            "(case when (A.FK_REPLY_ID is not 0) then " +
                "(select FK_LEARNERNAME from CONVERSATION_MSG_D where FK_MOBILE_CONV_D_ID=A.FK_REPLY_ID ) " +
            "else null end), TX_SERVER_THUMBNAIL_PATH from CONVERSATION_MSG_D as A where FK_LEARNERID IN(:learnId) and FK_CLIENTID IN(:clientId) and FK_GROUP_ID  IN(:groupId) and TX_MESSAGE_DELETED IN(0) ORDER BY FK_MOBILE_CONV_D_ID ASC")
    public List<ChatMessage> getMessagesWithReplies(int learnId,int clientId, int groupId);

    /**
     * Changes the offline path, download status and deleted flag of the one message matched by
     * group, message, client and learner id; if nothing matches, nothing changes.
     */
    @Query("UPDATE CONVERSATION_MSG_D SET TX_MEDIA_OFFLINE=:offlinePath, MEDIA_DOWNLOADED=:downloadstatus, TX_MESSAGE_DELETED=:deleted WHERE FK_GROUP_ID=:groupId AND FK_MOBILE_CONV_D_ID=:messageID AND FK_CLIENTID=:clientId AND FK_LEARNERID=:learnerID")
    public void updateMediaOffline(String offlinePath, int downloadstatus, int deleted, int groupId, int messageID, int clientId, int learnerID);

    /**
     * The highest FK_MOBILE_CONV_D_ID wins, with deleted messages included; the result is null
     * when the conversation has none.
     */
    @Query("SELECT * FROM CONVERSATION_MSG_D WHERE FK_LEARNERID IN(:learnId) AND FK_GROUP_ID IN(:groupId) AND (FK_CLIENTID IN(:clientId) OR FK_CLIENTID IN(1)) ORDER BY FK_MOBILE_CONV_D_ID DESC LIMIT 1")
    public ChatMessage getLatestMessage(int learnId, int clientId, int groupId);

    /**
     * Has no ORDER BY, so the order of the returned messages is not fixed by the query.
     */
    @Query("SELECT * FROM CONVERSATION_MSG_D WHERE FK_LEARNERID IN(:learnId) AND FK_GROUP_ID IN(:groupId) AND TX_MESSAGE_DELETED IN(0) AND (FK_CLIENTID IN(:clientId) OR FK_CLIENTID IN(1))")
    public List<ChatMessage> getUndeletedMessages(int learnId, int clientId, int groupId);

    /**
     * A NULL media type also fails the != 'TXT' test, so those rows are left out together with
     * text messages.
     */
    @Query("SELECT * FROM CONVERSATION_MSG_D WHERE FK_LEARNERID IN(:learnId) AND FK_GROUP_ID IN(:groupId) AND TX_MEDIA_TYPE !='TXT' AND TX_MESSAGE_DELETED IN(0) AND (FK_CLIENTID IN(:clientId) OR FK_CLIENTID IN(1))")

    public List<ChatMessage> getNonTextMessages(int learnId, int clientId, int groupId);

    /**
     * Returns null when the message is absent or marked deleted.
     */
    @Query("SELECT * FROM CONVERSATION_MSG_D WHERE FK_LEARNERID IN(:learnId) AND FK_GROUP_ID IN(:groupId) AND FK_MOBILE_CONV_D_ID IN(:messageId) AND TX_MESSAGE_DELETED IN(0) AND (FK_CLIENTID IN(:clientId) OR FK_CLIENTID IN(1))")
    public ChatMessage getMessageById(int learnId, int clientId, int messageId, int groupId);
    /**
     * A row that breaks a key or uniqueness constraint is skipped silently and the stored row is
     * kept.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMessages(ChatMessage... chatMessages);
    /**
     * Has the same IGNORE handling as insertMessages.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMessagesIgnoringConflicts(ChatMessage... chatMessages);


    /**
     * Rows are matched by ChatMessage's primary key. If the new values clash with another row's
     * unique constraint, that other row is deleted so the update can proceed.
     */
    @Update(entity = ChatMessage.class, onConflict = OnConflictStrategy.REPLACE) void updateMessages(ChatMessage...chatMessages);

    /**
     * Works like getLatestMessage but skips deleted messages, so if the last message is deleted,
     * the one before it is returned.
     */
    @Query("SELECT * FROM CONVERSATION_MSG_D WHERE TX_MESSAGE_DELETED IN(0) AND FK_LEARNERID IN(:learnId) AND FK_GROUP_ID IN(:groupId) AND (FK_CLIENTID IN(:clientId) OR FK_CLIENTID IN(1)) ORDER BY FK_MOBILE_CONV_D_ID DESC LIMIT 1")
    public ChatMessage getLatestUndeletedMessage(int learnId, int clientId, int groupId);

    /**
     * Removes the row whose primary key equals that of the given message.
     */
    @Delete
    public void deleteMessage(ChatMessage chatMessage);
}
