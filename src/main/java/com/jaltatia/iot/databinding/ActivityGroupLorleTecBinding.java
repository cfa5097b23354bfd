/*
 * Provides a binding for the group lighting effects layout that exposes no views, only the root
 * that ViewDataBinding keeps. A binding can be obtained by inflating into a parent, inflating
 * detached, or wrapping an existing view. Whatever the screen places inside this layout, it must
 * find itself, because the class has no fields.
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
 * The group lighting effects screen: the container its effects fragment is added to.
 */
public abstract class ActivityGroupLorleTecBinding extends ViewDataBinding {
  protected ActivityGroupLorleTecBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable fields the library watches; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityGroupLorleTecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The layout is activity_group_lighting_effects, whose name differs from the class name; a
    // non-null root with attachToRoot true adds the tree to root.
    return ViewDataBinding.<ActivityGroupLorleTecBinding>inflateInternal(inflater, R.layout.activity_group_lighting_effects, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupLorleTecBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must attach the result.
    return ViewDataBinding.<ActivityGroupLorleTecBinding>inflateInternal(inflater, R.layout.activity_group_lighting_effects, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGroupLorleTecBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_group_lighting_effects; the result is cast to
    // this type.
    return (ActivityGroupLorleTecBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_group_lighting_effects);
  }
}
