package app.learning.tracking;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Because of this unique index, the DAO's IGNORE inserts skip a second row for the same four ids
 * and keep the existing one. For example, inserting reference 7, curriculum 3, client 2, learner 9
 * twice leaves a single row.
 */
@Entity(tableName = "LRN_REFERENCE_TRK_D", indices = {@Index(value = {"FK_REFERENCEID", "FK_CURRICULUMID", "FK_CLIENTID", "FK_LEARNERID"}, unique = true)})
public class ReferenceTrack {
    // Room can build instances through this empty constructor and then fill the fields. Until set,
    // ints default to 0 and strings to null.
    public ReferenceTrack(){
    }

    public String getReferenceName(){
        return referenceName;
    }

    public String getReferenceStatus(){
        return referenceStatus;
    }

    public String getSequence() {
        return sequence;
    }

    public String getStartedOn() {
        return startedOn;
    }

    public int getSyncedData() {
        return syncedData;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public String getTypeOfDoc() {
        return typeOfDoc;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    // Setters store the value as given, with no null or range checks; the same holds for every
    // setter in this class.
    public void setAccessType(String accessType){
      this.accessType = accessType;
    }

    public void setLastAccessedOn(String lastAccessedOn){
      this.lastAccessedOn = lastAccessedOn;
    }

    public void setAttempts(int attempts){
      this.attempts = attempts;
    }

    public void setClientId(int clientId){
      this.clientId = clientId;
    }

    public void setCompletedOn(String completedOn){
      this.completedOn = completedOn;
    }

    public void setContentSeekTime(String contentSeekTime){
      this.contentSeekTime = contentSeekTime;
    }

    public void setVDownStatus(int vDownStatus){
      this.vDownStatus = vDownStatus;
    }

    public void setCpdPoints(int cpdPoints){
      this.cpdPoints = cpdPoints;
    }

    public void setCurriculumCertificate(String curriculumCertificate){
      this.curriculumCertificate = curriculumCertificate;
    }

    public void setCurriculumEndDate(String curriculumEndDate){
      this.curriculumEndDate = curriculumEndDate;
    }

    public void setCurriculumStartDate(String curriculumStartDate){
      this.curriculumStartDate = curriculumStartDate;
    }

    public void setCurrStatus(String currStatus){
      this.currStatus = currStatus;
    }

    public void setCurrentPage(int currentPage){
      this.currentPage = currentPage;
    }

    public void setCurriculumId(int curriculumId){
      this.curriculumId = curriculumId;
    }

    public void setCurriculumName(String curriculumName){
      this.curriculumName = curriculumName;
    }

    public void setFilePath(String filePath){
      this.filePath = filePath;
    }

    public void setLearnerId(int learnerId){
      this.learnerId = learnerId;
    }

    public void setLrnCurrStatus(String lrnCurrStatus){
      this.lrnCurrStatus = lrnCurrStatus;
    }

    public String getAccessType(){
      return accessType;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }
    
    public String getLastAccessedOn(){
      return lastAccessedOn;
    }

    public void setOfflineAttempts(int offlineAttempts){
      this.offlineAttempts = offlineAttempts;
    }

    public int getAttempts(){
      return attempts;
    }

    public void setOfflineCompletedOn(String offlineCompletedOn){
      this.offlineCompletedOn = offlineCompletedOn;
    }

    public int getClientId(){
      return clientId;
    }

    public void setOfflineStartedOn(String offlineStartedOn){
      this.offlineStartedOn = offlineStartedOn;
    }

    public String getCompletedOn(){
      return completedOn;
    }

    public void setOfflineTimeSpent(int offlineTimeSpent){
      this.offlineTimeSpent = offlineTimeSpent;
    }

    public String getContentSeekTime(){
      return contentSeekTime;
    }

    public void setPreContStatus(String preContStatus){
      this.preContStatus = preContStatus;
    }

    public int getVDownStatus(){
      return vDownStatus;
    }

    public void setPreContType(String preContType){
      this.preContType = preContType;
    }

    public int getCpdPoints(){
      return cpdPoints;
    }

    public void setReferenceId(int referenceId){
      this.referenceId = referenceId;
    }

    public String getCurriculumCertificate(){
      return curriculumCertificate;
    }

    public void setReferenceName(String referenceName){
      this.referenceName = referenceName;
    }

    public String getCurriculumEndDate(){
      return curriculumEndDate;
    }

    public void setReferenceStatus(String referenceStatus){
      this.referenceStatus = referenceStatus;
    }

    public String getCurriculumStartDate(){
      return curriculumStartDate;
    }

    public void setSequence(String sequence){
      this.sequence = sequence;
    }

    public String getCurrStatus(){
      return currStatus;
    }

    public void setStartedOn(String startedOn){
      this.startedOn = startedOn;
    }

    public int getCurrentPage(){
      return currentPage;
    }

    public void setSyncedData(int syncedData){
      this.syncedData = syncedData;
    }

    public int getCurriculumId(){
      return curriculumId;
    }

    public void setTimeSpent(int timeSpent){
      this.timeSpent = timeSpent;
    }

    public String getCurriculumName(){
      return curriculumName;
    }

    public void setTypeOfDoc(String typeOfDoc){
      this.typeOfDoc = typeOfDoc;
    }

    public String getFilePath(){
      return filePath;
    }

    public void setUpdatedOn(String updatedOn){
      this.updatedOn = updatedOn;
    }

    public int getLearnerId(){
      return learnerId;
    }

    public String getLrnCurrStatus(){
      return lrnCurrStatus;
    }

    public String getMandatory(){
      return mandatory;
    }

    public int getOfflineAttempts(){
      return offlineAttempts;
    }

    public String getOfflineCompletedOn(){
      return offlineCompletedOn;
    }

    public String getOfflineStartedOn(){
      return offlineStartedOn;
    }

    public int getOfflineTimeSpent(){
      return offlineTimeSpent;
    }

    public String getPreContStatus(){
      return preContStatus;
    }

    public String getPreContType(){
      return preContType;
    }

    public int getReferenceId(){
      return referenceId;
    }

    // recordId has no accessors. Room treats 0 here as unset and lets SQLite assign the key on
    // insert. The DAO's update and delete locate rows by this key, so an object meant for them
    // should come from a query that filled it.
    @PrimaryKey(autoGenerate = true)
    public int recordId;

    // First column of the unique index. Together with curriculumId, clientId and learnerId it is
    // also the WHERE key of updateProgress.
    @ColumnInfo(name = "FK_REFERENCEID")
    public int referenceId;

    @ColumnInfo(name = "TX_REFERENCE_NAME")
    public String referenceName;

    @ColumnInfo(name = "TX_REFERENCE_STATUS")
    public String referenceStatus;

    // updateProgress never writes accessType, filePath, cpdPoints, mandatory, sequence, the
    // curriculum name, dates and certificate, updatedOn, vDownStatus, typeOfDoc or
    // contentSeekTime; only an insert or a full update changes them.
    @ColumnInfo(name = "TX_ACCESS_TYPE")
    public String accessType;

    // The DT_ columns here are String fields, stored as text in whatever format callers pass.
    @ColumnInfo(name = "DT_LAST_ACCESSED_ON")
    public String lastAccessedOn;

    @ColumnInfo(name = "DT_STARTED_ON")
    public String startedOn;

    @ColumnInfo(name = "DT_COMPLETED_ON")
    public String completedOn;

    @ColumnInfo(name = "NU_TIME_SPENT")
    public int timeSpent;

    @ColumnInfo(name = "NU_ATTEMPTS")
    public int attempts;

    @ColumnInfo(name = "TX_FILE_PATH")
    public String filePath;

    @ColumnInfo(name = "NU_CPD_PTS")
    public int cpdPoints;

    @ColumnInfo(name = "TX_MANDATORY")
    public String mandatory;

    @ColumnInfo(name = "DT_SEQUENCE")
    public String sequence;

    @ColumnInfo(name = "FK_CURRICULUMID")
    public int curriculumId;

    @ColumnInfo(name = "TX_CURR_NAME")
    public String curriculumName;

    @ColumnInfo(name = "DT_CURR_START_DATE")
    public String curriculumStartDate;

    @ColumnInfo(name = "DT_CURR_END_DATE")
    public String curriculumEndDate;

    @ColumnInfo(name = "TX_CURR_CERTIFICATE")
    public String curriculumCertificate;

    @ColumnInfo(name = "FK_LEARNERID")
    public int learnerId;

    // updateProgress matches clientId exactly, while the DAO's two reads also return rows whose
    // client id is 1.
    @ColumnInfo(name = "FK_CLIENTID")
    public int clientId;

    @ColumnInfo(name = "DT_UPDATED_ON")
    public String updatedOn;

    // vDownStatus is a Java int stored under a TX_ column name; its column type follows the int.
    @ColumnInfo(name = "TX_V_DOWN_STATUS")
    public int vDownStatus;

    // updateProgress rewrites this column through its dataSynced argument.
    @ColumnInfo(name = "NU_SYNCED_DATA")
    public int syncedData;

    @ColumnInfo(name = "TX_TYPE_OF_DOC")
    public String typeOfDoc;

    @ColumnInfo(name = "TX_CURR_STATUS")
    public String currStatus;

    @ColumnInfo(name = "TX_LRN_CURR_STATUS")
    public String lrnCurrStatus;

    @ColumnInfo(name = "TX_CONT_SEAK_TIME")
    public String contentSeekTime;

    @ColumnInfo(name = "TX_PRE_CONT_STATUS")
    public String preContStatus;

    @ColumnInfo(name = "TX_PRE_CONT_TYPE")
    public String preContType;

    // The offline time, attempts and dates sit in columns of their own beside timeSpent, attempts,
    // startedOn and completedOn, and updateProgress writes both sets in one statement.
    @ColumnInfo(name = "NU_OFFLINE_TIME_SPENT")
    public int offlineTimeSpent;

    @ColumnInfo(name = "NU_OFFLINE_ATTEMPTS")
    public int offlineAttempts;

    @ColumnInfo(name = "DT_OFFLINE_STARTED_ON")
    public String offlineStartedOn;

    @ColumnInfo(name = "DT_OFFLINE_COMPLETED_ON")
    public String offlineCompletedOn;

    // updateProgress sets currentPage from its last argument; Room binds query arguments by name,
    // not by position.
    @ColumnInfo(name = "NU_CURRENT_PAGE")
    public int currentPage;
}
