/*
 * Declares the OSD settings screen's binding: public final handles to its views, set once from the
 * constructor, plus a click listener and an OsdViewModel that a subclass stores through the two
 * abstract setters and reads when it refreshes the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.OsdViewModel;
import com.jaltatia.iot.widget.ErrorBar;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityOsdNewIpcBinding extends ViewDataBinding {

        public final ConstraintLayout include;
        public final CameraLoadingView liveLoadingView;
        public final ErrorBar llErrorBar;
        public final TextView osdInfoCustomizeEt;
        public final CheckBox osdInfoRbNo;
    public final CheckBox osdInfoRbYes;
    public final CheckBox osdInfoTimeStamp;
        public final TextView title;
        public final Toolbar toolbar;
        public final TextView tvText;
    /**
     * Written by setClick and setViewModel in the subclass and read during a rebind; both may be
     * null.
     */
    protected View.OnClickListener mClick;
    protected OsdViewModel mViewModel;

    /**
     * The local field count tells ViewDataBinding how many observable slots to reserve; every view
     * argument is stored as given, null included.
     */
    protected ActivityOsdNewIpcBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout include
        , CameraLoadingView liveLoadingView
        , ErrorBar llErrorBar
        , TextView osdInfoCustomizeEt
        , CheckBox osdInfoRbNo
        , CheckBox osdInfoRbYes
        , CheckBox osdInfoTimeStamp
        , TextView title
        , Toolbar toolbar
        , TextView tvText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        this.liveLoadingView = liveLoadingView;
        this.llErrorBar = llErrorBar;
        this.osdInfoCustomizeEt = osdInfoCustomizeEt;
        this.osdInfoRbNo = osdInfoRbNo;
        this.osdInfoRbYes = osdInfoRbYes;
        this.osdInfoTimeStamp = osdInfoTimeStamp;
        this.title = title;
        this.toolbar = toolbar;
        this.tvText = tvText;
    }

    /**
     * Implementations store the listener and schedule a rebind so the views pick it up.
     */
    public abstract void setClick(@Nullable View.OnClickListener Click);

    public abstract void setViewModel(@Nullable OsdViewModel ViewModel);
}
