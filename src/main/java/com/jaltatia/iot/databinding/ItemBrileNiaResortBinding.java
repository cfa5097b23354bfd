/*
 * Declares the abstract binding for the reorder variant of the shortcut item. It exposes a content
 * container, an icon, a sort image and a name, plus the same SmartInfo and view model variables as
 * the card binding. A subclass supplies the four views through the constructor and implements both
 * setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;

public abstract class ItemBrileNiaResortBinding extends ViewDataBinding {

    public final ConstraintLayout clItemContent;

    public final ImageView ivShortcutIcon;

    public final ImageView ivShortcutSort;

    public final TextView tvShortcutName;

    protected SmartInfo mSmartInfo;

    protected LormeLorViewModel mViewModel;

    /**
     * The two ImageViews come as icon, then sort image; swapping them compiles but puts the avatar
     * on the wrong view.
     */
    protected ItemBrileNiaResortBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ConstraintLayout clItemContent, ImageView ivShortcutIcon,
                                             ImageView ivShortcutSort, TextView tvShortcutName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItemContent = clItemContent;
        this.ivShortcutIcon = ivShortcutIcon;
        this.ivShortcutSort = ivShortcutSort;
        this.tvShortcutName = tvShortcutName;
    }

    public abstract void setSmartInfo(SmartInfo smartInfo);

    public abstract void setViewModel(LormeLorViewModel viewModel);
}
