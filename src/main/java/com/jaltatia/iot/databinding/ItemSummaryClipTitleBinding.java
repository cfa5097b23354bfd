/*
 * Declares the abstract binding for a clip summary title row, which exposes only its title
 * TextView.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSummaryClipTitleBinding extends ViewDataBinding {

    public final TextView tvTitle;


    protected ItemSummaryClipTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle) {

        super(_bindingComponent, _root, _localFieldCount);

        this.tvTitle = tvTitle;

    }

}
