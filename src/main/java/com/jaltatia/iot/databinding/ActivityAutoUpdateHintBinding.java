/*
 * Holds typed references to the auto-update hint page's views and binds no variables. The page
 * groups them into an info block, a bottom area with its button row, and the time and tip texts. A
 * subclass maps the inflated layout and passes every view, in field order, to the protected
 * constructor, which stores each in a final field. Code that shows or hides parts of the page
 * reads these fields directly instead of searching by id.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the auto-update hint page: its title and hint, the reboot time row, the tips and the
 * Got it button. No variables.
 */
public abstract class ActivityAutoUpdateHintBinding extends ViewDataBinding {
    public final android.widget.TextView autoUpdateTime;
    public final android.widget.Button btnGotIt;
    public final android.widget.TextView cameraNote;
    public final androidx.constraintlayout.widget.ConstraintLayout clBottom;
    public final com.jaltatia.libbaseui.base.widget.item.AutoOrientationLinearLayout itemRebootTime;
    public final android.widget.LinearLayout llBtnBottom;
    public final android.widget.LinearLayout llInfo;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.RelativeLayout rlRoot;
    public final com.jaltatia.design.layout.TPBottomFlexibleLayout tpbfl;
    public final android.widget.TextView tvAutoUpdateHint;
    public final android.widget.TextView tvHubTip;
    public final android.widget.TextView tvSelectTip;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvUpdateTime;
    public final android.view.View vSplit;

    /**
     * The sixteen views must be passed in this exact order. Most of them are TextView or
     * LinearLayout, so a misplaced argument compiles but binds the wrong view.
     */
    protected ActivityAutoUpdateHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView autoUpdateTime,
        android.widget.Button btnGotIt,
        android.widget.TextView cameraNote,
        androidx.constraintlayout.widget.ConstraintLayout clBottom,
        com.jaltatia.libbaseui.base.widget.item.AutoOrientationLinearLayout itemRebootTime,
        android.widget.LinearLayout llBtnBottom,
        android.widget.LinearLayout llInfo,
        android.widget.LinearLayout rootLayout,
        android.widget.RelativeLayout rlRoot,
        com.jaltatia.design.layout.TPBottomFlexibleLayout tpbfl,
        android.widget.TextView tvAutoUpdateHint,
        android.widget.TextView tvHubTip,
        android.widget.TextView tvSelectTip,
        android.widget.TextView tvTitle,
        android.widget.TextView tvUpdateTime,
        android.view.View vSplit) {
        // The local field count goes to the base class, which uses it to size its table of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoUpdateTime = autoUpdateTime;
        this.btnGotIt = btnGotIt;
        this.cameraNote = cameraNote;
        this.clBottom = clBottom;
        this.itemRebootTime = itemRebootTime;
        this.llBtnBottom = llBtnBottom;
        this.llInfo = llInfo;
        this.rootLayout = rootLayout;
        this.rlRoot = rlRoot;
        this.tpbfl = tpbfl;
        this.tvAutoUpdateHint = tvAutoUpdateHint;
        this.tvHubTip = tvHubTip;
        this.tvSelectTip = tvSelectTip;
        this.tvTitle = tvTitle;
        this.tvUpdateTime = tvUpdateTime;
        this.vSplit = vSplit;
    }
}
