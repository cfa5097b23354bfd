/*
 * Sensor provider whose only behaviour is logging a message when init is called.
 */
package tapo.iot.provider;

import android.content.Context;

import app.logging2.AppLog;

import com.jaltatia.libtpnetwork.iprovider.tapo.iot.sensor.iTapoSensorProvider;

public class TapoSensorProvider implements iTapoSensorProvider {

    @Override
    public void init(Context context) {
        AppLog.logInfo("TapoSensorProvider init");
    }
}
