/*
 * Abstract binding holding ten view references: three icon and text bullet pairs, two tip images,
 * a close image and a title. Each field is public, final and set once by the constructor. It has
 * no variable or listener fields, so the subclass only has to locate the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;

public abstract class FragmentKasaTrvReplaceBatteryBinding extends ViewDataBinding {
  public final AppCompatImageView bulletOneIcon;

  public final TextViewPlus bulletOneText;

  public final AppCompatImageView bulletThreeIcon;

  public final TextViewPlus bulletThreeText;

  public final AppCompatImageView bulletTwoIcon;

  public final TextViewPlus bulletTwoText;

  public final ImageView closeImage;

  public final ImageView tipOneImage;

  public final ImageView tipTwoImage;

  public final TextViewPlus titleText;

  /**
   * Parameters come grouped by type: icons, then images, then texts. The Impl passes views by
   * position, and each type has three or four views, so any reordering here must be mirrored there
   * or views swap silently.
   */
  protected FragmentKasaTrvReplaceBatteryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bulletOneIcon, AppCompatImageView bulletThreeIcon,
      AppCompatImageView bulletTwoIcon, ImageView closeImage, ImageView tipOneImage,
      ImageView tipTwoImage, TextViewPlus bulletOneText, TextViewPlus bulletThreeText,
      TextViewPlus bulletTwoText, TextViewPlus titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bulletOneIcon = bulletOneIcon;
    this.bulletThreeIcon = bulletThreeIcon;
    this.bulletTwoIcon = bulletTwoIcon;
    this.closeImage = closeImage;
    this.tipOneImage = tipOneImage;
    this.tipTwoImage = tipTwoImage;
    this.bulletOneText = bulletOneText;
    this.bulletThreeText = bulletThreeText;
    this.bulletTwoText = bulletTwoText;
    this.titleText = titleText;
  }
}
