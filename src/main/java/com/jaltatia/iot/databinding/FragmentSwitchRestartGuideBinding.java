package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the switch restart guide: switch image, close icon, the guide text and the title.
 */
public abstract class FragmentSwitchRestartGuideBinding extends ViewDataBinding {
  public final ImageView imgAvatar;

  public final ImageView imgClose;

  public final TextView tvContent;

  public final TextView tvTitle;

  protected FragmentSwitchRestartGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgAvatar, ImageView imgClose, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAvatar = imgAvatar;
    this.imgClose = imgClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }
}
