/*
 * Opens the shared tutorial pager for an app feature named by an intent extra. The static helpers
 * build the intent, storing an optional DeviceContext as JSON and the feature type as a string,
 * and onCreate reads both back before anything uses them. Analytics begin and end events are sent
 * only when the type is LIGHT_PRESETS, compared ignoring case. The end event goes out from
 * finishWithResult, so any close that runs through it records the page the user left on.
 */
package com.jaltatia.hellotp.features.cylavio.appfeature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jaltatia.hellotp.features.cylavio.AbstractCylaVioActivity;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.tutorial.TutorialPager;

import tutorialprovider.TutorialProviderFactory;

/**
 * Activity for showing the tutorial of an app feature.
 */
public class AppCylaVioActivity extends AbstractCylaVioActivity {

    private DeviceContext deviceContext;
    private String featureType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first, because trackTutorialStart and initPager (through createFeatureProvider)
        // both read deviceContext and featureType. super.onCreate has already set the layout and
        // found the views that initPager needs.
        readIntentExtras();
        trackTutorialStart();
        initPager();
    }

    private void readIntentExtras() {
        final Bundle extras = getIntent().getExtras();
        // With no extras both fields stay null, so no analytics event matches and the factory
        // receives nulls.
        if (extras == null) return;

        if (extras.containsKey("EXTRA_DEVICE_CONTEXT")) {
            // The context travels as a JSON string and is rebuilt as DeviceContextImpl; it stays
            // null when the key is absent.
            deviceContext = Utils.fromJSON(extras.getString("EXTRA_DEVICE_CONTEXT"), DeviceContextImpl.class);
        }
        featureType = extras.getString("EXTRA_ADD_FEATURE_TYPE");
    }

    private static Intent createIntent(Context context, DeviceContext deviceContext, String featureType) {
        final Intent intent = new Intent(context, AppCylaVioActivity.class);
        // A null context adds no extra, so readIntentExtras skips parsing it later.
        if (deviceContext != null) {
            intent.putExtra("EXTRA_DEVICE_CONTEXT", Utils.toJSON(deviceContext));
        }

        intent.putExtra("EXTRA_ADD_FEATURE_TYPE", featureType);

        return intent;
    }

    public static Intent createIntentForFeature(Context context, String featureType) {
        return createIntent(context, null, featureType);
    }

    public static void startCylaVio(Activity activity, DeviceContext deviceContext, String featureType) {
        activity.startActivity(createIntent(activity, deviceContext, featureType));
    }

    public static void startCylaVioForResult(Activity activity, DeviceContext deviceContext, String featureType, int requestCode) {
        activity.startActivityForResult(createIntent(activity, deviceContext, featureType), requestCode);
    }

    private void trackTutorialStart() {
        String featureName = "";
        // Calling equalsIgnoreCase on the literal also handles a null type. For example,
        // "light_presets" maps to "presets", while any other value leaves the name empty and sends
        // nothing.
        if ("LIGHT_PRESETS".equalsIgnoreCase(featureType)) {
            featureName = "presets";
        }

        if (TextUtils.isEmpty(featureName)) {
            return;
        }

        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("device_feature_tutorial_begin")
                .putString("feature", featureName)
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build());
    }

    private void trackTutorialExit() {
        String featureName = "";
        if ("LIGHT_PRESETS".equalsIgnoreCase(featureType)) {
            featureName = "presets";
        }

        if (TextUtils.isEmpty(featureName)) {
            return;
        }

        // The index is zero-based, so leaving from the first page reports 0.
        int exitPage = getCurrentPage();
        AnalyticsTracker.logEvent(AnalyticsEvent.builder()
                .setName("device_feature_tutorial_end")
                .putString("feature", featureName)
                .putInt("exit_page", exitPage)
                .build());
    }

    @Override
    protected void finishWithResult() {
        // Runs before the base sets RESULT_OK and finishes. Closing by the link button, by back or
        // from the last page's listener all pass through here.
        trackTutorialExit();

        super.finishWithResult();
    }

    @Override
    public TutorialPager createFeatureProvider() {
        // May return null, and the base class then builds no pager.
        return TutorialProviderFactory.create(deviceContext, featureType);
    }
}
