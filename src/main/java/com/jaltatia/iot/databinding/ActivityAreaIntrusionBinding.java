/*
 * Keeps direct references to the area intrusion screen's views: the title and toolbar, the
 * intrusion switch, the region edit, schedule and video tampering rows, the setting area with its
 * title, cover image and no-preview note, and two dividers. A subclass maps the inflated layout
 * and passes each view to the protected constructor, which only stores it. The fields are final,
 * so a binding keeps pointing at the same views for its whole life.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_area_intrusion layout: the views its Impl finds by id.
 */
public abstract class ActivityAreaIntrusionBinding extends ViewDataBinding {

    public final TextView divider;
    public final TextView divider2;
    public final ConstraintLayout layoutAreaIntrusion;
    public final LinearLayout llRegionEdit;
    public final LinearLayout llSchedule;
    public final LinearLayout llVideoTampering;
    public final Toolbar mtb;
    public final TextView noPreviewNote;
    public final FrameLayout settingAreaContainer;
    public final TextView settingAreaTitleTv;
    public final ImageView settingCoverIv;
    public final LinearLayout settingMdRegionSettingEntranceLayout;
    public final TextView title;
    public final CheckBox videoIntrusionSwitch;

    /**
     * Arguments come in field order, not in layout order. A subclass must pass them in exactly
     * this sequence, because swapping two LinearLayout or two TextView arguments still compiles.
     */
    protected ActivityAreaIntrusionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView divider
        , TextView divider2
        , ConstraintLayout layoutAreaIntrusion
        , LinearLayout llRegionEdit
        , LinearLayout llSchedule
        , LinearLayout llVideoTampering
        , Toolbar mtb
        , TextView noPreviewNote
        , FrameLayout settingAreaContainer
        , TextView settingAreaTitleTv
        , ImageView settingCoverIv
        , LinearLayout settingMdRegionSettingEntranceLayout
        , TextView title
        , CheckBox videoIntrusionSwitch
        ) {
        // The local field count sizes the base class's table of observed fields and is passed on
        // unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.divider2 = divider2;
        this.layoutAreaIntrusion = layoutAreaIntrusion;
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
        this.videoIntrusionSwitch = videoIntrusionSwitch;
    }
}
