/*
 * Opens the named database through greenDAO's OpenHelper, passing the context, name and optional
 * cursor factory on unchanged.
 */
package com.garsalix.database.greendao.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garsalix.database.greendao.dao.DaoMaster;

/**
 * 数据库帮助类, 创建时建所有表
 */
public class MyGreenDaoHelper extends DaoMaster.OpenHelper {

    public MyGreenDaoHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
