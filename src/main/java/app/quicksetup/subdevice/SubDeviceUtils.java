/*
 * Static helpers for the sub-device quick-setup flow. They carry the chosen model between screens
 * in a Bundle, map a SubDeviceModel or device-type string to icon and image resource ids, open
 * per-model videos, and test membership in fixed model groups. createArgs and getModelFromArgs
 * share the key "Arg.SubDeviceModel", so a model written by one is read back by the other. S200D
 * images depend on the country, where US gets its own drawable and any other country gets the EU
 * one. The only stored data are three fixed lists.
 */
package app.quicksetup.subdevice;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.device.types.DeviceTypeMatchersKt;

import com.jaltatia.iot.view.quicksetup.base.EnumCountry;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.VideoUtils;

import java.util.Arrays;
import java.util.List;

public class SubDeviceUtils {
    /**
     * Arrays.asList gives a fixed-size list, and contains compares by equals, which for enum
     * constants means identity.
     */
    private static final List<SubDeviceModel> sensorButtonModels = Arrays.asList(SubDeviceModel.SENSOR_T100,
            SubDeviceModel.SENSOR_T110,
            SubDeviceModel.BUTTON_S200B,
            SubDeviceModel.BUTTON_S200D);
    /**
     * Holds the same four models as sensorButtonModels and backs isInSensorButtonModelList.
     */
    private static final List<SubDeviceModel> sensorButtonModelList = Arrays.asList(
            SubDeviceModel.SENSOR_T100,
            SubDeviceModel.SENSOR_T110,
            SubDeviceModel.BUTTON_S200B,
            SubDeviceModel.BUTTON_S200D
    );

    /**
     * Also the same four models, in a List despite the Set name, and backs
     * isInSensorButtonModelSet.
     */
    private static final List<SubDeviceModel> sensorButtonModelSet = Arrays.asList(
            SubDeviceModel.SENSOR_T100,
            SubDeviceModel.SENSOR_T110,
            SubDeviceModel.BUTTON_S200B,
            SubDeviceModel.BUTTON_S200D
    );
    /**
     * Writes the model string under the key that getModelFromArgs reads.
     */
    public static Bundle createArgs(String model) {
        Bundle bundle = new Bundle();
        bundle.putString("Arg.SubDeviceModel", model);
        return bundle;
    }

    /**
     * Returns defaultModel in two cases: when there is no Bundle at all, and when the stored
     * string resolves to SENSOR_OTHER. Any other resolved model is returned as is.
     */
    public static SubDeviceModel getModelFromArgs(Bundle arguments, SubDeviceModel defaultModel) {
        if (arguments == null) {
            return defaultModel;
        }
        SubDeviceModel model = SubDeviceModel.fromValue(arguments.getString("Arg.SubDeviceModel"));
        // SENSOR_OTHER means the argument held no known model
        if (model != SubDeviceModel.SENSOR_OTHER) {
            return model;
        }
        return defaultModel;
    }

    /**
     * The country only matters for BUTTON_S200D, but a null country is still resolved through
     * detectCountry() before the chain. Any model that is not matched, including null, since == is
     * safe on null, falls through to ic_t100_animate.
     */
    public static int getModelIcon(SubDeviceModel subDeviceModel, EnumCountry country) {
        if (country == null) {
            country = QuickSetupHelper.detectCountry();
        }

        if (SubDeviceModel.SENSOR_T100 == subDeviceModel) {
            return R.drawable.ic_t100;
        } else if (SubDeviceModel.SENSOR_T110 == subDeviceModel) {
            return R.drawable.ic_t110;
        } else if (SubDeviceModel.SENSOR_T300 == subDeviceModel) {
            return R.drawable.ic_t300;
        } else if (SubDeviceModel.SENSOR_T310 == subDeviceModel) {
            return R.drawable.ic_t310;
        } else if (SubDeviceModel.SENSOR_T315 == subDeviceModel) {
            return R.drawable.ic_t315;
        } else if (SubDeviceModel.SWITCH_S220 == subDeviceModel) {
            return R.mipmap.ic_fw_s220;
        } else if (SubDeviceModel.BUTTON_S200B == subDeviceModel) {
            return R.drawable.ic_s200b;
        } else if (SubDeviceModel.BUTTON_S200D == subDeviceModel) {
            // For example, EnumCountry.US returns ic_s200d_us, while a null country that
            // detectCountry() resolves to a non-US value returns ic_s200d_eu.
            if (country == EnumCountry.US) {
                return R.drawable.ic_s200d_us;
            } else {
                // EU or ELSE
                return R.drawable.ic_s200d_eu;
            }
        } else if (SubDeviceModel.SWITCH_S210 == subDeviceModel) {
            return R.mipmap.ic_fw_s210;
        } else if (SubDeviceModel.TRV_E100 == subDeviceModel || SubDeviceModel.TRV_KE100 == subDeviceModel) {
            return R.drawable.trv_e100_animate;
        } else {
            return R.drawable.ic_t100_animate;
        }
    }

    /**
     * True for five models: the four in the sensor/button lists plus SENSOR_T310. It is therefore
     * wider than the isInSensorButton checks below.
     */
    public static boolean isSpecialModel(SubDeviceModel model) {
        return model == SubDeviceModel.SENSOR_T100 || model == SubDeviceModel.SENSOR_T110 || model == SubDeviceModel.BUTTON_S200B
                || model == SubDeviceModel.BUTTON_S200D || model == SubDeviceModel.SENSOR_T310;
    }

