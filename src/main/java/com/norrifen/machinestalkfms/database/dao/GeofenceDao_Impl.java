/*
 * Implements GeofenceDao over a Room database using SQL against the geofence table's ten columns.
 * The constructor prepares three reusable pieces: an insert adapter, an update adapter and a
 * shared delete statement. Each binds entity fields to numbered placeholders in column order.
 * Every write runs inside a transaction that commits only if the work finishes, and each read maps
 * every cursor row into a new GeofenceEntity. The column order in the SQL text, the bind indexes
 * and the getter calls must stay in step, or values shift into the wrong columns.
 */
package com.norrifen.machinestalkfms.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.norrifen.machinestalkfms.models.GeofenceEntity;

import java.util.ArrayList;
import java.util.List;

public class GeofenceDao_Impl implements GeofenceDao {
  /**
   * Database that every statement and query here runs against, and whose transactions wrap each
   * write.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement shared by insertAll and insertGeofence.
   */
  private final EntityInsertionAdapter __insertionAdapterOfGeofenceEntity;

  /**
   * Builds and binds the id-keyed UPDATE used by updateAll.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGeofenceEntity;

  /**
   * Pooled DELETE statement for deleteAllZones; it is released after each use so later calls can
   * acquire it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllZones;

  public GeofenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeofenceEntity = new EntityInsertionAdapter<GeofenceEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that clashes on a unique key, such as the id the
        // update matches on, and inserts the new one, so re-inserting a geofence overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `geofence`(`id`,`zoneName`,`zoneNameAr`,`createdOn`,`notes`,`representation`,`maxSpeed`,`departmentId`,`departmentName`,`departmentNameAr`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeofenceEntity value) {
        // Placeholders are 1-based and follow the column list above: 1 is id and 10 is
        // departmentNameAr.
        stmt.bindLong(1, value.getId());
        // Null strings must go through bindNull, since Android's bindString rejects a null value.
        if (value.getZoneName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getZoneName());
        }
        if (value.getZoneNameAr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZoneNameAr());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedOn());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNotes());
        }
        if (value.getRepresentation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRepresentation());
        }
        // maxSpeed and departmentId are bound as longs with no null check, so they always store a
        // number; the reads get them back with getInt.
        stmt.bindLong(7, value.getMaxSpeed());
        stmt.bindLong(8, value.getDepartmentId());
        if (value.getDepartmentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDepartmentName());
        }
        if (value.getDepartmentNameAr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDepartmentNameAr());
        }
      }
    };
    this.__updateAdapterOfGeofenceEntity = new EntityDeletionOrUpdateAdapter<GeofenceEntity>(__db) {
      @Override
      public String createQuery() {
        // On a constraint clash, OR ABORT undoes this statement's change and raises an exception.
        // The id column is set to its own value, and the same id also fills the WHERE clause.
        return "UPDATE OR ABORT `geofence` SET `id` = ?,`zoneName` = ?,`zoneNameAr` = ?,`createdOn` = ?,`notes` = ?,`representation` = ?,`maxSpeed` = ?,`departmentId` = ?,`departmentName` = ?,`departmentNameAr` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeofenceEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getZoneName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getZoneName());
        }
        if (value.getZoneNameAr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getZoneNameAr());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedOn());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNotes());
        }
        if (value.getRepresentation() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRepresentation());
        }
        stmt.bindLong(7, value.getMaxSpeed());
        stmt.bindLong(8, value.getDepartmentId());
        if (value.getDepartmentName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDepartmentName());
        }
        if (value.getDepartmentNameAr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDepartmentNameAr());
        }
        // The eleventh placeholder is the WHERE id, so an entity whose id has no row updates
        // nothing and raises no error.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllZones = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no placeholders, so nothing needs binding before it runs.
        final String _query = "DELETE FROM geofence";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<GeofenceEntity> geofenceEntityList) {
    // The whole list goes in one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGeofenceEntity.insert(geofenceEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGeofence(GeofenceEntity geofenceEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGeofenceEntity.insert(geofenceEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(GeofenceEntity... geofenceEntities) {
    __db.beginTransaction();
    try {
      // Runs the update once per entity; the count of changed rows it returns is discarded.
      __updateAdapterOfGeofenceEntity.handleMultiple(geofenceEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllZones() {
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllZones.acquire();
    __db.beginTransaction();
    try {
      // Removes every geofence row; on an empty table it changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllZones.release(_stmt);
    }
  }

  /**
   * Reads all rows ordered case-insensitively by zoneNameAr. For example, 'beta' comes before
   * 'Gamma', where a plain ordering puts 'Gamma' first. Rows whose names tie have no defined
   * order.
   */
  @Override
  public List<GeofenceEntity> getAllGeofencesOrderByArabic() {
    final String _sql = "SELECT * FROM geofence ORDER BY zoneNameAr COLLATE NOCASE ";
    // Zero bound arguments; the query object comes from a pool and is handed back in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if a
      // column is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfZoneName = _cursor.getColumnIndexOrThrow("zoneName");
      final int _cursorIndexOfZoneNameAr = _cursor.getColumnIndexOrThrow("zoneNameAr");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfRepresentation = _cursor.getColumnIndexOrThrow("representation");
      final int _cursorIndexOfMaxSpeed = _cursor.getColumnIndexOrThrow("maxSpeed");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("departmentName");
      final int _cursorIndexOfDepartmentNameAr = _cursor.getColumnIndexOrThrow("departmentNameAr");
      // The list is sized from the row count up front; an empty table yields an empty list, never
      // null.
      final List<GeofenceEntity> _result = new ArrayList<GeofenceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GeofenceEntity _item;
        _item = new GeofenceEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpZoneName;
        // getString gives null for a NULL column, so text stored through bindNull comes back as
        // null.
        _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
        _item.setZoneName(_tmpZoneName);
        final String _tmpZoneNameAr;
        _tmpZoneNameAr = _cursor.getString(_cursorIndexOfZoneNameAr);
        _item.setZoneNameAr(_tmpZoneNameAr);
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final String _tmpRepresentation;
        _tmpRepresentation = _cursor.getString(_cursorIndexOfRepresentation);
        _item.setRepresentation(_tmpRepresentation);
        final int _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getInt(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final int _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getInt(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpDepartmentName;
        _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        _item.setDepartmentName(_tmpDepartmentName);
        final String _tmpDepartmentNameAr;
        _tmpDepartmentNameAr = _cursor.getString(_cursorIndexOfDepartmentNameAr);
        _item.setDepartmentNameAr(_tmpDepartmentNameAr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to its pool whether the mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as getAllGeofencesOrderByArabic, but ordered by zoneName, so 'apple' sorts before
   * 'Banana' regardless of case.
   */
  @Override
  public List<GeofenceEntity> getAllGeofencesOrderByName() {
    final String _sql = "SELECT * FROM geofence ORDER BY zoneName COLLATE NOCASE ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfZoneName = _cursor.getColumnIndexOrThrow("zoneName");
      final int _cursorIndexOfZoneNameAr = _cursor.getColumnIndexOrThrow("zoneNameAr");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfRepresentation = _cursor.getColumnIndexOrThrow("representation");
      final int _cursorIndexOfMaxSpeed = _cursor.getColumnIndexOrThrow("maxSpeed");
      final int _cursorIndexOfDepartmentId = _cursor.getColumnIndexOrThrow("departmentId");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("departmentName");
      final int _cursorIndexOfDepartmentNameAr = _cursor.getColumnIndexOrThrow("departmentNameAr");
      // Here too an empty table gives an empty list rather than null.
      final List<GeofenceEntity> _result = new ArrayList<GeofenceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GeofenceEntity _item;
        _item = new GeofenceEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpZoneName;
        _tmpZoneName = _cursor.getString(_cursorIndexOfZoneName);
        _item.setZoneName(_tmpZoneName);
        final String _tmpZoneNameAr;
        _tmpZoneNameAr = _cursor.getString(_cursorIndexOfZoneNameAr);
        _item.setZoneNameAr(_tmpZoneNameAr);
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final String _tmpRepresentation;
        _tmpRepresentation = _cursor.getString(_cursorIndexOfRepresentation);
        _item.setRepresentation(_tmpRepresentation);
        final int _tmpMaxSpeed;
        _tmpMaxSpeed = _cursor.getInt(_cursorIndexOfMaxSpeed);
        _item.setMaxSpeed(_tmpMaxSpeed);
        final int _tmpDepartmentId;
        _tmpDepartmentId = _cursor.getInt(_cursorIndexOfDepartmentId);
        _item.setDepartmentId(_tmpDepartmentId);
        final String _tmpDepartmentName;
        _tmpDepartmentName = _cursor.getString(_cursorIndexOfDepartmentName);
        _item.setDepartmentName(_tmpDepartmentName);
        final String _tmpDepartmentNameAr;
        _tmpDepartmentNameAr = _cursor.getString(_cursorIndexOfDepartmentNameAr);
        _item.setDepartmentNameAr(_tmpDepartmentNameAr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
