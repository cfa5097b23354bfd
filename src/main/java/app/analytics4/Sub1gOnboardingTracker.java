/*
 * Turns onboarding and quick-setup steps for sub-1G devices into analytics events, each logged
 * through Analytics.logEvent under the group "sub1g_onboarding" with a fixed event name. Most
 * quick-setup events come in pairs of overloads. The SubGViewModel overload reads the device type,
 * sub-device model and device name, turning any null along the way into a null string, and then
 * passes the three strings to the String overload. The String overload builds the event parameters
 * with DeviceIconResolver.buildEventParams. The reset, switch, TRV and search events instead take
 * one model string and attach it as a single "model" parameter. The class keeps no state.
 */
package app.analytics4;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

/**
 * Declared abstract with only static members, so it cannot be instantiated and serves as a holder
 * of static helpers; callers use it as Sub1gOnboardingTracker.trackX(...).
 */
public abstract class Sub1gOnboardingTracker {

    /**
     * Null-tolerant wrapper: a missing view model or a missing part of it still produces a logged
     * event with null fields instead of throwing, so callers may pass whatever view model they
     * hold.
     */
    public static final void trackQuickSetupIxvaFen(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        // The view model is null-checked separately for each of the three values. With a null view
        // model all three stay null, so the call below becomes trackQuickSetupIxvaFen(null, null,
        // null).
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            // A view model whose device type is not set yet gives a null type string here, and the
            // sub-device and name lookups below still run.
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            // The local name administrationProviderModel holds the sub-device model. Only its
            // value() string goes into the event, and a missing model gives null instead.
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        // deviceName starts as null, so this single branch is enough. Any name the view model
        // returns, including an empty one, is passed on unchanged.
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        // Example: a view model with device type set, no sub-device model and name "Hall" reaches
        // the String overload as (type string, null, "Hall").
        trackQuickSetupIxvaFen(deviceType, subDeviceType, deviceName);
    }

