/*
 * Hosts the power-strip quick setup screens. onCreate reads the setup bundle from the intent and
 * builds a bulb view model and a power-strip view model, both keyed by the device id. It then
 * observes the power-strip result and opens the customize screen. Fragments move between screens
 * by page name through showFragment, and each move goes on the back stack. onLocationConfirmed
 * shows a loading dialog and pushes child device info. The observed result closes the dialog,
 * launches the success screen, reports success or failure and finishes the activity.
 */
package com.jaltatia.iot.view.quicksetup.plug.powerstrip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.logging2.AppLog;

import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.bulb.utils.QuickSetupInfoBundle;
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean;
import com.jaltatia.iot.view.quicksetup.common.SetupSuccessActivity;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.bulb.BulbQuickSetupViewModel;
import com.jaltatia.iot.viewmodel.quicksetup.powerstrip.PowerStripQuickSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

import result.ApiResult;

import app.analytics4.QuickSetupTracker;

public class PowerStripQuickSetupActivity extends BaseActivity implements OnBoardingNavigator{

    /**
     * Replaced in loadSetupInfo by the bundle stored under quick_setup_bundle; if the intent has
     * extras without that key, the field becomes null.
     */
    private QuickSetupInfoBundle setupInfoBundle = new QuickSetupInfoBundle();
    private BulbQuickSetupViewModel bulbViewModel;
    private PowerStripQuickSetupViewModel powerStripViewModel;
    /**
     * Computed once in onCreate from the loaded bundle; it decides whether onLocationConfirmed
     * also calls addDevicesToRoom.
     */
    private boolean shouldSyncDevice;

    /**
     * False only between onOnboardingDone and the next showFragment call; while false, system back
     * is ignored.
     */
    private boolean isBackEnabled = true;

