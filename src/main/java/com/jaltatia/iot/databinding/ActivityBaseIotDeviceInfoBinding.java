/*
 * Declares the view references and the single view model variable for a device information layout:
 * nine ItemSettingLayout rows, top and bottom dividers, two icons, two text views and the root
 * ConstraintLayout. A subclass passes the resolved views to the constructor, which keeps them in
 * final fields. It also implements setViewModel for an IoTDeviceInfoCommonViewModel.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devicecommon.viewmodel.IoTDeviceInfoCommonViewModel;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class ActivityBaseIotDeviceInfoBinding extends ViewDataBinding {
  public final View topDivider;

  public final View bottomDivider;

  public final ItemSettingLayout itemFirst;

  public final ItemSettingLayout itemSecond;

  public final ItemSettingLayout itemThird;

  public final ItemSettingLayout itemFourth;

  public final ItemSettingLayout itemFifth;

  public final ItemSettingLayout itemSixth;

  public final ItemSettingLayout itemSeventh;

  public final ConstraintLayout rootLayout;

  public final ImageView firstIcon;

  public final ItemSettingLayout itemEighth;

  public final ItemSettingLayout itemNinth;

  public final ImageView secondIcon;

  public final TextView firstText;

  public final TextView secondText;

  /**
   * Holds the last view model passed to setViewModel and stays null until one is set, because the
   * constructor never assigns it.
   */
  protected IoTDeviceInfoCommonViewModel mViewModel;

  /**
   * Views arrive in a fixed positional order, so a subclass must pass them in exactly this
   * sequence. Nine of the arguments share the ItemSettingLayout type, so swapping two of them
   * would still compile but bind the wrong rows.
   */
  protected ActivityBaseIotDeviceInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View topDivider, View bottomDivider, ItemSettingLayout itemFirst,
      ItemSettingLayout itemSecond, ItemSettingLayout itemThird, ItemSettingLayout itemFourth,
      ItemSettingLayout itemFifth, ItemSettingLayout itemSixth, ItemSettingLayout itemSeventh,
      ConstraintLayout rootLayout, ImageView firstIcon, ItemSettingLayout itemEighth,
      ItemSettingLayout itemNinth, ImageView secondIcon, TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.itemFourth = itemFourth;
    this.itemFifth = itemFifth;
    this.itemSixth = itemSixth;
    this.itemSeventh = itemSeventh;
    this.rootLayout = rootLayout;
    this.firstIcon = firstIcon;
    this.itemEighth = itemEighth;
    this.itemNinth = itemNinth;
    this.secondIcon = secondIcon;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public abstract void setViewModel(IoTDeviceInfoCommonViewModel viewModel);
}
