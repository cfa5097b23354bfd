/*
 * Holds the two views of a list screen, a RecyclerView inside a pull-to-refresh container, passed
 * in by a subclass through the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;

public abstract class ActivityLoginRecordBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final PullToRefreshContainer refreshLayout;

    /**
     * Both fields are final and set only here.
     */
    protected ActivityLoginRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         RecyclerView recyclerView, PullToRefreshContainer refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
