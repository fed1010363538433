/*
 * Maps HouseDetailBean objects to rows of the HOUSE_DETAIL_BEAN table for greenDAO, including
 * creating and dropping the table. Most fields are nested beans or lists, and each one is held in
 * its own TEXT column by a matching converter. bindValues writes the fields into a statement with
 * those converters, and readEntity rebuilds a bean from the cursor with the same ones. The
 * Property ordinals 0–11, the column order in createTable and the cursor offsets follow the same
 * order, and each bind slot is the ordinal plus one.
 */
package com.ralrono.apartment.home.library.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralrono.apartment.home.library.db.converter.StringListConverter;
import com.ralrono.apartment.home.library.db.converter.house_detail.BrandEntranceConverter;
import com.ralrono.apartment.home.library.db.converter.house_detail.HouseCommunityConverter;
import com.ralrono.apartment.home.library.db.converter.house_detail.HouseFurnitureConverter;
import com.ralrono.apartment.home.library.db.converter.house_detail.HouseIntroductionConverter;
import com.ralrono.apartment.home.library.db.converter.house_detail.HouseLocationConverter;
import com.ralrono.apartment.home.library.db.converter.house_detail.HouseMainInfoConverter;
import com.ralrono.apartment.home.library.db.converter.house_detail.HouseSimilarConverter;
import com.ralrono.apartment.home.library.db.converter.house_detail.ShareConverter;
import com.ralrono.apartment.home.library.model.res.ShareBean;
import com.ralrono.apartment.home.library.model.res.house_detail.BrandEntranceBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseCommunityBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseFurnitureBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseIntroductionBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseLocationBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseMainInfoBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseSimilarBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HOUSE_DETAIL_BEAN".
*/
public class HouseDetailBeanDao extends org.greenrobot.greendao.AbstractDao<HouseDetailBean, Long> {

    /**
     * Same name as the one hard-coded in the createTable and dropTable SQL; a change must be made
     * in all three places.
     */
    public static final String TABLENAME = "HOUSE_DETAIL_BEAN";

    /**
     * Properties of entity HouseDetailBean.
    */
    public static class Properties {
        /**
         * Only _id is marked as primary key; it is the Long key that AbstractDao is typed on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * house_id is an ordinary TEXT column with no unique constraint in createTable, so several
         * rows may hold the same house id.
         */
        public final static Property HouseId = new Property(1, String.class, "house_id", false, "HOUSE_ID");
        /**
         * A primitive long, so its column is NOT NULL and it is always bound and read without a
         * null check.
         */
        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        /**
         * Declared as String because the column holds the converter's text form of the entity's
         * List<String>; the same holds for every property from here to BrandEntrance.
         */
        public final static Property Banner = new Property(3, String.class, "banner", false, "BANNER");
        public final static Property MainInfo = new Property(4, String.class, "main_info", false, "MAIN_INFO");
        public final static Property Location = new Property(5, String.class, "location", false, "LOCATION");
        public final static Property Introduction = new Property(6, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Furniture = new Property(7, String.class, "furniture", false, "FURNITURE");
        public final static Property HouseCommunity = new Property(8, String.class, "house_community", false, "HOUSE_COMMUNITY");
        public final static Property HouseSimilar = new Property(9, String.class, "house_similar", false, "HOUSE_SIMILAR");
        public final static Property ShareInfo = new Property(10, String.class, "share_info", false, "SHARE_INFO");
        public final static Property BrandEntrance = new Property(11, String.class, "brand_entrance", false, "BRAND_ENTRANCE");
    }

    /**
     * One converter per text-encoded column, used by both bindValues overloads and both readEntity
     * methods, so each column is written and read in the same format.
     */
    private final StringListConverter stringListConverter = new StringListConverter();
    private final HouseMainInfoConverter mainInfoConverter = new HouseMainInfoConverter();
    private final HouseLocationConverter locationConverter = new HouseLocationConverter();
    private final HouseIntroductionConverter introductionConverter = new HouseIntroductionConverter();
    private final HouseFurnitureConverter furnitureConverter = new HouseFurnitureConverter();
    private final HouseCommunityConverter communityConverter = new HouseCommunityConverter();
    private final HouseSimilarConverter similarConverter = new HouseSimilarConverter();
    private final ShareConverter shareConverter = new ShareConverter();
    private final BrandEntranceConverter brandConverter = new BrandEntranceConverter();

