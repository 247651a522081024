/*
 * Keeps one lazily built DBCarManager, DBSearchManager and DBVideoV2Manager for the app, each made
 * on first request with the Context stored by init. init must run before the first getter call,
 * since each manager passes that context on to DBManager; a manager built earlier keeps the
 * context that was present at the time.
 */
package com.garsalix.database.greendao.operatingtable;

import android.content.Context;

import com.garsalix.database.greendao.download.DBVideoV2Manager;

/**
 *
 * 数据库操作封装类
 */

public class DaoUtil {

    public static Context context;
    private static DBCarManager dbCarManager;
    private static DBSearchManager dbSearchManager;
    private static DBVideoV2Manager dbVideoV2Manager;


    public static void init(Context context) {
        DaoUtil.context = context;
    }

    public static DBCarManager getDbCarInstance() {
        // Double-checked creation locked on the manager's class; later calls return the same
        // object.
        if (null == dbCarManager) {
            synchronized (DBCarManager.class) {
                if (null == dbCarManager) {
                    dbCarManager = new DBCarManager(context);
                }
            }
        }
        return dbCarManager;
    }

    public static DBSearchManager getDbSearchInstance() {
        if (null == dbSearchManager) {
            synchronized (DBSearchManager.class) {
                if (null == dbSearchManager) {
                    dbSearchManager = new DBSearchManager(context);
                }
            }
        }
        return dbSearchManager;
    }


    public static DBVideoV2Manager getDbVideoV2Instance(){
        if (null == dbVideoV2Manager) {
            synchronized (DBVideoV2Manager.class) {
                if (null == dbVideoV2Manager) {
                    dbVideoV2Manager = new DBVideoV2Manager(context);
                }
            }
        }
        return dbVideoV2Manager;
    }

    public static DBVideoV2Manager getDBVideoPlayRecordInstance(){
        return null;
    }
}
