/*
 * Shows the devices of one group, chosen by the "group_id" argument, in a list whose form depends
 * on ServiceKeys.isProduction(). In production it is a linear DeviceListAdapter fed with row view
 * models built from the group's entries; otherwise it is a two-column HomeMainAdapter fed with the
 * raw entries. onCreateView reads the argument, gets the GroupDetailViewModel, builds the
 * RecyclerView and then observes the group and device LiveData, whose updates rerun
 * refreshDeviceList. buildDeviceItems fills deviceMap so that a row tap can be traced back to its
 * entry and sent to onDeviceItemClicked or to the row view's own action. With TalkBack on, a first
 * tap on a row only moves accessibility focus to it.
 */
package com.jaltatia.iot.view.group.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListActionListener;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListAdapter;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.NextActionDisplay;
import com.jaltatia.hellotp.features.device.devicelist.item.AbstractDeviceListItemView;
import com.jaltatia.hellotp.features.device.devicelist.item.groups.MixGroupsListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelisttapo.TapoDeviceListItemViewModel;
import com.jaltatia.hellotp.ui.adapter.decoration.AllLineItemDecoration;
import util.DensityUtils;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.Utils.iot.GroupUtils;
import com.jaltatia.iot.adapter.home.HomeMainAdapter;
import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.model.home.HomeGroupBean;
import com.jaltatia.iot.model.home.LocalDeviceBean;
import com.jaltatia.iot.view.home.base.HomeBaseFragment;
import com.jaltatia.iot.viewmodel.group.GroupDetailViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.DeviceDisplayUtils;
import com.jaltatia.libbaseui.kasahome.viewmodel.KasaHomeInteractViewModel;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupBean;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;
import analytics.AnalyticsTracker;
import app.config.AppConfig;
import app.util2.Codec;
import com.jaltatia.iot.model.home.DeviceActionListener;
import app.model2.PendingStatus;
import app.device.image.DeviceImageLoader;
import itemtouch.ItemTouchListener;
import app.device3.IotDevice;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import app.dialog2.ProgressHelper;
import itemclick.RecyclerItemClickHelper;
import app.ui.swipe.SwipeActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for HomeMainAdapter through DeviceActionListener. The swipe and move
 * queries are answered by deviceAdapter, so they depend on the production branch of
 * setupRecyclerView having created it.
 */
public class GroupDetailDeviceListFragment extends HomeBaseFragment implements DeviceActionListener, SwipeActionListener, ItemTouchListener {

    private GroupDetailViewModel viewModel;
    /**
     * Stays null until a groups update contains this group, and refreshDeviceList treats null as a
     * reason to leave for the main screen.
     */
    private GroupInfo groupInfo;
    private String groupId;

    /**
     * Only one of these two adapters is created, depending on ServiceKeys.isProduction(), and the
     * other stays null, so each method that uses one assumes the matching mode.
     */
    private HomeMainAdapter homeAdapter;
    private DeviceListAdapter deviceAdapter;
    /**
     * Scoped to the hosting activity and assigned only in production mode, which is why
     * observeViewModel checks it for null.
     */
    private KasaHomeInteractViewModel interactViewModel;
    /**
     * Filled by buildDeviceItems, keyed by each entry's getTitle(). Entries build up across
     * refreshes, and a later entry with the same key replaces the earlier one.
     */
    private final Map deviceMap = new HashMap<String, PendingStatus>();

