/*
 * Builds one greenDAO session over a database: for each of the four entity types it clones the
 * shared DaoConfig from the given map, gives the clone an identity scope of the requested type,
 * creates the DAO on that clone and registers it under its entity class. The getters hand out
 * these same DAO instances, and clear() empties every clone's identity scope.
 */
package com.garsalix.database.greendao.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.garsalix.bean.database.greendao.VideoV2;
import com.garsalix.database.greendao.bean.Car;
import com.garsalix.database.greendao.bean.SearchRecord;
import com.garsalix.database.greendao.bean.VideoPlayRecord;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig carDaoConfig;
    private final DaoConfig searchRecordDaoConfig;
    private final DaoConfig videoPlayRecordDaoConfig;
    private final DaoConfig videoV2DaoConfig;

    private final CarDao carDao;
    private final SearchRecordDao searchRecordDao;
    private final VideoPlayRecordDao videoPlayRecordDao;
    private final VideoV2Dao videoV2Dao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each config is cloned so the identity scope set up here belongs to this session alone.
        // If the map has no entry for a DAO class, get returns null and the clone call throws.
        carDaoConfig = daoConfigMap.get(CarDao.class).clone();
        carDaoConfig.initIdentityScope(type);

        searchRecordDaoConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordDaoConfig.initIdentityScope(type);

        videoPlayRecordDaoConfig = daoConfigMap.get(VideoPlayRecordDao.class).clone();
        videoPlayRecordDaoConfig.initIdentityScope(type);

        videoV2DaoConfig = daoConfigMap.get(VideoV2Dao.class).clone();
        videoV2DaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its identity scope, because each DAO
        // takes its config, scope included, when it is constructed.
        carDao = new CarDao(carDaoConfig, this);
        searchRecordDao = new SearchRecordDao(searchRecordDaoConfig, this);
        videoPlayRecordDao = new VideoPlayRecordDao(videoPlayRecordDaoConfig, this);
        videoV2Dao = new VideoV2Dao(videoV2DaoConfig, this);

        // Registering under the entity class lets the base session's generic entity calls find the
        // matching DAO.
        registerDao(Car.class, carDao);
        registerDao(SearchRecord.class, searchRecordDao);
        registerDao(VideoPlayRecord.class, videoPlayRecordDao);
        registerDao(VideoV2.class, videoV2Dao);
    }
    
    /**
     * Empties the entity caches of all four DAOs, so later loads read from the database instead of
     * returning cached instances.
     */
    public void clear() {
        carDaoConfig.clearIdentityScope();
        searchRecordDaoConfig.clearIdentityScope();
        videoPlayRecordDaoConfig.clearIdentityScope();
        videoV2DaoConfig.clearIdentityScope();
    }

    public CarDao getCarDao() {
        return carDao;
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

    public VideoPlayRecordDao getVideoPlayRecordDao() {
        return videoPlayRecordDao;
    }

    public VideoV2Dao getVideoV2Dao() {
        return videoV2Dao;
    }

}
