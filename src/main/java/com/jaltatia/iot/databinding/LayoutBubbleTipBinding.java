/*
 * Exposes the bubble container, its triangle image and the hint text of the bubble tip layout as
 * final fields. Instances come from inflating layout_bubble_tip or binding an existing root
 * through ViewDataBinding with the default component; the concrete binding finds the three views
 * and passes them in constructor order.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the bubble tip: the bubble with its hint text and the triangle pointing at the anchor.
 */
public abstract class LayoutBubbleTipBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bubbleRoot;

  @NonNull
  public final ImageView triangleView;

  @NonNull
  public final TextView tvHint;

  /**
   * Parameter order matches the slot order of the ids in the subclass: bubble 1, triangle 2, hint
   * 3.
   */
  protected LayoutBubbleTipBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout bubbleRoot,
      ImageView triangleView,
      TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bubbleRoot = bubbleRoot;
    this.triangleView = triangleView;
    this.tvHint = tvHint;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the tip is not added to it.
   */
  @NonNull
  public static LayoutBubbleTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutBubbleTipBinding>inflateInternal(inflater, R.layout.layout_bubble_tip, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBubbleTipBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutBubbleTipBinding>inflateInternal(inflater, R.layout.layout_bubble_tip, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of layout_bubble_tip.
   */
  public static LayoutBubbleTipBinding bind(@NonNull View view) {
    return (LayoutBubbleTipBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_bubble_tip);
  }
}
