/*
 * Shows the home screen's devices and device groups in a sectioned RecyclerView, driven by a
 * DeviceListContract presenter that pushes device lists, single-device updates and dialogs back
 * through the view methods. Page selection and the fragment lifecycle start and stop the
 * presenter: selecting the page (or resuming while isActive) registers listeners and loads and
 * syncs devices, unselecting it (or pausing) unregisters them and stops sync, and onStart/onStop
 * register the presenter on the EventBus. Row clicks map RecyclerView positions to device items,
 * then either let the row run its action, open group menus, or run the login, verification and
 * reachability checks in handleDeviceClick. Rows call back through dialogListener, and
 * CountdownManager writes timer text back into visible timer rows.
 */
package com.jaltatia.hellotp.features.device.devicelist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.EnterPasswordActivity;
import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.REDetailActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.dialogfragment.NewDevicesDialogFragment;
import com.jaltatia.hellotp.dialogfragment.ProgressDialogFragment;
import com.jaltatia.hellotp.dialogfragment.RemoveDeviceDialog;
import com.jaltatia.hellotp.dialogfragment.VerificationEmailSentDialogFragment;
import com.jaltatia.hellotp.features.accountmanagement.createaccount.CreateAccountFragment;
import com.jaltatia.hellotp.features.accountmanagement.login.LoginFragment;
import com.jaltatia.hellotp.features.apphome.AppHomeListener;
import com.jaltatia.hellotp.features.apphome.HomeAddMenuBottomSheet;
import com.jaltatia.hellotp.features.cameralist.troubleshootpage.CameraOffLineTroubleshootDialog;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.DeviceSections;
import com.jaltatia.hellotp.features.device.base.BaseDeviceSectionedAdapter;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.AddNewDeviceActivity;
import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleter;
import com.jaltatia.hellotp.features.device.devicedeleter.BoundDeviceRemovePromptActivity;
import com.jaltatia.hellotp.features.device.devicelist.item.AbstractDeviceListItemView;
import com.jaltatia.hellotp.features.device.devicelist.item.TimerDeviceListItemView;
import com.jaltatia.hellotp.features.device.devicelist.item.groups.GroupActionMenuBottomSheet;
import com.jaltatia.hellotp.features.device.devicelist.item.groups.MixGroupsListItemViewModel;
import com.jaltatia.hellotp.features.device.psecertification.PSECertificationJPActivity;
import app.devicegroup.DeviceGroupManager;
import com.jaltatia.hellotp.features.groups.manage.delete.RemoveGroupActivity;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.shared.StatusType;
import itemclick.RecyclerItemClickHelper;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.hellotp.ui.adapter.decoration.MarginDividerDecoration;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.device.image.DeviceImageLoader;
import app.device3.IotDevice;
import app.rating.AnalyticsTracker;
import app.config.AppConfig;
import com.jaltatia.smarthome.core.AppContext;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.apache.commons.lang.BooleanUtils;

/**
 * The Device List screen
 */
public class DeviceListFragment extends AbstractMvpFragment implements AppHomeListener, DeviceListContract.DeviceListView {

    /**
     * Log tag for every Logger2 call in this class.
     */
    private static final String TAG = DeviceListFragment.class.getSimpleName();

    /**
     * Shared by showMessage, updateProgressDialog2 and every cancelProgressDialog call, so they
     * all act on the same progress dialog.
     */
    private static final String TAG_PROGRESS_FRAGMENT = DeviceListFragment.class.getSimpleName() + ".TAG_PROGRESS_FRAGMENT";

    private static final String TAG_INFO_DIALOG_FRAGMENT = DeviceListFragment.class.getSimpleName() + ".TAG_INFO_DIALOG_FRAGMENT";

    /**
     * Used by showActionDialog; TroubleshootClickListener looks it up by this tag to dismiss the
     * action dialog once troubleshooting opens.
     */
    private static final String TAG_UNREACHABLE_DIALOG_FRAGMENT = DeviceListFragment.class.getSimpleName() + ".TAG_UNREACHABLE_DIALOG_FRAGMENT";

    private static final String TAG_ACTION_DIALOG_FRAGMENT = DeviceListFragment.class.getSimpleName() + ".TAG_ACTION_DIALOG_FRAGMENT";

    private static final String TAG_EMAIL_VERIFICATION_SENT_DIALOG = DeviceListFragment.class.getSimpleName() + ".TAG_EMAIL_VERIFICATION_SENT_DIALOG";

    private static final String TAG_REMOVE_DEVICE_DIALOG = DeviceListFragment.class.getSimpleName() + ".TAG_REMOVE_DEVICE_DIALOG";

    /**
     * showNewDevicesDialog checks this tag to avoid stacking dialogs, and launchAddDeviceDelayed
     * checks it before starting the add flow.
     */
    private static final String TAG_NEW_DEVICE_DIALOG = DeviceListFragment.class.getSimpleName() + ".TAG_NEW_DEVICE_DIALOG";

    private RecyclerView recyclerView;

    private View emptyView;

    /**
     * Flat list of device and group items; RecyclerView positions include section headers and must
     * go through adapter.toWrappedPosition before indexing this list.
     */
    private DeviceListAdapter deviceList;

