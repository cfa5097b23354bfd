/*
 * Declares the label seek bar layout's view fields, including its root, and inflates that layout
 * into a binding.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public abstract class LayoutLabelSeekbarBinding extends androidx.databinding.ViewDataBinding {
  public final View divider;

  /**
   * This is the layout's root view, which the subclass passes in from slot 0.
   */
  public final LinearLayout rootLayout;

  public final SeekBar seekBar;

  public final TextView tvProgress;

  protected LayoutLabelSeekbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, LinearLayout rootLayout, SeekBar seekBar, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.seekBar = seekBar;
    this.tvProgress = tvProgress;
  }

  public static LayoutLabelSeekbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // This uses whatever default component DataBindingUtil holds, so the two overloads differ only
    // in that argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLabelSeekbarBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.layout_label_seekbar under root, attaching it when
    // attachToRoot is true, and the cast throws ClassCastException if that layout produces a
    // different binding class.
    return (LayoutLabelSeekbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_label_seekbar, root, attachToRoot, component);
  }
}
