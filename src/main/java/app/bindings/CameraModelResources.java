/*
 * Maps a DeviceModel value to the Android resource ids (drawables, strings and one color pair) and
 * a few plain values shown on onboarding and troubleshooting screens. Small predicates group enum
 * constants into series. Each getter tests these predicates top to bottom, returns on the first
 * match, and otherwise falls back to a default, which is mostly the C310 asset. Several getters
 * also take a firmware version string, and isOldFirmware reduces it to a choice between two
 * resource variants. The class has no fields and every method is static, so results depend only on
 * the arguments.
 */
package app.bindings;

import app.util2.TextUtils2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;

/**
 * Per-model drawable, string and value lookups used during camera onboarding.
 */
public class CameraModelResources {

    /**
     * Wired cameras (C310, C320WS, TC65, C325WB) get one shared string formatted with the argument
     * 10. Every other model falls through to the per-model id from getResetTipsResId, including
     * the H200 hub, which isWiredCamera excludes.
     */
    public static String getResetCameraTips(DeviceModel model) {
        if (isWiredCamera(model)) {
            return ResourceUtils.getFormattedString(
                    R.string.cmaera_onboarding_wired_reset_the_camera_tips_common, 10);
        }
        return ResourceUtils.getString(getResetTipsResId(model));
    }

    /**
     * C225 is not part of isC200Series, so it needs its own branch. Any model not matched here,
     * including the hub and doorbells, gets the C310 reset image.
     */
    public static int getResetImage(DeviceModel model) {
        if (isC100Series(model)) {
            return 2131232271;
        }
        if (isC200Series(model)) {
            return R.drawable.c200_reset_ts;
        }
        if (isC225(model)) {
            return R.drawable.c220_reset_ts;
        }
        return R.drawable.c310_reset_ts;
    }

    /**
     * Only the H200 hub differs here; getCompleteImage below covers more models.
     */
    public static int getSetupCompleteImage(DeviceModel model) {
        if (isHubH200(model)) {
            return R.drawable.complete_done_h200;
        }
        return R.drawable.c310_complete;
    }

    public static int getNoFoundResetHint(DeviceModel model) {
        if (isHubH200(model)) {
            return R.string.camera_hub_obd_wired_no_found_if_problem_exists_reset_hint;
        }
        return R.string.camera_onboarding_wired_no_find_reset_v2;
    }

    public static boolean isHubH200(DeviceModel model) {
        return model == DeviceModel.CAMERA_HUB_H200;
    }

    /**
     * Groups C420, C400 and both doorbells. getStorageFlags and getSdCardImage handle them in the
     * same branch as the H200 hub.
     */
    public static boolean isSpecialModel(DeviceModel model) {
        return isC420(model) || isC400(model) || isDoorbellSeries(model);
    }

    /**
     * Combines nine predicates. C225 and the H200 hub are absent, so this returns false for them
     * even though many getters below have branches for them.
     */
    public static boolean isSupportedModel(DeviceModel model) {
        return isC100Series(model) || isC200Series(model) || isC310Series(model)
                || isC325WB(model) || isC500(model) || isC420(model)
                || isC400(model) || isDoorbellSeries(model) || isC720(model);
    }

    /**
     * True only for a non-empty version that starts with the text 1.0 on a C100, C200, TC60 or
     * TC70. C110 and C210 belong to those series but are never treated as old. For example, C100
     * with 1.0.5 gives true, C100 with 1.1.0 gives false, and any C310 version gives false.
     */
    private static boolean isOldFirmware(DeviceModel model, String ver) {
        if (TextUtils2.isEmpty(ver)) {
            return false;
        }
        return ver.startsWith("1.0") && (model == DeviceModel.CAMERA_C100
                || model == DeviceModel.CAMERA_C200
                || model == DeviceModel.CAMERA_TC60
                || model == DeviceModel.CAMERA_TC70);
    }

    /**
     * Same test as isDoorbellSeries; the sub-camera SD-card hints call it under this name.
     */
    public static boolean isDoorbell(DeviceModel model) {
        return isDoorbellSeries(model);
    }

    /**
     * Each series predicate compares against a fixed set of enum constants by identity. A null
     * model therefore matches nothing and ends at the getters' defaults.
     */
    public static boolean isC100Series(DeviceModel m) {
        return m == DeviceModel.CAMERA_C100 || m == DeviceModel.CAMERA_TC60 || m == DeviceModel.CAMERA_C110;
    }

    public static boolean isC200Series(DeviceModel m) {
        return m == DeviceModel.CAMERA_C200 || m == DeviceModel.CAMERA_TC70 || m == DeviceModel.CAMERA_C210;
    }

