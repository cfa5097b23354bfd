/*
 * Declares the view references and binding variables for a screen with an image, a custom setting
 * row, two RecyclerViews, an offline container, a status hint and a shared-hubs hint. A subclass
 * finds these views, passes them in, and wires clicks on the image and the setting row to the
 * protected ClickHandler.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.ItemSmartSettingLayout;

import app.bindings.ClickHandler;

public abstract class FragmentSubGHubListBinding extends ViewDataBinding {
    /**
     * Set by the subclass setter and read on each tap by the subclass click path; it stays null
     * until assigned.
     */
    protected ClickHandler mClickHandler;
    protected com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel mViewModel;
    public final FrameLayout flSharedHubsHint;
    public final ImageView imageView;
    /**
     * A custom layout type that the subclass treats as a plain View when attaching a click
     * listener.
     */
    public final ItemSmartSettingLayout smartSettingLayout;
    public final LinearLayout llOfflineDeviceLayout;
    public final RecyclerView offlineRecyclerView;
    public final RecyclerView onlineRecyclerView;
    public final TextView tvLoadStatusHint;

    protected FragmentSubGHubListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flSharedHubsHint
        , ImageView imageView
        , ItemSmartSettingLayout smartSettingLayout
        , LinearLayout llOfflineDeviceLayout
        , RecyclerView offlineRecyclerView
        , RecyclerView onlineRecyclerView
        , TextView tvLoadStatusHint
    ) {
        // The subclass passes 0 for _localFieldCount, so ViewDataBinding watches no observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each reference is assigned once and kept final, so it always points at the view passed
        // in.
        this.flSharedHubsHint = flSharedHubsHint;
        this.imageView = imageView;
        this.smartSettingLayout = smartSettingLayout;
        this.llOfflineDeviceLayout = llOfflineDeviceLayout;
        this.offlineRecyclerView = offlineRecyclerView;
        this.onlineRecyclerView = onlineRecyclerView;
        this.tvLoadStatusHint = tvLoadStatusHint;
    }
}
