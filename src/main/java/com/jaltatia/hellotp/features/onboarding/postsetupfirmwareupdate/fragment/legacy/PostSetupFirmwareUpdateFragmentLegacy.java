/*
 * Shows one firmware-update page for a newly set-up device and redraws it from the presenter's
 * status callbacks. The device id travels in the fragment arguments and is turned back into a
 * DeviceContext when the view is created. The result callback is held in a field that newInstance
 * sets. Each resume asks the presenter to refresh the status, and onNotStarted, onUpdating,
 * onSucceed or onFailed then set the title, message, image and the single button. The button
 * either starts the update or reports success or start-over to the callback and finishes the
 * activity.
 */
package com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.fragment.legacy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareCallback;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.PostSetupFirmwareUpdateHelper;
import com.jaltatia.hellotp.features.onboarding.postsetupfirmwareupdate.UpdateStatus;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.domain.device.common.DeviceCommand2;
import com.midetec.iot.devices.DeviceContext;

import app.config.AppConfig;

import firmwareupdate.mvp.FirmwareUpdatePresenter;
import firmwareupdate.mvp.FirmwareUpdatePresenterImpl;
import firmwareupdate.mvp.FirmwareUpdateView;

public class PostSetupFirmwareUpdateFragmentLegacy extends AbstractMvpFragment<FirmwareUpdateView, FirmwareUpdatePresenter> implements FirmwareUpdateView {

    /**
     * Only the device id goes into the arguments, as a plain string. Prefixing it with the class
     * name keeps the key apart from other extras in the same bundle.
     */
    private final static String argDeviceIdKey = PostSetupFirmwareUpdateFragmentLegacy.class.getSimpleName() + "EXTRA_DEVICE_ID";

    TextView titleView;
    TextView messageView;
    ImageView imageView;
    Button nextButton;
    /**
     * Resolved from the arguments in onCreateView. It stays null when the arguments carry no id or
     * the lookup yields null, and then every status renderer returns without drawing.
     */
    DeviceContext device;
    /**
     * Set through setActionListener rather than through the arguments. It is the only way a result
     * leaves this page.
     */
    PostSetupFirmwareCallback actionListener;

