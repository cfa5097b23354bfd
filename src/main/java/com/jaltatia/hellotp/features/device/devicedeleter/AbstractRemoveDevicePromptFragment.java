/*
 * Base class for device-removal prompts. Subclasses supply the layout. onCreate fetches the
 * DeviceDeleterFactory from the dependency container. onViewCreated resolves the device from the
 * EXTRA_KEY_DEVICE_ID argument and wires the delete button. A click passes the device to the
 * deleter the factory picks for it, with this fragment as the callback. Success clears the
 * button's loading state and opens the main screen. Failure clears it and, while in the
 * foreground, shows one reusable error dialog.
 */
package com.jaltatia.hellotp.features.device.devicedeleter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.messaging.MessageDispatcher;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import navigation.AppNavigator;

public abstract class AbstractRemoveDevicePromptFragment extends TPFragment implements View.OnClickListener, DeviceDeleterFactory.DeleteCallback {

    protected static final String TAG = AbstractRemoveDevicePromptFragment.class.getSimpleName();

    /**
     * Fragment-manager tag for the error dialog, derived from the class name so every subclass
     * uses the same tag.
     */
    protected static final String ERROR_DIALOG_TAG = AbstractRemoveDevicePromptFragment.class.getSimpleName() + "_TAG_ERROR_DIALOG";

    /**
     * Shown when API call result with error
     */
    protected AlertStyleDialogFragment errorDialog;

    /**
     * Assigned in onViewCreated. onClick, onSuccess and onError all call it directly.
     */
    protected ButtonWithProgress deleteButton;

    /**
     * Non-null after onViewCreated, because loadDeviceFromArguments falls back to a placeholder
     * context.
     */
    protected DeviceContext device;

    protected DeviceDeleterFactory deviceRemover;

    /**
     * When true, a delete-button click sends a notice instead of starting a delete. Within this
     * class, only setDeleting changes it.
     */
    protected boolean deleting = false;

    private void loadDeviceFromArguments() {
        if (getArguments() != null) {
            // Only a non-empty id triggers a device-manager lookup. A missing bundle, an empty id
            // or a lookup returning null all leave device null until the fallback below.
            String targetId = getArguments().getString("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(targetId)) {
                device = application.getDeviceManager().getDeviceContext(targetId);
            }
        }

        // For example, arguments holding an empty id end here with a new DeviceContextImpl, so
        // later code always has a device to pass on.
        if (device == null) {
            device = new DeviceContextImpl();
        }
    }

    protected abstract int getLayoutResId();

    private String getCloseText() {
        return getString(StringIds.close);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched before any view exists, so deviceRemover is ready by the time a click can
        // arrive.
        deviceRemover = (DeviceDeleterFactory) application.getDependencyContainer().get(DeviceDeleterFactory.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The device is resolved before the button gets its listener, so any click sees the loaded
        // device.
        loadDeviceFromArguments();

        deleteButton = view.findViewById(ViewIds.button_delete_device);
        deleteButton.setOnClickListener(this);

        // The close icon's accessibility description is supplied through getCloseText, a method
        // reference, instead of as a fixed string.
        AccessibilityUtilsKt.defaultDelegate(view.findViewById(ViewIds.image_nav_icon))
                .description(this::getCloseText);
    }

    @Override
    public void onStart() {
        // Also the fragment's own onStart (same signature), so it goes through to the base; the
        // delete's start needs nothing more until the result arrives.
        super.onStart();
    }

    @Override
    public void onSuccess() {
        deleteButton.setLoading(false);
        // The loading state is cleared first. Navigation happens only while the fragment is still
        // attached to an activity.
        if(getActivity()!=null) {
            AppNavigator.openMainIfActive(getActivity());
        }
    }

    public void setDeleting(boolean deleting) {
        this.deleting = deleting;
    }

    @Override
    public void onError(IOTResponse response, Object params) {
        deleteButton.setLoading(false);
        // inForeground comes from the base fragment. In the background, only the loading state is
        // cleared and no dialog appears.
        if (inForeground) {
            // The dialog is created once and reused. The isVisible check stops a second copy from
            // being shown while the first is still on screen.
            if (errorDialog == null) {
                errorDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(getString(StringIds.unable_to_connect_to_server_title), getString(StringIds.error_server_connection_failed), AlertStyleDialogFragment.createDefaultOkBuilder(getContext()));
            }
            if (!errorDialog.isVisible()) {
                errorDialog.showSafely(getActivity(), ERROR_DIALOG_TAG);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The fragment is the listener only for the delete button, and the id check ignores any
        // other view.
        if (view.getId() == ViewIds.button_delete_device) {
            if (device == null) {
                AppLog.warn(TAG, "Device Context is null");
                return;
            }
            if (deleting) {
                // Sends a notice carrying the device id through the MessageDispatcher singleton.
                // No delete is started and the button does not enter its loading state.
                MessageDispatcher.getInstance().sendNotice(device.getDeviceId());
            } else {
                deleteButton.setLoading(true);

                // The factory chooses a deleter for this device. The result arrives as onSuccess
                // or onError on this fragment, and each of them clears the loading state set just
                // above.
                deviceRemover.getDeleter(device).deleteWithCallback(device, this);
            }
        }
    }
}
