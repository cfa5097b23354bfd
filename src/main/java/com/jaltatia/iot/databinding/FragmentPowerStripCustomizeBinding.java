/*
 * Declares the binding for a layout with a Button, an ImageView, a RecyclerView, a Toolbar and two
 * TextViews, each held as a non-null public final field. A subclass passes the six views, with its
 * local field count, into this constructor. The constructor forwards the count to ViewDataBinding
 * and stores each reference. The two TextView parameters share a type, so passing them in swapped
 * order would compile and run without error.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPowerStripCustomizeBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    protected FragmentPowerStripCustomizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 @NonNull Button button, @NonNull ImageView imageView,
                                                 @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
                                                 @NonNull TextView primaryText, @NonNull TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
