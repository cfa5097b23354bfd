/*
 * Declares typed view references for the robot advanced clean configuration layout and two binding
 * variables: a click listener and a RobotAdvancedCleanConfigViewModel. Each variable has an
 * abstract setter, implemented by the subclass, and a getter that returns the protected field that
 * setter fills. So a value read back is whatever was last set. Static factories inflate the layout
 * or wrap a view already inflated from it.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.iot.robot.detail.viewmodel.RobotAdvancedCleanConfigViewModel;
import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the robot advanced clean configuration: the container of the map, the clean config view, the list of
 * rooms and the clean times text.
 */
public abstract class ActivityRobotAdvancedCleanConfigBinding extends ViewDataBinding {
  @NonNull
  public final TextView cleanTimesText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBackAdvancedCleanDetail;

  /**
   * A custom map view from the robot widget package; only its reference is held here.
   */
  @NonNull
  public final RobotMapCleanConfigView mapCleanConfigView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvAdvancedCleanSave;

  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected RobotAdvancedCleanConfigViewModel mViewModel;

  /**
   * The subclass passes each view cast from its bindings array, in this parameter order.
   */
  protected ActivityRobotAdvancedCleanConfigBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView cleanTimesText,
      FrameLayout container,
      ImageView ivBackAdvancedCleanDetail,
      RobotMapCleanConfigView mapCleanConfigView,
      RecyclerView recyclerView,
      TextView tvAdvancedCleanSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cleanTimesText = cleanTimesText;
    this.container = container;
    this.ivBackAdvancedCleanDetail = ivBackAdvancedCleanDetail;
    this.mapCleanConfigView = mapCleanConfigView;
    this.recyclerView = recyclerView;
    this.tvAdvancedCleanSave = tvAdvancedCleanSave;
  }

  /**
   * The implementation in this package stores the listener and puts it on the back image and the
   * save text.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * The implementation in this package stores the model and raises a dirty bit; no view is updated
   * from it.
   */
  public abstract void setViewModel(@Nullable RobotAdvancedCleanConfigViewModel viewModel);

  @Nullable
  public RobotAdvancedCleanConfigViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root; otherwise root only supplies layout
   * parameters. The default DataBindingComponent is used.
   */
  @NonNull
  public static ActivityRobotAdvancedCleanConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotAdvancedCleanConfigBinding>inflateInternal(inflater, R.layout.activity_robot_advanced_clean_config, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityRobotAdvancedCleanConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotAdvancedCleanConfigBinding>inflateInternal(inflater, R.layout.activity_robot_advanced_clean_config, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from activity_robot_advanced_clean_config, and casts the result
   * to this binding type.
   */
  public static ActivityRobotAdvancedCleanConfigBinding bind(@NonNull View view) {
    return (ActivityRobotAdvancedCleanConfigBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_advanced_clean_config);
  }
}
