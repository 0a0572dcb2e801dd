/*
 * Holds one row of a learner's course tracking: the identity columns, the course and curriculum it
 * belongs to, progress counters, dates kept as text, file locations and the SCORM data. The
 * learner, client, course and curriculum ids together form a unique key. Because CourseTrackDao
 * inserts with IGNORE, a second row for the same four ids is dropped instead of being added. Int
 * fields map to NOT NULL columns and start at 0, while String fields may stay null. Each alias
 * accessor reads or writes the same field as its primary name, so paired names can never disagree.
 */
package app.tracking;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One downloaded course of a learner, stored in LRN_COURSE_TRK_D. CourseTrackDaoImpl binds and
 * reads the fields directly, in column order; the screens and the SCORM player use the
 * accessors, several of which are second names for the same field.
 */
@Entity(tableName = "LRN_COURSE_TRK_D", indices = {@Index(value = {"FK_COURSEID", "FK_CURRICULUMID", "FK_CLIENTID", "FK_LEARNERID"}, unique = true)})
public class CourseItem {
    // Assigned by the database on insert; 0 marks an unsaved item.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "PK_TRACKID")
    public int trackId;

    // Part of the four-column unique key, and every CourseTrackDao query filters on it.
    @ColumnInfo(name = "FK_LEARNERID")
    public int learnerId;

    // Part of the unique key. The DAO's queries match rows stored under this client or under
    // client 1, so rows saved with client 1 are returned whatever client id is passed.
    @ColumnInfo(name = "FK_CLIENTID")
    public int clientId;

    // Part of the unique key and the course that updateProgress and findTrack match on.
    // getContentId and setContentId also read and write it.
    @ColumnInfo(name = "FK_COURSEID")
    public int courseId;

    @ColumnInfo(name = "TX_COURSE_NAME")
    public String courseName;

    // The learner's status for the course, as shown in the offline list and kept by the SCORM
    // player.
    @ColumnInfo(name = "TX_COURSE_STATUS")
    public String status;

    // Not among the columns updateProgress writes, so it changes only through updateTrack or when
    // the row is inserted.
    @ColumnInfo(name = "TX_COURSE_ACCESS_STATUS")
    public String accessStatus;

    @ColumnInfo(name = "TX_TYPE")
    public String courseType;

    // Kept as text, and no format is checked here. setLastAccess writes the same field.
    @ColumnInfo(name = "DT_LAST_ACCESSED_ON")
    public String lastAccessedOn;

    // Also read by getFirstAccess and written by setStartTime.
    @ColumnInfo(name = "DT_STARTED_ON")
    public String startedOn;

    // Also read and written through getCompletionTime and setCompletionTime.
    @ColumnInfo(name = "DT_COMPLETED_ON")
    public String completedOn;

    // getTotalTime and setTotalTime work on this field too. updateProgress writes it together with
    // offlineTimeSpent.
    @ColumnInfo(name = "NU_TIME_SPENT")
    public int timeSpent;

    // Seat time in minutes.
    @ColumnInfo(name = "NU_SEEK_TIME")
    public int seatMins;

    // updateProgress writes this together with offlineAttempts in the same statement.
    @ColumnInfo(name = "NU_ATTEMPTS")
    public int attempts;

    // Not written by updateProgress.
    @ColumnInfo(name = "TX_ONLINE_FILE_PATH")
    public String onlineFilePath;

    // Path of the downloaded archive, replaced by the folder it was unpacked to.
    @ColumnInfo(name = "TX_OFFLINE_FILE_PATH")
    public String offlineFilePath;

    @ColumnInfo(name = "NU_CPD_PTS")
    public int cpdPoints;

    @ColumnInfo(name = "TX_MANDATORY")
    public String mandatory;

    @ColumnInfo(name = "DT_SEQUENCE")
    public String sequence;

    // Part of the unique key, and also reached through getCurrId and setCurrId. updateProgress
    // filters on it, but findByLearnerAndClient and findTrack do not.
    @ColumnInfo(name = "FK_CURRICULUMID")
    public int curriculumId;

    @ColumnInfo(name = "TX_CURR_NAME")
    public String currName;

    @ColumnInfo(name = "TX_COURSE_IMAGE")
    public String image;

    // The SCORM data string the course's runtime reports back.
    @ColumnInfo(name = "TX_COURSE_SCODATA")
    public String scoData;

    @ColumnInfo(name = "TX_NUMBEROFDAYS")
    public String numberOfDays;

    @ColumnInfo(name = "TX_PRE_CONT_STATUS")
    public String previousContentStatus;

    @ColumnInfo(name = "TX_PRE_CONT_TYPE")
    public String previousContentType;

    // Also reached through getDtUpdatedOn and setDtUpdatedOn. updateProgress does not write it.
    @ColumnInfo(name = "DT_UPDATED_ON")
    public String updatedOn;

    // A text column with no accessor of its own. getDownloadStatus works on unzipStatus instead.
    @ColumnInfo(name = "TX_CRS_DOWN_STATUS")
    public String courseDownloadStatus;

    @ColumnInfo(name = "DT_CURR_START_DATE")
    public String currStartDate;

    @ColumnInfo(name = "DT_CURR_END_DATE")
    public String currEndDate;

    @ColumnInfo(name = "TX_CURR_CERTIFICATE")
    public String currCertificate;

    @ColumnInfo(name = "TX_CURR_STATUS")
    public String currStatus;

    // Written by updateProgress from its syncStatus argument.
    @ColumnInfo(name = "NU_SYNCED_DATA")
    public int syncedData;

