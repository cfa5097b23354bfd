/*
 * Fades an image in and out in a loop to signal recording. startPulsing makes it visible and
 * creates one alpha animator on first use, reused by later calls. stopPulsing hides it and cancels
 * that animator. The decelerating interpolator is set up in onFinishInflate, so an animator built
 * before that point gets whatever the field holds at that time.
 */
package com.jaltatia.hellotp.features.device.detail.camera.videorecording;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class VideoRecordingPulsingView extends AppCompatImageView {

	private ObjectAnimator animator;
	private Interpolator interpolator;

	public VideoRecordingPulsingView(Context context) {
		super(context);
	}

	public VideoRecordingPulsingView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoRecordingPulsingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Starts animation (1-0.5-0.1-0.5-1)
	 */
	public void startPulsing() {
		setVisibility(View.VISIBLE);

		if (animator == null) {
			animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.5f, 0.1f, 0.5f, 1f);
			// One full fade cycle lasts 2000 ms, and a repeat count of -1 makes it loop until
			// cancelled.
			animator.setDuration(2000L);
			animator.setInterpolator(interpolator);
			animator.setRepeatCount(-1);
		}

		// A running animation is not restarted, so repeated calls don't jump the fade back to full
		// opacity.
		if (!animator.isRunning()) {
			animator.start();
		}
	}

	public void stopPulsing() {
		setVisibility(View.INVISIBLE);

		if (animator != null) {
			// Cancelling leaves the alpha at its current value, but the view is already hidden.
			animator.cancel();
		}
	}

	@Override
	protected void onFinishInflate() {
		if(isInEditMode()) {
			return;
		}

		super.onFinishInflate();
		interpolator = new DecelerateInterpolator();
	}
}
