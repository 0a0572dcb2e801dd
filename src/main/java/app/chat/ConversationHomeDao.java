/*
 * Room DAO for conversation-list rows, offering bulk and single inserts and updates that replace
 * on conflict, deletion by key, and two learner-scoped reads.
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
public interface ConversationHomeDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertList(Iterable<ConversationHome> conversationHomeList);
    /**
     * REPLACE lets an update that collides with another row's unique triple remove that row
     * instead of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateAll(ConversationHome... conversationHome);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ConversationHome conversationHome);
    @Delete
    void delete(ConversationHome conversationHome);

    /**
     * Client 1 rows are included with the caller's; the text date column puts the newest first.
     */
    @Query("SELECT * FROM CONVERSATION_HOME_D WHERE FK_LEARNERID IN (:learnId) AND (FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN (1)) ORDER BY DT_LAST_MSG DESC")
    List<ConversationHome>  findByLearnerAndClient(int  learnId,int clientId);


    /**
     * Takes groupId first, unlike the member DAO's method of the same name, and returns one row
     * even when both clientId and client 1 match.
     */
    @Query("SELECT * FROM CONVERSATION_HOME_D "+
            "WHERE FK_GROUP_ID IN(:groupId) AND FK_LEARNERID IN (:learnId) AND (FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN (1))")
    ConversationHome findByGroupLearnerClient(int groupId, int  learnId, int  clientId);


}
