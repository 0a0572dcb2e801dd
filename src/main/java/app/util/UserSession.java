/*
 * Keeps one instance for the whole process that holds navigation requests, the item open in an
 * offline player with how playing it ended, and chat state. Opening a course, media item or
 * reference through its setter clears the other two and resets the outcome flags. The completion
 * and synced getters then report whatever the player set after that. Lists are stored and returned
 * as the same objects, so a caller's later edits show through the getters.
 */
package app.util;

import java.util.ArrayList;

import app.chat.ChatMessage;
import app.chat.ConversationHome;
import app.learning.tracking.ReferenceTrack;
import app.tracking.CourseItem;
import lesson.LessonContent;

/**
 * The app's in-memory state for this process: what is open, pending navigation, chat modes and the
 * outcome of the last played item. Where callers name one value in several ways, the names share a field.
 */
public class UserSession {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    // Navigation requested from outside the Learn tab (notifications, offline list, links).
    private String pendingUrl = "";
    private String pendingTarget = "";
    private String pendingAction = "";
    /**
     * Shared by setNotificationType and setMessageType, so whichever is called last wins.
     */
    private String requestType = "";
    private String currId = "";
    private String linkType = "";
    private String baseUrl = "";
    private String scoPageHtml = "";
    private String photoPath = "";
    private boolean redirectPending;
    private boolean openConversationTab;

    // Offline players: the open item and how playing it ended.
    private CourseItem currentCourse;
    /**
     * Only open assigns these three. After any setter at most one of them is non-null.
     */
    private LessonContent currentMedia;
    private ReferenceTrack currentReference;
    /**
     * Set on its own; open does not reset it.
     */
    private int currentIndex;
    /**
     * The completion flag for media and references.
     */
    private boolean completed;
    /**
     * The completion flag for courses only.
     */
    private boolean passed;
    /**
     * Shared by all three synced getters.
     */
    private boolean previouslyCompleted;

    // Chat.
    private ConversationHome conversation;
    private String launchSource = "";
    private boolean sharingFiles;
    private boolean forwardingMessages;
    private boolean selectionMode;
    private boolean refreshConversations;
    /**
     * Starts as true until it is set.
     */
    private boolean notificationsEnabled = true;
    private boolean soundEnabled = true;
    private boolean guest;
    private boolean suspended;
    /**
     * getMediaPaths and getSharedFilePaths return this same list.
     */
    private ArrayList<String> mediaPaths = new ArrayList<>();
    private ArrayList<String> captions = new ArrayList<>();
    private ArrayList<String> selectedItems = new ArrayList<>();
    private ArrayList<String> checkedItems = new ArrayList<>();
    private ArrayList<ChatMessage> forwardMessages = new ArrayList<>();
    private ArrayList<ChatMessage> groupMessages = new ArrayList<>();
    private ChatMessage previewMessage;
    private String previewMediaPath = "";
    private String token = "";
    private boolean tokenRegistered;

    public String getPendingUrl() { return pendingUrl; }
    public void setPendingUrl(String url) { pendingUrl = url; }
    /**
     * setPendingUrl, setPageUrl and openUrl all just store the value in pendingUrl.
     */
    public void setPageUrl(String url) { pendingUrl = url; }
    public void openUrl(String url) { pendingUrl = url; }
    public void setPendingTarget(String target) { pendingTarget = target; }
    public void setPendingAction(String action) { pendingAction = action; }

    public String getRequestType() { return requestType; }
    public void setNotificationType(String type) { requestType = type; }
    public void setMessageType(String type) { requestType = type; }
    public String getCurrId() { return currId; }
    public void setCurrentId(String id) { currId = id; }
    public String getLinkType() { return linkType; }
    /**
     * Null is stored as "", so getLinkType never returns null.
     */
    public void setEventLink(String link) { linkType = link == null ? "" : link; }
    public void setBaseUrl(String url) { baseUrl = url; }
    public void saveHtml(String html) { scoPageHtml = html; }
    public String getProfilePhotoPath() { return photoPath; }
    public void setPhotoPath(String path) { photoPath = path; }
    public void setRedirectPending(boolean pending) { redirectPending = pending; }
    // A player opened from the Offline tab returns to it while its item is the open one.
    public boolean isOpenOfflineTab() { return currentCourse != null || currentMedia != null || currentReference != null; }
    public boolean isOpenConversationTab() { return openConversationTab; }
    public void setOpenConversationTab(boolean open) { openConversationTab = open; }

