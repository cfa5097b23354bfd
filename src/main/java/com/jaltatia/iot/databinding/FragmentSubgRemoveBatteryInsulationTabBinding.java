/*
 * Exposes nine views of one layout as public final fields, among them a Button, a RelativeLayout,
 * a VariousImageViewLayout and four TextViews, with protected slots for a view model and a click
 * handler. The constructor takes the views already located by its subclass and stores each
 * unchanged. Both protected variables stay null until a subclass setter fills them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentSubgRemoveBatteryInsulationTabBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ImageView imageView;

  public final VariousImageViewLayout variousImageLayout;

  public final RelativeLayout layoutBulbInstall;

  public final LinearLayout llInfo;

  public final TextView tvBottomTip;

  public final TextView tvTip;

  public final TextView tvTip2;

  public final TextView tvTitle;

  protected SubGViewModel mViewModel;

  protected ClickHandler mClickHandler;

  /**
   * The subclass passes views by position, so reordering these parameters would silently put views
   * in the wrong fields wherever their types match, such as among the four TextViews.
   */
  protected FragmentSubgRemoveBatteryInsulationTabBinding(Object _bindingComponent,
      View _root, int _localFieldCount, Button actionButton, ImageView imageView,
      VariousImageViewLayout variousImageLayout, RelativeLayout layoutBulbInstall,
      LinearLayout llInfo, TextView tvBottomTip, TextView tvTip, TextView tvTip2,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.variousImageLayout = variousImageLayout;
    this.layoutBulbInstall = layoutBulbInstall;
    this.llInfo = llInfo;
    this.tvBottomTip = tvBottomTip;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }
}
