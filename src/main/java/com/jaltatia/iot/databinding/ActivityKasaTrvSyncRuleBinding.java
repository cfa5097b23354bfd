/*
 * Declares the view handles for a screen built from a toolbar include, six identical check-mark
 * row includes and two text views, and adds a slot for a schedule view model. A subclass locates
 * these views and passes them to the constructor, which keeps each one in a final field. Callers
 * then reach the rows and the texts directly, with no view lookups.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel;

public abstract class ActivityKasaTrvSyncRuleBinding extends ViewDataBinding {
  @NonNull
  public final LayoutItemTrvLeftTextRightCheckmarkBinding firstItemBinding;

  @NonNull
  public final LayoutItemTrvLeftTextRightCheckmarkBinding secondItemBinding;

  @NonNull
  public final LayoutItemTrvLeftTextRightCheckmarkBinding thirdItemBinding;

  @NonNull
  public final LayoutItemTrvLeftTextRightCheckmarkBinding fourthItemBinding;

  @NonNull
  public final LayoutItemTrvLeftTextRightCheckmarkBinding fifthItemBinding;

  @NonNull
  public final LayoutItemTrvLeftTextRightCheckmarkBinding sixthItemBinding;

  @NonNull
  public final TextViewPlus syncTv;

  @NonNull
  public final TextViewPlus tipsTextView;

  /**
   * Holds the view model given to this binding. It is protected so the subclass setter can write
   * it, and it stays null until a value is supplied.
   */
  protected TRVSmartControlScheduleViewModel mScheduleViewModel;

  @NonNull
  public final LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding toolbarBinding;

  /**
   * Stores the passed views in the given order. The local field count goes to the base class,
   * which uses it to size its per-field listener slots.
   */
  protected ActivityKasaTrvSyncRuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutItemTrvLeftTextRightCheckmarkBinding firstItemBinding,
      LayoutItemTrvLeftTextRightCheckmarkBinding secondItemBinding,
      LayoutItemTrvLeftTextRightCheckmarkBinding thirdItemBinding,
      LayoutItemTrvLeftTextRightCheckmarkBinding fourthItemBinding,
      LayoutItemTrvLeftTextRightCheckmarkBinding fifthItemBinding,
      LayoutItemTrvLeftTextRightCheckmarkBinding sixthItemBinding, TextViewPlus syncTv,
      TextViewPlus tipsTextView, LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItemBinding = firstItemBinding;
    this.secondItemBinding = secondItemBinding;
    this.thirdItemBinding = thirdItemBinding;
    this.fourthItemBinding = fourthItemBinding;
    this.fifthItemBinding = fifthItemBinding;
    this.sixthItemBinding = sixthItemBinding;
    this.syncTv = syncTv;
    this.tipsTextView = tipsTextView;
    this.toolbarBinding = toolbarBinding;
  }
}
