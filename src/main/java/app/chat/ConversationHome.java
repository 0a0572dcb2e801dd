/*
 * Room entity holding one conversation-list row per group, client and learner, enforced by a
 * unique index. Each row carries the group name, type, description, status, picture, member count
 * and member names, the latest message with its sender, type and date, an unread count, and a
 * selection flag. Fields are public and also have accessors. ConversationHomeDao stores, replaces
 * and lists these rows, ordering them by the last-message date.
 */
package app.chat;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "CONVERSATION_HOME_D", indices = {@Index(value = {"FK_GROUP_ID", "FK_CLIENTID", "FK_LEARNERID"}, unique = true)})
public class ConversationHome {
    // Left at 0, the key is generated on insert; a non-zero value replaces any row with that key
    // under the DAO's REPLACE inserts.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "PK_CONVERSATION_HOME_D_ID")
    public int conversationHomeId;

    // Together with clientId and learnerId, this forms the unique triple; inserting a second row
    // with the same three values through the DAO's REPLACE inserts removes the first.
    @ColumnInfo(name = "FK_GROUP_ID")
    public int groupId;

    @ColumnInfo(name = "TX_GROUP_NAME")
    public String groupName;

    @ColumnInfo(name = "FK_LEARNERID")
    public int learnerId;

    // Dates are kept as plain text, with no format check here.
    @ColumnInfo(name = "DT_UPDATEDON")
    public String updatedOn;

    @ColumnInfo(name = "TX_GROUP_ACTIVE_STATUS")
    public String activeStatus;

    // Rows with client 1 are returned for any client by the DAO's queries.
    @ColumnInfo(name = "FK_CLIENTID")
    public int clientId;

    @ColumnInfo(name = "TX_GROUP_TYPE")
    public String groupType;

    @ColumnInfo(name = "TX_PROFILE_PIC")
    public String profilePic;

    @ColumnInfo(name = "NU_UNREAD_MSG_COUNT")
    public int unreadCount;

    @ColumnInfo(name = "FK_MOBILE_CONV_D_ID")
    public int mobileConvId;

    @ColumnInfo(name = "TX_LAST_MSG")
    public String lastMsg;

    // Stored as text, so ORDER BY DT_LAST_MSG DESC in the DAO compares characters. Newest-first
    // holds only if the format sorts that way: a year-first format sorts correctly, while a
    // day-first one ranks day 31 of any month above day 30 of a later month.
    @ColumnInfo(name = "DT_LAST_MSG")
    public String lastMsgDate;

    @ColumnInfo(name = "TX_LAST_MSG_TYPE")
    public String lastMsgType;

    @ColumnInfo(name = "TX_GROUP_DESCRIPTION")
    public String description;

    // Room stores this boolean as an integer 0 or 1; a new object starts unselected.
    @ColumnInfo(name = "SELECTED_FOR_SEND_MESSAGE")
    public boolean selectedForSend = false;

    // Member names are kept as one string alongside memberCount, and nothing here keeps the two
    // consistent.
    @ColumnInfo(name = "TX_GROUP_MEMBERS_NAMES")
    public String membersNames;

    @ColumnInfo(name = "TX_LAST_MSG_FROM")
    public String lastMsgFrom;

    @ColumnInfo(name = "NU_GROUP_MEMBERS")
    public int memberCount;

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMembersNames(String membersNames) {
        this.membersNames = membersNames;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setLastMsgFrom(String lastMsgFrom) {
        this.lastMsgFrom = lastMsgFrom;
    }

    public void setLastMsgType(String lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }

    public void setConversationHomeId(int conversationHomeId) {
        this.conversationHomeId = conversationHomeId;
    }

    public void setSelectedForSend(boolean selectedForSend) {
        this.selectedForSend = selectedForSend;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getMobileConvId() {
        return mobileConvId;
    }

    public void setMobileConvId(int mobileConvId) {
        this.mobileConvId = mobileConvId;
    }

    public String getLastMsgDate() {
        return lastMsgDate;
    }

    public void setLastMsgDate(String lastMsgDate) {
        this.lastMsgDate = lastMsgDate;
    }
    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
    public int getMemberCount() {
        return memberCount;
    }
    public String getMembersNames() {
        return membersNames;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public String getLastMsgFrom() {
        return lastMsgFrom;
    }

    public String getLastMsgType() {
        return lastMsgType;
    }

    public int getLearnerId() {
        return learnerId;
    }

    public int getConversationHomeId() {
        return conversationHomeId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isSelectedForSend() {
        return selectedForSend;
    }
}
