/*
 * Exposes the views of the detection-rectangle screen as final fields that the protected
 * constructor fills once: the area image and its edit icon, two checkboxes with their
 * descriptions, the text row, the toolbar and the dividers. ActivityDetectionRectBindingImpl
 * supplies these views from the inflated layout and implements setViewModel and setClickListener.
 * Those setters store into mViewModel and mClickListener and request a rebind, and the rebind
 * reads rectEnabled and rectAltEnabled from the model.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.DetectionRectViewModel;

public abstract class ActivityDetectionRectBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView areaImage;

  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView areaEditImage;

  @NonNull
  public final CheckBox areaSwitch;

  @NonNull
  public final TextView switchDescription;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final CheckBox textSwitch;

  @NonNull
  public final TextView textSwitchDescription;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View divide2;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  /**
   * The subclass reads this on each rebind. While it is null, both checkboxes are bound unchecked,
   * because the missing LiveData unboxes to false.
   */
  protected DetectionRectViewModel mViewModel;

  /**
   * The edit icon and both checkboxes share this one listener, so its handler must tell them apart
   * by the clicked view.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Subclasses pass views by position, casting each one from a bindings array slot. Swapping two
   * arguments of the same type would still compile but would store the wrong view in each field.
   */
  protected ActivityDetectionRectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView areaImage, LinearLayout areaLayout,
      TextView descriptionText, ImageView areaEditImage, CheckBox areaSwitch,
      TextView switchDescription, LinearLayout switchLayout, CheckBox textSwitch,
      TextView textSwitchDescription, LinearLayout textLayout, TextView titleText,
      Toolbar toolbar, View divide2, View divider, View divider1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.areaImage = areaImage;
    this.areaLayout = areaLayout;
    this.descriptionText = descriptionText;
    this.areaEditImage = areaEditImage;
    this.areaSwitch = areaSwitch;
    this.switchDescription = switchDescription;
    this.switchLayout = switchLayout;
    this.textSwitch = textSwitch;
    this.textSwitchDescription = textSwitchDescription;
    this.textLayout = textLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.divide2 = divide2;
    this.divider = divider;
    this.divider1 = divider1;
  }

  public abstract void setViewModel(@Nullable DetectionRectViewModel viewModel);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
