/*
 * Binds the guidance sheet's one variable, the click listener, to two views that are not in the id
 * table. The root and those two views come from slots 0 to 2, and the four views with ids come
 * from slots 3 to 6 and go to the parent. setClickListener stores the listener, marks bit 0 and
 * requests a rebind, while invalidateAll marks bit 1. executeBindings takes and clears the flags
 * under the lock and, if either bit is set, gives the same listener to both views.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltatia.iot.widget.PowerStripBottomDots;
import com.jaltatia.kasa_android.R;

/**
 * The click listener goes to the close icon and the start button.
 */
public class FragmentNewFunctionGuidanceDialogBindingImpl extends FragmentNewFunctionGuidanceDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final ImageView mImgClose;
    @NonNull
    private final Button mBtnStart;
    /**
     * Starts at -1 with all bits set, so the binding reports pending work from construction.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout; 1 and 2 are the clickable views, found by their tags.
        sViewsWithIds.put(R.id.layout_start_welcome, 3);
        sViewsWithIds.put(R.id.layout_banner, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.bottom_dots, 6);
    }

    public FragmentNewFunctionGuidanceDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Seven slots: 0 for the root, 1 and 2 for the tagged views, 3 to 6 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentNewFunctionGuidanceDialogBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: dots from 6, banner from
        // 4, welcome from 3, pager from 5.
        super(bindingComponent, root, 0,
                (PowerStripBottomDots) bindings[6],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[3],
                (ViewPager2) bindings[5]);
        this.mRootLayout = (LinearLayout) bindings[0];
        // The tags were only needed to find these views during mapping, so each is cleared before
        // setRootTag links the root to this binding.
        this.mRootLayout.setTag(null);
        this.mImgClose = (ImageView) bindings[1];
        this.mImgClose.setTag(null);
        this.mBtnStart = (Button) bindings[2];
        this.mBtnStart.setTag(null);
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
            // Assigned, not ORed: 0x2 alone still passes the 0x3 test in executeBindings, so a
            // pending 0x1 is covered anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 151 is the listener's variable id and must match the id the setter passes to
        // notifyPropertyChanged; any other id returns false and stores nothing.
        if (151 == variableId) {
            // A value that is not an OnClickListener throws ClassCastException here.
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // Stored before the bit is marked, so any pass that sees bit 0 reads this listener.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding that property 151 changed.
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen in one locked step, so a setter racing with this pass leaves
            // its bit for the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // 0x1 a new listener, 0x2 a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener removes click handling from both views. Example: after the first
            // pass, setClickListener makes the flags 0x1, and 0x1 & 0x3 is 1, so both views get
            // the new listener.
            this.mImgClose.setOnClickListener(clickListener);
            this.mBtnStart.setOnClickListener(clickListener);
        }
    }
}
