/*
 * Declares the Room reads and writes for learner rows: bulk insert-or-replace, a join with group
 * membership rows that lists one group's learners, lookups by learner and client id, and
 * single-row delete and update.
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
public interface ConversationLearnerDao {
    /**
     * On a primary-key or unique-index conflict the stored row is replaced, so calling this again
     * with the same learners refreshes them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertLearners(ConversationLearner... learners);

    @Query("SELECT CONVERSATION_LEARNERS_M.PK_CONVERSATION_LEARNERS_M_ID, " +
            "CONVERSATION_LEARNERS_M.FK_LEARNERID, " +
            "CONVERSATION_LEARNERS_M.FK_CLIENTID, " +
            "CONVERSATION_LEARNERS_M.TX_NAME, " +
            "CONVERSATION_LEARNERS_M.TX_DESIGNATION, " +
            "CONVERSATION_LEARNERS_M.TX_PROFILE_PIC, " +
            "CONVERSATION_LEARNERS_M.TX_FIRSTNAME, " +
            "CONVERSATION_LEARNERS_M.TX_LASTNAME, " +
            "CONVERSATION_LEARNERS_M.TX_EMAIL " +
            "FROM CONVERSATION_LEARNERS_M INNER JOIN CONVERSATION_GROUP_MEM_D " +
            "ON CONVERSATION_LEARNERS_M.FK_LEARNERID IN(CONVERSATION_GROUP_MEM_D.FK_LEARNERID) " +
            " AND CONVERSATION_LEARNERS_M.FK_CLIENTID IN(CONVERSATION_GROUP_MEM_D.FK_CLIENTID) " +
            "WHERE CONVERSATION_GROUP_MEM_D.FK_GROUP_ID IN(:groupId)")
    public List<ConversationLearner> getGroupLearners(int groupId);

    /**
     * Matches the given learner id under the given client id or under client id 1. For learnId 42
     * and clientId 5, rows (42, 5) and (42, 1) are both returned.
     */
    @Query("SELECT * FROM CONVERSATION_LEARNERS_M WHERE FK_LEARNERID IN (:learnId) AND (FK_CLIENTID IN "
            + "(:clientId) OR FK_CLIENTID IN (1))")
    public List<ConversationLearner> getLearnersByIds(int learnId, int clientId);

    @Delete
    public void deleteLearner(ConversationLearner conversationLearner);

    @Update
    public void updateLearner(ConversationLearner conversationLearner);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void replaceLearners(ConversationLearner... learners);

    /**
     * Uses the same filter as getLearnersByIds but yields a single object, or null when nothing
     * matches.
     */
    @Query("SELECT * FROM CONVERSATION_LEARNERS_M WHERE FK_LEARNERID IN (:learnId) AND "
            + "(FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN (1))")
    ConversationLearner getLearner(int learnId, int clientId);
}
