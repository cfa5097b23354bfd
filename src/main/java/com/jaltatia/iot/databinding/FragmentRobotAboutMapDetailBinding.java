/*
 * Holds typed references to the close image, title, image and content views of the about map
 * detail layout, plus one bindable variable, the click listener. A caller inflates or binds the
 * layout through the static factories, then passes a listener to setClickListener, which the
 * concrete subclass applies to the views. getClickListener only reads back the stored value.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of an about map detail sheet: the close image, title, image and content; clicks go to clickListener.
 */
public abstract class FragmentRobotAboutMapDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ImageView detailImage;

  @NonNull
  public final TextView titleText;

  /**
   * Written only by the subclass's setClickListener; it stays null until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentRobotAboutMapDetailBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView closeImage,
      TextView contentText,
      ImageView detailImage,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImage = closeImage;
    this.contentText = contentText;
    this.detailImage = detailImage;
    this.titleText = titleText;
  }

  /**
   * The subclass stores the listener in mClickListener and applies it to the close image right
   * away.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentRobotAboutMapDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRobotAboutMapDetailBinding>inflateInternal(inflater, R.layout.fragment_robot_about_map_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotAboutMapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentRobotAboutMapDetailBinding>inflateInternal(inflater, R.layout.fragment_robot_about_map_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotAboutMapDetailBinding bind(@NonNull View view) {
    // Binds an existing root view of this layout instead of inflating a new one.
    return (FragmentRobotAboutMapDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_about_map_detail);
  }
}
