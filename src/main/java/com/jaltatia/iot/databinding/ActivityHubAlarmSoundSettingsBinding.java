/*
 * Gives a typed binding for activity_hub_alarm_sound_settings, a layout that exposes no view
 * fields to callers. Callers get an instance by inflating the layout, with or without a parent, or
 * by binding a view already inflated from it, and then work with its root.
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
 * The hub alarm sound settings screen: the container its settings fragment is added to.
 */
public abstract class ActivityHubAlarmSoundSettingsBinding extends ViewDataBinding {
  /**
   * Stores only what the base class needs; there are no views to assign.
   */
  protected ActivityHubAlarmSoundSettingsBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityHubAlarmSoundSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a root and attachToRoot false, the view gets root's layout parameters but is not added.
    return ViewDataBinding.<ActivityHubAlarmSoundSettingsBinding>inflateInternal(inflater, R.layout.activity_hub_alarm_sound_settings, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHubAlarmSoundSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ActivityHubAlarmSoundSettingsBinding>inflateInternal(inflater, R.layout.activity_hub_alarm_sound_settings, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHubAlarmSoundSettingsBinding bind(@NonNull View view) {
    // The view must come from this layout; the result is cast to this type.
    return (ActivityHubAlarmSoundSettingsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_hub_alarm_sound_settings);
  }
}
