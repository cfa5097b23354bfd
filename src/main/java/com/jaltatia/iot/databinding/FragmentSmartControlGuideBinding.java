/*
 * Holds final handles to the six views of the smart control guide layout and nothing else; there
 * is no model or handler field. FragmentSmartControlGuideBindingImpl finds the views and passes
 * them into the constructor, after which the handles never change.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSmartControlGuideBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSetSmart;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * The Impl passes 0 for _localFieldCount, as nothing is observed.
   */
  protected FragmentSmartControlGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSetSmart, TextView btnSkip, ImageView imgClose,
      ImageView ivImage, TextView tvHint, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetSmart = btnSetSmart;
    this.btnSkip = btnSkip;
    this.imgClose = imgClose;
    this.ivImage = ivImage;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }
}
