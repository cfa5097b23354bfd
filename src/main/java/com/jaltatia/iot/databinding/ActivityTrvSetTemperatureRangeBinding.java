/*
 * Holds the views of the temperature range layout and its one bindable click listener, and offers
 * three ways to get a binding for that layout: inflate into a parent, inflate detached, or bind an
 * existing view. Each way passes activity_trv_set_temperature_range and the default component to
 * the data binding library. The abstract setter is what the generated subclass implements to push
 * the listener onto the views.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the valve's temperature range page: the minimum and maximum values and their titles, and the tip bar; its variable is the click listener of the four texts.
 */
public abstract class ActivityTrvSetTemperatureRangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ToastTipBarView toastTipBar;

  @NonNull
  public final TextView valueText;

  /**
   * Written by the subclass's setClickListener, which also schedules a rebind; getClickListener
   * returns it as stored, null until the first set.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected ActivityTrvSetTemperatureRangeBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView titleText,
      ToastTipBarView toastTipBar,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.toastTipBar = toastTipBar;
    this.valueText = valueText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityTrvSetTemperatureRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout params, as in LayoutInflater; the
    // view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityTrvSetTemperatureRangeBinding>inflateInternal(inflater, R.layout.activity_trv_set_temperature_range, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTrvSetTemperatureRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityTrvSetTemperatureRangeBinding>inflateInternal(inflater, R.layout.activity_trv_set_temperature_range, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTrvSetTemperatureRangeBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_trv_set_temperature_range, since that layout
    // id drives the lookup behind the cast.
    return (ActivityTrvSetTemperatureRangeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_trv_set_temperature_range);
  }
}
