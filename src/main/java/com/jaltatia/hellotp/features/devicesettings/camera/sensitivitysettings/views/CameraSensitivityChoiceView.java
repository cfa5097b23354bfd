/*
 * Presents three camera sensitivity choices, either as exclusive check-box rows or as a
 * three-position sound seek bar, and records the chosen level as a Sensitivity value. Inflation
 * wires everything: onFinishInflate looks up the child views, bindOptions sets titles and click
 * handlers and starts at medium, and then seek-bar accessibility is set up. Row clicks,
 * setSensitivityMode and seek-bar releases all write the same sensitivityMode field that
 * getSensitivityMode reports. The row apply methods also move the seek bar, which keeps both
 * presentations in step.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.ui.TPBubbleSeekBar;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.camera.Sensitivity;

import app.resources4.StringIds;
import app.resources4.ViewIds;

/**
 * Registers itself as the seek-bar listener so that a released thumb can update the chosen level.
 */
public class CameraSensitivityChoiceView extends LinearLayout implements TPBubbleSeekBar.OnProgressChangedListener {

    private ListItemViewWithCheckBox lowSensitivityItem;
    private ListItemViewWithCheckBox mediumSensitivityItem;
    private ListItemViewWithCheckBox highSensitivityItem;
    private TPBubbleSeekBar soundSeekBar;
    private View soundSensitivityContainer;

    private Resources resources;
    /**
     * Holds the current level; it is null until onFinishInflate has run and MEDIUM right after it.
     */
    private Sensitivity sensitivityMode;

    public CameraSensitivityChoiceView(Context context) {
        super(context);
    }

    public CameraSensitivityChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraSensitivityChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Expects the views and resources to be already looked up, so it is called only from
     * onFinishInflate.
     */
    private void bindOptions() {
        highSensitivityItem.setItemTitle(resources.getString(StringIds.kc_camera_sensitivity_more_sensitive));
        highSensitivityItem.setItemText(resources.getString(StringIds.kc_camera_sensitivity_more_sensitive_description));

        mediumSensitivityItem.setItemTitle(resources.getString(StringIds.kc_camera_sensitivity_normal));

        lowSensitivityItem.setItemTitle(resources.getString(StringIds.kc_camera_sensitivity_less_sensitive));
        lowSensitivityItem.setItemText(resources.getString(StringIds.kc_camera_sensitivity_less_sensitive_description));

        lowSensitivityItem.setOnClickListener(clickListener);
        mediumSensitivityItem.setOnClickListener(clickListener);
        highSensitivityItem.setOnClickListener(clickListener);

        // The seek bar may be absent from the layout, so every use of it is guarded.
        if (soundSeekBar != null) {
            soundSeekBar.setOnProgressChangedListener(this);
        }

        // Selects medium so that the rows, the seek bar and sensitivityMode start out agreeing.
        applyMedium();
    }

    /**
     * Dispatches on the clicked row's view id; a click from any other id changes nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == ViewIds.low_sensitivity) {
                applyLow();
            } else if (view.getId() == ViewIds.medium_sensitivity) {
                applyMedium();
            } else if (view.getId() == ViewIds.high_sensitivity) {
                applyHigh();
            }
        }
    };

    /**
     * Accessibility scroll actions step the seek bar by one position and read out the new value as
     * the sound-sensitivity label followed by the number.
     */
    private void setupSeekBarAccessibility() {
        highSensitivityItem.initAccessibility();
        mediumSensitivityItem.initAccessibility();
        lowSensitivityItem.initAccessibility();
        if (soundSeekBar != null) {
            soundSeekBar.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            AccessibilityUtilsKt.defaultDelegate(soundSeekBar)
                    .asSeekBar()
                    .description(() -> ResourceUtils.getString(StringIds.kc_camera_sensitivity_sound_sensitivity) +
                            " " + soundSeekBar.getProgress())
                    .withScrollForwardAction(() -> {
                        soundSeekBar.setProgress(soundSeekBar.getProgress() + 1);
                        // Setting the progress alone does not update sensitivityMode, so the
                        // release handler is called by hand. For example, a forward scroll from 2
                        // reaches 3, and the mode becomes HIGH.
                        onStopTrackingTouch(soundSeekBar, soundSeekBar.getProgress(), 0f);
                        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(soundSeekBar,
                                ResourceUtils.getString(StringIds.kc_camera_sensitivity_sound_sensitivity) +
                                        " " + soundSeekBar.getProgress());
                        return null;
                    })
                    .withScrollBackwardAction(() -> {
                        soundSeekBar.setProgress(soundSeekBar.getProgress() - 1);
                        onStopTrackingTouch(soundSeekBar, soundSeekBar.getProgress(), 0f);
                        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(soundSeekBar,
                                ResourceUtils.getString(StringIds.kc_camera_sensitivity_sound_sensitivity) +
                                        " " + soundSeekBar.getProgress());
                        return null;
                    });
        }
    }

