/*
 * Holds final references to eight views of the restart guide, set once by the protected
 * constructor; there are no bound variables, setters or binding logic here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

/**
 * Holds the views of the contact sensor restart guide: video links, close icon, the two cover animations, the guide text and the title.
 */
public abstract class FragmentContactSensorRestartGuideBinding extends ViewDataBinding {
  /**
   * btnWatchRemoveCover and btnWatchReplaceBattery are typed only as View, so widget-specific
   * calls need a cast.
   */
  public final View btnWatchRemoveCover;

  public final View btnWatchReplaceBattery;

  public final ImageView imgClose;

  public final PAGView pagRemoveCover1;

  public final PAGView pagRemoveCover2;

  public final TextView tvInsertBatteryBack;

  public final TextView tvGuide;

  public final TextView tvTitle;

  /**
   * The three TextView parameters come last and share a type, as do the two PAGViews, so callers
   * must keep this order.
   */
  protected FragmentContactSensorRestartGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View btnWatchRemoveCover, View btnWatchReplaceBattery,
      ImageView imgClose, PAGView pagRemoveCover1, PAGView pagRemoveCover2,
      TextView tvInsertBatteryBack, TextView tvGuide, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWatchRemoveCover = btnWatchRemoveCover;
    this.btnWatchReplaceBattery = btnWatchReplaceBattery;
    this.imgClose = imgClose;
    this.pagRemoveCover1 = pagRemoveCover1;
    this.pagRemoveCover2 = pagRemoveCover2;
    this.tvInsertBatteryBack = tvInsertBatteryBack;
    this.tvGuide = tvGuide;
    this.tvTitle = tvTitle;
  }
}
