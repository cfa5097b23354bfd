/*
 * Hosts the SD card encryption settings fragment for one device, chosen by an ID passed in the
 * launching intent. onCreate reads the ID and, on a fresh start, looks up the device context and
 * adds the fragment; after recreation the fragment manager restores the fragment instead. Back
 * finishes the activity with RESULT_OK for the caller that started it for a result.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.encrypt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.activity.RequestCodeGenerator;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.detail.base.NoMvpDetailActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

public class SdcardEncryptionSettingActivity extends NoMvpDetailActivity {
    private static final String TAG = SdcardEncryptionSettingActivity.class.getSimpleName();

    public static final String EXTRA_DEVICE_ID =
            SdcardEncryptionSettingActivity.class.getSimpleName() + ".EXTRA_KEY_DEVICE_ID";
    /**
     * Taken from RequestCodeGenerator when the class loads, and used both to start the activity
     * and by callers to match its result.
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();
    private String deviceId;

    private void readDeviceIdExtra() {
        // deviceId stays null when the extra is absent.
        if (getIntent() != null && getIntent().getExtras().containsKey(EXTRA_DEVICE_ID)) {
            deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        }
    }

    private DeviceContext deviceContext;

    private void showEncryptionFragment() {
        deviceContext = app.getDeviceManager().getDeviceContext(deviceId);
        // An unknown device closes the screen instead of showing a fragment with no device.
        if (deviceContext == null) {
            finish();
            return;
        }
        SdcardEncryptionSettingFragment encryptionFragment = SdcardEncryptionSettingFragment.newInstance(deviceContext);
        addFragment(encryptionFragment, SdcardEncryptionSettingFragment.class.getSimpleName());
    }

    private void addFragment(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A fragment that is already added is only shown; otherwise it is added to the content
            // container and pushed onto the back stack under its tag.
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction().show(fragment).commit();
            } else {
                fragmentManager.beginTransaction().add(ViewIds.content, fragment, tag).addToBackStack(tag).commit();
            }
        } catch (IllegalStateException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }

    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }



    @Override
    public void onBackPressed() {
        // super pops the fragment first; the result is then set and the activity finished, so a
        // single back press leaves the screen.
        super.onBackPressed();
        this.setResult(Activity.RESULT_OK);
        this.finish();
    }

    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, SdcardEncryptionSettingActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        // Started for a result so the RESULT_OK set in onBackPressed reaches the caller under
        // REQUEST_CODE.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        readDeviceIdExtra();
        // Skipped after recreation so the fragment restored by the fragment manager is not added a
        // second time.
        if (savedInstanceState == null) {
            showEncryptionFragment();
        }
    }


}
