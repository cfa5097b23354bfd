/*
 * Holds fourteen views of the robot custom clean list screen. These are: the toolbar with its
 * back, add and resort images and title; the resort toolbar with its cancel, done and title texts;
 * the list; and the empty state image, text and action. It also builds the binding from layout
 * activity_robot_custom_clean_list. The two bindable values are stored by the subclass's setters
 * and read back by the getters here.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.iot.robot.customclean.viewmodel.RobotCustomCleanListViewModel;
import com.jaltatia.kasa_android.R;

/**
 * Views of the robot's custom clean list: the toolbar and the resort toolbar, the list and the
 * empty state; its variables are the click listener and the list's view model.
 */
public abstract class ActivityRobotCustomCleanListBinding extends ViewDataBinding {
  /**
   * A constraint barrier: it places siblings relative to the views it references and draws
   * nothing.
   */
  @NonNull
  public final Barrier barrierToolbar;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView ivRobotCustomCleanEmpty;

  @NonNull
  public final ImageView ivToolbarAdd;

  @NonNull
  public final ImageView ivToolbarResort;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final ConstraintLayout layoutResortToolbar;

  @NonNull
  public final RecyclerView rvCustomCleanList;

  @NonNull
  public final TextView tvEmptyAction;

  @NonNull
  public final TextView tvRobotCustomCleanEmpty;

  @NonNull
  public final TextView tvRobotCustomCleanTitle;

  @NonNull
  public final TextView tvResortCancel;

  @NonNull
  public final TextView tvResortDone;

  @NonNull
  public final TextView tvRobotResortCustomCleanTitle;

  /**
   * Null until setClickListener stores a listener; which views get it is up to the subclass.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Null until setViewModel stores one.
   */
  @Bindable
  protected RobotCustomCleanListViewModel mViewModel;

  /**
   * The subclass passes the views in this parameter order. The four ImageViews, two
   * ConstraintLayouts and six TextViews are matched only by position, so reordering arguments
   * compiles but assigns views to the wrong fields.
   */
  protected ActivityRobotCustomCleanListBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Barrier barrierToolbar,
      ImageView ivToolbarBack,
      ImageView ivRobotCustomCleanEmpty,
      ImageView ivToolbarAdd,
      ImageView ivToolbarResort,
      ConstraintLayout layoutToolbar,
      ConstraintLayout layoutResortToolbar,
      RecyclerView rvCustomCleanList,
      TextView tvEmptyAction,
      TextView tvRobotCustomCleanEmpty,
      TextView tvRobotCustomCleanTitle,
      TextView tvResortCancel,
      TextView tvResortDone,
      TextView tvRobotResortCustomCleanTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierToolbar = barrierToolbar;
    this.ivToolbarBack = ivToolbarBack;
    this.ivRobotCustomCleanEmpty = ivRobotCustomCleanEmpty;
    this.ivToolbarAdd = ivToolbarAdd;
    this.ivToolbarResort = ivToolbarResort;
    this.layoutToolbar = layoutToolbar;
    this.layoutResortToolbar = layoutResortToolbar;
    this.rvCustomCleanList = rvCustomCleanList;
    this.tvEmptyAction = tvEmptyAction;
    this.tvRobotCustomCleanEmpty = tvRobotCustomCleanEmpty;
    this.tvRobotCustomCleanTitle = tvRobotCustomCleanTitle;
    this.tvResortCancel = tvResortCancel;
    this.tvResortDone = tvResortDone;
    this.tvRobotResortCustomCleanTitle = tvRobotResortCustomCleanTitle;
  }

  /**
   * Implementations keep the listener in mClickListener so that getClickListener returns it; null
   * is stored as given.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Implementations keep the view model in mViewModel; null is allowed.
   */
  public abstract void setViewModel(@Nullable RobotCustomCleanListViewModel viewModel);

  @Nullable
  public RobotCustomCleanListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRobotCustomCleanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotCustomCleanListBinding>inflateInternal(inflater, R.layout.activity_robot_custom_clean_list, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to inflating with a null parent and attachToRoot false.
   */
  @NonNull
  public static ActivityRobotCustomCleanListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotCustomCleanListBinding>inflateInternal(inflater, R.layout.activity_robot_custom_clean_list, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base class result; the view has to come from this layout.
   */
  public static ActivityRobotCustomCleanListBinding bind(@NonNull View view) {
    return (ActivityRobotCustomCleanListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_custom_clean_list);
  }
}
