/*
 * Holds the sixteen views of the avatar step: texts, a continue button with a progress indicator,
 * album and camera pickers, an avatar image, an icon list and a back image. It also holds the
 * click listener a subclass applies. The constructor only stores each view it receives. The
 * abstract setClickListener is the way to change the shared listener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;

/**
 * This class holds all View's that contains ID
 */
public abstract class LayoutKasaOnboardingQsAvatarBinding extends ViewDataBinding {
  public final TextViewPlus primaryText;

  public final TextViewPlus buttonSkip;

  public final ButtonWithProgress continueButton;

  public final ImageView albumImage;

  public final ImageView cameraImage;

  public final ImageView avatarImage;

  /**
   * Panel that holds the album and camera containers below.
   */
  public final ConstraintLayout customIconPanel;

  public final LinearLayout albumContainer;

  public final LinearLayout cameraContainer;

  public final CircularProgressView progressIndicator;

  /**
   * List view whose adapter and items are set elsewhere; this binding only exposes it.
   */
  public final RecyclerView iconsList;

  public final TextViewPlus subtitleText;

  public final TextViewPlus textTitle;

  public final TextViewPlus albumText;

  public final TextViewPlus cameraText;
  public final ImageView imageNavBack;

  /**
   * Null until setClickListener stores a value. The implementing class reads it on every rebind
   * pass.
   */
  protected View.OnClickListener clickListener;

  protected LayoutKasaOnboardingQsAvatarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus primaryText, TextViewPlus buttonSkip,
      ButtonWithProgress continueButton, ImageView albumImage, ImageView cameraImage,
      ImageView avatarImage, ConstraintLayout customIconPanel, LinearLayout albumContainer,
      LinearLayout cameraContainer, CircularProgressView progressIndicator, RecyclerView iconsList,
      TextViewPlus subtitleText, TextViewPlus textTitle, TextViewPlus albumText,
      TextViewPlus cameraText, ImageView imageNavBack) {
    // The implementation passes zero, since it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.buttonSkip = buttonSkip;
    this.continueButton = continueButton;
    this.albumImage = albumImage;
    this.cameraImage = cameraImage;
    this.avatarImage = avatarImage;
    this.customIconPanel = customIconPanel;
    this.albumContainer = albumContainer;
    this.cameraContainer = cameraContainer;
    this.progressIndicator = progressIndicator;
    this.iconsList = iconsList;
    this.subtitleText = subtitleText;
    this.textTitle = textTitle;
    this.albumText = albumText;
    this.cameraText = cameraText;
    this.imageNavBack = imageNavBack;
  }

  /**
   * In the implementation, only continueButton and avatarImage receive this listener. The other
   * views, including buttonSkip and imageNavBack, need listeners set elsewhere.
   */
  public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