    /**
     * Models other than the four cases do nothing. A null model throws NullPointerException from
     * the enum switch. Each string is an opaque id handed to VideoUtils.openVideo.
     */
    public static void openSetupVideo(Activity activity, SubDeviceModel subDeviceModel) {
        switch (subDeviceModel) {
            case SENSOR_T100:
                VideoUtils.openVideo(activity, "u6Q5gHofMTU");
                break;
            case SENSOR_T110:
                VideoUtils.openVideo(activity, "X_kIQraOig8");
                break;
            case BUTTON_S200B:
            case BUTTON_S200D:
                VideoUtils.openVideo(activity, "UZPXsXZQqNw");
                break;
        }
    }

    /**
     * Same shape as openSetupVideo, but with the pairing ids; S200B and S200D share one video.
     */
    public static void openPairingVideo(Activity activity, SubDeviceModel subDeviceModel) {
        switch (subDeviceModel) {
            case SENSOR_T100:
                VideoUtils.openVideo(activity, "fYaMAlFZSOs");
                break;
            case SENSOR_T110:
                VideoUtils.openVideo(activity, "VjRz3HtSBco");
                break;
            case BUTTON_S200B:
            case BUTTON_S200D:
                VideoUtils.openVideo(activity, "tHhtZLPjWzs");
                break;
        }
    }

    /**
     * Same shape again, with the reset ids; unlisted models open nothing.
     */
    public static void openResetVideo(Activity activity, SubDeviceModel subDeviceModel) {
        switch (subDeviceModel) {
            case SENSOR_T100:
                VideoUtils.openVideo(activity, "oap7fJJzHUc");
                break;
            case SENSOR_T110:
                VideoUtils.openVideo(activity, "P2D5ewe942A");
                break;
            case BUTTON_S200B:
            case BUTTON_S200D:
                VideoUtils.openVideo(activity, "U97IRn9m7V0");
                break;
        }
    }

    /**
     * Only the exact string "S200D" gets the country-dependent image, and any other value returns
     * the raw default id. detectCountry() runs on every call, even when the default is returned. A
     * null argument throws NullPointerException from the String switch.
     */
    public static int getS200dCategoryImage(String subDeviceModel) {
        int defaultImageId = 2131235642;
        EnumCountry country = QuickSetupHelper.detectCountry();
        switch (subDeviceModel) {
            case "S200D":
                if (country == EnumCountry.US)
                    return R.drawable.s200d_category_new_us;
                else
                    return R.drawable.s200d_category_new_eu;
            default:
                return defaultImageId;
        }
    }

    /**
     * Order matters. A null or empty type returns the H100 image before isChimeModel is ever
     * asked, then chime types win before the exact "KH100" comparison, and anything left also gets
     * h100_animate.
     */
    public static int getHubImage(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) {
            return R.mipmap.h100_animate;
        }
        if (DeviceTypeMatchersKt.isChimeModel(deviceType)) {
            return R.drawable.hub_h200_animate;
        }
        if (deviceType.equals("KH100")) {
            return R.drawable.ic_kasa_kh100;
        }
        return R.mipmap.h100_animate;
    }

    /**
     * Unlike getHubImage, this has no empty check, so the argument goes straight to isChimeModel;
     * non-chime types get the blue LED drawable.
     */
    public static int getLedImage(String deviceType) {
        if (DeviceTypeMatchersKt.isChimeModel(deviceType)) {
            return R.drawable.h200_animate_led_red;
        }
        return R.mipmap.h100_animate_led_blue;
    }

    /**
     * SENSOR_T100 has no case, so it gets the generic iot_sensor_36 default like every unlisted
     * model. D230 and D200 share one image, and BUTTON_S200D returns a raw resource id. A null
     * model throws from the enum switch.
     */
    public static int getIconResId36(SubDeviceModel subDeviceModel) {
        switch (subDeviceModel) {
            case SENSOR_T110:
                return R.mipmap.iot_sensor_t110_36;
            case BUTTON_S200B:
                return R.mipmap.iot_button_s200b_36;
            case BUTTON_S200D:
                return 2131234837;
            case SENSOR_T300:
                return R.mipmap.iot_sensor_t300_36;
            case SENSOR_T310:
                return R.mipmap.iot_sensor_t310_36;
            case SENSOR_T315:
                return R.mipmap.iot_sensor_t315_36;
            case SWITCH_S210:
                return R.mipmap.iot_switch_s210_36;
            case SWITCH_S220:
                return R.mipmap.iot_switch_36;
            case CAMERA_C420:
                return R.mipmap.icon_outlook_c420;
            case CAMERA_C400:
                return R.mipmap.icon_outlook_c400;
            case CAMERA_DOORBELL_D230:
            case DOORBELL_D200:
                return R.mipmap.icon_outlook_d230;
            default:
                return R.mipmap.iot_sensor_36;
        }
    }

    public static boolean isInSensorButtonModels(SubDeviceModel model) {
        return sensorButtonModels.contains(model);
    }

    /**
     * Each of the three isIn methods checks its own list, and because the lists hold the same four
     * models, all three give the same answer.
     */
    public static boolean isInSensorButtonModelList(SubDeviceModel model) {
        return sensorButtonModelList.contains(model);
    }

    public static boolean isInSensorButtonModelSet(SubDeviceModel model) {
        return sensorButtonModelSet.contains(model);
    }

    public static boolean isSensorT315(SubDeviceModel model) {
        return model == SubDeviceModel.SENSOR_T315;
    }

    public static boolean isSensorT300(SubDeviceModel model) {
        return model == SubDeviceModel.SENSOR_T300;
    }
}
