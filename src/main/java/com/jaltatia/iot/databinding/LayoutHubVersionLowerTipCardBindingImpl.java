/*
 * Binds the low-version tip card's click listener to its sub text. There is no view model and no
 * observable, so only the listener setter and invalidateAll set dirty bits. executeBindings
 * snapshots and clears the flags, then re-applies the listener when either bit is set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutHubVersionLowerTipCardBindingImpl extends LayoutHubVersionLowerTipCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The hint text is found by id into slot 2; the card (slot 0) and the sub text (slot 1)
        // come from binding tags.
        sViewsWithIds.put(R.id.tv_hint, 2);
    }

    public LayoutHubVersionLowerTipCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the card, 1 the sub text, and 2 the hint.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutHubVersionLowerTipCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked. Slot 2 feeds hintText and slot
        // 1 feeds subText, the reverse of the parameter order.
        super(bindingComponent, root, 0, (CardView) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        this.cardView.setTag(null);
        this.subText.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the first pass attaches the listener, even when it is null.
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

    /**
     * Bit 0x1 falls within mask 0x3, so the new listener is applied on the next pass.
     */
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * With no observables registered, nothing ever reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only variable id 151 is accepted; any other id returns false.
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


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x3 is 0x1 | 0x2, meaning a new listener or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

            this.subText.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
