/*
 * Exposes the seven views of the open-window tips sheet as final fields and offers inflate, with
 * or without a parent, and bind for an existing view of the same layout. The tips and the first
 * tip's extra note are PointTextView fields, and the title is a plain TextView.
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
import com.jaltatia.libbaseui.base.widget.PointTextView;

/**
 * Views of the valve's open window detection tips sheet: the close button, the title and the three
 * tips, the first with its extra note in its own container.
 */
public abstract class FragmentWindowOpenTipsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout llTvTip1Container;

  @NonNull
  public final PointTextView tvTip1;

  @NonNull
  public final PointTextView tvTip1Extra;

  @NonNull
  public final PointTextView tvTip2;

  @NonNull
  public final PointTextView tvTip3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are kept as given; the subclass passes them in this order from its slot array.
   */
  protected FragmentWindowOpenTipsBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView btnClose,
      LinearLayout llTvTip1Container,
      PointTextView tvTip1,
      PointTextView tvTip1Extra,
      PointTextView tvTip2,
      PointTextView tvTip3,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.llTvTip1Container = llTvTip1Container;
    this.tvTip1 = tvTip1;
    this.tvTip1Extra = tvTip1Extra;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates with the default binding component. When attachToRoot is true the views are added to
   * root.
   */
  @NonNull
  public static FragmentWindowOpenTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentWindowOpenTipsBinding>inflateInternal(inflater, R.layout.fragment_window_open_tips, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the sheet's root stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentWindowOpenTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentWindowOpenTipsBinding>inflateInternal(inflater, R.layout.fragment_window_open_tips, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from fragment_window_open_tips instead of inflating a new one.
   */
  public static FragmentWindowOpenTipsBinding bind(@NonNull View view) {
    return (FragmentWindowOpenTipsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_window_open_tips);
  }
}
