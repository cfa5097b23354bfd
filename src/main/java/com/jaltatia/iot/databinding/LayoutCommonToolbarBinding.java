/*
 * Holds five final view references of a toolbar layout, two image views, the Toolbar and two
 * AppCompatTextViews, each set once from the constructor arguments in declaration order, while the
 * first three arguments go straight to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCommonToolbarBinding extends ViewDataBinding {

  public final AppCompatImageView backButton;

  public final ImageView settingsButton;

  public final Toolbar toolbar;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  protected LayoutCommonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, ImageView settingsButton, Toolbar toolbar,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.settingsButton = settingsButton;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
