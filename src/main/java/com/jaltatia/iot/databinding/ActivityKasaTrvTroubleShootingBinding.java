/*
 * Holds one view of the troubleshooting layout, the container, along with static methods that
 * inflate the layout or bind an existing tree. Each returns the binding as this type, and no
 * variables are declared.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * The troubleshooting screen: the container its question rows are added to.
 */
public abstract class ActivityKasaTrvTroubleShootingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemContainer;

  protected ActivityKasaTrvTroubleShootingBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout itemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set only here, so the same container stays for the binding's whole life.
    this.itemContainer = itemContainer;
  }

  @NonNull
  public static ActivityKasaTrvTroubleShootingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityKasaTrvTroubleShootingBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_trouble_shooting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKasaTrvTroubleShootingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to add binding.getRoot() to
    // a view tree.
    return ViewDataBinding.<ActivityKasaTrvTroubleShootingBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_trouble_shooting, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityKasaTrvTroubleShootingBinding bind(@NonNull View view) {
    // view must be the root of this layout for the binding lookup to succeed.
    return (ActivityKasaTrvTroubleShootingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_kasa_trv_trouble_shooting);
  }
}
