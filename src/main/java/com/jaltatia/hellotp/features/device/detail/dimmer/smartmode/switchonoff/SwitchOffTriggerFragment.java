/*
 * Lets the user choose how a routine switches off: manually only, or after no motion is detected
 * for a wait time picked on a wheel. Two checkbox items form a single-choice group. Changing the
 * choice writes the off trigger type into the inherited routine, adds the wait time for the
 * no-motion choice, and then refreshes through updateView. Wheel changes write the new wait time
 * straight to the routine. The time picker is exposed to accessibility services as a slider whose
 * scroll actions step the wheel one item at a time.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.switchonoff;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.ScheduleWheelView;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.core.AppController;

import app.util3.SmartModeText;

import app.schedule3.ScheduleWheelValueListener;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class SwitchOffTriggerFragment extends AbstractSwitchOnOffFragment implements ScheduleWheelValueListener {
    private ListItemViewWithCheckBox manualOnlyItem;
    private ListItemViewWithCheckBox noMotionItem;
    private TextView manualOnlyDes;
    private View noMotionContainer;
    private ControlRow waitTimeRow;
    private TextView noMotionDes;
    private NoMotionDetectedTimeSelector timeSelector;
    /**
     * Resolved in readArguments from the device id argument, and null when the id is empty.
     */
    private DeviceContext device;

    /**
     * Formats the selector's current seconds, which serve as both the spoken accessibility
     * announcement and the slider's selected value.
     */
    private String getTimeText() {
        return SmartModeText.formatShortDuration(getContext(), timeSelector.getSec());
    }

    /**
     * Steps the wheel forward one item and announces the new value, and is wired as the slider's
     * scroll-forward action in onViewCreated.
     */
    private Unit increaseTime() {
        timeSelector.setTimePickerItem(timeSelector.getTimePickerItem() + 1);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(timeSelector, getTimeText());
        return null;
    }

    private Unit decreaseTime() {
        timeSelector.setTimePickerItem(timeSelector.getTimePickerItem() - 1);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(timeSelector, getTimeText());
        return null;
    }

    /**
     * Ignores both parameters and reads manualOnlyItem directly, so it behaves the same whichever
     * item fired. Choosing no motion sets trigger type 2 and copies the selector's current
     * seconds, so the routine gets a wait time even if the wheel is never touched.
     */
    private void onManualOnlyChanged(Checkable curr, boolean isChecked) {
        if (routine != null) {
            if (manualOnlyItem.isChecked()) {
                routine.setOffTriggerType(0);
            } else {
                routine.setOffTriggerType(2);
                routine.setOffWaitTime(timeSelector.getSec());
            }
        }
        updateView();
    }

    /**
     * The device id key here is unprefixed, unlike the keys of the other two fragments, and must
     * match the one readArguments reads.
     */
    public static SwitchOffTriggerFragment newInstance(int position, String deviceId) {
        Bundle bundle = new Bundle();
        SwitchOffTriggerFragment fragment = new SwitchOffTriggerFragment();
        bundle.putInt("EXTRA_ROUTINE_POSITION", position);
        bundle.putString("EXTRA_DEVICE_ID", deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void updateView() {
        // Any non-zero trigger type shows the no-motion section; with type 2 and a wait time of
        // 300, for example, the wheel moves to 300 seconds and the row and description show that
        // value.
        if (routine.getOffTriggerType() == 0) {
            manualOnlyItem.setChecked(true);
            manualOnlyDes.setVisibility(View.VISIBLE);
            noMotionContainer.setVisibility(View.GONE);
        } else {
            noMotionItem.setChecked(true);

            manualOnlyDes.setVisibility(View.GONE);
            noMotionContainer.setVisibility(View.VISIBLE);
            timeSelector.setSec(routine.getOffWaitTime());
            waitTimeRow.setValueText(timeSelector.getTimeText());
            noMotionDes.setText(getString(StringIds.switch_off_trigger_no_motion_detected_des, SmartModeText.formatShortDuration(getContext(), timeSelector.getSec())));
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_layout_switch_off_trigger;
    }

    /**
     * Reads the value back from the selector rather than from newValue, so the stored wait time is
     * whatever the selector reports in seconds.
     */
    @Override
    public void onWheelValueChanged(ScheduleWheelView view, int oldValue, int newValue) {
        routine.setOffWaitTime(timeSelector.getSec());
        waitTimeRow.setValueText(timeSelector.getTimeText());
        noMotionDes.setText(getString(StringIds.switch_off_trigger_no_motion_detected_des, SmartModeText.formatShortDuration(getContext(), timeSelector.getSec())));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        manualOnlyItem = view.findViewById(ViewIds.manual_only);
        manualOnlyItem.setItemTitle(getString(StringIds.switch_on_trigger_manual));

        noMotionItem = view.findViewById(ViewIds.no_motion_detected);
        noMotionItem.setItemTitle(getString(StringIds.switch_off_trigger_no_motion_detected));

        manualOnlyDes = view.findViewById(ViewIds.manual_only_des);
        noMotionContainer = view.findViewById(ViewIds.layout_no_motion_detected_container);

        View waitTimeRowView = view.findViewById(ViewIds.wait_time_view);
        waitTimeRow = new ControlRow(waitTimeRowView);
        waitTimeRow.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.text_for)).build());

        noMotionDes = view.findViewById(ViewIds.no_motion_detected_des);
        timeSelector = view.findViewById(ViewIds.no_motion_time_picker);
        timeSelector.setWheelListener(this);
        // The inner picker is hidden from accessibility so that focus lands on the selector, which
        // carries the slider role and the actions set up below.
        view.findViewById(ViewIds.time_picker).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        timeSelector.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        AccessibilityUtilsKt.defaultDelegate(timeSelector).withClassName(Slider.class.getName()).selected(this::getTimeText).withScrollForwardAction(this::increaseTime).withScrollBackwardAction(this::decreaseTime);

        List<View> viewList = new ArrayList<>();
        viewList.add(manualOnlyItem);
        viewList.add(noMotionItem);
        // Groups the two items so their check changes reach onManualOnlyChanged.
        new SingleCheckGroup(viewList.toArray(new View[]{}))
                .setListener((curr, isChecked) -> onManualOnlyChanged(curr, isChecked));

        // With a manual-only routine the wheel starts at 60 seconds, which becomes the wait time
        // if the user later picks no motion.
        if (routine != null && routine.getOffTriggerType() == 0) {
            timeSelector.setSec(60);
        }
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // An empty or missing id returns early and leaves device null.
        String deviceId = getArguments().getString("EXTRA_DEVICE_ID", "");
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        device = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);

    }
}
