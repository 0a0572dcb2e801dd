package app.data;

import android.app.Application;
import android.os.AsyncTask;

import com.quabenix.fablearning.database.QuabeNixAppDB;

import callback.CompletionCallback;
import callback.ResultCallback;
import callback.ResultListener;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatMessage;
import app.chat.ConversationGroupMember;
import app.chat.ConversationGroupMemberDao;
import app.chat.ConversationHome;
import app.chat.ConversationHomeDao;
import app.chat.ConversationLearner;
import app.chat.ConversationLearnerDao;
import app.chat.ConversationMessageDao;
import app.tracking.CourseItem;
import app.tracking.CourseTrackDao;
import app.learning.tracking.ReferenceTrack;
import app.learning.tracking.ReferenceTrackDao;
import lesson.LessonContent;
import lesson.SessionDao;

/**
 * Single access point to the app database's DAOs. Reads run on the calling thread and never return
 * null: a missing row comes back as a freshly constructed object and a missing list as an empty
 * ArrayList. Writes run on an AsyncTask and report back through the listener once the background
 * work has returned.
 */
public class DataRepository {
    public static DataRepository instance;
    public CompletionCallback completionCallback;
    public final SessionDao sessionDao;
    public final ReferenceTrackDao profileDao;
    public final CourseTrackDao scoreDao;
    public final ConversationHomeDao groupDao;
    public final ConversationMessageDao itemDao;
    public final ConversationGroupMemberDao recordDao;
    public final ConversationLearnerDao entryDao;

    /**
     * The getter names on the database do not match the DAO types they fill. The task classes cast
     * `target` by entity class, for example CourseItem to CourseTrackDao. So each field must keep
     * the DAO type declared here, or those casts throw ClassCastException.
     */
    public DataRepository(Application application) {
        QuabeNixAppDB db = QuabeNixAppDB.getInstance(application);
        this.sessionDao = db.getNotificationDao();
        this.profileDao = db.getCacheDao();
        this.scoreDao = db.getCourseTrackDao();
        this.groupDao = db.getCourseDao();
        this.itemDao = db.getSessionDao();
        this.recordDao = db.getUserDao();
        this.entryDao = db.getSettingsDao();
    }

