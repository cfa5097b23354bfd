/*
 * Declares the abstract binding for a multi-live drag dialog. It keeps final references to the
 * root ConstraintLayout, an image, a bin image and a position frame view, plus the MutableLiveData
 * that the subclass's setRemoveState stores and observes.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

public abstract class DialogMultiLiveDragBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView multiLiveBin;

  @NonNull
  public final View positionTrendFrame;

  /**
   * Raw MutableLiveData whose value is read as a Boolean by the subclass; a null value counts as
   * false.
   */
  protected MutableLiveData liveData;

  protected DialogMultiLiveDragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView image, ImageView multiLiveBin,
      View positionTrendFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.image = image;
    this.multiLiveBin = multiLiveBin;
    this.positionTrendFrame = positionTrendFrame;
  }

  /**
   * Implementations both store the LiveData and observe it, so later value changes refresh the
   * bound views.
   */
  public abstract void setRemoveState(@Nullable MutableLiveData liveData);
}
