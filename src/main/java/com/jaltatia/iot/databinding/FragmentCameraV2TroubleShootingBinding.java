/*
 * Declares the abstract binding for a troubleshooting screen: an action button, two divider
 * frames, a container, two step rows, a tips text, a title and a toolbar, plus click handler and
 * view model variables. The subclass writes mClickHandler and mViewModel through its setters and
 * reads them when binding or handling clicks.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraTroubleShootingViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2TroubleShootingBinding extends ViewDataBinding {
  @NonNull
  public final Button mActionButton;

  @NonNull
  public final FrameLayout mDividerView1;

  @NonNull
  public final FrameLayout mDividerView2;

  @NonNull
  public final RelativeLayout mLlLayout;

  @NonNull
  public final LinearLayout mStep1;

  @NonNull
  public final LinearLayout mStep2;

  @NonNull
  public final TextView mTipsTextView;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final Toolbar mToolbar;

  /**
   * Protected so the subclass can read it at click time; when it is null, clicks are ignored.
   */
  protected ClickHandler mClickHandler;

  protected CameraTroubleShootingViewModel mViewModel;

  /**
   * The views arrive already cast from the mapped layout; the base class only stores them.
   */
  protected FragmentCameraV2TroubleShootingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button mActionButton, FrameLayout mDividerView1,
      FrameLayout mDividerView2, RelativeLayout mLlLayout, LinearLayout mStep1,
      LinearLayout mStep2, TextView mTipsTextView, TextView mTitle, Toolbar mToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mActionButton = mActionButton;
    this.mDividerView1 = mDividerView1;
    this.mDividerView2 = mDividerView2;
    this.mLlLayout = mLlLayout;
    this.mStep1 = mStep1;
    this.mStep2 = mStep2;
    this.mTipsTextView = mTipsTextView;
    this.mTitle = mTitle;
    this.mToolbar = mToolbar;
  }
}
