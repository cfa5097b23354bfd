/*
 * Holds the new MFA e-mail page's views as public final fields and offers two inflate overloads,
 * with no variables and no bind method. The shorter overload fills in DataBindingUtil's default
 * component and defers to the longer one. The longer one inflates the layout resource and casts
 * the result to this type.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.iot.mfa.accountsetting.view.turnonoff.TPRefreshableButtonFullScreenWidth;
import com.jaltatia.kasa_android.R;

/**
 * The page where the new MFA e-mail is typed: its collapsing title and toolbar, the e-mail field in its layout and the continue button.
 */
public abstract class ActivityEnterNewMfaEmailBinding extends ViewDataBinding {
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final Toolbar toolbar;

  public final TextInputLayout layoutUserEmail;

  /**
   * The field the e-mail is typed into; its TextInputLayout wrapper is kept separately in
   * layoutUserEmail.
   */
  public final TextInputEditText etUserEmail;

  public final TPRefreshableButtonFullScreenWidth btnContinue;

  /**
   * Views are stored in parameter order; the five parameters have different types, so swapping two
   * of them would not compile.
   */
  protected ActivityEnterNewMfaEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, CollapsingToolbarLayout collapsingToolbarLayout, Toolbar toolbar, TextInputLayout layoutUserEmail, TextInputEditText etUserEmail, TPRefreshableButtonFullScreenWidth btnContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.toolbar = toolbar;
    this.layoutUserEmail = layoutUserEmail;
    this.etUserEmail = etUserEmail;
    this.btnContinue = btnContinue;
  }

  public static ActivityEnterNewMfaEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed on to inflateInternal unchanged.
   */
  public static ActivityEnterNewMfaEmailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return (ActivityEnterNewMfaEmailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_enter_new_mfa_email, root, attachToRoot, component);
  }
}
