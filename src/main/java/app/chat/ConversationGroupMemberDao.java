/*
 * Declares the group-membership writes and the learner-scoped lookups, which
 * ConversationGroupMemberDaoImpl implements with the same SQL.
 */
package app.chat;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface ConversationGroupMemberDao {

    @Update
    void update(ConversationGroupMember conversationGroupMember);

    /**
     * A member whose group, client and learner triple already exists is skipped without error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(ConversationGroupMember... conversationGroupMembers);
    /**
     * On a clash, the existing row is removed and this one is inserted in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllOrReplace(ConversationGroupMember... conversationGroupMembers);
    @Delete
    void delete(ConversationGroupMember conversationGroupMember);

    /**
     * Rows stored under client 1 also match, whatever clientId is passed.
     */
    @Query("SELECT * FROM CONVERSATION_GROUP_MEM_D "+
            "WHERE FK_GROUP_ID IN(:groupId) AND FK_LEARNERID IN (:learnId) AND (FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN (1))")
    ConversationGroupMember findByGroupLearnerClient(int  learnId, int clientId, int  groupId);


    @Query("SELECT * FROM CONVERSATION_GROUP_MEM_D WHERE FK_LEARNERID IN (:learnId) AND (FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN (1))")
    List<ConversationGroupMember> findByLearnerAndClient(int  learnId, int clientId);


}
