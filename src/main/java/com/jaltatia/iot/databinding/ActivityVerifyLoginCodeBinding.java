/*
 * Exposes the nine views of the sign-in code layout as final fields and keeps four variables.
 * Three are click listeners for the next button, the subtitle and the resend view; the fourth is a
 * Boolean named enabled. A subclass constructor fills the view fields from mapped slots, and each
 * abstract setter is where a subclass stores its variable. No getters are declared, so the stored
 * values are reachable only from subclasses.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaltatia.iot.mfa.accountsetting.view.RefreshSendCodeView;
import com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth;
import com.jaltatia.iot.mfa.login.view.VerifyCodeView;
import com.jaltatia.kasa_android.R;

/**
 * The sign-in code page: its app bar, collapsing title and toolbar, the scrolling content with the subtitle and the code subtitle, the code input, the next button and the resend view; the next, change-method (subtitle) and resend clicks and the production flag are its variables.
 */
public abstract class ActivityVerifyLoginCodeBinding extends ViewDataBinding {
  /**
   * Each listener field is null until its setter runs. The concrete binding's setters also install
   * the listener on the matching view.
   */
  protected OnClickListener mNextClickListener;

  protected OnClickListener mSubtitleClickListener;

  protected OnClickListener mSendCodeClickListener;

  /**
   * Boxed, so null is a third state beside true and false.
   */
  protected Boolean mEnabled;

  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final Toolbar toolbar;

  public final NestedScrollView nestedScrollView;

  public final TextView subtitle;

  public final TextView verifyCodeSubtitle;

  public final VerifyCodeView inputCodeView;

  public final TPRefreshableButtonFullScreenWidth nextButton;

  public final RefreshSendCodeView sendCodeView;

  /**
   * _localFieldCount is forwarded to ViewDataBinding to size its table of watched observable
   * fields; the concrete binding passes 0.
   */
  protected ActivityVerifyLoginCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, NestedScrollView nestedScrollView, TextView subtitle, TextView verifyCodeSubtitle, VerifyCodeView inputCodeView, TPRefreshableButtonFullScreenWidth nextButton, RefreshSendCodeView sendCodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.toolbar = toolbar;
    this.nestedScrollView = nestedScrollView;
    this.subtitle = subtitle;
    this.verifyCodeSubtitle = verifyCodeSubtitle;
    this.inputCodeView = inputCodeView;
    this.nextButton = nextButton;
    this.sendCodeView = sendCodeView;
  }

  public abstract void setNextClickListener(OnClickListener nextClickListener);

  public abstract void setSubtitleClickListener(OnClickListener subtitleClickListener);

  public abstract void setSendCodeClickListener(OnClickListener sendCodeClickListener);

  public abstract void setEnabled(Boolean enabled);

  public static ActivityVerifyLoginCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component becomes the binding component for inflateInternal. The result is cast, so this
   * layout must produce a binding of this type.
   */
  public static ActivityVerifyLoginCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return (ActivityVerifyLoginCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_verify_login_code, root, attachToRoot, component);
  }
}
