/*
 * Backs the onboarding page that presents the cloud plan's features. It turns plan, product and
 * trial data from CloudVideoRepository into bindable flags and texts, requests a trial, and maps a
 * feature key to an intro image, title, tip and note. Trial state comes in through loadTrialInfo,
 * from the repository's stored product, or through updateTrialState, from a product and plan-list
 * pair. Both set inPlan, buttonText, trialQualified, hasTrial and trialTip by the same rules.
 * Outcomes are posted through MutableLiveData, and the display flags are ObservableBooleans for
 * data binding.
 */
package com.jaltatia.iot.viewmodel.ipcamera.onboardingv2;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.cloud.bean.cloudvideo.result.TrialResult;
import com.jaltatia.iot.view.tapocare.BillingActivity;
import com.jaltatia.iot.view.tapocare.TrialDialogActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.ListenerManager;
import com.jaltatia.libbaseui.base.utils.PlanUtils;
import com.jaltatia.libiotcloud.bean.cloudvideo.DeviceCloudProductV2;
import com.jaltatia.libiotcloud.repository.CloudVideoRepository;
import com.jaltatia.libtapocameranetwork.bean.DeviceModel;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.List;

import io.reactivex.disposables.Disposable;

import feature.FeatureCheck;

import app.login.presenter.PresenterProvider;

import appcontext.AppContextHolder;

public class CameraTapoCareIntroduceViewModel extends OnBoardingFragmentViewModel {
    public final ObservableBoolean isProcessing = new ObservableBoolean(false);

    public ObservableBoolean isLoading = new ObservableBoolean(false);
    /**
     * Receives the general failure text on every failing trial path: missing ids, a result that is
     * not active, or an error.
     */
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public MutableLiveData<Boolean> trialStarted = new MutableLiveData<>();
    /**
     * Posted only by updateTrialState, and true when the product status is exactly active.
     */
    public MutableLiveData<Boolean> cloudActive = new MutableLiveData<>();
    public ObservableBoolean trialQualified = new ObservableBoolean(false);
    public ObservableBoolean hasTrial = new ObservableBoolean(false);
    public ObservableBoolean inPlan = new ObservableBoolean(false);
    /**
     * Filled once from FeatureCheck in the constructor; getIntroTip reads it to choose the cloud
     * storage wording.
     */
    public ObservableBoolean isUnlimitedPlan = new ObservableBoolean(false);
    public ObservableField buttonText = new ObservableField();
    public ObservableField trialTip = new ObservableField<>();

    /**
     * Taken from the app-wide presenter manager when the view model is created, and used for plan
     * lists, stored products and trial requests.
     */
    private CloudVideoRepository cloudVideoRepository = (CloudVideoRepository) PresenterProvider.presenterManagerFor(AppContextHolder.getInstance()).getPresenter(CloudVideoRepository.class);

    public CameraTapoCareIntroduceViewModel(@NonNull Application application) {
        super(application);
        isUnlimitedPlan.set(FeatureCheck.isUnlimitedPlan());
    }

    /**
     * The Disposable is taken only to match the doOnSubscribe callback; the request is never
     * cancelled from here.
     */
    private void showLoading(Disposable disposable) {
        isLoading.set(true);
    }

    /**
     * Only a status of exactly active counts as success. Success posts trialStarted and notifies
     * ListenerManager's listeners; anything else, null included, posts the failure text.
     */
    private void onTrialResult(TrialResult trial) {
        if (trial != null && trial.getStatus() != null && "active".equals(trial.getStatus())) {
            trialStarted.postValue(true);
            ListenerManager.getInstance().notifyListeners();
        } else {
            errorMessage.postValue(getApplication().getString(R.string.general_failed));
        }
    }

    private void onTrialError(Throwable e) {
        errorMessage.postValue(getApplication().getString(R.string.general_failed));
    }

    private void hideLoading() {
        isLoading.set(false);
    }

    public void openBillingDialog(Activity activity, String plan) {
        // openBillingDialog, openPlanBilling and openBillingActivity all start BillingActivity in
        // the same way, with the billing source from PlanUtils.
        BillingActivity.startBilling(activity, PlanUtils.getBillingSource());
    }

    public void openTrialDialog(Activity activity) {
        TrialDialogActivity.showTrialDialog(activity, PlanUtils.getBillingSource());
    }

