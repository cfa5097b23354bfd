/*
 * Declares view handles for the custom action setting screen, with factories that inflate or bind
 * fragment_switch_custom_action_setting. There are no binding variables, so this class only looks
 * up views. Click handling and selection state for the three choice rows are set up by whoever
 * holds the binding, through these fields.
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
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the switch custom action setting (double tap, long press): the title bar, the description and the
 * none, instant on/off and gentle off choices.
 */
public abstract class FragmentSwitchCustomActionSettingBinding extends ViewDataBinding {
  /**
   * The three choice rows are typed as plain View, so only View methods, such as click listeners
   * and visibility, can be used on them without a cast.
   */
  @NonNull
  public final View gentleOffView;

  @NonNull
  public final View instantOnOffView;

  @NonNull
  public final View noneView;

  @NonNull
  public final TextView specialActionDescription;

  @NonNull
  public final TitleBarView titleBar;

  protected FragmentSwitchCustomActionSettingBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View gentleOffView,
      View instantOnOffView,
      View noneView,
      TextView specialActionDescription,
      TitleBarView titleBar) {
    // Each argument is stored as given; the implementation supplies them in this parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.gentleOffView = gentleOffView;
    this.instantOnOffView = instantOnOffView;
    this.noneView = noneView;
    this.specialActionDescription = specialActionDescription;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentSwitchCustomActionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the tree stays detached.
    return ViewDataBinding.<FragmentSwitchCustomActionSettingBinding>inflateInternal(inflater, R.layout.fragment_switch_custom_action_setting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSwitchCustomActionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the layout's root view are not resolved.
    return ViewDataBinding.<FragmentSwitchCustomActionSettingBinding>inflateInternal(inflater, R.layout.fragment_switch_custom_action_setting, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSwitchCustomActionSettingBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_switch_custom_action_setting layout, or
    // the cast does not hold.
    return (FragmentSwitchCustomActionSettingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_switch_custom_action_setting);
  }
}