    /**
     * The DaoConfig carries the table metadata; the second constructor also ties the DAO to a
     * DaoSession.
     */
    public HouseDetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HouseDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against an existing table succeeds instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing numbers are the Property ordinals; adding a column means updating this SQL,
        // Properties, both bindValues overloads and both readEntity methods together.
        db.execSQL("CREATE TABLE " + constraint + "\"HOUSE_DETAIL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HOUSE_ID\" TEXT," + // 1: house_id
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 2: timestamp
                "\"BANNER\" TEXT," + // 3: banner
                "\"MAIN_INFO\" TEXT," + // 4: main_info
                "\"LOCATION\" TEXT," + // 5: location
                "\"INTRODUCTION\" TEXT," + // 6: introduction
                "\"FURNITURE\" TEXT," + // 7: furniture
                "\"HOUSE_COMMUNITY\" TEXT," + // 8: house_community
                "\"HOUSE_SIMILAR\" TEXT," + // 9: house_similar
                "\"SHARE_INFO\" TEXT," + // 10: share_info
                "\"BRAND_ENTRANCE\" TEXT);"); // 11: brand_entrance
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is not there succeeds instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOUSE_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, HouseDetailBean entity) {
        // Null fields below are skipped rather than bound, so clearing first resets every slot to
        // NULL; without it a reused statement would keep the last entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so the AUTOINCREMENT key column gets a new row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String house_id = entity.getHouse_id();
        if (house_id != null) {
            stmt.bindString(2, house_id);
        }
        // The timestamp is always bound, since it is primitive and its column is NOT NULL.
        stmt.bindLong(3, entity.getTimestamp());
 
        // Slot 4 is BANNER, ordinal 3; the whole list is stored as one string in that column.
        java.util.List<String> banner = entity.getBanner();
        if (banner != null) {
            stmt.bindString(4, stringListConverter.convertToDatabaseValue(banner));
        }
 
        HouseMainInfoBean main_info = entity.getMain_info();
        if (main_info != null) {
            stmt.bindString(5, mainInfoConverter.convertToDatabaseValue(main_info));
        }
 
        HouseLocationBean location = entity.getLocation();
        if (location != null) {
            stmt.bindString(6, locationConverter.convertToDatabaseValue(location));
        }
 
        HouseIntroductionBean introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(7, introductionConverter.convertToDatabaseValue(introduction));
        }
 
        // furniture is a list, while most of the other nested fields are single beans; both kinds
        // go into a single TEXT column.
        java.util.List<HouseFurnitureBean> furniture = entity.getFurniture();
        if (furniture != null) {
            stmt.bindString(8, furnitureConverter.convertToDatabaseValue(furniture));
        }
 
        HouseCommunityBean house_community = entity.getHouse_community();
        if (house_community != null) {
            stmt.bindString(9, communityConverter.convertToDatabaseValue(house_community));
        }
 
        HouseSimilarBean house_similar = entity.getHouse_similar();
        if (house_similar != null) {
            stmt.bindString(10, similarConverter.convertToDatabaseValue(house_similar));
        }
 
        ShareBean share_info = entity.getShare_info();
        if (share_info != null) {
            stmt.bindString(11, shareConverter.convertToDatabaseValue(share_info));
        }
 
