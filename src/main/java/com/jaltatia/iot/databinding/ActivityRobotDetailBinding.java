/*
 * Holds typed references to every view of the robot detail screen. A subclass constructor assigns
 * each field once from the inflated layout, and no field changes afterwards. Two parts of the
 * screen, the status info block and the extended panel, are nested bindings rather than plain
 * views, so their inner views are reached through those objects. The view model and click listener
 * are stored in protected fields. Their setters are abstract, so a subclass decides how setting
 * them updates the views, while the getters here only read the fields back.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.robot.detail.viewmodel.RobotDetailViewModel;
import com.jaltatia.iot.robot.widget.RobotBatteryView;
import com.jaltatia.iot.robot.widget.RobotMapLoadingView;
import com.yinglan.scrolllayout.ScrollLayout;

import org.libpag.PAGView;

/**
 * Views of the robot detail screen: the map area with its placeholder, loading view and "about
 * map" label, the status info block, the pull-up sheet holding the extended panel, the error
 * status page and the first-load page; plus two bound variables, the view model and the click
 * listener shared by the clickable views.
 */
public abstract class ActivityRobotDetailBinding extends ViewDataBinding {
  @NonNull
  public final View layoutRobotDetailBg;
  @NonNull
  public final FrameLayout layoutRobotMap;
  @NonNull
  public final ConstraintLayout layoutMapPlaceholder;
  @NonNull
  public final RobotMapLoadingView loadingMap;
  @NonNull
  public final ConstraintLayout layoutAboutMap;
  @NonNull
  public final TextView tvAboutMap;
  @NonNull
  public final ImageView ivAboutMapClose;
  @NonNull
  public final TextView tvBannerMessage;
  @NonNull
  public final CardView cardLocalOnly;
  @NonNull
  public final RobotBatteryView viewBattery;
  /**
   * A nested binding for an included layout, so the status views are reached through its own
   * fields rather than through this class.
   */
  @NonNull
  public final LayoutRobotDetailStatusInfoBinding layoutRobotStatusInfo;
  @NonNull
  public final PAGView layoutSecondaryControllerAnim;
  @NonNull
  public final View viewLoadingBlink;
  @NonNull
  public final ImageView imageIcon4;
  @NonNull
  public final AppCompatImageView iconEnd;
  @NonNull
  public final View viewSpacer;
  @NonNull
  public final View viewScrollDownLayoutBg;
  @NonNull
  public final ScrollLayout scrollLayout;
  /**
   * Another nested binding; the panel's views sit inside it, under the scroll layout's pull-up
   * sheet.
   */
  @NonNull
  public final LayoutRobotDetailExtendedPanelBinding layoutExtendedPanel;
  @NonNull
  public final ConstraintLayout layoutErrorStatusPage;
  @NonNull
  public final RecyclerView rvErrorStatus;
  @NonNull
  public final ConstraintLayout layoutRobotDetailInitLoading;
  @NonNull
  public final ConstraintLayout layoutInitLoadingContent;
  @NonNull
  public final PAGView pagRobotDetailLoading;
  @NonNull
  public final ConstraintLayout layoutInitFailed;
  /**
   * The last view model handed to a subclass setter, and null until one is set. It is protected so
   * the subclass setter can write it while getViewModel reads it.
   */
  @Bindable
  protected RobotDetailViewModel mViewModel;

  /**
   * Shared by all clickable views once a subclass applies it, so one handler must tell the views
   * apart itself.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observables a subclass may
   * watch. Each view argument is stored as given, so the caller must pass them in the declared
   * order; several share a type, such as View or ConstraintLayout, so a swap would still compile.
   */
  protected ActivityRobotDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutRobotDetailBg,
      FrameLayout layoutRobotMap,
      ConstraintLayout layoutMapPlaceholder,
      RobotMapLoadingView loadingMap,
      ConstraintLayout layoutAboutMap,
      TextView tvAboutMap,
      ImageView ivAboutMapClose,
      TextView tvBannerMessage,
      CardView cardLocalOnly,
      RobotBatteryView viewBattery,
      LayoutRobotDetailStatusInfoBinding layoutRobotStatusInfo,
      PAGView layoutSecondaryControllerAnim,
      View viewLoadingBlink,
      ImageView imageIcon4,
      AppCompatImageView iconEnd,
      View viewSpacer,
      View viewScrollDownLayoutBg,
      ScrollLayout scrollLayout,
      LayoutRobotDetailExtendedPanelBinding layoutExtendedPanel,
      ConstraintLayout layoutErrorStatusPage,
      RecyclerView rvErrorStatus,
      ConstraintLayout layoutRobotDetailInitLoading,
      ConstraintLayout layoutInitLoadingContent,
      PAGView pagRobotDetailLoading,
      ConstraintLayout layoutInitFailed) {
    // Java requires this call first, and the base class must know the root and observer count
    // before the fields below exist.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRobotDetailBg = layoutRobotDetailBg;
    this.layoutRobotMap = layoutRobotMap;
    this.layoutMapPlaceholder = layoutMapPlaceholder;
    this.loadingMap = loadingMap;
    this.layoutAboutMap = layoutAboutMap;
    this.tvAboutMap = tvAboutMap;
    this.ivAboutMapClose = ivAboutMapClose;
    this.tvBannerMessage = tvBannerMessage;
    this.cardLocalOnly = cardLocalOnly;
    this.viewBattery = viewBattery;
    this.layoutRobotStatusInfo = layoutRobotStatusInfo;
    this.layoutSecondaryControllerAnim = layoutSecondaryControllerAnim;
    this.viewLoadingBlink = viewLoadingBlink;
    this.imageIcon4 = imageIcon4;
    this.iconEnd = iconEnd;
    this.viewSpacer = viewSpacer;
    this.viewScrollDownLayoutBg = viewScrollDownLayoutBg;
    this.scrollLayout = scrollLayout;
    this.layoutExtendedPanel = layoutExtendedPanel;
    this.layoutErrorStatusPage = layoutErrorStatusPage;
    this.rvErrorStatus = rvErrorStatus;
    this.layoutRobotDetailInitLoading = layoutRobotDetailInitLoading;
    this.layoutInitLoadingContent = layoutInitLoadingContent;
    this.pagRobotDetailLoading = pagRobotDetailLoading;
    this.layoutInitFailed = layoutInitFailed;
  }

  /**
   * Abstract so the concrete binding can store the value, mark it dirty and schedule a rebind;
   * null is accepted.
   */
  public abstract void setViewModel(@Nullable RobotDetailViewModel viewModel);

  /**
   * Returns only what the setter last stored; it never consults the layout.
   */
  @Nullable
  public RobotDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel, applied to the listener shared by the clickable views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }
}
