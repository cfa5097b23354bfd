/*
 * Shared smart bulb detail screen: it inflates a layout supplied by the subclass, wires the power
 * button, brightness bar and the schedule, usage and settings buttons, and passes user actions to
 * the presenter. Presenter callbacks (showActiveState, updateState, setRelayOn, showOfflineState)
 * push LightSnapshot data back into the views. A 15-second refresh loop starts in onViewCreated
 * and is re-armed on every run and on showLoading; each run re-points the presenter at deviceId
 * and asks for fresh state, and onPause and onDestroyView cancel it. deviceId is read from the
 * arguments in onCreateView, so it is set before onViewCreated and onResume hand it to the
 * presenter.
 */
package com.jaltatia.hellotp.features.device.detail.light_old;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.devicesettings.smartbulb_old.SBDeviceSettingActivity;
import com.jaltatia.hellotp.features.powerstats.light.SBPowerUsageActivity;
import com.jaltatia.hellotp.ui.NumberSeekBar;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.features.device.schedule.list.DeviceScheduleActivity;
import com.midetec.iot.devices.DeviceContext;

import app.dordero.DordeRoContract;
import app.dordero.LightView;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.lighting2.LightSnapshot;

import navigation.AppNavigator;

import org.apache.commons.lang.BooleanUtils;

/**
 * Abstract base class containing all the common UI elements and interaction of a
 * smartbulb detail screen.
 *
 * Any implementing fragment JUST need to provide the layout and load the initial screen
 * state that is specific to that bulb.
 *
 */
public abstract class AbstractSmartBulbDetailFragment<V extends LightView, P extends DordeRoContract> extends AbstractMvpFragment<V, P> implements LightView {

    private static final String PROGRESS_DIALOG_TAG = AbstractSmartBulbDetailFragment.class.getSimpleName() + ".TAG_PROGRESS_DIALOG";

    protected Toolbar toolbar;
    protected View settingsButton;
    protected TextView deviceTitle;
    protected View localOnlyLabel;
    protected DevicePowerButtonView powerButton;
    protected NumberSeekBar brightnessBar;
    /**
     * Last mapped brightness sent during a drag. onProgressChanged compares against it so the same
     * number is not sent twice in a row.
     */
    private int brightness = 1;
    protected View scheduleButton;
    protected View usageButton;
    /**
     * Built lazily on the first unreachable report and reused after that.
     */
    protected AlertStyleDialogFragment unreachableDialog;
    /**
     * Read from the "EXTRA_KEY_DEVICE_ID" argument, and stays null when the fragment has no
     * arguments.
     */
    protected String deviceId;

