/*
 * Binds the eight-slot power-up-device layout and wires the confirm button and icon image to one
 * ClickHandler. The constructor fills the slots, creates listeners with ids 2 and 1, and calls
 * invalidateAll. The bit 0x4 it sets makes the first executeBindings attach both listeners. Clicks
 * reach _internalCallbackOnClick, which reads mClickHandler at click time, so replacing the
 * handler needs no new listeners. The flag word is guarded by the instance lock and cleared on
 * each pass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

public class FragmentSubgPowerUpDeviceBindingImpl extends FragmentSubgPowerUpDeviceBinding implements BindingClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 come from these IDs; slot 0 is the root, and slots 1 and 2 hold the icon image
     * and confirm button.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_bulb_install, 3);
        sViewsWithIds.put(R.id.ll_info, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_guide_desc, 6);
        sViewsWithIds.put(R.id.iv_power_up, 7);
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSubgPowerUpDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots, indexes 0 to 7, with R.id.iv_power_up at 7 as the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSubgPowerUpDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: bindings[7] from R.id.iv_power_up becomes ivPowerUp, the third argument, and
        // bindings[5] from R.id.tv_title becomes tvTitle, the last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.confirmButton.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Id 2 serves confirmButton and id 1 serves iconImage, matching the listeners that
        // executeBindings assigns.
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with the single bit that executeBindings
                // tests.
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

    /**
     * 198 routes to the SubG view model and 163 to the click handler; unknown ids return false,
     * and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (198 == variableId) {
            setSubGViewModel((SubGViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubGViewModel(SubGViewModel SubGViewModel) {
        this.mSubGViewModel = SubGViewModel;
    }
    public void setClickHandler(ClickHandler ClickHandler) {
        // Sets bit 0x2, which executeBindings does not test, so the rebind only clears flags; the
        // new handler is picked up at the next click.
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Both listeners are attached together, and only when invalidateAll has set bit 0x4.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(mCallback2);
            this.iconImage.setOnClickListener(mCallback1);
        }
    }

    /**
     * For either id, forwards the clicked view to the same handler, or does nothing if none is
     * set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                ClickHandler clickHandler = mClickHandler;


                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                ClickHandler clickHandler = mClickHandler;


                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // pending rebind flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
