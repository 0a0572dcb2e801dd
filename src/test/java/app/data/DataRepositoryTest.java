/*
 * Each test writes entities for learner 11 under client 5 through the repository and runs the main
 * looper so the write callbacks fire. It then reads the rows back through the list and find
 * queries and checks the stored fields. Setup routes AsyncTask work inline, and teardown drops the
 * static database and repository, so each test starts from a newly built store. Some tests also
 * check that rows under another client or learner are left alone or kept out of the lists.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quabenix.fablearning.database.QuabeNixAppDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.chat.ChatMessage;
import app.chat.ConversationHome;
import app.chat.ConversationLearner;
import app.learning.tracking.ReferenceTrack;
import app.tracking.CourseItem;
import lesson.LessonContent;

/**
 * Runs the app's Room database and its hand-written DAOs through DataRepository as the screens
 * call it. The repository's write tasks run on the test thread and report back once the main
 * looper has run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataRepositoryTest {
    /**
     * Most rows are written with this learner and client. The cross-client tests add rows under
     * client 1 or learner 12 to show they stay separate.
     */
    private static final int LEARNER = 11;
    private static final int CLIENT = 5;

    /**
     * Collects the entity class that each write callback reports, one entry per call, so the tests
     * can count callbacks and check their type.
     */
    private final List<Class> reported = new ArrayList<>();
    private DataRepository repository;

    @Before
    public void setUp() {
        // Runs each AsyncTask's background work on the calling thread, so the database write has
        // finished when the repository call returns. Only the posted result waits for runTasks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DataRepository.initializeInstance3(RuntimeEnvironment.getApplication());
        repository = DataRepository.getInstance();
    }

    @After
    public void tearDown() {
        // Closing and nulling both singletons makes the next setUp build a new database and
        // repository instead of getting this closed one back.
        QuabeNixAppDB.instance.close();
        QuabeNixAppDB.instance = null;
        DataRepository.instance = null;
    }

    private void runTasks() {
        // Runs everything posted to the paused main looper, which delivers the repository
        // callbacks into reported.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void courseIsStoredSyncedUpdatedAndRemoved() {
        CourseItem course = new CourseItem();
        course.setLearnerId(LEARNER);
        course.setClientId(CLIENT);
        course.setContentId(301);
        course.setCurrId(40);
        course.setCourseName("Fire safety");
        course.setStatus("not started");
        course.setSeatMins(30);

        // The screens store a downloaded course with insertScore and remove it with deleteScore.
        repository.insertScore(course, type -> reported.add(type));
        // A second insert of the same object still leaves one stored row, as the size check below
        // shows, yet its callback is still reported.
        repository.insertScore(course, type -> reported.add(type));
        runTasks();
        List<CourseItem> courses = repository.listScores(LEARNER, CLIENT);
        assertEquals(1, courses.size());
        CourseItem stored = courses.get(0);
        // The stored course is read back through differently named getters: courseName comes back
        // from getName and seatMins from getDuration.
        assertEquals("Fire safety", stored.getName());
        assertEquals(30, stored.getDuration());

        CourseItem progress = new CourseItem();
        progress.setLearnerId(LEARNER);
        progress.setClientId(CLIENT);
        progress.setContentId(301);
        progress.setCurrId(40);
        progress.setCourseName("Fire safety");
        progress.setLessonStatus("completed");
        progress.setScoData("lesson_status=completed");
        progress.setAttempts(3);
        // The sync object is a fresh course that holds only ids, name and progress. The checks
        // read lessonStatus back through getStatus and scoData through getContent.
        repository.saveScore(true, progress, type -> reported.add(type));
        runTasks();
        stored = repository.findScore(LEARNER, 301, CLIENT);
        assertEquals("completed", stored.getStatus());
        assertEquals("lesson_status=completed", stored.getContent());
        assertEquals(3, stored.getAttempts());

        stored.setLocalPath("/files/courses/fire_safety");
        stored.setDownloadStatus(1);
        // With false, the whole stored row, changed locally, is written back. localPath is read
        // back through getLaunchPath.
        repository.saveScore(false, stored, type -> reported.add(type));
        runTasks();
        stored = repository.listScores(LEARNER, CLIENT).get(0);
        assertEquals("/files/courses/fire_safety", stored.getLaunchPath());
        assertEquals(1, stored.getDownloadStatus());

        repository.deleteScore(stored, type -> reported.add(type));
        runTasks();
        assertTrue(repository.listScores(LEARNER, CLIENT).isEmpty());
        // Five reports: two inserts, two saves and one delete, all for CourseItem.
        assertEquals(5, reported.size());
        assertTrue(reported.stream().allMatch(type -> type == CourseItem.class));
    }

    @Test
    public void syncingOneCourseLeavesTheLearnersSharedClientCoursesAsTheyWere() {
        CourseItem course = new CourseItem();
        course.setLearnerId(LEARNER);
        course.setClientId(CLIENT);
        course.setContentId(301);
        course.setCurrId(40);
        course.setCourseName("Fire safety");
        course.setStatus("not started");
        CourseItem shared = new CourseItem();
        shared.setLearnerId(LEARNER);
        shared.setClientId(1);
        shared.setContentId(302);
        shared.setCurrId(41);
        shared.setCourseName("Safety signs");
        shared.setStatus("not started");
        // Both courses belong to the same learner, under different clients and content ids.
        // Syncing 301 under client 5 must leave 302 under client 1 with its name and status
        // unchanged.
        repository.insertScore(course, type -> reported.add(type));
        repository.insertScore(shared, type -> reported.add(type));
        runTasks();

        course.setLessonStatus("completed");
        repository.saveScore(true, course, type -> reported.add(type));
        runTasks();
        assertEquals("completed", repository.findScore(LEARNER, 301, CLIENT).getStatus());
        CourseItem stored = repository.findScore(LEARNER, 302, 1);
        assertEquals("Safety signs", stored.getName());
        assertEquals("not started", stored.getStatus());
    }

    @Test
    public void mediaIsStoredSyncedUpdatedAndRemoved() {
        LessonContent media = new LessonContent();
        media.setLearnerId(LEARNER);
        media.setClientId(CLIENT);
        media.setContentId(77);
        media.setCurrId(40);
        media.setContentName("Evacuation video");
        media.setLearnerContStatus("not started");
        media.setFilePath("/files/media/evacuation.mp4");
        // The media row is stored with a file path that the later sync object does not carry.
        repository.insertSession(media, type -> reported.add(type));
        runTasks();
        assertEquals(1, repository.listSessions(LEARNER, CLIENT).size());

        LessonContent progress = new LessonContent();
        progress.setLearnerId(LEARNER);
        progress.setClientId(CLIENT);
        progress.setContentId(77);
        progress.setCurrId(40);
        progress.setContentName("Evacuation video");
        progress.setLearnerContStatus("Started");
        progress.setAttempts(2);
        progress.setTimeSpent(95);
        // The sync sets status, attempts and time spent, and attempts comes back through
        // getSessionCount. The file path from the insert survives even though progress has none.
        repository.saveSession(true, progress, type -> reported.add(type));
        runTasks();
        LessonContent stored = repository.findSession(LEARNER, 77, CLIENT);
        assertEquals("Started", stored.getStatus());
        assertEquals(2, stored.getSessionCount());
        assertEquals(95, stored.getTimeSpent());
        assertEquals("/files/media/evacuation.mp4", stored.getFilePath());

        stored.setStatus("Completed");
        stored.setEndDate("2024-05-02 10:00:00");
        // status and learnerContStatus name the same stored value from either side, and so do
        // endDate and dtCompletedOn.
        repository.saveSession(false, stored, type -> reported.add(type));
        runTasks();
        stored = repository.listSessions(LEARNER, CLIENT).get(0);
        assertEquals("Completed", stored.getLearnerContStatus());
        assertEquals("2024-05-02 10:00:00", stored.getDtCompletedOn());

        repository.deleteSession(stored, type -> reported.add(type));
        runTasks();
        assertTrue(repository.listSessions(LEARNER, CLIENT).isEmpty());
        // Exactly four reports, in call order: insert, sync, save and delete.
        assertEquals(Arrays.asList(LessonContent.class, LessonContent.class, LessonContent.class,
                LessonContent.class), reported);
    }

    @Test
    public void referenceIsStoredSyncedAndRemoved() {
        ReferenceTrack reference = new ReferenceTrack();
        reference.setLearnerId(LEARNER);
        reference.setClientId(CLIENT);
        reference.setReferenceId(9);
        reference.setCurriculumId(40);
        reference.setReferenceName("Floor plan");
        // Reference rows go through the repository's profile methods.
        repository.insertProfile(reference, type -> reported.add(type));
        runTasks();

        reference.setReferenceStatus("Completed");
        reference.setCurrentPage(4);
        // The same object, with its status and current page changed, is synced, and both values
        // show up on the listed row.
        repository.saveProfile(true, reference, type -> reported.add(type));
        runTasks();
        ReferenceTrack stored = repository.listProfiles(LEARNER, CLIENT).get(0);
        assertEquals("Completed", stored.getReferenceStatus());
        assertEquals(4, stored.getCurrentPage());

        repository.deleteProfile(stored, type -> reported.add(type));
        runTasks();
        assertTrue(repository.listProfiles(LEARNER, CLIENT).isEmpty());
    }

    @Test
    public void chatMessagesAndGroupsAreStoredUpdatedAndRemoved() {
        ChatMessage message = new ChatMessage();
        message.setLearnerId(LEARNER);
        message.setClientId(CLIENT);
        message.setSharedWithId(3);
        message.setMessageId(500);
        message.setMedia("hello");
        message.setMediaType("TXT");
        message.setSenderName("Ann");
        // Each reload of a conversation stores every server message again.
        repository.insertItem(message, type -> reported.add(type));
        // Two inserts of one message id leave one row. For a text message, getText returns what
        // was set as its media.
        repository.insertItem(message, type -> reported.add(type));
        runTasks();
        List<ChatMessage> messages = repository.listItems(LEARNER, CLIENT, 3);
        assertEquals(1, messages.size());
        assertEquals("hello", messages.get(0).getText());
        assertEquals("Ann", messages.get(0).getSenderName());

        // findItem returns an object even when no message exists: after the delete below it comes
        // back with null media rather than as null.
        ChatMessage stored = repository.findItem(LEARNER, CLIENT, 3);
        stored.setLocalPath("/files/chat/hello.txt");
        stored.setDownloadStatus(1);
        repository.saveItem(stored, type -> reported.add(type));
        runTasks();
        // findItemLatest reads the same conversation back, with the saved local path and download
        // status.
        stored = repository.findItemLatest(LEARNER, CLIENT, 3);
        assertEquals("/files/chat/hello.txt", stored.getLocalPath());
        assertEquals(1, stored.getDownloadStatus());

        repository.deleteItem(stored, type -> reported.add(type));
        runTasks();
        assertTrue(repository.listItems(LEARNER, CLIENT, 3).isEmpty());
        assertNull(repository.findItem(LEARNER, CLIENT, 3).getMedia());

        ConversationHome older = group(3, "Safety team", "2024-05-01T09:00:00");
        ConversationHome newer = group(4, "Drivers", "2024-05-02T09:00:00");
        repository.insertGroups(Arrays.asList(older, newer), type -> reported.add(type));
        runTasks();
        // Groups are listed with the newest last message first, so group 4, dated later, comes
        // before group 3.
        List<ConversationHome> groups = repository.listGroups(LEARNER, CLIENT);
        assertEquals(4, groups.get(0).getGroupId());
        assertEquals(3, groups.get(1).getGroupId());

        // Storing the list again replaces rows by group, client and learner.
        repository.insertGroups(Arrays.asList(group(3, "Safety team", "2024-05-03T09:00:00")),
                type -> reported.add(type));
        runTasks();
        groups = repository.listGroups(LEARNER, CLIENT);
        // There are still two groups, and group 3 now leads because its new date is the latest.
        assertEquals(2, groups.size());
        assertEquals(3, groups.get(0).getGroupId());

        ConversationHome first = groups.get(0);
        first.setUnreadCount(0);
        first.setLastMsg("bye");
        // The saved group keeps its row, found by group, learner and client, and now holds the new
        // last message.
        repository.saveGroup(first, type -> reported.add(type));
        runTasks();
        assertEquals("bye", repository.findGroup(3, LEARNER, CLIENT).getLastMsg());
    }

    @Test
    public void aSavedConversationLearnerKeepsItsRowWithTheNewValues() {
        ConversationLearner learner = new ConversationLearner();
        learner.setLearnerId(LEARNER);
        learner.setClientId(CLIENT);
        learner.setName("Ann Lee");
        // insertEntry and saveEntry handle the conversation learner, which is looked up by learner
        // and client only.
        repository.insertEntry(learner, type -> reported.add(type));
        runTasks();
        ConversationLearner stored = repository.findEntry(LEARNER, CLIENT);
        stored.setDesignation("Driver");
        repository.saveEntry(stored, type -> reported.add(type));
        runTasks();
        // The next lookup returns the designation changed on the found row, so the save updated
        // that row.
        assertEquals("Driver", repository.findEntry(LEARNER, CLIENT).getDesignation());
    }

    @Test
    public void anotherLearnersSharedClientConversationIsNotListed() {
        ConversationHome other = group(7, "Night shift", "2024-05-04T09:00:00");
        // This group belongs to learner 12 under client 1. The listing for learner 11 under client
        // 5 must leave it out, even though it is the newest.
        other.setLearnerId(12);
        other.setClientId(1);
        repository.insertGroups(Arrays.asList(group(3, "Safety team", "2024-05-01T09:00:00"), other),
                type -> reported.add(type));
        runTasks();
        List<ConversationHome> groups = repository.listGroups(LEARNER, CLIENT);
        assertEquals(1, groups.size());
        assertEquals(3, groups.get(0).getGroupId());
    }

    /**
     * Builds a group for the default learner and client with two unread messages. The date string
     * decides its place in the listed order.
     */
    private static ConversationHome group(int groupId, String name, String lastMsgDate) {
        ConversationHome group = new ConversationHome();
        group.setGroupId(groupId);
        group.setLearnerId(LEARNER);
        group.setClientId(CLIENT);
        group.setGroupName(name);
        group.setUnreadCount(2);
        group.setLastMsgDate(lastMsgDate);
        return group;
    }
}
