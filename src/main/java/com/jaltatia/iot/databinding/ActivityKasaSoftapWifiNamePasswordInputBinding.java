/*
 * Holds typed references to a name field and a password field, a back image, a bottom view, a
 * scroll container and its content layout, and label, hint and title texts. It declares no click
 * listener or other bindable variable, so callers work with these views directly. The constructor
 * only stores views that the subclass has already located.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

public abstract class ActivityKasaSoftapWifiNamePasswordInputBinding extends ViewDataBinding {

  public final DrawableEditText nameEdit;

  public final DrawableEditText passwordEdit;

  public final ImageView navBackImage;

  public final View bottomLayout;

  public final RelativeLayout contentLayout;

  public final ScrollView scrollView;

  public final TextViewPlus passwordHintText;

  public final TextViewPlus nameLabelText;

  public final TextViewPlus passwordLabelText;

  public final TextViewPlus titleText;

  /**
   * The parameter order decides which located view ends up in which field, so subclasses pass
   * their slots to match it.
   */
  protected ActivityKasaSoftapWifiNamePasswordInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawableEditText nameEdit, DrawableEditText passwordEdit,
      ImageView navBackImage, View bottomLayout, RelativeLayout contentLayout,
      ScrollView scrollView, TextViewPlus passwordHintText, TextViewPlus nameLabelText,
      TextViewPlus passwordLabelText, TextViewPlus titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameEdit = nameEdit;
    this.passwordEdit = passwordEdit;
    this.navBackImage = navBackImage;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.passwordHintText = passwordHintText;
    this.nameLabelText = nameLabelText;
    this.passwordLabelText = passwordLabelText;
    this.titleText = titleText;
  }
}
