/*
 * Binding for the activity_cloud_connect_get_state layout, which exposes no views as fields, only
 * the root that every ViewDataBinding holds. The two inflate overloads create a fresh view tree
 * from the layout resource, and bind attaches to one already inflated. Each uses DataBindingUtil's
 * default component, and the concrete subclass calls the protected constructor.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * The cloud connect state screen.
 */
public abstract class ActivityCloudConnectGetStateBinding extends ViewDataBinding {
  protected ActivityCloudConnectGetStateBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCloudConnectGetStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityCloudConnectGetStateBinding>inflateInternal(inflater, R.layout.activity_cloud_connect_get_state, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the root view gets no layout parameters from a container and is
   * returned detached.
   */
  @NonNull
  public static ActivityCloudConnectGetStateBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityCloudConnectGetStateBinding>inflateInternal(inflater, R.layout.activity_cloud_connect_get_state, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCloudConnectGetStateBinding bind(@NonNull View view) {
    return (ActivityCloudConnectGetStateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cloud_connect_get_state);
  }
}
