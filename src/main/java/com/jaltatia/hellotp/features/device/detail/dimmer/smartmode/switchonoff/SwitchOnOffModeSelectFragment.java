/*
 * Lets the user choose manual or automatic triggering for either the switch-on or the switch-off
 * side of a routine, chosen by the isOn argument. readArguments picks the side. initViews sets the
 * title and wires two buttons that write trigger type 0 (manual) or 2 (automatic) into the on or
 * off field of the shared routine. updateView redraws the two radio images from whichever field
 * applies.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.switchonoff;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class SwitchOnOffModeSelectFragment extends AbstractSwitchOnOffFragment {
    private static final String EXTRA_IS_ON = "SwitchOnOffModeChangeFragment.EXTRA_IS_ON";
    private View autoButton;
    private View manualButton;
    private ImageView manualRadio;
    private ImageView autoRadio;
    private boolean isOn;

    private void initViews(View view) {

        // With no routine, no views or listeners are set up, so the radio fields stay null.
        if (routine == null) return;

        TextView title = (TextView) view.findViewById(ViewIds.text_title);
        title.setText(getString(isOn ? StringIds.switch_on : StringIds.switch_off));

        manualButton = view.findViewById(ViewIds.select_mode_manual);
        manualButton.setOnClickListener(this::onManualModeClicked);

        autoButton = view.findViewById(ViewIds.select_mode_auto);
        // Automatic is stored as type 2. Because updateView treats any nonzero value as automatic,
        // a type 1 set elsewhere also shows the auto radio.
        autoButton.setOnClickListener((v) -> {
            if (isOn)
                routine.setOnTriggerType(2);
            else
                routine.setOffTriggerType(2);
            updateView();
        });

        manualRadio = (ImageView) view.findViewById(ViewIds.iv_radio_btn_manual);
        autoRadio = (ImageView) view.findViewById(ViewIds.iv_radio_btn_auto);
    }

    /**
     * Writes 0 to the on or off trigger type depending on isOn, then redraws; the other side's
     * type is left unchanged.
     */
    private void onManualModeClicked(View view1) {
        if (isOn)
            routine.setOnTriggerType(0);
        else
            routine.setOffTriggerType(0);

        updateView();
    }

    public static SwitchOnOffModeSelectFragment newInstance(int routinePosition, boolean isOn) {
        Bundle args = new Bundle();
        SwitchOnOffModeSelectFragment fragment = new SwitchOnOffModeSelectFragment();
        // The position goes under the plain key "EXTRA_ROUTINE_POSITION", not the activity's
        // prefixed key, and isOn is stored under EXTRA_IS_ON.
        args.putInt("EXTRA_ROUTINE_POSITION", routinePosition);
        args.putBoolean(EXTRA_IS_ON, isOn);
        fragment.setArguments(args);
        return fragment;
    }

    // trigger type 0 is manual; any other value counts as automatic
    @Override
    protected void updateView() {
        if (isOn) {
            if (routine.getOnTriggerType() == 0) {
                manualRadio.setImageResource(DrawableIds.ic_radio_selected_green);
                autoRadio.setImageResource(DrawableIds.ic_radio_not_selected);
            } else {
                manualRadio.setImageResource(DrawableIds.ic_radio_not_selected);
                autoRadio.setImageResource(DrawableIds.ic_radio_selected_green);
            }
        } else {
            if (routine.getOffTriggerType() == 0) {
                manualRadio.setImageResource(DrawableIds.ic_radio_selected_green);
                autoRadio.setImageResource(DrawableIds.ic_radio_not_selected);
            } else {
                manualRadio.setImageResource(DrawableIds.ic_radio_not_selected);
                autoRadio.setImageResource(DrawableIds.ic_radio_selected_green);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_on_off_mode_select;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        Bundle args = getArguments();
        // When the flag is missing, isOn stays false, so the screen edits the off trigger and
        // shows the switch-off title.
        if (args != null && args.containsKey(EXTRA_IS_ON)) isOn = args.getBoolean(EXTRA_IS_ON, false);
    }
}
