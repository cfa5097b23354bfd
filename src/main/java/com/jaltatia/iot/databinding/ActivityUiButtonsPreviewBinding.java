/*
 * Gives the buttons preview layout a binding with no view fields and no variables, only the root
 * that the base class holds. Both inflate methods and bind pass activity_ui_buttons_preview and
 * the default component to the data binding library. The single-argument inflate creates a
 * detached root with no parent.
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
 * Base for the buttons preview layout: only the root, nothing bound.
 */
public abstract class ActivityUiButtonsPreviewBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 here, since nothing observable is tracked for this layout.
   */
  protected ActivityUiButtonsPreviewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityUiButtonsPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityUiButtonsPreviewBinding>inflateInternal(inflater, R.layout.activity_ui_buttons_preview, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUiButtonsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityUiButtonsPreviewBinding>inflateInternal(inflater, R.layout.activity_ui_buttons_preview, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUiButtonsPreviewBinding bind(@NonNull View view) {
    return (ActivityUiButtonsPreviewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ui_buttons_preview);
  }
}
