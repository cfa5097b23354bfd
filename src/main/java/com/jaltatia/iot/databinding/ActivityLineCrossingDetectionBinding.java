/*
 * Holds the fourteen views of the line crossing detection layout as final fields, set once in the
 * constructor. It declares no variables, setters, or inflate and bind helpers, so an implementing
 * binding has to create it and supply every view.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_line_crossing_detection layout: the views its Impl finds by id or tag.
 */
public abstract class ActivityLineCrossingDetectionBinding extends ViewDataBinding {

    /**
     * Marked non-null, so the implementing binding must find each of these views in the layout.
     */
    @NonNull
    public final android.widget.TextView divider;
    @NonNull
    public final android.widget.TextView divider2;
    @NonNull
    public final android.widget.CheckBox lineCrossingSwitch;
    @NonNull
    public final android.widget.LinearLayout llLineCrossingContent;
    @NonNull
    public final android.widget.LinearLayout llRegionEdit;
    @NonNull
    public final android.widget.LinearLayout llSchedule;
    @NonNull
    public final android.widget.LinearLayout llVideoTampering;
    @NonNull
    public final androidx.appcompat.widget.Toolbar mtb;
    @NonNull
    public final android.widget.TextView noPreviewNote;
    @NonNull
    public final android.widget.FrameLayout settingAreaContainer;
    @NonNull
    public final android.widget.TextView settingAreaTitleTv;
    @NonNull
    public final android.widget.ImageView settingCoverIv;
    @NonNull
    public final android.widget.LinearLayout settingMdRegionSettingEntranceLayout;
    @NonNull
    public final android.widget.TextView title;

    /**
     * The view arguments are matched by position, and several share a type: five LinearLayouts and
     * five TextViews, including divider and divider2. A swapped pair compiles but fills the wrong
     * field.
     */
    protected ActivityLineCrossingDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView divider
        , android.widget.TextView divider2
        , android.widget.CheckBox lineCrossingSwitch
        , android.widget.LinearLayout llLineCrossingContent
        , android.widget.LinearLayout llRegionEdit
        , android.widget.LinearLayout llSchedule
        , android.widget.LinearLayout llVideoTampering
        , androidx.appcompat.widget.Toolbar mtb
        , android.widget.TextView noPreviewNote
        , android.widget.FrameLayout settingAreaContainer
        , android.widget.TextView settingAreaTitleTv
        , android.widget.ImageView settingCoverIv
        , android.widget.LinearLayout settingMdRegionSettingEntranceLayout
        , android.widget.TextView title
        ) {
        // The local field count goes to ViewDataBinding, which sizes its observer slots from it;
        // the views are assigned afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.divider2 = divider2;
        this.lineCrossingSwitch = lineCrossingSwitch;
        this.llLineCrossingContent = llLineCrossingContent;
        this.llRegionEdit = llRegionEdit;
        this.llSchedule = llSchedule;
        this.llVideoTampering = llVideoTampering;
        this.mtb = mtb;
        this.noPreviewNote = noPreviewNote;
        this.settingAreaContainer = settingAreaContainer;
        this.settingAreaTitleTv = settingAreaTitleTv;
        this.settingCoverIv = settingCoverIv;
        this.settingMdRegionSettingEntranceLayout = settingMdRegionSettingEntranceLayout;
        this.title = title;
    }
}
