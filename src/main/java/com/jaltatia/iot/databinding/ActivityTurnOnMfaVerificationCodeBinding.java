/*
 * Holds the seven views of the MFA code layout and the enabled flag for its confirm button, plus
 * two inflate entry points. The three-argument form supplies the default component and delegates
 * to the four-argument one, which passes the given component to the data binding library. The
 * subclass implements setEnabled, which stores the flag and applies it to the confirm button.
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
 * The code page of turning MFA on or off: its collapsing title and toolbar, the subtitle naming the account, the code input, the confirm button, the resend view and the cannot-receive text; the confirm button's enabled state is its variable.
 */
public abstract class ActivityTurnOnMfaVerificationCodeBinding extends ViewDataBinding {
  /**
   * Stores the last value passed to setEnabled, null until the first call; nothing here reads it
   * back.
   */
  protected Boolean mEnabled;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final Toolbar toolbar;

  public final TextView subToolbarText;

  public final VerifyCodeView verifyCodeInput;

  public final TPRefreshableButtonFullScreenWidth confirmButton;

  public final RefreshSendCodeView btnResendCode;

  public final TextView cannotReceiveCodeText;

  protected ActivityTurnOnMfaVerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, TextView subToolbarText, VerifyCodeView verifyCodeInput, TPRefreshableButtonFullScreenWidth confirmButton, RefreshSendCodeView btnResendCode, TextView cannotReceiveCodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.toolbar = toolbar;
    this.subToolbarText = subToolbarText;
    this.verifyCodeInput = verifyCodeInput;
    this.confirmButton = confirmButton;
    this.btnResendCode = btnResendCode;
    this.cannotReceiveCodeText = cannotReceiveCodeText;
  }

  /**
   * In the subclass a null argument leaves the confirm button disabled.
   */
  public abstract void setEnabled(Boolean enabled);

  public static ActivityTurnOnMfaVerificationCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTurnOnMfaVerificationCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The given component, rather than the default one, goes to the library with this layout id;
    // attachToRoot behaves as in LayoutInflater.
    return (ActivityTurnOnMfaVerificationCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_turn_on_mfa_verification_code, root, attachToRoot, component);
  }
}
