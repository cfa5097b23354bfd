/*
 * Gives typed access to a close image and a Got it button in layout_request_two_much_code. Callers
 * either inflate the layout through one of the two inflate methods, or attach to a view already
 * inflated from it with bind. Both paths go through the default binding component and return the
 * generated subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the too-many-codes notice: close and Got it.
 */
public abstract class LayoutRequestTwoMuchCodeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.Button btnGotIt;

  protected LayoutRequestTwoMuchCodeBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      android.widget.ImageView ivClose,
      android.widget.Button btnGotIt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.btnGotIt = btnGotIt;
  }

  @NonNull
  public static LayoutRequestTwoMuchCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutRequestTwoMuchCodeBinding>inflateInternal(inflater, R.layout.layout_request_two_much_code, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRequestTwoMuchCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach. The root's layout parameters are therefore
    // not resolved against any container until the caller adds the view.
    return ViewDataBinding.<LayoutRequestTwoMuchCodeBinding>inflateInternal(inflater, R.layout.layout_request_two_much_code, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRequestTwoMuchCodeBinding bind(@NonNull View view) {
    return (LayoutRequestTwoMuchCodeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_request_two_much_code);
  }
}
