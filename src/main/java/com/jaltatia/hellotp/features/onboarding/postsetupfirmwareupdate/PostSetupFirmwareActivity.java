/*
 * Hosts the post-setup firmware update screen for one device and returns the outcome to the caller
 * through the activity result. startForResult puts the device id in the intent, and onCreate reads
 * it, looks the device up in the device manager and shows one of two fragments, chosen by
 * PostSetupFirmwareUpdateHelper.isPostSetupSupported. The fragment reports through updateListener,
 * whose three callbacks each store a different integer under the response-code key, set RESULT_OK
 * and finish the activity.
 */
package com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate;

import app.core.AppController;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.fragment.PostSetupFirmwareUpdateFragment;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.fragment.legacy.PostSetupFirmwareUpdateFragmentLegacy;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

import app.activity.RequestCodeGenerator;
import resources.Layouts;
import app.resources4.ViewIds;

/**
 * <p>
 * The post setup firmware update activity
 */
public class PostSetupFirmwareActivity extends TPActivity {

    private final static String TAG = "PostSetupFirmwareActivity";
    /**
     * Extra keys are prefixed with the class's simple name, giving for example
     * PostSetupFirmwareActivityEXTRA_DEVICE_ID.
     */
    private static final String EXTRA_DEVICE_ID_KEY = PostSetupFirmwareActivity.class
            .getSimpleName() + "EXTRA_DEVICE_ID";
    /**
     * Integer response key that is set in the activity result of this activity.
     */
    private static final String EXTRA_RESPONSE_CODE_KEY = PostSetupFirmwareActivity.class
            .getSimpleName() + "EXTRA_RESPONSE_CODE";
    /**
     * Use this request code for startActivityForResult
     */
    public static final int REQUEST_CODE = RequestCodeGenerator.next();
    private String deviceId;

    /**
     * Every callback sets RESULT_OK, so callers can tell the outcomes apart only by the integer
     * stored under getResponseCodeKey().
     */
    private PostSetupFirmwareCallback updateListener = new PostSetupFirmwareCallback() {
        @Override
        public void onStartOver() {
            Intent intent = new Intent();
            intent.putExtra(getResponseCodeKey(), -100);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onUserExit() {
            Intent intent = new Intent();
            intent.putExtra(getResponseCodeKey(), -102);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onSucceed() {
            Intent intent = new Intent();
            intent.putExtra(getResponseCodeKey(), 100);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    /**
     * When the intent has no device id, or the device manager has no context for it, no fragment
     * is added. The activity then stays on the empty base layout without setting a result.
     */
    private void init() {
        readIntentExtras();

        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        DeviceContext deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        if (deviceContext == null) {
            return;
        }

        Fragment postSetupFirmwareUpdateFragment = createUpdateFragment(deviceContext);

        // replace() is called on every onCreate, so after recreation a restored fragment is swapped
        // for a fresh one that reports through this activity's callback.
        getSupportFragmentManager().beginTransaction().replace(ViewIds.content,
                postSetupFirmwareUpdateFragment, PostSetupFirmwareUpdateFragment.LOG_TAG).commit();
    }

    /**
     * Devices for which isPostSetupSupported returns true get the newer fragment and all others
     * get the legacy one; both are given the same callback.
     */
    private Fragment createUpdateFragment(DeviceContext deviceContext) {
        return PostSetupFirmwareUpdateHelper.isPostSetupSupported(deviceContext)
                ? PostSetupFirmwareUpdateFragment.newInstanceForDevice(deviceContext, updateListener)
                : PostSetupFirmwareUpdateFragmentLegacy.newInstance(deviceContext, updateListener);
    }

    /**
     * Package-visible so that code in this package can read the result code from the returned
     * intent.
     */
    static String getResponseCodeKey() {
        return EXTRA_RESPONSE_CODE_KEY;
    }

    private void readIntentExtras() {
        // read intent extras
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra(EXTRA_DEVICE_ID_KEY);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.info(TAG, "on Create");
        super.onCreate(savedInstanceState);
        // The layout must be set before init because the fragment is placed into ViewIds.content,
        // which this layout provides.
        setContentView(Layouts.activity_base_layout);
        init();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * Returns false and starts nothing when the onboarding data is null or is not a DeviceContext.
     * Otherwise it passes only the device id, which onCreate looks up again through the device
     * manager.
     */
    public static boolean startForResult(Activity activity, OnboardingContext onboardingContext) {
        if (onboardingContext.getData() == null || !(onboardingContext.getData() instanceof DeviceContext)) {
            return false;
        }
        DeviceContext deviceContext = (DeviceContext) onboardingContext.getData();

        Intent intent = new Intent(activity, PostSetupFirmwareActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID_KEY, deviceContext.getDeviceId());
        activity.startActivityForResult(intent, REQUEST_CODE);
        return true;
    }
}
