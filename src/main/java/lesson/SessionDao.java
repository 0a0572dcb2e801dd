/*
 * Room DAO for LRN_MEDIA_TRK_D rows as LessonContent. It offers two lookups by learner and client
 * ids, whole-row insert, update and delete by primary key, and a sync update addressed by the
 * four-column unique key.
 */
package lesson;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/**
 * Downloaded media in LRN_MEDIA_TRK_D, implemented by hand in SessionDaoImpl.
 */
@Dao
public interface SessionDao {

    @Query("SELECT * FROM LRN_MEDIA_TRK_D WHERE FK_LEARNERID = :learnerId AND FK_CLIENTID = :clientId")
    List<LessonContent> listByLearnerAndClient(int learnerId, int clientId);

    /**
     * Parameters come in the order learner, content, client, unlike the SQL. It returns null when
     * no row matches, and since the curriculum id is not given, any one of several matching rows.
     */
    @Query("SELECT * FROM LRN_MEDIA_TRK_D WHERE FK_CONTENTID = :contentId AND FK_LEARNERID = :learnerId AND FK_CLIENTID = :clientId")
    LessonContent findById(int learnerId, int contentId, int clientId);

    /**
     * Removes by recordId alone.
     */
    @Delete
    void delete(LessonContent lessonContent);

    /**
     * A row that clashes with the unique four-column key is dropped silently and the stored row is
     * kept; no id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(LessonContent lessonContent);

    /**
     * Matches on recordId, so an item never read from the database (recordId 0) updates nothing.
     */
    @Update
    void update(LessonContent lessonContent);

    /**
     * Progress from the server sync, written to the row with these content, curriculum, client and
     * learner ids.
     */
    @Query("UPDATE LRN_MEDIA_TRK_D SET TX_CONTENT_NAME=:contentName, TX_CONTENT_STATUS=:status, DT_LAST_ACCESSED_ON=:lastAccessedOn, DT_STARTED_ON=:startedOn, DT_COMPLETED_ON=:completedOn, NU_ATTEMPTS=:attempts, TX_CURR_STATUS=:currStatus, TX_LRN_CURR_STATUS=:lrnCurrStatus, NU_SYNCED_DATA=:syncedData, TX_PRE_CONT_STATUS=:preContStatus, TX_PRE_CONT_TYPE=:preContType, NU_TIME_SPENT=:timeSpent, NU_OFFLINE_TIME_SPENT=:offlineTimeSpent WHERE FK_CONTENTID=:contentId AND FK_CURRICULUMID=:currId AND FK_CLIENTID=:clientId AND FK_LEARNERID=:learnerId")
    void updateProgress(String contentName, String status, String lastAccessedOn, String startedOn,
                 String completedOn, int attempts, String currStatus, String lrnCurrStatus,
                 int syncedData, String preContStatus, String preContType, int timeSpent,
                 int offlineTimeSpent, int contentId, int currId, int clientId, int learnerId);
}
