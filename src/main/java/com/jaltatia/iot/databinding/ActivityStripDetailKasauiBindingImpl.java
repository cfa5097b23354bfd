/*
 * Binds a detail screen's layout, where one click listener is shared by three views, the back
 * button gets an accessibility click label and an included overheat-tips layout is driven along
 * with it. Bit 0x1 marks the include, 0x2 the listener and 0x4 a full invalidation. Setters and
 * invalidateAll set bits and request a rebind. executeBindings takes the bits under the lock,
 * updates only the views whose mask matches, then always rebinds the include.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.kasa_android.R;

public class ActivityStripDetailKasauiBindingImpl extends ActivityStripDetailKasauiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots, 0 to 16; the view in slot 3 holds the layout_device_overheat_tips_kasa_style
        // include, and its binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(3,
            new String[] {"layout_device_overheat_tips_kasa_style"},
            new int[] {5},
            new int[] {R.layout.layout_device_overheat_tips_kasa_style});
        // Slots 6 to 16 are views found by id, not by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp2, 6);
        sViewsWithIds.put(R.id.power_strip_bottom_dots, 7);
        sViewsWithIds.put(R.id.ll_toolbar, 8);
        sViewsWithIds.put(R.id.ll_device_detail_title, 9);
        sViewsWithIds.put(R.id.tv_name, 10);
        sViewsWithIds.put(R.id.tv_location, 11);
        sViewsWithIds.put(R.id.iv_setting, 12);
        sViewsWithIds.put(R.id.iv_red_point, 13);
        sViewsWithIds.put(R.id.switch_hint, 14);
        sViewsWithIds.put(R.id.img_more_local, 15);
        sViewsWithIds.put(R.id.card_user_device, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityStripDetailKasauiBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityStripDetailKasauiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local id 0, used only for the include.
        super(bindingComponent, root, 1
            , (com.jaltatia.iot.databinding.LayoutDeviceOverheatTipsKasaStyleBinding) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.jaltatia.iot.widget.PowerStripBottomDots) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // Makes this binding the container of the include, so the include's rebind requests go
        // through this binding.
        setContainedBinding(this.overheatTips);
        this.cardLocalOnly.setTag(null);
        this.contentFrame.setTag(null);
        this.cloudCard.setTag(null);
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks that executeBindings tests, so assigning it reapplies the
                // listeners and the accessibility label.
                mDirtyFlags = 0x4L;
        }
        overheatTips.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                    return true;
            }
        }
        if (overheatTips.hasPendingBindings()) {
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 151 is the listener's variable id in this layout; any other id returns false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // 0x2 matches only the 0x6 mask, so a new listener does not redo the accessibility
            // label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        overheatTips.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOverheatTips((com.jaltatia.iot.databinding.LayoutDeviceOverheatTipsKasaStyleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Marks 0x1, which no mask in executeBindings tests; executeBindingsOn rebinds the include on
     * every pass anyway.
     */
    private boolean onChangeOverheatTips(com.jaltatia.iot.databinding.LayoutDeviceOverheatTipsKasaStyleBinding OverheatTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change made during the pass schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x6 means a listener change or a full invalidation; all three views receive the same
        // listener, null included.
        if ((dirtyFlags & 0x6L) != 0) {

            this.cardLocalOnly.setOnClickListener(clickListener);
            this.contentFrame.setOnClickListener(clickListener);
            this.backButton.setOnClickListener(clickListener);
        }
        // Runs only on a full invalidation, such as the first bind from the constructor, because
        // the argument is a constant.
        if ((dirtyFlags & 0x4L) != 0) {

            AccessibilityViewUtils.setButtonClickLabel(this.backButton, Boolean.TRUE);
        }
        // Runs whatever the flags, so the include's own pending changes are applied last.
        executeBindingsOn(overheatTips);
    }

}
