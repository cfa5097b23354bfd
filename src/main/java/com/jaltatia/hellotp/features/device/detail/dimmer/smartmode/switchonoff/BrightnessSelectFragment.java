/*
 * Screen for choosing how a dimmer routine turns on: either at a fixed brightness picked on a 1 to
 * 100 seek bar, or at the last on state. A mode argument selects what gets edited: mode 0 writes
 * the routine's own on status and brightness, and mode 1 writes the resume type and value of its
 * ManualAction. The two checkable items form a single-choice group whose listener shows or hides
 * the seek bar and writes the choice. updateView reads the stored values back into the widgets.
 * Accessibility helpers let the seek bar be moved in fixed steps and announce the new value.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.switchonoff;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.accessibility.AccessibilityViewHelper;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.NumberSeekBarPlus;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class BrightnessSelectFragment extends AbstractSwitchOnOffFragment {

    private static final String EXTRA_BRIGHTNESS_MODE = "BrightnessSelectFragment.EXTRA_BRIGHTNESS_MODE";
    private ListItemViewWithCheckBox brightnessItem;
    private ListItemViewWithCheckBox lastOnStateItem;
    private SingleCheckGroup checkGroup;

    private NumberSeekBarPlus seekBar;
    private View seekBarLayout;
    private int brightnessMode;
    /**
     * Amount added to or taken from the seek bar progress per accessibility step;
     * addBrightnessSteps can replace it through setStep.
     */
    private int step = 5;

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // While dragging, a write happens only for user changes and only while the bar is
            // activated. onStopTrackingTouch below writes without these checks, so the final value
            // is always stored when a drag ends.
            if (fromUser && seekBar.isActivated()) {
                int brightness = seekBar.getNumber();
                applyBrightness(1, brightness);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            int brightness = seekBar.getNumber();
            applyBrightness(1, brightness);
        }
    };

    public static BrightnessSelectFragment newInstance(int routinePosition,
                                                       int brightnessMode) {

        Bundle bundle = new Bundle();
        BrightnessSelectFragment frag = new BrightnessSelectFragment();
        bundle.putInt(AbstractSwitchOnOffFragment.EXTRA_ROUTINE_POSITION, routinePosition);
        bundle.putInt(EXTRA_BRIGHTNESS_MODE, brightnessMode);
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * onState 1 means a fixed brightness and 0 means the last on state. For example, in mode 1
     * with the bar at 40, picking the brightness item sets the resume type to 1 and the value to
     * 40. Any mode other than 0 or 1 writes nothing.
     */
    private void applyBrightness(int onState, int brightness) {
        switch (brightnessMode) {
            case 0:
                routine.setOnStatus(onState);
                routine.setOnBrightness(brightness);
                break;
            case 1:
                routine.getManualAction().setOnBrightnessResumeType(onState);
                routine.getManualAction().setOnBrightnessResumeValue(brightness);
                break;
            default:
                break;
        }
    }

    /**
     * A null resume type in mode 1 reads as 0, so a fresh manual action shows the last on state
     * option.
     */
    private int getOnState() {
        int onState = 0;
        switch (brightnessMode) {
            case 0:
                onState = routine.getOnStatus();
                break;
            case 1:
                if (routine.getManualAction().getOnBrightnessResumeType() != null) {
                    onState = routine.getManualAction().getOnBrightnessResumeType();
                }
                break;
            default:
                break;
        }
        return onState;
    }

    /**
     * A null resume value in mode 1 reads as 0; the seek bar's own 1 to 100 limits then decide
     * what is shown.
     */
    private int getBrightnessValue() {
        int brightness = 0;
        switch (brightnessMode) {
            case 0:
                brightness = routine.getOnBrightness();
                break;
            case 1:
                if (routine.getManualAction().getOnBrightnessResumeValue() != null) {
                    brightness = routine.getManualAction().getOnBrightnessResumeValue();
                }
                break;
            default:
                break;
        }
        return brightness;
    }

    private void initViews(View view) {
        //Setup list item views with check box and customize them
        brightnessItem = view.findViewById(ViewIds.brightness);
        brightnessItem.setItemTitle(getString(StringIds.group_details_tab_brightness));

        lastOnStateItem = view.findViewById(ViewIds.last_on_state);
        lastOnStateItem.setItemTitle(getString(StringIds.dimmer_setting_last_on_state));

        TextView lastOnStateDes = view.findViewById(ViewIds.last_on_state_des);
        lastOnStateDes.setText(getString(StringIds.dimmer_setting_last_on_state_description, getString(StringIds.smart_dimmer)));


        List<ListItemViewWithCheckBox> itemList = new ArrayList<>();
        itemList.add(brightnessItem);
        itemList.add(lastOnStateItem);

        //Initialize seekbar and apply changes to brightness when its value change
        seekBarLayout = view.findViewById(ViewIds.layout_seek_bar);
        seekBar = view.findViewById(ViewIds.number_seek_bar_plus);
        // The bar is activated here, which the progress listener requires before it writes any
        // change.
        seekBar.setActivated(true);
        seekBar.setShowNumber(true);
        seekBar.setMaxValue(100);
        seekBar.setMinValue(1);
        seekBar.setDisplayMode(0);
        seekBar.setMyPadding(0, 14, 0, 0);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        AccessibilityViewHelper.addBrightnessSteps(seekBarLayout,
                this::increaseStep,
                this::decreaseStep,
                (progress) -> setStep((Integer) progress));

        AccessibilityUtilsKt.defaultDelegate(seekBarLayout).description(this::getSeekBarDescription);

        //Apply behaviour for check group which allows to select the correct item and also show or hide seekbar for
        //custom brightness mode
        checkGroup = new SingleCheckGroup(itemList.toArray(new View[0]));
        checkGroup.setListener((cb, isChecked) -> {
            if (brightnessItem.isChecked()) {
                seekBarLayout.setVisibility(View.VISIBLE);
                applyBrightness(1, seekBar.getNumber());
            } else {
                seekBarLayout.setVisibility(View.GONE);
                applyBrightness(0, seekBar.getNumber());
            }
        });
    }

    /**
     * Unit return types let these methods be passed as Kotlin function references to
     * addBrightnessSteps; null is returned as the value.
     */
    private Unit increaseStep() {
        seekBar.setProgress(seekBar.getProgress() + step);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(seekBar,
                String.format(getString(StringIds.process), seekBar.getNumber()));
        return null;
    }

    private Unit decreaseStep() {
        seekBar.setProgress(seekBar.getProgress() - step);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(seekBar,
                String.format(getString(StringIds.process), seekBar.getNumber()));
        return null;
    }

    private Unit setStep(Integer step) {
        this.step = step;
        return null;
    }

    private String getSeekBarDescription() {
        return getString(StringIds.smart_action_device_brightness, String.valueOf(seekBar.getNumber()));
    }

    @Override
    protected void updateView() {
        int onState = getOnState();
        int brightness = getBrightnessValue();

        seekBar.setNumber(brightness);
        // Only 0 selects the last on state item; any other stored on state checks the brightness
        // item and shows the bar.
        if (onState == 0) {
            lastOnStateItem.setChecked(true);
            seekBarLayout.setVisibility(View.GONE);
        } else {
            brightnessItem.setChecked(true);
            seekBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_manual_controls_brightness;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must exist before updateView runs, so initViews comes first; the arguments
        // were already read in onCreateView.
        initViews(view);
        updateView();
    }

    @Override
    protected void readArguments() {
        // The base class resolves routine first; brightnessMode keeps its default of 0 when the
        // mode key is missing.
        super.readArguments();
        Bundle bundle = getArguments();
        if (bundle == null || !bundle.containsKey(EXTRA_BRIGHTNESS_MODE)) {
            return;
        }

        brightnessMode = bundle.getInt(EXTRA_BRIGHTNESS_MODE, 0);
    }
}
