package com.jaltatia.iot.Utils.iot;

import android.content.Context;
import android.text.TextUtils;

import app.accessibility.ThemeColors;
import app.device.types.DeviceTypeMatchersKt;
import app.eventlog.EventLogTexts;
import app.temperature.TemperatureUtils;
import app.trv.util.TrvUtils;
import app.viewmodel.ThingEventLogFilter;
import com.jaltatia.iot.adapter.iothub.HubEventLogItemBean;
import com.jaltatia.iot.cloud.bean.thing.common.ThingEventLog;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.result.LoadInfoBean;
import com.jaltatia.libtpnetwork.enumerate.EnumHubAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for Hub load calculation and related UI utilities.
 */
public class HubLoadHelper {

    /**
     * Check if hub load is full
     * Uses hub's loadInfo.curLoadNum and loadInfo.maxLoadNum as source of truth
     * Fallback to local calculation only if loadInfo is not available
     *
     * @param hubDevice    Hub device (for fallback calculation)
     * @param hubLoadInfo  Hub load info
     * @param allDeviceList All devices list (for fallback calculation)
     * @return true if hub is at max capacity
     */
    public static boolean isLoadFull(BaseALIoTDevice hubDevice, LoadInfoBean hubLoadInfo,
                                     List allDeviceList) {
        // When the hub reports load info, only its counts decide the result, and the device list
        // is ignored even when the list is empty.
        if (hubLoadInfo != null) {
            return hubLoadInfo.getCurLoadNum() >= hubLoadInfo.getMaxLoadNum();
        }

        // Fallback: if no loadInfo, do local calculation
        if (hubDevice == null || allDeviceList == null || allDeviceList.isEmpty()) {
            // With no hub or no devices, the hub is treated as not full, so adding a device is
            // allowed by default.
            return false;
        }

        String hubDeviceIdMD5 = hubDevice.getDeviceIdMD5();

        // Sum load costs of all child devices (cameras are not counted)
        int curLoad = 0;
        for (Object obj : allDeviceList) {
            // Every element must be a BaseALIoTDevice; any other type throws ClassCastException
            // here.
            BaseALIoTDevice device = (BaseALIoTDevice) obj;
            // Only non-camera sub-devices whose parent MD5 matches this hub count toward its load.
            if (!device.isCamera() && device.isSubDevice()
                    && TextUtils.equals(device.getParentDeviceIDMD5(), hubDeviceIdMD5)) {
                curLoad += getDeviceLoadCost(device);
                // Once the fixed limit of 64 is reached the total can no longer fall, so the scan
                // stops early; for example, 31 TRVs at 2 each plus two plain devices makes 64.
                if (curLoad >= 64) {
                    break;
                }
            }
        }

        // The local fallback uses the fixed limit 64 rather than any maximum the hub reports.
        return curLoad >= 64;
    }

    /**
     * Filter the event log items and insert a no-events entry (type 2) after every
     * header item that is followed by another header item or ends the list.
     */
    public static List addTimeSeparators(List list) {
        if (list == null || list.isEmpty()) {
            return new ArrayList();
        }

        // Date headers are always kept; other items are kept only if EventLogTexts or
        // ThingEventLogFilter accepts their event log, and everything else is dropped before
        // separators are added.
        List filteredList = new ArrayList();
        for (HubEventLogItemBean item : (List<HubEventLogItemBean>) list) {
            if (item.isDateHeader()) {
                filteredList.add(item);
            } else if (EventLogTexts.isSupported(item.getEventLog())) {
                filteredList.add(item);
            } else if (ThingEventLogFilter.accepts(item.getEventLog())) {
                filteredList.add(item);
            }
        }

        List resultList = new ArrayList();
        int size = filteredList.size();
        // If every item was filtered out, this returns an empty list instead of reading index size
        // - 1, which would be -1.
        if (size == 0) {
            return resultList;
        }
        // Stops one short of the last item because each header looks ahead at the next one; the
        // last item is handled after the loop so get(i + 1) never runs past the end.
        for (int i = 0; i < size - 1; i++) {
            HubEventLogItemBean item = (HubEventLogItemBean) filteredList.get(i);
            resultList.add(item);
            if (item.isDateHeader()) {
                HubEventLogItemBean nextItem = (HubEventLogItemBean) filteredList.get(i + 1);
                if (nextItem.isDateHeader()) {
                    // Timestamps are divided by 1000, so the placeholder gets seconds while
                    // getTimestamp is in milliseconds; for example, 1700000000000
                    // becomes 1700000000.
                    ThingEventLog noEventsLog = ThingEventLogFilter.noEventsLog(item.getTimestamp() / 1000L);
                    resultList.add(new HubEventLogItemBean(2, null, noEventsLog));
                }
            }
        }
        HubEventLogItemBean lastItem = (HubEventLogItemBean) filteredList.get(size - 1);
        resultList.add(lastItem);
        // A trailing date header has nothing after it, so it always gets a no-events entry of its own.
        if (lastItem.isDateHeader()) {
            ThingEventLog noEventsLog2 = ThingEventLogFilter.noEventsLog(lastItem.getTimestamp() / 1000L);
            resultList.add(new HubEventLogItemBean(2, null, noEventsLog2));
        }

        return resultList;
    }

