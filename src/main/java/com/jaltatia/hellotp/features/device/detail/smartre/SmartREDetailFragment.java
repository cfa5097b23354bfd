/*
 * Shows a range-extender device with two tabs, plug and network; each tab has its own detail view
 * and power button, shown through two ViewSwitchers kept in step. The fragment resolves a
 * DeviceContext from its arguments, gives it and a shared error callback to both detail views, and
 * forwards power toggles to the presenter, which reports back through the SmartREView methods.
 * While the fragment is resumed, a runnable refreshes the presenter status and both views every
 * two minutes, and pausing cancels it. Every error goes to one callback: auth errors stop the
 * refresh and show a password dialog, and other errors show a single unreachable dialog.
 */
package com.jaltatia.hellotp.features.device.detail.smartre;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.config.AppConfig;
import app.core.AppController;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import auth.AuthErrors;
import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.device.authentication.smartre.SmartREAuthenticationDialogFragment;
import com.jaltatia.hellotp.features.device.detail.smartre.network.SmartRENetworkDetailView;
import com.jaltatia.hellotp.features.device.detail.smartre.plug.SmartREPlugDetailView;
import com.jaltatia.hellotp.features.devicesettings.base.DeviceSettingActivity;
import com.jaltatia.hellotp.ui.RadioButtonPlus;
import com.jaltatia.hellotp.ui.SingleRadioGroup;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.ViewGroupMvpDelegateListener;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.WirelessBand;
import iot.callback.IotResponseCallback;
import navigation.AppNavigator;

import org.apache.commons.lang.BooleanUtils;

public class SmartREDetailFragment extends AbstractMvpFragment<SmartREView, SmartREPresenter> implements SmartREView {

    public static final String TAG = "SmartREDetailFragment";
    /**
     * Built from the class's simple name, giving "SmartREDetailFragment_TAG_ERROR_DIALOG".
     */
    private static final String ERROR_DIALOG_TAG = SmartREDetailFragment.class.getSimpleName() + "_TAG_ERROR_DIALOG";

    private Toolbar toolbar;
    private View deviceSettingView;
    private TextView deviceTitle;
    private TextView localOnlyView;
    private ViewSwitcher plugNetworkSwitcher;
    private ViewSwitcher powerSwitcher;
    private DevicePowerButtonView plugPowerButton;
    private DevicePowerButtonView networkPowerButton;
    private RadioButtonPlus plugTabButton;
    private RadioButtonPlus networkTabButton;

    private SingleRadioGroup tabHelper;

    private SmartREPlugDetailView plugDetailView;
    private SmartRENetworkDetailView networkDetailView;

    private DeviceContext deviceContext;

    /**
     * Both dialogs are created on first use and then reused for later errors.
     */
    private SmartREAuthenticationDialogFragment authDialog;
    private AlertStyleDialogFragment unreachableDialog;
    /**
     * True while the unreachable dialog is shown, so repeated errors do not show it again. It is
     * cleared when OK is pressed or when showing the dialog throws.
     */
    private boolean unreachableDialogShown = false;

