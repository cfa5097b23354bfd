/*
 * An Android activity that hosts a paged flow of fragments for adding a Kasa sub-device: picking
 * or reusing a hub, installing a TRV or KE110, quick setup and firmware pages. onCreate gets the
 * shared SubGViewModel, copies the launch extras into it, observes its event LiveData and then
 * shows the first page. The fragments and this activity share state through that view model:
 * device model, onboarding entry, hub id md5 and KE110 id. The entry then decides where exiting
 * and a successful result lead: finishing, the TRV detail, the hub detail or the main screen. The
 * static start helpers write the same extra keys that readIntentExtras reads back.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import app.accessibility.ThemeColors;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltatia.iot.kasadevices.kasahub.view.KasaHubDetailActivity;
import com.jaltatia.iot.kasadevices.kasatrv.view.KasaTRVKe110DetailActivity;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.firmware.KasaSubGDisplaySettingFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.firmware.KasaSubGQsFirmwareDoneFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.firmware.KasaSubGQsFirmwareFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.firmware.KasaSubGQsFirmwareTransferFailFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.KasaTRVInstallActivateNewValveFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.KasaTRVInstallBeforeYouStartFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.KasaTRVInstallChooseProperAdapterFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.KasaTRVInstallNewValveFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.KasaTRVInstallPowerOnValveFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.KasaTRVInstallWirelessLEDNotBlinkingFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110.KasaKE110InstallEnablePairingModeFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110.KasaKE110InstallNotBlinkingHelpFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110.KasaKE110InstallPlaceDeviceFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110.KasaKE110InstallPowerOnFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110.KasaKE110InstallTestDeviceFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110.KasaKE110InstallTestDeviceHelpFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.kasatrv.ke110.KasaKE110SubGNoFoundFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.pairing.KasaSubGCompleteFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.pairing.KasaSubGHubEmptyFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.pairing.KasaSubGHubListFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.pairing.KasaSubGNoFoundFragment;
import com.jaltatia.iot.view.quicksetup.sub.kasa.SubGSearchingDeviceKasaFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.pairing.KasaSubGSelectInheritInfoFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.quicksetup.KasaSubGQsAvatarFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.quicksetup.KasaSubGQsLocationCustomFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.quicksetup.KasaSubGQsLocationSelectFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.quicksetup.KasaSubGQsNicknameFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat.KasaHubLoadMaxFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat.KasaKE110BindTrvFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat.KasaKE110SetupDoneFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat.KasaTRVBindKE110Fragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat.KasaTRVBindKE110GuideFragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat.KasaTRVBindSingleKE110Fragment;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.roomthermostat.KasaTRVSetupDoneFragment;
import com.jaltatia.iot.kasadevicescommon.view.FragmentPagerBaseActivity;
import com.jaltatia.hellotp.activity.MainActivity;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.sub.SubGQsFirmwareRestartGuideFragment;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGOnboardingEntry;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import app.util2.Codec;

import app.analytics4.Sub1gOnboardingTracker;

import event.Event2;

import app.logging.ClassTagsKt;

/**
 * Lets ARouter open this activity by its path string as well as by the static start helpers below.
 */
@Route(path = "/onboarding/SubGOnboarding")
public class KasaSubGOnBoardingActivity extends FragmentPagerBaseActivity {
    /**
     * Assigned in onCreate before any other method runs, and every method below dereferences it.
     */
    private SubGViewModel viewModel;
    /**
     * Hub id md5 from the "device_id_md5" extra. It is null when the launcher omits it, as
     * startSelectCategory does.
     */
    private String deviceIdMd5;
    /**
     * Raw KE110 device id from the "ke110_device_id" extra, not hashed. openTrvDetail hashes the
     * copy kept in the view model.
     */
    private String ke110DeviceId;

    /**
     * Cameras return early on their own page, shown by a literal tag string with no bundle. The
     * hub md5 is still stored so later pages can use it. For other devices, a known hub skips hub
     * selection and goes straight to the install page; without one, the user picks a hub from the
     * list.
     */
    private void showInitialPage() {
        if (viewModel.getSubDeviceModel().isCamera()) {
            if (!TextUtils.isEmpty(deviceIdMd5)) {
                viewModel.setHubDeviceIdMd5(deviceIdMd5);
            }
            showFragment("SubCameraPowerUpFragment.TAG", null);
            return;
        }
        // normal process
        if (!TextUtils.isEmpty(deviceIdMd5)) {
            viewModel.setHubDeviceIdMd5(deviceIdMd5);
            showDeviceInstallPage();
        } else{
            openFragment(KasaSubGHubListFragment.class);
        }
    }

