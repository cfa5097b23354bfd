/*
 * Provides the editing screen for one fade mode, fade on or fade off, chosen by the mode stored in
 * the arguments. The user picks Instant, or a duration in whole seconds from a seek bar limited to
 * 1 to 60. The seek bar is visible only while the duration option is checked. On resume it shows a
 * progress indicator and asks the presenter for the stored times, and showFadeTimes or
 * showErrorMessage hides the indicator again. The choice is saved only when back is pressed,
 * converted to milliseconds and sent through the presenter's setFadeTime.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.fadeonoff;

import app.core.AppController;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.accessibility.AccessibilityAnnouncer;
import app.activity.BackPressHandler;
import app.config.AppConfig;
import app.dialog2.ProgressHelper;
import app.fadetime.DimmerFadeTimePresenter;
import app.fadetime.DimmerFadeTimePresenterImpl;
import app.fadetime.DimmerFadeTimeView;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.NumberSeekBarPlus;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetFadeTimeSettingsRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class DimmerFadeOnOffFragment extends AbstractMvpFragment<DimmerFadeTimeView, DimmerFadeTimePresenter> implements DimmerFadeTimeView, BackPressHandler {

    public static final String FRAGMENT_TAG = "DimmerFadeOnOffFragment";

    /**
     * The key is prefixed with the class name, so it differs from the plain key used by the
     * entrance screen. createWithMode and loadDeviceFromArguments must both use this constant.
     */
    private static final String DEVICE_ID_ARG_KEY = DimmerFadeOnOffFragment.class.getSimpleName() + "_KEY_DEVICE_ID";

    private ListItemViewWithCheckBox instantItem;
    private ListItemViewWithCheckBox bySecondItem;
    private SingleCheckGroup choiceGroup;
    private View seekBarLayout;
    private NumberSeekBarPlus stepSeekBar;
    /**
     * Sets the step size in seconds for the accessibility scroll actions. It starts at 5 and only
     * the three custom actions change it.
     */
    private int stepSeconds = 5;

    public static DimmerFadeOnOffFragment createWithMode(DeviceContext device, SetFadeTimeSettingsRequest.Mode mode) {
        Bundle arguments = new Bundle();
        arguments.putString(DEVICE_ID_ARG_KEY, device.getDeviceId());
        // Stores the mode as a Serializable; getFadeMode reads it back with the same key.
        arguments.putSerializable("KEY_FADE_SETTINGS_MODE", mode);

        DimmerFadeOnOffFragment fragment = new DimmerFadeOnOffFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    private void initViews(View view) {
        List<View> checkView = new ArrayList<>();
        instantItem = view.findViewById(ViewIds.instant);
        instantItem.setItemTitle(getString(StringIds.dimmer_settings_fade_on_off_instant));
        bySecondItem = view.findViewById(ViewIds.by_second);
        bySecondItem.setItemTitle(getString(StringIds.text_duration));
        checkView.add(instantItem);
        checkView.add(bySecondItem);
        seekBarLayout = view.findViewById(ViewIds.layout_seek_bar);

        stepSeekBar = view.findViewById(ViewIds.number_seek_bar_plus);
        stepSeekBar.setActivated(true);
        stepSeekBar.setShowNumber(true);
        stepSeekBar.setMyPadding(0, 14, 0, 0);
        stepSeekBar.setMinValue(1);
        stepSeekBar.setMaxValue(60);
        // The seek bar starts at 2 until showFadeTimes sets the stored duration.
        stepSeekBar.setNumber(2);
        stepSeekBar.setDisplayMode(1);
        // Accessibility users adjust the duration through the seek bar layout. Scrolling forward
        // or backward moves it by stepSeconds, and three custom actions set the step to 1, 5 or 10
        // seconds; the description reads the current number.
        AccessibilityUtilsKt.defaultDelegate(seekBarLayout)
                .withScrollForwardAction(() -> increaseStep())
                .withScrollBackwardAction(() -> decreaseStep())
                .withCustomAction(AccessibilityUtilsKt.getAdaViewId(1), getString(StringIds.talkback_action_adjust_step_size, getString(StringIds.time_second, 1)), () -> selectOneSecond())
                .withCustomAction(AccessibilityUtilsKt.getAdaViewId(2), getString(StringIds.talkback_action_adjust_step_size, getString(StringIds.time_seconds, 5)), () -> selectFiveSeconds())
                .withCustomAction(AccessibilityUtilsKt.getAdaViewId(3), getString(StringIds.talkback_action_adjust_step_size, getString(StringIds.time_seconds, 10)), () -> selectTenSeconds())
                .description(() -> getStepDescription());
        // Allows only one of the two options to be checked. The listener shows the seek bar when
        // the duration option is checked and hides it otherwise.
        choiceGroup = new SingleCheckGroup(checkView.toArray(new View[0]));
        choiceGroup.setListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable checkable, boolean isChecked) {
                if (bySecondItem.isChecked()) {
                    seekBarLayout.setVisibility(View.VISIBLE);
                } else {
                    seekBarLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private String getStepDescription(){
        return getStepText();
    }

    /**
     * Serves, like the other Unit-typed methods, as an action callback of the accessibility
     * delegate. Each of the three select methods changes only the step size, not the chosen
     * duration, and announces the new step.
     */
    private Unit selectOneSecond() {
        stepSeconds = 1;
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(stepSeekBar, getString(StringIds.ada_custom_action_current_step_size_second,1));
        return null;
    }

    private Unit selectFiveSeconds() {
        stepSeconds = 5;
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(stepSeekBar, getString(StringIds.ada_custom_action_current_step_size_seconds,5));
        return null;
    }

    private Unit selectTenSeconds() {
        stepSeconds = 10;
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(stepSeekBar, getString(StringIds.ada_custom_action_current_step_size_seconds,10));
        return null;
    }

    /**
     * With no mode in the arguments, the title and description keep their layout text. Any mode
     * other than FADE_ON is shown as fade off.
     */
    private void bindTitleAndDescription(View view) {
        TextView title = view.findViewById(ViewIds.text_title);
        TextView description = view.findViewById(ViewIds.fade_settings_description);
        if (getFadeMode() != null) {
            if (getFadeMode() == SetFadeTimeSettingsRequest.Mode.FADE_ON) {
                AccessibilityAnnouncer.setAccessibleText(title, StringIds.fade_on);
                description.setText(StringIds.manual_action_fade_on_subtitle);
            } else {
                AccessibilityAnnouncer.setAccessibleText(title, StringIds.fade_off);
                description.setText(StringIds.manual_action_fade_off_subtitle);
            }
        }
    }

    /**
     * Shows or hides the progress indicator tagged ProgressHelper.TAG. It does nothing while the
     * fragment is inactive or has no activity.
     */
    private void updateKeepScreenOn(boolean onProgress) {
        if (isActive && getActivity() != null) {
            if (onProgress) {
                ProgressHelper.showProgressWithIndicator((AppCompatActivity)getActivity(), ProgressHelper.TAG, true);
            } else {
                ProgressHelper.hideMessage((AppCompatActivity)getActivity(), ProgressHelper.TAG);
            }
        }
    }

    private DeviceContext loadDeviceFromArguments() {
        DeviceContext device = null;
        if (getArguments() != null && getArguments().containsKey(DEVICE_ID_ARG_KEY)) {
            String deviceId = getArguments().getString(DEVICE_ID_ARG_KEY);
            device = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        }
        return device;
    }

    /**
     * Uses the singular time_second string for exactly 1 and time_seconds for any other number,
     * such as 12.
     */
    private String getStepText () {
        if (stepSeekBar.getNumber() == 1) {
            return getString(StringIds.time_second, 1);
        }
        return getString(StringIds.time_seconds, stepSeekBar.getNumber());
    }

    /**
     * Returns null when the arguments or the mode key are missing.
     */
    private SetFadeTimeSettingsRequest.Mode getFadeMode() {
        if (getArguments() != null && getArguments().containsKey("KEY_FADE_SETTINGS_MODE")) {
            return (SetFadeTimeSettingsRequest.Mode) getArguments().getSerializable("KEY_FADE_SETTINGS_MODE");
        }
        return null;
    }

    /**
     * Method to inflate layout for this fragment.
     *
     * @param inflater           {@link LayoutInflater} to instantiate views.
     * @param container          {@link ViewGroup} that hosts the inflated view.
     * @param savedInstanceState  {@link Bundle} args.
     * @return Inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(LayoutIds.fragment_manual_controls_fade_on_off,
                container,
                false);
    }

    @Override
    public DimmerFadeTimePresenter createPresenter() {
        return new DimmerFadeTimePresenterImpl(AppConfig.getOrCreateInstance(getContext()),
                loadDeviceFromArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The indicator stays up until the presenter calls showFadeTimes or showErrorMessage.
        updateKeepScreenOn(true);
        getPresenter().loadFadeTimes();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be set up before the title binding and before onResume, since presenter
        // results write into them.
        initViews(view);
        bindTitleAndDescription(view);
    }

    @Override
    public void showFadeTimes(Integer fadeOnTime, Integer fadeOffTime) {
        updateKeepScreenOn(false);
        // Picks the stored time for the current mode, with null counting as 0. Without a mode no
        // option is checked and the seek bar keeps its default.
        int fadeTime = 0;
        if (getFadeMode() != null) {
            if (getFadeMode() == SetFadeTimeSettingsRequest.Mode.FADE_ON) {
                fadeTime = fadeOnTime != null ? fadeOnTime : 0;
            } else {
                fadeTime = fadeOffTime != null ? fadeOffTime : 0;
            }
            if (fadeTime > 0) {
                bySecondItem.setChecked(true);
                seekBarLayout.setVisibility(View.VISIBLE);
                // Converts milliseconds to whole seconds by integer division, so 7000 and 7500
                // both set the seek bar to 7.
                stepSeekBar.setNumber(fadeTime / 1000);
            } else {
                instantItem.setChecked(true);
                seekBarLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Show error message in snack bar.
        if (isActive && getView() != null) {
            // The indicator is hidden only inside this check, together with showing the snackbar.
            updateKeepScreenOn(false);
            Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Instant saves 0. Otherwise the seek bar number is converted to milliseconds, so 12 saves
        // 12000.
        int fadeTime = instantItem.isChecked() ? 0 : stepSeekBar.getNumber() * 1000;
        // Nothing is saved without a mode, or when neither option is checked.
        if (getFadeMode() != null && (instantItem.isChecked() || bySecondItem.isChecked())) {
            getPresenter().setFadeTime(fadeTime, getFadeMode());
        }
        // Returns false in every case, after any save request has been sent.
        return false;
    }

    /**
     * Moves the seek bar progress by stepSeconds, forward here and backward in decreaseStep, then
     * announces the resulting number through getStepText.
     */
    private Unit increaseStep() {
        stepSeekBar.setProgress(stepSeekBar.getProgress() + stepSeconds);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(stepSeekBar, getStepText());
        return null;
    }

    private Unit decreaseStep() {
        stepSeekBar.setProgress(stepSeekBar.getProgress() - stepSeconds);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(stepSeekBar, getStepText());
        return null;
    }
}
