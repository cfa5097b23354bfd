/*
 * Renders one smart-plug row with a power toggle and talks to a SmartPlugPresenter2 created in
 * createPresenter. The presenter receives togglePower requests and reports back through
 * SmartPlugView methods such as setPowerButtonView, showControlError and showOverheatDialog.
 * bindDevice feeds bindDeviceState, which reads the relay state and then refreshes the power
 * button, the local-only marker, the model-specific power icon, the device image and the overheat
 * banner. isOnline2 controls whether the plug can be used: it must be online, its terminal id must
 * match and it must not be overheated. A device action goes to the overheat dialog, PSE
 * certification or a detail screen, in that order of priority.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.smartplug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.core.AppController;
import app.device.util.DeviceUtils;
import app.logging2.AppLog;
import app.notify.Timeouts;
import app.pse.PseCertificationStore;
import app.pse.PseCertificationStoreKt;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.config.AppConfig;
import app.support.GsonUtils;
import overheat.OverheatHelper;

import com.jaltatia.common.NameValidator;
import com.jaltatia.common.ToastUtils;
import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.detail.base.classa.ClassADeviceDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.NextActionDisplay;
import com.jaltatia.hellotp.features.device.devicelist.item.AbstractDeviceListItemView;
import com.jaltatia.hellotp.features.device.devicelist.item.TimerDeviceListItemView;
import com.jaltatia.hellotp.features.device.psecertification.PSECertificationJPActivity;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;

import device.addview.AddDeviceViewSets;

import app.device3.IotDevice;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang.BooleanUtils;

public class SmartPlugListItemView extends AbstractDeviceListItemView<SmartPlugView,
        SmartPlugPresenter, DeviceListItemViewModel> implements SmartPlugView, TimerDeviceListItemView {

    /**
     * Tag for the debug and warning logs written by setOverheatViewIfNeeded.
     */
    private static final String TAG = SmartPlugListItemView.class.getSimpleName();

    /**
     * These views are assigned in onFinishInflate and read by the bind and click paths.
     */
    private View localText;
    private View localImage;

    private View overheatView;

    private DevicePowerButtonView powerButtonView4;

    public SmartPlugListItemView(Context context) {
        super(context);

        init();
    }

    public SmartPlugListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SmartPlugListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
    }

    @Override
    public SmartPlugPresenter createPresenter() {
        // Builds the presenter from the shared AppConfig and the discovery manager held by the
        // global AppController.
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        AppManager appManager = AppController.getInstance().getAppManager();
        return new SmartPlugPresenter2(appConfig, appManager.getDiscoveryManager());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        localText = findViewById(ViewIds.local_text);
        localImage = findViewById(ViewIds.local_image);
        overheatView = findViewById(ViewIds.overheat_view);
        powerButtonView4 = findViewById(ViewIds.power_button_view);
        // The listener field is already set at this point because field initializers run during
        // construction, before inflation finishes.
        powerButtonView4.setOnClickListener(powerButtonClickListener);
    }

    @Override
    public void setNextActionView(NextActionDisplay nextActionDisplay) {
    }

    public void setTimerDisplayText(String displayText, long displayTime) {
    }

    @Override
    public void showControlError(IOTResponse response) {
        // A non-empty response message gives the failure prefix, the device name, ", error: " and
        // the message. An empty message gives only the generic not-connected text.
        String errMsg = response.getMsg();
        if (!NameValidator.isEmpty(errMsg)) {
            ToastUtils.showToast(getContext(), getResources().getString(StringIds.error_fail_to_control)
                    + ((DeviceListItemViewModel) viewModel).getName() + ", error: " + errMsg);

        } else {
            ToastUtils.showToast(getContext(), getResources().getString(StringIds.error_not_connect_to_device));
        }
    }

    @Override
    public void setPowerButtonView(boolean isON, boolean isEnabled) {
        super.setPowerButtonView(isON, isEnabled);
        // The button is shown only when it is enabled and the list is not in selection mode.
        // INVISIBLE keeps its layout space, so the row does not shift.
        powerButtonView4.setVisibility(isEnabled && !selectMode ? VISIBLE : View.INVISIBLE);
        powerButtonView4.setPowerState(isON);
        powerButtonView4.setEnabled(isEnabled);
        // Clears the spinner that the click listener started, so any state update from the
        // presenter ends the loading display.
        powerButtonView4.setLoading(false);
        if (viewModel != null) {
            powerButtonView4.setButtonDescription(isON, ((DeviceListItemViewModel) viewModel).getName());
        }
        // The on/off text in deviceItemState is set only for an enabled button; a disabled button
        // leaves the previous text.
        if (isEnabled) {
            deviceItemState.setOnOrOff(isON ? getResources().getString(StringIds.common_on)
                    : getResources().getString(StringIds.common_off));
        }
    }

    private final OnClickListener powerButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Overheat is checked before online state, so an overheated plug opens the warning
            // dialog instead of sending a toggle.
            if (OverheatHelper.isOverheated(((DeviceListItemViewModel) viewModel).getDeviceContext())) {
                showOverheatDialog();
                return;
            }
            if (!isOnline2(viewModel)) {
                // For a plug that cannot be controlled, the button is redrawn as off and disabled,
                // and no request is sent.
                setPowerButtonView(false, false);
                return;
            }
            // The button's checked state at click time is what gets passed to togglePower as isOn.
            boolean isChecked = powerButtonView4.isChecked();
            if (getPresenter() != null) {
                if (deviceListDelegate != null) {
                    // Before the request is sent, the delegate's selectGroup receives the
                    // eight-second timeout value.
                    deviceListDelegate.selectGroup(Timeouts.EIGHT_SECONDS.intValue());
                }
                powerButtonView4.setLoading(true);
                getPresenter().togglePower((DeviceListItemViewModel) viewModel, isChecked);
            }
        }
    };

    private void bindDeviceState(DeviceListItemViewModel viewModel) {

        DeviceContext deviceContext = viewModel.getDeviceContext();
        SmartPlugDeviceState smartPlugDeviceState = (SmartPlugDeviceState) DeviceUtils.getStateOfClass(deviceContext, SmartPlugDeviceState.class);
        // A relay state of 1 means on. A missing SmartPlugDeviceState or a null relay value falls
        // back to 0, so the plug is drawn as off.
        final int relayState = smartPlugDeviceState == null ? 0 : Utils.get(smartPlugDeviceState.getRelayState(), 0);

        // The button is enabled only when isOnline2 holds.
        setPowerButtonView(relayState == 1, isOnline2(viewModel));

        onDeviceContextBound(deviceContext);
        setLocalOnlyView(viewModel);
        // These calls must come after setPowerButtonView, because setJPTidStatusDeviceImage reads
        // the button's checked state to pick the image.
        setJPButtonIfNeeded(deviceContext);
        setJPDeviceImageIfNeeded(deviceContext);
        setOverheatViewIfNeeded(deviceContext);
    }

    private void showInUseState() {
        // Runs only when the offline view, the ghost overlay and a bound model all exist. It
        // reuses the offline label to show a hard-coded in-use string and hides the ghost overlay.
        if (offlineView != null && ghostOverlay != null && viewModel != null) {
            final String inUseText = "使用中のデバイス";
            offlineView.setVisibility(VISIBLE);
            offlineView.setText(inUseText);
            ghostOverlay.setVisibility((GONE));
            deviceItemState.setOffline(inUseText);
        }
    }

    @Override
    public void onDeviceRemoved() {
    }

    @Override
    public void showOverheatDialog() {
        DialogFragment overheatWarningDialogFragment = OverheatHelper.createOverheatDialog(((DeviceListItemViewModel) viewModel).getDeviceContext(), getContext());
        // The dialog is shown only when the helper returns one and a delegate is attached. The
        // state is rebound in every case, which disables the power button for an overheated plug.
        if (overheatWarningDialogFragment != null) {
            if (deviceListDelegate != null) {
                deviceListDelegate.showDialog(overheatWarningDialogFragment, OverheatHelper.getOverheatDialogTag());
            }
        }
        bindDeviceState((DeviceListItemViewModel) viewModel);
    }

    private boolean isPseCertificationNeeded(DeviceContext deviceContext) {
        // Certification is required only for devices that isJapanBulbOrPlug matches and whose
        // device id PseCertificationStore does not report as certified.
        boolean isPseRequired = AddDeviceViewSets.Companion.isJapanBulbOrPlug(deviceContext);
        PseCertificationStore pseCertificationStore = new PseCertificationStore(getContext());
        boolean isNotCertified = !PseCertificationStoreKt.isCertified(pseCertificationStore, deviceContext.getDeviceId());
        return isPseRequired && isNotCertified;
    }

    @Override
    public void onDeviceActionRequested(Activity host, int requestCode) {
        if (viewModel != null) {
            DeviceContext deviceContext = ((DeviceListItemViewModel) viewModel).getDeviceContext();
            // Routing order: an overheat dialog first, then the PSE certification screen when
            // needed, then the ClassA detail screen or the generic detail screen.
            if (OverheatHelper.isOverheated(deviceContext)) {
                showOverheatDialog();
            } else {
                if (isPseCertificationNeeded(deviceContext)) {
                    Intent pseIntent = PSECertificationJPActivity.createIntentForDevice(getContext(), deviceContext);
                    if (deviceListDelegate != null) {
                        // Certification is launched through the delegate only; without a delegate
                        // the tap does nothing.
                        deviceListDelegate.startActivityForResult(pseIntent, PSECertificationJPActivity.RESULT_CODE_DEFAULT);
                    }
                } else {
                    if (DeviceUtils.isClassADevice(deviceContext)) {
                        ClassADeviceDetailActivity.start(host, deviceContext);
                    } else {
                        DeviceDetailActivity.launch(host, deviceContext);
                    }
                }
            }
        }
    }

    @Override
    public void bindDevice(IotDevice device) {
        super.bindDevice(device);
        if (device != null) {
            bindDeviceState((DeviceListItemViewModel) device);
        }
    }

    private void onDeviceContextBound(DeviceContext deviceContext) {
    }

    private void setJPButtonIfNeeded(DeviceContext deviceContext) {
        // A single hard-coded model string gets a dedicated power icon. Every other model uses the
        // icon that getDevicePowerButtonResId chooses for the current context.
        if ("HS105(JP)".equals(deviceContext.getDeviceModel())) {
            powerButtonView4.setImageDrawable(getContext().getDrawable(DrawableIds.icon_power_button_jp));
        } else {
            powerButtonView4.setImageDrawable(getContext().getDrawable(AccessibilityUtilsKt.getDevicePowerButtonResId(getContext())));
        }
    }

    private void setJPDeviceImageIfNeeded(DeviceContext deviceContext) {
        boolean isTerminalIdMatched = isTerminalIdMatched(deviceContext);
        // The image is redrawn here only when the terminal id does not match; otherwise it is left
        // as the base class set it.
        if (!isTerminalIdMatched) {
            setJPTidStatusDeviceImage(viewModel);
        }
    }

    private void setJPTidStatusDeviceImage(IotDevice device) {
        boolean isON = powerButtonView4 != null && powerButtonView4.isChecked();
        // The image is drawn as activated only when the device is online and the power button is
        // checked.
        statusImage.setActivated(device.isOnline() && isON);
        if (statusImage instanceof CircleImageView) {
            // Circular cropping is turned off for devices that isCircularImage rejects.
            boolean shouldDisableCircularTransformation = !isCircularImage(device);
            ((CircleImageView) statusImage).setDisableCircularTransformation(shouldDisableCircularTransformation);
        }
        loadDeviceImage(statusImage, device, isON);
    }

    private void setLocalOnlyView(DeviceListItemViewModel viewModel) {
        boolean isRemote = false;
        boolean showWifiUnavailable = false;
        DeviceContext devCtx = viewModel.getDeviceContext();
        // A null isRemote counts as not remote.
        if (devCtx.isRemote() != null && devCtx.isRemote()) {
            isRemote = true;
        }
        // The Wi-Fi-unavailable marker is a candidate only when the device is flagged local and
        // has a non-empty IP address.
        showWifiUnavailable = BooleanUtils.isTrue(devCtx.isLocal()) && !TextUtils.isEmpty(devCtx.getIPAddress());
        if (BooleanUtils.isTrue(devCtx.isBoundToCloud())) {
            // For a cloud-bound device, the marker is shown only when the device is local with an
            // IP and not remote. For example: cloud-bound, local, IP set and remote null shows the
            // marker, while remote true hides it.
            boolean shouldHideError = (isRemote || !showWifiUnavailable);
            if (shouldHideError) {
                localText.setVisibility(View.INVISIBLE);
                localImage.setVisibility(View.INVISIBLE);
            } else {
                localText.setVisibility(View.VISIBLE);
                localImage.setVisibility(View.VISIBLE);
            }

        } else if (showWifiUnavailable) {
            localText.setVisibility(View.VISIBLE);
            localImage.setVisibility(View.VISIBLE);
        } else {
            localText.setVisibility(View.INVISIBLE);
            localImage.setVisibility(View.INVISIBLE);
        }

        // Overheat overrides the cases above and collapses the marker with GONE.
        if (OverheatHelper.isOverheated(devCtx)) {
            localImage.setVisibility(View.GONE);
            localText.setVisibility(View.GONE);
        }
    }

    private void setOverheatViewIfNeeded(DeviceContext deviceContext) {
        // Uses the bound view model's online flag, not the context argument; offline always hides
        // the banner.
        if (!((DeviceListItemViewModel) viewModel).isOnline()) {
            AppLog.logDebugTagged(TAG, "setOverheatViewIfNeeded overheatView gone for offline");
            overheatView.setVisibility(GONE);
            return;
        }
        // A null context leaves the banner's visibility unchanged.
        if (deviceContext == null) {
            return;
        }

        if (OverheatHelper.isOverheated(deviceContext)) {
            overheatView.setVisibility(VISIBLE);
        } else {
            overheatView.setVisibility(GONE);
            AppLog.logDebugTagged(TAG, "setOverheatViewIfNeeded overheatView gone not overheat");
            // When the device is not overheated, the whole device context is logged as JSON at
            // warning level.
            AppLog.logWarningTagged(TAG, GsonUtils.toJsonSafe(deviceContext));
        }
    }

    private boolean isTerminalIdMatched(DeviceContext deviceContext) {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        // Defaults to matched, so only the one hard-coded model with a non-empty terminal id is
        // compared with the app's terminal id. For example, any other model returns true.
        boolean isTerminalIdMatched = true;

        if ("HS105(JP)".equals(deviceContext.getDeviceModel())) {
            if (!TextUtils.isEmpty(deviceContext.getTerminalId())) {
                isTerminalIdMatched = deviceContext.getTerminalId().equals(appConfig.getTerminalId());
            }
        }
        return isTerminalIdMatched;
    }

    @Override
    protected void showOfflineState() {
        super.showOfflineState();
        offlineView.setText(getResources().getString(StringIds.home_item_offline));
        // Registers an accessibility custom action for this view with customActionText and a no-op
        // handler.
        AccessibilityUtilsKt.defaultDelegate(this).withCustomAction(getId(), customActionText, () -> null);
    }

    @Override
    protected void setOnlineStateView(IotDevice deviceItem) {
        DeviceListItemViewModel deviceListItemViewModel = (DeviceListItemViewModel) deviceItem;
        // Offline takes priority, then a terminal-id mismatch shows the in-use state, and
        // otherwise the offline overlay is hidden. The resulting text is then announced for
        // accessibility.
        if (!deviceItem.isOnline()) {
            showOfflineState();
        } else if (!isTerminalIdMatched(deviceListItemViewModel.getDeviceContext())) {
            showInUseState();
        } else {
            hideOfflineState();
        }

        announceStatus(customActionText);
    }

    @Override
    protected boolean isOnline2(IotDevice deviceItem) {
        DeviceListItemViewModel deviceListItemViewModel = (DeviceListItemViewModel) deviceItem;
        // All three conditions must hold: the device is online, its terminal id matches and it is
        // not overheated.
        return deviceItem.isOnline()
                && isTerminalIdMatched(deviceListItemViewModel.getDeviceContext())
                && !OverheatHelper.isOverheated(deviceListItemViewModel.getDeviceContext());
    }
}
