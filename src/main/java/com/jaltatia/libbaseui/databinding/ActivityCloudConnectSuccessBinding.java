/*
 * Exposes the confirm and done buttons of the activity_cloud_connect_success layout, both TextView
 * instances, as final fields set once by the protected constructor. The static inflate overloads
 * create the view tree from the layout resource, and bind wraps a tree already inflated from it.
 * All of them use DataBindingUtil's default component and return this abstract type, whose
 * concrete subclass locates the views.
 */
package com.jaltatia.libbaseui.databinding;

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
 * Views of the cloud connect success screen: the confirm and done buttons.
 */
public abstract class ActivityCloudConnectSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView doneButton;

  protected ActivityCloudConnectSuccessBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView confirmButton,
      TextView doneButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.doneButton = doneButton;
  }

  @NonNull
  public static ActivityCloudConnectSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityCloudConnectSuccessBinding>inflateInternal(inflater, R.layout.activity_cloud_connect_success, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCloudConnectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityCloudConnectSuccessBinding>inflateInternal(inflater, R.layout.activity_cloud_connect_success, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the root view of an already inflated layout; the result is cast from the generic binding
   * returned by the lookup on this layout id.
   */
  public static ActivityCloudConnectSuccessBinding bind(@NonNull View view) {
    return (ActivityCloudConnectSuccessBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cloud_connect_success);
  }
}
