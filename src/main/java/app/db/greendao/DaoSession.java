/*
 * Builds one session's DAO objects from the master's registered configurations. Each configuration
 * is cloned, given the requested identity scope, then used to construct its DAO. Each DAO is also
 * registered with the base session, keyed by an entity class. The getters hand out the same four
 * DAO instances for the whole life of the session.
 */
package app.db.greendao;

import com.jaltatia.libtpmediaother.database.model.AlarmDbModel;
import com.jaltatia.libtpmediaother.database.model.CameraRecordPlan;
import com.jaltatia.libtpmediaother.database.model.DeviceInfoDao;
import com.jaltatia.libtpmediaother.database.model.FileMemoryInfo;
import com.jaltatia.libtpmediaother.database.model.FileMemoryInfoDao;
import com.jaltatia.libtpmediaother.database.model.KasaModeSettingInfoDao;
import com.jaltatia.libtpmediaother.database.model.ModeSettingInfoDao;
import com.jaltatia.libtpmediaother.database.model.QuickRespInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    /**
     * Per-session copies of the master's configurations; the identity scope set on them belongs to
     * this session only.
     */
    private final DaoConfig deviceInfoConfig;
    private final DaoConfig fileMemoryInfoConfig;
    private final DaoConfig kasaModeSettingInfoConfig;
    private final DaoConfig modeSettingInfoConfig;
    private final DeviceInfoDao deviceInfoDao;
    private final FileMemoryInfoDao fileMemoryInfoDao;
    private final KasaModeSettingInfoDao kasaModeSettingInfoDao;
    private final ModeSettingInfoDao modeSettingInfoDao;

    /**
     * Every DAO class looked up here must have been registered in the master's constructor.
     * Otherwise get returns null and the clone call throws a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps the identity scope out of the master's shared config, so two sessions
        // never share cached entities. The scope is initialised before the DAO is built from the
        // config.
        this.deviceInfoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        this.deviceInfoConfig.initIdentityScope(type);
        this.fileMemoryInfoConfig = daoConfigMap.get(FileMemoryInfoDao.class).clone();
        this.fileMemoryInfoConfig.initIdentityScope(type);
        this.kasaModeSettingInfoConfig = daoConfigMap.get(KasaModeSettingInfoDao.class).clone();
        this.kasaModeSettingInfoConfig.initIdentityScope(type);
        this.modeSettingInfoConfig = daoConfigMap.get(ModeSettingInfoDao.class).clone();
        this.modeSettingInfoConfig.initIdentityScope(type);
        this.deviceInfoDao = new DeviceInfoDao(this.deviceInfoConfig, this);
        this.fileMemoryInfoDao = new FileMemoryInfoDao(this.fileMemoryInfoConfig, this);
        this.kasaModeSettingInfoDao = new KasaModeSettingInfoDao(this.kasaModeSettingInfoConfig, this);
        this.modeSettingInfoDao = new ModeSettingInfoDao(this.modeSettingInfoConfig, this);
        // registerDao keys each DAO by an entity class, so base-session methods that take an
        // entity object can find the DAO for it.
        registerDao(QuickRespInfo.class, this.deviceInfoDao);
        registerDao(FileMemoryInfo.class, this.fileMemoryInfoDao);
        registerDao(CameraRecordPlan.class, this.kasaModeSettingInfoDao);
        registerDao(AlarmDbModel.class, this.modeSettingInfoDao);
    }

    /**
     * Returns the same instance on every call, backed by this session's identity scope.
     */
    public DeviceInfoDao getDeviceInfoDao() {
        return this.deviceInfoDao;
    }

    public FileMemoryInfoDao getFileMemoryInfoDao() {
        return this.fileMemoryInfoDao;
    }

    public KasaModeSettingInfoDao getKasaModeSettingInfoDao() {
        return this.kasaModeSettingInfoDao;
    }

    public ModeSettingInfoDao getModeSettingInfoDao() {
        return this.modeSettingInfoDao;
    }
}
