/*
 * Inflates or attaches the binding for the add-new row layout, which exposes no views and no
 * variables; every entry point uses the default binding component.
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
 * The add new row at the end of a device pick list.
 */
public abstract class LayoutListAddNewItemBinding extends ViewDataBinding {
  protected LayoutListAddNewItemBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutListAddNewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Even with attachToRoot false, root still supplies the layout params for the inflated row.
    return ViewDataBinding.<LayoutListAddNewItemBinding>inflateInternal(inflater, R.layout.layout_list_add_new_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutListAddNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout params set on the root in XML are not applied.
    return ViewDataBinding.<LayoutListAddNewItemBinding>inflateInternal(inflater, R.layout.layout_list_add_new_item, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutListAddNewItemBinding bind(@NonNull View view) {
    // The cast holds only if view is the root of this layout.
    return (LayoutListAddNewItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_list_add_new_item);
  }
}
