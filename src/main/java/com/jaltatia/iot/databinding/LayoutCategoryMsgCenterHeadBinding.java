/*
 * Base binding that keeps three final view references, an ImageView and two TextViews, taken from
 * its subclass constructor in the order msgTypeIcon, secondTitle, title.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutCategoryMsgCenterHeadBinding extends ViewDataBinding {

  public final ImageView msgTypeIcon;

  public final TextView secondTitle;

  public final TextView title;

  protected LayoutCategoryMsgCenterHeadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView msgTypeIcon, TextView secondTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgTypeIcon = msgTypeIcon;
    this.secondTitle = secondTitle;
    this.title = title;
  }
}
