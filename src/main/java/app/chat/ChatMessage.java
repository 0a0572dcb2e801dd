/*
 * Room entity for one row of CONVERSATION_MSG_D, holding a chat message's ids, sender, media,
 * timing and local download state as plain columns. The unique index over the server message id,
 * group, client and learner lets at most one row exist per message for each learner, client and
 * group. Each getter and setter reads or writes a public field directly, with no checks or
 * conversions. The alias accessors let code written against different names share one stored
 * value.
 */
package app.chat;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One chat message as stored for a learner, client and group. The screens read some columns under
 * a second name (for example getMessage, getText and getMediaPath all give TX_MEDIA); those
 * accessors share the fields below.
 */
@Entity(tableName = "CONVERSATION_MSG_D", indices = {@Index(value = {"FK_MOBILE_CONV_D_ID", "FK_GROUP_ID", "FK_CLIENTID", "FK_LEARNERID"}, unique = true)})
public class ChatMessage {
    // With autoGenerate, a key of 0 on insert lets SQLite assign the next row id; this local id is
    // separate from mobileConvId.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "PK_CONVERSATION_MSG_D_ID")
    public int conversationMsgId;

    // The server's message id.
    @ColumnInfo(name = "FK_MOBILE_CONV_D_ID")
    public int mobileConvId;

    // learnerId, clientId and groupId together with mobileConvId form the unique index, so the
    // same server message may be stored once for each learner, client and group.
    @ColumnInfo(name = "FK_LEARNERID")
    public int learnerId;

    @ColumnInfo(name = "FK_CLIENTID")
    public int clientId;

    @ColumnInfo(name = "FK_GROUP_ID")
    public int groupId;

    // setSharedType writes this same field.
    @ColumnInfo(name = "TX_GROUP_TYPE")
    public String groupType;

    // getSenderId and setSenderId read and write this same field.
    @ColumnInfo(name = "FK_SENDER_LEARNERID")
    public int senderLearnerId;

    @ColumnInfo(name = "FK_SENDER_CLIENTID")
    public int senderClientId;

    // getSenderName and setSenderName also use this field, so a sender name and a learner name
    // cannot differ on one row.
    @ColumnInfo(name = "FK_LEARNERNAME")
    public String learnerName;

    @ColumnInfo(name = "FK_LEARNERPHOTO")
    public String learnerPhoto;

    // The text of a text message, or the server path of a media file.
    @ColumnInfo(name = "TX_MEDIA")
    public String media;

    // getType also returns this value, and nothing here checks what it holds.
    @ColumnInfo(name = "TX_MEDIA_TYPE")
    public String mediaType;

    @ColumnInfo(name = "TX_CAPTION")
    public String caption;

    // Time and date are separate text columns; getTime and getDate return them unchanged, with no
    // parsing.
    @ColumnInfo(name = "TX_MESSAGE_TIME")
    public String messageTime;

    // Base64 image.
    @ColumnInfo(name = "TX_MEDIA_THUMBNAIL")
    public String mediaThumbnail;

    // Size and duration are stored as text exactly as set, and getFileSize returns the same
    // string.
    @ColumnInfo(name = "NU_MEDIA_SIZE")
    public String mediaSize;

    @ColumnInfo(name = "TX_MEDIA_DURATION")
    public String mediaDuration;

    // setCreatedDate writes this same column, so a creation date and an update date cannot both be
    // kept.
    @ColumnInfo(name = "DT_UPDATEDON")
    public String updatedOn;

    // This is only the replied-to message's id; replyDetails keeps that message separately as
    // JSON.
    @ColumnInfo(name = "FK_REPLY_ID")
    public int replyId;

    // 1 once the media file is on the device.
    @ColumnInfo(name = "MEDIA_DOWNLOADED")
    public int mediaDownloaded;

    // An int flag; setDeleteStatus writes the same field.
    @ColumnInfo(name = "TX_MESSAGE_DELETED")
    public int messageDeleted;

    @ColumnInfo(name = "TX_MESSAGE_DATE")
    public String messageDate;

    // Local path of the downloaded media file.
    @ColumnInfo(name = "TX_MEDIA_OFFLINE")
    public String mediaOffline;

    // getThumbnailPath and setThumbnailPath reach this field, while mediaThumbnail holds the image
    // itself.
    @ColumnInfo(name = "TX_SERVER_THUMBNAIL_PATH")
    public String serverThumbnailPath;

    // The UI selection state is persisted too: Room stores the boolean as 0 or 1, and a new object
    // starts unselected.
    @ColumnInfo(name = "chatMessageSelected")
    public boolean chatMessageSelected = false;

    // JSON of the message this one replies to.
    @ColumnInfo(name = "replyDetails")
    public String replyDetails;

    public int getConversationMsgId() {
        return conversationMsgId;
    }

    public void setConversationMsgId(int conversationMsgId) {
        this.conversationMsgId = conversationMsgId;
    }

