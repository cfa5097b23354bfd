/*
 * Exposes the views of the emptying settings screen: an auto-empty switch with its note, a mode
 * label, a RecyclerView, a toolbar and a loading view. It also carries a settings view model and a
 * click listener for the layout. The constructor fixes the views; the variables sit in protected
 * fields written by a subclass's setters and read by the getters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityRobotEmptyingSettingsBinding extends ViewDataBinding {

  protected RobotSettingViewModel mViewModel;

  protected View.OnClickListener mClickListener;

  public final LinearLayout layoutSwitch;

  public final ToolBar toolBar;

  public final CameraLoadingView loadingView;

  public final RecyclerView recyclerAutoEmptying;

  public final SwitchCompat switchAutoEmpty;

  public final AppCompatTextView textAutoEmptyNote;

  public final AppCompatTextView textEmptyingMode;

  /**
   * Arguments are assigned in the order given; the two AppCompatTextView arguments share a type,
   * so swapping them would compile and cross the note with the mode label.
   */
  protected ActivityRobotEmptyingSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutSwitch, ToolBar toolBar, CameraLoadingView loadingView,
      RecyclerView recyclerAutoEmptying,
      SwitchCompat switchAutoEmpty, AppCompatTextView textAutoEmptyNote,
      AppCompatTextView textEmptyingMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSwitch = layoutSwitch;
    this.toolBar = toolBar;
    this.loadingView = loadingView;
    this.recyclerAutoEmptying = recyclerAutoEmptying;
    this.switchAutoEmpty = switchAutoEmpty;
    this.textAutoEmptyNote = textAutoEmptyNote;
    this.textEmptyingMode = textEmptyingMode;
  }

  /**
   * Abstract so a subclass can flag the change and rebind the loading view from the new view
   * model.
   */
  public abstract void setViewModel(@Nullable RobotSettingViewModel viewModel);

  @Nullable
  public RobotSettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract so a subclass can attach the listener, which only the switch receives.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
