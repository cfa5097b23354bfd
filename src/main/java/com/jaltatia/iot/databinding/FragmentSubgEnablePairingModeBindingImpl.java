/*
 * Binds the ten-slot enable-pairing-mode layout and gives the confirm button and the icon image
 * click listeners that forward to one ClickHandler. The constructor fills the slots, creates
 * listeners with ids 2 and 1, and calls invalidateAll. That sets bit 0x4, so the first
 * executeBindings attaches both listeners. setClickHandler sets bit 0x2 and requests a rebind,
 * while setSubGViewModel only stores its value. Clicks reach _internalCallbackOnClick, which reads
 * whichever handler is current at click time.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

public class FragmentSubgEnablePairingModeBindingImpl extends FragmentSubgEnablePairingModeBinding implements BindingClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 9 come from these view IDs; slot 0 is the root, and slots 1 and 2, the icon image
     * and confirm button, are not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_bulb_install, 3);
        sViewsWithIds.put(R.id.ll_info, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.tv_tip2, 7);
        // R.id.iv_enable_pairing goes to slot 8, which becomes the imageLayout argument, not
        // iconImage.
        sViewsWithIds.put(R.id.iv_enable_pairing, 8);
        sViewsWithIds.put(R.id.tv_bottom_tip, 9);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * The field names do not match the ids: mCallback6 has id 2 and serves confirmButton, while
     * mCallback7 has id 1 and serves iconImage.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;

    public FragmentSubgEnablePairingModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSubgEnablePairingModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example trace: bindings[5] from R.id.tv_title becomes the ninth argument, tvTitle, while
        // bindings[6] from R.id.tv_tip becomes tvTip.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.jaltatia.design.text.UnderlineTextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.confirmButton.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback6 = new BindingClickListener(this, 2);
        mCallback7 = new BindingClickListener(this, 1);
        // Runs last so both listeners exist before the scheduled pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits, including the all-ones initial value, with the
                // single bit that executeBindings checks.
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
     * 198 selects the SubG view model and 163 the click handler. Other ids return false and store
     * nothing, and a value of the wrong type throws ClassCastException.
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
    /**
     * executeBindings does not test bit 0x2, so the rebind requested here only clears flags;
     * clicks still see the new handler because they read the field each time.
     */
    public void setClickHandler(ClickHandler ClickHandler) {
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
     * The snapshot and the reset happen together under the lock, so no bit set by a concurrent
     * setter is dropped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(mCallback6);
            this.iconImage.setOnClickListener(mCallback7);
        }
    }

    /**
     * Both ids forward the clicked view to the same handler; with no handler set, the click does
     * nothing.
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
