/*
 * Holds typed references to a back image, a recycler list, an empty-state text, and title and
 * subtitle texts, plus one click listener slot. The subclass locates the views and passes them to
 * the constructor. It also implements setOnClickListener to wire the listener during rebinds.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.TextViewPlus;

public abstract class ActivityKasaSoftapDeviceSsidListBinding extends ViewDataBinding {

  public final ImageView backImage;

  public final RecyclerView ssidRecycler;

  public final TextView emptyText;

  public final TextViewPlus subtitleText;

  public final TextViewPlus titleText;

  /**
   * The subclass reads this listener during a rebind; it is null until setOnClickListener runs.
   */
  protected View.OnClickListener mClickListener;

  protected ActivityKasaSoftapDeviceSsidListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, RecyclerView ssidRecycler, TextView emptyText,
      TextViewPlus subtitleText, TextViewPlus titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.ssidRecycler = ssidRecycler;
    this.emptyText = emptyText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public abstract void setOnClickListener(View.OnClickListener clickListener);
}
