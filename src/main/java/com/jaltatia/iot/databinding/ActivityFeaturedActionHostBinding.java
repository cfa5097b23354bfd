/*
 * Gives the featured action host layout a binding type with no view fields and no variables.
 * Callers get it by inflating the layout or by binding an existing root, and both routes go
 * through the library with the default component.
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
 * The featured action host screen: only the navigation host the screen looks up by id.
 */
public abstract class ActivityFeaturedActionHostBinding extends ViewDataBinding {
  /**
   * Passes everything to the library; with no fields to store, a subclass only supplies the root
   * and a local field count.
   */
  protected ActivityFeaturedActionHostBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is true the inflated views are added to root; root may be null.
   */
  @NonNull
  public static ActivityFeaturedActionHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityFeaturedActionHostBinding>inflateInternal(inflater, R.layout.activity_featured_action_host, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment, so the caller must add the returned root itself.
   */
  @NonNull
  public static ActivityFeaturedActionHostBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityFeaturedActionHostBinding>inflateInternal(inflater, R.layout.activity_featured_action_host, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of this layout; the result is cast to this type.
   */
  public static ActivityFeaturedActionHostBinding bind(@NonNull View view) {
    return (ActivityFeaturedActionHostBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_featured_action_host);
  }
}
