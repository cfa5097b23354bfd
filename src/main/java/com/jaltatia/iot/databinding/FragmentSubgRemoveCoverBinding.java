/*
 * Exposes seven views of one layout as public final fields, namely one Button, two ImageViews, a
 * RelativeLayout, a LinearLayout and two TextViews, with protected slots for a view model and a
 * click handler. The constructor forwards its first three arguments to ViewDataBinding and stores
 * each remaining view unchanged in its field. mViewModel and mClickHandler stay null until
 * assigned.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentSubgRemoveCoverBinding extends ViewDataBinding {
  public final Button primaryButton;

  public final ImageView coverImage;

  public final ImageView coverIcon;

  public final RelativeLayout contentLayout;

  public final LinearLayout infoLayout;

  public final TextView titleText;

  public final TextView tipText;

  protected SubGViewModel mViewModel;

  protected ClickHandler mClickHandler;

  protected FragmentSubgRemoveCoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button primaryButton, ImageView coverImage, ImageView coverIcon,
      RelativeLayout contentLayout, LinearLayout infoLayout, TextView titleText,
      TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.coverImage = coverImage;
    this.coverIcon = coverIcon;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.tipText = tipText;
  }
}
