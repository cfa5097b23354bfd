/*
 * Declares the binding for layout_robot_schedule_clean_settings, with typed final fields for
 * fifteen views, two nested bindings for included radio items and a ViewStubProxy. It also
 * declares five bindable variables whose setters the subclass implements. The protected
 * constructor stores each reference once. The getters return the protected fields, which stay null
 * until the subclass assigns them. Callers obtain an instance from the two inflate methods or from
 * bind, all of which use the default binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;
import com.jaltatia.kasa_android.R;
import java.lang.Boolean;
import java.lang.Integer;

/**
 * Views of the robot schedule clean settings: the panel with its title, subtitle and left icon, the two radio
 * items (included) with their values, the secondary panel with the map name and arrow, the frame container, the
 * clean config view, the preset cleaning text with the custom clean list and the empty stub.
 */
public abstract class LayoutRobotScheduleCleanSettingsBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView ivMapNarrow;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is a nested binding for an included layout rather than a view; its own root and fields
   * reach the included item's views.
   */
  @NonNull
  public final ItemRadioListWithExplainBinding secondRadioItem;

  @NonNull
  public final LinearLayout secondaryPanel;

  @NonNull
  public final ItemRadioListWithExplainBinding firstRadioItem;

  @NonNull
  public final RecyclerView rvCustomCleanConfig;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final AppCompatTextView tvMapName;

  @NonNull
  public final AppCompatTextView tvPresetCleaning;

  @NonNull
  public final RobotMapCleanConfigView cleanConfigView;

  /**
   * Wraps a ViewStub. The stubbed layout exists only after it is inflated through the proxy, so
   * its views are absent until then.
   */
  @NonNull
  public final ViewStubProxy viewStub;

  /**
   * Stays null until setClickListener stores a listener.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * The water yield level, clean number and suction level are boxed Integers, so each may be null;
   * code reading them must check before unboxing.
   */
  @Bindable
  protected Integer waterYieldLevel;

  @Bindable
  protected Integer cleanNumber;

  @Bindable
  protected Boolean cleanEnabled;

  @Bindable
  protected Integer suctionLevel;

  /**
   * Several parameters share a type: two ItemRadioListWithExplainBinding, two TextView, four
   * AppCompatTextView, two AppCompatImageView and two LinearLayout. A subclass that passes two of
   * these in the wrong order still compiles. Note that secondRadioItem comes before
   * firstRadioItem.
   */
  protected LayoutRobotScheduleCleanSettingsBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      View bottomDivider,
      FrameLayout frameContainer,
      AppCompatImageView leftIcon,
      AppCompatImageView ivMapNarrow,
      LinearLayout panelLayout,
      ConstraintLayout rootLayout,
      ItemRadioListWithExplainBinding secondRadioItem,
      LinearLayout secondaryPanel,
      ItemRadioListWithExplainBinding firstRadioItem,
      RecyclerView rvCustomCleanConfig,
      AppCompatTextView titleText,
      AppCompatTextView subtitleText,
      TextView firstValueText,
      TextView secondValueText,
      AppCompatTextView tvMapName,
      AppCompatTextView tvPresetCleaning,
      RobotMapCleanConfigView cleanConfigView,
      ViewStubProxy viewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.frameContainer = frameContainer;
    this.leftIcon = leftIcon;
    this.ivMapNarrow = ivMapNarrow;
    this.panelLayout = panelLayout;
    this.rootLayout = rootLayout;
    this.secondRadioItem = secondRadioItem;
    this.secondaryPanel = secondaryPanel;
    this.firstRadioItem = firstRadioItem;
    this.rvCustomCleanConfig = rvCustomCleanConfig;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.tvMapName = tvMapName;
    this.tvPresetCleaning = tvPresetCleaning;
    this.cleanConfigView = cleanConfigView;
    this.viewStub = viewStub;
  }

  /**
   * Declared abstract so the subclass controls how a new listener reaches the views;
   * getClickListener returns the stored field.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  public abstract void setWaterYieldLevel(@Nullable Integer waterYieldLevel);

  @Nullable
  public Integer getWaterYieldLevel() {
    return waterYieldLevel;
  }

  public abstract void setCleanNumber(@Nullable Integer cleanNumber);

  @Nullable
  public Integer getCleanNumber() {
    return cleanNumber;
  }

  public abstract void setCleanEnabled(@Nullable Boolean cleanEnabled);

  @Nullable
  public Boolean getCleanEnabled() {
    return cleanEnabled;
  }

  public abstract void setSuctionLevel(@Nullable Integer suctionLevel);

  @Nullable
  public Integer getSuctionLevel() {
    return suctionLevel;
  }

  @NonNull
  public static LayoutRobotScheduleCleanSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent supplies layout parameters; with attachToRoot true, the new view is also added to
    // it.
    return ViewDataBinding.<LayoutRobotScheduleCleanSettingsBinding>inflateInternal(inflater, R.layout.layout_robot_schedule_clean_settings, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRobotScheduleCleanSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters stay unresolved until the view is
    // added somewhere.
    return ViewDataBinding.<LayoutRobotScheduleCleanSettingsBinding>inflateInternal(inflater, R.layout.layout_robot_schedule_clean_settings, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutRobotScheduleCleanSettingsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from layout_robot_schedule_clean_settings instead of creating
    // one.
    return (LayoutRobotScheduleCleanSettingsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_robot_schedule_clean_settings);
  }
}
