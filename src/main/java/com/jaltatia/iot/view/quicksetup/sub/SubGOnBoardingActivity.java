package com.jaltatia.iot.view.quicksetup.sub;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.kasadevicescommon.view.FragmentPagerBaseActivity;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.sub.camera.SubCameraCompleteFragment;
import com.jaltatia.iot.view.quicksetup.sub.camera.SubCameraEnablePairingModeFragment;
import com.jaltatia.iot.view.quicksetup.sub.camera.SubCameraPairingDeviceListFragment;
import com.jaltatia.iot.view.quicksetup.sub.camera.SubCameraSdCardHintFragment;
import com.jaltatia.iot.view.quicksetup.sub.camerainstallguide.SubCameraIxvaFenActivity;
import com.jaltatia.iot.view.quicksetup.sub.kasa.SubGSearchingDeviceKasaFragment;
import com.jaltatia.iot.view.quicksetup.sub.sensor.SubGSensorIxvaFenFragment;
import com.jaltatia.iot.view.quicksetup.sub.switches.SubGSwitchIxvaFenFragment;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGOnboardingEntry;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;

/**
 * Hosts the newer-generation sub-G onboarding pages of a sensor added to a hub: the hub list when no hub was
 * given, else the power-up page of the pairing steps. The classic twin is KasaSubGOnBoardingActivity.
 */
public class SubGOnBoardingActivity extends FragmentPagerBaseActivity {
    private static final int REQUEST_IXVA_FEN = 1;
    private SubGViewModel viewModel;

    public static void start(Context context, String deviceIdMd5, String deviceModel, SubGOnboardingEntry entry) {
        context.startActivity(createIntent(context, deviceIdMd5, deviceModel, entry));
    }

    /**
     * Same extras as start plus the TRV the sensor is added for (temperature correction and
     * window-open detection).
     */
    public static void startWithTrvDevice(Context context, String deviceIdMd5, String deviceModel,
                                          SubGOnboardingEntry entry, String trvDeviceIdMd5) {
        Intent intent = createIntent(context, deviceIdMd5, deviceModel, entry);
        intent.putExtra("trv_device_id_md5", trvDeviceIdMd5);
        context.startActivity(intent);
    }

    private static Intent createIntent(Context context, String deviceIdMd5, String deviceModel, SubGOnboardingEntry entry) {
        Intent intent = new Intent(context, SubGOnBoardingActivity.class);
        intent.putExtra("device", deviceModel);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("ObdEntryExtra", entry);
        return intent;
    }

    @Override
    protected void initViews() {
        // Pages are keyed by "<class>.TAG", the names the pages pass to showFragment.
        registerFragment(SubGHubListFragment.class);
        registerFragment(SubGHubEmptyFragment.class);
        registerFragment(SubGAddNewHubFragment.class);
        registerFragment(SubGPowerUpDeviceFragment.class);
        registerFragment(SubGCheckLEDStatusFragment.class);
        registerFragment(SubGEnablePairingModeFragment.class);
        registerFragment(SubGNotBlinkingHelpFragmentV2.class);
        registerFragment(SubGPairingModeFirstGuideFragment.class);
        registerFragment(SubGPairingModeSecondGuideFragment.class);
        registerFragment(SubGNoFoundFragment.class);
        registerFragment(SubGMoreHelpFragment.class);
        registerFragment(SubGSelectInheritInfoFragment.class);
        registerFragment(SubGSetupAvatarFragment.class);
        registerFragment(SubGCompleteFragment.class);
        registerFragment(SubGSearchingDeviceKasaFragment.class);
        registerFragment(SubGQsFirmwareFragment.class);
        registerFragment(SubGQsFirmwareDoneFragment.class);
        registerFragment(SubGQsFirmwareTransferFailFragment.class);
        registerFragment(SubGQsFirmwareRestartGuideFragment.class);
        registerFragment(SubCameraSdCardHintFragment.class);
        registerFragment(SubGSwitchIxvaFenFragment.class);
        registerFragment(SubGSensorIxvaFenFragment.class);
        registerFragment(SubCameraEnablePairingModeFragment.class);
        registerFragment(SubCameraPairingDeviceListFragment.class);
        registerFragment(SubCameraCompleteFragment.class);
    }

    /** The hub is chosen: the sensor's pairing steps start with powering it up. */
    public void goToPairing() {
        showFragment("SubGPowerUpDeviceFragment.TAG", null);
    }

    /**
     * Opens the added camera's install guide from the setup's last page. The guide answers RESULT_OK
     * when the user leaves it at its end, and the setup then finishes too.
     */
    public void startIxvaFen() {
        startActivityForResult(SubCameraIxvaFenActivity.createIntent(this, viewModel.getDeviceIdMd5(), true), REQUEST_IXVA_FEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IXVA_FEN && resultCode == RESULT_OK) {
            finishOnboarding();
        }
    }

    /**
     * Entries opened from a screen still below this one just close; the others leave through
     * the quick-setup exit.
     */
    public void finishOnboarding() {
        SubGOnboardingEntry entry = viewModel.getOnboardingEntry();
        if (entry == SubGOnboardingEntry.HUB_DETAIL_PAGE
                || entry == SubGOnboardingEntry.FOLLOW_HUB_ONBOARDING
                || entry == SubGOnboardingEntry.TEMPERATURE_CORRECTION
                || entry == SubGOnboardingEntry.WINDOW_OPEN_DETECTION) {
            finish();
        } else {
            QuickSetupUtils.exitQuickSetup(this);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        viewModel.setDeviceModel(intent.getStringExtra("device"), false);
        SubGOnboardingEntry entry = (SubGOnboardingEntry) intent.getSerializableExtra("ObdEntryExtra");
        if (entry != null) {
            viewModel.setOnboardingEntry(entry);
        }
        String hubDeviceIdMd5 = intent.getStringExtra("device_id_md5");
        if (!TextUtils.isEmpty(hubDeviceIdMd5)) {
            viewModel.setHubDeviceIdMd5(hubDeviceIdMd5);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must hold the model, entry and hub before the first page is shown.
        viewModel = ViewModelProviders.of(this).get(SubGViewModel.class);
        readIntentExtras();
        showFragment(TextUtils.isEmpty(viewModel.getHubDeviceIdMd5())
                ? "SubGHubListFragment.TAG" : "SubGPowerUpDeviceFragment.TAG", null);
    }
}
