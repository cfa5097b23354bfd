package ixvafen;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.ixvafen.DefaultIxvaFenFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.hubdevice.HubDeviceIxvaFen;

import app.ixvafen.CameraGuide;
import app.ixvafen.DoorbellGuide;
import app.ixvafen.OutdoorCameraGuide;
import app.ixvafen.OutdoorKc420wsGuide;
import app.ixvafen.SpotCameraGuide;
import app.ixvafen.SpotPanTiltCameraGuide;

import app.ixvafen.dimmer.DimmerBleIxvaFen;
import app.ixvafen.dimmer.DimmerSensorIxvaFen;
import app.ixvafen.dimmer.DimmerSwitchIxvaFen;
import app.ixvafen.dimmer.ThreeWayDimmerIxvaFen;

import app.onboarding.ixvafen.Kc300IxvaFenProvider;
import app.onboarding.ixvafen.Kc310IxvaFenProvider;
import app.onboarding.ixvafen.Kh300IxvaFenProvider;

import app.onboarding.ixvafen2.VeldeRix400PagerFactory;
import app.onboarding.ixvafen2.VeldeRix430PagerFactory;
import app.onboarding.ixvafen2.SmartBulbGuideProvider;
import app.onboarding.ixvafen2.SmartBulbPagerFactory;

import app.onboarding.powerstrip.PowerStripPagerProvider;

import app.onboarding.smartoutlet.SmartOutletPagerProvider;

import app.onboarding.smartplug.Hs107PageProvider;
import app.onboarding.smartplug.OutdoorSmartPlugPageProvider;
import app.onboarding.smartplug.OutdoorSmartPlugTwoOutletEp40aProvider;
import app.onboarding.smartplug.SmartPlugMiniPageProvider;
import app.onboarding.smartplug.SmartPlugMiniSetupModeProvider;
import app.onboarding.smartplug.SmartPlugPageProvider;

import app.onboarding2.VeldeRixPageProvider;

import app.onboarding4.PagerFactory;

import app.onboarding.smartswitch.SmartSwitch210Guide;
import app.onboarding.smartswitch.SmartSwitchGuide;
import app.onboarding.smartswitch.SmartSwitchKs200Guide;
import app.onboarding.smartswitch.SmartSwitchWithSensorGuide;

/**
 * Maps each add-device view type to its install guide screen and its pager of guide steps.
 */
public class IxvaFenFactory {
    /**
     * The switch has only a default branch, so every view type gets a DefaultIxvaFenFragment
     * built from that type.
     */
    public static Fragment createFragment(AddDeviceViewType addDeviceViewType) {
        // Every device type uses the default install guide fragment
        switch (addDeviceViewType) {
            default:
                return DefaultIxvaFenFragment.newInstance(addDeviceViewType);
        }
    }

    /**
     * Returns null for any view type without a case below, so callers must handle a missing guide.
     */
    public static PagerFactory createGuideStep(AddDeviceViewType addDeviceViewType) {
        switch (addDeviceViewType) {
            case DEVICE_IP_CAMERA:
                return new CameraGuide();
            case DEVICE_SPOT_CAMERA:
                return new SpotCameraGuide();
            case DEVICE_SPOT_PAN_TILT_CAMERA:
                return new SpotPanTiltCameraGuide();
            case DEVICE_SMART_PLUG_MINI:
                return new SmartPlugMiniPageProvider();
            case DEVICE_SMART_PLUG_TWO_OUTLET:
                return new Hs107PageProvider();
            // These three bulb types share one provider, which receives the type so it can tell
            // them apart.
            case DEVICE_SMART_BULB_LB100_SERIES:
            case DEVICE_SMART_BULB_FILAMENT_SERIES:
            case DEVICE_SMART_BULB:
                return new SmartBulbGuideProvider(addDeviceViewType);
            // The 200 series bulb uses its own pager factory and not the shared bulb provider
            // above.
            case DEVICE_SMART_BULB_200_SERIES:
                return new SmartBulbPagerFactory();
            // The extension is built with a null first argument and false, unlike the full light
            // strip case further down.
            case DEVICE_LIGHT_STRIP_EXTENSION:
                return new VeldeRixPageProvider(null, false, addDeviceViewType);
            case DEVICE_SMART_PLUG:
                return new SmartPlugPageProvider();
            case DEVICE_SMART_PLUG_MINI_KP125:
                return new SmartPlugMiniSetupModeProvider();
            case DEVICE_SMART_SWITCH_210_SERIES:
                return new SmartSwitch210Guide();
            case DEVICE_SMART_SWITCH:
                return new SmartSwitchGuide();
            case DEVICE_SMART_DIMMER_KS220M:
                return new DimmerSensorIxvaFen();
            // This constant is spelled with a lowercase i, and the case label must match that
            // spelling exactly.
            case DEViCE_SMART_DIMMER_KS220:
                return new DimmerBleIxvaFen();
            case DEVICE_SMART_DIMMER_KS230:
                return new ThreeWayDimmerIxvaFen();
            case DEVICE_SMART_DIMMER_HS220:
                return new DimmerSwitchIxvaFen();
            case DEVICE_CAMERA_DOORBELL:
                return new DoorbellGuide();
            case DEVICE_CAMERA_HUB:
                return new Kh300IxvaFenProvider();
            // The hub child and the lite hub child get separate providers, and each is given the
            // view type.
            case DEVICE_CAMERA_HUB_CHILD:
                return new Kc300IxvaFenProvider(addDeviceViewType);
            case DEVICE_CAMERA_HUB_CHILD_LITE:
                return new Kc310IxvaFenProvider(addDeviceViewType);
            case DEVICE_LIGHT_STRIP:
                return new VeldeRix430PagerFactory();
            case DEVICE_SMART_INDOOR_POWER_OUTLET:
                return new SmartOutletPagerProvider();
            // Both outdoor plug types share one provider, which takes the type to pick its pages.
            case DEVICE_OUTDOOR_SMART_PLUG:
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET:
                return new OutdoorSmartPlugPageProvider(addDeviceViewType);
            // The EP40A two-outlet plug has its own provider, apart from the plain two-outlet
            // outdoor plug above.
            case DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A:
                return new OutdoorSmartPlugTwoOutletEp40aProvider(addDeviceViewType);
            // This constant also uses a lowercase i, so keep it as spelled.
            case DEViCE_SMART_SWITCH_KS200:
                return new SmartSwitchKs200Guide();
            case DEVICE_SMART_SWITCH_WITH_SENSOR:
                return new SmartSwitchWithSensorGuide();
            case DEVICE_CAMERA_HUB_LITE:
                return new HubDeviceIxvaFen();
            case DEVICE_SMART_POWER_STRIP:
                return new PowerStripPagerProvider();
            case DEVICE_OUTDOOR_CAMERA:
                return new OutdoorCameraGuide();
            // The 400 and 420 strip series share one pager factory, while DEVICE_LIGHT_STRIP uses
            // the 430 factory.
            case DEVICE_LIGHT_STRIP_400_SERIES:
            case DEVICE_LIGHT_STRIP_420_SERIES:
                return new VeldeRix400PagerFactory();
            case DEVICE_OUTDOOR_CAMERA_KC420WS:
                return new OutdoorKc420wsGuide();
            default:
                return null;
        }
    }
}
