package hub;

import android.app.Activity;

import com.jaltatia.iot.kasadevices.kasahub.view.KasaHubDetailActivity;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;

/** Opens the detail screen of a legacy-protocol hub. */
public class HubNavigator {

    public static void openHubDetail(Activity activity, ALKasaDevice device) {
        KasaHubDetailActivity.Companion.start(activity, device.getDeviceIdMD5());
    }
}
