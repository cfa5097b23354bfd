/*
 * Declares view handles for the gentle on/off setting screen, with factories that inflate or bind
 * fragment_switch_gentle_on_off_setting. There are no binding variables. The title bar, the
 * description, two rows and five dividers are exposed as final fields, and the holder of the
 * binding configures them. The rows and dividers are plain View handles, so only View methods
 * apply to them without a cast.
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
 * Views of the switch gentle on/off setting: the title bar, the description, the gentle off picker and the
 * duration choices (three seconds to five minutes, custom).
 */
public abstract class FragmentSwitchGentleOnOffSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View dividerFive;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View gentleOffRow;

  @NonNull
  public final View gentleOnRow;

  @NonNull
  public final TitleBarView titleBar;

  protected FragmentSwitchGentleOnOffSettingBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView descriptionText,
      View dividerFive,
      View dividerFour,
      View dividerOne,
      View dividerThree,
      View dividerTwo,
      View gentleOffRow,
      View gentleOnRow,
      TitleBarView titleBar) {
    // Stores each argument as given. The implementation passes them in this parameter order, not
    // in bindings-array order, so the order of the parameters and the order of its arguments must
    // change together.
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.dividerFive = dividerFive;
    this.dividerFour = dividerFour;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.gentleOffRow = gentleOffRow;
    this.gentleOnRow = gentleOnRow;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentSwitchGentleOnOffSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated tree is
    // not added to it.
    return ViewDataBinding.<FragmentSwitchGentleOnOffSettingBinding>inflateInternal(inflater, R.layout.fragment_switch_gentle_on_off_setting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSwitchGentleOnOffSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the layout_ attributes on the layout's root view are
    // not resolved.
    return ViewDataBinding.<FragmentSwitchGentleOnOffSettingBinding>inflateInternal(inflater, R.layout.fragment_switch_gentle_on_off_setting, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSwitchGentleOnOffSettingBinding bind(@NonNull View view) {
    // Works only on the root of an inflated fragment_switch_gentle_on_off_setting layout; the cast
    // depends on that.
    return (FragmentSwitchGentleOnOffSettingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_switch_gentle_on_off_setting);
  }
}
