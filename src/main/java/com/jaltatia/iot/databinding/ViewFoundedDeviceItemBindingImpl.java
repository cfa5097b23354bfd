/*
 * Binds the found-device row. mapBindings fills five slots that feed the base class fields, and a
 * two-bit dirty mask decides when the click listener is reapplied. setClickListener, reached
 * directly or through setVariable, sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings
 * clears the mask under the lock and applies the listener if either bit was set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * The click listener goes to the whole row.
 */
public class ViewFoundedDeviceItemBindingImpl extends ViewFoundedDeviceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the row, found by its tag.
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.image_view, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
    }

    public ViewFoundedDeviceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    private ViewFoundedDeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Title is slot 3 and subtitle slot 4, but the base constructor takes the subtitle first,
        // so the two slots are passed in reverse order.
        super(bindingComponent, root, 0,
                (CheckBox) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        this.mRootLayout = (LinearLayout) bindings[0];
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
            // This is an assignment, not an OR, so a pending 0x1 is dropped; 0x2 alone still makes
            // the next pass apply the current listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A value that is not a View.OnClickListener fails the cast with a ClassCastException; any
        // other id returns false, so the caller knows this layout lacks that variable.
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // Stored before the lock is taken; executeBindings reads the field when it runs, so the
        // last listener set before the pass wins.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that the listener id changed.
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing happen together under the lock. A setter that runs during the
            // pass then sets a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // 0x1 a new listener, 0x2 a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: construction leaves 0x2, a later setClickListener makes it 0x3, and one
            // pass sets the listener once. A null listener is passed on as it is.
            this.mRootLayout.setOnClickListener(clickListener);
        }
    }
}
