/*
 * Declares the MFA guide sheet's views and three settable values, the production flag and the
 * confirm and cancel listeners, and creates the binding from layout_turn_on_off_mfa_guide. The
 * setters are abstract, so what each one does is decided by the concrete binding. The
 * three-argument inflate passes DataBindingUtil's default component to the four-argument one,
 * which inflates through ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * The guide sheet before MFA is turned on or off: its security image, title, one or two subtitles and the confirm button; the production flag and the confirm and cancel clicks are its variables.
 */
public abstract class LayoutTurnOnOffMfaGuideBinding extends ViewDataBinding {
  /**
   * These three fields are protected so the concrete binding's setters can store into them;
   * Boolean allows null as well as true and false.
   */
  protected Boolean mIsProduction;

  protected OnClickListener mOnConfirmClick;

  protected OnClickListener mOnCancelClick;

  public final ImageView ivSecurity;

  public final TextView tvTitle;

  public final TextView tvSubtitle1;

  public final TextView tvSubtitle2;

  public final Button btnConfirm;

  /**
   * The five views arrive in the order of slots 1 to 5 of the concrete binding (image, title,
   * first and second subtitle, confirm button) and are fixed once stored.
   */
  protected LayoutTurnOnOffMfaGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSecurity, TextView tvTitle, TextView tvSubtitle1, TextView tvSubtitle2, Button btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSecurity = ivSecurity;
    this.tvTitle = tvTitle;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.btnConfirm = btnConfirm;
  }

  public abstract void setIsProduction(Boolean isProduction);

  public abstract void setOnConfirmClick(OnClickListener onConfirmClick);

  public abstract void setOnCancelClick(OnClickListener onCancelClick);

  public static LayoutTurnOnOffMfaGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTurnOnOffMfaGuideBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return (LayoutTurnOnOffMfaGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_turn_on_off_mfa_guide, root, attachToRoot, component);
  }
}
