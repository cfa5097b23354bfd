/*
 * Declares handles for the sunrise/sunset offset picker: a nested binding for an included layout,
 * plus two text views. It also provides factories that inflate or bind
 * fragment_sunset_sunrise_offset_picker. layoutOffsetPick is a binding object rather than a view,
 * so the included views are reached through its own fields.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the sunrise/sunset offset picker: the offset pickers (included) and the cancel and
 * confirm texts.
 */
public abstract class FragmentSunsetSunriseOffsetPickerBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTrvSunriseOffsetPickBinding layoutOffsetPick;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  protected FragmentSunsetSunriseOffsetPickerBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LayoutTrvSunriseOffsetPickBinding layoutOffsetPick,
      TextView primaryText,
      TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOffsetPick = layoutOffsetPick;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static FragmentSunsetSunriseOffsetPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSunsetSunriseOffsetPickerBinding>inflateInternal(inflater, R.layout.fragment_sunset_sunrise_offset_picker, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSunsetSunriseOffsetPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and the layout_ attributes on the layout's root view are not resolved,
    // because no parent is given.
    return ViewDataBinding.<FragmentSunsetSunriseOffsetPickerBinding>inflateInternal(inflater, R.layout.fragment_sunset_sunrise_offset_picker, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSunsetSunriseOffsetPickerBinding bind(@NonNull View view) {
    // The cast holds only when the view is the root of an inflated
    // fragment_sunset_sunrise_offset_picker layout.
    return (FragmentSunsetSunriseOffsetPickerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sunset_sunrise_offset_picker);
  }
}
