/*
 * Shows the TRVs bound to a parent device as a list and lets the user bind, unbind and remove
 * them. The fragment shares a KasaTrvKe110ViewModel with its host activity and observes its
 * LiveData for the bound switch, the merged TRV list and status events. It feeds the rows to a
 * DeviceListPresenter, which calls back through the DeviceActionListener methods. Binding a new
 * TRV runs an Rx chain that checks hub load and firmware status before launching onboarding or a
 * firmware update. Removal runs through dialogs wired by the nested listeners and ends in
 * viewModel.unbindTrv or viewModel.syncDevices.
 */
package com.jaltatia.iot.kasadevices.kasatrv.view.bind;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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
import app.trv.util.TrvUtils;

import com.jaltatia.iot.Utils.TPLongMaterialDialogV2;
import com.jaltatia.iot.Utils.extension.ViewUtilsKt;
import com.jaltatia.iot.Utils.iot.HubLoadHelper;
import com.jaltatia.iot.devices.iothub.exception.HubReachMaxLoadException;
import com.jaltatia.iot.kasadevices.kasatrv.view.dialog.BindTRVDevicesDialogFragment;
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.KasaTrvKe110ViewModel;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.KasaSubGOnBoardingActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity;
import com.jaltatia.iot.model.home.LocalDeviceBean;
import com.jaltatia.iot.viewmodel.home.HomeDeviceDialogs;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGOnboardingEntry;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.StatusBarUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3;
import com.jaltatia.libbaseui.kasahome.viewmodel.KasaHomeInteractViewModel;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import app.accessibility.AccessibilityActions;
import com.jaltatia.libtapocameranetwork.model.dorvidor.DeviceLoadInfo;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.trv.BoundTRVInfo;

import devicelist.view.DeviceListPresenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import homelist.DeviceActionListener;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The fragment is itself the row listener and the bind dialog callback, so the presenter and
 * BindTRVDevicesDialogFragment call straight back into these methods.
 */
public class BindTRVListFragment extends BaseFragment implements View.OnClickListener, DeviceActionListener, BindTRVDevicesDialogFragment.BindCallback {
    public static final String TAG = BindTRVListFragment.class.getSimpleName();

    private RecyclerView recyclerView;

    private DeviceListPresenter presenter;

    private KasaTrvKe110ViewModel viewModel;

    /**
     * Host activity set in onAttach. It supplies deviceIdMD5 to the view model factory and the
     * bind dialog, hosts the follow-up fragments, and is finished on back or when the list empties
     * in edit mode.
     */
    private KasaKE110BindTRVBaseActivity bindActivity;

    private TextView navActionText;
    private KasaHomeInteractViewModel interactViewModel;

    private TPSwitchCompat switchButton;
    private View homeDisplayView;
    /**
     * Parent device id read in onViewCreated. It stays empty when the parent device or its id is
     * null, and is then passed unchanged to the bind dialog and the onboarding launchers.
     */
    private String deviceIdMd5 = "";
    /**
     * Banner shown when the bound limit is reached. It is hidden by its close icon, by the edit
     * toggle, or by its accessibility click action.
     */
    private ViewGroup toastView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a KasaKE110BindTRVBaseActivity; any other context makes this cast throw
        // ClassCastException during attach.
        bindActivity = (KasaKE110BindTRVBaseActivity) context;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_bind_trv_list, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewModelProvider.Factory factory = new IoTViewModelFactory(this, bindActivity.deviceIdMD5);
        // The view model is scoped to the activity rather than the fragment, so other fragments of
        // the bind flow share the same instance and its loaded state.
        viewModel = ViewModelProviders.of(bindActivity, factory).get(KasaTrvKe110ViewModel.class);
        if (viewModel.getParentDevice() != null && viewModel.getParentDevice().getDeviceIdMD5() != null) {
            deviceIdMd5 = viewModel.getParentDevice().getDeviceIdMD5();
        }
        // initViews must run before observeViewModel, because it assigns interactViewModel, the
        // presenter and the switch, which the observers use at once.
        initViews(view);
        observeViewModel();

