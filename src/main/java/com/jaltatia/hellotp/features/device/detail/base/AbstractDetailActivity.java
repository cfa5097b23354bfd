/*
 * Base for device detail screens. In onCreate it turns the intent's device id into a
 * DeviceContext, works out the DeviceType from that context, and creates the fragment back-stack
 * navigator. Subclasses then call init() to show the detail fragment the factory picks for that
 * device, or to hand IP cameras off to CameraDetailActivity. Back presses go to the navigator.
 * finish() only closes the activity once the navigator has nothing left to pop. Begin and end
 * analytics events are tied to onStart and onStop, and configuration changes are skipped.
 */
package com.jaltatia.hellotp.features.device.detail.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.core.AppController;
import app.devicedetail.ConstantsHolder;
import app.devicedetail.DeviceDetailFragmentFactory;
import app.fragment.BackStackController;
import app.fragment.FragmentShownListener;

import com.jaltatia.hellotp.features.device.detail.camera.CameraDetailActivity;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

/**
 * A base activity for device detail module
 *
 */
public abstract class AbstractDetailActivity<V extends MvpView, P extends MvpPresenter>
        extends AbstractMvpActivity<V, P>
        implements FragmentShownListener {

    /**
     * Created in onCreate, so init(), onBackPressed() and onFragmentShown() need onCreate to have
     * run first.
     */
    protected BackStackController navigator;
    protected DeviceContext deviceContext;
    protected DeviceType deviceType;
    private Bundle savedState;

    /**
     * Returns null when there is no intent or no device id. An id the app manager doesn't know
     * closes the screen and returns an empty DeviceContextImpl so later code has a non-null
     * context. finish() works here because onCreate runs this before navigator is assigned, and
     * the null navigator lets super.finish() through.
     */
    private DeviceContext resolveDeviceContext() {
        Intent intent = getIntent();

        if (intent == null) {
            return null;
        }

        AppController controller = AppController.getInstance();

        String deviceId = getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
        if (TextUtils.isEmpty(deviceId)) {
             return null;
        }
        final DeviceContext deviceContext = controller.getAppManager().findDeviceContext(deviceId);

        if (deviceContext == null) {
            finish();
            return new DeviceContextImpl();
        } else {
            return deviceContext;
        }
    }

    /**
     * Uses the type extra when it parses to a known type. Otherwise it derives the type from
     * deviceContext, so onCreate must set deviceContext before calling this.
     */
    private DeviceType resolveDeviceType() {
        Intent intent = getIntent();

        if (intent == null) {
            return null;
        }

        DeviceType deviceType = null;
        String typeString = getIntent().getStringExtra("EXTRA_KEY_DEVICE_TYPE");
        if (!TextUtils.isEmpty(typeString)) {
             deviceType = DeviceType.fromValue(typeString);
        }
        if (deviceType == null || deviceType == DeviceType.UNKNOWN) {
             deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        }
        return deviceType;
    }

    /**
     * Compares the device's own type string, not the resolved deviceType field.
     */
    private void redirectIpCameraDetail() {
        if (deviceContext != null &&
                "IOT.IPCAMERA".equals(deviceContext.getDeviceType())) {
            CameraDetailActivity.start(this, deviceContext, false, false);
            finish();
        }
    }

    /**
     * Sends the begin event with the device parameters, then dispatches a second event named
     * device_detail_end without parameters.
     */
    private void trackDetailBegin() {
        AnalyticsTracker.sendEvent(
            AnalyticsEvent.builder().setName("device_detail_begin")
                .putAll(AnalyticsUtil.deviceParams(deviceContext)).build());

        AnalyticsTracker.dispatchEvent(
            AnalyticsEvent.builder().setName("device_detail_end").build());
    }

    private void trackDetailEnd() {
        AnalyticsTracker.logEvent(
            AnalyticsEvent.builder().setName("device_detail_end")
                .putAll(AnalyticsUtil.deviceParams(deviceContext)).build());
    }

    @Override
    public void onFragmentShown(Fragment fragment, String tag) {
        navigator.showFragment(fragment, tag);
    }

    @Override
    public void finish() {
        // When the navigator reports it can pop its back stack, the call is ignored and the
        // activity stays open.
        if (navigator == null || !navigator.canPopBackStack()) {
            super.finish();
        }
    }

    /**
     * Subclasses call this after setContentView so the fragment has a container. Nothing is shown
     * when there is no context or the factory returns no fragment for the device.
     */
    protected void init() {
        navigator.registerBackStackListener();

        redirectIpCameraDetail();

        Fragment fragment = null;

        if (deviceContext != null) {
            fragment = DeviceDetailFragmentFactory.getDetailFragment(deviceContext);
        }

        if (fragment == null) {
            return;
        }

        onFragmentShown(fragment, ConstantsHolder.TAG);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        navigator.navigateBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        deviceContext = resolveDeviceContext();
        deviceType = resolveDeviceType();

        navigator = new BackStackController(this, ConstantsHolder.TAG);
        savedState = savedInstanceState;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A null saved state means a fresh creation, so a rebuild after a configuration change
        // does not log a second begin.
        if (savedState == null) {
            trackDetailBegin();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Rotation-type restarts are skipped so they don't produce an end event.
        if (!isChangingConfigurations()) {
            trackDetailEnd();
        }
    }
}
