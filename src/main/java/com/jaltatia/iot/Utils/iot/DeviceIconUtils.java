/*
 * Maps device objects, device-type strings and model specs to icon resources, display names and
 * room text for the device UI, and holds a few small text and format helpers. Each icon method
 * walks a fixed chain of device predicates where the first match wins, so the order of the
 * branches decides the result. Kasa devices get their image from DeviceImageResolver, cameras from
 * CameraUtils, and the other families from avatar helpers keyed by the device's icon string and,
 * for most families, its model. All methods are static and keep no state. Some read global
 * singletons: AppController, TPIoTClientManager, the ServiceKeys production flag, and a repository
 * reached through PresenterProvider.
 */
package com.jaltatia.iot.Utils.iot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

import app.core.AppController;
import appcontext.AppContextHolder;
import app.bindings.CameraModelResources;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper;
import com.jaltatia.iot.view.quicksetup.base.CategoryDeviceProvider;
import com.jaltatia.iot.view.quicksetup.base.EnumCountry;
import com.jaltatia.iot.view.quicksetup.base.PlugLedResourceResolver;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.DeviceDisplayUtils;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libbaseui.kasa.KasaDeviceOnboardingType;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;
import com.jaltatia.libtpnetwork.enumerate.EnumBulbAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumHubAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumKasaHubAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumKasaTRVAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumVeldeRixAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumSubGCommonAvatarType;
import com.jaltatia.libtpnetwork.enumerate.EnumSwitchAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;
import com.jaltatia.smarthome.model.PortraitManager;
import app.device.types.DeviceTypeMatchersKt;
import bulb.BulbModelChecker;
import app.login.presenter.PresenterProvider;
import remodelhub.HubRemodelImageUtils;
import app.robot.ui.RobotUiUtils;
import app.quicksetup.subdevice.SubDeviceUtils;
import avatar.SwitchAvatarUtils;
import quicksetup.switches.SwitchModelHelper;
import app.trv.util.TrvUtils;

/**
 * 设备通用工具类 - 负责设备图标、信号强度显示、设备命名和数据格式化
 *
 * 职责：
 *  1. 设备图标加载（小图标、大图标、区域相关图标）
 *  2. WiFi信号强度显示
 *  3. 设备名称格式化与截断
 *  4. 数据格式化（MAC地址、星期等）
 */
public class DeviceIconUtils {

    //A) Device Icon Functions────────────────────────────────────────────────────────────────────────────────────────────────────────────────

    /**
     * 设置小设备图标，根据 device 对象
     *
     * @param context       Context
     * @param device        设备对象
     * @param imageView     目标ImageView
     */
    public static void setDeviceIconImage(Context context, BaseALIoTDevice device, ImageView imageView) {
        // Returns quietly on a null view. A null device is still allowed and falls through to the
        // last branch.
        if (imageView == null) {
            return;
        }

        // The routing order is Kasa, then cameras, then power strip parents. Everything else,
        // including a null device, goes to getDeviceImageResource, which returns the small (36)
        // resource set. Kasa devices get a state-list drawable from setKasaDeviceImage rather than
        // a fixed resource.
        if (device != null && device.isKasa()) {
            setKasaDeviceImage(context, device, imageView);
        } else if (device != null && device.isTapoCamera() && device instanceof ALCameraDevice) {
            CameraUtils.setSmallDeviceIcon(context, (ALCameraDevice) device, imageView);
        } else if (device != null && device.isTapoPowerStripParentDevice()) {
            imageView.setImageResource(getPlugImageResId(device));
        } else {
            imageView.setImageResource(getDeviceImageResource(context, device));
        }
    }

    /**
     * P300-family models are tested before P400-family ones. Within the P400 family, a model
     * string containing "EP40M" gets its own drawable. A null device, or a model in neither
     * family, gets the generic small plug icon.
     */
    public static int getPlugImageResId(BaseALIoTDevice device) {
        if (device == null) {
            return R.mipmap.iot_plug_36;
        } else if (PlugLedResourceResolver.isP300Model(device.getDeviceModel())) {
            return R.mipmap.iot_plug_p300_36;
        } else if (PlugLedResourceResolver.isP400Model(device.getDeviceModel())) {
            if (device.getDeviceModel().contains("EP40M")) {
                return R.drawable.icon_ep40m;
            } else {
                return R.mipmap.iot_plug_p400m_36;
            }
        } else {
            return R.mipmap.iot_plug_36;
        }
    }