    public static boolean isC225(DeviceModel m) {
        return m == DeviceModel.CAMERA_C225;
    }

    public static boolean isC310Series(DeviceModel m) {
        return m == DeviceModel.CAMERA_C310 || m == DeviceModel.CAMERA_TC65 || m == DeviceModel.CAMERA_C320WS;
    }

    public static boolean isC325WB(DeviceModel m) {
        return m == DeviceModel.CAMERA_C325WB;
    }

    public static boolean isC400(DeviceModel m) {
        return m == DeviceModel.CAMERA_C400;
    }

    public static boolean isC420(DeviceModel m) {
        return m == DeviceModel.CAMERA_C420;
    }

    public static boolean isC500(DeviceModel m) {
        return m == DeviceModel.CAMERA_C500;
    }

    public static boolean isC720(DeviceModel m) {
        return m == DeviceModel.CAMERA_C720;
    }

    public static boolean isDoorbellSeries(DeviceModel m) {
        return m == DeviceModel.CAMERA_DOORBELL_D230 || m == DeviceModel.CAMERA_DOORBELL_D200;
    }

    /**
     * Identical to isC325WB; the image getters use this name to pick the C325 variant just before
     * the C310 default.
     */
    public static boolean isC325WBOnly(DeviceModel m) {
        return m == DeviceModel.CAMERA_C325WB;
    }

    /**
     * Unlike isWiredCamera, this also includes the H200 hub.
     */
    public static boolean isWiredCapable(DeviceModel m) {
        return DeviceModel.CAMERA_C310 == m
                || DeviceModel.CAMERA_C320WS == m
                || DeviceModel.CAMERA_C325WB == m
                || DeviceModel.CAMERA_TC65 == m
                || DeviceModel.CAMERA_HUB_H200 == m;
    }

    public static boolean isWiredCamera(DeviceModel m) {
        return m == DeviceModel.CAMERA_C310 || m == DeviceModel.CAMERA_C320WS
                || m == DeviceModel.CAMERA_TC65 || m == DeviceModel.CAMERA_C325WB;
    }

    /**
     * The first match wins. C420, C400 and doorbells have no branch and get the C310 completion
     * image.
     */
    public static int getCompleteImage(DeviceModel model) {
        if (isC100Series(model)) return R.drawable.c100_complete;
        if (isC200Series(model)) return 2131232274;
        if (isHubH200(model)) return R.drawable.complete_done_h200;
        if (isC225(model)) return R.drawable.c220_complete;
        if (isC500(model)) return R.drawable.c500_complete;
        if (isC720(model)) return R.drawable.c720_complete;
        return R.drawable.c310_complete;
    }

    /**
     * Doorbells share the D230 icon. The hub has no branch here and gets the C310 icon.
     */
    public static int getCuteIcon(DeviceModel model) {
        if (isC100Series(model)) return R.drawable.camera_cute_c100_48;
        if (isC200Series(model)) return R.drawable.camera_cute_c200_48;
        if (isC420(model)) return R.drawable.camera_cute_c420_48;
        if (isC400(model)) return R.drawable.camera_cute_c400_48;
        if (isC225(model)) return R.drawable.camera_cute_c220_48;
        if (isC500(model)) return R.drawable.camera_cute_c500_48;
        if (isC720(model)) return R.drawable.camera_cute_c720_48;
        if (isDoorbellSeries(model)) return R.drawable.camera_cute_d230_48;
        return R.drawable.camera_cute_c310_48;
    }

    /**
     * The hub, C420, C400, C325WB and doorbells all fall to the C310 offline image.
     */
    public static int getOfflineIcon(DeviceModel model) {
        if (isC100Series(model)) return R.drawable.detect_offline_c100;
        if (isC200Series(model)) return R.drawable.detect_offline_c200;
        if (isC225(model)) return R.drawable.detect_offline_c220;
        if (isC500(model)) return R.drawable.detect_offline_c500;
        if (isC720(model)) return R.drawable.detect_offline_c720;
        return R.drawable.detect_offline_c310;
    }

    public static int getLedBlinkingHint(DeviceModel model) {
        return R.string.onboarding_new_ipc_check_led_blinking;
    }

    public static int getCheckLightHint(DeviceModel model) {
        if (isC720(model)) return R.string.camera_onboarding_check_light_c720;
        return R.string.camera_onboarding_check_light;
    }

