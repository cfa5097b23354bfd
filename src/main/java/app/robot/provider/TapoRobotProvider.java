/*
 * Implements the robot provider interface by forwarding each call to the robot repository looked
 * up for the device. Every method finds that repository afresh and returns its stream unchanged,
 * so the results, errors and threading all come from the repository.
 */
package app.robot.provider;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpnetwork.iprovider.tapo.robot.iTapoRobotProvider;
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotRepository;

import app.logging2.AppLog;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Robot provider that delegates to the device's {@link RobotRepository}.
 */
public class TapoRobotProvider implements iTapoRobotProvider {

    @Override
    public void init(Context context) {
        AppLog.logInfo("TapoRobotProvider init");
    }

    /**
     * The lookup is keyed by the device's MD5 id, not the plain id, and asks for the
     * RobotRepository type.
     */
    private RobotRepository getRobotRepository(BaseALIoTDevice baseALIoTDevice) {
        return RepositoryLookup.forRobotDeviceId(baseALIoTDevice.getDeviceIdMD5(), RobotRepository.class);
    }

    @Override
    public Observable queryDeviceInfo(BaseALIoTDevice baseALIoTDevice) {
        return getRobotRepository(baseALIoTDevice).syncComponentInfoAndDeviceInfo();
    }

    @Override
    public Completable setDeviceEnabled(BaseALIoTDevice baseALIoTDevice, boolean b) {
        // The enabled flag is passed straight through to getCompleteNoOp.
        return getRobotRepository(baseALIoTDevice).getCompleteNoOp(b);
    }

    @Override
    public Observable refreshDevice(BaseALIoTDevice baseALIoTDevice) {
        return getRobotRepository(baseALIoTDevice).refreshComponentInfoAndDeviceInfo();
    }

    @Override
    public Observable removeDevice(BaseALIoTDevice baseALIoTDevice) {
        // Removing a device maps to the repository's reset.
        return getRobotRepository(baseALIoTDevice).reset();
    }

    @Override
    public Observable syncDevice(BaseALIoTDevice baseALIoTDevice) {
        // Syncing a device maps to the repository's loginDevice.
        return getRobotRepository(baseALIoTDevice).loginDevice();
    }
}
