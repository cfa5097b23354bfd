/*
 * Abstract binding for fragment_robot_map_introduce that holds final references to the layout's
 * views and four bindable values: isLastStep, tipText, type and currentStep. The protected
 * constructor hands the views in once and never reassigns them, while the bindable values can
 * change over the binding's life. Their setters are abstract, and the getters return the stored
 * fields as they are. Instances come from inflate, which builds the view tree, or from bind, which
 * wraps an existing one, both through the default binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import java.lang.Boolean;
import java.lang.Integer;
import java.lang.String;
import org.libpag.PAGView;

/**
 * Views of the robot map introduction: the tipText, the introduction animation and image, the isLastStep hint, the
 * management tipText, the room and no-go zone tabs with their items, the edit panel (room split, merge, more,
 * virtual wall and exclusion area entries) and the got it card; isLastStep, tipText, type and currentStep are bound.
 */
public abstract class FragmentRobotMapIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardGotIt;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatImageView mIvIntroduce;

  /**
   * Each edit entry (exclusion area, room merge, room more, room split, virtual wall) has an
   * ImageView here and a ConstraintLayout field with the same suffix below.
   */
  @NonNull
  public final ImageView ivRobotMapEditExclusionArea;

  @NonNull
  public final ImageView ivRobotMapEditRoomMerge;

  @NonNull
  public final ImageView ivRobotMapEditRoomMore;

  @NonNull
  public final ImageView ivRobotMapEditRoomSplit;

  @NonNull
  public final ImageView ivRobotMapEditVirtualWall;

  @NonNull
  public final ConstraintLayout layoutRobotMapEditExclusionArea;

  @NonNull
  public final LinearLayout layoutRobotMapEditItem;

  @NonNull
  public final ConstraintLayout layoutRobotMapEditPanel;

  @NonNull
  public final ConstraintLayout layoutRobotMapEditRoomMerge;

  @NonNull
  public final ConstraintLayout layoutRobotMapEditRoomMore;

  @NonNull
  public final ConstraintLayout layoutRobotMapEditRoomSplit;

  @NonNull
  public final ConstraintLayout layoutRobotMapEditVirtualWall;

  /**
   * The no-go zone and room item lists are LinearLayouts, so their children are laid out in one
   * row or column in child order.
   */
  @NonNull
  public final LinearLayout mLayoutNoGoZoneItems;

  @NonNull
  public final LinearLayout mLayoutRoomItems;

  /**
   * A PAGView plays a libpag animation; it sits alongside the static mIvIntroduce image.
   */
  @NonNull
  public final PAGView mPagIntroduce;

  @NonNull
  public final TextView tvGotIt;

  @NonNull
  public final TextView learnMoreText;

  @NonNull
  public final TextView mTvNoGoZoneTab;

  @NonNull
  public final TextView mTvRoomTab;

  @NonNull
  public final TextView mTvManagementTitle;

  @NonNull
  public final TextView mTvTitle;

  /**
   * A boxed Boolean, so the value can be null as well as true or false; reading it into a boolean
   * while it is null throws NullPointerException.
   */
  @Bindable
  protected Boolean mIsLastStep;

  /**
   * Null until something assigns it; getTipText returns this field unchanged.
   */
  @Bindable
  protected String mTipText;

  /**
   * A boxed Integer that is null until assigned; unboxing it into an int while it is null throws
   * NullPointerException.
   */
  @Bindable
  protected Integer mType;

  /**
   * Same null rule as mType: a boxed Integer that stays null until a value is stored.
   */
  @Bindable
  protected Integer mCurrentStep;

  /**
   * The arguments must come in exactly this order, each stored in the field of the same name.
   * Several share a type (five ImageViews, six ConstraintLayouts, three LinearLayouts, six
   * TextViews), so a swapped pair still compiles but points a field at the wrong view.
   */
  protected FragmentRobotMapIntroduceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      CardView cardGotIt,
      Guideline guideLine,
      AppCompatImageView mIvIntroduce,
      ImageView ivRobotMapEditExclusionArea,
      ImageView ivRobotMapEditRoomMerge,
      ImageView ivRobotMapEditRoomMore,
      ImageView ivRobotMapEditRoomSplit,
      ImageView ivRobotMapEditVirtualWall,
      ConstraintLayout layoutRobotMapEditExclusionArea,
      LinearLayout layoutRobotMapEditItem,
      ConstraintLayout layoutRobotMapEditPanel,
      ConstraintLayout layoutRobotMapEditRoomMerge,
      ConstraintLayout layoutRobotMapEditRoomMore,
      ConstraintLayout layoutRobotMapEditRoomSplit,
      ConstraintLayout layoutRobotMapEditVirtualWall,
      LinearLayout mLayoutNoGoZoneItems,
      LinearLayout mLayoutRoomItems,
      PAGView mPagIntroduce,
      TextView tvGotIt,
      TextView learnMoreText,
      TextView mTvNoGoZoneTab,
      TextView mTvRoomTab,
      TextView mTvManagementTitle,
      TextView mTvTitle) {
    // The superclass is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardGotIt = cardGotIt;
    this.guideLine = guideLine;
    this.mIvIntroduce = mIvIntroduce;
    this.ivRobotMapEditExclusionArea = ivRobotMapEditExclusionArea;
    this.ivRobotMapEditRoomMerge = ivRobotMapEditRoomMerge;
    this.ivRobotMapEditRoomMore = ivRobotMapEditRoomMore;
    this.ivRobotMapEditRoomSplit = ivRobotMapEditRoomSplit;
    this.ivRobotMapEditVirtualWall = ivRobotMapEditVirtualWall;
    this.layoutRobotMapEditExclusionArea = layoutRobotMapEditExclusionArea;
    this.layoutRobotMapEditItem = layoutRobotMapEditItem;
    this.layoutRobotMapEditPanel = layoutRobotMapEditPanel;
    this.layoutRobotMapEditRoomMerge = layoutRobotMapEditRoomMerge;
    this.layoutRobotMapEditRoomMore = layoutRobotMapEditRoomMore;
    this.layoutRobotMapEditRoomSplit = layoutRobotMapEditRoomSplit;
    this.layoutRobotMapEditVirtualWall = layoutRobotMapEditVirtualWall;
    this.mLayoutNoGoZoneItems = mLayoutNoGoZoneItems;
    this.mLayoutRoomItems = mLayoutRoomItems;
    this.mPagIntroduce = mPagIntroduce;
    this.tvGotIt = tvGotIt;
    this.learnMoreText = learnMoreText;
    this.mTvNoGoZoneTab = mTvNoGoZoneTab;
    this.mTvRoomTab = mTvRoomTab;
    this.mTvManagementTitle = mTvManagementTitle;
    this.mTvTitle = mTvTitle;
  }

  /**
   * Abstract, so the concrete binding decides what a new value, including null, does;
   * getIsLastStep reads back mIsLastStep.
   */
  public abstract void setIsLastStep(@Nullable Boolean isLastStep);

  @Nullable
  public Boolean getIsLastStep() {
    // Returns the field as it stands, which is null before any value has been stored.
    return mIsLastStep;
  }

  public abstract void setTipText(@Nullable String tipText);

  @Nullable
  public String getTipText() {
    return mTipText;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setCurrentStep(@Nullable Integer currentStep);

  @Nullable
  public Integer getCurrentStep() {
    return mCurrentStep;
  }

  @NonNull
  public static FragmentRobotMapIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null parent and attachToRoot false, the parent only shapes the root's layout
    // params and the root is not added to it.
    return ViewDataBinding.<FragmentRobotMapIntroduceBinding>inflateInternal(inflater, R.layout.fragment_robot_map_introduce, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotMapIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentRobotMapIntroduceBinding>inflateInternal(inflater, R.layout.fragment_robot_map_introduce, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotMapIntroduceBinding bind(@NonNull View view) {
    // The layout id selects which binding ViewDataBinding builds; the cast fails with
    // ClassCastException if the result is a different type.
    return (FragmentRobotMapIntroduceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_map_introduce);
  }
}
