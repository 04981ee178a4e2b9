/*
 * Room data-access interface for the asset table. Reads come back as a LiveData that re-emits when
 * the table changes, as an RxJava Single, or as plain lists, and writes replace, update or delete
 * rows.
 */
package com.norrifen.machinestalkfms.database.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.norrifen.machinestalkfms.models.AssetEntity;

import io.reactivex.Single;

import java.util.List;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface AssetDao {

    @Query("SELECT * FROM asset")
    LiveData<List<AssetEntity>> getLiveDataAssets();

    @Query("SELECT * FROM asset") List<AssetEntity> getAllAssets();

    /**
     * deviceLogExist is compared with 1 because SQLite stores booleans as the integers 0 and 1.
     */
    @Query("SELECT * FROM asset where deviceLogExist = 1") List<AssetEntity> getAllAssetsWithDeviceLog();

    @Query("SELECT * FROM asset where assetLastStatus = :status") Single<List<AssetEntity>> getAssetsByStatus(String status);

    @Insert(onConflict = REPLACE) void insertAll(List<AssetEntity> assetEntitys);

    @Update void updateAll(AssetEntity... assetEntities);

    /**
     * Room matches the row by its primary key, so an entity whose key has no stored row changes
     * nothing.
     */
    @Update void updateAsset(AssetEntity assetEntity);

    @Query("DELETE FROM asset") void deleteAllAssets();

    @Query("DELETE FROM asset WHERE id = :id") void deleteAssetById(int id);

}
