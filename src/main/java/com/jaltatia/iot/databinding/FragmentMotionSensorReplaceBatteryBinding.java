/*
 * Base binding type for the replace-battery screen, exposing thirteen view references as public
 * final fields. A subclass passes each view to the constructor, which forwards the component, root
 * and local field count to ViewDataBinding and then stores the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.PointTextView;

import org.libpag.PAGView;

public abstract class FragmentMotionSensorReplaceBatteryBinding extends ViewDataBinding {
  @NonNull
  public final View btnWatchRemoveCover;

  @NonNull
  public final View btnWatchReplaceBattery;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivOp2;

  @NonNull
  public final ImageView ivOp3;

  /**
   * A library view type, held like the other references; nothing in this class drives it.
   */
  @NonNull
  public final PAGView pagRemoveCover;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final PointTextView tvGuideA;

  @NonNull
  public final PointTextView tvGuideB;

  @NonNull
  public final PointTextView tvGuideC;

  @NonNull
  public final TextView tvInsertBatteryBack;

  @NonNull
  public final TextView tvRemoveBattery;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order fixes which slot-cast view lands in which field, so any subclass has to
   * pass the views in exactly this order.
   */
  protected FragmentMotionSensorReplaceBatteryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnWatchRemoveCover, View btnWatchReplaceBattery,
      ImageView imgClose, ImageView ivOp2, ImageView ivOp3, PAGView pagRemoveCover,
      TextView tvGuide, PointTextView tvGuideA, PointTextView tvGuideB, PointTextView tvGuideC,
      TextView tvInsertBatteryBack, TextView tvRemoveBattery, TextView tvTitle) {
    // The superclass is set up first, and each final field is then assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWatchRemoveCover = btnWatchRemoveCover;
    this.btnWatchReplaceBattery = btnWatchReplaceBattery;
    this.imgClose = imgClose;
    this.ivOp2 = ivOp2;
    this.ivOp3 = ivOp3;
    this.pagRemoveCover = pagRemoveCover;
    this.tvGuide = tvGuide;
    this.tvGuideA = tvGuideA;
    this.tvGuideB = tvGuideB;
    this.tvGuideC = tvGuideC;
    this.tvInsertBatteryBack = tvInsertBatteryBack;
    this.tvRemoveBattery = tvRemoveBattery;
    this.tvTitle = tvTitle;
  }
}
