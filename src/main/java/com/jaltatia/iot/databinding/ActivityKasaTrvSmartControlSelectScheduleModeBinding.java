/*
 * Holds non-null references to three checkmark-item bindings, a toolbar binding and a tips text
 * view, plus a bindable view-model slot. The protected constructor stores each passed object once
 * in its final field and forwards _localFieldCount to ViewDataBinding, which sizes the
 * observed-field slots.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel;

public abstract class ActivityKasaTrvSmartControlSelectScheduleModeBinding extends ViewDataBinding {
  @NonNull
  public final LayoutItemTrvLeftTextRightCheckmarkBinding firstItemBinding;

  @NonNull
  public final LayoutItemTrvLeftTextRightCheckmarkBinding secondItemBinding;

  @NonNull
  public final TextViewPlus tipsTv;

  @NonNull
  public final LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding toolbarBinding;

  @NonNull
  public final LayoutItemTrvLeftTextRightCheckmarkBinding thirdItemBinding;

  @Bindable
  protected TRVSmartControlScheduleViewModel mViewModel;

  /**
   * Arguments are assigned by position without checks, so a subclass must pass the item and
   * toolbar bindings in this parameter order.
   */
  protected ActivityKasaTrvSmartControlSelectScheduleModeBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LayoutItemTrvLeftTextRightCheckmarkBinding firstItemBinding,
      LayoutItemTrvLeftTextRightCheckmarkBinding secondItemBinding, TextViewPlus tipsTv,
      LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding toolbarBinding,
      LayoutItemTrvLeftTextRightCheckmarkBinding thirdItemBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItemBinding = firstItemBinding;
    this.secondItemBinding = secondItemBinding;
    this.tipsTv = tipsTv;
    this.toolbarBinding = toolbarBinding;
    this.thirdItemBinding = thirdItemBinding;
  }
}
