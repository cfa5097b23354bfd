/*
 * Holds typed references to the views of a device removal screen: a remove button, a close button,
 * three icon and text bullet pairs, a description and a toolbar with its title. It declares no
 * variables and no setters, so the subclass binds no data and all content must be set on these
 * public fields directly. The constructor forwards the binding component, root and observed-field
 * count to ViewDataBinding, then stores each view once.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;

public abstract class FragmentDeviceRemoveKasaUiBinding extends ViewDataBinding {
  public final Button btnRemoveDevice;

  public final ImageView closeButton;

  public final AppCompatImageView bulletOneIcon;

  public final AppCompatImageView bulletThreeIcon;

  public final AppCompatImageView bulletTwoIcon;

  public final TextViewPlus bulletOneText;

  public final TextViewPlus bulletThreeText;

  public final TextViewPlus bulletTwoText;

  public final TextViewPlus textDesc;

  /**
   * The toolbar is a plain RelativeLayout with its own close button and title views rather than a
   * Toolbar widget.
   */
  public final RelativeLayout toolbar;

  public final TextViewPlus toolbarTitle;

  protected FragmentDeviceRemoveKasaUiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnRemoveDevice, ImageView closeButton,
      AppCompatImageView bulletOneIcon, AppCompatImageView bulletThreeIcon,
      AppCompatImageView bulletTwoIcon, TextViewPlus bulletOneText, TextViewPlus bulletThreeText,
      TextViewPlus bulletTwoText, TextViewPlus textDesc, RelativeLayout toolbar,
      TextViewPlus toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemoveDevice = btnRemoveDevice;
    this.closeButton = closeButton;
    this.bulletOneIcon = bulletOneIcon;
    this.bulletThreeIcon = bulletThreeIcon;
    this.bulletTwoIcon = bulletTwoIcon;
    this.bulletOneText = bulletOneText;
    this.bulletThreeText = bulletThreeText;
    this.bulletTwoText = bulletTwoText;
    this.textDesc = textDesc;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }
}
