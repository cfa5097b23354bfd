/*
 * Shows a dialog with no title bar and a fixed message, with the close view hidden and an OK
 * button that finishes the host returned by r() and starts WelcomeActivity.
 * hasNoConfigurableDevices reports whether none of the saved devices has a configuration from
 * DeviceConfigLoader. It creates the loader itself when onCreate has not done so, so it works on
 * an instance that has never been shown. showDialog shows the dialog under TAG and logs an
 * IllegalStateException from show instead of letting it propagate.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration.nest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.WelcomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.DeviceConfigHelper;
import com.jaltatia.hellotp.features.scene.builder.DeviceConfigLoader;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

public class NestNoDeviceDialog extends DialogFragment {
    public static final String TAG = NestNoDeviceDialog.class.getSimpleName();

    private Button actionButton;

    private View closeButton;

    private DeviceConfigLoader configHelper;

    /**
     * Attaches an empty arguments bundle through g; no keys are put into it.
     */
    public static NestNoDeviceDialog newInstance() {
        NestNoDeviceDialog frag = new NestNoDeviceDialog();
        Bundle args = new Bundle();
        frag.g(args);
        return frag;
    }

    /**
     * The system calls this only when creating the layout in a dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The only reason you might override this method when using onCreateView() is
        // to modify any dialog characteristics. For example, the dialog includes a
        // title by default, but your custom layout might not need it. So here you can
        // remove the dialog title, but you must call the superclass to get the Dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_scene_no_devices, container);

        return view;
    }

    public void showDialog(FragmentActivity activity) {
        FragmentManager fm = activity.h();
        try {
            show(fm, TAG);
        } catch (IllegalStateException ex) {
            AppLog.error(TAG, Log.getStackTraceString(ex));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Always call the superclass first
        super.onViewCreated(view, savedInstanceState);

        closeButton = view.findViewById(R.id.close);
        // INVISIBLE rather than GONE keeps the close view's space in the layout while hiding it.
        closeButton.setVisibility(View.INVISIBLE);

        TextView dialogMessage = (TextView) view.findViewById(R.id.dialog_message);
        dialogMessage.setText(R.string.enable_nest_no_device_text);

        actionButton = (Button) view.findViewById(R.id.actionButton);

        actionButton.setText(R.string.button_ok);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host returned by r() is finished and then used as the context for starting
                // WelcomeActivity.
                r().finish();

                Intent intent = new Intent(r(), WelcomeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Always call the superclass first
        super.onCreate(savedInstanceState);
        e(true);
        // The loader is built and initialized on create so that hasNoConfigurableDevices finds it
        // ready; that method builds its own if this step has not run.
        configHelper = new DeviceConfigLoader();
        configHelper.initialize();
    }

    public boolean hasNoConfigurableDevices(Context ctx) {
        // Covers calls on an instance whose onCreate has not run, such as one made right after
        // newInstance.
        if (this.configHelper == null) {
            configHelper = new DeviceConfigLoader();
            configHelper.initialize();
        }
        TPApplication app = (TPApplication) ctx.getApplicationContext();

        // get all added devices
        AppManager appManager = app.getAppManager();
        // A null or empty saved-device list counts as having no configurable devices and returns
        // true.
        List<DeviceContext> deviceContexts = appManager.getSavedDeviceEndpoints();

        if (deviceContexts == null || deviceContexts.isEmpty()) {
            return true;
        }

        // Stops at the first device with a non-null configuration. For example, with three saved
        // devices where only the second has one, two lookups run and the result is false. The
        // result is true only when every lookup returns null.
        for (DeviceContext deviceContext : deviceContexts) {
            DeviceConfigHelper.DeviceConfiguration cfg = this.configHelper.getConfiguration(deviceContext);

            if (cfg != null) {
                return false;
            }
        }

        return true;
    }
}
