/*
 * Fills the replace-battery base binding from an inflated layout. It has no variables or observed
 * fields, so binding only locates the views. The constructor maps sixteen slots, passes thirteen
 * of them to the superclass and keeps the root and two frame layouts privately. executeBindings
 * merely clears the dirty mask.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentMotionSensorReplaceBatteryBindingImpl extends FragmentMotionSensorReplaceBatteryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 15 are found by id; slots 0, 1 and 2 have no id entry and are located through
        // their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_watch_remove_cover, 3);
        sViewsWithIds.put(R.id.btn_watch_replace_battery, 4);
        sViewsWithIds.put(R.id.img_close, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_guide, 7);
        sViewsWithIds.put(R.id.tv_guide_a, 8);
        sViewsWithIds.put(R.id.tv_guide_b, 9);
        sViewsWithIds.put(R.id.tv_guide_c, 10);
        sViewsWithIds.put(R.id.pag_remove_cover, 11);
        sViewsWithIds.put(R.id.tv_remove_battery, 12);
        sViewsWithIds.put(R.id.iv_op2, 13);
        sViewsWithIds.put(R.id.tv_insert_battery_back, 14);
        sViewsWithIds.put(R.id.iv_op3, 15);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentMotionSensorReplaceBatteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: three tagged containers plus thirteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMotionSensorReplaceBatteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields. The casts depend on slot indexes, for example slot 11 must hold the
        // library view type, or inflation throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (org.libpag.PAGView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[8]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[9]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // The two frame layouts are kept only so their lookup tags can be cleared; no binding ever
        // writes to them.
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x1 is the only bit, and it just marks the binding pending until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id as handled, although none is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so only the mask is reset under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
