/*
 * Maps seven view ids of a ConstraintLayout-rooted layout into an eight-slot array through
 * mapBindings and casts each slot into the superclass constructor. Nothing is bound from data, so
 * mDirtyFlags only marks a pending rebind: the constructor's invalidateAll sets it and
 * executeBindings clears it. setVariable and onFieldChange have nothing to route.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.BulbPresetsView;
import com.jaltatia.libbaseui.base.widget.colorbulb.light.LightBulbView;
import com.jaltatia.libbaseui.base.widget.colorbulb.SimpleTextSwitcher;

public class FragmentPowerStripChildBulbBindingImpl extends FragmentPowerStripChildBulbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered 1 to 7 in the order listed, while the superclass takes them in a
        // different order, starting with slot 6.
        sViewsWithIds.put(R.id.cv_overheat_tip, 1);
        sViewsWithIds.put(R.id.iv_overheat_warning, 2);
        sViewsWithIds.put(R.id.iv_more, 3);
        sViewsWithIds.put(R.id.tv_overheat_tip, 4);
        sViewsWithIds.put(R.id.preset_view, 5);
        sViewsWithIds.put(R.id.brightness_switcher, 6);
        sViewsWithIds.put(R.id.bulb_view, 7);
    }

    public FragmentPowerStripChildBulbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root in slot 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentPowerStripChildBulbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast checks the found view's class, so a view of another type at one of these ids
        // throws ClassCastException while the binding is built.
        super(bindingComponent, root, 0,
                (SimpleTextSwitcher) bindings[6],
                (LightBulbView) bindings[7],
                (CardView) bindings[1],
                (ImageView) bindings[3],
                (ImageView) bindings[2],
                (BulbPresetsView) bindings[5],
                (TextView) bindings[4]);
        // Slot 0 always holds the root view passed to mapBindings; here it must be a
        // ConstraintLayout.
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so
        // hasPendingBindings stays true until that pass clears the flags.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
