/*
 * Gives the app one shared entry point to its database tables. Reads run on the caller's thread
 * and return an empty list or a blank entity instead of null. Deletes, inserts and saves are
 * handed to per-call AsyncTask objects. Each task picks the DAO call by comparing the entity class
 * it was built with, then reports that class to an optional callback. initializeInstance must run
 * with an Application before getInstance, which otherwise throws.
 */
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

public class DataRepository {
    /**
     * Set only by initializeInstance; getInstance reads it under the class lock so the null check
     * and the return see the same value.
     */
    public static DataRepository instance;
    /**
     * Stored by setCompletionCallback; each insert method still takes its own listener as a
     * parameter and passes that one to its task.
     */
    public CompletionCallback completionCallback;
    /**
     * The DAO fields are final, so they keep the objects read from the database in the constructor
     * for the life of the repository.
     */
    public final SessionDao sessionDao;
    public final ReferenceTrackDao referenceTrackDao;
    public final CourseTrackDao courseTrackDao;
    public final ConversationHomeDao conversationHomeDao;
    public final ConversationMessageDao conversationMessageDao;
    public final ConversationGroupMemberDao conversationGroupMemberDao;
    public final ConversationLearnerDao conversationLearnerDao;

    /**
     * The task classes cast `target` by entity class, for example CourseItem to CourseTrackDao. So
     * each field must keep the DAO type declared here, or those casts throw ClassCastException.
     */
    public DataRepository(Application application) {
        // The database object comes from its own getInstance with the application, and every DAO
        // below is read from it once.
        QuabeNixAppDB db = QuabeNixAppDB.getInstance(application);
        this.sessionDao = db.getSessionDao();
        this.referenceTrackDao = db.getReferenceTrackDao();
        this.courseTrackDao = db.getCourseTrackDao();
        this.conversationHomeDao = db.getConversationHomeDao();
        this.conversationMessageDao = db.getConversationMessageDao();
        this.conversationGroupMemberDao = db.getConversationGroupMemberDao();
        this.conversationLearnerDao = db.getConversationLearnerDao();
    }

