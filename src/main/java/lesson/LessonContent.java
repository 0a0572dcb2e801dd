package lesson;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One downloaded video or audio item of a learner, stored in LRN_MEDIA_TRK_D. The download screen,
 * the offline list and the player use different names for some fields (for example getName,
 * getContentName; getStatus, getLearnerContStatus); those accessors share one field.
 */
@Entity(tableName = "LRN_MEDIA_TRK_D", indices = {@Index(value = {"FK_CONTENTID", "FK_CURRICULUMID", "FK_CLIENTID", "FK_LEARNERID"}, unique = true)})
public class LessonContent {
    // Assigned by the database on insert; 0 marks an unsaved item.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "PK_TRACKID")
    public int recordId;

    // Together with clientId this selects a learner's rows in listByLearnerAndClient.
    @ColumnInfo(name = "FK_LEARNERID")
    public int learnerId;

    @ColumnInfo(name = "FK_CLIENTID")
    public int clientId;

    // One of the four unique columns. findById matches it with learner and client but not
    // curriculum, so if the same content sits in two curricula, findById returns whichever row the
    // cursor gives first.
    @ColumnInfo(name = "FK_CONTENTID")
    public int contentId;

    @ColumnInfo(name = "TX_CONTENT_NAME")
    public String contentName;

    // The learner's status for this content, e.g. "Started" or "Completed".
    @ColumnInfo(name = "TX_CONTENT_STATUS")
    public String learnerContStatus;

    // Written by both setType and setContentType.
    @ColumnInfo(name = "TX_TYPE")
    public String type;

    // Only a setter is present; the value reaches the database through SessionDaoImpl's direct
    // field access.
    @ColumnInfo(name = "TX_MEDIA_TYPE")
    public String mediaType;

    // Also written by setSessionEndDate.
    @ColumnInfo(name = "DT_LAST_ACCESSED_ON")
    public String lastAccessedOn;

    // Shared by getStartedOn, getDtStartedOn and getStartDate and their three setters.
    @ColumnInfo(name = "DT_STARTED_ON")
    public String startedOn;

    // Shared by three getter and setter pairs, including getEndDate.
    @ColumnInfo(name = "DT_COMPLETED_ON")
    public String completedOn;

    // Overwritten by updateProgress during a sync, as is offlineTimeSpent.
    @ColumnInfo(name = "NU_TIME_SPENT")
    public int timeSpent;

    // Not part of updateProgress, so a sync keeps the local value.
    @ColumnInfo(name = "NU_SEEK_TIME")
    public int seekTime;

    // Counts the playing sessions.
    @ColumnInfo(name = "NU_ATTEMPTS")
    public int attempts;

    // Local path of the downloaded file.
    @ColumnInfo(name = "TX_FILE_PATH")
    public String filePath;

    // Left alone by updateProgress; only a whole-row insert or update writes it.
    @ColumnInfo(name = "NU_CPD_PTS")
    public int cpdPoints;

    // Held as text, not as a number or flag.
    @ColumnInfo(name = "TX_MANDATORY")
    public String mandatory;

    @ColumnInfo(name = "DT_SEQUENCE")
    public String sequence;

    // The fourth unique column, and part of updateProgress's WHERE together with the content,
    // client and learner ids.
    @ColumnInfo(name = "FK_CURRICULUMID")
    public int currId;

    @ColumnInfo(name = "TX_CURR_NAME")
    public String currName;

    @ColumnInfo(name = "DT_CURR_START_DATE")
    public String currStartDate;

    @ColumnInfo(name = "DT_CURR_END_DATE")
    public String currEndDate;

    // Set through setCurrCertification or setCurriculumCertificate, and read only through
    // getCurrCertification.
    @ColumnInfo(name = "TX_CURR_CERTIFICATE")
    public String curriculumCertificate;

    @ColumnInfo(name = "TX_CURR_STATUS")
    public String currStatus;

    // Set by setLrnCurrStatus or setLearnerCurrStatus; no getter reads it here.
    @ColumnInfo(name = "TX_LRN_CURR_STATUS")
    public String lrnCurrStatus;

    @ColumnInfo(name = "TX_PRE_CONT_STATUS")
    public String preContStatus;

    @ColumnInfo(name = "TX_PRE_CONT_TYPE")
    public String preContType;

    // Not touched by updateProgress; only a whole-row insert or update writes it.
    @ColumnInfo(name = "DT_UPDATED_ON")
    public String dtUpdatedOn;

    // 1 once the file is on the device.
    @ColumnInfo(name = "TX_V_DOWN_STATUS")
    public int vDownStatus;

    // Overwritten by updateProgress; only a setter is present.
    @ColumnInfo(name = "NU_SYNCED_DATA")
    public int syncedData;

    // Also written by updateProgress during a sync.
    @ColumnInfo(name = "NU_OFFLINE_TIME_SPENT")
    public int offlineTimeSpent;

