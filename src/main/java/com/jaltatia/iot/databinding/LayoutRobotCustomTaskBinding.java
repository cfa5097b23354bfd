/*
 * Abstract binding for a custom-task entry: a ConstraintLayout container with an icon and a label.
 * It also declares two binding variables, a click listener and a RobotTabDetailViewModel, which
 * LayoutRobotCustomTaskBindingImpl stores and uses to drive the container's visibility and clicks.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.tab.RobotTabDetailViewModel;

public abstract class LayoutRobotCustomTaskBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCustomTask;

  @NonNull
  public final ConstraintLayout layoutCustomTask;

  @NonNull
  public final AppCompatTextView tvCustomTask;

  protected View.OnClickListener mClickListener;

  protected RobotTabDetailViewModel mViewModel;

  protected LayoutRobotCustomTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCustomTask, ConstraintLayout layoutCustomTask,
      AppCompatTextView tvCustomTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCustomTask = ivCustomTask;
    this.layoutCustomTask = layoutCustomTask;
    this.tvCustomTask = tvCustomTask;
  }

  /**
   * The two setters are abstract. LayoutRobotCustomTaskBindingImpl saves each value in the
   * protected field, marks it dirty and requests a rebind.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setViewModel(@Nullable RobotTabDetailViewModel viewModel);
}
