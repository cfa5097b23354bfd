/*
 * Holds typed references to the views of the schedule setting layout, plus the three variables
 * bound to it: a RecordPlanViewModel, one click listener and one radio-group checked-change
 * listener. A concrete subclass finds each view and passes it into the constructor here. It then
 * updates visibility, clickability and the loading view from the variables whenever they change.
 * The view fields never change after construction. The protected variable fields are replaced only
 * through the three abstract setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jaltatia.iot.view.ipcamera.setting.RecordCustomSettingView;
import com.jaltatia.iot.viewmodel.ipcamera.setting.RecordPlanViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityScheduleSettingBinding extends ViewDataBinding {
  public final TextView cancelTv;

  public final AppCompatRadioButton motionRadioButton;

  public final AppCompatRadioButton noneRadioButton;

  public final CameraLoadingView loadingView;

  public final TextView moveTypeTv;

  public final TextView noneTypeTv;

  public final TextView recordCustomTypeMoveTv;

  public final TextView recordCustomTypeNoneTv;

  public final TextView itemMotionTv;

  public final RecordCustomSettingView recordPlanCustomSettingView;

  public final LinearLayout recordPlanCustomTypeFirstMode;

  public final LinearLayout recordPlanCustomTypeSecondMode;

  public final LinearLayout recordPlanCustomTypeThirdMode;

  public final RadioGroup recordPlanCustomTypeRg;

  public final AppCompatImageView scheduleBackIcon;

  public final Toolbar toolbar;

  public final AppBarLayout toolbarLayout;

  /**
   * Source of the hasBattery, editMode and loading observables read during binding. While this is
   * null, ActivityScheduleSettingBindingImpl treats all three as false.
   */
  protected RecordPlanViewModel mViewModel;

  /**
   * One listener shared by cancelTv, scheduleBackIcon, moveTypeTv and noneTypeTv in
   * ActivityScheduleSettingBindingImpl.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Installed on recordPlanCustomTypeRg by ActivityScheduleSettingBindingImpl.
   */
  protected RadioGroup.OnCheckedChangeListener mCheckedChangeListener;

  /**
   * Views arrive already cast by the subclass. _localFieldCount is how many observables the
   * subclass can watch at once, 3 in ActivityScheduleSettingBindingImpl.
   */
  protected ActivityScheduleSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, AppCompatRadioButton motionRadioButton,
      AppCompatRadioButton noneRadioButton, CameraLoadingView loadingView, TextView moveTypeTv,
      TextView noneTypeTv, TextView recordCustomTypeMoveTv, TextView recordCustomTypeNoneTv,
      TextView itemMotionTv, RecordCustomSettingView recordPlanCustomSettingView,
      LinearLayout recordPlanCustomTypeFirstMode, LinearLayout recordPlanCustomTypeSecondMode,
      LinearLayout recordPlanCustomTypeThirdMode, RadioGroup recordPlanCustomTypeRg,
      AppCompatImageView scheduleBackIcon, Toolbar toolbar, AppBarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.motionRadioButton = motionRadioButton;
    this.noneRadioButton = noneRadioButton;
    this.loadingView = loadingView;
    this.moveTypeTv = moveTypeTv;
    this.noneTypeTv = noneTypeTv;
    this.recordCustomTypeMoveTv = recordCustomTypeMoveTv;
    this.recordCustomTypeNoneTv = recordCustomTypeNoneTv;
    this.itemMotionTv = itemMotionTv;
    this.recordPlanCustomSettingView = recordPlanCustomSettingView;
    this.recordPlanCustomTypeFirstMode = recordPlanCustomTypeFirstMode;
    this.recordPlanCustomTypeSecondMode = recordPlanCustomTypeSecondMode;
    this.recordPlanCustomTypeThirdMode = recordPlanCustomTypeThirdMode;
    this.recordPlanCustomTypeRg = recordPlanCustomTypeRg;
    this.scheduleBackIcon = scheduleBackIcon;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * ActivityScheduleSettingBindingImpl implements each setter the same way: store the value, mark
   * its dirty bit, and request a rebind.
   */
  public abstract void setCheckedChangeListener(RadioGroup.OnCheckedChangeListener checkedChangeListener);

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setViewModel(RecordPlanViewModel viewModel);
}
