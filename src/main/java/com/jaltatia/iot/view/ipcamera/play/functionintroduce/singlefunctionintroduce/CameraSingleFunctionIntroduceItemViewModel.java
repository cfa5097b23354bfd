/*
 * Turns a page title key into the title text, tip text and image that
 * CameraSingleFunctionIntroduceItemFragment shows, reading strings through the application
 * context, and also starts the billing screen. All three lookups use the same four keys that the
 * dialog's getPageTitle produces. An unknown key yields an empty string or resource id 0, and each
 * choice is made from the title alone, whatever currentFunction holds.
 */
package com.jaltatia.iot.view.ipcamera.play.functionintroduce.singlefunctionintroduce;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.iot.view.tapocare.BillingActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.PlanUtils;

public class CameraSingleFunctionIntroduceItemViewModel extends AndroidViewModel {
    /**
     * The constructor takes only an Application, matching AndroidViewModel, so ViewModelProvider's
     * default factory can create this class.
     */
    public CameraSingleFunctionIntroduceItemViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * For example, "PAGE_NIGHT_MODE" returns the video_play_mode_night string. A null title throws
     * a NullPointerException, because a Java switch on a String dereferences it.
     */
    public String getTitleText(String title, String currentFunction) {
        switch (title) {
            case "PAGE_SWITCH_DAY_NIGHT_MODE":
                return getApplication().getString(R.string.c420_day_night_mode_intro_title);
            case "PAGE_NIGHT_MODE":
                return getApplication().getString(R.string.video_play_mode_night);
            case "PAGE_DAY_MODE":
                return getApplication().getString(R.string.video_play_mode_day);
            case "PAGE_AUTO_MODE":
                return getApplication().getString(R.string.video_play_mode_auto);
            default:
                break;
        }

        return "";
    }

    /**
     * Uses the same four keys as getTitleText, each mapped to its own intro content string; any
     * other key returns an empty string.
     */
    public String getTipsText(String title, String currentFunction) {
        switch (title) {
            case "PAGE_SWITCH_DAY_NIGHT_MODE":
                return getApplication().getString(R.string.c420_day_night_mode_intro_content);
            case "PAGE_NIGHT_MODE":
                return getApplication().getString(R.string.c420_night_mode_intro_content);
            case "PAGE_DAY_MODE":
                return getApplication().getString(R.string.c420_day_mode_intro_content);
            case "PAGE_AUTO_MODE":
                return getApplication().getString(R.string.c420_auto_mode_intro_content);

            default:
                break;
        }

        return "";
    }

    /**
     * Returns 0 for an unknown key, and ImageView.setImageResource(0) leaves the view with no
     * drawable.
     */
    public int getImageRes(String title, String currentFunction) {
        switch (title) {
            case "PAGE_SWITCH_DAY_NIGHT_MODE":
                return R.drawable.introduce_switch_day_night_mode;
            case "PAGE_NIGHT_MODE":
                return R.drawable.introduce_night_mode;
            case "PAGE_DAY_MODE":
                return R.drawable.introduce_day_mode;
            case "PAGE_AUTO_MODE":
                return R.drawable.introduce_auto_mode;

            default:
                break;
        }

        return 0;
    }


    /**
     * Opens billing with the parameters returned by PlanUtils.getBillingSource(). The activity may
     * be null if the fragment is detached.
     */
    public void goToBilling(Activity activity) {
        // The billing source is read from PlanUtils at the moment of the click rather than kept in
        // this view model.
        BillingActivity.startBilling(activity, PlanUtils.getBillingSource());
    }
}
