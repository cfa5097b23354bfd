/*
 * Holds final references to a toolbar, an image, a content container and a text view of one
 * layout, filled once by the concrete subclass through the constructor. No binding variables are
 * declared, so callers use the fields only to reach these views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRobotWifiCannotFindBinding extends ViewDataBinding {
  public final ImageView imgBleState;

  public final LinearLayout llContent;

  public final Toolbar toolbar;

  public final TextView tvOther;

  protected FragmentRobotWifiCannotFindBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBleState, LinearLayout llContent, Toolbar toolbar,
      TextView tvOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBleState = imgBleState;
    this.llContent = llContent;
    this.toolbar = toolbar;
    this.tvOther = tvOther;
  }
}
