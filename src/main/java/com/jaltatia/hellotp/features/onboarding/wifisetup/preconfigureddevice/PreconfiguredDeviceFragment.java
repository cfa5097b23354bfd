/*
 * Shows the screen for a device that already carries a configuration. The user can reset it or
 * keep it and only release its cloud binding, and setup moves on to network scanning when the
 * presenter reports success. The host activity supplies two things through onAttach:
 * AddDeviceContract provides the device context, view type and step count in onCreateView, and
 * ScanNetworkView receives startScan in onFinished. onViewCreated decides ownership, wires the
 * buttons, and for smart switch or dimmer views routes IoT requests over Bluetooth. Each action
 * click shows a progress dialog and a loading button until onFinished hides them.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.preconfigureddevice;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig;
import app.core.AppController;
import app.core.BleConnector;
import app.core.BleTpapManager;
import app.dialog2.ProgressHelper;
import app.device.util.DeviceUtils;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import cloud.zalvito.CloudBindUtils;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.iot.IOTRequestSendHelper;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Protocol;

import device.reset.ResetPresenter;
import device.reset.ResetView;
import device.reset.ResultView;

import devicesetup.AddDeviceContract;
import devicesetup.AddDevicePresenter;
import devicesetup.ScanNetworkView;

import location.CloudStore;

import java.util.concurrent.ExecutorService;

/**
 * Acts as the MVP result view that receives onFinished and as the click listener for all three
 * buttons, with ResetView as the presenter type.
 */
public class PreconfiguredDeviceFragment extends AbstractMvpFragment<ResultView, ResetView> implements View.OnClickListener, ResultView, AddDevicePresenter {
    final public static String TAG = PreconfiguredDeviceFragment.class.getSimpleName();
    /**
     * The same key goes to both showProgress and hideMessage, so the hide call targets the dialog
     * that the show call opened.
     */
    private static final String TAG_PROGRESS_DIALOG = TAG + ".TAG_PROGRESS_DIALOG";

    private DeviceContext deviceContext;
    private AddDeviceViewType addDeviceViewType;

    private ButtonWithProgress resetButton;
    private ButtonWithProgress noResetButton;
    private AddDeviceContract addDeviceContract;
    /**
     * Computed in onViewCreated and passed unchanged to unbindCloud when the no-reset button is
     * clicked.
     */
    private boolean isOwnedByUser;
    private ScanNetworkView scanNetworkView;
    /**
     * Starts at 0 and is replaced from the contract in onCreateView. In the BLE request helper,
     * the value 4 selects BleTpapManager and any other value selects BleConnector.
     */
    private int stepCount = 0;

