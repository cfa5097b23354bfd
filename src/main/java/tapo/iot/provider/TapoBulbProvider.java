/*
 * Routes lighting commands to one of two repositories, chosen per call from the device's own type
 * checks. VeldeRix devices go to VeldeRixRepository and plain bulbs go to BulbRepository. Any
 * other device gets an already completed Completable, so callers can always subscribe without a
 * null check. Repositories are looked up fresh on every call from the device's MD5 id, and the
 * class keeps no state of its own.
 */
package tapo.iot.provider;

import android.content.Context;

import app.logging2.AppLog;
import io.reactivex.Completable;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotapi.repository.parent.BulbRepository;
import com.jaltatia.libtapoiotapi.repository.parent.VeldeRixRepository;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.velderix.IoTVeldeRixDevice;
import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpnetwork.iprovider.tapo.iot.bulb.iTapoBulbProvider;

public class TapoBulbProvider implements iTapoBulbProvider {
    private BulbRepository getBulbRepository(BaseALIoTDevice device){
        return RepositoryLookup.forThingDeviceId(device.getDeviceIdMD5(),BulbRepository.class);
    }

    private VeldeRixRepository getVeldeRixRepository(BaseALIoTDevice device){
        return RepositoryLookup.forThingDeviceId(device.getDeviceIdMD5(), VeldeRixRepository.class);
    }

    @Override
    public Completable setBrightness(BaseALIoTDevice device, int brightness) {
        // VeldeRix is checked before bulb, so a device that reports both takes the VeldeRix path.
        // The same order is used in setAutoLight and setLightState.
        if (device.isTapoVeldeRix()){
            // The local device must be an IoTVeldeRixDevice to read the effect flag; otherwise
            // the effect is treated as off and plain brightness is set.
            boolean lightingEffectEnabled = device.getLocalIoTDevice() instanceof IoTVeldeRixDevice && ((IoTVeldeRixDevice) device.getLocalIoTDevice()).isLightingEffectEnabled();
            if (lightingEffectEnabled){
            return getVeldeRixRepository(device).setLightingEffectBrightness(brightness, true);

            }
            return getVeldeRixRepository(device).setBrightness(brightness, true);
        }else  if (device.isTapoBulb()){
            return getBulbRepository(device).setBrightness(brightness);
        }
        // Reached when the device is neither type, so nothing is sent and subscribers complete
        // immediately.
        return Completable.complete();
    }

    @Override
    public void init(Context context) {
        AppLog.logInfo("TapoBulbProvider init");
    }


    @Override
    public Completable setAutoLight(BaseALIoTDevice device, AutoLightBean autoLightBean) {
        if (device.isTapoVeldeRix()){
            return getVeldeRixRepository(device).setAutoLight(autoLightBean);
        }else  if (device.isTapoBulb()){
            return getBulbRepository(device).setAutoLight(autoLightBean);
        }
        return Completable.complete();
    }

    @Override
    public Completable setLightingEffect(BaseALIoTDevice baseALIoTDevice, LightingEffectData lightingEffectData) {
        // Lighting effects exist only on the VeldeRix path. A null effect, or a plain bulb,
        // completes without a request rather than failing.
        if (baseALIoTDevice.isTapoVeldeRix() && lightingEffectData != null){
            return getVeldeRixRepository(baseALIoTDevice).setLightingEffect(lightingEffectData);
        }
        return Completable.complete();
    }


    @Override
    public Completable setLightState(BaseALIoTDevice baseALIoTDevice, LightStateBean lightStateBean) {
        if (baseALIoTDevice.isTapoVeldeRix()){
            // The same LightStateBean is passed unchanged to whichever repository matches, so both
            // repositories accept an identical bean shape.
            return getVeldeRixRepository(baseALIoTDevice).setLightState(lightStateBean);
        }else if(baseALIoTDevice.isTapoBulb()){
            return getBulbRepository(baseALIoTDevice).setLightState(lightStateBean);
        }
        return Completable.complete();
    }
}
