/*
 * Binds the FAQ layout to one click listener. The constructor maps seven slots, clears the tags of
 * the root, back button and progress layout, and marks everything dirty. setClickListener stores
 * the listener in the base field, sets bit 0x1 and requests a rebind. executeBindings copies and
 * clears the flags under the lock, then gives the same listener to the back button and the
 * progress layout, so the listener has to tell the two apart by the view it receives.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentRobotFaqBindingImpl extends FragmentRobotFaqBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 6 are found by id; slots 1 and 2 are found by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_progressbar, 3);
        sViewsWithIds.put(R.id.webview, 4);
        sViewsWithIds.put(R.id.webview_load_failed_layout, 5);
        sViewsWithIds.put(R.id.webview_flash_iv, 6);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public FragmentRobotFaqBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, one past the highest index, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentRobotFaqBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ordered as the base constructor declares, so the progress bar at slot 3 comes before its
        // layout at slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.jaltatia.iot.robot.widget.RobotFAQWebView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
        );
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything and 0x1 is the listener.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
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
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Set under the lock so the read-and-clear in executeBindings cannot drop it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks that the variable changed before the rebind is
        // scheduled.
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener clickListener = this.clickListener;

        // For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 is 0x2, so both views
        // receive the listener on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.backButton.setOnClickListener(clickListener);
            this.progressLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
