/*
 * Binds the line-crossing detection screen's views to typed fields and evaluates no data
 * expressions. The constructor passes the view tree to mapBindings, which fills a 15-slot array
 * using viewIdMap, with slot 0 as the ConstraintLayout root. Each slot then goes to the base
 * constructor, cast to its widget type. With no variables and no observed fields, the dirty flag
 * only records whether the first binding pass is still pending: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reports it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityLineCrossingDetectionBindingImpl extends ActivityLineCrossingDetectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 14 are filled from here
        // and slot 0 is the root, so a layout change must keep these numbers in step with the
        // casts passed to super below.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.mtb, 1);
        viewIdMap.put(butterknife.R.id.title, 2);
        viewIdMap.put(R.id.ll_video_tampering, 3);
        viewIdMap.put(R.id.line_crossing_switch, 4);
        viewIdMap.put(R.id.divider, 5);
        viewIdMap.put(R.id.ll_line_crossing_content, 6);
        viewIdMap.put(R.id.setting_area_title_tv, 7);
        viewIdMap.put(R.id.setting_md_region_setting_entrance_layout, 8);
        viewIdMap.put(R.id.setting_area_container, 9);
        viewIdMap.put(R.id.setting_cover_iv, 10);
        viewIdMap.put(R.id.no_preview_note, 11);
        viewIdMap.put(R.id.ll_region_edit, 12);
        viewIdMap.put(R.id.divider2, 13);
        viewIdMap.put(R.id.ll_schedule, 14);
    }


    private long dirtyFlags = -1L;
    public ActivityLineCrossingDetectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 15 must cover slot 14, the highest index in viewIdMap, plus slot 0 for
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewIdMap));
    }

    private ActivityLineCrossingDetectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root view itself; its tag is cleared once it has been captured.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings stays true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so every callback falls through and returns false without
        // requesting a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from expressions, so the pass only clears the flag that invalidateAll
        // set.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
