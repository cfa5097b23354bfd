/*
 * Keeps sixteen view references of the pairing-mode guide and a protected ClickHandler field. A
 * subclass resolves the views from its mapped array and hands them to the constructor, which
 * stores each in a final field. Unlike the sibling bindings, this class has no inflate or bind
 * helpers and no setter or getter for the handler.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

import app.bindings.ClickHandler;

/**
 * Views of the pairing-mode guide shared by the first (remove cover) and second (reset) guide
 * screens; the click handler is the only layout variable.
 */
public abstract class FragmentSubGPairingModeGuideBinding extends ViewDataBinding {
  public final Button btnCheckDevices;

  public final TextView pairingFailTroubleshoot;

  public final ImageView pairingModeBack;

  public final ImageView ivDeviceImage;

  public final LinearLayout llBottom;

  public final LinearLayout llTag;

  /**
   * Typed as the libpag PAGView, so animation calls can go to it without a cast.
   */
  public final PAGView pagView;

  /**
   * A FrameLayout, although the other containers here are LinearLayouts; code that adds children
   * must allow for the frame stacking.
   */
  public final FrameLayout rlAnimation;

  public final TextView tvBottomTip;

  public final TextView tvGuide;

  public final TextView tvGuideA;

  public final TextView tvGuideB;

  public final TextView tvGuideC;

  public final TextView tvPoint1;

  public final TextView tvPoint2;

  public final TextView tvTitle;

  protected ClickHandler clickHandler;

  /**
   * Parameter order must match the Impl's casts: the three clickable views (slots 3, 2, 1) first,
   * then the views found by id.
   */
  protected FragmentSubGPairingModeGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCheckDevices, TextView pairingFailTroubleshoot,
      ImageView pairingModeBack, ImageView ivDeviceImage, LinearLayout llBottom,
      LinearLayout llTag, PAGView pagView, FrameLayout rlAnimation, TextView tvBottomTip,
      TextView tvGuide, TextView tvGuideA, TextView tvGuideB, TextView tvGuideC,
      TextView tvPoint1, TextView tvPoint2, TextView tvTitle) {
    // Java requires super first; after it, each view field is assigned once and never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckDevices = btnCheckDevices;
    this.pairingFailTroubleshoot = pairingFailTroubleshoot;
    this.pairingModeBack = pairingModeBack;
    this.ivDeviceImage = ivDeviceImage;
    this.llBottom = llBottom;
    this.llTag = llTag;
    this.pagView = pagView;
    this.rlAnimation = rlAnimation;
    this.tvBottomTip = tvBottomTip;
    this.tvGuide = tvGuide;
    this.tvGuideA = tvGuideA;
    this.tvGuideB = tvGuideB;
    this.tvGuideC = tvGuideC;
    this.tvPoint1 = tvPoint1;
    this.tvPoint2 = tvPoint2;
    this.tvTitle = tvTitle;
  }
}
