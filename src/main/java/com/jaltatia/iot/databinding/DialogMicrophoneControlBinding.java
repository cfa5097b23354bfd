/*
 * Declares the abstract binding for a microphone control dialog. It exposes the touch layout, the
 * hint and title texts and a MultiColorSeekBar as final view references set once by the
 * constructor. It also holds the two bindable variables, talkingState and viewModel, which only
 * the subclass setters assign.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.widget.touchlayout.TouchListenerConstraintLayout;
import com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel;
import com.jaltatia.hellotp.features.device.detail.camera.microphone.MultiColorSeekBar;

public abstract class DialogMicrophoneControlBinding extends ViewDataBinding {
  @NonNull
  public final TouchListenerConstraintLayout touchLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final MultiColorSeekBar seekBar;

  @NonNull
  public final TextView titleText;

  /**
   * Written by setTalking in the subclass and read there both when binding and when the seek bar
   * reports a checked change.
   */
  protected ObservableBoolean talkingState;

  protected TalkViewModel viewModel;

  protected DialogMicrophoneControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TouchListenerConstraintLayout touchLayout, TextView hintText,
      MultiColorSeekBar seekBar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.touchLayout = touchLayout;
    this.hintText = hintText;
    this.seekBar = seekBar;
    this.titleText = titleText;
  }

  public abstract void setTalking(@Nullable ObservableBoolean talking);

  public abstract void setViewModel(@Nullable TalkViewModel viewModel);
}
