/*
 * A cancelable dialog with no title says that no saved devices were found and offers to add one.
 * Creating the fragment starts a device availability checker. hasNoSavedDevices asks that checker
 * whether any of the app's saved device endpoints has been found, and starts a checker itself if
 * onCreate has not run yet, so it can be called before the dialog is shown. showIfNeeded shows the
 * dialog under TAG unless it is already added. A show that fails with an IllegalStateException is
 * logged instead of thrown.
 */
package com.jaltatia.hellotp.features.scene.builder;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.deviceavailability.AddNewDeviceActivity;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

public class SceneNoDevicesDialogFragment extends DialogFragment {

    public static final String TAG = SceneNoDevicesDialogFragment.class.getSimpleName();


    /**
     * Created either in onCreate or lazily in hasNoSavedDevices, whichever runs first.
     */
    private DeviceAvailabilityChecker deviceFinder;
    private View closeButton;
    private Button actionButton;

    public static SceneNoDevicesDialogFragment newInstance() {

        Bundle args = new Bundle();

        SceneNoDevicesDialogFragment fragment = new SceneNoDevicesDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog can be dismissed with the back button as well as with the close button.
        setCancelable(true);

        deviceFinder = new DeviceAvailabilityChecker();
        deviceFinder.start();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_scene_no_devices, container);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // The title feature is removed here, before the dialog receives its content view, because
        // requestFeature must be called before content is set.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        closeButton = view.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        actionButton = (Button) view.findViewById(R.id.actionButton);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-device flow and then closes this dialog, so returning from that
                // flow does not show the dialog again.
                AddNewDeviceActivity.Companion.start(getActivity());
                dismiss();
            }
        });

    }

    public void showIfNeeded(@NonNull FragmentActivity activity) {

        // An instance that is already attached is not shown a second time.
        if (isAdded()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();

        try {
            show(fm, TAG);
        } catch (IllegalStateException exception) {
            Logger2.debug(TAG, Log.getStackTraceString(exception));
        }

    }

    public boolean hasNoSavedDevices(@NonNull Context context) {

        if (deviceFinder == null) {
            deviceFinder = new DeviceAvailabilityChecker();
            deviceFinder.start();
        }

        // Check if any of the saved devices has been found
        List<DeviceContext> savedDevices = ((TPApplication) context.getApplicationContext()).getAppManager()
                .getSavedDeviceEndpoints();
        // A null or empty saved-device list falls through and returns true.
        if (savedDevices != null && !savedDevices.isEmpty()) {
            for (DeviceContext savedDevice : savedDevices) {
                // Returns false at the first saved device the checker has found. For example, with
                // three saved devices where the second is found, it returns false without checking
                // the third.
                if (deviceFinder.findDevice(savedDevice) != null) {
                    return false;
                }
            }
        }

        return true;
    }
}