    /**
     * Shared by both detail views through setErrorDialogToViews and called from onRequestError, so
     * every failure follows the same auth-or-unreachable split.
     */
    private IotResponseCallback errorDialogListener = new IotResponseCallback() {
        @Override
        public void onResponse(IOTResponse iotResponse) {
            if (AuthErrors.isAuthError(iotResponse)) {
                // The refresh is stopped before the password dialog opens, so no periodic refresh
                // runs while it is up; onAuthenticated starts the refresh again.
                updateRefreshState(false);
                showAuthDialog();
            } else {
                if (!unreachableDialogShown) {
                    showUnreachableDialog();
                }
            }
        }

        private void showAuthDialog() {
            // Built once; later auth errors reuse this instance along with its listener.
            if (authDialog == null) {
                authDialog = SmartREAuthenticationDialogFragment.newInstance(deviceContext);
                authDialog.setListener(new SmartREAuthenticationDialogFragment.ResultListener() {
                    @Override
                    public void onCancelled() {
                        AppLog.trace(TAG, "Cancel authenticate with device - ");
                        DeviceContextImpl context = (DeviceContextImpl) deviceContext;
                        // On cancel, the shared context's password is cleared and authentication
                        // is retried with it. If the password is still empty right after
                        // authenticateDevice returns, the host activity is finished.
                        context.setPassword("");
                        getPresenter().authenticateDevice(context);

                        if (TextUtils.isEmpty(context.getPassword()))
                            getActivity().finish();
                    }

                    @Override
                    public void onAuthenticated(String password) {
                        DeviceContextImpl context = (DeviceContextImpl) deviceContext;
                        // Writes the username "admin" and the entered password into the shared
                        // context, passes that context to both views, and restarts the refresh
                        // before authenticating.
                        context.setUsername("admin");
                        context.setPassword(password);

                        setDeviceContextToViews(context);
                        updateRefreshState(true);
                        getPresenter().authenticateDevice(context);
                    }
                });
            }
            // The cast needs the host activity to be an AppCompatActivity.
            authDialog.showDialog((AppCompatActivity) getActivity());
        }

        private void showUnreachableDialog() {
            // Built once and made non-cancelable, so only the OK button dismisses it, and that
            // button also resets unreachableDialogShown.
            if (unreachableDialog == null) {
                AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getActivity());
                String title = getResources().getString(StringIds.alert_device_unreachable_title);
                String message = getResources().getString(StringIds.alert_device_unreachable_message);

                builder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        unreachableDialogShown = false;
                        dialog.dismiss();
                    }
                });

                unreachableDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder);
                unreachableDialog.setCancelable(false);
            }

            // inForeground comes from the base fragment and gates showing while the fragment
            // cannot show dialogs.
            if (!unreachableDialog.isVisible() && inForeground) {
                // If showing throws IllegalStateException, the flag stays false, so a later error
                // can try again.
                try {
                    unreachableDialog.showSafely(getActivity(), ERROR_DIALOG_TAG);
                    unreachableDialogShown = true;
                } catch (IllegalStateException e) {
                    AppLog.warn(TAG, Log.getStackTraceString(e));
                    unreachableDialogShown = false;
                }
            }
        }
    };

    private View.OnClickListener plugPowerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reads the button's checked state after the click and shows a spinner;
            // onPlugPowerChanged or onRequestError clears it.
            final boolean isPowerOn = plugPowerButton.isChecked();
            plugPowerButton.setLoading(true);
            getPresenter().onPlugPowerToggled(isPowerOn);
        }
    };

    private View.OnClickListener networkPowerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final boolean isPowerOn = networkPowerButton.isChecked();
            // Unlike the plug button, the network button is set to the new state at once instead
            // of being put into loading.
            networkPowerButton.setPowerState(isPowerOn);
            getPresenter().onNetworkPowerToggled(isPowerOn);
        }
    };

    private CompoundButton.OnCheckedChangeListener tabCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Ignores isChecked and reads the group's checked id instead. Child 0 of both
            // switchers is the plug side and child 1 is the network side, so the layout must keep
            // that order in both.
            if (tabHelper.getCheckedId() == ViewIds.plugTab) {
                plugNetworkSwitcher.setDisplayedChild(0);
                powerSwitcher.setDisplayedChild(0);
            } else {
                plugNetworkSwitcher.setDisplayedChild(1);
                powerSwitcher.setDisplayedChild(1);
            }
        }
    };

    private View.OnClickListener settingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // DeviceSettingActivity.start takes a DeviceContextImpl, so the field is cast.
            DeviceContextImpl deviceContext = (DeviceContextImpl) SmartREDetailFragment.this.deviceContext;
            DeviceSettingActivity.start(getActivity(), deviceContext);
        }
    };

    /**
     * 1000 × 60 × 2 = 120000 ms, which is two minutes.
     */
    private static final int REFRESH_DELAY_MILLIS = 1000 * 60 * 2;
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Removes any pending copy before posting itself again, so calling run repeatedly
            // never leaves two chains running. Without a view it is not rescheduled, but the
            // refresh below still runs once.
            removeRefreshCallbacks();
            if (getView() != null) {
                getView().postDelayed(refreshRunnable, REFRESH_DELAY_MILLIS);
            }
            refreshDetailViews();
        }
    };

    /**
     * The device id is stored under the same key the activity reads from its intent.
     */
    public static SmartREDetailFragment newInstance(String deviceId) {
        Bundle args = new Bundle();
        args.putString("EXTRA_KEY_DEVICE_ID", deviceId);

        SmartREDetailFragment fragment = new SmartREDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SmartREPresenter createPresenter() {
        AppController appController = AppController.getInstance();
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());

        // The presenter gets the deviceContext reference as it is at this call, and reassigning
        // the field later does not change the presenter's reference.
        return new SmartREDetailPresenter(deviceContext, appConfig, appController.getAppManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before inflation, because the detail views receive deviceContext further down.
        loadDeviceContext();

        View view = inflater.inflate(LayoutRes2.fragment_smartre_detail, container, false);
        toolbar = view.findViewById(ViewIds.toolbar);
        deviceSettingView = view.findViewById(ViewIds.device_setting);
        deviceTitle = view.findViewById(ViewIds.device_title);
        localOnlyView = view.findViewById(ViewIds.local_only);
        powerSwitcher = view.findViewById(ViewIds.powerViewSwitcher);
        plugPowerButton = powerSwitcher.findViewById(ViewIds.plug_power_button);
        networkPowerButton = powerSwitcher.findViewById(ViewIds.network_power_button);
        plugTabButton = view.findViewById(ViewIds.plugTab);
        networkTabButton = view.findViewById(ViewIds.networkTab);
        plugNetworkSwitcher = view.findViewById(ViewIds.plugNetworkSwitcher);
        plugDetailView = view.findViewById(ViewIds.plugDetailsView);
        // Each detail view refreshes itself when it is attached to the window; detaching does
        // nothing.
        plugDetailView.setViewGroupMvpDelegateListener(new ViewGroupMvpDelegateListener() {
            @Override
            public void onAttachedToWindow() {
                plugDetailView.refresh();
            }

            @Override
            public void onDetachedFromWindow() {
                // Do nothing
            }
        });

        networkDetailView = view.findViewById(ViewIds.networkDetailsView);
        networkDetailView.setViewGroupMvpDelegateListener(new ViewGroupMvpDelegateListener() {
            @Override
            public void onAttachedToWindow() {
                networkDetailView.refresh();
            }

            @Override
            public void onDetachedFromWindow() {
                // Do nothing
            }
        });

        setDeviceContextToViews(deviceContext);
        setErrorDialogToViews(errorDialogListener);

        tabHelper = new SingleRadioGroup(view, ViewIds.plugTab, ViewIds.networkTab);
        tabHelper.setListener(tabCheckedListener);
        // Checking the plug tab at the start runs tabCheckedListener, which shows child 0 in both
        // switchers.
        tabHelper.check(plugTabButton);

        deviceSettingView.setOnClickListener(settingClickListener);

        setupToolbar();

        plugPowerButton.setOnClickListener(plugPowerClickListener);
        networkPowerButton.setOnClickListener(networkPowerClickListener);
        return view;
    }

    @Override
    public void onPause() {
        // Stops the periodic refresh while the view still exists, so removeCallbacks can reach it.
        updateRefreshState(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looks the context up again by id so changes made elsewhere, such as in settings, are
        // shown. An unknown id keeps the current context.
        reloadDeviceContext();
        setDeviceContextToViews(deviceContext);
        // refreshAll updates the title and the local-only label and asks the presenter for device
        // info. updateRefreshState(true) then runs the refresh at once and schedules the next one
        // two minutes later.
        refreshAll();
        updateRefreshState(true);
    }

    private void refreshAll() {
        updateTitle();
        updateLocalOnlyVisibility();
        getPresenter().loadDeviceInfo();
    }


    @Override
    public void onRequestError(IOTResponse error) {
        // Both spinners are cleared because the error does not say which request failed.
        plugPowerButton.setLoading(false);
        networkPowerButton.setLoading(false);
        errorDialogListener.onResponse(error);
    }

    @Override
    public void onNetworkPowerChanged(boolean isOn) {
        networkPowerButton.setLoading(false);
        networkPowerButton.setPowerState(isOn);
        // The 2G and 5G downlink bands are shown only while network power is on.
        networkDetailView.setDownlinkBandVisibility(isOn, WirelessBand.BAND_2G);
        networkDetailView.setDownlinkBandVisibility(isOn, WirelessBand.BAND_5G);
    }

    @Override
    public void onPlugPowerChanged(boolean isOn) {
        plugPowerButton.setLoading(false);
        plugPowerButton.setPowerState(isOn);
    }

    @Override
    public void resetPlugDetails() {
        // Checked for null because the presenter can call this before onCreateView has bound the
        // view.
        if (plugDetailView != null) {
            plugDetailView.refresh();
        }
    }

    private void updateRefreshState(boolean shouldRefresh) {
        if (shouldRefresh) {
            scheduleRefresh();
        } else {
            removeRefreshCallbacks();
        }
    }

    private void loadDeviceContext() {
        if (getArguments() != null) {
            final String deviceId = getArguments().getString("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = AppController.getInstance().getAppManager().findDeviceContext(deviceId);
            }
        }
        // Falls back to an empty DeviceContextImpl when the argument is missing, empty, or
        // unknown, so later code always has a context.
        if (deviceContext == null) {
            deviceContext = new DeviceContextImpl();
        }
    }

    private void reloadDeviceContext() {
        final String deviceId = deviceContext.getDeviceId();

        final DeviceContext found = AppController.getInstance().getAppManager().findDeviceContext(deviceId);
        if (found != null) {
            deviceContext = found;
        }
    }

    /**
     * The back arrow uses the same exit as the activity's onBackPressed: finish, then
     * AppNavigator.openMainIfActive.
     */
    private void setupToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(DrawableIds.icon_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                    AppNavigator.openMainIfActive(getActivity());
                }
            });
        }

    }

    private void updateTitle() {
        String alias = deviceContext.getDeviceAlias();
        deviceTitle.setText(alias);
    }

    private void updateLocalOnlyVisibility() {
        // BooleanUtils.isTrue treats null as false. The label shows only for a local device that
        // is not bound to the cloud, and INVISIBLE keeps its space in the layout.
        final boolean isLocal = BooleanUtils.isTrue(deviceContext.isLocal());
        final boolean isBoundToCloud = BooleanUtils.isTrue(deviceContext.isBoundToCloud());
        final boolean isLocalOnly = isLocal && !isBoundToCloud;
        localOnlyView.setVisibility(isLocalOnly ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Skips any detail view that has not been bound yet.
     */
    private void setDeviceContextToViews(DeviceContext deviceContext) {
        if (plugDetailView != null) {
            plugDetailView.setDeviceContext(deviceContext);
        }
        if (networkDetailView != null) {
            networkDetailView.setDeviceContext(deviceContext);
        }
    }

    private void setErrorDialogToViews(IotResponseCallback callback) {
        if (plugDetailView != null) {
            plugDetailView.setSmartREErrorDialog(callback);
        }

        if (networkDetailView != null) {
            networkDetailView.setSmartREErrorDialog(callback);
        }
    }

    private void scheduleRefresh() {
        // Runs the runnable directly instead of posting it, so the first refresh happens
        // immediately and the next is scheduled inside run.
        refreshRunnable.run();
    }

    private void refreshDetailViews() {
        // Each target is checked for null, so a refresh is harmless if it runs before the
        // presenter or the views exist.
        if (getPresenter() != null) {
            getPresenter().refreshDeviceStatus();
        }

        if (plugDetailView != null) {
            plugDetailView.refresh();
        }

        if (networkDetailView != null) {
            networkDetailView.refresh();
        }

    }


    private void removeRefreshCallbacks() {
        // Without a view there is no handler queue to cancel from, so nothing is removed.
        if (getView() != null) {
            getView().removeCallbacks(refreshRunnable);
        }
    }
}
