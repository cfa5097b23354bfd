/*
 * Holds typed references to a confirm button, an icon, a container layout and title, subtitle and
 * description texts for a device selection screen. A ClickHandler is kept in a protected field
 * named viewModel. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding and then stores each view once.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

public abstract class FragmentDeviceSelectInheritInfoBinding extends ViewDataBinding {
  public final Button confirmButton;

  public final ImageView iconImage;

  public final LinearLayout containerLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView descriptionText;

  /**
   * Typed as a ClickHandler despite its name; no setter for it is declared here.
   */
  protected ClickHandler viewModel;

  protected FragmentDeviceSelectInheritInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, ImageView iconImage, LinearLayout containerLayout,
      TextView titleText, TextView subtitleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
  }
}
