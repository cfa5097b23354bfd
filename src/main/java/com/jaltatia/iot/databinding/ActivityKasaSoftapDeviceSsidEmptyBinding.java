/*
 * Holds typed references to nine views: a help text, back, loading and connect images, two
 * layouts, a scroll container and two texts, plus one click listener slot. The constructor stores
 * views that the subclass has already located. The subclass implements setOnClickListener and
 * decides which of these views get the listener when bindings run.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.design.text.UnderlineTextView;
import com.jaltatia.hellotp.ui.TextViewPlus;

public abstract class ActivityKasaSoftapDeviceSsidEmptyBinding extends ViewDataBinding {

  public final UnderlineTextView networkHelpText;

  public final ImageView backImage;

  public final ImageView loadingImage;

  public final ImageView ssidConnectImage;

  public final LinearLayout contentLayout;

  public final LinearLayout connectLayout;

  public final ScrollView scrollContent;

  public final TextViewPlus networkContentText;

  public final TextViewPlus networkTitleText;

  /**
   * Holds the last listener given to setOnClickListener. The subclass reads it during a rebind,
   * and it is null until set.
   */
  protected View.OnClickListener mClickListener;

  /**
   * The parameter order decides which located view ends up in which field, so subclasses must pass
   * each view to its matching slot.
   */
  protected ActivityKasaSoftapDeviceSsidEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UnderlineTextView networkHelpText, ImageView backImage,
      ImageView loadingImage, ImageView ssidConnectImage, LinearLayout contentLayout,
      LinearLayout connectLayout, ScrollView scrollContent, TextViewPlus networkContentText,
      TextViewPlus networkTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkHelpText = networkHelpText;
    this.backImage = backImage;
    this.loadingImage = loadingImage;
    this.ssidConnectImage = ssidConnectImage;
    this.contentLayout = contentLayout;
    this.connectLayout = connectLayout;
    this.scrollContent = scrollContent;
    this.networkContentText = networkContentText;
    this.networkTitleText = networkTitleText;
  }

  public abstract void setOnClickListener(View.OnClickListener clickListener);
}
