/*
 * Abstract binding that only stores the restart guide's eight views in public final fields. It
 * declares no variables, setters or inflate helpers.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;

/**
 * Holds the views of the classic TRV restart guide: two bullets, their tip images, title and close.
 */
public abstract class FragmentKasaTrvRestartGuideBinding extends ViewDataBinding {
  public final AppCompatImageView bulletOneIcon;

  public final TextViewPlus bulletOneText;

  public final AppCompatImageView bulletTwoIcon;

  public final TextViewPlus bulletTwoText;

  public final ImageView closeImage;

  public final ImageView tipOneImage;

  public final ImageView tipTwoImage;

  public final TextViewPlus titleText;

  /**
   * Views are passed grouped by type (icons, images, then texts) rather than in field order, so a
   * subclass must match this sequence exactly. Swapping two same-typed arguments would still
   * compile.
   */
  protected FragmentKasaTrvRestartGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView bulletOneIcon, AppCompatImageView bulletTwoIcon,
      ImageView closeImage, ImageView tipOneImage, ImageView tipTwoImage,
      TextViewPlus bulletOneText, TextViewPlus bulletTwoText, TextViewPlus titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bulletOneIcon = bulletOneIcon;
    this.bulletTwoIcon = bulletTwoIcon;
    this.closeImage = closeImage;
    this.tipOneImage = tipOneImage;
    this.tipTwoImage = tipTwoImage;
    this.bulletOneText = bulletOneText;
    this.bulletTwoText = bulletTwoText;
    this.titleText = titleText;
  }
}
