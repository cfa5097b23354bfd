/*
 * Holds the placement-guide screen's views: the confirm button, three images, a hint, five tip
 * texts and a bottom layout, plus the click handler. A subclass fills every final field once from
 * its bindings array and reads listener when one of its clickable views is clicked.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.PointTextView;

import app.bindings.ClickHandler;

/**
 * Only confirmButton, primaryImage and secondaryImage get click callbacks in the subclass; the
 * other views are exposed just for direct access.
 */
public abstract class FragmentSubCameraInstallPlaceGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final ImageView tertiaryImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView hintText;

  /**
   * tip1Text to tip5Text are PointTextView instances from the base UI library, not plain TextView.
   */
  @NonNull
  public final PointTextView tip1Text;

  @NonNull
  public final PointTextView tip2Text;

  @NonNull
  public final PointTextView tip3Text;

  @NonNull
  public final PointTextView tip4Text;

  @NonNull
  public final PointTextView tip5Text;

  /**
   * Null until setListener is called; clicks while it is null do nothing.
   */
  protected ClickHandler listener;

  /**
   * The subclass casts its bindings slots in exactly this parameter order, so reordering the
   * parameters would bind the wrong views.
   */
  protected FragmentSubCameraInstallPlaceGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button confirmButton, ImageView primaryImage, ImageView secondaryImage,
      ImageView tertiaryImage, LinearLayout bottomLayout, TextView hintText,
      PointTextView tip1Text, PointTextView tip2Text, PointTextView tip3Text,
      PointTextView tip4Text, PointTextView tip5Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.tertiaryImage = tertiaryImage;
    this.bottomLayout = bottomLayout;
    this.hintText = hintText;
    this.tip1Text = tip1Text;
    this.tip2Text = tip2Text;
    this.tip3Text = tip3Text;
    this.tip4Text = tip4Text;
    this.tip5Text = tip5Text;
  }
}
