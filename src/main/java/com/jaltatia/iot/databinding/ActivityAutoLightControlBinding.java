/*
 * Gives typed access to the auto light control screen's views and builds that binding in one of
 * two ways. The inflate methods inflate activity_auto_light_control through the default binding
 * component. The bind method wraps a root view that is already inflated. Either way the concrete
 * binding passes each found view to the protected constructor, which stores it in a final field
 * that never changes afterwards.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the auto light control screen: the on/off switch with its label, the luminance and time rows with
 * their descriptions, and the divider under the switch.
 */
public abstract class ActivityAutoLightControlBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ItemSettingLayout itemLuminance;

  @NonNull
  public final TextView itemNotificationDesc;

  @NonNull
  public final ItemSettingLayout itemTime;

  @NonNull
  public final TextView itemTimeDesc;

  @NonNull
  public final TPSwitchCompat switchAutoControl;

  @NonNull
  public final TextView tvAutoControl;

  @NonNull
  public final TextView tvTime;

  /**
   * Views arrive in field order; a subclass must keep this sequence, since several arguments share
   * a type and a swap would still compile.
   */
  protected ActivityAutoLightControlBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View bottomDivider,
      ItemSettingLayout itemLuminance,
      TextView itemNotificationDesc,
      ItemSettingLayout itemTime,
      TextView itemTimeDesc,
      TPSwitchCompat switchAutoControl,
      TextView tvAutoControl,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.itemLuminance = itemLuminance;
    this.itemNotificationDesc = itemNotificationDesc;
    this.itemTime = itemTime;
    this.itemTimeDesc = itemTimeDesc;
    this.switchAutoControl = switchAutoControl;
    this.tvAutoControl = tvAutoControl;
    this.tvTime = tvTime;
  }

  /**
   * Here root only supplies layout parameters unless attachToRoot is true, in which case the new
   * view is also added to it.
   */
  @NonNull
  public static ActivityAutoLightControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityAutoLightControlBinding>inflateInternal(inflater, R.layout.activity_auto_light_control, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the returned binding's view is not attached to any parent.
   */
  @NonNull
  public static ActivityAutoLightControlBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityAutoLightControlBinding>inflateInternal(inflater, R.layout.activity_auto_light_control, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of activity_auto_light_control; the base class finds the concrete
   * binding for that layout and the result is cast to this type.
   */
  public static ActivityAutoLightControlBinding bind(@NonNull View view) {
    return (ActivityAutoLightControlBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_auto_light_control);
  }
}
