/*
 * Maps a light's model string and chosen avatar type to Android drawable resource ids for sized
 * icons, animations and firmware screens, supplies fixed background and tint colours, and opens
 * the detail screen that fits the model. Model checks are substring tests, so any string
 * containing a code such as "L610" or "TL31" matches. isL610Model and isL630Model feed both the
 * sized icons and the animation choice. Avatar lookups go through getAvatarSmall, getAvatarMedium
 * or getAvatarLarge, which fix the size code that getAvatarRes and getBulbIconForSize turn into a
 * resource.
 */
package com.jaltatia.iot.Utils.iot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.light_old.SmartBulbDetailActivity;
import com.jaltatia.iot.view.colorbulb.ColorBulbDetailActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.enumerate.EnumBulbAvatarType;

import app.iot.capability.DeviceCapabilities;
import bulb.BulbModelChecker;

/**
 * 获取灯泡的图标，支持多类型多尺寸
 */
public class BulbAvatarHelper {

    /**
     * 1 - small
     * 2 - medium
     * 其他尺寸均为 large
     */
    private static int getBulbIconForSize(String devModel, int size) {

        // default
        int iconRes = (size == 1) ? R.mipmap.iot_bulb_36 :
                (size == 2) ? R.mipmap.iot_bulb_48 : R.mipmap.iot_bulb_70;

        // L610 与 L630 使用同一套图标
        if (isL610Model(devModel) || isL630Model(devModel)) {
            // L630 models reuse the L610 artwork; e.g. "TL33" with size 2 gives iot_bulb_l610_48,
            // while any size other than 1 or 2, such as 0 or 3, gives the 70 variant.
            iconRes = (size == 1) ? R.mipmap.iot_bulb_l610_36 :
                    (size == 2) ? R.mipmap.iot_bulb_l610_48 : R.mipmap.iot_bulb_l610_70;
        }

        return iconRes;
    }

    /**
     * 获取灯泡的动效图标
     */
    public static int getBulbAnimateRes(String deviceModel) {
        // L610 is tested before L630, so a model string containing both codes gets the L610
        // animation; null or empty models fail both checks and get the plain bulb resource.
        if (isL610Model(deviceModel)) {
            return R.mipmap.bulb_animate_l610;
        }

        if (isL630Model(deviceModel)) {
            return R.mipmap.bulb_animate_l630;
        }

        return R.mipmap.bulb;
    }

    /**
     * 通过型号识别灯，获取对应升级的图标
     */
    public static int getFirmwareIcon(String deviceType) {
        // TextUtils.isEmpty treats null and "" alike, so both get the L510E firmware icon, the
        // same as any unmatched model.
        if (TextUtils.isEmpty(deviceType)) {
            return R.mipmap.ic_fw_bulb_l510e;
        }

        // The chain is ordered and uses contains, so the first matching code wins; e.g. "L530E"
        // passes only the second test and returns ic_fw_bulb_l530e.
        if (deviceType.contains("L520")) {
            return R.mipmap.ic_fw_l520;
        } else if (deviceType.contains("L530")) {
            return R.mipmap.ic_fw_bulb_l530e;
        }  else if (deviceType.contains("L610") || deviceType.contains("TL31")) {
            return R.mipmap.ic_fw_bulb_l610;
        } else if (deviceType.contains("L630") || deviceType.contains("TL33")) {
            return R.mipmap.ic_fw_bulb_l630;
        } else {
            return R.mipmap.ic_fw_bulb_l510e;
        }
    }

