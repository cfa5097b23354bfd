/*
 * Holds seven typed view references for the bind device list layout. They are marked @NonNull and
 * set once by the protected constructor. No variables or helpers are declared, so callers work on
 * these views directly.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Binding of the activity_kasa_ke110_bind_device_list layout: the views its Impl finds by id or tag.
 */
public abstract class ActivityKasaKe110BindDeviceListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlSwitch;
    @NonNull
    public final TPSwitchCompat switchButton;
    @NonNull
    public final TitleBarView titleBarView;
    @NonNull
    public final TextView tvDisplayHint;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout viewHomeDiaplay;

    /**
     * tvDisplayHint and tvTitle are both TextView, so swapping their arguments compiles but shows
     * each text in the other's place.
     */
    protected ActivityKasaKe110BindDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , RelativeLayout rlSwitch
        , TPSwitchCompat switchButton
        , TitleBarView titleBarView
        , TextView tvDisplayHint
        , TextView tvTitle
        , LinearLayout viewHomeDiaplay
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rlSwitch = rlSwitch;
        this.switchButton = switchButton;
        this.titleBarView = titleBarView;
        this.tvDisplayHint = tvDisplayHint;
        this.tvTitle = tvTitle;
        this.viewHomeDiaplay = viewHomeDiaplay;
    }
}
