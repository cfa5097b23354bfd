/*
 * Base type holding a clean-order screen's list and its id, time and status texts, with a bindable
 * click listener whose setter is left to a subclass. Its constructor only stores the views it is
 * given by position.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRobotCleanOrderBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView cleanOrderList;
    @NonNull
    public final TextView cleanOrderIdText;
    @NonNull
    public final TextView cleanOrderTimeText;
    @NonNull
    public final TextView cleanOrderStatusText;
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Callers must pass the list first, then the id, time and status texts, in that order.
     */
    protected FragmentRobotCleanOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView cleanOrderList, TextView cleanOrderIdText, TextView cleanOrderTimeText
        , TextView cleanOrderStatusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cleanOrderList = cleanOrderList;
        this.cleanOrderIdText = cleanOrderIdText;
        this.cleanOrderTimeText = cleanOrderTimeText;
        this.cleanOrderStatusText = cleanOrderStatusText;
    }
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
