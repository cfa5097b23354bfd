/*
 * Declares the abstract binding for a shortcut card item. It holds final references to the card's
 * views and two bound variables, a SmartInfo and a LormeLorViewModel. A subclass finds the views,
 * passes them to the protected constructor in a fixed order, and implements the setters so that
 * each new value schedules a rebind. The fields are public so callers can reach single views
 * directly.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;

public abstract class ItemBrileNiaBinding extends ViewDataBinding {

    public final View btnMore;

    public final CardView cardRoot;

    public final Guideline guideline;

    public final ImageView ivShortcutDone;

    public final ImageView ivShortcutIcon;

    public final ImageView ivShortcutMore;

    public final ImageView ivShortcutRunning;

    public final ConstraintLayout layoutShortcutItem;

    public final TextView tvShortcutTitle;

    public final TextView tvShortcutAvailable;

    public final TextView tvShortcutName;

    public final View viewCoverLoading;

    /**
     * Last SmartInfo given to setSmartInfo, read by the subclass's binding pass; null until set.
     */
    protected SmartInfo mSmartInfo;

    /**
     * Last view model given to setViewModel; the subclass uses it only to decide whether the title
     * view is shown.
     */
    protected LormeLorViewModel mViewModel;

    /**
     * Several parameters share a type (four ImageViews, three TextViews), so passing them out of
     * order compiles but binds the wrong views.
     */
    protected ItemBrileNiaBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       View btnMore, CardView cardRoot, Guideline guideline,
                                       ImageView ivShortcutDone, ImageView ivShortcutIcon,
                                       ImageView ivShortcutMore, ImageView ivShortcutRunning,
                                       ConstraintLayout layoutShortcutItem, TextView tvShortcutTitle,
                                       TextView tvShortcutAvailable, TextView tvShortcutName,
                                       View viewCoverLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMore = btnMore;
        this.cardRoot = cardRoot;
        this.guideline = guideline;
        this.ivShortcutDone = ivShortcutDone;
        this.ivShortcutIcon = ivShortcutIcon;
        this.ivShortcutMore = ivShortcutMore;
        this.ivShortcutRunning = ivShortcutRunning;
        this.layoutShortcutItem = layoutShortcutItem;
        this.tvShortcutTitle = tvShortcutTitle;
        this.tvShortcutAvailable = tvShortcutAvailable;
        this.tvShortcutName = tvShortcutName;
        this.viewCoverLoading = viewCoverLoading;
    }

    /**
     * Implementations store the value and mark it changed so the next binding pass refreshes the
     * views that depend on it.
     */
    public abstract void setSmartInfo(SmartInfo smartInfo);

    public abstract void setViewModel(LormeLorViewModel viewModel);
}
