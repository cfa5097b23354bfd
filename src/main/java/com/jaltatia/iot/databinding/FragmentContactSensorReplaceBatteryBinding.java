/*
 * Holds final references to eight views set once by the protected constructor; there are no bound
 * variables or setters, so the class carries no binding logic.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

/**
 * Holds the views of the contact sensor replace-battery sheet: video links, close icon, the two cover animations and the step texts.
 */
public abstract class FragmentContactSensorReplaceBatteryBinding extends ViewDataBinding {
  /**
   * removeCoverButton and supportButton are typed only as View, so callers get no widget-specific
   * methods without a cast.
   */
  public final View removeCoverButton;

  public final View supportButton;

  public final ImageView closeIcon;

  public final PAGView pagRemoveCover1;

  public final PAGView pagRemoveCover2;

  public final TextView tvInsertBatteryBack;

  public final TextView tvRemoveBattery;

  public final TextView tvTitle;

  /**
   * The two PAGView and three TextView parameters each share a type, so their order must match the
   * field each is meant for.
   */
  protected FragmentContactSensorReplaceBatteryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View removeCoverButton, View supportButton, ImageView closeIcon,
      PAGView pagRemoveCover1, PAGView pagRemoveCover2, TextView tvInsertBatteryBack,
      TextView tvRemoveBattery, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeCoverButton = removeCoverButton;
    this.supportButton = supportButton;
    this.closeIcon = closeIcon;
    this.pagRemoveCover1 = pagRemoveCover1;
    this.pagRemoveCover2 = pagRemoveCover2;
    this.tvInsertBatteryBack = tvInsertBatteryBack;
    this.tvRemoveBattery = tvRemoveBattery;
    this.tvTitle = tvTitle;
  }
}
