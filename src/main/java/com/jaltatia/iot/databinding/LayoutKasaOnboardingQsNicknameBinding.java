/*
 * Declares the nickname layout's view fields and the click listener slot, which its binding
 * subclass resolves, fills and binds, passing the views to the constructor in its parameter order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

public abstract class LayoutKasaOnboardingQsNicknameBinding extends androidx.databinding.ViewDataBinding {
  public final TextViewPlus buttonPrimary;

  public final ButtonWithProgress primaryButton;

  public final ImageView imageNavBack;

  public final CircularProgressView progressIndicator;

  public final DrawableEditText textDeviceName;

  public final LinearLayout textInputLayoutName;

  public final TextViewPlus textSubtitle;

  public final TextViewPlus textTitle;

  public final TextView tvDeviceName;

  /**
   * setClickListener in the subclass writes this field, and executeBindings there reads it to
   * attach the listener to primaryButton.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Each view is stored exactly as passed, and the subclass supplies them by position, so the
   * parameter order here must match the argument order there; _localFieldCount goes to
   * ViewDataBinding.
   */
  protected LayoutKasaOnboardingQsNicknameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus buttonPrimary, ButtonWithProgress primaryButton,
      ImageView imageNavBack, CircularProgressView progressIndicator,
      DrawableEditText textDeviceName, LinearLayout textInputLayoutName, TextViewPlus textSubtitle,
      TextViewPlus textTitle, TextView tvDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrimary = buttonPrimary;
    this.primaryButton = primaryButton;
    this.imageNavBack = imageNavBack;
    this.progressIndicator = progressIndicator;
    this.textDeviceName = textDeviceName;
    this.textInputLayoutName = textInputLayoutName;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.tvDeviceName = tvDeviceName;
  }

  /**
   * The subclass implementation stores the listener, sets a dirty bit and requests a rebind rather
   * than attaching the listener at once.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
