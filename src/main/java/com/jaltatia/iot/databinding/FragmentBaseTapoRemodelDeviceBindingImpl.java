/*
 * Binds the remodelled device layout using a 19-slot array: slot 0 is the root frame, slots 1 to 4
 * are tagged views, slot 5 is the included overheat tips binding, and slots 6 to 18 are views
 * found by id. Dirty bits drive the binding pass: invalidateAll sets 0x4, setClickListener sets
 * 0x2, and executeBindings applies the click listener to three views when either is set, then
 * binds the included layout. The included binding is observed as local field 0, and its
 * invalidation, pending state and lifecycle owner follow this binding.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentBaseTapoRemodelDeviceBindingImpl extends FragmentBaseTapoRemodelDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The include sits inside slot 3, the llFooter layout, and its binding fills slot 5.
        sIncludes.setIncludes(3, 
            new String[] {"layout_device_overheat_tips_kasa_style"},
            new int[] {5},
            new int[] {R.layout.layout_device_overheat_tips_kasa_style});
        // Ids here map to the slots that mapBindings writes for views without binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_svg_image, 6);
        sViewsWithIds.put(R.id.water_leak_background, 7);
        sViewsWithIds.put(R.id.position_view, 8);
        sViewsWithIds.put(R.id.ll_toolbar, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.iv_setting, 11);
        sViewsWithIds.put(R.id.iv_red_point, 12);
        sViewsWithIds.put(R.id.tv_location, 13);
        sViewsWithIds.put(R.id.img_more_local, 14);
        sViewsWithIds.put(R.id.card_user_device, 15);
        sViewsWithIds.put(R.id.refresh_layout, 16);
        sViewsWithIds.put(R.id.content_scroll_view, 17);
        sViewsWithIds.put(R.id.fl_content_ext, 18);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentBaseTapoRemodelDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 19 must cover slot 18, the highest index in either table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentBaseTapoRemodelDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are by slot and must match the base constructor's parameter types in order; the 1
        // is the one observed field, the included binding.
        super(bindingComponent, root, 1
            , (com.jaltatia.iot.databinding.LayoutDeviceOverheatTipsKasaStyleBinding) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.ScrollView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[8]
            , (com.jaltatia.design.layout.TPRefreshLayout) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[7]
            );
        // Registers the included binding as contained in this one so its rebinds are driven from
        // here.
        setContainedBinding(this.layoutDeviceOverheatTips);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tags that let mapBindings find slots 0 to 4.
        this.mboundView0.setTag(null);
        this.cardLocalOnly.setTag(null);
        this.flClickArea.setTag(null);
        this.ivBack.setTag(null);
        this.llFooter.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the click listener, still null until set, is applied to the
        // three views.
        invalidateAll();
    }

    /**
     * Sets the flags to 0x4 alone; 0x4 & 0x6 is nonzero, so a full pass still reapplies the
     * listener. The included binding is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        layoutDeviceOverheatTips.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or the included one still has bits to apply.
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
     * Keeps the included binding on the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutDeviceOverheatTips.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only id 151 is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: from zero flags this leaves 0x2, and since 0x2 & 0x6 is 0x2, the next pass sets the
     * listener on cardLocalOnly, flClickArea and ivBack.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    /**
     * Local field 0 is the included binding; other ids are not observed.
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
     * Field id 0 sets bit 0x1 and returns true so a rebind is requested; other ids return false.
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
     * Takes and clears the flags under the lock, so a change made during the pass is kept for the
     * next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardLocalOnly.setOnClickListener(mClickListener);
            this.flClickArea.setOnClickListener(mClickListener);
            this.ivBack.setOnClickListener(mClickListener);
        }
        // Binds the included layout after this layout's own views.
        executeBindingsOn(layoutDeviceOverheatTips);
    }
    // pending-binding bits; all set until the first executeBindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
