/*
 * Declares the AM/PM picker page's views and the ways to obtain them. Two inflate overloads build
 * fragment_time_am_pm_picker with the default binding component, and bind takes an existing root
 * of that layout. The included picker layout is held as its own binding in timePicker rather than
 * as a view.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the time picker with AM/PM: the cancel and confirm labels and the pickers (included).
 */
public abstract class FragmentTimeAmPmPickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView amLabel;

  @NonNull
  public final TextView pmLabel;

  /**
   * A nested binding for layout_time_am_pm_picker; its views are reached through it, and the Impl
   * forwards invalidation and rebinding to it.
   */
  @NonNull
  public final LayoutTimeAmPmPickerBinding timePicker;

  protected FragmentTimeAmPmPickerBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView amLabel,
      TextView pmLabel,
      LayoutTimeAmPmPickerBinding timePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amLabel = amLabel;
    this.pmLabel = pmLabel;
    this.timePicker = timePicker;
  }

  @NonNull
  public static FragmentTimeAmPmPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentTimeAmPmPickerBinding>inflateInternal(inflater, R.layout.fragment_time_am_pm_picker, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the root view.
   */
  @NonNull
  public static FragmentTimeAmPmPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentTimeAmPmPickerBinding>inflateInternal(inflater, R.layout.fragment_time_am_pm_picker, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of a fragment_time_am_pm_picker layout.
   */
  public static FragmentTimeAmPmPickerBinding bind(@NonNull View view) {
    return (FragmentTimeAmPmPickerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_time_am_pm_picker);
  }
}
