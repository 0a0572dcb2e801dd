/*
 * Declares the operations on the course tracking table: a listing for one learner, single and
 * batch inserts that skip rows clashing with the unique key, delete and update by primary key, a
 * progress update and a single lookup. Every query that takes a client id also matches rows stored
 * under client 1.
 */
package app.tracking;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/**
 * Downloaded courses in LRN_COURSE_TRK_D. Implemented by hand in CourseTrackDaoImpl, which binds
 * each query's values in the order of its placeholders.
 */
@Dao
public interface CourseTrackDao {

    /**
     * Returns the learner's rows across all curricula. For example, learner 7 with client 3
     * returns rows whose client is 3 or 1.
     */
    @Query("SELECT * FROM LRN_COURSE_TRK_D WHERE FK_LEARNERID IN (:learnerId) AND (FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN (1))")
    List<CourseItem> findByLearnerAndClient(int learnerId, int clientId);

    /**
     * IGNORE leaves an existing row with the same course, curriculum, client and learner
     * untouched, so inserting a course again keeps its stored progress.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertTrack(CourseItem item);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAllTracks(CourseItem... items);

    @Delete
    void deleteTrack(CourseItem item);

    /**
     * Declared by primary key, so the item needs the trackId the database assigned it.
     */
    @Update
    void updateTrack(CourseItem item);

    /**
     * Overwrites 17 progress columns of the row that matches all four key ids, with client 1 also
     * accepted. Callers pass trackData before trackStatus, which is the reverse of their SET
     * order.
     */
    @Query("UPDATE LRN_COURSE_TRK_D SET TX_COURSE_NAME=:courseTitle, TX_COURSE_STATUS=:trackStatus, TX_COURSE_SCODATA=:trackData, DT_LAST_ACCESSED_ON=:accessedDate, DT_STARTED_ON=:startedDate, DT_COMPLETED_ON=:completedDate, NU_ATTEMPTS =:attempts, TX_CURR_NAME=:currTitle, TX_CURR_STATUS=:currStatus, NU_SYNCED_DATA=:syncStatus, TX_PRE_CONT_STATUS=:preContStatus, TX_PRE_CONT_TYPE=:preContext, NU_TIME_SPENT=:time, NU_OFFLINE_TIME_SPENT=:offlineTime, NU_OFFLINE_ATTEMPTS=:offlineAttempt, DT_OFFLINE_STARTED_ON=:offlineStartedDate, DT_OFFLINE_COMPLETED_ON=:offlineCompletedDate WHERE FK_COURSEID IN(:courseId) AND FK_CURRICULUMID IN(:curriculumId) AND (FK_CLIENTID IN(:clientId) OR FK_CLIENTID IN(1)) AND FK_LEARNERID IN(:learnerId)")
    void updateProgress(String courseTitle, String trackData, String trackStatus, String accessedDate,
                        String startedDate, String completedDate, int attempts, String currTitle,
                        String currStatus, int syncStatus, String preContStatus, String preContext,
                        int time, int offlineTime, int offlineAttempt, String offlineStartedDate,
                        String offlineCompletedDate, int courseId, int curriculumId, int clientId,
                        int learnerId);

    /**
     * Matches on course, learner and client (or client 1) but not on curriculum.
     */
    @Query("SELECT * FROM LRN_COURSE_TRK_D WHERE FK_COURSEID IN(:courseId) AND FK_LEARNERID IN (:learnerId) AND (FK_CLIENTID IN (:clientID) OR FK_CLIENTID IN (1))")
    CourseItem findTrack(int learnerId, int clientID, int courseId);
}
