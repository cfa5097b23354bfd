/*
 * Chooses the tutorial pager shown when a device is added. A few camera model names take priority
 * over the view type. Otherwise AddDeviceViewType selects the pager, and power strips are further
 * split by model. Null inputs and unlisted view types give null.
 */
package device.factory2;

import app.tutorial.TutorialPager;

import app.camera.tutorial.CameraFirstTimeTutorial;
import app.camera.tutorial.DorviDorLiteTutorialPageProvider;
import app.camera.tutorial.CameraTutorialProvider;
import app.camera.tutorial.Kc100BasicTutorialPages;
import app.camera.tutorial.Kc100TutorialPages;
import app.camera.tutorial.Kc200TutorialPages;
import app.camera.tutorial.Kc300TutorialPages;
import app.camera.tutorial.Kd110TutorialPages;
import app.camera.tutorial.OutdoorKc200TutorialPages;
import app.camera.tutorial.OutdoorKc420TutorialPages;

import cylavio.dimmer.DimmerCenterImageTutorialPages;
import cylavio.dimmer.DimmerTutorialPagesAlt;
import cylavio.dimmer.Ks220TutorialPages;
import cylavio.dimmer.SmartModeTutorialPages;

import onboarding.tutorial.MiniSmartPlugOnboarding;
import onboarding.tutorial.OneOutletSmartPlugOnboarding;
import onboarding.tutorial.OutdoorSmartPlugOnboarding;
import onboarding.tutorial.TwoOutletSmartPlugOnboarding;

import belsazo.OutletOnboardingPages;

import tutorial.VeldeRixTutorialPages;
import tutorial.ModelTutorialPages;

import app.tutorial2.PowerStripTutorialPages;
import app.tutorial2.PowerStripTutorialPages2;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.midetec.iot.devices.DeviceContext;

public class DeviceFactory2 {
    public DeviceFactory2() {
    }

    /**
     * Returns null when either argument is null or the view type has no case. For example, model
     * "kc410s" matches case-insensitively and returns CameraFirstTimeTutorial whatever the view
     * type is.
     */
    public static TutorialPager createDevice(AddDeviceViewType viewType, DeviceContext dc) {
        if (viewType != null && dc != null) {
            String model = dc.getModel();
            // A null model skips the model overrides and goes straight to the view-type switch,
            // where some pagers receive that null model.
            if (model != null) {
                // The model checks run before the switch, so these models get this pager even when
                // the view type would pick another.
                if ("KC115".equalsIgnoreCase(model) || "KC410S".equalsIgnoreCase(model) || "KC411S".equalsIgnoreCase(model) || "EC70".equalsIgnoreCase(model) || "EC71".equalsIgnoreCase(model)) {
                    return new CameraFirstTimeTutorial(dc);
                }

                if ("KC105".equalsIgnoreCase(model) || "KC400".equalsIgnoreCase(model) || "KC401".equalsIgnoreCase(model) || "EC60".equalsIgnoreCase(model)) {
                    return new Kc100BasicTutorialPages(dc);
                }

                // KC420WS gets the same pager as DEVICE_OUTDOOR_CAMERA_KC420WS below, so the
                // result is the same by either route.
                if ("KC420WS".equalsIgnoreCase(model)) {
                    return new OutdoorKc420TutorialPages(dc);
                }
            }

            // viewType is known to be non-null here, which the switch needs to avoid a
            // NullPointerException.
            switch(viewType) {
                case DEVICE_IP_CAMERA:
                    return new Kc200TutorialPages(dc);
                case DEVICE_SPOT_CAMERA:
                    return new Kc100TutorialPages(dc);
                case DEVICE_SMART_DIMMER_KS220M:
                    return new SmartModeTutorialPages();
                case DEVICE_SMART_PLUG_TWO_OUTLET:
                    return new MiniSmartPlugOnboarding();
                // Both light strip types share one pager, which takes the model string.
                case DEVICE_LIGHT_STRIP:
                case DEVICE_LIGHT_STRIP_420_SERIES:
                    return new ModelTutorialPages(model);
                case DEVICE_LIGHT_STRIP_400_SERIES:
                    return new VeldeRixTutorialPages();
                case DEVICE_SMART_INDOOR_POWER_OUTLET:
                    return new OutletOnboardingPages();
                case DEVICE_SMART_POWER_STRIP:
                    // Power strips choose their pager by exact model; see createPowerStripDevice.
                    return createPowerStripDevice(dc);
                case DEVICE_OUTDOOR_CAMERA:
                    return new OutdoorKc200TutorialPages(dc);
                case DEVICE_OUTDOOR_CAMERA_KC420WS:
                    return new OutdoorKc420TutorialPages(dc);
                case DEViCE_SMART_DIMMER_KS220:
                    return new Ks220TutorialPages();
                case DEVICE_SMART_DIMMER_KS230:
                    return new DimmerTutorialPagesAlt();
                case DEVICE_SMART_DIMMER_HS220:
                    return new DimmerCenterImageTutorialPages();
                case DEVICE_OUTDOOR_SMART_PLUG:
                    return new OneOutletSmartPlugOnboarding(model);
                case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET:
                    return new TwoOutletSmartPlugOnboarding();
                case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A:
                    return new OutdoorSmartPlugOnboarding();
                case DEVICE_SPOT_PAN_TILT_CAMERA:
                    return new CameraTutorialProvider(dc);
                case DEVICE_CAMERA_HUB_CHILD:
                    return new Kc300TutorialPages(dc);
                case DEVICE_CAMERA_HUB_CHILD_LITE:
                    return new DorviDorLiteTutorialPageProvider(dc);
                case DEVICE_CAMERA_DOORBELL:
                    return new Kd110TutorialPages(dc);
                // Any view type not listed has no tutorial and yields null.
                default:
                    return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Uses case-sensitive equals, unlike the case-insensitive checks above. "KP303" gives
     * PowerStripTutorialPages2, while "kp303", null or any other model gives
     * PowerStripTutorialPages.
     */
    private static TutorialPager createPowerStripDevice(DeviceContext dc) {
        return dc != null && "KP303".equals(dc.getModel()) ? new PowerStripTutorialPages2() : new PowerStripTutorialPages();
    }
}