    /**
     * Sectioned wrapper around deviceList that adds header rows; this is what the RecyclerView
     * actually displays.
     */
    private SimpleSectionedRecyclerViewAdapter adapter;

    /**
     * True between onPageSelected and onPageUnselected; onPause and onResume only touch the
     * presenter while it is set, so a page that is not selected stays stopped across an activity
     * resume.
     */
    private boolean isActive = false;

    /**
     * Kept so showSimpleActionDialog can skip while one is already added, and so its button
     * listeners can dismiss it.
     */
    private ActionDialogFragment actionDialog;

    /**
     * Created in onViewCreated; startPresenter and stopPresenter dereference it, so they need the
     * view to exist first.
     */
    private CountdownManager countdownManager;

    @Override
    public MvpPresenter createPresenter() {
        // Delegates to buildPresenter, which needs an attached activity.
        return buildPresenter();
    }

    /**
     * The Bundle is empty; no arguments are read by this fragment.
     */
    public static DeviceListFragment newInstance() {
        Bundle args = new Bundle();
        DeviceListFragment fragment = new DeviceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public DeviceListContract.DeviceListPresenter buildPresenter() {

        // The application context is cast both to TPApplication and to AppContext, so the
        // application class must be both or this throws ClassCastException.
        TPApplication app = (TPApplication) getActivity().getApplicationContext();
        AppContext context = (AppContext) getActivity().getApplicationContext();

        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());

        AppManager appManager = app.getAppManager();

        DeviceSections pickerItemBuilder = new DeviceSections(getActivity().getResources());

        DeviceDeleter deviceDeleter = app.getDependencyContainer().get(DeviceDeleter.class);

        Executor executor = app.getExecutor();

        // The presenter receives the app manager, config, discovery manager, section builder,
        // deleter and executor; it owns loading, syncing and removal while this class only
        // renders.
        DeviceListContract.DeviceListPresenter presenter = new DeviceListPresenterImpl(appManager, appConfig, context, appManager.getDiscoveryManager(), pickerItemBuilder,
                deviceDeleter, executor);

        return presenter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // menu_home supplies action_add, handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // Opens the add menu on the activity's fragment manager and returns true so the click
            // is not passed on.
            HomeAddMenuBottomSheet.newInstance().show(getActivity().getSupportFragmentManager(),
                    HomeAddMenuBottomSheet.TAG);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_device_list, container, false);
        // Without this the fragment's onCreateOptionsMenu would not be called.
        setHasOptionsMenu(true);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // recyclerView must be assigned before setupAdapters, which attaches adapters and
        // decorations to it.
        recyclerView = view.findViewById(R.id.listview);

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Shown in place of the list whenever deviceList has no items.
        emptyView = view.findViewById(android.R.id.empty);

        // Adapters must exist before CountdownManager is built on the RecyclerView and before
        // isListEmpty reads deviceList.
        setupAdapters();
        countdownManager = new CountdownManager(recyclerView);

