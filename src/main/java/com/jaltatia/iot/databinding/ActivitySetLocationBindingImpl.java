/*
 * Binds the set-location screen: it maps eight slots of the inflated tree onto the parent's view
 * fields and sets the click listener on the submit button. Two variable ids are accepted. Setting
 * the click listener marks bit 0 and queues a rebind, and the binding pass reapplies the listener
 * when bit 0 or the full-rebind bit is set. With no observed fields, onFieldChange always returns
 * false.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.setting.LocateSettingViewModel;
import com.jaltatia.iot.widget.ErrorBar;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

public class ActivitySetLocationBindingImpl extends ActivitySetLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root in slot 0 is a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    // bit 0: click listener, bit 1: view model, bit 2: full rebind
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 are found by id; only the root and the submit button in slot 1 carry
        // binding tags.
        sViewsWithIds.put(R.id.activity_set_location_toolbar, 2);
        sViewsWithIds.put(R.id.location_title, 3);
        sViewsWithIds.put(R.id.location_tips, 4);
        sViewsWithIds.put(R.id.locate_show_view, 5);
        sViewsWithIds.put(R.id.activity_set_location_photo, 6);
        sViewsWithIds.put(R.id.error_bar, 7);
    }

    public ActivitySetLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots in total, matching the highest index 7 plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySetLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing here is observed for changes.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (Toolbar) bindings[2]
                , (ErrorBar) bindings[7]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TPRefreshableButton2) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with 0x4 alone, forcing the next pass to reapply the
            // listener.
            mDirtyFlags = 0x4L;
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
        // Id 11 sets the click listener and id 223 sets the view model; any other id returns
        // false.
        if (11 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (223 == variableId) {
            setViewModel((LocateSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 0 records a new listener, which the mask in executeBindings picks up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable LocateSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        // Mask 0x5 is bit 0 plus bit 2. A new listener gives 0x1 and a full rebind gives 0x4; both
        // pass, and the button receives the current listener, possibly null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.submitButton.setOnClickListener(clickListener);
        }
    }
}
