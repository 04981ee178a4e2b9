/*
 * Room interface for the placeMarker table: read all rows, insert one or many while replacing rows
 * with a clashing key, update, and clear the table.
 */
package com.norrifen.machinestalkfms.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.norrifen.machinestalkfms.models.PlaceMarkerEntity;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface PlaceMarkerDao {

    @Query("SELECT * FROM placeMarker") List<PlaceMarkerEntity> getAll();

    @Insert(onConflict = REPLACE) void insertAll(List<PlaceMarkerEntity> placeMarkerEntities);

    @Insert(onConflict = REPLACE) void insertOne(PlaceMarkerEntity placeMarkerEntity);

    /**
     * Rows are matched by primary key; entities with no stored row change nothing.
     */
    @Update void updateAll(PlaceMarkerEntity... placeMarkerEntities);


    @Query("DELETE FROM placeMarker") void deleteAllPlacesMarks();
}