    public int getAttempts() {
        return attempts;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    // Alias of attempts, so setSessionCount and setAttempts overwrite the same value.
    public int getSessionCount() {
        return attempts;
    }

    public void setSessionCount(int sessionCount) {
        this.attempts = sessionCount;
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

    public String getDtCompletedOn() {
        return completedOn;
    }

    public void setDtCompletedOn(String dtCompletedOn) {
        this.completedOn = dtCompletedOn;
    }

    // Returns the content's completion date, not currEndDate.
    public String getEndDate() {
        return completedOn;
    }

    public void setEndDate(String endDate) {
        this.completedOn = endDate;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    // Alias of getContentName; there is no matching setter, so names are set through
    // setContentName.
    public String getName() {
        return contentName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    // Writes type, so getType returns the value.
    public void setContentType(String contentType) {
        this.type = contentType;
    }

    public int getCpdPoints() {
        return cpdPoints;
    }

    public void setCpdPoints(int cpdPoints) {
        this.cpdPoints = cpdPoints;
    }

    public String getCurrCertification() {
        return curriculumCertificate;
    }

    public void setCurrCertification(String currCertification) {
        this.curriculumCertificate = currCertification;
    }

    public void setCurriculumCertificate(String curriculumCertificate) {
        this.curriculumCertificate = curriculumCertificate;
    }

    public String getCurrEndDate() {
        return currEndDate;
    }

    public void setCurrEndDate(String currEndDate) {
        this.currEndDate = currEndDate;
    }

    public int getCurrId() {
        return currId;
    }

    public void setCurrId(int currId) {
        this.currId = currId;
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

    public void setCurrStatus(String currStatus) {
        this.currStatus = currStatus;
    }

    public void setLrnCurrStatus(String lrnCurrStatus) {
        this.lrnCurrStatus = lrnCurrStatus;
    }

    public void setLearnerCurrStatus(String learnerCurrStatus) {
        this.lrnCurrStatus = learnerCurrStatus;
    }

    public String getStartedOn() {
        return startedOn;
    }

    public void setStartedOn(String startedOn) {
        this.startedOn = startedOn;
    }

    public String getDtStartedOn() {
        return startedOn;
    }

    public void setDtStartedOn(String dtStartedOn) {
        this.startedOn = dtStartedOn;
    }

    // Returns the content's start date, not currStartDate.
    public String getStartDate() {
        return startedOn;
    }

    public void setStartDate(String startDate) {
        this.startedOn = startDate;
    }

    public String getDtUpdatedOn() {
        return dtUpdatedOn;
    }

    public void setDtUpdatedOn(String dtUpdatedOn) {
        this.dtUpdatedOn = dtUpdatedOn;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getLastAccessedOn() {
        return lastAccessedOn;
    }

    public void setLastAccessedOn(String lastAccessedOn) {
        this.lastAccessedOn = lastAccessedOn;
    }

    // Writes lastAccessedOn, so getLastAccessedOn returns the session end date.
    public void setSessionEndDate(String sessionEndDate) {
        this.lastAccessedOn = sessionEndDate;
    }

    public String getLearnerContStatus() {
        return learnerContStatus;
    }

    public void setLearnerContStatus(String learnerContStatus) {
        this.learnerContStatus = learnerContStatus;
    }

    // Alias of getLearnerContStatus; setStatus and setLearnerContStatus write the same field.
    public String getStatus() {
        return learnerContStatus;
    }

    public void setStatus(String status) {
        this.learnerContStatus = status;
    }

    public int getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setOfflineTimeSpent(int offlineTimeSpent) {
        this.offlineTimeSpent = offlineTimeSpent;
    }

    public void setPreContStatus(String preContStatus) {
        this.preContStatus = preContStatus;
    }

    // Reads preContStatus, which setPreContStatus also writes.
    public String getPreviousContentStatus() {
        return preContStatus;
    }

    public void setPreviousContentStatus(String previousContentStatus) {
        this.preContStatus = previousContentStatus;
    }

    public void setPreContType(String preContType) {
        this.preContType = preContType;
    }

    // Reads preContType, which setPreContType also writes.
    public String getPreviousContentType() {
        return preContType;
    }

    public void setPreviousContentType(String previousContentType) {
        this.preContType = previousContentType;
    }

    public int getSeekTime() {
        return seekTime;
    }

    public void setSeekTime(int seekTime) {
        this.seekTime = seekTime;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSyncedData(int syncedData) {
        this.syncedData = syncedData;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void setVDownStatus(int vDownStatus) {
        this.vDownStatus = vDownStatus;
    }

    // Writes vDownStatus, the same field as setVDownStatus.
    public void setDownloadStatus(int downloadStatus) {
        this.vDownStatus = downloadStatus;
    }
}
