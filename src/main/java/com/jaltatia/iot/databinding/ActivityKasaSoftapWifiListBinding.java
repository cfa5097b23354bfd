/*
 * Holds typed references to an action text, a swipe-refresh container, a back image, a recycler
 * list, an empty-state text, and title and subtitle texts, plus a click listener slot. The
 * constructor only stores views that the subclass has already located. The subclass implements
 * setOnClickListener and applies the listener to some of these views when bindings run.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltatia.design.text.UnderlineTextView;
import com.jaltatia.hellotp.ui.TextViewPlus;

public abstract class ActivityKasaSoftapWifiListBinding extends ViewDataBinding {

  public final UnderlineTextView actionText;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public final ImageView backImage;

  public final RecyclerView ssidRecycler;

  public final TextView emptyText;

  public final TextViewPlus subtitleText;

  public final TextViewPlus titleText;

  /**
   * Holds the listener set through setOnClickListener, which is read during rebinds; it is null
   * until then.
   */
  protected View.OnClickListener mClickListener;

  protected ActivityKasaSoftapWifiListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UnderlineTextView actionText,
      SwipeRefreshLayout swipeRefreshLayout, ImageView backImage, RecyclerView ssidRecycler,
      TextView emptyText, TextViewPlus subtitleText, TextViewPlus titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.backImage = backImage;
    this.ssidRecycler = ssidRecycler;
    this.emptyText = emptyText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Implementations record the listener and request a rebind instead of attaching it at once.
   */
  public abstract void setOnClickListener(View.OnClickListener clickListener);
}
