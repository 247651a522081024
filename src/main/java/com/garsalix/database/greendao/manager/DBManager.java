/*
 * Holds one process-wide greenDAO DaoMaster and DaoSession over the garsalix.sqlite database and
 * opens them lazily. init must store a Context before the first getDaoMaster or getDaoSession, and
 * setEncrypted must be called before then too, because the encrypted-or-plain choice is made only
 * when daoMaster is built. The helper, master and session are static, so every caller shares them;
 * closeConnection drops all three so the next getDaoSession reopens the database.
 */
package com.garsalix.database.greendao.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garsalix.database.greendao.dao.DaoMaster;
import com.garsalix.database.greendao.dao.DaoSession;
import com.garsalix.database.greendao.upgrade.MyGreenDaoHelper;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBManager {

    private static final String TAG = "DBManager";

    private static MyGreenDaoHelper helper;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private boolean isEncrypted;
    private Context context;

    private static final String DB_NAME = "garsalix.sqlite";
    // 数据库加密的 key
    private static final String MY_KEY = "YOUR_DB_KEY";

    private volatile static DBManager manager;

    /**
     * Double-checked locking on the volatile field, so concurrent first calls still create only
     * one instance.
     */
    public static DBManager getInstance() {
        if (manager == null) {
            synchronized (DBManager.class) {
                if (manager == null) {
                    manager = new DBManager();
                }
            }
        }
        return manager;
    }

    /**
     * Closes the helper first, then clears the session's identity cache. daoMaster is reset,
     * so getDaoSession afterwards builds a session on a newly opened DaoMaster.
     */
    public void closeConnection() {
        closeHelper();
        closeDaoSession();
        daoMaster = null;
    }

    public void closeDaoSession() {
        if (null != daoSession) {
            daoSession.clear();
            daoSession = null;
        }
    }

    public void closeHelper() {
        if (null != helper) {
            helper.close();
            helper = null;
        }
    }

    /**
     * Drops every table and recreates them empty; the true flags let the drop tolerate missing
     * tables and the create skip existing ones.
     */
    public void delAllTableData() {
        DaoMaster.dropAllTables(getDaoMaster().getDatabase(), true);
        DaoMaster.createAllTables(getDaoMaster().getDatabase(), true);
    }

    /**
     * 取得DaoMaster
     */
    public DaoMaster getDaoMaster() {
        // Builds a new helper and master only when daoMaster is null; the helper field is replaced
        // each time this happens.
        if (null == daoMaster) {
            helper = new MyGreenDaoHelper(context, DB_NAME, null);
            if (isEncrypted) {
                daoMaster = new DaoMaster(helper.getEncryptedWritableDb(MY_KEY));
            } else {
                daoMaster = new DaoMaster(helper.getWritableDatabase());
            }
        }
        return daoMaster;
    }

    /**
     * 取得DaoSession
     */
    public DaoSession getDaoSession() {
        if (null == daoSession) {
            if (null == daoMaster) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public boolean getEncrypted(){
        return isEncrypted;
    }

    /**
     * Returns the Android SQLiteDatabase straight from the helper, creating one with the current
     * context if it was closed; isEncrypted plays no part here.
     */
    public SQLiteDatabase getReadableDatabase() {
        if (null == helper) {
            helper = new MyGreenDaoHelper(context, DB_NAME, null);
        }
        return helper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        if (null == helper) {
            helper = new MyGreenDaoHelper(context, DB_NAME, null);
        }
        return helper.getWritableDatabase();
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setEncrypted(boolean isEncrypted) {
        this.isEncrypted = isEncrypted;
    }

    /**
     * Turns greenDAO's static SQL and bound-value logging on or off for every query builder in the
     * process.
     */
    public void setLogcat(boolean enable) {
        QueryBuilder.LOG_SQL = enable;
        QueryBuilder.LOG_VALUES = enable;
    }



}
