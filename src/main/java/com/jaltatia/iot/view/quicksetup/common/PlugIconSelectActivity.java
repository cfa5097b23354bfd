/*
 * Lets the user pick a device icon from a three-column grid, then drives the quick-setup requests
 * through QuickSetupViewModel and leaves for either the Wi-Fi pairing screen or the success
 * screen. The useResultDeviceId flag, fixed in onCreate, sets the order of requests. When it is
 * false, the Next tap starts setup first and the device info is sent once setupFinished reports
 * true. When it is true, the device info is sent first and each setupResult emission starts setup.
 * isBottomClicked, isRequestFailed and needsDeviceIdUpdate are written by the click and observer
 * callbacks and read later by back handling, navigation and onDestroy.
 */
package com.jaltatia.iot.view.quicksetup.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.adapter.quicksetup.IoTIconAdapter;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupInfoBean;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.view.quicksetup.ble.ConnectWiFiPairActivity;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.QuickSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.quicksetup.params.QuickSetupDeviceInfoBean;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils2;

import result.ApiResult;

import app.category.ToggleItem;

import app.analytics4.QuickSetupTracker;
import app.analytics4.ErrorToast;

/**
 * 设备icon选择
 */
public class PlugIconSelectActivity extends BaseActivity implements View.OnClickListener {
    private String tag;
    private ImageView backButton;
    private TPRefreshableButton2 bottomButton;

    private IoTIconAdapter iconAdapter = null;
    /**
     * Raw list of ToggleItem entries shared with IoTIconAdapter; initData fills it before initView
     * hands it to the adapter.
     */
    private final List iconList = new ArrayList<>();

    private QuickSetupViewModel viewModel;

    private QuickSetupInfoBean infoBean;//设备配网信息
    private QuickSetupDeviceInfoBean deviceInfo;

    /**
     * Set once Next is tapped; from then on onBackPressed ignores the back action.
     */
    private boolean isBottomClicked;
    /**
     * Captured from infoBean in onCreate, before navigateToSuccess may overwrite infoBean's id
     * with the result id, so it still holds the starting id that onDestroy and the relocation
     * branch pass to updateDeviceIdMd5.
     */
    private String deviceIdMd5;
    /**
     * True when the latest setupResult was null or had a nonzero code; the next screen then
     * receives deviceInfo, otherwise null.
     */
    private boolean isRequestFailed;
    private boolean isRelocating;
    private boolean useResultDeviceId;
    /**
     * Set only by finishSetupSuccess in the result-id flow; tells onDestroy to push deviceIdMd5
     * back to the view model.
     */
    private boolean needsDeviceIdUpdate;
    /**
     * Start of the latest setup request in milliseconds, used for the durations reported to
     * QuickSetupTracker.
     */
    private long startTime = 0;

