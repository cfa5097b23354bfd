/*
 * Hosts the camera sensitivity screens for one device and returns the result to the caller. The
 * device id is read from the intent before super.onCreate. init then shows a forced progress
 * indicator. When onSettingSelected delivers settings, showInitialFragment adds either a
 * DetectionListFragment, for devices with activity-zone support, or a settings fragment chosen by
 * device traits. Pressing back on a settings fragment builds new settings and passes them to the
 * presenter's showSettings. onSettingToggled then pops the screens or finishes with
 * EXTRA_MOTION_ENABLED. A back-stack listener keeps only the visible screens reachable by
 * accessibility services.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.ActivityZoneOverviewFragmentV2;
import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.v2.SDCardKCSensitivitySettingFragmentV2;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

import camera.intelligence.IntelligenceChecks;
import app.config.AppConfig;
import app.core.AppController;
import app.device.util.DeviceUtils;
import app.dialog2.ProgressHelper;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.camera2.CameraSettingsListener;
import app.camera2.SensitivitySettingsView;

public class KCSensitivitySettingActivity extends AbstractMvpActivity<SensitivitySettingsView, SensitivitySettingsPresenter>
        implements SensitivitySettingsView, CameraSettingsListener {
    private TitleBarView titleBarView;
    private AbstractKCSensitivitySettingFragment settingsFragment;
    private TalriLixSettings settings;
    private DeviceContext deviceContext;
    /**
     * Stays -1 until onSensitivityChanged stores a value, and is passed to the V2 SD-card
     * fragment.
     */
    private int sensitivityMode = -1;

    /**
     * Kept in a field so that onDestroy removes the same listener instance that init registered.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = this::updateAccessibility;

    /**
     * The device id extra is read back by readDeviceFromIntent; deviceContext must not be null
     * here.
     */
    public static void start(Activity caller, DeviceContext deviceContext) {
        Intent intent = new Intent(caller, KCSensitivitySettingActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        caller.startActivity(intent);
    }

    public static Intent createIntent(Activity caller, DeviceContext deviceContext) {
        Intent intent = new Intent(caller, KCSensitivitySettingActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so deviceContext is already set for base-class creation and
        // for createPresenter, which passes it on.
        readDeviceFromIntent();
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_kc_sensitivity_setting);
        init();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    private void init() {
        getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        titleBarView = findViewById(ViewIds.toolbar);
        // An empty title falls back to the trait-based title in setTitle. For devices without the
        // ContinuousVideoRecording trait, the title is left unchanged.
        setTitle("");
        // Forced, because activityRunning is still false during onCreate.
        updateProgress(true, true);
        getPresenter().hideLoading();
    }

    @Override
    public SensitivitySettingsPresenter createPresenter() {
        return new SensitivitySettingsPresenter(AppConfig.getInstanceFromApp(app), deviceContext);
    }

    /**
     * Left empty, so no instance state is written, including the base class's state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * A fragment that is already added is only shown. Otherwise it is added to the content
     * container and pushed on the back stack, with the tag used as both the fragment tag and the
     * entry name; updateAccessibility depends on that match.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction().show(fragment).commit();
        } else {
            fragmentManager.beginTransaction()
                    .add(ViewIds.content, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleBarView.setTitleText(title);
        } else {
            if (DeviceUtils.hasTrait(deviceContext, "traits.devices.ContinuousVideoRecording")) {
                titleBarView.setTitleText(resolveTitle());
            }
        }
    }

    public void setTitleBarVisible(boolean isVisible) {
        titleBarView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        // Routes the message into the title. An empty string, as passed by onSettingToggled,
        // restores the trait-based title.
        setTitle(msg);
    }

    @Override
    public void showMessage2(String msg) {
        // Hides the progress indicator and shows a toast only while the activity is running. An
        // empty message falls back to a generic failure text.
        if (activityRunning) {
            updateProgress(false, false);
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Request failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // There are three cases. If there is no fragment, the activity finishes. On a sensitivity
        // settings fragment, progress is shown and the built settings go to the presenter, whose
        // answer arrives in onSettingToggled. On any other fragment, the stack is popped when
        // there are at least two entries; otherwise the activity finishes with the motion flag
        // when settings have been loaded.
        if (activityRunning) {
            TPFragment fragment = (TPFragment) getSupportFragmentManager()
                    .findFragmentById(ViewIds.content);
            if (fragment == null) {
                finish();
            }
            setTitleBarVisible(true);
            if (fragment instanceof AbstractKCSensitivitySettingFragment) {
                updateProgress(true, false);
                if (settingsFragment != null) {
                    getPresenter().showSettings(settingsFragment.buildSensitivitySettings());
                }
            } else {
                if (hasPreviousFragment()) {
                    getSupportFragmentManager().popBackStackImmediate();
                } else {
                    if (settings != null) {
                        Intent result = new Intent();
                        result.putExtra("EXTRA_MOTION_ENABLED", settings.getMotionDetectEnabled());
                        setResult(Activity.RESULT_OK, result);
                    }
                    finish();
                }
            }
        }
    }

    @Override
    public void onSettingSelected(TalriLixSettings settings) {
        if (activityRunning) {
            updateProgress(false, true);
            this.settings = settings;
            showInitialFragment();
        }
    }

    @Override
    public void onSettingToggled(TalriLixSettings settings, boolean isSuccess) {
        updateProgress(false, false);
        if (!hasPreviousFragment()) {
            Intent result = new Intent();
            result.putExtra("EXTRA_MOTION_ENABLED", settings.getMotionDetectEnabled());
            setResult(Activity.RESULT_OK, result);
            finish();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentById(ViewIds.activity_zone_content) != null) {
                // leave the activity zone screen first
                getSupportFragmentManager().popBackStackImmediate();
            }
            getSupportFragmentManager().popBackStackImmediate();
            showMessage("");
            if (isSuccess) {
                this.settings = settings;
                DetectionListFragment detectionListFragment = (DetectionListFragment) fragmentManager.findFragmentByTag("DetectionListFragment");
                if (detectionListFragment != null) detectionListFragment.setSensitivitySettings(this.settings);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    /**
     * Counts entries rather than fragments; more than one entry means something lies beneath the
     * top screen.
     */
    private boolean hasPreviousFragment() {
        return getSupportFragmentManager().getBackStackEntryCount() > 1;
    }

    private void readDeviceFromIntent() {
        if (getIntent() != null) {
            AppController appController = AppController.getInstance();
            String deviceId = getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = appController.getDeviceManager().getDeviceContext(deviceId);
            }
        }
    }

    /**
     * force lets the indicator change while activityRunning is false, as happens in init.
     */
    private void updateProgress(boolean visible, boolean force) {
        if (activityRunning || force) {
            if (visible)
                ProgressHelper.showProgressWithIndicator(this, ProgressHelper.TAG, true);
            else
                ProgressHelper.hideMessage(this, ProgressHelper.TAG);
        }
    }

    private void showInitialFragment() {
        if (DeviceUtils.supportsActivityZone(deviceContext)) {
            replaceFragment(DetectionListFragment.Factory2.newInstance(deviceContext.getDeviceId(), this.settings), "DetectionListFragment");
        } else {
            showSettingsFragment(this.settings);
        }
    }

    /**
     * Walks the back stack from bottom to top and finds each fragment by the entry name, which
     * replaceFragment also uses as its tag. Only the top entry, and any entry directly beneath an
     * ActivityZoneOverviewFragmentV2 entry, stay accessible; all others are hidden together with
     * their descendants. For example, with [DetectionListFragment, settings], index 0 is hidden
     * and index 1 is exposed.
     */
    private void updateAccessibility() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackEntryCount = fragmentManager.getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            for (int i = 0; i < backStackEntryCount; i++) {
                String fragmentTag = fragmentManager.getBackStackEntryAt(i).getName();
                String nextFragmentTag = i + 1 < backStackEntryCount
                        ? fragmentManager.getBackStackEntryAt(i + 1).getName()
                        : "";
                Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
                if (fragment != null) {
                    View fragmentView = fragment.getView();
                    if (fragmentView != null) {
                        fragmentView.setImportantForAccessibility(i == backStackEntryCount - 1
                                                                          || ActivityZoneOverviewFragmentV2.Companion.getSimpleClassName().equals(nextFragmentTag)
                                                                  ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                                                                  : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    }
                }
            }
        }
    }

    /**
     * Devices with the ContinuousVideoRecording trait get the SD-card fragment. Otherwise
     * notifyEnabled true selects the multi-level fragment, and false or missing selects the plain
     * one. The choice is kept in settingsFragment for onBackPressed.
     */
    private Fragment createFragment(TalriLixSettings settings) {
        if (DeviceUtils.hasTrait(deviceContext, "traits.devices.ContinuousVideoRecording")) {
            settingsFragment = SDCardKCSensitivitySettingFragment.Companion.newInstance(deviceContext, settings);
        } else {
            if (Utils.get(settings.getNotifyEnabled(), false)) {
                settingsFragment = MultiLevelTalriLixSettingFragment.newInstance(deviceContext, settings);
            } else {
                settingsFragment = KCSensitivitySettingFragment.newInstance(deviceContext, settings);
            }
        }
        return settingsFragment;
    }

    private void showSettingsFragment(TalriLixSettings settings) {
        // Without a device context nothing is shown, and the progress indicator has already been
        // hidden by onSettingSelected.
        if (deviceContext == null) return;
        replaceFragment(createFragment(settings), AbstractKCSensitivitySettingFragment.TAG);
    }

    private String resolveTitle() {
        if (isDetectionCapable(deviceContext)) {
            return getString(StringIds.kc_detection_sensitivity_title);
        }
        return getString(StringIds.kc_sensitivity_title);
    }


    private boolean isDetectionCapable(DeviceContext deviceContext) {
        // A camera with person or baby cry detection has the detection settings.
        return IntelligenceChecks.IntelligenceChecker.hasPersonFeature(deviceContext)
                || IntelligenceChecks.IntelligenceChecker.hasBabyCryFeature(deviceContext);
    }

    /**
     * Builds a new V2 fragment carrying the latest sensitivity mode and adds it under the shared
     * settings tag.
     */
    private void showSdCardFragment(TalriLixSettings settings) {
        settingsFragment = SDCardKCSensitivitySettingFragmentV2.Companion.newInstance(deviceContext,
                settings, this.sensitivityMode);
        replaceFragment(settingsFragment, AbstractKCSensitivitySettingFragment.TAG);
    }

    @Override
    public void onSensitivityChanged(int sensitivity) {
        this.sensitivityMode = sensitivity;
        if (this.settings != null) {
            showSdCardFragment(this.settings);
        }
    }
}
