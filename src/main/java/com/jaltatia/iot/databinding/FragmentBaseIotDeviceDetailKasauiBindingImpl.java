/*
 * Binds the device detail layout. A static table maps view ids and the one include to slots in an
 * array that mapBindings fills by walking the view tree, and the private constructor hands those
 * slots to the base class. Changes are tracked as bits in mDirtyFlags: invalidateAll sets the
 * full-pass bit 0x8 and setClickListener sets 0x4, and each change schedules a rebind.
 * executeBindings then reads and clears the bits, sets accessibility labels only on a full pass,
 * applies the click listener when either bit is set, and finally binds the included overheat tips
 * layout.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.kasa_android.R;

public class FragmentBaseIotDeviceDetailKasauiBindingImpl extends FragmentBaseIotDeviceDetailKasauiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 33 slots: index 0 is the root, 1 to 5 are tagged views, 6 is the include, and 7 to 32
        // are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        // The included layout sits inside the view at slot 3, the flFooter frame, and its binding
        // fills slot 6.
        sIncludes.setIncludes(3, 
            new String[] {"layout_device_overheat_tips_kasa_style"},
            new int[] {6},
            new int[] {R.layout.layout_device_overheat_tips_kasa_style});
        // Views reached by id instead of by tag; mapBindings looks each id up here to find the
        // slot it writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 7);
        sViewsWithIds.put(R.id.ll_toolbar, 8);
        sViewsWithIds.put(R.id.ll_device_detail_title, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tv_location, 11);
        sViewsWithIds.put(R.id.iv_setting, 12);
        sViewsWithIds.put(R.id.iv_red_point, 13);
        sViewsWithIds.put(R.id.img_more_local, 14);
        sViewsWithIds.put(R.id.card_user_device, 15);
        sViewsWithIds.put(R.id.layout_preset_view, 16);
        sViewsWithIds.put(R.id.tab_layout, 17);
        sViewsWithIds.put(R.id.multi_features_grid, 18);
        sViewsWithIds.put(R.id.view_spotlight, 19);
        sViewsWithIds.put(R.id.fl_content_ext, 20);
        sViewsWithIds.put(R.id.cl_smart_relay, 21);
        sViewsWithIds.put(R.id.group_on_off_view, 22);
        sViewsWithIds.put(R.id.tv_group_on_off, 23);
        sViewsWithIds.put(R.id.switch_state_layout, 24);
        sViewsWithIds.put(R.id.smart_switch_state_layout, 25);
        sViewsWithIds.put(R.id.status_detail_view, 26);
        sViewsWithIds.put(R.id.status_view, 27);
        sViewsWithIds.put(R.id.device_summary_text, 28);
        sViewsWithIds.put(R.id.device_state_indicator, 29);
        sViewsWithIds.put(R.id.controls_layout, 30);
        sViewsWithIds.put(R.id.smart_switch_hint, 31);
        sViewsWithIds.put(R.id.countdown_layout, 32);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentBaseIotDeviceDetailKasauiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 33 must match the IncludedLayouts size and cover the highest index used, 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the base constructor's parameter type at that position, and a slot
     * holding another view class throws ClassCastException here. The 1 passed up is the single
     * observed field, the included binding, handled as local field 0 in onFieldChange.
     */
    private FragmentBaseIotDeviceDetailKasauiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.jaltatia.iot.databinding.LayoutDeviceOverheatTipsKasaStyleBinding) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (com.jaltatia.iot.devices.switches.widget.GroupOnOffView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (com.jaltatia.iot.kasadevices.kasaswitch.preset.SysaRiaView) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView) bindings[18]
            , (com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout) bindings[17]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
            , (com.jaltatia.hellotp.ui.SpotlightView) bindings[19]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (com.jaltatia.iot.kasadevices.kasaswitch.view.DeviceStateIndicatorView) bindings[29]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.FrameLayout) bindings[32]
            );
        // Links the included binding to this one as its container, so its rebinds are driven
        // through this binding.
        setContainedBinding(this.layoutDeviceOverheatTips);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Tagged views carry binding tags in the inflated layout so mapBindings can find slots 0
        // to 5; each tag is cleared once the slot is filled.
        this.mboundView0.setTag(null);
        this.cardLocalOnly.setTag(null);
        this.flClickArea.setTag(null);
        this.flFooter.setTag(null);
        this.ivBack.setTag(null);
        this.tvSmartLightingMode.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Schedules the first binding pass so listeners and labels are applied without any setter
        // being called.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x8 alone rather than adding to them. That is enough because 0x8
     * passes both tests in executeBindings (0x8 & 0x8 and 0x8 & 0xc are nonzero), so every step
     * runs. The included binding is invalidated too so it also rebinds fully.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        layoutDeviceOverheatTips.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while this binding has any dirty bit or the included binding has pending work,
     * so a caller waiting for bindings sees the whole tree.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDeviceOverheatTips.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to the included binding so both observe lifecycle-aware data under the
     * same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutDeviceOverheatTips.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns false for any id other than 35 or 151, so the caller can tell the variable does not
     * belong to this layout; a value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested, and
     * executeBindings reads nothing from it.
     */
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    /**
     * Example: with no pending bits this leaves mDirtyFlags at 0x4, and the next executeBindings
     * skips the 0x8 label step but sets the listener on all three views, since 0x4 & 0xc is 0x4.
     * notifyPropertyChanged(151) tells observers of this binding that the variable changed.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    /**
     * Local field 0 is the included overheat tips binding; any other id is not observed and
     * returns false, which requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOverheatTips((com.jaltatia.iot.databinding.LayoutDeviceOverheatTipsKasaStyleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true, which tells the framework to schedule a
     * rebind; other field ids are ignored.
     */
    private boolean onChangeViewModelOverheatTips(LayoutDeviceOverheatTipsKasaStyleBinding ViewModelOverheatTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a setter called during this pass sets fresh
     * bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x8 is set only by invalidateAll, so the accessibility labels are applied on a full
        // pass and not when just the listener changes.
        if ((dirtyFlags & 0x8L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.layoutDeviceOverheatTips.getRoot(), true);
            AccessibilityViewUtils.setButtonClickLabel(this.cardLocalOnly, true);
            AccessibilityViewUtils.setButtonClickLabel(this.tvSmartLightingMode, true);
        }
        // 0xc covers the listener bit 0x4 and the full-pass bit 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            this.cardLocalOnly.setOnClickListener(mClickListener);
            this.flClickArea.setOnClickListener(mClickListener);
            this.ivBack.setOnClickListener(mClickListener);
        }
        // The included binding runs last, after this layout's own views are updated.
        executeBindingsOn(layoutDeviceOverheatTips);
    }
    // pending-binding bits; all set until the first executeBindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
