/*
 * Binds a detail screen's bottom section, accepting a view model and a click listener but binding
 * neither to any view. Both setters only store their value: they set no dirty bit and request no
 * rebind. executeBindings only clears the flags, which invalidateAll sets to bit 2.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class LayoutVeldeRixDetailBottomExtBindingImpl extends LayoutVeldeRixDetailBottomExtBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIndexMap;

    static {
        includedLayouts = null;
        viewIndexMap = new android.util.SparseIntArray();
        // Slots 1 to 3 come from ids, and slot 0 is the root, whose tag the constructor clears.
        viewIndexMap.put(R.id.multi_features_grid, 1);
        viewIndexMap.put(R.id.thing_next_event_view, 2);
        viewIndexMap.put(R.id.thing_usage_view, 3);
    }
    private final android.widget.LinearLayout rootLayout;

    public LayoutVeldeRixDetailBottomExtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIndexMap));
    }
    private LayoutVeldeRixDetailBottomExtBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.businessview.ThingNextEventView) bindings[2]
            , (com.jaltatia.libbaseui.base.widget.businessview.ThingUsageView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones starting value with 0x4, which keeps
                // hasPendingBindings true until the first pass.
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
        // Ids 35 and 151 return true and any other id returns false; a value of the wrong type
        // throws ClassCastException on the cast.
        boolean variableSet = true;
        // 35: view model variable id, 151: click listener variable id
        if (35 == variableId) {
            setViewModel((com.jaltatia.iot.devices.velderix.viewmodel.VeldeRixDetailViewModel) variable);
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
     * This only stores the model: it sets no dirty bit, calls no notifyPropertyChanged and
     * requests no rebind.
     */
    public void setViewModel(com.jaltatia.iot.devices.velderix.viewmodel.VeldeRixDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Like setViewModel, this only stores the listener and schedules nothing.
     */
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No binding reads the model or the listener, so the pass only zeroes the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 2: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
