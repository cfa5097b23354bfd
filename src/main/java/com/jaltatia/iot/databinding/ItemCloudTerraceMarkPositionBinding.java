/*
 * Holds three views of a mark-position item (two plain views and a text view) as public fields; no
 * binding variables are declared.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCloudTerraceMarkPositionBinding extends ViewDataBinding {

    public final View view1;
    public final View view2;
    public final TextView view3;

    protected ItemCloudTerraceMarkPositionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View view1
        , View view2
        , TextView view3
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
    }
}
