/*
 * Shows one hub's child devices in a two-column grid, driven by a view model that is built for the
 * hub id MD5 taken from the launching intent. The view model's mapped device list fills the
 * adapter, the empty layout and the count title. Its progress event drives the delete dialogs, and
 * its offline-device event opens the offline action helper. The adapter reports selections, taps
 * and power toggles back through the device action listener, and edit mode swaps the add button or
 * shared-hub hint for the delete button. Adding a child device first runs an Rx chain that checks
 * hub load and firmware before choosing the next screen.
 */
package com.jaltatia.iot.view.iothub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.IoTAppUpgradeUtils;
import com.jaltatia.iot.Utils.TPLongMaterialDialogV2;
import com.jaltatia.iot.Utils.extension.ViewUtilsKt;
import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.Utils.iot.HubLoadHelper;
import com.jaltatia.iot.adapter.iothub.HubChildDeviceListAdapter;
import com.jaltatia.iot.devicecommon.feature.OfflineDeviceActionHelper;
import com.jaltatia.iot.devices.iothub.exception.HubReachMaxLoadException;
import com.jaltatia.iot.model.home.LocalDeviceBean;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity;
import com.jaltatia.iot.view.ipcamera.setting.firmware.FirmwareUpdateNewIpcActivity;
import com.jaltatia.iot.viewmodel.home.HomeDeviceDialogs;
import com.jaltatia.iot.viewmodel.iothub.HubChildDeviceViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import battery.BatteryDialogHelper;

import app.model2.PendingStatus;

import event.Event2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;

import com.jaltatia.iot.model.home.DeviceActionListener;
import com.jaltatia.iot.kasadevices.kasahub.view.KasaHubAddChildDeviceActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.belvilor.DeviceNavigationUtils;

import app.analytics4.DeviceWifiPrefs;
import app.analytics4.HubEventsKt;

/**
 * 畫面說明：集線器子設備列表
 * 跳轉頁面：KasaHubAddChildDeviceActivity。
 */
