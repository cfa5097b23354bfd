/*
 * Shows the child devices of one hub, identified by the "device_id_md5" intent extra.
 * HubChildDeviceViewModel's mapped list feeds a DeviceListPresenter-backed RecyclerView, and the
 * screen swaps between the content and empty layouts as that list changes. Adding a device runs an
 * Rx chain (hub load check, then firmware check), which ends on either the firmware update screen
 * or the add-child screen. Removing a device confirms first, then submits the devices to the view
 * model, whose progress event drives the loading, success and failure feedback and leaves edit
 * mode. onCreate order matters: the view model must exist before initViews calls
 * updateButtonVisibility, and the views must exist before observers fire.
 */
package com.jaltatia.iot.kasadevices.kasahub.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.ThemeColors;
import app.belvilor.DeviceNavigationUtils;
import app.model2.PendingStatus;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.jaltatia.iot.Utils.TPLongMaterialDialogV2;
import com.jaltatia.iot.Utils.extension.ViewUtilsKt;
import com.jaltatia.iot.Utils.iot.HubLoadHelper;
import com.jaltatia.iot.devicecommon.feature.OfflineDeviceActionHelper;
import com.jaltatia.iot.devices.iothub.exception.HubReachMaxLoadException;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity;
import com.jaltatia.iot.model.home.LocalDeviceBean;
import com.jaltatia.iot.viewmodel.home.HomeDeviceDialogs;
import com.jaltatia.iot.viewmodel.iothub.HubChildDeviceViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.TPBaseDeviceViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.StatusBarUtils;
import com.jaltatia.libbaseui.kasahome.viewmodel.KasaHomeInteractViewModel;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import devicelist.view.DeviceListPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import homelist.DeviceActionListener;

