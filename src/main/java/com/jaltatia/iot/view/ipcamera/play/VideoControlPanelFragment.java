/*
 * Shows the camera live view's control buttons and routes their clicks. onCreateView collects
 * eight TextView slots, gets the view models and subscribes to them. Each completionEvent from the
 * control panel view model rebuilds the ordered component list from ControlComponentRegistry,
 * binds item i to slot i, and recomputes each slot's enabled state and alpha. That computation
 * reads fields that observers keep current: device id, lens mask state, firmware upgrade state,
 * user role and cloud plan. Most click handlers can stop at isActionBlocked, and otherwise post a
 * fragment name to VideoPlayViewModel or call a view model.
 */
package com.jaltatia.iot.view.ipcamera.play;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.Utils.iot.ControlComponent;
import com.jaltatia.iot.Utils.iot.ControlComponentRegistry;
import com.jaltatia.iot.view.ipcamera.setting.detection.DetectionSettingActivity;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.tapocare.BillingActivity;
import com.jaltatia.iot.view.tapocare.TapoCareFunctionActivity;
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.play.CloudTerraceControlViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.LensMaskViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.VideoControlPanelViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.DetectionRectViewModel;
import com.jaltatia.iot.widget.UniversalDialog;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libbaseui.base.utils.ListenerManager;
import com.jaltatia.libbaseui.base.utils.PlanUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libiotcloud.bean.cloudvideo.DeviceCloudProductV2;
import com.jaltatia.libmediaapi.live.LiveMediaAPI;
import com.jaltatia.libtapocameraapi.repo.FirmwareRepository;
import com.jaltatia.libtapocameranetwork.bean.ALCameraDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;

import analytics.EventTracker;
import app.util5.LiveDataUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import feature.FeatureCheck;

import event.Event;

import org.apache.commons.lang.BooleanUtils;

public class VideoControlPanelFragment extends BaseFragment implements ListenerManager.RefreshListener {

    /**
     * Extra slots at positions 3 and 7 of controlViews. They are kept only while more than six
     * controls are built, and updateControlViews removes or re-adds them.
     */
    private TextView fourthText;
    private TextView eighthText;
    /**
     * Shared by updateDeviceLoading and updateLiveLoading, so the lens mask and control panel
     * loading flags both show or hide this one view.
     */
    private CameraLoadingView loadingView;

    private VideoPlayViewModel videoPlayViewModel;
    private LensMaskViewModel lensMaskViewModel;
    private VideoControlPanelViewModel controlPanelViewModel;
    private CloudTerraceControlViewModel cloudTerraceViewModel;
    private MultiLiveVideoViewModel multiLiveViewModel;
    private DetectionRectViewModel detectionRectViewModel;
    private String deviceId;
    /**
     * True while the current device id is empty. isActionBlocked then rejects actions without a
     * toast, and updateControlStates dims the slots tagged 5 and 9.
     */
    private MutableLiveData<Boolean> deviceIdEmpty = new MutableLiveData<>();
    private CloudVideoViewModel cloudVideoViewModel;
    /**
     * Holds the detection check started in onPrivacyClick and is disposed in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Ordered list built by buildControlItems. updateControlViews binds the item at index i to the
     * slot at index i of controlViews, so the order here is the on-screen order.
     */
    private List<ControlComponent> controlItems = new ArrayList<>();
    /**
     * Slots in layout order, filled in onCreateView and trimmed to six or kept at eight. It is set
     * to null in onDestroy, which findControlTextView checks for.
     */
    private List<TextView> controlViews = new ArrayList<>();

    /**
     * Set by the order infos observer and read by onTapoCareClick alongside the plan and trial
     * checks.
     */
    private boolean hasCloudPlan = false;
    /**
     * Mirrors lensMaskEnabled through onRecordingChanged; most slot rules disable their control
     * while it is true.
     */
    private boolean lensMaskOn = false;
    private DeviceCloudProductV2 cloudProduct;
    /**
     * Taken from the camera device in onDeviceIdChanged. In updateControlStates it leaves slots
     * enabled but dimmed, so taps still reach the handlers.
     */
    private boolean userRoleDevice = false;
    /**
     * Mirrors the firmware repository's updating flag for the current device.
     */
    private boolean firmwareUpgrading = false;
    /**
     * Kept so observeViewModels and onDestroy can remove this same instance from streaming before
     * replacing or discarding it.
     */
    private Observable.OnPropertyChangedCallback streamingCallback;
    private FirmwareRepository firmwareRepository;

