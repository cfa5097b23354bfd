/*
 * Holds typed references to a settings screen's title bar, a switch row and its switch, a
 * switch-with-progress container, a circular progress view and a description text. The subclass
 * resolves the views and passes them in. The constructor hands localFieldCount to ViewDataBinding
 * and then copies each argument into its public final field.
 */
package com.jaltatia.hellotp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Each field points at a view inside the root given to the constructor, so callers reach the views
 * directly without looking them up, and no field is ever reassigned.
 */
public abstract class ActivityLinkieOnSettingBinding extends ViewDataBinding {
    public final com.jaltatia.hellotp.ui.TextViewPlus linkieOnDesc;
    public final com.github.rahatarmanahmed.cpv.CircularProgressView progressControlView;
    public final LinearLayout switchLinkieOn;
    public final com.jaltatia.hellotp.ui.SilentSwitch switchView;
    public final com.jaltatia.hellotp.ui.SwitchWithProgressView switchWithProgressView;
    public final com.jaltatia.hellotp.ui.titlebar.TitleBarView titleBar;
    protected ActivityLinkieOnSettingBinding(Object bindingComponent, View root, int localFieldCount
        , com.jaltatia.hellotp.ui.TextViewPlus linkieOnDesc
        , com.github.rahatarmanahmed.cpv.CircularProgressView progressControlView
        , LinearLayout switchLinkieOn
        , com.jaltatia.hellotp.ui.SilentSwitch switchView
        , com.jaltatia.hellotp.ui.SwitchWithProgressView switchWithProgressView
        , com.jaltatia.hellotp.ui.titlebar.TitleBarView titleBar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.linkieOnDesc = linkieOnDesc;
        this.progressControlView = progressControlView;
        this.switchLinkieOn = switchLinkieOn;
        this.switchView = switchView;
        this.switchWithProgressView = switchWithProgressView;
        this.titleBar = titleBar;
    }
}
