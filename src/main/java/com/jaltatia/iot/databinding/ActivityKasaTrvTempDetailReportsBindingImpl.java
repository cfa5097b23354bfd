/*
 * Binds the temperature-detail report screen. mapBindings splits the tree into thirty slots, and
 * the toolbar and report-mark layouts become child bindings at slots 1 and 2. Those two children
 * and twenty-six id'd views go to the base constructor in its parameter order, not in slot order.
 * Only the two children are observed: a whole-object change in either sets its dirty bit, and
 * executeBindings clears the bits and runs both children. The screen evaluates no expression of
 * its own, and the record view model set through setVariable is only stored.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaTrvTempDetailReportsBindingImpl extends ActivityKasaTrvTempDetailReportsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        // Thirty slots. Slot 0 is the root ConstraintLayout, which also hosts both includes: the
        // toolbar at slot 1 and the report mark at slot 2. The ids fill slots 3 to 29.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0,
                new String[] {"layout_toolbar_trv_left_arrow_center_title_right_iv", "layout_temp_report_mark_view"},
                new int[] {1, 2},
                new int[] {R.layout.layout_toolbar_trv_left_arrow_center_title_right_iv,
                        R.layout.layout_temp_report_mark_view});
        // Each id gets its own slot, but the constructor takes them in a different order. For
        // example, slot 23 (cl_bottom) is the first view argument and slot 3 (date_picker_view)
        // the third.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.date_picker_view, 3);
        sViewsWithIds.put(R.id.date_picker, 4);
        sViewsWithIds.put(R.id.legend_fl, 5);
        sViewsWithIds.put(R.id.ll_legend_heating, 6);
        sViewsWithIds.put(R.id.iv_orange_line, 7);
        sViewsWithIds.put(R.id.iv_orange_dash_line, 8);
        sViewsWithIds.put(R.id.tv_legend_heating, 9);
        sViewsWithIds.put(R.id.ll_legend_off, 10);
        sViewsWithIds.put(R.id.iv_gray_line, 11);
        sViewsWithIds.put(R.id.tv_legend_off, 12);
        sViewsWithIds.put(R.id.ll_legend_frost_protection, 13);
        sViewsWithIds.put(R.id.iv_green_dash_line, 14);
        sViewsWithIds.put(R.id.tv_legend_frost_protection, 15);
        sViewsWithIds.put(R.id.ll_legend_current_temp, 16);
        sViewsWithIds.put(R.id.iv_green_line, 17);
        sViewsWithIds.put(R.id.tv_legend_current_temp, 18);
        sViewsWithIds.put(R.id.open_window_detection_ll, 19);
        sViewsWithIds.put(R.id.tv_open_window_detection_legend, 20);
        sViewsWithIds.put(R.id.temp_line_chart, 21);
        sViewsWithIds.put(R.id.tv_no_data, 22);
        sViewsWithIds.put(R.id.cl_bottom, 23);
        sViewsWithIds.put(R.id.previous_ll, 24);
        sViewsWithIds.put(R.id.previous_iv, 25);
        sViewsWithIds.put(R.id.previous_tv, 26);
        sViewsWithIds.put(R.id.next_ll, 27);
        sViewsWithIds.put(R.id.next_tv, 28);
        sViewsWithIds.put(R.id.next_iv, 29);
    }

    /**
     * mapBindings returns an Object[30] indexed as above, which the private constructor casts.
     */
    public ActivityKasaTrvTempDetailReportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivityKasaTrvTempDetailReportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed, the toolbar as 0 and the report mark as 1, matching
        // onFieldChange. The arguments follow the base constructor's order, so the slot numbers
        // jump: 23, 4, 3, then the line images 11, 14, 17, 8, 7, and so on. A wrong slot here
        // would fail the cast or bind the wrong view.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.jaltatia.hellotp.ui.datepicker.HorizontalDatePicker2) bindings[3]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (com.jaltatia.iot.widget.FlowTagLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[10]
                , (LayoutTempReportMarkViewBinding) bindings[2]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.LinearLayout) bindings[27]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[28]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.LinearLayout) bindings[24]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[26]
                , (com.jaltatia.iot.kasadevices.kasatrv.view.chart.TempReportChart) bindings[21]
                , (LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding) bindings[1]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[18]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[15]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[12]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[22]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[20]
                );
        // Registers both includes as children so their changes reach onFieldChange.
        setContainedBinding(this.reportMarkBinding);
        // The root has no public field, so only its mapping tag is cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        reportMarkBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (reportMarkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (227 == variableId) {
            setRecordViewModel((com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVTempRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. executeBindings reads nothing from it, so no dirty bit or rebind
     * follows.
     */
    public void setRecordViewModel(@Nullable com.jaltatia.iot.kasadevices.kasatrv.viewmodel.TRVTempRecordViewModel RecordViewModel) {
        this.mRecordViewModel = RecordViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleToolbarChange((LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding) object, fieldId);
            case 1 :
                return handleReportMarkChange((LayoutTempReportMarkViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-object change, sets bit 0x1 and returns true. The report-mark
     * handler below does the same with 0x2.
     */
    private boolean handleToolbarChange(LayoutToolbarTrvLeftArrowCenterTitleRightIvBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean handleReportMarkChange(LayoutTempReportMarkViewBinding ReportMark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.reportMarkBinding.setLifecycleOwner(lifecycleOwner);

    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(reportMarkBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): reportMark
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