    /**
     * Re-runs updateControlStates whenever streaming, alarmOn or lensMaskControlEnabled change. It
     * is attached in registerPropertyCallbacks and detached in onDestroy.
     */
    private final Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateControlStates();
        }
    };

    /**
     * The empty-id check comes first and returns without a toast. Only a device whose
     * videoPlayViewModel.userRoleDevice is true gets the no-permission toast.
     */
    private boolean isActionBlocked() {
        if (LiveDataUtils.isTrue(deviceIdEmpty)) {
            return true;
        }
        if (LiveDataUtils.isTrue(videoPlayViewModel.userRoleDevice)) {
            Toast.makeText(getContext(), R.string.camera_share_tip_no_permission, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * Held as fields so each rebuild of controlItems attaches the same listener instances to the
     * registry components.
     */
    private final View.OnClickListener voiceCallClickListener = this::onVoiceCallClick;
    private final View.OnClickListener talkClickListener = this::onTalkClick;
    private final View.OnClickListener quickResponseClickListener = this::onQuickResponseClick;
    private final View.OnClickListener cloudTerraceClickListener = this::onCloudTerraceClick;
    private final View.OnClickListener patrolClickListener = this::onPatrolClick;
    private final View.OnClickListener privacyClickListener = this::onPrivacyClick;
    private final View.OnClickListener memoryClickListener = this::onMemoryClick;
    private final View.OnClickListener tapoCareClickListener = this::onTapoCareClick;
    private final View.OnClickListener detectionRectClickListener = this::onDetectionRectClick;

    private void onTapoCareClick(View view) {
        if (isActionBlocked()) {
            return;
        }
        EventTracker.trackTapoCareClick(videoPlayViewModel.deviceId);
        // Any of three sources opens the function screen: an active plan on the loaded cloud
        // product, an active trial on it, or a valid order found through getOrderInfos.
        if (cloudVideoViewModel.isPlanActive(cloudProduct) || cloudVideoViewModel.isTrialActive(cloudProduct) || hasCloudPlan) {
            TapoCareFunctionActivity.launch(requireContext(), videoPlayViewModel.deviceId);
        } else {
            // Without an active plan or trial, show the billing dialog
            BillingActivity.startBilling(getActivity(), PlanUtils.getBillingSource());
        }
    }

    private void onDetectionRectClick(View view) {
        if (isActionBlocked()) {
            return;
        }
        detectionRectViewModel.toggleRect();
    }

    /**
     * Reloads the cloud product for the id that CameraUtils.getDeviceId derives from the current
     * deviceId, as onActivityResult does for its request code.
     */
    @Override
    public void onRefresh() {
        cloudVideoViewModel.loadCloudProduct(CameraUtils.getDeviceId(deviceId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1345) {
            // Reload the cloud product when coming back from this request
            cloudVideoViewModel.loadCloudProduct(CameraUtils.getDeviceId(deviceId));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void onVoiceCallClick(View view) {
        // For a device where CameraUtils.isOwnerDevice is true, isActionBlocked is never called,
        // so neither the empty-id check nor the permission toast applies.
        if (!CameraUtils.isOwnerDevice(videoPlayViewModel.deviceId) && isActionBlocked()) {
            return;
        }
        multiLiveViewModel.functionOpened.set(true);
        // In multi-live mode the fragment name is only stored as a pending Event, and
        // streamingCallback posts it once the selected device starts streaming. Otherwise it is
        // posted at once.
        if (multiLiveViewModel.multiLiveMode.get()) {
            videoPlayViewModel.pendingFragment.setValue(new Event<>("VideoPlay.VoiceCallFragment"));
        } else {
            videoPlayViewModel.postMessage("VideoPlay.VoiceCallFragment");
        }
    }

    private void onTalkClick(View view) {
        if (!CameraUtils.isOwnerDevice(videoPlayViewModel.deviceId) && isActionBlocked()) {
            return;
        }
        multiLiveViewModel.functionOpened.set(true);
        if (multiLiveViewModel.multiLiveMode.get()) {
            videoPlayViewModel.pendingFragment.setValue(new Event<>("VideoPlay.TalkFragment"));
        } else {
            videoPlayViewModel.postMessage("VideoPlay.TalkFragment");
        }
    }

    private void onQuickResponseClick(View view) {
        if (!CameraUtils.isOwnerDevice(videoPlayViewModel.deviceId) && isActionBlocked()) {
            return;
        }
        videoPlayViewModel.postMessage("QuickResponseFragment");
    }

    private void onCloudTerraceClick(View view) {
        if (isActionBlocked()) {
            return;
        }
        // CloudTerraceConsumer.onResult handles the boolean from checkPatrolSupported through
        // doOnNext. The argument-less subscribe starts the stream.
        videoPlayViewModel.checkPatrolSupported().doOnNext(new CloudTerraceConsumer(this)).subscribe();
    }

    private void onPatrolClick(View view) {
        if (isActionBlocked()) {
            return;
        }
        // Runs the same check as the cloud terrace button, but CruiseConsumer ends by toggling the
        // lens mask when nothing stops it.
        videoPlayViewModel.checkPatrolSupported().doOnNext(new CruiseConsumer(this)).subscribe();
    }

    private void onPrivacyClick(View view) {
        if (isActionBlocked()) {
            return;
        }
        // Loading is shown before either branch; onPrivacyConfirmResult hides it on the
        // detection-check path.
        controlPanelViewModel.loading.postValue(true);
        // Turning alerts off is saved directly. Turning them on first asks checkDetectionEnabled
        // whether detection is on.
        if (videoPlayViewModel.alarmOn.get()) {
            controlPanelViewModel.saveAlarmSetting(!videoPlayViewModel.alarmOn.get());
        } else {
            Disposable disable = videoPlayViewModel.checkDetectionEnabled().subscribe(this::onPrivacyConfirmResult);
            disposables.add(disable);
        }
    }

    /**
     * check detection & alerts setting
     */
    private void onPrivacyConfirmResult(Boolean confirm) {
        controlPanelViewModel.loading.postValue(false);
        if (confirm) {
            // Saves the negation of alarmOn as read now, which turns alerts on when they are still
            // off.
            controlPanelViewModel.saveAlarmSetting(!videoPlayViewModel.alarmOn.get());
        } else {
            // When detection is off, a dialog offers to open DetectionSettingActivity instead of
            // saving.
            UniversalDialog dialog = new UniversalDialog.Builder()
                    .setTitle(getString(R.string.video_control_detection_not_enable))
                    .setMessage(getString(R.string.video_control_alerts_not_enable_message))
                    .setNegativeText(getString(R.string.action_cancel))
                    .setPositiveText(getString(R.string.video_control_detection_enable))
                    .setPositiveListener(() -> openDetectionSettings())
                    .build();
            FragmentManager fragmentManager = getFragmentManager();
            // Throws NullPointerException when the fragment has no fragment manager.
            Objects.requireNonNull(fragmentManager);
            dialog.show(fragmentManager, "");
        }
    }

    private void onMemoryClick(View view) {
        // There is no isActionBlocked check here. Instead, updateControlStates disables the slot
        // tagged 5 while the id is empty, and a null id does nothing.
        String id = videoPlayViewModel.deviceId;
        if (id != null) {
            // Recording is stopped and all displays and streams are torn down before the playback
            // screen starts.
            LiveMediaAPI.stopRecord(id);
            LiveMediaAPI.destroyAllDisplayAndStream();
            PlaybackAndMemoriesActivity.start(getActivity(), id);
        }
    }

    private void updateControlStates() {
        // Nothing is updated while the control panel view model holds no play view model.
        VideoPlayViewModel model = controlPanelViewModel.getVideoPlayViewModel();
        if (model == null) {
            return;
        }

        // Each block finds a slot by the component id that updateControlViews stores as its tag. A
        // control absent from the current list has no slot, so its block is skipped. Because &&
        // binds tighter than ||, enabled reads as (userRoleDevice && !self) || (all device
        // conditions), and hasAlpha is nearly its negation.
        boolean enabled, hasAlpha;
        TextView view = findControlTextView(0);
        boolean self = CameraUtils.isOwnerDevice(model.deviceId);
        if (view != null) {
            // Example: a device that is not user role, with audio supported, streaming on, the
            // mask off and no upgrade, gives enabled true and alpha 1. If streaming stops, the
            // slot is disabled at alpha 0.5. For a user role device that is not the owner, enabled
            // and hasAlpha are both true, so the slot stays clickable but dimmed.
            enabled = (userRoleDevice && !self) || model.supportAudio.get()
                    && model.streaming.get()
                    && !lensMaskOn
                    && !firmwareUpgrading;
            hasAlpha = ((userRoleDevice && !self) || !model.supportAudio.get()
                    || !model.streaming.get()
                    || lensMaskOn
                    || firmwareUpgrading);
            view.setEnabled(enabled);
            view.setAlpha(hasAlpha ? 0.5f : 1f);
        }

        view = findControlTextView(1);
        if (view != null) {
            enabled = (userRoleDevice && !self) || model.supportAudio.get()
                    && model.streaming.get()
                    && !lensMaskOn
                    && !firmwareUpgrading;
            hasAlpha = (userRoleDevice && !self) || !model.supportAudio.get()
                    || !model.streaming.get()
                    || lensMaskOn
                    || firmwareUpgrading;
            view.setEnabled(enabled);
            view.setAlpha(hasAlpha ? 0.5f : 1f);
        }

        view = findControlTextView(2);
        if (view != null) {
            // Unlike slots 0 and 1, this rule ignores the owner check, so any user role device
            // gets the enabled but dimmed state.
            enabled = userRoleDevice || model.streaming.get() && !lensMaskOn && !firmwareUpgrading;
            hasAlpha = userRoleDevice || !model.streaming.get()
                    || lensMaskOn
                    || firmwareUpgrading;
            view.setEnabled(enabled);
            view.setAlpha(hasAlpha ? 0.5f : 1f);
        }

        view = findControlTextView(3);
        if (view != null) {
            // Depends on lens mask support and lensMaskControlEnabled but not on streaming, which
            // onStreamStateChanged sets false when the mask turns on. The slot therefore stays
            // usable for turning the mask back off, and its icon follows lensMaskOn.
            enabled = userRoleDevice || model.supportLensMask.get() && !firmwareUpgrading && model.lensMaskControlEnabled.get();
            hasAlpha = userRoleDevice || !model.supportLensMask.get()
                    || !model.lensMaskControlEnabled.get()
                    || firmwareUpgrading;
            view.setEnabled(enabled);
            view.setAlpha(hasAlpha ? 0.5f : 1f);
            view.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(getContext(), lensMaskOn ? 2131235315 : R.drawable.monitoring),
                    null, null);
        }

        view = findControlTextView(4);
        if (view != null) {
            // Enabled when either alert kind is supported, and dimmed only when both are
            // unsupported, matching the condition in buildControlItems. The icon and label follow
            // alarmOn.
            enabled = userRoleDevice || (model.supportAlert.get() || model.supportBatteryCamAlarm.get())
                    && model.streaming.get()
                    && !lensMaskOn
                    && !firmwareUpgrading;
            hasAlpha = userRoleDevice || (!model.supportAlert.get() && !model.supportBatteryCamAlarm.get())
                    || !model.streaming.get()
                    || lensMaskOn
                    || firmwareUpgrading;
            view.setEnabled(enabled);
            view.setAlpha(hasAlpha ? 0.5f : 1f);
            view.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(getContext(), model.alarmOn.get()
                            ? 2131231848
                            : 2131231845),
                    null, null);
            view.setText(model.alarmOn.get()
                    ? R.string.camera_alarm_on
                    : R.string.camera_alarm_off);
        }

        view = findControlTextView(5);
        if (view != null) {
            // Depends only on whether the device id is empty.
            boolean deviceLoading = LiveDataUtils.isTrue(deviceIdEmpty);
            view.setEnabled(!deviceLoading);
            view.setAlpha(deviceLoading ? .5f : 1f);
        }

        view = findControlTextView(9);
        if (view != null) {
            // Alpha follows enabled directly, so a user role device sees this slot disabled rather
            // than dimmed but clickable.
            enabled = !userRoleDevice && !LiveDataUtils.isTrue(deviceIdEmpty);
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1f : 0.5f);
        }

        view = findControlTextView(10);
        if (view != null) {
            // Ignores lensMaskOn; only streaming, the firmware upgrade and the user role matter.
            enabled = model.streaming.get() && !firmwareUpgrading || userRoleDevice;
            hasAlpha = !model.streaming.get() || firmwareUpgrading || userRoleDevice;
            view.setEnabled(enabled);

            // A null rectEnabled counts as closed. This repeats updateDetectionRectView so that
            // each rebuild reapplies the LiveMediaAPI detect-region option and the text label
            // setting.
            Boolean isOpen = detectionRectViewModel.rectEnabled.getValue();
            if (isOpen != null && isOpen) {
                LiveMediaAPI.setDetectRegionOption(deviceId, true);
                LiveMediaAPI.setUseDetectTextLabel(deviceId, LiveDataUtils.isTrue(detectionRectViewModel.rectAltEnabled));
                view.setText(R.string.live_detection_rect_open);
                view.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(getContext(), 2131232783),
                        null, null);
            } else {
                LiveMediaAPI.setDetectRegionOption(deviceId, false);
                view.setText(R.string.live_detection_rect_close);
                view.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(getContext(), 2131232782),
                        null, null);
            }
            view.setAlpha(hasAlpha ? .5f : 1f);
        }

        view = findControlTextView(11);
        if (view != null) {
            // Same rule as slot 0, without the audio support condition.
            enabled = userRoleDevice && !self
                    || model.streaming.get()
                    && !lensMaskOn
                    && !firmwareUpgrading;
            hasAlpha = (userRoleDevice && !self) || !model.streaming.get()
                    || lensMaskOn
                    || firmwareUpgrading;
            view.setEnabled(enabled);
            view.setAlpha(hasAlpha ? 0.5f : 1f);
        }
    }

    /**
     * Linear search over the slots by tag. It returns null after onDestroy has nulled the list, or
     * when no slot carries the id. Tags are unboxed as int, and untagged slots are skipped.
     */
    private TextView findControlTextView(int id) {
        if (controlViews == null) {
            return null;
        }

        for (TextView view : controlViews) {
            if (view.getTag() != null && (int) view.getTag() == id) {
                return view;
            }
        }

        return null;
    }

    /**
     * A key missing from the registry map is skipped without notice, which shifts later items one
     * slot left. The listener is set on the registry's component object, and clearControlListeners
     * resets it later.
     */
    private void addControlItem(int id, View.OnClickListener clickListener) {
        ControlComponent control = ControlComponentRegistry.Companion.getComponents().get(id);
        if (control != null) {
            control.setClickListener(clickListener);
            controlItems.add(control);
        }
    }

    /**
     * Works like addControlItem but inserts at index, which must not exceed the list size.
     * buildControlItems passes 4 or 5 only when the list is at least that long.
     */
    private void insertControlItem(int id, View.OnClickListener clickListener, int index) {
        ControlComponent control = ControlComponentRegistry.Companion.getComponents().get(id);
        if (control != null) {
            control.setClickListener(clickListener);
            controlItems.add(index, control);
        }
    }

    /**
     * Keys 0, 1, 3 and 5 are always requested, while keys 2, 11, 4 and 10 depend on capabilities.
     * Key 9 goes last when there are fewer than five items, at index 4 for exactly five, and at
     * index 5 otherwise. Example: keys 0, 2, 1, 3, 4, 5 make six items, so key 9 is inserted at
     * index 5. That gives seven items and thus eight slots.
     */
    private void buildControlItems() {
        controlItems.clear();
        addControlItem(0, talkClickListener);

        if (videoPlayViewModel.supportPtz.get()) {
            addControlItem(2, cloudTerraceClickListener);
        }

        addControlItem(1, voiceCallClickListener);

        if (videoPlayViewModel.supportQuickResponse.get()) {
            addControlItem(11, quickResponseClickListener);
        }

        addControlItem(3, patrolClickListener);

        if (videoPlayViewModel.supportAlert.get() || videoPlayViewModel.supportBatteryCamAlarm.get()) {
            addControlItem(4, privacyClickListener);
        }

        if (videoPlayViewModel.supportMarkerBox.get()) {
            addControlItem(10, detectionRectClickListener);
        }

        addControlItem(5, memoryClickListener);

        // Key 9 is added only for a non-empty device id for which FeatureCheck reports cloud video
        // support.
        if (TextUtils.isEmpty(deviceId) || !FeatureCheck.isCloudVideoSupported(deviceId)) {
            return;
        }

        if (controlItems.size() < 5) {
            addControlItem(9, tapoCareClickListener);
        } else if (controlItems.size() == 5) {
            insertControlItem(9, tapoCareClickListener, 4);
        } else {
            insertControlItem(9, tapoCareClickListener, 5);
        }
    }

    private void clearControlListeners() {
        // Clears the listeners on every registry component, not only those in controlItems.
        for (ControlComponent control : ControlComponentRegistry.Companion.getComponents().values()) {
            if (control != null) {
                control.setClickListener(null);
            }
        }
    }

    private void updateControlViews() {
        // The slot count switches between six and eight. onCreateView adds all eight, the else
        // branch drops positions 3 and 7 for six or fewer items, and this branch restores them at
        // the same positions once more than six items exist.
        if (controlItems.size() > 6) {
            if (!controlViews.contains(fourthText) && !controlViews.contains(eighthText)) {
                fourthText.setVisibility(View.VISIBLE);
                eighthText.setVisibility(View.VISIBLE);
                controlViews.add(3, fourthText);
                controlViews.add(eighthText);
            }
        } else if (fourthText != null && eighthText != null) {
            fourthText.setVisibility(View.GONE);
            eighthText.setVisibility(View.GONE);
            controlViews.remove(fourthText);
            controlViews.remove(eighthText);
        }

        // Item i is bound to slot i: its label, icon, listener and tag, which is the component id
        // that findControlTextView searches for. Slots past the item count become INVISIBLE and
        // keep their layout space. A null listener leaves the slot's previous listener in place.
        for (int i = 0; i < controlViews.size(); ++i) {
            TextView view = controlViews.get(i);
            if (view == null) {
                continue;
            }

            if (controlItems.size() > i && controlItems.get(i) != null) {
                ControlComponent control = controlItems.get(i);

                view.setVisibility(View.VISIBLE);
                view.setText(control.getTextId());
                view.setTag(control.getId());
                view.setCompoundDrawablesWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(getContext(), control.getDrawableId()), null, null);
                View.OnClickListener clickListener = control.getClickListener();
                if (clickListener != null) {
                    view.setOnClickListener(clickListener);
                }
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void openPatrolModeDialog() {
        // The dialog is created before its listeners are set so that the cancel action can refer
        // to it. The positive action calls loadPatrolMode, and back presses and outside taps do
        // not close the dialog.
        TPMaterialDialogV2.Builder builder = new TPMaterialDialogV2.Builder(requireContext());
        TPMaterialDialogV2 patrolCloseDialog = builder.create();
        builder.setTitleText(getResources().getString(R.string.close_patrol_mode_before_operate_pan_title))
                .setNegativeAction(R.string.common_cancel, R.color.common_grey, new TPMaterialDialogV2.OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        patrolCloseDialog.dismiss();
                    }
                })
                .setPositiveAction(R.string.smart_action_device_turn_off, R.color.common_iot_main_blue, new TPMaterialDialogV2.OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoPlayViewModel.loadPatrolMode();
                    }
                }).setButtonMargins(8, 8).setCancelable(false).setCancelOnTouchOutside(false).create();
        patrolCloseDialog.show();
    }

    /**
     * Package-level accessors that let CloudTerraceConsumer and CruiseConsumer reach this
     * fragment's private view models and dialog.
     */
    static VideoPlayViewModel videoPlayViewModelOf(VideoControlPanelFragment fragment) {
        return fragment.videoPlayViewModel;
    }

    static LensMaskViewModel lensMaskViewModelOf(VideoControlPanelFragment fragment) {
        return fragment.lensMaskViewModel;
    }

    static CloudTerraceControlViewModel cloudTerraceViewModelOf(VideoControlPanelFragment fragment) {
        return fragment.cloudTerraceViewModel;
    }

    static void showPatrolModeDialog(VideoControlPanelFragment fragment) {
        fragment.openPatrolModeDialog();
    }

    private void openDetectionSettings() {
        DetectionSettingActivity.start(getActivity(), deviceId);
    }

    private void observeViewModels() {
        // Each new device id runs onDeviceIdChanged, which reloads the state used by the control
        // slots.
        videoPlayViewModel.deviceIdLiveData.observe(this, deviceId -> {
            onDeviceIdChanged(deviceId);
        });
        // A callback left from an earlier call is removed first, so repeated calls leave only one
        // callback on streaming.
        if (streamingCallback != null) {
            videoPlayViewModel.streaming.removeOnPropertyChangedCallback(streamingCallback);
        }
        streamingCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int id) {
                // Acts only when streaming is on while selectedDeviceId is set. The event's
                // content is the fragment name stored by onVoiceCallClick or onTalkClick, and
                // peekContent reads it without marking it handled.
                if (videoPlayViewModel.streaming.get() && videoPlayViewModel.selectedDeviceId != null) {
                    Event<String> event = videoPlayViewModel.pendingFragment.getValue();
                    if (event != null) {
                        String deviceId = event.peekContent();
                        if (deviceId != null) {
                            // Once the pending device streams, open the function requested before
                            if (TextUtils.equals(videoPlayViewModel.selectedDeviceId, videoPlayViewModel.deviceId)) {
                                videoPlayViewModel.postMessage(deviceId);
                            }
                        }
                        // After a pending event, the selection is cleared and switchingDevice is
                        // set false, whether or not the ids matched.
                        videoPlayViewModel.selectedDeviceId = null;
                        multiLiveViewModel.switchingDevice.setValue(false);
                    }
                }
            }
        };
        videoPlayViewModel.streaming.addOnPropertyChangedCallback(streamingCallback);

        // Lens mask toasts and control panel errors share one snackbar observer.
        Observer<Event<String>> showSnackbarMessage = this::showSnackbarMessage;
        lensMaskViewModel.toastEvent.observe(this, showSnackbarMessage);
        controlPanelViewModel.errorMessage.observe(this, showSnackbarMessage);
        // The activity-owned observer outlives this fragment. It is added only when
        // lensMaskEnabled has no active observers, so recreated views do not stack more of them.
        if (!lensMaskViewModel.lensMaskEnabled.hasActiveObservers()) {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            lensMaskViewModel.lensMaskEnabled.observe(activity, this::onStreamStateChanged);
        }
        lensMaskViewModel.lensMaskEnabled.observe(this, this::onRecordingChanged);
        cloudVideoViewModel.getCloudProduct().observe(this, this::setCloudProduct);
        // hasCloudPlan follows whether the order infos include a valid order.
        cloudVideoViewModel.getOrderInfos().observe(this, cloudPlans -> {
            setHasCloudPlan(cloudVideoViewModel.hasValidOrder(cloudPlans));
        });
        lensMaskViewModel.loading.observe(this, this::updateDeviceLoading);
        controlPanelViewModel.loading.observe(this, this::updateLiveLoading);
        // Each completion event triggers a full rebuild through onControlStateChanged.
        controlPanelViewModel.completionEvent.observe(this, this::onControlStateChanged);
        // Observed with the view lifecycle as owner, so it is removed when the view is destroyed.
        detectionRectViewModel.rectEnabled.observe(getViewLifecycleOwner(), this::updateDetectionRectView);
    }

    private void showSnackbarMessage(Event<String> event) {
        // getContentIfNotHandled marks the event handled, so each message shows once even when
        // redelivered. An empty message shows nothing.
        if (event != null && !event.getHasBeenHandled()) {
            String message = event.getContentIfNotHandled();
            if (!TextUtils.isEmpty(message)) {
                TSnackbar.make(requireActivity(), message, -1).show();
            }
        }
    }

    private void onStreamStateChanged(Boolean isOn) {
        // Null counts as off. When the mask turns on for a known device, streaming is set false
        // and lens mask control is enabled. propertyChangedCallback then refreshes the slots once
        // it is registered.
        if (isOn != null && videoPlayViewModel.deviceId != null && isOn) {
            videoPlayViewModel.streaming.set(false);
            videoPlayViewModel.lensMaskControlEnabled.set(true);
        }
    }

    private void onControlStateChanged(Event<?> event) {
        // The order matters: updateControlViews must bind and tag the slots before
        // updateControlStates can find them.
        buildControlItems();
        updateControlViews();
        registerPropertyCallbacks();
        updateControlStates();
    }

    private void registerPropertyCallbacks() {
        // Attaches propertyChangedCallback to the three play view model fields that
        // updateControlStates reads.
        if (controlPanelViewModel.getVideoPlayViewModel() != null) {
            controlPanelViewModel.getVideoPlayViewModel().streaming.addOnPropertyChangedCallback(propertyChangedCallback);
            controlPanelViewModel.getVideoPlayViewModel().alarmOn.addOnPropertyChangedCallback(propertyChangedCallback);
            controlPanelViewModel.getVideoPlayViewModel().lensMaskControlEnabled.addOnPropertyChangedCallback(propertyChangedCallback);
        }
    }

    private void setCloudProduct(DeviceCloudProductV2 deviceCloudProductV2) {
        cloudProduct = deviceCloudProductV2;
    }

    private void setHasCloudPlan(boolean hasCloudPlan) {
        this.hasCloudPlan = hasCloudPlan;
    }

    private void onRecordingChanged(Boolean isRecording) {
        // When the lens mask turns on, live functions are stopped first; null counts as off.
        if (BooleanUtils.isTrue(isRecording)) {
            videoPlayViewModel.stopLiveFunctions();
        }
        lensMaskOn = BooleanUtils.isTrue(isRecording);

        updateControlStates();
    }

    private void onFirmwareUpgradingChanged(Boolean isUpgrading) {
        // Null counts as not upgrading.
        firmwareUpgrading = BooleanUtils.isTrue(isUpgrading);
        updateControlStates();
    }

    private void onDeviceIdChanged(String deviceId) {
        // A change of id outside a device switch clears any pending selectedDeviceId, so
        // streamingCallback will not post a fragment for the old selection.
        if (!TextUtils.equals(deviceId, this.deviceId) && LiveDataUtils.isNotTrue(multiLiveViewModel.switchingDevice)) {
            if (videoPlayViewModel.selectedDeviceId != null) {
                videoPlayViewModel.selectedDeviceId = null;
            }
        }

        this.deviceId = deviceId;
        // Feeds isActionBlocked and the slot rules for keys 5 and 9.
        deviceIdEmpty.setValue(TextUtils.isEmpty(deviceId));

        lensMaskViewModel.setDeviceId(this.deviceId);
        controlPanelViewModel.loadCameraComponents();
        controlPanelViewModel.loadCameraState();
        // Moves the firmware observer to the new device's repository.
        observeFirmwareRepository(this.deviceId);
        // Starts true, so a null id leaves userRoleDevice unchanged and uses the camera
        // background. An id with no camera device sets userRoleDevice false and gives a white
        // background.
        boolean isObsVision = true;
        if (this.deviceId != null) {
            String cloudDeviceId = CameraUtils.getDeviceId(this.deviceId);
            if (cloudDeviceId != null) {
                cloudVideoViewModel.loadCloudProduct(cloudDeviceId);
            }
            detectionRectViewModel.changeDevice(this.deviceId);
            ALCameraDevice cameraDevice = TPIoTClientManager.getDeviceContext(this.deviceId).getCameraDevice();
            if (null != cameraDevice) {
                isObsVision = cameraDevice.isUserRoleTypeDevice();
            } else {
                isObsVision = false;
            }
            userRoleDevice = isObsVision;
        }
        if (getView() != null) {
            getView().setBackgroundResource(isObsVision ? R.color.camera_standard_background : R.color.white);
        }
        updateControlStates();
    }

    private void observeFirmwareRepository(String deviceId) {
        // Observers owned by this fragment are removed from the previous repository; a null id
        // leaves no observer at all.
        if (firmwareRepository != null) {
            firmwareRepository.updating.removeObservers(this);
            firmwareRepository = null;
        }
        if (deviceId == null) {
            return;
        }
        FirmwareRepository fwRepo = RepositoryLookup.forCameraDeviceId(deviceId, FirmwareRepository.class);
        // Observed on each device change. The observer for the earlier device's repository is
        // removed first.
        firmwareRepository = fwRepo;
        fwRepo.updating.observe(this, this::onFirmwareUpgradingChanged);
    }

    private void updateDeviceLoading(Boolean isLoading) {
        if (loadingView == null) {
            return;
        }

        // Null counts as not loading and hides the view.
        if (BooleanUtils.isTrue(isLoading)) {
            loadingView.show();
        } else {
            loadingView.hide();
        }
    }

    private void updateLiveLoading(Boolean isLoading) {
        if (loadingView == null) {
            return;
        }

        // Drives the same view as updateDeviceLoading, so whichever flag changes last decides
        // visibility.
        if (BooleanUtils.isTrue(isLoading)) {
            loadingView.show();
        } else {
            loadingView.hide();
        }
    }

    private void updateDetectionRectView(Boolean isOpen) {
        // Keeps the slot tagged 10 and the LiveMediaAPI detect-region option in step with
        // rectEnabled. When that slot is not shown, nothing is applied, including the LiveMediaAPI
        // calls. The text label setting is pushed only when opening.
        TextView detectionRectText = this.findControlTextView(10);
        if (isOpen) {
            if (detectionRectText != null) {
                detectionRectText.setText(R.string.live_detection_rect_open);
                detectionRectText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), 2131232783), null, null);
                LiveMediaAPI.setDetectRegionOption(this.deviceId, true);
                LiveMediaAPI.setUseDetectTextLabel(deviceId, LiveDataUtils.isTrue(detectionRectViewModel.rectAltEnabled));
            }
        } else {
            if (detectionRectText != null) {
                detectionRectText.setText(R.string.live_detection_rect_close);
                detectionRectText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getContext(), 2131232782), null, null);
                LiveMediaAPI.setDetectRegionOption(this.deviceId, false);
            }
        }
    }

    private void initViewModels() {
        // The activity-scoped view models are the same instances for every fragment of this
        // activity. detectionRectViewModel is scoped to this fragment and built by
        // CameraViewModelFactory, which receives "" for a null id.
        FragmentActivity fragmentActivity = getActivity();
        Objects.requireNonNull(fragmentActivity);
        // The initial id comes from the intent and is later replaced by onDeviceIdChanged.
        deviceId = fragmentActivity.getIntent().getStringExtra("device_id_md5");
        videoPlayViewModel = ViewModelProviders.of(fragmentActivity).get(VideoPlayViewModel.class);
        multiLiveViewModel = ViewModelProviders.of(fragmentActivity).get(MultiLiveVideoViewModel.class);
        lensMaskViewModel = ViewModelProviders.of(fragmentActivity).get(LensMaskViewModel.class);
        lensMaskViewModel.attach(fragmentActivity);
        controlPanelViewModel = ViewModelProviders.of(getActivity()).get(VideoControlPanelViewModel.class);
        // Must run before updateControlStates can do anything, since that method returns early
        // while no play view model is set.
        controlPanelViewModel.setVideoPlayViewModel(videoPlayViewModel);
        cloudVideoViewModel = ViewModelProviders.of(getActivity()).get(CloudVideoViewModel.class);
        detectionRectViewModel = ViewModelProviders
                .of(this, new CameraViewModelFactory(this, deviceId == null ? "" : deviceId))
                .get(DetectionRectViewModel.class);
        cloudTerraceViewModel = ViewModelProviders.of(fragmentActivity).get(CloudTerraceControlViewModel.class);
        controlPanelViewModel.setDeviceId(deviceId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_video_panel, container, false);
        TextView talkText = rootView.findViewById(R.id.talk_tv);
        TextView controlText = rootView.findViewById(R.id.control_tv);
        TextView callText = rootView.findViewById(R.id.call_tv);
        TextView privacyText = rootView.findViewById(R.id.privacy_tv);
        TextView alertsText = rootView.findViewById(R.id.alerts_tv);
        TextView memoryText = rootView.findViewById(R.id.memory_tv);
        fourthText = rootView.findViewById(R.id.four_tv);
        eighthText = rootView.findViewById(R.id.eight_tv);
        loadingView = rootView.findViewById(R.id.loading_view);

        // Slots go in layout order, with fourthText and eighthText at positions 3 and 7 until
        // updateControlViews finds six or fewer items.
        controlViews.clear();
        controlViews.add(talkText);
        controlViews.add(controlText);
        controlViews.add(callText);
        controlViews.add(fourthText);
        controlViews.add(privacyText);
        controlViews.add(alertsText);
        controlViews.add(memoryText);
        controlViews.add(eighthText);

        // The view models must exist before observeViewModels subscribes to them.
        initViewModels();
        observeViewModels();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The detection subscription is disposed and the listeners on all registry components are
        // cleared. controlViews becomes null, so later findControlTextView calls return null. Both
        // callbacks are removed from the play view model's streaming field.
        super.onDestroy();
        disposables.dispose();
        clearControlListeners();
        controlViews.clear();
        controlViews = null;

        if (null != controlPanelViewModel && null != controlPanelViewModel.getVideoPlayViewModel()) {
            controlPanelViewModel.getVideoPlayViewModel().streaming.removeOnPropertyChangedCallback(propertyChangedCallback);
            controlPanelViewModel.getVideoPlayViewModel().alarmOn.removeOnPropertyChangedCallback(propertyChangedCallback);
            controlPanelViewModel.getVideoPlayViewModel().lensMaskControlEnabled.removeOnPropertyChangedCallback(propertyChangedCallback);
        }
        if (null != videoPlayViewModel && null != streamingCallback) {
            videoPlayViewModel.streaming.removeOnPropertyChangedCallback(streamingCallback);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the detection rectangle state every time the fragment resumes, not only when it
        // is created.
        detectionRectViewModel.loadRectState();
    }
}
