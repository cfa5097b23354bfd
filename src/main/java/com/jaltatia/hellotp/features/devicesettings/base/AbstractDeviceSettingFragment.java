/*
 * Base for device settings screens: it resolves the device from an id in the arguments, inflates
 * the layout named by the subclass and then wires whichever optional rows that layout holds,
 * namely the device name, the remote control switch and panel, the delete button and the feature
 * tutorial. Each row is looked up by id and skipped when absent, so a subclass picks its rows
 * through its layout. On resume, and when the back stack returns to this fragment, it rebinds the
 * remote control and refreshes the name row from the device context. Subclasses hook in through
 * getLayoutResId, initViews and onFragmentReady, which runs after all views are wired.
 */
package com.jaltatia.hellotp.features.devicesettings.base;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.setdevicename.AbstractSetDeviceNameFragment;
import com.jaltatia.hellotp.features.device.setdevicename.SetDeviceNameFragment;
import com.jaltatia.hellotp.features.devicesettings.common.deletedevice.DeleteDeviceButton;
import com.jaltatia.hellotp.features.devicesettings.common.cylavio.DeviceCylaVioActivity;
import com.jaltatia.hellotp.features.devicesettings.common.remotecontrol.RemoteControlSwitchView;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.core.AppController;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

import app.devicealias2.AliasResultCallback;
import app.common.ConstantsHolder;
import app.dialog2.ProgressHelper;
import app.device.adapter.DeviceAdapters;
import app.config.AppConfig;

