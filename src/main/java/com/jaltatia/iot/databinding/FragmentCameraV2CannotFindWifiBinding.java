/*
 * Holds typed references to four views of a screen: a state image, a content container, a toolbar
 * and a text view. The subclass fills these from its bound-view array, so callers need no lookups.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraV2CannotFindWifiBinding extends ViewDataBinding {

  public final ImageView imageBleState;

  public final LinearLayout llContent;

  public final Toolbar toolbar;

  public final TextView tvOther;

  /**
   * Passes the component, root and observed-field count to ViewDataBinding, then stores each view
   * in a final field that stays fixed for the binding's life.
   */
  protected FragmentCameraV2CannotFindWifiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageBleState, LinearLayout llContent, Toolbar toolbar,
      TextView tvOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBleState = imageBleState;
    this.llContent = llContent;
    this.toolbar = toolbar;
    this.tvOther = tvOther;
  }
}
