/*
 * Exposes the check mark image and two TextViewPlus views, the row text and the right annotation,
 * of a TRV option row layout. Instances come from inflating
 * layout_item_trv_left_text_right_checkmark, with or without a parent, or from binding an existing
 * root; each path uses ViewDataBinding with the default component, and the concrete binding passes
 * the found views to the constructor in slot order.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Views of a TRV option row: its text on the left, an annotation and the check mark on the right.
 */
public abstract class LayoutItemTrvLeftTextRightCheckmarkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkmarkIv;

  @NonNull
  public final TextViewPlus itemTv;

  @NonNull
  public final TextViewPlus rightAnnotationTv;

  /**
   * Order matches the subclass's slots: check mark 1, item text 2, annotation 3; the two
   * TextViewPlus parameters share a type, so swapping them would still compile.
   */
  protected LayoutItemTrvLeftTextRightCheckmarkBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView checkmarkIv,
      TextViewPlus itemTv,
      TextViewPlus rightAnnotationTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkmarkIv = checkmarkIv;
    this.itemTv = itemTv;
    this.rightAnnotationTv = rightAnnotationTv;
  }

  /**
   * With attachToRoot false, root only lends layout parameters.
   */
  @NonNull
  public static LayoutItemTrvLeftTextRightCheckmarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutItemTrvLeftTextRightCheckmarkBinding>inflateInternal(inflater, R.layout.layout_item_trv_left_text_right_checkmark, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutItemTrvLeftTextRightCheckmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutItemTrvLeftTextRightCheckmarkBinding>inflateInternal(inflater, R.layout.layout_item_trv_left_text_right_checkmark, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of this layout.
   */
  public static LayoutItemTrvLeftTextRightCheckmarkBinding bind(@NonNull View view) {
    return (LayoutItemTrvLeftTextRightCheckmarkBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_item_trv_left_text_right_checkmark);
  }
}
