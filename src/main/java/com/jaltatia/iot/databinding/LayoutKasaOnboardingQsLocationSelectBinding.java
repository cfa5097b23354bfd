/*
 * Holds the seven views of the location-selection step: title and subtitle texts, a primary button
 * with progress indicator, an icon and a location list. It also holds the click listener a
 * subclass applies. The constructor only stores the views it is given, and the abstract
 * setClickListener changes the listener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;

/**
 * This class holds all View's that contains ID
 */
public abstract class LayoutKasaOnboardingQsLocationSelectBinding extends ViewDataBinding {
  public final TextViewPlus titleText;

  public final ButtonWithProgress primaryButton;

  public final ImageView iconImage;

  public final CircularProgressView progressIndicator;

  /**
   * List view whose adapter and items are set elsewhere; this binding only exposes it.
   */
  public final RecyclerView locationList;

  public final TextViewPlus subtitleText;

  public final TextViewPlus textTitle;

  /**
   * Null until a subclass's setClickListener stores a value.
   */
  protected View.OnClickListener clickListener;

  protected LayoutKasaOnboardingQsLocationSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewPlus titleText, ButtonWithProgress primaryButton,
      ImageView iconImage, CircularProgressView progressIndicator, RecyclerView locationList,
      TextViewPlus subtitleText, TextViewPlus textTitle) {
    // The count of observable fields is passed through unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.iconImage = iconImage;
    this.progressIndicator = progressIndicator;
    this.locationList = locationList;
    this.subtitleText = subtitleText;
    this.textTitle = textTitle;
  }

  /**
   * Subclasses decide which views receive the listener and when it is applied.
   */
  public abstract void setClickListener(android.view.View.OnClickListener clickListener);
}
