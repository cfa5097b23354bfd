/*
 * Holds typed references to the seventeen views of the add custom clean layout and two bindable
 * variables: the hosting bottom fragment and a click listener. Two ConstraintLayout Groups let
 * whole sections be shown or hidden together, while the room list, the config container and the
 * config view are kept for the caller to fill. Callers get an instance from the inflate or bind
 * factories, then set both variables through the abstract setters, which a concrete subclass
 * implements. The getters only return what was stored.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.iot.robot.widget.RobotAddCustomCleanBottomFragment;
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

/**
 * Views of the add custom clean sheet: the toolbar (close, title, next), the intro (title, subtitle, guidance
 * image, intro button), the rule name input with its tips, the room list, and the config (room name, config
 * view).
 */
public abstract class FragmentRobotAddCustomCleanBinding extends ViewDataBinding {
  @NonNull
  public final TextView introButton;

  @NonNull
  public final DrawableEditText ruleNameEdit;

  /**
   * Changing this Group's visibility changes the visibility of every view it references, so the
   * config section can be switched as one unit.
   */
  @NonNull
  public final Group groupRobotAddCustomCleanConfig;

  /**
   * Likewise switches the views it references as one unit.
   */
  @NonNull
  public final Group introGroup;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView ivRobotAddCustomCleanGuidance;

  @NonNull
  public final FrameLayout configContainer;

  @NonNull
  public final ConstraintLayout layoutRobotAddCustomCleanToolbar;

  /**
   * No adapter or layout manager is set here; the caller must attach both before any room is
   * shown.
   */
  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final NestedScrollView scrollViewRobotAddCustomCleanConfig;

  @NonNull
  public final TextView tvRobotAddCustomCleanIntroTitle;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView tvRobotAddCustomCleanRoomName;

  @NonNull
  public final TextView tvRobotAddCustomCleanSubtitle;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RobotMapCleanConfigView viewRobotAddCustomCleanConfig;

  @Bindable
  protected RobotAddCustomCleanBottomFragment mFragment;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Receives the seventeen views in field order; _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected FragmentRobotAddCustomCleanBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView introButton,
      DrawableEditText ruleNameEdit,
      Group groupRobotAddCustomCleanConfig,
      Group introGroup,
      ImageView closeButton,
      ImageView ivRobotAddCustomCleanGuidance,
      FrameLayout configContainer,
      ConstraintLayout layoutRobotAddCustomCleanToolbar,
      RecyclerView roomList,
      NestedScrollView scrollViewRobotAddCustomCleanConfig,
      TextView tvRobotAddCustomCleanIntroTitle,
      TextView nextButton,
      TextView tvRobotAddCustomCleanRoomName,
      TextView tvRobotAddCustomCleanSubtitle,
      TextView tipsText,
      TextView titleText,
      RobotMapCleanConfigView viewRobotAddCustomCleanConfig) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introButton = introButton;
    this.ruleNameEdit = ruleNameEdit;
    this.groupRobotAddCustomCleanConfig = groupRobotAddCustomCleanConfig;
    this.introGroup = introGroup;
    this.closeButton = closeButton;
    this.ivRobotAddCustomCleanGuidance = ivRobotAddCustomCleanGuidance;
    this.configContainer = configContainer;
    this.layoutRobotAddCustomCleanToolbar = layoutRobotAddCustomCleanToolbar;
    this.roomList = roomList;
    this.scrollViewRobotAddCustomCleanConfig = scrollViewRobotAddCustomCleanConfig;
    this.tvRobotAddCustomCleanIntroTitle = tvRobotAddCustomCleanIntroTitle;
    this.nextButton = nextButton;
    this.tvRobotAddCustomCleanRoomName = tvRobotAddCustomCleanRoomName;
    this.tvRobotAddCustomCleanSubtitle = tvRobotAddCustomCleanSubtitle;
    this.tipsText = tipsText;
    this.titleText = titleText;
    this.viewRobotAddCustomCleanConfig = viewRobotAddCustomCleanConfig;
  }

  /**
   * The concrete subclass implements this; getFragment returns the last value stored in mFragment.
   */
  public abstract void setFragment(@Nullable RobotAddCustomCleanBottomFragment fragment);

  @Nullable
  public RobotAddCustomCleanBottomFragment getFragment() {
    return mFragment;
  }

  /**
   * The subclass decides which of the views get the listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentRobotAddCustomCleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates fragment_robot_add_custom_clean with the default binding component; with
    // attachToRoot true, the new view is also added to root.
    return ViewDataBinding.<FragmentRobotAddCustomCleanBinding>inflateInternal(inflater, R.layout.fragment_robot_add_custom_clean, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotAddCustomCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are not applied, and the caller must add
    // the view itself.
    return ViewDataBinding.<FragmentRobotAddCustomCleanBinding>inflateInternal(inflater, R.layout.fragment_robot_add_custom_clean, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotAddCustomCleanBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (FragmentRobotAddCustomCleanBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_add_custom_clean);
  }
}
