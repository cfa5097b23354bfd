/*
 * Static helpers that show camera dialogs and decide when the alarm hint is due. Most methods
 * build a dialog from a builder and wire button listeners that dismiss that same instance. Some
 * report the user's choice through CameraDialogCallback. The white lamp first-use dialog instead
 * reports through an RxJava Observable, whose emitter is handed to three package-private listener
 * classes. Per-device hint flags, read and written through DeviceUtil, link two methods:
 * shouldShowIxvaFen decides whether the alarm hint is due, and showAlarmHintDialog lists the
 * features whose own hints are still unset.
 */
package com.jaltatia.iot.Utils.iot;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaltatia.iot.Utils.TPLongMaterialDialogV2;
import com.jaltatia.iot.Utils.TPLongThreeMaterialDialog;
import com.jaltatia.iot.view.ipcamera.setting.DiagnoseSettingActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libtapocameraapi.repo.CameraSettingRepository;
import com.jaltatia.libtapocameraapi.repo.NightVisionRepository;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.model.ComponentType;
import com.jaltatia.libtapocameranetwork.model.NightVisionModeType;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import app.common2.DeviceUtil;
import feature.FeatureCheck;
import io.reactivex.Observable;

public class CameraDialogHelper {

    /**
     * Receives the outcome of the exit and showTapoCareAd dialogs. Only showTapoCareAdDialog calls
     * onCancel; the other callers report onConfirm alone. Every caller accepts a null callback.
     */
    public interface CameraDialogCallback {
        void onConfirm();
        void onCancel();
    }

    /**
     * Returns true only when the alarm hint is not yet shown, the viewer is not a user-role
     * device, at least a week has passed since the last recorded view, at least one of the three
     * feature hints is still unshown, and the feature check passes.
     */
    public static boolean shouldShowIxvaFen(String deviceId) {
        // A hint already marked as shown ends the check before any device lookup or clock read.
        if (DeviceUtil.isAlarmHintShown(deviceId)) {
            return false;
        }

        // Devices flagged as user-role never get the hint. A missing device context or camera
        // device skips this filter rather than failing.
        TPBaseDeviceContext aiDevice = TPIoTClientManager.getDeviceContext(deviceId);
        if (aiDevice != null) {
            ALCameraDevice aiCameraDevice = (ALCameraDevice) aiDevice.getCameraDevice();
            if (aiCameraDevice != null && aiCameraDevice.isUserRoleTypeDevice()) {
                return false;
            }
        }

        long currentTime = System.currentTimeMillis();
        // A stored value of -1 means no view has been recorded, and the method then falls through
        // to return false. The week threshold below is 7 × 24 × 3600 × 1000 = 604,800,000 ms,
        // which fits in an int. For example, a view recorded 8 days ago passes, while one 6 days
        // ago returns false.
        long lastViewTime = DeviceUtil.getLastViewTime(deviceId);
        // show again once a week has passed since the last view
        if (lastViewTime != -1 && currentTime - lastViewTime >= 7 * 24 * 3600 * 1000) {
            // The alarm hint is marked as shown here, before the remaining checks. So once a week
            // has elapsed, only this first call can return true, and every later call stops at the
            // first check, even when this call itself returns false.
            DeviceUtil.setAlarmHintShown(deviceId, true);
            boolean isShowBabyCryDialog = DeviceUtil.isBabyCryHintShown(deviceId);
            boolean isShowTargetTrackDialog = DeviceUtil.isTargetTrackHintShown(deviceId);
            boolean isShowBlockZoneDialog = DeviceUtil.isBlockZoneHintShown(deviceId);
            // When all three feature hints have already been shown, there is nothing left to list,
            // so the hint is not offered.
            if (isShowBabyCryDialog && isShowTargetTrackDialog && isShowBlockZoneDialog) {
                return false;
            }
            return FeatureCheck.isSupported(deviceId);
        }

        return false;
    }