    /**
     * Each apply method checks exactly one row, puts the seek bar at the matching position (low 1,
     * medium 2, high 3) and stores the level.
     */
    private void applyHigh() {
        lowSensitivityItem.setChecked(false);
        mediumSensitivityItem.setChecked(false);
        highSensitivityItem.setChecked(true);
        if (soundSeekBar != null) {
            soundSeekBar.setProgress(3);
        }
        sensitivityMode = Sensitivity.HIGH;
    }

    private void applyLow() {
        lowSensitivityItem.setChecked(true);
        mediumSensitivityItem.setChecked(false);
        highSensitivityItem.setChecked(false);
        if (soundSeekBar != null) {
            soundSeekBar.setProgress(1);
        }
        sensitivityMode = Sensitivity.LOW;
    }

    private void applyMedium() {
        lowSensitivityItem.setChecked(false);
        mediumSensitivityItem.setChecked(true);
        highSensitivityItem.setChecked(false);
        if (soundSeekBar != null) {
            soundSeekBar.setProgress(2);
        }
        sensitivityMode = Sensitivity.MEDIUM;
    }

    /**
     * Reflects the last row click, setSensitivityMode call or seek-bar release, whichever came
     * last.
     */
    public Sensitivity getSensitivityMode() {
        return sensitivityMode;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout preview no child views are looked up, so the fields stay null.
        if (isInEditMode()) {
            return;
        }

        lowSensitivityItem = findViewById(ViewIds.low_sensitivity);
        mediumSensitivityItem = findViewById(ViewIds.medium_sensitivity);
        highSensitivityItem = findViewById(ViewIds.high_sensitivity);
        soundSeekBar = findViewById(ViewIds.sound_sensitivity_level_seekbar);
        soundSensitivityContainer = (View) findViewById(ViewIds.sound_sensitivity_level_seekbar_container);

        resources = getResources();

        bindOptions();
        setupSeekBarAccessibility();
    }

    /**
     * A null mode is treated as medium, so the view never shows no selection. LOW, for example,
     * checks the low row and moves the seek bar to 1.
     */
    public void setSensitivityMode(Sensitivity mode) {
        if (mode == null) {
            applyMedium();
            return;
        }

        switch (mode) {
            case LOW: {
                applyLow();
                break;
            }
            case MEDIUM: {
                applyMedium();
                break;
            }
            case HIGH: {
                applyHigh();
                break;
            }
        }
    }

    /**
     * Switches between the two presentations without changing the stored level. It relies on
     * onFinishInflate having looked up the rows.
     */
    public void setToSeekBarMode(boolean seekbarMode) {
        lowSensitivityItem.setVisibility(seekbarMode ? GONE : VISIBLE);
        mediumSensitivityItem.setVisibility(seekbarMode ? GONE : VISIBLE);
        highSensitivityItem.setVisibility(seekbarMode ? GONE : VISIBLE);

        // The seek-bar container is optional in the layout, just like the seek bar itself.
        if (soundSensitivityContainer != null) {
            soundSensitivityContainer.setVisibility(seekbarMode ? VISIBLE : GONE);
        }
    }

    /**
     * The level is committed only when tracking stops, not while the thumb moves.
     */
    @Override
    public void onProgressChanged(TPBubbleSeekBar tpBubbleSeekBar, int i, float v, boolean b) {

    }

    // Seek bar positions 1, 2 and 3 stand for low, medium and high sensitivity.
    @Override
    public void onStopTrackingTouch(TPBubbleSeekBar tpBubbleSeekBar, int i, float v) {
        // Any progress outside 1 to 3 leaves the previous level in place.
        switch (i) {
            case 1: {
                sensitivityMode = Sensitivity.LOW;
                break;
            }
            case 2: {
                sensitivityMode = Sensitivity.MEDIUM;
                break;
            }
            case 3: {
                sensitivityMode = Sensitivity.HIGH;
                break;
            }
        }
    }

    /**
     * Nothing is needed when tracking starts; the release handler does all the work.
     */
    @Override
    public void onStartTrackingTouch(TPBubbleSeekBar tpBubbleSeekBar, int i, float v, boolean b) {

    }
}
