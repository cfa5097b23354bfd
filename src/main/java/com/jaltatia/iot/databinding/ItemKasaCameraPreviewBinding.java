/*
 * Abstract binding for a camera preview row: it holds the background RoundImageView and the
 * KasaPreviewDisplayView from the layout, plus the last CameraPreviewInfo passed to
 * setPreviewInfo, which the subclass applies to the display view.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.preview.CameraPreviewInfo;
import com.jaltatia.iot.view.ipcamera.preview.KasaPreviewDisplayView;
import com.jaltatia.libbaseui.base.widget.RoundImageView;

public abstract class ItemKasaCameraPreviewBinding extends ViewDataBinding {

    @NonNull
    public final RoundImageView backgroundImage;
    @NonNull
    public final KasaPreviewDisplayView previewDisplay;

    /**
     * Read by the subclass's executeBindings; may be null.
     */
    protected CameraPreviewInfo mPreviewInfo;

    protected ItemKasaCameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundImageView backgroundImage
        , KasaPreviewDisplayView previewDisplay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.previewDisplay = previewDisplay;
    }

    public abstract void setPreviewInfo(@Nullable CameraPreviewInfo PreviewInfo);

}
