package app.bulb;

import android.content.Context;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;
import com.jaltatia.libtpnetwork.iprovider.tapo.iot.bulb.iTapoBulbProvider;

import app.logging2.AppLog;
import app.rx.ActionResult;

/**
 * iTapoBulbProvider that does nothing: every setter reports completion at once without touching
 * the device.
 */
public class EmptyBulbProvider implements iTapoBulbProvider {
    @Override
    public ActionResult setBrightness(BaseALIoTDevice baseALIoTDevice, int i) {
        return ActionResult.complete();
    }

    @Override
    public ActionResult setAutoLight(BaseALIoTDevice baseALIoTDevice, AutoLightBean autoLightBean) {
        return ActionResult.complete();
    }

    @Override
    public ActionResult setLightingEffect(BaseALIoTDevice baseALIoTDevice, LightingEffectData lightingEffectData) {
        return ActionResult.complete();
    }

    @Override
    public ActionResult setLightState(BaseALIoTDevice baseALIoTDevice, LightStateBean lightStateBean) {
        return ActionResult.complete();
    }

    @Override
    public void init(Context context) {
        // Logs only, so it is clear this provider was chosen.
        AppLog.logInfo("EmptyTapoBulbProvider init");
    }
}