        // The last slot, 12, is ordinal 11 plus one; a new column would take slot 13 in both
        // overloads.
        BrandEntranceBean brand_entrance = entity.getBrand_entrance();
        if (brand_entrance != null) {
            stmt.bindString(12, brandConverter.convertToDatabaseValue(brand_entrance));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HouseDetailBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String house_id = entity.getHouse_id();
        if (house_id != null) {
            stmt.bindString(2, house_id);
        }
        stmt.bindLong(3, entity.getTimestamp());
 
        java.util.List<String> banner = entity.getBanner();
        if (banner != null) {
            stmt.bindString(4, stringListConverter.convertToDatabaseValue(banner));
        }
 
        HouseMainInfoBean main_info = entity.getMain_info();
        if (main_info != null) {
            stmt.bindString(5, mainInfoConverter.convertToDatabaseValue(main_info));
        }
 
        HouseLocationBean location = entity.getLocation();
        if (location != null) {
            stmt.bindString(6, locationConverter.convertToDatabaseValue(location));
        }
 
        HouseIntroductionBean introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(7, introductionConverter.convertToDatabaseValue(introduction));
        }
 
        java.util.List<HouseFurnitureBean> furniture = entity.getFurniture();
        if (furniture != null) {
            stmt.bindString(8, furnitureConverter.convertToDatabaseValue(furniture));
        }
 
        HouseCommunityBean house_community = entity.getHouse_community();
        if (house_community != null) {
            stmt.bindString(9, communityConverter.convertToDatabaseValue(house_community));
        }
 
        HouseSimilarBean house_similar = entity.getHouse_similar();
        if (house_similar != null) {
            stmt.bindString(10, similarConverter.convertToDatabaseValue(house_similar));
        }
 
        ShareBean share_info = entity.getShare_info();
        if (share_info != null) {
            stmt.bindString(11, shareConverter.convertToDatabaseValue(share_info));
        }
 
        BrandEntranceBean brand_entrance = entity.getBrand_entrance();
        if (brand_entrance != null) {
            stmt.bindString(12, brandConverter.convertToDatabaseValue(brand_entrance));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the entity's starting offset; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HouseDetailBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 0, brand_entrance
        // is read from column 11. The arguments must follow the order of the entity constructor's
        // parameters.
        HouseDetailBean entity = new HouseDetailBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // house_id
            cursor.getLong(offset + 2), // timestamp
            cursor.isNull(offset + 3) ? null : stringListConverter.convertToEntityProperty(cursor.getString(offset + 3)), // banner
            cursor.isNull(offset + 4) ? null : mainInfoConverter.convertToEntityProperty(cursor.getString(offset + 4)), // main_info
            cursor.isNull(offset + 5) ? null : locationConverter.convertToEntityProperty(cursor.getString(offset + 5)), // location
            cursor.isNull(offset + 6) ? null : introductionConverter.convertToEntityProperty(cursor.getString(offset + 6)), // introduction
            cursor.isNull(offset + 7) ? null : furnitureConverter.convertToEntityProperty(cursor.getString(offset + 7)), // furniture
            cursor.isNull(offset + 8) ? null : communityConverter.convertToEntityProperty(cursor.getString(offset + 8)), // house_community
            cursor.isNull(offset + 9) ? null : similarConverter.convertToEntityProperty(cursor.getString(offset + 9)), // house_similar
            cursor.isNull(offset + 10) ? null : shareConverter.convertToEntityProperty(cursor.getString(offset + 10)), // share_info
            cursor.isNull(offset + 11) ? null : brandConverter.convertToEntityProperty(cursor.getString(offset + 11)) // brand_entrance
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HouseDetailBean entity, int offset) {
        // Fills an existing bean instead of making a new one, reading the same offsets and
        // converters as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHouse_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setBanner(cursor.isNull(offset + 3) ? null : stringListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setMain_info(cursor.isNull(offset + 4) ? null : mainInfoConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setLocation(cursor.isNull(offset + 5) ? null : locationConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setIntroduction(cursor.isNull(offset + 6) ? null : introductionConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setFurniture(cursor.isNull(offset + 7) ? null : furnitureConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setHouse_community(cursor.isNull(offset + 8) ? null : communityConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setHouse_similar(cursor.isNull(offset + 9) ? null : similarConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setShare_info(cursor.isNull(offset + 10) ? null : shareConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setBrand_entrance(cursor.isNull(offset + 11) ? null : brandConverter.convertToEntityProperty(cursor.getString(offset + 11)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HouseDetailBean entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the bean, so later updates and deletes
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HouseDetailBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HouseDetailBean entity) {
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
