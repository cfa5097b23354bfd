/*
 * Declares the seven views of the at-time picker and how the layout is inflated into them. The
 * time header is llTimeContainer with timeType and timeInfo inside it. timeTypeSelector is a tab
 * row, and the two pickers and viewNoOffset sit alongside it. The fields are final and set once by
 * the generated subclass, so callers read them but never replace them. Both inflate overloads go
 * through inflateInternal with view_at_time_picker, and the three-argument overload uses the
 * default component.
 */
package com.jaltatia.hellotp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.InnerTimeOffsetPicker;
import com.jaltatia.libbaseui.base.widget.InnerTimePicker;

/**
 * Binding of view_at_time_picker (AtTimePicker): the time header, the type tabs, the custom and
 * sun-offset pickers and the no-offset view. It has no variables.
 */
public abstract class ViewAtTimePickerBinding extends ViewDataBinding {
  public final InnerTimePicker customTimePicker;
  public final LinearLayout llTimeContainer;
  public final InnerTimeOffsetPicker sunTimePicker;
  public final TextView timeInfo;
  public final TextView timeType;
  public final TabLayout timeTypeSelector;
  public final View viewNoOffset;

  /**
   * The parameter order here differs from the slot order used by the subclass, which casts each
   * slot to the matching parameter. For example, slot 6 becomes customTimePicker, the first view
   * argument.
   */
  protected ViewAtTimePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      InnerTimePicker customTimePicker, LinearLayout llTimeContainer,
      InnerTimeOffsetPicker sunTimePicker, TextView timeInfo, TextView timeType,
      TabLayout timeTypeSelector, View viewNoOffset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTimePicker = customTimePicker;
    this.llTimeContainer = llTimeContainer;
    this.sunTimePicker = sunTimePicker;
    this.timeInfo = timeInfo;
    this.timeType = timeType;
    this.timeTypeSelector = timeTypeSelector;
    this.viewNoOffset = viewNoOffset;
  }

  public static ViewAtTimePickerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so both overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ViewAtTimePickerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The explicit type argument lets inflateInternal return this type without a cast.
    return ViewDataBinding.<ViewAtTimePickerBinding>inflateInternal(inflater,
        R.layout.view_at_time_picker, root, attachToRoot, component);
  }
}
