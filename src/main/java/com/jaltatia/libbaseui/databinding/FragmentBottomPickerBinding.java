/*
 * Exposes the NumberPickerView and the cancel and done TextView instances of the
 * fragment_bottom_picker layout as final fields, set once by the protected constructor from views
 * its concrete subclass found. The three-argument inflate passes DataBindingUtil's default
 * component to the four-argument form. That form inflates the layout resource under the given
 * component, taking the layout id from LayoutIds rather than an R class.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.jaltatia.libbaseui.base.widget.NumberPickerView;

/**
 * Binding for the bottom picker sheet: cancel and done buttons and the scroll picker between them.
 */
public abstract class FragmentBottomPickerBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final NumberPickerView pickerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDone;

  protected FragmentBottomPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberPickerView pickerView, TextView tvCancel, TextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickerView = pickerView;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
  }

  @NonNull
  public static FragmentBottomPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this form to supply a binding component other than the default; null is allowed.
   */
  @NonNull
  public static FragmentBottomPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomPickerBinding>inflateInternal(inflater, LayoutIds.fragment_bottom_picker, root, attachToRoot, component);
  }
}
