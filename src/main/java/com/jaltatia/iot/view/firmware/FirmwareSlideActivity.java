/*
 * Screen that lists the devices delivered by FirmwareSlideViewModel and lets the user start
 * updates for all of them from one button. onCreate picks a layout, binds the views, registers
 * LiveData observers and starts the view model's auto update. From then on the observers drive the
 * screen: the loading and refresh flags toggle the spinners, the series list switches between the
 * list and the empty view, the series state event opens a selection dialog, and progress pairs
 * carry error codes into an error dialog. Two fields, errorDialogShowing and listDialog, hold the
 * dialog state so that repeated events do not stack dialogs.
 */
package com.jaltatia.iot.view.firmware;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.device.errorwiring.CheckKS230WiringActivity;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.iot.adapter.firmware.FirmwareMainAdapter;
import com.jaltatia.iot.viewmodel.firmware.FirmwareSlideViewModel;
import com.jaltatia.iot.widget.ListContentLongDialog;
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;
import com.jaltatia.iot.widget.PullToRefreshHeader;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import widget2.DrawableUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import event.Event;

import app.login.presenter.PresenterProvider;

import dorvetia.FirmwareUpdateDialogs;

import result.ApiResult;

import app.analytics4.UpdateAnalyticsReporter;

import app.util2.Codec;

import context.AppContextHolder;

