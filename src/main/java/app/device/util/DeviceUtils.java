/*
 * Static checks and lookups over DeviceContext objects. They sort devices by model, type, region,
 * hardware or firmware version and feature flags, and they find device state by class or by trait.
 * Trait questions go through hasTrait, which cleans the model string and asks
 * DeviceTraitRegistrar. State lookups go through getStateOfClass, and virtual parents are searched
 * through their virtual-device map. A few methods read app-wide state from AppController or the
 * account context instead of the passed device. Two methods change the passed device:
 * applyChildSlotsInfo and setDefaultCredentials.
 */
package app.device.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.device.region.DeviceRegionResolver;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libtdp.bean.common.TDPTpapInfo;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.common.ClassADeviceState;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.common.NetworkType;
import com.midetec.iot.devices.common.OnboardingSource;
import com.midetec.iot.devices.common.OnboardingStatus;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.slot.impl.SlotInfo;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.router.iotrouter.IOTRouterDeviceHelper;

import appcontext.AppContextHolder;

import app.compatibility.HardwareVersionCheck;
import app.compatibility.UiCompatibilityFactory;
import app.compatibility.FirmwareVersionCheck;

import app.core.AppController;

import java.security.AccessControlContext;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lighting2.LightControlUtils;

import org.apache.commons.lang.BooleanUtils;

import app.garlemex.DeviceTraitRegistrar;
import app.util8.HashUtils;

/**
 * A utility class for all kinds of Device-related logic methods.
 */
public class DeviceUtils {

    /**
     * Tag passed to AppLog for the info and warning lines written by this class.
     */
    private static final String logTag = "b";

    /**
     * True only when the onboarding status equals CONFIGURED; a null status fails the first test
     * and gives false. The device itself must be non-null.
     */
    public static boolean isConfigured(DeviceContext device) {
        return device.getOnboardingStatus() != null
                && device.getOnboardingStatus() == OnboardingStatus.CONFIGURED;
    }

    /**
     * Check if the user has configured a device.
     *
     * @param device to check for user configuration
     */
    public static boolean isUserConfigured(DeviceContext device) {
        // A null device counts as configured, so callers get true instead of an exception.
        if (device == null) {
            return true;
        }
        // Cloud binding, or sharing by another owner, returns true before any alias is inspected;
        // BooleanUtils.isTrue treats a null binding flag as false.
        if (BooleanUtils.isTrue(device.isBoundToCloud())) {
            return true;
        }
        if (isSharedWithOtherOwner(device)) {
            return true;
        }
        // Check child devices for Class A
        if (isClassADevice(device)) {
            // For a Class A device the children's aliases are checked first. With no children the
            // device's own alias decides, and any one child with a custom alias makes the result
            // true.
            List<DeviceContext> childDevices = device.getChildDevices();
            if (childDevices == null || childDevices.isEmpty()) {
                return hasCustomAlias(device);
            }
            for (DeviceContext childDevice : childDevices) {
                if (hasCustomAlias(childDevice)) {
                    return true;
                }
            }
        }

        // Reached by non-Class A devices and by Class A devices whose children all carry default
        // aliases. For example, a parent with two default-named children but a custom alias of its
        // own still returns true here.
        return hasCustomAlias(device);
    }

    /**
     * Check if a device is a "Legacy" model.
     */
    public static boolean isLegacyModel(DeviceContext device) {
        // No null guard, so the device must be non-null. The tests read three different getters,
        // all compared case-sensitively: two device-type strings, one device-model string, and the
        // rest against getModel.
        return "IOT.SMARTBULB".equals(device.getDeviceType())
                || "IOT.SMARTPLUGSWITCH".equals(device.getDeviceType())
                || "KC200(EU)".equals(device.getDeviceModel())
                || "KC100".equals(device.getModel())
                || "KC115".equals(device.getModel())
                || "KD110".equals(device.getModel())
                || "EC70".equals(device.getModel())
                || "EC71".equals(device.getModel())
                || "KC410S".equals(device.getModel())
                || "KC411S".equals(device.getModel())
                || "KC105".equals(device.getModel())
                || "EC60".equals(device.getModel())
                || "KC400".equals(device.getModel())
                || "KC401".equals(device.getModel());
    }

    public static boolean isKs230InCheck(DeviceContext device) {
        if (device == null) {
            return false;
        }

        // True only for this model while its check state is 1 or 2; a null check state or any
        // other value, such as 0 or 3, gives false.
        return "KS230".equals(device.getModel())
                && (device.getDeviceCheckState() != null &&
                (device.getDeviceCheckState() == 1 || device.getDeviceCheckState() == 2));
    }

    public static boolean isDimmerModel(DeviceContext device) {
        if (device == null) {
            return false;
        }
        // The derived DeviceType being SMART_DIMMER is enough, and the listed model also counts,
        // ignoring case, whatever type it derives to.
        return DeviceType.getDeviceTypeFrom(device) == DeviceType.SMART_DIMMER
                || "KP405".equalsIgnoreCase(device.getModel());
    }

    public static boolean isGoogleOnboarded(DeviceContext context) {
        if (context == null) {
            return false;
        }
        return context.getOnboardingSource() != null &&
                context.getOnboardingSource() == OnboardingSource.GOOGLE;
    }

