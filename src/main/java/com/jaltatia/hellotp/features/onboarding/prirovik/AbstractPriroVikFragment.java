package com.jaltatia.hellotp.features.onboarding.prirovik;

import app.core.AppController;
import android.os.BaseBundle;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.onboarding.common.pager.AbstractPagerContainerFragment;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.midetec.iot.devices.DeviceContext;

/**
 * Base pager fragment for physical installation guides.
 *
 *      Handles common logic for :
 *          - reading the device id and onboarding flag from arguments
 *          - analytics for tracking events in installation guide.
 */
public abstract class AbstractPriroVikFragment extends AbstractPagerContainerFragment {

    /**
     * TAG comes from the superclass, so the key is scoped to it.
     */
    protected static final String KEY_IS_FROM_ONBOARDING = TAG + ".EXTRA_KEY_IS_FROM_ONBOARDING";

    protected boolean isFromOnboarding;

    protected String deviceId;

    /**
     * Keeps begin from being logged more than once until an end event clears it.
     */
    boolean guideBegun = false;


    /**
     * Runs on every stop, so end may be logged again even if begin was never logged.
     */
    private void trackGuideEnd() {
        /**
         * Only track the end events for
         *
         * 1. onboarding flow cases AFTER the first page of the installation guide
         * 2. settings cases
         */
        if ((isFromOnboarding && getCurrentPosition() >= 1) || !isFromOnboarding) {
            // Clearing the flag lets the next start log begin again.
            guideBegun = false;
            // deviceContext may be null when deviceId was never set.
            DeviceContext deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
            AnalyticsTracker.logEvent(AnalyticsEvent.builder()
                    .setName("device_wall_mount_guide_end")
                    .putString("context", isFromOnboarding ? "onboarding" :
                            "device_settings")
                    .putAll(AnalyticsUtil.deviceParams(deviceContext))
                    .build());
        }
    }

    /**
     * In onboarding the first page, position 0, is ignored, so begin is logged from page 1 on.
     */
    private void trackGuideBegin(int currentPage) {
        if (!guideBegun) {
            /**
             * Only track the begin events for
             *
             * 1. onboarding flow cases AFTER the first page of the installation guide
             * 2. settings cases
             */
            if (!isFromOnboarding) {
                // Set before sending so later page changes do not log begin again.
                guideBegun = true;
                AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                        .setName("device_wall_mount_guide_begin")
                        .putString("context", "device_settings")
                        .build());

                // An end event is dispatched right after begin, in addition to the one
                // trackGuideEnd logs on stop.
                AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder()
                        .setName("device_wall_mount_guide_end")
                        .build());
            }else{
                if(isFromOnboarding && currentPage >= 1){
                    guideBegun = true;
                    AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                            .setName("device_wall_mount_guide_begin")
                            .putString("context", "onboarding")
                            .build());

                    AnalyticsTracker.dispatchEvent(AnalyticsEvent.builder()
                            .setName("device_wall_mount_guide_end")
                            .build());
                }
            }
        }
    }

    /**
     * Shows the page with the given name when it exists, else passes the action on.
     *
     * @param pageName The name of page to show, specified as a custom action
     * @return True if the custom method is consumed; False otherwise.
     */
    @Override
    public boolean onCustomAction(String pageName) {
        // A null page means the name is not an installation page, so the superclass handles it.
        Fragment fragment = pagerFactory.createModalFragment(getContext(), pageName);
        if (fragment != null) {
            showPage(fragment, pageName);
            return true;
        } else {
            return super.onCustomAction(pageName);
        }
    }

    /**
     * Handler for reading passed arguments
     */
    protected void readArguments() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Without the key, deviceId keeps its earlier value, null by default.
            if(arguments.containsKey("EXTRA_DEVICE_ID")){
                deviceId = arguments.getString("EXTRA_DEVICE_ID");
            }
        }
        if ((arguments != null) && arguments.containsKey(KEY_IS_FROM_ONBOARDING)) {
            // Without the key the flag stays false; the true default is used only if the key maps
            // to a non-boolean.
            isFromOnboarding = arguments.getBoolean(KEY_IS_FROM_ONBOARDING, true);
        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onPageSelected(int page) {
        super.onPageSelected(page);
        // trackGuideBegin checks the same flag itself; this check only skips the call.
        if (!guideBegun){
            trackGuideBegin(page);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers the page shown on start, before any page-selected event.
        trackGuideBegin(getCurrentPosition());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ending on every stop means going to the background counts as ending the guide.
        trackGuideEnd();
    }

}
