/*
 * Composite siren button that wires together a checkable image, a circular spinner and a countdown
 * donut, all found among its inflated children. setProcessing shows the spinner, disables the
 * checkable child and tints the spinner by checked state. setOn sets the checked state and shows
 * or resets the countdown. This view's own setOnClickListener only stores the listener; an
 * internal listener on the checkable child forwards clicks while the spinner is hidden. Most
 * methods use the children directly, so onFinishInflate must have run first.
 */
package com.jaltatia.hellotp.features.device.detail.camera.siren;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.ui.CheckableImageParentView;
import com.jaltatia.hellotp.ui.TimeDonutProgress;

import resources.ColorRes;
import app.resources4.ViewIds;

/**
 * Siren toggle button that shows a spinner while a request is processing and a countdown
 * while the siren is on. Clicks are ignored while processing.
 */
public class SirenPrimedButtonView extends ConstraintLayout {
    private CheckableImageParentView checkableButton;
    private OnClickListener clickListener;
    private CircularProgressView progressView;
    private TimeDonutProgress timeProgress;

    public SirenPrimedButtonView(Context context) {
        super(context);
    }

    public SirenPrimedButtonView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    public SirenPrimedButtonView(Context context,
            AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The spinner colour follows the checked state, so a spinner over a button that is on uses the
     * "on" colour.
     */
    private void setProgressColor(boolean isOn) {
        int colorId;
        if (isOn) {
            colorId = ColorRes.button_camera_siren_progress_on;
        } else {
            colorId = ColorRes.button_camera_siren_progress;
        }
        int color = ContextCompat.getColor(getContext(), colorId);
        progressView.setColor(color);
    }

    public boolean isProgressVisible() {
        return progressView != null && progressView.getVisibility() == View.VISIBLE;
    }

    public boolean isButtonEnabled() {
        return checkableButton != null && checkableButton.isEnabled();
    }

    public boolean isUnchecked() {
        return !checkableButton.isChecked();
    }

    /**
     * The spinner is hidden with INVISIBLE rather than GONE, so it keeps its layout space. Its
     * colour is taken from the checked state at the moment loading changes.
     */
    public void setProcessing(boolean isLoading) {
        progressView.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        checkableButton.setEnabled(!isLoading);
        checkableButton.setProgress(isLoading);
        setProgressColor(checkableButton.isChecked());
    }

    @Override
    protected void onFinishInflate() {
        // Returning before the lookups leaves the children null in the editor; setEnabled,
        // isProgressVisible and isButtonEnabled check for null.
        if (this.isInEditMode()) {
            // Skip setup in the layout editor.
            return;
        }

        super.onFinishInflate();
        checkableButton = findViewById(ViewIds.button_siren);
        // The checked state is instead set from outside through setOn, for example after the siren
        // request reports back.
        checkableButton.setShouldChangeStateImmediatelyOnClick(false);
        progressView = findViewById(ViewIds.progress_view);
        timeProgress = findViewById(ViewIds.progress_siren_time);

        checkableButton.setOnClickListener(internalClickListener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (checkableButton == null) {
            return; // Children are not inflated yet.
        }
        checkableButton.setEnabled(enabled);
    }

    /**
     * Turning off resets the countdown before hiding it; turning on only makes it visible and does
     * not start it.
     */
    public void setOn(boolean isOn) {
        checkableButton.setChecked(isOn);
        if (!isOn) {
            timeProgress.resetProgress();
        }
        timeProgress.setVisibility(isOn ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Overrides the View method to keep the listener rather than attach it to this layout, so
     * clicks reach it only through internalClickListener.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Durations in this class are in milliseconds; SirenPrimedComponentView converts from seconds
     * before calling.
     */
    public void setSirenDuration(long duration) {
        timeProgress.setMaxDuration(duration);
    }

    public void setTimeProgress(long duration) {
        timeProgress.setTimeProgress(duration);
    }

    public void setTimeProgressListener(Animator.AnimatorListener listener) {
        timeProgress.setTimeProgressListener(listener);
    }

    private OnClickListener internalClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // A click is dropped when no listener is set or the spinner is visible, which blocks a
            // second request while one is in flight.
            if (clickListener != null && progressView.getVisibility() != View.VISIBLE) {
                clickListener.onClick(view);
            }
        }
    };

    public boolean isChecked() {
        return checkableButton.isChecked();
    }
}
