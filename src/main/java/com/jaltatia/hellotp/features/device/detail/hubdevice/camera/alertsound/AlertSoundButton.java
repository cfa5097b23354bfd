package com.jaltatia.hellotp.features.device.detail.hubdevice.camera.alertsound;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import swipe.OnStateChangeListener;
import swipe.OnSwipeActiveListener;

import com.jaltatia.hellotp.ui.PulsingView;
import com.jaltatia.hellotp.ui.TimeDonutProgress;
import com.jaltatia.hellotp.ui.swipebutton.AppSwipeButton;
import com.midetec.common.utils.Utils;

import app.resources4.ViewIds;

import java.util.concurrent.TimeUnit;

/**
 * A control that represents the controller for the user to toggle the Alert Sound (siren) on & off. It does this via a Swipe button wrapped in a slightly customized frame.<br/><br/>
 * It has 2 states, ON & OFF, toggled via the Swipe button by using the method
 * {@link #setSwipeChecked(boolean)} (called from outside).<br/><br/>
 * Refer to {@link com.jaltatia.hellotp.ui.swipebutton.AppSwipeButton AppSwipeButton} for a high level explanation of the button control.
 */

public class AlertSoundButton extends ConstraintLayout {

    /**
     * The child views are null until onFinishInflate runs, so every method below assumes the
     * layout has been inflated.
     */
    private AppSwipeButton swipeButton;
    private TextView sectionTitle;
    private TimeDonutProgress donutProgress;
    private View progressView;
    private PulsingView pulseView;

    public AlertSoundButton(Context context) {
        super(context);
    }

    public AlertSoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlertSoundButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setAlertSoundProgressView(AlertSoundState alertSoundState) {
        donutProgress.setVisibility(alertSoundState.isEnabled() ? VISIBLE : INVISIBLE);

        if (alertSoundState.isEnabled()) {
            // A null duration falls back to 30 seconds before conversion, so a state with only
            // enabled set still shows a 30000 ms donut.
            long maxDuration = TimeUnit.SECONDS.toMillis(Utils.get(alertSoundState.getMaxDuration(), 30));
            donutProgress.setMaxDuration(maxDuration);

            // A null progress also falls back to 30 seconds, which equals the default maximum, so
            // the donut starts at its full value.
            long initialProgress = TimeUnit.SECONDS.toMillis(Utils.get(alertSoundState.getTimeProgress(), 30));
            donutProgress.setTimeProgress(initialProgress);
        } else {
            donutProgress.resetProgress();
        }
    }

    private void updatePulseView(boolean isOn) {
        pulseView.setVisibility(isOn ? VISIBLE : INVISIBLE);
        pulseView.setAnimating(isOn);
    }

    private void setSectionTitleVisible(boolean visible) {
        sectionTitle.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setProgressViewVisible(boolean visible) {
        progressView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Set the state of the enabled status of the swipe button (actual swipe disabled/enabled). It does this by updating with the supplied state.
     *
     * @param enabled Whether to disable/enable the swipe actuation of the button.
     */
    public void setSwipeButtonState(boolean enabled) {
        // Enabling always applies, but disabling is skipped while the button is active, so a
        // running swipe is never locked mid-gesture.
        if (enabled) {
            swipeButton.setSwipeEnabled(true);
        } else {
            if (!swipeButton.isActive()) {
                swipeButton.setSwipeEnabled(false);
            }
        }
    }

    public void setSwipeChecked(boolean isChecked) {
        // The button is only moved when its current state differs from the requested checked
        // state; otherwise the call does nothing.
        if (swipeButton.isActive() != isChecked) {
            swipeButton.setActive(isChecked, true, true);
        }
    }

    /**
     * Order matters: the swipe enable state is applied before the progress, pulse and title views
     * are refreshed from the same flag.
     */
    public void updateState(AlertSoundState alertSoundState) {
        setSwipeButtonState(alertSoundState.isEnabled());
        setAlertSoundProgressView(alertSoundState);
        updatePulseView(alertSoundState.isEnabled());
        setSectionTitleVisible(alertSoundState.isEnabled());

        // Activation is only ever set here, never cleared, so a disabled state leaves the view
        // activated if it was before.
        if (alertSoundState.isEnabled()) {
            setActivated(true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looks up the children by id once inflation ends; the setters below use these fields.
        pulseView = findViewById(ViewIds.view_alert_sound_pulse);
        swipeButton = findViewById(ViewIds.button_swipe);
        donutProgress = findViewById(ViewIds.progress_alert_sound);
        sectionTitle = findViewById(ViewIds.text_button_section_title);
        progressView = findViewById(ViewIds.progress_view);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        swipeButton.setOnStateChangeListener(listener);
    }

    public void setOnSwipeActiveListener(OnSwipeActiveListener listener) {
        swipeButton.setOnSwipeActiveListener(listener);
    }

    public void setTimeProgressListener(Animator.AnimatorListener listener) {
        donutProgress.setTimeProgressListener(listener);
    }

    public void setOnSwipeTouchListener(OnTouchListener listener) {
        swipeButton.addTouchListener(listener);
    }
}
