/*
 * Concrete binding for the geofencing learn-more dialog that only collects 19 views by id for the
 * superclass's fields. The static map gives each id a slot from 1 to 19, and mapBindings fills a
 * 20-slot array with the root ConstraintLayout in slot 0. The constructor passes the slots on in
 * the superclass's parameter order. The single dirty bit is set by invalidateAll and cleared by
 * executeBindings without touching any view.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutGeofencingLearnMoreDialogBindingImpl extends LayoutGeofencingLearnMoreDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The array passed to mapBindings has 20 entries, one more than the highest slot here,
        // because slot 0 holds the root.
        sViewsWithIds.put(R.id.ll_title, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.number_0, 4);
        sViewsWithIds.put(R.id.text_0, 5);
        sViewsWithIds.put(R.id.iv_0, 6);
        sViewsWithIds.put(R.id.number_1, 7);
        sViewsWithIds.put(R.id.text_1, 8);
        sViewsWithIds.put(R.id.iv_1, 9);
        sViewsWithIds.put(R.id.number_2, 10);
        sViewsWithIds.put(R.id.text_2, 11);
        sViewsWithIds.put(R.id.iv_2, 12);
        sViewsWithIds.put(R.id.number_3, 13);
        sViewsWithIds.put(R.id.text_3, 14);
        sViewsWithIds.put(R.id.text_3_1, 15);
        sViewsWithIds.put(R.id.text_3_2, 16);
        sViewsWithIds.put(R.id.text_3_3, 17);
        sViewsWithIds.put(R.id.iv_3, 18);
        sViewsWithIds.put(R.id.tv_feedback, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutGeofencingLearnMoreDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutGeofencingLearnMoreDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's parameter order, not slot order. The close image from
        // slot 2 comes first, then the four iv images, ll_title from slot 1, the number texts, the
        // text texts and tv_feedback from slot 19. tv_title from slot 3 comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            );
        // The root is kept in its own private field, and its tag is cleared before setRootTag ties
        // the binding to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id is accepted while nothing is stored, as no variables are declared here.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass just zeroes the flag, which turns hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
