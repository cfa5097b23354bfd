/*
 * Holds the views of a playback control overlay: play, fullscreen and lock images, current-time
 * and duration texts, a DefaultTimeBar, and top, bottom, settings, more and overlay layouts. It
 * also holds a MemoriesViewModel and a ClickHandler controller, each set later through an abstract
 * setter. A subclass passes all eleven views once through the constructor, and they are final
 * after that.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.jaltatia.iot.viewmodel.ipcamera.memories.MemoriesViewModel;

import app.bindings.ClickHandler;

public abstract class ExoPlaybackControlViewBinding extends ViewDataBinding {
  /**
   * Null until setController is called. The implementation is responsible for using it.
   */
  protected ClickHandler mController;

  /**
   * Null until setViewModel runs.
   */
  protected MemoriesViewModel mViewModel;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ImageView lockButton;

  @NonNull
  public final RelativeLayout moreLayer;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final RelativeLayout settingsPanel;

  @NonNull
  public final DefaultTimeBar timeBar;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * The view arguments must follow this exact order, starting with the play button and ending with
   * the overlay. That differs from the order the fields are declared in, so a subclass has to
   * match the parameters, not the fields.
   */
  protected ExoPlaybackControlViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView playButton, RelativeLayout topBar, LinearLayout bottomBar,
      TextView currentTimeText, ImageView fullscreenButton, ImageView lockButton,
      TextView durationText, DefaultTimeBar timeBar, RelativeLayout settingsPanel,
      RelativeLayout moreLayer, RelativeLayout overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playButton = playButton;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.currentTimeText = currentTimeText;
    this.fullscreenButton = fullscreenButton;
    this.lockButton = lockButton;
    this.durationText = durationText;
    this.timeBar = timeBar;
    this.settingsPanel = settingsPanel;
    this.moreLayer = moreLayer;
    this.overlay = overlay;
  }

  /**
   * A concrete binding provides this to store the model for its own rebinding.
   */
  public abstract void setViewModel(@Nullable MemoriesViewModel viewModel);

  /**
   * A concrete binding provides this to store the click handler.
   */
  public abstract void setController(@Nullable ClickHandler controller);
}
