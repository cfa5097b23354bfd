/*
 * Prompt for removing a router device. It shows how many devices of six fixed types would be
 * affected, links to AffectedDevicesFragment for the full list, and deletes the device when the
 * button is pressed. onCreate fetches the DeviceDeleterFactory from the dependency container.
 * onViewCreated loads the device context from the EXTRA_KEY_DEVICE_ID argument, then wires the
 * toolbar, the tip link and the delete button, so both are ready before any click. A delete either
 * sends the device id through MessageDispatcher when local removal is set, or runs the factory's
 * deleter and reacts to its callback with an error dialog or navigation to the main screen.
 */
package com.jaltatia.hellotp.features.device.devicedeleter.smartiotrouter;

import app.core.AppController;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleterFactory;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.fragment.FragmentShownListener;
import app.messaging.MessageDispatcher;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import navigation.AppNavigator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SRRemovePromptFragment extends TPFragment {

    public static final String TAG = "SRRemovePromptFragment";

    /**
     * Fragment tag the error dialog is shown under, built from this class's simple name.
     */
    private static final String ERROR_DIALOG_TAG = SRRemovePromptFragment.class.getSimpleName() + "_TAG_ERROR_DIALOG";

    /**
     * Set through setLocalRemoval; when true, a delete click skips the deleter and the progress
     * indicator entirely.
     */
    private boolean localRemoval = false;

    private TextView tipText;
    private ButtonWithProgressView actionButton;

    private DeviceContext deviceContext;

    private DeviceDeleterFactory deleterFactory;

    /**
     * Built on the first error and reused afterwards, so repeated failures show the same dialog
     * instance.
     */
    private AlertStyleDialogFragment errorDialog;

    /**
     * Opens the affected devices list through the hosting activity, which must implement
     * FragmentShownListener. If it does not, the cast fails and the click only logs a warning.
     */
    private View.OnClickListener affectedDevicesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                ((FragmentShownListener) getActivity()).
                        onFragmentShown(AffectedDevicesFragment.newInstance(), AffectedDevicesFragment.TAG);
            } catch (ClassCastException ex) {
                AppLog.warn(TAG, Log.getStackTraceString(ex));
            }
        }
    };

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Logs and ignores the click when no device context is set.
            if (deviceContext == null) {
                AppLog.warn(TAG, "Device Context is null");
                return;
            }

            if (localRemoval) {
                // Local removal only sends the device id instead of deleting through the deleter
                MessageDispatcher.getInstance().sendNotice(deviceContext.getDeviceId());
                return;
            }

            // Progress is shown only on the deleter path; onError and onSuccess each hide it
            // again.
            actionButton.showProgress();

            // The factory picks the deleter from the device context. onStart does nothing because
            // progress is already showing before this call.
            deleterFactory
                    .getDeleter(deviceContext)
                    .deleteWithCallback(deviceContext,
                            new DeviceDeleterFactory.DeleteCallback() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onError(IOTResponse response, Object cookie) {
                                    actionButton.hideProgress();

                                    // The dialog is built only while the fragment is attached,
                                    // because getString and getContext need an attached fragment.
                                    if (errorDialog == null && getActivity() != null) {
                                        String title = getString(StringIds.unable_to_connect_to_server_title);
                                        String message = getString(StringIds.error_server_connection_failed);
                                        AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getContext());
                                        errorDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder);
                                    }

                                    // Skips the show call while the dialog is visible, so an error
                                    // that arrives while it is open does not show it a second
                                    // time.
                                    if (errorDialog != null && !errorDialog.isVisible() && getActivity() != null) {
                                        errorDialog.showSafely(getActivity(), ERROR_DIALOG_TAG);
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    // Resets the button before handing the activity to
                                    // AppNavigator.openMainIfActive.
                                    actionButton.hideProgress();

                                    AppNavigator.openMainIfActive(getActivity());
                                }
                            });
        }
    };

    /**
     * Looks up the device by the id that newInstance stored. With no arguments, an empty id or a
     * null lookup result, it falls back to a new DeviceContextImpl, so deviceContext is non-null
     * afterwards.
     */
    private void loadDeviceContext() {
        if (getArguments() != null) {
            String deviceID = getArguments().getString("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceID)) {
                deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceID);
            }
        }

        if (deviceContext == null) {
            deviceContext = new DeviceContextImpl();
        }
    }

    /**
     * Only the id is stored; loadDeviceContext resolves it back to a DeviceContext through the
     * device manager when the view is created.
     */
    public static SRRemovePromptFragment newInstance(DeviceContext deviceContext) {
        SRRemovePromptFragment fragment = new SRRemovePromptFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Counts the devices of the six listed types and puts that count, as a string, into the tip
     * text; a null manager result counts as zero. For example, two motion sensors and one door
     * lock give the argument "3".
     */
    private void updateTipText() {
        List<String> deviceTypes = new ArrayList<>();
        deviceTypes.add("IOT.ROUTER.DEVICE_MOTION_SENSOR");
        deviceTypes.add("IOT.ROUTER.DEVICE_CONTACT_SENSOR");
        deviceTypes.add("IOT.ROUTER.DEVICE_DOOR_LOCK");
        deviceTypes.add("IOT.ROUTER.DEVICE_TEMPERATURE_DIMMABLE_LIGHT");
        deviceTypes.add("IOT.ROUTER.DEVICE_DIMMABLE_LIGHT");
        deviceTypes.add("IOT.ROUTER.DEVICE_COLORED_DIMMABLE_LIGHT");
        List<DeviceContext> contexts = AppController.getInstance().getDeviceManager().getDevicesByTypes(deviceTypes);
        if (contexts == null) {
            contexts = Collections.emptyList();
        }
        tipText.setText(getString(StringIds.smart_router_remove_dialog_tip_2_desc, String.valueOf(contexts.size())));
    }

    /**
     * Must be called before the delete button is pressed, because the flag is read on each click.
     */
    public void setLocalRemoval(boolean localRemoval) {
        this.localRemoval = localRemoval;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolved once per fragment instance; the delete listener calls it, so clicks rely on
        // onCreate having run.
        deleterFactory = (DeviceDeleterFactory) AppController.getInstance().getDependencyContainer().get(DeviceDeleterFactory.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_sr_remove_prompt, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loaded before the delete button gets its listener, so a click always finds the context
        // set.
        loadDeviceContext();

        Toolbar toolbar = view.findViewById(ViewIds.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole activity rather than going back, unlike the back arrow in
                // AffectedDevicesFragment.
                getActivity().finish();
            }
        });

        tipText = view.findViewById(ViewIds.affected_devices_link);
        tipText.setOnClickListener(affectedDevicesClickListener);

        actionButton = view.findViewById(ViewIds.delete_device_button);
        actionButton.setOnClickListener(deleteClickListener);

        // Runs last because it writes into tipText, which is found just above.
        updateTipText();
    }
}