    /**
     * C325WB is tested just before the default because isC310Series does not include it.
     */
    public static int getCameraStatusImage(DeviceModel model) {
        if (isC100Series(model)) return R.drawable.check_camera_status_c100;
        if (isC200Series(model)) return R.drawable.check_camera_status;
        if (isHubH200(model)) return R.drawable.check_hub_status_h200;
        if (isC225(model)) return R.drawable.check_camera_status_c220;
        if (isC500(model)) return R.drawable.check_camera_status_c500;
        if (isC720(model)) return R.drawable.check_camera_status_c720;
        if (isC325WBOnly(model)) return R.drawable.check_camera_status_c325;
        return R.drawable.check_camera_status_c310;
    }

    public static int getPowerUpLedHint(DeviceModel model) {
        if (isC720(model)) return R.string.subg_qs_check_led_title;
        return R.string.onboarding_new_ipc_power_up_and_check_led;
    }

    /**
     * C325WB gets its own router image; every other non-hub model uses the C310 one.
     */
    public static int getConnectRouterImage(DeviceModel model) {
        if (isHubH200(model)) return R.drawable.connect_router_h200;
        if (isC325WBOnly(model)) return R.drawable.connect_router_c325;
        return R.drawable.c310_connect_router;
    }

    public static int getAnimateImage(DeviceModel model) {
        if (isC100Series(model)) return 2131232267;
        if (isC200Series(model)) return 2131232310;
        if (isHubH200(model)) return R.drawable.hub_h200_animate;
        if (isC225(model)) return R.drawable.camera_c220_animate;
        if (isC500(model)) return R.drawable.camera_c500_animate;
        if (isC720(model)) return R.drawable.camera_c720_animate;
        return 2131232312;
    }

    /**
     * C420 and C400 are tested individually rather than through isSpecialModel, which leaves
     * doorbells to reach their own D230 list image.
     */
    public static int getListImage(DeviceModel model) {
        if (isC100Series(model)) return 2131232270;
        if (isC200Series(model)) return 2131232275;
        if (isHubH200(model)) return R.drawable.h200_list;
        if (isC420(model)) return R.drawable.c420_list;
        if (isC400(model)) return R.drawable.c400_list;
        if (isC225(model)) return R.drawable.c220_list;
        if (isC500(model)) return R.drawable.c500_list;
        if (isC720(model)) return R.drawable.c720_list;
        if (isDoorbellSeries(model)) return R.drawable.d230_list;
        return 2131232284;
    }

    /**
     * Only the hub and C500 differ; all other models share one SSID-connect image.
     */
    public static int getSsidConnectImage(DeviceModel model) {
        if (isHubH200(model)) return 2131233102;
        if (isC500(model)) return R.drawable.c500_ssid_connect;
        return 2131232336;
    }

    /**
     * The hub uses its own SSID prefix text. Every other model, including a null one, gets the
     * camera prefix.
     */
    public static String getDeviceSsidPrefix(DeviceModel model) {
        if (isHubH200(model)) return "Tapo_Hub_XXXX";
        return "Tapo_Cam_XXXX";
    }

    public static int getNoSdCardHint(DeviceModel model) {
        if (isC100Series(model) || isC200Series(model) || isHubH200(model) || isSpecialModel(model) || isC225(model)) {
            return R.string.no_sd_card_page_content_h200_c420;
        }
        return R.string.no_sd_card_page_content_h200_c420;
    }

    /**
     * When isOldFirmware holds, the green slow-blink text is used, otherwise the red one.
     * getLedColor returns the matching color for the same arguments.
     */
    public static int getLedBlinkHint(DeviceModel model, String fw) {
        if (isOldFirmware(model, fw)) return R.string.offline_troubleshooting_led_blink_green_slowly;
        return R.string.offline_troubleshooting_led_blink_red_slowly;
    }

    public static int getLedColor(DeviceModel model, String fw) {
        if (isOldFirmware(model, fw)) return R.color.led_green;
        return R.color.led_red;
    }

    /**
     * Old firmware gets the green-only text. Newer firmware, or any model outside isOldFirmware's
     * four, gets the green-or-amber text.
     */
    public static int getLedGreenHint(DeviceModel model, String fw) {
        if (isOldFirmware(model, fw)) return R.string.offline_troubleshooting_led_green;
        return R.string.offline_troubleshooting_led_green_or_amber;
    }

    /**
     * Hints 1 and 3 follow the same old-versus-new rule, with the newer variants being the new_led
     * strings.
     */
    public static int getPairFailedHint1(DeviceModel model, String fw) {
        if (isOldFirmware(model, fw)) return R.string.camera_onboarding_pair_failed_hint1;
        return R.string.camera_onboarding_pair_failed_hint1_new_led;
    }

