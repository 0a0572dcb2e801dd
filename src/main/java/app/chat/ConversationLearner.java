package app.chat;

import s4.e1_2;
import s4.j0_2;
import s4.l1_2;
import s4.v0_2;

/**
 * The unique index makes name, client id and learner id one key. SQLite treats NULL names as
 * distinct, so rows with a NULL TX_NAME never collide. An insert through the replace statement
 * drops any existing row with the same triple.
 */
@v0_2(tableName = "CONVERSATION_LEARNERS_M",
        indices = { @e1_2(value =
                {"TX_NAME","FK_CLIENTID","FK_LEARNERID"},unique = true)})
public class ConversationLearner {
    // An id of 0 counts as unset. The insert passes it through nullif, so SQLite assigns the next
    // key.
    @l1_2(autoGenerate = true)
    @j0_2(name = "PK_CONVERSATION_LEARNERS_M_ID")
    public int id;
    @j0_2(name = "FK_LEARNERID")
    public int learnerId;
    @j0_2(name = "FK_CLIENTID")
    public int clientId;
    @j0_2(name = "TX_NAME")
    public String name;
    @j0_2(name = "TX_DESIGNATION")
    public String designation;
    @j0_2(name = "TX_PROFILE_PIC")
    public String profilePic;
    @j0_2(name = "TX_FIRSTNAME")
    public String firstName;
    @j0_2(name = "TX_LASTNAME")
    public String lastName;
    @j0_2(name = "TX_EMAIL")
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
