/*
 * Abstract data-binding holder for a device debug screen. It holds text fields for an IP address,
 * a port and a file name, each inside its input layout, plus copy, paste, default-password and
 * download buttons, a progress bar with its text, and a title. inflate builds it from
 * activity_kasa_device_debug with the default binding component. The generated subclass passes
 * every view to the constructor, which stores each in a public final field.
 */
package com.jaltatia.hellotp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.kasa_android.R;

/**
 * Binding of activity_kasa_device_debug: the firmware download fields (ip, port, file), the clipboard and action buttons and the progress.
 */
public abstract class ActivityKasaDeviceDebugBinding extends ViewDataBinding {
  public final MaterialButton btnCopy;
  public final MaterialButton btnDefaultPasswd;
  public final MaterialButton btnDownload;
  public final MaterialButton btnPaste;
  /**
   * The edit texts hold the typed values, while the matching til layouts around them carry the
   * hint and error display.
   */
  public final TextInputEditText etFile;
  public final TextInputEditText etIp;
  public final TextInputEditText etPort;
  public final LinearLayout llClipBtn;
  public final ProgressBar progressBar;
  public final TextInputLayout tilFile;
  public final TextInputLayout tilIp;
  public final TextInputLayout tilPort;
  public final TextView tvFwTitle;
  public final TextView tvProgress;

  /**
   * Four MaterialButton, three TextInputEditText and three TextInputLayout parameters are
   * positional, so the order must match the subclass call exactly.
   */
  protected ActivityKasaDeviceDebugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnCopy, MaterialButton btnDefaultPasswd,
      MaterialButton btnDownload, MaterialButton btnPaste, TextInputEditText etFile,
      TextInputEditText etIp, TextInputEditText etPort, LinearLayout llClipBtn,
      ProgressBar progressBar, TextInputLayout tilFile, TextInputLayout tilIp,
      TextInputLayout tilPort, TextView tvFwTitle, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.btnDefaultPasswd = btnDefaultPasswd;
    this.btnDownload = btnDownload;
    this.btnPaste = btnPaste;
    this.etFile = etFile;
    this.etIp = etIp;
    this.etPort = etPort;
    this.llClipBtn = llClipBtn;
    this.progressBar = progressBar;
    this.tilFile = tilFile;
    this.tilIp = tilIp;
    this.tilPort = tilPort;
    this.tvFwTitle = tvFwTitle;
    this.tvProgress = tvProgress;
  }

  public static ActivityKasaDeviceDebugBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ActivityKasaDeviceDebugBinding>inflateInternal(inflater,
        R.layout.activity_kasa_device_debug, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
