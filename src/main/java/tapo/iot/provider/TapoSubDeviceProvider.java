/*
 * On unbind, finds the repository for the device's kind and asks it to fetch sub-device features
 * for the home when needed. Switches use SwitchRepository and sensors use SensorRepository, both
 * looked up by MD5 id. Nothing is removed here.
 */
package tapo.iot.provider;

import android.content.Context;

import app.logging2.AppLog;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotapi.repository.child.AbstractSubThingRepository;
import com.jaltatia.libtapoiotapi.repository.child.SensorRepository;
import com.jaltatia.libtapoiotapi.repository.child.SwitchRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtpnetwork.iprovider.tapo.iot.iTapoSubIoTDeviceProvider;

public class TapoSubDeviceProvider implements iTapoSubIoTDeviceProvider {
    @Override
    public void unbindSubDevice(BaseALIoTDevice device) {
        // Stays null for devices that are neither switch nor sensor. The guard below then turns
        // the call into a no-op. Switch is tested first if both checks could hold.
        AbstractSubThingRepository repository = null;
        if (device.isTapoProtocolSwitch()) {
            repository = RepositoryLookup.forThingDeviceId(device.getDeviceIdMD5(), SwitchRepository.class);
        }else if (device.isTapoSensor()){
            repository = RepositoryLookup.forThingDeviceId(device.getDeviceIdMD5(), SensorRepository.class);
        }
        if (repository != null) {
            repository.getSubDeviceFeatureForHomeIfNeeded();
        }
    }

    @Override
    public void init(Context context) {
        AppLog.logInfo("TapoSubDeviceProvider init");
    }
}
