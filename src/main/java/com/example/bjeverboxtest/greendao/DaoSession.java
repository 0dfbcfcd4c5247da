/*
 * Holds the eight entity DAOs for one session, built from the config map that DaoMaster.newSession
 * passes in. The constructor copies each DAO config and sets up the copy's identity scope for the
 * requested type. It then builds each DAO on its copy and this session, and maps each entity class
 * to its DAO. clear() empties those scopes, and the getters return the DAO instances fixed at
 * construction.
 */
package com.example.bjeverboxtest.greendao;

import com.example.bjeverboxtest.bean.BlePrintBean;
import com.example.bjeverboxtest.bean.IllegalCarEntity;
import com.example.bjeverboxtest.bean.IllegalReportBean;
import com.example.bjeverboxtest.bean.IllegalparkingEntity;
import com.example.bjeverboxtest.bean.NowWfEntity;
import com.example.bjeverboxtest.bean.SurveilListEntity;
import com.example.bjeverboxtest.bean.UsedBLE;
import com.example.bjeverboxtest.bean.VideoIllegalReportBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the master's configs; each holds this session's identity scope,
     * which the DAO built on it uses.
     */
    private final DaoConfig blePrintBeanDaoConfig;
    private final DaoConfig illegalCarEntityDaoConfig;
    private final DaoConfig illegalReportBeanDaoConfig;
    private final DaoConfig illegalparkingEntityDaoConfig;
    private final DaoConfig nowWfEntityDaoConfig;
    private final DaoConfig surveilListEntityDaoConfig;
    private final DaoConfig usedBLEDaoConfig;
    private final DaoConfig videoIllegalReportBeanDaoConfig;

    /**
     * Created once in the constructor and returned unchanged by the getters, so every caller on
     * this session gets the same DAO.
     */
    private final BlePrintBeanDao blePrintBeanDao;
    private final IllegalCarEntityDao illegalCarEntityDao;
    private final IllegalReportBeanDao illegalReportBeanDao;
    private final IllegalparkingEntityDao illegalparkingEntityDao;
    private final NowWfEntityDao nowWfEntityDao;
    private final SurveilListEntityDao surveilListEntityDao;
    private final UsedBLEDao usedBLEDao;
    private final VideoIllegalReportBeanDao videoIllegalReportBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for the generic insert, update and query calls that dispatch
        // through registerDao.
        super(db);

        // clone gives this session its own config, so initIdentityScope sets up the scope on the
        // copy and leaves the master's shared map untouched; a second session from the same master
        // gets a separate scope.
        blePrintBeanDaoConfig = daoConfigMap.get(BlePrintBeanDao.class).clone();
        blePrintBeanDaoConfig.initIdentityScope(type);

        illegalCarEntityDaoConfig = daoConfigMap.get(IllegalCarEntityDao.class).clone();
        illegalCarEntityDaoConfig.initIdentityScope(type);

        illegalReportBeanDaoConfig = daoConfigMap.get(IllegalReportBeanDao.class).clone();
        illegalReportBeanDaoConfig.initIdentityScope(type);

        illegalparkingEntityDaoConfig = daoConfigMap.get(IllegalparkingEntityDao.class).clone();
        illegalparkingEntityDaoConfig.initIdentityScope(type);

        nowWfEntityDaoConfig = daoConfigMap.get(NowWfEntityDao.class).clone();
        nowWfEntityDaoConfig.initIdentityScope(type);

        surveilListEntityDaoConfig = daoConfigMap.get(SurveilListEntityDao.class).clone();
        surveilListEntityDaoConfig.initIdentityScope(type);

        usedBLEDaoConfig = daoConfigMap.get(UsedBLEDao.class).clone();
        usedBLEDaoConfig.initIdentityScope(type);

        videoIllegalReportBeanDaoConfig = daoConfigMap.get(VideoIllegalReportBeanDao.class).clone();
        videoIllegalReportBeanDaoConfig.initIdentityScope(type);

        // The DAOs are made only after every config has its identity scope, since each DAO takes
        // its config when it is constructed.
        blePrintBeanDao = new BlePrintBeanDao(blePrintBeanDaoConfig, this);
        illegalCarEntityDao = new IllegalCarEntityDao(illegalCarEntityDaoConfig, this);
        illegalReportBeanDao = new IllegalReportBeanDao(illegalReportBeanDaoConfig, this);
        illegalparkingEntityDao = new IllegalparkingEntityDao(illegalparkingEntityDaoConfig, this);
        nowWfEntityDao = new NowWfEntityDao(nowWfEntityDaoConfig, this);
        surveilListEntityDao = new SurveilListEntityDao(surveilListEntityDaoConfig, this);
        usedBLEDao = new UsedBLEDao(usedBLEDaoConfig, this);
        videoIllegalReportBeanDao = new VideoIllegalReportBeanDao(videoIllegalReportBeanDaoConfig, this);

        // Maps entity classes to DAOs so the base class's generic calls, such as insert(entity),
        // find the right DAO from the object's class.
        registerDao(BlePrintBean.class, blePrintBeanDao);
        registerDao(IllegalCarEntity.class, illegalCarEntityDao);
        registerDao(IllegalReportBean.class, illegalReportBeanDao);
        registerDao(IllegalparkingEntity.class, illegalparkingEntityDao);
        registerDao(NowWfEntity.class, nowWfEntityDao);
        registerDao(SurveilListEntity.class, surveilListEntityDao);
        registerDao(UsedBLE.class, usedBLEDao);
        registerDao(VideoIllegalReportBean.class, videoIllegalReportBeanDao);
    }
    
    /**
     * Empties each config's identity scope, so later loads read from the database instead of
     * returning objects already held; the stored rows are not touched.
     */
    public void clear() {
        blePrintBeanDaoConfig.clearIdentityScope();
        illegalCarEntityDaoConfig.clearIdentityScope();
        illegalReportBeanDaoConfig.clearIdentityScope();
        illegalparkingEntityDaoConfig.clearIdentityScope();
        nowWfEntityDaoConfig.clearIdentityScope();
        surveilListEntityDaoConfig.clearIdentityScope();
        usedBLEDaoConfig.clearIdentityScope();
        videoIllegalReportBeanDaoConfig.clearIdentityScope();
    }

    public BlePrintBeanDao getBlePrintBeanDao() {
        return blePrintBeanDao;
    }

    public IllegalCarEntityDao getIllegalCarEntityDao() {
        return illegalCarEntityDao;
    }

    public IllegalReportBeanDao getIllegalReportBeanDao() {
        return illegalReportBeanDao;
    }

    public IllegalparkingEntityDao getIllegalparkingEntityDao() {
        return illegalparkingEntityDao;
    }

    public NowWfEntityDao getNowWfEntityDao() {
        return nowWfEntityDao;
    }

    public SurveilListEntityDao getSurveilListEntityDao() {
        return surveilListEntityDao;
    }

    public UsedBLEDao getUsedBLEDao() {
        return usedBLEDao;
    }

    /**
     * Like the other getters, returns the DAO created in the constructor, which shares this
     * session's identity scope for its entity type.
     */
    public VideoIllegalReportBeanDao getVideoIllegalReportBeanDao() {
        return videoIllegalReportBeanDao;
    }

}
