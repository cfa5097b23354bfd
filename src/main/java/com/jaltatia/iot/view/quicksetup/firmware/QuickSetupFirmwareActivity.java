/*
 * Runs the firmware step of quick setup. A tap on the update button asks the view model to start
 * the update, and the screen then follows the download status the view model publishes: it swaps
 * the update button for a progress button, shows the download percentage, then shows an installing
 * state. A final status opens either the success or the fail screen, and this screen finishes
 * itself in both cases. The setup bean comes in through the launching intent and supplies the view
 * model key and the device type and model used for the image.
 */
package com.jaltatia.iot.view.quicksetup.firmware;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.QsFirmwareViewModel;
import com.jaltatia.iot.widget.ProgressBarButton;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpcontrols.tprefreshablebutton.TPRefreshableButton;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.result.FwDownloadStatus;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

public class QuickSetupFirmwareActivity extends BaseActivity implements View.OnClickListener {
    private CommonQuickSetupBean quickSetupBean;
    private QsFirmwareViewModel viewModel;

    private ProgressBarButton progressButton;
    private TPRefreshableButton updateButton;

    private String deviceModel;
    private EnumDeviceType deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero shared state means no layout is set and setup is skipped, so no views or view
        // model exist afterwards. The null check in onDestroy covers this path.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        // Both layouts must hold the same view ids, because initView and setupAccessibility look
        // them up without null checks.
        if (ServiceKeys.isProduction()) {
            setContentView(R.layout.activity_qs_firmware_kasa);
        } else {
            setContentView(R.layout.activity_qs_firmware);
        }
        // The bean must be read before the factory is built, because the factory is keyed by the
        // bean's MD5 device id. A missing bean gives an empty key instead.
        readBeanFromIntent();
        viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, quickSetupBean == null ? "" : quickSetupBean.getDeviceIdMD5())).get(QsFirmwareViewModel.class);
        initView();
        // Observation starts after initView, so both buttons are assigned before any status
        // reaches handleDownloadStatus.
        observeDownloadStatus();
        setupAccessibility();
    }

    /**
     * The empty body with no call to super means the back key does not leave the screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }


    @Override
    protected void onDestroy() {
        // Null when onCreate returned early, before initView ran.
        if (updateButton != null) {
            updateButton.release();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update:
                viewModel.startFirmwareUpdate();
                break;
            default:
                break;
        }
    }


    private void openSuccessPage() {
        // Finishing after the launch removes this screen from the back stack, so the result screen
        // replaces it.
        QuickSetupFirmwareSuccessActivity.launch(this, quickSetupBean);
        finish();
    }

    private void initView() {
        updateButton = findViewById(R.id.btn_update);
        updateButton.setOnClickListener(this);
        progressButton = findViewById(R.id.progress_button);
        ImageView imageDevice = findViewById(R.id.image_device);
        deviceType = QuickSetupUtils.getDeviceType(quickSetupBean);
        deviceModel = QuickSetupUtils.getDeviceModel(quickSetupBean);
        imageDevice.setImageResource(QuickSetupHelper.getUpdateIcon(deviceType, deviceModel));
    }

    private void showDownloadingProgress() {
        // INVISIBLE rather than GONE keeps the update button's space in the layout. Accessibility
        // focus then moves to the newly shown progress button.
        updateButton.setVisibility(View.INVISIBLE);
        progressButton.setVisibility(View.VISIBLE);
        progressButton.setFocusable(true);
        progressButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
    }


    private void readBeanFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The key must match the one launch writes. With no intent or no extras the bean
                // stays null.
                quickSetupBean = (CommonQuickSetupBean) bundle.getSerializable("common_quick_setup_bean");
            }
        }
    }

    private void setupAccessibility() {
        View screenTitle = findViewById(R.id.tv_title);
        // The title's role description is taken from the power-off hint resource id.
        AccessibilityUtilsKt.setRoleDescription(screenTitle, R.id.tv_not_power_off_hint);
        // Screen readers announce the custom update button as a standard Button.
        AccessibilityActions.setDelegateClassName(updateButton, Button.class.getName());
        AccessibilityActions.markAsHeading(screenTitle, true);
    }

    public static void launch(Context context, CommonQuickSetupBean commonQuickSetupBean) {
        Intent intent = new Intent(context, QuickSetupFirmwareActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one readBeanFromIntent reads back.
        bundle.putSerializable("common_quick_setup_bean", commonQuickSetupBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    private void handleDownloadStatus(FwDownloadStatus status) {

        // A null status is handled like a failure code and ends on the fail page.
        if (status == null) {
            openFailPage();
            return;
        }
        // Codes 0, 1, 3 and any unlisted code open the fail page. Code 6 opens the success page.
        // Codes 2, 4 and 5 update the progress button in place.
        switch (status.getErrorCode()) {
            case 0:
            case 3: {
                openFailPage();
            }
            break;
            case 1: {
                openFailPage();
            }
            break;
            case 5: {
                // Mode 2 switches the progress button to its installing display with the
                // installing text.
                progressButton.setModeAndTextParams(2, getResources().getString(R.string.fw_installing));
                break;
            }
            case 6: {
                openSuccessPage();
            }
            break;
            // Only code 2 swaps the update button for the progress button, which starts at 0
            // percent. Code 4 updates later rely on that swap having happened.
            case 2:
                showDownloadingProgress();
                int downloadProgress = 0;
                progressButton.setProgressModeAndTextParams(downloadProgress, String.format(getString(R.string.fw_downloading_prefix), String.format("%d%%", downloadProgress)));
                break;
            case 4: {
                // For example, a progress of 42 is formatted as "42%" and inserted into the
                // downloading prefix string.
                int p = status.getDownloadProgress();
                progressButton.setProgressModeAndTextParams(p, String.format(getString(R.string.fw_downloading_prefix), String.format("%d%%", p)));
            }
            break;
            default:
                openFailPage();
                break;
        }
    }

    private void openFailPage() {
        QuickSetupFirmwareFailActivity.launch(this, quickSetupBean);
        finish();
    }

    private void observeDownloadStatus() {
        // LiveData bound to this activity delivers statuses only while it is started, and drops
        // the observer on destroy.
        viewModel.getDownloadStatus().observe(this, this::handleDownloadStatus);
    }
}
