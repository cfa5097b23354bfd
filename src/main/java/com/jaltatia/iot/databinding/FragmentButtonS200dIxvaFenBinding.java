package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * View holder for the S200D button install guide with one bindable variable, the click listener.
 */
public abstract class FragmentButtonS200dIxvaFenBinding extends ViewDataBinding {

  public final ImageView imgBack;

  public final ImageView ivGuideImage;

  /**
   * Held here so setClickListener can store it before the next binding pass reads it.
   */
  protected View.OnClickListener mClickListener;

  protected FragmentButtonS200dIxvaFenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBack, ImageView ivGuideImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.ivGuideImage = ivGuideImage;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
