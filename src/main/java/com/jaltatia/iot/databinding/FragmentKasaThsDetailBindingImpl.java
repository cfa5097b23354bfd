/*
 * Binds a temperature and humidity detail screen. It resolves thirty slots besides the root,
 * including an included hub-version tip card, and pushes one click listener onto five views and
 * into the included binding. It keeps three dirty bits: 0 when the included binding reports a
 * change, 1 when the listener changes, and 2 for a full rebind. invalidateAll, hasPendingBindings
 * and setLifecycleOwner all forward to the included binding, and executeBindings ends by running
 * the included binding's own pass, so the child stays in step with this parent.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.jaltatia.kasa_android.R;

public class FragmentKasaThsDetailBindingImpl extends FragmentKasaThsDetailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 31 matches the size of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        // Inside slot 5 (the FrameLayout passed as includeContainer),
        // layout_hub_version_lower_tip_detail_card is included and its binding is stored in slot
        // 7, which the constructor passes on as includeLayout.
        sIncludes.setIncludes(5
            , new String[] {"layout_hub_version_lower_tip_detail_card"}
            , new int[] {7}
            , new int[] {com.jaltatia.kasa_android.R.layout.layout_hub_version_lower_tip_detail_card});
        // Lists slots 8 to 30 by id. Slots 0 to 6 are found by layout tag, and those seven views
        // have their tags cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_warning, 8);
        sViewsWithIds.put(R.id.cv_uncomfortable_warning, 9);
        sViewsWithIds.put(R.id.cv_low_battery, 10);
        sViewsWithIds.put(R.id.tv_replace_battery, 11);
        sViewsWithIds.put(R.id.ll_feature_content, 12);
        sViewsWithIds.put(R.id.firmware_error_status_view, 13);
        sViewsWithIds.put(R.id.cv_current_info, 14);
        sViewsWithIds.put(R.id.iv_temperature, 15);
        sViewsWithIds.put(R.id.tv_temperature_title, 16);
        sViewsWithIds.put(R.id.tv_temperature, 17);
        sViewsWithIds.put(R.id.id_tv_humidity_unit, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.iv_humidity, 20);
        sViewsWithIds.put(R.id.tv_humidity_title, 21);
        sViewsWithIds.put(R.id.tv_humidity, 22);
        sViewsWithIds.put(R.id.id_tv_temperature_unit, 23);
        sViewsWithIds.put(R.id.tv_history_title, 24);
        sViewsWithIds.put(R.id.cv_chart, 25);
        sViewsWithIds.put(R.id.temp_chart, 26);
        sViewsWithIds.put(R.id.humidity_chart, 27);
        sViewsWithIds.put(R.id.tv_note_mark_red, 28);
        sViewsWithIds.put(R.id.ll_smart_action, 29);
        sViewsWithIds.put(R.id.tv_smart_action, 30);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentKasaThsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 31 slots, 0 to 30, the same count the IncludedLayouts was built with.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private FragmentKasaThsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one watched field, the included binding, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.view.View) bindings[19]
            , (com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusView) bindings[13]
            , (android.widget.FrameLayout) bindings[5]
            , (com.jaltatia.iot.devices.ths.view.chart.TempHumidityLineChart) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (com.jaltatia.iot.databinding.LayoutHubVersionLowerTipDetailCardBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[8]
            , (com.jaltatia.iot.devices.ths.view.chart.TempHumidityLineChart) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.featuredActionEntry.setTag(null);
        this.includeContainer.setTag(null);
        this.closeComfortWarning.setTag(null);
        this.batteryGuideEntry.setTag(null);
        // Makes this binding the container of includeLayout, so a rebind the child asks for goes
        // through this parent.
        setContainedBinding(this.includeLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvViewAll.setTag(null);
        this.tvWarning.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This sets only the full-rebind bit; the next line resets the child's state
                // separately.
                mDirtyFlags = 0x4L;
        }
        // Marks the included binding dirty as well, so the executeBindingsOn call at the end of
        // executeBindings also refreshes it.
        includeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending when only the child is dirty, so a child-only change still
        // triggers a pass.
        if (includeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 151 is the listener's id, as in notifyPropertyChanged below; any other id returns false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 1 and requests a rebind; the included binding only receives the listener later, in
     * executeBindings.
     */
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayout((com.jaltatia.iot.databinding.LayoutHubVersionLowerTipDetailCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayout(com.jaltatia.iot.databinding.LayoutHubVersionLowerTipDetailCardBinding IncludeLayout, int fieldId) {
        // Only the all-properties case sets bit 0 and returns true, which makes the base class
        // request a rebind; any specific property id returns false.
        switch (fieldId) {
            // 0 stands for a change of all properties
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included binding so it observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x6 covers bits 1 and 2. A child-only change (flags 0x1, and 0x1 & 0x6 = 0) skips
        // reassigning the listeners but still reaches executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {
                    this.featuredActionEntry.setOnClickListener(clickListener);
                    this.closeComfortWarning.setOnClickListener(clickListener);
                    this.batteryGuideEntry.setOnClickListener(clickListener);
                    // The included binding receives the listener through its own setter rather
                    // than through a view call.
                    this.includeLayout.setClickListener(clickListener);
                    this.tvViewAll.setOnClickListener(clickListener);
                    this.tvWarning.setOnClickListener(clickListener);
        }
        // This runs on every pass, after the listener has been handed down, so the child applies
        // the new listener within the same pass.
        executeBindingsOn(includeLayout);
    }
    // bit 0 (0x1L): included layout changed, bit 1 (0x2L): click listener changed, bit 2 (0x4L): full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
