/*
 * Exposes the seven views of the current-MFA-e-mail code layout as final fields and keeps one
 * Boolean variable, enabled. A subclass constructor fills the fields from mapped view slots and
 * implements setEnabled, and getEnabled reads back the stored value. The three-argument inflate
 * delegates to the four-argument one with the default binding component, which inflates the layout
 * and casts the result.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaltatia.iot.mfa.accountsetting.view.RefreshSendCodeView;
import com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth;
import com.jaltatia.iot.mfa.login.view.VerifyCodeView;
import com.jaltatia.kasa_android.R;

/**
 * The code page that checks the current MFA e-mail before it is changed: its collapsing title and toolbar, the subtitle naming the account, the code input, the continue button, the resend view and the cannot-receive text; the continue button's enabled state is its variable.
 */
public abstract class ActivityVerifyCurrentMfaEmailBinding extends ViewDataBinding {
  /**
   * Null until setEnabled is first called; getEnabled returns it unchanged, null included.
   */
  protected Boolean mEnabled;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final Toolbar toolbar;

  public final TextView subtitle;

  public final VerifyCodeView inputVerifyCode;

  public final TPRefreshableButtonFullScreenWidth btnContinue;

  public final RefreshSendCodeView btnResendCode;

  public final TextView cannotReceiveCode;

  protected ActivityVerifyCurrentMfaEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, TextView subtitle, VerifyCodeView inputVerifyCode, TPRefreshableButtonFullScreenWidth btnContinue, RefreshSendCodeView btnResendCode, TextView cannotReceiveCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
    this.inputVerifyCode = inputVerifyCode;
    this.btnContinue = btnContinue;
    this.btnResendCode = btnResendCode;
    this.cannotReceiveCode = cannotReceiveCode;
  }

  /**
   * The concrete binding stores the value and applies it to btnContinue at once.
   */
  public abstract void setEnabled(Boolean enabled);

  public Boolean getEnabled() {
    return mEnabled;
  }

  public static ActivityVerifyCurrentMfaEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed to inflateInternal as the binding component. The cast assumes this layout
   * yields a binding of this type.
   */
  public static ActivityVerifyCurrentMfaEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return (ActivityVerifyCurrentMfaEmailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_verify_current_mfa_email, root, attachToRoot, component);
  }
}
