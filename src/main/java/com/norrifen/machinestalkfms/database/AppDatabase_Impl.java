/*
 * Concrete Room database behind AppDatabase, which is what Room.databaseBuilder instantiates.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the tables on a fresh file. It
 * also checks every table after migrations, stores the opened database and starts invalidation
 * tracking. The helper is built through the configuration's factory under the configured name.
 * Each DAO getter makes its implementation on first use with double-checked locking on a volatile
 * field, so all callers share one DAO per table. clearAllTables deletes every row in a single
 * transaction, then forces a full WAL checkpoint and runs VACUUM when no transaction is still
 * open.
 */
package com.norrifen.machinestalkfms.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.norrifen.machinestalkfms.database.dao.AssetDao;
import com.norrifen.machinestalkfms.database.dao.AssetDao_Impl;
import com.norrifen.machinestalkfms.database.dao.GeofenceDao;
import com.norrifen.machinestalkfms.database.dao.GeofenceDao_Impl;
import com.norrifen.machinestalkfms.database.dao.MessageDao;
import com.norrifen.machinestalkfms.database.dao.MessageDao_Impl;
import com.norrifen.machinestalkfms.database.dao.PlaceMarkerDao;
import com.norrifen.machinestalkfms.database.dao.PlaceMarkerDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
  // volatile lets the unlocked null check in the getter see a fully constructed DAO; the same
  // holds for the three fields below.
  private volatile AssetDao _assetDao;

  private volatile GeofenceDao _geofenceDao;

  private volatile PlaceMarkerDao _placeMarkerDao;

  private volatile MessageDao _messageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 3 must equal the @Database version. RoomOpenHelper compares the
    // identity hash passed at the end of this call with the one stored in room_master_table to
    // detect a schema that changed without a version bump.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each Java primitive field becomes INTEGER NOT NULL or REAL NOT NULL, and each String
        // becomes nullable TEXT; the column set must match validateMigration below, 42 columns for
        // asset.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `asset` (`id` INTEGER NOT NULL, `assetName` TEXT, `assetNameAr` TEXT, `brand` TEXT, `model` TEXT, `plateNumber` TEXT, `seatCount` INTEGER NOT NULL, `engineNumber` TEXT, `chassisNumber` TEXT, `registrationNumber` TEXT, `assetLastStatus` TEXT, `createdOn` TEXT, `trackingUnitID` INTEGER NOT NULL, `trackingUnitIMEI` TEXT, `trackingUnitSimNumber` TEXT, `trackingUnitNotes` TEXT, `driverId` INTEGER NOT NULL, `driverName` TEXT, `driverNameAr` TEXT, `driverBadgeNumber` TEXT, `driverIDNumber` TEXT, `driverLicenceNumber` TEXT, `driverLicenceExpiryDate` TEXT, `driverMobileNumber` TEXT, `driverEmail` TEXT, `driverAddress` TEXT, `driverAge` TEXT, `driverBloodGroup` TEXT, `driverImage` TEXT, `driverCreatedOn` TEXT, `driverNotes` TEXT, `driverEmployeeCode` TEXT, `deviceLogID` INTEGER NOT NULL, `deviceLogGPSDate` TEXT, `deviceLogLatitude` TEXT, `deviceLogLongitude` TEXT, `deviceLogSpeed` TEXT, `deviceLogMileage` TEXT, `deviceLogSignalStrength` INTEGER NOT NULL, `deviceLogDirection` TEXT, `deviceLogAltitude` TEXT, `deviceLogExist` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `geofence` (`id` INTEGER NOT NULL, `zoneName` TEXT, `zoneNameAr` TEXT, `createdOn` TEXT, `notes` TEXT, `representation` TEXT, `maxSpeed` INTEGER NOT NULL, `departmentId` INTEGER NOT NULL, `departmentName` TEXT, `departmentNameAr` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `placeMarker` (`id` INTEGER NOT NULL, `placemarkName` TEXT, `placemarkNameAr` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `createdOn` TEXT, `notes` TEXT, `color` TEXT, `departId` INTEGER NOT NULL, `departmentName` TEXT, `departmentNameAr` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` INTEGER NOT NULL, `title` TEXT, `message` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds one row under the fixed key 42; INSERT OR REPLACE overwrites it,
        // so there is never more than one stored hash, and it is the same string handed to
        // RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"578aa0b48db0d6f016f98ab4704041d1\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four entity tables; room_master_table stays and is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `asset`");
        _db.execSQL("DROP TABLE IF EXISTS `geofence`");
        _db.execSQL("DROP TABLE IF EXISTS `placeMarker`");
        _db.execSQL("DROP TABLE IF EXISTS `message`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds builder-registered callbacks and may be null; getInstance registers
        // none, so this loop has no effect there.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised, because the rest of
        // RoomDatabase reads through it.
        mDatabase = _db;
        // Sets up the change tracking that lets LiveData queries, such as the asset list, re-run
        // when their tables are written.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity equals the column count, here 42.
        final HashMap<String, TableInfo.Column> _columnsAsset = new HashMap<String, TableInfo.Column>(42);
        // Arguments are name, SQLite type affinity, notNull and primary-key position; 1 marks the
        // first key column and 0 means the column is not part of the key.
        _columnsAsset.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAsset.put("assetName", new TableInfo.Column("assetName", "TEXT", false, 0));
        _columnsAsset.put("assetNameAr", new TableInfo.Column("assetNameAr", "TEXT", false, 0));
        _columnsAsset.put("brand", new TableInfo.Column("brand", "TEXT", false, 0));
        _columnsAsset.put("model", new TableInfo.Column("model", "TEXT", false, 0));
        _columnsAsset.put("plateNumber", new TableInfo.Column("plateNumber", "TEXT", false, 0));
        _columnsAsset.put("seatCount", new TableInfo.Column("seatCount", "INTEGER", true, 0));
        _columnsAsset.put("engineNumber", new TableInfo.Column("engineNumber", "TEXT", false, 0));
        _columnsAsset.put("chassisNumber", new TableInfo.Column("chassisNumber", "TEXT", false, 0));
        _columnsAsset.put("registrationNumber", new TableInfo.Column("registrationNumber", "TEXT", false, 0));
        _columnsAsset.put("assetLastStatus", new TableInfo.Column("assetLastStatus", "TEXT", false, 0));
        _columnsAsset.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0));
        _columnsAsset.put("trackingUnitID", new TableInfo.Column("trackingUnitID", "INTEGER", true, 0));
        _columnsAsset.put("trackingUnitIMEI", new TableInfo.Column("trackingUnitIMEI", "TEXT", false, 0));
        _columnsAsset.put("trackingUnitSimNumber", new TableInfo.Column("trackingUnitSimNumber", "TEXT", false, 0));
        _columnsAsset.put("trackingUnitNotes", new TableInfo.Column("trackingUnitNotes", "TEXT", false, 0));
        _columnsAsset.put("driverId", new TableInfo.Column("driverId", "INTEGER", true, 0));
        _columnsAsset.put("driverName", new TableInfo.Column("driverName", "TEXT", false, 0));
        _columnsAsset.put("driverNameAr", new TableInfo.Column("driverNameAr", "TEXT", false, 0));
        _columnsAsset.put("driverBadgeNumber", new TableInfo.Column("driverBadgeNumber", "TEXT", false, 0));
        _columnsAsset.put("driverIDNumber", new TableInfo.Column("driverIDNumber", "TEXT", false, 0));
        _columnsAsset.put("driverLicenceNumber", new TableInfo.Column("driverLicenceNumber", "TEXT", false, 0));
        _columnsAsset.put("driverLicenceExpiryDate", new TableInfo.Column("driverLicenceExpiryDate", "TEXT", false, 0));
        _columnsAsset.put("driverMobileNumber", new TableInfo.Column("driverMobileNumber", "TEXT", false, 0));
        _columnsAsset.put("driverEmail", new TableInfo.Column("driverEmail", "TEXT", false, 0));
        _columnsAsset.put("driverAddress", new TableInfo.Column("driverAddress", "TEXT", false, 0));
        _columnsAsset.put("driverAge", new TableInfo.Column("driverAge", "TEXT", false, 0));
        _columnsAsset.put("driverBloodGroup", new TableInfo.Column("driverBloodGroup", "TEXT", false, 0));
        _columnsAsset.put("driverImage", new TableInfo.Column("driverImage", "TEXT", false, 0));
        _columnsAsset.put("driverCreatedOn", new TableInfo.Column("driverCreatedOn", "TEXT", false, 0));
        _columnsAsset.put("driverNotes", new TableInfo.Column("driverNotes", "TEXT", false, 0));
        _columnsAsset.put("driverEmployeeCode", new TableInfo.Column("driverEmployeeCode", "TEXT", false, 0));
        _columnsAsset.put("deviceLogID", new TableInfo.Column("deviceLogID", "INTEGER", true, 0));
        _columnsAsset.put("deviceLogGPSDate", new TableInfo.Column("deviceLogGPSDate", "TEXT", false, 0));
        _columnsAsset.put("deviceLogLatitude", new TableInfo.Column("deviceLogLatitude", "TEXT", false, 0));
        _columnsAsset.put("deviceLogLongitude", new TableInfo.Column("deviceLogLongitude", "TEXT", false, 0));
        _columnsAsset.put("deviceLogSpeed", new TableInfo.Column("deviceLogSpeed", "TEXT", false, 0));
        _columnsAsset.put("deviceLogMileage", new TableInfo.Column("deviceLogMileage", "TEXT", false, 0));
        _columnsAsset.put("deviceLogSignalStrength", new TableInfo.Column("deviceLogSignalStrength", "INTEGER", true, 0));
        _columnsAsset.put("deviceLogDirection", new TableInfo.Column("deviceLogDirection", "TEXT", false, 0));
        _columnsAsset.put("deviceLogAltitude", new TableInfo.Column("deviceLogAltitude", "TEXT", false, 0));
        _columnsAsset.put("deviceLogExist", new TableInfo.Column("deviceLogExist", "INTEGER", true, 0));
        // Empty sets mean the existing table must also have no foreign keys and no indices for the
        // comparison to pass.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAsset = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAsset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAsset = new TableInfo("asset", _columnsAsset, _foreignKeysAsset, _indicesAsset);
        // If the table does not exist, the read yields no columns, the equality fails and the
        // exception below is thrown.
        final TableInfo _existingAsset = TableInfo.read(_db, "asset");
        if (! _infoAsset.equals(_existingAsset)) {
          throw new IllegalStateException("Migration didn't properly handle asset(com.norrifen.machinestalkfms.models.AssetEntity).\n"
                  + " Expected:\n" + _infoAsset + "\n"
                  + " Found:\n" + _existingAsset);
        }
        final HashMap<String, TableInfo.Column> _columnsGeofence = new HashMap<String, TableInfo.Column>(10);
        _columnsGeofence.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGeofence.put("zoneName", new TableInfo.Column("zoneName", "TEXT", false, 0));
        _columnsGeofence.put("zoneNameAr", new TableInfo.Column("zoneNameAr", "TEXT", false, 0));
        _columnsGeofence.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0));
        _columnsGeofence.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsGeofence.put("representation", new TableInfo.Column("representation", "TEXT", false, 0));
        _columnsGeofence.put("maxSpeed", new TableInfo.Column("maxSpeed", "INTEGER", true, 0));
        _columnsGeofence.put("departmentId", new TableInfo.Column("departmentId", "INTEGER", true, 0));
        _columnsGeofence.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0));
        _columnsGeofence.put("departmentNameAr", new TableInfo.Column("departmentNameAr", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeofence = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeofence = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeofence = new TableInfo("geofence", _columnsGeofence, _foreignKeysGeofence, _indicesGeofence);
        final TableInfo _existingGeofence = TableInfo.read(_db, "geofence");
        if (! _infoGeofence.equals(_existingGeofence)) {
          throw new IllegalStateException("Migration didn't properly handle geofence(com.norrifen.machinestalkfms.models.GeofenceEntity).\n"
                  + " Expected:\n" + _infoGeofence + "\n"
                  + " Found:\n" + _existingGeofence);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaceMarker = new HashMap<String, TableInfo.Column>(11);
        _columnsPlaceMarker.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPlaceMarker.put("placemarkName", new TableInfo.Column("placemarkName", "TEXT", false, 0));
        _columnsPlaceMarker.put("placemarkNameAr", new TableInfo.Column("placemarkNameAr", "TEXT", false, 0));
        _columnsPlaceMarker.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
        _columnsPlaceMarker.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
        _columnsPlaceMarker.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0));
        _columnsPlaceMarker.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsPlaceMarker.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        // departId is checked as NOT NULL, which is why MIGRATION_1_2 adds it with DEFAULT 0.
        _columnsPlaceMarker.put("departId", new TableInfo.Column("departId", "INTEGER", true, 0));
        _columnsPlaceMarker.put("departmentName", new TableInfo.Column("departmentName", "TEXT", false, 0));
        _columnsPlaceMarker.put("departmentNameAr", new TableInfo.Column("departmentNameAr", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceMarker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaceMarker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaceMarker = new TableInfo("placeMarker", _columnsPlaceMarker, _foreignKeysPlaceMarker, _indicesPlaceMarker);
        final TableInfo _existingPlaceMarker = TableInfo.read(_db, "placeMarker");
        if (! _infoPlaceMarker.equals(_existingPlaceMarker)) {
          throw new IllegalStateException("Migration didn't properly handle placeMarker(com.norrifen.machinestalkfms.models.PlaceMarkerEntity).\n"
                  + " Expected:\n" + _infoPlaceMarker + "\n"
                  + " Found:\n" + _existingPlaceMarker);
        }
        // These three columns mirror the CREATE TABLE in MIGRATION_2_3, so a database upgraded
        // from version 2 passes this check.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(3);
        _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessage = new TableInfo("message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(_db, "message");
        if (! _infoMessage.equals(_existingMessage)) {
          throw new IllegalStateException("Migration didn't properly handle message(com.norrifen.machinestalkfms.models.MessageEntity).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
      }
    }, "578aa0b48db0d6f016f98ab4704041d1");
    // The file name comes from the builder, fms.db in AppDatabase, and the callback is the
    // RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The factory is the one set on the builder, or the framework SQLite helper when none was set;
    // the helper opens the file lazily on the first read or write.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // The main-thread check is skipped when main-thread queries are allowed, which getInstance
    // configures.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs commit together; if any one throws, none of them take effect.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `asset`");
      _db.execSQL("DELETE FROM `geofence`");
      _db.execSQL("DELETE FROM `placeMarker`");
      _db.execSQL("DELETE FROM `message`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally means a failed DELETE rolls back instead of leaving the
      // transaction open.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file before VACUUM; the
      // returned cursor is closed right away because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller had an outer
      // transaction still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Every entity table must be listed here, or LiveData queries on an unlisted table would not
    // refresh after writes.
    return new InvalidationTracker(this, "asset","geofence","placeMarker","message");
  }

  // The first null check avoids locking once the DAO exists. The second check inside the lock
  // stops two threads that both saw null from making two instances, so each caller gets the same
  // AssetDao_Impl.
  @Override
  public AssetDao getAssetDao() {
    if (_assetDao != null) {
      return _assetDao;
    } else {
      synchronized(this) {
        if(_assetDao == null) {
          _assetDao = new AssetDao_Impl(this);
        }
        return _assetDao;
      }
    }
  }

  @Override
  public GeofenceDao getGeofenceDao() {
    // Same double-checked pattern as getAssetDao, giving one shared GeofenceDao_Impl.
    if (_geofenceDao != null) {
      return _geofenceDao;
    } else {
      synchronized(this) {
        if(_geofenceDao == null) {
          _geofenceDao = new GeofenceDao_Impl(this);
        }
        return _geofenceDao;
      }
    }
  }

  @Override
  public PlaceMarkerDao getPlaceMarkerDao() {
    // Same double-checked pattern, giving one shared PlaceMarkerDao_Impl.
    if (_placeMarkerDao != null) {
      return _placeMarkerDao;
    } else {
      synchronized(this) {
        if(_placeMarkerDao == null) {
          _placeMarkerDao = new PlaceMarkerDao_Impl(this);
        }
        return _placeMarkerDao;
      }
    }
  }

  @Override
  public MessageDao getMessageDao() {
    // Same double-checked pattern, giving one shared MessageDao_Impl.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }
}
