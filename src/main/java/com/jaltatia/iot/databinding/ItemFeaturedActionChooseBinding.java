/*
 * Abstract binding for the featured-action choice card, holding the barrier, root card, arrow,
 * icon and title as final fields and the FeaturedActionChooseItem being shown in mItem. The
 * subclass implements setItem, and getItem returns whatever was last stored. The inflate overloads
 * build the binding from item_featured_action_choose, the shorter one using the default
 * DataBindingComponent.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.featured.FeaturedActionChooseItem;

public abstract class ItemFeaturedActionChooseBinding extends ViewDataBinding {
    public final Barrier titleBarrier;
    public final CardView rootCard;
    public final ImageView arrowIcon;
    public final ImageView iconView;
    public final TextView titleText;
    /**
     * Null until setItem is called, and the subclass then shows a null title and icon resource 0.
     */
    protected FeaturedActionChooseItem mItem;

    protected ItemFeaturedActionChooseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier titleBarrier, CardView rootCard, ImageView arrowIcon,
        ImageView iconView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBarrier = titleBarrier;
        this.rootCard = rootCard;
        this.arrowIcon = arrowIcon;
        this.iconView = iconView;
        this.titleText = titleText;
    }
    public abstract void setItem(FeaturedActionChooseItem item);
    /**
     * Returns the stored item as it stands, including null before any setItem call.
     */
    public FeaturedActionChooseItem getItem() {
        return mItem;
    }
    public static ItemFeaturedActionChooseBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFeaturedActionChooseBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the concrete binding for it.
        return ViewDataBinding.<ItemFeaturedActionChooseBinding>inflateInternal(inflater, R.layout.item_featured_action_choose, root, attachToRoot, component);
    }
}
