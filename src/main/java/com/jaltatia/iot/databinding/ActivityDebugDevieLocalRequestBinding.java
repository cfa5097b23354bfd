/*
 * Holds the public view references and the view model slot for a layout bound to
 * DebugDeviceLocalRequestViewModel; a concrete subclass passes in the views and implements
 * setViewModel.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.jaltatia.iot.debug.device.DebugDeviceLocalRequestViewModel;

public abstract class ActivityDebugDevieLocalRequestBinding extends ViewDataBinding {
  public final MaterialButton btnClearCertificate;

  public final MaterialButton btnGetTssInfo;

  public final MaterialButton btnSetTssInfo;

  public final MaterialButton btnTempDetectTest;

  public final MaterialButton btnTssQuery;

  public final TextInputEditText etTssSecretPri;

  public final TextInputEditText etTssSecretPub;

  public final Spinner spinnerOverheatStatus;

  public final TextView tvConnectionTitle;

  public final TextView tvTempDetectTest;

  public final TextView tvTpapTitle;

  /**
   * Protected so the concrete binding can read it in its binding pass and inverse listeners; it
   * stays null until setViewModel runs.
   */
  protected DebugDeviceLocalRequestViewModel mViewModel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding and sizes its table of observed fields; each
   * view argument is stored in the field of the same name.
   */
  protected ActivityDebugDevieLocalRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnClearCertificate, MaterialButton btnGetTssInfo,
      MaterialButton btnSetTssInfo, MaterialButton btnTempDetectTest, MaterialButton btnTssQuery,
      TextInputEditText etTssSecretPri, TextInputEditText etTssSecretPub, Spinner spinnerOverheatStatus,
      TextView tvConnectionTitle, TextView tvTempDetectTest, TextView tvTpapTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearCertificate = btnClearCertificate;
    this.btnGetTssInfo = btnGetTssInfo;
    this.btnSetTssInfo = btnSetTssInfo;
    this.btnTempDetectTest = btnTempDetectTest;
    this.btnTssQuery = btnTssQuery;
    this.etTssSecretPri = etTssSecretPri;
    this.etTssSecretPub = etTssSecretPub;
    this.spinnerOverheatStatus = spinnerOverheatStatus;
    this.tvConnectionTitle = tvConnectionTitle;
    this.tvTempDetectTest = tvTempDetectTest;
    this.tvTpapTitle = tvTpapTitle;
  }

  /**
   * The shown implementation stores the model, marks it dirty, fires a property change and
   * requests a rebind.
   */
  public abstract void setViewModel(DebugDeviceLocalRequestViewModel viewModel);
}
