/*
 * Declares the typed view handle for a playback control layout. Public final fields expose a
 * loading view, the bottom bar, the control container, an anchor view and three nested bindings
 * for date selection, the time ruler and the top bar. Protected fields hold six bound variables: a
 * click handler, date and calendar callbacks, a time-axis callback and two playback view models. A
 * concrete subclass assigns the views through the constructor and implements each abstract setter
 * to store its variable and refresh the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackMainViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

import ui.callback.DatePickerListener;
import ui.callback.CalendarListener;

import app.bindings.ClickHandler;

public abstract class FragmentPlayBackControlBinding extends ViewDataBinding {
  public final View anchorView;

  public final View bottomBar;

  public final RelativeLayout controlLayout;

  public final PlayBackDateSelectorBinding dateSelectorBinding;

  public final CameraLoadingView loadingView;

  public final PlayBackRulerLayoutBinding rulerLayoutBinding;

  public final PlayBackTopBarBinding topBarBinding;

  /**
   * Null until the matching setter below is called on the concrete subclass.
   */
  protected ClickHandler clickHandler;

  protected DatePickerListener dateSelectorListener;

  protected PlayBackControlViewModel playBackControlViewModel;

  protected PlaybackMainViewModel playbackMainViewModel;

  protected CalendarListener rulerCallback;

  protected TimeAxisLayout.TimeAxisCallback timeAxisListener;

  /**
   * Assigns every view once; the fields are final, so all views and nested bindings must be
   * resolved before this constructor runs.
   */
  protected FragmentPlayBackControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CameraLoadingView loadingView,
      PlayBackDateSelectorBinding dateSelectorBinding,
      PlayBackRulerLayoutBinding rulerLayoutBinding,
      PlayBackTopBarBinding topBarBinding, View bottomBar, RelativeLayout controlLayout,
      View anchorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.dateSelectorBinding = dateSelectorBinding;
    this.rulerLayoutBinding = rulerLayoutBinding;
    this.topBarBinding = topBarBinding;
    this.bottomBar = bottomBar;
    this.controlLayout = controlLayout;
    this.anchorView = anchorView;
  }

  public abstract void setPlaybackMainViewModel(PlaybackMainViewModel playbackMainViewModel);

  public abstract void setDateSelectorListener(DatePickerListener dateSelectorListener);

  public abstract void setRulerCallback(CalendarListener rulerCallback);

  public abstract void setClickHandler(ClickHandler clickHandler);

  public abstract void setTimeAxisListener(TimeAxisLayout.TimeAxisCallback timeAxisListener);

  public abstract void setPlayBackControlViewModel(PlayBackControlViewModel playBackControlViewModel);
}
