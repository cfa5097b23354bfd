/*
 * Holds the row's four views and the click listener variable, and inflates
 * view_founded_device_item through the default component. The subclass setter writes
 * mClickListener and schedules a rebind; getClickListener reads the last value back.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binding of a found camera's row (view_founded_device_item): its check box, picture, title and subtitle; one
 * variable, the click listener.
 */
public abstract class ViewFoundedDeviceItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    /**
     * Reflects the last value set; the row view only receives it when the next binding pass runs.
     */
    protected View.OnClickListener mClickListener;

    protected ViewFoundedDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox, ImageView imageView, TextView subtitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Implementations must store the listener, mark it dirty and request a rebind, so that the
     * next pass moves the listener onto the row.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the row.
     */
    @NonNull
    public static ViewFoundedDeviceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ViewFoundedDeviceItemBinding>inflateInternal(inflater,
                R.layout.view_founded_device_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
