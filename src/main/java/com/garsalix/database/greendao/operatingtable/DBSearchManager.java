/*
 * Stores and reads search-history records through the shared DBManager session; inserts replace
 * rows with the same key.
 */
package com.garsalix.database.greendao.operatingtable;

import android.content.Context;

import com.garsalix.database.greendao.bean.SearchRecord;
import com.garsalix.database.greendao.dao.SearchRecordDao;
import com.garsalix.database.greendao.manager.DBManager;

import java.util.List;

/**
 *
 * 搜索记录表
 */

public class DBSearchManager {

    private Context mContext;

    private DBManager dbManager;

    public DBSearchManager(Context mContext) {
        this.mContext = mContext;
        dbManager = DBManager.getInstance();
        dbManager.init(mContext);
    }

    public void delete(SearchRecord searchRecord) {
        dbManager.getDaoSession().delete(searchRecord);
    }

    public void deleteAll() {
        dbManager.getDaoSession().deleteAll(SearchRecord.class);
    }

    public void insert(SearchRecord searchRecord) {
        dbManager.getDaoSession().insertOrReplace(searchRecord);
    }

    /**
     * No ordering is requested, so rows come back in the database's default order.
     */
    public List<SearchRecord> queryAll() {
        List<SearchRecord> searchRecords = dbManager.getDaoSession().queryBuilder(SearchRecord.class).list();
        return searchRecords;
    }

    /**
     * Newest records first by descending Id, capped at count; for example count 5 on eight records
     * returns the five with the highest ids.
     */
    public List<SearchRecord> reverseQuery(int count) {
        List<SearchRecord> searchRecords = dbManager.getDaoSession().queryBuilder(SearchRecord.class).orderDesc(SearchRecordDao.Properties.Id).limit(count).list();
        return searchRecords;
    }
}
