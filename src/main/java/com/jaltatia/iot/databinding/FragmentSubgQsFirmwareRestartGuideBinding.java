/*
 * Exposes five views of one layout as public final fields, among them a FrameLayout and a
 * TPRefreshableButton2, with protected slots for a view model and a click handler. The constructor
 * stores each received view unchanged. setClickHandler is abstract here so code holding only this
 * type can install a handler, while the subclass does the dirty-bit and rebind work.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import app.bindings.ClickHandler;

public abstract class FragmentSubgQsFirmwareRestartGuideBinding extends ViewDataBinding {
  public final TPRefreshableButton2 refreshButton;

  public final FrameLayout fragmentContainer;

  public final ImageView imageView;

  public final LinearLayout rootLayout;

  public final TextView tvBottomTip;

  protected SubGViewModel mViewModel;

  protected ClickHandler mClickHandler;

  protected FragmentSubgQsFirmwareRestartGuideBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TPRefreshableButton2 refreshButton,
      FrameLayout fragmentContainer, ImageView imageView, LinearLayout rootLayout,
      TextView tvBottomTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshButton = refreshButton;
    this.fragmentContainer = fragmentContainer;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.tvBottomTip = tvBottomTip;
  }

  public abstract void setClickHandler(ClickHandler clickHandler);
}