    /**
     * Gives the two reset choices and the exit view Button class semantics and marks the title as
     * a heading. Descriptions are passed as method references to the string getters below rather
     * than as fixed strings.
     */
    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(resetButton)
                .description(this::getResetText)
                .withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(noResetButton)
                .description(this::getDoNotResetText)
                .withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.button_exit))
                .description(this::getExitText)
                .withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.tv_title))
                .description(this::getTitleText)
                .asHeading();
    }

    private String getResetText() {
        return getString(StringIds.preconfigured_device_reset);
    }

    private String getDoNotResetText() {
        return getString(StringIds.preconfigured_device_do_not_reset);
    }

    private String getExitText() {
        return getString(StringIds.camera_onboarding_preconfigured_exit);
    }

    private String getTitleText() {
        return getString(StringIds.preconfig_title);
    }

    /**
     * False calls showProgress and true calls hideMessage; button clicks pass false and onFinished
     * passes true.
     */
    private void setProgressDialogHidden(boolean hide) {
        if (!hide) {
            ProgressHelper.showProgress((AppCompatActivity) getActivity(), TAG_PROGRESS_DIALOG);
        } else {
            ProgressHelper.hideMessage((AppCompatActivity) getActivity(), TAG_PROGRESS_DIALOG);
        }
    }

    /**
     * Runs only when the device is not owned by the current account. It sets the message and hides
     * the recommended label and the no-reset button, leaving reset and exit. INVISIBLE keeps their
     * space in the layout, so the rest of the page does not shift.
     */
    private void setupMessageAndHideButtons() {
        TextView tvMessage = rootView.findViewById(ViewIds.tv_subtext_1);
        tvMessage.setText(getString(StringIds.preconfigured_device_message1, DeviceType.getDeviceTypeFrom(deviceContext).getDisplayString(getContext())));
        View tvReset = rootView.findViewById(ViewIds.recommended_text);
        View tvDoNotReset = rootView.findViewById(ViewIds.button_no_reset);
        tvReset.setVisibility(View.INVISIBLE);
        tvDoNotReset.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Both interfaces are optional. A host that implements neither leaves both fields null,
        // and the null checks in onClick, onCreateView and onFinished skip their calls.
        if (activity instanceof AddDeviceContract) {
            this.addDeviceContract = (AddDeviceContract) activity;
        }
        if (activity instanceof ScanNetworkView) {
            scanNetworkView = (ScanNetworkView) activity;
        }
    }

    @Override
    public void attachView(AddDeviceContract addDeviceContract) {
        // Replaces whatever contract onAttach stored.
        this.addDeviceContract = addDeviceContract;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public ResetView createPresenter() {
        // Builds the presenter with the values deviceContext and stepCount hold at the moment this
        // runs, and with the app executor cast to ExecutorService.
        CloudStore cloudStore = app.getDeviceClient().getLocationStore();
        TimeZoneInfo timeZoneInfo = new TimeZoneInfo(AppController.getApplication());
        return new ResetPresenter((ExecutorService) app.getExecutor(), AppConfig.getOrCreateInstance(getContext()), deviceContext, cloudStore, timeZoneInfo, stepCount);
    }

    @Override
    public void onClick(View v) {
        // Both action buttons show the shared dialog and a loading state before calling the
        // presenter. The presenter's answer arrives in onFinished, which undoes both.
        int id = v.getId();
        if (id == ViewIds.button_reset) {
            setProgressDialogHidden(false);
            resetButton.setLoading(true);
            getPresenter().reset();

        } else if (id == ViewIds.button_no_reset) {
            setProgressDialogHidden(false);
            noResetButton.setLoading(true);
            // isOwnedByUser tells the presenter whether the current account owns the binding being
            // released.
            getPresenter().unbindCloud(isOwnedByUser);
        } else if (id == ViewIds.button_exit) {
            // Exit goes to the contract's showProgress instead of the presenter, so no dialog or
            // loading state is set for it.
            if (addDeviceContract != null) {
                addDeviceContract.showProgress();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_preconfigured_device, container, false);
        if (addDeviceContract != null) {
            DeviceContext context = addDeviceContract.getDeviceContext();
            if (context != null) {
                // Keeps the result of clone() rather than the contract's own object. The protocol
                // and request-helper changes in onViewCreated are made on this stored object.
                deviceContext = context.clone();
            }
            addDeviceViewType = addDeviceContract.getAddDeviceViewType();
            stepCount = addDeviceContract.getStepCount();
        }
        // Returning true consumes touches that reach the root view, so they do not fall through to
        // views underneath this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Compares the device context's cloud binding with the account email kept in AppConfig.
        // The result decides whether the no-reset choice is hidden and is passed on by its click.
        isOwnedByUser = CloudBindUtils.isOwnedBy(deviceContext, AppConfig.getOrCreateInstance(getActivity()).getAccountEmail());
        if (!isOwnedByUser) {
            setupMessageAndHideButtons();
        }

        // Sets the message again with the two-argument display string. This replaces the text that
        // setupMessageAndHideButtons set, whenever that ran.
        TextView tvMessage = (TextView) view.findViewById(ViewIds.tv_subtext_1);
        tvMessage.setText(getString(StringIds.preconfigured_device_message1, DeviceType.getDeviceTypeFrom(deviceContext).getDisplayString(getContext(), deviceContext)));

        resetButton = view.findViewById(ViewIds.button_reset);
        noResetButton = view.findViewById(ViewIds.button_no_reset);

        resetButton.setOnClickListener(this);
        noResetButton.setOnClickListener(this);
        rootView.findViewById(ViewIds.button_exit)
                .setOnClickListener(this);

        // For smart switch or dimmer flows the device is reached over BLE. The context is
        // therefore switched to the BLE protocol and given a helper that sends each request
        // synchronously. Both casts need the context to be a DeviceContextImpl, or they throw
        // ClassCastException.
        if (DeviceUtils.isSmartSwitchOrDimmerView(addDeviceViewType)) {
            ((DeviceContextImpl) deviceContext).setProtocol(Protocol.BLE);
            ((DeviceContextImpl) deviceContext).setIOTRequestSendHelper(new IOTRequestSendHelper() {
                @Override
                public Object send(Object request) {
                    // blockingFirst blocks the calling thread until the first response is emitted.
                    // Step count 4 uses BleTpapManager.sendRequest, and any other count uses
                    // BleConnector.sendJson with the same request object.
                    if (getStepCount() == 4) {
                        return BleTpapManager.getInstance().sendRequest(request).blockingFirst();
                    } else {
                        return BleConnector.getInstance().sendJson(request).blockingFirst();
                    }
                }
            });
        }
        setupAccessibility();
    }

    private int getStepCount() {
        return this.stepCount;
    }

    @Override
    public void onFinished(boolean isSuccess) {
        // The dialog is hidden in every case. Success moves to network scanning only when the host
        // is a ScanNetworkView. A failure, or a success without such a host, restores both buttons
        // and shows the request-failed toast.
        setProgressDialogHidden(true);
        if (isSuccess && scanNetworkView != null) {
            scanNetworkView.startScan();
        } else {
            resetButton.stopLoading();
            noResetButton.stopLoading();
            Toast.makeText(getContext(), getString(StringIds.request_failed_dialog_message), Toast.LENGTH_LONG).show();
        }
    }
}
