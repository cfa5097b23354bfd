/*
 * Gives typed access to the connect-parts guide layout. A subclass constructor passes in the title
 * view. The one click-handler variable lives in a protected field, which the concrete subclass
 * assigns in setClickHandler and later applies to views during its bindings. inflate builds a
 * binding for the layout with the default binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binding of the light strip's connect-parts guide (activity_light_strip_connect_parts_guide): its title; one
 * variable, the click handler.
 */
public abstract class ActivityVeldeRixConnectPartsGuideBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvGuideTitle;

    /**
     * The last handler given to setClickHandler, or null until one is set; getClickHandler returns
     * it as is.
     */
    protected View.OnClickListener mClickHandler;

    protected ActivityVeldeRixConnectPartsGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvGuideTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGuideTitle = tvGuideTitle;
    }

    /**
     * The concrete binding implements this by storing the handler, setting a dirty bit and
     * requesting a rebind.
     */
    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

    @Nullable
    public View.OnClickListener getClickHandler() {
        return mClickHandler;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the inflated view is
     * not added to it.
     */
    @NonNull
    public static ActivityVeldeRixConnectPartsGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityVeldeRixConnectPartsGuideBinding>inflateInternal(inflater,
                R.layout.activity_light_strip_connect_parts_guide, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
