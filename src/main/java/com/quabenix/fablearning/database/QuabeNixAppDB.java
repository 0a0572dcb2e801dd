/*
 * Declares the Room database over seven entity tables, with DateTimeUtils supplying type
 * conversions, and hands out one lazily built instance per process; callers get table access
 * through the abstract DAO getters, which Room implements.
 */
package com.quabenix.fablearning.database;

import android.content.Context;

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
import lesson.LessonContent;
import lesson.SessionDao;
import app.learning.tracking.ReferenceTrack;
import app.learning.tracking.ReferenceTrackDao;
import app.util.DateTimeUtils;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@TypeConverters(DateTimeUtils.class)
@Database(entities = {LessonContent.class, ReferenceTrack.class,
        CourseItem.class,
        ConversationHome.class,
        ChatMessage.class,
        ConversationLearner.class,
        ConversationGroupMember.class},
        version = 1,
        exportSchema = false
)
public abstract class QuabeNixAppDB extends RoomDatabase {

    public static final String DATABASE_NAME = "FAB_5.0";
    // volatile lets threads that skip the lock still see a fully built instance in the
    // double-checked locking below.
    public static volatile QuabeNixAppDB instance;

    public static QuabeNixAppDB getInstance(Context context) {
        if (instance == null) {
            synchronized (QuabeNixAppDB.class) {
                // The second check under the lock stops two threads that both saw null from each
                // building a database.
                if (instance == null) {
                    // Only the first caller's context is used. Main-thread queries are allowed,
                    // and because of the destructive fallback a version change without a migration
                    // drops and recreates the tables, losing stored rows.
                    instance = Room.databaseBuilder(
                            context,
                            QuabeNixAppDB.class,
                            DATABASE_NAME)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    // DAO methods for each table
    public abstract SessionDao getSessionDao();
    public abstract ReferenceTrackDao getReferenceTrackDao();
    public abstract CourseTrackDao getCourseTrackDao();
    public abstract ConversationLearnerDao getConversationLearnerDao();
    public abstract ConversationGroupMemberDao getConversationGroupMemberDao();
    public abstract ConversationHomeDao getConversationHomeDao();
    public abstract ConversationMessageDao getConversationMessageDao();


}
