/*
 * Holds eight views of a temperature report mark as public final fields, each set once by the
 * protected constructor. They are the time, temperature, unit, target temperature, device state
 * and offline texts, a heating image and a target temperature row.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout_temp_report_mark_view layout: the views its Impl finds by id or tag.
 */
public abstract class LayoutTempReportMarkViewBinding extends ViewDataBinding {

    /**
     * Types are written fully qualified instead of imported; six of the eight fields share the
     * TextViewPlus type.
     */
    @NonNull
    public final com.jaltatia.hellotp.ui.TextViewPlus deviceOfflineNoDataTv;
    @NonNull
    public final com.jaltatia.hellotp.ui.TextViewPlus deviceStateTv;
    @NonNull
    public final com.jaltatia.hellotp.ui.TextViewPlus deviceTempTv;
    @NonNull
    public final com.jaltatia.hellotp.ui.TextViewPlus deviceTempUnitTv;
    @NonNull
    public final android.widget.ImageView heatingIv;
    /**
     * A LinearLayout row rather than a single text, so the target temperature group can be shown
     * or hidden as one view.
     */
    @NonNull
    public final android.widget.LinearLayout llTargetTemp;
    @NonNull
    public final com.jaltatia.hellotp.ui.TextViewPlus targetTempTv;
    @NonNull
    public final com.jaltatia.hellotp.ui.TextViewPlus timeTv;

    /**
     * Six parameters share one type, so a swap such as deviceTempTv with targetTempTv compiles;
     * callers must keep this order.
     */
    protected LayoutTempReportMarkViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.hellotp.ui.TextViewPlus deviceOfflineNoDataTv
        , com.jaltatia.hellotp.ui.TextViewPlus deviceStateTv
        , com.jaltatia.hellotp.ui.TextViewPlus deviceTempTv
        , com.jaltatia.hellotp.ui.TextViewPlus deviceTempUnitTv
        , android.widget.ImageView heatingIv
        , android.widget.LinearLayout llTargetTemp
        , com.jaltatia.hellotp.ui.TextViewPlus targetTempTv
        , com.jaltatia.hellotp.ui.TextViewPlus timeTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceOfflineNoDataTv = deviceOfflineNoDataTv;
        this.deviceStateTv = deviceStateTv;
        this.deviceTempTv = deviceTempTv;
        this.deviceTempUnitTv = deviceTempUnitTv;
        this.heatingIv = heatingIv;
        this.llTargetTemp = llTargetTemp;
        this.targetTempTv = targetTempTv;
        this.timeTv = timeTv;
    }
}