    private SeekBar.OnSeekBarChangeListener brightnessChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags on an activated bar with power on are sent. SeekBar reports progress
            // set from code with fromUser false, so applying a snapshot's brightness does not echo
            // back to the presenter.
            if (fromUser && brightnessBar.isActivated() && powerButton.isChecked()) {
                int mappedBrightness = brightnessBar.progressToNumber(progress);
                // The raw progress is mapped to the bar's number first, and only a change in that
                // number triggers a call.
                if (brightness != mappedBrightness) {
                    brightness = mappedBrightness;
                    presenter.setBrightness(brightness, false);
                }
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {}

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // On release the bar's final number is sent again even if it was already sent. The
            // local variable shadows the field, so the field keeps its last drag value.
            if (powerButton.isChecked()) {
                int brightness = brightnessBar.getNumber();
                presenter.setBrightness(brightness, false);
            }
        }
    };

    private View.OnClickListener brightnessClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap reactivates a bar that a subclass deactivated, such as the colour fragment in
            // circadian mode.
            if (!brightnessBar.isActivated())
                brightnessBar.setActivated(true);
        }
    };

    private OnClickListener powerClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            boolean isOn = powerButton.isChecked();
            // The spinner stays on until setRelayOn or showOfflineState clears it.
            powerButton.setLoading(true);
            togglePower(isOn);
        }
    };

    private OnClickListener scheduleClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent schedule = new Intent(getActivity(), DeviceScheduleActivity.class);
            // Uses the same extra key that this fragment reads its own argument from.
            schedule.putExtra("EXTRA_KEY_DEVICE_ID", deviceId);
            getActivity().startActivity(schedule);
        }
    };

    private OnClickListener usageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent power_usage = SBPowerUsageActivity.createIntent(getActivity(), deviceId);
            getActivity().startActivity(power_usage);
        }
    };

    private OnClickListener settingsClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent settingIntent = SBDeviceSettingActivity.newIntent(getActivity(), deviceId);
            getActivity().startActivity(settingIntent);
        }
    };

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-arms itself before anything else, so polling continues every 15 s even while the
            // presenter is null.
            scheduleRefresh();
            if (presenter != null) {
                presenter.changeDevice(deviceId);
                presenter.refreshState();
            }
        }
    };

    private void setupToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(DrawableIds.icon_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is finished first, and then openMainIfActive may open the main
                    // screen.
                    getActivity().finish();
                    AppNavigator.openMainIfActive(getActivity());
                }
            });
        }
    }

    /**
     * The layout must contain every id looked up in onCreateView. A missing view leaves a null
     * field, and the listener calls on it would throw.
     */
    protected abstract int getLayoutResId();

    private void applyBrightness(LightSnapshot state) {
        Integer brightness = state.getBrightness();
        // A null brightness leaves the bar at its current number.
        if (brightness != null) {
            brightnessBar.setNumber(brightness);
        }
    }

    private void applyDeviceState(LightSnapshot state) {
        // Checks the button before the relay value is applied. A snapshot that turns the bulb on
        // therefore skips brightness here, which showActiveState makes up for.
        if (powerButton.isChecked()) {
            applyBrightness(state);
        }

        Integer relayState = state.getRelayState();

        if (relayState != null) {
            // A relay value of 1 means on and any other number means off. A null value leaves the
            // button and its spinner untouched.
            setRelayOn(relayState.intValue() == 1);
        }
    }

    private void scheduleRefresh() {
        View view = getView(); // This may be null due to fragment transactional call
        if (view != null) {
            // Removing first keeps at most one pending run, so repeated calls push the next
            // refresh back instead of stacking runs.
            view.removeCallbacks(refreshRunnable);
            view.postDelayed(refreshRunnable, 15000L);
        }
    }

    private void cancelRefresh() {
        View view = getView();
        // onDestroyView calls this before super, while getView still returns the view.
        if (view != null)
            view.removeCallbacks(refreshRunnable);
    }


    private void readDeviceIdArgument() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceId = bundle.getString("EXTRA_KEY_DEVICE_ID");
        }
    }

    private void updateLocalOnlyVisibility(DeviceContext contextData) {
        // BooleanUtils.isTrue treats null as false. A null isLocal hides the label, and a null
        // isBoundToCloud counts as not bound. INVISIBLE keeps the label's space in the layout.
        final boolean localOnly = BooleanUtils.isTrue(contextData.isLocal()) && !BooleanUtils.isTrue(contextData.isBoundToCloud());
        localOnlyLabel.setVisibility(localOnly ? View.VISIBLE : View.INVISIBLE);
    }

    protected void showUnreachableDialog() {
           if (unreachableDialog == null) {
               AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getActivity());
               String message = getResources().getString(StringIds.alert_device_unreachable_title);
               String button = getResources().getString(StringIds.alert_device_unreachable_message);
               builder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialogInterface, int i) {
                       dialogInterface.dismiss();
                   }
               });
               unreachableDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(message, button, builder);
               // Not cancelable, so only the OK button closes it.
               unreachableDialog.setCancelable(false);
           }
           // Skips showing when the dialog is already added or visible, so repeated offline
           // reports do not stack copies.
           if (!unreachableDialog.isVisible() && !unreachableDialog.isAdded()) {
               unreachableDialog.showSafely(getActivity(), AbstractSmartBulbDetailFragment.class.getSimpleName());
           }
    }

    @Override
    public void showActiveState(LightSnapshot state) {
        applyDeviceState(state);
        // Applied again unconditionally because applyDeviceState skips brightness when the button
        // was off before the snapshot arrived.
        applyBrightness(state);
    }

    @Override
    public void showLoading(){
        // Any loading report restarts the 15 s countdown.
        scheduleRefresh();
    }

    @Override
    public void showOfflineState() {
        // Clears the spinner and disables the controls before the dialog appears.
        powerButton.setLoading(false);
        setControlsActive(false);
        showUnreachableDialog();
    }

    @Override
    public void setDevice(DeviceContext contextData) {
        deviceTitle.setText(contextData.getDeviceAlias());
        updateLocalOnlyVisibility(contextData);
    }

    @Override
    public void updateState(LightSnapshot state) {
        applyDeviceState(state);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(getLayoutResId(), container, false);
        toolbar = (Toolbar)layout.findViewById(ViewIds.toolbar);
        settingsButton = layout.findViewById(ViewIds.device_setting);
        deviceTitle = (TextView)layout.findViewById(ViewIds.device_title);
        localOnlyLabel = layout.findViewById(ViewIds.local_only);
        powerButton = (DevicePowerButtonView)layout.findViewById(ViewIds.device_power_button);
        brightnessBar = (NumberSeekBar)layout.findViewById(ViewIds.brightnessBar);
        // The schedule and usage buttons are looked up inside their container view, not the whole
        // layout.
        View scheduleAndUsageView = layout.findViewById(ViewIds.scheduleAndUsageContainer);
        scheduleButton = scheduleAndUsageView.findViewById(ViewIds.device_schedule);
        usageButton = scheduleAndUsageView.findViewById(ViewIds.device_usage);

        brightnessBar.setOnClickListener(brightnessClickListener);
        brightnessBar.setOnSeekBarChangeListener(brightnessChangeListener);
        brightnessBar.setActivated(true);
        powerButton.setOnClickListener(powerClickListener);
        scheduleButton.setOnClickListener(scheduleClickListener);
        usageButton.setOnClickListener(usageClickListener);
        settingsButton.setOnClickListener(settingsClickListener);
        setupToolbar();
        // Runs inside onCreateView, so deviceId is ready for onViewCreated and onResume.
        readDeviceIdArgument();
        return layout;
    }

    @Override
    public void onDestroyView() {
        cancelRefresh();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        cancelRefresh();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does not re-arm the refresh loop that onPause cancelled. Within this class it restarts
        // only through showLoading or onViewCreated.
        presenter.changeDevice(deviceId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Controls stay disabled until a snapshot or a power toggle enables them.
        setControlsActive(false);
        scheduleRefresh();
        // The device id is set on the presenter before it is asked for initial state.
        presenter.changeDevice(deviceId);
        presenter.loadInitialState();
    }

    protected void togglePower(boolean isOn) {
        presenter.setPower(isOn);
        // Controls follow the requested state right away. setRelayOn resets them once the actual
        // relay state arrives.
        setControlsActive(isOn);
    }

    /**
     * Allow controls to be activated or deactivated when the device is turned on or off
     * @param active true if controls should be enabled
     */
    protected void setControlsActive(boolean active) {}

    @Override
    public void setRelayOn(boolean isOn) {
        // Clears the spinner that a power click or panel tap turned on.
        powerButton.setLoading(false);
        powerButton.setPowerState(isOn);
        setControlsActive(isOn);
    }
}
