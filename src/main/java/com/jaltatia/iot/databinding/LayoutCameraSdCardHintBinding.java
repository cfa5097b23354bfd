/*
 * Base binding that stores six view references, an image, a content LinearLayout, three text views
 * of which two are PointTextView, set once by the subclass constructor and final afterwards.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.PointTextView;

public abstract class LayoutCameraSdCardHintBinding extends ViewDataBinding {

  public final ImageView imgDevice;

  public final LinearLayout llContent;

  public final TextView noSdCardPageContent;

  public final PointTextView pointView1;

  public final PointTextView pointView2;

  public final TextView tvNeedHelp;

  /**
   * Parameter order, not names, decides which view lands in which field, so the subclass must pass
   * its casts in exactly this order.
   */
  protected LayoutCameraSdCardHintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgDevice, LinearLayout llContent,
      TextView noSdCardPageContent, PointTextView pointView1, PointTextView pointView2,
      TextView tvNeedHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDevice = imgDevice;
    this.llContent = llContent;
    this.noSdCardPageContent = noSdCardPageContent;
    this.pointView1 = pointView1;
    this.pointView2 = pointView2;
    this.tvNeedHelp = tvNeedHelp;
  }
}
