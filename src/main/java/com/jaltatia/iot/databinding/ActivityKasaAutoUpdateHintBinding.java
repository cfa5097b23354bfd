/*
 * Holds thirteen typed view references for the auto update hint layout. The protected constructor
 * assigns each one once, and they are final afterwards. No inflate or bind helper is declared, so
 * instances come only from a subclass that passes the views in parameter order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.libbaseui.base.widget.item.AutoOrientationLinearLayout;

/**
 * Binding of the activity_kasa_auto_update_hint layout: the views its Impl finds by id.
 */
public abstract class ActivityKasaAutoUpdateHintBinding extends ViewDataBinding {

    public final TextViewPlus autoUpdateTime;
    public final TextViewPlus btnGotIt;
    public final ImageView imageArrowRight;
    public final AutoOrientationLinearLayout itemRebootTime;
    public final LinearLayout llAutoUpdateTime;
    public final LinearLayout llInfo;
    public final TextViewPlus tvCameraTip;
    public final TextViewPlus tvHubTip;
    public final TextViewPlus tvSelectTimeHint;
    public final TextViewPlus tvTip2;
    public final TextViewPlus tvTitle;
    public final TextViewPlus tvUpdateTime;
    /**
     * Typed only as View, so only View methods are available without a cast.
     */
    public final View vSpace;

    /**
     * Arguments map to fields by position. Two parameters of the same type, such as tvTip2 and
     * tvTitle, could be swapped without a compile error, and the fields would then point at the
     * wrong views.
     */
    protected ActivityKasaAutoUpdateHintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextViewPlus autoUpdateTime
        , TextViewPlus btnGotIt
        , ImageView imageArrowRight
        , AutoOrientationLinearLayout itemRebootTime
        , LinearLayout llAutoUpdateTime
        , LinearLayout llInfo
        , TextViewPlus tvCameraTip
        , TextViewPlus tvHubTip
        , TextViewPlus tvSelectTimeHint
        , TextViewPlus tvTip2
        , TextViewPlus tvTitle
        , TextViewPlus tvUpdateTime
        , View vSpace
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoUpdateTime = autoUpdateTime;
        this.btnGotIt = btnGotIt;
        this.imageArrowRight = imageArrowRight;
        this.itemRebootTime = itemRebootTime;
        this.llAutoUpdateTime = llAutoUpdateTime;
        this.llInfo = llInfo;
        this.tvCameraTip = tvCameraTip;
        this.tvHubTip = tvHubTip;
        this.tvSelectTimeHint = tvSelectTimeHint;
        this.tvTip2 = tvTip2;
        this.tvTitle = tvTitle;
        this.tvUpdateTime = tvUpdateTime;
        this.vSpace = vSpace;
    }
}
