/*
 * Declares the preview-and-signal-test screen's views, including a PAG animation view and a video
 * surface, together with the values the layout binds to: observable flags, fields and integers, an
 * RxJava PublishSubject, a plain status string and a click handler. Every setter is abstract, so
 * storing a value and scheduling a rebind are left to a concrete subclass. The final view fields
 * are set once through the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout;

import io.reactivex.subjects.PublishSubject;

import org.libpag.PAGView;

import app.bindings.ClickHandler;

public abstract class FragmentSubCameraInstallPreviewAndTestSignalBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView ivSignalStrength;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout llTestSignal;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final VideoSurfaceViewLayout videoSurface;

  /**
   * A raw PublishSubject, so its item type is not fixed here.
   */
  protected PublishSubject signalSubject;

  /**
   * ObservableBoolean values can change after they are set, so the layout can follow them without
   * calling the setter again.
   */
  protected ObservableBoolean testSignalVisible;

  protected ObservableBoolean previewVisible;

  /**
   * liveStatus and deviceName are raw ObservableField values, so their element types are not fixed
   * here.
   */
  protected ObservableField liveStatus;

  /**
   * A String gives no change notice by itself, so a new status text has to be passed in again
   * through setStatusText.
   */
  protected String statusText;

  protected ObservableField deviceName;

  /**
   * ObservableInt holders for the signal readings; they change in place once set.
   */
  protected ObservableInt signalQuality;

  protected ObservableInt signalLevel;

  protected ClickHandler listener;

  protected FragmentSubCameraInstallPreviewAndTestSignalBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout rootLayout, Button confirmButton,
      Button retryButton, ImageView firstImage, ImageView secondImage, ImageView ivSignalStrength,
      LinearLayout firstLayout, LinearLayout llTestSignal, ImageView fourthImage, PAGView pagView,
      LinearLayout thirdLayout, TextView titleText, TextView subtitleText, TextView hintText,
      VideoSurfaceViewLayout videoSurface) {
    // Parameter order must match the order in which a subclass casts its bindings slots, or views
    // end up in the wrong fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.retryButton = retryButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.ivSignalStrength = ivSignalStrength;
    this.firstLayout = firstLayout;
    this.llTestSignal = llTestSignal;
    this.fourthImage = fourthImage;
    this.pagView = pagView;
    this.thirdLayout = thirdLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.videoSurface = videoSurface;
  }

  public abstract void setSignalSubject(@Nullable PublishSubject signalSubject);

  public abstract void setTestSignalVisible(@Nullable ObservableBoolean testSignalVisible);

  public abstract void setPreviewVisible(@Nullable ObservableBoolean previewVisible);

  public abstract void setLiveStatus(@Nullable ObservableField liveStatus);

  public abstract void setStatusText(@Nullable String statusText);

  public abstract void setDeviceName(@Nullable ObservableField deviceName);

  public abstract void setSignalQuality(@Nullable ObservableInt signalQuality);

  public abstract void setSignalLevel(@Nullable ObservableInt signalLevel);
}
