/*
 * Maps CurrentCityBean objects to rows of the CURRENT_CITY_BEAN table for greenDAO, including
 * creating and dropping the table. On write, bindValues puts the fields into a statement, and the
 * district and subway lists are turned into TEXT by their converters. On read, readEntity turns
 * cursor columns back into a bean. The Property ordinals, the column order in createTable and the
 * cursor offsets all follow the same 0–6 order, and bind slots are that number plus one.
 */
package com.ralrono.apartment.home.library.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralrono.apartment.home.library.db.converter.handshake.DistrictConverter;
import com.ralrono.apartment.home.library.db.converter.handshake.SubwayConverter;
import com.ralrono.apartment.home.library.model.res.handshake.CurrentCityBean;
import com.ralrono.apartment.home.library.model.res.handshake.DistrictBean;
import com.ralrono.apartment.home.library.model.res.handshake.SubwayBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CURRENT_CITY_BEAN".
*/
public class CurrentCityBeanDao extends org.greenrobot.greendao.AbstractDao<CurrentCityBean, Long> {

    /**
     * Same name as the one hard-coded in the createTable and dropTable SQL; a change must be made
     * in all three places.
     */
    public static final String TABLENAME = "CURRENT_CITY_BEAN";

    /**
     * Properties of entity CurrentCityBean.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal is the column's cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CityTimestamp = new Property(1, long.class, "city_timestamp", false, "CITY_TIMESTAMP");
        public final static Property CityId = new Property(2, int.class, "city_id", false, "CITY_ID");
        public final static Property CityName = new Property(3, String.class, "city_name", false, "CITY_NAME");
        public final static Property AreaCode = new Property(4, String.class, "area_code", false, "AREA_CODE");
        public final static Property District = new Property(5, String.class, "district", false, "DISTRICT");
        public final static Property Subway = new Property(6, String.class, "subway", false, "SUBWAY");
    }

    /**
     * One converter instance per DAO, used by both bindValues overloads and both readEntity
     * methods, so writes and reads use the same list-to-text format.
     */
    private final DistrictConverter districtConverter = new DistrictConverter();
    private final SubwayConverter subwayConverter = new SubwayConverter();

    public CurrentCityBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CurrentCityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against an existing table succeeds instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CITY_TIMESTAMP and CITY_ID are NOT NULL because they hold the primitive long and int
        // fields, which can never be null.
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENT_CITY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CITY_TIMESTAMP\" INTEGER NOT NULL ," + // 1: city_timestamp
                "\"CITY_ID\" INTEGER NOT NULL ," + // 2: city_id
                "\"CITY_NAME\" TEXT," + // 3: city_name
                "\"AREA_CODE\" TEXT," + // 4: area_code
                "\"DISTRICT\" TEXT," + // 5: district
                "\"SUBWAY\" TEXT);"); // 6: subway
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_CITY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, CurrentCityBean entity) {
        // Null fields below are skipped rather than bound, so clearing first resets every slot to
        // NULL; without it a reused statement would keep the last entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so the AUTOINCREMENT key column gets a new row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive fields are always bound; slot 2 is ordinal 1 plus one.
        stmt.bindLong(2, entity.getCity_timestamp());
        stmt.bindLong(3, entity.getCity_id());
 
        String city_name = entity.getCity_name();
        if (city_name != null) {
            stmt.bindString(4, city_name);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(5, area_code);
        }
 
        java.util.List<DistrictBean> district = entity.getDistrict();
        if (district != null) {
            // Slot 6 matches DISTRICT, ordinal 5; the list is stored as the converter's text form.
            stmt.bindString(6, districtConverter.convertToDatabaseValue(district));
        }
 
        java.util.List<SubwayBean> subway = entity.getSubway();
        if (subway != null) {
            stmt.bindString(7, subwayConverter.convertToDatabaseValue(subway));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrentCityBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCity_timestamp());
        stmt.bindLong(3, entity.getCity_id());
 
        String city_name = entity.getCity_name();
        if (city_name != null) {
            stmt.bindString(4, city_name);
        }
 
        String area_code = entity.getArea_code();
        if (area_code != null) {
            stmt.bindString(5, area_code);
        }
 
        java.util.List<DistrictBean> district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(6, districtConverter.convertToDatabaseValue(district));
        }
 
        java.util.List<SubwayBean> subway = entity.getSubway();
        if (subway != null) {
            stmt.bindString(7, subwayConverter.convertToDatabaseValue(subway));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CurrentCityBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 3, city_name is
        // read from column 6.
        CurrentCityBean entity = new CurrentCityBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // city_timestamp
            cursor.getInt(offset + 2), // city_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // city_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // area_code
            cursor.isNull(offset + 5) ? null : districtConverter.convertToEntityProperty(cursor.getString(offset + 5)), // district
            cursor.isNull(offset + 6) ? null : subwayConverter.convertToEntityProperty(cursor.getString(offset + 6)) // subway
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CurrentCityBean entity, int offset) {
        // Fills an existing bean instead of making a new one, reading the same offsets as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity_timestamp(cursor.getLong(offset + 1));
        entity.setCity_id(cursor.getInt(offset + 2));
        entity.setCity_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArea_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDistrict(cursor.isNull(offset + 5) ? null : districtConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setSubway(cursor.isNull(offset + 6) ? null : subwayConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CurrentCityBean entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the bean, so later updates and deletes
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CurrentCityBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CurrentCityBean entity) {
        // Unlike getKey, this expects a non-null entity; a bean with a null id counts as not yet
        // stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows rows of this table to be updated in place.
        return true;
    }
    
}
