/*
 * Declares the view handles for the monthly temperature overview: a scroll view holding two month
 * headers, each with its own recycler view, plus a toolbar include and a record view-model slot.
 * The subclass maps these views and passes them in, and the constructor keeps each one in a final
 * field.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVTempRecordViewModel;

public abstract class ActivityKasaTrvTempOverallReportsBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView calendarScrollView;

  @NonNull
  public final RecyclerView currentMonthRcv;

  @NonNull
  public final TextViewPlus currentMonthTv;

  @NonNull
  public final RecyclerView lastMonthRcv;

  @NonNull
  public final TextViewPlus lastMonthTv;

  /**
   * Written by the subclass setter; null until a view model is supplied.
   */
  protected TRVTempRecordViewModel mRecordViewModel;

  @NonNull
  public final LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding toolbarBinding;

  /**
   * The local field count goes straight to the base class. The implementation in this package
   * passes 1, for the toolbar.
   */
  protected ActivityKasaTrvTempOverallReportsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView calendarScrollView, RecyclerView currentMonthRcv,
      TextViewPlus currentMonthTv, RecyclerView lastMonthRcv, TextViewPlus lastMonthTv,
      LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarScrollView = calendarScrollView;
    this.currentMonthRcv = currentMonthRcv;
    this.currentMonthTv = currentMonthTv;
    this.lastMonthRcv = lastMonthRcv;
    this.lastMonthTv = lastMonthTv;
    this.toolbarBinding = toolbarBinding;
  }
}
