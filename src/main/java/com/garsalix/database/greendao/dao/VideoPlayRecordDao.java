/*
 * Maps VideoPlayRecord objects to rows of the VIDEO_PLAY_RECORD SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id stored in the "_id" column. The static createTable and dropTable
 * methods manage the schema. bindValues copies an entity's seven fields into an insert or update
 * statement, and readKey and the readEntity methods rebuild keys or entities from cursor rows. A
 * field's Property ordinal, its place in the CREATE TABLE statement, its bind index minus one and
 * its cursor offset all point to the same column, so these four must change together.
 */
package com.garsalix.database.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garsalix.database.greendao.bean.VideoPlayRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_PLAY_RECORD".
*/
public class VideoPlayRecordDao extends AbstractDao<VideoPlayRecord, Long> {

    /**
     * The same table name is written out again inside createTable and dropTable, so renaming the
     * table means editing all three places.
     */
    public static final String TABLENAME = "VIDEO_PLAY_RECORD";

    /**
     * Properties of entity VideoPlayRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; only Id is flagged as the key, and its column is "_id" rather than an upper-case
         * form of the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Leid = new Property(1, String.class, "leid", false, "LEID");
        public final static Property Csid = new Property(2, Long.class, "csid", false, "CSID");
        public final static Property Prid = new Property(3, Long.class, "prid", false, "PRID");
        public final static Property Trid = new Property(4, Long.class, "trid", false, "TRID");
        public final static Property Prgs = new Property(5, String.class, "prgs", false, "PRGS");
        public final static Property Psnm = new Property(6, Long.class, "psnm", false, "PSNM");
    };


    public VideoPlayRecordDao(DaoConfig config) {
        super(config);
    }
    
    public VideoPlayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "VIDEO_PLAY_RECORD"
        // (...), so running it against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite never reuse a rowid that was handed out before, even
        // after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PLAY_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LEID\" TEXT," + // 1: leid
                "\"CSID\" INTEGER," + // 2: csid
                "\"PRID\" INTEGER," + // 3: prid
                "\"TRID\" INTEGER," + // 4: trid
                "\"PRGS\" TEXT," + // 5: prgs
                "\"PSNM\" INTEGER);"); // 6: psnm
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PLAY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoPlayRecord entity) {
        // Clearing first matters because a compiled statement may be reused across entities: a
        // null field is skipped below, and it must end up NULL rather than keep the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so the _id parameter is NULL and SQLite picks the next key
        // itself; updateKeyAfterInsert then copies that key back into the entity.
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are one-based and one above the Property ordinal: prgs has ordinal 5,
            // binds at index 6 and is read back from cursor offset + 5.
            stmt.bindLong(1, id);
        }
 
        String leid = entity.getLeid();
        if (leid != null) {
            stmt.bindString(2, leid);
        }
 
        Long csid = entity.getCsid();
        if (csid != null) {
            stmt.bindLong(3, csid);
        }
 
        Long prid = entity.getPrid();
        if (prid != null) {
            stmt.bindLong(4, prid);
        }
 
        Long trid = entity.getTrid();
        if (trid != null) {
            stmt.bindLong(5, trid);
        }
 
        String prgs = entity.getPrgs();
        if (prgs != null) {
            stmt.bindString(6, prgs);
        }
 
        Long psnm = entity.getPsnm();
        if (psnm != null) {
            stmt.bindLong(7, psnm);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for Android's SQLiteStatement;
     * the two bodies must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoPlayRecord entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String leid = entity.getLeid();
        if (leid != null) {
            stmt.bindString(2, leid);
        }
 
        Long csid = entity.getCsid();
        if (csid != null) {
            stmt.bindLong(3, csid);
        }
 
        Long prid = entity.getPrid();
        if (prid != null) {
            stmt.bindLong(4, prid);
        }
 
        Long trid = entity.getTrid();
        if (trid != null) {
            stmt.bindLong(5, trid);
        }
 
        String prgs = entity.getPrgs();
        if (prgs != null) {
            stmt.bindString(6, prgs);
        }
 
        Long psnm = entity.getPsnm();
        if (psnm != null) {
            stmt.bindLong(7, psnm);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns. The offset lets those columns begin part
        // way through a wider row, such as a join: with offset 3, _id is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoPlayRecord readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because the getters would otherwise return a
        // value such as 0 for NULL, turning a missing field into a real one.
        VideoPlayRecord entity = new VideoPlayRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // leid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // csid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // prid
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // trid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // prgs
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // psnm
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoPlayRecord entity, int offset) {
        // Overwrites every field of an existing object, writing null where the row has NULL, so
        // afterwards the object matches the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCsid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPrid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTrid(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPrgs(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPsnm(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoPlayRecord entity, long rowId) {
        // rowId comes from the insert; because _id is an INTEGER PRIMARY KEY, it is the same value
        // as the new row's _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoPlayRecord entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoPlayRecord entity) {
        // An entity counts as keyed only once its id is set, for example by updateKeyAfterInsert;
        // a new object whose id is null returns false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type can be changed in place,
        // which updateKeyAfterInsert and the three-argument readEntity both do.
        return true;
    }
    
}
