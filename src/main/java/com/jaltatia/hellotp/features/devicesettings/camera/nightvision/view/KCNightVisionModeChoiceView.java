/*
 * Lets the user pick the night vision light source (IR_LED, LAMP or MOTION_LAMP) from three
 * checkable rows and reports each pick to one ModeChangeListener. A row check goes through the
 * single-check group listener to onRadioChecked, which stores the mode, and then the listener is
 * given the new mode. The parent passes in its DayNightMode through setDayNightMode: DAY disables
 * all three rows, and clicks on the rows or the choice view then show a snackbar message.
 * initViews, called from onFinishInflate, must run before setMode or setOptionsEnabled, because
 * both use the row views.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.nightvision.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.CheckableContainerLayout;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.camera.DayNightMode;
import com.midetec.iot.devices.camera.NightVisionMode;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class KCNightVisionModeChoiceView extends LinearLayout {


    /**
     * Only one listener is held and each set replaces it; while it is null, picks are stored but
     * not reported.
     */
    private ModeChangeListener modeChangeListener;

    private CheckableContainerLayout autoOption;

    private CheckableContainerLayout nightOffOption;

    private CheckableContainerLayout nightAlwaysOption;

    SingleCheckGroup optionGroup;

    private TextView titleText;

    private View choiceView;

    /**
     * Null until a pick or setMode sets it; getMode returns it as is.
     */
    private NightVisionMode mode;

    /**
     * The last value passed to setDayNightMode; only the click listener reads it.
     */
    private DayNightMode dayNightMode;

    public KCNightVisionModeChoiceView(Context context) {
        super(context);
    }

    public KCNightVisionModeChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KCNightVisionModeChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnSelectionChangedListener checkListener = new OnSelectionChangedListener() {

        @Override
        public void onSelectionChanged(@NonNull Checkable v, boolean isChecked) {
            handleSelectionChanged((CheckableContainerLayout) v, isChecked);
        }

        // The mode is stored before the listener is called, so getMode() inside the callback
        // already returns the new pick.
        public void handleSelectionChanged(@NonNull CheckableContainerLayout v, boolean isChecked) {
            int checkedId = optionGroup.getCheckedId();
            onRadioChecked(checkedId);
            if(modeChangeListener != null) {
                modeChangeListener.onModeChanged(getMode());
            }
        }

    };

    private OnClickListener dayModeClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The snackbar appears only in day mode; in any other mode the click does nothing
            // here.
            if(DayNightMode.DAY == dayNightMode) {
                Snackbar.make(KCNightVisionModeChoiceView.this, KCNightVisionModeChoiceView.this.getContext().getString(StringIds.day_mode_select_msg), Snackbar.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Reuses the outer view's row ids but with other meanings: the auto row is IR_LED, the off row
     * is LAMP and the always-on row is MOTION_LAMP. The controllers are locals, so the labels
     * cannot be changed after inflation.
     */
    private void initViews() {
        titleText = findViewById(ViewIds.tv_title);

        autoOption = findViewById(ViewIds.radio_auto);
        ControlRow autoItemController = new ControlRow(autoOption);

        nightOffOption = findViewById(ViewIds.radio_night_off);
        ControlRow nightOffItemController = new ControlRow(nightOffOption);

        nightAlwaysOption = findViewById(ViewIds.radio_night_always);
        ControlRow nightAlwaysItemController = new ControlRow(nightAlwaysOption);

        autoItemController.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.infrared_night_vision_mode_title))
                .setSubtext(getResources().getString(StringIds.infrared_night_vision_subtitle))
                .setClickListener(dayModeClickListener)
                .build());

        nightOffItemController.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.full_color_night_vision_mode_title))
                .setSubtext(getResources().getString(StringIds.full_color_night_vision_subtitle))
                .setClickListener(dayModeClickListener)
                .build());

        nightAlwaysItemController.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.smart_night_vision_mode_title))
                .setSubtext(getResources().getString(StringIds.smart_vision_night_vision_subtitle))
                .setClickListener(dayModeClickListener)
                .build());

        View[] childrenInGroup = {autoOption, nightOffOption, nightAlwaysOption};
        optionGroup = new SingleCheckGroup(childrenInGroup);
        optionGroup.setListener(checkListener);

        choiceView = findViewById(ViewIds.choice_view);
        // The choice view shares the day-mode click listener, so taps around the rows also show
        // the message.
        choiceView.setOnClickListener(dayModeClickListener);
    }

    private String getDayModeSelectMessage() {
        return getContext().getString(StringIds.day_mode_select_msg);
    }

    /**
     * An id that matches none of the three rows leaves mode unchanged.
     */
    private void onRadioChecked(int checkedId) {
        if (checkedId == ViewIds.radio_auto) {
            selectIrLed();
        } else if (checkedId == ViewIds.radio_night_off) {
            selectLamp();
        } else if (checkedId == ViewIds.radio_night_always) {
            selectMotionLamp();
        }
    }


    private void updateAccessibility() {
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

        if(choiceView != null) {
            // The description is supplied through a lambda, so the string resource is read each
            // time the description is requested.
            AccessibilityUtilsKt.defaultDelegate(choiceView).description(() -> getDayModeSelectMessage());
        }
    }

    /**
     * The select methods only check a row and store the mode; they do not call the listener
     * themselves.
     */
    private void selectLamp() {
        nightOffOption.setChecked(true);
        mode = NightVisionMode.LAMP;
    }

    private void selectIrLed() {
        autoOption.setChecked(true);
        mode = NightVisionMode.IR_LED;
    }

    private void selectMotionLamp() {
        nightAlwaysOption.setChecked(true);
        mode = NightVisionMode.MOTION_LAMP;
    }

    public void setOptionsEnabled(boolean enabled) {
        autoOption.setItemEnabled(enabled);
        nightOffOption.setItemEnabled(enabled);
        nightAlwaysOption.setItemEnabled(enabled);
    }

    public NightVisionMode getMode() {
        return mode;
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


        initViews();

        updateAccessibility();

    }

    /**
     * Any value other than DAY enables the rows. For example, null gives DAY != null, which is
     * true, so the rows are enabled.
     */
    public void setDayNightMode(DayNightMode mode) {
        this.dayNightMode = mode;
        setOptionsEnabled(DayNightMode.DAY != mode);
    }

    /**
     * Null is ignored, so the current selection and mode stay as they were.
     */
    public void setMode(NightVisionMode mode) {
        if (mode == null) {
            return;
        }
        switch (mode) {
            case IR_LED:
                selectIrLed();
                break;
            case LAMP:
                selectLamp();
                break;
            case MOTION_LAMP:
                selectMotionLamp();
                break;
        }
    }

    public void setModeChangeListener(ModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
    }

    public interface ModeChangeListener {
        void onModeChanged(NightVisionMode nightVisionMode);
    }
}
