/*
 * Declares the binding contract for a panel of three option text views inside a LinearLayout. The
 * views are exposed as public final fields, and three bindable inputs (a click handler and two
 * video view models) are set through abstract setters that a subclass implements.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.MultiLiveVideoViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.VideoPlayViewModel;

import app.bindings.ClickHandler;

public abstract class LayoutDayNightModeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dayNightLayout;

  @NonNull
  public final TextView tvOptionOne;

  @NonNull
  public final TextView tvOptionTwo;

  @NonNull
  public final TextView tvOptionThree;

  @Bindable
  protected ClickHandler clickListener;

  @Bindable
  protected MultiLiveVideoViewModel multiLiveViewModel;

  @Bindable
  protected VideoPlayViewModel videoPlayViewModel;

  /**
   * Stores views the subclass has already resolved from its bindings array; the local field count
   * tells the base class how many observables the subclass may register.
   */
  protected LayoutDayNightModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dayNightLayout, TextView tvOptionOne, TextView tvOptionTwo,
      TextView tvOptionThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayNightLayout = dayNightLayout;
    this.tvOptionOne = tvOptionOne;
    this.tvOptionTwo = tvOptionTwo;
    this.tvOptionThree = tvOptionThree;
  }

  public abstract void setClickListener(@Nullable ClickHandler clickListener);

  public abstract void setMultiLiveViewModel(@Nullable MultiLiveVideoViewModel multiLiveViewModel);

  public abstract void setVideoPlayViewModel(@Nullable VideoPlayViewModel videoPlayViewModel);
}
