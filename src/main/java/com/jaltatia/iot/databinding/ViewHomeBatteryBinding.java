/*
 * Exposes the four views of the home battery icon as final fields and provides inflate and bind
 * entry points for view_home_battery. The entry points go through the base class helpers with the
 * default component, and the concrete subclass supplies the views.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the home battery icon: the container, the level clip, the charging mark and the percent text.
 */
public abstract class ViewHomeBatteryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivClip;

  @NonNull
  public final TextView tvPercent;

  /**
   * Parameters come in alphabetical order: ivCharge comes before ivClip, although the id table
   * gives the clip the lower slot.
   */
  protected ViewHomeBatteryBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      FrameLayout flContainer,
      ImageView ivCharge,
      ImageView ivClip,
      TextView tvPercent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.ivCharge = ivCharge;
    this.ivClip = ivClip;
    this.tvPercent = tvPercent;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view.
   */
  @NonNull
  public static ViewHomeBatteryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ViewHomeBatteryBinding>inflateInternal(inflater, R.layout.view_home_battery, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the layout parameters of the layout's root element are ignored
   * until the view is added.
   */
  @NonNull
  public static ViewHomeBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ViewHomeBatteryBinding>inflateInternal(inflater, R.layout.view_home_battery, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding of a view inflated from this layout; the cast expects that layout's
   * binding.
   */
  public static ViewHomeBatteryBinding bind(@NonNull View view) {
    return (ViewHomeBatteryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_home_battery);
  }
}