        // Sets initial visibility; deviceList kept from an earlier view keeps its items, while a
        // new one starts empty so the empty view shows until showDevices runs.
        if (isListEmpty()) {
            showEmptyView();
        } else {
            showList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the presenter only gets events while the
        // fragment is started.
        de.greenrobot.event.EventBus.getDefault().register(getPresenter());
        ((DeviceListContract.DeviceListPresenter) getPresenter()).onStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        de.greenrobot.event.EventBus.getDefault().unregister(getPresenter());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only an active page has a running presenter to stop.
        if (isActive) {
            ((DeviceListContract.DeviceListPresenter) getPresenter()).onResumed();
            stopPresenter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the selected page restarts its presenter on resume.
        if (isActive) {
            ((DeviceListContract.DeviceListPresenter) getPresenter()).onPaused();
            startPresenter();
        }
    }

    @Override
    public void onPageSelected() {
        // Set before startPresenter so a later onPause/onResume cycle knows to stop and restart
        // it.
        isActive = true;
        startPresenter();

        // Camera states are refreshed each time the page is selected, in addition to
        // startPresenter's loadCameraDevices.
        refreshCameraList();
    }

    @Override
    public void onPageUnselected() {
        isActive = false;
        stopPresenter();
    }

    /**
     * Attaches the countdown listener, then asks the presenter in order to register listeners,
     * refresh, load devices, resume sync, start polling, start sync and load cameras, and finally
     * lets AnalyticsTracker show a rating prompt if it decides one is due.
     */
    private void startPresenter() {
        Logger2.debug(TAG, "init");
        countdownManager.setCountdownListener(countdownListener);
        ((DeviceListContract.DeviceListPresenter) getPresenter()).registerListeners();
        ((DeviceListContract.DeviceListPresenter) getPresenter()).refreshDevices();
        ((DeviceListContract.DeviceListPresenter) getPresenter()).loadDevices();
        ((DeviceListContract.DeviceListPresenter) getPresenter()).resumeSync();
        ((DeviceListContract.DeviceListPresenter) getPresenter()).startPolling();
        ((DeviceListContract.DeviceListPresenter) getPresenter()).startSync();
        ((DeviceListContract.DeviceListPresenter) getPresenter()).loadCameraDevices();
        AnalyticsTracker.getInstance().showRatingIfNeeded(getActivity());
    }

    /**
     * Clearing the countdown listener first stops timer updates from writing into rows once the
     * page is stopped; the presenter then unregisters listeners and stops sync.
     */
    private void stopPresenter() {
        Logger2.debug(TAG, "cleanup");
        countdownManager.clearCountdownListener();
        ((DeviceListContract.DeviceListPresenter) getPresenter()).unregisterListeners();
        ((DeviceListContract.DeviceListPresenter) getPresenter()).stopSync();
    }

    /**
     * devices fill deviceList, adapterItems become the section headers; visibility is then
     * recomputed and the presenter is told which devices are now on screen.
     */
    @Override
    public void showDevices(List<IotDevice> devices, List<SimpleSectionedRecyclerViewAdapter.SectionedItem> adapterItems) {
        deviceList.setItems(devices);

        // setSections takes an array; a presized array lets toArray fill it in place.
        SimpleSectionedRecyclerViewAdapter.SectionedItem[] adapterItemArray = new SimpleSectionedRecyclerViewAdapter.SectionedItem[adapterItems.size()];
        adapterItemArray = adapterItems.toArray(adapterItemArray);

        adapter.setSections(adapterItemArray);
        // Both items and headers changed, so the whole sectioned adapter is redrawn.
        adapter.notifyDataSetChanged();

        if (isListEmpty()) {
            showEmptyView();
        } else {
            showList();
        }

        ((DeviceListContract.DeviceListPresenter) getPresenter()).onDevicesDisplayed(devices);
    }

    @Override
    public void updateDevice(IotDevice device) {
        // Membership uses IotDevice equality; an unknown device is not inserted here but triggers
        // a full refresh so showDevices rebuilds items and sections together.
        if (deviceList.getItems().contains(device)) {
            deviceList.updateItem(device);
        } else {
            Logger2.warn(TAG, "loadDevices - couldn't find device to update: " + device.getId());
            ((DeviceListContract.DeviceListPresenter) getPresenter()).refreshDevices();
        }
    }

    @Override
    public void launchAddDeviceDelayed() {
        // After 1000 ms the add-device screen opens only if a fragment tagged
        // TAG_NEW_DEVICE_DIALOG is still found; with no view nothing is scheduled.
        View contentView = getView();
        if (contentView != null) {
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getFragmentManager() != null && getFragmentManager().findFragmentByTag(TAG_NEW_DEVICE_DIALOG) != null) {
                        AddNewDeviceActivity.Companion.start(getActivity());
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void showNewDevicesDialog(boolean shouldAddDeviceAutomatically, int newDevicesCount) {
        // Host must be HomeActivity; an automatic add is suppressed while its location sync is
        // pending, but a manual request still shows the dialog.
        if (((HomeActivity) getActivity()).isLocationSyncPending() && shouldAddDeviceAutomatically) {
            return;
        }

        // Nothing is shown in the background; executePendingTransactions commits the show at once,
        // so a second call right after finds the tag and adds no duplicate.
        if (inForeground) {
            FragmentManager fm = getChildFragmentManager();
            final NewDevicesDialogFragment newDevicesDialog = (NewDevicesDialogFragment) fm.findFragmentByTag(TAG_NEW_DEVICE_DIALOG);
            if (null == newDevicesDialog) {
                NewDevicesDialogFragment.newInstance(newDevicesCount).show(fm, TAG_NEW_DEVICE_DIALOG);
                fm.executePendingTransactions();
            }
        }
    }

    @Override
    public void showVerificationEmailResult(IOTResponse response) {
        if (!inForeground) {
            return;
        }

        // Success shows a non-cancelable confirmation on the activity's fragment manager; any
        // other status shows the error text from AppIotUtils in an info dialog.
        if (IOTResponseStatus.SUCCESS == response.getStatus()) {
            VerificationEmailSentDialogFragment dialog = new VerificationEmailSentDialogFragment();

            Bundle args = new Bundle();
            args.putString("InfoDialogFragment.ARGS_TITLE", getResources().getString(R.string.alert_verfication_email_title));
            args.putString("InfoDialogFragment.ARGS_MESSAGE", getResources().getString(R.string.cloud_verification_resend_dialog_message));
            dialog.setArguments(args);

            dialog.setCancelable(false);
            dialog.show(getActivity().getSupportFragmentManager(), TAG_EMAIL_VERIFICATION_SENT_DIALOG);
        } else {
            String errorMessage = AppIotUtils.getErrorMessage(response);
            showInfoDialog2(getResources().getString(R.string.cloud_verification_resend_email), errorMessage);
        }

    }

    /**
     * Drops the dialog when not in the foreground, removes any progress dialog so the two do not
     * overlap, and logs an IllegalStateException from show (thrown if state is already saved)
     * instead of crashing.
     */
    @Override
    public void showInfoDialog2(String title, String message) {
        Logger2.debug(TAG, "showInfoDialog() - message: " + message);
        if (!inForeground) {
            return;
        }

        // Any progress dialogs need to be removed
        cancelProgressDialog(TAG_PROGRESS_FRAGMENT);

        InfoDialogFragment dialog = new InfoDialogFragment();

        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", title);
        args.putString("InfoDialogFragment.ARGS_MESSAGE", message);
        dialog.setArguments(args);

        // The user must press the dialog's button to close it.
        dialog.setCancelable(false);

        try {
            dialog.show(getChildFragmentManager(), TAG_INFO_DIALOG_FRAGMENT);
        } catch (IllegalStateException ex) {
            Logger2.error(TAG, "failed to show dialog", ex);
        }
    }

    /**
     * Same flow as showInfoDialog2 but with two buttons, caller-chosen cancelability and an OK
     * listener; it uses TAG_UNREACHABLE_DIALOG_FRAGMENT so TroubleshootClickListener can find it.
     */
    private void showActionDialog(String title, String message, int positiveButtonRes,
                                  int negativeButtonRes, boolean isCancelable, View.OnClickListener actionListener) {
        Logger2.debug(TAG, "showInfoDialog() - message: " + message);
        if (!inForeground) {
            return;
        }

        // Any progress dialogs need to be removed
        cancelProgressDialog(TAG_PROGRESS_FRAGMENT);

        ActionDialogFragment dialog = new ActionDialogFragment();

        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", title);
        args.putString("InfoDialogFragment.ARGS_MESSAGE", message);
        dialog.setArguments(args);

        dialog.setCancelable(isCancelable);
        dialog.setOkListener(actionListener);
        dialog.setOkTextId(positiveButtonRes);
        dialog.setCancelTextId(negativeButtonRes);

        try {
            dialog.show(getChildFragmentManager(), TAG_UNREACHABLE_DIALOG_FRAGMENT);
        } catch (IllegalStateException ex) {
            Logger2.error(TAG, "failed to show dialog", ex);
        }
    }

    @Override
    public void updateProgressDialog2(String message) {
        Logger2.debug(TAG, "updateProgressDialog()");
        // Looked up on getFragmentManager(); if no progress dialog is present the message update
        // is simply dropped.
        ProgressDialogFragment progressFragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag(
                TAG_PROGRESS_FRAGMENT);
        if (progressFragment != null) {
            // Assumes ProgressDialogFragment's dialog is a ProgressDialog; another type would
            // throw ClassCastException.
            ProgressDialog progressDialog = (ProgressDialog) progressFragment.getDialog();
            progressDialog.setMessage(message);
        }
    }

    @Override
    public void onFinishedLogin(StatusType status) {
        Logger2.debug(TAG, "onFinishedLoginForBrivaLor()");
        Intent intent;
        // SUCCESS opens REDetailActivity, any other status sends the user to
        // EnterPasswordActivity.
        if (status == StatusType.SUCCESS) {
            intent = new Intent(getActivity(), REDetailActivity.class);
        } else {
            intent = new Intent(getActivity(), EnterPasswordActivity.class);
        }
        startActivity(intent);
        // The host activity is finished, so this screen is left behind; the progress dialog is
        // cancelled afterwards.
        getActivity().finish();

        cancelProgressDialog(TAG_PROGRESS_FRAGMENT);
    }

    @Override
    public void showConnectionError() {
        View contentView = getView();
        // getView is null before onCreateView or after the view is destroyed; the error is skipped
        // then.
        if (contentView != null) {
            String msg = getString(R.string.error_server_connection_failed);
            Snackbar.make(contentView, msg, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRemoteLogout() {
        // Host must be HomeActivity; it is notified before AppConfig's login state is cleared.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.onTurnOnVerificationSelected();
        AppConfig.getInstance().logout();
    }

    /**
     * Adapters are created only once and kept across view recreation, so items survive; the
     * adapter, layout manager, divider and click helpers are attached to each new RecyclerView.
     */
    private void setupAdapters() {
        if (deviceList == null) {
            DeviceImageResolver deviceImageResolver = new DeviceImageResolver(PortraitManager.create(recyclerView.getContext()), getResources(), getActivity());
            DeviceImageLoader imageLoader = new DeviceImageLoader(deviceImageResolver);

            // dialogListener is how every row calls back into this fragment for dialogs,
            // selection, timers and sync pauses.
            deviceList = new DeviceListAdapter(getActivity(), new ArrayList<>(), imageLoader, dialogListener);
        }

        if (adapter == null) {
            // Wraps deviceList with header rows inflated from view_device_header_list_item.
            adapter = new BaseDeviceSectionedAdapter(getActivity(),
                    R.layout.view_device_header_list_item, deviceList);
        }

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MarginDividerDecoration dividerItemDecoration =
                new MarginDividerDecoration(getActivity(),
                        LinearLayoutManager.VERTICAL,
                        R.drawable.device_list_divider_grey_left_margin_16);
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Click and long-click listeners receive RecyclerView positions, which the listeners
        // convert through getDeviceAt.
        RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener(itemClickListener);
        RecyclerItemClickHelper.addTo(recyclerView).setOnItemLongClickListener(itemLongClickListener);
    }

    private boolean isListEmpty() {
        // Returns false while deviceList is null, so visibility is only decided once an adapter
        // exists; zero items counts as empty.
        return deviceList != null && deviceList.getItemCount() <= 0;
    }

    private void showList() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Converts the RecyclerView position through the sectioned adapter to an index in deviceList,
     * then reads that item.
     */
    private IotDevice getDeviceAt(int position) {
        int devicePosition = toDevicePosition(position);
        return deviceList.getItemAt(devicePosition);
    }

    private int toDevicePosition(int position) {
        return adapter.toWrappedPosition(position);
    }

    /**
     * Counts every group item in the whole list, not only those before the row, and subtracts that
     * count; for example wrapped position 5 with 2 groups in the list gives 3.
     */
    private int getDevicePositionExcludingGroups(int position) {
        int devicePosition = adapter.toWrappedPosition(position);

        List<IotDevice> models = this.deviceList.getItems();

        int numberOfGroups = 0;
        if (models != null && !models.isEmpty()) {
            for (IotDevice model : models) {
                if (MixGroupsListItemViewModel.class.isInstance(model)) {
                    numberOfGroups++;
                }
            }
        }

        devicePosition -= numberOfGroups;

        return devicePosition;
    }

    /**
     * Three routes per click: a group with no members opens the empty-group menu; any other group
     * is selected and its row runs its action; a device runs its action only when online and
     * locally controllable, otherwise handleDeviceClick explains why not.
     */
    private RecyclerItemClickHelper.OnItemClickListener itemClickListener = new RecyclerItemClickHelper.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView parent, int position, View v) {
            IotDevice itemModel = getDeviceAt(position);

            // hasGroup returns true when the group lookup is empty, so this branch is the
            // empty-group case.
            if (MixGroupsListItemViewModel.class.isInstance(itemModel) && hasGroup(itemModel.getId())) {
                showEmptyGroupActionMenu(itemModel);

                return;
            } else if (itemModel != null && MixGroupsListItemViewModel.class.isInstance(itemModel)) {
                ((DeviceListContract.DeviceListPresenter) getPresenter()).onItemSelected(itemModel);

                // The row receives a position with all group rows subtracted, computed by
                // getDevicePositionExcludingGroups.
                position = getDevicePositionExcludingGroups(position);
                ((AbstractDeviceListItemView) v).onDeviceActionRequested(getActivity(), position);

                return;
            }

            // Every non-group row is cast to DeviceListItemViewModel here. This happens before the null check,
            // so another model type would throw ClassCastException.
            DeviceListItemViewModel deviceItemModel = (DeviceListItemViewModel) itemModel;
            // An offline device, or a JP device held by another terminal, falls through to
            // handleDeviceClick for the explanatory dialog.
            if (itemModel != null && itemModel.isOnline()
                    && canControlLocally(deviceItemModel.getDeviceContext())) {
                ((DeviceListContract.DeviceListPresenter) getPresenter()).onItemSelected(itemModel);

                position = getDevicePositionExcludingGroups(position);
                ((AbstractDeviceListItemView) v).onDeviceActionRequested(getActivity(), position);
            } else if (itemModel != null) {
                handleDeviceClick(itemModel);
            }
        }
    };

    /**
     * Devices get the remove-confirmation dialog and groups get the bottom sheet in REMOVE_DEVICE
     * mode; returning false leaves the long press unconsumed.
     */
    private RecyclerItemClickHelper.OnItemLongClickListener itemLongClickListener = new RecyclerItemClickHelper.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(RecyclerView parent, int position, View v) {
            IotDevice itemModel = getDeviceAt(position);
            if (itemModel != null) {
                if (DeviceListItemViewModel.class.isInstance(itemModel)) {
                    showRemoveDeviceDialog(itemModel);
                } else if (MixGroupsListItemViewModel.class.isInstance(itemModel)) {
                    GroupActionMenuBottomSheet.newInstance(itemModel.getId(), GroupActionMenuBottomSheet.ActionType.REMOVE_DEVICE).show(
                            getActivity().getSupportFragmentManager(), GroupActionMenuBottomSheet.TAG);
                }
            }

            return false;
        }
    };

    /**
     * Callbacks the rows use to reach this fragment: dialogs, progress, timers, selection and sync
     * pauses.
     */
    private DeviceListActionListener dialogListener = new DeviceListActionListener() {
        @Override
        public void showDialog(DialogFragment dialog, String tag) {
            // Uses the activity's fragment manager; skips when a fragment with the tag is already
            // added, when this dialog is already added, or when not in the foreground, and logs
            // IllegalStateException instead of crashing.
            FragmentManager fm
                    = getActivity().getSupportFragmentManager();
            try {
                Fragment fragment = fm.findFragmentByTag(tag);
                if (fragment != null && fragment.isAdded()) {
                    Logger2.warn(TAG, "Fragment already visible");
                } else {
                    if (!dialog.isAdded() && inForeground) {
                        dialog.show(fm, tag);
                    }
                }
            } catch (IllegalStateException ex) {
                Logger2.warn(TAG, Log.getStackTraceString(ex));
            }
        }

        @Override
        public void updateItemName(String title, String message) {
            showInfoDialog2(title, message);
        }

        // Forwards the tick straight to the presenter.
        public void onTimerTick(long position) {
            ((DeviceListContract.DeviceListPresenter) getPresenter()).onTimerTick(position);
        }

        @Override
        public void showMessage(String message) {
            // Reuses TAG_PROGRESS_FRAGMENT so updateProgressDialog2 and cancelProgressDialog reach
            // the same dialog.
            DeviceListFragment.this.showProgressDialog(message, TAG_PROGRESS_FRAGMENT);
        }

        // With animated transition info the countdown is bound to the row's view; otherwise only
        // the device id is passed.
        public void onDeviceSelected(String deviceId, View view, TransitionInfo info) {
            if (info != null && info.isAnimated()) {
                countdownManager.startCountdown(deviceId, view, info);
            } else {
                countdownManager.startCountdown(deviceId);
            }
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            DeviceListFragment.this.startActivityForResult(intent, requestCode);
        }

        // Redraws the sectioned adapter, headers included.
        @Override
        public void refreshList() {
            adapter.notifyDataSetChanged();
        }

        // This list has no edit mode; rows never show their selection checkbox.
        @Override
        public boolean isEditMode() {
            return false;
        }

        @Override
        public void toggleSelection(IotDevice item) {
            // Only ever adds to the selection; removeItem is the counterpart that deselects.
            deviceList.selectItem(item);
        }

        // A row's control action pauses syncing for hideDelay ms, so a sync result does not
        // overwrite the state the action is setting.
        @Override
        public void selectGroup(long hideDelay) {
            ((DeviceListContract.DeviceListPresenter) getPresenter()).stopSync();
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((DeviceListContract.DeviceListPresenter) getPresenter()).resumeSync();
                }
            }, hideDelay);
        }

        @Override
        public boolean hasSelectedItems() {
            // True as soon as one item is selected.
            return deviceList.getSelectedCount() > 0;
        }

        @Override
        public void onItemClick(IotDevice item) {
            if (item != null) {
                ((DeviceListContract.DeviceListPresenter) getPresenter()).onItemSelected(item);
            }
        }

        @Override
        public boolean isAllSelected() {
            // Requires at least one selection, so an empty list is never all-selected; for example
            // 3 items with 3 selected gives true.
            return deviceList.getSelectedCount() > 0 && deviceList.getSelectedCount() == deviceList.getItemCount();
        }

        @Override
        public void removeItem(IotDevice item) {
            deviceList.deselectItem(item);
        }

        @Override
        public int getViewType(IotDevice item) {
            // The row reads this as its ghost overlay's image (not its layout): none here, so the
            // overlay stays as laid out.
            return 0;
        }

        @Override
        public void showItemMenu(String title, View view, NextActionDisplay device) {
        }

        @Override
        public boolean isItemSelectable(IotDevice item) {
            return deviceList.isSelected(item);
        }

    };