    public PlugIconSelectActivity() {
        tag = PlugIconSelectActivity.class.getSimpleName();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Once Next has been tapped the back action does nothing, matching the back arrow that
        // onClick hides.
        if (!this.isBottomClicked) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.btn_bottom) {
            if (id == R.id.img_back) {
                finish();
                return;
            }
            return;
        }
        // Marking the click and hiding the back arrow together close both ways of leaving while
        // the request chain runs.
        this.isBottomClicked = true;
        this.backButton.setVisibility(View.INVISIBLE);
        // This branch picks which request opens the chain; the observers in observeViewModel issue
        // the other one.
        if (!this.useResultDeviceId) {
            submitSetupRequest();
        } else {
            submitDeviceInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the shared state at 0 the activity returns before inflating its layout or creating
        // the view model, so later fields stay null; the null checks in onDestroy and
        // resetRetryButton cover this case.
        if (SharedIntState.getValue() == 0) {
            return;
        }
        setContentView(R.layout.activity_qs_plug_icon_select_icon);
        readIntentExtras();
        if (this.infoBean != null) {
            this.deviceIdMd5 = this.infoBean.getDeviceIdMD5();
        }
        // Both flags are fixed here and read by every later callback.
        this.useResultDeviceId = QuickSetupUtils.shouldUseResultDeviceId(this.infoBean);
        this.isRelocating = QuickSetupUtils.isRelocatingFlow(this.infoBean);
        if (this.useResultDeviceId) {
            // In the result-id flow the view model comes from IoTViewModelFactory keyed by the
            // starting id, or by an empty string when no info bean arrived.
            this.viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, this.infoBean == null ? "" : this.infoBean.getDeviceIdMD5())).get(QuickSetupViewModel.class);
        } else {
            this.viewModel = ViewModelProviders.of(this).get(QuickSetupViewModel.class);
        }
        // initData must run before initView because the adapter is built from the filled iconList,
        // and observeViewModel needs viewModel already set.
        initData();
        initView();
        observeViewModel();
        QuickSetupTracker.trackScreenShown(this.infoBean);
    }

    /**
     * Relabels the bottom button to the retry text and stops its spinner; skipped when the button
     * was never bound.
     */
    private void resetRetryButton() {
        if (this.bottomButton != null) {
            this.bottomButton.setText(getString(R.string.try_again));
            this.bottomButton.stopRefreshing();
        }
    }

    private void submitSetupRequest() {
        // startTime is reset on every request, so reported durations cover only the latest
        // attempt.
        this.startTime = System.currentTimeMillis();
        this.viewModel.startSetup(this.infoBean.getResultDeviceIdMD5(), this.useResultDeviceId, this.isRelocating);
    }

    @Override
    protected void onDestroy() {
        if (this.viewModel != null) {
            this.viewModel.clearSetupState();
            // deviceIdMd5 still holds the id read in onCreate, not the result id that
            // navigateToSuccess may have written into infoBean.
            if (this.needsDeviceIdUpdate) {
                this.viewModel.updateDeviceIdMd5(this.deviceIdMd5);
            }
        }
        resetRetryButton();
        super.onDestroy();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.infoBean = (QuickSetupInfoBean) bundle.getSerializable("device_info_bean");
                this.deviceInfo = (QuickSetupDeviceInfoBean) bundle.getSerializable("device_info");
            }
        }
    }

    private void navigateToConnectWiFi() {
        // Device info is forwarded only when the last setup result failed.
        ConnectWiFiPairActivity.start(this, this.infoBean, this.isRequestFailed ? this.deviceInfo : null);
        reportSetupAttempt();
        finish();
    }

    private void finishSetupSuccess() {
        // Only the result-id flow needs the starting id restored in onDestroy.
        if (this.useResultDeviceId) {
            this.needsDeviceIdUpdate = true;
        }
        navigateToSuccess();
    }

    private void setupAccessibility() {
        AccessibilityActions.setDelegateClassName(this.backButton, Button.class.getName());
        AccessibilityActions.markAsHeading(findViewById(R.id.tv_select), Boolean.TRUE);
    }

    private void showErrorCode(ApiResult errorResponse) {
        if (errorResponse != null) {
            // A null response or a zero code shows nothing; any other code goes to ErrorToast.
            if (errorResponse.getCode() == 0) {
                return;
            }
            ErrorToast.show(errorResponse.getCode());
        }
    }

    private void reportSetupAttempt() {
        if (this.infoBean != null) {
            // Whole seconds since startTime, truncated: a start at 10000 ms and a call at 12999 ms
            // gives 2999 / 1000 = 2.
            int duration = (int) ((System.currentTimeMillis() - this.startTime) / 1000);
            QuickSetupTracker.trackSetupAttempt(this.infoBean.getDeviceType(), this.infoBean.getDeviceModel(), this.infoBean.getDeviceIdMD5(), duration);
        }
    }

    private void reportSetupComplete() {
        if (this.infoBean != null) {
            int duration = (int) ((System.currentTimeMillis() - this.startTime) / 1000);
            QuickSetupTracker.trackSetupComplete(this.infoBean.getDeviceType(), this.infoBean.getDeviceModel(), this.infoBean.getDeviceIdMD5(), duration);
        }
    }

    private void trackDeviceSelection(boolean completed) {
        if (this.infoBean == null) {
            return;
        }
        if (completed) {
            QuickSetupTracker.trackDeviceSelected(this.infoBean.getDeviceType(), this.infoBean.getDeviceModel(), this.infoBean.getDeviceIdMD5());
        } else {
            QuickSetupTracker.trackDeviceDeselected(this.infoBean.getDeviceType(), this.infoBean.getDeviceModel(), this.infoBean.getDeviceIdMD5());
        }
    }

    private void navigateToSuccess() {
        CommonQuickSetupBean setupSuccessBean = null;
        if (this.infoBean != null) {
            // In the result-id flow infoBean adopts the result id before the success bean is
            // built, so SetupSuccessActivity sees the new id while the deviceIdMd5 field keeps the
            // old one.
            if (this.useResultDeviceId) {
                this.infoBean.setDeviceIdMD5(this.infoBean.getResultDeviceIdMD5());
            }
            setupSuccessBean = new CommonQuickSetupBean(this.infoBean.getDeviceIdMD5(), this.infoBean.getComponentResult());
        }
        QuickSetupDeviceInfoBean deviceInfoBean = this.isRequestFailed ? this.deviceInfo : null;
        // Without an info bean the success screen gets a null bean and an onboarding start time of
        // 0.
        SetupSuccessActivity.launch(this, setupSuccessBean, deviceInfoBean, this.infoBean != null ? this.infoBean.getOnboardingStartTime() : 0);
        reportSetupComplete();
        finish();
    }

    private void submitDeviceInfo() {
        // The avatar chosen in the grid replaces the one in deviceInfo, which comes from the
        // intent.
        String iconType = this.iconAdapter.getSelectedAvatar();
        this.deviceInfo.setAvatar(iconType);
        // Component type falls back to 1 when no info bean exists.
        int componentType = this.infoBean != null ? QuickSetupUtils.getComponentType(this.infoBean.getComponentResult()) : 1;
        QuickSetupDeviceInfoBean bean = new QuickSetupDeviceInfoBean(this.deviceInfo.getNickname(), this.deviceInfo.getAvatar());
        // A relocating device gets its location through updateLocation with the result device id
        // instead of inside the info update.
        if (!this.isRelocating) {
            bean.setLocation(this.deviceInfo.getLocation());
        }
        this.viewModel.updateDeviceInfo(bean, componentType);
        if (this.isRelocating) {
            this.viewModel.updateLocation(this.infoBean.getResultDeviceId(), this.deviceInfo.getLocation());
        }
    }

    private void observeViewModel() {
        this.viewModel.getSetupResult().observe(this, new Observer<ApiResult>() {

            public void handleResult(ApiResult apiResult) {
                // A null result counts as a failure, just like a nonzero code.
                PlugIconSelectActivity.this.isRequestFailed = apiResult == null || apiResult.getCode() != 0;
                // trackDeviceSelection(true) records "selected", so a successful request is logged as
                // selected and a failed one as deselected.
                PlugIconSelectActivity.this.trackDeviceSelection(!PlugIconSelectActivity.this.isRequestFailed);
                // Without result ids, any result ends the flow at once: it goes to the success
                // screen and toasts the error code, whatever that code is.
                if (!PlugIconSelectActivity.this.useResultDeviceId) {
                    PlugIconSelectActivity.this.finishSetupSuccess();
                    PlugIconSelectActivity.this.showErrorCode(apiResult);
                    return;
                }
                // In the result-id flow a result instead triggers setup, after restoring the
                // starting id when relocating.
                if (PlugIconSelectActivity.this.isRelocating) {
                    PlugIconSelectActivity.this.viewModel.updateDeviceIdMd5(PlugIconSelectActivity.this.deviceIdMd5);
                }
                PlugIconSelectActivity.this.submitSetupRequest();
            }

            @Override
            public void onChanged(ApiResult apiResult) {
                handleResult(apiResult);
            }
        });
        this.viewModel.getSetupFinished().observe(this, new Observer<Boolean>() {

            public void handleFinished(Boolean finished) {
                // A null or false value sends the user to Wi-Fi pairing; true ends the result-id
                // flow, or otherwise sends the device info that the click did not send.
                if (finished == null || !finished) {
                    PlugIconSelectActivity.this.navigateToConnectWiFi();
                } else if (PlugIconSelectActivity.this.useResultDeviceId) {
                    PlugIconSelectActivity.this.finishSetupSuccess();
                } else {
                    PlugIconSelectActivity.this.submitDeviceInfo();
                }
            }

            @Override
            public void onChanged(Boolean finished) {
                handleFinished(finished);
            }
        });
    }

    private void initData() {
        // Each icon name becomes an unselected ToggleItem after moveToFront reorders the list
        // around the default name; the first entry is then enabled so one icon starts selected.
        String defaultIconName = QuickSetupUtils.getDefaultIconName(this.infoBean);
        List<String> icons = QuickSetupUtils.getIconNames(this.infoBean);
        List<String> sortIcons = CollectionUtils2.moveToFront(icons, defaultIconName);
        for (String item : sortIcons) {
            ToggleItem toggleItem = new ToggleItem(item, false);
            this.iconList.add(toggleItem);
        }
        ((ToggleItem) this.iconList.get(0)).setEnabled(true);
    }

    private void initView() {
        this.backButton = findViewById(R.id.img_back);
        this.backButton.setOnClickListener(this);
        RecyclerView iconRyView = findViewById(R.id.icon_list);
        // Icons are laid out three per row.
        iconRyView.setLayoutManager(new GridLayoutManager(this, 3));
        iconRyView.setItemAnimator(new DefaultItemAnimator());
        String model;
        String deviceType;
        if (this.infoBean != null) {
            model = this.infoBean.getDeviceModel();
        } else {
            model = null;
        }
        if (this.infoBean != null) {
            deviceType = this.infoBean.getDeviceType();
        } else {
            deviceType = null;
        }
        // Device type and model are both null when no info bean arrived.
        this.iconAdapter = new IoTIconAdapter(this.iconList, deviceType, model);
        iconRyView.setAdapter(this.iconAdapter);
        this.bottomButton = findViewById(R.id.btn_bottom);
        this.bottomButton.setOnClickListener(this);
        setupAccessibility();
    }
}
