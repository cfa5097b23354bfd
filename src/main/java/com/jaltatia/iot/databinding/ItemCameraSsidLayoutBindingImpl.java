/*
 * Binds an SSID row: setSsid puts its text into ssidLabel and setClickListener makes the row view
 * clickable. The setters set dirty bits (0x1 listener, 0x2 ssid, 0x4 full refresh) and request a
 * rebind, and executeBindings applies only the changed parts. The listener is reached through one
 * reused ClickWrapper that forwards each click.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.kasa_android.R;

public class ItemCameraSsidLayoutBindingImpl extends ItemCameraSsidLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two icons have no binding tag, so their ids map them to slots 2 and 3; they are never
     * tag-cleared or bound.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_type, 2);
        sViewsWithIds.put(R.id.img_signal, 3);
    }
    /**
     * Created on the first bind with a non-null listener and reused after that, so swapping
     * listeners allocates nothing new.
     */
    private ClickWrapper mClickListenerProperty;

    /**
     * All bits are set at first; invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemCameraSsidLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCameraSsidLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are used; ssidLabel is slot 1 and the root RelativeLayout is slot
        // 0.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[0]
            );
        // Clears the binding tags of the two views found by tag.
        this.ssidLabel.setTag(null);
        this.row.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks tested in executeBindings, so the label and the
                // listener are both applied.
                mDirtyFlags = 0x4L;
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
        // Ids match the setters' notifyPropertyChanged ids; any other id returns false.
        if (125 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (194 == variableId) {
            setSsid((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setSsid(String Ssid) {
        this.mSsid = Ssid;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(194);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock keeps updates made during the bind for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        String ssid = mSsid;
        // 0x5 means the listener changed or a full refresh is due.
        long clickListenerDirty = dirtyFlags & 0x5L;
        ClickWrapper clickWrapper;

        // Only a non-null listener is wrapped, so a wrapper installed on the row always holds a
        // listener.
        if (clickListenerDirty != 0 && clickListener != null) {
            // the wrapper is created once and reused
            ClickWrapper property = mClickListenerProperty;
            if (property == null) {
                property = new ClickWrapper();
                mClickListenerProperty = property;
            }
            clickWrapper = property.setValue(clickListener);
        } else {
            // With a null listener, the row's listener is reset to null below.
            clickWrapper = null;
        }
        // The label is updated on an ssid change or a full refresh (0x6); a null ssid goes
        // straight to the adapter.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.ssidLabel, ssid);
        }
        if (clickListenerDirty != 0) {
            this.row.setOnClickListener(clickWrapper);
        }
    }
    /**
     * Lets the same listener object stay on the row while the listener behind it changes.
     */
    public static class ClickWrapper implements View.OnClickListener{
        private View.OnClickListener value;
        public ClickWrapper setValue(View.OnClickListener value) {
            this.value = value;
            // Returns null for a null value, so the caller would clear the row's listener rather
            // than install an empty wrapper.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards to the most recently stored listener.
            this.value.onClick(view);
        }
    }
}
