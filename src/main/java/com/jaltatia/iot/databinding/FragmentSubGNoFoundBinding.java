/*
 * Gives typed access to the views of fragment_sub_g_no_found and to its two layout variables, a
 * SubGViewModel and a ClickHandler. The layout holds a sub-G content block and a sub-camera
 * content block next to shared items such as the title, the BLE state image, the contact text and
 * the button container. This class does not choose which block shows. Instances come from the two
 * inflate methods or from bind on an existing root. Both setters are abstract, so a subclass
 * applies the variables, and each getter returns its stored field.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.bindings.ClickHandler;
import com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.PointTextView;

/**
 * Views of the sub-G device not found step: back image, title, the sub-G and sub-camera contents (subtitle, five
 * tips, reset title, hint and image, the button reset hints), the BLE state image, the contact us text and the
 * button container with its button.
 */
public abstract class FragmentSubGNoFoundBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imgBleState;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final VariousImageViewLayout ivReset;

  /**
   * Typed as a plain View, unlike the sub-G block's LinearLayout, so only View methods such as
   * visibility are available without a cast.
   */
  @NonNull
  public final View layoutSubCameraNoFoundContent;

  @NonNull
  public final LinearLayout layoutSubgNoFoundContent;

  @NonNull
  public final LinearLayout llButtonReset;

  @NonNull
  public final LinearLayout llButtonContainer;

  @NonNull
  public final TextView tvButtonResetHintA;

  @NonNull
  public final TextView tvButtonResetHintB;

  @NonNull
  public final TextView tvButtonResetHintC;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvResetHint;

  @NonNull
  public final TextView tvResetTitle;

  @NonNull
  public final TextView tvSubtitle1;

  /**
   * The five tips are typed PointTextView, unlike the other texts, so a plain TextView passed in a
   * tip's place would not compile.
   */
  @NonNull
  public final PointTextView tvTip1;

  @NonNull
  public final PointTextView tvTip2;

  @NonNull
  public final PointTextView tvTip3;

  @NonNull
  public final PointTextView tvTip4;

  @NonNull
  public final PointTextView tvTip5;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by getViewModel; Java leaves it null until something assigns it.
   */
  @Bindable
  protected SubGViewModel mViewModel;

  /**
   * Read by getClickHandler; null until assigned.
   */
  @Bindable
  protected ClickHandler mClickHandler;

  /**
   * Takes twenty-one view references in field order. Many share a type (TextView, PointTextView,
   * LinearLayout), so a caller that passes them out of order still compiles but binds the wrong
   * views.
   */
  protected FragmentSubGNoFoundBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button button,
      ImageView imgBleState,
      ImageView imageView,
      VariousImageViewLayout ivReset,
      View layoutSubCameraNoFoundContent,
      LinearLayout layoutSubgNoFoundContent,
      LinearLayout llButtonReset,
      LinearLayout llButtonContainer,
      TextView tvButtonResetHintA,
      TextView tvButtonResetHintB,
      TextView tvButtonResetHintC,
      TextView tvContactUs,
      TextView tvResetHint,
      TextView tvResetTitle,
      TextView tvSubtitle1,
      PointTextView tvTip1,
      PointTextView tvTip2,
      PointTextView tvTip3,
      PointTextView tvTip4,
      PointTextView tvTip5,
      TextView tvTitle) {
    // The view fields are assigned once below and never change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imgBleState = imgBleState;
    this.imageView = imageView;
    this.ivReset = ivReset;
    this.layoutSubCameraNoFoundContent = layoutSubCameraNoFoundContent;
    this.layoutSubgNoFoundContent = layoutSubgNoFoundContent;
    this.llButtonReset = llButtonReset;
    this.llButtonContainer = llButtonContainer;
    this.tvButtonResetHintA = tvButtonResetHintA;
    this.tvButtonResetHintB = tvButtonResetHintB;
    this.tvButtonResetHintC = tvButtonResetHintC;
    this.tvContactUs = tvContactUs;
    this.tvResetHint = tvResetHint;
    this.tvResetTitle = tvResetTitle;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.tvTip5 = tvTip5;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract; a subclass decides how the view model reaches the views, and null is allowed.
   */
  public abstract void setViewModel(@Nullable SubGViewModel viewModel);

  @Nullable
  public SubGViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract like setViewModel; the annotation allows null.
   */
  public abstract void setClickHandler(@Nullable ClickHandler clickHandler);

  @Nullable
  public ClickHandler getClickHandler() {
    return mClickHandler;
  }

  /**
   * Inflates with the default binding component. With attachToRoot false, root only supplies
   * layout params.
   */
  @NonNull
  public static FragmentSubGNoFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentSubGNoFoundBinding>inflateInternal(inflater, R.layout.fragment_sub_g_no_found, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach, so the caller must add the returned root to a hierarchy.
   */
  @NonNull
  public static FragmentSubGNoFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentSubGNoFoundBinding>inflateInternal(inflater, R.layout.fragment_sub_g_no_found, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view being the root of fragment_sub_g_no_found.
   */
  public static FragmentSubGNoFoundBinding bind(@NonNull View view) {
    return (FragmentSubGNoFoundBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sub_g_no_found);
  }
}
