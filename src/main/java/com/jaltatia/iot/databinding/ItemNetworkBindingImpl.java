/*
 * Renders one network row from a single WirelessConnectedStatus. setWirelessStatus stores it and
 * marks bit 0x1, invalidateAll marks 0x2, and executeBindings turns the status into three things:
 * a signal icon chosen from its level, a connected or disconnected drawable, and the SSID text.
 * Nothing is observed, so a change inside the same status object appears only after the setter is
 * called again or the binding is invalidated.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.robot.setting.model.WirelessConnectedStatusEnum;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpnetwork.brivalio.datamodel.WirelessConnectedStatus;

import app.extensions.UiExtensionsKt;

public class ItemNetworkBindingImpl extends ItemNetworkBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Views without binding expressions are found by id and go to slots 4 and 5; the other
        // slots are filled from tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layout_content, 4);
        viewIdMap.put(R.id.tv_remove, 5);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public ItemNetworkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root LinearLayout, 1 signal icon, 2 SSID text, 3 wifi icon, 4 content
        // layout, 5 remove text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private ItemNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observables are registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2]);
        this.signalIcon.setTag(null);
        this.wifiIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ssidText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind; executeBindings tests mask 3, so either bit applies all
            // three views.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and nothing is stored.
        if (231 == variableId) {
            this.setWirelessStatus((WirelessConnectedStatus) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setWirelessStatus(WirelessConnectedStatus status) {
        this.status = status;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(231);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        WirelessConnectedStatus wirelessStatus = this.status;
        long statusDirty = dirtyFlags & 3L;
        String showSSid = null;
        int signalIconId = 0;
        int connectedImageId;
        if (statusDirty != 0L) {
            // A row counts as connected when its status string equals CONNECTED's value. A null
            // status object leaves statusValue null, so the row shows as not connected, with
            // signal level 0 and no SSID.
            String connectedValue = WirelessConnectedStatusEnum.CONNECTED.getValue();
            String statusValue = null;
            String ssid;
            int signalLevel;
            if (wirelessStatus != null) {
                statusValue = wirelessStatus.getStatus();
                ssid = wirelessStatus.getSsid();
                signalLevel = wirelessStatus.getSignalLevel();
            } else {
                ssid = null;
                signalLevel = 0;
            }

            boolean selected = false;
            if (connectedValue != null) {
                selected = connectedValue.equals(statusValue);
            }
            if (statusDirty != 0L) {
                if (selected) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // The icon resource is chosen by QuickSetupHelper from the level; a null status asks
            // for level 0.
            signalIconId = QuickSetupHelper.getWifiSignalIcon(signalLevel);
            // drawable for a connected network, otherwise the one for a disconnected network
            connectedImageId = selected ? 2131235285 : 2131235197;
            showSSid = ssid;
        } else {
            connectedImageId = 0;
        }

        // All three views are set together whenever a status change or full rebind is pending; a
        // null SSID goes to setText unchanged.
        if ((dirtyFlags & 3L) != 0L) {
            UiExtensionsKt.setImageRes(this.signalIcon, signalIconId);
            UiExtensionsKt.setImageRes(this.wifiIcon, connectedImageId);
            TextViewBindingAdapter.setText(this.ssidText, showSSid);
        }
    }
}
