package com.jaltatia.iot.viewmodel.home;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.jaltatia.iot.Utils.TPLongMaterialDialogV2;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.kasahome.dialog.KasaHomeOfflineDeviceActionSheet;
import com.jaltatia.iot.view.home.dialog.HomeOfflineDeviceActionSheet;
import com.jaltatia.iot.widget.ListContentDialog;
import com.jaltatia.iot.widget.ListContentLongDialog;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import java.util.ArrayList;
import java.util.List;

import sharing.ActionCallback;
import app.util2.Codec;

/**
 * Dialogs shown from the home and device screens.
 */
public class HomeDeviceDialogs {

    /**
     * Tells the user the limits shared cameras follow; the share goes on only when confirmed.
     */
    public static void showCameraShareNotice(Activity activity, TPMaterialDialogV2.OnDialogClickListener onConfirm) {
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(activity);
        builder.setMessage(R.string.share_device_share_cameras_follow_limit);
        builder.setPositiveButton(R.string.common_continue, R.color.common_iot_main_blue, onConfirm);
        builder.setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null);
        builder.create().show();
    }

    /**
     * The classic-style offline sheet of the device; the sheet is keyed by the MD5 of the id.
     */
    public static void showKasaOfflineSheet(FragmentActivity activity, String deviceId,
                                            KasaHomeOfflineDeviceActionSheet.OfflineActionCallback callback,
                                            DialogInterface.OnDismissListener onDismiss) {
        KasaHomeOfflineDeviceActionSheet sheet = KasaHomeOfflineDeviceActionSheet.newInstance(Codec.md5Hex(deviceId));
        if (callback != null) {
            sheet.setCallback(callback);
        }
        if (onDismiss != null) {
            sheet.setDismissListener(onDismiss);
        }
        sheet.showSingle(activity.getSupportFragmentManager());
    }

    /**
     * The home offline sheet of the device; the sheet is keyed by the MD5 of the id.
     */
    public static void showHomeOfflineSheet(FragmentActivity activity, String deviceId,
                                            HomeOfflineDeviceActionSheet.RemoveCallback callback,
                                            DialogInterface.OnDismissListener onDismiss) {
        HomeOfflineDeviceActionSheet sheet = HomeOfflineDeviceActionSheet.newInstance(Codec.md5Hex(deviceId));
        if (callback != null) {
            sheet.setRemoveCallback(callback);
        }
        if (onDismiss != null) {
            sheet.setDismissListener(onDismiss);
        }
        sheet.showSingle(activity.getSupportFragmentManager());
    }

    /**
     * Shown when a shared device stops being a common device: it is taken out of the favorites of
     * every user of the named cloud account.
     */
    public static void showCloudUserProfile(Activity activity, String cloudUserName) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new TPMaterialDialogV2.Builder(activity)
                .setMessage(activity.getString(R.string.device_home_unfavorite_in_all, cloudUserName))
                .setPositiveButton(R.string.common_ok, R.color.common_iot_main_blue, null)
                .create()
                .show();
    }

    /** The device cannot be reached through the cloud; only a tip, titled with the device name. */
    public static void showCloudOfflineDialog(Activity activity, String deviceId) {
        showOfflineTip(activity, deviceId, R.string.error_cloud_offline);
    }

    /** The device cannot be reached on the local network; only a tip, titled with the device name. */
    public static void showLocalOfflineDialog(Activity activity, String deviceId) {
        showOfflineTip(activity, deviceId, R.string.error_device_offline);
    }

    private static void showOfflineTip(Activity activity, String deviceId, int messageRes) {
        BaseALIoTDevice device = TPIoTClientManager.getDevice(deviceId);
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(activity);
        if (device != null) {
            builder.setTitle(DeviceIconUtils.getDeviceDisplayName(activity, device));
        }
        builder.setMessage(messageRes)
                .setPositiveButton(R.string.common_ok, R.color.common_iot_main_blue, null)
                .create()
                .show();
    }

    /** A locked camera cannot be opened; the camera's own lock message is shown. */
    public static void showCameraLockedDialog(Activity activity, String lockMessage) {
        showTwoLineDialog(activity, null, lockMessage);
    }

    public static void showSimpleDialog(Activity activity, String message) {
        showTwoLineDialog(activity, null, message);
    }

    /** A title (left out when null) and a message, with one OK button that only closes. */
    public static void showTwoLineDialog(Activity activity, String title, String content) {
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(content)
                .setPositiveButton(R.string.common_ok, R.color.common_iot_main_blue, null)
                .create()
                .show();
    }

    /** Lists the names of the devices under the message; OK only closes. */
    public static void showContentDialog(Activity activity, List<BaseALIoTDevice> devices, String title, String content) {
        showContentDialog(activity, devices, title, content, null);
    }

    /** Lists the names of the devices under the message; onOk runs when OK is tapped. */
    public static void showContentDialog(Activity activity, List<BaseALIoTDevice> devices, String title, String content,
                                         ListContentDialog.DismissListener onOk) {
        ListContentDialog.Builder builder = new ListContentDialog.Builder(activity)
                .setContent(content)
                .setItems(getDeviceNames(activity, devices))
                .setOkText(activity.getString(R.string.common_ok));
        if (title != null) {
            builder.setTitle(title);
        }
        if (onOk != null) {
            builder.setOkListener(onOk);
        }
        builder.create().show();
    }

    /** A title and message with a confirm button running onConfirm and a cancel button. */
    public static void showShareCheckDialog(Activity activity, String title, String content,
                                            TPMaterialDialogV2.OnDialogClickListener onConfirm) {
        new TPMaterialDialogV2.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(R.string.common_ok, R.color.common_iot_main_blue, onConfirm)
                .setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null)
                .create()
                .show();
    }

    /**
     * The device already has as many users as its type allows; onManage opens its share users.
     */
    public static void showShareConfirm(Activity activity, String deviceType, TPLongMaterialDialogV2.ClickListener onManage) {
        new TPLongMaterialDialogV2.Builder(activity)
                .setMessageString(ActionCallback.getShareLimitMessage(activity, deviceType))
                .setPositiveActionResDefault(R.string.share_device_share_device_manage_share, onManage)
                .setNegativeActionResDefault(R.string.common_cancel, null)
                .create()
                .show();
    }

    /**
     * Lists the devices that already have as many users as their types allow; onManage opens the
     * share screen.
     */
    public static void showShareListDialog(Activity activity, List<BaseALIoTDevice> devices,
                                           ListContentLongDialog.DismissListener onManage) {
        new ListContentLongDialog.Builder(activity)
                .setTitle(activity.getString(R.string.share_device_share_device_limit_new))
                .setContent(activity.getString(R.string.share_device_share_device_limit))
                .setItems(getDeviceNames(activity, devices))
                .setCancelText(activity.getString(R.string.common_cancel))
                .setOkText(activity.getString(R.string.share_device_share_device_manage_share))
                .setOkListener(onManage)
                .create()
                .show();
    }

    /** A legacy-protocol camera that is updating its firmware cannot be opened until the update ends. */
    public static void showKasaCameraDialog(Activity activity) {
        new TPMaterialDialogV2.Builder(activity)
                .setTitle(R.string.ota_firmware_update_updating_title)
                .setMessage(R.string.ota_firmware_update_updating_message)
                .setPositiveButton(R.string.common_ok, R.color.common_iot_main_blue, null)
                .create()
                .show();
    }

    private static List<String> getDeviceNames(Activity activity, List<BaseALIoTDevice> devices) {
        List<String> names = new ArrayList<>();
        if (devices != null) {
            for (BaseALIoTDevice device : devices) {
                names.add(DeviceIconUtils.getDeviceDisplayName(activity, device));
            }
        }
        return names;
    }
}