    /**
     * Get icon resource ID based on device model and icon size
     *
     * @param modelStr Device model string
     * @param iconSize Icon size: 1=36dp, 2=48dp, others=70dp
     * @return Drawable resource ID
     */
    private static int getIconResId(String modelStr, int iconSize) {
        // Fallback icon - select by size
        int fallbackIconResId;
        if (iconSize == 1) {
            fallbackIconResId = R.mipmap.iot_hub_36;
        } else if (iconSize == 2) {
            fallbackIconResId = R.mipmap.iot_hub_48;
        } else {
            fallbackIconResId = R.mipmap.iot_hub_70;
        }
        // A Tapo hub model overrides the generic hub icon at the same size; any other model,
        // including null, keeps the generic icon.
        if (DeviceTypeMatchersKt.isHubWithModel(EnumDeviceType.TAPO_HUB, modelStr)) {
            // Tapo hub models use the H200 icons - select by icon size
            if (iconSize == 1) {
                return R.mipmap.iot_hub_h200_36;
            } else if (iconSize == 2) {
                return R.mipmap.iot_hub_h200_48;
            } else {
                return R.mipmap.iot_hub_h200_70;
            }
        }
        return fallbackIconResId;
    }

    /**
     * Map load level string to string resource.
     */
    public static int getLoadLevelStringRes(String level) {
        if ("high".equals(level)) {
            return R.string.setting_load_level_high;
        }
        if ("middle".equals(level)) {
            return R.string.setting_load_level_middle;
        }
        // Any value other than "high" or "middle", including null, maps to the light level.
        return R.string.setting_load_level_light;
    }

    /**
     * 获取36dpIcon图标
     */
    public static int getAvatarIcon36(EnumHubAvatarType avatarType, String modelStr) {
        return resolveAvatarIcon(avatarType, 1, modelStr);
    }

    /**
     * 获取48dp图标
     */
    public static int getAvatarIcon48(EnumHubAvatarType avatarType, String modelStr) {
        return resolveAvatarIcon(avatarType, 2, modelStr);
    }

    /**
     * 获取70dp图标
     */
    public static int getAvatarIcon70(EnumHubAvatarType avatarType, String modelStr) {
        return resolveAvatarIcon(avatarType, 3, modelStr);
    }

