/*
 * Declares the OSD text-setting screen's binding, holding final references to its loading view and
 * its editable text field; it declares no variables, and the subclass supplies both views through
 * the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

public abstract class ActivityOsdTextSettingActivityBinding extends ViewDataBinding {

        public final CameraLoadingView liveLoadingView;
        public final DrawableEditText osdInfoCustomizeEt;

    protected ActivityOsdTextSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CameraLoadingView liveLoadingView
        , DrawableEditText osdInfoCustomizeEt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.liveLoadingView = liveLoadingView;
        this.osdInfoCustomizeEt = osdInfoCustomizeEt;
    }
}
