/*
 * Declares the abstract binding for a camera preview item. It holds the round image, preview
 * display and video container views supplied by a concrete subclass, plus the name and
 * preview-info values. The subclass must implement the setters for those values so that they
 * update the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.preview.CameraPreviewInfo;
import com.jaltatia.iot.widget.camerapreview.PreviewDisplayView;
import com.jaltatia.libbaseui.base.widget.RoundImageView;

public abstract class ItemCameraPreviewBinding extends ViewDataBinding {
    public final RoundImageView roundImage;
    /**
     * Written only through the subclass's setName and read back by getName.
     */
    protected String name;
    protected CameraPreviewInfo previewInfo;
    public final PreviewDisplayView previewView;
    public final FrameLayout videoContainer;

    public abstract void setName(String str);

    public abstract void setPreviewInfo(CameraPreviewInfo cameraPreviewInfo);

    protected ItemCameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundImageView roundImage, PreviewDisplayView previewView, FrameLayout videoContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.roundImage = roundImage;
        this.previewView = previewView;
        this.videoContainer = videoContainer;
    }

    public String getName() {
        return this.name;
    }
}
