/*
 * Gives create, read, update and delete access to the Car table through the shared DBManager
 * session. Most writes catch exceptions, print them and report failure as a false return;
 * delCarModel also shows a toast.
 */
package com.garsalix.database.greendao.operatingtable;

import android.content.Context;
import android.widget.Toast;

import com.garsalix.database.greendao.bean.Car;
import com.garsalix.database.greendao.dao.CarDao;
import com.garsalix.database.greendao.manager.DBManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DBCarManager {

    private Context mContent;
    private DBManager dbManager;

    public DBCarManager(Context context) {
        this.mContent = context;
        dbManager = DBManager.getInstance();
        dbManager.init(context);
    }

    /**
     * Clears the whole table; returns true only when at least one row existed before deleting.
     */
    public boolean delAllCarModel(Class<Car> car) {
        boolean isDelSuccess = false;
        try {
            List<Car> lists = queryAllCarModel();
            if (lists != null && lists.size() > 0) {
                dbManager.getDaoSession().deleteAll(car);
                isDelSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDelSuccess;
    }

    /**
     * Returns false for null; otherwise deletes only when load finds a row with the car's id, so
     * deleting an absent car reports false.
     */
    public boolean delCarModel(Car car) {
        boolean isDelSuccess = false;
        try {
            if (null == car) return isDelSuccess;
            Car carCopy = queryCarModel(car.getId());
            if (null != carCopy) {
                dbManager.getDaoSession().delete(car);
                isDelSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContent, "删除数据异常", Toast.LENGTH_SHORT).show();
        }
        return isDelSuccess;
    }

    public boolean insertCarListModel(final List<Car> serverCars) {
        boolean isInsertSuccess = false;
        try {
            // runInTx makes the batch all-or-nothing: if any insertOrReplace throws, the
            // transaction rolls back and false is returned.
            dbManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (Car car : serverCars) {
                        dbManager.getDaoSession().insertOrReplace(car);
                    }
                }
            });
            isInsertSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInsertSuccess;
    }

    public boolean insertCarModel(Car car) {
        // insertOrReplace returns the row id; -1 is treated as failure.
        return dbManager.getDaoSession().insertOrReplace(car) != -1;
    }

    public void orderBy(boolean isSortASC) {
        QueryBuilder<Car> carBuilder = dbManager.getDaoSession().queryBuilder(Car.class);
        if (isSortASC) {
            carBuilder = carBuilder.orderAsc(CarDao.Properties.Id);
        } else {
            carBuilder = carBuilder.orderDesc(CarDao.Properties.Id);
        }
    }

    /**
     * Returns null when the load throws and an empty list when the table is empty.
     */
    public List<Car> queryAllCarModel() {
        List<Car> lists = null;
        try {
            lists = dbManager.getDaoSession().loadAll(Car.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * Looks up by primary key; null when no row has that id.
     */
    public Car queryCarModel(long id) {
        return dbManager.getDaoSession().load(Car.class, id);
    }

    /**
     * Reports true once update returns without throwing; any exception yields false.
     */
    public boolean updateCarModel(Car car) {
        boolean isUpdateSuccess = false;
        try {
            dbManager.getDaoSession().update(car);
            isUpdateSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isUpdateSuccess;
    }

}
