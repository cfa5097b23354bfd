/*
 * Declares typed view fields and two bindable variables for the schedule edit screen: a click
 * listener and an AlarmSettingViewModel. The subclass fills the views and evaluates the view
 * model's texts and flag.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.AlarmSettingViewModel;
import com.jaltatia.libbaseui.base.widget.WeekdayPickerView;

public abstract class ActivityScheduleEditBinding extends ViewDataBinding {

  /**
   * Set by the subclass's setClickListener. Assigning it does not trigger a rebind.
   */
  protected View.OnClickListener mClickListener;
  public final TextView actionText;
  public final TextView saveText;
  public final TextView endTimeText;
  public final Button startButton;
  public final TextView startTimeText;
  public final Toolbar toolbar;
  public final WeekdayPickerView weekdayPickerView;
  protected AlarmSettingViewModel mViewModel;

  /**
   * Parameters arrive in a different order from the fields, with startTimeText first and toolbar
   * last. The subclass passes views in this order, so reordering changes which TextView lands in
   * which field.
   */
  protected ActivityScheduleEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView startTimeText, TextView actionText, TextView saveText,
      WeekdayPickerView weekdayPickerView, Button startButton, TextView endTimeText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.saveText = saveText;
    this.endTimeText = endTimeText;
    this.startButton = startButton;
    this.startTimeText = startTimeText;
    this.toolbar = toolbar;
    this.weekdayPickerView = weekdayPickerView;
  }

  /**
   * The subclass stores the model and schedules a rebind, so the time texts and the cross-two-days
   * flag are read again.
   */
  public abstract void setViewModel(AlarmSettingViewModel viewModel);
}
