/*
 * Maps VideoV2 objects to rows of the VIDEO_V2 SQLite table through greenDAO's AbstractDao, keyed
 * by a Long id in the "_id" column. The table has seventeen columns: NEED_CERTIFICATE is a NOT
 * NULL integer that stores a primitive boolean as 1 or 0, and every other column may hold NULL.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity into a
 * statement, and readKey and the two readEntity methods read one back from a cursor. A field's
 * Property ordinal, its place in CREATE TABLE, its bind index minus one and its cursor offset all
 * refer to the same column, so adding or moving a field means changing each of them.
 */
package com.garsalix.database.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.garsalix.bean.database.greendao.VideoV2;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_V2".
*/
public class VideoV2Dao extends AbstractDao<VideoV2, Long> {

    /**
     * The same table name is written out again inside createTable and dropTable, so a rename has
     * to touch all three places.
     */
    public static final String TABLENAME = "VIDEO_V2";

    /**
     * Properties of entity VideoV2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key, and its column is "_id". The other columns are
         * the field name in upper case with underscores, for example goodsId becomes GOODS_ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Leid = new Property(1, String.class, "leid", false, "LEID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property GoodsId = new Property(3, Long.class, "goodsId", false, "GOODS_ID");
        public final static Property GoodsName = new Property(4, String.class, "goodsName", false, "GOODS_NAME");
        public final static Property GoodsType = new Property(5, String.class, "goodsType", false, "GOODS_TYPE");
        public final static Property ClassId = new Property(6, Long.class, "classId", false, "CLASS_ID");
        public final static Property ClassName = new Property(7, String.class, "className", false, "CLASS_NAME");
        public final static Property LessonId = new Property(8, Long.class, "lessonId", false, "LESSON_ID");
        public final static Property LessonName = new Property(9, String.class, "lessonName", false, "LESSON_NAME");
        public final static Property Rid = new Property(10, Long.class, "rid", false, "RID");
        public final static Property Rsturd = new Property(11, String.class, "rsturd", false, "RSTURD");
        public final static Property FileDuration = new Property(12, Long.class, "fileDuration", false, "FILE_DURATION");
        public final static Property DownloadTime = new Property(13, Long.class, "downloadTime", false, "DOWNLOAD_TIME");
        public final static Property Position = new Property(14, Long.class, "position", false, "POSITION");
        /**
         * NeedCertificate is the only property declared with a primitive type, boolean.class,
         * which fits the NOT NULL column and the unconditional bind and read further down.
         */
        public final static Property NeedCertificate = new Property(15, boolean.class, "needCertificate", false, "NEED_CERTIFICATE");
        public final static Property AuthUserData = new Property(16, String.class, "authUserData", false, "AUTH_USER_DATA");
    };


    public VideoV2Dao(DaoConfig config) {
        super(config);
    }
    
    public VideoV2Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the prefix becomes "IF NOT EXISTS ", so the call does nothing when
        // the table is already there instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing old ids after deletes. The NOT NULL on
        // NEED_CERTIFICATE would reject a row without that value, but bindValues always supplies
        // one.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_V2\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LEID\" TEXT," + // 1: leid
                "\"URL\" TEXT," + // 2: url
                "\"GOODS_ID\" INTEGER," + // 3: goodsId
                "\"GOODS_NAME\" TEXT," + // 4: goodsName
                "\"GOODS_TYPE\" TEXT," + // 5: goodsType
                "\"CLASS_ID\" INTEGER," + // 6: classId
                "\"CLASS_NAME\" TEXT," + // 7: className
                "\"LESSON_ID\" INTEGER," + // 8: lessonId
                "\"LESSON_NAME\" TEXT," + // 9: lessonName
                "\"RID\" INTEGER," + // 10: rid
                "\"RSTURD\" TEXT," + // 11: rsturd
                "\"FILE_DURATION\" INTEGER," + // 12: fileDuration
                "\"DOWNLOAD_TIME\" INTEGER," + // 13: downloadTime
                "\"POSITION\" INTEGER," + // 14: position
                "\"NEED_CERTIFICATE\" INTEGER NOT NULL ," + // 15: needCertificate
                "\"AUTH_USER_DATA\" TEXT);"); // 16: authUserData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_V2\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoV2 entity) {
        // Clearing first matters because a compiled statement may be reused: each null field is
        // skipped below, and it must stay NULL rather than keep a value bound for an earlier
        // entity.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite assigns the next key on insert and
        // updateKeyAfterInsert writes it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String leid = entity.getLeid();
        if (leid != null) {
            stmt.bindString(2, leid);
        }
 
        // Each bind index is the Property ordinal plus one: url has ordinal 2, binds at index 3
        // and is read from cursor offset + 2.
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        Long goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindLong(4, goodsId);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(5, goodsName);
        }
 
        String goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindString(6, goodsType);
        }
 
        Long classId = entity.getClassId();
        if (classId != null) {
            stmt.bindLong(7, classId);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(8, className);
        }
 
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(9, lessonId);
        }
 
        String lessonName = entity.getLessonName();
        if (lessonName != null) {
            stmt.bindString(10, lessonName);
        }
 
        Long rid = entity.getRid();
        if (rid != null) {
            stmt.bindLong(11, rid);
        }
 
        String rsturd = entity.getRsturd();
        if (rsturd != null) {
            stmt.bindString(12, rsturd);
        }
 
        Long fileDuration = entity.getFileDuration();
        if (fileDuration != null) {
            stmt.bindLong(13, fileDuration);
        }
 
        Long downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindLong(14, downloadTime);
        }
 
        Long position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(15, position);
        }
        // Bound on every call without a null check, as 1L for true and 0L for false, because
        // SQLite has no boolean type and the column is NOT NULL.
        stmt.bindLong(16, entity.getNeedCertificate() ? 1L: 0L);
 
        // authUserData is the last field, so its index, 17, equals the column count; a new field
        // would bind at 18.
        String authUserData = entity.getAuthUserData();
        if (authUserData != null) {
            stmt.bindString(17, authUserData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoV2 entity) {
        // Does the same binding as the DatabaseStatement overload, but for Android's
        // SQLiteStatement; any change to one body has to be copied into the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String leid = entity.getLeid();
        if (leid != null) {
            stmt.bindString(2, leid);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        Long goodsId = entity.getGoodsId();
        if (goodsId != null) {
            stmt.bindLong(4, goodsId);
        }
 
        String goodsName = entity.getGoodsName();
        if (goodsName != null) {
            stmt.bindString(5, goodsName);
        }
 
        String goodsType = entity.getGoodsType();
        if (goodsType != null) {
            stmt.bindString(6, goodsType);
        }
 
        Long classId = entity.getClassId();
        if (classId != null) {
            stmt.bindLong(7, classId);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(8, className);
        }
 
        Long lessonId = entity.getLessonId();
        if (lessonId != null) {
            stmt.bindLong(9, lessonId);
        }
 
        String lessonName = entity.getLessonName();
        if (lessonName != null) {
            stmt.bindString(10, lessonName);
        }
 
        Long rid = entity.getRid();
        if (rid != null) {
            stmt.bindLong(11, rid);
        }
 
        String rsturd = entity.getRsturd();
        if (rsturd != null) {
            stmt.bindString(12, rsturd);
        }
 
        Long fileDuration = entity.getFileDuration();
        if (fileDuration != null) {
            stmt.bindLong(13, fileDuration);
        }
 
        Long downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindLong(14, downloadTime);
        }
 
        Long position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(15, position);
        }
        stmt.bindLong(16, entity.getNeedCertificate() ? 1L: 0L);
 
        String authUserData = entity.getAuthUserData();
        if (authUserData != null) {
            stmt.bindString(17, authUserData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is the first of the entity's columns. The offset lets them begin inside a wider row
        // such as a join, so with offset 4 the key is read from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoV2 readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull before it is read, because a getter on NULL
        // would give a value such as 0 and hide the missing data. needCertificate skips that test
        // because its column is NOT NULL.
        VideoV2 entity = new VideoV2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // leid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // goodsId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodsName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // goodsType
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // classId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // className
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // lessonId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // lessonName
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // rid
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // rsturd
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // fileDuration
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // downloadTime
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // position
            cursor.getShort(offset + 15) != 0, // needCertificate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // authUserData
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoV2 entity, int offset) {
        // Refreshes an existing object from the row, overwriting every field and writing null
        // where the row holds NULL, so no stale value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLeid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setGoodsName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoodsType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClassId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setClassName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLessonId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setLessonName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRid(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setRsturd(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFileDuration(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setDownloadTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setPosition(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        // Any non-zero stored value reads as true and only 0 reads as false, matching the 1L/0L
        // written by bindValues.
        entity.setNeedCertificate(cursor.getShort(offset + 15) != 0);
        entity.setAuthUserData(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoV2 entity, long rowId) {
        // rowId is the value SQLite returned from the insert; because _id is an INTEGER PRIMARY
        // KEY, it equals the new row's _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoV2 entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VideoV2 entity) {
        // An entity counts as keyed only once its id is set. A new VideoV2 with a null id returns
        // false until an insert or a readEntity call fills the id in.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that VideoV2 objects can be changed in place, as
        // updateKeyAfterInsert and the three-argument readEntity do when they set fields on an
        // existing entity.
        return true;
    }
    
}
