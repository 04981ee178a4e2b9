/*
 * Moves AssetEntity records in and out of the SQLite table asset through a Room RoomDatabase,
 * implementing AssetDao. The constructor compiles the write SQL a single time: an
 * insert-or-replace adapter and an update adapter that bind the entity's 42 fields by position,
 * plus two shared delete statements. Each write method runs one of these inside a database
 * transaction, so a failure part way through leaves the table as it was. The read methods select
 * whole rows and turn each cursor row into a new AssetEntity by column name; they differ in filter
 * and delivery: a plain list on the calling thread, a LiveData list recomputed whenever the asset
 * table is invalidated, or an RxJava Single that queries on subscription. The column order in the
 * insert and update SQL and the bind positions must stay in step with each other.
 */
package com.norrifen.machinestalkfms.database.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.norrifen.machinestalkfms.models.AssetEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Suppresses unchecked warnings because the adapter fields are declared with raw types yet are
 * called with AssetEntity values. The class keeps no per-call state beyond the database handle and
 * the statements prepared in the constructor; every query method opens its own cursor and builds
 * its own result list, so calls do not share row data.
 */
@SuppressWarnings("unchecked")
public class AssetDao_Impl implements AssetDao {
    /**
     * Database that every method goes through: it opens and ends the write transactions, runs the
     * cursor queries and supplies the invalidation tracker that drives getLiveDataAssets.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole entities with INSERT OR REPLACE. Only insertAll uses it, passing the caller's
     * list straight through.
     */
    private final EntityInsertionAdapter __insertionAdapterOfAssetEntity;
    /**
     * Updates rows matched by primary key id. It is shared by updateAll and updateAsset, which
     * differ only in handing it an array or a single entity.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfAssetEntity;
    /**
     * Compiled once and reused across deleteAllAssets calls. Each call borrows it with acquire and
     * has to hand it back with release, or the next call cannot reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllAssets;

    /**
     * Follows the same acquire and release discipline as the delete-all statement, but has one
     * parameter slot for the id. That slot is rebound on every use, so an id from a previous call
     * never carries into the next.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAssetById;

    /**
     * Builds the four write statements once per DAO instance. Their SQL text is fixed here; only
     * the bound values change between calls.
     */
    public AssetDao_Impl(RoomDatabase __db) {
        // Keeps the database for the transaction and query methods. The adapters below are given
        // the same database, so their statements are compiled against it.
        this.__db = __db;
        // The insertion adapter compiles its SQL from createQuery and calls bind for each entity
        // before executing. These bind positions are the single place where entity getters are
        // matched to insert columns.
        this.__insertionAdapterOfAssetEntity = new EntityInsertionAdapter<AssetEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row whose id already exists is deleted and the new one
                // inserted, so writing asset 5 a second time overwrites every column of row 5
                // instead of failing. The 42 column names and 42 placeholders line up one for one
                // with the bind positions: position 1 is id, 7 is seatCount and 42 is
                // deviceLogExist.
                return "INSERT OR REPLACE INTO `asset`(`id`,`assetName`,`assetNameAr`,`brand`,`model`,`plateNumber`,`seatCount`,`engineNumber`,`chassisNumber`,`registrationNumber`,`assetLastStatus`,`createdOn`,`trackingUnitID`,`trackingUnitIMEI`,`trackingUnitSimNumber`,`trackingUnitNotes`,`driverId`,`driverName`,`driverNameAr`,`driverBadgeNumber`,`driverIDNumber`,`driverLicenceNumber`,`driverLicenceExpiryDate`,`driverMobileNumber`,`driverEmail`,`driverAddress`,`driverAge`,`driverBloodGroup`,`driverImage`,`driverCreatedOn`,`driverNotes`,`driverEmployeeCode`,`deviceLogID`,`deviceLogGPSDate`,`deviceLogLatitude`,`deviceLogLongitude`,`deviceLogSpeed`,`deviceLogMileage`,`deviceLogSignalStrength`,`deviceLogDirection`,`deviceLogAltitude`,`deviceLogExist`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AssetEntity value) {
                // Seven fields are bound with bindLong and no null check: positions 1, 7, 13, 17,
                // 33, 39 and 42. This adapter therefore writes a number, never NULL, into those
                // columns.
                stmt.bindLong(1, value.getId());
                // The other 35 fields are strings. A null getter result binds SQL NULL and any
                // other value binds its text as is. For example, an asset whose assetName is null
                // gets NULL at position 2, and the readers below turn that NULL back into a null
                // string.
                if (value.getAssetName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAssetName());
                }
                if (value.getAssetNameAr() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAssetNameAr());
                }
                if (value.getBrand() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBrand());
                }
                if (value.getModel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getModel());
                }
                if (value.getPlateNumber() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPlateNumber());
                }
                // seatCount is numeric, so this adapter has no way to store it as missing.
                // Whatever number the entity holds, zero included, is stored, and the readers
                // restore it with getInt.
                stmt.bindLong(7, value.getSeatCount());
                if (value.getEngineNumber() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEngineNumber());
                }
                if (value.getChassisNumber() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getChassisNumber());
                }
                if (value.getRegistrationNumber() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getRegistrationNumber());
                }
                if (value.getAssetLastStatus() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAssetLastStatus());
                }
                // createdOn is text. It is stored and read back unchanged with no date parsing or
                // format check, like the other date-like columns at positions 23, 30 and 34.
                if (value.getCreatedOn() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreatedOn());
                }
                // trackingUnitID sits at position 13, ahead of the tracking-unit string columns.
                // Adding or moving any earlier column in the SQL shifts this position and every
                // later one, in both adapters.
                stmt.bindLong(13, value.getTrackingUnitID());
                if (value.getTrackingUnitIMEI() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTrackingUnitIMEI());
                }
                if (value.getTrackingUnitSimNumber() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getTrackingUnitSimNumber());
                }
                if (value.getTrackingUnitNotes() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getTrackingUnitNotes());
                }
                // driverId at position 17 opens the run of driver columns that ends with
                // driverEmployeeCode at 32. The driver fields are stored flat in the asset row, so
                // one row holds the data of at most one driver.
                stmt.bindLong(17, value.getDriverId());
                if (value.getDriverName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDriverName());
                }
                if (value.getDriverNameAr() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getDriverNameAr());
                }
                if (value.getDriverBadgeNumber() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getDriverBadgeNumber());
                }
                if (value.getDriverIDNumber() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDriverIDNumber());
                }
                if (value.getDriverLicenceNumber() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getDriverLicenceNumber());
                }
                if (value.getDriverLicenceExpiryDate() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getDriverLicenceExpiryDate());
                }
                if (value.getDriverMobileNumber() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getDriverMobileNumber());
                }
                if (value.getDriverEmail() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getDriverEmail());
                }
                if (value.getDriverAddress() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getDriverAddress());
                }
                if (value.getDriverAge() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getDriverAge());
                }
                if (value.getDriverBloodGroup() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getDriverBloodGroup());
                }
                if (value.getDriverImage() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getDriverImage());
                }
                if (value.getDriverCreatedOn() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getDriverCreatedOn());
                }
                if (value.getDriverNotes() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getDriverNotes());
                }
                if (value.getDriverEmployeeCode() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getDriverEmployeeCode());
                }
                // deviceLogID at position 33 begins the device log columns, which run through
                // position 42.
                stmt.bindLong(33, value.getDeviceLogID());
                if (value.getDeviceLogGPSDate() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getDeviceLogGPSDate());
                }
                // Latitude, longitude, speed and mileage are bound as text, and the readers return
                // them as strings. Any arithmetic on them has to parse the values outside this
                // class.
                if (value.getDeviceLogLatitude() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getDeviceLogLatitude());
                }
                if (value.getDeviceLogLongitude() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getDeviceLogLongitude());
                }
                if (value.getDeviceLogSpeed() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getDeviceLogSpeed());
                }
                if (value.getDeviceLogMileage() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getDeviceLogMileage());
                }
                // Among the reading columns from position 34 to 41, deviceLogSignalStrength is the
                // only one bound as a number. Speed, mileage, direction and altitude are text.
                stmt.bindLong(39, value.getDeviceLogSignalStrength());
                if (value.getDeviceLogDirection() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getDeviceLogDirection());
                }
                if (value.getDeviceLogAltitude() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getDeviceLogAltitude());
                }
                // The value from getDeviceLog fills the deviceLogExist column.
                // getAllAssetsWithDeviceLog selects rows where that column equals 1, so an entity
                // written with any other number is left out of that result. The readers put the
                // column back through setDeviceLog.
                stmt.bindLong(42, value.getDeviceLog());
            }
        };
        // The update adapter binds the whole entity into one UPDATE per entity. Each update
        // therefore rewrites all 42 columns of the matched row, not only the ones that changed.
        this.__updateAdapterOfAssetEntity = new EntityDeletionOrUpdateAdapter<AssetEntity>(__db) {
            @Override
            public String createQuery() {
                // There are 43 placeholders: 42 in SET, in the same order as the insert, and one
                // for WHERE id. UPDATE OR ABORT makes a constraint violation abort the statement
                // and throw, and the calling method's transaction then rolls back. An id that
                // matches no row changes nothing and raises no error.
                return "UPDATE OR ABORT `asset` SET `id` = ?,`assetName` = ?,`assetNameAr` = ?,`brand` = ?,`model` = ?,`plateNumber` = ?,`seatCount` = ?,`engineNumber` = ?,`chassisNumber` = ?,`registrationNumber` = ?,`assetLastStatus` = ?,`createdOn` = ?,`trackingUnitID` = ?,`trackingUnitIMEI` = ?,`trackingUnitSimNumber` = ?,`trackingUnitNotes` = ?,`driverId` = ?,`driverName` = ?,`driverNameAr` = ?,`driverBadgeNumber` = ?,`driverIDNumber` = ?,`driverLicenceNumber` = ?,`driverLicenceExpiryDate` = ?,`driverMobileNumber` = ?,`driverEmail` = ?,`driverAddress` = ?,`driverAge` = ?,`driverBloodGroup` = ?,`driverImage` = ?,`driverCreatedOn` = ?,`driverNotes` = ?,`driverEmployeeCode` = ?,`deviceLogID` = ?,`deviceLogGPSDate` = ?,`deviceLogLatitude` = ?,`deviceLogLongitude` = ?,`deviceLogSpeed` = ?,`deviceLogMileage` = ?,`deviceLogSignalStrength` = ?,`deviceLogDirection` = ?,`deviceLogAltitude` = ?,`deviceLogExist` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AssetEntity value) {
                // Positions 1 to 42 mirror the insert adapter's bind one for one. A column that is
                // added or moved must be changed in both bind methods and both SQL strings
                // together.
                stmt.bindLong(1, value.getId());
                if (value.getAssetName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getAssetName());
                }
                if (value.getAssetNameAr() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAssetNameAr());
                }
                if (value.getBrand() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getBrand());
                }
                if (value.getModel() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getModel());
                }
                if (value.getPlateNumber() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPlateNumber());
                }
                stmt.bindLong(7, value.getSeatCount());
                if (value.getEngineNumber() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEngineNumber());
                }
                if (value.getChassisNumber() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getChassisNumber());
                }
                if (value.getRegistrationNumber() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getRegistrationNumber());
                }
                if (value.getAssetLastStatus() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAssetLastStatus());
                }
                if (value.getCreatedOn() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCreatedOn());
                }
                stmt.bindLong(13, value.getTrackingUnitID());
                if (value.getTrackingUnitIMEI() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTrackingUnitIMEI());
                }
                if (value.getTrackingUnitSimNumber() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getTrackingUnitSimNumber());
                }
                if (value.getTrackingUnitNotes() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getTrackingUnitNotes());
                }
                stmt.bindLong(17, value.getDriverId());
                // Because every column is rewritten, an entity whose driver strings are null
                // clears the stored driver columns to NULL, even if the row held driver data
                // before.
                if (value.getDriverName() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getDriverName());
                }
                if (value.getDriverNameAr() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getDriverNameAr());
                }
                if (value.getDriverBadgeNumber() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getDriverBadgeNumber());
                }
                if (value.getDriverIDNumber() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getDriverIDNumber());
                }
                if (value.getDriverLicenceNumber() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getDriverLicenceNumber());
                }
                if (value.getDriverLicenceExpiryDate() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getDriverLicenceExpiryDate());
                }
                if (value.getDriverMobileNumber() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getDriverMobileNumber());
                }
                if (value.getDriverEmail() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getDriverEmail());
                }
                if (value.getDriverAddress() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getDriverAddress());
                }
                if (value.getDriverAge() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getDriverAge());
                }
                if (value.getDriverBloodGroup() == null) {
                    stmt.bindNull(28);
                } else {
                    stmt.bindString(28, value.getDriverBloodGroup());
                }
                if (value.getDriverImage() == null) {
                    stmt.bindNull(29);
                } else {
                    stmt.bindString(29, value.getDriverImage());
                }
                if (value.getDriverCreatedOn() == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindString(30, value.getDriverCreatedOn());
                }
                if (value.getDriverNotes() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getDriverNotes());
                }
                if (value.getDriverEmployeeCode() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getDriverEmployeeCode());
                }
                stmt.bindLong(33, value.getDeviceLogID());
                // The device log block likewise overwrites the stored reading with whatever the
                // entity carries. An entity built with a null GPS date writes NULL over an
                // existing one.
                if (value.getDeviceLogGPSDate() == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindString(34, value.getDeviceLogGPSDate());
                }
                if (value.getDeviceLogLatitude() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getDeviceLogLatitude());
                }
                if (value.getDeviceLogLongitude() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getDeviceLogLongitude());
                }
                if (value.getDeviceLogSpeed() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getDeviceLogSpeed());
                }
                if (value.getDeviceLogMileage() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getDeviceLogMileage());
                }
                stmt.bindLong(39, value.getDeviceLogSignalStrength());
                if (value.getDeviceLogDirection() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getDeviceLogDirection());
                }
                if (value.getDeviceLogAltitude() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getDeviceLogAltitude());
                }
                stmt.bindLong(42, value.getDeviceLog());
                // Position 43 feeds WHERE id = ?, and the same id is also written to SET id at
                // position 1. For an entity with id 7 the statement becomes SET id = 7, ... WHERE
                // id = 7, so an update through this path never changes a row's key.
                stmt.bindLong(43, value.getId());
            }
        };
        // Deletes every row of asset. It has no parameters, so a borrowed statement needs no
        // binding before it runs.
        this.__preparedStmtOfDeleteAllAssets = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM asset";
                return _query;
            }
        };
        // Its single parameter is bound by deleteAssetById just before execution.
        this.__preparedStmtOfDeleteAssetById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM asset WHERE id = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces each entity of the list, in list order, inside one transaction. If an id
     * repeats within the list, the later entity wins because it replaces the row the earlier one
     * wrote. An empty list commits a transaction with no changes.
     */
    @Override
    public void insertAll(List<AssetEntity> assets) {
        // The transaction opens before any row is written. Either the whole list lands, or, if a
        // bind or insert throws, none of it does.
        __db.beginTransaction();
        try {
            // The adapter runs one compiled statement for the whole list, rebinding it for each
            // entity instead of compiling per row.
            __insertionAdapterOfAssetEntity.insert(assets);
            // Success must be marked after the last insert, because endTransaction commits only
            // when this flag is set and otherwise rolls back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on both the normal and the exception path and ends the transaction with a
            // commit or a rollback, depending on the flag. Skipping it would leave the transaction
            // open on the connection.
            __db.endTransaction();
        }
    }

    /**
     * Updates each given entity by its id within one transaction, and handleMultiple runs the
     * update once per array element. With zero arguments the table is left unchanged. An element
     * whose id matches no row is passed over silently, since an UPDATE that matches nothing is not
     * an error.
     */
    @Override
    public void updateAll(AssetEntity... assets) {
        __db.beginTransaction();
        try {
            // handleMultiple returns the count of changed rows, but the count is dropped here, so
            // callers cannot tell updated entities from unmatched ones.
            __updateAdapterOfAssetEntity.handleMultiple(assets);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Single-entity form of updateAll, using the same adapter and the same transaction pattern. An
     * OR ABORT failure rolls the transaction back, and the exception still reaches the caller
     * because nothing catches it.
     */
    @Override
    public void updateAsset(AssetEntity asset) {
        __db.beginTransaction();
        try {
            __updateAdapterOfAssetEntity.handle(asset);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes all asset rows with one statement inside a transaction. The write invalidates the
     * asset table, so live lists from getLiveDataAssets recompute and deliver an empty list.
     */
    @Override
    public void deleteAllAssets() {
        // The shared statement is borrowed before the transaction opens, so a failure to obtain it
        // leaves no transaction to close.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAssets.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, but it is not used. An
            // already empty table simply deletes zero rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The release comes after endTransaction in the same finally block, so the compiled
            // statement goes back for reuse even when the delete throws. A statement left held
            // would make each later call compile a fresh copy.
            __preparedStmtOfDeleteAllAssets.release(_stmt);
        }
    }

    /**
     * Deletes the row whose id equals the argument. An id with no row deletes nothing and throws
     * nothing.
     */
    @Override
    public void deleteAssetById(int id) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAssetById.acquire();
        __db.beginTransaction();
        try {
            // The int id is widened to a long for binding. The binding sits inside the try, so a
            // failure here still releases the statement. For example, deleteAssetById(12) runs
            // DELETE FROM asset WHERE id = 12.
            _stmt.bindLong(1, id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAssetById.release(_stmt);
        }
    }

    /**
     * Returns a LiveData list of all assets that recomputes whenever the asset table changes. No
     * query runs here: the first compute happens once the LiveData gets an active observer, and
     * later runs follow each invalidation.
     */
    @Override
    public LiveData<List<AssetEntity>> getLiveDataAssets() {
        final String _sql = "SELECT * FROM asset";
        // The pooled query object is kept for the life of the returned LiveData, because every
        // recomputation reruns it. It goes back to the pool only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new ComputableLiveData<List<AssetEntity>>() {
            // Kept in a field so it stays strongly reachable for as long as this LiveData exists.
            // The tracker holds only a weak reference, so an observer kept only in a local
            // variable could be collected and updates would stop.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<AssetEntity> compute() {
                // Registers lazily on the first compute and then never again, because the field
                // stays set. Later computes go straight to the query.
                if (_observer == null) {
                    // Watches the asset table by name, which is the one table the SELECT reads.
                    _observer = new InvalidationTracker.Observer("asset") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // invalidate asks ComputableLiveData to run compute again, which
                            // reruns the query and posts the fresh list to observers. For example,
                            // after insertAll adds two new assets the table is marked changed, and
                            // observers then receive a list two items longer.
                            invalidate();
                        }
                    };
                    // A weak registration lets the tracker drop the observer once this LiveData is
                    // unreachable, so the tracker does not keep discarded LiveData objects alive.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Runs on the background executor that ComputableLiveData uses, not on the thread
                // that called getLiveDataAssets. The cursor reflects the table at the moment of
                // this query.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column indexes are looked up by name once per cursor rather than once per
                    // row, so the physical column order of the table does not matter. A missing
                    // column throws IllegalArgumentException before any row is read.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfAssetName = _cursor.getColumnIndexOrThrow("assetName");
                    final int _cursorIndexOfAssetNameAr = _cursor.getColumnIndexOrThrow("assetNameAr");
                    final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
                    final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
                    final int _cursorIndexOfPlateNumber = _cursor.getColumnIndexOrThrow("plateNumber");
                    final int _cursorIndexOfSeatCount = _cursor.getColumnIndexOrThrow("seatCount");
                    final int _cursorIndexOfEngineNumber = _cursor.getColumnIndexOrThrow("engineNumber");
                    final int _cursorIndexOfChassisNumber = _cursor.getColumnIndexOrThrow("chassisNumber");
                    final int _cursorIndexOfRegistrationNumber = _cursor.getColumnIndexOrThrow("registrationNumber");
                    final int _cursorIndexOfAssetLastStatus = _cursor.getColumnIndexOrThrow("assetLastStatus");
                    final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
                    final int _cursorIndexOfTrackingUnitID = _cursor.getColumnIndexOrThrow("trackingUnitID");
                    final int _cursorIndexOfTrackingUnitIMEI = _cursor.getColumnIndexOrThrow("trackingUnitIMEI");
                    final int _cursorIndexOfTrackingUnitSimNumber = _cursor.getColumnIndexOrThrow("trackingUnitSimNumber");
                    final int _cursorIndexOfTrackingUnitNotes = _cursor.getColumnIndexOrThrow("trackingUnitNotes");
                    final int _cursorIndexOfDriverId = _cursor.getColumnIndexOrThrow("driverId");
                    final int _cursorIndexOfDriverName = _cursor.getColumnIndexOrThrow("driverName");
                    final int _cursorIndexOfDriverNameAr = _cursor.getColumnIndexOrThrow("driverNameAr");
                    final int _cursorIndexOfDriverBadgeNumber = _cursor.getColumnIndexOrThrow("driverBadgeNumber");
                    final int _cursorIndexOfDriverIDNumber = _cursor.getColumnIndexOrThrow("driverIDNumber");
                    final int _cursorIndexOfDriverLicenceNumber = _cursor.getColumnIndexOrThrow("driverLicenceNumber");
                    final int _cursorIndexOfDriverLicenceExpiryDate = _cursor.getColumnIndexOrThrow("driverLicenceExpiryDate");
                    final int _cursorIndexOfDriverMobileNumber = _cursor.getColumnIndexOrThrow("driverMobileNumber");
                    final int _cursorIndexOfDriverEmail = _cursor.getColumnIndexOrThrow("driverEmail");
                    final int _cursorIndexOfDriverAddress = _cursor.getColumnIndexOrThrow("driverAddress");
                    final int _cursorIndexOfDriverAge = _cursor.getColumnIndexOrThrow("driverAge");
                    final int _cursorIndexOfDriverBloodGroup = _cursor.getColumnIndexOrThrow("driverBloodGroup");
                    final int _cursorIndexOfDriverImage = _cursor.getColumnIndexOrThrow("driverImage");
                    final int _cursorIndexOfDriverCreatedOn = _cursor.getColumnIndexOrThrow("driverCreatedOn");
                    final int _cursorIndexOfDriverNotes = _cursor.getColumnIndexOrThrow("driverNotes");
                    final int _cursorIndexOfDriverEmployeeCode = _cursor.getColumnIndexOrThrow("driverEmployeeCode");
                    final int _cursorIndexOfDeviceLogID = _cursor.getColumnIndexOrThrow("deviceLogID");
                    final int _cursorIndexOfDeviceLogGPSDate = _cursor.getColumnIndexOrThrow("deviceLogGPSDate");
                    final int _cursorIndexOfDeviceLogLatitude = _cursor.getColumnIndexOrThrow("deviceLogLatitude");
                    final int _cursorIndexOfDeviceLogLongitude = _cursor.getColumnIndexOrThrow("deviceLogLongitude");
                    final int _cursorIndexOfDeviceLogSpeed = _cursor.getColumnIndexOrThrow("deviceLogSpeed");
                    final int _cursorIndexOfDeviceLogMileage = _cursor.getColumnIndexOrThrow("deviceLogMileage");
                    final int _cursorIndexOfDeviceLogSignalStrength = _cursor.getColumnIndexOrThrow("deviceLogSignalStrength");
                    final int _cursorIndexOfDeviceLogDirection = _cursor.getColumnIndexOrThrow("deviceLogDirection");
                    final int _cursorIndexOfDeviceLogAltitude = _cursor.getColumnIndexOrThrow("deviceLogAltitude");
                    final int _cursorIndexOfDeviceLog = _cursor.getColumnIndexOrThrow("deviceLogExist");
                    // Sized to the row count so the list does not grow during the loop. An empty
                    // table yields an empty list, not null.
                    final List<AssetEntity> _result = new ArrayList<AssetEntity>(_cursor.getCount());
                    // On an empty cursor the first moveToNext returns false and the loop is
                    // skipped. Otherwise each row becomes its own new AssetEntity; no instance is
                    // reused across rows.
                    while (_cursor.moveToNext()) {
                        final AssetEntity _item;
                        _item = new AssetEntity();
                        final int _tmpId;
                        // Numeric columns are read with getInt. A NULL in such a column would come
                        // back as 0, since Android cursors return zero from getInt for NULL.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpAssetName;
                        // String columns are read with getString, which returns null for SQL NULL,
                        // so a value the adapters wrote with bindNull comes back as null here.
                        _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
                        _item.setAssetName(_tmpAssetName);
                        final String _tmpAssetNameAr;
                        _tmpAssetNameAr = _cursor.getString(_cursorIndexOfAssetNameAr);
                        _item.setAssetNameAr(_tmpAssetNameAr);
                        final String _tmpBrand;
                        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                        _item.setBrand(_tmpBrand);
                        final String _tmpModel;
                        _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        _item.setModel(_tmpModel);
                        final String _tmpPlateNumber;
                        _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                        _item.setPlateNumber(_tmpPlateNumber);
                        final int _tmpSeatCount;
                        _tmpSeatCount = _cursor.getInt(_cursorIndexOfSeatCount);
                        _item.setSeatCount(_tmpSeatCount);
                        final String _tmpEngineNumber;
                        _tmpEngineNumber = _cursor.getString(_cursorIndexOfEngineNumber);
                        _item.setEngineNumber(_tmpEngineNumber);
                        final String _tmpChassisNumber;
                        _tmpChassisNumber = _cursor.getString(_cursorIndexOfChassisNumber);
                        _item.setChassisNumber(_tmpChassisNumber);
                        final String _tmpRegistrationNumber;
                        _tmpRegistrationNumber = _cursor.getString(_cursorIndexOfRegistrationNumber);
                        _item.setRegistrationNumber(_tmpRegistrationNumber);
                        final String _tmpAssetLastStatus;
                        _tmpAssetLastStatus = _cursor.getString(_cursorIndexOfAssetLastStatus);
                        _item.setAssetLastStatus(_tmpAssetLastStatus);
                        final String _tmpCreatedOn;
                        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                        _item.setCreatedOn(_tmpCreatedOn);
                        final int _tmpTrackingUnitID;
                        _tmpTrackingUnitID = _cursor.getInt(_cursorIndexOfTrackingUnitID);
                        _item.setTrackingUnitID(_tmpTrackingUnitID);
                        final String _tmpTrackingUnitIMEI;
                        _tmpTrackingUnitIMEI = _cursor.getString(_cursorIndexOfTrackingUnitIMEI);
                        _item.setTrackingUnitIMEI(_tmpTrackingUnitIMEI);
                        final String _tmpTrackingUnitSimNumber;
                        _tmpTrackingUnitSimNumber = _cursor.getString(_cursorIndexOfTrackingUnitSimNumber);
                        _item.setTrackingUnitSimNumber(_tmpTrackingUnitSimNumber);
                        final String _tmpTrackingUnitNotes;
                        _tmpTrackingUnitNotes = _cursor.getString(_cursorIndexOfTrackingUnitNotes);
                        _item.setTrackingUnitNotes(_tmpTrackingUnitNotes);
                        final int _tmpDriverId;
                        _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
                        _item.setDriverId(_tmpDriverId);
                        final String _tmpDriverName;
                        _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
                        _item.setDriverName(_tmpDriverName);
                        final String _tmpDriverNameAr;
                        _tmpDriverNameAr = _cursor.getString(_cursorIndexOfDriverNameAr);
                        _item.setDriverNameAr(_tmpDriverNameAr);
                        final String _tmpDriverBadgeNumber;
                        _tmpDriverBadgeNumber = _cursor.getString(_cursorIndexOfDriverBadgeNumber);
                        _item.setDriverBadgeNumber(_tmpDriverBadgeNumber);
                        final String _tmpDriverIDNumber;
                        _tmpDriverIDNumber = _cursor.getString(_cursorIndexOfDriverIDNumber);
                        _item.setDriverIDNumber(_tmpDriverIDNumber);
                        final String _tmpDriverLicenceNumber;
                        _tmpDriverLicenceNumber = _cursor.getString(_cursorIndexOfDriverLicenceNumber);
                        _item.setDriverLicenceNumber(_tmpDriverLicenceNumber);
                        final String _tmpDriverLicenceExpiryDate;
                        _tmpDriverLicenceExpiryDate = _cursor.getString(_cursorIndexOfDriverLicenceExpiryDate);
                        _item.setDriverLicenceExpiryDate(_tmpDriverLicenceExpiryDate);
                        final String _tmpDriverMobileNumber;
                        _tmpDriverMobileNumber = _cursor.getString(_cursorIndexOfDriverMobileNumber);
                        _item.setDriverMobileNumber(_tmpDriverMobileNumber);
                        final String _tmpDriverEmail;
                        _tmpDriverEmail = _cursor.getString(_cursorIndexOfDriverEmail);
                        _item.setDriverEmail(_tmpDriverEmail);
                        final String _tmpDriverAddress;
                        _tmpDriverAddress = _cursor.getString(_cursorIndexOfDriverAddress);
                        _item.setDriverAddress(_tmpDriverAddress);
                        final String _tmpDriverAge;
                        _tmpDriverAge = _cursor.getString(_cursorIndexOfDriverAge);
                        _item.setDriverAge(_tmpDriverAge);
                        final String _tmpDriverBloodGroup;
                        _tmpDriverBloodGroup = _cursor.getString(_cursorIndexOfDriverBloodGroup);
                        _item.setDriverBloodGroup(_tmpDriverBloodGroup);
                        final String _tmpDriverImage;
                        _tmpDriverImage = _cursor.getString(_cursorIndexOfDriverImage);
                        _item.setDriverImage(_tmpDriverImage);
                        final String _tmpDriverCreatedOn;
                        _tmpDriverCreatedOn = _cursor.getString(_cursorIndexOfDriverCreatedOn);
                        _item.setDriverCreatedOn(_tmpDriverCreatedOn);
                        final String _tmpDriverNotes;
                        _tmpDriverNotes = _cursor.getString(_cursorIndexOfDriverNotes);
                        _item.setDriverNotes(_tmpDriverNotes);
                        final String _tmpDriverEmployeeCode;
                        _tmpDriverEmployeeCode = _cursor.getString(_cursorIndexOfDriverEmployeeCode);
                        _item.setDriverEmployeeCode(_tmpDriverEmployeeCode);
                        final int _tmpDeviceLogID;
                        _tmpDeviceLogID = _cursor.getInt(_cursorIndexOfDeviceLogID);
                        _item.setDeviceLogID(_tmpDeviceLogID);
                        final String _tmpDeviceLogGPSDate;
                        _tmpDeviceLogGPSDate = _cursor.getString(_cursorIndexOfDeviceLogGPSDate);
                        _item.setDeviceLogGPSDate(_tmpDeviceLogGPSDate);
                        final String _tmpDeviceLogLatitude;
                        _tmpDeviceLogLatitude = _cursor.getString(_cursorIndexOfDeviceLogLatitude);
                        _item.setDeviceLogLatitude(_tmpDeviceLogLatitude);
                        final String _tmpDeviceLogLongitude;
                        _tmpDeviceLogLongitude = _cursor.getString(_cursorIndexOfDeviceLogLongitude);
                        _item.setDeviceLogLongitude(_tmpDeviceLogLongitude);
                        final String _tmpDeviceLogSpeed;
                        _tmpDeviceLogSpeed = _cursor.getString(_cursorIndexOfDeviceLogSpeed);
                        _item.setDeviceLogSpeed(_tmpDeviceLogSpeed);
                        final String _tmpDeviceLogMileage;
                        _tmpDeviceLogMileage = _cursor.getString(_cursorIndexOfDeviceLogMileage);
                        _item.setDeviceLogMileage(_tmpDeviceLogMileage);
                        final int _tmpDeviceLogSignalStrength;
                        _tmpDeviceLogSignalStrength = _cursor.getInt(_cursorIndexOfDeviceLogSignalStrength);
                        _item.setDeviceLogSignalStrength(_tmpDeviceLogSignalStrength);
                        final String _tmpDeviceLogDirection;
                        _tmpDeviceLogDirection = _cursor.getString(_cursorIndexOfDeviceLogDirection);
                        _item.setDeviceLogDirection(_tmpDeviceLogDirection);
                        final String _tmpDeviceLogAltitude;
                        _tmpDeviceLogAltitude = _cursor.getString(_cursorIndexOfDeviceLogAltitude);
                        _item.setDeviceLogAltitude(_tmpDeviceLogAltitude);
                        final int _tmpDeviceLog;
                        // deviceLogExist is read into setDeviceLog, the counterpart of the
                        // getDeviceLog value that the adapters bind at position 42.
                        _tmpDeviceLog = _cursor.getInt(_cursorIndexOfDeviceLog);
                        _item.setDeviceLog(_tmpDeviceLog);
                        _result.add(_item);
                    }
                    // The list is returned before finally closes the cursor. The entities already
                    // hold copies of the row values, so closing the cursor does not affect them.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Hands the pooled query back to Room when this ComputableLiveData is
            // garbage-collected. Until then the statement stays out of the pool, because compute
            // may need it again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Reads every asset row synchronously on the calling thread and returns a new list in the
     * cursor's order; with no ORDER BY, SQLite decides that order. RoomDatabase.query refuses to
     * run on the main thread unless the database was built to allow it.
     */
    @Override
    public List<AssetEntity> getAllAssets() {
        final String _sql = "SELECT * FROM asset";
        // Reserves zero bind arguments, since this SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs at once. The cursor is opened before the try, and everything after it is
        // covered by the finally that closes it.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAssetName = _cursor.getColumnIndexOrThrow("assetName");
            final int _cursorIndexOfAssetNameAr = _cursor.getColumnIndexOrThrow("assetNameAr");
            final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
            final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
            final int _cursorIndexOfPlateNumber = _cursor.getColumnIndexOrThrow("plateNumber");
            final int _cursorIndexOfSeatCount = _cursor.getColumnIndexOrThrow("seatCount");
            final int _cursorIndexOfEngineNumber = _cursor.getColumnIndexOrThrow("engineNumber");
            final int _cursorIndexOfChassisNumber = _cursor.getColumnIndexOrThrow("chassisNumber");
            final int _cursorIndexOfRegistrationNumber = _cursor.getColumnIndexOrThrow("registrationNumber");
            final int _cursorIndexOfAssetLastStatus = _cursor.getColumnIndexOrThrow("assetLastStatus");
            final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
            final int _cursorIndexOfTrackingUnitID = _cursor.getColumnIndexOrThrow("trackingUnitID");
            final int _cursorIndexOfTrackingUnitIMEI = _cursor.getColumnIndexOrThrow("trackingUnitIMEI");
            final int _cursorIndexOfTrackingUnitSimNumber = _cursor.getColumnIndexOrThrow("trackingUnitSimNumber");
            final int _cursorIndexOfTrackingUnitNotes = _cursor.getColumnIndexOrThrow("trackingUnitNotes");
            final int _cursorIndexOfDriverId = _cursor.getColumnIndexOrThrow("driverId");
            final int _cursorIndexOfDriverName = _cursor.getColumnIndexOrThrow("driverName");
            final int _cursorIndexOfDriverNameAr = _cursor.getColumnIndexOrThrow("driverNameAr");
            final int _cursorIndexOfDriverBadgeNumber = _cursor.getColumnIndexOrThrow("driverBadgeNumber");
            final int _cursorIndexOfDriverIDNumber = _cursor.getColumnIndexOrThrow("driverIDNumber");
            final int _cursorIndexOfDriverLicenceNumber = _cursor.getColumnIndexOrThrow("driverLicenceNumber");
            final int _cursorIndexOfDriverLicenceExpiryDate = _cursor.getColumnIndexOrThrow("driverLicenceExpiryDate");
            final int _cursorIndexOfDriverMobileNumber = _cursor.getColumnIndexOrThrow("driverMobileNumber");
            final int _cursorIndexOfDriverEmail = _cursor.getColumnIndexOrThrow("driverEmail");
            final int _cursorIndexOfDriverAddress = _cursor.getColumnIndexOrThrow("driverAddress");
            final int _cursorIndexOfDriverAge = _cursor.getColumnIndexOrThrow("driverAge");
            final int _cursorIndexOfDriverBloodGroup = _cursor.getColumnIndexOrThrow("driverBloodGroup");
            final int _cursorIndexOfDriverImage = _cursor.getColumnIndexOrThrow("driverImage");
            final int _cursorIndexOfDriverCreatedOn = _cursor.getColumnIndexOrThrow("driverCreatedOn");
            final int _cursorIndexOfDriverNotes = _cursor.getColumnIndexOrThrow("driverNotes");
            final int _cursorIndexOfDriverEmployeeCode = _cursor.getColumnIndexOrThrow("driverEmployeeCode");
            final int _cursorIndexOfDeviceLogID = _cursor.getColumnIndexOrThrow("deviceLogID");
            final int _cursorIndexOfDeviceLogGPSDate = _cursor.getColumnIndexOrThrow("deviceLogGPSDate");
            final int _cursorIndexOfDeviceLogLatitude = _cursor.getColumnIndexOrThrow("deviceLogLatitude");
            final int _cursorIndexOfDeviceLogLongitude = _cursor.getColumnIndexOrThrow("deviceLogLongitude");
            final int _cursorIndexOfDeviceLogSpeed = _cursor.getColumnIndexOrThrow("deviceLogSpeed");
            final int _cursorIndexOfDeviceLogMileage = _cursor.getColumnIndexOrThrow("deviceLogMileage");
            final int _cursorIndexOfDeviceLogSignalStrength = _cursor.getColumnIndexOrThrow("deviceLogSignalStrength");
            final int _cursorIndexOfDeviceLogDirection = _cursor.getColumnIndexOrThrow("deviceLogDirection");
            final int _cursorIndexOfDeviceLogAltitude = _cursor.getColumnIndexOrThrow("deviceLogAltitude");
            final int _cursorIndexOfDeviceLog = _cursor.getColumnIndexOrThrow("deviceLogExist");
            final List<AssetEntity> _result = new ArrayList<AssetEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AssetEntity _item;
                _item = new AssetEntity();
                final int _tmpId;
                // Each row copies its 42 columns into the entity field by field. What matters for
                // correctness is the column index passed to each getter, not the order of the
                // setter calls.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpAssetName;
                _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
                _item.setAssetName(_tmpAssetName);
                final String _tmpAssetNameAr;
                _tmpAssetNameAr = _cursor.getString(_cursorIndexOfAssetNameAr);
                _item.setAssetNameAr(_tmpAssetNameAr);
                final String _tmpBrand;
                _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                _item.setBrand(_tmpBrand);
                final String _tmpModel;
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
                _item.setModel(_tmpModel);
                final String _tmpPlateNumber;
                _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                _item.setPlateNumber(_tmpPlateNumber);
                final int _tmpSeatCount;
                _tmpSeatCount = _cursor.getInt(_cursorIndexOfSeatCount);
                _item.setSeatCount(_tmpSeatCount);
                final String _tmpEngineNumber;
                _tmpEngineNumber = _cursor.getString(_cursorIndexOfEngineNumber);
                _item.setEngineNumber(_tmpEngineNumber);
                final String _tmpChassisNumber;
                _tmpChassisNumber = _cursor.getString(_cursorIndexOfChassisNumber);
                _item.setChassisNumber(_tmpChassisNumber);
                final String _tmpRegistrationNumber;
                _tmpRegistrationNumber = _cursor.getString(_cursorIndexOfRegistrationNumber);
                _item.setRegistrationNumber(_tmpRegistrationNumber);
                final String _tmpAssetLastStatus;
                _tmpAssetLastStatus = _cursor.getString(_cursorIndexOfAssetLastStatus);
                _item.setAssetLastStatus(_tmpAssetLastStatus);
                final String _tmpCreatedOn;
                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                _item.setCreatedOn(_tmpCreatedOn);
                final int _tmpTrackingUnitID;
                _tmpTrackingUnitID = _cursor.getInt(_cursorIndexOfTrackingUnitID);
                _item.setTrackingUnitID(_tmpTrackingUnitID);
                final String _tmpTrackingUnitIMEI;
                _tmpTrackingUnitIMEI = _cursor.getString(_cursorIndexOfTrackingUnitIMEI);
                _item.setTrackingUnitIMEI(_tmpTrackingUnitIMEI);
                final String _tmpTrackingUnitSimNumber;
                _tmpTrackingUnitSimNumber = _cursor.getString(_cursorIndexOfTrackingUnitSimNumber);
                _item.setTrackingUnitSimNumber(_tmpTrackingUnitSimNumber);
                final String _tmpTrackingUnitNotes;
                _tmpTrackingUnitNotes = _cursor.getString(_cursorIndexOfTrackingUnitNotes);
                _item.setTrackingUnitNotes(_tmpTrackingUnitNotes);
                final int _tmpDriverId;
                _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
                _item.setDriverId(_tmpDriverId);
                final String _tmpDriverName;
                _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
                _item.setDriverName(_tmpDriverName);
                final String _tmpDriverNameAr;
                _tmpDriverNameAr = _cursor.getString(_cursorIndexOfDriverNameAr);
                _item.setDriverNameAr(_tmpDriverNameAr);
                final String _tmpDriverBadgeNumber;
                _tmpDriverBadgeNumber = _cursor.getString(_cursorIndexOfDriverBadgeNumber);
                _item.setDriverBadgeNumber(_tmpDriverBadgeNumber);
                final String _tmpDriverIDNumber;
                _tmpDriverIDNumber = _cursor.getString(_cursorIndexOfDriverIDNumber);
                _item.setDriverIDNumber(_tmpDriverIDNumber);
                final String _tmpDriverLicenceNumber;
                _tmpDriverLicenceNumber = _cursor.getString(_cursorIndexOfDriverLicenceNumber);
                _item.setDriverLicenceNumber(_tmpDriverLicenceNumber);
                final String _tmpDriverLicenceExpiryDate;
                _tmpDriverLicenceExpiryDate = _cursor.getString(_cursorIndexOfDriverLicenceExpiryDate);
                _item.setDriverLicenceExpiryDate(_tmpDriverLicenceExpiryDate);
                final String _tmpDriverMobileNumber;
                _tmpDriverMobileNumber = _cursor.getString(_cursorIndexOfDriverMobileNumber);
                _item.setDriverMobileNumber(_tmpDriverMobileNumber);
                final String _tmpDriverEmail;
                _tmpDriverEmail = _cursor.getString(_cursorIndexOfDriverEmail);
                _item.setDriverEmail(_tmpDriverEmail);
                final String _tmpDriverAddress;
                _tmpDriverAddress = _cursor.getString(_cursorIndexOfDriverAddress);
                _item.setDriverAddress(_tmpDriverAddress);
                final String _tmpDriverAge;
                _tmpDriverAge = _cursor.getString(_cursorIndexOfDriverAge);
                _item.setDriverAge(_tmpDriverAge);
                final String _tmpDriverBloodGroup;
                _tmpDriverBloodGroup = _cursor.getString(_cursorIndexOfDriverBloodGroup);
                _item.setDriverBloodGroup(_tmpDriverBloodGroup);
                final String _tmpDriverImage;
                _tmpDriverImage = _cursor.getString(_cursorIndexOfDriverImage);
                _item.setDriverImage(_tmpDriverImage);
                final String _tmpDriverCreatedOn;
                _tmpDriverCreatedOn = _cursor.getString(_cursorIndexOfDriverCreatedOn);
                _item.setDriverCreatedOn(_tmpDriverCreatedOn);
                final String _tmpDriverNotes;
                _tmpDriverNotes = _cursor.getString(_cursorIndexOfDriverNotes);
                _item.setDriverNotes(_tmpDriverNotes);
                final String _tmpDriverEmployeeCode;
                _tmpDriverEmployeeCode = _cursor.getString(_cursorIndexOfDriverEmployeeCode);
                _item.setDriverEmployeeCode(_tmpDriverEmployeeCode);
                final int _tmpDeviceLogID;
                _tmpDeviceLogID = _cursor.getInt(_cursorIndexOfDeviceLogID);
                _item.setDeviceLogID(_tmpDeviceLogID);
                final String _tmpDeviceLogGPSDate;
                _tmpDeviceLogGPSDate = _cursor.getString(_cursorIndexOfDeviceLogGPSDate);
                _item.setDeviceLogGPSDate(_tmpDeviceLogGPSDate);
                final String _tmpDeviceLogLatitude;
                _tmpDeviceLogLatitude = _cursor.getString(_cursorIndexOfDeviceLogLatitude);
                _item.setDeviceLogLatitude(_tmpDeviceLogLatitude);
                final String _tmpDeviceLogLongitude;
                _tmpDeviceLogLongitude = _cursor.getString(_cursorIndexOfDeviceLogLongitude);
                _item.setDeviceLogLongitude(_tmpDeviceLogLongitude);
                final String _tmpDeviceLogSpeed;
                _tmpDeviceLogSpeed = _cursor.getString(_cursorIndexOfDeviceLogSpeed);
                _item.setDeviceLogSpeed(_tmpDeviceLogSpeed);
                final String _tmpDeviceLogMileage;
                _tmpDeviceLogMileage = _cursor.getString(_cursorIndexOfDeviceLogMileage);
                _item.setDeviceLogMileage(_tmpDeviceLogMileage);
                final int _tmpDeviceLogSignalStrength;
                _tmpDeviceLogSignalStrength = _cursor.getInt(_cursorIndexOfDeviceLogSignalStrength);
                _item.setDeviceLogSignalStrength(_tmpDeviceLogSignalStrength);
                final String _tmpDeviceLogDirection;
                _tmpDeviceLogDirection = _cursor.getString(_cursorIndexOfDeviceLogDirection);
                _item.setDeviceLogDirection(_tmpDeviceLogDirection);
                final String _tmpDeviceLogAltitude;
                _tmpDeviceLogAltitude = _cursor.getString(_cursorIndexOfDeviceLogAltitude);
                _item.setDeviceLogAltitude(_tmpDeviceLogAltitude);
                final int _tmpDeviceLog;
                _tmpDeviceLog = _cursor.getInt(_cursorIndexOfDeviceLog);
                // deviceLogExist goes into setDeviceLog here as in the live query. The live query,
                // the two synchronous lists and the Single use this same per-row mapping, so a new
                // column has to be added to all four mapping loops as well as to both adapters.
                _item.setDeviceLog(_tmpDeviceLog);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed first and the pooled query released second, on both the normal
            // and the exception path. After release the query belongs to Room's shared pool and
            // must not be used again by this method.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same row mapping as getAllAssets, limited to rows whose deviceLogExist column
     * equals 1. Rows holding 0, NULL or any other value are left out, and an empty list is
     * returned when none match.
     */
    @Override
    public List<AssetEntity> getAllAssetsWithDeviceLog() {
        // The 1 is written into the SQL itself, so no argument is bound and acquire reserves zero
        // slots.
        final String _sql = "SELECT * FROM asset where deviceLogExist = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Runs synchronously on the calling thread, like getAllAssets, so it is subject to the
        // same main-thread check inside RoomDatabase.query.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAssetName = _cursor.getColumnIndexOrThrow("assetName");
            final int _cursorIndexOfAssetNameAr = _cursor.getColumnIndexOrThrow("assetNameAr");
            final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
            final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
            final int _cursorIndexOfPlateNumber = _cursor.getColumnIndexOrThrow("plateNumber");
            final int _cursorIndexOfSeatCount = _cursor.getColumnIndexOrThrow("seatCount");
            final int _cursorIndexOfEngineNumber = _cursor.getColumnIndexOrThrow("engineNumber");
            final int _cursorIndexOfChassisNumber = _cursor.getColumnIndexOrThrow("chassisNumber");
            final int _cursorIndexOfRegistrationNumber = _cursor.getColumnIndexOrThrow("registrationNumber");
            final int _cursorIndexOfAssetLastStatus = _cursor.getColumnIndexOrThrow("assetLastStatus");
            final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
            final int _cursorIndexOfTrackingUnitID = _cursor.getColumnIndexOrThrow("trackingUnitID");
            final int _cursorIndexOfTrackingUnitIMEI = _cursor.getColumnIndexOrThrow("trackingUnitIMEI");
            final int _cursorIndexOfTrackingUnitSimNumber = _cursor.getColumnIndexOrThrow("trackingUnitSimNumber");
            final int _cursorIndexOfTrackingUnitNotes = _cursor.getColumnIndexOrThrow("trackingUnitNotes");
            final int _cursorIndexOfDriverId = _cursor.getColumnIndexOrThrow("driverId");
            final int _cursorIndexOfDriverName = _cursor.getColumnIndexOrThrow("driverName");
            final int _cursorIndexOfDriverNameAr = _cursor.getColumnIndexOrThrow("driverNameAr");
            final int _cursorIndexOfDriverBadgeNumber = _cursor.getColumnIndexOrThrow("driverBadgeNumber");
            final int _cursorIndexOfDriverIDNumber = _cursor.getColumnIndexOrThrow("driverIDNumber");
            final int _cursorIndexOfDriverLicenceNumber = _cursor.getColumnIndexOrThrow("driverLicenceNumber");
            final int _cursorIndexOfDriverLicenceExpiryDate = _cursor.getColumnIndexOrThrow("driverLicenceExpiryDate");
            final int _cursorIndexOfDriverMobileNumber = _cursor.getColumnIndexOrThrow("driverMobileNumber");
            final int _cursorIndexOfDriverEmail = _cursor.getColumnIndexOrThrow("driverEmail");
            final int _cursorIndexOfDriverAddress = _cursor.getColumnIndexOrThrow("driverAddress");
            final int _cursorIndexOfDriverAge = _cursor.getColumnIndexOrThrow("driverAge");
            final int _cursorIndexOfDriverBloodGroup = _cursor.getColumnIndexOrThrow("driverBloodGroup");
            final int _cursorIndexOfDriverImage = _cursor.getColumnIndexOrThrow("driverImage");
            final int _cursorIndexOfDriverCreatedOn = _cursor.getColumnIndexOrThrow("driverCreatedOn");
            final int _cursorIndexOfDriverNotes = _cursor.getColumnIndexOrThrow("driverNotes");
            final int _cursorIndexOfDriverEmployeeCode = _cursor.getColumnIndexOrThrow("driverEmployeeCode");
            final int _cursorIndexOfDeviceLogID = _cursor.getColumnIndexOrThrow("deviceLogID");
            final int _cursorIndexOfDeviceLogGPSDate = _cursor.getColumnIndexOrThrow("deviceLogGPSDate");
            final int _cursorIndexOfDeviceLogLatitude = _cursor.getColumnIndexOrThrow("deviceLogLatitude");
            final int _cursorIndexOfDeviceLogLongitude = _cursor.getColumnIndexOrThrow("deviceLogLongitude");
            final int _cursorIndexOfDeviceLogSpeed = _cursor.getColumnIndexOrThrow("deviceLogSpeed");
            final int _cursorIndexOfDeviceLogMileage = _cursor.getColumnIndexOrThrow("deviceLogMileage");
            final int _cursorIndexOfDeviceLogSignalStrength = _cursor.getColumnIndexOrThrow("deviceLogSignalStrength");
            final int _cursorIndexOfDeviceLogDirection = _cursor.getColumnIndexOrThrow("deviceLogDirection");
            final int _cursorIndexOfDeviceLogAltitude = _cursor.getColumnIndexOrThrow("deviceLogAltitude");
            final int _cursorIndexOfDeviceLog = _cursor.getColumnIndexOrThrow("deviceLogExist");
            // Capacity equals the number of filtered rows, not the size of the table. For example,
            // ten stored assets of which three hold deviceLogExist = 1 give a list sized three.
            final List<AssetEntity> _result = new ArrayList<AssetEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AssetEntity _item;
                _item = new AssetEntity();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpAssetName;
                _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
                _item.setAssetName(_tmpAssetName);
                final String _tmpAssetNameAr;
                _tmpAssetNameAr = _cursor.getString(_cursorIndexOfAssetNameAr);
                _item.setAssetNameAr(_tmpAssetNameAr);
                final String _tmpBrand;
                _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                _item.setBrand(_tmpBrand);
                final String _tmpModel;
                _tmpModel = _cursor.getString(_cursorIndexOfModel);
                _item.setModel(_tmpModel);
                final String _tmpPlateNumber;
                _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                _item.setPlateNumber(_tmpPlateNumber);
                final int _tmpSeatCount;
                _tmpSeatCount = _cursor.getInt(_cursorIndexOfSeatCount);
                _item.setSeatCount(_tmpSeatCount);
                final String _tmpEngineNumber;
                _tmpEngineNumber = _cursor.getString(_cursorIndexOfEngineNumber);
                _item.setEngineNumber(_tmpEngineNumber);
                final String _tmpChassisNumber;
                _tmpChassisNumber = _cursor.getString(_cursorIndexOfChassisNumber);
                _item.setChassisNumber(_tmpChassisNumber);
                final String _tmpRegistrationNumber;
                _tmpRegistrationNumber = _cursor.getString(_cursorIndexOfRegistrationNumber);
                _item.setRegistrationNumber(_tmpRegistrationNumber);
                final String _tmpAssetLastStatus;
                _tmpAssetLastStatus = _cursor.getString(_cursorIndexOfAssetLastStatus);
                _item.setAssetLastStatus(_tmpAssetLastStatus);
                final String _tmpCreatedOn;
                _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                _item.setCreatedOn(_tmpCreatedOn);
                final int _tmpTrackingUnitID;
                _tmpTrackingUnitID = _cursor.getInt(_cursorIndexOfTrackingUnitID);
                _item.setTrackingUnitID(_tmpTrackingUnitID);
                final String _tmpTrackingUnitIMEI;
                _tmpTrackingUnitIMEI = _cursor.getString(_cursorIndexOfTrackingUnitIMEI);
                _item.setTrackingUnitIMEI(_tmpTrackingUnitIMEI);
                final String _tmpTrackingUnitSimNumber;
                _tmpTrackingUnitSimNumber = _cursor.getString(_cursorIndexOfTrackingUnitSimNumber);
                _item.setTrackingUnitSimNumber(_tmpTrackingUnitSimNumber);
                final String _tmpTrackingUnitNotes;
                _tmpTrackingUnitNotes = _cursor.getString(_cursorIndexOfTrackingUnitNotes);
                _item.setTrackingUnitNotes(_tmpTrackingUnitNotes);
                final int _tmpDriverId;
                _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
                _item.setDriverId(_tmpDriverId);
                final String _tmpDriverName;
                _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
                _item.setDriverName(_tmpDriverName);
                final String _tmpDriverNameAr;
                _tmpDriverNameAr = _cursor.getString(_cursorIndexOfDriverNameAr);
                _item.setDriverNameAr(_tmpDriverNameAr);
                final String _tmpDriverBadgeNumber;
                _tmpDriverBadgeNumber = _cursor.getString(_cursorIndexOfDriverBadgeNumber);
                _item.setDriverBadgeNumber(_tmpDriverBadgeNumber);
                final String _tmpDriverIDNumber;
                _tmpDriverIDNumber = _cursor.getString(_cursorIndexOfDriverIDNumber);
                _item.setDriverIDNumber(_tmpDriverIDNumber);
                final String _tmpDriverLicenceNumber;
                _tmpDriverLicenceNumber = _cursor.getString(_cursorIndexOfDriverLicenceNumber);
                _item.setDriverLicenceNumber(_tmpDriverLicenceNumber);
                final String _tmpDriverLicenceExpiryDate;
                _tmpDriverLicenceExpiryDate = _cursor.getString(_cursorIndexOfDriverLicenceExpiryDate);
                _item.setDriverLicenceExpiryDate(_tmpDriverLicenceExpiryDate);
                final String _tmpDriverMobileNumber;
                _tmpDriverMobileNumber = _cursor.getString(_cursorIndexOfDriverMobileNumber);
                _item.setDriverMobileNumber(_tmpDriverMobileNumber);
                final String _tmpDriverEmail;
                _tmpDriverEmail = _cursor.getString(_cursorIndexOfDriverEmail);
                _item.setDriverEmail(_tmpDriverEmail);
                final String _tmpDriverAddress;
                _tmpDriverAddress = _cursor.getString(_cursorIndexOfDriverAddress);
                _item.setDriverAddress(_tmpDriverAddress);
                final String _tmpDriverAge;
                _tmpDriverAge = _cursor.getString(_cursorIndexOfDriverAge);
                _item.setDriverAge(_tmpDriverAge);
                final String _tmpDriverBloodGroup;
                _tmpDriverBloodGroup = _cursor.getString(_cursorIndexOfDriverBloodGroup);
                _item.setDriverBloodGroup(_tmpDriverBloodGroup);
                final String _tmpDriverImage;
                _tmpDriverImage = _cursor.getString(_cursorIndexOfDriverImage);
                _item.setDriverImage(_tmpDriverImage);
                final String _tmpDriverCreatedOn;
                _tmpDriverCreatedOn = _cursor.getString(_cursorIndexOfDriverCreatedOn);
                _item.setDriverCreatedOn(_tmpDriverCreatedOn);
                final String _tmpDriverNotes;
                _tmpDriverNotes = _cursor.getString(_cursorIndexOfDriverNotes);
                _item.setDriverNotes(_tmpDriverNotes);
                final String _tmpDriverEmployeeCode;
                _tmpDriverEmployeeCode = _cursor.getString(_cursorIndexOfDriverEmployeeCode);
                _item.setDriverEmployeeCode(_tmpDriverEmployeeCode);
                final int _tmpDeviceLogID;
                _tmpDeviceLogID = _cursor.getInt(_cursorIndexOfDeviceLogID);
                _item.setDeviceLogID(_tmpDeviceLogID);
                final String _tmpDeviceLogGPSDate;
                _tmpDeviceLogGPSDate = _cursor.getString(_cursorIndexOfDeviceLogGPSDate);
                _item.setDeviceLogGPSDate(_tmpDeviceLogGPSDate);
                final String _tmpDeviceLogLatitude;
                _tmpDeviceLogLatitude = _cursor.getString(_cursorIndexOfDeviceLogLatitude);
                _item.setDeviceLogLatitude(_tmpDeviceLogLatitude);
                final String _tmpDeviceLogLongitude;
                _tmpDeviceLogLongitude = _cursor.getString(_cursorIndexOfDeviceLogLongitude);
                _item.setDeviceLogLongitude(_tmpDeviceLogLongitude);
                final String _tmpDeviceLogSpeed;
                _tmpDeviceLogSpeed = _cursor.getString(_cursorIndexOfDeviceLogSpeed);
                _item.setDeviceLogSpeed(_tmpDeviceLogSpeed);
                final String _tmpDeviceLogMileage;
                _tmpDeviceLogMileage = _cursor.getString(_cursorIndexOfDeviceLogMileage);
                _item.setDeviceLogMileage(_tmpDeviceLogMileage);
                final int _tmpDeviceLogSignalStrength;
                _tmpDeviceLogSignalStrength = _cursor.getInt(_cursorIndexOfDeviceLogSignalStrength);
                _item.setDeviceLogSignalStrength(_tmpDeviceLogSignalStrength);
                final String _tmpDeviceLogDirection;
                _tmpDeviceLogDirection = _cursor.getString(_cursorIndexOfDeviceLogDirection);
                _item.setDeviceLogDirection(_tmpDeviceLogDirection);
                final String _tmpDeviceLogAltitude;
                _tmpDeviceLogAltitude = _cursor.getString(_cursorIndexOfDeviceLogAltitude);
                _item.setDeviceLogAltitude(_tmpDeviceLogAltitude);
                final int _tmpDeviceLog;
                // Every entity returned by this method reads 1 here, since the WHERE clause
                // admitted only such rows.
                _tmpDeviceLog = _cursor.getInt(_cursorIndexOfDeviceLog);
                _item.setDeviceLog(_tmpDeviceLog);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Single that, once subscribed, lists the assets whose assetLastStatus equals the
     * given status. Nothing touches the database until subscription. The Single emits the list,
     * which may be empty, or signals an error if the query throws.
     */
    @Override
    public Single<List<AssetEntity>> getAssetsByStatus(String status) {
        // Selects whole rows; a row matches only when its assetLastStatus equals the bound value.
        final String _sql = "SELECT * FROM asset where assetLastStatus = ?";
        // Reserves one slot for the status parameter.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Starts at 1 because SQLite numbers bound parameters from one.
        int _argIndex = 1;
        // The status is bound now, when getAssetsByStatus is called, not at subscription time. A
        // null status binds SQL NULL, and because NULL = NULL is not true in SQL, the query then
        // matches no rows and the Single emits an empty list.
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        // fromCallable defers the query to subscription and runs it on whatever thread the
        // subscriber's scheduler provides. An exception thrown inside call becomes the Single's
        // error instead of reaching the caller of getAssetsByStatus.
        return Single.fromCallable(new Callable<List<AssetEntity>>() {
            @Override
            public List<AssetEntity> call() throws Exception {
                // The table is read at subscription time, so the list reflects the rows present
                // then, not when getAssetsByStatus was called.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfAssetName = _cursor.getColumnIndexOrThrow("assetName");
                    final int _cursorIndexOfAssetNameAr = _cursor.getColumnIndexOrThrow("assetNameAr");
                    final int _cursorIndexOfBrand = _cursor.getColumnIndexOrThrow("brand");
                    final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("model");
                    final int _cursorIndexOfPlateNumber = _cursor.getColumnIndexOrThrow("plateNumber");
                    final int _cursorIndexOfSeatCount = _cursor.getColumnIndexOrThrow("seatCount");
                    final int _cursorIndexOfEngineNumber = _cursor.getColumnIndexOrThrow("engineNumber");
                    final int _cursorIndexOfChassisNumber = _cursor.getColumnIndexOrThrow("chassisNumber");
                    final int _cursorIndexOfRegistrationNumber = _cursor.getColumnIndexOrThrow("registrationNumber");
                    final int _cursorIndexOfAssetLastStatus = _cursor.getColumnIndexOrThrow("assetLastStatus");
                    final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
                    final int _cursorIndexOfTrackingUnitID = _cursor.getColumnIndexOrThrow("trackingUnitID");
                    final int _cursorIndexOfTrackingUnitIMEI = _cursor.getColumnIndexOrThrow("trackingUnitIMEI");
                    final int _cursorIndexOfTrackingUnitSimNumber = _cursor.getColumnIndexOrThrow("trackingUnitSimNumber");
                    final int _cursorIndexOfTrackingUnitNotes = _cursor.getColumnIndexOrThrow("trackingUnitNotes");
                    final int _cursorIndexOfDriverId = _cursor.getColumnIndexOrThrow("driverId");
                    final int _cursorIndexOfDriverName = _cursor.getColumnIndexOrThrow("driverName");
                    final int _cursorIndexOfDriverNameAr = _cursor.getColumnIndexOrThrow("driverNameAr");
                    final int _cursorIndexOfDriverBadgeNumber = _cursor.getColumnIndexOrThrow("driverBadgeNumber");
                    final int _cursorIndexOfDriverIDNumber = _cursor.getColumnIndexOrThrow("driverIDNumber");
                    final int _cursorIndexOfDriverLicenceNumber = _cursor.getColumnIndexOrThrow("driverLicenceNumber");
                    final int _cursorIndexOfDriverLicenceExpiryDate = _cursor.getColumnIndexOrThrow("driverLicenceExpiryDate");
                    final int _cursorIndexOfDriverMobileNumber = _cursor.getColumnIndexOrThrow("driverMobileNumber");
                    final int _cursorIndexOfDriverEmail = _cursor.getColumnIndexOrThrow("driverEmail");
                    final int _cursorIndexOfDriverAddress = _cursor.getColumnIndexOrThrow("driverAddress");
                    final int _cursorIndexOfDriverAge = _cursor.getColumnIndexOrThrow("driverAge");
                    final int _cursorIndexOfDriverBloodGroup = _cursor.getColumnIndexOrThrow("driverBloodGroup");
                    final int _cursorIndexOfDriverImage = _cursor.getColumnIndexOrThrow("driverImage");
                    final int _cursorIndexOfDriverCreatedOn = _cursor.getColumnIndexOrThrow("driverCreatedOn");
                    final int _cursorIndexOfDriverNotes = _cursor.getColumnIndexOrThrow("driverNotes");
                    final int _cursorIndexOfDriverEmployeeCode = _cursor.getColumnIndexOrThrow("driverEmployeeCode");
                    final int _cursorIndexOfDeviceLogID = _cursor.getColumnIndexOrThrow("deviceLogID");
                    final int _cursorIndexOfDeviceLogGPSDate = _cursor.getColumnIndexOrThrow("deviceLogGPSDate");
                    final int _cursorIndexOfDeviceLogLatitude = _cursor.getColumnIndexOrThrow("deviceLogLatitude");
                    final int _cursorIndexOfDeviceLogLongitude = _cursor.getColumnIndexOrThrow("deviceLogLongitude");
                    final int _cursorIndexOfDeviceLogSpeed = _cursor.getColumnIndexOrThrow("deviceLogSpeed");
                    final int _cursorIndexOfDeviceLogMileage = _cursor.getColumnIndexOrThrow("deviceLogMileage");
                    final int _cursorIndexOfDeviceLogSignalStrength = _cursor.getColumnIndexOrThrow("deviceLogSignalStrength");
                    final int _cursorIndexOfDeviceLogDirection = _cursor.getColumnIndexOrThrow("deviceLogDirection");
                    final int _cursorIndexOfDeviceLogAltitude = _cursor.getColumnIndexOrThrow("deviceLogAltitude");
                    final int _cursorIndexOfDeviceLog = _cursor.getColumnIndexOrThrow("deviceLogExist");
                    // Capacity is the count of matching rows. For example, with five rows stored
                    // under status A and two under status B, asking for A yields a list sized
                    // five.
                    final List<AssetEntity> _result = new ArrayList<AssetEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AssetEntity _item;
                        _item = new AssetEntity();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpAssetName;
                        _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
                        _item.setAssetName(_tmpAssetName);
                        final String _tmpAssetNameAr;
                        _tmpAssetNameAr = _cursor.getString(_cursorIndexOfAssetNameAr);
                        _item.setAssetNameAr(_tmpAssetNameAr);
                        final String _tmpBrand;
                        _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
                        _item.setBrand(_tmpBrand);
                        final String _tmpModel;
                        _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        _item.setModel(_tmpModel);
                        final String _tmpPlateNumber;
                        _tmpPlateNumber = _cursor.getString(_cursorIndexOfPlateNumber);
                        _item.setPlateNumber(_tmpPlateNumber);
                        final int _tmpSeatCount;
                        _tmpSeatCount = _cursor.getInt(_cursorIndexOfSeatCount);
                        _item.setSeatCount(_tmpSeatCount);
                        final String _tmpEngineNumber;
                        _tmpEngineNumber = _cursor.getString(_cursorIndexOfEngineNumber);
                        _item.setEngineNumber(_tmpEngineNumber);
                        final String _tmpChassisNumber;
                        _tmpChassisNumber = _cursor.getString(_cursorIndexOfChassisNumber);
                        _item.setChassisNumber(_tmpChassisNumber);
                        final String _tmpRegistrationNumber;
                        _tmpRegistrationNumber = _cursor.getString(_cursorIndexOfRegistrationNumber);
                        _item.setRegistrationNumber(_tmpRegistrationNumber);
                        final String _tmpAssetLastStatus;
                        _tmpAssetLastStatus = _cursor.getString(_cursorIndexOfAssetLastStatus);
                        _item.setAssetLastStatus(_tmpAssetLastStatus);
                        final String _tmpCreatedOn;
                        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
                        _item.setCreatedOn(_tmpCreatedOn);
                        final int _tmpTrackingUnitID;
                        _tmpTrackingUnitID = _cursor.getInt(_cursorIndexOfTrackingUnitID);
                        _item.setTrackingUnitID(_tmpTrackingUnitID);
                        final String _tmpTrackingUnitIMEI;
                        _tmpTrackingUnitIMEI = _cursor.getString(_cursorIndexOfTrackingUnitIMEI);
                        _item.setTrackingUnitIMEI(_tmpTrackingUnitIMEI);
                        final String _tmpTrackingUnitSimNumber;
                        _tmpTrackingUnitSimNumber = _cursor.getString(_cursorIndexOfTrackingUnitSimNumber);
                        _item.setTrackingUnitSimNumber(_tmpTrackingUnitSimNumber);
                        final String _tmpTrackingUnitNotes;
                        _tmpTrackingUnitNotes = _cursor.getString(_cursorIndexOfTrackingUnitNotes);
                        _item.setTrackingUnitNotes(_tmpTrackingUnitNotes);
                        final int _tmpDriverId;
                        _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
                        _item.setDriverId(_tmpDriverId);
                        final String _tmpDriverName;
                        _tmpDriverName = _cursor.getString(_cursorIndexOfDriverName);
                        _item.setDriverName(_tmpDriverName);
                        final String _tmpDriverNameAr;
                        _tmpDriverNameAr = _cursor.getString(_cursorIndexOfDriverNameAr);
                        _item.setDriverNameAr(_tmpDriverNameAr);
                        final String _tmpDriverBadgeNumber;
                        _tmpDriverBadgeNumber = _cursor.getString(_cursorIndexOfDriverBadgeNumber);
                        _item.setDriverBadgeNumber(_tmpDriverBadgeNumber);
                        final String _tmpDriverIDNumber;
                        _tmpDriverIDNumber = _cursor.getString(_cursorIndexOfDriverIDNumber);
                        _item.setDriverIDNumber(_tmpDriverIDNumber);
                        final String _tmpDriverLicenceNumber;
                        _tmpDriverLicenceNumber = _cursor.getString(_cursorIndexOfDriverLicenceNumber);
                        _item.setDriverLicenceNumber(_tmpDriverLicenceNumber);
                        final String _tmpDriverLicenceExpiryDate;
                        _tmpDriverLicenceExpiryDate = _cursor.getString(_cursorIndexOfDriverLicenceExpiryDate);
                        _item.setDriverLicenceExpiryDate(_tmpDriverLicenceExpiryDate);
                        final String _tmpDriverMobileNumber;
                        _tmpDriverMobileNumber = _cursor.getString(_cursorIndexOfDriverMobileNumber);
                        _item.setDriverMobileNumber(_tmpDriverMobileNumber);
                        final String _tmpDriverEmail;
                        _tmpDriverEmail = _cursor.getString(_cursorIndexOfDriverEmail);
                        _item.setDriverEmail(_tmpDriverEmail);
                        final String _tmpDriverAddress;
                        _tmpDriverAddress = _cursor.getString(_cursorIndexOfDriverAddress);
                        _item.setDriverAddress(_tmpDriverAddress);
                        final String _tmpDriverAge;
                        _tmpDriverAge = _cursor.getString(_cursorIndexOfDriverAge);
                        _item.setDriverAge(_tmpDriverAge);
                        final String _tmpDriverBloodGroup;
                        _tmpDriverBloodGroup = _cursor.getString(_cursorIndexOfDriverBloodGroup);
                        _item.setDriverBloodGroup(_tmpDriverBloodGroup);
                        final String _tmpDriverImage;
                        _tmpDriverImage = _cursor.getString(_cursorIndexOfDriverImage);
                        _item.setDriverImage(_tmpDriverImage);
                        final String _tmpDriverCreatedOn;
                        _tmpDriverCreatedOn = _cursor.getString(_cursorIndexOfDriverCreatedOn);
                        _item.setDriverCreatedOn(_tmpDriverCreatedOn);
                        final String _tmpDriverNotes;
                        _tmpDriverNotes = _cursor.getString(_cursorIndexOfDriverNotes);
                        _item.setDriverNotes(_tmpDriverNotes);
                        final String _tmpDriverEmployeeCode;
                        _tmpDriverEmployeeCode = _cursor.getString(_cursorIndexOfDriverEmployeeCode);
                        _item.setDriverEmployeeCode(_tmpDriverEmployeeCode);
                        final int _tmpDeviceLogID;
                        _tmpDeviceLogID = _cursor.getInt(_cursorIndexOfDeviceLogID);
                        _item.setDeviceLogID(_tmpDeviceLogID);
                        final String _tmpDeviceLogGPSDate;
                        _tmpDeviceLogGPSDate = _cursor.getString(_cursorIndexOfDeviceLogGPSDate);
                        _item.setDeviceLogGPSDate(_tmpDeviceLogGPSDate);
                        final String _tmpDeviceLogLatitude;
                        _tmpDeviceLogLatitude = _cursor.getString(_cursorIndexOfDeviceLogLatitude);
                        _item.setDeviceLogLatitude(_tmpDeviceLogLatitude);
                        final String _tmpDeviceLogLongitude;
                        _tmpDeviceLogLongitude = _cursor.getString(_cursorIndexOfDeviceLogLongitude);
                        _item.setDeviceLogLongitude(_tmpDeviceLogLongitude);
                        final String _tmpDeviceLogSpeed;
                        _tmpDeviceLogSpeed = _cursor.getString(_cursorIndexOfDeviceLogSpeed);
                        _item.setDeviceLogSpeed(_tmpDeviceLogSpeed);
                        final String _tmpDeviceLogMileage;
                        _tmpDeviceLogMileage = _cursor.getString(_cursorIndexOfDeviceLogMileage);
                        _item.setDeviceLogMileage(_tmpDeviceLogMileage);
                        final int _tmpDeviceLogSignalStrength;
                        _tmpDeviceLogSignalStrength = _cursor.getInt(_cursorIndexOfDeviceLogSignalStrength);
                        _item.setDeviceLogSignalStrength(_tmpDeviceLogSignalStrength);
                        final String _tmpDeviceLogDirection;
                        _tmpDeviceLogDirection = _cursor.getString(_cursorIndexOfDeviceLogDirection);
                        _item.setDeviceLogDirection(_tmpDeviceLogDirection);
                        final String _tmpDeviceLogAltitude;
                        _tmpDeviceLogAltitude = _cursor.getString(_cursorIndexOfDeviceLogAltitude);
                        _item.setDeviceLogAltitude(_tmpDeviceLogAltitude);
                        final int _tmpDeviceLog;
                        _tmpDeviceLog = _cursor.getInt(_cursorIndexOfDeviceLog);
                        _item.setDeviceLog(_tmpDeviceLog);
                        _result.add(_item);
                    }
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    // Returns the filled list, which the Single emits as its single success value.
                    return _result;
                } finally {
                    // Closes the cursor and then releases the pooled query, both after a
                    // successful read and after an exception.
                    _cursor.close();
                    _statement.release();
                }
            }
        });
    }
}
