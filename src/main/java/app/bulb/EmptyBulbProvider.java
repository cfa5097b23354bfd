/*
 * Implements the bulb provider with no effect on any device. Every bulb command returns an already
 * completed Completable and ignores its arguments, so subscribers get onComplete at once and never
 * an error. Only init does anything, and it writes one info log line.
 */
package app.bulb;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;
import com.jaltatia.libtpnetwork.iprovider.tapo.iot.bulb.iTapoBulbProvider;

import app.logging2.AppLog;
import io.reactivex.Completable;

public class EmptyBulbProvider implements iTapoBulbProvider {
    @Override
    public Completable setBrightness(BaseALIoTDevice baseALIoTDevice, int i) {
        // Completes on subscription; the brightness value i is neither checked nor sent anywhere.
        return Completable.complete();
    }

    @Override
    public Completable setAutoLight(BaseALIoTDevice baseALIoTDevice, AutoLightBean autoLightBean) {
        return Completable.complete();
    }

    @Override
    public Completable setLightingEffect(BaseALIoTDevice baseALIoTDevice, LightingEffectData lightingEffectData) {
        return Completable.complete();
    }

    @Override
    public Completable setLightState(BaseALIoTDevice baseALIoTDevice, LightStateBean lightStateBean) {
        return Completable.complete();
    }

    @Override
    public void init(Context context) {
        AppLog.logInfo("EmptyTapoBulbProvider init");
    }
}
