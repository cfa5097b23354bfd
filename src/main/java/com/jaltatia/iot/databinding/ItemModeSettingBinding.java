/*
 * Abstract binding for a camera row in mode settings: it exposes the five views that the subclass
 * updates and holds the checked flag, preview info, index, title and click handler that the
 * subclass's setters store and its executeBindings reads.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.preview.CameraPreviewInfo;

import app.core.ItemClickListener;

public abstract class ItemModeSettingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView selectedIcon;
    @NonNull
    public final ImageView actionButton;
    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView titleText;

    /**
     * Boxed and nullable: the subclass unboxes a null mChecked to false and reports a null mIndex
     * to the click handler as 0.
     */
    protected Boolean mChecked;
    protected CameraPreviewInfo mPreviewInfo;
    protected Integer mIndex;
    protected String mTitle;
    protected ItemClickListener mClickHandler;

    protected ItemModeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView selectedIcon
        , ImageView actionButton
        , ImageView thumbnail
        , TextView descriptionText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectedIcon = selectedIcon;
        this.actionButton = actionButton;
        this.thumbnail = thumbnail;

        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

}