    /**
     * position is an adapter position; the holder must exist and still sit at that position, so
     * recycled or scrolled-away rows are skipped.
     */
    private CountdownManager.CountdownListener countdownListener = new CountdownManager.CountdownListener() {
        @Override
        public void onCountdownUpdate(int position, String value, long startTime) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            try {
                boolean isItemExist = holder != null && position == holder.getAdapterPosition();
                if (isItemExist) {
                    TimerDeviceListItemView itemView = (TimerDeviceListItemView) holder.itemView;
                    itemView.setTimerDisplayText(value, startTime);
                }
            } catch (ClassCastException ex) {
                // A row at that position that is not a TimerDeviceListItemView throws here; the
                // error is logged and no text is set.
                Logger2.error(TAG, Log.getStackTraceString(ex));
            }
        }
    };

    /**
     * Title is the item's name and the message differs for groups and devices; the confirm button
     * dismisses the dialog before acting.
     */
    private void showRemoveDeviceDialog(final IotDevice item) {
        if (null == item) {
            return;
        }

        final RemoveDeviceDialog dialog = new RemoveDeviceDialog();

        Bundle args = new Bundle();
        args.putString("RemoveDeviceDialog.ARGS_TITLE", item.getName());

        if (MixGroupsListItemViewModel.class.isInstance(item)) {
            args.putString("RemoveDeviceDialog.ARGS_MESSAGE", getString(R.string.device_list_group_not_responding_remove_group));
        } else {
            args.putString("RemoveDeviceDialog.ARGS_MESSAGE", getString(R.string.device_delete_device_dialog_message));
        }

        dialog.setArguments(args);

        dialog.setCancelable(true);
        dialog.setYesClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (DeviceListItemViewModel.class.isInstance(item)) {
                    final DeviceContext deviceContext = ((DeviceListItemViewModel) item).getDeviceContext();

                    // Shared devices and devices not bound to the cloud are removed through the
                    // presenter directly; BooleanUtils.isTrue treats a null bound flag as false,
                    // so null also removes directly. Bound, unshared devices go to
                    // BoundDeviceRemovePromptActivity instead.
                    if (DeviceUtils.isSharedWithOtherOwner(deviceContext) || !BooleanUtils.isTrue(deviceContext.isBoundToCloud())) {
                        ((DeviceListContract.DeviceListPresenter) getPresenter()).removeDevice(item);
                    } else {
                        BoundDeviceRemovePromptActivity.start(getActivity(), deviceContext);
                    }
                } else if (MixGroupsListItemViewModel.class.isInstance(item)) {
                    RemoveGroupActivity.start(getActivity(), item.getId());
                }
            }
        });

        dialog.show(getChildFragmentManager(), TAG_REMOVE_DEVICE_DIALOG);
    }

    /**
     * Held in a field so the menu's own click listener can dismiss it.
     */
    GroupActionMenuBottomSheet groupActionMenu;

    /**
     * Opens the group menu in EMPTY_GROUP mode; choosing the action dismisses it and asks the
     * presenter to remove the group item.
     */
    private void showEmptyGroupActionMenu(final IotDevice item) {
        groupActionMenu = GroupActionMenuBottomSheet.newInstanceWithListener(item.getId(), GroupActionMenuBottomSheet.ActionType.EMPTY_GROUP, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MixGroupsListItemViewModel groupItem = (MixGroupsListItemViewModel) item;

                groupActionMenu.dismiss();

                ((DeviceListContract.DeviceListPresenter) getPresenter()).removeDevice(groupItem);
            }
        });

        groupActionMenu.show(getActivity().getSupportFragmentManager(), GroupActionMenuBottomSheet.TAG);
    }

    /**
     * Keeps a single instance: returns while actionDialog is still added; the dialog is
     * non-cancelable and shown on the activity's fragment manager.
     */
    private void showSimpleActionDialog(String title, String message, int positiveButtonRes, View.OnClickListener actionListener) {
        if (actionDialog != null && actionDialog.isAdded()) {
            return;
        }

        Logger2.debug(TAG, "showActionDialog() - title: " + title);

        actionDialog = new ActionDialogFragment();

        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", title);
        args.putString("InfoDialogFragment.ARGS_MESSAGE", message);
        actionDialog.setArguments(args);

        actionDialog.setCancelable(false);
        actionDialog.setOkTextId(positiveButtonRes);
        actionDialog.setOkListener(actionListener);

        actionDialog.show(getActivity().getSupportFragmentManager(), TAG_ACTION_DIALOG_FRAGMENT);
    }

    /**
     * Checks run in order and stop at the first that applies: blocked JP device, no account email
     * (create account), not logged in (login), unverified email (resend), then the reachability
     * dialogs for a device item.
     */
    private void handleDeviceClick(IotDevice deviceItemModel) {
        if (isBlockedByOtherDevice(deviceItemModel)) {
            return;
        }

        // A missing account email means no account, so the button opens account creation rather
        // than login.
        if (TextUtils.isEmpty(AppConfig.getOrCreateInstance(getContext()).getAccountEmail())) {
            String title = getResources().getString(R.string.alert_login_required_remote_control_title);
            String message = getResources().getString(R.string.alert_login_required_remote_control_message);
            showSimpleActionDialog(title, message, R.string.button_login_uppercase, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().startActivity(CredentialsActivity.createIntent(getContext(),
                            CreateAccountFragment.class, false));
                    actionDialog.dismiss();
                }
            });
        } else if (!AppConfig.getOrCreateInstance(getContext()).isLoggedIn()) {
            String title = getResources().getString(R.string.alert_login_required_remote_control_title);
            String message = getResources().getString(R.string.alert_login_required_remote_control_message);
            showSimpleActionDialog(title, message, R.string.button_login_uppercase, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().startActivity(CredentialsActivity.createIntent(getContext(),
                            LoginFragment.class, false));
                    actionDialog.dismiss();
                }
            });
        } else if (!AppConfig.getOrCreateInstance(getContext()).isEmailVerified()) {
            String title = getResources().getString(R.string.alert_unverified_email_remote_control_title);
            String message = getResources().getString(R.string.alert_unverified_email_remote_control_message);
            showSimpleActionDialog(title, message, R.string.button_resend_email_uppercase, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DeviceListContract.DeviceListPresenter) getPresenter()).resendVerificationEmail();
                    actionDialog.dismiss();
                }
            });
        } else if (AppConfig.getOrCreateInstance(getContext()).isLoggedIn() && DeviceListItemViewModel.class.isInstance(deviceItemModel)) {
            DeviceContext deviceContext = ((DeviceListItemViewModel) deviceItemModel).getDeviceContext();
            // Cameras get a two-button dialog whose Detail button opens the troubleshooting
            // dialog.
            if ("IOT.IPCAMERA".equals(deviceContext.getDeviceType())) {
                String title = getResources().getString(R.string.alert_device_unreachable_title);
                String message = getResources().getString(R.string.alert_device_unreachable_message2);
                showActionDialog(title, message, R.string.button_detail, R.string.button_cancel, true,
                        new TroubleshootClickListener(deviceContext));
            } else {
                // Bound devices are reported unreachable; unbound devices are told remote control
                // needs the home network.
                if (BooleanUtils.isTrue(deviceContext.isBoundToCloud())) {
                    String title = getResources().getString(R.string.alert_device_unreachable_title);
                    String message = getResources().getString(R.string.alert_device_unreachable_message);
                    showInfoDialog2(title, message);
                } else {
                    String title = getResources().getString(R.string.alert_remote_control_disabled_title);
                    String message = getResources().getString(R.string.alert_remote_control_disabled_not_home_network);
                    showInfoDialog2(title, message);
                }
            }
        }
    }

    private boolean isBlockedByOtherDevice(IotDevice deviceItemModel) {
        // The item must be a DeviceListItemViewModel. If it is a blocked JP device, the fixed busy dialog is
        // shown and the click goes no further.
        if (!canControlLocally(((DeviceListItemViewModel) deviceItemModel).getDeviceContext())) {
            showInfoDialog2("デバイスは利用中です", "このデバイスは他のモバイルデバイスから操作をされています。");
            return true;
        }
        return false;
    }

    // JP models may only be controlled from the terminal whose id the device currently holds
    private boolean canControlLocally(DeviceContext deviceContext) {
        // Non-JP models and JP models with no recorded terminal id are always controllable; a JP
        // model holding a terminal id different from the app's is not, and an app terminal id of
        // null also counts as different.
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        if (!isJpLocalModel(deviceContext)) {
            return true;
        }
        if (TextUtils.isEmpty(deviceContext.getTerminalId())) {
            return true;
        }
        if (!deviceContext.getTerminalId().equals(appConfig.getTerminalId())) {
            return false;
        }
        return true;
    }

    /**
     * Exact, case-sensitive match on three model names; a null model makes the string switch throw
     * NullPointerException.
     */
    private boolean isJpLocalModel(DeviceContext deviceContext) {
        String model = deviceContext.getDeviceModel();
        switch (model) {
            case "KL110(JP)":
            case "KL130(JP)":
            case "HS105(JP)":
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds a UserContext from AppConfig and refreshes the feature registry cache for all camera
     * devices known to the app manager.
     */
    private void refreshCameraList() {
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getContext()));
        app.getFeatureRegistry()
                .getCache().refreshAll(app.getAppManager().getCameraDevices(), userContext);
    }

    /**
     * Returns true when Utils.isEmpty reports the group looked up for deviceId as empty; the click
     * listener uses this to route to the empty-group menu.
     */
    public boolean hasGroup(String deviceId) {
        if (Utils.isEmpty(((TPApplication) getContext().getApplicationContext()).getDependencyContainer()
                .get(DeviceGroupManager.class).getGroup(deviceId))) {
            return true;
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only results for PSECertificationJPActivity.RESULT_CODE_DEFAULT that carry
        // extras; others are ignored.
        if (requestCode == PSECertificationJPActivity.RESULT_CODE_DEFAULT && data != null && data.getExtras() != null) {
            Bundle extras = data.getExtras();
            handlePseResult(resultCode, extras);
        }
    }

    /**
     * A missing device id is logged and ignored; RESULT_OK opens the device detail with AppTheme2,
     * RESULT_DISAGREED refreshes the list, any other code does nothing.
     */
    private void handlePseResult(int resultCode, Bundle extras) {
        String deviceId = extras.getString("EXTRA_DEVICE_ID");
        if (TextUtils.isEmpty(deviceId)) {
            Logger2.warn(TAG, "PSE_CERTIFICATION_REQUEST_CODE: device Id is not found");
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            DeviceContext deviceContext = app.getDeviceManager().getDeviceContext(deviceId);
            DeviceDetailActivity.launchWithTheme(getActivity(), deviceContext,
                    R.style.AppTheme2);
        } else if (resultCode == PSECertificationJPActivity.RESULT_DISAGREED) {
            ((DeviceListContract.DeviceListPresenter) getPresenter()).refreshDevices();
        }
    }

    /**
     * Holds the unreachable camera's context for the Detail button of the camera dialog.
     */
    private class TroubleshootClickListener implements View.OnClickListener {
        private DeviceContext deviceContext;

        public TroubleshootClickListener(DeviceContext deviceContext) {
            this.deviceContext = deviceContext;
        }

        @Override
        public void onClick(View v) {
            CameraOffLineTroubleshootDialog dialog =
                    (CameraOffLineTroubleshootDialog) getChildFragmentManager().findFragmentByTag(
                            "TroubleShootingDialog");
            // Shows the troubleshooting dialog only once per tag, then dismisses the unreachable
            // action dialog so only the troubleshooting dialog stays on screen.
            if (dialog == null && getChildFragmentManager() != null) {
                dialog = CameraOffLineTroubleshootDialog.Factory.newInstance(deviceContext, getResources());
                dialog.show(getChildFragmentManager(), "TroubleShootingDialog");
                Fragment fragment = DeviceListFragment.this.getChildFragmentManager().findFragmentByTag(TAG_UNREACHABLE_DIALOG_FRAGMENT);
                if (fragment instanceof ActionDialogFragment) {
                    ((ActionDialogFragment) fragment).dismiss();
                }
            }
        }
    }
}