        setupAccessibility();
    }

    private void observeViewModel() {

        // The load-info LiveData drives the switch state only.
        viewModel.getTrvLoadInfo().observe(getViewLifecycleOwner(), this::onBoundChanged);

        // Each emission of the merged status list replaces the presenter's items.
        viewModel.getBoundTrvInfoMerged().observe(getViewLifecycleOwner(), this::onTrvListLoaded);

        viewModel.getScheduleEvent().observe(this,this::onScheduleStatus);
        viewModel.getErrorEvent().observe(this, this::onErrorStatus);


        // A save event from the shared interact view model carries a device id, which is resolved
        // and opened as if its row were tapped.
        interactViewModel.getSaveEvent().observe(getViewLifecycleOwner(), this::onDeviceIdChanged);
    }

    private void onDeviceIdChanged(String onDeviceId) {
        if (onDeviceId != null) {
            // An id that no client is found for is dropped by the null check in onDeviceSelected.
            BaseALIoTDevice device = TPIoTClientManager.findDeviceById(onDeviceId);
            onDeviceSelected(device);
        }
    }

    private void onBoundChanged(Boolean enabled) {
        // A null value counts as false, so the switch is unchecked until the view model reports
        // true.
        switchButton.setChecked(Boolean.TRUE.equals(enabled));
    }

    private void onTrvListLoaded(List<PendingStatus> statuses) {
        // A null list is treated as empty, so the presenter always gets a non-null list.
        if (statuses == null || statuses.isEmpty()) {
            presenter.updateItems(new ArrayList<PendingStatus>());
            if (presenter.isEditMode()) {
                // Emptying the list while editing, for example after removing the last TRV, closes
                // the whole bind activity after a 2000 ms delay.
                handler.postDelayed(new FinishActivityTask(this), 2000);
            }
        } else {
            presenter.updateItems(statuses);
        }
    }


    private void initViews(View view) {
        StatusBarUtils.setStatusBarColor(requireActivity(), androidx.core.content.ContextCompat.getColor(requireActivity(), R.color.kasa_common_background));
        homeDisplayView = view.findViewById(R.id.view_home_diaplay);
        navActionText = view.findViewById(R.id.text_nav_action);
        navActionText.setTextColor(ThemeColors.getPrimaryColor(requireContext()));
        AccessibilityUtilsKt.defaultDelegate(navActionText).asButton();
        navActionText.setOnClickListener(this);
        toastView = view.findViewById(R.id.view_toast);
        view.findViewById(R.id.iv_toast_close).setOnClickListener(this);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Disabling change animations makes rows redraw in place when the same items are updated.
        ViewUtilsKt.disableChangeAnimations(recyclerView);

        presenter = new DeviceListPresenter(requireActivity(), requireActivity().getSupportFragmentManager(), true, true, false);
        presenter.setupRecycler(recyclerView, false, true);
        presenter.setActionListener(this);

        interactViewModel = ViewModelProviders.of(getActivity()).get(KasaHomeInteractViewModel.class);
        presenter.setInteractViewModel(interactViewModel);
        switchButton = view.findViewById(R.id.switch_button);
        switchButton.setOnSwitchCheckedChangeListener(new TPSwitchCompat.OnSwitchCheckedChangeListener() {
            @Override
            public void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked, boolean isFromUser) {
                // Only user toggles reach the view model; the programmatic setChecked in
                // onBoundChanged passes isFromUser false and so does not send the value back.
                if (isFromUser) {
                    viewModel.setTrvEnabled(isChecked);
                }
            }
        });

        // The screen always starts out of edit mode, with the home display view visible.
        setEditMode(false);
    }

    private void onDeviceSelected(BaseALIoTDevice allDevice) {
        if (allDevice == null) {
            return;
        }
        // An online device opens its detail page. A device flagged offline opens the offline
        // sheet, whose action leads to removal. A device in neither state does nothing.
        if (allDevice.isOnline()) {
            DeviceNavigationUtils.gotoDeviceDetailPage(requireActivity(), allDevice);
        } else if (allDevice.isDeviceOffLine()) {
            HomeDeviceDialogs.showKasaOfflineSheet(requireActivity(), allDevice.getDeviceId(), () -> onOfflineDeviceTapped(allDevice), null);
        }
    }

    private void onOfflineDeviceTapped(BaseALIoTDevice device) {
        showRemoveTrvDialog(device);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the bound info on every resume, so a return from onboarding or firmware update
        // shows the current list.
        loadBoundTrvs();
        presenter.refreshAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            // Returns false even though the home press has been handled here.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // Back leaves edit mode first and closes the activity only on a second press. It always
        // reports the event as consumed.
        if (presenter.isEditMode()) {
            presenter.setEditMode(false);
            exitEditMode();
        } else {
            bindActivity.finish();

        }
        return true;
    }

    private void enterEditMode() {
        setEditMode(true);
    }

    private void exitEditMode() {
        setEditMode(false);
    }

    @Override
    public void onClick(View v) {

        // The nav text toggles edit mode, and the close icon only hides the banner. Both cases
        // fall through to hide the banner; any other id returns before that.
        switch (v.getId()) {
            case R.id.text_nav_action:
                if (presenter.isEditMode()) {
                    exitEditMode();
                } else {
                    enterEditMode();
                }
                break;
            case R.id.iv_toast_close:
                break;
            default:
                return;
        }
        toastView.setVisibility(View.GONE);
    }

    private void setEditMode(boolean isEdit) {
        if (isEdit) {
            presenter.setEditMode(true);
            navActionText.setText(R.string.common_done);
            homeDisplayView.setVisibility(View.GONE);
        } else {
            presenter.setEditMode(false);
            navActionText.setText(R.string.common_edit);
            homeDisplayView.setVisibility(View.VISIBLE);
        }
        // Resets the accessibility class name to the new label, so screen readers announce the
        // current Done or Edit text.
        AccessibilityActions.setDelegateClassName(navActionText, navActionText.getText().toString());
    }


    @Override
    public void onRemoveDevice(PendingStatus device) {
        showRemoveDialog(device);
    }

    private void showRemoveDialog(PendingStatus pendingStatus) {
        // The content callback wires the two buttons in the inflated layout once the dialog
        // attaches its content.
        TPMaterialDialogV3 dialog = new TPMaterialDialogV3.Builder(requireContext())
                .setContentLayout(R.layout.layout_unbind_remove_trv_dlg)
                .setContentCallback(new RemoveDialogCallback(this, pendingStatus))
                .create();
        dialog.show();
    }

    @Override
    public void onDeviceClicked(PendingStatus device) {
        // Only LocalDeviceBean rows are opened; other PendingStatus rows are ignored.
        if (device instanceof LocalDeviceBean) {
            onDeviceSelected(((LocalDeviceBean) device).getDevice());
        }
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {

    }

    @Override
    public void onEnterEditMode(PendingStatus device) {
        enterEditMode();
    }

    @Override
    public void onSelectionChanged(int selectedCount, PendingStatus device) {

    }

    public void onItemAccessibilityAction(int action, PendingStatus pendingStatus) {
        // This removal shortcut works only while TalkBack is on, for users who cannot reach the
        // edit-mode controls.
        if (pendingStatus != null && AccessibilityUtilsKt.isTalkBackEnabled(requireContext())) {
            showRemoveDialog(pendingStatus);
        }
    }

    /** Rows are opened through onDeviceClicked, which the list calls first for every row. */
    @Override
    public void openDeviceDetail(PendingStatus device) {
    }

    /** Rows are opened through onDeviceClicked. */
    @Override
    public void onDeviceItemClick(PendingStatus device) {
    }

    @Override
    public void onAddClicked() {
        showBindDevicesDialog();
    }

    private void showBindDevicesDialog() {
        // Passes both the activity's id and the parent device id. The callback is set on the
        // fragment after show, and its results come back through onAddTrv and onBindTrvs.
        BindTRVDevicesDialogFragment fragment = BindTRVDevicesDialogFragment.Companion.newInstance(bindActivity.deviceIdMD5, deviceIdMd5);
        fragment.show(requireActivity().getSupportFragmentManager(), BindTRVDevicesDialogFragment.TAG);
        fragment.setCallback(this);
    }

    @Override
    public void onAddTrv() {
        // At 12 or more bound TRVs the banner is shown instead of starting a bind. For example, a
        // count of 12 stops here and a count of 11 continues.
        if (viewModel.getBoundTrvCount() >= 12) {
            showToast();
            return;
        }
        bindNewTrv();
    }

    private void bindNewTrv() {
        DialogUtils.showLoading(requireActivity());
        // The load stream's item is cast to Boolean and read as over the limit. True ends the
        // chain in HubReachMaxLoadException; false switches to the firmware upgrade status stream,
        // whose Boolean reaches onMaxLoadCheck on the main thread.
        viewModel.getLoadInfoStream(false, DeviceLoadInfo.LoadType.IOT)
                .flatMap(deviceLoadInfo -> resolveMaxLoad((Boolean) deviceLoadInfo))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onMaxLoadCheck)
                .doOnError(throwable -> onLoadError((Throwable) throwable))
                .subscribe();
    }

    private void onLoadError(Throwable throwable) {
        // The loading dialog from bindNewTrv is dismissed on every error before the message is
        // chosen.
        DialogUtils.dismissLoadingDialog();
        onBindError(throwable);
    }

    private void onMaxLoadCheck(Boolean overLimit) {
        DialogUtils.dismissLoadingDialog();

        // The value here is the firmware upgrade status from resolveMaxLoad, not the load flag.
        navigateToOnboarding(overLimit);
    }

    private void loadBoundTrvs() {
        // The loading dialog opens when the subscription starts and closes on the first item or on
        // an error.
        viewModel.getDeviceLoadInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onLoadStart)
                .doOnNext(this::onBoundTrvLoaded)
                .doOnError(throwable -> DialogUtils.dismissLoadingDialog())
                .subscribe();
    }

    private void onLoadStart(Disposable disposable) {
        DialogUtils.showLoading(getActivity());
    }

    @Override
    public void onBindTrvs() {

        // Same limit check as onAddTrv.
        if (viewModel.getBoundTrvCount() >= 12) {
            showToast();
            return;
        }

        Bundle bundle = new Bundle();
        // Marks the follow-up fragment as opened from this list.
        bundle.putBoolean("FROM_LIST", true);
        // Goes to the TRV picker when an unbound child device exists, and to the empty-state
        // fragment otherwise.
        if (viewModel.hasUnboundChildDevice()) {
            bindActivity.showFragment(SelectTRVToBindFragment.Companion.newInstance(), bundle);
        } else {
            bindActivity.showFragment(NoExistingTRVFragment.Companion.newInstance(), bundle);
        }
    }

    private void showToast() {
        toastView.setVisibility(View.VISIBLE);
        // Focus is requested in a posted task, so it runs after the visibility change has been
        // handled and the banner can take accessibility focus.
        toastView.post(()->{
            focusToast();
        });
    }


    private void setupAccessibility() {
        // The description and action label are suppliers, so their strings are read when
        // accessibility asks for them.
        AccessibilityUtilsKt.defaultDelegate(toastView)
                .description(() -> getMaxReachedMessage())
                .asButton()
                .setActionLabel(() -> getActivateToCloseText());
        // Gives accessibility users a click action that closes the banner, matching the close
        // icon.
        AccessibilityActions.setAccessibilityClick(toastView, () -> hideToast(toastView));
        // As a live region, the banner's content is announced when it appears.
        AccessibilityUtilsKt.defaultDelegate(toastView).asLiveRegion();
    }

    private void focusToast() {
        AccessibilityUtilsKt.requestAccessibilityFocus(toastView);
    }

    private String getMaxReachedMessage() {
        return getString(R.string.ke110_bind_trv_reached_maximum_dialog);
    }

    private String getActivateToCloseText() {
        return getString(R.string.activate_to_close);
    }

    /**
     * Returns Unit.INSTANCE because the accessibility click helper expects a Kotlin function
     * returning Unit.
     */
    private Unit hideToast(View toastView) {
        toastView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }


    /**
     * Wires the unbind and remove buttons of the first removal dialog for one row. The nested
     * static listeners reach the row and the fragment through this object.
     */
    private class RemoveDialogCallback implements TPMaterialDialogV3.ContentAttachListener {
        private final PendingStatus pendingStatus;

        private final BindTRVListFragment fragment;



        RemoveDialogCallback(BindTRVListFragment fragment,  PendingStatus pendingStatus) {
            this.fragment = fragment;
            this.pendingStatus = pendingStatus;


        }
        @Override
        public void onContentAttached(@NonNull TPMaterialDialogV3 dialog, @NonNull View contentView) {
            // The unbind button is hidden when isUnbindable is false for this row; the remove
            // button is always shown.
            contentView.findViewById(R.id.btn_unbind).setVisibility(canUnbind(fragment, pendingStatus)?View.VISIBLE:View.GONE);


            // Unbind dismisses this dialog and then asks for confirmation before calling the hub.
            contentView.findViewById(R.id.btn_unbind).setOnClickListener(new DismissAndUnbindListener(this, dialog));

            // Remove dismisses this dialog and opens the remove dialog, whose destructive action
            // syncs the device away.
            contentView.findViewById(R.id.btn_unbind_remove).setOnClickListener(new RemoveDeviceClickListener(this, dialog));
        }
    }

    /**
     * Returns true for any row that is not a LocalDeviceBean, has a null device, or whose local
     * device is not an IoTSubDevice. A sub-device counts only when TrvUtils says it is not shut
     * down and it is not flagged offline, so a shut-down TRV returns false.
     */
    private boolean isUnbindable(PendingStatus pendingStatus) {
        if (pendingStatus instanceof LocalDeviceBean) {
            BaseALIoTDevice baseALIoTDevice = ((LocalDeviceBean) pendingStatus).getDevice();
            if (baseALIoTDevice != null) {
                if (baseALIoTDevice.getLocalIoTDevice() instanceof IoTSubDevice) {
                    boolean isOnline = !TrvUtils.INSTANCE.isShutdown((IoTSubDevice) baseALIoTDevice.getLocalIoTDevice());
                    return isOnline&&!baseALIoTDevice.isDeviceOffLine();//Unbind only online devices
                }
            }
        }
        return true;
    }

    private void showUnbindConfirmDialog(PendingStatus pendingStatus) {
        // Cancel has a null listener and only closes the dialog. Continue, shown in the error
        // color, performs the unbind.
        TPMaterialDialogV3 dialog = new TPMaterialDialogV3.Builder(requireContext())
                .setMessageText(getString(R.string.ke110_unbind_confirm_dialog))
                .setNegativeButtonRes(R.string.button_cancel, ThemeColors.getSecondaryTextColorId(requireContext()), null)
                .setPositiveButtonResStyled(R.string.button_continue, ThemeColors.getErrorColorId(requireContext()), view -> onUnbindConfirmed(pendingStatus, view))
                .create();
        dialog.show();
    }



    private void showRemoveTrvDialog(BaseALIoTDevice device) {
        // Path for offline devices from the offline sheet; it skips the first removal dialog and
        // goes straight to the removal confirmation.
        TPLongMaterialDialogV2 deleteDialog = buildRemoveDialog(view -> onRemoveDeviceConfirmed(device, view));
        deleteDialog.show();
    }

    /**
     * Static class, so it reaches the fragment only through the callback's fragment field and the
     * static bridge methods.
     */
    private static class RemoveDeviceClickListener implements View.OnClickListener {
        private final RemoveDialogCallback removeDialogCallback;
        private final TPMaterialDialogV3 dialog;

        RemoveDeviceClickListener(RemoveDialogCallback removeDialogCallback, TPMaterialDialogV3 dialog) {
            this.removeDialogCallback = removeDialogCallback;
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            // The first dialog is dismissed before the second is shown, so only one dialog is on
            // screen at a time.
            dialog.dismiss();
            TPLongMaterialDialogV2 deleteDialog = createRemoveDialog(removeDialogCallback.fragment, ((View clickedView) -> removeDevice(removeDialogCallback.pendingStatus, clickedView)));

            deleteDialog.show();
        }

        private void removeDevice(PendingStatus pendingStatus, View clickedView) {
            // The clicked view is not needed; removal goes through the fragment's
            // unbindLocalDevice.
            unbindDevice(removeDialogCallback.fragment, pendingStatus);
        }
    }

    private static class DismissAndUnbindListener implements View.OnClickListener {
        private final RemoveDialogCallback removeDialogCallback;

        private final TPMaterialDialogV3 dialog;

        DismissAndUnbindListener(RemoveDialogCallback removeDialogCallback, TPMaterialDialogV3 dialog) {
            this.removeDialogCallback = removeDialogCallback;

            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Closes the content dialog, then opens the unbind confirmation through a static
            // bridge.
            dialog.dismiss();
            BindTRVListFragment.showUnbindConfirm(removeDialogCallback.fragment,removeDialogCallback.pendingStatus);
        }
    }

    private void onUnbindConfirmed(PendingStatus pendingStatus, View view) {
        unbindFromHub(pendingStatus);
    }

    /**
     * Unbinding asks the view model to unbind the TRV through the hub. Non-LocalDeviceBean rows
     * and null devices are ignored.
     */
    private void unbindFromHub(PendingStatus pendingStatus) {
        if (pendingStatus instanceof LocalDeviceBean) {
            BaseALIoTDevice allDevice = ((LocalDeviceBean) pendingStatus).getDevice();
            if (allDevice != null) {
                viewModel.unbindTrv(allDevice);
            }
        }
    }

    /**
     * Unlike unbindFromHub, this path removes the device through syncDevices; the same type and
     * null checks drop any other row.
     */
    private void unbindLocalDevice(PendingStatus pendingStatus) {
        if (pendingStatus instanceof LocalDeviceBean) {
            BaseALIoTDevice allDevice = ((LocalDeviceBean) pendingStatus).getDevice();
            if (allDevice != null) {
                removeDevice(allDevice);
            }
        }
    }

    private void removeDevice(BaseALIoTDevice baseALIoTDevice) {
        // Wraps the device in a one-element list for syncDevices.
        viewModel.syncDevices(Collections.singletonList(baseALIoTDevice));
    }

    private void onRemoveDeviceConfirmed(BaseALIoTDevice allDevice, View clickedView) {
        removeDevice(allDevice);
    }

    /**
     * Static bridges like this one let the static nested listeners call private instance methods
     * on a given fragment.
     */
    private static TPLongMaterialDialogV2 createRemoveDialog(BindTRVListFragment fragment, TPLongMaterialDialogV2.ClickListener onPositiveListener) {
        return fragment.buildRemoveDialog(onPositiveListener);
    }

    /**
     * Posted from onTrvListLoaded. It finishes whichever bind activity the fragment holds when the
     * delay ends.
     */
    private static class FinishActivityTask implements Runnable {
        private final BindTRVListFragment fragment;

        FinishActivityTask(BindTRVListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            BindTRVListFragment.getBindActivity(fragment).finish();
        }
    }

    private static void showUnbindConfirm(BindTRVListFragment fragment, PendingStatus pendingStatus) {
        fragment.showUnbindConfirmDialog(pendingStatus);
    }

    private static boolean canUnbind(BindTRVListFragment fragment, PendingStatus pendingStatus) {
        return fragment.isUnbindable(pendingStatus);
    }

    private static void unbindDevice(BindTRVListFragment fragment, PendingStatus pendingStatus) {
      fragment.unbindLocalDevice( pendingStatus);
    }

    private static KasaKE110BindTRVBaseActivity getBindActivity(BindTRVListFragment fragment) {
        return fragment.bindActivity;
    }

    /**
     * A true flag becomes an error, so the chain stops and onLoadError shows the max-devices
     * dialog. A false flag continues with the firmware upgrade status.
     */
    private ObservableSource<Boolean> resolveMaxLoad(Boolean overLimit) {
        if (overLimit) {
            return Observable.error(new HubReachMaxLoadException());
        }
        return viewModel.getFirmwareUpgradeStatus();
    }

    private void onScheduleStatus(Integer status) {
        if (status==null) {
            return;
        }
        // Maps status codes to UI: 0 shows loading, 1 shows success and reloads the list, -1 shows
        // the generic failure tip, and any other value dismisses loading.
        switch (status){
            case 0:
                DialogUtils.showLoading(requireActivity());
                break;
            case 1:
                DialogUtils.showSuccessDefault(requireActivity(), null);
                refreshAfterBind();

                break;
            case -1:
                DialogUtils.showTipRes(requireActivity(), R.string.common_operation_failed);
                break;
            default:
                DialogUtils.dismissLoadingDialog();
        }
    }

    /**
     * Uses the same code mapping as onScheduleStatus, so both LiveData streams drive the same
     * loading, success and failure feedback.
     */
    private void onErrorStatus(Integer status){

        if (status==null) {
            return;
        }
        int event=status;
        switch (event){
            case 0:
                DialogUtils.showLoading(requireActivity());
                break;
            case 1:
                DialogUtils.showSuccessDefault(requireActivity(), null);
                refreshAfterBind();

                break;
            case -1:
                DialogUtils.showTipRes(requireActivity(), R.string.common_operation_failed);
                break;
            default:
                DialogUtils.dismissLoadingDialog();
        }
    }

    /**
     * Reloads after a successful operation so the list and switch reflect the new binding.
     */
    private void refreshAfterBind() {
        loadBoundTrvs();
        presenter.refreshAdapter();
    }


    private void onBindError(Throwable throwable) {
        // Only the max-load exception gets its own dialog; every other error shows the generic
        // failure tip.
        if (throwable instanceof HubReachMaxLoadException) {
            HubLoadHelper.showMaxDevicesDialog(requireContext());
        } else {
            DialogUtils.showTipRes(requireActivity(), R.string.common_operation_failed);
        }
    }

    private void onBoundTrvLoaded(BoundTRVInfo boundTRVInfo) {
        // The bound info itself is not read here; its arrival only ends the loading started in
        // onLoadStart.
        DialogUtils.dismissLoadingDialog();
    }

    private void navigateToOnboarding(boolean overLimit) {
        // True opens the firmware update screen from sub-device setup. False starts the
        // bind-new-TRV onboarding with the fixed KE100 model string and the view model's second
        // device id.
        if (overLimit) {
            KasaIoTFirmwareUpdateActivity.launchFromSubGSetup(requireContext(), deviceIdMd5, true);
        } else {
            KasaSubGOnBoardingActivity.startWithKe110(requireContext(), deviceIdMd5, "KE100", SubGOnboardingEntry.BIND_NEW_TRV, viewModel.getDeviceId2());
        }
    }

    private TPLongMaterialDialogV2 buildRemoveDialog(TPLongMaterialDialogV2.ClickListener onPositiveListener) {
        // The positive slot holds Cancel with no listener, and the negative slot holds the
        // destructive action. Because the dialog cannot be cancelled by back or an outside touch,
        // one of the two buttons must be pressed to close it.
        return new TPLongMaterialDialogV2.Builder(requireContext())
                .setMessageString(getString(R.string.remove_child_device_from_hub_tips))
                .setPositiveActionRes(R.string.common_cancel, ThemeColors.getSecondaryTextColorId(requireContext()), null)
                .setNegativeActionRes(R.string.remove_device_from_group, ThemeColors.getErrorColorId(requireContext()), onPositiveListener)
                .setDividerVisibility(8, 8)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create();
    }


}
