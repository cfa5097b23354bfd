/*
 * Lets the user pick what switches a routine on: manual only, motion, or motion in darkness. The
 * three list items form a SingleCheckGroup. Each check change writes trigger type 0, 1 or 2 into
 * the routine's on trigger and shows the checked item's description. updateView goes the other way
 * and checks the item that matches the stored type.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.switchonoff;

import android.os.Bundle;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class SwitchOnTriggerFragment extends AbstractSwitchOnOffFragment {

    private ListItemViewWithCheckBox manualOnly;
    private ListItemViewWithCheckBox motionDetected;
    private ListItemViewWithCheckBox motionDetectedAndDark;
    private TextView manualOnlyDes, motionDetectedDes, motionDetectedAndDarkDes;

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_layout_switch_on_trigger;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        manualOnly = (ListItemViewWithCheckBox) view.findViewById(ViewIds.manual_only);
        manualOnly.setItemTitle(getString(StringIds.switch_on_trigger_manual));

        motionDetected = (ListItemViewWithCheckBox) view.findViewById(ViewIds.motion_detected);
        motionDetected.setItemTitle(getString(StringIds.sensor_state_motion));

        motionDetectedAndDark = (ListItemViewWithCheckBox) view.findViewById(ViewIds.motion_detected_and_dark);
        motionDetectedAndDark.setItemTitle(getString(StringIds.switch_on_trigger_motion_and_dark));

        manualOnlyDes = (TextView) view.findViewById(ViewIds.manual_only_des);
        motionDetectedDes = (TextView) view.findViewById(ViewIds.motion_detected_des);
        motionDetectedAndDarkDes = (TextView) view.findViewById(ViewIds.motion_detected_and_dark_des);

        View[] views = {manualOnly, motionDetected, motionDetectedAndDark};
        // Every check change in the group is routed to onTriggerChecked, which is the only path
        // from these items to the routine.
        new SingleCheckGroup(views).setListener(this::onTriggerChecked);

    }

    // trigger types: 0 manual, 1 motion, 2 motion and darkness
    private void onTriggerChecked(Checkable checkable, boolean isChecked) {
        // Reads the items' states instead of the checkable argument. Type 2 is written whenever
        // neither manual nor motion is checked, including when no item is checked at all.
        if (manualOnly.isChecked()) routine.setOnTriggerType(0);
        else if (motionDetected.isChecked()) routine.setOnTriggerType(1);
        else routine.setOnTriggerType(2);
        updateDescriptions();
    }


    /**
     * Only the routine position is passed, under the plain key "EXTRA_ROUTINE_POSITION", because
     * this screen only edits the on trigger.
     */
    public static SwitchOnTriggerFragment newInstance(int routinePosition) {
        Bundle args = new Bundle();
        SwitchOnTriggerFragment fragment = new SwitchOnTriggerFragment();
        args.putInt("EXTRA_ROUTINE_POSITION", routinePosition);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateDescriptions() {
        // Each description is visible only while its own item is checked.
        manualOnlyDes.setVisibility(manualOnly.isChecked() ? View.VISIBLE : View.GONE);
        motionDetectedDes.setVisibility(motionDetected.isChecked() ? View.VISIBLE : View.GONE);
        motionDetectedAndDarkDes.setVisibility(motionDetectedAndDark.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void updateView() {
        // A stored type other than 0, 1 or 2 sets no check, leaving the items as they were, and
        // updateDescriptions then matches those states.
        switch (routine.getOnTriggerType()) {
            case 0:
                manualOnly.setChecked(true);
                break;
            case 1:
                motionDetected.setChecked(true);
                break;
            case 2:
                motionDetectedAndDark.setChecked(true);
                break;
        }
        updateDescriptions();
    }
}