    public static boolean isCameraDevice(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }
        // Combines the model family test with the hardware-version test in isOlderFirmwareModel;
        // the device-type string is not consulted.
        return isKc400Family(deviceContext) || isOlderFirmwareModel(deviceContext);
    }

    /**
     * A device is a virtual parent either by its type string or by having at least one virtual
     * device, and a null device gives false. findDeviceWithTrait and getStateWithTrait use this to
     * decide whether to search the children instead of the device.
     */
    private static boolean isVirtualParent(DeviceContext device) {
        boolean isVirtualParentByDeviceType = device != null && "IOT.BRIVALOR.SMARTPLUG".equals(device.getDeviceType());
        boolean isVirtualParentByVirtualDevices = device != null && device.getVirtualDevices() != null && !device.getVirtualDevices().isEmpty();
        return isVirtualParentByDeviceType || isVirtualParentByVirtualDevices;
    }

    public static boolean isHs300OrKp303(DeviceContext device) {
        if (device == null) {
            return false;
        }
        return "HS300".equals(device.getModel()) || "KP303".equals(device.getModel());
    }

    public static boolean isKlapEnabled(DeviceContext device) {
        if (device == null) {
            return false;
        }

        // Reads the nullable klap flag through Utils.get with false as the fallback.
        return com.midetec.common.utils.Utils.get(device.getKlap(), false);
    }

    /** Devices on KLAP firmware are reset by the cloud unbind, whatever the unbind model table says. */
    public static boolean alwaysResetsOnUnbind(DeviceContext device) {
        return isKlapEnabled(device);
    }

    /** Of the models outside the unbind model table, the cameras on the v4 firmware reset on unbind. */
    public static boolean resetsOnUnbind(DeviceContext device) {
        // Delegates to isFirmwareV4Model. For the five models listed first there it is true at any
        // hardware version; for the other three it is true only from hardware 4.0.
        return isFirmwareV4Model(device);
    }

    public static boolean isKp115InEuRegion(DeviceContext device) {
        if (device == null) {
            return false;
        }

        // Any one of the three region codes is enough; the model comparison is case-sensitive.
        return "KP115".equals(device.getModel()) && (DeviceRegionResolver.isRegionMatch(device, "UK") || DeviceRegionResolver.isRegionMatch(device, "EU") || DeviceRegionResolver.isRegionMatch(device, "AU"));
    }

    /**
     * Works on formatted MAC strings of at least 17 characters. The first 15 characters must match
     * exactly, and the last two are parsed as hex and may differ by at most 5.
     */
    private static boolean isMacWithinRange(String mac1, String mac2) {
        try {
            // Null input skips the block and gives false. If mac2 is shorter than 15 characters,
            // substring throws and the catch below turns that into false.
            if (mac1 != null && mac2 != null && mac1.startsWith(mac2.substring(0, 15))) {
                // Worked example: endings 0A and 0E give 10 - 14 = -4, whose absolute value 4
                // passes. Endings 0A and 10 give -6 and fail. Addresses whose first 15 characters
                // differ never reach this subtraction.
                long offset = Long.parseLong(mac1.substring(15, 17), 16)
                        - Long.parseLong(mac2.substring(15, 17), 16);
                if (Math.abs(offset) <= 5) {
                    AppLog.info(logTag, mac1 + " and " + mac2 + "'s hex value is within 5");

                    return true;
                }
            }
        } catch (Exception e) {
            // skip failure and regard as it doesn't across 5 hex number rule exception case
            AppLog.warn(logTag, "isMacAddressWithinRange exception...");
        }
        // Reached on a prefix or offset mismatch, on null input and after any caught exception,
        // such as a NumberFormatException from a non-hex ending, so every failure reads as out of
        // range.
        return false;
    }

    public static boolean isVariableColorTempLight(DeviceContext device) {
        if (device == null) {
            return false;
        }
        // Only the listed family can be variable colour temperature; other models return false
        // without reading state.
        if (!isKl400Family(device)) {
            return false;
        }
        // State must be a LightDeviceState. The flag counts as variable at 1 or more, so null or 0
        // gives false.
        if (device.getDeviceState() instanceof LightDeviceState) {
            LightDeviceState deviceState = (LightDeviceState) DeviceUtils.getStateOfClass(device, LightDeviceState.class);
            if (deviceState != null) {
                return deviceState.getIsVariableColorTemp() != null && deviceState.getIsVariableColorTemp() >= 1;
            }
        }
        return false;
    }

    /**
     * Five models, ignoring case; both colour-temperature checks use this as their gate.
     */
    public static boolean isKl400Family(DeviceContext device) {
        if (device == null) {
            return false;
        }
        return "KL400L5".equalsIgnoreCase(device.getModel()) ||
                "KL400L10".equalsIgnoreCase(device.getModel()) ||
                "KL400L20".equalsIgnoreCase(device.getModel()) ||
                "KL420L5".equalsIgnoreCase(device.getModel()) ||
                "KL420L10".equalsIgnoreCase(device.getModel());
    }

    public static boolean isVeldeRixWithEffects(DeviceContext device) {
        if (device == null) {
            return false;
        }
        // Needs both the trait from the registrar and one of two models, so the other family
        // members fail even when they have the trait.
        return DeviceUtils.hasTrait(device, "traits.devices.VeldeRixLorleTec") &&
                ("KL400L5".equalsIgnoreCase(device.getModel()) || "KL400L10".equalsIgnoreCase(device.getModel()));
    }

    public static boolean isFixedColorTempLight(DeviceContext device) {
        if (device == null) {
            return false;
        }
        if (!isKl400Family(device)) {
            return false;
        }
        if (device.getDeviceState() instanceof LightDeviceState) {
            LightDeviceState deviceState = (LightDeviceState) DeviceUtils.getStateOfClass(device, LightDeviceState.class);
            if (deviceState != null) {
                // For a family member with light state this is the exact complement of
                // isVariableColorTempLight: a flag of null or 0 is fixed, and 1 or more is
                // variable. Without a LightDeviceState both methods return false.
                return deviceState.getIsVariableColorTemp() == null || deviceState.getIsVariableColorTemp() < 1;
            }
        }
        return false;
    }

    public static boolean isParentDevice(DeviceContext device) {
        if (device == null) {
            return false;
        }

        // An explicit isParent flag wins. The child list is used only when the flag is null, so a
        // device with children but isParent false is not a parent.
        if (device.isParent() == null) {
            List<DeviceContext> children = device.getChildDevices();
            return !(children == null || children.isEmpty());

        } else {
            return device.isParent();
        }
    }

    public static boolean isRouterReachable(Context context) {
        DeviceContext device = AppController.getInstance().getAppManager().getRouterDevice();

        // The checker is built only for a non-null router, and the && stops before it would be
        // used, so a missing router gives false.
        ReachabilityChecker checker = (device == null) ? null : new ReachabilityChecker(device);
        return device != null && checker.isReachable();
    }

    public static boolean isOlderFirmwareModel(DeviceContext deviceContext) {
        // Each model has its own rule. The first two return false in the US region and otherwise
        // need a minimum hardware version of 2.0 and 3.0. The third needs at least 2.0 in any
        // region, and the last three need hardware exactly 3.0. Any other model, or a null model,
        // gives false.
        if (deviceContext != null && deviceContext.getModel() != null) {
            if ("KC105".equalsIgnoreCase(deviceContext.getModel())) {
                if (DeviceRegionResolver.isRegionMatch(deviceContext, "US")) {
                    return false;
                }
                return HardwareVersionCheck.isHardwareVersionAtLeast(deviceContext, "2.0");
            } else if ("KC115".equalsIgnoreCase(deviceContext.getModel())) {
                if (DeviceRegionResolver.isRegionMatch(deviceContext, "US")) {
                    return false;
                }
                return HardwareVersionCheck.isHardwareVersionAtLeast(deviceContext, "3.0");
            } else if ("KD110".equalsIgnoreCase(deviceContext.getModel())) {
                return HardwareVersionCheck.isHardwareVersionAtLeast(deviceContext, "2.0");
            } else if ("EC60".equalsIgnoreCase(deviceContext.getModel())) {
                return HardwareVersionCheck.isHardwareVersionEqual(deviceContext, "3.0");
            } else if ("EC70".equalsIgnoreCase(deviceContext.getModel())) {
                return HardwareVersionCheck.isHardwareVersionEqual(deviceContext, "3.0");
            } else if ("EC71".equalsIgnoreCase(deviceContext.getModel())) {
                return HardwareVersionCheck.isHardwareVersionEqual(deviceContext, "3.0");
            }
        }
        return false;
    }

    public static boolean isKc400Family(DeviceContext deviceContext) {
        if (deviceContext != null && deviceContext.getModel() != null) {
            // Case-insensitive match over five models. isFirmwareV4Model tests the same five
            // case-sensitively, so a lower-case model string passes here but not there.
            return "KC400".equalsIgnoreCase(deviceContext.getModel())
                    || "KC401".equalsIgnoreCase(deviceContext.getModel())
                    || "KC410S".equalsIgnoreCase(deviceContext.getModel())
                    || "KC411S".equalsIgnoreCase(deviceContext.getModel())
                    || "KC420WS".equalsIgnoreCase(deviceContext.getModel());
        }
        return false;
    }

    public static boolean isFirmwareV4Model(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }

        // The five models listed first qualify at any hardware version, and the three in the else
        // branch need hardware 4.0 or later. For example, those three at hardware 3.0 give false
        // here but can match isOlderFirmwareModel, which wants exactly 3.0.
        if ((("KC400".equals(deviceContext.getModel())
                        || "KC401".equals(deviceContext.getModel())
                        || "KC410S".equals(deviceContext.getModel())
                        || "KC411S".equals(deviceContext.getModel())
                        || "KC420WS".equals(deviceContext.getModel())))) {
            return true;
        } else {
            return ("EC60".equals(deviceContext.getModel())
                    || "EC70".equals(deviceContext.getModel())
                    || "EC71".equals(deviceContext.getModel()))
                    && HardwareVersionCheck.isHardwareVersionAtLeast(deviceContext, "4.0");
        }
    }

    public static boolean isKd110(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }
        return "KD110".equalsIgnoreCase(deviceContext.getModel());
    }

    public static boolean supportsActivityZone(DeviceContext device) {
        if (device == null) {
            return false;
        }
        // A null feature block and a null flag both count as unsupported, through
        // BooleanUtils.isTrue; the next two feature checks follow the same pattern.
        return device.getDeviceNewFeature() != null && BooleanUtils.isTrue(device.getDeviceNewFeature().getSupportDetectionActivityZone());
    }

    public static boolean hasLorleTec(DeviceContext device) {
        if (device == null) {
            return false;
        }
        // Either source is enough: the registrar granting the trait, or LightControlUtils
        // reporting light-effect support.
        return DeviceUtils.hasTrait(device, "traits.devices.VeldeRixLorleTec") || LightControlUtils.supportsLightEffect(device);
    }

    public static boolean supportsMediaTlsPsk(DeviceContext device) {
        if (device == null) {
            return false;
        }
        return device.getDeviceNewFeature() != null && BooleanUtils.isTrue(device.getDeviceNewFeature().getSupportMediaTlsPsk());
    }

    public static boolean supportsMotorRectify(DeviceContext device) {
        if (device == null) {
            return false;
        }
        return device.getDeviceNewFeature() != null && BooleanUtils.isTrue(device.getDeviceNewFeature().getSupportMotorRectify());
    }

    /**
     * This controls whether or not end user can control device from app.
     * If this method returns false for specific device, then that device cannot be controlled from app.
     */
    public static boolean supportsAppControl(DeviceContext deviceContext) {
        // Uses the context without a null check, so callers must pass non-null. Router, camera and
        // hub types, and devices whose parent is a router, are never app-controllable.
        if ("IOT.ROUTER".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return false;
        }

        if ("IOT.IPCAMERA".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return false;
        }

        if ("IOT.HUB".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return false;
        }

        if (isChildOfRouter(deviceContext)) {
            return false;
        }

        // Equivalent to NOT (bulb type AND one of four models). Every non-bulb type passes, and a
        // bulb passes unless its model is in the list, compared ignoring case.
        return !"IOT.SMARTBULB".equalsIgnoreCase(deviceContext.getDeviceType()) ||
                !("KL430".equalsIgnoreCase(deviceContext.getModel())
                        || "KL400L5".equalsIgnoreCase(deviceContext.getModel())
                        || "KL400L10".equalsIgnoreCase(deviceContext.getModel())
                        || "KL420L5".equalsIgnoreCase(deviceContext.getModel()));
    }

    public static boolean isKc420ws(DeviceContext deviceContext) {
        if (deviceContext == null || deviceContext.getModel() == null) {
            return false;
        }
        return "KC420WS".equalsIgnoreCase(deviceContext.getModel());
    }

    public static boolean isPasswordMissing(DeviceContext deviceContext) {
        if (isHubOrCameraType(deviceContext)) {
            // Only hub and camera types are checked, and for them a null or empty password counts
            // as missing; other types never report a missing password.
            return TextUtils.isEmpty(deviceContext.getPassword());
        }
        return false;
    }

    public static boolean isKs220mFamily(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }
        return "KS220M".equals(deviceContext.getModel()) ||
                "ES20M".equals(deviceContext.getModel()) ||
                "KS200M".equals(deviceContext.getModel());
    }

    public static boolean isHubOrCameraType(DeviceContext deviceContext) {
        // The list includes the plug type that isVirtualParent also keys on, plus camera and hub,
        // all ignoring case. Needs a non-null context.
        if ("IOT.BRIVALOR.SMARTPLUG".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return true;
        }
        if ("IOT.IPCAMERA".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return true;
        }
        if ("IOT.HUB".equalsIgnoreCase(deviceContext.getDeviceType())) {
            return true;
        }
        return false;
    }

    public static boolean supportsUpnp(DeviceContext device) {
        // A null device, a null feature block, or a flag that Utils.get resolves to false all give
        // false.
        return (device != null
                && device.getDeviceNewFeature() != null
                && com.midetec.common.utils.Utils.get(device.getDeviceNewFeature().getSupportUpnp(), false));
    }

    public static DeviceContext findDeviceWithTrait(DeviceContext device, String traitId) {
        if (device == null) {
            return null;
        }

        // For a virtual parent only the children are searched, never the parent itself, and the
        // first child in the map's iteration order that has the trait is returned. Any other
        // device is returned only when it has the trait itself; otherwise the result is null.
        if (isVirtualParent(device) && device.getVirtualDevices() != null) {
            for (Map.Entry<String, ? extends DeviceContext> childDevice : device.getVirtualDevices().entrySet()) {
                DeviceContext child = childDevice.getValue();
                if (hasTrait(child, traitId)) {
                    return child;
                }
            }
        } else {
            if (hasTrait(device, traitId)) {
                return device;
            }
        }

        return null;
    }

    public static boolean isOnboardedByThirdParty(DeviceContext context) {
        // True for any of the four listed onboarding sources; any other source, or a null one,
        // gives false.
        return context != null && context.getOnboardingSource() != null && (
                context.getOnboardingSource() == OnboardingSource.APPLE ||
                        context.getOnboardingSource() == OnboardingSource.AMAZON ||
                        context.getOnboardingSource() == OnboardingSource.GOOGLE ||
                        context.getOnboardingSource() == OnboardingSource.TP_LINK);
    }

    /**
     * Returns the current state only when classType.isInstance accepts it, so the unchecked cast
     * to T matches the runtime type. A missing or mismatching state gives null.
     */
    @SuppressWarnings({"unchecked", "SameParameterValue"})
    public static <T extends DeviceState> T getStateOfClass(DeviceContext deviceContext, Class<T> classType) {
        if (deviceContext == null || deviceContext.getDeviceState() == null) {
            return null;
        }

        try {
            DeviceState state = deviceContext.getDeviceState();
            if (classType.isInstance(state)) {
                return (T) state;
            }
        } catch (ClassCastException e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }

        return null;
    }

    public static boolean isSharedWithOtherOwner(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }

        // No share info, or no recorded owner, means the device is not treated as shared.
        TDPTpapInfo tpapInfo = deviceContext.getTpapInfo();
        if (tpapInfo == null) {
            return false;
        }

        if (tpapInfo.getOwner() == null) {
            return false;
        }

        // The current account id goes through HashUtils.md5Hex and is compared with the stored
        // owner ignoring case, so upper-case and lower-case hex owners both match.
        String currentAccountId = HashUtils.md5Hex(AppContextHolder.getAccountContext().getAccount().getAccountId());
        if (currentAccountId.equalsIgnoreCase(tpapInfo.getOwner())) {
            return false; // current account owns the device
        }

        // For a device owned by someone else, it counts as shared only when the pake list contains
        // the value 2; a null list gives false.
        return tpapInfo.getPake() != null && tpapInfo.getPake().contains(2);
    }

    public static DeviceState getStateOrVirtualState(DeviceContext deviceContext, Class classType, String trait) {
        // Tries the device's own state first. It falls back to the virtual device keyed by trait
        // only when that state is null or of another class.
        DeviceState state = getStateOfClass(deviceContext, classType);
        if (state == null) {
            state = getVirtualDeviceState(deviceContext, classType, trait);
        }
        return state;
    }

    /**
     * Helper function to check if a device has a custom alias. Some models have
     * default, factory set aliases that we want to ignore.
     *
     * @param device to verify custom name for.
     * @return True if the device has a custom name, false otherwise.
     */
    private static boolean hasCustomAlias(DeviceContext device) {
        // Expects a non-null device with a non-null alias; an empty alias counts as not custom.
        String alias = device.getDeviceAlias();
        if (alias.length() == 0) {
            // No alias, return false.
            return false;
        }

        // Each known type compares the lower-cased alias with its lower-cased factory prefixes, so
        // case does not matter. For example, a plug named "Kitchen" matches no prefix and returns
        // true, while a bulb alias made of the bulb prefix plus a suffix returns false.
        switch (DeviceType.getDeviceTypeFrom(device)) {
            case SMART_PLUG:
                boolean isKasaSmartPlug = alias.toLowerCase().startsWith("Kasa_Smart Plug_".toLowerCase());
                boolean isDefaultSmartPlug = alias.toLowerCase().startsWith("TP-LINK_Smart Plug_".toLowerCase());
                boolean isDefaultPowerStrip = alias.toLowerCase().startsWith("TP-LINK_Power Strip_".toLowerCase());
                boolean isDimmerAsPlug = alias.toLowerCase().startsWith("TP-LINK_Smart Dimmer_".toLowerCase());
                return !isKasaSmartPlug && !isDefaultSmartPlug && !isDefaultPowerStrip && !isDimmerAsPlug;

            case SMART_PLUG_MINI:
                boolean isDefaultMiniPlug = alias.toLowerCase().startsWith("TP-LINK_Smart Plug_".toLowerCase());
                boolean isDefaultMiniPowerStrip = alias.toLowerCase().startsWith("TP-LINK_Power Strip_".toLowerCase());
                return !isDefaultMiniPlug && !isDefaultMiniPowerStrip;

            case SMART_BULB:
                boolean isDefaultBulb = alias.toLowerCase().startsWith("TP-LINK_Smart Bulb_".toLowerCase());
                boolean isDefaultStrip = alias.toLowerCase().startsWith("TP-LINK_Light Strip_".toLowerCase());
                return !isDefaultBulb && !isDefaultStrip;

            case SMART_SWITCH:
                boolean isDefaultSwitch = alias.toLowerCase().startsWith("TP-LINK_Smart Switch_".toLowerCase());
                boolean isDefaultSwitchForPlug = alias.toLowerCase().startsWith("TP-LINK_HS210_".toLowerCase());
                return !isDefaultSwitch && !isDefaultSwitchForPlug;

            case SMART_DIMMER:
                boolean isDefaultDimmer = alias.toLowerCase().startsWith("TP-LINK_Smart Dimmer_".toLowerCase());
                return !isDefaultDimmer;

            case IP_CAMERA:
                boolean isDefaultCam = alias.toLowerCase().startsWith("Kasa_Cam_".toLowerCase());
                return !isDefaultCam;

            default:
                break;
        }

        // DeviceType values without a case above treat any non-empty alias as custom.
        return true;
    }

    public static DeviceState getStateWithTrait(DeviceContext device, String traitId) {
        if (device == null) {
            return null;
        }

        // Same search as findDeviceWithTrait, except that a matching child with null state is
        // skipped and the search goes on to the next child.
        if (isVirtualParent(device) && device.getVirtualDevices() != null) {
            for (Map.Entry<String, ? extends DeviceContext> childDevice : device.getVirtualDevices().entrySet()) {
                DeviceContext child = childDevice.getValue();
                if (hasTrait(child, traitId)) {
                    // Make sure the child has state with this trait, though.
                    DeviceState state = child.getDeviceState();
                    if (state != null) {
                        // The state's own runtime class passes the isInstance test, so the state
                        // read just above is what comes back.
                        return getStateOfClass(child, state.getClass());
                    }
                }
            }
        } else {
            if (hasTrait(device, traitId)) {
                // Make sure the device has state with this trait, though.
                DeviceState state = device.getDeviceState();
                if (state != null) {
                    return getStateOfClass(device, state.getClass());
                }
            }
        }

        return null;
    }

    public static boolean isZigbeeOrZwave(DeviceContext device) {
        // Four network types count; a null network type matches none of them and gives false.
        return device != null &&
                (NetworkType.ZIGBEE.equals(device.getNetworkType()) ||
                        NetworkType.ZIGBEE_GENERIC.equals(device.getNetworkType()) ||
                        NetworkType.ZWAVE_IP.equals(device.getNetworkType()) ||
                        NetworkType.ZWAVE_OPEN.equals(device.getNetworkType()));
    }

    public static String getFirstToken(String value) {
        if (!NameValidator.isEmpty(value)) {
            // Splits on single spaces: "Living Room" gives "Living", while " Room" gives an empty
            // first token. If NameValidator lets through a string of only spaces, the split yields
            // an empty array and value itself is returned.
            String[] tokens = value.split(" ");
            return (tokens != null && tokens.length > 0) ? tokens[0] : value;
        }
        return "";
    }

    public static boolean isHardwareVersionOne(DeviceContext deviceContext) {
        // Matches versions beginning with "1.", such as 1.0 or 1.5, but not a bare "1" or 10.0.
        return (deviceContext != null) && (deviceContext.getHardwareVersion() != null) && deviceContext.getHardwareVersion().startsWith("1.");
    }

    /**
     * @return the DeviceContext of parent of this device if any.  Otherwise return null;
     */
    public static DeviceContext getParentDevice(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }

        DeviceContext parentContext = deviceContext.getParentDeviceContext();
        if (parentContext == null) {
            return null;
        }

        return parentContext;
    }

    public static boolean isChildOfRouter(DeviceContext deviceContext) {
        // Only the direct parent's type is checked, with an exact case-sensitive comparison,
        // unlike the case-insensitive type checks in supportsAppControl.
        return deviceContext != null && deviceContext.getParentDeviceContext() != null && "IOT.ROUTER".equals(deviceContext.getParentDeviceContext().getDeviceType());
    }

    /* Caution!!
     * It might return null.
     */
    public static String getParentDeviceId(DeviceContext deviceContext) {
        // Null when the context is null or has no parent; isClassADevice treats this null the same
        // as an empty id.
        DeviceContext parent = getParentDevice(deviceContext);
        if (parent == null) {
            return null;
        }
        return parent.getDeviceId();
    }

    public static boolean areMacsWithinRange(String macAddress1, String macAddress2) {
        // Each address goes through AppIotUtils.formatMacAddress before the prefix and offset
        // comparison in isMacWithinRange.
        return isMacWithinRange(AppIotUtils.formatMacAddress(macAddress1), AppIotUtils.formatMacAddress(macAddress2));
    }

    @SuppressWarnings("unchecked")
    public static DeviceState getVirtualDeviceState(DeviceContext device, Class classType, String trait) {
        if (device == null || device.getVirtualDevices() == null) {
            return null;
        }

        try {
            // The virtual-device map is keyed by the trait string. A missing key yields a null
            // device, which getStateOfClass turns into null.
            DeviceContext virtualDevice = device.getVirtualDevices().get(trait);
            return getStateOfClass(virtualDevice, classType);
        } catch (ClassCastException e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }
        return null;
    }

    public static boolean isMultiOutletModel(DeviceContext device) {
        // Exact, case-sensitive match over seven models; a null device gives false.
        return device != null && ("HS107".equals(device.getModel()) || "HS300".equals(device.getModel())
                || "KP303".equals(device.getModel()) || "KP200".equals(device.getModel())
                || "KP400".equals(device.getModel()) || "EP40".equals(device.getModel())
                || "EP40A".equals(device.getModel()));
    }

    public static boolean hasAllTraits(DeviceContext deviceContext, List<String> traits) {
        // A null or empty list gives false, not a vacuous true. Every trait is checked with no
        // early exit; for example, three traits with two matches give 2 != 3 and false. Duplicates
        // in the list are counted separately.
        if (traits != null && traits.size() > 0) {
            int matchingTraits = 0;
            for (String trait : traits) {
                if (hasTrait(deviceContext, trait)) {
                    matchingTraits++;
                }
            }
            if (traits.size() == matchingTraits) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares getDeviceModel rather than getModel, and needs a non-null context.
     */
    public static boolean isKc200Eu(DeviceContext deviceContext) {
        return "KC200(EU)".equals(deviceContext.getDeviceModel());
    }

    public static boolean hasTrait(DeviceContext deviceContext, String traitId) {
        // Returns false straight away for a null device or an empty trait id.
        if (deviceContext == null || TextUtils.isEmpty(traitId)) {
            return false;
        }

        // Make sure we have a cleaned-up model first
        String model = DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion());
        if (TextUtils.isEmpty(model)) {
            return false;
        }

        // The registrar decides from the cleaned model, the device type string and the trait id.
        return DeviceTraitRegistrar.Companion.supportsCapability(model, deviceContext.getDeviceType(), traitId);
    }

    /**
     * Verify if the firmware on the KC110 matches a specific version required by app (2.2.26).
     *
     * @param device The device object that represents the KC110.
     * @return True if the kc110 firmware version is higher than the required baseline version
     * to safely control the device, false otherwise
     */
    public static boolean isKc110FirmwareValid(DeviceContext device) {

        // Needs a non-null device. Non-camera types and an empty software version both fail, and
        // cameras of any other model pass without a version check.
        if (!"IOT.IPCAMERA".equals(device.getDeviceType())) {
            return false;
        }

        if (TextUtils.isEmpty(device.getSoftwareVersion())) {
            return false;
        }

        if ("KC110".equals(device.getModel())) {
            // This model needs software version 2.2.26 or later, compared by FirmwareVersionCheck.
            return FirmwareVersionCheck.isSoftwareVersionAtLeast(device, "2.2.26");
        }

        return true;
    }

    public static boolean hasRouterSubDevices(Context context) {
        // Builds the four child type strings on each call; true when the device manager returns at
        // least one device of any of those types.
        List<String> childTypes = new ArrayList<>();
        childTypes.add("IOT.ROUTER.DEVICE_MOTION_SENSOR");
        childTypes.add("IOT.ROUTER.DEVICE_CONTACT_SENSOR");
        childTypes.add("IOT.ROUTER.DEVICE_DOOR_LOCK");
        childTypes.add("IOT.IPCAMERA");
        return !AppController.getInstance().getDeviceManager().getDevicesByTypes(childTypes).isEmpty();
    }

    /**
     * Verify if the firmware on the KC120 and KC200 matches a specific version required by app.
     *
     * @param device The device object that represents the KC120 amd KC200.
     * @return True if the KC120 and KC200 firmware version is higher than the required baseline version
     * to safely control the device, false otherwise
     */
    public static boolean isCameraFirmwareValid(DeviceContext device) {
        // Same shape as isKc110FirmwareValid. Two models have their own minimum software versions,
        // 2.2.6 and 2.2.8; other cameras pass, while non-camera types or an empty version fail.
        if (!"IOT.IPCAMERA".equals(device.getDeviceType())) {
            return false;
        }

        if (TextUtils.isEmpty(device.getSoftwareVersion())) {
            return false;
        }

        if ("KC200".equals(device.getModel())) {
            return FirmwareVersionCheck.isSoftwareVersionAtLeast(device, "2.2.6");

        } else if ("KC120".equals(device.getModel())) {
            return FirmwareVersionCheck.isSoftwareVersionAtLeast(device, "2.2.8");
        }

        return true;
    }

    /**
     * Checks whether there is a router device added to the account.
     *
     * @return true if router is added
     */
    public static boolean hasSavedRouter(Context context) {
        // Scans the saved device list and returns on the first exact, case-sensitive router type
        // match; an empty list gives false.
        AccessControlContext accessControlContext = AccessController.getContext();
        if (accessControlContext != null) {
            List<DeviceContext> devices = AppController.getInstance().getAppManager().getSavedDevices();
            for (DeviceContext device : devices) {
                if ("IOT.ROUTER".equals(device.getDeviceType())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Applies Child Slot information on the device. Applies the information on the Parent.
     *
     * @param slotList         The Child Slot information
     * @param routerDeviceNode The Parent to that device
     */
    public static DeviceContext applyChildSlotsInfo(List<SlotInfo> slotList, DeviceContext routerDeviceNode) {
        // Works on the router's ClassADeviceState; when the router has no such state, the node is
        // returned unchanged.
        ClassADeviceState classADeviceState = (ClassADeviceState) DeviceUtils.getStateOfClass(routerDeviceNode, ClassADeviceState.class);

        if (classADeviceState != null) {
            // The existing slot map is updated in place, or a new one is created when none exists,
            // and entries for device ids absent from slotList are kept. A repeated device id keeps
            // the last slot index, and slotList must be non-null.
            Map<String, Integer> childSlotsInfo = classADeviceState.getChildSlotsInfo();
            if (childSlotsInfo == null) {
                childSlotsInfo = new HashMap<String, Integer>();
            }
            for (SlotInfo slot : slotList) {
                childSlotsInfo.put(slot.getDeviceId(), slot.getHwSlotIndex());
            }
            // Writing the map back makes a newly created map part of the state; the same node that
            // was passed in is returned.
            classADeviceState.setChildSlotsInfo(childSlotsInfo);
        }
        return routerDeviceNode;
    }

    public static boolean isAmazonOnboarded(DeviceContext childDevice) {
        // Needs a non-null device; a null onboarding source gives false.
        return childDevice.getOnboardingSource() != null &&
                childDevice.getOnboardingSource().equals(OnboardingSource.AMAZON);
    }

    /**
     * Fill devicecontext with default credentials
     *
     * @param deviceContext where we have to fill default credentials.
     */
    public static void setDefaultCredentials(DeviceContext deviceContext) {
        // Only hub and camera types get credentials, and those contexts must be DeviceContextImpl
        // instances or the cast throws ClassCastException. Other types are left unchanged.
        if (DeviceUtils.isHubOrCameraType(deviceContext)) {
            DeviceContextImpl deviceContextImpl = (DeviceContextImpl) deviceContext;
            deviceContextImpl.setUsername("admin");
            deviceContextImpl.setPassword("admin");
        }
    }

    public static boolean checkControlInProgress(DeviceContext deviceContext) {
        // Creates a new IOTRouterDeviceHelper on each call; a null context or null state gives
        // false without consulting it.
        if (deviceContext != null && deviceContext.getDeviceState() != null) {
            IOTRouterDeviceHelper helper = new IOTRouterDeviceHelper();
            return helper.isAnyDeviceControlInProgress(deviceContext.getDeviceState());
        }
        return false;
    }

    public static boolean checkControlTimeout(DeviceContext deviceContext) {
        // Same guard as checkControlInProgress, but asks the helper about control timeouts
        // instead.
        if (deviceContext != null && deviceContext.getDeviceState() != null) {
            IOTRouterDeviceHelper helper = new IOTRouterDeviceHelper();
            return helper.isAnyDeviceControlTimeout(deviceContext.getDeviceState());
        }
        return false;
    }

    public static boolean supportsAutoWhiteMode(DeviceContext context) {
        if (context == null) {
            return false;
        }
        // The listed switch and dimmer models are excluded, ignoring case, before the
        // compatibility lookup; every other model, including a null model, defers to the
        // UiCompatibilityFactory entry for the named feature.
        if (context.getModel() != null
                && (context.getModel().equalsIgnoreCase("HS220")
                || context.getModel().equalsIgnoreCase("KP405")
                || context.getModel().equalsIgnoreCase("KS220M")
                || context.getModel().equalsIgnoreCase("ES20M")
                || context.getModel().equalsIgnoreCase("KS230")
                || context.getModel().equalsIgnoreCase("KS220"))) {
            return false;
        }
        return UiCompatibilityFactory.forDevice(context)
                .isCompatible(context, "SUPPORTS_AUTO_WHITE_MODE");
    }

    public static boolean isKs200Family(DeviceContext context) {
        if (context == null) {
            return false;
        }
        // Case-sensitive match; the third model here is also grouped with the switch and dimmer
        // views in isSmartSwitchOrDimmerView.
        return "KS200".equals(context.getModel()) || "KS220".equals(context.getModel()) ||
                "EP40A".equals(context.getModel());
    }

    public static boolean isSmartSwitchOrDimmerView(AddDeviceViewType flag) {
        // Compares by identity against three view types; a null flag gives false.
        return AddDeviceViewType.DEViCE_SMART_SWITCH_KS200 == flag ||
                AddDeviceViewType.DEViCE_SMART_DIMMER_KS220 == flag ||
                AddDeviceViewType.DEVICE_OUTDOOR_SMART_PLUG_TWO_OUTLET_EP40A == flag;
    }

    public static boolean supportsMicrophoneAdjustment(DeviceContext context) {

        // A null feature block or a null flag gives false; otherwise the Boolean is unboxed
        // directly.
        return context != null &&
                context.getDeviceNewFeature() != null &&
                context.getDeviceNewFeature().getSupportMicrophoneAdjustment() != null &&
                context.getDeviceNewFeature().getSupportMicrophoneAdjustment();
    }

    public static boolean isCameraUpdating(DeviceContext deviceContext) {

        // Null when the context has no CameraDeviceState, and BooleanUtils.isTrue maps a null
        // updating flag to false.
        CameraDeviceState state = (CameraDeviceState) getStateOfClass(deviceContext, CameraDeviceState.class);
        if (state != null) {
            return BooleanUtils.isTrue(state.getUpdating());
        }
        return false;
    }
    public static boolean isChildDevice(DeviceContext deviceContext) {
        return DeviceFactory.isChildDevice(deviceContext);
    }
    public static boolean isClassADevice(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }
        boolean isParentDevice = isParentDevice(deviceContext);
        // True here when there is no parent id, either because there is no parent or because its
        // id is null or empty.
        boolean isSaprateParentDevice = TextUtils.isEmpty(getParentDeviceId(deviceContext));
        //Check if it is a parent or has a parent device
        if(isParentDevice || !isSaprateParentDevice){
            return DeviceFactory.isClassAParentDevice(deviceContext) || DeviceFactory.isClassAChildDevice(deviceContext);
        }
        return false;
    }
    public static boolean isClassBDevice(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }
        // Unlike isClassADevice, there is no parent or child precondition; the two DeviceFactory
        // checks decide directly.
        return DeviceFactory.isClassBParentDevice(deviceContext) || DeviceFactory.isClassBChildDevice(deviceContext);
    }
}
