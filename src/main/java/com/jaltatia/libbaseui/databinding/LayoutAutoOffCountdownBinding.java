/*
 * Exposes four views of the layout_auto_off_countdown layout as final fields: two LinearLayout
 * containers, llAutoOffTime and llRoot, and the tvTime and tvCancel texts. The protected
 * constructor sets each field once from views its concrete subclass found. The two inflate
 * overloads build a new tree from the layout resource, and bind wraps one already inflated; all
 * three use DataBindingUtil's default component.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the auto-off countdown bar: the time left and the cancel button.
 */
public abstract class LayoutAutoOffCountdownBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAutoOffTime;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTime;

  protected LayoutAutoOffCountdownBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout llAutoOffTime,
      LinearLayout llRoot,
      TextView tvCancel,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAutoOffTime = llAutoOffTime;
    this.llRoot = llRoot;
    this.tvCancel = tvCancel;
    this.tvTime = tvTime;
  }

  @NonNull
  public static LayoutAutoOffCountdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutAutoOffCountdownBinding>inflateInternal(inflater, R.layout.layout_auto_off_countdown, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAutoOffCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutAutoOffCountdownBinding>inflateInternal(inflater, R.layout.layout_auto_off_countdown, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of an inflated layout_auto_off_countdown tree and returns the binding
   * for it, cast from the generic result of the lookup by this layout id.
   */
  public static LayoutAutoOffCountdownBinding bind(@NonNull View view) {
    return (LayoutAutoOffCountdownBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_auto_off_countdown);
  }
}
