/*
 * Static helpers that turn group records into names, member device lists, icons and capability
 * answers, plus a dialog listing failed devices. Group members are stored as raw thing names.
 * Every member lookup hashes a name with Codec.md5Hex and uses the hash as the key into the device
 * registry. The name helpers return an empty string rather than null.
 */
package com.jaltatia.iot.Utils.iot;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.util.DeviceUtils;
import app.login.presenter.PresenterProvider;
import app.util2.Codec;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.model.home.LocalDeviceBean;
import com.jaltatia.iot.view.group.common.FailedDeviceAdapter;
import com.jaltatia.iot.view.group.detail.GroupDetailActivity;
import com.jaltatia.iot.viewmodel.home.DeviceListSorter;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupBean;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.DalleLioRepository;
import com.jaltatia.libtpnetwork.enumerate.EnumBulbAvatarType;
import com.midetec.iot.devices.DeviceContext;

import devices.app.AppDeviceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import appcontext.AppContextHolder;

public class GroupUtils {

    /**
     * Resolves the group's family and room ids to the room name; a null group yields an empty
     * string.
     */
    public static String getGroupNameFromInfo(GroupInfo group) {
        if (group == null) {
            return "";
        }
        return resolveRoomName(group.getFamilyId(), group.getRoomId());
    }

    /**
     * Same room-name lookup as getGroupNameFromInfo, for the GroupBean form of a group.
     */
    public static String getGroupNameFromBean(GroupBean group) {
        if (group == null) {
            return "";
        }
        return resolveRoomName(group.getFamilyId(), group.getRoomId());
    }

    /**
     * Returns the repository's room name, or an empty string when either id is null or empty or
     * the repository has no name, so the result is never null.
     */
    private static String resolveRoomName(String familyId, String roomId) {
        if (TextUtils.isEmpty(familyId) || TextUtils.isEmpty(roomId)) {
            return "";
        }
        // 通过家庭和房间id获取房间名的逻辑
        DalleLioRepository dalleLioRepository = PresenterProvider.providePresenter(
                AppContextHolder.get(), DalleLioRepository.class);
        String roomName = dalleLioRepository.getRoomName(familyId, roomId);
        if (TextUtils.isEmpty(roomName)) {
            return "";
        }
        return roomName;
    }
    /**
     * Builds the member list in sorted order. Empty thing names, and names whose hash finds no
     * registered device, are skipped. For example, a group of three names with one unknown device
     * yields two beans. The returned list is a fresh copy of the sorted list.
     */
    public static List getGroupDevices(GroupInfo group) {
        List<LocalDeviceBean> devices = new ArrayList<>();

        List<String> deviceIdList = group.getThingNames();
        if (deviceIdList != null) {
            for (String deviceId : deviceIdList) {
                if (!TextUtils.isEmpty(deviceId)) {
                    String md5 = Codec.md5Hex(deviceId);
                    BaseALIoTDevice aliotDevice = TPIoTClientManager.getDevice(md5);
                    if (aliotDevice != null) {
                        devices.add(new LocalDeviceBean(aliotDevice));
                    }
                }
            }
        }

        DeviceListSorter.sort(devices);
        return new ArrayList<>(devices);
    }

    /**
     * Opens the detail screen by group id only when the group has at least one member name; a null
     * or empty list does nothing.
     */
    public static void openGroupDetail(Activity from, GroupInfo group) {
        List<String> deviceIdList = group.getThingNames();
        if (deviceIdList == null || deviceIdList.isEmpty()) {
            return;
        }

        GroupDetailActivity.start(from, group.getId());
    }

