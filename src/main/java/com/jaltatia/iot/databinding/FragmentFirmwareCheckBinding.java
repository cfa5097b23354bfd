/*
 * Holds typed references to a firmware-check layout's views and declares abstract setters for a
 * click listener and a FirmwareCheckViewModel. A subclass resolves the views and passes them to
 * the constructor, which stores each in a final field. The setters store the two variables in the
 * protected fields, and a later binding pass reads them to fill texts, visibilities and click
 * handlers.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.FirmwareCheckViewModel;

public abstract class FragmentFirmwareCheckBinding extends ViewDataBinding {
    @NonNull
    public final TextView autoRebootTitle;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconArrow;
    @NonNull
    public final RelativeLayout llCheckUpdate;
    @NonNull
    public final ImageView ivCheckUpdate;
    @NonNull
    public final TextView tvAutoUpdateDescription;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Both are null until their setters run; a binding pass reads them once into locals.
     */
    protected View.OnClickListener clickListener;
    protected FirmwareCheckViewModel viewModel;

    /**
     * _localFieldCount is how many observable slots ViewDataBinding tracks; each view argument is
     * stored in its same-named field, so callers must follow this parameter order, not the field
     * order.
     */
    protected FragmentFirmwareCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView autoRebootTitle, @NonNull TextView tvAutoUpdateDescription, @NonNull Button actionButton, @NonNull ImageView iconArrow, @NonNull RelativeLayout llCheckUpdate, @NonNull ImageView ivCheckUpdate, @NonNull Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoRebootTitle = autoRebootTitle;
        this.tvAutoUpdateDescription = tvAutoUpdateDescription;
        this.actionButton = actionButton;
        this.iconArrow = iconArrow;
        this.llCheckUpdate = llCheckUpdate;
        this.ivCheckUpdate = ivCheckUpdate;
        this.toolbar = toolbar;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setViewModel(@Nullable FirmwareCheckViewModel viewModel);

}
