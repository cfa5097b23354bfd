/*
 * Power control with three mutually exclusive faces, on, off and stateless, shown by toggling the
 * visibility of three inflated child views. onFinishInflate binds those views and attaches the two
 * tap areas, so setPowerState must not run before inflation. A tap on either area switches the
 * face to ON or OFF and then notifies the optional listener. The STATELESS face is shown only when
 * a caller sets it.
 */
package com.jaltatia.hellotp.features.device;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.resources4.ViewIds;

/**
 * Power button with 3 possible states
 */
public class StatelessPowerButtonView extends FrameLayout {

    public interface StatelessPowerButtonListener {
        void onPowerStateChanged(PowerState newState);
    }

    public enum PowerState {
        ON, OFF, STATELESS
    }

    private View statelessView;
    private View onView;
    private View offView;

    private View onTapArea;
    private View offTapArea;

    /**
     * Optional; when it is null, taps still update the face but nothing is notified.
     */
    private StatelessPowerButtonListener listener;

    /**
     * A tap changes the visible state and tells the listener.
     */
    private OnClickListener onTapListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The face changes before the listener runs, so a listener that calls setPowerState
            // with another state overrides the tap.
            setPowerState(PowerState.ON);
            if (listener != null) listener.onPowerStateChanged(PowerState.ON);
        }
    };

    private OnClickListener offTapListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            setPowerState(PowerState.OFF);
            if (listener != null) listener.onPowerStateChanged(PowerState.OFF);
        }
    };

    public StatelessPowerButtonView(Context context) {
        super(context);
    }

    public StatelessPowerButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatelessPowerButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor nothing is bound and no tap listeners are attached.
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();

        statelessView = findViewById(ViewIds.view_power_button_stateless);
        onView = findViewById(ViewIds.view_power_button_on);
        offView = findViewById(ViewIds.view_power_button_off);

        onTapArea = findViewById(ViewIds.view_on_tap_area);
        onTapArea.setOnClickListener(onTapListener);

        offTapArea = findViewById(ViewIds.view_off_tap_area);
        offTapArea.setOnClickListener(offTapListener);
    }

    /**
     * The listener is told each tap's new state.
     */
    public void setStatelessPowerButtonListener(StatelessPowerButtonListener listener) {
        this.listener = listener;
    }

    public void setPowerState(PowerState state) {
        // After each call exactly one of the three views is visible; a null state throws
        // NullPointerException from the switch.
        switch (state) {
            case ON:
                statelessView.setVisibility(INVISIBLE);
                onView.setVisibility(VISIBLE);
                offView.setVisibility(INVISIBLE);
                break;
            case OFF:
                statelessView.setVisibility(INVISIBLE);
                onView.setVisibility(INVISIBLE);
                offView.setVisibility(VISIBLE);
                break;
            // Covers STATELESS, the only remaining constant.
            default:
                statelessView.setVisibility(VISIBLE);
                onView.setVisibility(INVISIBLE);
                offView.setVisibility(INVISIBLE);
                break;
        }
    }
}
