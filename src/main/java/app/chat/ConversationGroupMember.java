/*
 * Room entity for one row of CONVERSATION_GROUP_MEM_D, linking a learner under a client to a
 * group, with a text group type. The unique index on group, client and learner allows at most one
 * row per such triple. ConversationGroupMemberDaoImpl reads and writes every field through these
 * accessors.
 */
package app.chat;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "CONVERSATION_GROUP_MEM_D", indices = {@Index(value = {"FK_GROUP_ID", "FK_CLIENTID", "FK_LEARNERID"}, unique = true)})
public class ConversationGroupMember {

    // Association of learners and Group
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "PK_CONVERSATION_GROUP_MEM_D_ID")
    public int conversationGroupMemberId;

    @ColumnInfo(name = "FK_LEARNERID")
    public int learnerId;

    @ColumnInfo(name = "FK_CLIENTID")
    public int clientId;

    @ColumnInfo(name = "FK_GROUP_ID")
    public int groupId;

    // Nullable; a null here is stored as SQL NULL and read back as null.
    @ColumnInfo(name = "TX_GROUP_TYPE")
    public String groupType;

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getClientId() {
        return clientId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getConversationGroupMemberId() {
        return conversationGroupMemberId;
    }

    public void setConversationGroupMemberId(int conversationGroupMemberId) {
        this.conversationGroupMemberId = conversationGroupMemberId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public int getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }
}
