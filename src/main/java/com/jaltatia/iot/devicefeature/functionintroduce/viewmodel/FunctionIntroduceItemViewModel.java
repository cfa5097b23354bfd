/*
 * Maps a feature-introduction id to the drawable, title and body text shown for it, and opens
 * billing from an activity. The three getters switch on the same two ids and share one fallback:
 * any other id yields resource 0 or an empty string, so callers must handle those values. Text is
 * read through the Application held by AndroidViewModel.
 */
package com.jaltatia.iot.devicefeature.functionintroduce.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.jaltatia.iot.view.tapocare.BillingActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.PlanUtils;

/**
 * 功能简介Item ViewModel
 */
public class FunctionIntroduceItemViewModel extends AndroidViewModel {

    public FunctionIntroduceItemViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * 获取简介图片
     */
    @DrawableRes
    public int getIntroduceImage(@NonNull String id, String deviceId) {
        // Stays 0 for any id other than the two cases; 0 is never a valid Android resource id.
        @DrawableRes int resId = 0;
        switch (id) {
            case "EASY_AND_REMOTE_CONTROL":
                resId = R.drawable.introduce_easy_and_remote_control;
                break;
            case "PAIRED_DIMMER_BUTTON":
                resId = R.drawable.introduce_paired_dimmer_button;
            default:
                break;
        }

        return resId;
    }

    /**
     * 获取简介内容
     */
    public String getIntroduceContent(@NonNull String id, String deviceId) {
        String resId = "";
        switch (id) {
            case "EASY_AND_REMOTE_CONTROL":
                // Body and tip are joined with a newline, and the tip gets a leading asterisk:
                // with body "A" and tip "B" the result is "A\n*B".
                resId = getApplication().getString(R.string.p135_function_intro_content_1) + "\n" + "*" + getApplication().getString(R.string.p135_function_intro_content_1_tip);
                break;
            // This case runs on into default, which only breaks, so the joined text assigned here
            // is what gets returned.
            case "PAIRED_DIMMER_BUTTON":
                resId = getApplication().getString(R.string.p135_function_intro_content_2) + "\n" + "*" + getApplication().getString(R.string.p135_function_intro_content_2_tip);
            default:
                break;
        }

        return resId;
    }

    /**
     * 获取简介标题
     */
    public String getIntroduceTitle(@NonNull String id, String deviceId) {
        String resId = "";
        switch (id) {
            case "EASY_AND_REMOTE_CONTROL":
                resId = getApplication().getString(R.string.p135_function_intro_title_1);
                break;
            case "PAIRED_DIMMER_BUTTON":
                resId = getApplication().getString(R.string.p135_function_intro_title_2);
            default:
                break;
        }

        return resId;
    }

    /**
     * Hands the activity and the billing source from PlanUtils to BillingActivity.startBilling,
     * and uses no state of this view model.
     */
    public void openBilling(Activity activity) {
        BillingActivity.startBilling(activity, PlanUtils.getBillingSource());
    }
}
