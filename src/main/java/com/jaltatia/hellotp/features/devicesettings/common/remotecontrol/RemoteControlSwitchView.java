/*
 * A FrameLayout version of the remote-control toggle for one device. It shows a spinner, the
 * switch or a disabled text, and reports the state it shows to an optional listener. It creates
 * and sets its own presenter right after inflation. Attaching loads nothing, so bindDevice is the
 * only call that starts a load. The presenter answers through showSwitchState, showDisabledText or
 * showError. Flipping the switch shows the spinner and requests enable or disable, and tapping the
 * disabled text explains the state with a dialog or a toast.
 */
package com.jaltatia.hellotp.features.devicesettings.common.remotecontrol;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.ui.SilentSwitch;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

import app.config.AppConfig;
import app.core.AppController;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import cloud.zalvito.CloudBindUtils;

public class RemoteControlSwitchView
        extends AbstractMvpFrameLayout<RemoteControlView, RemoteControlPresenter>
        implements RemoteControlView {

    public interface RemoteControlSwitchListener {
        void onSwitchChanged(boolean checked);
    }

    private static final String needActivateTag =
            RemoteControlSwitchView.class.getSimpleName() + ".TAG_NEED_ACTIVATE_DIALOG_FRAGMENT";
    private static final String needSignInTag =
            RemoteControlSwitchView.class.getSimpleName() + ".TAG_NEED_SIGN_IN_DIALOG_FRAGMENT";
    /**
     * Fragment tag under which showInfoDialog shows its dialog, prefixed with this class's simple
     * name.
     */
    private static final String infoDialogTag =
            RemoteControlSwitchView.class.getSimpleName() + ".TAG_INFO_DIALOG_FRAGMENT";

    private View switchContainer;
    private SilentSwitch bindSwitch;
    private View disableText;
    private CircularProgressView switchProgress;
    /**
     * Optional. While it is null, state changes are shown but nobody is notified.
     */
    private RemoteControlSwitchListener remoteControlListener;
    /**
     * Stored by bindDevice and read by both listeners and handleErrorCode.
     */
    private DeviceContext deviceContext;

    private View.OnClickListener disableTextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // It acts only while the switch container is not visible.
            if (switchContainer.getVisibility() != View.VISIBLE) {
                AppCompatActivity context = (AppCompatActivity) getContext();
                AppConfig appConfig = AppConfig.getOrCreateInstance(context.getApplicationContext());
                // A device not bound to the signed-in account's email gets the explanatory dialog.
                // A null context or a bound device gets the toast.
                if (deviceContext != null &&
                        !CloudBindUtils.isBoundToEmail(deviceContext, appConfig.getAccountEmail())) {
                    // Show alert for disable
                    showInfoDialog(context.getString(StringIds.alert_remote_control_disabled_title),
                            context.getString(StringIds.remote_disabled_dialog_message));
                } else {
                    Toast.makeText(context, "check your environment", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener switchCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Without a device context or a presenter the tap changes only the switch, and no
            // request or spinner follows.
            if (deviceContext != null && getPresenter() != null) {
                // The spinner replaces the switch until the presenter answers with one of the show
                // methods.
                showProgress();
                if (isChecked) {
                    getPresenter().enableRemoteControl(deviceContext);
                } else {
                    getPresenter().disableRemoteControl(deviceContext);
                }
            }
        }
    };

    private void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    private void handleErrorCode(int errorCode) {
        // The cast requires a TPActivity host. The stored device context is handed on with the
        // error code.
        TPActivity context = (TPActivity) getContext();
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        CloudBindUtils.handleBindResult(errorCode, context, deviceContext, appConfig);
    }

    private void showInfoDialog(String title, String message) {
        // The cast requires an AppCompatActivity host, whose support fragment manager shows the
        // dialog.
        AppCompatActivity context = (AppCompatActivity) getContext();
        InfoDialogFragment infoDialog = new InfoDialogFragment();
        Bundle dialogBundle = new Bundle();
        dialogBundle.putString("InfoDialogFragment.ARGS_TITLE", title);
        dialogBundle.putString("InfoDialogFragment.ARGS_MESSAGE", message);
        infoDialog.setArguments(dialogBundle);
        // The dialog cannot be closed with back or an outside touch.
        infoDialog.setCancelable(false);
        infoDialog.show(context.getSupportFragmentManager(), infoDialogTag);
    }

    public RemoteControlSwitchView(Context context) {
        super(context);
    }

    public RemoteControlSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteControlSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }
        // Unlike onFinishInflate, attaching starts no load here. The host has to call bindDevice.
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();
        switchContainer = findViewById(ViewIds.switch_container);
        bindSwitch = (SilentSwitch) findViewById(ViewIds.bind_switch);
        bindSwitch.setOnCheckedChangeListener(switchCheckListener);
        disableText = findViewById(ViewIds.disable_text);
        disableText.setOnClickListener(disableTextClickListener);
        switchProgress = (CircularProgressView) findViewById(ViewIds.switch_progress);

        // Setting the presenter after the child views are bound means a later bindDevice finds a
        // presenter and its answers find the views.
        setPresenter(createPresenter());
    }

    @Override
    public RemoteControlPresenter createPresenter() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        AppController appController = AppController.getInstance();
        return new com.jaltatia.hellotp.features.devicesettings.common.remotecontrol.RemoteControlPresenter2(appConfig,
                appController.getAppManager());
    }

    public void setRemoteControlListener(RemoteControlSwitchListener remoteControlListener) {
        // Passing null stops notifications.
        this.remoteControlListener = remoteControlListener;
    }

    /**
     * Each state method sets all three visibilities, so exactly one of spinner, switch and
     * disabled text is visible.
     */
    public void showProgress() {
        disableText.setVisibility(View.INVISIBLE);
        switchContainer.setVisibility(View.INVISIBLE);
        switchProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSwitchState(boolean isOn) {
        disableText.setVisibility(View.INVISIBLE);
        switchProgress.setVisibility(View.INVISIBLE);
        bindSwitch.setChecked(isOn, true);
        switchContainer.setVisibility(View.VISIBLE);
        // The listener hears the same value just applied to the switch.
        if (remoteControlListener != null) {
            remoteControlListener.onSwitchChanged(isOn);
        }
    }

    @Override
    public void showDisabledText() {
        switchContainer.setVisibility(View.INVISIBLE);
        switchProgress.setVisibility(View.INVISIBLE);
        disableText.setVisibility(View.VISIBLE);
        // The disabled state is reported as off, the same as an unchecked switch.
        if (remoteControlListener != null) {
            remoteControlListener.onSwitchChanged(false);
        }
    }

    @Override
    public void showError(IOTResponse iotResponse) {
        String message;
        // showError leaves visibilities and the listener untouched, so a spinner from a switch tap
        // stays until another show method runs.
        if (iotResponse != null) {
            Integer errorCode = iotResponse.getErrorCode();
            // A missing error code goes through the bind-result handling with the fixed code -21,
            // without a toast.
            if (errorCode == null) {
                handleErrorCode(-21);
                return;
            } else if (CloudBindUtils.isAccountConflictError(errorCode)) {
                handleErrorCode(errorCode);
                return;
            } else {
                message = getResources().getString(StringIds.text_failed_placeholder, iotResponse.getMsg());
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null response falls back to the generic request-failed message.
            Toast.makeText(getContext(), StringIds.request_failed_dialog_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Load remote control
     */
    public void bindDevice(DeviceContext deviceContext) {
        // Stored even when it is null, so a later switch tap or text tap sees the latest value. A
        // load starts only with both a context and a presenter.
        setDeviceContext(deviceContext);
        if (deviceContext != null && getPresenter() != null) {
            getPresenter().loadRemoteControl(deviceContext);
        }
    }

}
