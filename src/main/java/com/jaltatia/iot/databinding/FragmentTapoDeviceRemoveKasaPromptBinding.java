/*
 * Abstract binding for a prompt screen with a title bar, a description, five bullet rows of an
 * icon and a text each, a primary button with a progress state and a circular progress indicator.
 * The views are exposed as final fields filled once through the protected constructor. The only
 * variable is a click listener, whose setter the subclass implements.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;

public abstract class FragmentTapoDeviceRemoveKasaPromptBinding extends ViewDataBinding {
  public final ButtonWithProgress progressButton;

  public final TextViewPlus primaryButtonText;

  public final AppCompatImageView bulletFiveIcon;

  public final AppCompatImageView bulletFourIcon;

  public final AppCompatImageView bulletOneIcon;

  public final AppCompatImageView bulletThreeIcon;

  public final AppCompatImageView bulletTwoIcon;

  public final CircularProgressView progressIndicator;

  public final TextViewPlus bulletFiveText;

  public final TextViewPlus bulletFourText;

  public final TextViewPlus bulletOneText;

  public final TextViewPlus bulletThreeText;

  public final TextViewPlus bulletTwoText;

  public final TextViewPlus descText;

  public final TitleBarView titleBar;

  /**
   * Holds the last listener given to setClickListener and is null before any call.
   */
  protected View.OnClickListener mClickListener;

  /**
   * The arguments follow the field order, which is not the bullet order. Because many of them
   * share a type, a subclass that swaps two would still compile but expose the wrong views.
   */
  protected FragmentTapoDeviceRemoveKasaPromptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonWithProgress progressButton, TextViewPlus primaryButtonText,
      AppCompatImageView bulletFiveIcon, AppCompatImageView bulletFourIcon,
      AppCompatImageView bulletOneIcon, AppCompatImageView bulletThreeIcon,
      AppCompatImageView bulletTwoIcon, CircularProgressView progressIndicator,
      TextViewPlus bulletFiveText, TextViewPlus bulletFourText, TextViewPlus bulletOneText,
      TextViewPlus bulletThreeText, TextViewPlus bulletTwoText, TextViewPlus descText,
      TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressButton = progressButton;
    this.primaryButtonText = primaryButtonText;
    this.bulletFiveIcon = bulletFiveIcon;
    this.bulletFourIcon = bulletFourIcon;
    this.bulletOneIcon = bulletOneIcon;
    this.bulletThreeIcon = bulletThreeIcon;
    this.bulletTwoIcon = bulletTwoIcon;
    this.progressIndicator = progressIndicator;
    this.bulletFiveText = bulletFiveText;
    this.bulletFourText = bulletFourText;
    this.bulletOneText = bulletOneText;
    this.bulletThreeText = bulletThreeText;
    this.bulletTwoText = bulletTwoText;
    this.descText = descText;
    this.titleBar = titleBar;
  }

  /**
   * Implementations store the listener and schedule a rebind, so the listener is not attached to
   * any view until the pending bindings run.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);
}
