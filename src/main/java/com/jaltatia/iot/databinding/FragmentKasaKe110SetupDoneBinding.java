/*
 * Declares the typed views of the KE110 setup done layout and the factories that create a binding
 * for it. A generated subclass fills the final fields from the inflated tree and implements
 * setClickListener, and the getter reads mClickListener back. inflate builds a new view tree
 * through inflateInternal with the default binding component, while bind wraps a tree that already
 * exists.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the KE110 setup done page: background and device images, title, content, the animation and the done
 * and secondary buttons; their clicks go to clickListener.
 */
public abstract class FragmentKasaKe110SetupDoneBinding extends ViewDataBinding {
  @NonNull
  public final KasaLottieAnimationView animationView;

  @NonNull
  public final TextViewPlus buttonDone;

  @NonNull
  public final TextViewPlus buttonSecondary;

  @NonNull
  public final AppSVGImageView imageBackground;

  @NonNull
  public final AppSVGImageView imageDevice;

  @NonNull
  public final TextViewPlus textContent;

  @NonNull
  public final TextViewPlus textTitle;

  /**
   * Holds the listener last given to setClickListener; it is null until that call, and
   * getClickListener returns it as is.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected FragmentKasaKe110SetupDoneBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      KasaLottieAnimationView animationView,
      TextViewPlus buttonDone,
      TextViewPlus buttonSecondary,
      AppSVGImageView imageBackground,
      AppSVGImageView imageDevice,
      TextViewPlus textContent,
      TextViewPlus textTitle) {
    // The subclass passes 0 for _localFieldCount because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.buttonDone = buttonDone;
    this.buttonSecondary = buttonSecondary;
    this.imageBackground = imageBackground;
    this.imageDevice = imageDevice;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  /**
   * The subclass stores the listener and sets it on the done and secondary buttons at once.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentKasaKe110SetupDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the new tree is also added to root.
    return ViewDataBinding.<FragmentKasaKe110SetupDoneBinding>inflateInternal(inflater, R.layout.fragment_kasa_ke110_setup_done, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKasaKe110SetupDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds getRoot() to a container
    // itself.
    return ViewDataBinding.<FragmentKasaKe110SetupDoneBinding>inflateInternal(inflater, R.layout.fragment_kasa_ke110_setup_done, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentKasaKe110SetupDoneBinding bind(@NonNull View view) {
    // The view must have been inflated from fragment_kasa_ke110_setup_done, because the result is
    // cast to this type.
    return (FragmentKasaKe110SetupDoneBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kasa_ke110_setup_done);
  }
}
