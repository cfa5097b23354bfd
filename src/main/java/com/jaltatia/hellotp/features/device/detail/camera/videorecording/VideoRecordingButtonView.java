/*
 * Combines a checkable record button, a circular spinner and a time donut into one recording
 * control. setRecordingActive marks a start or stop request as pending: it shows the spinner and
 * disables the button. setRecordingState sets the checked state and shows or resets the donut.
 * Taps reach the external listener only through an internal gate, which drops them while the
 * spinner is visible. Child views are bound in onFinishInflate, and most methods dereference them
 * without checks, so they need inflation first.
 */
package com.jaltatia.hellotp.features.device.detail.camera.videorecording;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.view.accessibility.Settings2;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.hellotp.ui.TimeDonutProgress;
import com.jaltatia.hellotp.util.ScreenUtils;

public class VideoRecordingButtonView extends ConstraintLayout {

    private CheckableImageView recordButton;
    private CircularProgressView progressView;
    private TimeDonutProgress timeProgress;
    /**
     * Holds the external listener captured by the setOnClickListener override; it is invoked only
     * from internalClickListener.
     */
    private OnClickListener clickListener;

    public VideoRecordingButtonView(@NonNull Context context) {
        super(context);
    }

    public VideoRecordingButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoRecordingButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The colour depends on orientation at the time of the call and is re-applied on every
     * setRecordingActive.
     */
    private void updateIconColor() {
        int progressViewColorRes = ScreenUtils.isPortrait(getContext()) ?
                ColorRes2.button_camera_recording_progress_portrait :
                ColorRes2.button_camera_recording_progress_landscape;
        int progressViewColorValue = ContextCompat.getColor(getContext(), progressViewColorRes);
        progressView.setColor(progressViewColorValue);
    }

    /**
     * Drops the tap when no listener is set or the pending spinner is visible, so a second tap
     * during a request is ignored.
     */
    private OnClickListener internalClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener == null) {
                return;
            }
            if (progressView.getVisibility() == View.VISIBLE) {
                return;
            }
            clickListener.onClick(v);
        }
    };

    public void setRecordingActive(boolean active) {
        // INVISIBLE keeps the spinner's layout space, so the button does not shift when it
        // toggles.
        progressView.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        recordButton.setEnabled(!active);
        recordButton.setProgress(active);
        updateIconColor();
    }

    public long getMaxDuration() {
        return timeProgress.getMaxDuration();
    }

    public long getTimeLeft() {
        // Returns the donut's time progress value, which the component view saves and restores as
        // the time left.
        return timeProgress.getTimeProgress();
    }

    @Override
    protected void onFinishInflate() {
        if(isInEditMode()) {
            return;
        }

        super.onFinishInflate();

        recordButton = findViewById(ViewIds.btn_recording);
        progressView = findViewById(ViewIds.recording_progress_view);
        timeProgress = findViewById(ViewIds.progress_recording_time);

        // Clicks go to the record button rather than to this layout, so they pass through the
        // internal gate.
        recordButton.setOnClickListener(internalClickListener);
        recordButton.setShouldChangeStateImmediatelyOnClick(false);

        if (recordButton != null) {
            // When Settings2.INSTANCE reports enabled, the high-contrast selector is used instead
            // of the normal one.
            if (Settings2.INSTANCE.isEnabled()) {
                recordButton.setImageResource(
                        DrawableIds.selector_record_background_high_contrast);
            } else {
                recordButton.setImageResource(
                        DrawableIds.selector_record_background);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // setEnabled can run before onFinishInflate has bound recordButton; in that case only the
        // layout itself changes.
        if (recordButton == null) {
            return;
        }

        recordButton.setEnabled(enabled);
    }

    /**
     * Stores the listener instead of registering it on the layout, so only record-button taps that
     * pass the gate reach it.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        clickListener = l;
    }

    public void setRecordingDuration(long durationMillis) {
        timeProgress.setMaxDuration(durationMillis);
    }

    public void setTimeProgress(long timeProgressMillis) {
        timeProgress.setTimeProgress(timeProgressMillis);
    }

    public void setTimeProgressListener(Animator.AnimatorListener listener) {
        timeProgress.setTimeProgressListener(listener);
    }

    /**
     * Stopping resets the donut before hiding it, so the next start begins from a cleared timer.
     */
    public void setRecordingState(boolean started) {
        recordButton.setChecked(started);
        if (!started) {
            timeProgress.resetProgress();
        }
        timeProgress.setVisibility(started ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The button's checked state serves as the recording flag for click handling and
     * accessibility.
     */
    public boolean isRecording() {
        return recordButton.isChecked();
    }
}
