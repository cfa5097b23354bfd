/*
 * Shown during quick setup when the device being set up is already configured; it lets the user
 * either reset the device or keep its settings and continue. The device context travels in the
 * arguments as JSON and the device type as its enum name, and both are decoded again on each
 * getter call. onCreateView first checks whether the device is bound to the signed-in account's
 * email. That check decides the layout and the path after "no reset": the cloud is unbound either
 * way, with an extra info dialog for unbound devices, before the SmartRE set-password screen.
 * Resetting goes through the presenter, which reports back in onResetComplete.
 */
package com.jaltatia.hellotp.features.setup.quicksetup;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.quicksetup.QuickSetupResetDoneView;
import app.quicksetup.QuickSetupResetPresenter;
import app.quicksetup.QuickSetupResetView;

import com.jaltatia.hellotp.features.setup.smartre.SmartREQuickSetupActivity;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DialogHelper;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.discovery.DiscoveryUtils;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.quicksetup2.DeviceResetPresenter;

import app.config.AppConfig;

import cloud.zalvito.CloudBindUtils;

public class QuickSetupDeviceConfiguredFragment extends
        AbstractMvpFragment<QuickSetupResetDoneView, QuickSetupResetView> implements
        QuickSetupResetDoneView, View.OnClickListener {

    private static final String TAG = "QuickSetupDeviceConfiguredFragment";
    /**
     * The progress dialog tag pairs showProgressDialog with cancelProgressDialog.
     */
    private static final String TAG_PROGRESS_FRAGMENT = "QuickSetupDeviceConfiguredFragment" +
            ".TAG_PROGRESS_FRAGMENT";

    /**
     * These argument keys are written by newInstance: the context is stored as a JSON string and
     * the type as its enum name.
     */
    private static final String ARG_DEVICE_CONTEXT = "QuickSetupDeviceConfiguredFragment" +
            ".ARG_DEVICE_CONTEXT";
    private static final String ARG_DEVICE_TYPE = "QuickSetupDeviceConfiguredFragment.ARG_DEVICE_TYPE";

    /**
     * Lets showInfoDialog find a dialog that is already added.
     */
    private static final String TAG_INFO_DIALOG_FRAGMENT = "QuickSetupDeviceConfiguredFragment" +
            ".TAG_INFO_DIALOG_FRAGMENT";

    /**
     * True when the device's bound email matches this app's account email. It is set in
     * onCreateView before setupViews and read again on each click.
     */
    private boolean hasAssociatedAccount;

    public QuickSetupDeviceConfiguredFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(LayoutRes2.fragment_device_configured, container, false);
        // Computed before setupViews because the layout choice made there depends on it.
        hasAssociatedAccount = CloudBindUtils.matchesBoundEmail(getDeviceContext(),
                AppConfig.getOrCreateInstance(getActivity()).getAccountEmail());
        setupViews();
        return rootView;
    }

    private void setPrimaryDescription(DeviceType deviceType) {
        TextView primaryDesc = (TextView) rootView.findViewById(ViewIds.configured_desc);

        // The switch uses its own message, while bulb, extender and camera insert a fixed type
        // name into a shared message. Any other non-null type with a display string uses that
        // string; otherwise the layout's text stays.
        if (deviceType == DeviceType.SMART_SWITCH) {
            primaryDesc.setText(StringIds.tws_preconfigured_message1);

        } else  if (deviceType == DeviceType.SMART_BULB ) {
            primaryDesc.setText(
                    getString(StringIds.preconfigured_device_message1, getString(StringIds.smart_bulb)));

        } else  if (deviceType == DeviceType.EXTENDER_SMART_PLUG ) {
            primaryDesc.setText(
                    getString(StringIds.preconfigured_device_message1, getString(StringIds.wifi_extender)));

        } else  if (deviceType == DeviceType.IP_CAMERA ) {
            primaryDesc.setText(
                    getString(StringIds.preconfigured_device_message1, getString(StringIds.ip_camera)));

        } else  if (deviceType != null  && deviceType.getDisplayString(getContext()) != null) {
            primaryDesc.setText(
                    getString(StringIds.preconfigured_device_message1, deviceType.getDisplayString(getContext())));
        }
    }

    private void setSecondaryDescription(DeviceType deviceType) {
        TextView primaryDesc2 = (TextView) rootView.findViewById(ViewIds.configured_desc2);

        // deviceType must be non-null, because a switch on a null enum throws a
        // NullPointerException.
        switch (deviceType) {

            case SMART_SWITCH:
                primaryDesc2.setText(StringIds.tws_preconfigured_message2);
                break;
            default:
                primaryDesc2.setText(StringIds.preconfigured_device_message2);
                break;
        }
    }

    private void setTertiaryDescription(DeviceType deviceType) {
        // Writes to the same configured_desc2 view as setSecondaryDescription, so when called
        // afterwards the camera text replaces the secondary one. Types other than switch and
        // camera leave the view as it was.
        TextView primaryDesc2 = (TextView) rootView.findViewById(ViewIds.configured_desc2);

        switch (deviceType) {

            case SMART_SWITCH:
                primaryDesc2.setText(StringIds.tws_preconfigured_message2);
                break;
            case IP_CAMERA:
                primaryDesc2.setText(StringIds.preconfigured_device_message3);
                break;
            default:
                break;
        }
    }

    private void setupViews() {

        // Each getDeviceType2 call decodes the type again from the arguments.
        setPrimaryDescription(getDeviceType2());
        setSecondaryDescription(getDeviceType2());

        rootView.findViewById(ViewIds.reset_device_button).setOnClickListener(this);
        rootView.findViewById(ViewIds.no_reset_button).setOnClickListener(this);

        // Camera or HS210 not associated with this account: offer only reset or exit
        if (("IOT.IPCAMERA".equals(getDeviceContext().getDeviceType()) ||
                DiscoveryUtils.cleanUpDeviceModel(getDeviceContext().getModel(), getDeviceContext().getHardwareVersion()).equals("HS210")) && !hasAssociatedAccount) {
            setTertiaryDescription(getDeviceType2());
            showExitSetupLayout();
        }
    }

    private void showExitSetupLayout() {
        // INVISIBLE rather than GONE keeps the space of the hidden views, so the layout does not
        // shift when exit_setup_text appears.
        rootView.findViewById(ViewIds.no_reset_button).setVisibility(View.INVISIBLE);
        rootView.findViewById(ViewIds.change_wifi_text).setVisibility(View.INVISIBLE);
        rootView.findViewById(ViewIds.recommended_text).setVisibility(View.INVISIBLE);
        rootView.findViewById(ViewIds.exit_setup_text).setVisibility(View.VISIBLE);
        rootView.findViewById(ViewIds.exit_setup_text).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == ViewIds.no_reset_button) {

            // createPresenter returns a DeviceResetPresenter for exactly this device type, so the
            // cast below holds.
            if(getDeviceContext()!=null &&
                    getDeviceContext().getDeviceType().equals("IOT.BRIVALOR.SMARTPLUG")) {
                // RE Smart Plug: call 'accessControl list'
                ((DeviceResetPresenter)getPresenter()).resetAclList(null);
            }

            // unbind irrespective of App-associated?
            if (!hasAssociatedAccount) {
                ((QuickSetupResetView) getPresenter()).unbindCloud();
                // The cloud unbind has already been requested. The set-password screen opens only
                // when the user taps OK in this non-cancelable dialog, whose message is empty.
                showInfoDialog(getString(StringIds.alert_no_associated_account_title), "",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // proceed with Set-Password screen
                                openSetPasswordScreen();
                            }
                        });
            } else {
                ((QuickSetupResetView) getPresenter()).unbindCloud();
                // For an associated account, the set-password screen follows the unbind request
                // with no dialog in between.
                openSetPasswordScreen();
            }
        } else if (i == ViewIds.reset_device_button) {
            resetDevice();

        } else if (i == ViewIds.exit_setup_text) {
            // Exit closes the whole activity, not only this fragment.
            getActivity().finish();
        }
    }

    private void openSetPasswordScreen() {
        // Does nothing under any other host activity, so the user then stays on this screen after
        // choosing either reset or no reset.
        if (getActivity() instanceof SmartREQuickSetupActivity) {
            ((SmartREQuickSetupActivity) getActivity()).showFragment(
                    "SmartREQuickSetupActivity.TAG_SET_PASSWORD_FRAGMENT",
                    null);
        }
    }

    private void showInfoDialog(String title, String msg,
                                DialogInterface.OnClickListener positiveBtnListener) {
        if (getFragmentManager() != null) {
            AppLog.info(TAG, "showInfoDialog: " + msg);

            AlertStyleDialogFragment alertDialog = null;
            AlertDialog.Builder okBuilder = AlertStyleDialogFragment.createOkBuilder(getActivity(),
                    positiveBtnListener);

            // A dialog found by tag is reused as it is, so the title, message and listener passed
            // here take effect only when a new dialog is created.
            alertDialog = (AlertStyleDialogFragment) getFragmentManager().findFragmentByTag(TAG_INFO_DIALOG_FRAGMENT);
            if (alertDialog == null) {
                alertDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, msg,
                        okBuilder);
            }
            alertDialog.setCancelable(false);

            // A dialog that is already visible is left alone.
            if (alertDialog.isVisible()) {
                // currently the dialog is showing
                // dont pull out the dialog
            } else {
                if (alertDialog.isAdded()) {
                    // but not visible so remove this and re add
                    try {
                        // commitNow removes the dialog synchronously, so showSafely can add it
                        // again under the same tag. If the transaction is refused with
                        // IllegalStateException, the dialog is not shown.
                        getFragmentManager().beginTransaction().remove(alertDialog).commitNow();
                    } catch (IllegalStateException e) {
                        AppLog.warn(TAG, AppLog.getStackTraceString(e));
                        return;
                    }
                }
                alertDialog.showSafely(getActivity(), TAG_INFO_DIALOG_FRAGMENT);
            }
        }
    }

    @Override
    public void onResetComplete() {
        // Pairs with resetDevice: the dialog shown there is dismissed here before moving on to the
        // set-password screen.
        cancelProgressDialog(TAG_PROGRESS_FRAGMENT);
        openSetPasswordScreen();
    }

    private void resetDevice() {
        showProgressDialog(getString(StringIds.alert_resetting_device), TAG_PROGRESS_FRAGMENT);
        ((QuickSetupResetView) getPresenter()).reset();
    }

    @Override
    protected void showProgressDialog(String message, String tag) {
        if (inForeground) {
            DialogHelper.showProgressDialog(getActivity(), getFragmentManager(), message, tag);
        }
    }

    @Override
    protected void cancelProgressDialog(String tag) {
        if (inForeground) {
            DialogHelper.dismissProgressDialog(getFragmentManager(), tag);
        }
    }

    @Override
    public QuickSetupResetView createPresenter() {

        // The device type "IOT.BRIVALOR.SMARTPLUG" gets DeviceResetPresenter, which onClick relies
        // on for resetAclList; every other type gets QuickSetupResetPresenter.
        if(getDeviceContext()!=null
                && getDeviceContext().getDeviceType().equals("IOT.BRIVALOR.SMARTPLUG")) {
            return new DeviceResetPresenter(AppConfig.getInstanceFromApp(app), getDeviceContext());
        }

        return new QuickSetupResetPresenter(AppConfig.getInstanceFromApp(app), getDeviceContext());
    }

    public DeviceContext getDeviceContext() {
        // Decodes the context from the stored JSON on each call rather than caching it.
        return getArguments() != null ? Utils.fromJSON(getArguments().getString(ARG_DEVICE_CONTEXT), DeviceContextImpl.class) : null;
    }

    public DeviceType getDeviceType2() {
        // valueOf throws when the stored name is not a DeviceType constant or when the key is
        // missing and null is passed.
        return getArguments() != null ? DeviceType.valueOf(getArguments().getString(ARG_DEVICE_TYPE)) : null;
    }

    public static QuickSetupDeviceConfiguredFragment newInstance(DeviceContext deviceContext,
                                                                 DeviceType deviceType) {
        QuickSetupDeviceConfiguredFragment fragment = new QuickSetupDeviceConfiguredFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_CONTEXT, Utils.toJSON(deviceContext));
        // deviceType must be non-null, because name() is called on it.
        args.putString(ARG_DEVICE_TYPE, deviceType.name());
        fragment.setArguments(args);
        return fragment;
    }
}
