/*
 * Binds the alarm-type screen: the three radio buttons in slots 1–3 share one click handler, and
 * the toolbar and radio group sit in id-mapped slots 4–5. setClickHandler sets bit 0x1 and queues
 * a rebind, invalidateAll sets 0x4, and executeBindings reattaches the handler when either bit is
 * present (mask 0x5). setViewModel only stores its value, and onFieldChange always returns false
 * because nothing is observed.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.AlarmTypeViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityAlarmTypeBindingImpl extends ActivityAlarmTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.radio_group, 5);
    }
    private final LinearLayout mboundView0;

    public ActivityAlarmTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: root 0, buttons 1–3, toolbar 4, radio group 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAlarmTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RadioButton) bindings[2]
            , (RadioGroup) bindings[5]
            , (RadioButton) bindings[1]
            , (RadioButton) bindings[3]
            , (Toolbar) bindings[4]
            );
        this.alert.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordAndAlert.setTag(null);
        this.recordOnly.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; together with the click-handler bit it makes up the
                // 0x5 mask checked in executeBindings.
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
        // Here the click handler uses variable id 125 and the view model 221; any other id returns
        // false.
        if (125 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((AlarmTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 alone is enough to trigger the listener block on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AlarmTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a handler set during the pass
            // queue a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = mClickHandler;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null handler detaches the listeners from all three buttons.
            this.alert.setOnClickListener(clickHandler);
            this.recordAndAlert.setOnClickListener(clickHandler);
            this.recordOnly.setOnClickListener(clickHandler);
        }
    }
    // pending rebind flags, cleared by executeBindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