    /**
     * 设置大设备图标，根据 device 对象
     *
     * @param context       Context
     * @param device        设备对象
     * @param imageView     目标ImageView
     */
    public static void setDeviceIconResource(final Context context, BaseALIoTDevice device, final ImageView imageView) {
        // Returns quietly on a null view, so callers need not check for a bound view.
        if (imageView == null) {
            return;
        }

        // With no device, the production flag picks the fallback image. The non-production case
        // uses the 48-size plug, where getDeviceImageResource uses the 36-size one.
        if (device == null) {
            if(ServiceKeys.isProduction()) {
                imageView.setImageResource(R.drawable.icon_kp400_on);
            } else {
                imageView.setImageResource(R.mipmap.iot_plug_48);
            }
            return;
        }

        // The first matching predicate wins, so a device that answers true to several of them gets
        // the icon of the earliest. Power strips are tested first, and Kasa is tested only after
        // every Tapo family. Each family turns getDeviceIcon() into its own avatar enum and passes
        // the model where the helper takes one.
        if (device.isTapoPowerStrip()) {
            imageView.setImageResource(DeviceUtils2.getDeviceAvatarResWithSwitch(device));
        } else if (device.isTapoBulb()) {
            // VeldeRix bulbs use their own avatar enum and image set. Other bulbs use the medium
            // bulb avatar, which also depends on the model.
            if (device.isTapoVeldeRix()) {
                imageView.setImageResource(BulbModelChecker.getVeldeRixImageRes(EnumVeldeRixAvatarType.fromString(device.getDeviceIcon())));
            } else {
                imageView.setImageResource(BulbAvatarHelper.getAvatarMedium(EnumBulbAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel()));
            }
        } else if (device.isTapoCamera() && device instanceof ALCameraDevice) {
            CameraUtils.setLargeDeviceIcon(context, (ALCameraDevice) device, imageView);
        } else if (device.isTapoHub()) {
            imageView.setImageResource(HubLoadHelper.getAvatarIcon48(EnumHubAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel()));
        } else if (device.isTapoRemodelKasaHub()) {
            imageView.setImageResource(HubRemodelImageUtils.getRemodelHubIconRes(EnumKasaHubAvatarType.fromString(device.getDeviceIcon()), true));
        } else if (device.isTapoSensor()) {
            imageView.setImageResource(DeviceModelUtils.getSensorImageRes(device.getDeviceIcon(), device.getDeviceModel(), device.getSpecs()));
        } else if (device.isTapoSwitch()) {
            imageView.setImageResource(SwitchAvatarUtils.getSwitchImageRes(EnumSwitchAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel()));
        } else if (device.isTapoRemodelKasaSwitch()) {
            imageView.setImageResource(SwitchAvatarUtils.getSwitchImageRes(EnumSwitchAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel()));
        } else if (device.isTapoEnergy()) {
            imageView.setImageResource(TrvUtils.INSTANCE.getTrvAvatarMedium(EnumSubGCommonAvatarType.fromString(device.getDeviceIcon())));
        } else if (device.isTapoRemodelKasaEnergy()) {
            imageView.setImageResource(KasaTrvHelper.getAvatarIcon(EnumKasaTRVAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel(), true));
        } else if (device.isRobot()) {
            imageView.setImageResource(RobotUiUtils.getVacIcon48Res(device.getDeviceModel()));
        } else if (device.isKasa()) {
            setKasaBulbImage(context, device, imageView);
        } else {
            // A device matched by none of the predicates above gets the generic IoT avatar, built
            // from its icon string, model and specs.
            imageView.setImageResource(IotAvatarUtils.getIotAvatarImageRes(EnumIoTAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel(), device.getSpecs()));
        }
    }

    /**
     * @Desc 根据设备类型、型号和规格获取默认设备图标
     */
    public static int getDefaultDeviceIconResId(BaseALIoTDevice device) {
        // The result depends only on type, model and specs through DeviceIconKt; the user-chosen
        // icon string is not used. A null device gets a fixed physical-device image.
        if (device == null) {
            return R.drawable.iot_physical_p100_us;
        }

        return DeviceIconKt.getDeviceIcon(device.getDeviceType(), device.getDeviceModel(), device.getSpecs());
    }


    //B) WiFi Signal Functions────────────────────────────────────────────────────────────────────────────────────────────────────────────────

    /**
     * 设置WiFi信号强度显示
     *
     * @param context       Context
     * @param signalLevel   信号等级
     * @param signalStrength 信号强度
     * @param isOffline     是否离线
     */
    public static void setWifiSignalIcon(Context context, TextView wifiSignal, Integer signalLevel, Integer signalStrength, boolean isOffline) {
        // When offline, all four compound drawables are cleared and the text shows the last known
        // strength with its unit; for example, -58 becomes "-58dBm". A null strength shows "--".
        if (isOffline) {
            wifiSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            String content = signalStrength != null ? (signalStrength + "dBm") : "--";
            wifiSignal.setText(content);
        } else {
            // Level 3 or more shows great, exactly 2 shows good, and any other value (1, 0,
            // negatives or null) shows fair. The icon sits in the left slot, and the text is
            // emptied so only the icon is visible.
            wifiSignal.setCompoundDrawablesWithIntrinsicBounds(signalLevel != null
                    ? (signalLevel >= 3 ? ContextCompat.getDrawable(context, R.drawable.ic_wi_fi_great)
                    : (signalLevel == 2 ? ContextCompat.getDrawable(context, R.drawable.ic_wi_fi_good)
                    : ContextCompat.getDrawable(context, R.drawable.ic_wi_fi_fair)))
                    : ContextCompat.getDrawable(context, R.drawable.ic_wi_fi_fair), null, null, null);
            wifiSignal.setText("");
        }
    }

