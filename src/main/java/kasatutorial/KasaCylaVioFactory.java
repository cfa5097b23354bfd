package kasatutorial;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;

import app.device.adapter.DeviceAdapters;
import app.tutorial.TutorialPager;

/**
 * Picks the feature tutorial pages of a legacy-protocol device by its model, as the device tutorials are
 * listed in DeviceAdapters.
 */
public final class KasaCylaVioFactory {

    private KasaCylaVioFactory() {
    }

    /** Null for a missing device, one without a legacy device context, or a model without pages. */
    public static TutorialPager create(BaseALIoTDevice device) {
        if (device instanceof ALKasaDevice) {
            return DeviceAdapters.createAdapter(((ALKasaDevice) device).getDeviceContext());
        }
        return null;
    }
}
