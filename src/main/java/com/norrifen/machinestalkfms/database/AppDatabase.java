/*
 * Defines the app's Room database over four entity tables (asset, geofence, placeMarker, message)
 * at schema version 3, and hands out one shared instance that is created lazily on first request.
 * Opening an older file runs the migrations in order: 1→2 adds three department columns to
 * placeMarker, and 2→3 creates the message table. Callers reach each table through its abstract
 * DAO accessor, and deleteAllTables empties all four through those DAOs.
 */
package com.norrifen.machinestalkfms.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

import com.norrifen.machinestalkfms.database.dao.AssetDao;
import com.norrifen.machinestalkfms.database.dao.GeofenceDao;
import com.norrifen.machinestalkfms.database.dao.MessageDao;
import com.norrifen.machinestalkfms.database.dao.PlaceMarkerDao;
import com.norrifen.machinestalkfms.models.AssetEntity;
import com.norrifen.machinestalkfms.models.GeofenceEntity;
import com.norrifen.machinestalkfms.models.MessageEntity;
import com.norrifen.machinestalkfms.models.PlaceMarkerEntity;
import com.orhanobut.logger.Logger;

/**
 * The version here must be the target of the last migration; an on-disk version 1 is walked 1→2→3
 * before Room checks the schema.
 */
@Database(entities = {AssetEntity.class, GeofenceEntity.class, PlaceMarkerEntity.class, MessageEntity.class}, version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DB_NAME = "fms.db";
    // Null until the first getInstance call; after that every caller in the process shares this
    // one object.
    private static AppDatabase mInstance;

    // The class lock keeps two threads from both seeing null and building two databases; the
    // application context keeps the singleton from holding on to the caller's context.
    public static AppDatabase getInstance(Context ctx) {
        // To make thread safe
        synchronized (AppDatabase.class) {
            if (mInstance == null) {
                // allowMainThreadQueries lets DAO calls run on the UI thread; both migrations are
                // registered so a database at version 1 or 2 can reach 3.
                mInstance = Room.databaseBuilder(ctx.getApplicationContext(), AppDatabase.class, DB_NAME)
                        .allowMainThreadQueries()
                        .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                        .build();
            }
        }
        return mInstance;
    }

    private static final String ALTER_TABLE_PLACEMARKER_ADD = "ALTER TABLE placeMarker ADD COLUMN";
    // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, so existing
    // rows get departId 0.
    private static final String ALTER_TABLE_PLACEMARKER_ADD_DEPARTMENT_ID = "ALTER TABLE placeMarker ADD COLUMN departId INTEGER NOT NULL DEFAULT 0 ";
    private static final String ALTER_TABLE_PLACEMARKER_ADD_DEPARTMENT_NAME = "ALTER TABLE placeMarker ADD COLUMN departmentName TEXT";
    private static final String ALTER_TABLE_PLACEMARKER_ADD_DEPARTMENT_AR = "ALTER TABLE placeMarker ADD COLUMN departmentNameAr TEXT";

    // Produces exactly the three extra placeMarker columns that schema validation expects after
    // opening; a missing or mistyped column makes the open fail.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(ALTER_TABLE_PLACEMARKER_ADD_DEPARTMENT_ID);
            database.execSQL(ALTER_TABLE_PLACEMARKER_ADD_DEPARTMENT_NAME);
            database.execSQL(ALTER_TABLE_PLACEMARKER_ADD_DEPARTMENT_AR);

        }

    };

    // id as INTEGER NOT NULL primary key, with nullable title and message, matches what validation
    // expects for the message table.
    private static final String CREATE_TABLE_MESSAGE = "create table message( id INTEGER primary key NOT NULL, title TEXT, message TEXT )";
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(CREATE_TABLE_MESSAGE);
        }

    };

    public abstract AssetDao getAssetDao();

    public abstract GeofenceDao getGeofenceDao();

    public abstract PlaceMarkerDao getPlaceMarkerDao();

    public abstract MessageDao getMessageDao();

    // Clears rows through each DAO in turn; the table structure and schema version are left
    // untouched.
    public void deleteAllTables() {
        Logger.i("delete data base");
        getAssetDao().deleteAllAssets();
        getGeofenceDao().deleteAllZones();
        getPlaceMarkerDao().deleteAllPlacesMarks();
        getMessageDao().deleteAllMessages();
    }
}
