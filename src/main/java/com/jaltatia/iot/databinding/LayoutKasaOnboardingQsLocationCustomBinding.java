/*
 * Holds the seven views of the custom-location step: a title, a primary button with progress
 * indicator, an editable location field, a tag flow layout and an icon. It also holds the click
 * listener a subclass applies. The constructor stores each view as given, and the abstract
 * setClickListener changes the listener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

/**
 * This class holds all View's that contains ID
 */
public abstract class LayoutKasaOnboardingQsLocationCustomBinding extends ViewDataBinding {
  public final TextViewPlus titleText;

  public final ButtonWithProgress primaryButton;

  /**
   * Text input for the location; this binding exposes it but binds no text to it.
   */
  public final DrawableEditText locationEdit;

  public final FlowTagLayout flowTagLayout;

  public final ImageView iconImage;

  public final CircularProgressView progressIndicator;

  public final TextViewPlus textTitle;

  /**
   * Null until setClickListener stores a value. Read by the implementing class on each rebind
   * pass.
   */
  protected View.OnClickListener clickListener;

  protected LayoutKasaOnboardingQsLocationCustomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus titleText, ButtonWithProgress primaryButton,
      DrawableEditText locationEdit, FlowTagLayout flowTagLayout, ImageView iconImage,
      CircularProgressView progressIndicator, TextViewPlus textTitle) {
    // The implementation passes zero, since it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.locationEdit = locationEdit;
    this.flowTagLayout = flowTagLayout;
    this.iconImage = iconImage;
    this.progressIndicator = progressIndicator;
    this.textTitle = textTitle;
  }

  /**
   * In the implementation, only primaryButton and iconImage receive this listener.
   */
  public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
