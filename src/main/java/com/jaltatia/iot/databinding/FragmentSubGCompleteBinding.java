/*
 * Gives the setup-complete screen references to its back icon, bottom bar, refreshable button, and
 * title, hint and subtitle texts. Each is assigned once in the constructor, after the binding
 * component, root and observable field count reach ViewDataBinding. The view model and click
 * handler fields are left for a subclass to set and bind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import app.bindings.ClickHandler;

public abstract class FragmentSubGCompleteBinding extends ViewDataBinding {
  public final ImageView ivBack;

  public final LinearLayout llBottom;

  public final TPRefreshableButton2 btnRefreshable;

  public final TextView tvTitle;

  public final TextView tvHint;

  public final TextView tvSubtitle;

  /**
   * The view model a subclass may bind.
   */
  protected SubGViewModel mViewModel;

  /**
   * Click target that a subclass may attach to this screen's views.
   */
  protected ClickHandler mClickHandler;

  protected FragmentSubGCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout llBottom, TPRefreshableButton2 btnRefreshable,
      TextView tvTitle, TextView tvHint, TextView tvSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.llBottom = llBottom;
    this.btnRefreshable = btnRefreshable;
    this.tvTitle = tvTitle;
    this.tvHint = tvHint;
    this.tvSubtitle = tvSubtitle;
  }
}