    /**
     * @param avatarType avatarType
     * @param devModel devModel
     * @param size 1 - small, 2 - medium, 其他 - large
     */
    private static int getAvatarRes(final EnumBulbAvatarType avatarType,
                                    final String devModel, final int size) {
        // Computing the bulb icon first makes it the result whenever avatarType is null or has no
        // case below, so such avatars fall back to the model's bulb icon.
        int iconRes = getBulbIconForSize(devModel, size);

        if (avatarType != null) {
            switch (avatarType) {
                case BULB:
                    // Recomputes the value already in iconRes; for BULB the model alone decides,
                    // so L610 and L630 models still get their shared artwork.
                    iconRes = getBulbIconForSize(devModel, size);
                    break;
                // Lamp avatars ignore the model; each case picks the 36, 48 or 70 variant by the
                // same size rule as getBulbIconForSize.
                case TABLE_LAMP_1:
                    iconRes = (size == 1) ? R.mipmap.iot_table_lamp_1_36 :
                            (size == 2) ? R.mipmap.iot_table_lamp_1_48 : R.mipmap.iot_table_lamp_1_70;
                    break;
                case TABLE_LAMP_2:
                    iconRes = (size == 1) ? R.mipmap.iot_table_lamp_2_36 :
                            (size == 2) ? R.mipmap.iot_table_lamp_2_48 : R.mipmap.iot_table_lamp_2_70;
                    break;
                case TABLE_LAMP_3:
                    iconRes = (size == 1) ? R.mipmap.iot_table_lamp_3_36 :
                            (size == 2) ? R.mipmap.iot_table_lamp_3_48 : R.mipmap.iot_table_lamp_3_70;
                    break;
                case TABLE_LAMP_4:
                    iconRes = (size == 1) ? R.mipmap.iot_table_lamp_4_36 :
                            (size == 2) ? R.mipmap.iot_table_lamp_4_48 : R.mipmap.iot_table_lamp_4_70;
                    break;
                case TABLE_LAMP_5:
                    iconRes = (size == 1) ? R.mipmap.iot_table_lamp_5_36 :
                            (size == 2) ? R.mipmap.iot_table_lamp_5_48 : R.mipmap.iot_table_lamp_5_70;
                    break;
                case FLOOR_LAMP_1:
                    iconRes = (size == 1) ? R.mipmap.iot_floor_lamp_1_36 :
                            (size == 2) ? R.mipmap.iot_floor_lamp_1_48 : R.mipmap.iot_floor_lamp_1_70;
                    break;
                case FLOOR_LAMP_2:
                    iconRes = (size == 1) ? R.mipmap.iot_floor_lamp_2_36 :
                            (size == 2) ? R.mipmap.iot_floor_lamp_2_48 : R.mipmap.iot_floor_lamp_2_70;
                    break;
                case FLOOR_LAMP_3:
                    iconRes = (size == 1) ? R.mipmap.iot_floor_lamp_3_36 :
                            (size == 2) ? R.mipmap.iot_floor_lamp_3_48 : R.mipmap.iot_floor_lamp_3_70;
                    break;
                case HANG_LAMP_1:
                    iconRes = (size == 1) ? R.mipmap.iot_hang_lamp_1_36 :
                            (size == 2) ? R.mipmap.iot_hang_lamp_1_48 : R.mipmap.iot_hang_lamp_1_70;
                    break;
                case HANG_LAMP_2:
                    iconRes = (size == 1) ? R.mipmap.iot_hang_lamp_2_36 :
                            (size == 2) ? R.mipmap.iot_hang_lamp_2_48 : R.mipmap.iot_hang_lamp_2_70;
                    break;
                case HANG_LAMP_3:
                    iconRes = (size == 1) ? R.mipmap.iot_hang_lamp_3_36 :
                            (size == 2) ? R.mipmap.iot_hang_lamp_3_48 : R.mipmap.iot_hang_lamp_3_70;
                    break;
                default:
                    break;
            }
        }

        return iconRes;
    }

    public static int getAvatarSmall(final EnumBulbAvatarType avatarType, final String devModel) {
        return getAvatarRes(avatarType, devModel, 1);
    }

    public static int getAvatarMedium(final EnumBulbAvatarType avatarType, final String devModel) {
        return getAvatarRes(avatarType, devModel, 2);
    }

    public static int getAvatarLarge(final EnumBulbAvatarType avatarType, final String devModel) {
        // Any size other than 1 or 2 is large; 3 is used here.
        return getAvatarRes(avatarType, devModel, 3);
    }

    /**
     * 灯泡背景色：透明或默认色
     */
    public static int getBulbBackgroundColor(boolean hasAlpha) {
        // Color.parseColor turns the six-digit hex string into a fully opaque ARGB int; passing
        // true gives a fully transparent colour instead.
        return hasAlpha ? Color.TRANSPARENT : Color.parseColor("#D4E2EE");
    }

    /** The default tint for a bulb that is on; a bulb that is off gets no tint. */
    public static int getPowerTintColor(boolean on) {
        return on ? getDefaultTintColor() : Color.TRANSPARENT;
    }

    public static int getDefaultTintColor() {
        // Android colour ints are ARGB, so the top byte 0xB3 (179 of 255) makes this tint about
        // 70% opaque.
        return 0xb3ffdc8d;
    }

    /**
     * 判断是否为 L610 / TL31 型号
     */
    public static boolean isL610Model(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        // Substring match, so model strings with extra characters around the code, e.g. "L610E",
        // still count.
        return model.contains("L610") || model.contains("TL31");
    }

    public static boolean isL630Model(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        return model.contains("L630") || model.contains("TL33");
    }

    public static void openBulbDetail(Context context, String deviceModel) {
        // Three destinations: the generic DeviceDetailActivity when BulbModelChecker.isVeldeRix
        // accepts the model, else ColorBulbDetailActivity for models with colour and
        // colour-temperature support, else SmartBulbDetailActivity.
        if (BulbModelChecker.isVeldeRix(deviceModel)) {
            Intent intent = new Intent(context, DeviceDetailActivity.class);
            intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceModel);
            context.startActivity(intent);
        } else {
            if (DeviceCapabilities.supportsColorAndColorTemp(deviceModel)) {
                ColorBulbDetailActivity.launch(context, deviceModel);
            } else {
                // This branch casts context to Activity, so a caller that can reach it must pass
                // an Activity; an application or service context would throw ClassCastException
                // here.
                SmartBulbDetailActivity.start((Activity) context, deviceModel);
            }
        }
    }
}
