/*
 * Frames the manual video recording control on a camera screen and connects the button, a
 * presenter and a host listener. The host binds a device, passes in stream status, and starts or
 * stops polling; polling asks the presenter to refresh recording status every 10 seconds on a
 * background thread. A tap, once a device is bound and the feature is supported, shows the pending
 * spinner and asks the presenter to start or stop. The presenter answers through the
 * VideoRecordingView methods, which update the button and pass events on to the listener. Stream
 * credentials, timer values and availability are kept in a Bundle across instance-state save and
 * restore.
 */
package com.jaltatia.hellotp.features.device.detail.camera.videorecording;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.DeviceUtils;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.domain.device.camera.clipaudiosetting.ClipAudioSettingQuery;
import com.jaltatia.hellotp.features.lanmetro.featurechecker.LanmeTroFeatureCheckerDelegate;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoRecordingComponentView extends AbstractMvpFrameLayout<VideoRecordingView, VideoRecordingPresenter> implements VideoRecordingView {

	/**
	 * Lets the host react to recording events; each callback is skipped when no listener is set.
	 */
	public interface VideoRecordingListener {
		void onRecordingStopRequested();
		void onRecordingStateChanged(boolean isRecordingNow);
		void onRecordingCancelled();
	}

	private VideoRecordingListener listener;

	private VideoRecordingButtonView buttonView;

	/**
	 * Delay in seconds between the end of one status poll and the start of the next.
	 */
	private static final Integer REFRESH_INTERVAL_SECONDS = 10;

	/**
	 * Created lazily by startPolling when null or shut down; stopPolling shuts it down and clears
	 * it.
	 */
	private ScheduledExecutorService executor;

	/**
	 * Prefixing the keys with the class name keeps them distinct inside the shared state Bundle.
	 */
	private static final String KEY_SAVED_STREAM_URL = VideoRecordingComponentView.class.getSimpleName() + ".KEY_SAVED_INSTANCE_STREAM_URL";
	private static final String KEY_SAVED_COOKIE = VideoRecordingComponentView.class.getSimpleName() + ".KEY_SAVED_INSTANCE_COOKIE";
	private static final String KEY_SAVED_TIME_LEFT = VideoRecordingComponentView.class.getSimpleName() + ".KEY_SAVED_INSTANCE_TIME_LEFT";
	private static final String KEY_SAVED_MAX_DURATION = VideoRecordingComponentView.class.getSimpleName() + ".KEY_SAVED_INSTANCE_MAX_DURATION";
	private static final String KEY_SAVED_RECORDING_AVAILABLE = VideoRecordingComponentView.class.getSimpleName() + ".KEY_SAVED_INSTANCE_RECORDING_AVAILABLE";

	private DeviceContext deviceContext;
   /**
    * Set to true by onStreamStatusChanged or by the setter, and saved across instance-state
    * restore.
    */
   private boolean recordingAvailable;
	private LanmeTroFeatureCheckerDelegate featureChecker;

	public VideoRecordingComponentView(Context context) {
		super(context);
	}

	public VideoRecordingComponentView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoRecordingComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Reports unsupported until loadFeatureChecker has run in onFinishInflate.
	 */
	private boolean isManualRecordingEnabled(DeviceContext device) {
		if (featureChecker == null) {
			return false;
		}

		return featureChecker.isFeatureSupported(device, "lanmetro.v3.features.manual-recording.v1");
	}

	private void loadFeatureChecker() {
		featureChecker = (LanmeTroFeatureCheckerDelegate) AppController.getInstance().getDependencyContainer()
				.get(LanmeTroFeatureCheckerDelegate.class);
	}

	@NonNull
	@Override
	public VideoRecordingPresenter createPresenter() {
		ClipAudioSettingQuery audioEnabledQuery = (ClipAudioSettingQuery) AppController.getInstance()
				.getDependencyContainer().get(ClipAudioSettingQuery.class);
		return new VideoRecordingPresenter2(AppConfig.getOrCreateInstance(getContext()), audioEnabledQuery);
	}

	@Override
	protected void onFinishInflate() {
		if(isInEditMode()) {
			return;
		}

		super.onFinishInflate();

		// Creates a presenter if the superclass did not supply one, because the click handler and
		// save and restore all dereference it.
		if (getPresenter() == null) {
			setPresenter(createPresenter());
		}

		loadFeatureChecker();
		initView();
		// The accessibility lambdas read buttonView when queried, so they see the button bound by
		// initView.
		setupAccessibility();
	}

	private void setupAccessibility() {
		AccessibilityUtilsKt.defaultDelegate(this)
				.description(this::getAccessibilityLabel)
				.withEnabledState(this::isRecordButtonEnabled);
	}

	/**
	 * While recording, joins the stop label with the duration label (formatted with 5); otherwise
	 * returns the record label, or an empty string with no context.
	 */
	private String getAccessibilityLabel() {
		Context ctx = getContext();
		if (ctx == null) {
			return "";
		}

		if (buttonView != null && buttonView.isRecording()) {
			return AccessibilityUtilsKt.joinStrings(
					ctx.getString(StringIds.talkback_label_stop_recording_video),
					ctx.getString(StringIds.talkback_label_up_to_minutes, 5)
			);
		}

		return ctx.getString(StringIds.talkback_label_record_video);
	}

	/**
	 * Returns a boxed Boolean for the accessibility delegate, and false until the button is bound.
	 */
	private Boolean isRecordButtonEnabled() {
		if (buttonView != null) {
			return buttonView.isEnabled();
		}

		return false;
	}

	private void initView() {
		buttonView = findViewById(ViewIds.button_video_recording);

		// With no bound device the tap is ignored, and without the feature only a short toast
		// appears. Otherwise the spinner is shown first, then the checked state chooses stop or
		// start.
		buttonView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deviceContext == null) {
					return;
				}
				if (!isManualRecordingEnabled(deviceContext)) {
					Toast.makeText(getContext(), "Kasa Care coming soon", Toast.LENGTH_SHORT).show();
					return;
				}

				buttonView.setRecordingActive(true);
				if(buttonView.isRecording()) {
					getPresenter().stopRecording(deviceContext);
				} else {
					getPresenter().startRecording(deviceContext);
				}
			}
		});
		// When the donut animation is cancelled, recording counts as ended: the state is reset,
		// which notifies onRecordingStateChanged(false), and then onRecordingCancelled fires.
		buttonView.setTimeProgressListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationCancel(Animator animation) {
				super.onAnimationCancel(animation);

				setRecordingState(false);
				if (listener != null) {
					listener.onRecordingCancelled();
				}
			}
		});
	}

	public void onStreamStatusChanged(Boolean isUpdateTlsSessionRequired,
														  String streamUrl,
														  String streamCookie) {
      // Disabled only when no TLS session update is needed and the URL or cookie is empty. (false,
      // "u", "") disables; (true, "", "") enables.
      if (!isUpdateTlsSessionRequired &&
              (TextUtils.isEmpty(streamUrl) || TextUtils.isEmpty(streamCookie))) {
			buttonView.setEnabled(false);
		} else {
			buttonView.setEnabled(true);
		}

      // Credentials are stored and availability set to true whether or not the button was enabled.
      updateStreamCredentials(streamUrl, streamCookie);
      recordingAvailable = true;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Any state that is not a Bundle goes to the superclass unchanged.
		if (state instanceof Bundle) {
			final Bundle bundle = (Bundle) state;

			final String streamUrl = bundle.getString(KEY_SAVED_STREAM_URL);
			final String streamCookie = bundle.getString(KEY_SAVED_COOKIE);
			if (getPresenter() != null) {
				getPresenter().setStreamCredentials(streamUrl, streamCookie);
			}

			final long maxDuration = bundle.getLong(KEY_SAVED_MAX_DURATION);
			final long timeLeft = bundle.getLong(KEY_SAVED_TIME_LEFT);
			// Restored values are in milliseconds and pass through whole seconds, so 12,345 ms
			// becomes 12 s and then 12,000 ms on the donut.
			if (maxDuration > 0 && timeLeft > 0) {
				updateRecordingTime(
						TimeUnit.MILLISECONDS.toSeconds(maxDuration),
						(int) TimeUnit.MILLISECONDS.toSeconds(timeLeft));
			}

			final boolean recordingAvailable = bundle.getBoolean(KEY_SAVED_RECORDING_AVAILABLE);
			// Restore can only make the view visible; it never hides it.
			if (recordingAvailable && isManualRecordingEnabled(deviceContext)) {
				setVisibility(VISIBLE);
			}

			// Unwraps the superclass state that onSaveInstanceState nested under "superState".
			state = bundle.getParcelable("superState");
		}
		super.onRestoreInstanceState(state);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		final Bundle bundle = new Bundle();
		bundle.putParcelable("superState", super.onSaveInstanceState());
		// Saving dereferences the presenter and buttonView, so both must exist by then.
		bundle.putString(KEY_SAVED_STREAM_URL, getPresenter().getStreamUrl());
		bundle.putString(KEY_SAVED_COOKIE, getPresenter().getStreamCookie());

		final long maxDuration = buttonView.getMaxDuration();
		final long timeLeft = buttonView.getTimeLeft();
		// Timer keys are written only for positive values; getLong returns 0 for a missing key,
		// which the restore check then skips.
		if (maxDuration > 0 && timeLeft > 0) {
			bundle.putLong(KEY_SAVED_MAX_DURATION, maxDuration);
			bundle.putLong(KEY_SAVED_TIME_LEFT, timeLeft);
		}

		bundle.putBoolean(KEY_SAVED_RECORDING_AVAILABLE, recordingAvailable);

		return bundle;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Passes the enabled flag to the button; this requires buttonView to be bound.
		buttonView.setEnabled(enabled);
	}

	public void setListener(VideoRecordingListener listener) {
		this.listener = listener;
	}

   /**
    * Only records the flag; visibility and enabled state stay unchanged until the next save and
    * restore.
    */
   public void setRecordingAvailable(boolean recordingAvailable) {
      this.recordingAvailable = recordingAvailable;
   }

	@Override
	public void setRecordingActive(boolean active) {
		buttonView.setRecordingActive(active);
	}

	@Override
	public void setRecordingState(boolean started) {
		// Updates the button before notifying the listener, so the listener sees the new checked
		// state.
		buttonView.setRecordingState(started);
		if (listener != null) {
			listener.onRecordingStateChanged(started);
		}
	}

	@Override
	public void onRecordingStopped() {
		if (listener != null) {
			listener.onRecordingStopRequested();
		}
	}

	@Override
	public void onRecordingCancelled() {
		if (listener != null) {
			listener.onRecordingCancelled();
		}
	}

	@Override
	public void updateRecordingTime(long maxDurationSeconds, long timeLeftSeconds) {
		buttonView.setRecordingDuration(TimeUnit.SECONDS.toMillis(maxDurationSeconds));
		buttonView.setTimeProgress(TimeUnit.SECONDS.toMillis(timeLeftSeconds));
	}

	private boolean isCameraOff() {
		// With no CameraDeviceState at all the camera counts as on and false is returned.
		CameraDeviceState state = (CameraDeviceState) DeviceUtils.getStateOfClass(deviceContext, CameraDeviceState.class);

		// A missing switch state is treated like the camera being off
		return state != null
				&& ((state.getSwitchState() != null && state.getSwitchState() == CameraSwitchState.OFF)
				|| state.getSwitchState() == null);
	}

	private void updateStreamCredentials(String streamUrl, String streamCookie) {
		getPresenter().setStreamCredentials(streamUrl, streamCookie);
	}

	public void bindDevice(DeviceContext device) {
		deviceContext = device;
		// Only an off camera changes anything here: the view is shown if the feature is supported
		// and is disabled either way; an on camera leaves visibility and enabled state as they
		// were.
		if (isCameraOff()) {
			if (isManualRecordingEnabled(device)) {
				setVisibility(VISIBLE);
			}
			setEnabled(false);
		}
	}

	public void startPolling() {
		// Without a bound device nothing is scheduled and no executor is created.
		if (deviceContext == null) {
			return;
		}

		if (executor == null || executor.isShutdown()) {
			executor = Executors.newSingleThreadScheduledExecutor();
		}

		// The first refresh runs at once, and later ones run 10 seconds after the previous one
		// ends, on the executor thread rather than the UI thread.
		executor.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				getPresenter().refreshRecordingStatus(deviceContext);
			}
		},
				0, REFRESH_INTERVAL_SECONDS, TimeUnit.SECONDS
		);
	}

	public void stopPolling() {
		if (executor != null) {
			// shutdownNow interrupts a running refresh, and clearing the field lets the next
			// startPolling build a fresh executor.
			executor.shutdownNow();
			executor = null;
		}
	}
}