    /**
     * Handles taps that RecyclerItemClickHelper reports. A Tapo row opens its device through
     * onDeviceItemClicked. A Kasa row clears its new-device flag and, when the device is online
     * and passes isDeviceVisible, lets the row view run its own action and records the click in
     * analytics.
     */
    private void onItemClick(RecyclerView recyclerView, int position, View view) {
        IotDevice device = deviceAdapter.getItemAt(position);
        if (device instanceof TapoDeviceListItemViewModel) {
            PendingStatus status = (PendingStatus) deviceMap.get(device.getId());
            // A null status means no entry was recorded under this id, so the tap does nothing.
            if (status != null && isClickAllowed(view, status)) {
                ((LocalDeviceBean) status).setNewDevice(false);
                onDeviceItemClicked((LocalDeviceBean) status, true);
            }
        } else if (device instanceof DeviceListItemViewModel) {
            DeviceListItemViewModel deviceItem = (DeviceListItemViewModel)device;
            PendingStatus status = (PendingStatus) deviceMap.get(deviceItem.getId());
            // Only LocalDeviceBean entries are gated here, and a tap that only moved TalkBack
            // focus returns before the new-device flag is cleared.
            if (status instanceof LocalDeviceBean) {
                if (!isClickAllowed(view, status)) {
                    return;
                }
                ((LocalDeviceBean) status).setNewDevice(false);
            }
            if (device.isOnline() && isDeviceVisible(deviceItem.getDeviceContext())) {
                if (view instanceof AbstractDeviceListItemView) {
                    AbstractDeviceListItemView itemView = (AbstractDeviceListItemView) view;
                    // For entries that are not LocalDeviceBean, this is the only TalkBack gate
                    // before the row action runs.
                    if (isClickAllowed(view, status)) {
                        if (getContext() != null) {
                            itemView.onDeviceActionRequested(getActivity(), position);
                            // Only an MD5 hex digest of the device id is sent to analytics, not
                            // the raw id.
                            AnalyticsTracker.trackDeviceClick(Codec.md5Hex(device.getId()));
                        }
                    }
                }
            }
        }
    }

    /**
     * With TalkBack on, a row acts only when it already holds accessibility focus; a tap on another
     * row moves the focus there instead, as the device list does.
     */
    private boolean isClickAllowed(View view, PendingStatus status) {
        // Returns true when TalkBack is off or when the row already has accessibility focus.
        if (!AccessibilityUtilsKt.isTalkBackEnabled(view.getContext()) || view.isAccessibilityFocused()) {
            return true;
        }
        // Moves focus to the tapped row and reports false, so the caller skips the action for this
        // tap.
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        return false;
    }

    /**
     * Only the three models listed in isSupportedJpModel are restricted. For one of them, an empty
     * terminal id counts as visible, and a non-empty id must equal AppConfig's terminal id. For
     * example, an "HS105(JP)" whose terminal id differs from the app's returns false, so tapping
     * it does nothing.
     */
    private boolean isDeviceVisible(DeviceContext deviceContext) {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        if (!isSupportedJpModel(deviceContext)) {
            return true;
        }
        if (TextUtils.isEmpty(deviceContext.getTerminalId())) {
            return true;
        } else if (!deviceContext.getTerminalId().equals(appConfig.getTerminalId())) {
            return false;
        }
        return true;
    }

