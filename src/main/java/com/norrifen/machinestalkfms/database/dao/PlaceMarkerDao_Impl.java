/*
 * Stores and reads PlaceMarkerEntity rows in the placeMarker table through Room. The constructor
 * builds an insertion adapter, an update adapter and a shared delete statement once, and the write
 * methods reuse them. Each of the four write methods runs inside its own transaction that commits
 * only if setTransactionSuccessful is reached, so a thrown exception rolls the whole call back.
 * getAll reads every row back through a cursor and rebuilds entities field by field.
 */
package com.norrifen.machinestalkfms.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.norrifen.machinestalkfms.models.PlaceMarkerEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PlaceMarkerDao_Impl implements PlaceMarkerDao {
  /**
   * Database shared by all adapters and statements; it supplies the transactions and runs the read
   * query.
   */
  private final RoomDatabase __db;

  /**
   * Used by insertAll and insertOne; each entity's eleven fields are bound into one reusable
   * INSERT statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPlaceMarkerEntity;

  /**
   * Used by updateAll; it binds the same eleven fields plus the id again as the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPlaceMarkerEntity;

  /**
   * The DELETE is compiled once and lent out through acquire and release, so repeated calls reuse
   * one statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPlacesMarks;

  public PlaceMarkerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaceMarkerEntity = new EntityInsertionAdapter<PlaceMarkerEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites an existing row with the same id instead of failing. The
        // column order must match bind indexes 1 to 11 below, so adding a field means changing
        // this list, both bind methods and getAll together.
        return "INSERT OR REPLACE INTO `placeMarker`(`id`,`placemarkName`,`placemarkNameAr`,`latitude`,`longitude`,`createdOn`,`notes`,`color`,`departId`,`departmentName`,`departmentNameAr`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceMarkerEntity value) {
        // id, latitude, longitude and departId are primitives and are bound directly. Each String
        // field is checked first, because bindString does not take null, so a null field is stored
        // as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getPlacemarkName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlacemarkName());
        }
        if (value.getPlacemarkNameAr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlacemarkNameAr());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        if (value.getCreatedOn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedOn());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotes());
        }
        if (value.getColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColor());
        }
        stmt.bindLong(9, value.getDepartId());
        if (value.getDepartmentName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDepartmentName());
        }
        if (value.getDepartmentNameAr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDepartmentNameAr());
        }
      }
    };
    this.__updateAdapterOfPlaceMarkerEntity = new EntityDeletionOrUpdateAdapter<PlaceMarkerEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation. Because of WHERE id = ?,
        // an entity whose id has no matching row changes nothing.
        return "UPDATE OR ABORT `placeMarker` SET `id` = ?,`placemarkName` = ?,`placemarkNameAr` = ?,`latitude` = ?,`longitude` = ?,`createdOn` = ?,`notes` = ?,`color` = ?,`departId` = ?,`departmentName` = ?,`departmentNameAr` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlaceMarkerEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getPlacemarkName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlacemarkName());
        }
        if (value.getPlacemarkNameAr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPlacemarkNameAr());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        if (value.getCreatedOn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedOn());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotes());
        }
        if (value.getColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColor());
        }
        stmt.bindLong(9, value.getDepartId());
        if (value.getDepartmentName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDepartmentName());
        }
        if (value.getDepartmentNameAr() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDepartmentNameAr());
        }
        // Index 12 fills the WHERE clause with the same id bound at index 1, so the row is matched
        // by the entity's own id.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllPlacesMarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM placeMarker";
        return query;
      }
    };
  }

  @Override
  public void insertAll(final List<PlaceMarkerEntity> placesMarks) {
    // Makes the batch all-or-nothing: if the third of five inserts throws,
    // setTransactionSuccessful is skipped and endTransaction undoes the first two.
    __db.beginTransaction();
    try {
      // An empty list inserts nothing and commits an empty transaction.
      __insertionAdapterOfPlaceMarkerEntity.insert(placesMarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOne(final PlaceMarkerEntity placeMarker) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaceMarkerEntity.insert(placeMarker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final PlaceMarkerEntity... placesMarks) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per array element, so three markers mean three
      // executions of the same statement in one transaction.
      __updateAdapterOfPlaceMarkerEntity.handleMultiple(placesMarks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPlacesMarks() {
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPlacesMarks.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement stays held until the commit or
      // rollback is done.
      __preparedStmtOfDeleteAllPlacesMarks.release(_stmt);
    }
  }

  @Override
  public List<PlaceMarkerEntity> getAll() {
    final String _sql = "SELECT * FROM placeMarker";
    // Zero arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, by name, before the loop. getColumnIndexOrThrow
      // throws if the table lacks a column, for example after a schema change.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPlacemarkName = _cursor.getColumnIndexOrThrow("placemarkName");
      final int _cursorIndexOfPlacemarkNameAr = _cursor.getColumnIndexOrThrow("placemarkNameAr");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfNotes = _cursor.getColumnIndexOrThrow("notes");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfDepartId = _cursor.getColumnIndexOrThrow("departId");
      final int _cursorIndexOfDepartmentName = _cursor.getColumnIndexOrThrow("departmentName");
      final int _cursorIndexOfDepartmentNameAr = _cursor.getColumnIndexOrThrow("departmentNameAr");
      // Sized to the row count; an empty table gives an empty list, not null.
      final List<PlaceMarkerEntity> _result = new ArrayList<PlaceMarkerEntity>(_cursor.getCount());
      // Each pass builds one entity from the current row, setting every field from the column
      // found above; String columns holding NULL come back as null.
      while(_cursor.moveToNext()) {
        final PlaceMarkerEntity _item;
        _item = new PlaceMarkerEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPlacemarkName;
        _tmpPlacemarkName = _cursor.getString(_cursorIndexOfPlacemarkName);
        _item.setPlacemarkName(_tmpPlacemarkName);
        final String _tmpPlacemarkNameAr;
        _tmpPlacemarkNameAr = _cursor.getString(_cursorIndexOfPlacemarkNameAr);
        _item.setPlacemarkNameAr(_tmpPlacemarkNameAr);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpCreatedOn;
        _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.setCreatedOn(_tmpCreatedOn);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _item.setNotes(_tmpNotes);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final int _tmpDepartId;
        _tmpDepartId = _cursor.getInt(_cursorIndexOfDepartId);
        _item.setDepartId(_tmpDepartId);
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
      // Closing the cursor and releasing the query in finally frees both even if building an
      // entity throws.
      _cursor.close();
      _statement.release();
    }
  }
}
