/*
 * Declares the abstract binding for the Ratio43 preview item, holding the round image and preview
 * display views plus the protected name and preview-info values. It declares no setters for those
 * values, so its subclass adds them itself.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.preview.CameraPreviewInfo;
import com.jaltatia.iot.widget.camerapreview.PreviewDisplayView;
import com.jaltatia.libbaseui.base.widget.RoundImageView;

public abstract class ItemCameraPreviewRatio43Binding extends ViewDataBinding {
    public final RoundImageView roundImage;
    protected String name;
    protected CameraPreviewInfo previewInfo;
    public final PreviewDisplayView previewView;

    protected ItemCameraPreviewRatio43Binding(Object _bindingComponent, View _root, int _localFieldCount, RoundImageView roundImage, PreviewDisplayView previewView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundImage = roundImage;
        this.previewView = previewView;
    }
}
