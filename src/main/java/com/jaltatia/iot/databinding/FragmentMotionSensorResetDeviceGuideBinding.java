/*
 * Base binding type for the reset-device guide screen, holding eleven view references as public
 * final fields. The constructor forwards the component, root and local field count to
 * ViewDataBinding, then stores each view exactly once in parameter order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.PointTextView;

import org.libpag.PAGView;

public abstract class FragmentMotionSensorResetDeviceGuideBinding extends ViewDataBinding {
  @NonNull
  public final View btnWatchFooter;

  @NonNull
  public final View btnWatchHeader;

  @NonNull
  public final ImageView imgBasePage;

  @NonNull
  public final PAGView pagOp1;

  @NonNull
  public final PAGView pagOp2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PointTextView tvParef1;

  @NonNull
  public final PointTextView tvParef2;

  @NonNull
  public final PointTextView tvParef3C;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final TextView tvTips;

  /**
   * Callers must pass the views in this parameter order, because each argument goes to the field
   * of the same position.
   */
  protected FragmentMotionSensorResetDeviceGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnWatchFooter, View btnWatchHeader, ImageView imgBasePage,
      PAGView pagOp1, PAGView pagOp2, TextView tvTitle, PointTextView tvParef1,
      PointTextView tvParef2, PointTextView tvParef3C, TextView tvRemove, TextView tvTips) {
    // The superclass is set up before any field is assigned, and the fields are never reassigned
    // afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWatchFooter = btnWatchFooter;
    this.btnWatchHeader = btnWatchHeader;
    this.imgBasePage = imgBasePage;
    this.pagOp1 = pagOp1;
    this.pagOp2 = pagOp2;
    this.tvTitle = tvTitle;
    this.tvParef1 = tvParef1;
    this.tvParef2 = tvParef2;
    this.tvParef3C = tvParef3C;
    this.tvRemove = tvRemove;
    this.tvTips = tvTips;
  }
}
