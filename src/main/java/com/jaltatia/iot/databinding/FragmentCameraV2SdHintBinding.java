/*
 * Holds the typed views of the SdHint layout: a button, a close icon, a content layout, a toolbar,
 * two hint texts and four PointTextViews. It has one click-handler slot and no view-model
 * variables. The generated subclass maps the views and passes them in by position.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.PointTextView;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2SdHintBinding extends ViewDataBinding {
  public final Button submitButton;

  /**
   * The subclass fills closeIcon from R.id.img_device.
   */
  public final ImageView closeIcon;

  public final LinearLayout contentLayout;

  /**
   * The point views are passed from slots 8, 10 and 9 respectively, so each field gets the view
   * whose id ends in the same digit.
   */
  public final PointTextView pointView1;

  public final PointTextView pointView2;

  public final PointTextView pointView3;

  public final PointTextView subCameraPointView;

  public final Toolbar toolbar;

  public final TextView tvDoFollowing;

  public final TextView tvSubCameraHint;

  /**
   * This is the only variable slot, set through the subclass's setClickListener.
   */
  protected ClickHandler mClickListener;

  protected FragmentCameraV2SdHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, ImageView closeIcon, LinearLayout contentLayout, PointTextView pointView1,
      PointTextView pointView2, PointTextView pointView3, PointTextView subCameraPointView,
      Toolbar toolbar, TextView tvDoFollowing, TextView tvSubCameraHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.pointView1 = pointView1;
    this.pointView2 = pointView2;
    this.pointView3 = pointView3;
    this.subCameraPointView = subCameraPointView;
    this.toolbar = toolbar;
    this.tvDoFollowing = tvDoFollowing;
    this.tvSubCameraHint = tvSubCameraHint;
  }
}