    /**
     * 设置WiFi信号文字描述（强/中/弱）
     *
     * @param wifiSignal       TextView
     * @param signalLevel      信号等级
     * @param signalStrength   信号强度
     * @param isOffline        是否离线
     */
    public static void setWifiSignalText(TextView wifiSignal, Integer signalLevel, Integer signalStrength,
                                         boolean isOffline) {
        // The offline case matches setWifiSignalIcon: drawables are cleared and the dBm value or
        // "--" is shown.
        if (isOffline) {
            wifiSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            String content = signalStrength != null ? (signalStrength + "dBm") : "--";
            wifiSignal.setText(content);
        } else {
            // Online, only the text changes, using the same thresholds as the icon variants: 3 or
            // more is strong, 2 is middle, and anything else or null is weak. Compound drawables
            // are left as they were, so an icon set earlier stays visible.
            if (signalLevel != null) {
                if (signalLevel >= 3) {
                    wifiSignal.setText(R.string.signal_strong);
                } else if (signalLevel == 2) {
                    wifiSignal.setText(R.string.setting_load_level_middle);
                } else {
                    wifiSignal.setText(R.string.signal_weak);
                }
            } else {
                wifiSignal.setText(R.string.signal_weak);
            }
        }
    }

    /**
     * 设置WiFi信号强度图标（四级，显示在右侧）
     */
    public static void setWifiSignalIconLegacy(Context context, TextView wifiSignal,
                                               Integer signalLevel, Integer signalStrength, boolean isOffline) {
        // The offline case matches the other Wi-Fi helpers.
        if (isOffline) {
            wifiSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            String content = signalStrength != null ? (signalStrength + "dBm") : "--";
            wifiSignal.setText(content);
        } else {
            // Four levels, in the right slot: 3 or more is got, 2 is good, exactly 1 is poor, and
            // 0, negatives or null are bad. The text is then emptied.
            wifiSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, signalLevel != null
                    ? (signalLevel >= 3 ? ContextCompat.getDrawable(context, R.drawable.ic_wifi_got)
                    : (signalLevel == 2 ? ContextCompat.getDrawable(context, R.drawable.ic_wifi_good)
                    : (signalLevel == 1 ? ContextCompat.getDrawable(context, R.drawable.ic_wifi_poor_1)
                    : ContextCompat.getDrawable(context, R.drawable.ic_wifi_bad))))
                    : ContextCompat.getDrawable(context, R.drawable.ic_wifi_bad), null);
            wifiSignal.setText("");
        }
    }


    //C) String & Data Helpers───────────────────────────────────────────────────────────────────────────────────────────────────────────────

    public static String getDeviceDisplayName(Context context, BaseALIoTDevice device) {
        // A null device is looked up with no name, type or model. The result therefore comes from
        // how EnumDeviceType.fromType and the switch handle a null type string.
        if (device == null) {
            return getDeviceTypeName(context, null, null, null);
        }
        return getDeviceTypeName(context, device.getDeviceType(), device.getDeviceName(), device.getDeviceModel());
    }

    /**
     * No model is passed, so the cases that inspect the model (bulb strip vs bulb, camera vs
     * doorbell, sensor name) receive null for it.
     */
    public static String getDefaultDeviceName(Context context, String deviceType, String deviceName) {
        return getDeviceTypeName(context, deviceType, deviceName, null);
    }

    /**
     * A non-empty user-given name is always returned as it is. Otherwise a category name is built
     * from the type, refined by the model for some types.
     */
    public static String getDeviceTypeName(Context context, String deviceType, String deviceName,
                                           String deviceModel) {
        // 如果设备名不为空直接显示，为空则显示设备类型名
        if (!TextUtils.isEmpty(deviceName)) {
            return deviceName;
        }

        // The context is only needed for resource strings. With no name and no context, the result
        // is "".
        if (context == null) {
            return "";
        }

        String deviceCategory;
        EnumDeviceType type = EnumDeviceType.fromType(deviceType);

        // Each remodelled Kasa type shares its name with its Tapo counterpart. Sensors are named
        // by DeviceModelUtils from the model alone, without the context.
        switch (type) {
            case TAPO_BULB:
                if (BulbModelChecker.isVeldeRix(deviceModel)) {
                    deviceCategory = context.getString(R.string.smart_light_strip);
                } else {
                    deviceCategory = context.getString(R.string.smart_bulb);
                }
                break;
            case TAPO_CAMERA:
                // A TAPO_CAMERA whose model passes isCameraWithModel is named as a doorbell, the
                // same as TAPO_DOORBELL.
                if (DeviceTypeMatchersKt.isCameraWithModel(type, deviceModel)) {
                    deviceCategory = context.getString(R.string.smart_doorbell);
                } else {
                    deviceCategory = context.getString(R.string.smart_camera);
                }
                break;
            case TAPO_DOORBELL:
                deviceCategory = context.getString(R.string.smart_doorbell);
                break;
            case TAPO_HUB:
            case TAPO_REMODEL_KASA_HUB:
                deviceCategory = context.getString(R.string.smart_hub);
                break;
            case TAPO_SENSOR:
                deviceCategory = DeviceModelUtils.getSensorName(deviceModel);
                break;
            case TAPO_SWITCH:
            case TAPO_REMODEL_KASA_SWITCH:
                deviceCategory = context.getString(R.string.smart_switch);
                break;
            case TAPO_PLUG:
            case TAPO_REMODEL_KASA_PLUG:
                deviceCategory = context.getString(R.string.plug);
                break;
            case TAPO_ENERGY:
            case TAPO_REMODEL_KASA_ENERGY:
                deviceCategory = context.getString(R.string.smart_thermostat);
                break;
            case ROBOVAC:
                deviceCategory = context.getString(R.string.robot_vacuum);
                break;
            // The Kasa types return fixed, non-localized text with a trailing underscore, such as
            // "kasa plug_", instead of a string resource.
            case KASA_PLUG:
                deviceCategory = "kasa plug" + "_";
                break;
            case KASA_BULB:
                deviceCategory = "kasa bulb" + "_";
                break;
            case KASA_CAMERA:
                deviceCategory = "kasa cam" + "_";
                break;
            case KASA_HUB:
                deviceCategory = "kasa hub" + "_";
                break;
            // Any other type gets the generic localized device string.
            default:
                deviceCategory = context.getString(R.string.device);
                break;
        }
        return deviceCategory;
    }

    /**
     * Picks the onboarding or firmware image for a type string, treating specs as the model in
     * every branch. imageRes starts at -1, but every branch assigns it, so the result is whatever
     * the chosen helper returns.
     */
    public static int getDeviceImageResId(EnumCountry currentRegion, String specs, String deviceType, KasaUserFormFactors formFactors) {
        int imageRes = -1;
        EnumDeviceType type = EnumDeviceType.fromType(deviceType);
        if (EnumDeviceType.TAPO_BULB == type) {
            if (BulbModelChecker.isVeldeRix(specs)) {
                imageRes = BulbModelChecker.getBulbIconResForModel(specs);
            } else {
                imageRes = BulbAvatarHelper.getFirmwareIcon(specs);
            }
        } else if (EnumDeviceType.TAPO_CAMERA == type || EnumDeviceType.TAPO_DOORBELL == type) {
            imageRes = CameraModelResources.getListImage(DeviceModel.fromValue(specs));
        } else if (EnumDeviceType.TAPO_HUB == type) {
            // A hub whose specs pass isHubWithModel gets one firmware image; every other hub gets
            // the other.
            if (DeviceTypeMatchersKt.isHubWithModel(type, specs)) {
                imageRes = R.mipmap.ic_fw_h200;
            } else {
                imageRes = R.mipmap.ic_fw_h100;
            }
        } else if (EnumDeviceType.TAPO_SENSOR == type || EnumDeviceType.TAPO_ENERGY == type) {
            imageRes = SubDeviceUtils.getModelIcon(SubDeviceModel.fromValue(specs), currentRegion);
        } else if (EnumDeviceType.TAPO_SWITCH == type) {
            // Dimmer switches get a firmware icon from SwitchModelHelper. Other switches use the
            // same region-aware sub-device lookup as sensors.
            if (SwitchModelHelper.isDimmerModel(specs)) {
                imageRes = SwitchModelHelper.getFirmwareIconRes(specs);
            } else {
                imageRes = SubDeviceUtils.getModelIcon(SubDeviceModel.fromValue(specs), currentRegion);
            }
        } else if (DeviceUtils2.isSupportedModel(specs)) {
            imageRes = DeviceUtils2.getFirmwareIconRes(specs);
        } else if (EnumDeviceType.ROBOVAC == type) {
            imageRes = RobotUiUtils.getFirmwareImageRes(specs);
        } else {
            // -1 marks "no Kasa onboarding match yet". It decides whether the generic IoT icon is
            // used at the end.
            int iconRes = -1;

            if (specs != null) {
                // Text from the first "(" on is dropped before the lookup; for example, "X10(EU)"
                // becomes "X10". Specs without "(" are used whole.
                int index = specs.indexOf("(");
                String onBoardingModel = specs;
                if (index != -1) {
                    onBoardingModel = specs.substring(0, index);
                }

                // This lookup uses both the type string and the stripped model. Unlike
                // getDeviceIconResId, it does not use the model alone.
                KasaDeviceOnboardingType model = KasaDeviceMapUtils.getOnboardingType(deviceType, onBoardingModel);
                if (model != null) {
                    // The production flag picks which KasaIconResolver method is used. Both
                    // receive the same onboarding value, the same true flag and the same form
                    // factors.
                    if (ServiceKeys.isProduction()) {
                        iconRes = KasaIconResolver.getDeviceImageResId(model.getValue(), true, formFactors);
                    } else {
                        iconRes = KasaIconResolver.getFormImageResId(model.getValue(), true, formFactors);
                    }
                }
            }

            // If specs are null or no onboarding type matched, the generic IoT icon is chosen from
            // the region and the full, unstripped specs.
            if (iconRes != -1) {
                imageRes = iconRes;
            } else {
                imageRes = IotAvatarUtils.getIotIconRes(currentRegion, specs);
            }
        }
        return imageRes;
    }

    /**
     * A null device gives "". Protocol plugs come first and get their localized avatar name
     * instead of a room. Cameras without IoT cloud support get CameraUtils location text, and Kasa
     * devices get DeviceDisplayUtils text. Everything else, including cameras with cloud support,
     * gets the repository room name.
     */
    public static String getDeviceRoomText(Context context, BaseALIoTDevice device) {
        if (device == null) {
            return "";
        } else if (device.isTapoProtocolPlug()) {
            return context.getString(IotAvatarUtils.getAvatarName(EnumIoTAvatarType.fromString(device.getDeviceIcon())));
        } else if (device.isTapoCamera() && !device.isFirmwareSupportIoTCloud()
                && device instanceof ALCameraDevice) {
            return CameraUtils.getLocationText(context, (ALCameraDevice) device);
        } else if (device.isKasa()) {
            return DeviceDisplayUtils.getDeviceLocationText(context, device);
        } else {
            return getRoomName(device);
        }
    }



    /**
     * 设置设备名称文本，默认最多 64 字节
     *
     * @param name 设备名称文本框
     */
    public static void setTextWithDefaultLimit(final DrawableEditText name, String content) {
        // The name field uses a fixed limit of 64 bytes, not 64 characters.
        setTextWithByteLimit(name, content, 64);
    }

    /**
     * 设置设备名称文本，按最大字节数截断
     */
    public static void setTextWithByteLimit(DrawableEditText text, String content, int maxBytes) {

        // Empty content or a limit of zero or less clears the field and puts the caret at 0.
        if (TextUtils.isEmpty(content) || maxBytes <= 0) {
            text.setText("");
            text.setSelection(0);
            return;
        }


        // getBytes() encodes with the platform default charset (UTF-8 on Android), so the limit
        // counts encoded bytes. Content that fits is shown whole, with the caret at its end.
        if (content.getBytes().length <= maxBytes) {
            text.setText(content);
            text.setSelection(content.length());
            return;
        }

        // The prefix grows one char at a time until its byte count exceeds the limit, leaving
        // index one past the longest prefix that fits. The full string is never tested, since it
        // is already known to be too long. If every shorter prefix fits, the loop ends at index ==
        // length and only the last char is dropped. Example in UTF-8 with a limit of 4: "ab中" is 5
        // bytes; "a" (1) and "ab" (2) fit, the loop ends at index 3, and "ab" is set.
        int length = content.length();
        int index = 1;
        while (index < length) {
            if (content.substring(0, index).getBytes().length > maxBytes) {
                break;
            }
            index ++;
        }
        // Index stays at 1 when even the first char alone exceeds the limit, such as a 3-byte char
        // against a limit of 2. The field is then cleared.
        if (index > 1) {
            String newContent = content.substring(0, index - 1);
            text.setText(newContent);
            text.setSelection(newContent.length());
        } else {
            text.setText("");
            text.setSelection(0);
        }
    }

    public static String getRoomName(BaseALIoTDevice device) {
        // Devices where isUserRoleTypeDevice is true never show a room. Both the family id and the
        // room id must be non-empty for a lookup.
        if (device != null && !device.isUserRoleTypeDevice()) {
            String familyId = device.getFamilyId();
            String roomId = device.getRoomId();
            if (!TextUtils.isEmpty(familyId) && !TextUtils.isEmpty(roomId)) {
                // The repository is obtained through PresenterProvider with the application
                // context from AppContextHolder, not the caller's context. A null or empty room
                // name becomes "".
                String roomName = ((DalleLioRepository) PresenterProvider.providePresenter(AppContextHolder.getAppContext(), DalleLioRepository.class)).getRoomName(familyId, roomId);
                return TextUtils.isEmpty(roomName) ? "" : roomName;
            }
        }
        return "";
    }

    /**
     * Routes the same way as setDeviceIconImage except for Kasa. For Kasa it sets the result of
     * getKasaDeviceDrawable, which is the state list's current drawable rather than the state list
     * itself.
     */
    public static void setDeviceImage(Context context, BaseALIoTDevice device, ImageView imageView) {
        if (imageView == null) {
            return;
        }

        if (device != null && device.isKasa()) {
            imageView.setImageDrawable(getKasaDeviceDrawable(context, device));
        } else if (device != null && device.isTapoCamera() && device instanceof ALCameraDevice) {
            CameraUtils.setSmallDeviceIcon(context, (ALCameraDevice) device, imageView);
        } else if (device != null && device.isTapoPowerStripParentDevice()) {
            imageView.setImageResource(getPlugImageResId(device));
        } else {
            imageView.setImageResource(getDeviceImageResource(context, device));
        }
    }

    /**
     * Asks a DeviceImageResolver, built from PortraitManager, resources and context, for the icon
     * of the Kasa device context. A missing AppController instance or a null icon shows
     * icon_kp400_on. A device that is not an ALKasaDevice gets the small bulb.
     */
    public static void setKasaDeviceImage(Context context, BaseALIoTDevice device,
                                          final ImageView imageView) {
        if (device instanceof ALKasaDevice) {
            // The resolver is only built while AppController.getInstance() is non-null; otherwise
            // the default Kasa image is shown directly.
            if (AppController.getInstance() != null) {

                DeviceImageResolver deviceImageResolver = new DeviceImageResolver(PortraitManager.create(context), context.getResources(),
                        context);

                StateListDrawable stateListDrawable = deviceImageResolver.getIcon(((ALKasaDevice) device).getDeviceContext());

                if (stateListDrawable != null) {
                    imageView.setImageDrawable(stateListDrawable);
                } else {
                    imageView.setImageResource(R.drawable.icon_kp400_on);
                }
            } else {
                imageView.setImageResource(R.drawable.icon_kp400_on);
            }
        } else {
            imageView.setImageResource(R.mipmap.iot_bulb_36);
        }
    }

    /**
     * Private and called only from the Kasa branch of setDeviceIconResource. It is the large-size
     * counterpart of setKasaDeviceImage, with the 48-size bulb for devices that are not an
     * ALKasaDevice.
     */
    private static void setKasaBulbImage(Context context, BaseALIoTDevice device, final ImageView imageView) {
        if (device instanceof ALKasaDevice) {

            DeviceImageResolver deviceImageResolver = new DeviceImageResolver(PortraitManager.create(context), context.getResources(),
                    context);

            StateListDrawable stateListDrawable = deviceImageResolver.getIcon(((ALKasaDevice) device).getDeviceContext());

            if (stateListDrawable != null) {
                imageView.setImageDrawable(stateListDrawable);
            } else {
                imageView.setImageResource(R.drawable.icon_kp400_on);
            }
        } else {
            imageView.setImageResource(R.mipmap.iot_bulb_48);
        }
    }

    /**
     * 设置WiFi信号强度图标（三级，显示在右侧）
     */
    public static void setWifiSignalLevelIcon(Context context, TextView wifiSignal,
                                              Integer signalLevel, Integer signalStrength, boolean isOffline) {
        // The offline case matches the other Wi-Fi helpers.
        if (isOffline) {
            wifiSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            String content = signalStrength != null ? (signalStrength + "dBm") : "--";
            wifiSignal.setText(content);
        } else {
            // Three levels, in the right slot: 3 or more shows ic_wifi_3, exactly 2 shows
            // ic_wifi_2, and anything else or null shows ic_wifi_1.
            wifiSignal.setCompoundDrawablesWithIntrinsicBounds(null, null, signalLevel != null
                    ? (signalLevel >= 3 ? ContextCompat.getDrawable(context, R.mipmap.ic_wifi_3)
                    : (signalLevel == 2 ? ContextCompat.getDrawable(context, R.mipmap.ic_wifi_2)
                    : ContextCompat.getDrawable(context, R.mipmap.ic_wifi_1)))
                    : ContextCompat.getDrawable(context, R.mipmap.ic_wifi_1), null);

            wifiSignal.setText("");
        }
    }

    /**
     * @Desc 根据设备ID获取设备图标
     *
     * @param deviceId 设备ID
     * @return 设备图标，找不到设备时返回 null
     */
    public static Drawable getDeviceDrawable(Context context, String deviceId) {
        // The device is found by id through TPIoTClientManager; an unknown id returns null.
        // Cameras and Kasa devices return a finished drawable early. Every other branch only picks
        // a resource id, which is loaded at the end.
        BaseALIoTDevice device = TPIoTClientManager.getDeviceById(deviceId);
        if (device == null) {
            return null;
        }

        int res;
        if (device.isTapoBulb()) {
            if (device.isTapoVeldeRix()) {
                res = BulbModelChecker.getVeldeRixIconRes(EnumVeldeRixAvatarType.fromString(device.getDeviceIcon()));
            } else {
                res = BulbAvatarHelper.getAvatarSmall(EnumBulbAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel());
            }
        } else if (device.isTapoCamera() && device instanceof ALCameraDevice) {
            // Cameras return the CameraUtils location drawable rather than an avatar.
            return CameraUtils.getLocationDrawable(context, (ALCameraDevice) device);
        } else if (device.isTapoHub()) {
            res = HubLoadHelper.getAvatarIcon36(EnumHubAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel());
        } else if (device.isTapoRemodelKasaHub()) {
            res = HubRemodelImageUtils.getRemodelHubIconRes(EnumKasaHubAvatarType.fromString(device.getDeviceIcon()), true);
        } else if (device.isTapoSensor()) {
            res = DeviceModelUtils.getSensorIconRes(device.getDeviceIcon(), device.getDeviceModel(), device.getSpecs());
        } else if (device.isTapoSwitch()) {
            res = SwitchAvatarUtils.getSwitchIconRes(EnumSwitchAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel());
        } else if (device.isTapoRemodelKasaSwitch()) {
            res = SwitchAvatarUtils.getSwitchIconRes(EnumSwitchAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel());
        } else if (device.isTapoEnergy()) {
            res = TrvUtils.INSTANCE.getTrvAvatarSmall(EnumSubGCommonAvatarType.fromString(device.getDeviceIcon()));
        } else if (device.isTapoRemodelKasaEnergy()) {
            res = KasaTrvHelper.getAvatarIcon(EnumKasaTRVAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel(), true);
        } else if (device.isKasa()) {
            // The Kasa branch is reached only after every Tapo predicate above has failed.
            return getKasaDeviceDrawable(context, device);
        } else {
            // There is no power strip or robot branch here. Those devices get the generic IoT
            // avatar unless an earlier predicate matches them.
            res = IotAvatarUtils.getIotAvatarRes(EnumIoTAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel(), device.getSpecs());
        }

        return ContextCompat.getDrawable(context, res);
    }

    /**
     * Every failure path gives the same icon_kp400_on default: a device that is not an
     * ALKasaDevice, no AppController instance, or a null icon from the resolver.
     */
    public static Drawable getKasaDeviceDrawable(Context context, BaseALIoTDevice device) {
        if (device instanceof ALKasaDevice) {
            if (AppController.getInstance() != null) {

                DeviceImageResolver deviceImageResolver = new DeviceImageResolver(PortraitManager.create(context), context.getResources(),
                        context);

                Drawable drawable = deviceImageResolver.getIcon(((ALKasaDevice) device).getDeviceContext());

                if (drawable != null) {
                    // getCurrent() returns the drawable for the state list's present state, so the
                    // caller receives a single plain image.
                    return drawable.getCurrent();
                }
                return ContextCompat.getDrawable(context, R.drawable.icon_kp400_on);
            }
            return ContextCompat.getDrawable(context, R.drawable.icon_kp400_on);
        }

        return ContextCompat.getDrawable(context, R.drawable.icon_kp400_on);
    }

    /**
     * Returns the text before the first space; for example, "Living Room" gives "Living". Text
     * with no space is returned whole, a leading space gives "", and null or empty input gives "".
     * Only the space character splits the text, not tabs.
     */
    public static String getFirstToken(String tokenizeStr) {
        if (!TextUtils.isEmpty(tokenizeStr)) {
            int index = tokenizeStr.indexOf(' ');
            if (index != -1) {
                return tokenizeStr.substring(0, index);
            }
            return tokenizeStr;
        }
        return "";
    }

    /**
     * Returns the small (36) resource set. There is no camera or Kasa branch, so those devices end
     * in the generic IoT avatar. setDeviceIconImage and setDeviceImage handle them before calling
     * this.
     */
    public static int getDeviceImageResource(Context context, BaseALIoTDevice device) {
        // With no device, the production flag picks between the default Kasa image and the small
        // plug.
        if(device == null) {
            if(ServiceKeys.isProduction()) {
                return R.drawable.icon_kp400_on;
            }
            return R.mipmap.iot_plug_36;
        }

        // The first match wins, with the same order as setDeviceIconResource: power strips are
        // tested before all other families.
        if (device.isTapoPowerStrip()) {
            return DeviceUtils2.getDeviceAvatarResId(device);
        } else if (device.isTapoBulb()) {
            if (device.isTapoVeldeRix()) {
                return BulbModelChecker.getVeldeRixIconRes(EnumVeldeRixAvatarType.fromString(device.getDeviceIcon()));
            }
            return BulbAvatarHelper.getAvatarSmall(EnumBulbAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel());
        } else if (device.isTapoHub()) {
            return HubLoadHelper.getAvatarIcon36(EnumHubAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel());
        } else if (device.isTapoRemodelKasaHub()) {
            return HubRemodelImageUtils.getRemodelHubIconRes(EnumKasaHubAvatarType.fromString(device.getDeviceIcon()), true);
        } else if (device.isTapoSensor()) {
            return DeviceModelUtils.getSensorIconRes(device.getDeviceIcon(), device.getDeviceModel(), device.getSpecs());
        } else if (device.isTapoSwitch()) {
            return SwitchAvatarUtils.getSwitchIconRes(EnumSwitchAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel());
        } else if (device.isTapoRemodelKasaSwitch()) {
            return SwitchAvatarUtils.getSwitchIconRes(EnumSwitchAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel());
        } else if (device.isTapoEnergy()) {
            return TrvUtils.INSTANCE.getTrvAvatarSmall(EnumSubGCommonAvatarType.fromString(device.getDeviceIcon()));
        } else if (device.isTapoRemodelKasaEnergy()) {
            return KasaTrvHelper.getAvatarIcon(EnumKasaTRVAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel(), true);
        } else if (device.isRobot()) {
            return RobotUiUtils.getVacIcon36Res(device.getDeviceModel());
        }

        return IotAvatarUtils.getIotAvatarRes(EnumIoTAvatarType.fromString(device.getDeviceIcon()), device.getDeviceModel(), device.getSpecs());
    }

    /**
     * The base model from DeviceUtils.extractModelBase is checked against CategoryDeviceProvider's
     * model lists in a fixed order, and the first list that contains it decides the type. Empty
     * specs give UNKNOWN.
     */
    public static EnumDeviceType getDeviceTypeByModel(String specs) {
        if (TextUtils.isEmpty(specs)) {
            return EnumDeviceType.UNKNOWN;
        }

        String model = DeviceUtils.extractModelBase(specs);
        EnumDeviceType type = EnumDeviceType.UNKNOWN;

        if (CategoryDeviceProvider.getPlugModels().contains(model)) {
            type = EnumDeviceType.TAPO_PLUG;
        } else if (CategoryDeviceProvider.getKasaPlugModels().contains(model)) {
            type = EnumDeviceType.TAPO_REMODEL_KASA_PLUG;
        } else if (CategoryDeviceProvider.getBulbModels().contains(model) || CategoryDeviceProvider.getVeldeRixModels().contains(model)) {
            type = EnumDeviceType.TAPO_BULB;
        } else if (CategoryDeviceProvider.getHubModels().contains(model)) {
            type = EnumDeviceType.TAPO_HUB;
        } else if (CategoryDeviceProvider.getSwitchModels().contains(model)) {
            // The switch list is checked before the sensor list. A switch-list model that
            // isSensorModelType flags is classified as a sensor.
            if (DeviceModelUtils.isSensorModelType(model)) {
                type = EnumDeviceType.TAPO_SENSOR;
            } else {
                type = EnumDeviceType.TAPO_SWITCH;
            }
        } else if (CategoryDeviceProvider.getRemodelSwitchModels().contains(model)) {
            type = EnumDeviceType.TAPO_REMODEL_KASA_SWITCH;
        } else if (CategoryDeviceProvider.getSensorModels().contains(model)) {
            type = EnumDeviceType.TAPO_SENSOR;
        } else if (CategoryDeviceProvider.getCameraModels().contains(model)) {
            type = EnumDeviceType.TAPO_CAMERA;
        } else if (CategoryDeviceProvider.getDoorbellModels().contains(model)) {
            type = EnumDeviceType.TAPO_DOORBELL;
        } else if (CategoryDeviceProvider.getRobotVacModels().contains(model)) {
            type = EnumDeviceType.ROBOVAC;
        } else if (CategoryDeviceProvider.getEnergyModels().contains(model)) {
            type = EnumDeviceType.TAPO_ENERGY;
        } else if (CategoryDeviceProvider.getRemodelHubModels().contains(model)) {
            type = EnumDeviceType.TAPO_REMODEL_KASA_HUB;
        } else if (CategoryDeviceProvider.getRemodelEnergyModels().contains(model)) {
            type = EnumDeviceType.TAPO_REMODEL_KASA_ENERGY;
        }

        // A model found in no list returns UNKNOWN; the method does not throw.
        return type;
    }

    /**
     * weekDay uses the Calendar constants SUNDAY (1) through SATURDAY (7); for example,
     * Calendar.MONDAY (2) gives the week_mon string. Any other int gives "".
     */
    public static String getWeekdayName(Context context, int weekDay) {
        String weekText = "";
        switch (weekDay) {
            case Calendar.SUNDAY:
                weekText = context.getString(R.string.week_sun);
                break;
            case Calendar.MONDAY:
                weekText = context.getString(R.string.week_mon);
                break;
            case Calendar.TUESDAY:
                weekText = context.getString(R.string.week_tue);
                break;
            case Calendar.WEDNESDAY:
                weekText = context.getString(R.string.week_wed);
                break;
            case Calendar.THURSDAY:
                weekText = context.getString(R.string.week_thu);
                break;
            case Calendar.FRIDAY:
                weekText = context.getString(R.string.week_fri);
                break;
            case Calendar.SATURDAY:
                weekText = context.getString(R.string.week_sat);
                break;
            default:
        }
        return weekText;
    }

    public static String formatMacAddress(String mac) {
        String result = "";

        if (TextUtils.isEmpty(mac)) {
            return result;
        }

        String temp = mac;
        // Only a 12-char string without '-' is reformatted. Colon-separated or other-length input
        // is returned unchanged, and null or empty input gives "".
        if (!mac.contains("-") && mac.length() == 12) {
            StringBuilder mm = new StringBuilder();
            int i = 0;
            while (i < 12) {
                mm.append(temp.charAt(i));

                // A dash follows each odd index up to 9, so after chars 2, 4, 6, 8 and 10: five
                // dashes and none trailing. For example, "001122AABBCC" becomes
                // "00-11-22-AA-BB-CC".
                if (i % 2 == 1 && i <= 9) {
                    mm.append("-");
                }
                i++;
            }
            temp = mm.toString();
        }
        result = temp;

        return result;
    }

    /**
     * @Desc 设置文本框最大字节长度，超出时删除末尾字符
     *
     * @param name 设备名称文本框
     */
    public static void setMaxByteLength(final DrawableEditText name, final int max) {

        // A negative max is clamped to 0, so any non-empty text then exceeds the limit.
        final int limit = max < 0 ? 0 : max;
        // Each call adds another watcher to the field; none are removed here.
        name.addTextWatcher(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                // Bytes are counted with the platform default charset, the same way as in
                // setTextWithByteLimit.
                if (content.getBytes().length > limit) {
                    // Each callback removes only the final character of the text, wherever the
                    // edit happened, not the whole inserted chunk. The text is then set again and
                    // the caret moved to the end.
                    editable.delete(editable.length() - 1, editable.length());
                    name.setText(editable);
                    name.setSelection(editable.length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * Cameras get the model's icon from CameraModelResources.getCuteIcon. Every other type is
     * looked up by its stripped model alone, without the type string. A matching onboarding type
     * gives its camera icon resource; no match, or null specs, gives the fixed c200_ver drawable.
     */
    public static int getDeviceIconResId(EnumCountry currentRegion, String specs, String deviceType) {
        int imageRes = -1;
        int iconRes = -1;
        EnumDeviceType type = EnumDeviceType.fromType(deviceType);

        if (EnumDeviceType.TAPO_CAMERA == type) {
            imageRes = CameraModelResources.getCuteIcon(DeviceModel.fromValue(specs));
        }else{
            if (specs != null) {
                // The suffix is stripped at the first "(" as in getDeviceImageResId; for example,
                // "X10(EU)" becomes "X10".
                int index = specs.indexOf("(");
                String onBoardingModel = specs;
                if (index != -1) {
                    onBoardingModel = specs.substring(0, index);
                }

                KasaDeviceOnboardingType model = KasaDeviceMapUtils.getOnboardingTypeByModel(onBoardingModel);
                if (model != null) {
                    iconRes = KasaIconResolver.getCameraIconResId(model.getValue());
                }
            }
            if (iconRes != -1) {
                imageRes = iconRes;
            } else {
                imageRes = R.drawable.c200_ver;
            }
        }
        return imageRes;
    }
}
