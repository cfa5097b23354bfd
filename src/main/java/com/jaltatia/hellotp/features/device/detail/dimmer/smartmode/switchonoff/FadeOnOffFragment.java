/*
 * Lets the user choose between an instant switch and a fade of 1 to 60 seconds for one of four
 * fade settings of a routine, picked by the mode argument. The mode decides which routine field
 * getFadeTime reads and setFadeTime writes, and a stored 0 stands for instant. onViewCreated
 * builds the two-item check group and the seek bar, sets the titles for the mode, then calls
 * updateView to show the stored value. After that, the group listener and the seek bar listener
 * write every change straight back to the routine, with no separate save step.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode.switchonoff;

import android.os.Bundle;
import android.view.View;
import android.widget.Checkable;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.NumberSeekBarPlus;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment used to display fade on or off dimmer manual action controls to the user.
 */

public class FadeOnOffFragment extends AbstractSwitchOnOffFragment {

    /**
     * Fade mode to be shown: 0 fade on, 1 fade in, 2 fade off, 3 fade out.
     */
    private int mode;

    private View seekBarLayout;
    private ListItemViewWithCheckBox instantItem;
    private ListItemViewWithCheckBox bySecondItem;
    private NumberSeekBarPlus seekBarPlus;
    private SingleCheckGroup checkableGroup;

    /**
     * Writes the seek bar number into the routine while the user drags and again when the drag
     * ends, so the stored time follows the bar.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress changes not caused by the user are skipped here. The isActivated check
            // passes because initViews activates the bar.
            if (fromUser && seekBarPlus.isActivated()) {
                int fadeTime = seekBarPlus.getNumber();
                setFadeTime(fadeTime);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // do nothing now
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The final value is written when the drag ends even if no progress event passed the
            // check above.
            int fadeTime = seekBarPlus.getNumber();
            setFadeTime(fadeTime);
        }
    };

    /**
     * Reads the stored time for the current mode. Modes 1 and 3 read a nullable value on the
     * manual action, and null gives 0. Any mode outside 0 to 3 also gives 0, which updateView
     * treats as instant.
     */
    private int getFadeTime() {
        int fadeTime = 0;
        switch (mode) {
            case 0: {
                fadeTime = routine.getOnFadeTime();
                break;
            }
            case 1: {
                fadeTime = routine.getManualAction().getOnFadeInTime() != null ?
                        routine.getManualAction().getOnFadeInTime() : 0;
                break;
            }
            case 2: {
                fadeTime = routine.getOffFadeTime();
                break;
            }
            case 3: {
                fadeTime = routine.getManualAction().getOnFadeOutTime() != null ?
                        routine.getManualAction().getOnFadeOutTime() : 0;
                break;
            }
        }
        return fadeTime;
    }

    private void initViews(final View view) {
        instantItem = view.findViewById(ViewIds.instant);
        instantItem.setItemTitle(getString(StringIds.dimmer_settings_fade_on_off_instant));

        bySecondItem = view.findViewById(ViewIds.by_second);
        bySecondItem.setItemTitle(getString(StringIds.device_setting_fade_on_off_by_second));

        List<View> checkables = new ArrayList<>();
        checkables.add(instantItem);
        checkables.add(bySecondItem);

        seekBarLayout = view.findViewById(ViewIds.layout_seek_bar);
        seekBarPlus = view.findViewById(ViewIds.number_seek_bar_plus);
        seekBarPlus.setActivated(true);
        seekBarPlus.setShowNumber(true);
        seekBarPlus.setMyPadding(0, 14, 0, 0);
        // The range is 1 to 60 seconds and starts at 2, so choosing by-second on a routine with no
        // fade writes 2 until the user moves the bar.
        seekBarPlus.setMinValue(1);
        seekBarPlus.setMaxValue(60);
        seekBarPlus.setNumber(2);
        seekBarPlus.setDisplayMode(1);
        seekBarPlus.setOnSeekBarChangeListener(seekBarListener);

        // The group is given both items and reports check changes to onModeChanged.
        checkableGroup = new SingleCheckGroup(checkables.toArray(new View[0]));
        checkableGroup.setListener(this::onModeChanged);
    }

    /**
     * Keeps the routine in step with the chosen item. By-second shows the bar and stores its
     * current number; instant hides the bar and stores 0, so switching back to instant clears any
     * earlier fade time.
     */
    private void onModeChanged(Checkable checkable, boolean checked) {
        if (bySecondItem.isChecked()) {
            seekBarLayout.setVisibility(View.VISIBLE);
            setFadeTime(seekBarPlus.getNumber());
        } else {
            seekBarLayout.setVisibility(View.GONE);
            setFadeTime(0);
        }
    }

    /**
     * Initialize screen titles based on mode.
     *
     * @param root root view.
     */
    private void initTitles(View root) {
        TextView title = root.findViewById(ViewIds.text_title);
        TextView descriptionText = root.findViewById(ViewIds.fade_settings_description);
        // Modes 0 and 1 use the fade-on texts, and every other value uses the fade-off texts.
        if (mode == 0 || mode == 1) {
            title.setText(StringIds.fade_on);
            descriptionText.setText(StringIds.device_setting_fade_on_description);
        } else {
            title.setText(StringIds.fade_off);
            descriptionText.setText(StringIds.device_setting_fade_off_description);
        }
    }

    /**
     * readArguments reads the mode back under the same key; the routine position key is not read
     * in this class.
     */
    public static FadeOnOffFragment newInstance(int routinePosition, int fadeOnOffMode) {
        Bundle arguments = new Bundle();
        FadeOnOffFragment fragment = new FadeOnOffFragment();
        arguments.putInt("EXTRA_ROUTINE_POSITION", routinePosition);
        arguments.putInt("FadeOnOffFragment.EXTRA_FADE_ON_OFF_MODE", fadeOnOffMode);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Set fade time to action.
     *
     * @param time fade time (in seconds)
     */
    private void setFadeTime(int time) {
        // A mode outside 0 to 3 writes nothing.
        switch (mode) {
            case 0: {
                routine.setOnFadeTime(time);
                break;
            }
            case 1: {
                routine.getManualAction().setOnFadeInTime(time);
                break;
            }
            case 2: {
                routine.setOffFadeTime(time);
                break;
            }
            case 3: {
                routine.getManualAction().setOnFadeOutTime(time);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void updateView() {
        // A positive stored time selects by-second and moves the bar to it, so 5 checks by-second
        // with the bar at 5. A stored 0 checks instant and hides the bar.
        int fadeTime = getFadeTime();
        if (fadeTime > 0) {
            bySecondItem.setChecked(true);
            seekBarLayout.setVisibility(View.VISIBLE);
            seekBarPlus.setNumber(fadeTime);
        } else {
            seekBarLayout.setVisibility(View.GONE);
            instantItem.setChecked(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_manual_controls_fade_on_off;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must exist before updateView touches them, and mode must already be set
        // because the titles and the fade field depend on it.
        initViews(view);
        initTitles(view);
        updateView();
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        Bundle arguments = getArguments();
        // Without the key, mode keeps its default 0, which is fade on.
        if (arguments != null && arguments.containsKey("FadeOnOffFragment.EXTRA_FADE_ON_OFF_MODE")) {
            mode = arguments.getInt("FadeOnOffFragment.EXTRA_FADE_ON_OFF_MODE", 0);
        }
    }
}