    /**
     * 统一解析设备头像图标。
     *
     * @param avatarType EnumHubAvatarType
     * @param iconSize   1=36dp, 2=48dp, 其他=70dp
     * @param modelStr   设备 model，用于 H200 等兜底
     */
    private static int resolveAvatarIcon(EnumHubAvatarType avatarType, int iconSize, String modelStr) {
        // The model-based icon is worked out first so that a null or unlisted avatar type falls
        // back to it.
        int defaultIconResId = getIconResId(modelStr, iconSize);

        if (avatarType == null) {
            return defaultIconResId;
        }

        switch (avatarType) {
            case HUB_H200:
                // For every avatar type, size 1 gives 36dp, size 2 gives 48dp, and any other value
                // gives 70dp.
                if (iconSize == 1) {
                    return R.mipmap.iot_hub_h200_36;
                } else if (iconSize == 2) {
                    return R.mipmap.iot_hub_h200_48;
                } else {
                    return R.mipmap.iot_hub_h200_70;
                }
            case ALARM:
                if (iconSize == 1) {
                    return R.mipmap.iot_alarm_36;
                } else if (iconSize == 2) {
                    return R.mipmap.iot_alarm_48;
                } else {
                    return R.mipmap.iot_alarm_70;
                }
            case ALARM_2:
                if (iconSize == 1) {
                    return R.mipmap.iot_alarm2_36;
                } else if (iconSize == 2) {
                    return R.mipmap.iot_alarm2_48;
                } else {
                    return R.mipmap.iot_alarm2_70;
                }
            case DOORBELL:
                if (iconSize == 1) {
                    return R.mipmap.iot_doorbell_36;
                } else if (iconSize == 2) {
                    return R.mipmap.iot_doorbell_48;
                } else {
                    return R.mipmap.iot_doorbell_70;
                }
            case CLOCK:
                if (iconSize == 1) {
                    return R.mipmap.iot_clock_36;
                } else if (iconSize == 2) {
                    return R.mipmap.iot_clock_48;
                } else {
                    return R.mipmap.iot_clock_70;
                }
            case CLOCK_2:
                if (iconSize == 1) {
                    return R.mipmap.iot_clock2_36;
                } else if (iconSize == 2) {
                    return R.mipmap.iot_clock2_48;
                } else {
                    return R.mipmap.iot_clock2_70;
                }
            case GATEWAY:
                if (iconSize == 1) {
                    return R.mipmap.iot_gateway_36;
                } else if (iconSize == 2) {
                    return R.mipmap.iot_gateway_48;
                } else {
                    return R.mipmap.iot_gateway_70;
                }
            default:
                return defaultIconResId;
        }
    }

    /**
     * Get device load cost. Devices matched by the TRV or temperature checks occupy 2 slots.
     */
    public static int getDeviceLoadCost(BaseALIoTDevice device) {
        // TRVs are checked before temperature controllers; both cost 2, so a device matching both
        // checks still costs only 2.
        if (TrvUtils.isEnergyE100Device(device)) {
            return 2;
        }
        if (TemperatureUtils.isTemperatureController(device)) {
            return 2;
        }
        return 1;
    }

    /**
     * Check if the given load level corresponds to high load.
     */
    public static boolean isHighLoadLevel(String level) {
        return "high".equals(level);
    }

    /**
     * Show max devices reached dialog.
     */
    public static void showMaxDevicesDialog(Context context) {
        // The plain dialog has no button callback and can be dismissed with back or an outside
        // touch.
        showMaxDevicesDialogWithCallback(context, null, true);
    }

    /**
     * Show max devices dialog with custom button callback
     *
     * @param context               context
     * @param positiveBtnClickListener positive button click listener
     * @param cancel                cancelable
     */
    public static void showMaxDevicesDialogWithCallback(Context context,
                                                 TPMaterialDialogV2.OnDialogClickListener positiveBtnClickListener,
                                                 boolean cancel) {
        new TPMaterialDialogV2.Builder(context)
                .setMessage(R.string.subg_qs_hub_reach_max_devices)
                .setPositiveButton(R.string.common_ok, ThemeColors.getPrimaryColorId(context), positiveBtnClickListener)
                .setCancelable(cancel)
                .setCanceledOnTouchOutside(cancel)
                .show();
    }

    /**
     * Show low hub version dialog
     *
     * @param context               context
     * @param positiveBtnClickListener positive button click listener
     */
    public static void showLowHubVersionDialog(Context context,
                                               TPMaterialDialogV2.OnDialogClickListener positiveBtnClickListener) {
        new TPMaterialDialogV2.Builder(context)
                .setMessage(R.string.sensor_update_low_hub_version)
                .setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null)
                .setPositiveButton(R.string.sensor_go_to_update_hub, R.color.common_iot_main_blue, v -> {
                    if (positiveBtnClickListener != null) {
                        positiveBtnClickListener.onClick(v);
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }
}