    /**
     * The extra key must match the one loadSetupInfo reads.
     */
    public static void start(Context context, @NonNull QuickSetupInfoBundle setupInfoBundle) {
        Intent intent = new Intent(context, PowerStripQuickSetupActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("quick_setup_bundle", setupInfoBundle);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Gives the view model factories an empty string when the bundle has no device id.
     */
    private String getDeviceIdOrEmpty() {
        String deviceId = setupInfoBundle.getDeviceIdMD5();
        return deviceId != null ? deviceId : "";
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showFragment(String pageName, Bundle bundle) {
        // Every move to a new screen re-enables back, so onOnboardingDone blocks back only while
        // the screen that called it is showing.
        isBackEnabled = true;
        Fragment enterFragment = createFragment(pageName);
        enterFragment.setArguments(bundle);
        // The fragment is tagged with its page name so createFragment can find it again.
        // addToBackStack makes both system back and the location screen's popBackStack reverse
        // this replace. The four animations are used for entering and exiting, then for popping
        // back in and out.
        getSupportFragmentManager().beginTransaction()
            .setCustomAnimations(R.anim.push_in_from_right, R.anim.push_out_to_left,
                R.anim.push_in_from_left, R.anim.push_out_to_right)
            .replace(R.id.fragment_container, enterFragment, pageName)
            .addToBackStack(null)
            .commit();
    }

    @Override
    public void onOnboardingDone() {
        isBackEnabled = false;
    }

    @Override
    public void onBackPressed() {
        if (isBackEnabled) {
            super.onBackPressed();
        }
    }

    private void subscribeToViewModel() {
        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // it is active.
        powerStripViewModel.getResultLiveData()
            .observe(this, (apiResult) -> this.onSetupResult(apiResult));
    }

    private void onSetupResult(ApiResult apiResult) {
        DialogUtils.dismissLoadingDialog();
        // A null result or any non-zero error code counts as failure. For example, error code 5
        // gives failed = true, yet finishSetup still launches the success screen; only the
        // reported event differs.
        boolean failed = apiResult == null || apiResult.getErrorCode() != 0;
        finishSetup(failed);
    }

    private void finishSetup(boolean failed) {
        // The bean uses the device id, or an empty string, plus the component result from the
        // setup bundle.
        CommonQuickSetupBean bean = new CommonQuickSetupBean(getDeviceIdOrEmpty(),
            setupInfoBundle.getComponentResult());
        bean.setFromQuickDiscovery(setupInfoBundle.isFromQuickDiscovery());
        SetupSuccessActivity.launch(this, bean, null,
            setupInfoBundle.getOnboardingStartTime());
        reportSetupResult(failed);
        // Closes this flow after the success screen has been launched.
        finish();
    }

    private void reportSetupResult(boolean failed) {
        if (!failed) {
            QuickSetupTracker.reportSuccess(setupInfoBundle.getDeviceType(),
                setupInfoBundle.getDeviceModel(), setupInfoBundle.getDeviceIdMD5());
        } else {
            QuickSetupTracker.reportFailure(setupInfoBundle.getDeviceType(),
                setupInfoBundle.getDeviceModel(), setupInfoBundle.getDeviceIdMD5());
        }
    }

    /**
     * Called by the custom location screen's Next button. The loading dialog stays up until
     * onSetupResult dismisses it.
     */
    public void onLocationConfirmed() {
        DialogUtils.showLoading(this);
        powerStripViewModel.setChildDeviceInfo(shouldSyncDevice);
        if (shouldSyncDevice) {
            powerStripViewModel.addDevicesToRoom();
        }
    }

    /**
     * A fragment already added under this tag is reused rather than created again. An unrecognised
     * page name gives an empty Fragment.
     */
    private Fragment createFragment(String pageName) {
        Fragment enterFragment = getSupportFragmentManager().findFragmentByTag(pageName);
        if (enterFragment != null) {
            AppLog.logDebugTagged("enterFragmentFound", pageName);
            // Reuse the fragment already added under this tag
            return enterFragment;
        }
        switch (pageName) {
            case "PowerStripCustomizeFragment":
                enterFragment = new PowerStripCustomizeFragment();
                break;
            case "PowerStripSetupNameFragment":
                enterFragment = new PowerStripSetupNameFragment();
                break;
            case "PowerStripSetupLocationFragment":
                enterFragment = new PowerStripSetupLocationFragment();
                break;
            case "PowerStripCustomLocationFragment":
                enterFragment = new PowerStripCustomLocationFragment();
                break;
            case "PowerStripSetupAvatarFragment":
                enterFragment = new PowerStripSetupAvatarFragment();
                break;
            case "PowerStripFinishSetupFragment":
                enterFragment = new PowerStripFinishSetupFragment();
                break;
            default:
                enterFragment = new Fragment();
                break;
        }
        return enterFragment;
    }

    private void loadSetupInfo() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                setupInfoBundle = (QuickSetupInfoBundle) bundle.getSerializable(
                    "quick_setup_bundle");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_strip_quick_setup);
        loadSetupInfo();
        // Must run after loadSetupInfo, because it reads the bundle taken from the intent.
        shouldSyncDevice = QuickSetupUtils.shouldSyncDevice(setupInfoBundle);

        //bulb
        bulbViewModel = new ViewModelProvider(this, new IoTViewModelFactory(this,
            getDeviceIdOrEmpty())).get(BulbQuickSetupViewModel.class);
        bulbViewModel.setDeviceModel(setupInfoBundle.getDeviceModel());
        //PowerStrip
        powerStripViewModel = new ViewModelProvider(this, new IoTViewModelFactory(this,
            getDeviceIdOrEmpty())).get(PowerStripQuickSetupViewModel.class);
        powerStripViewModel.setSetupInfoBundle(setupInfoBundle);
        powerStripViewModel.setDeviceCategory(setupInfoBundle.getDeviceModel());
        // Subscribes before the first screen is shown, so no result posted during setup is missed.
        subscribeToViewModel();

        showFragment("PowerStripCustomizeFragment", null);
    }
}
