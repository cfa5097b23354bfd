/*
 * Exposes the seven views of an MFA prompt and one Boolean variable, and builds the concrete
 * binding from the layout through two inflate overloads that both end in
 * ViewDataBinding.inflateInternal.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * The home page's sheet asking to secure the account with MFA: the lock image, title, two subtitles and the exit, verify and turn-on buttons; the production flag is its variable.
 */
public abstract class LayoutSecureAccountWithMfaBinding extends ViewDataBinding {
  /**
   * A boxed Boolean, so it can be null, which it is until setIsProduction runs; getIsProduction
   * returns it unchanged.
   */
  protected Boolean mIsProduction;

  public final ImageView ivLock;

  public final TextView tvMfaDialogTitle;

  public final TextView tvMfaDialogSubtitle1;

  public final TextView tvMfaDialogSubtitle2;

  public final Button btnOk;

  public final Button btnTurnOn;

  public final Button btnExit;

  /**
   * Stores the views as passed; three Buttons and three TextViews share types, so callers must
   * keep this order.
   */
  protected LayoutSecureAccountWithMfaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLock, TextView tvMfaDialogTitle, TextView tvMfaDialogSubtitle1, TextView tvMfaDialogSubtitle2, Button btnOk, Button btnTurnOn, Button btnExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLock = ivLock;
    this.tvMfaDialogTitle = tvMfaDialogTitle;
    this.tvMfaDialogSubtitle1 = tvMfaDialogSubtitle1;
    this.tvMfaDialogSubtitle2 = tvMfaDialogSubtitle2;
    this.btnOk = btnOk;
    this.btnTurnOn = btnTurnOn;
    this.btnExit = btnExit;
  }

  public abstract void setIsProduction(Boolean isProduction);

  public Boolean getIsProduction() {
    return mIsProduction;
  }

  /**
   * Same as the four-argument form, using the default component from DataBindingUtil.
   */
  public static LayoutSecureAccountWithMfaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutSecureAccountWithMfaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // With attachToRoot true the inflated view is added to root; the cast assumes the binding
    // built for this layout extends this class.
    return (LayoutSecureAccountWithMfaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_secure_account_with_mfa, root, attachToRoot, component);
  }
}
