package bulb;

import android.app.Activity;

import com.jaltatia.hellotp.features.device.detail.light_old.SmartBulbDetailActivity;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;

/** Opens the detail screen of a legacy-protocol bulb. */
public class BulbNavigator {

    public static void openBulbDetail(Activity activity, ALKasaDevice device) {
        SmartBulbDetailActivity.start(activity, device.getDeviceId());
    }
}