    public void setMotionTrackingNote(TextView note, String function) {
        // Only motion_tracking changes the view; for any other key the note's visibility and text
        // stay as they were.
        if ("motion_tracking".equals(function)) {
            note.setVisibility(View.VISIBLE);
            note.setText("*" + getApplication().getString(R.string.motion_tracking_tip_note));
        }
    }

    public void loadTrialInfo(String deviceId) {
        // Uses the repository's current plan-list value and the signed-in account id; inPlan then
        // picks the button label, add to plan or start a plan.
        inPlan.set(FeatureCheck.isInPlan(cloudVideoRepository.getPlanListLiveData().getValue(), AppContextHolder.getInstance().getAccount().getAccountId()));
        buttonText.set(getApplication().getString(inPlan.get() ? R.string.tapo_care_add_to_plan : R.string.start_a_plan));
        DeviceCloudProductV2 productV2 = cloudVideoRepository.getStoredProduct(deviceId);
        // With no stored product for this device only inPlan and buttonText change, and the trial
        // fields keep their earlier values.
        if (productV2 != null) {
            trialQualified.set(productV2.getTrialQualified());
            // No trial record means a trial is still on offer, so hasTrial becomes true and the
            // tip shows a 30-day trial.
            if (productV2.getTrial() == null) {
                hasTrial.set(true);
                trialTip.set(getApplication().getString(R.string.tapo_care_trial_tip, "30"));
            } else {
                TrialResult trialResult = productV2.getTrial();
                // An expired trial clears hasTrial; any other status counts as a running trial.
                if ("expired".equals(trialResult.getStatus())) {
                    hasTrial.set(false);
                } else {
                    hasTrial.set(true);
                    // Remaining trial days
                    long rest = (trialResult.getEndTime() - productV2.getTimestamp()) / 86400000L;
                    // rest is in whole days, from a truncating division of the millisecond gap by
                    // 86400000; e.g. a gap of 216000000 ms, 2.5 days, gives 2, and an end time
                    // before the timestamp gives zero or less. inPlan picks which of two tip
                    // strings is shown.
                    if (inPlan.get())
                        trialTip.set(getApplication().getResources().getString(R.string.camera_obd_tapo_care_trial_in_plan_rest_days, rest + ""));
                    else
                        trialTip.set(getApplication().getResources().getString(R.string.camera_obd_tapo_care_trial_not_in_plan_rest_days, rest + ""));
                }
            }
        }
    }

