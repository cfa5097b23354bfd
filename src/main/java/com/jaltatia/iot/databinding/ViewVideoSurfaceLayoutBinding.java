/*
 * Declares the data-binding base for a video surface screen: it keeps typed references to the
 * layout's views and the variables its binding expressions read, while the abstract setters leave
 * storing a variable and refreshing the views to a subclass. The constructor receives the views
 * already located, passes the root and observable slot count to ViewDataBinding, and fixes each
 * reference. Callers hand in observable holders once, so later changes inside those holders can
 * reach the views without another setter call, unlike the plain Boolean and int variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.iot.widget.BatteryView;

public abstract class ViewVideoSurfaceLayoutBinding extends ViewDataBinding {
  /**
   * The view fields are public and final and are filled once by the constructor, so code using the
   * binding reads them directly instead of searching the hierarchy; they are marked non-null, so
   * each constructor argument must be a real view.
   */
  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final LinearLayout topBar1;

  @NonNull
  public final View loadingMask;

  @NonNull
  public final ImageView intercomButton;

  @NonNull
  public final View controlMask;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout ptzControl;

  @NonNull
  public final LinearLayout topLeftLayout;

  @NonNull
  public final LinearLayout topRightLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final View statusMask;

  @NonNull
  public final TextView tvFaultHint;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final LinearLayout btnCircle;

  @NonNull
  public final ImageView soundButton;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView updateText;

  @NonNull
  public final View ptzMask;

  @NonNull
  public final TextView bigCaptureText;

  @NonNull
  public final TextView bigRecordText;

  @NonNull
  public final TextView micMuteText;

  @NonNull
  public final ImageView captureButton;

  @Bindable
  protected ObservableBoolean mIsOnline;

  @Bindable
  protected ObservableBoolean mIsBatteryLow;

  @Bindable
  protected ObservableBoolean mIsRecording;

  @Bindable
  protected ObservableField mDeviceName;

  @Bindable
  protected ObservableBoolean mIsMotionDetected;

  @Bindable
  protected ObservableBoolean mIsLoading;

  @Bindable
  protected ObservableBoolean mIsMuted;

  @Bindable
  protected ObservableBoolean mIsFullscreen;

  @Bindable
  protected ObservableBoolean mIsPlaying;

  @Bindable
  protected ObservableField mStatusText;

  @Bindable
  protected ObservableBoolean mIsNightVision;

  @Bindable
  protected ObservableBoolean mIsPtzVisible;

  @Bindable
  protected ObservableField mPtzText;

  /**
   * Unlike the observable holders, this plain Boolean is a snapshot: changing state elsewhere does
   * not update the views, so the caller must call the setter again with the new value.
   */
  @Bindable
  protected Boolean mShowControls;

  @Bindable
  protected Boolean mShowSnapshot;

  @Bindable
  protected ObservableField mVideoUrl;

  @Bindable
  protected ObservableField mErrorMessage;

  @Bindable
  protected ObservableBoolean mIsStreamReady;

  @Bindable
  protected ObservableBoolean mIsCloudRecording;

  /**
   * A primitive int starts at 0, so the layout sees 0 for the stream type until setStreamType is
   * called; orientation and video quality behave the same way.
   */
  @Bindable
  protected int mStreamType;

  @Bindable
  protected ObservableField mTimestampText;

  @Bindable
  protected ObservableBoolean mIsWifiWeak;

  @Bindable
  protected int mOrientation;

  @Bindable
  protected ObservableBoolean mIsTalking;

  @Bindable
  protected ObservableBoolean mIsLocked;

  @Bindable
  protected ObservableBoolean mIsSpeakerOn;

  @Bindable
  protected int mVideoQuality;

  /**
   * _localFieldCount is the number of observable slots the base class reserves for listening to
   * Observable variables; the view parameters are positional, so a subclass must pass them in
   * exactly this order or the fields end up holding the wrong views.
   */
  protected ViewVideoSurfaceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fullscreenButton, BatteryView batteryView, LinearLayout topBar1, View loadingMask,
      ImageView intercomButton, View controlMask, FrameLayout videoContainer,
      LinearLayout bottomBar, LinearLayout ptzControl, LinearLayout topLeftLayout,
      LinearLayout topRightLayout, LottieAnimationView loadingAnimation, View statusMask,
      TextView tvFaultHint, TextView nameText, ImageView closeButton, ImageView recordButton,
      LinearLayout btnCircle, ImageView soundButton, TextView recordText, TextView updateText,
      View ptzMask, TextView bigCaptureText, TextView bigRecordText, TextView micMuteText,
      ImageView captureButton) {
    // The super call must come first, and the base keeps the root view and binding component that
    // the views below belong to.
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenButton = fullscreenButton;
    this.batteryView = batteryView;
    this.topBar1 = topBar1;
    this.loadingMask = loadingMask;
    this.intercomButton = intercomButton;
    this.controlMask = controlMask;
    this.videoContainer = videoContainer;
    this.bottomBar = bottomBar;
    this.ptzControl = ptzControl;
    this.topLeftLayout = topLeftLayout;
    this.topRightLayout = topRightLayout;
    this.loadingAnimation = loadingAnimation;
    this.statusMask = statusMask;
    this.tvFaultHint = tvFaultHint;
    this.nameText = nameText;
    this.closeButton = closeButton;
    this.recordButton = recordButton;
    this.btnCircle = btnCircle;
    this.soundButton = soundButton;
    this.recordText = recordText;
    this.updateText = updateText;
    this.ptzMask = ptzMask;
    this.bigCaptureText = bigCaptureText;
    this.bigRecordText = bigRecordText;
    this.micMuteText = micMuteText;
    this.captureButton = captureButton;
  }

  /**
   * Each setter takes the holder, not its current value, so one ObservableBoolean shared with
   * other code can drive the layout over time; the parameter is nullable, so null may be passed.
   */
  public abstract void setIsBatteryLow(@Nullable ObservableBoolean IsBatteryLow);

  public abstract void setIsLoading(@Nullable ObservableBoolean IsLoading);

  public abstract void setIsPlaying(@Nullable ObservableBoolean IsPlaying);

  public abstract void setIsMuted(@Nullable ObservableBoolean IsMuted);

  public abstract void setIsFullscreen(@Nullable ObservableBoolean IsFullscreen);

  public abstract void setIsNightVision(@Nullable ObservableBoolean IsNightVision);

  public abstract void setIsPtzVisible(@Nullable ObservableBoolean IsPtzVisible);

  public abstract void setIsRecording(@Nullable ObservableBoolean IsRecording);

  /**
   * Int variables take the value itself, so a later change needs another call.
   */
  public abstract void setStreamType(int StreamType);

  public abstract void setStatusText(@Nullable ObservableField StatusText);

  public abstract void setShowControls(@Nullable Boolean ShowControls);

  public abstract void setPtzText(@Nullable ObservableField PtzText);

  public abstract void setVideoUrl(@Nullable ObservableField VideoUrl);

  public abstract void setErrorMessage(@Nullable ObservableField ErrorMessage);

  public abstract void setShowSnapshot(@Nullable Boolean ShowSnapshot);

  public abstract void setOrientation(int Orientation);

  public abstract void setVideoQuality(int VideoQuality);

  public abstract void setTimestampText(@Nullable ObservableField TimestampText);

  public abstract void setDeviceName(@Nullable ObservableField DeviceName);

  public abstract void setIsTalking(@Nullable ObservableBoolean IsTalking);

  public abstract void setIsLocked(@Nullable ObservableBoolean IsLocked);

  public abstract void setIsOnline(@Nullable ObservableBoolean IsOnline);

  public abstract void setIsMotionDetected(@Nullable ObservableBoolean IsMotionDetected);

  public abstract void setIsCloudRecording(@Nullable ObservableBoolean IsCloudRecording);

  public abstract void setIsStreamReady(@Nullable ObservableBoolean IsStreamReady);

  public abstract void setIsSpeakerOn(@Nullable ObservableBoolean IsSpeakerOn);

  public abstract void setIsWifiWeak(@Nullable ObservableBoolean IsWifiWeak);
}
