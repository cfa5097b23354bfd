/*
 * Base binding for a wireless network row. It holds the WirelessConnectedStatus being shown and
 * five views from the inflated layout: two icons, a content container and two texts. The setter is
 * abstract, so the subclass decides how a new status reaches the views. The views are assigned
 * once in the constructor and never replaced.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libtpnetwork.brivalio.datamodel.WirelessConnectedStatus;

public abstract class ItemNetworkBinding extends ViewDataBinding {
    protected WirelessConnectedStatus status;

    public final AppCompatImageView signalIcon;
    public final AppCompatImageView wifiIcon;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView removeText;
    public final AppCompatTextView ssidText;

    protected ItemNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppCompatImageView signalIcon, AppCompatImageView wifiIcon, ConstraintLayout contentLayout,
                                 AppCompatTextView removeText, AppCompatTextView ssidText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signalIcon = signalIcon;
        this.wifiIcon = wifiIcon;
        this.contentLayout = contentLayout;
        this.removeText = removeText;
        this.ssidText = ssidText;
    }

    /**
     * Implementations store the status and schedule a rebind; the views reflect it only after
     * executeBindings runs.
     */
    public abstract void setWirelessStatus(WirelessConnectedStatus status);
}
