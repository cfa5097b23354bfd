/*
 * Hosts the onboarding tutorial pager for a device being added. start launches it with an
 * OnboardingContext packed into the intent, and onCreate unpacks that context into the view type
 * and device. createFeatureProvider then hands both to DeviceFactory2 to obtain the TutorialPager,
 * and back presses are routed to the page currently shown.
 */
package com.jaltatia.hellotp.features.onboarding.cylavio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.cylavio.AbstractCylaVioActivity;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

import device.factory2.DeviceFactory2;

import app.tutorial.TutorialPager;

/**
 * Activity to do feature tutorial
 */

public class OnboardingDeviceCylaVioActivity extends AbstractCylaVioActivity {

    private static final String TAG = "OnboardingDeviceCylaVioActivity";


    private DeviceContext deviceContext;
    private AddDeviceViewType addDeviceViewType;

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * Leaves both fields null when there is no intent or no onboarding context in it; the
     * context's data is cast to DeviceContext, so it must carry one.
     */
    private void loadDeviceFromIntent() {
        if (null != getIntent()) {
            OnboardingContext context = OnboardingContextExtras.getContextFromIntent(getIntent());
            if (null == context) {
                return;
            }
            addDeviceViewType = context.getAddDeviceViewType();
            deviceContext = (DeviceContext) context.getData();
        }
    }

    /**
     * Started for a result with the base class's featureFlag as request code, so the caller's
     * onActivityResult can recognise its return.
     */
    public static void start(Activity activity, OnboardingContext context) {
        Intent intent = new Intent(activity, OnboardingDeviceCylaVioActivity.class);
        OnboardingContextExtras.putContextInIntent(intent, context);
        activity.startActivityForResult(intent, AbstractCylaVioActivity.featureFlag);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded ahead of initPager so the fields that createFeatureProvider reads are set before
        // pager setup begins.
        loadDeviceFromIntent();
        initPager();
    }

    @Override
    public TutorialPager createFeatureProvider() {
        TutorialPager cylaVioProvider = DeviceFactory2.createDevice(addDeviceViewType,
                deviceContext);
        return cylaVioProvider;
    }

    @Override
    public void onBackPressed() {
        int currentPage = getCurrentPage();
        // The current page gets the back press; only the handled case is logged, and super is not
        // called either way.
        if (handleBackPressForPage(currentPage)) {
            AppLog.debug(TAG, "Page: " + currentPage + " is handling back press.");
        }
    }
}
