/*
 * Gives one session its own DAOs. Each config from the master is cloned and gets a new identity
 * scope of the requested type, so sessions never share entity caches. clear() empties both caches,
 * so later loads read the rows again.
 */
package com.galdalia.waitor.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of one session; entities loaded through it share its identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig recordTaskEntityDaoConfig;
    private final DaoConfig recordPicEntityDaoConfig;

    private final RecordTaskEntityDao recordTaskEntityDao;
    private final RecordPicEntityDao recordPicEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone must come before initIdentityScope; scoping the master's config itself would
        // make every session share one cache.
        recordTaskEntityDaoConfig = daoConfigMap.get(RecordTaskEntityDao.class).clone();
        recordTaskEntityDaoConfig.initIdentityScope(type);

        recordPicEntityDaoConfig = daoConfigMap.get(RecordPicEntityDao.class).clone();
        recordPicEntityDaoConfig.initIdentityScope(type);

        recordTaskEntityDao = new RecordTaskEntityDao(recordTaskEntityDaoConfig, this);
        recordPicEntityDao = new RecordPicEntityDao(recordPicEntityDaoConfig, this);

        // Registering by entity class lets the session's generic insert, load and delete calls
        // find the right DAO.
        registerDao(RecordTaskEntity.class, recordTaskEntityDao);
        registerDao(RecordPicEntity.class, recordPicEntityDao);
    }

    public void clear() {
        recordTaskEntityDaoConfig.clearIdentityScope();
        recordPicEntityDaoConfig.clearIdentityScope();
    }

    public RecordTaskEntityDao getRecordTaskEntityDao() {
        return recordTaskEntityDao;
    }

    public RecordPicEntityDao getRecordPicEntityDao() {
        return recordPicEntityDao;
    }
}
