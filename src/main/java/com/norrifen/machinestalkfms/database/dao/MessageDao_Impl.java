/*
 * Implements MessageDao against a Room database using a replacing insert adapter and two pooled
 * delete statements, all prepared once in the constructor. Each write runs in a transaction that
 * commits only when no exception occurs. getAll maps every cursor row of the three message columns
 * into a new MessageEntity.
 */
package com.norrifen.machinestalkfms.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.norrifen.machinestalkfms.models.MessageEntity;

import java.util.ArrayList;
import java.util.List;

public class MessageDao_Impl implements MessageDao {
  private final RoomDatabase __db;

  /**
   * Binds id, title and message to the three placeholders in that order; null text goes through
   * bindNull.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMessageEntity;

  /**
   * Pooled delete with one placeholder for the id; each call binds its own id before running.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      public String createQuery() {
        // A message whose id already exists replaces the stored row instead of failing.
        return "INSERT OR REPLACE INTO `message`(`id`,`title`,`message`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
      }
    };
    this.__preparedStmtOfDeleteMessageById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message WHERE id= ?";
        return _query;
      }
    };
    // This statement has no placeholders, so callers run it without binding anything.
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<MessageEntity> messageEntities) {
    // One transaction for the list: an exception skips setTransactionSuccessful, and
    // endTransaction rolls back every row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageEntity.insert(messageEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessageById(int mId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageById.acquire();
    __db.beginTransaction();
    try {
      // Binds mId to the only placeholder. With mId 7 the statement runs as DELETE FROM message
      // WHERE id= 7, and an id with no row deletes nothing.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, mId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the shared statement can be
      // acquired again.
      __preparedStmtOfDeleteMessageById.release(_stmt);
    }
  }

  @Override
  public void deleteAllMessages() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMessages.release(_stmt);
    }
  }

  @Override
  public List<MessageEntity> getAll() {
    final String _sql = "SELECT * FROM message";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
      // An empty table gives an empty list; titles or messages stored as NULL come back as null.
      final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessageEntity _item;
        _item = new MessageEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpMessage;
        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        _item.setMessage(_tmpMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in every case.
      _cursor.close();
      _statement.release();
    }
  }
}
