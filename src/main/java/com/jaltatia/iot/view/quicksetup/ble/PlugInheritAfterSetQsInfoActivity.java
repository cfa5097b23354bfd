/*
 * Asks the user whether to keep inherited settings for a device that has just been set up, then
 * routes them to the next setup screen. Tapping follow or skip shows a loading dialog and sends an
 * InheritInfoParams through QuickSetupViewModel. Three observed results drive navigation. A found
 * device releases the original id and starts the inherit check; otherwise the device model picks
 * between fetching settings, fetching power strip children and the nickname page. A setup result
 * opens the success page or Wi-Fi pairing, and a child-list result opens power strip BLE setup or
 * a failure dialog that continues to the success page.
 */
package com.jaltatia.iot.view.quicksetup.ble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import app.accessibility.AccessibilityActions;
import app.accessibility.ThemeColors;
import app.analytics4.QuickSetupTracker;
import app.logging2.AppLog;
import app.device.types.DeviceTypeMatchersKt;

import com.jaltatia.iot.Utils.iot.DeviceUtils2;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupInfoBean;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean;
import com.jaltatia.iot.view.quicksetup.common.PlugNickNameInputActivity;
import com.jaltatia.iot.view.quicksetup.common.SetupSuccessActivity;
import com.jaltatia.iot.view.quicksetup.plug.powerstrip.PowerStripQuickSetupBleActivity;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.QuickSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.InheritInfoParams;

public class PlugInheritAfterSetQsInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the "device_info_bean" extra and may be null, so each use below is guarded except
     * the view model calls.
     */
    private QuickSetupInfoBean infoBean;
    /**
     * Computed once in onCreate and stays false if onCreate returns early, so onDestroy does not
     * touch the then-null view model.
     */
    private boolean inheritSupported;
    /**
     * Captured before gotoSetupSuccessPage can overwrite infoBean's id with the result id, so
     * releases always use the id the screen started with.
     */
    private String deviceIdMD5;
    private QuickSetupViewModel quickSetupViewModel;
    /**
     * Set when the inherit check starts, so reportSetupDuration measures from then; if that check
     * never ran, it stays 0 and no duration is reported.
     */
    private long startTime = 0L;

    private void startInheritCheck() {
        startTime = System.currentTimeMillis();
        // Checks under the result device id rather than the original id that was just released.
        quickSetupViewModel.checkInheritState(infoBean.getResultDeviceIdMD5(), inheritSupported, true);
    }

    private void observeViewModel() {
        quickSetupViewModel.findDeviceResult().observe(this, result -> {
            // A null result takes the same path as a false one.
            if (result != null && result.getData()) {
                AppLog.logSevere("set inherit true findDeviceByTDPAndCloud");
                quickSetupViewModel.releaseDevice(deviceIdMD5);
                startInheritCheck();
            } else {
                AppLog.logSevere("set inherit false gotoQuickSetupPage");
                DialogUtils.dismissLoadingDialog();
                navigateByDeviceModel();
            }
        });

        quickSetupViewModel.setupSuccessResult().observe(this, success -> {
            // Dismissed on both outcomes; a null value counts as failure and leads to Wi-Fi
            // pairing.
            DialogUtils.dismissLoadingDialog();
            if (success != null && success) {
                gotoSetupSuccessPage();
            } else {
                gotoConnectWiFiPage();
            }
        });

        quickSetupViewModel.childListResult().observe(this, result -> {
            // A null result is ignored entirely, leaving any loading dialog on screen.
            if (result != null) {
                DialogUtils.dismissLoadingDialog();
                if (result.getData()) {
                    gotoPowerStripBlePage();
                } else {
                    AppLog.logSevere("fail to get child device list");
                    showChildListFailedDialog();
                }
            }
        });
    }

    private void init() {
        ((Button) findViewById(R.id.btn_follow)).setOnClickListener(this);
        TextView tvSkip = findViewById(R.id.tv_skip);
        tvSkip.setOnClickListener(this);

        AccessibilityActions.markAsHeading(findViewById(R.id.tv_title), true);
        // Gives the skip text the Button class name so accessibility services announce it as a
        // button.
        AccessibilityActions.setDelegateClassName(tvSkip, Button.class.getName());
    }



    private void readDeviceInfoFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                infoBean = (QuickSetupInfoBean) bundle.getSerializable("device_info_bean");
            }
        }
    }

    private void gotoConnectWiFiPage() {
        ConnectWiFiPairActivity.start(this, infoBean, null);
        // Finishing removes this page, so back from pairing does not return to the inherit choice.
        finish();
    }

    private void gotoSetupSuccessPage() {
        // Stays null when infoBean is missing, and the success page is still launched with it.
        CommonQuickSetupBean quickSetupBean = null;
        if (infoBean != null) {
            if (inheritSupported) {
                // Replacing the id here means both the success bean and reportSetupDuration use
                // the result id.
                infoBean.setDeviceIdMD5(infoBean.getResultDeviceIdMD5());
            }
            quickSetupBean = new CommonQuickSetupBean(infoBean.getDeviceIdMD5(), infoBean.getComponentResult(), infoBean.isKeepInherit());
        }
        SetupSuccessActivity.launch(this, quickSetupBean, null, 0L);
        // Reported after launching and before finish, while infoBean still has the id chosen
        // above.
        reportSetupDuration();
        finish();
    }

    private void gotoNickNameInputPage() {
        PlugNickNameInputActivity.start(this, infoBean);
    }

    private void gotoPowerStripBlePage() {
        // This page is not finished here, unlike the Wi-Fi and success paths.
        quickSetupViewModel.prepareBleSetup();
        PowerStripQuickSetupBleActivity.start(this, infoBean);
    }

    private void navigateByDeviceModel() {
        String deviceModel = null;
        if (infoBean != null) {
            deviceModel = infoBean.getDeviceModel();
        }
        // Order matters: a model matching both checks takes this first branch. A null model is
        // passed to both checks as is.
        if (DeviceUtils2.isSupportedModel(deviceModel)) {
            DialogUtils.showLoading(this);
            quickSetupViewModel.fetchDeviceSetting();
        } else if (DeviceTypeMatchersKt.isPowerStripModel(deviceModel)) {
            DialogUtils.showLoading(this);
            quickSetupViewModel.fetchChildDeviceList();
        } else {
            gotoNickNameInputPage();
        }
    }

    private void showChildListFailedDialog() {
        // Its only button leads to the success page, so a failed child list still ends setup.
        new TPMaterialDialogV2.Builder(this)
                .setMessage("Get power strip child device list failed.")
                .setPositiveButton(R.string.common_ok, ThemeColors.getPrimaryColorId(this),
                        view -> onChildListFailedConfirm(view))
                .show();
    }

    private void onChildListFailedConfirm(View view) {
        // The click's view is not used.
        gotoSetupSuccessPage();
    }

    private void reportSetupDuration() {
        if (infoBean != null && startTime > 0L) {
            // Truncates to whole seconds, e.g. 90,900 ms elapsed gives 90.
            int setupDuration = (int) ((System.currentTimeMillis() - startTime) / 1000);
            QuickSetupTracker.trackSetupDuration(infoBean.getDeviceType(), infoBean.getDeviceModel(),
                    infoBean.getDeviceIdMD5(), setupDuration);
        }
    }

    public static void launch(Context context, QuickSetupInfoBean infoBean) {
        Intent intent = new Intent(context, PlugInheritAfterSetQsInfoActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one readDeviceInfoFromIntent reads.
        bundle.putSerializable("device_info_bean", infoBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_follow:
                if (infoBean != null) {
                    // Only follow sets the flag; skip leaves it as it came in, and
                    // gotoSetupSuccessPage later copies it into CommonQuickSetupBean.
                    infoBean.setKeepInherit(true);
                }
                requestSetInherit(true);
                break;
            case R.id.tv_skip:
                requestSetInherit(false);
                break;
            default:
                break;
        }
    }

    private void requestSetInherit(boolean keepInherit) {
        DialogUtils.showLoading(this);
        // The loading dialog is dismissed later by the observeViewModel callbacks.
        quickSetupViewModel.submitInheritInfo(new InheritInfoParams(keepInherit));
    }

    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the shared state is 0, no fields are set and the screen closes.
        if (SharedIntState.getValue() == 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_plug_inherit_after_set_qs_info);
        // Must run before deviceIdMD5, inheritSupported and the view model factory, which all read
        // infoBean.
        readDeviceInfoFromIntent();
        if (infoBean != null) {
            deviceIdMD5 = infoBean.getDeviceIdMD5();
        }
        inheritSupported = QuickSetupUtils.isInheritSupported(infoBean);
        // The view model is always created, since the observers, clicks and result handling all
        // call it.
        quickSetupViewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this,
                (infoBean == null ? "" : infoBean.getDeviceIdMD5()))).get(QuickSetupViewModel.class);
        // Runs after the view model exists, because the click handlers and observers call it.
        init();
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including when onCreate finished early.
        QuickSetupUtils.exitQuickSetup(this);
        if (inheritSupported) {
            // May release an id that the find-device observer already released.
            quickSetupViewModel.releaseDevice(deviceIdMD5);
        }
    }
}