public class FirmwareSlideActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshContainer refreshLayout;

    private TPCircleProgressBar loadingProgressBar;

    private View loadingLayout;

    private View resultLayout;

    private View emptyLayout;

    private RecyclerView recyclerView;

    private FirmwareMainAdapter firmwareAdapter;

    /**
     * Initial backing list handed to the adapter; later data reaches the adapter through
     * replaceItems.
     */
    private List firmwareItems = new ArrayList<>();

    private TextView notPowerOffHintView;

    private View bottomButtonLayout;

    private View updateAllButton;

    /**
     * Latest list from the series LiveData; the update-all button passes it to startUpdates.
     */
    private List deviceList;

    private FirmwareSlideViewModel viewModel;

    /**
     * Guards showErrorDialog so that only one error dialog is open at a time; it is set when a
     * dialog is shown and cleared only by that dialog's OK button.
     */
    private boolean errorDialogShowing = false;

    /**
     * The selection dialog currently open, or null; it is cleared on dismiss so that the next
     * success result can create a new one.
     */
    private ListContentLongDialog listDialog;

    /**
     * The entry string is read back by trackEntrySource and reported to analytics.
     */
    public static void launch(Context context, String entry) {
        Intent intent = new Intent(context, FirmwareSlideActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because its findViewById calls would otherwise
        // find nothing.
        setContentView(getLayoutId());
        viewModel = ViewModelProviders.of(this).get(FirmwareSlideViewModel.class);
        initViews();
        // The observers update the views bound just above, so this call comes after initViews.
        observeViewModel();
        viewModel.startAutoUpdate();
        trackEntrySource();
    }

    @Override
    protected void onDestroy() {
        if (viewModel != null) {
            // Asks the view model for an update check as the screen goes away; the null check
            // covers a destroy that happens before onCreate assigned the view model.
            viewModel.checkForUpdates();
        }
        super.onDestroy();
    }

    private void initViews() {
        setToolbarTitle(R.string.firmware_slide_update_title);
        refreshLayout = findViewById(R.id.refresh_layout);
        loadingProgressBar = findViewById(R.id.circle_progress_bar);
        loadingLayout = findViewById(R.id.layout_loading);
        emptyLayout = findViewById(R.id.layout_empty);
        resultLayout = findViewById(R.id.layout_result);
        recyclerView = findViewById(R.id.recycler_view);
        notPowerOffHintView = findViewById(R.id.tv_not_power_off_hint);
        bottomButtonLayout = findViewById(R.id.ll_bottom_button);
        updateAllButton = findViewById(R.id.btn_update_all);

        loadingProgressBar.setProgressBarColor(ContextCompat.getColor(this, R.color.common_iot_light_gray));

        refreshLayout.setHeader(new PullToRefreshHeader());
        refreshLayout.setEnableHeader(true);
        refreshLayout.setEnableFooter(false);
        // A pull gesture stops the view model's auto update; the refresh spinner is closed later
        // by onRefreshStateChanged when the install event reports false.
        refreshLayout.setListener(new PullToRefreshContainer.RefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.stopAutoUpdate();
            }

            // The footer is disabled above, so load-more does nothing.
            @Override
            public void onLoadMore() {
            }
        });
        updateAllButton.setOnClickListener(this);
        AccessibilityUtilsKt.defaultDelegate(updateAllButton).asButton();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        firmwareAdapter = new FirmwareMainAdapter(this, firmwareItems);
        recyclerView.setAdapter(firmwareAdapter);
        // Adapter update callbacks go to reloadFirmwareList, which asks the view model to observe
        // progress.
        firmwareAdapter.setOnUpdateListener(() -> reloadFirmwareList());
    }

    private void observeViewModel() {
        // Every observer is bound to this activity's lifecycle, so none of them runs after it is
        // destroyed.
        viewModel.getSeriesListLiveData().observe(this, deviceList -> onDeviceListChanged(deviceList));
        viewModel.getDownloadEvent().observe(this, (Observer<Boolean>) hasChecking -> onLoadingChanged(hasChecking));
        viewModel.getInstallEvent().observe(this, (Observer<Boolean>) hasChecking -> onRefreshStateChanged(hasChecking));
        viewModel.getUpdateAvailableEvent().observe(this, (Observer<Boolean>) enabled -> onUpdateEnabledChanged(enabled));
        viewModel.getSeriesStateLiveData().observe(this, stateEvent -> onFirmwareListResult(stateEvent));
        // Progress pairs are read only for their error code; see onUpdateError.
        viewModel.getProgressLiveData().observe(this, progressPair -> onUpdateError(progressPair));
    }

    private void onListDialogDismissed(DialogInterface dialogInterface) {
        listDialog = null;
    }

    private int getLayoutId() {
        // Production builds, as ServiceKeys reports them, use the Kasa layout; all other builds
        // use the default one.
        if (ServiceKeys.isProduction()) {
            return R.layout.activity_firmware_slide_kasa;
        } else {
            return R.layout.activity_firmware_slide;
        }
    }

    private void showLoadingView() {
        resultLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.startProgress();
    }

    private void hideLoadingView() {
        loadingProgressBar.stopProgress();
        loadingLayout.setVisibility(View.GONE);
    }

    private void onUpdateEnabledChanged(Boolean enabled) {
        // A null value counts as disabled.
        updateAllButton.setEnabled(enabled != null && enabled);
    }

    private void onLoadingChanged(Boolean hasChecking) {
        // True shows the spinner; false or null hides it and then warns if the device is offline.
        if (hasChecking != null && hasChecking) {
            showLoadingView();
            return;
        }

        hideLoadingView();
        showNetworkUnstableToast();
    }

    private void onRefreshStateChanged(Boolean hasChecking) {
        // Only an explicit false ends the pull-to-refresh; true and null leave it spinning.
        if (hasChecking != null && !hasChecking) {
            refreshLayout.finishRefresh();
            showNetworkUnstableToast();
        }
    }

    private void onDeviceListChanged(List deviceList) {
        this.deviceList = deviceList;
        updateListVisibility(this.deviceList);
    }

    /**
     * Example: null or an empty list shows only the empty view inside the result layout. A list of
     * three devices hides the empty view, shows the hint, the list and the bottom button, and
     * hands the three items to the adapter.
     */
    private void updateListVisibility(List deviceList) {
        // Any list delivery, including an empty one, ends the loading state.
        hideLoadingView();
        if (deviceList == null || deviceList.size() == 0) {
            notPowerOffHintView.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            notPowerOffHintView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            firmwareAdapter.replaceItems(deviceList);
        }
    }

    private void onErrorDialogConfirmed(View v) {
        errorDialogShowing = false;
    }

    // Error codes reported by robot devices during the update
    private void onUpdateError(Pair progressPair) {
        // Codes other than the three below are ignored; every message goes through
        // showErrorDialog, so a burst of codes yields a single dialog.
        int errorCode = (Integer) progressPair.getSecond();
        if (errorCode == -3008) {
            showErrorDialog(R.string.robot_power_switch_turn_off);
        } else if (errorCode == -3001) {
            showErrorDialog(R.string.robot_operation_start_clean_failed_low_battery);
        } else if (errorCode == -3004) {
            showErrorDialog(R.string.robot_fw_update_failed);
        }
    }

    private void onUpdateAllClick(View v) {
        // Passes the list that the series LiveData delivered most recently.
        viewModel.startUpdates(deviceList);
        UpdateAnalyticsReporter.reportUpdateStarted();
    }

    /**
     * Example: a result with error code 2 shows the operation-failed message and returns; code 1
     * opens the selection dialog; any other code, a null event or null content is ignored.
     */
    private void onFirmwareListResult(Event event) {
        if (event == null) {
            return;
        }

        ApiResult result = (ApiResult) event.getContent();
        if (result == null) {
            return;
        }
        // 2: failed, 1: succeeded
        int state = result.getErrorCode();
        if (state == 2) {
            DialogUtils.showFailure(this, R.string.common_operation_failed);
            return;
        }
        if (state != 1) {
            return;
        }
        // A second success event while the dialog is open is dropped instead of opening another
        // dialog.
        if (listDialog == null || !listDialog.isShowing()) {
            List devices = (List) result.getData();
            List selectedDevices = viewModel.filterDeviceList((List) result.getData());
            // The dialog receives the full device list, the subset chosen by filterDeviceList, and
            // a predicate that casts each item to String and asks isDorviDorDevice about it.
            listDialog = FirmwareUpdateDialogs.createUpdateDialog(this, devices, selectedDevices, item -> viewModel.isDorviDorDevice((String) item));

            // Dismissal resets listDialog to null.
            listDialog.setOnDismissListener((dialog) -> onListDialogDismissed(dialog));
            listDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the update-all button is registered with this listener, in initViews.
        if (v.getId() == R.id.btn_update_all) {
            onUpdateAllClick(v);
        }
    }

    private void reloadFirmwareList() {
        viewModel.observeProgress();
    }

    private void showNetworkUnstableToast(){
        // Nothing is shown while connected; the warning appears only when DrawableUtils reports no
        // network.
        if(!DrawableUtils.isNetworkConnected(this)){
            DialogUtils.showWarning(this, R.string.home_network_unstable);
        }
    }

    private void showErrorDialog(int errorMsgId) {
        // Returns without showing anything when an error dialog is already open.
        if (errorDialogShowing) return;
        errorDialogShowing = true;
        new TPMaterialDialogV3.Builder(this)
                .setMessageText(getString(errorMsgId))
                .setPositiveButtonResListener(R.string.common_ok, this::onErrorDialogConfirmed)
                .show();
    }

    /**
     * Looks up the device stored under the Codec.md5Hex of the given id and shows a wiring alert
     * naming that device, but only if it is an ALKasaDevice. The device-list refresh runs on every
     * call, even when no alert follows.
     */
    public void showWiringIssueDialog(String deviceId) {
        BaseALIoTDevice baseALIoTDevice = TPIoTClientManager.getDevice(Codec.md5Hex(deviceId));
        TPIoTClientManager tpIoTClientManager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
        tpIoTClientManager.refreshDevices();
        if (baseALIoTDevice instanceof ALKasaDevice) {
            ALKasaDevice ALKasaDevice = (ALKasaDevice) baseALIoTDevice;
            // Flag the device's wiring check state before alerting the user
            ALKasaDevice.getDeviceContext().setDeviceCheckState(1);
            // Reuses a dialog fragment already registered under this tag, so repeated calls do not
            // add a second one.
            AlertStyleDialogFragment wiringIssueDialog = (AlertStyleDialogFragment) getSupportFragmentManager().findFragmentByTag("TAG_WIRING_ISSUE_DIALOG");
            if (wiringIssueDialog == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.view_wiring_issue_alert_msg, null);
                ((TextView) view.findViewById(com.midetec.R.id.message)).setText(getString(R.string.ks230_wiring_state_abnormal_alert_msg, baseALIoTDevice.getDeviceName()));
                // The dialog cannot be cancelled: the user must choose troubleshooting, which
                // opens CheckKS230WiringActivity, or later, which only closes the dialog.
                wiringIssueDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder("", "", AlertStyleDialogFragment.createAlertBuilder(this)
                        .setCancelable(false)
                        .setView(view)
                        .setPositiveButton(R.string.text_troubleshooting, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CheckKS230WiringActivity.launchWithTransition(FirmwareSlideActivity.this);
                            }
                        })
                        .setNegativeButton(R.string.text_later, null));
            }
            // Skipped when that dialog is already on screen.
            if (!wiringIssueDialog.isVisible()) {
                wiringIssueDialog.showSafely(this, "TAG_WIRING_ISSUE_DIALOG");
            }
        }
    }

    private void trackEntrySource() {
        Intent intent = getIntent();
        // Without the extra, getStringExtra yields null, so the reported entry is null, not empty.
        String entry = intent != null ? intent.getStringExtra("entry") : "";
        UpdateAnalyticsReporter.trackEntrySource(entry);
    }
}