    /**
     * The positive slot carries the cancel label and no listener. The negative slot carries the
     * exit label and is the one that calls onConfirm. onCancel is never invoked from this dialog.
     */
    public static void showExitIxvaFenDialog(Activity context, CameraDialogCallback callback) {
        new TPLongMaterialDialogV2.Builder(context)
            .setTitle(R.string.onboarding_sub_camera_exit_install_guide_dialog_title)
            .setMessage(R.string.onboarding_sub_camera_exit_install_guide_dialog_message)
            .setPositiveActionRes(R.string.common_cancel,
                R.color.common_iot_light_black, null)
            .setNegativeActionRes(R.string.action_exit,
                R.color.common_iot_main_blue, v -> {
                if (callback != null) {
                    callback.onConfirm();
                }
            }).show();
    }

    /**
     * Does nothing without an activity or a device id. Otherwise it shows a message with a cancel
     * button and a button that opens DiagnoseSettingActivity, passing the id under the extra key
     * device_id_md5.
     */
    public static void showDiagnoseDialog(Activity activity, String deviceIdMD5) {
        if (activity == null || deviceIdMD5 == null) {
            return;
        }
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(activity);
        // Both click listeners below dismiss this instance, and it is also the instance shown at
        // the end.
        TPMaterialDialogV2 dialog = builder.create();
        builder.setMessageString(activity.getApplicationContext().getString(R.string.sd_card_format_associate_diagnostics_mode))
                .setPositiveActionRes(R.string.go_to_diagnostics,
                        R.color.common_iot_main_blue,
                        new TPMaterialDialogV2.OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(activity, DiagnoseSettingActivity.class);
                                intent.putExtra("device_id_md5", deviceIdMD5);
                                activity.startActivity(intent);
                            }
                        })
                .setNegativeAction(R.string.common_cancel, new TPMaterialDialogV2.OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setRadiusAndBottomDividerVisibility(8, 0)
                .setCancelable(true)
                .setCanceledOnTouchOutsideFlag(true)
                .create();

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Returns a cold Observable: nothing is shown until it is subscribed, and each subscription
     * builds and shows a new dialog. The primary button forwards the values and errors of the
     * white lamp toggle. The settings and cancel buttons each emit false.
     */
    public static Observable showWhiteLampFirstUseDialog(Activity activity, String deviceIdMD5, boolean isLampOn, int defaultTime) {
        return Observable.create(payload -> {
            String title;
            String message;
            String radioBtn1Message;
            // isLampOn picks both the on or off wording and which first-use flag is cleared after
            // showing.
            if (isLampOn) {
                title = activity.getString(R.string.whitelamp_first_use_dialog_title_on);
                // defaultTime is integer-divided by 60 before formatting, so 300 becomes 5 and 90
                // becomes 1, with the remainder dropped.
                message = activity.getString(R.string.whitelamp_first_open_dialog_content, defaultTime / 60);
                radioBtn1Message = activity.getString(R.string.whitelamp_first_open_dialog_option, defaultTime / 60);
            } else {
                title = activity.getString(R.string.whitelamp_first_use_dialog_title_off);
                message = activity.getString(R.string.whitelamp_first_close_dialog_content, defaultTime / 60);
                radioBtn1Message = activity.getString(R.string.whitelamp_first_close_dialog_option, defaultTime / 60);
            }

            if (activity == null) {
                payload.onError(new Throwable("activity == null in Camerautils"));
            }
            TPLongThreeMaterialDialog.Builder builder = new TPLongThreeMaterialDialog.Builder(activity);
            TPLongThreeMaterialDialog dialog = builder.create();
            // Each listener receives the emitter and the dialog created above, so it can report
            // the choice and dismiss the same dialog. Back press and outside touch are disabled,
            // leaving the three buttons as the way out.
            builder.setTitleText(title)
                    .setMessageText(message)
                    .setPrimaryAction(radioBtn1Message, R.color.common_iot_main_blue,
                            new ConfirmNightVisionClickListener(deviceIdMD5, payload, dialog))
                    .setSecondaryAction(R.string.whitelamp_first_use_dialog_setting_option, R.color.common_iot_main_blue,
                            new OpenSettingClickListener(activity, deviceIdMD5, payload, dialog))
                    .setNegativeAction(R.string.common_cancel,
                            new DismissClickListener(payload, dialog))
                    .setDividerVisibility(8, 0)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .create();
            dialog.show();
            // The first-use flag is cleared as soon as the dialog appears, not when a button is
            // pressed, so the dialog counts as seen whichever button is later chosen.
            if (isLampOn) {
                DeviceUtil.setWhiteLampFirstOpen(deviceIdMD5, false);
            } else {
                DeviceUtil.setWhiteLampFirstClose(deviceIdMD5, false);
            }
        });
    }

    /**
     * Shows the showTapoCareAd message with a confirm button wired to onConfirm and a secondary
     * button wired to onCancel. Back press and outside touch are enabled, and no callback is
     * attached to them here.
     */
    public static void showTapoCareAdDialog(Activity activity, CameraDialogCallback callback) {
        if (activity == null) {
            return;
        }
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(activity);
        TPMaterialDialogV2 dialog = builder.create();
        builder.setMessageString(activity.getApplicationContext().getString(R.string.tapo_care_ad_close_content, "30"))
                .setPositiveActionRes(R.string.action_got_it,
                        R.color.common_iot_main_blue,
                        new TPMaterialDialogV2.OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (callback != null) {
                                    callback.onConfirm();
                                }
                            }
                        })
                .setSecondaryActionRes(R.string.let_me_think, R.color.common_iot_main_blue,
                        new TPMaterialDialogV2.OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (callback != null) {
                                    callback.onCancel();
                                }
                            }
                        })
                .setRadiusAndBottomDividerVisibility(8, 0)
                .setCancelable(true)
                .setCanceledOnTouchOutsideFlag(true)
                .create();

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Shows the notice only for a camera that supports night vision, whose night vision mode is
     * SMART, and whose settings CameraSettingRepository reports as not yet loaded. Every other
     * case returns silently.
     */
    public static void showSmartNightVisionInvalidDialog(Activity activity, String device_id_md5) {
        if (activity == null) {
            return;
        }
        TPBaseDeviceContext deivce = TPIoTClientManager.getDeviceContext(device_id_md5);
        ALCameraDevice cameraDevice = (ALCameraDevice) deivce.getCameraDevice();
        if (cameraDevice == null || cameraDevice.getCameraComponent() == null || !cameraDevice.getCameraComponent().isSupportNightVision()) {
            return;
        }
        CameraSettingRepository cameraSettingRepository = RepositoryLookup.forCameraDeviceId(device_id_md5, CameraSettingRepository.class);
        NightVisionRepository nightVisionRepository = RepositoryLookup.forCameraDeviceId(device_id_md5, NightVisionRepository.class);
        // Both conditions must be false to reach the dialog. For example, a SMART camera with
        // settings already loaded returns here, and so does an unloaded camera in any other mode.
        if (cameraSettingRepository.isSettingsLoaded() || nightVisionRepository.getNightVisionModeType() != NightVisionModeType.SMART) {
            return;
        }
        TPLongMaterialDialogV2.Builder builder = new TPLongMaterialDialogV2.Builder(activity);
        TPLongMaterialDialogV2 dialog = builder.create();
        builder.setTitleString(activity.getApplicationContext().getString(R.string.whitelamp_smart_night_vision_invalid_title))
                .setMessageString(activity.getApplicationContext().getString(R.string.whitelamp_smart_night_vision_invalid_content))
                .setNegativeActionRes(R.string.common_ok,
                        R.color.common_iot_main_blue,
                        new TPLongMaterialDialogV2.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                .setDividerVisibility(8, 0)
                .setCancelable(true)
                .setCanceledOnTouchOutsideFlag(true)
                .create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Single-button variant of the showTapoCareAd message in the long dialog style. Its only
     * button sits in the negative slot and calls onConfirm; no listener here calls onCancel.
     */
    public static void showTapoCareAdLongDialog(Activity activity, CameraDialogCallback callback) {
        if (activity == null) {
            return;
        }
        TPLongMaterialDialogV2.Builder builder = new TPLongMaterialDialogV2.Builder(activity);
        TPLongMaterialDialogV2 dialog = builder.create();
        builder.setMessageString(activity.getApplicationContext().getString(R.string.tapo_care_ad_close_content, "30"))
                .setNegativeActionRes(R.string.action_got_it,
                        R.color.common_iot_main_blue,
                        new TPLongMaterialDialogV2.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (callback != null) {
                                    callback.onConfirm();
                                }
                            }
                        })
                .setDividerVisibility(8, 0)
                .setCancelable(true)
                .setCanceledOnTouchOutsideFlag(true)
                .create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Lists the supported features whose hints have not been shown yet. A missing device or camera
     * component leaves all three unsupported, which ends in an early return without a dialog.
     */
    public static void showAlarmHintDialog(Activity activity, String deviceIdMD5) {
        ALCameraDevice device = (ALCameraDevice) TPIoTClientManager.getDevice(deviceIdMD5);
        boolean isSupportBabyCry = false;
        boolean isSupportTargetTrack = false;
        boolean isSupportBlockZone = false;
        if (device != null && device.getCameraComponent() != null) {
            isSupportBabyCry = device.getCameraComponent().isSupportBabyCry();
            isSupportTargetTrack = device.getCameraComponent().hasComponent(ComponentType.TARGET_TRACK);
            isSupportBlockZone = device.getCameraComponent().hasComponent(ComponentType.BLOCK_ZONE);
        }
        String babyCryName = activity.getString(R.string.ai_detection_baby_crying_detection);
        String targetTrackName = activity.getString(R.string.target_track_title);
        String blockZoneName = activity.getString(R.string.setting_privacy_mask);
        // A feature is listed only if the camera supports it and its own hint flag is still unset.
        // These per-feature flags are read here but never set by this method.
        boolean needShowBabyCry = isSupportBabyCry && !DeviceUtil.isBabyCryHintShown(deviceIdMD5);
        boolean needShowTargetTrack = isSupportTargetTrack && !DeviceUtil.isTargetTrackHintShown(deviceIdMD5);
        boolean needShowBlockZone = isSupportBlockZone && !DeviceUtil.isBlockZoneHintShown(deviceIdMD5);
        String message;
        // The nested branches choose between the single-item and the two-argument string. With all
        // three features, the first two are joined by a bare comma. For example, baby cry plus
        // block zone gives the arguments (babyCry, blockZone), while all three give
        // ("babyCry,targetTrack", blockZone).
        if (needShowBabyCry) {
            if (needShowTargetTrack) {
                if (needShowBlockZone) {
                    message = activity.getApplicationContext().getString(R.string.tapo_care_advanced_feature_alarm_hint_over_one, babyCryName + "," + targetTrackName, blockZoneName);
                } else {
                    message = activity.getApplicationContext().getString(R.string.tapo_care_advanced_feature_alarm_hint_over_one, babyCryName, targetTrackName);
                }
            } else {
                if (needShowBlockZone) {
                    message = activity.getApplicationContext().getString(R.string.tapo_care_advanced_feature_alarm_hint_over_one, babyCryName, blockZoneName);
                } else {
                    message = activity.getApplicationContext().getString(R.string.tapo_care_advanced_feature_alarm_hint_only_one, babyCryName);
                }
            }
        } else {
            if (needShowTargetTrack) {
                if (needShowBlockZone) {
                    message = activity.getApplicationContext().getString(R.string.tapo_care_advanced_feature_alarm_hint_over_one, targetTrackName, blockZoneName);
                } else {
                    message = activity.getApplicationContext().getString(R.string.tapo_care_advanced_feature_alarm_hint_only_one, targetTrackName);
                }
            } else {
                if (needShowBlockZone) {
                    message = activity.getApplicationContext().getString(R.string.tapo_care_advanced_feature_alarm_hint_only_one, blockZoneName);
                } else {
                    // With nothing to announce, the method returns without showing a dialog and
                    // without marking the alarm hint as shown.
                    return;
                }
            }
        }
        // Back press and outside touch are disabled for this dialog, leaving the got-it button,
        // which dismisses it, as the way to close it.
        TPLongMaterialDialogV2.Builder builder = new TPLongMaterialDialogV2.Builder(activity);
        TPLongMaterialDialogV2 dialog = builder.create();
        builder.setMessageString(message)
                .setNegativeActionRes(R.string.share_device_share_device_got_it,
                        R.color.common_iot_main_blue,
                        new TPLongMaterialDialogV2.ClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                .setDividerVisibility(8, 0)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create();
        if (!dialog.isShowing()) {
            dialog.show();
            // The alarm hint flag is set only when this call actually shows the dialog. After
            // that, shouldShowIxvaFen returns false at its first check.
            DeviceUtil.setAlarmHintShown(deviceIdMD5, true);
        }
    }

}
