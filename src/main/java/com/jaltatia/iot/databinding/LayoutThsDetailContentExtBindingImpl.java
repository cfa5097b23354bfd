/*
 * Binds the THS detail content layout, which embeds a hub-version tip card as an included binding
 * inside a FrameLayout. Its one variable, a click listener, is set on four views of this layout
 * and handed to the included card binding. Invalidation, pending-binding checks, the lifecycle
 * owner and each binding pass are forwarded to that card binding, and its change notifications
 * arrive on observable slot 0. Every other view is only located and exposed through a field;
 * executeBindings binds nothing else to them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class LayoutThsDetailContentExtBindingImpl extends LayoutThsDetailContentExtBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 29 is the total number of bound views; the include sits inside the view at index 4 and
        // takes index 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(4, 
            new String[] {"layout_hub_version_lower_tip_detail_card"},
            new int[] {5},
            new int[] {R.layout.layout_hub_version_lower_tip_detail_card});
        // Views listed here are found by id rather than by layout tag; they fill slots 6 to 28.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_warning, 6);
        sViewsWithIds.put(R.id.cv_uncomfortable_warning, 7);
        sViewsWithIds.put(R.id.tv_warning, 8);
        sViewsWithIds.put(R.id.cv_low_battery, 9);
        sViewsWithIds.put(R.id.tv_replace_battery, 10);
        sViewsWithIds.put(R.id.ll_feature_content, 11);
        sViewsWithIds.put(R.id.firmware_error_status_view, 12);
        sViewsWithIds.put(R.id.cv_current_info, 13);
        sViewsWithIds.put(R.id.iv_temperature, 14);
        sViewsWithIds.put(R.id.tv_temperature_title, 15);
        sViewsWithIds.put(R.id.tv_temperature, 16);
        sViewsWithIds.put(R.id.id_tv_humidity_unit, 17);
        sViewsWithIds.put(R.id.divider, 18);
        sViewsWithIds.put(R.id.iv_humidity, 19);
        sViewsWithIds.put(R.id.tv_humidity_title, 20);
        sViewsWithIds.put(R.id.tv_humidity, 21);
        sViewsWithIds.put(R.id.id_tv_temperature_unit, 22);
        sViewsWithIds.put(R.id.tv_history_title, 23);
        sViewsWithIds.put(R.id.cv_chart, 24);
        sViewsWithIds.put(R.id.temp_chart, 25);
        sViewsWithIds.put(R.id.humidity_chart, 26);
        sViewsWithIds.put(R.id.tv_note_mark_red, 27);
        sViewsWithIds.put(R.id.tv_view_all, 28);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public LayoutThsDetailContentExtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 29 must match the highest index used (28) plus one, or mapBindings overflows
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private LayoutThsDetailContentExtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for the tip card binding. Each index must match the
        // base constructor's parameter order, or a view is cast to the wrong type.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.view.View) bindings[18]
            , (com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusView) bindings[12]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (com.jaltatia.iot.devices.ths.view.chart.TempHumidityLineChart) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (com.jaltatia.iot.databinding.LayoutHubVersionLowerTipDetailCardBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (com.jaltatia.iot.devices.ths.view.chart.TempHumidityLineChart) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the layout tags used to find these views, now that each view is held in a field.
        this.clBatteryCriticalWarningBell.setTag(null);
        this.clInuncomfortableWarningBell.setTag(null);
        this.clLowBatteryWarningBell.setTag(null);
        // Marks this binding as the tip card's container, so the card's rebind requests are routed
        // through this binding.
        setContainedBinding(this.layoutHubVersionLowTip);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvWarning.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set here; the tip card gets its own invalidateAll right after,
                // because its views are bound by its own executeBindings.
                mDirtyFlags = 0x4L;
        }
        layoutHubVersionLowTip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is also owed when only the tip card has pending work.
        if (layoutHubVersionLowTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the tip card observes its LiveData against the same lifecycle owner as this
        // layout.
        layoutHubVersionLowTip.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the click-listener id is accepted; any other id, including a view model id, returns
        // false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 re-applies the listener to all five targets on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the tip card binding; any other slot number reports no change.
                return onChangeLayoutHubVersionLowTip((com.jaltatia.iot.databinding.LayoutHubVersionLowerTipDetailCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutHubVersionLowTip(com.jaltatia.iot.databinding.LayoutHubVersionLowerTipDetailCardBinding LayoutHubVersionLowTip, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 lies outside the 0x6 mask below, so it changes no view here. It
                        // only keeps a pass owed, and during that pass executeBindingsOn lets the
                        // card rebind itself.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x6 is the click-listener bit plus invalidate-all.
        if ((dirtyFlags & 0x6L) != 0) {
            this.clBatteryCriticalWarningBell.setOnClickListener(clickListener);
            this.clInuncomfortableWarningBell.setOnClickListener(clickListener);
            this.clLowBatteryWarningBell.setOnClickListener(clickListener);
            // The listener is handed to the card before executeBindingsOn so the card binds it in
            // the same pass.
            this.layoutHubVersionLowTip.setClickListener(clickListener);
            this.tvWarning.setOnClickListener(clickListener);
        }
        // Runs the tip card's own pending bindings after this layout's, on every pass.
        executeBindingsOn(layoutHubVersionLowTip);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutHubVersionLowTip
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