    // Kept apart from timeSpent, and updateProgress writes the two side by side.
    @ColumnInfo(name = "NU_OFFLINE_TIME_SPENT")
    public int offlineTimeSpent;

    @ColumnInfo(name = "NU_OFFLINE_ATTEMPTS")
    public int offlineAttempts;

    @ColumnInfo(name = "DT_OFFLINE_STARTED_ON")
    public String offlineStartedOn;

    @ColumnInfo(name = "DT_OFFLINE_COMPLETED_ON")
    public String offlineCompletedOn;

    // 1 once the archive has been unpacked.
    @ColumnInfo(name = "NU_UNZIP_FILE")
    public int unzipStatus;

    public String getAccessStatus() {
        return accessStatus;
    }

    public void setAccessStatus(String accessStatus) {
        this.accessStatus = accessStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getCompletedOn() {
        return completedOn;
    }

    public void setCompletedOn(String completedOn) {
        this.completedOn = completedOn;
    }

    public String getCompletionTime() {
        return completedOn;
    }

    public void setCompletionTime(String completionTime) {
        this.completedOn = completionTime;
    }

    // Returns scoData, the same field that getScoData returns and setSuspendData overwrites.
    public String getContent() {
        return scoData;
    }

    // Returns the course id under a second name, so it always equals getCourseId.
    public int getContentId() {
        return courseId;
    }

    public void setContentId(int contentId) {
        this.courseId = contentId;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public int getCpdPoints() {
        return cpdPoints;
    }

    public void setCpdPoints(int cpdPoints) {
        this.cpdPoints = cpdPoints;
    }

    public String getCurrEndDate() {
        return currEndDate;
    }

    public void setCurrEndDate(String currEndDate) {
        this.currEndDate = currEndDate;
    }

    // getCurrId and getCurriculumId both read curriculumId.
    public int getCurrId() {
        return curriculumId;
    }

    public void setCurrId(int currId) {
        this.curriculumId = currId;
    }

    public int getCurriculumId() {
        return curriculumId;
    }

    public String getCurrName() {
        return currName;
    }

    public void setCurrName(String currName) {
        this.currName = currName;
    }

    public String getCurrStartDate() {
        return currStartDate;
    }

    public void setCurrStartDate(String currStartDate) {
        this.currStartDate = currStartDate;
    }

    public String getCurrStatus() {
        return currStatus;
    }

    public void setCurrStatus(String currStatus) {
        this.currStatus = currStatus;
    }

    // Reads unzipStatus, the int unpacked flag, not the text courseDownloadStatus column.
    public int getDownloadStatus() {
        return unzipStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.unzipStatus = downloadStatus;
    }

    public String getDtUpdatedOn() {
        return updatedOn;
    }

    public void setDtUpdatedOn(String dtUpdatedOn) {
        this.updatedOn = dtUpdatedOn;
    }

    // Returns seat minutes, not timeSpent.
    public int getDuration() {
        return seatMins;
    }

    public String getFilePath() {
        return offlineFilePath;
    }

    public void setFilePath(String filePath) {
        this.offlineFilePath = filePath;
    }

    // setFilePath, setLocalPath and getLaunchPath all share offlineFilePath. Storing the unpacked
    // folder here therefore also changes what getLaunchPath returns.
    public void setLocalPath(String localPath) {
        this.offlineFilePath = localPath;
    }

    public String getLaunchPath() {
        return offlineFilePath;
    }

    public String getFirstAccess() {
        return startedOn;
    }

    public void setStartTime(String startTime) {
        this.startedOn = startTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLastAccessedOn() {
        return lastAccessedOn;
    }

    public void setLastAccessedOn(String lastAccessedOn) {
        this.lastAccessedOn = lastAccessedOn;
    }

    public void setLastAccess(String lastAccess) {
        this.lastAccessedOn = lastAccess;
    }

    public int getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }

    // Same value as getLearnerId.
    public int getStudentId() {
        return learnerId;
    }

    public String getStatus() {
        return status;
    }

    // UserSession reads this as a course opens. A value of "completed" or "complete" in any letter
    // case counts there as an earlier completion.
    public String getLessonStatus() {
        return status;
    }

    public void setLessonStatus(String lessonStatus) {
        this.status = lessonStatus;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    // Returns courseName, the same as getCourseName.
    public String getName() {
        return courseName;
    }

    public String getOnlineFilePath() {
        return onlineFilePath;
    }

    public void setOnlineFilePath(String onlineFilePath) {
        this.onlineFilePath = onlineFilePath;
    }

    public String getPreviousContentStatus() {
        return previousContentStatus;
    }

    public void setPreviousContentStatus(String previousContentStatus) {
        this.previousContentStatus = previousContentStatus;
    }

    public String getPreviousContentType() {
        return previousContentType;
    }

    public void setPreviousContentType(String previousContentType) {
        this.previousContentType = previousContentType;
    }

    public String getScoData() {
        return scoData;
    }

    public void setScoData(String scoData) {
        this.scoData = scoData;
    }

    // Overwrites scoData, which getScoData and getContent then return.
    public void setSuspendData(String suspendData) {
        this.scoData = suspendData;
    }

    public int getSeatMins() {
        return seatMins;
    }

    public void setSeatMins(int seatMins) {
        this.seatMins = seatMins;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getStartedOn() {
        return startedOn;
    }

    public void setStartedOn(String startedOn) {
        this.startedOn = startedOn;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    // Same field as getTimeSpent and setTimeSpent.
    public int getTotalTime() {
        return timeSpent;
    }

    public void setTotalTime(int totalTime) {
        this.timeSpent = totalTime;
    }
}