    /**
     * This throws instead of creating the instance lazily, because building one needs an
     * Application. Sharing the class monitor with initializeInstance means a caller that gets past
     * the check also sees the fully constructed repository.
     */
    public static synchronized DataRepository getInstance() {
        if (null == instance) {
            throw new IllegalStateException(DataRepository.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    /**
     * Later calls do nothing, so the Application passed on the first call is the one the database
     * is opened with.
     */
    public static synchronized void initializeInstance(Application application) {
        if (instance == null) {
            instance = new DataRepository(application);
        }
    }

    public static synchronized void initializeInstance3(Application application) {
        initializeInstance(application);
    }


    public ArrayList<ConversationHome> listGroups(int courseId, int clientId) {
        // The cast assumes the DAO hands back an ArrayList; any other List implementation fails
        // here with ClassCastException. Callers may iterate the result without a null check.
        ArrayList<ConversationHome> items = (ArrayList<ConversationHome>) groupDao.findByLearnerAndClient(courseId, clientId);
        if (items == null)
            return new ArrayList<>();
        return items;
    }

    public ChatMessage findItem(int clientId, int courseId, int classId) {
        ChatMessage item = itemDao.getLatestMessage(clientId, courseId, classId);
        // A missing message is returned as an empty ChatMessage. Callers can only tell "not found"
        // apart from a real row by inspecting its fields.
        if (item == null)
            return new ChatMessage();
        return item;
    }

    public ArrayList<ChatMessage> listItems(int clientId, int courseId, int classId) {
        ArrayList<ChatMessage> items = (ArrayList<ChatMessage>) itemDao.getMessagesWithReplies(clientId, courseId, classId);
        if (items == null)
            return new ArrayList<>();
        // That query leaves out replyDetails and TX_MEDIA_OFFLINE: each row takes them from its
        // stored row, so replies show their quote and a later save does not write NULL over them.
        for (ChatMessage item : items) {
            ChatMessage stored = findItemByKey(clientId, courseId, item.getMessageId(), classId);
            item.setReplyDetails(stored.getReplyDetails());
            item.setMediaOffline(stored.getMediaOffline());
        }
        return items;
    }

    public ChatMessage findItemByKey(int clientId, int courseId, int classId, int sessionId) {
        ChatMessage item = itemDao.getMessageById(clientId, courseId, classId, sessionId);
        if (item == null)
            return new ChatMessage();
        return item;
    }

    public ConversationHome findGroup(int courseId, int learnerId, int clientId) {
        ConversationHome item = groupDao.findByGroupLearnerClient(courseId, learnerId, clientId);
        if (item == null)
            return new ConversationHome();
        return item;
    }

    public ArrayList<CourseItem> listScores(int accountId, int clientId) {
        ArrayList<CourseItem> items = (ArrayList<CourseItem>) scoreDao.findByLearnerAndClient(accountId, clientId);
        if (items == null)
            return new ArrayList<>();
        return items;
    }

    public CourseItem findScore(int accountId, int courseId, int clientId) {
        CourseItem item = scoreDao.findTrack(accountId, clientId, courseId);
        if (item == null)
            return new CourseItem();
        return item;
    }

    public ArrayList<ConversationGroupMember> listRecords(int accountId, int clientId) {
        ArrayList<ConversationGroupMember> items = (ArrayList<ConversationGroupMember>) recordDao.findByLearnerAndClient(accountId, clientId);
        if (items == null)
            return new ArrayList<>();
        return items;
    }

    public ConversationGroupMember findRecord(int accountId, int courseId, int clientId) {
        ConversationGroupMember item = recordDao.findByGroupLearnerClient(accountId, courseId, clientId);
        if (item == null)
            return new ConversationGroupMember();
        return item;
    }

    public ArrayList<ConversationLearner> listEntries(int accountId, int courseId, int clientId) {
        // Only clientId reaches the query, so accountId and courseId have no effect on the result.
        ArrayList<ConversationLearner> items = (ArrayList<ConversationLearner>) entryDao.getGroupLearners(clientId);
        if (items == null)
            return new ArrayList<>();
        return items;
    }

    public ConversationLearner findEntry(int accountId, int clientId) {
        ConversationLearner item = entryDao.getLearner(accountId, clientId);
        if (item == null)
            return new ConversationLearner();
        return item;
    }

    public ArrayList<ChatMessage> listItemsFiltered(int accountId, int clientId, int childId) {
        ArrayList<ChatMessage> items = (ArrayList<ChatMessage>) itemDao.getNonTextMessages(accountId, clientId, childId);
        if (items == null)
            return new ArrayList<>();
        return items;
    }

    public ArrayList<LessonContent> listSessions(int accountId, int clientId) {
        ArrayList<LessonContent> items = (ArrayList<LessonContent>) sessionDao.listByLearnerAndClient(accountId, clientId);
        if (items == null)
            return new ArrayList<>();
        return items;
    }

    public LessonContent findSession(int accountId, int courseId, int clientId) {
        LessonContent item = sessionDao.findById(accountId, courseId, clientId);
        if (item == null)
            return new LessonContent();
        return item;
    }

    public ChatMessage findItemLatest(int clientId, int courseId, int classId) {
        ChatMessage item = itemDao.getLatestUndeletedMessage(clientId, courseId, classId);
        if (item == null)
            return new ChatMessage();
        return item;
    }

    public ArrayList<ReferenceTrack> listProfiles(int accountId, int clientId) {
        ArrayList<ReferenceTrack> items = (ArrayList<ReferenceTrack>) profileDao.getByLearnerAndClient(accountId, clientId);
        if (items == null)
            return new ArrayList<>();
        return items;
    }

    public ReferenceTrack findProfile(int accountId, int folderId, int clientId) {
        ReferenceTrack item = profileDao.getByReferenceLearnerAndClient(accountId, folderId, clientId);
        if (item == null)
            return new ReferenceTrack();
        return item;
    }

    /**
     * AsyncTask.execute has to be called from the main thread. The listener receives onResult with
     * the entity class, not the saved item. It is invoked on the main thread after the background
     * write returns.
     */
    public void insertItem(ChatMessage item, ResultCallback listener) {
        new InsertTask<>(itemDao, ChatMessage.class, listener).execute(item);
    }

    public void insertScore(CourseItem item, ResultCallback listener) {
        new InsertTask<>(scoreDao, CourseItem.class, listener).execute(item);
    }

    public void insertSession(LessonContent item, ResultCallback listener) {
        new InsertTask<>(sessionDao, LessonContent.class, listener).execute(item);
    }

    public void insertProfile(ReferenceTrack item, ResultCallback listener) {
        new InsertTask<>(profileDao, ReferenceTrack.class, listener).execute(item);
    }

    public void deleteGroups(List<ConversationHome> items, CompletionCallback listener) {
        try {
            // Raw type: the whole list is handed to the task as its single parameter
            new DeleteTask(groupDao, ConversationHome.class, listener).execute(items);
        } catch (Exception e) {
            // This catch only covers scheduling the task. An exception thrown inside
            // doInBackground happens on the background thread and is not caught here. In either
            // case the listener is not called.
            e.printStackTrace();
        }
    }

    public void deleteItem(ChatMessage item, CompletionCallback listener) {
        try {
            new DeleteTask<>(itemDao, ChatMessage.class, listener).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void deleteScore(CourseItem item, CompletionCallback listener) {
        try {
            new DeleteTask<>(scoreDao, CourseItem.class, listener).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteRecord(ConversationGroupMember item, CompletionCallback listener) {
        try {
            new DeleteTask<>(recordDao, ConversationGroupMember.class, listener).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteEntry(ConversationLearner item, CompletionCallback listener) {
        try {
            new DeleteTask<>(entryDao, ConversationLearner.class, listener).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteSession(LessonContent item, CompletionCallback listener) {
        try {
            new DeleteTask<>(sessionDao, LessonContent.class, listener).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteProfile(ReferenceTrack item, CompletionCallback listener) {
        try {
            new DeleteTask<>(profileDao, ReferenceTrack.class, listener).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCompletionCallback(CompletionCallback callback) {
        this.completionCallback = callback;
    }

    /**
     * With sync true the record is written column by column; with false the whole entity is passed
     * to the DAO. The group, message, member and learner save methods always pass false.
     */
    public void saveScore(boolean sync, CourseItem item, ResultListener listener) {
        try {
            new SaveTask<>(scoreDao, CourseItem.class, listener, sync).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveGroup(ConversationHome item, ResultListener listener) {
        try {
            new SaveTask<>(groupDao, ConversationHome.class, listener, false).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveItem(ChatMessage item, ResultListener listener) {
        try {
            new SaveTask<>(itemDao, ChatMessage.class, listener, false).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveRecord(ConversationGroupMember item, ResultListener listener) {
        try {
            new SaveTask<>(recordDao, ConversationGroupMember.class, listener, false).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveEntry(ConversationLearner item, ResultListener listener) {
        try {
            new SaveTask<>(entryDao, ConversationLearner.class, listener, false).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveSession(boolean sync, LessonContent item, ResultListener listener) {
        try {
            new SaveTask<>(sessionDao, LessonContent.class, listener, sync).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveProfile(boolean sync, ReferenceTrack item, ResultListener listener) {
        try {
            new SaveTask<>(profileDao, ReferenceTrack.class, listener, sync).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is an inner class, so each task holds a reference to the repository until it finishes.
     * Only items[0] is used. Extra arguments are ignored, and calling execute with no argument
     * throws ArrayIndexOutOfBoundsException in the background.
     */
    public class InsertTask<T> extends AsyncTask<T, Void, Void> {
        public final Object target;
        public final Class<T> type;
        public final ResultCallback listener;

        public InsertTask(Object target, Class<T> type, ResultCallback listener) {
            this.target = target;
            this.type = type;
            this.listener = listener;
        }

        @SafeVarargs
        @Override
        public final Void doInBackground(T... items) {
            // The branch is chosen by exact Class identity of `type`, not by the runtime class of
            // the item. `target` must be the DAO matching that branch. An entity class with no
            // branch writes nothing, yet the listener is still notified.
            if (type == CourseItem.class) {
                ((CourseTrackDao) target).deleteTrack((CourseItem) items[0]);
            } else if (type == LessonContent.class) {
                ((SessionDao) target).insert((LessonContent) items[0]);
            } else if (type == ReferenceTrack.class) {
                ((ReferenceTrackDao) target).insert((ReferenceTrack) items[0]);
            } else if (type == ConversationHome.class) {
                ((ConversationHomeDao) target).delete((ConversationHome) items[0]);
            } else if (type == ChatMessage.class) {
                ((ConversationMessageDao) target).updateMessage((ChatMessage) items[0]);
            } else if (type == ConversationGroupMember.class) {
                ((ConversationGroupMemberDao) target).delete((ConversationGroupMember) items[0]);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The listener is optional. If doInBackground threw or the task was cancelled, this
            // method is never reached, so no result is reported.
            if (listener != null)
                listener.onResult(type);
        }
    }

    /**
     * Unlike InsertTask this is static, so it keeps no reference to the repository. `target`,
     * `type` and `listener` are fixed at construction and only items[0] is read.
     */
    public static class DeleteTask<T> extends AsyncTask<T, Void, Void> {
        public final Object target;
        public final Class<T> type;
        public final CompletionCallback listener;
        public int progress = 0;

        public DeleteTask(Object target, Class<T> type, CompletionCallback listener) {
            this.target = target;
            this.type = type;
            this.listener = listener;
        }

        @SafeVarargs
        @Override
        public final Void doInBackground(T... items) {
            // For ConversationHome, items[0] is the whole list handed in by deleteGroups, which is
            // why that branch casts to Iterable instead of to a single entity.
            if (type == CourseItem.class) {
                ((CourseTrackDao) target).insertTrack((CourseItem) items[0]);
            } else if (type == LessonContent.class) {
                ((SessionDao) target).delete((LessonContent) items[0]);
            } else if (type == ReferenceTrack.class) {
                ((ReferenceTrackDao) target).replace((ReferenceTrack) items[0]);
            } else if (type == ConversationHome.class) {
                ((ConversationHomeDao) target).insertList((Iterable<ConversationHome>) items[0]);
            } else if (type == ChatMessage.class) {
                ((ConversationMessageDao) target).insertMessages((ChatMessage) items[0]);
            } else if (type == ConversationGroupMember.class) {
                ((ConversationGroupMemberDao) target).insertAll((ConversationGroupMember) items[0]);
            } else if (type == ConversationLearner.class) {
                ((ConversationLearnerDao) target).replaceLearners((ConversationLearner) items[0]);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Receives the entity class, so one CompletionCallback can tell apart completions for
            // different tables.
            if (listener != null)
                listener.onComplete(type);
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }

    /**
     * Static, like DeleteTask. The `sync` flag only changes behaviour for CourseItem,
     * LessonContent and ReferenceTrack; the other branches ignore it.
     */
    public static class SaveTask<T> extends AsyncTask<T, Void, Void> {
        public final Object target;
        public final Class<T> type;
        public final ResultListener listener;
        public final boolean sync;
        public int progress = 0;

        public SaveTask(Object target, Class<T> type, ResultListener listener, boolean sync) {
            this.target = target;
            this.type = type;
            this.listener = listener;
            this.sync = sync;
        }

        @SafeVarargs
        @Override
        public final Void doInBackground(T... items) {
            // With sync set, the record is written field by field instead of as a whole entity
            if (type == CourseItem.class) {
                // The item is cast once so its fields can feed the column-by-column write. The
                // argument order must match the DAO method's parameter order, because every
                // argument is passed by position.
                CourseItem item = (CourseItem) items[0];
                if (sync) {
                    ((CourseTrackDao) target).updateProgress(item.courseName, item.scoData, item.status, item.lastAccessedOn, item.startedOn, item.completedOn, item.attempts,
                            item.currName, item.currStatus, item.syncedData, item.previousContentStatus, item.previousContentType, item.timeSpent, item.offlineTimeSpent, item.offlineAttempts, item.offlineStartedOn, item.offlineCompletedOn,
                            item.courseId, item.curriculumId, item.clientId, item.learnerId);
                } else {
                    ((CourseTrackDao) target).updateTrack((CourseItem) items[0]);
                }
            } else if (type == LessonContent.class) {
                LessonContent item = (LessonContent) items[0];
                // Same positional contract as the CourseItem branch: reordering these fields
                // silently stores values in the wrong columns whenever two adjacent parameters
                // share a type.
                if (sync) {
                    ((SessionDao) target).insertFields(item.contentName, item.learnerContStatus, item.lastAccessedOn,
                            item.startedOn, item.completedOn, item.attempts, item.currStatus, item.lrnCurrStatus,
                            item.syncedData, item.preContStatus, item.preContType, item.timeSpent,
                            item.offlineTimeSpent, item.contentId, item.currId, item.clientId, item.learnerId);
                } else {
                    ((SessionDao) target).update((LessonContent) items[0]);
                }
            } else if (type == ReferenceTrack.class) {
                ReferenceTrack item = (ReferenceTrack) items[0];
                // The ReferenceTrack columns are updated by position. The trailing id arguments
                // (reference, curriculum, client, learner) come after the values and presumably
                // select the row; the DAO's parameter order decides how each is used.
                if (sync) {
                    ((ReferenceTrackDao) target).updateProgress(item.getReferenceName(), item.getReferenceStatus(), item.getLastAccessedOn(),
                            item.getStartedOn(), item.getCompletedOn(), item.getAttempts(), item.getCurrStatus(), item.getLrnCurrStatus(), item.getSyncedData(),
                            item.getPreContStatus(), item.getPreContType(), item.getTimeSpent(), item.getOfflineTimeSpent(),
                            item.getOfflineAttempts(), item.getOfflineStartedOn(), item.getOfflineCompletedOn(), item.getReferenceId(), item.getCurriculumId(), item.getClientId(),
                            item.getLearnerId(), item.getCurrentPage());
                } else {
                    ((ReferenceTrackDao) target).delete((ReferenceTrack) items[0]);
                }
            } else if (type == ConversationHome.class) {
                ((ConversationHomeDao) target).updateAll((ConversationHome) items[0]);
            } else if (type == ChatMessage.class) {
                ChatMessage message = (ChatMessage) items[0];
                ((ConversationMessageDao) target).deleteMessages(message);
            } else if (type == ConversationGroupMember.class) {
                ((ConversationGroupMemberDao) target).update((ConversationGroupMember) items[0]);
            } else if (type == ConversationLearner.class) {
                ((ConversationLearnerDao) target).deleteLearner((ConversationLearner) items[0]);
            }

            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // The listener is optional. As in the other tasks, it is only reached after
            // doInBackground returns normally.
            if (listener != null)
                listener.onResult(type);
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
