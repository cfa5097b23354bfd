/*
 * Holds the custom sound editing screen's views: a title, back and play icons, a loading view, a
 * ripple layout, a content edit field, a clear icon, a toolbar, and save, cancel, hint and count
 * texts. It also holds two binding variables, a click listener and a QuickRespViewModel, whose
 * setters a subclass implements.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.QuickRespViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libbaseui.base.widget.RippleLayout;

public abstract class FragmentCustomSoundEditBinding extends ViewDataBinding {
  public final TextView tvTitle;

  public final ImageView ivBack;

  public final CameraLoadingView loadingView;

  public final ImageView ivPlay;

  public final RippleLayout rippleLayout;

  public final DrawableEditText etContent;

  public final ImageView ivClear;

  public final Toolbar toolbar;

  public final TextView tvSave;

  public final TextView tvCancel;

  public final TextView tvHint;

  public final TextView tvCount;

  /**
   * Set through setClickListener and read by the subclass when it binds.
   */
  protected View.OnClickListener mClickListener;

  /**
   * Set through setViewModel; the subclass decides which views it drives.
   */
  protected QuickRespViewModel mViewModel;

  protected FragmentCustomSoundEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, ImageView ivBack, CameraLoadingView loadingView, ImageView ivPlay,
      RippleLayout rippleLayout, DrawableEditText etContent, ImageView ivClear, Toolbar toolbar,
      TextView tvSave, TextView tvCancel, TextView tvHint, TextView tvCount) {
    // The local field count is supplied by the subclass and equals the number of observable fields
    // it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivBack = ivBack;
    this.loadingView = loadingView;
    this.ivPlay = ivPlay;
    this.rippleLayout = rippleLayout;
    this.etContent = etContent;
    this.ivClear = ivClear;
    this.toolbar = toolbar;
    this.tvSave = tvSave;
    this.tvCancel = tvCancel;
    this.tvHint = tvHint;
    this.tvCount = tvCount;
  }

  /**
   * Implementations store the listener and request a rebind.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * Implementations store the view model and request a rebind so that its values reach the views.
   */
  public abstract void setViewModel(QuickRespViewModel viewModel);
}
