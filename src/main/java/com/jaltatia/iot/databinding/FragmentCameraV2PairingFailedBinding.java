/*
 * Holds the views of the camera pairing-failed screen, handed in by the subclass constructor. It
 * also keeps three variables that the subclass stores: the onboarding view model, a click handler
 * and a pairing-failed view model. The action button is the only one of these views that the
 * subclass wires to behaviour.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.PairingFailedViewModel;
import com.jaltatia.libbaseui.base.widget.PointTextView;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2PairingFailedBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ImageView stateImage;

  public final LinearLayout contentLayout;

  /**
   * The three PointTextView fields come from separate entries in the subclass's id table, at
   * indices 5 to 7.
   */
  public final PointTextView pointView1;

  public final PointTextView pointView2;

  public final PointTextView pointView3;

  public final Toolbar toolbar;

  /**
   * contactUsText is taken from the last index of the bindings array, 8.
   */
  public final TextView contactUsText;

  protected CameraOnBoardingViewModel mViewModel;

  protected ClickHandler mClickHandler;

  protected PairingFailedViewModel mPairingFailedViewModel;

  protected FragmentCameraV2PairingFailedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, ImageView stateImage, LinearLayout contentLayout,
      PointTextView pointView1, PointTextView pointView2, PointTextView pointView3,
      Toolbar toolbar, TextView contactUsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.stateImage = stateImage;
    this.contentLayout = contentLayout;
    this.pointView1 = pointView1;
    this.pointView2 = pointView2;
    this.pointView3 = pointView3;
    this.toolbar = toolbar;
    this.contactUsText = contactUsText;
  }
}
