/*
 * Lets the user pick a camera's day/night mode from three checkable rows and shows a matching
 * preview image, with an embedded panel for picking the night vision light source. A row tap goes
 * through the single-check group listener to onRadioChecked, which stores the DayNightMode and
 * then refreshes the preview and the motion-off indicator. The panel reports its own choice back
 * through onModeChanged. The fields mode and nightVisionMode together choose the preview image,
 * and mode is also pushed down to the panel so it can disable its options in day mode.
 * onFinishInflate must run before any setter, because it looks up the child views and builds the
 * row controllers that the setters use.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.nightvision.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.ui.CheckableContainerLayout;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.camera.DayNightMode;
import com.midetec.iot.devices.camera.NightVisionMode;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;
import nightvisionsettings.NightVisionModeClickedListener;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class KCNightVisionChoiceView extends LinearLayout implements KCNightVisionModeChoiceView.ModeChangeListener {

    @Nullable
    private CheckableContainerLayout autoOption;

    @Nullable
    private CheckableContainerLayout nightOffOption;

    @Nullable
    private CheckableContainerLayout nightAlwaysOption;

    private TextView motionOffIndicator;

    /**
     * Starts true, so the motion-off indicator stays hidden until a caller reports that motion
     * detection is disabled.
     */
    private boolean motionEnabled = true;

    @Nullable
    private ControlRow autoItemController;

    @Nullable
    private ControlRow nightOffItemController;

    @Nullable
    private ControlRow nightAlwaysItemController;

    @Nullable
    SingleCheckGroup radioGroup;

    /**
     * Null until setMode or a row tap sets it; while it is null, preview and indicator updates
     * return early.
     */
    private DayNightMode mode;

    /**
     * Null until the panel or setNightVisionMode sets it; while it is null, the preview falls back
     * to the infrared images chosen by mode alone.
     */
    private NightVisionMode nightVisionMode;

    private KCNightVisionModeChoiceView modePanel;

    private TextView titleText;

    private LinearLayout modeContainer;

    private ImageView previewImage;

    private NightVisionModeClickedListener modeClickedListener;

    public KCNightVisionChoiceView(Context context) {
        super(context);
    }

    public KCNightVisionChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KCNightVisionChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnSelectionChangedListener checkListener = new OnSelectionChangedListener() {

        @Override
        public void onSelectionChanged(@NonNull Checkable v, boolean isChecked) {
            handleSelectionChanged((CheckableContainerLayout) v, isChecked);
        }

        // Ignores which view fired and its checked state, and reads the group's current checked id
        // instead, so all three rows share one dispatch path.
        public void handleSelectionChanged(@NonNull CheckableContainerLayout v, boolean isChecked) {
            int checkedId = radioGroup.getCheckedId();
            onRadioChecked(checkedId);
        }

    };

    /**
     * Needs the row controllers created in onFinishInflate. Binds each row's name and description,
     * then puts the three rows in one SingleCheckGroup whose listener drives onRadioChecked.
     */
    private void initChoices() {
        autoItemController.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.kc_vision_mode_auto))
                .setSubtext(getResources().getString(StringIds.night_vision_automatic_desc))
                .build());

        nightOffItemController.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.night_vision_off))
                .setSubtext(getResources().getString(StringIds.night_vision_off_desc))
                .build());

        nightAlwaysItemController.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.night_vision_always_on))
                .setSubtext(getResources().getString(StringIds.night_vision_always_on_desc))
                .build());

        View[] childrenInGroup = {autoOption, nightOffOption, nightAlwaysOption};
        radioGroup = new SingleCheckGroup(childrenInGroup);
        radioGroup.setListener(checkListener);
    }

    /**
     * Maps a row view id to its select method; an id that matches none of the three is ignored.
     */
    private void onRadioChecked(int checkedId) {
        if (checkedId == ViewIds.radio_auto) {
            selectAuto();
        } else if (checkedId == ViewIds.radio_night_off) {
            selectNightOff();
        } else if (checkedId == ViewIds.radio_night_always) {
            selectNightAlways();
        }
    }

    private void setupAccessibility() {
        /*
        Title Text is Header
         */
        if (titleText != null) {
            AccessibilityUtilsKt.defaultDelegate(titleText).asHeading();
        }

        if (autoOption != null) {
            AccessibilityUtilsKt.defaultDelegate(autoOption).withClassName(Button.class.getName());
        }

        if (nightOffOption != null) {
            AccessibilityUtilsKt.defaultDelegate(nightOffOption).withClassName(Button.class.getName());
        }

        if (nightAlwaysOption != null) {
            AccessibilityUtilsKt.defaultDelegate(nightAlwaysOption).withClassName(Button.class.getName());
        }
    }

    /**
     * Each select method checks its row, stores the mode (the off row maps to DayNightMode.DAY and
     * the always-on row to NIGHT), then refreshes the preview before the indicator.
     */
    private void selectAuto() {
        autoOption.setChecked(true);
        mode = DayNightMode.AUTO;
        updatePreviewImage();
        updateMotionIndicator();
    }

    private void selectNightOff() {
        nightOffOption.setChecked(true);
        mode = DayNightMode.DAY;
        updatePreviewImage();
        updateMotionIndicator();
    }

    private void selectNightAlways() {
        nightAlwaysOption.setChecked(true);
        mode = DayNightMode.NIGHT;
        updatePreviewImage();
        updateMotionIndicator();
    }

    /**
     * Shows the indicator only when the light source is MOTION_LAMP, motion is disabled and the
     * mode is not DAY. For example, NIGHT with MOTION_LAMP and motionEnabled false gives VISIBLE,
     * and switching to DAY gives GONE.
     */
    private void updateMotionIndicator() {
        if(nightVisionMode == null
                || mode == null) {
            return;
        }
        if (mode == DayNightMode.DAY) {
            motionOffIndicator.setVisibility(GONE);
            return;
        }
        if (nightVisionMode == NightVisionMode.MOTION_LAMP) {
            if (!motionEnabled) {
                motionOffIndicator.setVisibility(VISIBLE);
                return;
            }
        }
        motionOffIndicator.setVisibility(GONE);
    }

    /**
     * Picks the image from both modes. For example, LAMP with NIGHT gives full_color_auto_and_on,
     * while DAY gives night_vision_off for every light source.
     */
    private void updatePreviewImage() {
        if(mode == null) {
            return;
        }
        // Runs before the image is chosen, so the panel's rows are enabled or disabled to match
        // the mode on every refresh, including from setMode.
        modePanel.setDayNightMode(mode);

        if (nightVisionMode == null) {
            switch (mode) {
                case AUTO:
                    previewImage.setImageResource(DrawableIds.infrared_auto);
                    break;
                case DAY:
                    previewImage.setImageResource(DrawableIds.night_vision_off);
                    break;
                case NIGHT:
                    previewImage.setImageResource(DrawableIds.infrared_on);
                    break;
            }
        } else {
            switch (nightVisionMode) {
                case MOTION_LAMP:
                    if (mode == DayNightMode.AUTO) {
                        previewImage.setImageResource(DrawableIds.smart_auto_and_on);
                    } else if (mode == DayNightMode.DAY) {
                        previewImage.setImageResource(DrawableIds.night_vision_off);
                    } else {
                        previewImage.setImageResource(DrawableIds.smart_auto_and_on);
                    }
                    break;
                case LAMP:
                    if (mode == DayNightMode.AUTO) {
                        previewImage.setImageResource(DrawableIds.full_color_auto_and_on);
                    } else if (mode == DayNightMode.DAY) {
                        previewImage.setImageResource(DrawableIds.night_vision_off);
                    } else {
                        previewImage.setImageResource(DrawableIds.full_color_auto_and_on);
                    }
                    break;
                case IR_LED:
                    if (mode == DayNightMode.AUTO) {
                        previewImage.setImageResource(DrawableIds.infrared_auto);
                    } else if (mode == DayNightMode.DAY) {
                        previewImage.setImageResource(DrawableIds.night_vision_off);
                    } else {
                        previewImage.setImageResource(DrawableIds.infrared_on);
                    }
                    break;
            }
        }

    }

    /**
     * Called by the panel after the user picks a light source; the refresh uses the current mode,
     * so nothing changes visibly until a mode is set.
     */
    @Override
    public void onModeChanged(NightVisionMode nightVisionMode) {
        this.nightVisionMode = nightVisionMode;
        updatePreviewImage();
        updateMotionIndicator();
    }


    public DayNightMode getMode() {
        return mode;
    }

    public NightVisionMode getNightVisionMode() {
        return nightVisionMode;
    }

    /**
     * Does nothing when the layout has no view with the container id.
     */
    public void setModeContainerVisible(boolean visible) {
        if(modeContainer != null) {
            modeContainer.setVisibility(visible ? VISIBLE : GONE);
        }
    }



    @CallSuper
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // if we are in edit mode within Android Studio, don't do any of the rest of this code
        // because it will fail
        if (isInEditMode()) {
            return;
        }

        // Every lookup and controller here must exist before initChoices binds the rows and before
        // the public setters run.
        titleText = findViewById(ViewIds.tv_day_night_setting);

        autoOption = findViewById(ViewIds.radio_auto);
        autoItemController = new ControlRow(autoOption);

        nightOffOption = findViewById(ViewIds.radio_night_off);
        nightOffItemController = new ControlRow(nightOffOption);

        nightAlwaysOption = findViewById(ViewIds.radio_night_always);
        nightAlwaysItemController = new ControlRow(nightAlwaysOption);


        previewImage = findViewById(ViewIds.image_preview);

        modeContainer = findViewById(ViewIds.view_night_version_mode_container);
        modePanel = findViewById(ViewIds.view_night_version_mode_panel);
        // Registers this view so that light-source picks on the panel reach onModeChanged.
        modePanel.setModeChangeListener(this);

        motionOffIndicator = findViewById(ViewIds.motion_detection_off_indicator);

        initChoices();
        setupAccessibility();

    }

    /**
     * Null is ignored. Otherwise the call goes through the same select methods as a tap, so the
     * preview and indicator refresh as well.
     */
    public void setMode(DayNightMode mode) {
        if (mode == null) {
            return;
        }
        switch (mode) {
            case AUTO:
                selectAuto();
                break;
            case DAY:
                selectNightOff();
                break;
            case NIGHT:
                selectNightAlways();
                break;
        }
    }

    public void setMotionEnabled(boolean motionEnabled) {
        this.motionEnabled = motionEnabled;
        updateMotionIndicator();
    }

    /**
     * A null mode returns before anything is stored, so motionEnabled also stays unchanged.
     * Otherwise the mode is pushed to the panel so its checked row matches.
     */
    public void setNightVisionMode(NightVisionMode nightVisionMode, boolean motionEnabled) {
        if(nightVisionMode == null) {
            return;
        }
        this.nightVisionMode = nightVisionMode;
        modePanel.setMode(this.nightVisionMode);
        this.motionEnabled = motionEnabled;
        updatePreviewImage();
        updateMotionIndicator();
    }

    /**
     * A null listener is ignored and keeps any earlier one.
     */
    public void setNightVisionModeClickedListener(NightVisionModeClickedListener listener) {
        if(listener != null) {
            this.modeClickedListener = listener;
        }
    }

    /**
     * True relabels the off and always-on rows as day and night mode and shows the panel. False
     * leaves the labels and the panel's visibility unchanged.
     */
    public void setSupportNightVisionMode(boolean supportNightVisionMode) {
        if(supportNightVisionMode) {
            nightOffItemController.setNameText(getResources().getString(StringIds.day_mode));
            nightOffItemController.setSubtext(getResources().getString(StringIds.day_mode_subtitle));
            nightAlwaysItemController.setNameText(getResources().getString(StringIds.night_mode));
            nightAlwaysItemController.setSubtext(getResources().getString(StringIds.night_mode_subtitle));

            modePanel.setVisibility(VISIBLE);
        }
    }
}
