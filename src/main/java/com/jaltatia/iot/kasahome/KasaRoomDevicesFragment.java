/*
 * Shows one page of the home device list (all devices, favorites, shared devices or a single room)
 * in a RecyclerView, with the page picked by the boolean and room-id arguments that the static
 * factories set. Cached and remote lists from a fragment-scoped view model pass through
 * filterDevices, which keeps the items for the page mode and drops hidden KE100 sub-devices,
 * before reaching the DeviceListPresenter adapter. Classification results from an activity-scoped
 * view model go to the same adapter. Adapter actions arrive through the DeviceActionListener
 * callbacks and go on to the view model, bottom sheets or the RoomDevicesCallback listener. Order
 * matters: onCreateView builds the views and adapter, onActivityCreated attaches the shared
 * interact view model, onViewCreated creates the smooth scroller, and onResume registers the
 * observers once per view.
 */
package com.jaltatia.iot.kasahome;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.dialogfragment.RemoveDeviceDialog;
import util.DensityUtils;
import com.jaltatia.iot.Utils.iot.KasaIconResolver;
import com.jaltatia.iot.Utils.iot.DeviceUtils2;
import com.jaltatia.iot.cloud.bean.family.common.FamilyInfo;
import com.jaltatia.iot.devicecommon.feature.OfflineDeviceActionHelper;
import com.jaltatia.iot.kasadevices.kasatrv.utils.KasaTrvHelper;
import com.jaltatia.iot.kasahome.viewmodel.KasaDevicesClassifyViewModel;
import com.jaltatia.iot.model.home.HomeGroupBean;
import com.jaltatia.iot.model.home.LocalDeviceBean;
import com.jaltatia.iot.view.home.base.HomeBaseFragment;
import com.jaltatia.iot.viewmodel.home.HomeRoomDeviceViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.kasahome.viewmodel.KasaHomeInteractViewModel;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapoiotapi.repository.child.TRVRepository;
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.midetec.iot.devices.DeviceContext;

import app.util2.Codec;
import app.device.util.DeviceUtils;
import app.home.accessibility.AnalyticsLogger;
import app.home.accessibility.BottomSheetManager;
import app.iot.query.IoTDeviceQuery;
import app.messaging.MessageDispatcher;
import app.messaging.MessageListener;
import app.model2.PendingStatus;
import analytics.DeviceEventTracker;
import cloud.zalvito.CloudBindUtils;
import devicelist.view.DeviceListPresenter;
import systembar.SystemBarUtils;
import event.Event;

import java.util.ArrayList;
import java.util.List;

import roomdevices.DeviceActionListener;
import roomdevices.RoomDevicesCallback;

public class KasaRoomDevicesFragment extends HomeBaseFragment implements DeviceActionListener, MessageListener {

    /**
     * Fragment-scoped view model, created in onCreateView; it supplies the cached and remote
     * device lists and takes every edit, removal and ordering request made on this page.
     */
    private HomeRoomDeviceViewModel roomDeviceViewModel;
    /**
     * Activity-scoped, so it is shared with the hosting screen; it is assigned in
     * onActivityCreated and is only touched by the scroll listener while the fragment is resumed.
     */
    private KasaHomeInteractViewModel interactViewModel;
    private DeviceListPresenter adapter;
    private RecyclerView recyclerView;
    private View emptyView;
    private OfflineDeviceActionHelper deviceActionHelper;
    /**
     * Page-mode flags read from the arguments in readArguments. filterDevices checks them in the
     * order all, favorite, share, then room id, so the first one that is true decides the page.
     */
    private boolean allDevices = false;
    private boolean favoriteDevices = false;
    private boolean shareDevice = false;
    private RoomDevicesCallback listener;
    private boolean observing = false;
    private String roomId = null;
    /**
     * Pool handed in by the factories before the view exists and applied in initViews, so several
     * pages of this fragment can reuse each other's item views.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    private KasaDevicesClassifyViewModel classifyViewModel;
    /**
     * Last result of the upward-scroll check, refreshed on every scroll event.
     */
    private boolean canScrollUp = false;
    /**
     * True only between onResume and onPause; it gates the scroll-state updates and scroll-to-top
     * requests so that a page which is not in front does not drive the shared view model.
     */
    private boolean resumed = false;

