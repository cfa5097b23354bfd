/*
 * Base class for the advanced-clean-guidance screen. It holds final references to sixteen views
 * and two bindable variables: a RobotAdvancedCleanGuidanceBottomFragment and a shared click
 * listener. FragmentRobotAdvancedCleanGuidanceBindingImpl supplies the views from its mapped
 * array, implements the abstract setters, and reads mFragment and mClickListener when it binds.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.widget.RobotAdvancedCleanGuidanceBottomFragment;
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;

public abstract class FragmentRobotAdvancedCleanGuidanceBinding extends ViewDataBinding {
  /**
   * FragmentRobotAdvancedCleanGuidanceBindingImpl attaches the shared click listener here, along
   * with closeButton and nextButton.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final Group configGroup;

  @NonNull
  public final Group tipsGroup;

  @NonNull
  public final ImageView guidanceImage;

  @NonNull
  public final ImageView closeButton;

  /**
   * Filled from slot 9, which sViewsWithIds in FragmentRobotAdvancedCleanGuidanceBindingImpl maps
   * to the toolbar layout id, not from the root in slot 0.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout guidanceFrame;

  @NonNull
  public final RecyclerView cleanRoomList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView roomNameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView introText;

  /**
   * Its text switches between the cleaning-order and cleaning-preference strings depending on the
   * fragment's operation.
   */
  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final RobotMapCleanConfigView configView;

  /**
   * Stores each view exactly as given. The subclass casts them from its mapBindings slots, so a
   * layout whose view types don't match fails with a cast exception there, before reaching this
   * constructor.
   */
  protected FragmentRobotAdvancedCleanGuidanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, Group configGroup, Group tipsGroup,
      ImageView guidanceImage, ImageView closeButton, ConstraintLayout rootLayout,
      FrameLayout guidanceFrame, RecyclerView cleanRoomList, NestedScrollView scrollView,
      TextView nextButton, TextView roomNameText, TextView subtitleText, TextView tipsText,
      TextView introText, AppCompatTextView actionText, RobotMapCleanConfigView configView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.configGroup = configGroup;
    this.tipsGroup = tipsGroup;
    this.guidanceImage = guidanceImage;
    this.closeButton = closeButton;
    this.rootLayout = rootLayout;
    this.guidanceFrame = guidanceFrame;
    this.cleanRoomList = cleanRoomList;
    this.scrollView = scrollView;
    this.nextButton = nextButton;
    this.roomNameText = roomNameText;
    this.subtitleText = subtitleText;
    this.tipsText = tipsText;
    this.introText = introText;
    this.actionText = actionText;
    this.configView = configView;
  }

  /**
   * The implementation stores into mFragment and marks it dirty, so the next pass re-reads the
   * fragment's operation LiveData.
   */
  public abstract void setFragment(@Nullable RobotAdvancedCleanGuidanceBottomFragment fragment);

  @Nullable
  public RobotAdvancedCleanGuidanceBottomFragment getFragment() {
    // Returns the last value passed to setFragment, or null if it was never set.
    return mFragment;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Protected so the subclass can write it directly in setFragment and read it in executeBindings.
   */
  @Nullable
  protected RobotAdvancedCleanGuidanceBottomFragment mFragment;

  /**
   * One listener is shared by every clickable view, so the handler must tell clicks apart by view.
   */
  @Nullable
  protected View.OnClickListener mClickListener;
}
