/*
 * Gives the smart switch screen typed access to eight views and declares no binding variables, so
 * all it does is look up views. The static inflate and bind methods build it from this layout id,
 * and the constructor stores the views. Switch states and row visibility are left to the code that
 * holds the binding.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the smart switch screen: the device switch row, the smart switch row with its switch, the configured
 * smart row with its arrow and the add smart entry.
 */
public abstract class ActivitySmartSwitchBinding extends ViewDataBinding {
  /**
   * A plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout llConfiguredSmart;

  @NonNull
  public final LinearLayout llSmart;

  @NonNull
  public final LinearLayout llSwitchButton;

  @NonNull
  public final ImageView rightArrow;

  /**
   * These are two separate switches, and the binding attaches no change listener to either one.
   */
  @NonNull
  public final TPSwitchCompat smartSwitchButton;

  @NonNull
  public final TPSwitchCompat switchButton;

  @NonNull
  public final TextViewPlus tvAddSmart;

  /**
   * The subclass must pass views in this order, since each is stored in the matching field.
   */
  protected ActivitySmartSwitchBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View divider,
      LinearLayout llConfiguredSmart,
      LinearLayout llSmart,
      LinearLayout llSwitchButton,
      ImageView rightArrow,
      TPSwitchCompat smartSwitchButton,
      TPSwitchCompat switchButton,
      TextViewPlus tvAddSmart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.llConfiguredSmart = llConfiguredSmart;
    this.llSmart = llSmart;
    this.llSwitchButton = llSwitchButton;
    this.rightArrow = rightArrow;
    this.smartSwitchButton = smartSwitchButton;
    this.switchButton = switchButton;
    this.tvAddSmart = tvAddSmart;
  }

  @NonNull
  public static ActivitySmartSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the given parent and attach flag, and with the default binding component.
    return ViewDataBinding.<ActivitySmartSwitchBinding>inflateInternal(inflater, R.layout.activity_smart_switch, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySmartSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and the view is not attached.
    return ViewDataBinding.<ActivitySmartSwitchBinding>inflateInternal(inflater, R.layout.activity_smart_switch, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySmartSwitchBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout rather than creating a new one.
    return (ActivitySmartSwitchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_smart_switch);
  }
}
