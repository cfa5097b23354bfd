/*
 * Base binding for an alarm detection settings screen: final references to its toolbar, title,
 * switch, detection-area views, option row, TPSeekbar, three divider views and a beta label, plus
 * slots for a click listener and an AlarmDetectionViewModel. Views arrive once through the
 * constructor, while the two slots are filled by subclasses through the abstract setters, as
 * ActivityAlarmDetectionBindingImpl does.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.setting.aidetection.TPSeekbar;
import com.jaltatia.iot.viewmodel.ipcamera.setting.aidetection.AlarmDetectionViewModel;

public abstract class ActivityAlarmDetectionBinding extends ViewDataBinding {

  /**
   * Protected slots read by the subclass when it rebinds; this class never assigns them itself.
   */
  protected View.OnClickListener mClickListener;

  protected AlarmDetectionViewModel mAlarmDetectionViewModel;

  public final FrameLayout alarmDetectionAreaContainer;

  public final ConstraintLayout alarmDetectionAreaContent;

  public final ImageView alarmDetectionAreaImage;

  public final LinearLayout alarmDetectionAreaLayout;

  public final TextView alarmDetectionDescription;

  public final TextView alarmDetectionNote;

  public final TextView alarmDetectionOption;

  /**
   * The one view whose checked state and click listener ActivityAlarmDetectionBindingImpl binds;
   * the other views are exposed only for direct access.
   */
  public final CheckBox alarmDetectionSwitch;

  public final TextView switchDescription;

  public final ConstraintLayout switchLayout;

  public final TextView titleTextView;

  public final Toolbar toolbar;

  public final LinearLayout alarmOptionalLayout;

  public final TPSeekbar alarmSeekbar;

  public final View firstDivider;

  public final View secondDivider;

  public final View thirdDivider;

  public final TextView betaTextView;

  /**
   * Parameter order must match what the subclass passes: each view lands in the field of the same
   * name, and _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityAlarmDetectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout alarmDetectionAreaContainer,
      ConstraintLayout alarmDetectionAreaContent, ImageView alarmDetectionAreaImage,
      LinearLayout alarmDetectionAreaLayout, TextView alarmDetectionDescription,
      TextView alarmDetectionNote, TextView alarmDetectionOption, CheckBox alarmDetectionSwitch,
      TextView switchDescription, ConstraintLayout switchLayout, TextView titleTextView,
      Toolbar toolbar, LinearLayout alarmOptionalLayout, TPSeekbar alarmSeekbar, View firstDivider,
      View secondDivider, View thirdDivider, TextView betaTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmDetectionAreaContainer = alarmDetectionAreaContainer;
    this.alarmDetectionAreaContent = alarmDetectionAreaContent;
    this.alarmDetectionAreaImage = alarmDetectionAreaImage;
    this.alarmDetectionAreaLayout = alarmDetectionAreaLayout;
    this.alarmDetectionDescription = alarmDetectionDescription;
    this.alarmDetectionNote = alarmDetectionNote;
    this.alarmDetectionOption = alarmDetectionOption;
    this.alarmDetectionSwitch = alarmDetectionSwitch;
    this.switchDescription = switchDescription;
    this.switchLayout = switchLayout;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.alarmOptionalLayout = alarmOptionalLayout;
    this.alarmSeekbar = alarmSeekbar;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.betaTextView = betaTextView;
  }

  /**
   * Both setters are abstract, so every concrete binding decides how a new listener or view model
   * is stored and applied.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setAlarmDetectionViewModel(
      AlarmDetectionViewModel alarmDetectionViewModel);
}