public abstract class AbstractDeviceSettingFragment<V extends MvpView, P extends MvpPresenter>
        extends AbstractMvpFragment<V, P> implements ConstantsHolder, RemoteControlSwitchView.RemoteControlSwitchListener {

    /**
     * One tag is used both to show and to hide the progress dialog, so the hide call finds the
     * dialog that the show call created.
     */
    protected static final String dialogTag = AbstractDeviceSettingFragment.class.getSimpleName() + ".DIALOG_FRAGMENT_TAG";

    public static final String TAG = "AbstractDeviceSettingFragment";

    protected DeviceContext deviceContext;

    private ControlRow deviceNameView;

    protected View remoteControlPanel;

    protected RemoteControlSwitchView remoteControlView;

    protected TextView remoteControlMessage;

    protected DeleteDeviceButton deleteButton;

    /**
     * Set only when the host activity implements AliasResultCallback; the name row's click uses it
     * to hand the rename fragment to the host.
     */
    protected AliasResultCallback callback;

    protected abstract int getLayoutResId();

    /**
     * A missing or empty id, or an id the device manager returns no context for, leaves a new
     * empty DeviceContextImpl, so deviceContext is never null once onCreate has run.
     */
    private void initDeviceContext() {
        if (getArguments() != null) {
            String deviceId = getArguments().getString("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
            }
        }

        if (deviceContext == null) {
            deviceContext = new DeviceContextImpl();
        }
    }

    private String getRemoveButtonText() {
        return getString(StringIds.button_remove_device);
    }

    /**
     * Empty hook called from onViewCreated after initViews; subclasses override it for work that
     * needs the wired views.
     */
    protected void onFragmentReady() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AliasResultCallback) {
            callback = (AliasResultCallback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved in onCreate so the context exists before onCreateView and initViews use it.
        initDeviceContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view, savedInstanceState);
        onFragmentReady();
    }

    private DeleteDeviceButton.DeleteDeviceButtonListener deleteListener
            = new DeleteDeviceButton.DeleteDeviceButtonListener() {
        // The cast expects the host activity to be a TPActivity.
        @Override
        public void onDeleteSucceeded() {
            ((TPActivity) getActivity()).dismissDialog();
        }

        // Loading true shows a progress dialog under dialogTag; false hides that same dialog.
        @Override
        public void onLoadingChanged(boolean loading) {
            if (loading) {
                ProgressHelper.showProgress((AppCompatActivity) getActivity(), dialogTag);
            } else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(), dialogTag);
            }
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping delete asks for confirmation with the current device; deleteListener then
            // receives the loading changes and the success callback.
            deleteButton.confirmDelete(deviceContext, (AppCompatActivity) getActivity());
        }
    };

    private void bindDeleteButton() {
        if (deleteButton != null) {
            deleteButton.setDeleteDeviceListener(deleteListener);
            deleteButton.setOnClickListener(clickListener);
        }
    }

    private void updateDeviceName() {
        if (deviceNameView != null) {
            deviceNameView.setValueText(deviceContext.getDeviceAlias());
        }
    }

    private void bindRemoteControl() {
        if (remoteControlView != null && deviceContext != null) {
            remoteControlView.bindDevice(deviceContext);
        }
    }

    /**
     * Rows are found by id in the inflated view, and each one is wired only when present, so a
     * subclass that overrides this and skips the super call loses all of this wiring.
     */
    protected void initViews(View view, Bundle savedInstanceState) {
        View viewName = view.findViewById(ViewIds.view_device_name);
        if (viewName != null) {
            deviceNameView = new ControlRow(viewName);
            deviceNameView.bind(new ControlRowModel.Builder()
                    .setName(getString(StringIds.device_settings_device_name))
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The rename fragment gets settingSetupListener, so finishing setup
                            // backs out to this screen; callback must be non-null here, which
                            // holds only when the host implements AliasResultCallback.
                            AbstractSetDeviceNameFragment fragment =
                                    SetDeviceNameFragment.newInstance(deviceContext, false);
                            fragment.setListener(settingSetupListener);
                            callback.onAliasResult(fragment, SetDeviceNameFragment.TAG);
                        }
                    })
                    .build());
        }

        remoteControlPanel = view.findViewById(ViewIds.remote_control_panel);
        remoteControlView = view.findViewById(ViewIds.view_remote_control);
        if (remoteControlView != null) {
            remoteControlView.setRemoteControlListener(this);
            remoteControlMessage = view.findViewById(ViewIds.tv_remote_control_message);
        }
        deleteButton = view.findViewById(ViewIds.button_delete_device);
        AccessibilityUtilsKt.defaultDelegate(deleteButton).asButton().checkedState(this::getRemoveButtonText);
        bindDeleteButton();

        View tutorialContainer = view.findViewById(ViewIds.feature_tutorial_view_container);
        if (tutorialContainer != null) {
            // The tutorial row is bound only for devices DeviceAdapters supports; for any other
            // device the whole container is hidden.
            boolean isDeviceSupported = DeviceAdapters.isSupported(deviceContext);
            if (isDeviceSupported) {
                View tutorialView = view.findViewById(ViewIds.view_feature_tutorial);
                ControlRow tutorialRow = new ControlRow(tutorialView);
                tutorialRow.bind(new ControlRowModel.Builder()
                        .setName(getString(StringIds.device_settings_feature_tutorial))
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DeviceCylaVioActivity.start(getActivity(), deviceContext.getDeviceId());
                            }
                        })
                        .build());
            } else {
                tutorialContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reuses the back-stack refresh, so the name row and the remote control reflect
        // changes such as a rename made on another screen.
        onBackStackPopped();
    }

    @Override
    public void onBackStackPopped() {
        if (deviceContext == null) {
            return;
        }

        bindRemoteControl();
        updateDeviceName();
    }

    private SetupCompleteListener settingSetupListener = new SetupCompleteListener() {

        @Override
        public void onSetupComplete(DeviceContext deviceContext) {
            // Guards against the callback arriving after the fragment is detached, when
            // getActivity returns null.
            if (getActivity() == null) return;

            getActivity().onBackPressed();
        }
    };

    /**
     * Returns early unless the panel, the switch and the message views all exist. The panel is
     * hidden only when the switch is on and the app reports ready; otherwise it stays visible with
     * a message naming the device by its type's display string.
     */
    @Override
    public void onSwitchChanged(boolean checked) {
        if (remoteControlPanel == null || remoteControlView == null || remoteControlMessage == null) {
            return;
        }

        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        if (checked && appConfig.isAppReady()) {
            remoteControlPanel.setVisibility(View.GONE);
        } else {
            remoteControlPanel.setVisibility(View.VISIBLE);
            Resources res = getResources();
            remoteControlMessage.setText(res.getString(StringIds.device_settings_remote_control_message,
                    DeviceType.getDeviceTypeFrom(deviceContext).getDisplayString(getContext(), deviceContext))
            );
        }
    }
}
