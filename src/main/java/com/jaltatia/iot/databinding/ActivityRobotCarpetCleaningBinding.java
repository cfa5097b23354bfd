/*
 * Holds the toolbar and the cleaning mode list of the robot carpet cleaning screen, plus two
 * bindable values: a view model and a carpet enabled flag. The binding is built from layout
 * activity_robot_carpet_cleaning, either by inflating it or by wrapping an existing view. The
 * subclass supplies the views and implements both setters, which store the value and mark the
 * binding for rebinding. The getters only read back what was last stored.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.iot.robot.setting.viewmodel.RobotCarpetCleaningViewModel;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.kasa_android.R;

/**
 * Views of the robot carpet cleaning setting: the toolbar and the list of cleaning modes; the view model and
 * whether the carpet options are enabled are set by the screen.
 */
public abstract class ActivityRobotCarpetCleaningBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView cleaningModeList;

  @NonNull
  public final ToolBar toolBar;

  @Bindable
  protected RobotCarpetCleaningViewModel mViewModel;

  /**
   * False until setCarpetEnabled is called.
   */
  @Bindable
  protected boolean mCarpetEnabled;

  protected ActivityRobotCarpetCleaningBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView cleaningModeList,
      ToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleaningModeList = cleaningModeList;
    this.toolBar = toolBar;
  }

  /**
   * Implementations keep the value in mViewModel so that getViewModel returns it; null is allowed.
   */
  public abstract void setViewModel(@Nullable RobotCarpetCleaningViewModel viewModel);

  @Nullable
  public RobotCarpetCleaningViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setCarpetEnabled(boolean carpetEnabled);

  public boolean getCarpetEnabled() {
    return mCarpetEnabled;
  }

  @NonNull
  public static ActivityRobotCarpetCleaningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotCarpetCleaningBinding>inflateInternal(inflater, R.layout.activity_robot_carpet_cleaning, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRobotCarpetCleaningBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotCarpetCleaningBinding>inflateInternal(inflater, R.layout.activity_robot_carpet_cleaning, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from this layout; the base class result is cast to this type.
   */
  public static ActivityRobotCarpetCleaningBinding bind(@NonNull View view) {
    return (ActivityRobotCarpetCleaningBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_carpet_cleaning);
  }
}
