/*
 * Holds references to six views of the KE110 install step base layout: the title, the content text
 * and image, the dynamic image, the next button and the bottom tip. The layout declares no
 * bindable variables. The constructor only stores the views it is given. The static inflate and
 * bind methods create or attach the binding through the default component.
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
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout;
import com.jaltatia.kasa_android.R;

/**
 * The KE110 install step base layout: its title, the step's text and image (a static image or an
 * animated one), the next button and the bottom tip; each step fills them in.
 */
public abstract class FragmentKasaKe110InstallBaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus btnNext;

  /**
   * Found by id only. Nothing in the binding sets its content, so callers set it.
   */
  @NonNull
  public final VariousImageViewLayout dynamicImage;

  /**
   * The static image shares the content area with dynamicImage. Which one shows is left to the
   * caller.
   */
  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextViewPlus textTitle;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvContent;

  protected FragmentKasaKe110InstallBaseLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextViewPlus btnNext,
      VariousImageViewLayout dynamicImage,
      ImageView ivContent,
      TextViewPlus textTitle,
      TextView tvBottomTip,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.dynamicImage = dynamicImage;
    this.ivContent = ivContent;
    this.textTitle = textTitle;
    this.tvBottomTip = tvBottomTip;
    this.tvContent = tvContent;
  }

  /**
   * Inflates under the given parent, attaching only when attachToRoot is true.
   */
  @NonNull
  public static FragmentKasaKe110InstallBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentKasaKe110InstallBaseLayoutBinding>inflateInternal(inflater, R.layout.fragment_kasa_ke110_install_base_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentKasaKe110InstallBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentKasaKe110InstallBaseLayoutBinding>inflateInternal(inflater, R.layout.fragment_kasa_ke110_install_base_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of fragment_kasa_ke110_install_base_layout.
   */
  public static FragmentKasaKe110InstallBaseLayoutBinding bind(@NonNull View view) {
    return (FragmentKasaKe110InstallBaseLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kasa_ke110_install_base_layout);
  }
}
