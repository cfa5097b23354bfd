/*
 * Holds the geofencing settings layout's three views as typed fields, so a screen can use them
 * without looking each one up. This abstract class owns the fields and the inflate entry point.
 * The Impl subclass finds the views in the inflated tree and passes them to the protected
 * constructor, after which the fields never change.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the geofencing settings page: the geofencing row with its switch and the tips link below;
 * none is bound to data.
 */
public abstract class ActivityGeofencingSettingBinding extends ViewDataBinding {
  /**
   * Marked non-null because the field is filled from a view the layout declares by id, and it is
   * final after construction.
   */
  @NonNull
  public final SwitchCompat geofencingSwitch;

  @NonNull
  public final LinearLayout itemGeofencing;

  @NonNull
  public final TextView tvGeofencingBottomTips;

  protected ActivityGeofencingSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      SwitchCompat geofencingSwitch,
      LinearLayout itemGeofencing,
      TextView tvGeofencingBottomTips) {
    // _localFieldCount is the number of observable fields the library watches for change
    // callbacks; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.geofencingSwitch = geofencingSwitch;
    this.itemGeofencing = itemGeofencing;
    this.tvGeofencingBottomTips = tvGeofencingBottomTips;
  }

  @NonNull
  public static ActivityGeofencingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the new tree is added to root; otherwise root
    // only supplies layout parameters. The default component comes from DataBindingUtil.
    return ViewDataBinding.<ActivityGeofencingSettingBinding>inflateInternal(inflater, R.layout.activity_geofencing_setting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
