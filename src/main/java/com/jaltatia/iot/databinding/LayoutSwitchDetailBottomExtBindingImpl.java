/*
 * Binds the switch detail bottom layout and attaches one shared click listener to six of its
 * views. Slots 1 to 6 are not in the id table, so mapBindings fills them from the views' own
 * binding tags; ids 7 to 10 supply the rule rows and the two business views. Setting the listener
 * raises bit 0x2 and schedules a rebind. executeBindings copies and clears the flags under the
 * lock, then reapplies the listener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutSwitchDetailBottomExtBindingImpl extends LayoutSwitchDetailBottomExtBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_rules, 7);
        sViewsWithIds.put(R.id.ll_rules2, 8);
        sViewsWithIds.put(R.id.thing_next_event_view, 9);
        sViewsWithIds.put(R.id.thing_usage_view, 10);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public LayoutSwitchDetailBottomExtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root in slot 0, six tagged views in slots 1 to 6, and four id-mapped
        // views in slots 7 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutSwitchDetailBottomExtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order. Slot 2 is the first image and slot 1 the
        // second; slot 5 is tvFirst and slot 4 is tvSecond.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (com.jaltatia.libbaseui.base.widget.businessview.ThingNextEventView) bindings[9]
            , (com.jaltatia.libbaseui.base.widget.businessview.ThingUsageView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id reports false, so callers can tell the variable does not belong here. A
        // value of the wrong type makes the cast throw.
        if (35 == variableId) {
            setViewModel((com.jaltatia.iot.devices.switches.viewmodel.SwitchDetailViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. executeBindings never reads it, so no dirty bit is raised and no
     * rebind is requested.
     */
    public void setViewModel(com.jaltatia.iot.devices.switches.viewmodel.SwitchDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        // ORed in under the lock, so a concurrent executeBindings cannot lose the bit between its
        // copy and its reset.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
        android.view.View.OnClickListener clickListener = mClickListener;

        // 0x6 covers the listener bit and the invalidate-all bit. After the constructor the flags
        // are 0x4, so the first pass sets the listener, or null if none is set yet. A later
        // setClickListener leaves 0x2, and 0x2 & 0x6 is nonzero, so all six views get the new
        // listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.firstImage.setOnClickListener(clickListener);
            this.secondImage.setOnClickListener(clickListener);
            this.thirdImage.setOnClickListener(clickListener);
            this.tvFirst.setOnClickListener(clickListener);
            this.tvSecond.setOnClickListener(clickListener);
            this.tvThirdText.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: clickListener
        0x4L: invalidate all
    */
}
