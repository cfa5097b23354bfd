/*
 * Binds a sortable camera preview row. The title and subtitle setters mark dirty bits and request
 * a rebind, and executeBindings writes the texts. Only on a full invalidation does it also attach
 * an AnalyticsTracker touch listener to the drag handle. onTouch, the OnTouchCallback this binding
 * hands to that tracker, forwards the view, the event and the current view holder to the stored
 * ItemTouchCallback. The listener and view holder are read at touch time, so changing them takes
 * effect without a rebind, while position and name are stored but never bound to any view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import app.utils.ItemTouchCallback;

import touchlistener.AnalyticsTracker;

import app.bindings.BindingAdapters;

public class ItemCameraPreviewSortBindingImpl extends ItemCameraPreviewSortBinding implements AnalyticsTracker.OnTouchCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    private final View.OnTouchListener mboundView4;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the icon is found by id, in slot 4; the title, subtitle and drag handle in slots 2,
        // 1 and 3 come from layout binding tags.
        sparseIntArray.put(R.id.icon, 4);
    }

    public ItemCameraPreviewSortBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemCameraPreviewSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views follow the parent constructor's parameter order, so slot 4 goes first as the icon
        // and slot 2 comes before slot 1.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (ImageView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.titleView.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        this.dragHandle.setTag((Object) null);
        setRootTag(root);
        // Created once per binding with callback key 1; onTouch does not look at the key.
        this.mboundView4 = new AnalyticsTracker(this, 1);
        invalidateAll();
    }

    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setListener(ItemTouchCallback Listener) {
        this.listener = Listener;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        // Sets bit 16, which executeBindings never tests. A new listener still applies because
        // onTouch reads the field on every touch.
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    public void setViewHolder(RecyclerView.ViewHolder ViewHolder) {
        this.viewHolder = ViewHolder;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(219);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is the full-rebind bit and the only one that reattaches the drag handle's
            // touch listener.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            setTitle((String) variable);
            return true;
        }
        if (161 == variableId) {
            setPosition((Integer) variable);
            return true;
        }
        if (12 == variableId) {
            setName((String) variable);
            return true;
        }
        if (219 == variableId) {
            setViewHolder((RecyclerView.ViewHolder) variable);
            return true;
        }
        if (145 == variableId) {
            setListener((ItemTouchCallback) variable);
            return true;
        }
        if (14 != variableId) {
            return false;
        }
        setSubtitle((String) variable);
        return true;
    }

    public void setPosition(Integer Position) {
        // Stores the value with no dirty bit or rebind, since no view reads it.
        this.position = Position;
    }

    public void setName(String Name) {
        this.name = Name;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.title;
        String subtitle = this.subtitle;
        // Mask 65 is title bit 1 plus bit 64, and mask 96 is subtitle bit 32 plus bit 64. For
        // example, setSubtitle alone leaves flags at 32, so only the subtitle text is rewritten.
        long titleDirty = 65 & dirtyFlags;
        long subtitleDirty = dirtyFlags & 96;
        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if (subtitleDirty != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((64 & dirtyFlags) != 0) {
            BindingAdapters.setTouchListener(this.dragHandle, this.mboundView4);
        }
    }

    @Override // touchlistener.AnalyticsTracker.OnTouchCallback
    public final boolean onTouch(int _internalCallbackKey, View view, MotionEvent eventArg) {
        // Both fields are read fresh, so a touch uses whichever holder and listener were set last.
        // With no listener, the method returns false and the touch is not consumed.
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        ItemTouchCallback itemTouchCallback = this.listener;
        if (itemTouchCallback != null) {
            return itemTouchCallback.onItemTouch(view, eventArg, viewHolder);
        }
        return false;
    }
}
