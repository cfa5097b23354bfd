/*
 * Holds typed references to the eight views of the before you start layout. It has no variables,
 * so the caller sets everything shown directly on the views. An instance comes from inflating the
 * layout, with or without a parent, or from binding a view already inflated from it. Each path
 * uses the default binding component, and the constructor stores the views once in final fields.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.PointTextView;

/**
 * Views of the before you start sheet: title, close, the notes image, four notices and the action button.
 */
public abstract class FragmentRobotBeforeYouStartBinding extends ViewDataBinding {
  /**
   * No listener is attached here to btnAction or the close image; the caller must set any click
   * handling on them.
   */
  @NonNull
  public final Button btnAction;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRobotNotes;

  @NonNull
  public final PointTextView tvNotice1;

  @NonNull
  public final PointTextView tvNotice2;

  @NonNull
  public final PointTextView tvNotice3;

  @NonNull
  public final PointTextView tvNotice4;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is passed through to ViewDataBinding, and the eight view arguments are kept
   * as given.
   */
  protected FragmentRobotBeforeYouStartBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button btnAction,
      AppCompatImageView ivClose,
      AppCompatImageView ivRobotNotes,
      PointTextView tvNotice1,
      PointTextView tvNotice2,
      PointTextView tvNotice3,
      PointTextView tvNotice4,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.ivClose = ivClose;
    this.ivRobotNotes = ivRobotNotes;
    this.tvNotice1 = tvNotice1;
    this.tvNotice2 = tvNotice2;
    this.tvNotice3 = tvNotice3;
    this.tvNotice4 = tvNotice4;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentRobotBeforeYouStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is also added as a child of root.
    return ViewDataBinding.<FragmentRobotBeforeYouStartBinding>inflateInternal(inflater, R.layout.fragment_robot_before_you_start, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotBeforeYouStartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root element's layout params are not
    // applied.
    return ViewDataBinding.<FragmentRobotBeforeYouStartBinding>inflateInternal(inflater, R.layout.fragment_robot_before_you_start, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotBeforeYouStartBinding bind(@NonNull View view) {
    // Binds an existing root of fragment_robot_before_you_start rather than inflating a new one.
    return (FragmentRobotBeforeYouStartBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_before_you_start);
  }
}
