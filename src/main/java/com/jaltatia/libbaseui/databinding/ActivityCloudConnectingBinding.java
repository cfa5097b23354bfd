/*
 * Exposes four views of the activity_cloud_connecting layout as final fields: a back button, a
 * device image, a plain View named lineBlue and a KasaLottieAnimationView named content. The
 * protected constructor sets them once from views the concrete subclass found. The static inflate
 * overloads create the tree from the layout resource, and bind wraps one already inflated; each
 * uses DataBindingUtil's default component.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the cloud connecting screen: the back button, the device image, the connecting line and the
 * animation.
 */
public abstract class ActivityCloudConnectingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final KasaLottieAnimationView content;

  @NonNull
  public final ImageView deviceImg;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineBlue;

  protected ActivityCloudConnectingBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView backBtn,
      KasaLottieAnimationView content,
      ImageView deviceImg,
      View lineBlue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.content = content;
    this.deviceImg = deviceImg;
    this.lineBlue = lineBlue;
  }

  @NonNull
  public static ActivityCloudConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityCloudConnectingBinding>inflateInternal(inflater, R.layout.activity_cloud_connecting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller places the returned root.
   */
  @NonNull
  public static ActivityCloudConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityCloudConnectingBinding>inflateInternal(inflater, R.layout.activity_cloud_connecting, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCloudConnectingBinding bind(@NonNull View view) {
    return (ActivityCloudConnectingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_cloud_connecting);
  }
}
