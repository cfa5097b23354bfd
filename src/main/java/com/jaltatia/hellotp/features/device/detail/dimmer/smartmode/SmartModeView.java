/*
 * Shows a smart-mode status line, manual and smart mode icons, and a circular time picker. Taps on
 * the icons and on picker arcs are passed on to an optional SmartModeListener, and the manual-mode
 * tap carries the picker's current selected position.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.ui.CircleTimePickerView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.midetec.iot.devices.smartplug.impl.model.Routine;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import app.util3.SmartModeText;

public class SmartModeView extends LinearLayout implements CircleTimePickerView.OnTimeChangedListener {
    //view
    private TextViewPlus statusText;
    private ImageView manualModeIcon;
    private ImageView smartModeIcon;
    private TextView manualModeText;
    private CircleTimePickerView timePicker;
    private Context context;
    private SmartModeListener listener;
    private boolean shouldAutoChangeSelected = true;

    public interface SmartModeListener {
        void onSmartModeSelected();

        /**
         * selectedPos is the picker's selected position at the moment of the tap.
         */
        void onManualModeSelected(int selectedPos);

        void onRoutineSelected(int selectedPos);
    }

    /**
     * Only this constructor inflates the layout and binds the child views; the other two leave
     * every view field null, so the view must be built through this one, as inflation from XML
     * does.
     */
    public SmartModeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LayoutRes2.view_smart_mode_control, this);
        init(context);
    }

    public SmartModeView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SmartModeView(Context context) {
        super(context);
    }

    /**
     * context is stored first because updateStatusText reads it, and statusText is found before
     * that call; the status starts as enabled with no active routine.
     */
    private void init(Context context) {
        this.context = context;
        statusText = findViewById(ViewIds.tv_smart_mode_status);
        updateStatusText(true, null);
        timePicker = findViewById(ViewIds.timer_selector);
        manualModeIcon = findViewById(ViewIds.iv_manual_mode);
        smartModeIcon = findViewById(ViewIds.iv_smart_mode);
        manualModeText = findViewById(ViewIds.tv_manual_mode);

        timePicker.setOnTimeChanged(this);
        manualModeIcon.setOnClickListener(view -> onManualModeClicked(view));
        smartModeIcon.setOnClickListener(view -> onSmartModeClicked(view));
        timePicker.setDragAble(false);

    }

    private void onManualModeClicked(View view) {
        if (listener != null) {
            listener.onManualModeSelected(timePicker.getSelectedPos());
        }
    }

    private void onSmartModeClicked(View view) {
        if (listener != null) {
            listener.onSmartModeSelected();
        }
    }

    /**
     * The wording comes from SmartModeText for the enabled flag and the routine, which may be
     * null.
     */
    private void updateStatusText(boolean isEnable, Routine activeRoutine) {
        statusText.setText(SmartModeText.formatModeStatus(context,isEnable, activeRoutine));
    }

    @Override
    public void onTimeChanged(int startTime, int endTime, int selectedId) {

    }

    /**
     * Forwards every position as given, including -1, unlike SmartControlView, which filters it
     * out.
     */
    @Override
    public void onCirqueSelected(int selectedPos) {
        if (listener != null) {
            listener.onRoutineSelected(selectedPos);
        }
    }

    public void setShouldAutoChangeSelected(boolean shouldAutoChangeSelected) {
        this.shouldAutoChangeSelected = shouldAutoChangeSelected;
    }

    public void setSmartModeChangeListener(SmartModeListener listener) {
        this.listener = listener;
    }
}
