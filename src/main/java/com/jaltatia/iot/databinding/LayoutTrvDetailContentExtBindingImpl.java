/*
 * Concrete binding for the TRV detail content layout. The public constructor maps the inflated
 * tree into a nine-slot array and passes the slots to the parent as typed views. A long bit mask
 * records which parts of the binding are stale. The setters and invalidateAll set bits in the mask
 * and ask for a rebind, and executeBindings later reads and clears the mask. Only the click
 * listener is applied to a view, on ivClickTarget. The view model is stored but changes nothing on
 * screen.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.trv.viewmodel.TRVDetailViewModel;
import com.jaltatia.kasa_android.R;

public class LayoutTrvDetailContentExtBindingImpl extends LayoutTrvDetailContentExtBinding {

    /**
     * The layout includes no other binding layouts, so mapBindings gets no include data.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // maps view ids to their index in the bindings array
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root FrameLayout and slot 1 is ivClickTarget; both are found by tag, so
        // only slots 2 to 8 are mapped by id here.
        sViewsWithIds.put(R.id.tv_trv_state, 2);
        sViewsWithIds.put(R.id.tv_trv_state_sub_title, 3);
        sViewsWithIds.put(R.id.temperature_slider, 4);
        sViewsWithIds.put(R.id.iv_state_icon, 5);
        sViewsWithIds.put(R.id.tv_temperature, 6);
        sViewsWithIds.put(R.id.low_Battery_view, 7);
        sViewsWithIds.put(R.id.toast_tip_bar, 8);
    }

    /**
     * Starts with every bit set, so the first executeBindings applies every binding.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;

    /**
     * Only stores the model. No dirty bit is set and no rebind is requested.
     */
    public void setViewModel(TRVDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock, so a setter running during this pass sets
        // bits for the next pass and its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // 0x2: click listener changed, 0x4: full rebind
        if ((dirtyFlags & 0x6L) != 0) {
            ivClickTarget.setOnClickListener(clickListener);
        }
    }

    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 151 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(151);
        super.requestRebind();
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
            // Overwrites the mask instead of OR-ing into it. The 0x4 bit alone passes the listener
            // mask in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed to the parent is 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 35 is the view model id and 151 is the click listener id. A value of the wrong type
        // throws ClassCastException when it is cast. Any other id returns false.
        if (35 == variableId) {
            setViewModel((TRVDetailViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public LayoutTrvDetailContentExtBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of binding slots, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LayoutTrvDetailContentExtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.jaltatia.iot.widget.LowBatteryView) bindings[7]
            , (com.jaltatia.iot.widget.trv.TemperatureSlider) bindings[4]
            , (com.jaltatia.iot.widget.viewgroup.ToastTipBarView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to find these views keeps them from being
        // matched as binding tags again.
        this.ivClickTarget.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests the first binding pass.
        invalidateAll();
    }

}
