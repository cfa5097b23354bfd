/*
 * Declares the login record sheet's five views and six variables: two Boolean states and four
 * click listeners. The subclass's setters fill the variables, and the getters here return them as
 * stored. The first inflate overload delegates to the second with the default component. The class
 * offers no bind(View) entry point, so from here a binding is only obtained by inflating.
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
 * The sheet of one login record: the close icon, title, subtitle, the main button and the text button; the MFA and trust states and the four clicks are its variables.
 */
public abstract class BottomDialogLoginRecordBinding extends ViewDataBinding {
  /**
   * A Boolean, so it can be null. BottomDialogLoginRecordBindingImpl treats null the same as false
   * when choosing btnMain's listener.
   */
  protected Boolean mMfaEnabled;

  /**
   * Matters only while mMfaEnabled is true. Null counts as not trusted and keeps btnText hidden.
   */
  protected Boolean mTrusted;

  /**
   * Goes straight onto iconImage and does not depend on either state.
   */
  protected OnClickListener mIconClickListener;

  /**
   * The primary and secondary listeners compete for btnMain; mMfaEnabled decides which one is
   * attached.
   */
  protected OnClickListener mPrimaryClickListener;

  protected OnClickListener mSecondaryClickListener;

  /**
   * Always attached to btnText, but it can only be clicked while btnText is visible.
   */
  protected OnClickListener mStateClickListener;

  public final ImageView iconImage;

  public final TextView title;

  public final TextView subtitleText;

  public final Button btnMain;

  public final TextView btnText;

  /**
   * Views arrive already cast by the subclass; the fields are final and keep these objects for the
   * binding's lifetime.
   */
  protected BottomDialogLoginRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, TextView title, TextView subtitleText, Button btnMain, TextView btnText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.title = title;
    this.subtitleText = subtitleText;
    this.btnMain = btnMain;
    this.btnText = btnText;
  }

  /**
   * Implementations must store the value in mMfaEnabled and update the views themselves, since the
   * getter only reads the field.
   */
  public abstract void setMfaEnabled(Boolean mfaEnabled);

  public Boolean getMfaEnabled() {
    return mMfaEnabled;
  }

  public abstract void setTrusted(Boolean trusted);

  public Boolean getTrusted() {
    return mTrusted;
  }

  public abstract void setIconClickListener(OnClickListener iconClickListener);

  public OnClickListener getIconClickListener() {
    return mIconClickListener;
  }

  public abstract void setPrimaryClickListener(OnClickListener primaryClickListener);

  public OnClickListener getPrimaryClickListener() {
    return mPrimaryClickListener;
  }

  public abstract void setSecondaryClickListener(OnClickListener secondaryClickListener);

  public OnClickListener getSecondaryClickListener() {
    return mSecondaryClickListener;
  }

  public abstract void setStateClickListener(OnClickListener stateClickListener);

  public OnClickListener getStateClickListener() {
    return mStateClickListener;
  }

  /**
   * Uses the default binding component; otherwise identical to the overload below.
   */
  public static BottomDialogLoginRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BottomDialogLoginRecordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // component is passed through untyped. The cast relies on the runtime mapping this layout to a
    // BottomDialogLoginRecordBinding.
    return (BottomDialogLoginRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_dialog_login_record, root, attachToRoot, component);
  }
}