    /**
     * Creates a new instance of the {@link PostSetupFirmwareUpdateFragmentLegacy}.
     *
     * @param device         The device context.
     * @param actionListener The callback notified of the update result.
     * @return The fragment.
     */
    public static Fragment newInstance(DeviceContext device, PostSetupFirmwareCallback actionListener) {
        Bundle args = new Bundle();
        String deviceId = device.getDeviceId();
        args.putString(argDeviceIdKey, deviceId);

        PostSetupFirmwareUpdateFragmentLegacy fragment = new PostSetupFirmwareUpdateFragmentLegacy();
        // The listener is attached to the instance directly, next to the arguments that hold only
        // the id.
        fragment.setActionListener(actionListener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FirmwareUpdatePresenter createPresenter() {
        // The presenter takes the app config and the DeviceCommand2 from the app's dependency
        // container.
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);
        DeviceCommand2 deviceCommand = (DeviceCommand2) app.getDependencyContainer().get(DeviceCommand2.class);
        FirmwareUpdatePresenter presenter = new FirmwareUpdatePresenterImpl(appConfig, deviceCommand);
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(LayoutRes2.view_base_install_guide, container, false);
        titleView = mainView.findViewById(ViewIds.guide_title);
        messageView = mainView.findViewById(ViewIds.guide_text);
        imageView = mainView.findViewById(ViewIds.guide_image);
        nextButton = mainView.findViewById(ViewIds.install_guide_next_button);
        // Runs after the views are found, so device is already resolved before onResume asks for
        // the first status.
        loadDeviceFromArguments();
        return mainView;
    }

    @Override
    public void onResume() {
        super.onResume();
        FirmwareUpdatePresenter presenter = getPresenter();
        // Asks for the current status on every resume, including a return from another screen. The
        // view methods below render whichever status is reported.
        presenter.refreshStatus();
    }

    // looks up the device by the id stored in the arguments
    private void loadDeviceFromArguments() {
        Bundle bundle = getArguments();
        // Without the key, device keeps its previous value, which is null on a new instance.
        if (bundle != null && bundle.containsKey(argDeviceIdKey)) {
            String deviceId = bundle.getString(argDeviceIdKey);
            device = app.getDeviceManager().getDeviceContext(deviceId);
        }
    }


    @Override
    public void onNotStarted() {
        // An inactive fragment or a missing device ends the method with nothing changed. A -1 from
        // the icon lookup below does the same.
        if (!isActive) {
            return;
        }
        if (device == null) {
            return;
        }
        // The icon value is passed to getString as a string resource to get the device label used
        // in the text. -1 means there is no entry for this device.
        int deviceIcon = PostSetupFirmwareUpdateHelper.getDeviceIconResource(device);
        if (deviceIcon == -1) {
            return;
        }
        String deviceLabel = getString(deviceIcon);
        titleView.setText(StringIds.ota_firmware_update_available_title);
        String message = getString(StringIds.ota_firmware_update_available_message, deviceLabel);
        messageView.setText(message);
        int imageResource = PostSetupFirmwareUpdateHelper.getStatusImageResource(device, UpdateStatus.NOT_STARTED);
        // Title and message are already set at this point. A -1 image therefore leaves the new
        // text beside the old image and leaves the button unchanged.
        if (imageResource == -1) {
            return;
        }
        imageView.setImageResource(imageResource);
        nextButton.setText(StringIds.ota_update_now_text);
        nextButton.setEnabled(true);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirmwareUpdatePresenter presenter = getPresenter();
                // The second argument is null. onUpdating is called straight away, so the page
                // moves to the updating state and disables the button without waiting for the
                // presenter.
                presenter.startUpdate(device, null);
                onUpdating();
            }
        });
    }

    @Override
    public void onUpdating() {
        if (!isActive) {
            return;
        }
        if (device == null) {
            return;
        }
        int deviceIcon = PostSetupFirmwareUpdateHelper.getDeviceIconResource(device);
        if (deviceIcon == -1) {
            return;
        }
        String deviceLabel = getString(deviceIcon);
        String title = getString(StringIds.ota_firmware_update_updating_title, deviceLabel);
        titleView.setText(title);
        messageView.setText(StringIds.ota_firmware_update_updating_message);
        int imageResource = PostSetupFirmwareUpdateHelper.getStatusImageResource(device, UpdateStatus.UPDATING);
        if (imageResource == -1) {
            return;
        }
        imageView.setImageResource(imageResource);
        nextButton.setText(StringIds.text_updating_firmware);
        // Disabling the button stops a second start while the update runs. The start handler from
        // onNotStarted stays attached but cannot fire.
        nextButton.setEnabled(false);
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onSucceed() {
        if (!isActive) {
            return;
        }
        if (device == null) {
            return;
        }
        int deviceIcon = PostSetupFirmwareUpdateHelper.getDeviceIconResource(device);
        if (deviceIcon == -1) {
            return;
        }
        String deviceLabel = getString(deviceIcon);
        titleView.setText(StringIds.ota_firmware_update_succeed_title);
        String message = getString(StringIds.ota_firmware_update_succeed_message, deviceLabel);
        messageView.setText(message);
        int imageResource = PostSetupFirmwareUpdateHelper.getStatusImageResource(device, UpdateStatus.SUCCEED);
        if (imageResource == -1) {
            return;
        }
        imageView.setImageResource(imageResource);
        nextButton.setText(StringIds.button_done_uppercase);
        nextButton.setEnabled(true);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done reports success and then closes the host activity. With no listener set,
                // the tap does nothing and the page stays.
                if (actionListener != null) {
                    actionListener.onSucceed();
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onFailed() {
        if (!isActive) {
            return;
        }
        if (device == null) {
            return;
        }

        // The failure text needs no device label, so the icon lookup is skipped. Only a -1 image
        // can stop this redraw.
        titleView.setText(StringIds.ota_firmware_update_failed_title);
        messageView.setText(StringIds.ota_firmware_update_failed_message);
        int imageResource = PostSetupFirmwareUpdateHelper.getStatusImageResource(device, UpdateStatus.FAILED);
        if (imageResource == -1) {
            return;
        }
        imageView.setImageResource(imageResource);
        nextButton.setText(StringIds.button_ok_uppercase);
        nextButton.setEnabled(true);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // OK sends the user back through start-over instead of success, then closes
                    // the host activity.
                    actionListener.onStartOver();
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void showError(String error) {
        if (!isActive) {
            return;
        }
        Context ctx = getContext();
        // Errors appear as a short toast and are dropped while the fragment is inactive.
        Toast.makeText(ctx, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUpdateAvailable() {
        // Goes straight to the callback's success path, without the isActive or device checks and
        // without closing the activity.
        if (actionListener != null) {
            actionListener.onSucceed();
        }
    }

    /**
     * Sets the callback notified of the update result.
     *
     * @param actionListener The action listener.
     */
    public void setActionListener(PostSetupFirmwareCallback actionListener) {
        this.actionListener = actionListener;
    }
}
