/*
 * An activity that shows a tutorial pager for one device. A caller launches it through start with
 * a device id extra, and onCreate looks that id up through TPIoTClientManager.
 * createFeatureProvider then hands the resulting device to KasaCylaVioFactory to build the pager
 * content. Back presses are first offered to the current page and are then always passed to the
 * base class.
 */
package com.jaltatia.iot.kasadevices.ftt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.tutorial.TutorialPager;

import com.jaltatia.hellotp.features.cylavio.AbstractCylaVioActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import kasatutorial.KasaCylaVioFactory;

public class KasaDeviceCylaVioActivity extends AbstractCylaVioActivity {

    private static final String TAG = "KasaDeviceCylaVioActivity";
    private BaseALIoTDevice device;

    /**
     * Leaves device unchanged, so null on first load, when there is no intent or no id extra;
     * createFeatureProvider then gives the factory that null.
     */
    private void loadDeviceFromIntent() {
        if (getIntent() != null && getIntent().hasExtra("EXTRA_KEY_DEVICE_ID")) {
            device  = TPIoTClientManager.getDevice(getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID"));
        }
    }

    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, KasaDeviceCylaVioActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceId);
        // The base class's featureFlag is used as the request code, so the launching activity can
        // recognise this activity's result by it.
        activity.startActivityForResult(intent, AbstractCylaVioActivity.featureFlag);
    }

    @Override
    public TutorialPager createFeatureProvider() {
        return KasaCylaVioFactory.create(device);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        int page = getCurrentPage();
        if (handleBackPressForPage(page)) {
            AppLog.debug(TAG, "Page: " + page + " is handling back press.");
        }
        // Runs whether or not the page handled the press; the page's answer only decides whether
        // the debug line is logged.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before initPager, so the device is set before the pager is
        // set up.
        loadDeviceFromIntent();
        initPager();
    }
}
