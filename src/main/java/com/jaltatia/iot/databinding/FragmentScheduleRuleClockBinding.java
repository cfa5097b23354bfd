/*
 * Declares the views of a binding with a CircleScheduleEditView in a FrameLayout, three
 * LinearLayout rows, three TextViewPlus labels and an ImageView. It also holds a protected view
 * model that the generated subclass stores but no binding expression reads.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentScheduleRuleClockBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flCircleEdit;

  @NonNull
  public final com.jaltatia.iot.widget.trv.CircleScheduleEditView circleScheduleEditView;

  @NonNull
  public final android.widget.LinearLayout llEditRules;

  @NonNull
  public final com.jaltatia.hellotp.ui.TextViewPlus tvNotFullTips;

  @NonNull
  public final android.widget.ImageView ivRuleSelect;

  @NonNull
  public final android.widget.LinearLayout ruleSelectLl;

  @NonNull
  public final com.jaltatia.hellotp.ui.TextViewPlus ruleSelectTv;

  @NonNull
  public final android.widget.LinearLayout llTrvSync;

  @NonNull
  public final com.jaltatia.hellotp.ui.TextViewPlus tvEditRules;

  /**
   * Stored by the subclass setter; no expression in the generated code reads it.
   */
  protected com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVSmartControlScheduleViewModel mViewModel;

  /**
   * The subclass passes the views that mapBindings found by id and a _localFieldCount of 0.
   */
  protected FragmentScheduleRuleClockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.FrameLayout flCircleEdit,
      com.jaltatia.iot.widget.trv.CircleScheduleEditView circleScheduleEditView,
      android.widget.LinearLayout llEditRules,
      com.jaltatia.hellotp.ui.TextViewPlus tvNotFullTips, android.widget.ImageView ivRuleSelect,
      android.widget.LinearLayout ruleSelectLl,
      com.jaltatia.hellotp.ui.TextViewPlus ruleSelectTv, android.widget.LinearLayout llTrvSync,
      com.jaltatia.hellotp.ui.TextViewPlus tvEditRules) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCircleEdit = flCircleEdit;
    this.circleScheduleEditView = circleScheduleEditView;
    this.llEditRules = llEditRules;
    this.tvNotFullTips = tvNotFullTips;
    this.ivRuleSelect = ivRuleSelect;
    this.ruleSelectLl = ruleSelectLl;
    this.ruleSelectTv = ruleSelectTv;
    this.llTrvSync = llTrvSync;
    this.tvEditRules = tvEditRules;
  }
}
