/*
 * Declares the typed view handles and variable slots for the custom room-name layout binding. The
 * concrete subclass finds the views, passes them into this constructor, and fills the protected
 * variable fields through its setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraRoomCustomViewModel;
import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2RoomCustomBinding extends ViewDataBinding {
  /**
   * The subclass passes in the view it maps from R.id.bottom_layout here, not the layout root.
   */
  public final RelativeLayout rootLayout;

  public final DrawableEditText textInput;

  public final FlowTagLayout tagLayout;

  public final Button submitButton;

  public final Toolbar toolbar;

  public final TextView titleView;

  /**
   * These are protected so the generated subclass's setters can assign them; nothing in this class
   * reads the three variable fields.
   */
  protected CameraOnBoardingViewModel mOnBoardingViewModel;

  protected ClickHandler mClickListener;

  protected CameraRoomCustomViewModel mRoomCustomViewModel;

  protected FragmentCameraV2RoomCustomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rootLayout, DrawableEditText textInput,
      FlowTagLayout tagLayout, Button submitButton, Toolbar toolbar, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textInput = textInput;
    this.tagLayout = tagLayout;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }
}
