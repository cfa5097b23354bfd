/*
 * Presents a list of devices and groups in a RecyclerView and turns taps, long presses, swipes and
 * drags into selection changes, dialogs and DeviceActionListener callbacks. Callers pass
 * PendingStatus entries to updateItems or updateGroups; toItemViewModels turns them into row
 * models for the DeviceListAdapter and remembers each source entry in deviceMap, so later click
 * and selection handlers can hand the original entry back to the listener. The adapter calls back
 * through itemListener for dialogs, selection checks and pausing client updates. One of the
 * setupRecycler variants must run before rows can be clicked, and setActionListener before any
 * callback reaches the host.
 */
package devicelist.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.features.cameralist.troubleshootpage.CameraOffLineTroubleshootDialog;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.devicelist.AddItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListAdapter;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListActionListener;
import com.jaltatia.hellotp.features.device.devicelist.NextActionDisplay;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewTypeResolver;
import com.jaltatia.hellotp.features.device.devicelist.EditItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.item.AbstractDeviceListItemView;
import com.jaltatia.hellotp.features.device.devicelist.item.groups.GroupActionMenuBottomSheet;
import com.jaltatia.hellotp.features.device.devicelist.item.groups.MixGroupsListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelisttapo.TapoDeviceListItemViewModel;
import com.jaltatia.hellotp.ui.adapter.decoration.AllLineItemDecoration;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.Utils.iot.DeviceUtils;
import com.jaltatia.iot.Utils.iot.GroupUtils;
import com.jaltatia.iot.kasahome.CameraOffLineTroubleshootTapoStyleDialog;
import com.jaltatia.iot.kasahome.adapter.KasaItemTouchHelperCallback;
import com.jaltatia.iot.kasahome.view.KasaDevicesClassifyEditActivity;
import com.jaltatia.iot.model.home.HomeGroupBean;
import com.jaltatia.iot.model.home.LocalDeviceBean;
import com.jaltatia.iot.view.group.detail.GroupDetailActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;
import com.jaltatia.libbaseui.base.utils.DeviceDisplayUtils;
import com.jaltatia.libbaseui.base.utils.VibratorUtils;
import com.jaltatia.libbaseui.kasahome.viewmodel.KasaHomeInteractViewModel;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtapoiotnetwork.common.ALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupBean;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

import app.ui.swipe.SwipeActionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import homelist.DeviceActionListener;
import homelist.DeviceListView;

import org.apache.commons.lang.BooleanUtils;

import app.login.presenter.PresenterProvider;
import app.analytics.AnalyticsEvents;
import app.home.accessibility.AnalyticsLogger;
import app.device3.IotDevice;
import app.model2.PendingStatus;
import app.config.AppConfig;
import app.brand.BrandUtils;
import devices.app.AppDeviceUtils;
import kasa.device.util.DeviceStateHelper;
import app.util2.Codec;
import app.messaging.MessageDispatcher;
import app.device.image.DeviceImageLoader;
import app.analytics.events.HomeOfflineEvents;
import app.util5.GroupInfoUtils;
import appcontext.AppContextHolder;
import itemclick.RecyclerItemClickHelper;
import app.dialog2.ProgressHelper;
import app.support.GsonUtils;

public class DeviceListPresenter implements SwipeActionListener, DeviceListView {

    /**
     * Fragment tags built from the class's simple name; the progress message is hidden by this tag
     * before any dialog is shown, and the troubleshoot listener finds and dismisses the action
     * dialog by the unreachable tag.
     */
    private static final String progressTag = DeviceListPresenter.class.getSimpleName() + ".TAG_PROGRESS_FRAGMENT";
    private static final String infoDialogTag = DeviceListPresenter.class.getSimpleName() + ".TAG_INFO_DIALOG_FRAGMENT";
    private static final String unreachableTag = DeviceListPresenter.class.getSimpleName() + ".TAG_UNREACHABLE_DIALOG_FRAGMENT";
    /**
     * Used as a context for resources, config and vibration, and cast to AppCompatActivity
     * wherever ProgressHelper or a support fragment manager is needed.
     */
    private final Activity activity;
    private final FragmentManager fragmentManager;
    private DeviceListAdapter adapter;

    /**
     * True while rows are being selected; taps then toggle selection instead of opening or
     * controlling devices, and updateItemsIfIdle ignores new lists.
     */
    private boolean editMode = false;
    /**
     * Set from the editMode argument of the setup methods, not from the editMode field; it makes
     * isAllSelected report true and turns on deselection logging in updateItems.
     */
    private boolean isCompactList = false;


    private DeviceActionListener actionListener;

    /**
     * Bound to the main looper so the delayed resume of client updates runs on the UI thread.
     */
    private Handler handler;
    private TPIoTClientManager clientManager;
    /**
     * Kept as one instance so selectGroup can cancel a pending resume before posting a new one.
     */
    private Runnable resumeUpdatesRunnable = () -> resumeUpdates();

    /**
     * At most one group bottom sheet is tracked; showing a new one dismisses the previous one
     * first.
     */
    private GroupActionMenuBottomSheet actionSheet;
    private KasaHomeInteractViewModel interactViewModel;
    private boolean isHeaderMode = false;
    /**
     * Reported to the adapter through hasSelectedItems; only setupRecycler sets it to false.
     */
    private boolean isShowEnabled = true;

