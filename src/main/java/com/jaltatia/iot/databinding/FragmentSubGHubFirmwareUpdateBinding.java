/*
 * Declares the single ImageView reference and the click-handler and view-model variables for a
 * layout whose subclass maps the views and wires the image's click.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

public abstract class FragmentSubGHubFirmwareUpdateBinding extends ViewDataBinding {
    protected ClickHandler mClickHandler;
    protected com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel mViewModel;
    public final ImageView imageView;

    protected FragmentSubGHubFirmwareUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stored once; the subclass attaches the click listener to this view.
        this.imageView = imageView;
    }
}