    /**
     * Three entries (HUB_DETAIL_PAGE, FOLLOW_HUB_ONBOARDING, BIND_NEW_TRV_OB) simply finish,
     * returning to whatever screen started this flow. BIND_NEW_TRV opens the TRV detail. Any other
     * entry, such as SELECT_CATEGORY_NEW, leaves through QuickSetupUtils.exitQuickSetup.
     */
    private void handleExit() {
        if (viewModel.getOnboardingEntry() == SubGOnboardingEntry.HUB_DETAIL_PAGE
                || viewModel.getOnboardingEntry() == SubGOnboardingEntry.FOLLOW_HUB_ONBOARDING
                || viewModel.getOnboardingEntry() == SubGOnboardingEntry.BIND_NEW_TRV_OB) {
            finish();
        } else if (viewModel.getOnboardingEntry() == SubGOnboardingEntry.BIND_NEW_TRV){
            openTrvDetail();
        }else {
            QuickSetupUtils.exitQuickSetup(this);
        }
    }

    /**
     * Does nothing without an intent or extras, so the view model keeps its own defaults. The
     * model falls back to "T100" when the "device" key is absent or maps to null. Entry and KE110
     * id are only written when present, so a missing extra never overwrites a value the view model
     * already holds.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String deviceModel = extras.getString("device", "T100");
                viewModel.setDeviceModel(deviceModel, false);
                deviceIdMd5 = extras.getString("device_id_md5");
                ke110DeviceId = extras.getString("ke110_device_id");
                // 获取ob entry
                SubGOnboardingEntry entry = (SubGOnboardingEntry) extras.getSerializable("ObdEntryExtra");
                if (entry != null) {
                    viewModel.setOnboardingEntry(entry);
                }
                if(ke110DeviceId != null) {
                    viewModel.setKe110DeviceId(ke110DeviceId);
                }
            }
        }
    }

    /**
     * Looks the hub up by the md5 stored in the view model. If the device is unknown or isn't a
     * remodelled Kasa hub, it falls back to the main screen. FLAG_ACTIVITY_CLEAR_TOP brings an
     * existing detail screen forward and drops the activities above it, including this one.
     */
    private void openHubDetail(){
        String deviceIdMd5 = viewModel.getHubDeviceIdMd5();
        BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5);
        if (device == null) {
            openMainActivity();
            return;
        }
        if (device.isTapoRemodelKasaHub()) {
            Intent intent = new Intent(this, KasaHubDetailActivity.class);
            intent.putExtra("device_id_md5", deviceIdMd5);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            openMainActivity();
        }
    }

    /**
     * The client manager is looked up by id md5, but the KE110 id arrives raw, so it is hashed
     * with Codec.md5Hex first. The hub path, by contrast, already receives an md5. An unknown
     * device falls back to the main screen.
     */
    private void openTrvDetail(){
        String deviceIdMd5 = Codec.md5Hex(viewModel.getKe110DeviceId());
        BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMd5(deviceIdMd5);
        if (device == null) {
            openMainActivity();
            return;
        }
        Intent intent = new Intent(this, KasaTRVKe110DetailActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Clears activities above an existing main screen and plays the bottom slide animation instead
     * of the default transition.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.translate_between_interface_bottom_in, R.anim.translate_between_interface_bottom_out);
    }

    /**
     * Stops onboarding in the view model before navigating, so no onboarding work continues behind
     * the screen that handleExit opens.
     */
    private void onExitConfirmed(View view) {
        stopOnboarding();
        handleExit();
    }

    /**
     * Events come from the view model's LiveData. Id 20001 asks to confirm leaving the flow and
     * 20002 acts as a back press. Null content and any other id are ignored.
     */
    private void handleEvent(Event2<? extends Integer> event) {
        Integer eventId = event.getContent();
        if (eventId == null) {
            return;
        }
        if (eventId == 20001) {
            showAlmostDoneDialog();
        } else if (eventId == 20002) {
            onBackPressed();
        }
    }

    /**
     * Same extras as startWithEntry plus the raw KE110 id, which readIntentExtras passes to the
     * view model and openTrvDetail later hashes.
     */
    public static void startWithKe110(Context context, String deviceIdMd5, String deviceModel,
                                      SubGOnboardingEntry entry,String ke110DeviceId) {
        Intent intent = new Intent(context, KasaSubGOnBoardingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("device", deviceModel);
        bundle.putString("device_id_md5", deviceIdMd5);
        bundle.putSerializable("ObdEntryExtra", entry);
        bundle.putString("ke110_device_id", ke110DeviceId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Passing a null deviceIdMd5 makes showInitialPage start at the hub list instead of the
     * install page.
     */
    public static void startWithEntry(Context context, String deviceIdMd5, String deviceModel, SubGOnboardingEntry entry) {
        Intent intent = new Intent(context, KasaSubGOnBoardingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("device", deviceModel);
        bundle.putString("device_id_md5", deviceIdMd5);
        bundle.putSerializable("ObdEntryExtra", entry);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends no hub md5, so the flow begins at the hub list. Because the entry is
     * SELECT_CATEGORY_NEW, exiting goes through QuickSetupUtils and a successful result opens the
     * main screen.
     */
    public static void startSelectCategory(Context context, String deviceModel) {
        Intent intent = new Intent(context, KasaSubGOnBoardingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("device", deviceModel);
        bundle.putSerializable("ObdEntryExtra", SubGOnboardingEntry.SELECT_CATEGORY_NEW);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Only the exit button has a listener, onExitConfirmed. Cancel passes null and does nothing
     * further here.
     */
    private void showAlmostDoneDialog() {
        new TPMaterialDialogV3.Builder(this)
                .setMessageText(getString(R.string.onboarding_new_ipc_almost_done_hint))
                .setNegativeButtonText(getString(R.string.action_cancel),
                        ThemeColors.getSecondaryTextColorId(this), null)
                .setPositiveButtonText(getString(R.string.action_exit),
                        ThemeColors.getPrimaryColorId(this),
                        this::onExitConfirmed).show();
    }

    private void stopOnboarding() {
       viewModel.stopOnboarding();
    }

    /**
     * Observation is tied to this activity's lifecycle, so events are only delivered while it is
     * active.
     */
    private void observeResults() {
        viewModel.getEventLiveData().observe(this, this::handleEvent);
    }

    /**
     * Registers with the base pager every fragment class this flow opens. The groups are hub
     * pairing and quick setup, TRV installation, KE110 installation and binding, and TRV binding
     * to a KE110.
     */
    @Override
    protected void initViews() {
        registerFragment(KasaSubGHubEmptyFragment.class);
        registerFragment(KasaSubGHubListFragment.class);
        registerFragment(SubGSearchingDeviceKasaFragment.class);
        registerFragment(KasaSubGNoFoundFragment.class);
        registerFragment(KasaSubGSelectInheritInfoFragment.class);
        registerFragment(KasaSubGCompleteFragment.class);
        registerFragment(KasaSubGQsNicknameFragment.class);
        registerFragment(KasaSubGQsLocationSelectFragment.class);
        registerFragment(KasaSubGQsLocationCustomFragment.class);
        registerFragment(KasaSubGQsAvatarFragment.class);
        registerFragment(KasaSubGQsFirmwareFragment.class);
        registerFragment(KasaSubGQsFirmwareDoneFragment.class);
        registerFragment(KasaSubGQsFirmwareTransferFailFragment.class);
        registerFragment(SubGQsFirmwareRestartGuideFragment.class);
        registerFragment(KasaSubGDisplaySettingFragment.class);

        // for trv onboarding
        registerFragment(KasaTRVInstallBeforeYouStartFragment.class);
        registerFragment(KasaTRVInstallNewValveFragment.class);
        registerFragment(KasaTRVInstallChooseProperAdapterFragment.class);
        registerFragment(KasaTRVInstallPowerOnValveFragment.class);
        registerFragment(KasaTRVInstallActivateNewValveFragment.class);
        registerFragment(KasaTRVInstallWirelessLEDNotBlinkingFragment.class);

        // for ke110 Onboarding
        registerFragment(KasaKE110InstallPowerOnFragment.class);
        registerFragment(KasaKE110InstallEnablePairingModeFragment.class);
        registerFragment(KasaKE110InstallNotBlinkingHelpFragment.class);
        registerFragment(KasaKE110SubGNoFoundFragment.class);
        registerFragment(KasaKE110InstallTestDeviceFragment.class);
        registerFragment(KasaKE110InstallTestDeviceHelpFragment.class);
        registerFragment(KasaKE110InstallPlaceDeviceFragment.class);
        registerFragment(KasaKE110BindTrvFragment.class);
        registerFragment(KasaKE110SetupDoneFragment.class);
        registerFragment(KasaHubLoadMaxFragment.class);

        //for TRV onboarding
        registerFragment(KasaTRVBindKE110GuideFragment.class);
        registerFragment(KasaTRVBindKE110Fragment.class);
        registerFragment(KasaTRVBindSingleKE110Fragment.class);
        registerFragment(KasaTRVSetupDoneFragment.class);
    }

    @Override
    protected void navigateTo(String tag, Bundle bundle, int navigationFlag) {
        // Navigation to the empty-hub page always uses flag 2, whatever the caller passed. Every
        // other tag keeps the caller's flag.
        super.navigateTo(tag, bundle, ClassTagsKt.getTag(KasaSubGHubEmptyFragment.class).equals(tag) ? 2 : navigationFlag);
    }

    @Override
    protected boolean isTagExempt(String tag) {
        // Matches three switch quick-setup tags, ignoring case. Any other tag, including null,
        // gives false.
        return "SwitchQuickSetupGuideFragment".equalsIgnoreCase(tag)|| "SwitchQuickSetupNameFragment".equalsIgnoreCase(tag)
                || "SwitchQuickSetupAvatarFragment".equalsIgnoreCase(tag);
    }

    /**
     * KE110 is tested first by identity so it gets its own install flow before the broader
     * isSubgTRV check. Only that second branch records the tracker event, using the model's value.
     * Every other model goes straight to searching for the device.
     */
    public void showDeviceInstallPage() {
        // judge whether is TRV or others
        if (viewModel.getSubDeviceModel() == SubDeviceModel.TRV_KE110) {
            openFragment(KasaKE110InstallPowerOnFragment.class);
        } else if (viewModel.getSubDeviceModel().isSubgTRV()) {
            openFragment(KasaTRVInstallBeforeYouStartFragment.class);
            Sub1gOnboardingTracker.trackTrvEnterIxvaFen(viewModel.getSubDeviceModel().value());
        } else {
            openFragment(SubGSearchingDeviceKasaFragment.class);
        }
    }

    /**
     * Switching on a null entry throws NullPointerException, so the entry must be set. Entries not
     * listed fall through and do nothing, leaving this activity open.
     */
    public void navigateAfterResult() {
        switch (viewModel.getOnboardingEntry()) {
            case SELECT_CATEGORY_NEW:
            case FOLLOW_HUB_ONBOARDING:
            case BIND_NEW_TRV_OB:
                this.openMainActivity();
                break;
            case HUB_DETAIL_PAGE:
                this.openHubDetail();
                break;
            case BIND_NEW_TRV:
                this.openTrvDetail();
                break;
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable(){
        // Always true, so the base class always installs its back-press callback.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 123 with RESULT_OK leads onward. Every other code or result is left to
        // the superclass alone.
        if(123 == requestCode && Activity.RESULT_OK == resultCode){
            this.navigateAfterResult();
        }
    }

    @Override
    public void onBackPressed(){
        if(getBackPressEnabled()) {
            goBack();
        }else{
            if (ClassTagsKt.getTag(KasaSubGHubEmptyFragment.class).equals(getCurrentTag())) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The view model must exist before extras are written into it, and
        // extras must be read before showInitialPage uses the model and hub md5. Observing starts
        // before the first page is shown so its events are not missed.
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(SubGViewModel.class);
        readIntentExtras();
        observeResults();
        showInitialPage();
    }
}
