/*
 * Abstract binding for fragment_robot_schedule_question that keeps eight views as final fields: a
 * close icon, a title, a notes heading and five PointTextView notes. The protected constructor
 * assigns each view once and no variables are declared, so note text is set on the views directly.
 * Instances come from the two inflate forms or from bind on an existing view, all through the
 * default binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.PointTextView;

/**
 * Views of the about schedule sheet: title, close, the notes text and five notes.
 */
public abstract class FragmentRobotScheduleQuestionBinding extends ViewDataBinding {
  /**
   * An AppCompatImageView, so it takes AppCompat tinting and vector support.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * The five notes, tvNote1 to tvNote5, share the PointTextView type and differ only by number.
   */
  @NonNull
  public final PointTextView tvNote1;

  @NonNull
  public final PointTextView tvNote2;

  @NonNull
  public final PointTextView tvNote3;

  @NonNull
  public final PointTextView tvNote4;

  @NonNull
  public final PointTextView tvNote5;

  /**
   * tvNotes is a plain TextView, kept apart from the five numbered PointTextView notes.
   */
  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvTitle;

  /**
   * After the close icon come five PointTextView parameters and then two TextViews in a row; a
   * subclass swapping any same-typed pair would still compile but point fields at the wrong views.
   */
  protected FragmentRobotScheduleQuestionBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      AppCompatImageView ivClose,
      PointTextView tvNote1,
      PointTextView tvNote2,
      PointTextView tvNote3,
      PointTextView tvNote4,
      PointTextView tvNote5,
      TextView tvNotes,
      TextView tvTitle) {
    // The superclass is set up before the eight fields are stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvNote1 = tvNote1;
    this.tvNote2 = tvNote2;
    this.tvNote3 = tvNote3;
    this.tvNote4 = tvNote4;
    this.tvNote5 = tvNote5;
    this.tvNotes = tvNotes;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentRobotScheduleQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to the given parent; with false the parent
    // only shapes its layout params.
    return ViewDataBinding.<FragmentRobotScheduleQuestionBinding>inflateInternal(inflater, R.layout.fragment_robot_schedule_question, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotScheduleQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<FragmentRobotScheduleQuestionBinding>inflateInternal(inflater, R.layout.fragment_robot_schedule_question, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotScheduleQuestionBinding bind(@NonNull View view) {
    // The layout id selects the binding for the view; the cast fails with ClassCastException if it
    // is of another type.
    return (FragmentRobotScheduleQuestionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_schedule_question);
  }
}
