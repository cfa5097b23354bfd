/*
 * Holds typed references to the views of a firmware-update layout and declares abstract setters
 * for a click listener and a FirmwareUpdateViewModel. The views are a title, body, version, size,
 * progress and hint texts, two image views, a button, a content container and a CameraLoadingView.
 * A subclass resolves each view and passes it to the protected constructor, which stores it in a
 * final field. The two protected fields hold the bound variables for subclasses.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.FirmwareUpdateViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class FragmentFirmwareUpdateNewIpcBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RelativeLayout llContent;
    @NonNull
    public final CameraLoadingView progress;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final TextView size;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView version;

    /**
     * Both are null until a subclass setter stores a value.
     */
    protected View.OnClickListener clickListener;
    protected FirmwareUpdateViewModel viewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to track. The eleven view
     * arguments are stored one-to-one in their same-named fields, so callers must pass them in
     * this parameter order, which differs from the field order.
     */
    protected FragmentFirmwareUpdateNewIpcBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView title, @NonNull TextView text, @NonNull Button button, @NonNull TextView version, @NonNull TextView size, @NonNull TextView progressText, @NonNull ImageView ivIcon, @NonNull ImageView statusIcon, @NonNull RelativeLayout llContent, @NonNull CameraLoadingView progress, @NonNull TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.text = text;
        this.button = button;
        this.version = version;
        this.size = size;
        this.progressText = progressText;
        this.ivIcon = ivIcon;
        this.statusIcon = statusIcon;
        this.llContent = llContent;
        this.progress = progress;
        this.hintText = hintText;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setViewModel(@Nullable FirmwareUpdateViewModel viewModel);

}
