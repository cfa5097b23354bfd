/*
 * Serves Wi-Fi switch requests. Channel state is sent as a brightness through
 * WiFiSwitchRepository, and double-click data is read from the thing service for the device.
 * Channel commands look the repository up by MD5 id. Double-click calls take a plain deviceId
 * string and go through IoTRepositoryFactory instead.
 */
package tapo.iot.provider;

import android.content.Context;

import app.logging2.AppLog;
import io.reactivex.Completable;
import io.reactivex.Observable;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotapi.repository.parent.WiFiSwitchRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DoubleClickInfoBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpnetwork.iprovider.tapo.iot.switches.iTapoSwitchProvider;

import iot.repository.IoTRepositoryFactory;

public class TapoSwitchProvider implements iTapoSwitchProvider {

    private WiFiSwitchRepository getWiFiSwitchRepository(BaseALIoTDevice device) {
        return RepositoryLookup.forThingDeviceId(device.getDeviceIdMD5(),WiFiSwitchRepository.class);
    }

    @Override
    public Completable setChannelState(BaseALIoTDevice baseALIoTDevice, int brightness) {
        // Only devices that report isTapoRemodelKasaDimmer forward the value. All other switches
        // complete without sending anything.
        if (baseALIoTDevice.isTapoRemodelKasaDimmer()){
            return getWiFiSwitchRepository(baseALIoTDevice).setBrightness(brightness);
        }
        return Completable.complete();
    }

    @Override
    public DoubleClickInfoBean getDoubleClickInfo(String deviceId) {
        // Returns the currently cached value and makes no request, so this may be null until
        // observeDoubleClick has delivered data.
        return (DoubleClickInfoBean) IoTRepositoryFactory.getThingService(deviceId).observeState().getValue();
    }

    @Override
    public Observable observeDoubleClick(String deviceId) {
        // Returns the getState stream, whereas getDoubleClickInfo reads the current value of
        // observeState. The two methods therefore use different accessors on the same thing
        // service.
        return IoTRepositoryFactory.getThingService(deviceId).getState();
    }

    @Override
    public void init(Context context) {
        AppLog.logVerboseTagged("iTapoSwitchProvider","TapoSwitchProvider init");
    }

}