    public static int getPairFailedHint3(DeviceModel model, String fw) {
        if (isOldFirmware(model, fw)) return R.string.camera_onboarding_pair_failed_hint3_v2;
        return R.string.camera_onboarding_pair_failed_hint3_new_led;
    }

    /**
     * Two independent choices give four results: firmware picks the string family and flag picks
     * hint2 or the WPA3 text. For example, C100 on 1.0.2 with flag false returns pair_failed_wpa3.
     * C310 with flag false always returns pair_failed_wpa3_c310, because a C310 is never old
     * firmware.
     */
    public static int getPairFailedHint2(DeviceModel model, String fw, boolean flag) {
        if (isOldFirmware(model, fw)) {
            return flag ? R.string.camera_onboarding_pair_failed_hint2_v2
                    : R.string.camera_onboarding_pair_failed_wpa3;
        }
        return flag ? R.string.camera_onboarding_pair_failed_hint2_v3
                : R.string.camera_onboarding_pair_failed_wpa3_c310;
    }

    /**
     * Same branch order as getCameraStatusImage, ending with the C325 check before the C310
     * default.
     */
    public static int getResetCameraImage(DeviceModel model) {
        if (isC100Series(model)) return R.drawable.reset_camera_c100;
        if (isC200Series(model)) return R.drawable.reset_camera;
        if (isHubH200(model)) return R.drawable.reset_h200;
        if (isC225(model)) return R.drawable.reset_camera_c220;
        if (isC500(model)) return R.drawable.reset_camera_c500;
        if (isC720(model)) return R.drawable.reset_camera_c720;
        if (isC325WBOnly(model)) return R.drawable.reset_camera_c325;
        return R.drawable.reset_camera_c310;
    }

    public static int getLedRedText(DeviceModel model) {
        return R.string.led_red;
    }

    /**
     * Returns one of three numbers by model. C110, C210, C320WS, C325WB, the hub, C420, C400,
     * doorbells and C225 give 256. C500 and C720 give 512. The rest, for example C100, C200, C310
     * or TC60, give 128. C100 and C110 land in different groups even though isC100Series holds for
     * both.
     */
    public static int getStorageFlags(DeviceModel model) {
        if (DeviceModel.CAMERA_C110 == model || DeviceModel.CAMERA_C210 == model
                || DeviceModel.CAMERA_C320WS == model || DeviceModel.CAMERA_C325WB == model
                || isHubH200(model) || isSpecialModel(model) || isC225(model)) {
            return 256;
        }
        if (isC500(model) || isC720(model)) return 512;
        return 128;
    }

    public static int getSdCardImage(DeviceModel model) {
        if (isC100Series(model)) return R.drawable.sd_c100;
        if (isC200Series(model)) return R.drawable.sd_c200;
        // The hub, C420, C400 and doorbells all share the H200 SD-card image.
        if (isHubH200(model) || isSpecialModel(model)) return R.drawable.sd_h200;
        if (isC225(model)) return R.drawable.sd_c220;
        if (isC500(model)) return R.drawable.sd_c500;
        if (isC720(model)) return R.drawable.sd_c720;
        return R.drawable.sd_c310;
    }

    public static int getSubCameraSdHubHint(DeviceModel model) {
        if (isDoorbell(model)) return R.string.sub_camera_doorbell_sd_card_via_hub_hint;
        return R.string.sub_camera_sd_card_via_hub_hint;
    }

    public static int getSubCameraSdTip(DeviceModel model) {
        if (isDoorbell(model)) return R.string.onboarding_sub_camera_doorbell_sd_card_hint_tip;
        return R.string.onboarding_sub_camera_sd_card_hint_tip;
    }

    /**
     * C100 series and C720 share the generic reset tips, and C200 series and C225 share the
     * c100_reset string. Anything else, such as C500, C420 or a doorbell, gets the wired reset
     * tips. getResetCameraTips only reaches here for non-wired models.
     */
    public static int getResetTipsResId(DeviceModel model) {
        if (isC100Series(model) || isC720(model)) {
            return R.string.onboarding_new_ipc_reset_the_camera_tips;
        }
        if (isC200Series(model)) return R.string.camera_onboarding_c100_reset;
        if (isHubH200(model)) return R.string.camera_hub_obd_reset_hint_V2;
        if (isC225(model)) return R.string.camera_onboarding_c100_reset;
        return R.string.cmaera_onboarding_wired_reset_the_camera_tips;
    }
}
