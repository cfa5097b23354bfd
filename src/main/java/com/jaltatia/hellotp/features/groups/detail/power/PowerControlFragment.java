/*
 * Turns a group's stateless power button into power commands. When the user flips the button, the
 * listener re-reads the group from the group provider and asks the presenter to power it on or off
 * by group id. It also reports the new state to detailHost. The presenter can call
 * resetPowerButton through the view contract, which returns both the button and the host to
 * STATELESS after 150 ms. A group data change pushes STATELESS to the host as well.
 */
package com.jaltatia.hellotp.features.groups.detail.power;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.device.StatelessPowerButtonView;
import com.jaltatia.hellotp.features.groups.detail.control.AbstractGroupControlFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.kasa_android.R;
import com.midetec.devicegroups.model.DeviceGroup;

/**
 * Fragment view that allows the user to toggle on and off a group power.
 */
public class PowerControlFragment
    extends AbstractGroupControlFragment
    implements PowerControlContract.PowerControlView {

    private static final String TAG = PowerControlFragment.class.getSimpleName();

    private StatelessPowerButtonView powerButton;
    /**
     * Cached group, refreshed on each button press. It keeps its last value when the provider is
     * null.
     */
    private DeviceGroup deviceGroup;

    @Override
    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_power_control, parent,false);
        powerButton = (StatelessPowerButtonView) view.findViewById(R.id.button_group_power);
        // The listener field is set by its initializer when the fragment is constructed, so it is
        // non-null by the time the view is inflated.
        powerButton.setStatelessPowerButtonListener(powerButtonListener);
        return view;
    }

    @Override
    public void onGroupDataChanged() {
        // A data change does not touch the button itself; only the host is moved back to
        // STATELESS, with the flag false, as in the delayed reset.
        detailHost.updatePowerState(StatelessPowerButtonView.PowerState.STATELESS, false);
    }

    @Override
    public void onGroupDataCleared() {

    }

    public PowerControlContract.PowerControlPresenter createPresenter() {
        return new PowerControlPresenterImpl(getActivity());
    }

    @Override
    public void resetPowerButton(){
        // reset the button after a short delay
        powerButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                powerButton.setPowerState(StatelessPowerButtonView.PowerState.STATELESS);
                // The runnable runs later than the call that scheduled it, so detailHost is
                // checked before use here.
                if (detailHost != null) {
                    detailHost.updatePowerState(StatelessPowerButtonView.PowerState.STATELESS, false);
                }
            }
        }, 150);
    }

    private StatelessPowerButtonView.StatelessPowerButtonListener powerButtonListener = new StatelessPowerButtonView.StatelessPowerButtonListener() {
        @Override
        public void onPowerStateChanged(StatelessPowerButtonView.PowerState newState) {
            if (getGroupProvider() != null) {
                deviceGroup = getGroupProvider().getDeviceGroup();
            }
            // If neither the provider nor an earlier press has supplied a group, the press is
            // ignored and no command is sent.
            if (deviceGroup == null) { return; }

            // Only ON and OFF send a command. Any other state falls through the switch and does
            // nothing.
            switch (newState) {
                case ON:
                    ((PowerControlContract.PowerControlPresenter) getPresenter()).powerOn(deviceGroup.getId());
                    // The host gets the same state the command asked for, with the flag true,
                    // while the delayed reset later sends STATELESS with false.
                    detailHost.updatePowerState(StatelessPowerButtonView.PowerState.ON, true);
                    break;
                case OFF:
                    ((PowerControlContract.PowerControlPresenter) getPresenter()).powerOff(deviceGroup.getId());
                    detailHost.updatePowerState(StatelessPowerButtonView.PowerState.OFF, true);
                    break;
            }
        }
    };


}
