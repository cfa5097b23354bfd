/*
 * Holds the views of the camera not-found screen and the variables it is bound with: an onboarding
 * view model, a click handler and a content view. FragmentCameraV2NotFoundBindingImpl looks up the
 * views and passes them into the constructor, and it also sets the protected variables.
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

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2NotFoundBinding extends ViewDataBinding {
  public final Button actionButton;

  /**
   * primaryView and secondaryView are typed only as View, so the layout may supply any kind of
   * view for them.
   */
  public final View primaryView;

  public final View secondaryView;

  public final ImageView stateImage;

  public final LinearLayout contentLayout;

  public final Toolbar toolbar;

  public final TextView tipText;

  protected CameraOnBoardingViewModel mViewModel;

  protected ClickHandler mClickHandler;

  protected View mContentView;

  protected FragmentCameraV2NotFoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, View primaryView, View secondaryView, ImageView stateImage,
      LinearLayout contentLayout, Toolbar toolbar, TextView tipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.stateImage = stateImage;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.tipText = tipText;
  }
}