    /**
     * Needs a non-null model, because a switch on a null String throws NullPointerException.
     * Anything other than these exact strings returns false.
     */
    private boolean isSupportedJpModel(DeviceContext deviceContext) {
        switch (deviceContext.getDeviceModel()) {
            case "KL110(JP)" :
            case "KL130(JP)" :
            case "HS105(JP)" : return true;
        }
        return false;
    }

    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Listener handed to DeviceListAdapter. Edit and selection callbacks do nothing or give fixed
     * answers, which matches the adapter being set up with edit mode off. Only messages, dialogs,
     * view types and activity starts do real work.
     */
    private final DeviceListActionListener itemListener = new DeviceListActionListener() {
        @Override
        public void onItemClick(IotDevice device) {

        }

        @Override
        public void selectGroup(long groupId) {

        }

        @Override
        public void removeItem(IotDevice device) {

        }

        @Override
        public void refreshList() {

        }

        @Override
        public boolean isEditMode() {
            return false;
        }

        @Override
        public void toggleSelection(IotDevice device) {

        }

        @Override
        public boolean isItemSelectable(IotDevice device) {
            return false;
        }

        @Override
        public boolean isAllSelected() {
            return true;
        }

        @Override
        public boolean hasSelectedItems() {
            return true;
        }

        @Override
        public void showMessage(String message) {
            // Shows progress under "TAG_PROGRESS_FRAGMENT", the same tag that updateItemName
            // hides.
            ProgressHelper.showMessage((AppCompatActivity) getActivity(), "TAG_PROGRESS_FRAGMENT", message);
        }

        @Override
        public void updateItemName(String name, String error) {
            // Hides the progress message first, then shows a dialog the user cannot dismiss
            // without acting, with the name as its title and the error as its message.
            hideMessage("TAG_PROGRESS_FRAGMENT");
            InfoDialogFragment errorDialog = new InfoDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString("InfoDialogFragment.ARGS_TITLE", name);
            arguments.putString("InfoDialogFragment.ARGS_MESSAGE", error);
            errorDialog.setArguments(arguments);
            errorDialog.setCancelable(false);
            // show() throws IllegalStateException once the fragment's state has been saved; the
            // exception is swallowed, so the dialog is simply skipped.
            try {
                errorDialog.show(getChildFragmentManager(), "TAG_INFO_DIALOG_FRAGMENT");
            } catch (IllegalStateException e) {
                // ignored
            }
        }

        @Override
        public void showItemMenu(String name, View anchor, NextActionDisplay actionDisplay) {

        }

        @Override
        public int getViewType(IotDevice device) {
            return deviceAdapter.backgroundForItem(device);
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            // Forwards to the hosting activity, so the result is delivered to the activity and not
            // to this fragment.
            getActivity().startActivityForResult(intent, requestCode);
        }

        private void hideMessage(String tag) {
            // Assumes the fragment's context is an AppCompatActivity.
            ProgressHelper.hideMessage((AppCompatActivity) getContext(), tag);
        }

        @Override
        public void showDialog(DialogFragment fragment, String tag) {
            try {
                Fragment prev = getChildFragmentManager().findFragmentByTag(tag);
                // Shows the dialog only when no visible fragment already holds this tag and this
                // instance is not visible, which stops repeated taps from stacking the same
                // dialog.
                if ((prev == null || !prev.isVisible()) && !fragment.isVisible()) {
                    fragment.show(getChildFragmentManager(), tag);
                }
            } catch (IllegalStateException exception) {
                // ignored
            }
        }
    };

