/*
 * Declares the fan speed level layout's binding. The constructor takes the four level TextViews
 * that the generated subclass finds, and the subclass's setClickListener stores the listener in
 * mClickListener. The static inflate and bind methods create the binding for
 * layout_fan_speed_level through the default component.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the fan speed level control: the four level texts; their clicks go to clickListener.
 */
public abstract class LayoutFanSpeedLevelBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLevel1;

  @NonNull
  public final TextView tvLevel2;

  @NonNull
  public final TextView tvLevel3;

  @NonNull
  public final TextView tvLevel4;

  /**
   * Read back by getClickListener; it is null until a setter stores a listener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected LayoutFanSpeedLevelBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView tvLevel1,
      TextView tvLevel2,
      TextView tvLevel3,
      TextView tvLevel4) {
    // _localFieldCount is the number of observable fields the subclass watches; the shown subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
    this.tvLevel4 = tvLevel4;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static LayoutFanSpeedLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root the attach flag has no effect, and the view gets no layout params from a
    // parent.
    return ViewDataBinding.<LayoutFanSpeedLevelBinding>inflateInternal(inflater, R.layout.layout_fan_speed_level, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFanSpeedLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutFanSpeedLevelBinding>inflateInternal(inflater, R.layout.layout_fan_speed_level, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from layout_fan_speed_level, instead of inflating a new one.
   */
  public static LayoutFanSpeedLevelBinding bind(@NonNull View view) {
    return (LayoutFanSpeedLevelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_fan_speed_level);
  }
}
