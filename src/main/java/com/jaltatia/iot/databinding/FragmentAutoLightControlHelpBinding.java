/*
 * Exposes the next button, close icon and description text of the auto light control help layout
 * as fields fixed at construction. The layout has no bindable variables, so a subclass only passes
 * these views through.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAutoLightControlHelpBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView descriptionText;

  protected FragmentAutoLightControlHelpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button nextButton, ImageView closeIcon, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.closeIcon = closeIcon;
    this.descriptionText = descriptionText;
  }
}
