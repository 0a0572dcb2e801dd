/*
 * Implements the membership DAO over a RoomDatabase. The constructor builds four statement
 * adapters, one per write: insert-or-ignore, insert-or-replace, delete by key and update by key.
 * Each write method runs its adapter inside a transaction on __db. The two finders bind their
 * arguments into pooled RoomSQLiteQuery statements, run them through DBUtil.query, and copy each
 * cursor row into a new ConversationGroupMember by column name. Every method first asserts it is
 * not inside a suspending transaction, and every cursor and statement is closed or released in a
 * finally block.
 */
package app.chat;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationGroupMemberDaoImpl implements ConversationGroupMemberDao {
  // Shared database handle; all adapters are created against it, so writes and queries reach the
  // same database.
  public final RoomDatabase __db;

  // Backs insertAll; the _1 adapter below differs only in its conflict clause and backs
  // insertAllOrReplace.
  public final EntityInsertionAdapter<ConversationGroupMember> __insertionAdapterOfConversationGroupMember;

  public final EntityInsertionAdapter<ConversationGroupMember> __insertionAdapterOfConversationGroupMember_1;

  public final EntityDeletionOrUpdateAdapter<ConversationGroupMember> __deletionAdapterOfConversationGroupMember;

  public final EntityDeletionOrUpdateAdapter<ConversationGroupMember> __updateAdapterOfConversationGroupMember;

  public ConversationGroupMemberDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationGroupMember = new EntityInsertionAdapter<ConversationGroupMember>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite generates the key: an unsaved member
        // with id 0 gets the next rowid, while id 7 is stored as 7. OR IGNORE drops a row whose
        // key or group/client/learner triple already exists.
        return "INSERT OR IGNORE INTO `CONVERSATION_GROUP_MEM_D` (`PK_CONVERSATION_GROUP_MEM_D_ID`,`FK_LEARNERID`,`FK_CLIENTID`,`FK_GROUP_ID`,`TX_GROUP_TYPE`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationGroupMember value) {
        // Bind indexes 1 to 5 follow the column list in the INSERT, so reordering either side
        // misaligns the values.
        stmt.bindLong(1, value.getConversationGroupMemberId());
        stmt.bindLong(2, value.getLearnerId());
        stmt.bindLong(3, value.getClientId());
        stmt.bindLong(4, value.getGroupId());
        // A null group type is bound as SQL NULL rather than as a string.
        if (value.getGroupType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupType());
        }
      }
    };
    this.__insertionAdapterOfConversationGroupMember_1 = new EntityInsertionAdapter<ConversationGroupMember>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that clashes on the key or on the unique triple before
        // inserting; with id 0, the replacement gets a fresh generated key, so the old key no
        // longer exists.
        return "INSERT OR REPLACE INTO `CONVERSATION_GROUP_MEM_D` (`PK_CONVERSATION_GROUP_MEM_D_ID`,`FK_LEARNERID`,`FK_CLIENTID`,`FK_GROUP_ID`,`TX_GROUP_TYPE`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationGroupMember value) {
        stmt.bindLong(1, value.getConversationGroupMemberId());
        stmt.bindLong(2, value.getLearnerId());
        stmt.bindLong(3, value.getClientId());
        stmt.bindLong(4, value.getGroupId());
        if (value.getGroupType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupType());
        }
      }
    };
    this.__deletionAdapterOfConversationGroupMember = new EntityDeletionOrUpdateAdapter<ConversationGroupMember>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on the primary key alone; the other fields of the passed object are
        // ignored, and an unknown key deletes nothing.
        return "DELETE FROM `CONVERSATION_GROUP_MEM_D` WHERE `PK_CONVERSATION_GROUP_MEM_D_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationGroupMember value) {
        stmt.bindLong(1, value.getConversationGroupMemberId());
      }
    };
    this.__updateAdapterOfConversationGroupMember = new EntityDeletionOrUpdateAdapter<ConversationGroupMember>(__db) {
      @Override
      public String createQuery() {
        // The key is both set and matched, so this rewrites the row in place. OR ABORT makes a
        // change that would duplicate another row's group/client/learner triple throw and abort
        // the statement.
        return "UPDATE OR ABORT `CONVERSATION_GROUP_MEM_D` SET `PK_CONVERSATION_GROUP_MEM_D_ID` = ?,`FK_LEARNERID` = ?,`FK_CLIENTID` = ?,`FK_GROUP_ID` = ?,`TX_GROUP_TYPE` = ? WHERE `PK_CONVERSATION_GROUP_MEM_D_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationGroupMember value) {
        stmt.bindLong(1, value.getConversationGroupMemberId());
        stmt.bindLong(2, value.getLearnerId());
        stmt.bindLong(3, value.getClientId());
        stmt.bindLong(4, value.getGroupId());
        if (value.getGroupType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupType());
        }
        // Index 6 is the WHERE key, bound from the same id as index 1.
        stmt.bindLong(6, value.getConversationGroupMemberId());
      }
    };
  }

  // Empty because every column maps to int or String, which need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void update(final ConversationGroupMember conversationGroupMember) {
    // Blocking DAO calls are rejected while a suspending transaction is open on this database.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__updateAdapterOfConversationGroupMember.handle(conversationGroupMember);
      // Reached only if handle returns; if it throws, endTransaction rolls the work back.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ConversationGroupMember... conversationGroupMembers) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // All members go in one transaction, so an error part way through leaves none of them
      // written.
      this.__insertionAdapterOfConversationGroupMember.insert(conversationGroupMembers);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void insertAllOrReplace(final ConversationGroupMember... conversationGroupMembers) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfConversationGroupMember_1.insert(conversationGroupMembers);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void delete(final ConversationGroupMember conversationGroupMember) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfConversationGroupMember.handle(conversationGroupMember);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public ConversationGroupMember findByGroupLearnerClient(final int learnId, final int clientId,
                                                          final int groupId) {
    // Placeholders are bound in SQL order, groupId first, which differs from the parameter order
    // of learnId, clientId, groupId.
    final String _sql = "SELECT * FROM CONVERSATION_GROUP_MEM_D WHERE FK_GROUP_ID IN(?) AND FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, learnId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, clientId);
    this.__db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfConversationGroupMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_GROUP_MEM_D_ID");
      final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
      final ConversationGroupMember _result;
      // Only the first row is read. Because client 1 also matches, a learner can have two rows for
      // one group, and the query sets no order between them. No row yields null.
      if(_cursor.moveToFirst()) {
        _result = new ConversationGroupMember();
        final int _tmpConversationGroupMemberId;
        _tmpConversationGroupMemberId = _cursor.getInt(_cursorIndexOfConversationGroupMemberId);
        _result.setConversationGroupMemberId(_tmpConversationGroupMemberId);
        final int _tmpLearnerId;
        _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        _result.setLearnerId(_tmpLearnerId);
        final int _tmpClientId;
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        _result.setClientId(_tmpClientId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupType;
        // Checked first so that a SQL NULL stays null in the entity.
        if (_cursor.isNull(_cursorIndexOfGroupType)) {
          _tmpGroupType = null;
        } else {
          _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
        }
        _result.setGroupType(_tmpGroupType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to Room's shared pool and must not be used after this.
      _statement.release();
    }
  }

  @Override
  public List<ConversationGroupMember> findByLearnerAndClient(final int learnId,
                                                              final int clientId) {
    final String _sql = "SELECT * FROM CONVERSATION_GROUP_MEM_D WHERE FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, learnId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, clientId);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationGroupMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_GROUP_MEM_D_ID");
      final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
      // Presized to the row count; no match returns an empty list, never null.
      final List<ConversationGroupMember> _result = new ArrayList<ConversationGroupMember>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once in cursor order, which the
      // query leaves unspecified.
      while(_cursor.moveToNext()) {
        final ConversationGroupMember _item;
        _item = new ConversationGroupMember();
        final int _tmpConversationGroupMemberId;
        _tmpConversationGroupMemberId = _cursor.getInt(_cursorIndexOfConversationGroupMemberId);
        _item.setConversationGroupMemberId(_tmpConversationGroupMemberId);
        final int _tmpLearnerId;
        _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        _item.setLearnerId(_tmpLearnerId);
        final int _tmpClientId;
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        _item.setClientId(_tmpClientId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupType;
        if (_cursor.isNull(_cursorIndexOfGroupType)) {
          _tmpGroupType = null;
        } else {
          _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
        }
        _item.setGroupType(_tmpGroupType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