    public int getMobileConvId() {
        return mobileConvId;
    }

    public void setMobileConvId(int mobileConvId) {
        this.mobileConvId = mobileConvId;
    }

    // getMessageId and setMessageId are aliases of getMobileConvId and setMobileConvId and work on
    // the same server id.
    public int getMessageId() {
        return mobileConvId;
    }

    public void setMessageId(int messageId) {
        this.mobileConvId = messageId;
    }

    public int getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    // The shared-with id is stored as the group id, and there is no matching getter.
    public void setSharedWithId(int sharedWithId) {
        this.groupId = sharedWithId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setSharedType(String sharedType) {
        this.groupType = sharedType;
    }

    public int getSenderLearnerId() {
        return senderLearnerId;
    }

    public void setSenderLearnerId(int senderLearnerId) {
        this.senderLearnerId = senderLearnerId;
    }

    public int getSenderId() {
        return senderLearnerId;
    }

    public void setSenderId(int senderId) {
        this.senderLearnerId = senderId;
    }

    public int getSenderClientId() {
        return senderClientId;
    }

    public void setSenderClientId(int senderClientId) {
        this.senderClientId = senderClientId;
    }

    public String getLearnerName() {
        return learnerName;
    }

    public void setLearnerName(String learnerName) {
        this.learnerName = learnerName;
    }

    public String getSenderName() {
        return learnerName;
    }

    public void setSenderName(String senderName) {
        this.learnerName = senderName;
    }

    public String getLearnerPhoto() {
        return learnerPhoto;
    }

    public void setLearnerPhoto(String learnerPhoto) {
        this.learnerPhoto = learnerPhoto;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    // The four getters below all return media, so a text message's body and a media message's file
    // path come from the same column; none of them has a setter, so writes go through setMedia.
    public String getMessage() {
        return media;
    }

    public String getText() {
        return media;
    }

    public String getMediaPath() {
        return media;
    }

    public String getFilePath() {
        return media;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getType() {
        return mediaType;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getTime() {
        return messageTime;
    }

    public String getMediaThumbnail() {
        return mediaThumbnail;
    }

    public void setMediaThumbnail(String mediaThumbnail) {
        this.mediaThumbnail = mediaThumbnail;
    }

    // getThumbnail and setThumbnail work on mediaThumbnail, the Base64 image, not on
    // serverThumbnailPath.
    public String getThumbnail() {
        return mediaThumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.mediaThumbnail = thumbnail;
    }

    public String getMediaSize() {
        return mediaSize;
    }

    public void setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize;
    }

    public String getFileSize() {
        return mediaSize;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setCreatedDate(String createdDate) {
        this.updatedOn = createdDate;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getMediaDownloaded() {
        return mediaDownloaded;
    }

    public void setMediaDownloaded(int mediaDownloaded) {
        this.mediaDownloaded = mediaDownloaded;
    }

    // Download status shares mediaDownloaded, so setDownloadStatus(1) marks the file as on the
    // device and getMediaDownloaded then returns 1.
    public int getDownloadStatus() {
        return mediaDownloaded;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.mediaDownloaded = downloadStatus;
    }

    public int getMessageDeleted() {
        return messageDeleted;
    }

    public void setMessageDeleted(int messageDeleted) {
        this.messageDeleted = messageDeleted;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.messageDeleted = deleteStatus;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public String getDate() {
        return messageDate;
    }

    public String getMediaOffline() {
        return mediaOffline;
    }

    public void setMediaOffline(String mediaOffline) {
        this.mediaOffline = mediaOffline;
    }

    // Setting a local path does not change the download status; each of the two fields is set
    // separately.
    public String getLocalPath() {
        return mediaOffline;
    }

    public void setLocalPath(String localPath) {
        this.mediaOffline = localPath;
    }

    public String getServerThumbnailPath() {
        return serverThumbnailPath;
    }

    public void setServerThumbnailPath(String serverThumbnailPath) {
        this.serverThumbnailPath = serverThumbnailPath;
    }

    public String getThumbnailPath() {
        return serverThumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.serverThumbnailPath = thumbnailPath;
    }

    public boolean isChatMessageSelected() {
        return chatMessageSelected;
    }

    public void setChatMessageSelected(boolean chatMessageSelected) {
        this.chatMessageSelected = chatMessageSelected;
    }

    // isSelected and setSelected use chatMessageSelected, so selecting a message changes a stored
    // column once the entity is saved.
    public boolean isSelected() {
        return chatMessageSelected;
    }

    public void setSelected(boolean selected) {
        this.chatMessageSelected = selected;
    }

    public String getReplyDetails() {
        return replyDetails;
    }

    public void setReplyDetails(String replyDetails) {
        this.replyDetails = replyDetails;
    }

    // Returns the raw JSON string; nothing here parses it.
    public String getReplyData() {
        return replyDetails;
    }
}
