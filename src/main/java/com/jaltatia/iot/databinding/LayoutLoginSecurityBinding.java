/*
 * Holds the nineteen views of the login security page as final fields, so the page can show, hide
 * and fill its sections directly. It inflates that layout through the data binding library. Both
 * inflate methods end in inflateInternal, and the shorter one supplies the default binding
 * component. The constructor only stores the views the concrete binding hands it, in parameter
 * order.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * The login security page: the two-step verification row and switch, its enabled features (the app push and e-mail code methods, the change-e-mail link), the trusted devices row with its count, the login record row, the three section headers and the content, empty, reachable and rollback parts it shows or hides.
 */
public abstract class LayoutLoginSecurityBinding extends ViewDataBinding {
  /**
   * The fields are public and final but not marked non-null, so the annotations give callers no
   * null guarantee.
   */
  public final LinearLayout layoutContent;

  public final LinearLayout layoutEmpty;

  public final LinearLayout mfaReachableContent;

  public final LinearLayout mfaRollbackContent;

  public final TextView tvHeader1;

  public final LinearLayout llVerification;

  public final Switch twoStepVerificationSwitch;

  public final LinearLayout layoutEnabledFeatures;

  public final TextView tvHeader2;

  public final TextView receiveCodeViaApp;

  public final TextView receiveCodeViaAppDes;

  public final LinearLayout receiveCodeViaEmail;

  public final TextView alternativeMethodUserEmail;

  public final TextView alternativeMethodUserEmailDes;

  public final TextView changeEmail;

  public final LinearLayout layoutTrustedDevices;

  /**
   * Shows the trusted device count as text; the binding holds no count itself.
   */
  public final TextView trustedDevicesCountText;

  public final TextView tvHeader3;

  public final LinearLayout loginRecord;

  protected LayoutLoginSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutContent, LinearLayout layoutEmpty, LinearLayout mfaReachableContent, LinearLayout mfaRollbackContent, TextView tvHeader1, LinearLayout llVerification, Switch twoStepVerificationSwitch, LinearLayout layoutEnabledFeatures, TextView tvHeader2, TextView receiveCodeViaApp, TextView receiveCodeViaAppDes, LinearLayout receiveCodeViaEmail, TextView alternativeMethodUserEmail, TextView alternativeMethodUserEmailDes, TextView changeEmail, LinearLayout layoutTrustedDevices, TextView trustedDevicesCountText, TextView tvHeader3, LinearLayout loginRecord) {
    // Called first, as Java requires; the views are stored only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.mfaReachableContent = mfaReachableContent;
    this.mfaRollbackContent = mfaRollbackContent;
    this.tvHeader1 = tvHeader1;
    this.llVerification = llVerification;
    this.twoStepVerificationSwitch = twoStepVerificationSwitch;
    this.layoutEnabledFeatures = layoutEnabledFeatures;
    this.tvHeader2 = tvHeader2;
    this.receiveCodeViaApp = receiveCodeViaApp;
    this.receiveCodeViaAppDes = receiveCodeViaAppDes;
    this.receiveCodeViaEmail = receiveCodeViaEmail;
    this.alternativeMethodUserEmail = alternativeMethodUserEmail;
    this.alternativeMethodUserEmailDes = alternativeMethodUserEmailDes;
    this.changeEmail = changeEmail;
    this.layoutTrustedDevices = layoutTrustedDevices;
    this.trustedDevicesCountText = trustedDevicesCountText;
    this.tvHeader3 = tvHeader3;
    this.loginRecord = loginRecord;
  }

  public static LayoutLoginSecurityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Delegates so both paths share one inflate call, passing whatever default component
    // DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLoginSecurityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // component is typed as Object and passed on unchanged; the cast holds only when the binding
    // made for this layout extends this class.
    return (LayoutLoginSecurityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_login_security, root, attachToRoot, component);
  }
}
