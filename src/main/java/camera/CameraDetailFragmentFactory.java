/*
 * Picks the detail screen for a camera. Devices with PatrolMode get the common camera screen, IP
 * cameras get a model-specific screen or the common one, and any other device gets null. The
 * caller's bundle, or a fresh one, carries the device id and watch-live flag and becomes the
 * fragment's arguments.
 */
package camera;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.device.util.DeviceUtils;

import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailFragment;
import com.jaltatia.hellotp.features.device.detail.camera.doorbell.DoorBellCameraDetailFragment;
import com.jaltatia.hellotp.features.device.detail.camera.hubchild.DorviDorChildDetailFragment;
import com.jaltatia.hellotp.features.device.detail.camera.outdoor.OutdoorCameraDetailFragment;
import com.jaltatia.hellotp.features.device.detail.camera.outdoor.whitelight.WhiteLightCameraDetailFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;

public class CameraDetailFragmentFactory {

    private static Fragment createFragment(@NonNull DeviceContext deviceContext, Bundle bundle) {
        DeviceType type = DeviceType.getDeviceTypeFrom(deviceContext);

        Fragment fragment;
        // The PatrolMode trait comes first, so a pan-tilt camera gets the common camera screen
        // whatever its model.
        if (DeviceUtils.hasTrait(deviceContext, "traits.devices.PatrolMode")) {
            fragment = CameraDetailFragment.newInstance(deviceContext, bundle.getBoolean("EXTRA_IS_WATCH_LIVE"));
        } else if (DeviceType.IP_CAMERA.equals(type)) {
            String name = deviceContext.getModel();

            // A switch on a String throws NullPointerException when the model is null. Unknown
            // models fall through to the common screen, and KC300 and KC310 share
            // DorviDorChildDetailFragment.
            switch (name) {
                case "KC200":
                    fragment = OutdoorCameraDetailFragment.newInstance(deviceContext, bundle.getBoolean("EXTRA_IS_WATCH_LIVE"));
                    break;
                case "KD110":
                    fragment = DoorBellCameraDetailFragment.newInstance(deviceContext, bundle.getBoolean("EXTRA_IS_WATCH_LIVE"));
                    break;
                case "KC420WS":
                    fragment = WhiteLightCameraDetailFragment.newInstance(deviceContext, bundle.getBoolean("EXTRA_IS_WATCH_LIVE"));
                    break;
                case "KC300":
                case "KC310":
                    fragment = DorviDorChildDetailFragment.newInstance(deviceContext, bundle.getBoolean("EXTRA_IS_WATCH_LIVE"));
                    break;
                default:
                    fragment = CameraDetailFragment.newInstance(deviceContext, bundle.getBoolean("EXTRA_IS_WATCH_LIVE"));
                    break;
            }
        } else {
            // Non-camera types get no fragment, and createDetailFragment then returns null, which
            // callers must handle.
            fragment = null;
        }

        return fragment;
    }

    public static Fragment createDetailFragment(DeviceContext deviceContext, @Nullable Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        // The device id is put in before createFragment runs. That same bundle is read there for
        // EXTRA_IS_WATCH_LIVE, which defaults to false when absent.
        bundle.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        Fragment fragment = createFragment(deviceContext, bundle);

        if (fragment != null) {
            // Arguments are set only on a real fragment, after newInstance has run.
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}
