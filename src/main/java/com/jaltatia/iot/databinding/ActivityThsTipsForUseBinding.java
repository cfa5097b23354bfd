/*
 * Typed references to the tips for use screen's views, so screen code can drive them without id
 * lookups: a close button, a tip image, two PAG animation views and three tip texts. Static
 * helpers inflate or bind R.layout.activity_ths_tips_for_use through ViewDataBinding and the
 * default binding component. The type declares no binding variables, so callers use the fields
 * after obtaining an instance.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import org.libpag.PAGView;

/**
 * Views of the sensor tips for use: the close button, the tip image, the single and double click animations and
 * the three tips.
 */
public abstract class ActivityThsTipsForUseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivTips;

  /**
   * PAGView comes from the org.libpag library and displays PAG animation files. The single-click
   * view is the next field.
   */
  @NonNull
  public final PAGView pagDoubleClick;

  @NonNull
  public final PAGView pagSingleClick;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  /**
   * All seven views arrive already found and cast by a subclass and are stored unchanged.
   * _localFieldCount goes to ViewDataBinding to size its tracking of observed fields.
   */
  protected ActivityThsTipsForUseBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView btnClose,
      ImageView ivTips,
      PAGView pagDoubleClick,
      PAGView pagSingleClick,
      TextView tvTip1,
      TextView tvTip2,
      TextView tvTip3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.ivTips = ivTips;
    this.pagDoubleClick = pagDoubleClick;
    this.pagSingleClick = pagSingleClick;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
  }

  @NonNull
  public static ActivityThsTipsForUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<ActivityThsTipsForUseBinding>inflateInternal(inflater, R.layout.activity_ths_tips_for_use, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityThsTipsForUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityThsTipsForUseBinding>inflateInternal(inflater, R.layout.activity_ths_tips_for_use, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityThsTipsForUseBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout with the default component, and casts the
    // result to this type.
    return (ActivityThsTipsForUseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ths_tips_for_use);
  }
}
