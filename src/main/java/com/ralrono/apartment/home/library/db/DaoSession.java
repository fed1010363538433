/*
 * Each session gets its own copies of the two table configurations, each with an identity scope of
 * the requested type, and one DAO per table built on them. registerDao lets the base session find
 * the right DAO from an entity's class. AppCache opens each session with IdentityScopeType.None,
 * so its DAOs hold no entity cache.
 */
package com.ralrono.apartment.home.library.db;

import com.ralrono.apartment.home.library.model.res.handshake.CurrentCityBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * One session over the local database, holding a DAO for each table.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig currentCityBeanDaoConfig;
    private final DaoConfig houseDetailBeanDaoConfig;

    private final CurrentCityBeanDao currentCityBeanDao;
    private final HouseDetailBeanDao houseDetailBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that this session's identity scope stays apart from other
        // sessions built from the same daoConfigMap.
        currentCityBeanDaoConfig = daoConfigMap.get(CurrentCityBeanDao.class).clone();
        currentCityBeanDaoConfig.initIdentityScope(type);

        houseDetailBeanDaoConfig = daoConfigMap.get(HouseDetailBeanDao.class).clone();
        houseDetailBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built after their configs have their identity scopes, because each DAO
        // reads its scope from the config it is given.
        currentCityBeanDao = new CurrentCityBeanDao(currentCityBeanDaoConfig, this);
        houseDetailBeanDao = new HouseDetailBeanDao(houseDetailBeanDaoConfig, this);

        registerDao(CurrentCityBean.class, currentCityBeanDao);
        registerDao(HouseDetailBean.class, houseDetailBeanDao);
    }

    /**
     * Empties both tables' identity scopes, so rows loaded afterwards are read again from the
     * database.
     */
    public void clear() {
        currentCityBeanDaoConfig.clearIdentityScope();
        houseDetailBeanDaoConfig.clearIdentityScope();
    }

    public CurrentCityBeanDao getCurrentCityBeanDao() {
        return currentCityBeanDao;
    }

    public HouseDetailBeanDao getHouseDetailBeanDao() {
        return houseDetailBeanDao;
    }
}
