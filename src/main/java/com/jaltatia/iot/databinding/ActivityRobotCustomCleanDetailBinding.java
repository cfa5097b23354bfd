/*
 * Holds nineteen views of the robot custom clean detail screen and two bindable values: a click
 * listener and a detail view model. The binding is built from layout
 * activity_robot_custom_clean_detail, either by inflation or by wrapping an existing tree. The
 * views include the map container, the config scroll view and setting view, the clean order list
 * and two toolbar layouts. They are fixed through the constructor by a subclass, which also
 * implements both setters. The getters return whatever the setters last stored, so both are null
 * until set.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.iot.robot.customclean.viewmodel.RobotCustomCleanDetailViewModel;
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the robot custom clean detail: the detail and edit toolbars (title and actions), the map container,
 * the two entries, the config title, tips and setting view, the room hint and order list, and the confirm
 * button.
 */
public abstract class ActivityRobotCustomCleanDetailBinding extends ViewDataBinding {
  /**
   * A constraint barrier: it positions sibling views in the layout and draws nothing itself.
   */
  @NonNull
  public final Barrier barrierRobotMapContainerTop;

  /**
   * A constraint group: changing its visibility changes the visibility of every view it references
   * at once.
   */
  @NonNull
  public final Group groupRobotCustomCleanConfig;

  @NonNull
  public final ImageView ivConfigAction;

  @NonNull
  public final ImageView ivTitleAction;

  @NonNull
  public final ConstraintLayout layoutRobotCustomCleanDetailToolbar;

  @NonNull
  public final LinearLayout layoutRobotCustomCleanEdit;

  @NonNull
  public final ConstraintLayout layoutRobotCustomCleanEditToolbar;

  @NonNull
  public final ConstraintLayout layoutFirstEntry;

  @NonNull
  public final ConstraintLayout layoutSecondEntry;

  @NonNull
  public final FrameLayout layoutRobotMapContainer;

  @NonNull
  public final RecyclerView rvCleanOrder;

  @NonNull
  public final NestedScrollView scrollViewRobotCustomCleanConfig;

  @NonNull
  public final TextView tvEntryAction;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRoomHint;

  @NonNull
  public final TextView tvConfigTips;

  @NonNull
  public final TextView tvConfigTitle;

  @NonNull
  public final RobotMapCleanConfigView viewRobotCustomCleanSetting;

  /**
   * Null until setClickListener is called; the subclass decides which views receive it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Null until setViewModel is called.
   */
  @Bindable
  protected RobotCustomCleanDetailViewModel mViewModel;

  /**
   * Called by a subclass with the views in exactly this parameter order. Arguments of the same
   * type are told apart only by position: there are four ConstraintLayouts, two ImageViews and six
   * TextViews. Swapping two of them still compiles but puts the wrong view in a field.
   */
  protected ActivityRobotCustomCleanDetailBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Barrier barrierRobotMapContainerTop,
      Group groupRobotCustomCleanConfig,
      ImageView ivConfigAction,
      ImageView ivTitleAction,
      ConstraintLayout layoutRobotCustomCleanDetailToolbar,
      LinearLayout layoutRobotCustomCleanEdit,
      ConstraintLayout layoutRobotCustomCleanEditToolbar,
      ConstraintLayout layoutFirstEntry,
      ConstraintLayout layoutSecondEntry,
      FrameLayout layoutRobotMapContainer,
      RecyclerView rvCleanOrder,
      NestedScrollView scrollViewRobotCustomCleanConfig,
      TextView tvEntryAction,
      TextView tvTitle,
      TextView tvConfirm,
      TextView tvRoomHint,
      TextView tvConfigTips,
      TextView tvConfigTitle,
      RobotMapCleanConfigView viewRobotCustomCleanSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierRobotMapContainerTop = barrierRobotMapContainerTop;
    this.groupRobotCustomCleanConfig = groupRobotCustomCleanConfig;
    this.ivConfigAction = ivConfigAction;
    this.ivTitleAction = ivTitleAction;
    this.layoutRobotCustomCleanDetailToolbar = layoutRobotCustomCleanDetailToolbar;
    this.layoutRobotCustomCleanEdit = layoutRobotCustomCleanEdit;
    this.layoutRobotCustomCleanEditToolbar = layoutRobotCustomCleanEditToolbar;
    this.layoutFirstEntry = layoutFirstEntry;
    this.layoutSecondEntry = layoutSecondEntry;
    this.layoutRobotMapContainer = layoutRobotMapContainer;
    this.rvCleanOrder = rvCleanOrder;
    this.scrollViewRobotCustomCleanConfig = scrollViewRobotCustomCleanConfig;
    this.tvEntryAction = tvEntryAction;
    this.tvTitle = tvTitle;
    this.tvConfirm = tvConfirm;
    this.tvRoomHint = tvRoomHint;
    this.tvConfigTips = tvConfigTips;
    this.tvConfigTitle = tvConfigTitle;
    this.viewRobotCustomCleanSetting = viewRobotCustomCleanSetting;
  }

  /**
   * Implementations store the listener in mClickListener; null is accepted.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Implementations store the view model in mViewModel; null is accepted.
   */
  public abstract void setViewModel(@Nullable RobotCustomCleanDetailViewModel viewModel);

  @Nullable
  public RobotCustomCleanDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates the layout under root and attaches it when attachToRoot is true. Root may be null, in
   * which case the view stays detached.
   */
  @NonNull
  public static ActivityRobotCustomCleanDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotCustomCleanDetailBinding>inflateInternal(inflater, R.layout.activity_robot_custom_clean_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRobotCustomCleanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotCustomCleanDetailBinding>inflateInternal(inflater, R.layout.activity_robot_custom_clean_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a tree inflated from this layout; the result is cast to this
   * type.
   */
  public static ActivityRobotCustomCleanDetailBinding bind(@NonNull View view) {
    return (ActivityRobotCustomCleanDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_custom_clean_detail);
  }
}
