/*
 * Binds a layout with a wifi icon and a title text to a click handler and a setup view model. The
 * constructor maps the inflated tree into six view slots, hands them to the base binding, then
 * marks everything dirty. setClickListener raises a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the object lock and attaches the handler
 * to both views. setViewModel only stores the model and raises no dirty bit.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

public class FragmentRobotConnectWifiPairBindingImpl extends FragmentRobotConnectWifiPairBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 3 to 5 of the bindings array; slot 0 is the root and slots 1 and 2
     * are found by binding tag, so an id added here must not reuse those slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.tv_ssid, 4);
        sViewsWithIds.put(R.id.iv_device_loading, 5);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public FragmentRobotConnectWifiPairBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots hold the root, two tagged views and three id-mapped views; the count must be
        // one more than the highest slot index, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentRobotConnectWifiPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slots 1 and 5
        // are image views, slot 3 a linear layout, slots 2 and 4 text views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
        );
        // Clears the binding tag that was used to locate this view during mapBindings.
        this.wifiIconImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every dirty bit and narrows them to 0x4. The
        // first pass still attaches listeners, because 0x4 falls inside the 0x6 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything; bit 0x2 is the click listener.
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
        // Unknown ids return false, so the caller can tell that the variable does not belong to
        // this layout.
        if (176 == variableId) {
            setViewModel((com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel) variable);
        }
        else if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    public void setClickListener(ClickHandler ClickListener) {
        this.clickHandler = ClickListener;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags as one step,
            // and this update must not be lost between those two actions.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means that a setter called during binding
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ClickHandler clickListener = this.clickHandler;

        // Mask 0x6 covers the listener bit 0x2 and the rebind-all bit 0x4. For example, after
        // setClickListener alone the flags are 0x2, and 0x2 & 0x6 = 0x2, so both views receive the
        // handler; a null handler clears their listeners.
        if ((dirtyFlags & 0x6L) != 0) {
            this.wifiIconImage.setOnClickListener(clickListener);
            this.titleText.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
