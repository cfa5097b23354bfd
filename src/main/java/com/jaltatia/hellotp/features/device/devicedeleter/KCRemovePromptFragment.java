/*
 * Shows a confirmation screen for removing one device and runs the removal when the delete button
 * is tapped. onCreate builds a DeviceRemover from the device manager, the app config and the
 * account and cloud components. onViewCreated then resolves the DeviceContext from the
 * "EXTRA_KEY_DEVICE_ID" argument and wires the toolbar and the delete button. The click listener
 * asks the remover for a deleter for that context and passes a callback: on failure the progress
 * is hidden and a server-connection error dialog appears, and on success HomeActivity is started
 * and r() is finished.
 */
package com.jaltatia.hellotp.features.device.devicedeleter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.device.TPDeviceManager;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

public class KCRemovePromptFragment extends TPFragment {

    public static final String TAG = KCRemovePromptFragment.class.getSimpleName();

    /**
     * Tag the error dialog is shown under, built from TAG, e.g.
     * "KCRemovePromptFragment_TAG_ERROR_DIALOG".
     */
    private static final String ERROR_DIALOG_TAG = TAG + "_TAG_ERROR_DIALOG";

    private ButtonWithProgressView deleteButton;

    private DeviceRemover deviceRemover;

    /**
     * Built on the first failed deletion and reused for every later failure.
     */
    private AlertStyleDialogFragment errorDialog;

    /**
     * Filled by initDeviceContext; after it runs this is a looked-up context or an empty
     * DeviceContextImpl.
     */
    private DeviceContext deviceContext;

    /**
     * Initiates the Device Context.
     */
    private void initDeviceContext() {
        // A missing argument bundle, an empty id or a lookup that finds nothing all end in the
        // empty-context fallback below.
        if (l() != null) {
            String deviceId = l().getString("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = TPDeviceManager.getInstance().getDeviceContext(deviceId);
            }
        }
        if (deviceContext == null) {
            deviceContext = new DeviceContextImpl();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kc_remove_prompt, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before the delete listener is attached, so a click always sees the resolved
        // context.
        initDeviceContext();

        Toolbar toolBarView = (Toolbar) view.findViewById(R.id.toolbar);
        toolBarView.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                r().finish();
            }
        });

        deleteButton = (ButtonWithProgressView) view.findViewById(R.id.delete_device_button);
        deleteButton.setOnClickListener(deleteClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragment lifecycle runs onCreate before onViewCreated, so the remover exists before the
        // delete button can be clicked.
        deviceRemover = new DeviceRemover(TPDeviceManager.getInstance(), AppConfig.getOrCreateInstance(p()),
                TPDeviceManager.getAccountComponent().get(), TPDeviceManager.getCloudComponent().get());
    }

    /**
     * Field initializer, so the listener reads deviceContext, deleteButton and deviceRemover when
     * clicked, not when created.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (deviceContext == null) {
                AppLog.e(TAG, "Device Context is null");
            } else {
                // The progress stays visible until one of the callbacks below hides it.
                deleteButton.showProgress();
                // The remover picks the deleter for this particular context.
                DeviceDeleter<DeviceContext> deviceDeleter = deviceRemover.createDeleter(deviceContext);

                deviceDeleter.delete(deviceContext, new DeviceRemover.Callback() {

                    @Override
                    public void onStart() {}

                    @Override
                    public void onFailure(IOTResponse iotResponse, Object data) {
                        // Hidden before the r() check so the button is reset even when r() returns
                        // null and no dialog can be shown.
                        deleteButton.hideProgress();

                        if (r() == null) {
                            return;
                        }

                        // Title and message are resolved only once, on the first failure.
                        if (errorDialog == null) {
                            String errorTitle = c(R.string.unable_to_connect_to_server_title);
                            String errorMessage = c(R.string.error_server_connection_failed);
                            android.support.v7.app.b.a builder = AlertStyleDialogFragment.createBuilder(p());
                            errorDialog = AlertStyleDialogFragment.newInstance(errorTitle, errorMessage, builder);
                        }
                        // Shows the dialog only when getFragmentManager() is false, so a dialog already on screen
                        // is not shown a second time.
                        if (!errorDialog.A()) {
                            errorDialog.show(r(), ERROR_DIALOG_TAG);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // Progress is reset on success as well, before leaving the screen.
                        deleteButton.hideProgress();

                        // Go back to homescreen
                        if (r() != null) {
                            // Opens the home screen first, then finishes r() so this prompt is not
                            // left on the back stack.
                            HomeActivity.start(r());
                            r().finish();
                        }
                    }
                });
            }
        }
    };
}
