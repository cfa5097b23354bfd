/*
 * Declares the binding for the layout_option_number layout, which exposes one TextView, tvOption,
 * and no variables. The static inflate methods are the entry point that builds it from that layout
 * resource.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public abstract class LayoutOptionNumberBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvOption;

    protected LayoutOptionNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         TextView tvOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvOption = tvOption;
    }

    /**
     * Uses DataBindingUtil's default component; with attachToRoot false, the caller adds the
     * returned root to a parent itself.
     */
    @NonNull
    public static LayoutOptionNumberBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutOptionNumberBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root,
                                                     boolean attachToRoot,
                                                     @Nullable Object component) {
        // inflateInternal inflates R.layout.layout_option_number and binds it, so the returned
        // object already holds the view found for tvOption.
        return ViewDataBinding.<LayoutOptionNumberBinding>inflateInternal(inflater, R.layout.layout_option_number, root, attachToRoot, component);
    }
}