    private static final String removeDeviceDialogTag =
            KasaRoomDevicesFragment.class.getSimpleName() + ".TAG_REMOVE_DEVICE_DIALOG";
    /**
     * Reused output buffer for calculateItemDecorationsForChild, overwritten on every
     * upward-scroll check.
     */
    private final Rect decorationInsets = new Rect();

    /**
     * Builds the MD5 hex of the sub-device id to look up that device's TRVRepository, and returns
     * whether the repository asks for the device to be hidden in the list.
     */
    private boolean isTrvDevice(IoTSubDevice iotSubDevice) {
        return ((TRVRepository) RepositoryLookup.forThingDeviceId(Codec.md5Hex(iotSubDevice.getDeviceId()), TRVRepository.class)).shouldHideInList();
    }

    /**
     * For upward checks (direction below 1) whose first attached child is the item at layout
     * position 0, the answer comes from geometry: the page can scroll up when that item's top,
     * less its decoration inset and top margin, lies above the list's top edge. For example, top
     * 10, inset 4 and margin 8 give -2, so the result is true. In every other case, or when the
     * layout manager or layout params are null, it falls back to RecyclerView.canScrollVertically.
     */
    private boolean canScrollVerticallyInView(RecyclerView recyclerView, int direction) {
        if (direction < 1 && recyclerView.getChildCount() > 0) {
            View child = recyclerView.getChildAt(0);

            if (child != null && recyclerView.getChildLayoutPosition(child) == 0) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
                if (layout != null && params != null) {
                    layout.calculateItemDecorationsForChild(child, decorationInsets);
                    return child.getTop() - decorationInsets.top - params.topMargin < 0;
                }
            }
        }