    /**
     * Stores the id under "group_id", the key readArguments reads. Putting it in the arguments
     * Bundle lets it survive when the fragment is recreated.
     */
    public static GroupDetailDeviceListFragment newInstance(String groupId) {
        GroupDetailDeviceListFragment fragment = new GroupDetailDeviceListFragment();
        Bundle args = new Bundle();
        args.putString("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_group_detail_bulb_device_list, container, false);
        readArguments();

        // Without a group id, the bare layout is returned, and no view model, list or observers
        // are set up.
        if (TextUtils.isEmpty(groupId)) {
            return rootView;
        }

        viewModel = ViewModelProviders.of(this).get(GroupDetailViewModel.class);
        // Must run before observeViewModel: observers call refreshDeviceList, which uses the
        // adapters and recyclerView, and interactViewModel is only assigned here.
        setupRecyclerView();
        observeViewModel();

        return rootView;
    }

    private void observeViewModel() {
        // 监听分组变化
        viewModel.getGroupsLiveData().observe(getViewLifecycleOwner(), new Observer<List<GroupInfo>>() {
            @Override
            public void onChanged(List<GroupInfo> groupBeans) {
                // Updates in which this group is missing are ignored and keep the previous
                // groupInfo.
                GroupInfo updated = viewModel.findGroup(groupBeans, groupId);
                if (updated != null) {
                    groupInfo = updated;
                    refreshDeviceList();
                }
            }
        });
        viewModel.getDevicesLiveData().observe(getViewLifecycleOwner(), new Observer<List<BaseALIoTDevice>>() {
            @Override
            public void onChanged(List<BaseALIoTDevice> devices) {
                // Device changes rebuild the rows from the groupInfo already held.
                refreshDeviceList();
            }
        });

        if (interactViewModel != null) {
            // The save event carries a device id, which is opened as a device detail.
            interactViewModel.getSaveEvent().observe(getViewLifecycleOwner(), deviceId ->{
                openDeviceById(deviceId);
            });
        }
    }

    private void openDeviceById(String deviceId) {
        if (deviceId != null) {
            // Looks the device up in TPIoTClientManager and wraps it in a new LocalDeviceBean,
            // which is then opened.
            BaseALIoTDevice device = TPIoTClientManager.getDeviceById(deviceId);
            onDeviceItemClicked(new LocalDeviceBean(device), true);
        }
    }

    // 刷新设备列表
    protected void refreshDeviceList() {
        // Sends the user back to the main screen when the group is unknown or has no devices, so
        // an emptied group never shows an empty list.
        if (groupInfo == null) {
            gotoMainScreen();
            return;
        }
        List deviceList = viewModel.getGroupDevices(groupInfo);

        if (deviceList == null || deviceList.isEmpty()) {
            gotoMainScreen();
            return;
        }

        // In production the entries are turned into row view models; otherwise the grid adapter
        // receives the raw entries.
        if (ServiceKeys.isProduction()) {
            final List<IotDevice> devices = buildDeviceItems(deviceList); // 映射为列表项
            deviceAdapter.setItems(devices);
        } else {
            homeAdapter.setItems(deviceList);
        }

        // Sets 16dp horizontal and 10dp vertical padding, converted to pixels for the current
        // screen.
        recyclerView.setPadding(DensityUtils.dp2px(getActivity(), 16.0F), DensityUtils.dp2px(getActivity(), 10.0F), DensityUtils.dp2px(getActivity(), 16.0F), DensityUtils.dp2px(getActivity(), 10.0F));
    }

    /**
     * Each entry must be a PendingStatus, or the cast throws ClassCastException. Every entry is
     * recorded in deviceMap, but only Kasa devices, Tapo IoT or camera devices, and HomeGroupBean
     * entries with a group bean become rows; other entries get no row.
     */
    private List buildDeviceItems(List list) {
        List<IotDevice> deviceList = new ArrayList<>();
        if (list != null) {
            for (Object obj : list) {
                PendingStatus data = (PendingStatus) obj;
                deviceMap.put(data.getTitle(), data);

                if (data instanceof LocalDeviceBean) {
                    BaseALIoTDevice device = ((LocalDeviceBean) data).getDevice();
                    if (device instanceof ALKasaDevice) {
                        // The last argument is true only while the device state is LOADING.
                        boolean selected = device.getDeviceState() == EnumIoTDeviceState.LOADING;
                        deviceList.add(DeviceListItemViewModel.create(device, ((ALKasaDevice) device).getDeviceContext(), DeviceDisplayUtils.getDeviceLocationText(getContext(), device), false, selected));
                    } else if (device instanceof ALIoTDevice || device instanceof ALCameraDevice) {
                        boolean selected = device.getDeviceState() == EnumIoTDeviceState.LOADING;
                        deviceList.add(TapoDeviceListItemViewModel.create(device, DeviceIconUtils.getDeviceDisplayName(getContext(), device), DeviceIconUtils.getDeviceRoomText(getContext(), device), false, selected));
                    }
                } else if (data instanceof HomeGroupBean) {
                    HomeGroupBean bean = (HomeGroupBean) data;
                    GroupBean lightGroups = bean.getGroupBean();
                    if (lightGroups != null) {
                        deviceList.add(MixGroupsListItemViewModel.create(lightGroups, GroupUtils.getGroupNameFromBean(lightGroups)));
                    }
                }

            }
        }
        return deviceList;
    }

    @Override
    protected void setDeviceSwitch(String deviceId, boolean isOpening) {
        // Forwards the switch to the view model under the given id.
        viewModel.setGroupEnabled(deviceId, isOpening);
    }

    @Override
    protected void updateDeviceStatus(BaseALIoTDevice device) {

    }

    @Override
    protected void setDeviceProgress(boolean isShow, String deviceId) {
        viewModel.setLoading(false, deviceId);
    }

    @Override
    protected void refreshDeviceOffline(String deviceId) {

    }

    @Override
    protected void onDeviceSwitchChanged(BaseALIoTDevice device, boolean isOpen) {

    }

    protected void notifyAdapterChanged() {
        // Posts the refresh to the inherited handler. It touches homeAdapter, so it only applies
        // in non-production mode.
        handler.post(new Runnable() {
            @Override
            public void run() {
                homeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void openDeviceDetail() {

    }

    @Override
    public void onDeviceTapped(PendingStatus data) {

    }

    @Override
    public void onRemoveClick(PendingStatus data) {

    }

    @Override
    public void onDeviceOn(PendingStatus data) {
        // Assumes the entry is a LocalDeviceBean, or the cast throws ClassCastException.
        LocalDeviceBean group = (LocalDeviceBean) data;
        onDeviceItemClicked(group, true);
    }

    @Override
    public void onPowerToggle(int adapterPosition, PendingStatus data, boolean isOpen) {
        // Toggles on entries that are not LocalDeviceBean are ignored.
        if (data instanceof LocalDeviceBean) {
            setDeviceOnState((LocalDeviceBean) data, isOpen);
        }
    }

    private void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recycler_view_device);

        if (ServiceKeys.isProduction()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            DeviceImageResolver imageResolver = new DeviceImageResolver(PortraitManager.create(getContext()), getContext().getResources(), getContext());
            DeviceImageLoader imageLoader = new DeviceImageLoader(imageResolver);
            // The adapter's callbacks go to itemListener.
            deviceAdapter = new DeviceListAdapter(getActivity(), null, imageLoader, itemListener, true, false);
            deviceAdapter.setEditMode(false);
            deviceAdapter.setHidden(false);
            // Stable ids let RecyclerView keep rows matched to items when setItems replaces the
            // list.
            deviceAdapter.setHasStableIds(true);
            deviceAdapter.setShowEditItem(false);
            // Because it comes from the activity's ViewModel store, other components of the same
            // activity share this instance and its save events.
            interactViewModel = ViewModelProviders.of(getActivity()).get(KasaHomeInteractViewModel.class);
            deviceAdapter.setInteractViewModel(interactViewModel);
            recyclerView.setAdapter(deviceAdapter);
            // item 点击事件
            RecyclerItemClickHelper.attach(recyclerView).setOnItemClickListener(this::onItemClick);
            AllLineItemDecoration itemDecoration = new AllLineItemDecoration(getContext(), R.drawable.device_list_divider_grey_left_margin_item);
            itemDecoration.setProvider(this);
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            // Non-production mode shows a two-column grid whose callbacks come back to this
            // fragment.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            homeAdapter = new HomeMainAdapter(getActivity(), false);
            homeAdapter.setListener(this);
            homeAdapter.setHasStableIds(true);
            recyclerView.setAdapter(homeAdapter);
        }

    }

    private void readArguments() {
        if (getArguments() != null) {
            // Missing arguments leave groupId null, which makes onCreateView stop early.
            groupId = getArguments().getString("group_id");
        }
    }

    private void gotoMainScreen() {
        // Hosts that are not a BaseActivity are left where they are.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).gotoMainActivity();
        }
    }

    @Override
    public void removeFavorites(List deletionList) {

    }

    @Override
    public void refreshUI() {

    }

    @Override
    public void removeChildDevices(List dataList) {

    }

    @Override
    public void moveItemsToCloud(List dataList) {

    }

    @Override
    public void removeItems(List dataList) {

    }

    @Override
    public FamilyInfo getFamilyInfo() {
        return null;
    }

    @Override
    public void setFavoriteStatus(String deviceId, boolean isFavorite) {

    }

    @Override
    public int getSwipeFlags(int id, RecyclerView.ViewHolder holder) {
        // Delegates to deviceAdapter, so it relies on production mode.
        return deviceAdapter.getExtraFlags(id, holder);
    }

    @Override
    public boolean onMove(int source, RecyclerView.ViewHolder target) {
        return deviceAdapter.canDrag(source,target);
    }

    @Override
    public void onItemMove(int source, int target) {

    }

    @Override
    public void onItemDismissed(int id) {

    }

    @Override
    public boolean isSwipeEnabled() {
        // Swipe is enabled only when the adapter has an edit item; setupRecyclerView turns that
        // item off with setShowEditItem(false).
        return deviceAdapter.isEditItemAdded();
    }

    @Override
    public void deleteSelectedItems(List dataList) {

    }
}