public class HubChildDeviceListActivity extends BaseActivity implements View.OnClickListener, DeviceActionListener {
    private RecyclerView recyclerView;
    /**
     * Read from the "device_id_md5" extra; it keys the view model, the analytics events and every
     * screen launched from here.
     */
    private String hubDeviceIdMD5;
    private HubChildDeviceViewModel viewModel;
    private View emptyLayout;
    private View contentLayout;
    private TextView addDeviceButton;
    private HubChildDeviceListAdapter adapter;
    private Toolbar toolbar;
    private TextView deleteButton;
    private TextView sharedHubHint;
    private OfflineDeviceActionHelper deviceOpener;
    /**
     * Holds the add-device check subscription; disposing it in onDestroy stops its callbacks from
     * running against a destroyed activity.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Epoch milliseconds of the last accepted camera open; it starts at 0, so the first tap passes
     * the throttle.
     */
    private long lastToastTime = 0;
    /**
     * Last count passed to setDeviceCountTitle, kept so resetToolbar can restore the count title
     * after a selection title replaced it.
     */
    private int deviceCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub_child_device_list);
        // initData must run first: initViews reads the view model in updateButtonVisibility and
        // calls refreshChildDevices on it.
        initData();
        initViews();
        // Observers are attached only after the adapter exists, because updateDeviceList writes
        // into it.
        observeViewModel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed, so in edit mode it leaves edit mode instead
        // of closing the screen.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row each time the activity returns to the foreground.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setContentInsetStartWithNavigation(0);
        // The toolbar must be found before this call, because setDeviceCountTitle writes the title
        // straight into it.
        setDeviceCountTitle(0);
        setSupportActionBar(toolbar);
        emptyLayout = findViewById(R.id.tv_empty_layout);
        contentLayout = findViewById(R.id.content_layout);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        addDeviceButton = findViewById(R.id.tv_add_device);
        deleteButton = findViewById(R.id.tv_delete);
        sharedHubHint = findViewById(R.id.tv_shared_hub_hint);
        addDeviceButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        deviceOpener = new OfflineDeviceActionHelper();
        //初始化 adapter
        adapter = new HubChildDeviceListAdapter(this);
        // Drag reordering is enabled but cannot start from any point of a row, and auto scrolling
        // is off; onItemMoved ignores the moves it reports.
        adapter.setAutoScrollEnabled(false);
        adapter.setDragFromAnyPosition(false);
        adapter.setDragEnabled(true);
        adapter.setListener(this);
        // This must come before setAdapter, since RecyclerView rejects stable-id changes once the
        // adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        ViewUtilsKt.disableChangeAnimations(recyclerView);

        // Starts outside edit mode, so either the add button or the shared-hub hint shows,
        // depending on the user's role.
        updateButtonVisibility(false);
        // The result arrives through getMappedDeviceList; LiveData still hands its latest value to
        // the observer attached afterwards in observeViewModel.
        viewModel.refreshChildDevices(false);
    }

    private void observeViewModel() {
        viewModel.getMappedDeviceList().observe(this, this::updateDeviceList);
        viewModel.getProgressEvent().observe(this, this::onDeleteStateChanged);
        viewModel.getOfflineDeviceEvent().observe(this, this::onDeviceOpened);
    }

    private void initData() {
        hubDeviceIdMD5 = getIntent().getStringExtra("device_id_md5");
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, and the factory ties it to this hub id.
        viewModel = new ViewModelProvider(this, new TPBaseDeviceViewModelFactory(this, hubDeviceIdMD5)).get(HubChildDeviceViewModel.class);
    }

    @Override
    public void onSelectionCountChanged(int count) {
        // The delete button's enabled state follows the count even outside edit mode. The title
        // and buttons switch only while the adapter is in edit mode; with 3 selected, the title
        // reads the selected-with-number string for 3.
        updateDeleteButton(count);
        if(adapter.isEditMode()){
            toolbar.setTitle(getResources().getString(R.string.home_toolbar_selected_with_number,count));
            updateButtonVisibility(true);
        }
    }

    @Override
    public void onDeviceTapped(PendingStatus deviceObj) {

    }

    @Override
    public void onDeviceOn(PendingStatus deviceObj) {
        // The adapter reports opening a row here; only LocalDeviceBean rows carry a device, and
        // any other row is ignored.
        if (deviceObj instanceof LocalDeviceBean) {
            LocalDeviceBean d = (LocalDeviceBean) deviceObj;
            onChildDeviceClicked(d.getDevice());   // BaseALIoTDevice
        }
    }

    @Override
    public void onRemoveClick(PendingStatus deviceObj) {

    }

    @Override
    public void onPowerToggle(int position, PendingStatus deviceObj, boolean isOn) {
        if (deviceObj instanceof LocalDeviceBean) {
            LocalDeviceBean d = (LocalDeviceBean) deviceObj;
            // The position is passed on so that only this row is rebound after the state change.
            updateDeviceState(d.getDevice(), isOn, position);
        }
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {

    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (adapter.isEditMode()) {
            adapter.onEditModeChanged(false);
            resetToolbar();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add_device) {
            DeviceWifiPrefs.markAddDeviceStarted();
            startAddChildDevice();
        } else if (id == R.id.tv_delete) {
            showDeleteDialog();
        }
    }

    private void startAddChildDevice() {
        HubEventsKt.logHubConnectDeviceAdd(hubDeviceIdMD5);
        DialogUtils.showLoading(this);
        // Asks whether the hub has reached its maximum load for every load type. True becomes a
        // HubReachMaxLoadException, and false moves on to the firmware check. The result is
        // handled on the main thread, and both the success path and the error path dismiss the
        // loading dialog that was shown above.
        compositeDisposable.add(viewModel.checkLoadState(false, DeviceLoadInfo.LoadType.ALL)
                .flatMap(isHubReachMaxLoadCount -> loadDevicesOrError(isHubReachMaxLoadCount))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoadSuccess)
                .doOnError(this::onLoadFailure)
                .subscribe());
    }

    private ObservableSource<Boolean> loadDevicesOrError(Boolean isHubReachMaxLoadCount) {

        if (isHubReachMaxLoadCount) {
            return Observable.error(new HubReachMaxLoadException());
        } else {
            return viewModel.checkFirmwareUpgrade();
        }
    }

    private void onLoadSuccess(Boolean isFirmwareUpgradeNeeded) {
        DialogUtils.dismissLoadingDialog();
        navigateAfterCapacityCheck(isFirmwareUpgradeNeeded);
    }

    private void onLoadFailure(Throwable e) {
        DialogUtils.dismissLoadingDialog();
        handleLoadError(e);
    }

    private void handleLoadError(Throwable e) {
        if (e instanceof HubReachMaxLoadException) {
            HubLoadHelper.showMaxDevicesDialog(this);
        } else {
            DialogUtils.showTipRes(this, R.string.common_operation_failed);
        }
    }

    /**
     * A required upgrade opens one of two firmware screens, chosen by isDorviDorDevice and flagged
     * for sub-G setup. Otherwise the add-child screen opens with both flags false.
     */
    private void navigateAfterCapacityCheck(boolean isFirmwareUpgradeNeeded) {
        if (isFirmwareUpgradeNeeded) {
            if (viewModel.isDorviDorDevice()) {
                FirmwareUpdateNewIpcActivity.launchWithSubGFlag(this, hubDeviceIdMD5, false, true);
            } else {
                KasaIoTFirmwareUpdateActivity.launchFromSubGSetup(this, hubDeviceIdMD5, true);
            }
        } else {
            KasaHubAddChildDeviceActivity.start(this, hubDeviceIdMD5, false, false);
        }
    }

    /**
     * A null device does nothing. An online camera with an empty battery gets the battery dialog
     * instead of opening. A device flagged by isDeviceOffLine gets the offline sheet, whose action
     * leads to the remove dialog. A device that is neither online nor flagged offline does
     * nothing.
     */
    private void onChildDeviceClicked(BaseALIoTDevice devices) {

        if (devices != null) {
            if (devices.isOnline()) {
                if (devices instanceof ALCameraDevice && ((ALCameraDevice) devices).isBatteryEmpty()) {
                    BatteryDialogHelper.showBatteryEmptyDialog(this, devices);
                } else {
                    openChildDevice(devices);
                }
            } else if (devices.isDeviceOffLine()) {
                HomeDeviceDialogs.showHomeOfflineSheet(
                        this,
                        devices.getDeviceId(),
                        () -> onRemoveDeviceRequested(devices),
                        null
                );
            }
        }
    }

    private void openChildDevice(BaseALIoTDevice devices) {
        String deviceIdMD5 = devices.getDeviceIdMD5();

        // A camera must pass the app-upgrade check for itself and, when its parent is known to the
        // client manager, for that parent; either dialog blocks opening. Other devices go straight
        // to their detail page.
        if (devices.isCamera()) {
            if (IoTAppUpgradeUtils.showNeedUpgradeAppDialog(this, deviceIdMD5)) {
                return;
            }

            boolean dialogShown = false;
            String parentId = devices.getParentDeviceIDMD5();
            if (!TextUtils.isEmpty(parentId)) {
                BaseALIoTDevice parentDevice = TPIoTClientManager.getDeviceByIdMD5(parentId);
                if (parentDevice != null) {
                    dialogShown = IoTAppUpgradeUtils.showNeedUpgradeAppDialog(this, parentId);
                }
            }

            if (!dialogShown) {
                showThrottledToast(deviceIdMD5);
            }

        } else {
            DeviceNavigationUtils.gotoDeviceDetailPage(HubChildDeviceListActivity.this, devices);
        }
    }

    private void showThrottledToast(String deviceId) {
        // Opens live video at most once per 500 ms. For example, taps at 1000 and 1300 ms differ
        // by 300 ms, so the second returns early, while a tap at 1600 ms is accepted. Math.abs
        // also rejects a clock that jumped back by less than 500 ms.
        long now = System.currentTimeMillis();
        int TOAST_THROTTLE_MS = 500;
        if (Math.abs(now - lastToastTime) < TOAST_THROTTLE_MS) {
            return;
        }
        lastToastTime = now;
        CameraUtils.startVideoPlayActivity(this, deviceId);
    }

    //不在線，請求刪除設備
    private void onRemoveDeviceRequested(BaseALIoTDevice device) {
        showRemoveDeviceDialog(device);
    }

    private void updateDeviceList(List<PendingStatus> pendingStatuses) {
        // A null list and an empty list both give the adapter a fresh empty list and show the
        // empty layout. Four items show the content and a title ending in " (4)".
        if (pendingStatuses == null || pendingStatuses.isEmpty()) {
            adapter.setData(new ArrayList<>());
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            setDeviceCountTitle(0);
        } else {
            adapter.setData(pendingStatuses);
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            setDeviceCountTitle(pendingStatuses.size());

        }
    }

    private void onDeleteStateChanged(Integer state) {
        // Progress codes: 0 shows loading; 1 leaves edit mode, resets the toolbar and shows
        // success; -1 shows the failure tip; any other value dismisses loading. A null value is
        // ignored.
        if (state == null) return;
        switch (state) {
            case 0:
                DialogUtils.showLoading(this);
                break;
            case 1:
                adapter.onEditModeChanged(false);
                resetToolbar();
                DialogUtils.showSuccessDefault(this, null);
                break;
            case -1:
                DialogUtils.showTipRes(this, R.string.common_operation_failed);
                break;
            default:
                DialogUtils.dismissLoadingDialog();
        }
    }

    private void onDeviceOpened(Event2 event) {
        if (event == null) return;
        // The event content must be a BaseALIoTDevice, or this cast throws.
        BaseALIoTDevice device = (BaseALIoTDevice) event.getContent();
        if (device != null) {
            deviceOpener.show(this, device);
        }
    }

    private void onDeleteAllClicked(View v) {
        // Positive action of the remove dialog opened from the delete button.
        removeSelectedDevices();
    }

    private void onRemoveSingleClicked(BaseALIoTDevice device, View v) {
        removeDevice(device);
    }

    private void removeDevice(BaseALIoTDevice device) {
        // Wraps the single device in a one-element immutable list, so it reuses the bulk submit
        // path.
        viewModel.submitDevices(Collections.singletonList(device));
    }

    private void removeSelectedDevices() {
        // Keeps only LocalDeviceBean selections that carry a non-null device. If none qualify, an
        // empty list is still submitted.
        List<PendingStatus> selectedStatuses = adapter.getSelectedDevices();
        List<BaseALIoTDevice> devices = new ArrayList<>();
        for (PendingStatus status : selectedStatuses) {
            if (status instanceof LocalDeviceBean) {
                BaseALIoTDevice device = ((LocalDeviceBean) status).getDevice();
                if (device != null) {
                    devices.add(device);
                }
            }
        }
        viewModel.submitDevices(devices);
    }

    private void updateDeleteButton(int count) {
        // With nothing selected, the button is disabled and half transparent.
        if (count == 0) {
            deleteButton.setEnabled(false);
            deleteButton.setAlpha(0.5f);
        } else {
            deleteButton.setEnabled(true);
            deleteButton.setAlpha(1f);
        }
    }


    private void showDeleteDialog() {
        buildRemoveDialog(this::onDeleteAllClicked).show();
    }


    private void showRemoveDeviceDialog(BaseALIoTDevice device) {
        buildRemoveDialog(v -> onRemoveSingleClicked(device, v)).show();
    }

    /**
     * Both remove flows share this dialog and differ only in the positive action's listener.
     * Cancel has no listener, and the builder is told the dialog cannot be cancelled or dismissed
     * by touching outside.
     */
    private TPLongMaterialDialogV2 buildRemoveDialog(TPLongMaterialDialogV2.ClickListener listener) {
        return new TPLongMaterialDialogV2.Builder(this)
                .setMessageString(getString(R.string.remove_child_device_from_hub_tips))
                .setNegativeActionRes(R.string.common_cancel, R.color.common_iot_light_black, null)
                .setPositiveActionRes(R.string.remove_device_from_group, R.color.common_iot_red, listener)
                .setDividerVisibility(8, 8)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create();
    }

    private void updateButtonVisibility(boolean isEditMode) {
        // Edit mode shows only the delete button. Otherwise the user role decides between the add
        // button and the shared-hub hint, and delete is hidden.
        if (isEditMode) {
            deleteButton.setVisibility(View.VISIBLE);
            addDeviceButton.setVisibility(View.GONE);
            sharedHubHint.setVisibility(View.GONE);
        } else {
            if (viewModel.isUserRoleDevice()) {
                addDeviceButton.setVisibility(View.GONE);
                sharedHubHint.setVisibility(View.VISIBLE);
            } else {
                addDeviceButton.setVisibility(View.VISIBLE);
                sharedHubHint.setVisibility(View.GONE);
            }
            deleteButton.setVisibility(View.GONE);
        }
    }


    /**
     * Restores the toolbar after edit mode: the navigation icon, the stored device count title and
     * the non-edit buttons.
     */
    private void resetToolbar() {
        toolbar.setNavigationIcon(2131231898);
        setDeviceCountTitle(deviceCount);
        updateButtonVisibility(false);
    }

    private void setDeviceCountTitle(int count) {
        deviceCount = count;
        // For count 2, the title is the hub_paired_devices string followed by " (2)".
        String title = getString(R.string.hub_paired_devices) + " (" + count + ")";
        toolbar.setTitle(title);
    }

    private void updateDeviceState(BaseALIoTDevice device, boolean on, int position) {
        // Devices that are null or have an empty id MD5 are skipped. The state goes to the view
        // model, and the local flag is set and the row rebound right away, without waiting for a
        // result; then the control event is logged.
        if (device == null || TextUtils.isEmpty(device.getDeviceIdMD5())) return;
        viewModel.updateChildDeviceState(device, on);
        device.setDeviceOn(on);
        adapter.notifyItemChanged(position);
        HubEventsKt.logHubConnectDeviceControl(hubDeviceIdMD5);
    }

}
