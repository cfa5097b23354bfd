/*
 * Holds the single text view of the step title layout and inflates R.layout.layout_step_text_title
 * into this binding type. The three-argument inflate fills in the default binding component before
 * handing off to the four-argument form.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public abstract class LayoutStepTextTitleBinding extends ViewDataBinding {
    public final TextView tvText;
    protected LayoutStepTextTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvText = tvText;
    }
    public static LayoutStepTextTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    // bindingComponent is a DataBindingComponent passed as Object
    public static LayoutStepTextTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object bindingComponent) {
        // The cast works only when this layout resource maps to a subclass of this type; otherwise
        // a ClassCastException is thrown.
        return (LayoutStepTextTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_step_text_title,
            root, attachToParent, bindingComponent);
    }
}
