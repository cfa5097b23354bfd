/*
 * Declares the typed view fields for a screen with a title bar, an authorize button, two text
 * blocks, a point-styled text view and a bottom learn-more text. The implementing subclass finds
 * the views and passes them in, and the constructor stores each one in its public final field.
 */
package com.jaltatia.hellotp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLinkTapoWithKasaBinding extends ViewDataBinding {
    public final com.jaltatia.hellotp.ui.TextViewPlus btnAuthorize;
    public final TextView content1;
    public final TextView content2;
    public final com.jaltatia.libbaseui.base.widget.PointTextView pointTextView2;
    public final com.jaltatia.hellotp.ui.titlebar.TitleBarView titleBar;
    public final TextView tvBottomLearnMore;
    protected ActivityLinkTapoWithKasaBinding(Object bindingComponent, View root, int localFieldCount
        , com.jaltatia.hellotp.ui.TextViewPlus btnAuthorize
        , TextView content1
        , TextView content2
        , com.jaltatia.libbaseui.base.widget.PointTextView pointTextView2
        , com.jaltatia.hellotp.ui.titlebar.TitleBarView titleBar
        , TextView tvBottomLearnMore
        ) {
        // localFieldCount tells ViewDataBinding how many observed fields to track, and the
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btnAuthorize = btnAuthorize;
        this.content1 = content1;
        this.content2 = content2;
        this.pointTextView2 = pointTextView2;
        this.titleBar = titleBar;
        this.tvBottomLearnMore = tvBottomLearnMore;
    }
}
