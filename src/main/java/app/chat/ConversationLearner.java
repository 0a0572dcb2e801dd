/*
 * Maps one row of the CONVERSATION_LEARNERS_M table to a plain Java object for Room, with each
 * field bound to a named column. ConversationLearnerDaoImpl reads the getters when it writes rows
 * and calls the setters when it builds objects from query results.
 */
package app.chat;

import androidx.room.Index;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

/**
 * The unique index allows at most one row per combination of name, client id and learner id.
 * Because inserts use INSERT OR REPLACE, a second row with the same three values replaces the
 * first instead of failing.
 */
@Entity(tableName = "CONVERSATION_LEARNERS_M",
        indices = { @Index(value =
                {"TX_NAME","FK_CLIENTID","FK_LEARNERID"},unique = true)})
public class ConversationLearner {
    // When left at 0, the key is sent as NULL on insert so SQLite assigns a new value. Any other
    // value targets that exact row.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "PK_CONVERSATION_LEARNERS_M_ID")
    public int id;
    // Used together with clientId to match group membership rows and to look the learner up.
    @ColumnInfo(name = "FK_LEARNERID")
    public int learnerId;
    @ColumnInfo(name = "FK_CLIENTID")
    public int clientId;
    @ColumnInfo(name = "TX_NAME")
    public String name;
    @ColumnInfo(name = "TX_DESIGNATION")
    public String designation;
    @ColumnInfo(name = "TX_PROFILE_PIC")
    public String profilePic;
    @ColumnInfo(name = "TX_FIRSTNAME")
    public String firstName;
    @ColumnInfo(name = "TX_LASTNAME")
    public String lastName;
    @ColumnInfo(name = "TX_EMAIL")
    public String email;

    public int getClientId() {
        return clientId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDesignation() {
        return designation;
    }

    public int getLearnerId() {
        return learnerId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
