/*
 * Binding type for the fragment container layout without a toolbar. It declares no view fields and
 * no variables. Callers get it through two inflate overloads or a bind, all routed through the
 * library with the default component.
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
 * A screen with only the fragment container (no toolbar); the pager activity replaces fragments into it by id.
 */
public abstract class ActivityFragmentContainerNoToolbarBinding extends ViewDataBinding {
  /**
   * Stores nothing of its own; the root and local field count go to the library's constructor.
   */
  protected ActivityFragmentContainerNoToolbarBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * When attachToRoot is true the inflated views are added to root; root may be null, and then no
   * parent layout params apply.
   */
  @NonNull
  public static ActivityFragmentContainerNoToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityFragmentContainerNoToolbarBinding>inflateInternal(inflater, R.layout.activity_fragment_container_no_toolbar, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attachment, so the caller places the returned root.
   */
  @NonNull
  public static ActivityFragmentContainerNoToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityFragmentContainerNoToolbarBinding>inflateInternal(inflater, R.layout.activity_fragment_container_no_toolbar, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of this layout; the result is cast to this type.
   */
  public static ActivityFragmentContainerNoToolbarBinding bind(@NonNull View view) {
    return (ActivityFragmentContainerNoToolbarBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_fragment_container_no_toolbar);
  }
}
