/*
 * The view side of a SoftAPSetupPresenter2 that is built from the device type and model in the
 * intent extras. The lifecycle drives the presenter: monitoring starts in onStart and stops in
 * onStop, and each onResume resumes the setup. The presenter answers through the show methods,
 * which swap the page in the content area or open dialogs. The guide's last page leads to
 * startDeviceSearch, a network picked from the list goes back through selectApInfo, and start over
 * from the failure dialog leads to retryDeviceSearch.
 */
package com.jaltatia.hellotp.features.setup;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.dialogfragment.InstallFailedDialogFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.AbstractIxvaFenFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.IxvaFenFragment;
import com.jaltatia.hellotp.features.setup.ixvafen.IxvaFenFragmentResolver;
import com.jaltatia.hellotp.fragment.SetupProgressFragment;
import com.jaltatia.hellotp.fragment.WifiDisconnectedFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.midetec.iot.devices.common.APInfo;

import java.util.List;

import app.presenter.PresenterLifecycle;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import navigation.AppNavigator;

/**
 * Legacy soft AP setup of one device type: the install guide, then the search for the device's
 * own network and joining it, driven by SoftAPSetupPresenter2. Started with the device type (and
 * for some switches a model) in the extras; EXTRA_START_CONFIG starts the guide past its intro.
 */
public class SoftAPSetupActivity extends AbstractMvpActivity<SoftAPSetupView, SoftAPSetupPresenter>
        implements SoftAPSetupView, PresenterLifecycle {

    private static final String EXTRA_DEVICE_TYPE = "SoftAPSetupActivity.EXTRA_DEVICE_TYPE";
    private static final String EXTRA_DEVICE_MODEL = "SoftAPSetupActivity.EXTRA_DEVICE_MODEL";
    private static final String EXTRA_START_CONFIG = "SoftAPSetupActivity.EXTRA_START_CONFIG";

    private static final String TAG_PROGRESS_DIALOG = "SoftAPSetupActivity.TAG_PROGRESS_DIALOG";

    /**
     * Read from the extras in onCreate and fixed for the activity's life.
     */
    private DeviceType deviceType;
    private String model;
    private boolean startConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which creates the presenter.
        deviceType = DeviceType.fromValue(getIntent().getStringExtra(EXTRA_DEVICE_TYPE));
        // Null when the intent carries no model.
        model = getIntent().getStringExtra(EXTRA_DEVICE_MODEL);
        // Absent means the guide starts at its intro.
        startConfig = getIntent().getBooleanExtra(EXTRA_START_CONFIG, false);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
    }

    @Override
    public SoftAPSetupPresenter createPresenter() {
        // deviceManager is the base activity's; the presenter gets the application context, not
        // this activity.
        return new SoftAPSetupPresenter2(deviceType, model, getApplicationContext(), deviceManager);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().startMonitoring();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().resumeSetup();
    }

    @Override
    protected void onStop() {
        // Stopped before super.onStop, the reverse of the order in onStart.
        getPresenter().stopMonitoring();
        super.onStop();
    }

    private void showPage(Fragment fragment, String tag) {
        // Page changes that arrive while the activity is not running are dropped rather than
        // committed, since a commit after the state is saved throws.
        if (activityRunning) {
            getSupportFragmentManager().beginTransaction().replace(ViewIds.content, fragment, tag).commit();
        }
    }

    @Override
    public void showIxvaFen() {
        // Only an IxvaFenFragment can start past its intro; other guide types always start from
        // their beginning.
        AbstractIxvaFenFragment guide = IxvaFenFragmentResolver.createGuideFragmentForModel(deviceType, model);
        if (guide instanceof IxvaFenFragment) {
            ((IxvaFenFragment) guide).setStartPastIntro(startConfig);
        }
        showPage(guide, "IxvaFenFragment");
    }

    @Override
    public void showWifiDisconnected() {
        // The device type goes over as its ordinal, so the order of the DeviceType constants
        // matters to the fragment.
        showPage(WifiDisconnectedFragment.newInstance(deviceType.ordinal()), "WifiDisconnectedFragment");
    }

    @Override
    public void showChooseNewDevice() {
        // Fetched once, so the index the dialog reports points into this same list that gave the
        // names.
        final List aps = deviceManager.getAppManager().findMatchingAps(deviceType, model);
        String[] names = new String[aps.size()];
        for (int i = 0; i < aps.size(); i++) {
            names[i] = ((APInfo) aps.get(i)).getSSID();
        }
        // Not cancelable, so the dialog closes only when the user picks a network.
        new AlertDialog.Builder(this)
                .setTitle(StringIds.select_new_device_title)
                .setItems(names, (dialog, which) -> getPresenter().selectApInfo((APInfo) aps.get(which)))
                .setCancelable(false)
                .show();
    }

    @Override
    public void showProgressFragment(boolean cancelable) {
        showPage(new SetupProgressFragment(), "SetupProgressFragment");
    }

    @Override
    public void showOnboardingFailed() {
        // Reports the failure in a dialog; its start over choice returns through onExitClicked.
        InstallFailedDialogFragment.newInstance(this, getString(StringIds.installation_failed_title),
                getString(StringIds.installation_failed_text), null,
                getString(StringIds.installation_start_over))
                .show(getSupportFragmentManager(), "InstallFailedDialogFragment");
    }

    @Override
    public void hideProgressDialog() {
        cancelProgressDialog2(TAG_PROGRESS_DIALOG);
    }

    @Override
    public void showWaitingToast() {
        // A short toast while the setup waits; it does not change the page.
        Toast.makeText(this, StringIds.toast_waiting, Toast.LENGTH_SHORT).show();
    }

    /**
     * The install guide has reached its last page: look for the device's network.
     */
    @Override
    public void onResume2() {
        getPresenter().startDeviceSearch();
    }

    @Override
    public void onPause2() {
    }

    /**
     * Start over from the failure dialog: the guide again, and a new search after it.
     */
    @Override
    public void onExitClicked() {
        getPresenter().retryDeviceSearch();
    }

    @Override
    public void onExitSetup() {
        AppNavigator.openMainIfActive(this);
    }
}
