/*
 * Abstract binding for the trigger multi-choice item layout. It holds four view references and
 * offers static inflate helpers, and it declares no bindable variables.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public abstract class ItemTriggerMultiChoiceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivChecked;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;

    /**
     * Stores each view in its final field exactly as given.
     */
    protected ItemTriggerMultiChoiceBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivChecked, ImageView ivIcon, TextView tvTitle,
            TextView tvSubtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivChecked = ivChecked;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * Delegates to the four-argument overload, using the default binding component set on
     * DataBindingUtil.
     */
    @NonNull
    public static ItemTriggerMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the item_trigger_multi_choice layout through inflateInternal, which returns the
     * binding for the new view. As with LayoutInflater, root supplies layout parameters, and the
     * view is also added to root only when attachToRoot is true.
     */
    @NonNull
    public static ItemTriggerMultiChoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemTriggerMultiChoiceBinding>inflateInternal(inflater, R.layout.item_trigger_multi_choice, root, attachToRoot, component);
    }
}
