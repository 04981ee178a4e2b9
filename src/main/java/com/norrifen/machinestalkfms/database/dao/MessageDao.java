/*
 * Room interface for the message table: a bulk insert that replaces rows with a clashing key,
 * deletes by id or of all rows, and a read of every row.
 */
package com.norrifen.machinestalkfms.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.norrifen.machinestalkfms.models.MessageEntity;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface MessageDao {

    @Insert(onConflict = REPLACE) void insertAll(List<MessageEntity> messageEntities);

    @Query("DELETE FROM message WHERE id= :mId") void deleteMessageById(int mId);

    @Query("DELETE FROM message") void deleteAllMessages();

    @Query("SELECT * FROM message") List<MessageEntity> getAll();
}