    /**
     * Returns false for a null or empty group, and otherwise true unless some member proves
     * colour-incapable. ALIoTDevice members that are not bulbs per isTapoBulb are skipped, and
     * bulbs must support colour. ALKasaDevice members fail only when they have Brightness without
     * ColorSpectrum, so one with neither trait passes. Members not found match neither type and
     * are ignored. For example, a colour bulb plus a Brightness-only ALKasaDevice gives false.
     */
    public static boolean isAllDevicesColorCapable(GroupInfo group) {
        if (group == null) {
            return false;
        }
        List<String> deviceIdList = group.getThingNames();
        if (deviceIdList == null || deviceIdList.isEmpty()) {
            return false;
        }

        TPIoTClientManager mgr = PresenterProvider.providePresenter(AppContextHolder.get(), TPIoTClientManager.class);

        for (String deviceId : deviceIdList) {
            String md5 = Codec.md5Hex(deviceId);
            BaseALIoTDevice aliotDevice = mgr.findDevice(md5);
            if (aliotDevice instanceof ALIoTDevice) {
                ALIoTDevice aliotBulbDevice = (ALIoTDevice) aliotDevice;

                if (!aliotBulbDevice.isTapoBulb()) {
                    continue;
                }

                if (!aliotBulbDevice.isSupportColor()) {
                    return false;
                }
            } else if (aliotDevice instanceof ALKasaDevice) {
                DeviceContext context = AppDeviceUtils.getDeviceContext(aliotDevice.getDeviceId());
                boolean supportsBrightness = DeviceUtils.hasTrait(context, "traits.devices.Brightness");
                boolean supportsColorSpectrum = DeviceUtils.hasTrait(context, "traits.devices.ColorSpectrum");

                if (supportsBrightness && !supportsColorSpectrum) {
                    return false;
                }
            }

        }

        return true;
    }

    /**
     * A device counts as unavailable when it is null or has neither a thing device nor a cloud
     * device; either one alone makes it available.
     */
    public static boolean isDeviceUnavailable(BaseALIoTDevice aliotDevice) {
        if (aliotDevice == null) {
            return true;
        }
        return aliotDevice.getThingDevice() == null
                && aliotDevice.getCloudIoTDevice() == null;
    }

    /**
     * Prefers the given name. A null or empty name falls back to the localized default group
     * label, or to an empty string when there is no context.
     */
    public static String getGroupNameOrDefault(Context context, String groupName) {
        if (!TextUtils.isEmpty(groupName)) {
            return groupName;
        }
        if (context == null) {
            return "";
        }
        return context.getString(R.string.group);
    }

    /**
     * Production builds always show the fixed group icon; other builds derive an avatar from the
     * group's avatar URL string.
     */
    public static void setGroupIcon(GroupInfo groupInfo, ImageView imgGroupIcon) {
        if (ServiceKeys.isProduction()) {
            imgGroupIcon.setImageResource(R.drawable.ic_groups_icon);
        } else {
            setGroupAvatarIcon(groupInfo, imgGroupIcon);
        }
    }

    private static void setGroupAvatarIcon(GroupInfo groupInfo, ImageView imgGroupIcon) {
        // A null group passes a null avatar type, leaving the choice of image to BulbAvatarHelper.
        EnumBulbAvatarType bulbAvatarType = groupInfo != null ? EnumBulbAvatarType.fromString(groupInfo.getAvatarUrl()) : null;
        int avatarImg = BulbAvatarHelper.getAvatarMedium(bulbAvatarType, null);
        imgGroupIcon.setImageResource(avatarImg);
    }

    /**
     * Each element of failedDevices must be a String, or the cast throws. Every id is resolved to
     * a registry device and listed in a custom dialog. The confirm button dismisses and then calls
     * listener with the dialog and R.id.btn_positive as the which value. The other button only
     * dismisses.
     */
    public static void showFailedDevicesDialog(Activity activity, List failedDevices, DialogInterface.OnClickListener listener) {
        List<BaseALIoTDevice> devices = new ArrayList<>();
        Iterator it = failedDevices.iterator();
        while (it.hasNext()) {
            String deviceId = (String) it.next();
            devices.add(TPIoTClientManager.getDevice(Codec.md5Hex(deviceId)));
        }

        // The custom layout's views are looked up from contentView inside onViewCreated, where the
        // dialog hands them over.
        new TPMaterialDialogV2.Builder(activity)
                .setCustomLayout(R.layout.group_sync_failed_material_dialog)
                .setOnViewCreatedListener(new TPMaterialDialogV2.OnViewCreatedListener() {
                    @Override
                    public void onViewCreated(TPMaterialDialogV2 dialog, View contentView) {

                        RecyclerView lvDevice = contentView.findViewById(R.id.failed_device_list);
                        lvDevice.setLayoutManager(new LinearLayoutManager(activity));
                        FailedDeviceAdapter adapter = new FailedDeviceAdapter(activity);
                        lvDevice.setAdapter(adapter);
                        adapter.setDevices(devices);

                        Button btnAdd = contentView.findViewById(R.id.btn_positive);
                        btnAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                listener.onClick(dialog, R.id.btn_positive);
                            }
                        });

                        btnAdd = contentView.findViewById(R.id.btn_negative);
                        btnAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .create()
                .show();
    }




}
