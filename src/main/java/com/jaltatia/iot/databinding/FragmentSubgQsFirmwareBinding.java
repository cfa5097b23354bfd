/*
 * Exposes the views of one firmware layout as public final fields and reserves protected slots for
 * a view model and a click handler. The protected constructor receives views that have already
 * been found in the inflated tree and stores each one unchanged, so callers reach them without
 * lookups. mViewModel and mClickHandler start null until a subclass setter assigns them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.iot.widget.ProgressBarButton;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import app.bindings.ClickHandler;

public abstract class FragmentSubgQsFirmwareBinding extends ViewDataBinding {
  public final TPRefreshableButton2 refreshButton;

  public final ImageView imageDevice;

  public final LinearLayout llContent;

  public final ProgressBarButton progressButton;

  public final TextView tvTip2;

  public final TextView tvTitle;

  protected SubGViewModel mViewModel;

  protected ClickHandler mClickHandler;

  protected FragmentSubgQsFirmwareBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TPRefreshableButton2 refreshButton, ImageView imageDevice,
      LinearLayout llContent, ProgressBarButton progressButton, TextView tvTip2,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshButton = refreshButton;
    this.imageDevice = imageDevice;
    this.llContent = llContent;
    this.progressButton = progressButton;
    this.tvTip2 = tvTip2;
    this.tvTitle = tvTitle;
  }
}
