/*
 * Exposes the views of a restart guide as final fields: two buttons typed as plain View, three
 * icons, a PAG animation view, a title and two hint texts. A subclass supplies each view through
 * this constructor and passes the local field count to ViewDataBinding. Nothing here reads or
 * writes binding variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

public abstract class FragmentButtonRestartGuideBinding extends ViewDataBinding {

  public final View firstButton;

  public final View secondButton;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final PAGView guideAnim;

  public final TextView titleText;

  public final TextView firstHintText;

  public final TextView secondHintText;

  protected FragmentButtonRestartGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View firstButton, View secondButton, ImageView firstIcon,
      ImageView secondIcon, ImageView thirdIcon, PAGView guideAnim, TextView titleText,
      TextView firstHintText, TextView secondHintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.guideAnim = guideAnim;
    this.titleText = titleText;
    this.firstHintText = firstHintText;
    this.secondHintText = secondHintText;
  }
}
