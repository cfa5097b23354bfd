/*
 * Holds typed references to the four views of the about map layout and offers three ways to get
 * them: inflate the layout with a parent, inflate it without one, or bind a view already inflated
 * from it. Each path uses the default binding component, and the constructor stores the views once
 * in final fields.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.jaltatia.iot.robot.widget.CircleIndicatorView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the about map sheet: the close image, the pager of pages, its indicator and the got it button.
 */
public abstract class FragmentRobotAboutMapBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnGotIt;

  @NonNull
  public final CircleIndicatorView circleIndicator;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * _localFieldCount is how many observable fields the concrete binding watches. The view
   * arguments arrive already found in the root and are kept as given.
   */
  protected FragmentRobotAboutMapBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView btnGotIt,
      CircleIndicatorView circleIndicator,
      ImageView closeImage,
      ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGotIt = btnGotIt;
    this.circleIndicator = circleIndicator;
    this.closeImage = closeImage;
    this.viewPager2 = viewPager2;
  }

  @NonNull
  public static FragmentRobotAboutMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot goes straight to the inflater; with true, the new layout is also added as a
    // child of root.
    return ViewDataBinding.<FragmentRobotAboutMapBinding>inflateInternal(inflater, R.layout.fragment_robot_about_map, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotAboutMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the layout's root element are not applied, and the
    // caller must add the view itself.
    return ViewDataBinding.<FragmentRobotAboutMapBinding>inflateInternal(inflater, R.layout.fragment_robot_about_map, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotAboutMapBinding bind(@NonNull View view) {
    // Binds an existing root of this layout instead of inflating a new one, then casts the result
    // to this type.
    return (FragmentRobotAboutMapBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_about_map);
  }
}