        return recyclerView.canScrollVertically(direction);
    }

    /**
     * Closes the offline troubleshooting dialog when it is showing as a child fragment under the
     * tag "TroubleShootingDialog"; any fragment of a different type under that tag is left alone.
     */
    private void dismissTroubleshootingDialog() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("TroubleShootingDialog");
        if (fragment != null && fragment instanceof CameraOffLineTroubleshootTapoStyleDialog) {
            ((CameraOffLineTroubleshootTapoStyleDialog) fragment).dismiss();
        }
    }

    /**
     * With no arguments bundle, the flags keep their false defaults and roomId stays null, so
     * filterDevices ends up with an empty list.
     */
    private void readArguments() {
        if (getArguments() != null) {
            allDevices = getArguments().getBoolean("tag_all_devices");
            shareDevice = getArguments().getBoolean("tag_share_device");
            favoriteDevices = getArguments().getBoolean("tag_favorite_devices");
            roomId = getArguments().getString("tag_room_id");
        }
    }

    /**
     * Must run after readArguments because the favorites flag picks the add button's visibility
     * and the empty-state image and text.
     */
    private void initViews(View view) {
        emptyView = view.findViewById(R.id.layout_empty);
        recyclerView = view.findViewById(R.id.recycler_view);
        View addButton = view.findViewById(R.id.tv_add_device);
        addButton.setVisibility(favoriteDevices ? View.GONE : View.VISIBLE);
        addButton.setOnClickListener(this::onAddDeviceClicked);

        ImageView emptyStateImage = view.findViewById(R.id.iv_empty);
        emptyStateImage.setImageResource(favoriteDevices ? R.drawable.pic_devlist_home_favorite_mobile : R.drawable.pic_devlist_no_item_mobile);

        TextView emptyStateBottomText = view.findViewById(R.id.tv_tip);
        emptyStateBottomText.setText(favoriteDevices ? R.string.kasa_home_favorite_tip : R.string.kasa_home_no_device);

        recyclerView.setItemViewCacheSize(-1);

        if (recycledViewPool != null) {
            recyclerView.setRecycledViewPool(recycledViewPool);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        // Pages other than all devices get 12dp of top padding and 150dp of bottom padding, both
        // converted to pixels.
        if (!allDevices) {
            int topPadding = DensityUtils.dp2px(getContext(), 12);
            int bottomPadding = DensityUtils.dp2px(getContext(), 150);

            recyclerView.setPadding(0, topPadding, 0, bottomPadding);
        }

        // The navigation bar height is added on top of whatever bottom padding is already set, so
        // on a room page it stacks onto the 150dp.
        if (SystemBarUtils.isNavigationBarVisible()) {
            recyclerView.setPadding(recyclerView.getPaddingLeft(),
                    recyclerView.getPaddingTop(),
                    recyclerView.getPaddingRight(),
                    recyclerView.getPaddingBottom() + SystemBarUtils.getNavigationBarHeight(requireContext()));
        }

        adapter = new DeviceListPresenter(getActivity(), getChildFragmentManager());

        adapter.setupRecyclerWithTouch(recyclerView, favoriteDevices, allDevices);

        adapter.setActionListener(this);

        // On each scroll this recomputes whether the list can still move up, and while the
        // fragment is resumed it pushes that state to the shared interact view model.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                canScrollUp = canScrollVerticallyInView(KasaRoomDevicesFragment.this.recyclerView, -1);
                if (resumed) {
                    interactViewModel.setInteractive(canScrollUp);
                }
            }
        });
        recyclerView.setItemAnimator(null);
    }

    /**
     * The all-devices page, or a home with no local devices, starts the add-device flow directly
     * with an empty string. Otherwise the choice goes to the listener with this page's room id,
     * and nothing happens when no listener is set.
     */
    private void onAddDeviceClicked(View view) {
        if (allDevices || roomDeviceViewModel.hasNoLocalDevices()) {
            KasaIconResolver.startAddDevice(getActivity(), "");
            return;
        }

        if (listener != null) {
            listener.onAddDevice(roomId);
        }
    }

    @Override
    public void onRefreshComplete() {
    }

    /**
     * Receives the activity-wide classification results; results that arrive before the adapter
     * exists are dropped.
     */
    private void updateDevices(List<PendingStatus> result) {
        if (adapter != null) {
            adapter.applyClassification(result);
        }
    }

    /**
     * Runs only for index 0 while the fragment is resumed and the list is not already at its top.
     * The scroller's onStop later sets the selected index to 1.
     */
    private void onScrollToTopRequested(Integer index) {
        if (index == 0 && resumed && canScrollVerticallyInView(recyclerView, -1)) {
            smoothScroller.setTargetPosition(0);
            if (recyclerView.getLayoutManager() != null)
                recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    /**
     * The factories differ only in the flags and room id they store: the all-devices page sets the
     * first flag, the favorites page sets the third, and a room page sets none but passes its room
     * id.
     */
    public static KasaRoomDevicesFragment newAllDevicesInstance(RecyclerView.RecycledViewPool recycledViewPool) {
        return KasaRoomDevicesFragment.newInstance(true, false, false, null, recycledViewPool);
    }

    public static KasaRoomDevicesFragment newFavoriteDevicesInstance(RecyclerView.RecycledViewPool recycledViewPool) {
        return KasaRoomDevicesFragment.newInstance(false, false, true, null, recycledViewPool);
    }

    private static KasaRoomDevicesFragment newInstance(boolean isAllDevicesPage, boolean isShareDevice, boolean isFavoritePage, String roomId, RecyclerView.RecycledViewPool recycledViewPool) {
        KasaRoomDevicesFragment fragment = new KasaRoomDevicesFragment();
        fragment.setRecycledViewPool(recycledViewPool);
        Bundle bundle = new Bundle();
        bundle.putBoolean("tag_all_devices", isAllDevicesPage);
        bundle.putBoolean("tag_share_device", isShareDevice);
        bundle.putBoolean("tag_favorite_devices", isFavoritePage);
        bundle.putString("tag_room_id", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static KasaRoomDevicesFragment newRoomInstance(String roomId, RecyclerView.RecycledViewPool recycledViewPool) {
        return KasaRoomDevicesFragment.newInstance(false, false, false, roomId, recycledViewPool);
    }

    /**
     * A null or empty input gives null rather than an empty list, and the adapter receives that
     * null.
     */
    private List<PendingStatus> filterDevices(List<PendingStatus> allDevices) {
        if (allDevices == null || allDevices.isEmpty()) {
            return null;
        }

        List<PendingStatus> result = new ArrayList<>();
        // Branches are exclusive and checked in priority order. If none matches (for example a
        // room page with an empty id), result stays empty.
        if (this.allDevices) {
            //All Devices Page
            result.addAll(allDevices);
        } else if (favoriteDevices) {
            //Favorite Page
            for (PendingStatus pendingStatus : allDevices) {
                if (pendingStatus instanceof LocalDeviceBean) {
                    LocalDeviceBean localDeviceBean = (LocalDeviceBean) pendingStatus;
                    if (roomDeviceViewModel.isDeviceVisible(localDeviceBean)) {
                        result.add(localDeviceBean);
                    }
                } else if (pendingStatus instanceof HomeGroupBean) {
                    HomeGroupBean homeGroupBean = (HomeGroupBean) pendingStatus;
                    if (roomDeviceViewModel.isGroupAllowed(homeGroupBean)) {
                        result.add(homeGroupBean);
                    }
                }
            }
            // The favorites selection is passed to the view model for ordering before the KE100
            // pass below.
            roomDeviceViewModel.updateFavoriteOrder(result);
        } else if (shareDevice) {
            //Shared with You Page
            for (PendingStatus pendingStatus : allDevices) {
                if (pendingStatus instanceof LocalDeviceBean) {
                    LocalDeviceBean localDeviceBean = (LocalDeviceBean) pendingStatus;
                    if (localDeviceBean.getDevice() != null && localDeviceBean.getDevice().isUserRoleTypeDevice()) {
                        result.add(localDeviceBean);
                    }
                }
            }
        } else if (!TextUtils.isEmpty(roomId)) {
            //Room Page
            for (PendingStatus pendingStatus : allDevices) {
                if (pendingStatus instanceof LocalDeviceBean) {
                    LocalDeviceBean localDeviceBean = (LocalDeviceBean) pendingStatus;
                    if (localDeviceBean.getDevice() != null && !localDeviceBean.getDevice().isUserRoleTypeDevice()) {
                        if (TextUtils.equals(localDeviceBean.getDevice()
                                .getRoomId(), roomId)) {
                            result.add(localDeviceBean);
                        }
                    }
                } else if (pendingStatus instanceof HomeGroupBean) {
                    HomeGroupBean homeGroupBean = (HomeGroupBean) pendingStatus;
                    if (homeGroupBean.getGroupInfo() != null) {
                        if (TextUtils.equals(homeGroupBean.getGroupInfo()
                                .getRoomId(), roomId)) {
                            result.add(homeGroupBean);
                        }
                    }
                }
            }
            roomDeviceViewModel.applySortOrder(result, roomId);
        }

        // Works on a copy so that matching items can be removed while result is iterated. A local
        // device is removed only when it has a device, that device is a KE100, its local IoT
        // device is an IoTSubDevice, and its TRV repository asks to hide it.
        List<PendingStatus> finalDeviceList = new ArrayList<>(result);
        for(PendingStatus pendingStatus :result) {
            if (pendingStatus instanceof LocalDeviceBean) {
                LocalDeviceBean localDeviceBean = (LocalDeviceBean) pendingStatus;
                if (
                    localDeviceBean.getDevice() != null
                        && KasaTrvHelper.isKe100Device(localDeviceBean.getDevice())
                        && localDeviceBean.getDevice().getLocalIoTDevice() instanceof IoTSubDevice
                        && isTrvDevice((IoTSubDevice) localDeviceBean.getDevice().getLocalIoTDevice())) {
                            finalDeviceList.remove(pendingStatus);
                }
            }
        }
        return finalDeviceList;
    }

    @Override
    public void onDeviceRemoveRequested(PendingStatus pendingStatus) {
        if (pendingStatus instanceof LocalDeviceBean) {
            showRemoveDeviceDialog((LocalDeviceBean) pendingStatus);
        } else {
            showDeleteSharedDialog(pendingStatus.getTitle());
        }
    }

    @Override
    public void onItemStateChanged(PendingStatus pendingStatus) {
        roomDeviceViewModel.setDeviceState(false, pendingStatus.getDescription());
    }

    @Override
    public void onItemChecked(PendingStatus pendingStatus) {
        if (listener != null) {
            listener.onCheckedItemsChanged();
        }
    }

    @Override
    protected void setDeviceProgress(boolean progress, String id) {
        // The progress flag is ignored: the view model always receives false with the id.
        roomDeviceViewModel.setDeviceState(false, id);
    }

    @Override
    protected void setDeviceSwitch(String id, boolean switchChecked) {
        roomDeviceViewModel.deleteDeviceAndTrack(id, switchChecked);
    }

    @Override
    protected void updateDeviceStatus(BaseALIoTDevice aliotDevice) {
        roomDeviceViewModel.toggleHubAlarmOrSiren(aliotDevice);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        roomDeviceViewModel.hideDevice(toPosition, adapter.getSelectedDevices());
    }

    /**
     * The dialog gets a title and message through its argument keys and is shown under a tag
     * derived from this class name. Confirming it runs onRemoveDeviceConfirmed with the captured
     * device and item.
     */
    private void showRemoveDeviceDialog(LocalDeviceBean localDeviceBean) {
        BaseALIoTDevice aLIoTDevice = localDeviceBean.getDevice();
        RemoveDeviceDialog dialog = new RemoveDeviceDialog();
        Bundle args = new Bundle();
        args.putString("RemoveDeviceDialog.ARGS_TITLE", localDeviceBean.getActionLabel());
        args.putString("RemoveDeviceDialog.ARGS_MESSAGE", getString(R.string.device_delete_device_dialog_message));
        dialog.setArguments(args);
        dialog.setCancelable(true);

        dialog.setYesClickListener(v -> onRemoveDeviceConfirmed(dialog, aLIoTDevice, localDeviceBean, v));
        dialog.show(getChildFragmentManager(), removeDeviceDialogTag);
    }

    /**
     * Dismisses the dialog first, then applies the same choice as a long press. A Kasa device that
     * is not a router child and still needs a cloud unbind gets the bound-device prompt. Any other
     * Kasa device is dropped through setFavoriteStatus with the item's title as the id, and then a
     * refresh is requested. Non-Kasa devices get the inherited Kasa remove prompt.
     */
    private void onRemoveDeviceConfirmed(RemoveDeviceDialog dialog, BaseALIoTDevice aLIoTDevice, LocalDeviceBean pendingStatus, View v) {
        dialog.dismiss();

        if (aLIoTDevice instanceof ALKasaDevice) {
            DeviceContext deviceContext = ((ALKasaDevice) aLIoTDevice).getDeviceContext();
            if (!DeviceUtils.isChildOfRouter(deviceContext) && CloudBindUtils.isUnbindActionRequired(deviceContext)) {
                BottomSheetManager.getInstance()
                        .showBoundDeviceRemovePrompt(deviceContext.getDeviceId(),
                                getParentFragmentManager());
            } else {
                setFavoriteStatus(pendingStatus.getTitle(), false);
                refreshUI();
            }
        } else {
            showKasaRemovePromptForDevice(pendingStatus);
        }
    }

    /**
     * Reached from the device-click event observer; it opens the offline action helper for the
     * event's device and ignores null events or null content.
     */
    private void onDeviceClicked(Event event) {
        if (event != null) {
            BaseALIoTDevice aliotDevice = (BaseALIoTDevice) event.getContent();
            if(aliotDevice!=null){
                deviceActionHelper.show(getActivity(), (aliotDevice));
            }
        }
    }

    private void showDeleteSharedDialog(String deviceName) {
        BottomSheetManager.getInstance().showRemoveGroupSheet(deviceName, getParentFragmentManager());
    }

    @Override
    public void onItemLongPressed(PendingStatus pendingStatus) {
        if (pendingStatus instanceof LocalDeviceBean) {
            LocalDeviceBean localDeviceBean = (LocalDeviceBean) pendingStatus;
            onDeviceLongPressed(localDeviceBean);
        }
    }

    /**
     * Same branching as onRemoveDeviceConfirmed but without a dialog, so a long press acts at
     * once.
     */
    private void onDeviceLongPressed(LocalDeviceBean pendingStatus) {
        BaseALIoTDevice aLIoTDevice = pendingStatus.getDevice();
        if (aLIoTDevice instanceof ALKasaDevice) {
            DeviceContext deviceContext = ((ALKasaDevice) aLIoTDevice).getDeviceContext();
            if (!DeviceUtils.isChildOfRouter(deviceContext) && CloudBindUtils.isUnbindActionRequired(deviceContext)) {
                BottomSheetManager.getInstance().showBoundDeviceRemovePrompt(deviceContext.getDeviceId(), getParentFragmentManager());
            } else {
                setFavoriteStatus(pendingStatus.getTitle(), false);
                refreshUI();
            }
        } else {
            showKasaRemovePromptForDevice(pendingStatus);
        }
    }

    private void observeViewModels() {
        // Runs at most once per view, although onResume calls it on every resume. Observers
        // are bound to the view lifecycle owner.
        if (observing) return;
        observing = true;
        // Only the all-devices page registers for dispatcher messages, so onNotice and onUpdate
        // reach this page only. onDestroy clears the registration.
        if (allDevices) {
            MessageDispatcher.getInstance().setListener(this);
        }
        roomDeviceViewModel.getCachedDevices().observe(getViewLifecycleOwner(), new Observer<List<PendingStatus>>() {
            @Override
            public void onChanged(List<PendingStatus> iotBaseDeviceObjects) {
                if (allDevices) AnalyticsLogger.logSelection("cache", iotBaseDeviceObjects);
                List<PendingStatus> pendingStatuses = filterDevices(iotBaseDeviceObjects);
                adapter.setItems(pendingStatuses);
            }
        });
        roomDeviceViewModel.getRemoteDevices().observe(getViewLifecycleOwner(), new Observer<List<PendingStatus>>() {
            @Override
            public void onChanged(List<PendingStatus> iotBaseDeviceObjects) {
                // While the adapter is in edit mode, remote lists are dropped entirely, so an edit
                // in progress keeps its items and order.
                if (adapter.isEditMode()) return;
                if (allDevices) AnalyticsLogger.logSelection("remote", iotBaseDeviceObjects);
                List<PendingStatus> pendingStatuses = filterDevices(iotBaseDeviceObjects);
                adapter.setItems(pendingStatuses);
                // A null or empty filtered list shows the empty-state layout; any items hide it.
                if (pendingStatuses == null || pendingStatuses.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
        roomDeviceViewModel.getRefreshState().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefreshing) {
            }
        });
        roomDeviceViewModel.getDeviceClickEvent().observe(getViewLifecycleOwner(), new androidx.lifecycle.Observer<Event<BaseALIoTDevice>>() {
            @Override
            public void onChanged(Event<BaseALIoTDevice> aliotDeviceEvent) {
                onDeviceClicked(aliotDeviceEvent);
            }
        });

        interactViewModel.getScrollToTopRequest().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer index) {
                onScrollToTopRequested(index);
            }
        });
    }

    /**
     * Formats the toolbar title with the current number of checked devices; it is called after
     * each change to the selection.
     */
    private void updateToolbarTitle() {
        interactViewModel.setTitle(getResources().getString(R.string.home_toolbar_selected_with_number,
                adapter.getCheckedDevices().size()));
    }

    /**
     * Safe to call before the view exists: a null list reports false.
     */
    public boolean isRecyclerScrollableUp() {
        if (recyclerView != null) {
            return canScrollVerticallyInView(recyclerView, -1);
        }
        return false;
    }

    /**
     * Saves both device order and group order from the adapter's selection. Groups are keyed by
     * "favorite-order" on the favorites page and otherwise by roomId, which is null on the
     * all-devices page.
     */
    void saveDeviceOrder() {
        List<PendingStatus> deviceList = adapter.getSelectedDevices();
        roomDeviceViewModel.updateDeviceOrder(deviceList);
        roomDeviceViewModel.updateDeviceGroupOrder(deviceList, favoriteDevices ? "favorite-order" : roomId);
    }

    @Override
    protected void refreshDeviceList() {
        // The adapter refresh is posted to the inherited handler, so it runs later on that
        // handler's thread and not inside the caller.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.refreshAdapter();
            }
        });
    }

    @Override
    public void moveItemsToCloud(List<PendingStatus> pendingStatuses) {
        // Save mode goes on in the shared view model before the items are handed over.
        interactViewModel.setSaveMode(true);
        roomDeviceViewModel.setDevicesCommon(pendingStatuses);
    }

    @Override
    public void removeChildDevices(List<PendingStatus> pendingStatuses) {
        // Deselects the given items in the adapter, then updates the title count to match.
        adapter.unselectItems(pendingStatuses);
        updateToolbarTitle();
    }

    @Override
    public FamilyInfo getFamilyInfo() {
        return roomDeviceViewModel.getCurrentFamily();
    }

    @Override
    public void onNotice(String deviceId) {
        BottomSheetManager.getInstance().dismissBoundDeviceSheet();
        dismissTroubleshootingDialog();
        if (TextUtils.isEmpty(deviceId) || !allDevices) return;
        setFavoriteStatus(deviceId, false);
        refreshUI();
    }

    @Override
    public void onUpdate(String deviceId) {
        // Like onNotice, but it dismisses only the remove-group sheet and marks the id as
        // favorite.
        BottomSheetManager.getInstance().dismissRemoveGroupSheet();
        if (TextUtils.isEmpty(deviceId) || !allDevices) return;
        setFavoriteStatus(deviceId, true);
        refreshUI();
    }

    @Override
    protected void refreshDeviceOffline(String id) {
    }

    @Override
    protected void onDeviceSwitchChanged(BaseALIoTDevice aliotDevice, boolean state) {
        String deviceId = aliotDevice.getDeviceIdMD5();
        if (aliotDevice.isTapoBulb()) {
            DeviceEventTracker.trackBulbSwitch(deviceId, state);
        } else if (aliotDevice.isTapoProtocolPlug()) {
            DeviceEventTracker.trackPlugSwitch(deviceId, state);
        }
    }

    @Override
    public void onItemActionRequested(int pressedX, PendingStatus pendingStatus) {
        if (listener != null) {
            listener.onItemAction(pressedX, adapter.hasUnavailableSelection(), adapter.getCheckedDevices());
        }
    }

    @Override
    public void onDeviceItemClickedOrGroup(PendingStatus pendingStatus) {
        if (pendingStatus instanceof LocalDeviceBean) {
            LocalDeviceBean localDeviceBean = (LocalDeviceBean) pendingStatus;
            onDeviceItemClicked(localDeviceBean, false);
        } else {
            if (pendingStatus instanceof HomeGroupBean) {
                HomeGroupBean homeGroupBean = (HomeGroupBean) pendingStatus;
                onGroupItemClicked(homeGroupBean);
            }
        }
    }

    @Override
    protected void openDeviceDetail() {

    }

    @Override
    public void deleteSelectedItems(List<PendingStatus> pendingStatuses) {
        // Marks the given items as selected in the adapter, then updates the title count to match.
        adapter.selectItems(pendingStatuses);
        updateToolbarTitle();
    }

    @Override
    public void setFavoriteStatus(String deviceId, boolean bIsFavorite) {
        interactViewModel.setSaveMode(true);
        if (!bIsFavorite && (DeviceUtils2.isSupportedDeviceId(deviceId)
                || IoTDeviceQuery.INSTANCE.isDeviceIdSupported(deviceId))) {
            String md5Hex = Codec.md5Hex(deviceId);
            BaseALIoTDevice device = TPIoTClientManager.getDeviceByIdMD5(md5Hex);
            if(!device.isUserRoleTypeDevice()) {
                List<String> siblingIds = null;
                if (DeviceUtils2.isSupportedDeviceId(deviceId)) {
                    siblingIds = DeviceUtils2.getSiblingDeviceIds(deviceId);
                } else if (IoTDeviceQuery.INSTANCE.isDeviceIdSupported(deviceId)) {
                    siblingIds = IoTDeviceQuery.INSTANCE.listSiblingDeviceIds(deviceId);
                }

                if (siblingIds != null) {
                    List<PendingStatus> removed = new ArrayList<>();
                    for (String siblingId : siblingIds) {
                        removed.add(roomDeviceViewModel.findItem(false, siblingId));
                    }

                    roomDeviceViewModel.removeItems(removed);
                }
                return;
            }
        }

        roomDeviceViewModel.removeItem(bIsFavorite, deviceId);
    }

    @Override
    public void removeItems(List<PendingStatus> selectedPendingStatuses) {
        interactViewModel.setSaveMode(true);
        roomDeviceViewModel.removeItems(selectedPendingStatuses);
    }

    @Override
    public void removeFavorites(List<PendingStatus> pendingStatuses) {
        interactViewModel.setSaveMode(true);
        roomDeviceViewModel.removeFavoriteItems(pendingStatuses);
        refreshUI();
    }

    public void setListener(RoomDevicesCallback listener) {
        this.listener = listener;
    }

    @Override
    public void refreshUI() {
        if (listener != null) {
            listener.onRefreshRequested();
        }
    }

    public void setRecycledViewPool(RecyclerView.RecycledViewPool recycledViewPool) {
        this.recycledViewPool = recycledViewPool;
    }

    /**
     * Each bulk action takes the adapter's checked items, returns at once when none are checked so
     * that nothing is run or tracked, and otherwise runs the action and records it.
     */
    void moveChecked() {
        List<PendingStatus> pendingStatuses = adapter.getCheckedDevices();
        if (pendingStatuses.isEmpty()) return;
        moveSelectedItems(pendingStatuses);
        DeviceEventTracker.trackMove(pendingStatuses);
    }

    void shareChecked() {
        List<PendingStatus> pendingStatuses = adapter.getCheckedDevices();
        if (pendingStatuses.isEmpty()) return;
        onShareSelected(pendingStatuses);
        DeviceEventTracker.trackShare(pendingStatuses);
    }

    void syncCheckedToCloud() {
        List<PendingStatus> pendingStatuses = adapter.getCheckedDevices();
        if (pendingStatuses.isEmpty()) return;
        syncItemsToCloud(pendingStatuses);
        DeviceEventTracker.trackCloudSync(pendingStatuses);
    }

    void unfavoriteChecked() {
        List<PendingStatus> pendingStatuses = adapter.getCheckedDevices();
        if (pendingStatuses.isEmpty()) return;
        unfavoriteSelectedItems(pendingStatuses);
        DeviceEventTracker.trackUnfavorite(pendingStatuses);
    }

    /**
     * Leaving edit mode is the adapter's job; the call is skipped when the view was never built.
     */
    void clearSelection() {
        if (adapter != null) {
            adapter.setEditMode(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both view models come from the activity, so they are shared with sibling pages. The
        // adapter was already built in onCreateView, and here it receives the interact view model.
        interactViewModel = ViewModelProviders.of(getActivity())
                .get(KasaHomeInteractViewModel.class);
        classifyViewModel = ViewModelProviders.of(getActivity()).get(KasaDevicesClassifyViewModel.class);
        classifyViewModel.getClassifiedTypes().observe(getViewLifecycleOwner(), new Observer<List<PendingStatus>>() {
            @Override
            public void onChanged(List<PendingStatus> result) {
                updateDevices(result);
            }
        });
        if (adapter != null) {
            adapter.setInteractViewModel(interactViewModel);
        }
    }

    @Override
    public boolean onBackPressed() {
        // An open bottom sheet consumes the back press; otherwise the base class decides.
        if(BottomSheetManager.getInstance().dismissAnySheet()){
            return  true;
        }
        return super.onBackPressed();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.kasa_fragment_room_classified, container, false);
        // readArguments must run before initViews, which depends on the page flags.
        roomDeviceViewModel = ViewModelProviders.of(this).get(HomeRoomDeviceViewModel.class);

        readArguments();

        deviceActionHelper = new OfflineDeviceActionHelper();

        initViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (allDevices) {
            MessageDispatcher.getInstance().clearListener();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the next view registers its observers again against its own lifecycle
        // owner, and the sheets and action sheet are closed so they do not outlive this view.
        observing = false;
        if (adapter != null) {
            adapter.dismissActionSheet();
        }
        BottomSheetManager.getInstance().dismissRemoveGroupSheet();
        BottomSheetManager.getInstance().dismissBoundDeviceSheet();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observers are registered before the resumed flag is set; the guard inside keeps repeated
        // resumes from adding duplicates.
        observeViewModels();
        resumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reset here as well so a restart without a resume never counts as resumed.
        resumed = false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scroller must exist before onScrollToTopRequested can run, and it does, since that
        // handler is only registered from onResume. Speed is 40 divided by densityDpi milliseconds
        // per pixel: at 440 dpi that is about 0.091 ms, so 1000 px takes roughly 91 ms. The view
        // snaps the target to the top, and when the scroll stops the selected index is set to 1.
        smoothScroller = new LinearSmoothScroller(requireContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 40f / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected void onStop() {
                interactViewModel.setSelectedIndex(1);
                super.onStop();
            }
        };
    }
    /**
     * Package-private and created in onViewCreated; it is reused for every scroll-to-top request.
     */
    LinearSmoothScroller smoothScroller;
}
