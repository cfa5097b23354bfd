/*
 * Holds typed, final references to the views of an empty-state layout: three text views, a PAGView
 * image and a LinearLayout container. It declares no data variables, and the constructor only
 * forwards the component, root and slot count to ViewDataBinding before storing each view.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

public abstract class ActivityCameraPreviewEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView cameraPreviewAddDevice;

  @NonNull
  public final TextView cameraPreviewEmpty;

  @NonNull
  public final TextView cameraPreviewEmptyHint;

  @NonNull
  public final PAGView cameraPreviewEmptyImage;

  @NonNull
  public final LinearLayout cameraPreviewIac;

  protected ActivityCameraPreviewEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cameraPreviewAddDevice, TextView cameraPreviewEmpty,
      TextView cameraPreviewEmptyHint, PAGView cameraPreviewEmptyImage,
      LinearLayout cameraPreviewIac) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreviewAddDevice = cameraPreviewAddDevice;
    this.cameraPreviewEmpty = cameraPreviewEmpty;
    this.cameraPreviewEmptyHint = cameraPreviewEmptyHint;
    this.cameraPreviewEmptyImage = cameraPreviewEmptyImage;
    this.cameraPreviewIac = cameraPreviewIac;
  }
}