    /**
     * String overload, also called directly by code that has the three values without a view
     * model. All three arguments go unchanged to DeviceIconResolver.buildEventParams, and the
     * event is logged as "sub1g_quick_setup_install_guide".
     */
    public static final void trackQuickSetupIxvaFen(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_quick_setup_install_guide", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * Same null-tolerant extraction as trackQuickSetupIxvaFen, feeding the save-failed event.
     */
    public static final void trackSaveDeviceInfoFailed(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        // Uses the same three-field null handling as trackQuickSetupIxvaFen, so a null view model
        // logs this event with all fields null.
        trackSaveDeviceInfoFailed(deviceType, subDeviceType, deviceName);
    }

    /**
     * Logged as "quicksetup_save_device_info_failed", which has no "sub1g_" prefix, so a filter on
     * that prefix will not match it.
     */
    public static final void trackSaveDeviceInfoFailed(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "quicksetup_save_device_info_failed", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * Pairs with trackSaveDeviceInfoFailed. The view model is read in the same null-tolerant way,
     * so both outcomes carry the same three parameters for the same device.
     */
    public static final void trackSaveDeviceInfoSucceeded(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        trackSaveDeviceInfoSucceeded(deviceType, subDeviceType, deviceName);
    }

    /**
     * Event name "quicksetup_save_device_info_succeed" uses "succeed", not "succeeded". Dashboards
     * match on the string as written here.
     */
    public static final void trackSaveDeviceInfoSucceeded(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "quicksetup_save_device_info_succeed", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * Has no SubGViewModel overload, so callers must pull the device type, sub-device value and
     * name themselves before logging "quick_setup_select_sub_device".
     */
    public static final void trackSelectSubDevice(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "quick_setup_select_sub_device", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * Same extraction as the other view-model overloads. Only the event name passed on by the
     * delegate below differs.
     */
    public static final void trackFirmwareUpdateFailed(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        trackFirmwareUpdateFailed(deviceType, subDeviceType, deviceName);
    }

    /**
     * Logged as "quicksetup_firmware_update_failed", with the same three parameters as the other
     * quick-setup events.
     */
    public static final void trackFirmwareUpdateFailed(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "quicksetup_firmware_update_failed", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * Success counterpart of trackFirmwareUpdateFailed. It reads the view model the same way, so
     * either outcome for one device carries the same parameter values.
     */
    public static final void trackFirmwareUpdateSucceeded(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        trackFirmwareUpdateSucceeded(deviceType, subDeviceType, deviceName);
    }

    /**
     * Event name "quicksetup_firmware_update_succeed", without the "sub1g_" prefix.
     */
    public static final void trackFirmwareUpdateSucceeded(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "quicksetup_firmware_update_succeed", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * The inherit events (begin, click discard, click keep) each take the same view-model path and
     * differ only in the event name logged.
     */
    public static final void trackQuickSetupInheritBegin(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        trackQuickSetupInheritBegin(deviceType, subDeviceType, deviceName);
    }

    /**
     * Logged as "sub1g_quick_setup_inherit_begin".
     */
    public static final void trackQuickSetupInheritBegin(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_quick_setup_inherit_begin", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * Null view model or null fields give null parameters, as in the other wrappers.
     */
    public static final void trackQuickSetupInheritClickDiscard(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        trackQuickSetupInheritClickDiscard(deviceType, subDeviceType, deviceName);
    }

    /**
     * Logged as "sub1g_quick_setup_inherit_click_discard".
     */
    public static final void trackQuickSetupInheritClickDiscard(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_quick_setup_inherit_click_discard", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * Keep choice of the inherit step. It is read in the same null-tolerant way as the discard
     * choice above.
     */
    public static final void trackQuickSetupInheritClickKeep(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        trackQuickSetupInheritClickKeep(deviceType, subDeviceType, deviceName);
    }

    /**
     * Logged as "sub1g_quick_setup_inherit_click_keep".
     */
    public static final void trackQuickSetupInheritClickKeep(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_quick_setup_inherit_click_keep", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * View-model wrapper for the add-sub-device event.
     */
    public static final void trackQuickSetupAddSubDevice(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        trackQuickSetupAddSubDevice(deviceType, subDeviceType, deviceName);
    }

    /**
     * Event name "quick_setup_add_sub_device" uses underscores between "quick" and "setup", unlike
     * the "quicksetup_" events in this class.
     */
    public static final void trackQuickSetupAddSubDevice(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "quick_setup_add_sub_device", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * View-model wrapper for the firmware check step.
     */
    public static final void trackQuickSetupCheckFirmware(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        trackQuickSetupCheckFirmware(deviceType, subDeviceType, deviceName);
    }

    /**
     * Logged as "quicksetup_check_firmware".
     */
    public static final void trackQuickSetupCheckFirmware(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "quicksetup_check_firmware", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * View-model wrapper for the save click. The save outcome is logged separately by
     * trackSaveDeviceInfoSucceeded or trackSaveDeviceInfoFailed.
     */
    public static final void trackQuickSetupClickSave(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        trackQuickSetupClickSave(deviceType, subDeviceType, deviceName);
    }

    /**
     * Logged as "sub1g_quick_setup_click_save".
     */
    public static final void trackQuickSetupClickSave(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_quick_setup_click_save", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * View-model wrapper for the done-for-now step.
     */
    public static final void trackQuickSetupDoneForNow(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        trackQuickSetupDoneForNow(deviceType, subDeviceType, deviceName);
    }

    /**
     * Logged as "sub1g_quick_setup_done_for_now".
     */
    public static final void trackQuickSetupDoneForNow(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_quick_setup_done_for_now", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * The icon, location and nickname wrappers below follow the same extraction and differ only in
     * their event names.
     */
    public static final void trackQuickSetupIcon(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        trackQuickSetupIcon(deviceType, subDeviceType, deviceName);
    }

    /**
     * Logged as "quick_setup_icon".
     */
    public static final void trackQuickSetupIcon(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "quick_setup_icon", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    public static final void trackQuickSetupLocation(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        trackQuickSetupLocation(deviceType, subDeviceType, deviceName);
    }

    /**
     * Logged as "quick_setup_location".
     */
    public static final void trackQuickSetupLocation(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "quick_setup_location", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    public static final void trackQuickSetupNickname(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        trackQuickSetupNickname(deviceType, subDeviceType, deviceName);
    }

    /**
     * Logged as "quick_setup_nickname".
     */
    public static final void trackQuickSetupNickname(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "quick_setup_nickname", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * View-model wrapper for overall quick-setup success.
     */
    public static final void trackQuickSetupSucceeded(SubGViewModel subGViewModel) {
        String deviceType;
        String subDeviceType;
        String deviceName = null;
        if (subGViewModel != null) {
            EnumDeviceType deviceType2 = subGViewModel.getDeviceType();
            deviceType = deviceType2 != null ? deviceType2.getDeviceType() : null;
        } else {
            deviceType = null;
        }
        if (subGViewModel != null) {
            SubDeviceModel administrationProviderModel = subGViewModel.getSubDeviceModel();
            subDeviceType = administrationProviderModel != null ? administrationProviderModel.value() : null;
        } else {
            subDeviceType = null;
        }
        if (subGViewModel != null) {
            deviceName = subGViewModel.getDeviceName();
        }
        trackQuickSetupSucceeded(deviceType, subDeviceType, deviceName);
    }

    /**
     * Logged as "quicksetup_succeed".
     */
    public static final void trackQuickSetupSucceeded(String deviceType, String subDeviceType, String deviceName) {
        Analytics.logEvent("sub1g_onboarding", "quicksetup_succeed", DeviceIconResolver.buildEventParams(deviceType, subDeviceType, deviceName));
    }

    /**
     * Wraps one key and value in an EventValuePair. Every caller in this class passes the key
     * "model", so each of the events below carries exactly that one parameter.
     */
    private static final EventValuePair buildEventParam(String key, Object value) {
        return new EventValuePair(key, value);
    }

    /**
     * The model string is passed as given, null included, since no check happens before it is
     * wrapped.
     */
    public static final void trackResetClickLedIsOff(String model) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_reset_click_led_is_off", buildEventParam("model", model));
    }

    public static final void trackResetClickMoreHelp(String model) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_reset_click_more_help", buildEventParam("model", model));
    }

    public static final void trackResetClickWatchVideo(String model) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_reset_click_watch_video", buildEventParam("model", model));
    }

    /**
     * Reset-flow events from here on share the "sub1g_reset_" event prefix.
     */
    public static final void trackResetDeviceClickConfirmLedStatus(String model) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_reset_device_click_confirm_led_status", buildEventParam("model", model));
    }

    public static final void trackResetMoreHelpClickContactUs(String model) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_reset_more_help_click_contact_us", buildEventParam("model", model));
    }

    public static final void trackResetMoreHelpClickWatchVideo(String model) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_reset_more_help_click_watch_video", buildEventParam("model", model));
    }

    public static final void trackResetRemoveCoverClickNext(String model) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_reset_remove_cover_click_next", buildEventParam("model", model));
    }

    /**
     * Searching events pair a start ("sub1g_searching_device") with a failure
     * ("sub1g_searching_device_failed"). No success event is defined alongside them in this class.
     */
    public static final void trackSearchingDevice(String model) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_searching_device", buildEventParam("model", model));
    }

    public static final void trackSearchingDeviceFailed(String model) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_searching_device_failed", buildEventParam("model", model));
    }

    /**
     * Logged as "sub1g_select_hub" with the model parameter only.
     */
    public static final void trackSelectHub(String model) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_select_hub", buildEventParam("model", model));
    }

    /**
     * Switch events are logged as "switch_..." without the "sub1g_" prefix, though they stay in
     * the "sub1g_onboarding" group.
     */
    public static final void trackSwitchClickLedNotBlinking(String model) {
        Analytics.logEvent("sub1g_onboarding", "switch_click_led_not_blinking", buildEventParam("model", model));
    }

    public static final void trackSwitchEnterEnablePairingMode(String model) {
        Analytics.logEvent("sub1g_onboarding", "switch_enter_enable_pairing_mode", buildEventParam("model", model));
    }

    public static final void trackSwitchEnterPowerUpDevice(String model) {
        Analytics.logEvent("sub1g_onboarding", "switch_enter_power_up_device", buildEventParam("model", model));
    }

    public static final void trackSwitchEnterRemoveCover(String model) {
        Analytics.logEvent("sub1g_onboarding", "switch_enter_remove_cover", buildEventParam("model", model));
    }

    /**
     * TRV events use the "trv_" prefix and, like the other single-parameter events, carry only the
     * model string.
     */
    public static final void trackTrvInstallComplete(String model) {
        Analytics.logEvent("sub1g_onboarding", "trv_install_complete", buildEventParam("model", model));
    }

    public static final void trackTrvInstallNeedHelp(String model) {
        Analytics.logEvent("sub1g_onboarding", "trv_install_need_help", buildEventParam("model", model));
    }

    public static final void trackTrvInstallNeedTechnicalSupport(String model) {
        Analytics.logEvent("sub1g_onboarding", "trv_install_need_technical_support", buildEventParam("model", model));
    }

    /**
     * This LED-status event keeps the "sub1g_" prefix even though it sits among the TRV events.
     */
    public static final void trackSub1gEnterCheckLedStatus(String model) {
        Analytics.logEvent("sub1g_onboarding", "sub1g_enter_check_led_status", buildEventParam("model", model));
    }

    public static final void trackTrvInstallPowerOnValue(String model) {
        Analytics.logEvent("sub1g_onboarding", "trv_install_power_on_value", buildEventParam("model", model));
    }

    /**
     * Logged as "trv_enter_install_guide". The method name and the event string differ, so
     * searches must use the string.
     */
    public static final void trackTrvEnterIxvaFen(String model) {
        Analytics.logEvent("sub1g_onboarding", "trv_enter_install_guide", buildEventParam("model", model));
    }

    /**
     * Logged as "trv_install_guide_already_installed".
     */
    public static final void trackTrvIxvaFenAlreadyInstalled(String model) {
        Analytics.logEvent("sub1g_onboarding", "trv_install_guide_already_installed", buildEventParam("model", model));
    }

    /**
     * Logged as "trv_install_guide_start_install".
     */
    public static final void trackTrvIxvaFenStartInstall(String model) {
        Analytics.logEvent("sub1g_onboarding", "trv_install_guide_start_install", buildEventParam("model", model));
    }
}
