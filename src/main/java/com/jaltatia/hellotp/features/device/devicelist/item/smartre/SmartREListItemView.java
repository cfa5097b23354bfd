/*
 * Renders a range-extender row in the device list. bindDevice reads two virtual sub-states from
 * the device context: one for the radio bands and one for the smart plug switch. From them it
 * shows per-band client counts or a disconnected panel, the next-action timer text and the power
 * button. A power tap hands the toggle to the presenter made in createPresenter, which reports
 * back through the SmartREView methods. Opening the row goes straight to the detail screen, except
 * for a local device with an empty password: that first shows an authentication dialog, and its
 * callback stores the entered password on the context.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.smartre;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.core.AppController;
import app.config.AppConfig;
import app.device.util.DeviceUtils;
import app.device3.IotDevice;
import app.notify.Timeouts;
import dimension.DimensionConverter;
import app.resources4.StringIds;
import app.resources4.StringResIds;
import app.resources4.ViewIds;

import com.jaltatia.common.NameValidator;
import com.jaltatia.common.ToastUtils;
import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.device.authentication.smartre.SmartREAuthenticationDialogFragment;
import com.jaltatia.hellotp.features.device.detail.smartre.SmartREDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.NextActionDisplay;
import com.jaltatia.hellotp.features.device.devicelist.item.AbstractDeviceListItemView;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceState;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.ObjectUtils;

public class SmartREListItemView extends AbstractDeviceListItemView<SmartREView, SmartREPresenter, DeviceListItemViewModel>
        implements SmartREView {
    private static final String TAG = "SmartREListItemView";

    /**
     * These child views are looked up in onFinishInflate and stay null before it, so every bind
     * and set method depends on inflation having finished.
     */
    private TextView activeText;
    private DevicePowerButtonView powerButton;
    private View reInfoPanel;
    private View spacerView;
    private TextView client2gText;
    private TextView client5gText;
    private View disconnectedPanel;

    /**
     * Cached together with the context object it was built for; showAuthentication builds a new
     * dialog only when that context object changes.
     */
    private SmartREAuthenticationDialogFragment authDialog;
    private DeviceContext authDialogContext;

    public SmartREListItemView(Context context) {
        super(context);
    }

    public SmartREListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartREListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The 2G panel counts as shown only when its SSID is non-empty and its uplink is enabled. A
     * missing client count is treated as 0, and a missing band state leaves the panel as it was.
     */
    private void bindInfo2G(DeviceListItemViewModel vm) {
        BrivaLorDeviceState state = (BrivaLorDeviceState) DeviceUtils.getVirtualDeviceState(vm.getDeviceContext(), BrivaLorDeviceState.class, "IOT.BRIVALOR.SMARTPLUG");
        if (state == null) {
            return;
        }
        boolean shouldShowInfo2G = !TextUtils.isEmpty(state.getSsid2g()) && BooleanUtils.isTrue(state.getEnabledUplink2G());
        setInfo2GPanelView(BooleanUtils.isTrue(state.getEnabledDownlink2G()),
                shouldShowInfo2G, (Integer) ObjectUtils.defaultIfNull(state.getClientNum2G(), 0));
    }

    private void bindInfo5G(DeviceListItemViewModel vm) {
        BrivaLorDeviceState state = (BrivaLorDeviceState) DeviceUtils.getVirtualDeviceState(vm.getDeviceContext(), BrivaLorDeviceState.class, "IOT.BRIVALOR.SMARTPLUG");
        if (state == null) {
            return;
        }
        boolean shouldShowInfo5G = !TextUtils.isEmpty(state.getSsid5g()) && BooleanUtils.isTrue(state.getEnabledUplink5G());
        setInfo5GPanelView(BooleanUtils.isTrue(state.getEnabledDownlink5G()),
                shouldShowInfo5G, (Integer) ObjectUtils.defaultIfNull(state.getClientNum5G(), 0));
    }

    /**
     * A missing band state counts as a fault. A band is faulty only when its SSID is set, its
     * uplink is enabled, and its connected flag is explicitly false; a null flag is not a fault.
     * For example, 2G uplink enabled and not connected but with an empty SSID does not count.
     */
    private boolean hasUplinkFault(DeviceListItemViewModel vm) {
        BrivaLorDeviceState state = (BrivaLorDeviceState) DeviceUtils.getVirtualDeviceState(vm.getDeviceContext(), BrivaLorDeviceState.class, "IOT.BRIVALOR.SMARTPLUG");
        if (state == null) {
            return true;
        }

        boolean shouldShowInfo2G = !TextUtils.isEmpty(state.getSsid2g()) && BooleanUtils.isTrue(state.getEnabledUplink2G());
        boolean is2GUplinkFaulty = BooleanUtils.isTrue(state.getEnabledUplink2G()) && BooleanUtils.isFalse(state.getConnectedUplink2G());

        boolean is5GUplinkFaulty = BooleanUtils.isTrue(state.getEnabledUplink5G()) && BooleanUtils.isFalse(state.getConnectedUplink5G());
        boolean shouldShowInfo5G = !TextUtils.isEmpty(state.getSsid5g()) && BooleanUtils.isTrue(state.getEnabledUplink5G());


        return (shouldShowInfo2G && is2GUplinkFaulty) || (shouldShowInfo5G && is5GUplinkFaulty);
    }

    private void bindModel(DeviceListItemViewModel vm) {
        // A fault shows only the disconnected panel, and the band panels are not rebound.
        if (hasUplinkFault(vm)) {
            showDisconnectedPanel();
        }else {
            bindInfo2G(vm);
            bindInfo5G(vm);
        }

        notifyNextAction(vm);

        setNextActionView(vm.getNextAction());

        SmartPlugDeviceState state = (SmartPlugDeviceState) DeviceUtils.getVirtualDeviceState(vm.getDeviceContext(), SmartPlugDeviceState.class, "IOT.SMARTPLUGSWITCH");
        // A null relay state falls back to 0 and draws the button as off, as does a missing switch
        // state.
        boolean powered = state != null ? (Utils.get(state.getRelayState(), 0) == 1) : false;
        setPowerButtonView(powered, vm.isOnline());
    }

    /**
     * The text shows only for an online row with non-empty text; otherwise it is made INVISIBLE,
     * so its space is kept. The icon is set only when positive, so a zero icon leaves whatever
     * drawable was there before.
     */
    private void setNextActionText(String nextActionText, int icon) {
        if (!TextUtils.isEmpty(nextActionText) && viewModel.isOnline()) {
            activeText.setVisibility(VISIBLE);
            activeText.setText(nextActionText);
        } else {
            activeText.setVisibility(INVISIBLE);
        }
        if (icon > 0) {
            activeText.setCompoundDrawablePadding(DimensionConverter.dpToPx(4.0F, getResources()));
            activeText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
    }

    /**
     * Hides both client counts and the spacer, so only the disconnected text shows inside the info
     * panel.
     */
    private void showDisconnectedPanel() {
        reInfoPanel.setVisibility(VISIBLE);
        client2gText.setVisibility(GONE);
        client5gText.setVisibility(GONE);
        spacerView.setVisibility(GONE);
        disconnectedPanel.setVisibility(VISIBLE);
    }

    /**
     * Only a timer action is passed to the delegate's item menu; other next actions do nothing
     * here.
     */
    private void notifyNextAction(DeviceListItemViewModel vm) {
        NextActionDisplay display = vm.getNextAction();
        if (display != null && display.isTimerAction()) {
            if (deviceListDelegate != null) {
                deviceListDelegate.showItemMenu(vm.getId(), this, display);
            }
        }
    }

    /**
     * There are three cases. Uplink and AP both enabled shows the count with its plural label, for
     * example 3 gives "3 " plus the plural form for 3. Uplink only shows the device-off string. No
     * uplink hides the count and spacer but leaves the panel visibility as it was. Only the 2G
     * band controls the spacer.
     */
    private void setInfo2GPanelView(boolean apStatus, boolean uplinkStatus, int numOfClients2g) {
        if (uplinkStatus && apStatus) {
            reInfoPanel.setVisibility(VISIBLE);
            client2gText.setVisibility(VISIBLE);
            disconnectedPanel.setVisibility(GONE);
            spacerView.setVisibility(VISIBLE);
            String clientText = numOfClients2g + " " + getResources().getQuantityString(StringResIds.client_label, numOfClients2g);
            client2gText.setText(clientText);
        } else if (uplinkStatus) {
            reInfoPanel.setVisibility(VISIBLE);
            client2gText.setVisibility(VISIBLE);
            disconnectedPanel.setVisibility(GONE);
            spacerView.setVisibility(VISIBLE);
            client2gText.setText(StringIds.device_off_uppercase);
        } else {
            client2gText.setVisibility(GONE);
            spacerView.setVisibility(GONE);
        }
    }

    /**
     * Same three cases as the 2G panel, but the spacer is left to the 2G band.
     */
    private void setInfo5GPanelView(boolean apStatus, boolean uplinkStatus, int numOfClients5g) {
        if (uplinkStatus && apStatus) {
            reInfoPanel.setVisibility(VISIBLE);
            client5gText.setVisibility(VISIBLE);
            disconnectedPanel.setVisibility(GONE);
            String clientText = numOfClients5g + " " + getResources().getQuantityString(StringResIds.client_label, numOfClients5g);
            client5gText.setText(clientText);
        } else if (uplinkStatus) {
            reInfoPanel.setVisibility(VISIBLE);
            client5gText.setVisibility(VISIBLE);
            disconnectedPanel.setVisibility(GONE);
            client5gText.setText(StringIds.device_off_uppercase);
        } else {
            client5gText.setVisibility(GONE);
        }
    }

    @Override
    public void clearNextAction() {
        DeviceListItemViewModel viewModel = (DeviceListItemViewModel) this.viewModel;
        if (viewModel != null
                && viewModel.getNextAction() != null
                && viewModel.getNextAction().isTimerAction()) {
            DeviceContext context = viewModel.getDeviceContext();
            DeviceState state = DeviceUtils.getVirtualDeviceState(context,
                    SmartPlugDeviceState.class, "IOT.SMARTPLUGSWITCH");
            if (state != null) {
                state.setNextAction(null);
            }
            viewModel.setNextAction(null);
            viewModel.updateDeviceContext(context);
        }

        if(viewModel != null && deviceListDelegate != null){
            String id = viewModel.getId();
            deviceListDelegate.showItemMenu(id, this, null);
        }
    }

    @Override
    public void onDeviceActionRequested(Activity activity, int position) {
        if (viewModel != null) {
            DeviceContext deviceContext = ((DeviceListItemViewModel) viewModel).getDeviceContext();
            boolean hasPwd = TextUtils.isEmpty(deviceContext.getPassword());
            boolean isLocal = BooleanUtils.isTrue(deviceContext.isLocal());
            if (hasPwd && isLocal) {
                showAuthentication(authCallback);
            } else {
                SmartREDetailActivity.start(activity, deviceContext);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        activeText = (TextView) findViewById(ViewIds.active_text);
        powerButton = (DevicePowerButtonView) findViewById(ViewIds.power_button_view);
        powerButton.setOnClickListener(powerClickListener);
        reInfoPanel = findViewById(ViewIds.re_info_panel);
        disconnectedPanel = findViewById(ViewIds.disconnected_text);
        client2gText = (TextView) findViewById(ViewIds.client_num_2g);
        client5gText = (TextView) findViewById(ViewIds.client_num_5g);
        spacerView = (View) findViewById(ViewIds.spacerBetweenBands);
    }

    /**
     * A non-empty message gives a toast made of the fail-to-control string, the row's name and the
     * raw message. Otherwise the not-connected string is shown.
     */
    @Override
    public void showError(IOTResponse response) {
        String rawErrorMessage = response.getMsg();
        if (!NameValidator.isEmpty(rawErrorMessage)) {
            String errorMessage = getResources().getString(StringIds.error_fail_to_control)
                    + viewModel.getName() + ", error: " + rawErrorMessage;
            ToastUtils.showToast(getContext(), errorMessage);
        } else {
            String errorMessage = getResources().getString(StringIds.error_not_connect_to_device);
            ToastUtils.showToast(getContext(), errorMessage);
        }

    }

    @Override
    public void showAuthentication(SmartREAuthenticationDialogFragment.ResultListener listener) {
        // The dialog is built once per device context with the first listener passed for it.
        // Later listeners for the same context are ignored.
        DeviceContext currentContext = ((DeviceListItemViewModel) viewModel).getDeviceContext();
        if (authDialog == null || authDialogContext != currentContext) {
            authDialogContext = currentContext;
            authDialog = SmartREAuthenticationDialogFragment.newInstance(currentContext);
            authDialog.setListener(listener);
        }
        if (deviceListDelegate != null) {
            deviceListDelegate.showDialog(authDialog, SmartREAuthenticationDialogFragment.TAG);
        }
    }

    @Override
    public void setNextActionView(NextActionDisplay nextAction) {
        // Text and icon are kept only as a pair: a zero icon blanks the text, and empty text
        // zeroes the icon. In either case setNextActionText hides the line, and a null action
        // hides it too.
        String timerDisplayText = "";
        int icon = 0;

        if (nextAction != null) {
            timerDisplayText = nextAction.getTimeText(getContext());
            icon = nextAction.getIconRes();
            if (icon == 0) {
                timerDisplayText = "";
            }
            if (TextUtils.isEmpty(timerDisplayText)) {
                icon = 0;
            }

        }
        setNextActionText(timerDisplayText, icon);
    }

    @Override
    protected void setOnlineStateView(IotDevice device) {
        super.setOnlineStateView(device);

        // The base class updates first; an offline device then has its info panel hidden.
        if(!device.isOnline()) {
            reInfoPanel.setVisibility(GONE);
        }
    }

    @Override
    public void setPowerButtonView(boolean powerState, boolean isOnline) {
        super.setPowerButtonView(powerState, isOnline);

        // The button is hidden in select mode or when offline, but it keeps its space. Loading is
        // cleared on every redraw, which ends the spinner that the click listener starts.
        powerButton.setVisibility(isOnline && !selectMode ? VISIBLE : INVISIBLE);
        powerButton.setPowerState(powerState);
        powerButton.setEnabled(isOnline);
        powerButton.setLoading(false);
    }

    public void setTimerDisplayText(String text, long period) {
        // Non-empty text with a positive period shows the text followed by the action's text, but
        // only for a timer action. A non-timer action is cleared instead. Empty text or a period
        // of 0 shows the placeholder text and then clears the action.
        if (!TextUtils.isEmpty(text) && period > 0) {
            if (viewModel != null) {
                NextActionDisplay nextAction = ((DeviceListItemViewModel) viewModel).getNextAction();
                if (nextAction != null && !nextAction.isTimerAction()) {
                    clearNextAction();
                    return;
                }
                if (nextAction != null && nextAction.isTimerAction()) {
                    setNextActionText(text + " " + nextAction.getActionText(getContext()), nextAction.getIconRes());
                }
            }
        } else {
            if (viewModel != null && ((DeviceListItemViewModel) viewModel).getNextAction() != null) {
                NextActionDisplay nextAction = ((DeviceListItemViewModel) viewModel).getNextAction();
                setNextActionText(nextAction.getPlaceholderText(getContext()), nextAction.getIconRes());
            }
            clearNextAction();
        }
    }

    @Override
    public void bindDevice(IotDevice vm) {
        super.bindDevice(vm);

        if (vm != null) {
            bindModel((DeviceListItemViewModel) vm);
        }
    }

    @Override
    public SmartREPresenter createPresenter() {
        // Builds a new presenter on each call, with the config taken from this view's context and
        // the shared discovery manager.
        final AppController appController = AppController.getInstance();
        return new SmartRePowerPresenter(AppConfig.getOrCreateInstance(getContext()), appController.getAppManager().getDiscoveryManager());
    }

    private View.OnClickListener powerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An offline tap redraws the button as off and disabled, and sends nothing.
            if (!viewModel.isOnline()) {
                setPowerButtonView(false, false);
                return;
            }

            // The target state is read from the button's checked state at the moment of the tap.
            boolean toggleTo = powerButton.isChecked();

            if (getPresenter() != null) {
                if (deviceListDelegate != null) {
                    deviceListDelegate.selectGroup(Timeouts.EIGHT_SECONDS.intValue());
                }
                // Loading stays on until the presenter calls setPowerButtonView, which clears it.
                powerButton.setLoading(true);
                getPresenter().onPowerToggle((DeviceListItemViewModel) viewModel, toggleTo);
            }
        }
    };

    /**
     * Cancelling resets the context password to an empty string. Authenticating stores the entered
     * password and then opens the detail screen; that needs the view's context to be an Activity,
     * and a failed cast is only logged.
     */
    private SmartREAuthenticationDialogFragment.ResultListener authCallback = new SmartREAuthenticationDialogFragment.ResultListener() {
        @Override
        public void onCancelled() {
            AppLog.trace(TAG, "Cancel authenticate with device - ");
            ((DeviceContextImpl) ((DeviceListItemViewModel) viewModel).getDeviceContext()).setPassword("");
        }

        @Override
        public void onAuthenticated(final String pwd) {
            DeviceContext deviceContext = ((DeviceListItemViewModel) viewModel).getDeviceContext();
            ((DeviceContextImpl) deviceContext).setPassword(pwd);
            try {
                SmartREDetailActivity.start((Activity) getContext(), deviceContext);
            } catch (ClassCastException e) {
                AppLog.warn(TAG, Log.getStackTraceString(e));
            }
        }
    };
}
