/*
 * Gives typed access to the thirteen views of one item_robot_report row and holds the
 * dustCollection flag as a bindable Boolean. Subclasses implement setDustCollection, and
 * getDustCollection returns the field as stored, so it is null until a value is set. inflate
 * builds the row from its layout and bind wraps one that is already inflated. Both use the default
 * binding component and cast the result to this type.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import java.lang.Boolean;

/**
 * One cleaning report row: the status and error icons, the task type, time, area and duration with their icons,
 * the arrow, the divider and the extra icon, text and divider shown while dustCollection is true.
 */
public abstract class ItemRobotReportBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivCleaningArea;

  @NonNull
  public final AppCompatImageView ivCleaningTime;

  @NonNull
  public final AppCompatImageView extraIcon;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivTaskType;

  @NonNull
  public final AppCompatTextView tvCleaningArea;

  @NonNull
  public final AppCompatTextView tvCleaningTime;

  @NonNull
  public final AppCompatTextView extraText;

  @NonNull
  public final AppCompatTextView tvTaskType;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View extraDivider;

  /**
   * A null Boolean is neither true nor false, so code reading it must check for null before
   * unboxing.
   */
  @Bindable
  protected Boolean dustCollection;

  /**
   * The thirteen views come in field order: six images, five texts, then the two plain dividers.
   */
  protected ItemRobotReportBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView ivArrow,
      AppCompatImageView ivCleaningArea,
      AppCompatImageView ivCleaningTime,
      AppCompatImageView extraIcon,
      AppCompatImageView ivError,
      AppCompatImageView ivTaskType,
      AppCompatTextView tvCleaningArea,
      AppCompatTextView tvCleaningTime,
      AppCompatTextView extraText,
      AppCompatTextView tvTaskType,
      AppCompatTextView tvTime,
      View viewDivider1,
      View extraDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivCleaningArea = ivCleaningArea;
    this.ivCleaningTime = ivCleaningTime;
    this.extraIcon = extraIcon;
    this.ivError = ivError;
    this.ivTaskType = ivTaskType;
    this.tvCleaningArea = tvCleaningArea;
    this.tvCleaningTime = tvCleaningTime;
    this.extraText = extraText;
    this.tvTaskType = tvTaskType;
    this.tvTime = tvTime;
    this.viewDivider1 = viewDivider1;
    this.extraDivider = extraDivider;
  }

  /**
   * Takes a nullable Boolean, and the implementation decides how null is treated.
   */
  public abstract void setDustCollection(@Nullable Boolean dustCollection);

  @Nullable
  public Boolean getDustCollection() {
    return dustCollection;
  }

  @NonNull
  public static ItemRobotReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the row is added to root right away; with false, root only lends
    // layout parameters and the caller attaches the row.
    return ViewDataBinding.<ItemRobotReportBinding>inflateInternal(inflater, R.layout.item_robot_report, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRobotReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's parent-dependent layout attributes are dropped.
    return ViewDataBinding.<ItemRobotReportBinding>inflateInternal(inflater, R.layout.item_robot_report, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemRobotReportBinding bind(@NonNull View view) {
    // The cast holds only when the view is the root of this layout inflated as a binding layout.
    return (ItemRobotReportBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_robot_report);
  }
}
