/*
 * Translates one integer event type code into an icon value, a title string resource and a
 * priority rank. It does this through three independent switch tables keyed by the same codes. A
 * code without a case falls to each method's default, so code 2 and unknown codes get the same
 * icon value, the motion-detection title and priority 1.
 */
package app.detection;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.kasa_android.R;

import app.bindings.CameraModelResources;

public class DetectionMapper {
    /**
     * Returns literal ints for most codes and R.drawable ids for codes 15 to 18. Code 10 yields 0,
     * codes 14 and 19 share one value, and the default repeats the value for code 2.
     */
    public static int getIconRes(int i) {
        switch (i) {
            case 2:
                return 2131233824;
            case 3:
                return 2131233830;
            case 4:
                return 2131233821;
            case 5:
                return 2131233816;
            case 6:
                return 2131233827;
            case 7:
                return 2131233817;
            case 8:
                return 2131233831;
            case 9:
                return 2131233828;
            case 10:
                return 0;
            case 11:
                return 2131233818;
            case 12:
                return 2131233822;
            case 13:
                return 2131233820;
            case 14:
            case 19:
                return 2131233829;
            case 15:
                return R.drawable.ic_playback_package_down;
            case 16:
                return R.drawable.ic_playback_package_up;
            case 17:
                return R.drawable.ic_playback_miss_ring;
            case 18:
                return R.drawable.ic_playback_answered_ring;
            default:
                return 2131233824;
        }
    }

    /**
     * Only code 9 reads str: it is passed to CameraUtils.getDeviceModel, and when
     * CameraModelResources.isC325WB accepts that model, the animal-detection title replaces the
     * pet title. Code 2 has no case and gets the default title.
     */
    public static int getTitleRes(int i, String str) {
        switch (i) {
            case 3:
                return R.string.setting_video_tampering;
            case 4:
                return R.string.setting_line_crossing;
            case 5:
                return R.string.setting_area_intrusion;
            case 6:
                return R.string.tapo_care_person_detection;
            case 7:
                return R.string.camera_baby_crying;
            case 8:
                return R.string.setting_video_vehicle;
            case 9:
                if (CameraModelResources.isC325WB(CameraUtils.getDeviceModel(str))) {
                    return R.string.ai_detection_animal_detection;
                }
                return R.string.setting_video_pet;
            case 10:
                return R.string.event_log_rang;
            case 11:
                return R.string.ai_bark_detection;
            case 12:
                return R.string.ai_meow_detection;
            case 13:
                return R.string.ai_glass_detection;
            case 14:
                return R.string.ai_smoke_alarm_detection;
            case 15:
                return R.string.delivery_package_detection;
            case 16:
                return R.string.pickup_package_detection;
            case 17:
                return R.string.doorbell_missed_ring;
            case 18:
                return R.string.doorbell_answered_ring;
            case 19:
                return R.string.doorbell_theft_detection;
            default:
                return R.string.play_back_motion_detection;
        }
    }

    /**
     * Codes 10, 17 and 18 rank 5; codes 3 to 5 rank 4; codes 6, 8, 9, 15 and 16 rank 3; codes 7,
     * 11 to 14 and 19 rank 2; anything else, including 2, ranks 1. For example, getPriority(12)
     * returns 2.
     */
    public static int getPriority(int type) {
        switch (type) {
            case 3:
            case 4:
            case 5:
                return 4;
            case 6:
            case 8:
            case 9:
            case 15:
            case 16:
                return 3;
            case 7:
            case 11:
            case 12:
            case 13:
            case 14:
            case 19:
                return 2;
            case 10:
            case 17:
            case 18:
                return 5;
            default:
                return 1;
        }
    }
}
