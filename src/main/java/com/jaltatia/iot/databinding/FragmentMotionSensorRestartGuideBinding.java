/*
 * Holds the views of the motion sensor restart guide as public final fields, set once by the
 * constructor from what the subclass passes, with no variables to bind. The two watch buttons are
 * typed as plain View, so only View methods such as setOnClickListener can be called on them
 * without a cast.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

/**
 * Holds the views of the motion sensor restart guide: video links, close icon, battery step images, the cover animation, the step texts and the title.
 */
public abstract class FragmentMotionSensorRestartGuideBinding extends ViewDataBinding {
  public final View btnWatchRemoveCover;

  public final View btnWatchReplaceBattery;

  public final ImageView imgClose;

  public final ImageView ivOp2;

  public final ImageView ivOp3;

  /**
   * A view from the libpag library, which plays PAG animation files.
   */
  public final PAGView pagRemoveCover;

  public final TextView tvInsertBatteryBack;

  public final TextView tvRemoveBattery;

  public final TextView tvTitle;

  protected FragmentMotionSensorRestartGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnWatchRemoveCover, View btnWatchReplaceBattery,
      ImageView imgClose, ImageView ivOp2, ImageView ivOp3, PAGView pagRemoveCover,
      TextView tvInsertBatteryBack, TextView tvRemoveBattery, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWatchRemoveCover = btnWatchRemoveCover;
    this.btnWatchReplaceBattery = btnWatchReplaceBattery;
    this.imgClose = imgClose;
    this.ivOp2 = ivOp2;
    this.ivOp3 = ivOp3;
    this.pagRemoveCover = pagRemoveCover;
    this.tvInsertBatteryBack = tvInsertBatteryBack;
    this.tvRemoveBattery = tvRemoveBattery;
    this.tvTitle = tvTitle;
  }
}
