/*
 * Room interface for the geofence table: bulk or single inserts that replace rows with a clashing
 * key, updates, a full clear, and two full reads each sorted by one of the name columns.
 */
package com.norrifen.machinestalkfms.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.norrifen.machinestalkfms.models.GeofenceEntity;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface GeofenceDao {

    @Insert(onConflict = REPLACE) void insertAll(List<GeofenceEntity> geofenceEntityList);

    @Insert(onConflict = REPLACE) void insertGeofence(GeofenceEntity geofenceEntity);

    @Update void updateAll(GeofenceEntity... geofenceEntities);

    @Query("DELETE FROM geofence") void deleteAllZones();

    /**
     * NOCASE folds only ASCII letters, so Arabic names are ordered by their plain text value.
     */
    @Query("SELECT * FROM geofence ORDER BY zoneNameAr COLLATE NOCASE ") List<GeofenceEntity> getAllGeofencesOrderByArabic();
    @Query("SELECT * FROM geofence ORDER BY zoneName COLLATE NOCASE ") List<GeofenceEntity> getAllGeofencesOrderByName();

}