    public CourseItem getCurrentCourse() { return currentCourse; }
    /**
     * Every setter goes through open. Setting a course, even to null, therefore also clears any
     * open media or reference and the outcome flags.
     */
    public void setCurrentCourse(CourseItem course) { open(course, null, null); }
    public LessonContent getCurrentMedia() { return currentMedia; }
    public LessonContent getCurrentContent() { return currentMedia; }
    public void setCurrentMedia(LessonContent media) { open(null, media, null); }
    public ReferenceTrack getCurrentReference() { return currentReference; }
    public void setCurrentReference(ReferenceTrack reference) { open(null, null, reference); }
    public int getCurrentIndex() { return currentIndex; }
    public void setCurrentIndex(int index) { currentIndex = index; }
    /**
     * The players set these after opening an item. Opening another item through any setter above
     * wipes them.
     */
    public void setCompleted(boolean value) { completed = value; }
    public void setPassed(boolean value) { passed = value; }
    public void setPreviouslyCompleted(boolean value) { previouslyCompleted = value; }
    // One item is open at a time, and opening one starts its outcome afresh: one item's result never shows as another's
    // popup. A course is "previously completed" when its stored status says so as it opens (the media players set this
    // themselves); the course player redoes its own mark of that ("completed") on every commit of the SCO, and after the
    // second commit it takes the course's own first completion for an earlier one.
    private void open(CourseItem course, LessonContent media, ReferenceTrack reference) {
        currentCourse = course;
        currentMedia = media;
        currentReference = reference;
        completed = false;
        passed = false;
        // Matching ignores letter case, so "Completed" or "COMPLETE" counts. "complete " with a
        // trailing space, "passed" or a null status do not. Opening media or a reference always
        // gives false.
        previouslyCompleted = course != null && course.getLessonStatus() != null
                && (course.getLessonStatus().equalsIgnoreCase("completed") || course.getLessonStatus().equalsIgnoreCase("complete"));
    }
    // The course player marks a first completion as "passed"; an item completed before is "previously completed".
    public boolean isCourseCompleted() { return passed; }
    /**
     * Courses, media and references all read the one previouslyCompleted flag, so it describes
     * only the item opened last.
     */
    public boolean isCourseSynced() { return previouslyCompleted; }
    /**
     * Media and references read completed, while courses read passed.
     */
    public boolean isMediaCompleted() { return completed; }
    public boolean isMediaSynced() { return previouslyCompleted; }
    public boolean isReferenceCompleted() { return completed; }
    public boolean isReferenceSynced() { return previouslyCompleted; }

    public ConversationHome getConversation() { return conversation; }
    /**
     * Same conversation that getConversation returns.
     */
    public ConversationHome getSharedDetails() { return conversation; }
    public void setSelectedConversation(ConversationHome selected) { conversation = selected; }
    public String getLaunchSource() { return launchSource; }
    public void setNewChatSource(String source) { launchSource = source; }
    /**
     * setNewChatSource and setChatSource both write launchSource.
     */
    public void setChatSource(String source) { launchSource = source; }
    public boolean isSharingFiles() { return sharingFiles; }
    public void setSharingFiles(boolean value) { sharingFiles = value; }
    /**
     * Writes the same flag as setSharingFiles.
     */
    public void setSharedFromList(boolean value) { sharingFiles = value; }
    public boolean isForwardingMessages() { return forwardingMessages; }
    public void setForwardingMessages(boolean value) { forwardingMessages = value; }
    /**
     * Writes the same flag as setForwardingMessages.
     */
    public void setForwardMode(boolean value) { forwardingMessages = value; }
    public boolean isSelectionMode() { return selectionMode; }
    public void setSelectionMode(boolean value) { selectionMode = value; }
    public void setRefreshConversations(boolean value) { refreshConversations = value; }
    public boolean isNotificationsEnabled() { return notificationsEnabled; }
    public void setNotificationsEnabled(boolean value) { notificationsEnabled = value; }
    public void setSoundEnabled(boolean value) { soundEnabled = value; }
    public boolean isGuest() { return guest; }
    public boolean isSuspended() { return suspended; }
    public ArrayList<String> getMediaPaths() { return mediaPaths; }
    public ArrayList<String> getSharedFilePaths() { return mediaPaths; }
    /**
     * Stores the caller's list itself. Passing null makes both path getters return null.
     */
    public void setSharedFilePaths(ArrayList<String> paths) { mediaPaths = paths; }
    public ArrayList<String> getCaptions() { return captions; }
    public ArrayList<String> getSharedFileCaptions() { return captions; }
    public void setCaptions(ArrayList<String> list) { captions = list; }
    /**
     * Writes the same captions field as setCaptions.
     */
    public void setSharedFileCaptions(ArrayList<String> list) { captions = list; }
    public void setSelectedItems(ArrayList<String> items) { selectedItems = items; }
    public void setCheckedItems(ArrayList<String> items) { checkedItems = items; }
    public ArrayList<ChatMessage> getForwardMessages() { return forwardMessages; }
    public void setForwardMessages(ArrayList<ChatMessage> messages) { forwardMessages = messages; }
    public ArrayList<ChatMessage> getGroupMessages() { return groupMessages; }
    public void setGroupMessages(ArrayList<ChatMessage> messages) { groupMessages = messages; }
    public ChatMessage getPreviewMessage() { return previewMessage; }
    public void setPreviewMessage(ChatMessage message) { previewMessage = message; }
    public String getPreviewMediaPath() { return previewMediaPath; }
    public void setPreviewMediaPath(String path) { previewMediaPath = path; }
    public void setToken(String value) { token = value; }
    public void setTokenRegistered(boolean value) { tokenRegistered = value; }
}