import event.Event2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class KasaHubChildDeviceListActivity extends BaseActivity  implements View.OnClickListener, DeviceActionListener {
    private RecyclerView recyclerView;
    private DeviceListPresenter childDeviceAdapter;
    private OfflineDeviceActionHelper deviceNavigator;
    private TextView addDeviceView;
    private TextView deleteView;
    private TextView sharedHubHintView;
    private HubChildDeviceViewModel childDeviceViewModel;
    private KasaHomeInteractViewModel interactViewModel;
    private String deviceIdMd5;
    private View contentLayout;
    private View emptyLayout;

    private long lastClickTime = 0;

    /**
     * Holds the add-device subscription so it can be dropped in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kasa_hub_child_device_list);
        initData();
        initViews();
        observeViewModels();
        // Runs after observeViewModels, so the list emitted by the refresh reaches
        // onChildDevicesChanged.
        loadData();
        setupAccessibility();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_add_device) {
            addChildDevice();
        } else if (i == R.id.tv_delete) {
            showRemoveSelectedDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws existing rows on return from detail, firmware or add screens, without refetching
        // the list.
        childDeviceAdapter.refreshAdapter();
    }

    @Override
    protected void onDestroy() {
        // Clearing before super drops any pending add-device result, so it cannot show dialogs or
        // navigate from a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // The toolbar up button goes through onBackPressed, so it leaves edit mode first
            // instead of closing the screen.
            onBackPressed();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    private void addChildDevice() {
        // The loading dialog stays up until onCheckResult or onLoadError dismisses it.
        DialogUtils.showLoading(this);
        // checkLoadState emits whether the hub is already at its device limit, and checkLoadLimit
        // turns true into an error or false into the firmware check. observeOn moves the result to
        // the main thread, because both handlers touch dialogs and start activities.
        disposables.add(childDeviceViewModel.checkLoadState(false, DeviceLoadInfo.LoadType.IOT)
                .flatMap(this::checkLoadLimit)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCheckResult)
                .doOnError(this::onLoadError)
                .subscribe());
    }

    private TPLongMaterialDialogV2 buildRemoveDialog(TPLongMaterialDialogV2.ClickListener clickListener) {
        // The positive button is Cancel with no listener. The negative button, in the error color,
        // carries the remove action. The dialog cannot be dismissed by back or outside touch, so
        // the user must pick one.
        return new TPLongMaterialDialogV2.Builder(this)
                .setMessageString(getString(R.string.remove_child_device_from_hub_tips))
                .setPositiveActionRes(R.string.common_cancel, ThemeColors.getSecondaryTextColorId(this), null)
                .setNegativeActionRes(R.string.remove_device_from_group, ThemeColors.getErrorColorId(this), clickListener)
                .setDividerVisibility(8, 8)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create();
    }

    private void exitEditMode() {
        updateButtonVisibility(false);
    }

    private void handleAddError(Throwable th) {
        // HubReachMaxLoadException comes from checkLoadLimit when the hub is full and gets its own
        // dialog. Any other failure in the chain gets a generic failure tip.
        if (th instanceof HubReachMaxLoadException) {
            HubLoadHelper.showMaxDevicesDialog(this);
        } else {
            DialogUtils.showTipRes(this, R.string.common_operation_failed);
        }
    }

    private void navigateAfterCheck(boolean needUpgrade) {
        // true means the hub firmware must be upgraded before a child can be added, so setup goes
        // to the update flow first.
        if (needUpgrade) {
            KasaIoTFirmwareUpdateActivity.launchFromSubGSetup(this, deviceIdMd5, true);
        } else {
            KasaHubAddChildDeviceActivity.start(this, deviceIdMd5, false, false);
        }
    }

    private void openDevice(BaseALIoTDevice baseALIoTDevice) {
        // A null device does nothing. A device that is neither online nor offline by these two
        // checks also does nothing. The offline sheet's action opens the single-device remove
        // dialog.
        if (baseALIoTDevice != null) {
            if (baseALIoTDevice.isOnline()) {
                DeviceNavigationUtils.gotoDeviceDetailPage(this, baseALIoTDevice);
            } else if (baseALIoTDevice.isDeviceOffLine()) {
                HomeDeviceDialogs.showKasaOfflineSheet(this, baseALIoTDevice.getDeviceId(), () -> promptRemoveDevice(baseALIoTDevice), null);
            }
        }
    }

    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(addDeviceView);
        AccessibilityUtilsKt.defaultDelegate(deleteView);
    }



    private void observeViewModels() {
        // Mapped list drives rows and empty state. Progress event drives removal feedback. Offline
        // event opens the offline helper. The interact view model's save event carries a device id
        // to open.
        childDeviceViewModel.getMappedDeviceList().observe(this, this::onChildDevicesChanged);
        childDeviceViewModel.getProgressEvent().observe(this, this::onEditStateChanged);
        childDeviceViewModel.getOfflineDeviceEvent().observe(this, this::onDeviceOpenEvent);
        interactViewModel.getSaveEvent().observe(this, this::onOpenDeviceId);
    }

    private void initViews() {
        StatusBarUtils.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.kasa_common_background));
        emptyLayout = findViewById(R.id.tv_empty_layout);
        contentLayout = findViewById(R.id.content_layout);
        addDeviceView = findViewById(R.id.tv_add_device);
        deleteView = findViewById(R.id.tv_delete);
        sharedHubHintView = findViewById(R.id.tv_shared_hub_hint);
        addDeviceView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        deviceNavigator = new OfflineDeviceActionHelper();
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ViewUtilsKt.disableChangeAnimations(recyclerView);
        // DeviceListPresenter acts as the adapter and reports row clicks and selection changes
        // back through the DeviceActionListener methods below.
        childDeviceAdapter = new DeviceListPresenter(this, getSupportFragmentManager(), true, true);
        childDeviceAdapter.setupRecyclerPlain(recyclerView, false, true);
        childDeviceAdapter.setActionListener(this);
        // The same KasaHomeInteractViewModel instance is shared with the presenter, and its save
        // event is observed in observeViewModels.
        interactViewModel = ViewModelProviders.of(this).get(KasaHomeInteractViewModel.class);
        childDeviceAdapter.setInteractViewModel(interactViewModel);
        // Requires childDeviceViewModel, which initData sets, because the non-edit branch checks
        // the user's role.
        updateButtonVisibility(false);
    }

    private ObservableSource<Boolean> checkLoadLimit(Boolean hasReachedMaxDevice) {
        // Emits an error when the hub is at its limit, so no firmware check runs. Otherwise it
        // emits the firmware check's needs-upgrade flag.
        return hasReachedMaxDevice ? Observable.error(new HubReachMaxLoadException()) :
                childDeviceViewModel.checkFirmwareUpgrade();
    }

    private void onCheckResult(Boolean needUpgrade) {
        DialogUtils.dismissLoadingDialog();
        navigateAfterCheck(needUpgrade);
    }

    private void onLoadError(Throwable throwable) {
        DialogUtils.dismissLoadingDialog();
        handleAddError(throwable);
    }

    private void promptRemoveDevice(BaseALIoTDevice baseALIoTDevice) {
        showRemoveDialog(baseALIoTDevice);
    }

    /**
     * A null list is treated like an empty one. For example, an empty list clears the rows, shows
     * the empty layout (0 = VISIBLE) and hides the content (8 = GONE). Non-empty lists are copied
     * before they are handed to the presenter.
     */
    private void onChildDevicesChanged(List<PendingStatus> localDeviceBeans) {
        if (localDeviceBeans != null && !localDeviceBeans.isEmpty()) {
            childDeviceAdapter.updateItems(new ArrayList<>(localDeviceBeans));
            emptyLayout.setVisibility(8);
            contentLayout.setVisibility(0);
        } else {
            childDeviceAdapter.updateItems(new ArrayList<>());
            emptyLayout.setVisibility(0);
            contentLayout.setVisibility(8);
        }
    }

    /**
     * For example, 0 shows loading. 1 means the removal succeeded: edit mode ends and a success
     * tip shows. -1 shows a failure tip. Any other value only dismisses the loading dialog. Null
     * is ignored.
     */
    private void onEditStateChanged(@Nullable Integer status) {
        if (status == null) {
            return;
        }
        switch (status) {
            case -1:
                DialogUtils.showTipRes(this, R.string.common_operation_failed);
                return;
            case 0:
                DialogUtils.showLoading(this);
                return;
            case 1:
                childDeviceAdapter.setEditMode(false);
                exitEditMode();
                DialogUtils.showSuccessDefault(this, null);
                return;
            default:
                DialogUtils.dismissLoadingDialog();
                return;
        }
    }

    private void onDeviceOpenEvent(Event2<BaseALIoTDevice> deviceEvent) {
        if (deviceEvent != null) {
            BaseALIoTDevice baseALIoTDevice = deviceEvent.getContent();
            if (baseALIoTDevice != null) {
                // Only a non-null event carrying a non-null device reaches the offline action
                // helper.
                deviceNavigator.show(this, baseALIoTDevice);
            }
        }
    }

    private void onOpenDeviceId(@Nullable String deviceId) {
        if (deviceId != null) {
            // The id is resolved through TPIoTClientManager, and openDevice ignores a null result.
            openDevice(TPIoTClientManager.getDeviceById(deviceId));
        }
    }

    private void onRemoveSelectedConfirmed(View view) {
        removeSelectedDevices();
    }

    private void onRemoveDeviceConfirmed(BaseALIoTDevice baseALIoTDevice, View view) {
        removeSingleDevice(baseALIoTDevice);
    }

    private void removeSingleDevice(BaseALIoTDevice baseALIoTDevice) {
        // Single-device removal goes through the same submitDevices path as batch removal, so the
        // progress event handles feedback for both.
        childDeviceViewModel.submitDevices(Collections.singletonList(baseALIoTDevice));
    }

    private void removeSelectedDevices() {
        // Only checked rows that are LocalDeviceBean with a non-null device are submitted, so the
        // submitted list can be shorter than the checked list, or empty.
        List<PendingStatus> checkedDevices = childDeviceAdapter.getCheckedDevices();
        List<BaseALIoTDevice> arrayList = new ArrayList<>();
        for (PendingStatus pendingStatus : checkedDevices) {
            if (pendingStatus instanceof LocalDeviceBean) {
                BaseALIoTDevice baseALIoTDevice = ((LocalDeviceBean) pendingStatus).getDevice();
                if (baseALIoTDevice != null) {
                    arrayList.add(baseALIoTDevice);
                }
            }
        }
        childDeviceViewModel.submitDevices(arrayList);
    }

    private void updateDeleteButton(int count) {
        // With nothing checked, the delete button is disabled and dimmed to half opacity.
        if (count == 0) {
            deleteView.setEnabled(false);
            deleteView.setAlpha(0.5f);
        } else {
            deleteView.setEnabled(true);
            deleteView.setAlpha(1.0f);
        }
    }

    private void showRemoveSelectedDialog() {
        buildRemoveDialog(this::onRemoveSelectedConfirmed).show();
    }

    private void showRemoveDialog(BaseALIoTDevice baseALIoTDevice) {
        buildRemoveDialog(view -> onRemoveDeviceConfirmed(baseALIoTDevice, view)).show();
    }

    private void updateButtonVisibility(boolean editMode) {
        // Edit mode shows only the delete button. Otherwise the delete button is hidden, and the
        // add button shows unless isUserRoleDevice is true, in which case the shared-hub hint
        // replaces it.
        if (editMode) {
            deleteView.setVisibility(View.VISIBLE);
            addDeviceView.setVisibility(View.GONE);
            sharedHubHintView.setVisibility(View.GONE);
        } else {
            if (childDeviceViewModel.isUserRoleDevice()) {
                addDeviceView.setVisibility(View.GONE);
                sharedHubHintView.setVisibility(View.VISIBLE);
            } else {
                addDeviceView.setVisibility(View.VISIBLE);
                sharedHubHintView.setVisibility(View.GONE);
            }
            deleteView.setVisibility(View.GONE);
        }
    }

    private void initData() {
        deviceIdMd5 = getIntent().getStringExtra("device_id_md5");
        childDeviceViewModel = new ViewModelProvider(this, new TPBaseDeviceViewModelFactory(this, deviceIdMd5))
                .get(HubChildDeviceViewModel.class);
    }

    private void loadData() {
        childDeviceViewModel.refreshChildDevices(false);
    }


    @Override
    public void onDeviceClicked(PendingStatus pendingStatus) {
        if (pendingStatus instanceof LocalDeviceBean) {
            openDevice(((LocalDeviceBean) pendingStatus).getDevice());
        }
    }

    @Override
    public void openDeviceDetail(PendingStatus pendingStatus) {}

    @Override
    public void onAddClicked() {}

    @Override
    public void onItemMoved(int i, int i2) {}

    @Override
    public void onSelectionChanged(int i, PendingStatus pendingStatus) {
        // The first argument is used as the number of currently checked items.
        updateDeleteButton(i);
    }

    @Override
    public void onEnterEditMode(PendingStatus pendingStatus) {}

    @Override
    public void onDeviceItemClick(PendingStatus pendingStatus) {}

    @Override
    public void onRemoveDevice(PendingStatus pendingStatus) {}

    @Override
    public void onBackPressed() {
        // While editing, back only leaves edit mode and restores the add button or hint. Otherwise
        // the activity closes normally.
        if (childDeviceAdapter.isEditMode()) {
            childDeviceAdapter.setEditMode(false);
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }
}
