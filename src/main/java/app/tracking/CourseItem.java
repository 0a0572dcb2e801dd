package app.tracking;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One downloaded course of a learner, stored in LRN_COURSE_TRK_D. CourseTrackDaoImpl binds and
 * reads the one-letter fields directly, in column order; the screens and the SCORM player use the
 * accessors, several of which are second names for the same field.
 */
@Entity(tableName = "LRN_COURSE_TRK_D", indices = {@Index(value = {"FK_COURSEID", "FK_CURRICULUMID", "FK_CLIENTID", "FK_LEARNERID"}, unique = true)})
public class CourseItem {
    // Assigned by the database on insert; 0 marks an unsaved item.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "PK_TRACKID")
    public int a;

    @ColumnInfo(name = "FK_LEARNERID")
    public int b;

    @ColumnInfo(name = "FK_CLIENTID")
    public int c;

    @ColumnInfo(name = "FK_COURSEID")
    public int d;

    @ColumnInfo(name = "TX_COURSE_NAME")
    public String e;

    // The learner's status for the course, as shown in the offline list and kept by the SCORM
    // player.
    @ColumnInfo(name = "TX_COURSE_STATUS")
    public String f;

    @ColumnInfo(name = "TX_COURSE_ACCESS_STATUS")
    public String g;

    @ColumnInfo(name = "TX_TYPE")
    public String h;

    @ColumnInfo(name = "DT_LAST_ACCESSED_ON")
    public String i;

    @ColumnInfo(name = "DT_STARTED_ON")
    public String j;

    @ColumnInfo(name = "DT_COMPLETED_ON")
    public String k;

    @ColumnInfo(name = "NU_TIME_SPENT")
    public int l;

    // Seat time in minutes.
    @ColumnInfo(name = "NU_SEEK_TIME")
    public int m;

    @ColumnInfo(name = "NU_ATTEMPTS")
    public int n;

    @ColumnInfo(name = "TX_ONLINE_FILE_PATH")
    public String o;

    // Path of the downloaded archive, replaced by the folder it was unpacked to.
    @ColumnInfo(name = "TX_OFFLINE_FILE_PATH")
    public String p;

    @ColumnInfo(name = "NU_CPD_PTS")
    public int q;

    @ColumnInfo(name = "TX_MANDATORY")
    public String r;

    @ColumnInfo(name = "DT_SEQUENCE")
    public String s;

    @ColumnInfo(name = "FK_CURRICULUMID")
    public int t;

    @ColumnInfo(name = "TX_CURR_NAME")
    public String u;

    @ColumnInfo(name = "TX_COURSE_IMAGE")
    public String v;

    // The SCORM data string the course's runtime reports back.
    @ColumnInfo(name = "TX_COURSE_SCODATA")
    public String w;

    @ColumnInfo(name = "TX_NUMBEROFDAYS")
    public String x;

    @ColumnInfo(name = "TX_PRE_CONT_STATUS")
    public String y;

    @ColumnInfo(name = "TX_PRE_CONT_TYPE")
    public String z;

    @ColumnInfo(name = "DT_UPDATED_ON")
    public String A;

    @ColumnInfo(name = "TX_CRS_DOWN_STATUS")
    public String B;

    @ColumnInfo(name = "DT_CURR_START_DATE")
    public String C;

    @ColumnInfo(name = "DT_CURR_END_DATE")
    public String D;

    @ColumnInfo(name = "TX_CURR_CERTIFICATE")
    public String E;

    @ColumnInfo(name = "TX_CURR_STATUS")
    public String F;

    @ColumnInfo(name = "NU_SYNCED_DATA")
    public int G;

    @ColumnInfo(name = "NU_OFFLINE_TIME_SPENT")
    public int H;

    @ColumnInfo(name = "NU_OFFLINE_ATTEMPTS")
    public int I;

    @ColumnInfo(name = "DT_OFFLINE_STARTED_ON")
    public String J;

    @ColumnInfo(name = "DT_OFFLINE_COMPLETED_ON")
    public String K;

    // 1 once the archive has been unpacked.
    @ColumnInfo(name = "NU_UNZIP_FILE")
    public int L;

    public String getAccessStatus() {
        return g;
    }

    public void setAccessStatus(String accessStatus) {
        this.g = accessStatus;
    }

    public void setAccessType(String accessType) {
        this.f = accessType;
    }

    public int getAttempts() {
        return n;
    }

    public void setAttempts(int attempts) {
        this.n = attempts;
    }

    public int getClientId() {
        return c;
    }

