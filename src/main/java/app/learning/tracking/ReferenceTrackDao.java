/*
 * Room data-access interface for LRN_REFERENCE_TRK_D rows. It offers inserts that skip rows
 * clashing with an existing key, update and delete by primary key, and two learner lookups that
 * also return rows with client id 1. A column-level progress update is keyed by the four ids.
 */
package app.learning.tracking;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;
import androidx.room.Delete;

@Dao
public interface ReferenceTrackDao {

    @Delete
    void delete(ReferenceTrack referenceTrack);

    /**
     * IGNORE turns a clash on recordId or on the four-id unique index into a silent no-op, so an
     * existing row is never overwritten here; updateProgress or update does that.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ReferenceTrack referenceTrack);

    /**
     * Returns the learner's rows for clientId and for FK_CLIENTID 1.
     */
    @Query("SELECT * FROM LRN_REFERENCE_TRK_D WHERE FK_LEARNERID IN (:learnId) AND (FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN (1)) ")
    List<ReferenceTrack> getByLearnerAndClient(int learnId, int clientId);

    /**
     * Finds the row by recordId and rewrites every column of it from the object.
     */
    @Update
    void update(ReferenceTrack referenceTrack);

    /**
     * Rows with FK_CLIENTID 1 match as well as those of clientId, but only for the refID and
     * learner passed; only one row comes back.
     */
    @Query("SELECT * FROM LRN_REFERENCE_TRK_D WHERE FK_REFERENCEID IN (:refID) AND FK_LEARNERID IN (:learnId) AND (FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN (1)) ")
    ReferenceTrack getByReferenceLearnerAndClient(int learnId, int clientId, int refID);

    /**
     * Changes only the listed columns of the row matching all four ids exactly; if no row matches,
     * nothing is written or inserted. A row the lookups returned because its client id is 1 is
     * reached only when clientId 1 is passed.
     */
    @Query("UPDATE LRN_REFERENCE_TRK_D SET TX_REFERENCE_NAME= :contentName, TX_REFERENCE_STATUS=:status, DT_LAST_ACCESSED_ON=:lastAccessedOn, DT_STARTED_ON=:dtStartedOn, DT_COMPLETED_ON=:dtCompletedOn, NU_ATTEMPTS=:attempts, TX_CURR_STATUS=:currStatus, TX_LRN_CURR_STATUS=:lrnCurrStatus, NU_SYNCED_DATA=:dataSynced, TX_PRE_CONT_STATUS=:preContStatus, TX_PRE_CONT_TYPE=:preContType, NU_TIME_SPENT=:timeSpent, NU_OFFLINE_TIME_SPENT =:offlineTimeSpent, NU_OFFLINE_ATTEMPTS =:offlineAttempts, DT_OFFLINE_STARTED_ON=:offlineStartedOn, DT_OFFLINE_COMPLETED_ON=:offlineCompletedOn, NU_CURRENT_PAGE=:currentPage WHERE FK_REFERENCEID =:refId AND FK_CURRICULUMID =:currId AND FK_CLIENTID =:clientId AND FK_LEARNERID =:learnerID ")
    void updateProgress(String contentName, String status, String lastAccessedOn, String dtStartedOn, String dtCompletedOn, int attempts, String currStatus, String lrnCurrStatus, int dataSynced, String preContStatus, String preContType, int timeSpent, int offlineTimeSpent, int offlineAttempts, String offlineStartedOn, String offlineCompletedOn, int refId, int currId, int clientId, int learnerID, int currentPage);

    /**
     * Each element is inserted with IGNORE on its own, so duplicates among them or against stored
     * rows are dropped while the rest go in.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(ReferenceTrack... referenceTrack);

}