    /**
     * Throws IllegalStateException rather than returning null, so a caller that skipped
     * initialization fails at the first access and not later on a null repository.
     */
    public static synchronized DataRepository getInstance() {
        if (null == instance) {
            throw new IllegalStateException(DataRepository.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    /**
     * Idempotent: a second call, even with another Application, keeps the first instance and
     * builds nothing new.
     */
    public static synchronized void initializeInstance(Application application) {
        if (instance == null) {
            instance = new DataRepository(application);
        }
    }

    /**
     * Same effect as initializeInstance, including the keep-the-first-instance rule.
     */
    public static synchronized void initializeInstance3(Application application) {
        initializeInstance(application);
    }


    /**
     * The cast needs the DAO to hand back an ArrayList instance; a null result becomes a fresh
     * empty list, so callers can iterate without a null check.
     */
    public ArrayList<ConversationHome> listGroups(int learnerId, int clientId) {
        ArrayList<ConversationHome> items = (ArrayList<ConversationHome>) conversationHomeDao.findByLearnerAndClient(learnerId, clientId);
        if (items == null)
            return new ArrayList<>();
        return items;
    }

    /**
     * A missing message yields a new blank ChatMessage, not null, so callers must check its fields
     * to tell "no message" from a real one.
     */
    public ChatMessage findItem(int learnerId, int clientId, int groupId) {
        ChatMessage item = conversationMessageDao.getLatestMessage(learnerId, clientId, groupId);
        if (item == null)
            return new ChatMessage();
        return item;
    }

    /**
     * Runs one list query plus one lookup per row, so a group with 50 messages costs 51 queries.
     */
    public ArrayList<ChatMessage> listItems(int learnerId, int clientId, int groupId) {
        ArrayList<ChatMessage> items = (ArrayList<ChatMessage>) conversationMessageDao.getMessagesWithReplies(learnerId, clientId, groupId);
        if (items == null)
            return new ArrayList<>();
        // That query leaves out replyDetails and TX_MEDIA_OFFLINE: each row takes them from its
        // stored row, so replies show their quote and a later save does not write NULL over them.
        for (ChatMessage item : items) {
            // The lookup uses this group's learner, client and group ids. If no row matches, the
            // blank ChatMessage it returns supplies the reply details and offline flag instead.
            ChatMessage stored = findItemByKey(learnerId, clientId, item.getMessageId(), groupId);
            item.setReplyDetails(stored.getReplyDetails());
            item.setMediaOffline(stored.getMediaOffline());
        }
        return items;
    }

    /**
     * Parameter order is learner, client, message, group, with messageId before groupId, unlike
     * the other find methods here.
     */
    public ChatMessage findItemByKey(int learnerId, int clientId, int messageId, int groupId) {
        ChatMessage item = conversationMessageDao.getMessageById(learnerId, clientId, messageId, groupId);
        if (item == null)
            return new ChatMessage();
        return item;
    }

    /**
     * Here groupId comes first, while findRecord takes it last; callers must follow each method's
     * own order.
     */
    public ConversationHome findGroup(int groupId, int learnerId, int clientId) {
        ConversationHome item = conversationHomeDao.findByGroupLearnerClient(groupId, learnerId, clientId);
        if (item == null)
            return new ConversationHome();
        return item;
    }

    /**
     * Same null-to-empty-list rule and ArrayList cast as listGroups.
     */
    public ArrayList<CourseItem> listScores(int learnerId, int clientId) {
        ArrayList<CourseItem> items = (ArrayList<CourseItem>) courseTrackDao.findByLearnerAndClient(learnerId, clientId);
        if (items == null)
            return new ArrayList<>();
        return items;
    }

    /**
     * The DAO takes clientId before courseId, so arguments are reordered: a call findScore(7, 42,
     * 3) queries learner 7, client 3, course 42.
     */
    public CourseItem findScore(int learnerId, int courseId, int clientId) {
        CourseItem item = courseTrackDao.findTrack(learnerId, clientId, courseId);
        if (item == null)
            return new CourseItem();
        return item;
    }

    /**
     * Returns the DAO list as is, or an empty list when the DAO returns null.
     */
    public ArrayList<ConversationGroupMember> listRecords(int learnerId, int clientId) {
        ArrayList<ConversationGroupMember> items = (ArrayList<ConversationGroupMember>) conversationGroupMemberDao.findByLearnerAndClient(learnerId, clientId);
        if (items == null)
            return new ArrayList<>();
        return items;
    }

    /**
     * Arguments reach the DAO as learner, client, group, in the same order as this method's
     * parameters.
     */
    public ConversationGroupMember findRecord(int learnerId, int clientId, int groupId) {
        ConversationGroupMember item = conversationGroupMemberDao.findByGroupLearnerClient(learnerId, clientId, groupId);
        if (item == null)
            return new ConversationGroupMember();
        return item;
    }

    public ArrayList<ConversationLearner> listEntries(int learnerId, int clientId, int groupId) {
        // Only groupId reaches the query, so learnerId and clientId have no effect on the result.
        ArrayList<ConversationLearner> items = (ArrayList<ConversationLearner>) conversationLearnerDao.getGroupLearners(groupId);
        if (items == null)
            return new ArrayList<>();
        return items;
    }

    /**
     * A learner with no stored row yields a blank ConversationLearner rather than null.
     */
    public ConversationLearner findEntry(int learnerId, int clientId) {
        ConversationLearner item = conversationLearnerDao.getLearner(learnerId, clientId);
        if (item == null)
            return new ConversationLearner();
        return item;
    }

    /**
     * Unlike listItems, rows come back exactly as this query returns them, with no per-row merge
     * of reply details or offline flags.
     */
    public ArrayList<ChatMessage> listItemsFiltered(int learnerId, int clientId, int groupId) {
        ArrayList<ChatMessage> items = (ArrayList<ChatMessage>) conversationMessageDao.getNonTextMessages(learnerId, clientId, groupId);
        if (items == null)
            return new ArrayList<>();
        return items;
    }

    public ArrayList<LessonContent> listSessions(int learnerId, int clientId) {
        ArrayList<LessonContent> items = (ArrayList<LessonContent>) sessionDao.listByLearnerAndClient(learnerId, clientId);
        if (items == null)
            return new ArrayList<>();
        return items;
    }

    /**
     * Arguments pass straight through in the order learner, content, client.
     */
    public LessonContent findSession(int learnerId, int contentId, int clientId) {
        LessonContent item = sessionDao.findById(learnerId, contentId, clientId);
        if (item == null)
            return new LessonContent();
        return item;
    }

    /**
     * Uses a different DAO query from findItem, but keeps the same rule of returning a blank
     * ChatMessage when nothing matches.
     */
    public ChatMessage findItemLatest(int learnerId, int clientId, int groupId) {
        ChatMessage item = conversationMessageDao.getLatestUndeletedMessage(learnerId, clientId, groupId);
        if (item == null)
            return new ChatMessage();
        return item;
    }

    /**
     * The ArrayList cast and the empty-list fallback match the other list methods.
     */
    public ArrayList<ReferenceTrack> listProfiles(int learnerId, int clientId) {
        ArrayList<ReferenceTrack> items = (ArrayList<ReferenceTrack>) referenceTrackDao.getByLearnerAndClient(learnerId, clientId);
        if (items == null)
            return new ArrayList<>();
        return items;
    }

    /**
     * A missing reference row yields a blank ReferenceTrack, so callers never receive null.
     */
    public ReferenceTrack findProfile(int learnerId, int clientId, int referenceId) {
        ReferenceTrack item = referenceTrackDao.getByReferenceLearnerAndClient(learnerId, clientId, referenceId);
        if (item == null)
            return new ReferenceTrack();
        return item;
    }

    /**
     * DeleteTask is an inner class, so each task holds this repository; when the row is gone the
     * listener receives ChatMessage.class on the main thread.
     */
    public void deleteItem(ChatMessage item, ResultCallback listener) {
        new DeleteTask<>(conversationMessageDao, ChatMessage.class, listener).execute(item);
    }

    public void deleteScore(CourseItem item, ResultCallback listener) {
        new DeleteTask<>(courseTrackDao, CourseItem.class, listener).execute(item);
    }

    public void deleteSession(LessonContent item, ResultCallback listener) {
        new DeleteTask<>(sessionDao, LessonContent.class, listener).execute(item);
    }

    public void deleteProfile(ReferenceTrack item, ResultCallback listener) {
        new DeleteTask<>(referenceTrackDao, ReferenceTrack.class, listener).execute(item);
    }

    /**
     * The try only covers building and starting the task. An exception inside doInBackground
     * happens on the background thread and never reaches this catch. The same holds for every
     * insert and save method below.
     */
    public void insertGroups(List<ConversationHome> items, CompletionCallback listener) {
        try {
            // Raw type: the whole list is handed to the task as its single parameter
            new InsertTask(conversationHomeDao, ConversationHome.class, listener).execute(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single message reaches the task's ChatMessage branch, which passes it to insertMessages.
     */
    public void insertItem(ChatMessage item, CompletionCallback listener) {
        try {
            new InsertTask<>(conversationMessageDao, ChatMessage.class, listener).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void insertScore(CourseItem item, CompletionCallback listener) {
        try {
            new InsertTask<>(courseTrackDao, CourseItem.class, listener).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is told ConversationGroupMember.class once the background insert has returned.
     */
    public void insertRecord(ConversationGroupMember item, CompletionCallback listener) {
        try {
            new InsertTask<>(conversationGroupMemberDao, ConversationGroupMember.class, listener).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For learners the task calls replaceLearners rather than a plain insert.
     */
    public void insertEntry(ConversationLearner item, CompletionCallback listener) {
        try {
            new InsertTask<>(conversationLearnerDao, ConversationLearner.class, listener).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertSession(LessonContent item, CompletionCallback listener) {
        try {
            new InsertTask<>(sessionDao, LessonContent.class, listener).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertProfile(ReferenceTrack item, CompletionCallback listener) {
        try {
            new InsertTask<>(referenceTrackDao, ReferenceTrack.class, listener).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites any earlier callback; passing null clears it.
     */
    public void setCompletionCallback(CompletionCallback callback) {
        this.completionCallback = callback;
    }

    /**
     * sync picks the column-by-column updateProgress write when true, or a whole-entity
     * updateTrack when false.
     */
    public void saveScore(boolean sync, CourseItem item, ResultListener listener) {
        try {
            new SaveTask<>(courseTrackDao, CourseItem.class, listener, sync).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes false, and the ConversationHome branch of SaveTask ignores sync either way.
     */
    public void saveGroup(ConversationHome item, ResultListener listener) {
        try {
            new SaveTask<>(conversationHomeDao, ConversationHome.class, listener, false).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always a whole-entity update through updateMessages.
     */
    public void saveItem(ChatMessage item, ResultListener listener) {
        try {
            new SaveTask<>(conversationMessageDao, ChatMessage.class, listener, false).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveRecord(ConversationGroupMember item, ResultListener listener) {
        try {
            new SaveTask<>(conversationGroupMemberDao, ConversationGroupMember.class, listener, false).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveEntry(ConversationLearner item, ResultListener listener) {
        try {
            new SaveTask<>(conversationLearnerDao, ConversationLearner.class, listener, false).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As with saveScore, sync picks the column-by-column write over the whole-entity update.
     */
    public void saveSession(boolean sync, LessonContent item, ResultListener listener) {
        try {
            new SaveTask<>(sessionDao, LessonContent.class, listener, sync).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With sync set, the write also carries the current page; see the ReferenceTrack branch of
     * SaveTask.
     */
    public void saveProfile(boolean sync, ReferenceTrack item, ResultListener listener) {
        try {
            new SaveTask<>(referenceTrackDao, ReferenceTrack.class, listener, sync).execute(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs one delete on a worker thread and then notifies on the main thread. A class with no
     * matching branch falls through to return null, so the listener is still called though nothing
     * was deleted.
     */
    public class DeleteTask<T> extends AsyncTask<T, Void, Void> {
        /**
         * Typed as Object so one task class serves every DAO; the real type is restored by the
         * cast in the matching branch.
         */
        public final Object target;
        /**
         * Compared by identity (==) against entity classes, so only those exact classes select a
         * branch.
         */
        public final Class<T> type;
        public final ResultCallback listener;

        public DeleteTask(Object target, Class<T> type, ResultCallback listener) {
            this.target = target;
            this.type = type;
            this.listener = listener;
        }

        /**
         * Only the first argument is read; calling execute() with no items makes items[0] throw on
         * the background thread.
         */
        @SafeVarargs
        @Override
        public final Void doInBackground(T... items) {
            if (type == CourseItem.class) {
                ((CourseTrackDao) target).deleteTrack((CourseItem) items[0]);
            } else if (type == LessonContent.class) {
                ((SessionDao) target).delete((LessonContent) items[0]);
            } else if (type == ReferenceTrack.class) {
                ((ReferenceTrackDao) target).delete((ReferenceTrack) items[0]);
            } else if (type == ConversationHome.class) {
                ((ConversationHomeDao) target).delete((ConversationHome) items[0]);
            } else if (type == ChatMessage.class) {
                ((ConversationMessageDao) target).deleteMessage((ChatMessage) items[0]);
            } else if (type == ConversationGroupMember.class) {
                ((ConversationGroupMemberDao) target).delete((ConversationGroupMember) items[0]);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Passing the class back lets one listener shared by several delete calls tell which
            // kind of entity finished.
            if (listener != null)
                listener.onResult(type);
        }
    }

    /**
     * Unlike DeleteTask this is static, so it keeps no reference to the repository. `target`,
     * `type` and `listener` are fixed at construction and only items[0] is read.
     */
    public static class InsertTask<T> extends AsyncTask<T, Void, Void> {
        public final Object target;
        public final Class<T> type;
        public final CompletionCallback listener;
        /**
         * Holds whatever setProgress last stored; it starts at 0.
         */
        public int progress = 0;

        public InsertTask(Object target, Class<T> type, CompletionCallback listener) {
            this.target = target;
            this.type = type;
            this.listener = listener;
        }

        @SafeVarargs
        @Override
        public final Void doInBackground(T... items) {
            // For ConversationHome, items[0] is the whole list handed in by insertGroups, which is
            // why that branch casts to Iterable instead of to a single entity.
            if (type == CourseItem.class) {
                ((CourseTrackDao) target).insertTrack((CourseItem) items[0]);
            } else if (type == LessonContent.class) {
                ((SessionDao) target).insert((LessonContent) items[0]);
            } else if (type == ReferenceTrack.class) {
                ((ReferenceTrackDao) target).insert((ReferenceTrack) items[0]);
            } else if (type == ConversationHome.class) {
                ((ConversationHomeDao) target).insertList((Iterable<ConversationHome>) items[0]);
            } else if (type == ChatMessage.class) {
                ((ConversationMessageDao) target).insertMessages((ChatMessage) items[0]);
            } else if (type == ConversationGroupMember.class) {
                ((ConversationGroupMemberDao) target).insertAll((ConversationGroupMember) items[0]);
            } else if (type == ConversationLearner.class) {
                ((ConversationLearnerDao) target).replaceLearners((ConversationLearner) items[0]);
            }

            // Insert tasks produce no result value; completion is signalled only through
            // onPostExecute.
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // A null listener means fire-and-forget: the insert still runs, and nobody is told.
            if (listener != null)
                listener.onComplete(type);
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }

    /**
     * Static, like InsertTask. The `sync` flag only changes behaviour for CourseItem,
     * LessonContent and ReferenceTrack; the other branches ignore it.
     */
    public static class SaveTask<T> extends AsyncTask<T, Void, Void> {
        /**
         * Holds whichever DAO the calling save method chose; the branch for type casts it back.
         */
        public final Object target;
        public final Class<T> type;
        public final ResultListener listener;
        /**
         * Fixed at construction; the saveGroup, saveItem, saveRecord and saveEntry methods always
         * pass false.
         */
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
                // 21 arguments: 17 progress and offline values, then the course, curriculum,
                // client and learner ids last.
                if (sync) {
                    ((CourseTrackDao) target).updateProgress(item.courseName, item.scoData, item.status, item.lastAccessedOn, item.startedOn, item.completedOn, item.attempts,
                            item.currName, item.currStatus, item.syncedData, item.previousContentStatus, item.previousContentType, item.timeSpent, item.offlineTimeSpent, item.offlineAttempts, item.offlineStartedOn, item.offlineCompletedOn,
                            item.courseId, item.curriculumId, item.clientId, item.learnerId);
                } else {
                    ((CourseTrackDao) target).updateTrack(item);
                }
            } else if (type == LessonContent.class) {
                // Cast once; both the sync write and the whole-entity update use this same object.
                LessonContent item = (LessonContent) items[0];
                // Same positional contract as the CourseItem branch: reordering these fields
                // silently stores values in the wrong columns whenever two adjacent parameters
                // share a type.
                if (sync) {
                    ((SessionDao) target).updateProgress(item.contentName, item.learnerContStatus, item.lastAccessedOn,
                            item.startedOn, item.completedOn, item.attempts, item.currStatus, item.lrnCurrStatus,
                            item.syncedData, item.preContStatus, item.preContType, item.timeSpent,
                            item.offlineTimeSpent, item.contentId, item.currId, item.clientId, item.learnerId);
                } else {
                    ((SessionDao) target).update(item);
                }
            } else if (type == ReferenceTrack.class) {
                // Values are read through getters here, unlike the other two branches, which read
                // fields directly.
                ReferenceTrack item = (ReferenceTrack) items[0];
                // 21 arguments: 16 progress values, then the reference, curriculum, client and
                // learner ids, and finally the current page. So one value follows the ids here,
                // unlike the CourseItem branch.
                if (sync) {
                    ((ReferenceTrackDao) target).updateProgress(item.getReferenceName(), item.getReferenceStatus(), item.getLastAccessedOn(),
                            item.getStartedOn(), item.getCompletedOn(), item.getAttempts(), item.getCurrStatus(), item.getLrnCurrStatus(), item.getSyncedData(),
                            item.getPreContStatus(), item.getPreContType(), item.getTimeSpent(), item.getOfflineTimeSpent(),
                            item.getOfflineAttempts(), item.getOfflineStartedOn(), item.getOfflineCompletedOn(), item.getReferenceId(), item.getCurriculumId(), item.getClientId(),
                            item.getLearnerId(), item.getCurrentPage());
                } else {
                    ((ReferenceTrackDao) target).update(item);
                }
            } else if (type == ConversationHome.class) {
                ((ConversationHomeDao) target).updateAll((ConversationHome) items[0]);
            } else if (type == ChatMessage.class) {
                ((ConversationMessageDao) target).updateMessages((ChatMessage) items[0]);
            } else if (type == ConversationGroupMember.class) {
                ((ConversationGroupMemberDao) target).update((ConversationGroupMember) items[0]);
            } else if (type == ConversationLearner.class) {
                ((ConversationLearnerDao) target).updateLearner((ConversationLearner) items[0]);
            }

            // Save tasks return nothing; success is signalled only by the listener call.
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            // Runs on the main thread after the background write returns.
            super.onPostExecute(unused);
            // The listener receives the entity class, so one ResultListener can tell which save
            // finished.
            if (listener != null)
                listener.onResult(type);
        }

        /**
         * Only stores the value; nothing in this task reads progress while it runs.
         */
        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