    public void setClientId(int clientId) {
        this.c = clientId;
    }

    public String getCompletedOn() {
        return k;
    }

    public void setCompletedOn(String completedOn) {
        this.k = completedOn;
    }

    public String getCompletionTime() {
        return k;
    }

    public void setCompletionTime(String completionTime) {
        this.k = completionTime;
    }

    public String getContent() {
        return w;
    }

    public int getContentId() {
        return d;
    }

    public void setContentId(int contentId) {
        this.d = contentId;
    }

    public int getCourseId() {
        return d;
    }

    public String getCourseName() {
        return e;
    }

    public void setCourseName(String courseName) {
        this.e = courseName;
    }

    public String getCourseType() {
        return h;
    }

    public void setCourseType(String courseType) {
        this.h = courseType;
    }

    public int getCpdPoints() {
        return q;
    }

    public void setCpdPoints(int cpdPoints) {
        this.q = cpdPoints;
    }

    public String getCurrEndDate() {
        return D;
    }

    public void setCurrEndDate(String currEndDate) {
        this.D = currEndDate;
    }

    public int getCurrId() {
        return t;
    }

    public void setCurrId(int currId) {
        this.t = currId;
    }

    public int getCurriculumId() {
        return t;
    }

    public String getCurrName() {
        return u;
    }

    public void setCurrName(String currName) {
        this.u = currName;
    }

    public String getCurrStartDate() {
        return C;
    }

    public void setCurrStartDate(String currStartDate) {
        this.C = currStartDate;
    }

    public String getCurrStatus() {
        return F;
    }

    public void setCurrStatus(String currStatus) {
        this.F = currStatus;
    }

    public int getDownloadStatus() {
        return L;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.L = downloadStatus;
    }

    public String getDtUpdatedOn() {
        return A;
    }

    public void setDtUpdatedOn(String dtUpdatedOn) {
        this.A = dtUpdatedOn;
    }

    public int getDuration() {
        return m;
    }

    public String getFilePath() {
        return p;
    }

    public void setFilePath(String filePath) {
        this.p = filePath;
    }

    public void setLocalPath(String localPath) {
        this.p = localPath;
    }

    public String getLaunchPath() {
        return p;
    }

    public String getFirstAccess() {
        return j;
    }

    public void setStartTime(String startTime) {
        this.j = startTime;
    }

    public String getImage() {
        return v;
    }

    public void setImage(String image) {
        this.v = image;
    }

    public String getLastAccessedOn() {
        return i;
    }

    public void setLastAccessedOn(String lastAccessedOn) {
        this.i = lastAccessedOn;
    }

    public void setLastAccess(String lastAccess) {
        this.i = lastAccess;
    }

    public int getLearnerId() {
        return b;
    }

    public void setLearnerId(int learnerId) {
        this.b = learnerId;
    }

    public int getStudentId() {
        return b;
    }

    public String getStatus() {
        return f;
    }

    public String getLessonStatus() {
        return f;
    }

    public void setLessonStatus(String lessonStatus) {
        this.f = lessonStatus;
    }

    public String getMandatory() {
        return r;
    }

    public void setMandatory(String mandatory) {
        this.r = mandatory;
    }

    public String getName() {
        return e;
    }

    public String getOnlineFilePath() {
        return o;
    }

    public void setOnlineFilePath(String onlineFilePath) {
        this.o = onlineFilePath;
    }

    public String getPreviousContentStatus() {
        return y;
    }

    public void setPreviousContentStatus(String previousContentStatus) {
        this.y = previousContentStatus;
    }

    public String getPreviousContentType() {
        return z;
    }

    public void setPreviousContentType(String previousContentType) {
        this.z = previousContentType;
    }

    public String getScoData() {
        return w;
    }

    public void setScoData(String scoData) {
        this.w = scoData;
    }

    public void setSuspendData(String suspendData) {
        this.w = suspendData;
    }

    public int getSeatMins() {
        return m;
    }

    public void setSeatMins(int seatMins) {
        this.m = seatMins;
    }

    public String getSequence() {
        return s;
    }

    public void setSequence(String sequence) {
        this.s = sequence;
    }

    public String getStartedOn() {
        return j;
    }

    public void setStartedOn(String startedOn) {
        this.j = startedOn;
    }

    public int getTimeSpent() {
        return l;
    }

    public void setTimeSpent(int timeSpent) {
        this.l = timeSpent;
    }

    public int getTotalTime() {
        return l;
    }

    public void setTotalTime(int totalTime) {
        this.l = totalTime;
    }
}
