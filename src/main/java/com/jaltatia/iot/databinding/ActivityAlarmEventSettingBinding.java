/*
 * Base binding for an alarm event setting screen, holding a loading view, a recycler view, a
 * separator view and a description text, with one AlarmEventTypeViewModel slot that subclasses
 * fill through setAlarmEventTypeViewModel; it declares no click listener slot.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.setting.floodlight.AlarmEventTypeViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityAlarmEventSettingBinding extends ViewDataBinding {

  protected AlarmEventTypeViewModel mAlarmEventTypeViewModel;

  public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;

  public final RecyclerView recyclerView;

  public final View separatorView;

  public final TextView descriptionTextView;

  /**
   * Views are stored exactly as passed; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ActivityAlarmEventSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CameraLoadingView loadingView, RecyclerView recyclerView,
      View separatorView, TextView descriptionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.separatorView = separatorView;
    this.descriptionTextView = descriptionTextView;
  }

  public abstract void setAlarmEventTypeViewModel(
      AlarmEventTypeViewModel alarmEventTypeViewModel);
}
