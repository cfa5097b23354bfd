/*
 * Holds no view fields. Callers only inflate the tips layout or wrap one that is already inflated,
 * and get back the concrete binding the data binding mapper creates for that layout id.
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
 * Tips shown where notifications are switched off; included by the notification screens, which read no view of
 * it.
 */
public abstract class LayoutMeNotificationSwitchCloseTipsBinding extends ViewDataBinding {
  /**
   * Subclasses pass 0 local observable fields.
   */
  protected LayoutMeNotificationSwitchCloseTipsBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutMeNotificationSwitchCloseTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned view is left
    // unattached.
    return ViewDataBinding.<LayoutMeNotificationSwitchCloseTipsBinding>inflateInternal(inflater, R.layout.layout_me_notification_switch_close_tips, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMeNotificationSwitchCloseTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are not resolved against any container.
    return ViewDataBinding.<LayoutMeNotificationSwitchCloseTipsBinding>inflateInternal(inflater, R.layout.layout_me_notification_switch_close_tips, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutMeNotificationSwitchCloseTipsBinding bind(@NonNull View view) {
    // The view must be the root of layout_me_notification_switch_close_tips. The cast assumes the
    // mapper returns a binding of this type.
    return (LayoutMeNotificationSwitchCloseTipsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_me_notification_switch_close_tips);
  }
}
