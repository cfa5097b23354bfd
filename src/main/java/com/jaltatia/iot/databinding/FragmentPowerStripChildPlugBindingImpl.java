/*
 * Binds eleven view ids to the superclass fields and also tracks one ObservableBoolean as local
 * field 0. Two dirty bits share mDirtyFlags: 0x1 is set when the observable reports a change, and
 * 0x2 is set by invalidateAll. setVariable routes id 77 to setStateObservable, and onFieldChange
 * routes local field 0 to onObservableChanged. That method sets bit 0x1 and returns true so the
 * base class requests a rebind. executeBindings then clears both bits.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentPowerStripChildPlugBindingImpl extends FragmentPowerStripChildPlugBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 follow this list; for example slot 7 holds the DiffuseViewV2 and slot 9
        // holds the LinearLayout.
        sViewsWithIds.put(R.id.fl_above, 1);
        sViewsWithIds.put(R.id.tv_plug_name, 2);
        sViewsWithIds.put(R.id.cv_overheat_tip, 3);
        sViewsWithIds.put(R.id.iv_overheat_warning, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
        sViewsWithIds.put(R.id.tv_overheat_tip, 6);
        sViewsWithIds.put(R.id.diffuse_view, 7);
        sViewsWithIds.put(R.id.iv_switch, 8);
        sViewsWithIds.put(R.id.ll_tap_on, 9);
        sViewsWithIds.put(R.id.tv_on_off, 10);
        sViewsWithIds.put(R.id.tv_on_off_remind, 11);
    }

    public FragmentPowerStripChildPlugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentPowerStripChildPlugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of tracked observables, which gives onFieldChange a single local field
        // index, 0.
        super(bindingComponent, root, 1
                , (androidx.cardview.widget.CardView) bindings[3]
                , (com.jaltatia.iot.widget.DiffuseViewV2) bindings[7]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit just above the observable's 0x1, so a full invalidation and an
            // observable change set different bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id leaves variableSet false. A non-null value for id 77 that is not an
        // ObservableBoolean throws ClassCastException at the cast.
        if (77 == variableId) {
            setStateObservable((androidx.databinding.ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStateObservable(@Nullable androidx.databinding.ObservableBoolean StateObservable) {
        // Assigns the inherited stateObservable field, replacing any earlier value; null is
        // accepted.
        this.stateObservable = StateObservable;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onObservableChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onObservableChanged(androidx.databinding.ObservableBoolean stateObservable, int fieldId) {
                    // Only fieldId 0 sets the bit; any other id returns false, which tells the
                    // base class that no rebind is needed.
                    if (fieldId == 0) {
                synchronized(this) {
                            // OR keeps any pending 0x2 from invalidateAll; for example, flags of
                            // 0x2 become 0x3.
                            mDirtyFlags |= 0x1L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Setting 0 drops both bits at once, whichever of them were set.
            mDirtyFlags = 0;
        }
    }
}
