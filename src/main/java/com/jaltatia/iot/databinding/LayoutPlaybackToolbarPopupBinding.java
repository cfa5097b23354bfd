/*
 * Declares the popup toolbar binding's two image views and its three bound variables: main view
 * model, click handler and VOD view model. The views are fixed at construction, while the
 * variables are protected fields that only a subclass's setters assign.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackMainViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackVodViewModel;

import app.bindings.ClickHandler;

public abstract class LayoutPlaybackToolbarPopupBinding extends ViewDataBinding {
  protected PlaybackMainViewModel mainViewModel;

  public final ImageView firstImage;

  public final ImageView secondImage;

  protected ClickHandler clickHandler;

  protected PlaybackVodViewModel vodViewModel;

  protected LayoutPlaybackToolbarPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage) {
    // _localFieldCount is the number of observable slots the subclass registers, two in the Impl
    // below.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
  }

  public abstract void setMainViewModel(PlaybackMainViewModel mainViewModel);

  public abstract void setClickHandler(ClickHandler clickHandler);

  public abstract void setVodViewModel(PlaybackVodViewModel vodViewModel);

}
