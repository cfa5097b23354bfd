/*
 * Binds the progress dialog layout, whose views carry no bound expressions. The constructor maps
 * four views, keeps the root as mboundView0 and hands the other three to the base class, then
 * schedules a first bind. The binding runtime calls these methods in a fixed order: invalidateAll
 * marks the binding dirty, hasPendingBindings reports that, and executeBindings clears it. The
 * view model is stored, but the views never read it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DialogFormatProcessBindingImpl extends DialogFormatProcessBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the array index for each view found by id. The constructor casts entries 1 to 3 to
        // the frame, the progress view and the text.
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.fl_progress_bar, 1);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.progress, 2);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_progress, 3);
    }
    private final android.widget.RelativeLayout mboundView0;

    public DialogFormatProcessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the size of the mapped array: the root at index 0 plus the three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogFormatProcessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (223 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.StoreManageViewModel ViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, because
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, a bind only clears the flags. After that,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