    public void startTrial(String deviceId, String mac) {
        // Both ids are required; if either is empty the failure text is posted and no request is
        // sent.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(mac)) {
            errorMessage.postValue(getApplication().getString(R.string.general_failed));
        } else {
            // isLoading turns on at subscription and off in doFinally, which runs after either
            // success or error. No scheduler is applied here, so the threads used are those of
            // requestTrial, and postValue lets the outcome arrive from any thread.
            cloudVideoRepository.requestTrial(deviceId, mac).doOnSubscribe((d) -> showLoading(d)).doOnNext((t) -> onTrialResult(t))
                    .doOnError((e) -> onTrialError(e)).doFinally(() -> hideLoading()).subscribe();
        }
    }

    public void openPlanBilling(Activity activity, String plan) {
        BillingActivity.startBilling(activity, PlanUtils.getBillingSource());
    }

    public int getIntroBackground(int index) {
        // Cycles through three backgrounds by index: 0 blue, 1 purple, 2 cyan, 4 purple again. A
        // negative index gives a negative remainder, e.g. -1 % 3 is -1, which falls to default and
        // so to blue.
        switch (index % 3) {
            default:
            case 0:
                return R.mipmap.intro_bg_blue;
            case 1:
                return R.mipmap.intro_bg_purple;
            case 2:
                return R.mipmap.intro_bg_cyan;
        }
    }

    public void updateTrialState(Pair cloudInfo) {
        // Expects first to be a DeviceCloudProductV2 and second a plan List. If either is null
        // nothing changes; values of other types fail the casts.
        if (cloudInfo.first != null && cloudInfo.second != null) {
            DeviceCloudProductV2 product = (DeviceCloudProductV2) cloudInfo.first;
            cloudActive.postValue("active".equals(product.getStatus()));
            inPlan.set(FeatureCheck.isInPlan((List) cloudInfo.second, AppContextHolder.getInstance().getAccount().getAccountId()));
            trialQualified.set(product.getTrialQualified());
            buttonText.set(getApplication().getString(inPlan.get() ? R.string.tapo_care_add_to_plan : R.string.start_a_plan));
            // From here the trial rules match loadTrialInfo: no trial record offers 30 days, an
            // expired one clears hasTrial, and any other gives the remaining whole days.
            if (product.getTrial() == null) {
                hasTrial.set(true);
                trialTip.set(getApplication().getString(R.string.tapo_care_trial_tip, "30"));
            } else {
                TrialResult trialResult = product.getTrial();
                if ("expired".equals(trialResult.getStatus())) {
                    hasTrial.set(false);
                } else {
                    hasTrial.set(true);
                    // Remaining trial days
                    long rest = (trialResult.getEndTime() - product.getTimestamp()) / 86400000L;
                    if (inPlan.get())
                        trialTip.set(getApplication().getResources().getString(R.string.camera_obd_tapo_care_trial_in_plan_rest_days, rest + ""));
                    else
                        trialTip.set(getApplication().getResources().getString(R.string.camera_obd_tapo_care_trial_not_in_plan_rest_days, rest + ""));
                }
            }
        }
    }

    public int getIntroImage(String function, DeviceModel deviceModel) {
        // A null function throws, as any Java string switch does; an unknown key falls back to the
        // cloud storage image.
        switch (function) {
            case "cloud_storage":
                return R.mipmap.intro_cloud_storage;
            case "motion_tracking":
                return R.mipmap.intro_motion_track;
            case "ai_detection":
                return R.mipmap.intro_ai_detection;
            case "video_summary":
                return R.mipmap.intro_video_summary;
            case "privacy_zone":
                return R.mipmap.intro_privacy_zone;
            case "weekly_report":
                return R.mipmap.intro_weekly_report;
            case "cloud_video_classify":
                return R.mipmap.intro_cloud_video_classify;
            case "rich_notification":
                return R.mipmap.intro_rich_notification;
        }
        return R.mipmap.intro_cloud_storage;
    }

    public String getIntroNote(String function, DeviceModel deviceModel) {
        // Only video_summary has a note, prefixed with an asterisk; every other key gets an empty
        // string.
        switch (function) {
            case "video_summary":
                return "*" + getApplication().getString(R.string.video_summary_note);
        }
        return "";
    }

    public String getIntroTip(String function, DeviceModel deviceModel) {
        switch (function) {
            case "cloud_storage":
                // isUnlimitedPlan, set in the constructor, picks the wording; the numbers are
                // format arguments to the string resources.
                if (isUnlimitedPlan.get()) {
                    return getApplication().getString(R.string.unlimited_cloud_storage_tip_v2, "7", "30");
                } else {
                    return getApplication().getString(R.string.unlimited_cloud_storage_tip, "30");
                }
            case "motion_tracking":
                return getApplication().getString(R.string.motion_tracking_tip);
            case "ai_detection":
                return getApplication().getString(R.string.exclusive_ai_detection_tip_v2, "");
            case "video_summary":
                return getApplication().getString(R.string.daily_summary_into_info_v2);
            case "privacy_zone":
                return getApplication().getString(R.string.custom_privacy_zones_tip);
            case "weekly_report":
                return getApplication().getString(R.string.tapo_care_weekly_report_instr);
            case "cloud_video_classify":
                return getApplication().getString(R.string.smart_sort_cloud_video_classify_intro);
            case "rich_notification":
                return getApplication().getString(R.string.rich_notifications_with_snapshots_tip);
        }
        return "";
    }

    public String getIntroTitle(String function) {
        // The motion tracking title ends with an asterisk that ties it to the note
        // setMotionTrackingNote shows; an unknown key returns an empty title.
        switch (function) {
            case "cloud_storage":
                return getApplication().getString(R.string.unlimited_cloud_storage);
            case "motion_tracking":
                return getApplication().getString(R.string.target_track_title) + "*";
            case "ai_detection":
                return getApplication().getString(R.string.exclusive_ai_detection);
            case "video_summary":
                return getApplication().getString(R.string.daily_summary_title);
            case "privacy_zone":
                return getApplication().getString(R.string.custom_privacy_zones);
            case "weekly_report":
                return getApplication().getString(R.string.weekly_report);
            case "cloud_video_classify":
                return getApplication().getString(R.string.smart_sort);
            case "rich_notification":
                return getApplication().getString(R.string.rich_notifications_with_snapshots);
        }
        return "";
    }

    public void openBillingActivity(Activity activity, String plan) {
        BillingActivity.startBilling(activity, PlanUtils.getBillingSource());
    }
}
