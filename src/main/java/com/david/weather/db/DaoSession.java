/*
 * Builds one SecondMenuDao and one DownloadBeanDao from the configs DaoMaster registered. Each DAO
 * is registered against its entity class, so session-level insert, load and delete calls reach the
 * right DAO. DBHelper hands the DAOs out through the getters.
 */
package com.david.weather.db;

import com.david.weather.bean.DownloadBean;
import com.david.weather.bean.SecondMenu;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding one DAO per entity, in greenDAO's generated-code form.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig secondMenuDaoConfig;
    private final DaoConfig downloadBeanDaoConfig;

    private final SecondMenuDao secondMenuDao;
    private final DownloadBeanDao downloadBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so this session's identity scope keeps its own entity cache apart from other
        // sessions built from the same map. get returns null, and the clone call throws, if
        // DaoMaster did not register the class.
        secondMenuDaoConfig = daoConfigMap.get(SecondMenuDao.class).clone();
        secondMenuDaoConfig.initIdentityScope(type);

        downloadBeanDaoConfig = daoConfigMap.get(DownloadBeanDao.class).clone();
        downloadBeanDaoConfig.initIdentityScope(type);

        secondMenuDao = new SecondMenuDao(secondMenuDaoConfig, this);
        downloadBeanDao = new DownloadBeanDao(downloadBeanDaoConfig, this);

        registerDao(SecondMenu.class, secondMenuDao);
        registerDao(DownloadBean.class, downloadBeanDao);
    }

    public SecondMenuDao getSecondMenuDao() {
        return secondMenuDao;
    }

    public DownloadBeanDao getDownloadBeanDao() {
        return downloadBeanDao;
    }
}
