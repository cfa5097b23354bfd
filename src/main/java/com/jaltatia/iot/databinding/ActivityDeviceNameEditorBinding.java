/*
 * Holds the views and the two bindable variables of a device-name editing screen, for a subclass
 * that implements the variable setters. The subclass constructor passes the seven views in, and
 * its setClickHandler and setViewModel store into the protected fields that its binding code then
 * reads.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.DeviceNameEditorViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

/**
 * The view fields are final and public, so callers reach the views directly without findViewById.
 */
public abstract class ActivityDeviceNameEditorBinding extends ViewDataBinding {
    public final TextView hint;
    public final CameraLoadingView loading;
    public final DrawableEditText name;
    public final Button send;
    public final TextView summary;
    public final Toolbar toolbar;
    public final TextView title;

    /**
     * Shared listener stored by the subclass's setClickHandler; null until that setter runs.
     */
    protected View.OnClickListener mClickHandler;

    /**
     * Stored by the subclass's setViewModel; null until set.
     */
    protected DeviceNameEditorViewModel mViewModel;

    /**
     * Parameter order (hint, title, summary, loading, name, send, toolbar) differs from the field
     * order, so a caller must pass arguments in this order; localFieldCount is the number of
     * observable slots the base class tracks.
     */
    protected ActivityDeviceNameEditorBinding(Object obj, View view, int localFieldCount, TextView hint, TextView title, TextView summary, CameraLoadingView loading, DrawableEditText name, Button send, Toolbar toolbar) {
        super(obj, view, localFieldCount);
        this.hint = hint;
        this.loading = loading;
        this.name = name;
        this.send = send;
        this.summary = summary;
        this.toolbar = toolbar;
        this.title = title;
    }

    /**
     * Implementations store the listener and schedule a rebind so the views pick it up.
     */
    public abstract void setClickHandler(View.OnClickListener onClickListener);

    /**
     * Implementations store the model and schedule a rebind; a null model leaves the bound values
     * at their defaults.
     */
    public abstract void setViewModel(DeviceNameEditorViewModel deviceNameEditorViewModel);
}
