/*
 * Declares the scanning view's progress circle, hint and count text as final fields and creates
 * them from layout_tss_scanning. Both inflate overloads and bind go through ViewDataBinding with
 * DataBindingUtil's default component. The resulting binding fills the three fields in the
 * constructor, after which they do not change.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jaltatia.libtpcontrols.tppulltorefresh.TPCircleProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * The scanning view of the device setup: its progress circle, hint and count.
 */
public abstract class LayoutTssScanningBinding extends ViewDataBinding {
  @NonNull
  public final TPCircleProgressBar circleProgressBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvCount;

  /**
   * The view arguments must come in the order circle, hint, count, which is the order of slots 1
   * to 3 in the concrete binding.
   */
  protected LayoutTssScanningBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TPCircleProgressBar circleProgressBar,
      TextView tvHint,
      TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleProgressBar = circleProgressBar;
    this.tvHint = tvHint;
    this.tvCount = tvCount;
  }

  @NonNull
  public static LayoutTssScanningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutTssScanningBinding>inflateInternal(inflater, R.layout.layout_tss_scanning, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a parent itself.
   */
  @NonNull
  public static LayoutTssScanningBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutTssScanningBinding>inflateInternal(inflater, R.layout.layout_tss_scanning, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTssScanningBinding bind(@NonNull View view) {
    return (LayoutTssScanningBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_tss_scanning);
  }
}
