/*
 * Exposes the views of a battery replacement guide as final fields: two buttons, a close icon,
 * step icons, a PAG animation view and the instruction texts. The Impl subclass casts each view
 * from its bindings array. The two button fields are typed as View, so any view class in the
 * layout fits.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

public abstract class FragmentButtonReplaceBatteryBinding extends ViewDataBinding {

  public final View removeCoverButton;

  public final View replaceBatteryButton;

  public final ImageView closeIcon;

  public final ImageView step2Icon;

  public final ImageView step3Icon;

  public final PAGView removeCoverAnim;

  public final TextView insertBatteryBackText;

  public final TextView removeBatteryText;

  public final TextView titleText;

  /**
   * Argument order here must match the casts in the subclass constructor, since each argument is
   * taken by position.
   */
  protected FragmentButtonReplaceBatteryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View removeCoverButton, View replaceBatteryButton, ImageView closeIcon,
      ImageView step2Icon, ImageView step3Icon, PAGView removeCoverAnim, TextView insertBatteryBackText,
      TextView removeBatteryText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeCoverButton = removeCoverButton;
    this.replaceBatteryButton = replaceBatteryButton;
    this.closeIcon = closeIcon;
    this.step2Icon = step2Icon;
    this.step3Icon = step3Icon;
    this.removeCoverAnim = removeCoverAnim;
    this.insertBatteryBackText = insertBatteryBackText;
    this.removeBatteryText = removeBatteryText;
    this.titleText = titleText;
  }
}
