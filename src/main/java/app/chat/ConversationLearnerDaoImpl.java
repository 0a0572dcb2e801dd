/*
 * Implements the learner DAO against a RoomDatabase, using three statement adapters built once in
 * the constructor: an INSERT OR REPLACE for inserts, a DELETE keyed by primary key, and an UPDATE
 * OR ABORT that rewrites every column. Each write method wraps its adapter call in a transaction
 * that commits only when setTransactionSuccessful is reached. Each read method acquires a pooled
 * query, binds the int arguments, walks the cursor and copies each column into a new
 * ConversationLearner through its setters. It then closes the cursor and releases the query in
 * finally. Calls share nothing but the database and these adapters.
 */
package app.chat;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ConversationLearnerDaoImpl implements ConversationLearnerDao {
    /**
     * Every adapter and query runs against this database, and it owns the transactions opened by
     * the write methods.
     */
    public final RoomDatabase __db;

    /**
     * Shared by insertLearners and replaceLearners, so both get the same REPLACE behaviour.
     */
    public final EntityInsertionAdapter<ConversationLearner> __insertionAdapterOfConversationLearner;

    public final EntityDeletionOrUpdateAdapter<ConversationLearner> __deletionAdapterOfConversationLearner;

    public final EntityDeletionOrUpdateAdapter<ConversationLearner> __updateAdapterOfConversationLearner;

    public ConversationLearnerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfConversationLearner = new EntityInsertionAdapter<ConversationLearner>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite generates a new key. An id of
                // 7 stays 7 and replaces row 7 if it exists. A clash on the name, client and
                // learner unique index also removes the old row before the new one is written.
                return "INSERT OR REPLACE INTO `CONVERSATION_LEARNERS_M` (`PK_CONVERSATION_LEARNERS_M_ID`,`FK_LEARNERID`,`FK_CLIENTID`,`TX_NAME`,`TX_DESIGNATION`,`TX_PROFILE_PIC`,`TX_FIRSTNAME`,`TX_LASTNAME`,`TX_EMAIL`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             ConversationLearner value) {
                // Parameters are bound by position in the column list of createQuery: 1 is the id,
                // 2 the learner id, 3 the client id, and 4 to 9 the text columns in that order.
                // Reordering either side alone misplaces values.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getLearnerId());
                statement.bindLong(3, value.getClientId());
                // A missing text value is bound as SQL NULL and a present one as a string; the
                // same pattern repeats for parameters 5 to 9.
                if (value.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getName());
                }
                if (value.getDesignation() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDesignation());
                }
                if (value.getProfilePic() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getProfilePic());
                }
                if (value.getFirstName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getLastName());
                }
                if (value.getEmail() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getEmail());
                }
            }
        };
        this.__deletionAdapterOfConversationLearner = new EntityDeletionOrUpdateAdapter<ConversationLearner>(__db) {
            @Override
            public String createQuery() {
                // Only the primary key selects the row, so the object's other fields have no
                // effect. An id with no row deletes nothing.
                return "DELETE FROM `CONVERSATION_LEARNERS_M` WHERE `PK_CONVERSATION_LEARNERS_M_ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             ConversationLearner value) {
                // The object's id is the only value bound.
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfConversationLearner = new EntityDeletionOrUpdateAdapter<ConversationLearner>(__db) {
            @Override
            public String createQuery() {
                // Sets every column, the key included, on the row whose key equals the object's
                // id. OR ABORT makes the statement fail if the new name, client and learner values
                // collide with another row on the unique index.
                return "UPDATE OR ABORT `CONVERSATION_LEARNERS_M` SET `PK_CONVERSATION_LEARNERS_M_ID` = ?,`FK_LEARNERID` = ?,`FK_CLIENTID` = ?,`TX_NAME` = ?,`TX_DESIGNATION` = ?,`TX_PROFILE_PIC` = ?,`TX_FIRSTNAME` = ?,`TX_LASTNAME` = ?,`TX_EMAIL` = ? WHERE `PK_CONVERSATION_LEARNERS_M_ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             ConversationLearner value) {
                // The id is bound twice: parameter 1 writes the key column back with its current
                // value, and parameter 10 selects the row in the WHERE clause.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getLearnerId());
                statement.bindLong(3, value.getClientId());
                if (value.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getName());
                }
                if (value.getDesignation() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDesignation());
                }
                if (value.getProfilePic() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getProfilePic());
                }
                if (value.getFirstName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getLastName());
                }
                if (value.getEmail() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getEmail());
                }
                // Binds the WHERE key; an id with no matching row updates nothing.
                statement.bindLong(10, value.getId());
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections.emptyList.
     */
    public static List<Class<?>> emptyList() {
        return Collections.emptyList();
    }

    @Override
    public void insertLearners(ConversationLearner... learners) {
        // Guards against being called inside a suspending transaction before this method opens its
        // own blocking one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every learner of the call is written inside one transaction, so if any insert
            // throws, no row of this call is kept.
            __insertionAdapterOfConversationLearner.insert(learners);
            __db.setTransactionSuccessful();
        } finally {
            // Runs even when the insert throws; if setTransactionSuccessful was never reached,
            // endTransaction rolls the changes back.
            __db.endTransaction();
        }
    }

    @Override
    public List<ConversationLearner> getGroupLearners(int groupId) {
        // The nine selected columns are read back at fixed positions 0 to 8 below, so adding,
        // removing or reordering a column here must be matched there. The join keeps learners
        // whose learner id and client id both equal those of a membership row in the given group.
        // A learner with two such membership rows therefore appears twice.
        final String _sql = "SELECT CONVERSATION_LEARNERS_M.PK_CONVERSATION_LEARNERS_M_ID, " + "CONVERSATION_LEARNERS_M.FK_LEARNERID, " + "CONVERSATION_LEARNERS_M.FK_CLIENTID, " + "CONVERSATION_LEARNERS_M.TX_NAME, " + "CONVERSATION_LEARNERS_M.TX_DESIGNATION, " + "CONVERSATION_LEARNERS_M.TX_PROFILE_PIC, " + "CONVERSATION_LEARNERS_M.TX_FIRSTNAME, " + "CONVERSATION_LEARNERS_M.TX_LASTNAME, " + "CONVERSATION_LEARNERS_M.TX_EMAIL " + "FROM CONVERSATION_LEARNERS_M INNER JOIN CONVERSATION_GROUP_MEM_D " + "ON CONVERSATION_LEARNERS_M.FK_LEARNERID IN(CONVERSATION_GROUP_MEM_D.FK_LEARNERID) " + " AND CONVERSATION_LEARNERS_M.FK_CLIENTID IN(CONVERSATION_GROUP_MEM_D.FK_CLIENTID) " + "WHERE CONVERSATION_GROUP_MEM_D.FK_GROUP_ID IN(?)";
        // Acquires a pooled statement with one argument slot; it is returned to the pool in
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, groupId);
        __db.assertNotSuspendingTransaction();
        // Runs the query on the database without copying the cursor and with no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are read by their position in the SELECT list.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfLearnerId = 1;
            final int _cursorIndexOfClientId = 2;
            final int _cursorIndexOfName = 3;
            final int _cursorIndexOfDesignation = 4;
            final int _cursorIndexOfProfilePic = 5;
            final int _cursorIndexOfFirstName = 6;
            final int _cursorIndexOfLastName = 7;
            final int _cursorIndexOfEmail = 8;
            // Presized to the row count; no matching rows gives an empty list, not null.
            final List<ConversationLearner> _result = new ArrayList<ConversationLearner>(_cursor.getCount());
            // Each row becomes a new ConversationLearner, filled field by field through its
            // setters.
            while (_cursor.moveToNext()) {
                final ConversationLearner _item;
                _item = new ConversationLearner();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpLearnerId;
                _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
                _item.setLearnerId(_tmpLearnerId);
                final int _tmpClientId;
                _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                _item.setClientId(_tmpClientId);
                final String _tmpName;
                // A NULL column is copied as null; the same check repeats for every text column
                // that follows.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpDesignation;
                if (_cursor.isNull(_cursorIndexOfDesignation)) {
                    _tmpDesignation = null;
                } else {
                    _tmpDesignation = _cursor.getString(_cursorIndexOfDesignation);
                }
                _item.setDesignation(_tmpDesignation);
                final String _tmpProfilePic;
                if (_cursor.isNull(_cursorIndexOfProfilePic)) {
                    _tmpProfilePic = null;
                } else {
                    _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
                }
                _item.setProfilePic(_tmpProfilePic);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                _item.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                _item.setLastName(_tmpLastName);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _item.setEmail(_tmpEmail);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement here keeps both from leaking when
            // reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ConversationLearner> getLearnersByIds(int learnId, int clientId) {
        // Rows under client id 1 match as well as rows under the given client, so one learner can
        // yield two rows.
        final String _sql = "SELECT * FROM CONVERSATION_LEARNERS_M WHERE FK_LEARNERID IN (?) AND (FK_CLIENTID IN "
                + "(?) OR FK_CLIENTID IN (1))";
        // There are two argument slots, filled in placeholder order: 1 takes the learner id and 2
        // the client id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, learnId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, clientId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // SELECT * fixes no column order, so each index is looked up by name; a missing column
            // throws before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_LEARNERS_M_ID");
            final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_NAME");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_DESIGNATION");
            final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PROFILE_PIC");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_FIRSTNAME");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LASTNAME");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_EMAIL");
            // Empty when no row matches; each match, whether under the given client or client id
            // 1, becomes its own element.
            final List<ConversationLearner> _result = new ArrayList<ConversationLearner>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ConversationLearner _item;
                _item = new ConversationLearner();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpLearnerId;
                _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
                _item.setLearnerId(_tmpLearnerId);
                final int _tmpClientId;
                _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                _item.setClientId(_tmpClientId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpDesignation;
                if (_cursor.isNull(_cursorIndexOfDesignation)) {
                    _tmpDesignation = null;
                } else {
                    _tmpDesignation = _cursor.getString(_cursorIndexOfDesignation);
                }
                _item.setDesignation(_tmpDesignation);
                final String _tmpProfilePic;
                if (_cursor.isNull(_cursorIndexOfProfilePic)) {
                    _tmpProfilePic = null;
                } else {
                    _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
                }
                _item.setProfilePic(_tmpProfilePic);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                _item.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                _item.setLastName(_tmpLastName);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _item.setEmail(_tmpEmail);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteLearner(ConversationLearner conversationLearner) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds the learner's id and runs the DELETE. The count of affected rows
            // is not passed back to the caller.
            __deletionAdapterOfConversationLearner.handle(conversationLearner);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateLearner(ConversationLearner conversationLearner) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Rewrites the row whose key matches the learner's id. If the unique index clashes,
            // the statement aborts, the success mark is never set and the transaction rolls back.
            __updateAdapterOfConversationLearner.handle(conversationLearner);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceLearners(ConversationLearner... learners) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Identical to insertLearners: it uses the same adapter with the same REPLACE handling
            // inside one transaction.
            __insertionAdapterOfConversationLearner.insert(learners);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ConversationLearner getLearner(int learnId, int clientId) {
        final String _sql = "SELECT * FROM CONVERSATION_LEARNERS_M WHERE FK_LEARNERID IN (?) AND "
                + "(FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
        // There are two argument slots, bound in placeholder order: learner id first, then client
        // id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, learnId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, clientId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by column name for the same reason as in getLearnersByIds.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_LEARNERS_M_ID");
            final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_NAME");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_DESIGNATION");
            final int _cursorIndexOfProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PROFILE_PIC");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_FIRSTNAME");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LASTNAME");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_EMAIL");
            final ConversationLearner _result;
            // Only the first row is read. The query has no ORDER BY, so when both a (learner,
            // client) row and a (learner, 1) row exist, the SQL does not fix which one is
            // returned.
            if (_cursor.moveToFirst()) {
                _result = new ConversationLearner();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpLearnerId;
                _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
                _result.setLearnerId(_tmpLearnerId);
                final int _tmpClientId;
                _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                _result.setClientId(_tmpClientId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpDesignation;
                if (_cursor.isNull(_cursorIndexOfDesignation)) {
                    _tmpDesignation = null;
                } else {
                    _tmpDesignation = _cursor.getString(_cursorIndexOfDesignation);
                }
                _result.setDesignation(_tmpDesignation);
                final String _tmpProfilePic;
                if (_cursor.isNull(_cursorIndexOfProfilePic)) {
                    _tmpProfilePic = null;
                } else {
                    _tmpProfilePic = _cursor.getString(_cursorIndexOfProfilePic);
                }
                _result.setProfilePic(_tmpProfilePic);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                _result.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                _result.setLastName(_tmpLastName);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                _result.setEmail(_tmpEmail);
            } else {
                // With no matching row the method returns null, so callers must check before use.
                _result = null;
            }
            return _result;
        } finally {
            // Runs on every path, including a throw while reading, so the cursor and pooled
            // statement are always freed.
            _cursor.close();
            _statement.release();
        }
    }
}
