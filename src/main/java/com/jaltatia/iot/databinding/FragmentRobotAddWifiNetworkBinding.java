/*
 * Holds the add-Wi-Fi-network screen's views, two image views and three text views, as final
 * fields set once by the constructor; it declares no bindable variables or observed data.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRobotAddWifiNetworkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView wifiIcon;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final AppCompatTextView okButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The local field count sizes ViewDataBinding's observer slots;
   * FragmentRobotAddWifiNetworkBindingImpl passes 0 because nothing is observed.
   */
  protected FragmentRobotAddWifiNetworkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeIcon, AppCompatImageView wifiIcon,
      AppCompatTextView contentText, AppCompatTextView okButton, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.wifiIcon = wifiIcon;
    this.contentText = contentText;
    this.okButton = okButton;
    this.titleText = titleText;
  }
}
