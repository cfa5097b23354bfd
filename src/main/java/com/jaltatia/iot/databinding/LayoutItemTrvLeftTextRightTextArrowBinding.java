/*
 * Exposes the left and right text views of a TRV setting row as final fields, set once in the
 * constructor. Instances come from inflating layout_item_trv_left_text_right_text_arrow, with or
 * without a parent, or from binding an existing root, each through ViewDataBinding with the
 * default component.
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
 * A TRV setting row: the left text and the right text before its arrow.
 */
public abstract class LayoutItemTrvLeftTextRightTextArrowBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemLeftTv;

  @NonNull
  public final TextView itemRightTv;

  /**
   * Both parameters are TextViews, so a caller that swaps them still compiles but puts the wrong
   * view in each field.
   */
  protected LayoutItemTrvLeftTextRightTextArrowBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView itemLeftTv,
      TextView itemRightTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLeftTv = itemLeftTv;
    this.itemRightTv = itemRightTv;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the row is not added to it.
   */
  @NonNull
  public static LayoutItemTrvLeftTextRightTextArrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutItemTrvLeftTextRightTextArrowBinding>inflateInternal(inflater, R.layout.layout_item_trv_left_text_right_text_arrow, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutItemTrvLeftTextRightTextArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutItemTrvLeftTextRightTextArrowBinding>inflateInternal(inflater, R.layout.layout_item_trv_left_text_right_text_arrow, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of this layout.
   */
  public static LayoutItemTrvLeftTextRightTextArrowBinding bind(@NonNull View view) {
    return (LayoutItemTrvLeftTextRightTextArrowBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_item_trv_left_text_right_text_arrow);
  }
}
