/*
 * Abstract binding for a debug log file row that keeps the share icon and the path text as final
 * view fields assigned once from the subclass constructor. It declares no variables and no inflate
 * helpers.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDebugLogFileBinding extends ViewDataBinding {
    public final ImageView shareIcon;
    public final TextView pathText;

    protected ItemDebugLogFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView shareIcon, TextView pathText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareIcon = shareIcon;
        this.pathText = pathText;
    }
}
