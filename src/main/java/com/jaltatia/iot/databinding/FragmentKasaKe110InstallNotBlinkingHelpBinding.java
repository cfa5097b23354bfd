/*
 * Holds thirteen views of the KE110 help layout fragment_kasa_ke110_install_not_blinking_help.
 * They include the title, two image layouts, three point-style tips with the third tip's bullet,
 * text and content, a subtitle, the reset text and the next button. No variables are declared, so
 * callers fill every view themselves. The static inflate and bind methods go through the default
 * binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.PointTextView;

/**
 * Views of the KE110 help pages (not blinking, test device): title, the help image, the numbered tips with the
 * third tip's content, the how-to-reset text and next.
 */
public abstract class FragmentKasaKe110InstallNotBlinkingHelpBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus btnNext;

  /**
   * Like ivHelp, a VariousImageViewLayout. The page holds two of them.
   */
  @NonNull
  public final VariousImageViewLayout dynamicImage;

  @NonNull
  public final VariousImageViewLayout ivHelp;

  @NonNull
  public final TextView tip3Bullet;

  @NonNull
  public final TextView tip3Text;

  /**
   * The container found by id as tips_layout. The tip views are separate fields, so callers reach
   * them without walking this container.
   */
  @NonNull
  public final LinearLayout tipsLayout;

  @NonNull
  public final TextView tvHowToReset;

  @NonNull
  public final TextView tvSubtitle1;

  /**
   * PointTextView is used for the three numbered tips. The third tip also has its own bullet, text
   * and content views.
   */
  @NonNull
  public final PointTextView tvTip1;

  @NonNull
  public final PointTextView tvTip2;

  @NonNull
  public final PointTextView tvTip3;

  @NonNull
  public final TextView tvTip3Content;

  @NonNull
  public final TextViewPlus tvTitle;

  protected FragmentKasaKe110InstallNotBlinkingHelpBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextViewPlus btnNext,
      VariousImageViewLayout dynamicImage,
      VariousImageViewLayout ivHelp,
      TextView tip3Bullet,
      TextView tip3Text,
      LinearLayout tipsLayout,
      TextView tvHowToReset,
      TextView tvSubtitle1,
      PointTextView tvTip1,
      PointTextView tvTip2,
      PointTextView tvTip3,
      TextView tvTip3Content,
      TextViewPlus tvTitle) {
    // Stores each view as given. The subclass decides which slot feeds which parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.dynamicImage = dynamicImage;
    this.ivHelp = ivHelp;
    this.tip3Bullet = tip3Bullet;
    this.tip3Text = tip3Text;
    this.tipsLayout = tipsLayout;
    this.tvHowToReset = tvHowToReset;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip3Content = tvTip3Content;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates under the given parent, attaching only when attachToRoot is true.
   */
  @NonNull
  public static FragmentKasaKe110InstallNotBlinkingHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentKasaKe110InstallNotBlinkingHelpBinding>inflateInternal(inflater, R.layout.fragment_kasa_ke110_install_not_blinking_help, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static FragmentKasaKe110InstallNotBlinkingHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentKasaKe110InstallNotBlinkingHelpBinding>inflateInternal(inflater, R.layout.fragment_kasa_ke110_install_not_blinking_help, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of fragment_kasa_ke110_install_not_blinking_help.
   */
  public static FragmentKasaKe110InstallNotBlinkingHelpBinding bind(@NonNull View view) {
    return (FragmentKasaKe110InstallNotBlinkingHelpBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kasa_ke110_install_not_blinking_help);
  }
}
