/*
 * Abstract binding holding two views, an ImageView and a title text, each set once by the
 * constructor. The subclass locates them and applies one fixed call to the image.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;

public abstract class FragmentKasaTrvStartBoostGuideBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextViewPlus tvTitle;

  protected FragmentKasaTrvStartBoostGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextViewPlus tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.tvTitle = tvTitle;
  }
}