    /**
     * Source entry for each value passed to toItemViewModels, so row models can be mapped back to
     * the PendingStatus handed to the listener; entries are only added or overwritten.
     */
    private final Map<String, PendingStatus> deviceMap = new HashMap<>();

    /**
     * Builds the image chain (resolver, then loader) and the adapter with itemListener; that field
     * is initialized at its declaration, which Java runs before this body, so the adapter never
     * receives null.
     */
    public DeviceListPresenter(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        DeviceImageResolver resolver = new DeviceImageResolver(PortraitManager.create(activity), activity.getResources(), activity);
        DeviceImageLoader imageLoader = new DeviceImageLoader(resolver);
        this.adapter = new DeviceListAdapter(activity, null, imageLoader, itemListener);
        handler = new Handler(Looper.getMainLooper());
        clientManager = (TPIoTClientManager) PresenterProvider.providePresenter(AppContextHolder.getApplication(), TPIoTClientManager.class);
    }

    /**
     * Same as the two-argument constructor, but passes the group-member and group-header flags
     * through to the adapter.
     */
    public DeviceListPresenter(Activity activity, FragmentManager fragmentManager, boolean isGroupMemberMode, boolean groupHeader) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        DeviceImageResolver resolver = new DeviceImageResolver(PortraitManager.create(activity), activity.getResources(), activity);
        DeviceImageLoader imageLoader = new DeviceImageLoader(resolver);
        this.adapter = new DeviceListAdapter(activity, null, imageLoader, itemListener, isGroupMemberMode, groupHeader);
        handler = new Handler(Looper.getMainLooper());
        clientManager = (TPIoTClientManager) PresenterProvider.providePresenter(AppContextHolder.getApplication(), TPIoTClientManager.class);
    }

    /**
     * Adds the displayEditDevice flag for the adapter; everything else matches the other
     * constructors.
     */
    public DeviceListPresenter(Activity activity, FragmentManager fragmentManager, boolean isGroupMemberMode, boolean groupHeader, boolean displayEditDevice) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        DeviceImageResolver resolver = new DeviceImageResolver(PortraitManager.create(activity), activity.getResources(), activity);
        DeviceImageLoader imageLoader = new DeviceImageLoader(resolver);
        this.adapter = new DeviceListAdapter(activity, null, imageLoader, itemListener, isGroupMemberMode, groupHeader, displayEditDevice);
        handler = new Handler(Looper.getMainLooper());
        clientManager = (TPIoTClientManager) PresenterProvider.providePresenter(AppContextHolder.getApplication(), TPIoTClientManager.class);
    }

    /**
     * Matches the exact model strings with their region suffix, so a model without the suffix does
     * not count; canOperateDevice and blockIfInUse apply the terminal check only to these.
     */
    private boolean isJpSmartPlug(DeviceContext deviceContext) {
        switch (deviceContext.getDeviceModel()) {
            case "KL110(JP)":
            case "KL130(JP)":
            case "HS105(JP)":
                return true;
            default:
                return false;
        }
    }

    /**
     * Undoes the pause set in selectGroup; run from resumeUpdatesRunnable after the delay.
     */
    private void resumeUpdates() {
        if (clientManager != null) {
            clientManager.setUpdatePaused(false);
        }
    }

    /**
     * A long press outside edit mode vibrates for 100 ms, selects the pressed row if it is a
     * device or group, then enters edit mode and redraws every row; returning true consumes the
     * press either way.
     */
    private final RecyclerItemClickHelper.OnItemLongClickListener longPressListener = new RecyclerItemClickHelper.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(RecyclerView recyclerView, int position, View v) {
            // Already in edit mode: the press is consumed without changing anything.
            if (isEditMode()) {
                return true;
            }

            if (activity != null) {
                VibratorUtils.vibrate(activity, 100L);
            }

            IotDevice item = adapter.getItemAt(position);
            if (item instanceof DeviceListItemViewModel || item instanceof TapoDeviceListItemViewModel || item instanceof MixGroupsListItemViewModel) {
                // Select the long-pressed item.
                adapter.selectItem(item);
                if (actionListener != null) {
                    // Reports the new count with no device attached, before onEnterEditMode is
                    // sent by resetItemSelection.
                    actionListener.onSelectionChanged(adapter.getSelectedCount(), null);
                }
            }

            resetItemSelection();

            // The field is set here directly, without setEditMode, so the adapter's selection is
            // not cleared.
            editMode = true;
            adapter.setHidden(true);
            adapter.notifyDataSetChanged();
            return true;
        }
    };


    /**
     * RecyclerItemClickHelper item click handler.
     */
    private void onRecyclerItemClick(RecyclerView parent, int position, View view) {
        // The TalkBack flag is read once per tap and gates each action below through
        // confirmAccessibilityClick.
        IotDevice item = adapter.getItemAt(position);
        boolean onItemTalkBackCheckShowUp = AccessibilityUtilsKt.isTalkBackEnabled(view.getContext());
        // Only device and group rows drawn by AbstractDeviceListItemView can be toggled; other
        // rows, such as the add or edit items, do nothing in edit mode.
        if (editMode) {
            if ((item instanceof MixGroupsListItemViewModel ||
                    item instanceof DeviceListItemViewModel ||
                    item instanceof TapoDeviceListItemViewModel) && view instanceof AbstractDeviceListItemView) {
                AbstractDeviceListItemView talkBackView = (AbstractDeviceListItemView) view;
                if (adapter.isSelected(item)) {
                    adapter.deselectItem(item);
                    talkBackView.setSelect(false);
                } else {
                    adapter.selectItem(item);
                    talkBackView.setSelect(true);
                }
                if (actionListener != null) {
                    // The listener gets the new selected count and the source entry of the toggled
                    // row, which is null when the row has no entry in deviceMap.
                    PendingStatus device = deviceMap.get(item.getId());
                    actionListener.onSelectionChanged(adapter.getSelectedCount(), device);
                }
            }
        } else {
            // The edit row opens the classify editor with the adapter's classify types serialized
            // to JSON.
            if (item instanceof EditItemViewModel) {
                String classifyData = GsonUtils.toJson2(adapter.getClassifyTypes());
                KasaDevicesClassifyEditActivity.start(parent.getContext(), classifyData);
                AnalyticsEvents.logEditClassify();
            } else if (item instanceof AddItemViewModel) {
                if (actionListener != null) {
                    actionListener.onAddClicked();
                }
            } else if (item instanceof MixGroupsListItemViewModel) {
                // Group taps are routed by content: an empty group opens the empty-group sheet, a
                // group whose devices are all offline opens the troubleshooting sheet, any other
                // group opens its detail screen.
                if (GroupInfoUtils.isEmptyGroup(item.getId())) {
                    showEmptyGroupSheet(item);
                } else if (GroupInfoUtils.isAllDevicesOffline(item.getId())) {
                    showTroubleshootSheet(item);
                    HomeOfflineEvents.logGroupOfflineClick();
                } else {
                    GroupDetailActivity.start(activity, item.getId());
                    if (interactViewModel != null) {
                        interactViewModel.onItemOpened();
                    }
                }
            } else if (item instanceof TapoDeviceListItemViewModel) {
                // Tapo rows act only when an entry is mapped for the id; the entry is treated as a
                // LocalDeviceBean, its new flag is cleared, and onDeviceClicked is sent before
                // openDeviceDetail.
                PendingStatus device = deviceMap.get(item.getId());
                if (device != null) {
                    boolean currentPass = false;
                    if (onItemTalkBackCheckShowUp) {
                        currentPass = confirmAccessibilityClick(view, device);
                    }
                    if (!onItemTalkBackCheckShowUp || currentPass) {
                        ((LocalDeviceBean) device).setNewDevice(false);
                        if (actionListener != null) {
                            actionListener.onDeviceClicked(device);
                        }
                        if (actionListener != null) {
                            actionListener.openDeviceDetail(device);
                        }
                    }
                }
            } else if (item instanceof DeviceListItemViewModel) {
                // Kasa rows run two steps: first the mapped LocalDeviceBean is marked as no longer
                // new and reported, then the device is controlled directly if it is online and
                // usable.
                PendingStatus device = deviceMap.get(item.getId());
                if (device instanceof LocalDeviceBean) {
                    boolean currentPass = false;
                    if (onItemTalkBackCheckShowUp) {
                        currentPass = confirmAccessibilityClick(view, device);
                    }
                    if (!onItemTalkBackCheckShowUp || currentPass) {
                        ((LocalDeviceBean) device).setNewDevice(false);
                        if (actionListener != null) {
                            actionListener.onDeviceClicked(device);
                        }
                    }
                }
                DeviceContext deviceContext = ((DeviceListItemViewModel) item).getDeviceContext();
                // An offline device, or a listed JP model held by another terminal, goes to the
                // unreachable dialog instead of being controlled.
                if (item.isOnline() && canOperateDevice(deviceContext)) {
                    if (view instanceof AbstractDeviceListItemView) {
                        AbstractDeviceListItemView talkBackView = (AbstractDeviceListItemView) view;
                        if (activity != null) {
                            boolean currentPass = false;
                            if (onItemTalkBackCheckShowUp) {
                                currentPass = confirmAccessibilityClick(view, device);
                            }
                            if (!onItemTalkBackCheckShowUp || currentPass) {
                                talkBackView.onDeviceActionRequested(activity, position);
                                // The device id is hashed with Codec before it is logged.
                                AnalyticsEvents.logDeviceControl(Codec.hash(item.getId()));
                                if (interactViewModel != null) {
                                    interactViewModel.onItemOpened();
                                }
                            }
                        }
                    }
                } else {
                    showUnreachableDialog(item);
                    AnalyticsEvents.logDeviceUnreachable(Codec.hash(item.getId()));
                }
            }
        }
    }

    /**
     * With TalkBack on, a row acts only when it already holds accessibility focus, so a tap that
     * lands on another row moves the focus there and is announced instead of acting on it.
     */
    private boolean confirmAccessibilityClick(View view, PendingStatus device) {
        if (view.isAccessibilityFocused()) {
            return true;
        }
        // Asks the framework to move accessibility focus onto this row so that TalkBack announces
        // it; the caller then skips the action.
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        return false;
    }

    /**
     * Sends onEnterEditMode with no item; called by the long-press handler after the pressed row
     * is selected.
     */
    private void resetItemSelection() {
        if (actionListener != null) {
            actionListener.onEnterEditMode(null);
        }
    }

    /**
     * Shows a cancelable-or-not ActionDialogFragment with the given title, message and button
     * texts, after hiding any progress message.
     */
    private void showActionDialog(String title, String message, int txtOkRes, int txtCancelRes, boolean cancelable, View.OnClickListener okListener) {
        dismissFragmentByTag(progressTag);

        ActionDialogFragment dialogFragment = new ActionDialogFragment();
        Bundle args = new Bundle();
        // The argument keys carry the InfoDialogFragment prefix for this dialog too.
        args.putString("InfoDialogFragment.ARGS_TITLE", title);
        args.putString("InfoDialogFragment.ARGS_MESSAGE", message);
        dialogFragment.setArguments(args);
        dialogFragment.setCancelable(cancelable);
        dialogFragment.setOkListener(okListener);
        dialogFragment.setOkTextId(txtOkRes);
        dialogFragment.setCancelTextId(txtCancelRes);
        try {
            // show throws IllegalStateException once the activity's state is saved; the dialog is
            // then dropped silently.
            dialogFragment.show(fragmentManager, unreachableTag);
        } catch (IllegalStateException ignore) {
        }
    }

    /**
     * Shows nothing when blockIfInUse already showed its own dialog, when remote control is
     * blocked, or when the app config turns off offline alerts.
     */
    private void showUnreachableDialog(IotDevice item) {
        if (!blockIfInUse(item) && !isRemoteControlBlocked(item) && AppConfig.getOrCreateInstance(this.activity).shouldShowOfflineAlert()) {
            if (DeviceListItemViewModel.class.isInstance(item)) {
                DeviceContext deviceContext = ((DeviceListItemViewModel) item).getDeviceContext();
                // Legacy cameras and other IP cameras get an action dialog whose button opens
                // troubleshooting; only the legacy case passes the item, which the removal
                // callback needs.
                if (isLegacyCamera(deviceContext)) {
                    showActionDialog(activity.getResources().getString(R.string.alert_device_unreachable_title),
                            activity.getResources().getString(R.string.alert_device_unreachable_message2),
                            R.string.button_detail, R.string.button_cancel, true, new TroubleshootClickListener(deviceContext, item));
                } else if ("IOT.IPCAMERA".equals(deviceContext.getDeviceType())) {
                    showActionDialog(activity.getResources().getString(R.string.alert_device_unreachable_title),
                            activity.getResources().getString(R.string.alert_device_unreachable_message2),
                            R.string.button_detail, R.string.button_cancel, true, new TroubleshootClickListener(deviceContext));
                } else if (BooleanUtils.isTrue(deviceContext.isBoundToCloud())) {
                    itemListener.updateItemName(activity.getResources().getString(R.string.alert_device_unreachable_title),
                            activity.getResources().getString(R.string.alert_device_unreachable_message));
                } else {
                    itemListener.updateItemName(activity.getResources().getString(R.string.alert_remote_control_disabled_title),
                            activity.getResources().getString(R.string.alert_remote_control_disabled_not_home_network));
                }
            } else if (item instanceof TapoDeviceListItemViewModel) {
                itemListener.updateItemName(activity.getResources().getString(R.string.alert_device_unreachable_title),
                        activity.getResources().getString(R.string.alert_device_unreachable_message));
            }
        }
    }

    /**
     * Hides the progress message shown under the given tag by itemListener.showMessage.
     */
    private void dismissFragmentByTag(String tag) {
        ProgressHelper.hideMessage((AppCompatActivity) activity, tag);
    }

    /**
     * Returns false only for a listed JP model that has a terminal id different from the app's;
     * for example a device holding terminal id "A" while the app holds "B" is refused, while an
     * empty device terminal id allows use.
     */
    private boolean canOperateDevice(DeviceContext deviceContext) {
        AppConfig appConfig = AppConfig.getOrCreateInstance(this.activity);
        if (!isJpSmartPlug(deviceContext)) {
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
     * Returns true once it has shown a dialog. A listed JP model held by another terminal gets a
     * fixed message pair; a listed JP model usable from here gets the unreachable message; any
     * other model returns false and shows nothing.
     */
    private boolean blockIfInUse(IotDevice item) {
        // The cast assumes a DeviceListItemViewModel; its only caller, showUnreachableDialog, is
        // reached from the click branch for that type.
        DeviceListItemViewModel deviceListItemViewModel = (DeviceListItemViewModel) item;
        DeviceContext deviceContext = deviceListItemViewModel.getDeviceContext();
        if (!canOperateDevice(deviceContext)) {
            itemListener.updateItemName("\u3053\u306e\u30c7\u30d0\u30a4\u30b9\u306f\u4f7f\u7528\u4e2d\u3067\u3059\u3002",
                    "\u96fb\u6c17\u7528\u54c1\u5b89\u5168\u6cd5\u306e\u5b9a\u3081\u306b\u3088\u308a\u3001\u540c\u6642\u306b2\u7b87\u6240\u4ee5\u4e0a\u304b\u3089\u3053\u306e\u30c7\u30d0\u30a4\u30b9\u3092\u64cd\u4f5c\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002\u5f8c\u7a0b\u304a\u8a66\u3057\u304f\u3060\u3055\u3044\u3002");
        } else if (isJpSmartPlug(deviceContext)) {
            itemListener.updateItemName(activity.getResources().getString(R.string.alert_device_unreachable_title),
                    activity.getResources().getString(R.string.alert_device_unreachable_message));
        } else {
            return false;
        }
        return true;
    }

    /**
     * IP cameras and non-Kasa rows report not blocked; a device with a parent id is judged by the
     * parent's context, so a child device follows its parent's setting.
     */
    private boolean isRemoteControlBlocked(IotDevice item) {
        if (item instanceof DeviceListItemViewModel) {
            DeviceContext deviceContext = ((DeviceListItemViewModel) item).getDeviceContext();
            if ("IOT.IPCAMERA".equals(deviceContext.getDeviceType())) {
                return false;
            }
            if (!TextUtils.isEmpty(DeviceStateHelper.getParentDeviceId(deviceContext))) {
                return BrandUtils.isRemoteControlBlocked(AppDeviceUtils.getDeviceContext(DeviceStateHelper.getParentDeviceId(deviceContext)), activity);
            }
            return BrandUtils.isRemoteControlBlocked(deviceContext, activity);
        }
        return false;
    }

    /**
     * Opens the camera troubleshooting dialog from the unreachable action dialog's button, then
     * dismisses that action dialog.
     */
    private class TroubleshootClickListener implements View.OnClickListener {
        private DeviceContext device;
        /**
         * Stays null with the one-argument constructor; notifyDeviceChanged is only wired in the
         * legacy-camera branch, and the legacy path builds this listener with the item.
         */
        private IotDevice item;

        public TroubleshootClickListener(DeviceContext deviceContext, IotDevice iotDevice) {
            device = deviceContext;
            item = iotDevice;
        }

        public TroubleshootClickListener(DeviceContext deviceContext) {
            device = deviceContext;
        }

        /**
         * Passed as the legacy dialog's remove callback; asks the listener to remove the mapped
         * entry for the row.
         */
        private void notifyDeviceChanged() {
            if (actionListener != null) {
                actionListener.onRemoveDevice(deviceMap.get(item.getId()));
            }
        }

        @Override
        public void onClick(View v) {
            // The device id is hashed before the click is logged, and logging is skipped when
            // there is no id.
            if (device != null && !TextUtils.isEmpty(device.getDeviceId())) {
                HomeOfflineEvents.logDeviceOfflineDetailsClick(Codec.hash(device.getDeviceId()));
            }

            if (isLegacyCamera(device)) {
                DialogFragment dialogFragment;
                // Both branches share one fragment tag, so a troubleshooting dialog already
                // showing blocks a second one of either style.
                CameraOffLineTroubleshootTapoStyleDialog tapoStyleDialogFragment = (CameraOffLineTroubleshootTapoStyleDialog) fragmentManager.findFragmentByTag("TroubleShootingDialog");
                if (tapoStyleDialogFragment == null && fragmentManager != null) {
                    dialogFragment = CameraOffLineTroubleshootTapoStyleDialog.Companion.newInstance(device);
                    ((CameraOffLineTroubleshootTapoStyleDialog) dialogFragment).setRemoveListener(() -> notifyDeviceChanged());
                    dialogFragment.show(fragmentManager, "TroubleShootingDialog");
                    Fragment fragment = fragmentManager.findFragmentByTag(unreachableTag);
                    if (fragment instanceof ActionDialogFragment) {
                        ((ActionDialogFragment) fragment).dismiss();
                    }
                }
            } else {
                DialogFragment dialogFragment;
                CameraOffLineTroubleshootDialog dialog = (CameraOffLineTroubleshootDialog) fragmentManager.findFragmentByTag("TroubleShootingDialog");
                if (dialog == null && fragmentManager != null) {
                    // The non-legacy dialog is built from the device context and resources and
                    // gets no remove callback.
                    dialogFragment = CameraOffLineTroubleshootDialog.Factory.newInstance(device, activity.getResources());
                    dialogFragment.show(fragmentManager, "TroubleShootingDialog");
                    Fragment fragment = fragmentManager.findFragmentByTag(unreachableTag);
                    if (fragment instanceof ActionDialogFragment) {
                        ((ActionDialogFragment) fragment).dismiss();
                    }
                }
            }
        }
    }

    /**
     * The model is reduced to its base by DeviceUtils.extractModelBase and checked against a fixed
     * list; a base not on the list, or differing in case, is not legacy.
     */
    public boolean isLegacyCamera(DeviceContext deviceContext) {
        String model = DeviceUtils.extractModelBase(deviceContext.getDeviceModel());
        List<String> legacyModels = Arrays.asList(new String[]{"EC60", "EC70", "KC400", "KC401", "KC410S", "KC411S", "KC420WS", "KD110"});
        return legacyModels.contains(model);
    }

    /**
     * Replaces any open sheet with an empty-group sheet; its button dismisses the sheet and sends
     * an update for the group id through MessageDispatcher.
     */
    private void showEmptyGroupSheet(IotDevice item) {
        if (actionSheet != null) {
            actionSheet.dismiss();
        }
        actionSheet = GroupActionMenuBottomSheet.newInstanceWithListener(item.getId(), GroupActionMenuBottomSheet.ActionType.EMPTY_GROUP,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionSheet.dismiss();
                        if (item != null) {
                            MessageDispatcher.getInstance().sendUpdate(item.getId());
                        }
                    }
                });

        // Shown only when the activity is an AppCompatActivity; otherwise the sheet is created but
        // never shown.
        if (activity instanceof AppCompatActivity) {
            actionSheet.show(
                    ((AppCompatActivity) activity).getSupportFragmentManager(),
                    GroupActionMenuBottomSheet.TAG);
        }
    }

    /**
     * Replaces any open sheet with a troubleshooting sheet for the group id; it has no click
     * listener here.
     */
    private void showTroubleshootSheet(IotDevice item) {
        if (actionSheet != null) {
            actionSheet.dismiss();
        }
        actionSheet = GroupActionMenuBottomSheet.newInstance(item.getId(), GroupActionMenuBottomSheet.ActionType.TROUBLESHOOTING);

        if (activity instanceof AppCompatActivity) {
            actionSheet.show(
                    ((AppCompatActivity) activity).getSupportFragmentManager(),
                    GroupActionMenuBottomSheet.TAG);
        }
    }

    /**
     * Collects the ids of the given items and deselects those ids in the adapter; it does not
     * replace the adapter's rows.
     */
    public void setItems(List<IotDevice> deviceList) {
        List<String> ids = new ArrayList<>();
        for (IotDevice device : deviceList) {
            ids.add(device.getId());
        }
        adapter.deselectByIds(ids);
    }

    /**
     * Maps every adapter row back to its source entry in row order; null rows and rows with no
     * mapped entry are skipped, and a missing adapter or list gives an empty list.
     */
    public List<PendingStatus> getDevices() {
        List<PendingStatus> listSelected = new ArrayList<>();

        if (adapter != null) {
            List<IotDevice> listItems = adapter.getItems();
            if (listItems != null) {
                for (IotDevice item : listItems) {
                    if (item != null) {
                        PendingStatus device = deviceMap.get(item.getId());
                        if (device != null) {
                            listSelected.add(device);
                        }
                    }
                }
            }
        }
        return listSelected;
    }

    /**
     * Same mapping as getDevices, but over the adapter's selected rows only.
     */
    public List<PendingStatus> getCheckedDevices() {
        List<PendingStatus> listSelected = new ArrayList<>();
        List<IotDevice> listItems = adapter.getSelectedList();
        if (listItems != null) {
            for (IotDevice item : listItems) {
                if (item != null) {
                    PendingStatus device = deviceMap.get(item.getId());
                    if (device != null) {
                        listSelected.add(device);
                    }
                }
            }
        }
        return listSelected;
    }

    /**
     * Returns true at the first selected entry that is an offline LocalDeviceBean or
     * HomeGroupBean; an empty selection, unmapped rows and other entry types count as available.
     */
    public boolean hasUnavailableSelection() {
        List<IotDevice> listSelected = adapter.getSelectedList();
        if (listSelected.isEmpty()) {
            return false;
        }

        for (IotDevice item : listSelected) {
            PendingStatus device = deviceMap.get(item.getId());
            if (device == null) {
                continue;
            }

            if (device instanceof LocalDeviceBean) {
                if (!((LocalDeviceBean) device).isOnline()) {
                    return true;
                }
            } else if (device instanceof HomeGroupBean) {
                if (!((HomeGroupBean) device).isOnline()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Full setup with clicks, long press and drag. Call once per RecyclerView, since each call
     * attaches helpers again and adds another divider decoration.
     */
    public void setupRecyclerWithTouch(RecyclerView recyclerView, boolean isHeaderMode, boolean editMode) {
        this.isCompactList = editMode;
        this.isHeaderMode = isHeaderMode;
        // Stable ids let RecyclerView keep row views and animations across notifyDataSetChanged.
        adapter.setHasStableIds(true);
        adapter.setEditMode(editMode);
        adapter.setShowEditItem(editMode);
        recyclerView.setAdapter(adapter);
        RecyclerItemClickHelper.attach(recyclerView)
                .setOnItemClickListener((parent, position, view) -> {
                    onRecyclerItemClick(parent, position, view);
                });

        RecyclerItemClickHelper.attach(recyclerView).setOnItemLongClickListener(longPressListener);

        ItemTouchHelper.Callback callback = new KasaItemTouchHelperCallback(this);
        ((KasaItemTouchHelperCallback) callback).setLongPressDragEnabled(!editMode);
        AllLineItemDecoration divider = new AllLineItemDecoration(activity, R.drawable.device_list_divider_grey_left_margin_item);
        // The divider asks this presenter, as DeviceListView, how to draw each row.
        divider.setProvider(this);
        recyclerView.addItemDecoration(divider);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Click-only setup without long press or drag, using the 20 margin divider; it also turns off
     * isShowEnabled, which the adapter reads through hasSelectedItems.
     */
    public void setupRecycler(RecyclerView recyclerView, boolean isHeaderMode, boolean editMode) {
        this.isCompactList = editMode;
        this.isHeaderMode = isHeaderMode;
        adapter.setHasStableIds(true);
        adapter.setEditMode(editMode);
        adapter.setShowEditItem(editMode);
        recyclerView.setAdapter(adapter);
        RecyclerItemClickHelper.attach(recyclerView).setOnItemClickListener((parent, position, view) -> onRecyclerItemClick(parent, position, view));
        AllLineItemDecoration divider = new AllLineItemDecoration(activity, R.drawable.device_list_divider_grey_margin_20);
        divider.setProvider(this);
        recyclerView.addItemDecoration(divider);
        isShowEnabled = false;
    }

    /**
     * Click-only setup like setupRecycler, but with the left-margin divider and isShowEnabled left
     * as it is.
     */
    public void setupRecyclerPlain(RecyclerView recyclerView, boolean isHeaderMode, boolean editMode) {
        this.isCompactList = editMode;
        this.isHeaderMode = isHeaderMode;
        adapter.setHasStableIds(true);
        adapter.setEditMode(editMode);
        adapter.setShowEditItem(editMode);
        recyclerView.setAdapter(adapter);
        RecyclerItemClickHelper.attach(recyclerView).setOnItemClickListener((parent, position, view) -> onRecyclerItemClick(parent, position, view));
        AllLineItemDecoration divider = new AllLineItemDecoration(activity,
                R.drawable.device_list_divider_grey_left_margin_item);
        divider.setProvider(this);
        recyclerView.addItemDecoration(divider);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void dismissActionSheet() {
        if (actionSheet != null) {
            actionSheet.dismiss();
        }
    }

    /**
     * Callback given to the adapter and reached by its rows; it shows dialogs and messages,
     * reports selection, and pauses client updates on behalf of the rows.
     */
    private final DeviceListActionListener itemListener = new DeviceListActionListener() {

        @Override
        public void showMessage(String title) {
            // Shows a progress message under progressTag; the dialog methods hide it by the same
            // tag before showing.
            ProgressHelper.showMessage((AppCompatActivity) activity, progressTag, title);
        }

        @Override
        public void startActivityForResult(Intent intent, int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }

        @Override
        public void refreshList() {
            if (actionListener != null) {
                actionListener.onSelectionChanged(adapter.getSelectedCount(), null);
            }
        }

        @Override
        public boolean isEditMode() {
            return editMode;
        }

        @Override
        public void toggleSelection(IotDevice item) {
            adapter.selectItem(item);
        }

        @Override
        public void selectGroup(long hideDelay) {
            handler.removeCallbacks(resumeUpdatesRunnable);
            if (clientManager != null) {
                clientManager.setUpdatePaused(true);
            }
            handler.postDelayed(resumeUpdatesRunnable, hideDelay);
        }

        @Override
        public boolean hasSelectedItems() {
            return isShowEnabled;
        }

        @Override
        public void onItemClick(IotDevice item) {
            if (actionListener == null) {
                return;
            }
            // Nothing is sent without a listener or an item; a row without a mapped entry is sent
            // as null.
            if (item == null) {
                return;
            }
            actionListener.onDeviceItemClick(deviceMap.get(item.getId()));
        }

        @Override
        public boolean isAllSelected() {
            // True when the list was set up in edit mode or in header mode.
            return isCompactList || isHeaderMode;
        }

        @Override
        public void removeItem(IotDevice item) {
            adapter.deselectItem(item);
        }

        @Override
        public void updateItemName(String title, String message) {
            dismissFragmentByTag(progressTag);
            InfoDialogFragment dialogFragment = new InfoDialogFragment();
            Bundle args = new Bundle();
            args.putString("InfoDialogFragment.ARGS_TITLE", title);
            args.putString("InfoDialogFragment.ARGS_MESSAGE", message);
            dialogFragment.setArguments(args);
            dialogFragment.setCancelable(false);
            try {
                // As with the action dialog, a show after the state is saved throws and the dialog
                // is dropped.
                dialogFragment.show(fragmentManager, infoDialogTag);
            } catch (IllegalStateException ignore) {
            }
        }

        @Override
        public int getViewType(IotDevice item) {
            return DeviceListItemViewTypeResolver.getViewType(item);
        }

        // Empty: no item menu is shown from here.
        @Override
        public void showItemMenu(String title, View view, NextActionDisplay device) {
        }

        @Override
        public boolean isItemSelectable(IotDevice item) {
            return adapter.isSelected(item);
        }

        @Override
        public void showDialog(DialogFragment dialogFragment, String tag) {
            try {
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                // Shows the dialog only when nothing visible already holds the tag and this dialog
                // is not visible, so repeated taps do not stack copies.
                if ((fragment == null || !fragment.isVisible()) && !dialogFragment.isVisible()) {
                    dialogFragment.show(fragmentManager, tag);
                }
            } catch (IllegalStateException ignore) {
            }
        }
    };

    /**
     * Converts the entries to row models and replaces the adapter's rows; when the list was set up
     * in edit mode, the models are logged as a deselection first.
     */
    public void updateItems(List<PendingStatus> deviceList) {
        List<IotDevice> items = toItemViewModels(deviceList);
        if (isCompactList) {
            AnalyticsLogger.logDeselection("transform", items);
        }
        adapter.setItems(items);
    }

    /**
     * Also records each entry in deviceMap. Kasa devices become DeviceListItemViewModel with their
     * context and location text, Tapo IoT or camera devices become TapoDeviceListItemViewModel,
     * and groups with a GroupBean become MixGroupsListItemViewModel.
     */
    private List<IotDevice> toItemViewModels(List<PendingStatus> items) {
        List<IotDevice> itemViewModels = new ArrayList<>();
        if (items != null) {
            for (PendingStatus device : items) {
                // Entries of any type are recorded, including those that yield no row below.
                deviceMap.put(device.getTitle(), device);
                if (device instanceof LocalDeviceBean) {
                    BaseALIoTDevice localDevice = ((LocalDeviceBean) device).getDevice();
                    if (localDevice instanceof ALKasaDevice) {
                        // A device in the LOADING state is drawn as loading; any other state is
                        // not.
                        boolean isDeviceLoading = localDevice.getDeviceState() == EnumIoTDeviceState.LOADING;
                        itemViewModels.add(DeviceListItemViewModel.create(localDevice,
                                ((ALKasaDevice) localDevice).getDeviceContext(),
                                DeviceDisplayUtils.getDeviceLocationText(activity, localDevice),
                                false, isDeviceLoading));
                    } else if (localDevice instanceof ALIoTDevice || localDevice instanceof ALCameraDevice) {
                        boolean isDeviceLoading = localDevice.getDeviceState() == EnumIoTDeviceState.LOADING;
                        itemViewModels.add(TapoDeviceListItemViewModel.create(localDevice,
                                DeviceIconUtils.getDeviceDisplayName(activity, localDevice),
                                DeviceIconUtils.getDeviceRoomText(activity, localDevice),
                                false, isDeviceLoading));
                    }
                } else if (device instanceof HomeGroupBean) {
                    GroupBean group = ((HomeGroupBean) device).getGroupBean();
                    if (group != null) {
                        itemViewModels.add(MixGroupsListItemViewModel.create(group, GroupUtils.getGroupNameFromBean(group)));
                    }
                }
            }
        }
        return itemViewModels;
    }

    /**
     * Groups go through the same conversion and mapping, but the adapter merges them with
     * updateGroups instead of replacing all rows.
     */
    public void updateGroups(List<PendingStatus> groups) {
        adapter.updateGroups(toItemViewModels(groups));
    }

    @Override
    public boolean isSwipeEnabled() {
        return adapter.isEditItemAdded();
    }

    public void setActionListener(DeviceActionListener listener) {
        this.actionListener = listener;
    }

    public void setInteractViewModel(KasaHomeInteractViewModel interactViewModel) {
        this.interactViewModel = interactViewModel;

        if (adapter != null) {
            adapter.setInteractViewModel(interactViewModel);
        }
    }

    /**
     * Leaving edit mode clears the selection before rows are redrawn; entering keeps any existing
     * selection.
     */
    public void setEditMode(boolean state) {
        editMode = state;
        if (state == false) {
            adapter.clearSelection();
        }
        adapter.setHidden(editMode);
        refreshAdapter();
    }

    /**
     * Lists that arrive during edit mode are dropped, not queued, so the selection rows stay
     * unchanged; a later update must bring them in.
     */
    public void updateItemsIfIdle(List<IotDevice> items) {
        if (!editMode) {
            adapter.setItems(items);
        }
    }

    @Override
    public int getSwipeFlags(int position, RecyclerView.ViewHolder holder) {
        return adapter.getExtraFlags(position, holder);
    }

    @Override
    public boolean onMove(int position, RecyclerView.ViewHolder holder) {
        return adapter.canDrag(position, holder);
    }

    /**
     * Empty: drag state changes are ignored.
     */
    public void onDragChanged(int position) {
    }

    /**
     * Grid rows may be dragged to a new place only outside edit mode, while no selection is made.
     */
    public boolean isReorderEnabled() {
        // The result depends on editMode alone.
        return !editMode;
    }

    /**
     * A row swiped away asks the listener to remove its device; the row is redrawn in place until
     * the list is updated.
     */
    public void onItemSwiped(int position) {
        IotDevice item = adapter.getItemAt(position);
        if (item != null && actionListener != null) {
            // A row with no mapped entry is reported as null.
            actionListener.onRemoveDevice(deviceMap.get(item.getId()));
        }
        // Redrawing the row resets its swiped-off view; the list itself only changes when new
        // items arrive.
        adapter.notifyItemChanged(position);
    }

    /**
     * The adapter reorders first so the listener sees the moved order; the move is reported as
     * handled in every case.
     */
    public boolean onItemMoved(int fromPosition, int toPosition) {
        adapter.onItemMove(fromPosition, toPosition);
        if (actionListener != null) {
            actionListener.onItemMoved(fromPosition, toPosition);
        }
        return true;
    }
}
