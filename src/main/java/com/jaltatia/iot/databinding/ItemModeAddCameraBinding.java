/*
 * Abstract binding for a camera row in mode setup: it exposes the six views that the subclass
 * updates and keeps the variables that drive them. The subclass's setters fill the protected
 * fields, and its executeBindings reads them to set visibility, alpha, images and texts.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.preview.CameraPreviewInfo;

import app.core.ItemClickListener;

public abstract class ItemModeAddCameraBinding extends ViewDataBinding {

    @NonNull
    public final View overlay;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ImageView checkmark;

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView descriptionText;

    /**
     * mChecked and mMode are boxed and may be null; the subclass unboxes a null checked to false
     * and lets a null mode match no index.
     */
    protected Boolean mChecked;
    protected Integer mMode;
    protected CameraPreviewInfo mPreviewInfo;
    protected Integer mIndex;
    protected String mTitle;
    protected ItemClickListener mClickHandler;

    protected ItemModeAddCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View overlay
        , ImageView thumbnail
        , ImageView statusIcon
        , ImageView checkmark
        , TextView nameText
        , TextView descriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.thumbnail = thumbnail;
        this.statusIcon = statusIcon;
        this.checkmark = checkmark;

        this.nameText = nameText;
        this.descriptionText = descriptionText;
    }

}
