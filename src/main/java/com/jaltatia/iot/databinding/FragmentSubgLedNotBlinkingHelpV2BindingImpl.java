/*
 * Binds a thirteen-slot help layout and wires the confirm button and icon image to one
 * ClickHandler. The constructor fills the slots, creates listeners with ids 2 and 1, and calls
 * invalidateAll to set bit 0x4 and request a rebind. The first executeBindings then attaches both
 * listeners. Setting the click handler marks bit 0x2, which no pass tests, because
 * _internalCallbackOnClick reads mClickHandler at the time of each click. The SubG view model is
 * stored without a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

public class FragmentSubgLedNotBlinkingHelpV2BindingImpl extends FragmentSubgLedNotBlinkingHelpV2Binding implements BindingClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 12 come from these IDs; slot 0 is the root, and slots 1 and 2, the icon image and
     * confirm button, are not listed.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_info, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ll_help_container, 5);
        sViewsWithIds.put(R.id.tv_tip1, 6);
        sViewsWithIds.put(R.id.tv_tip2, 7);
        sViewsWithIds.put(R.id.tv_tip3, 8);
        sViewsWithIds.put(R.id.tv_tip4, 9);
        sViewsWithIds.put(R.id.tv_reset_hint, 10);
        sViewsWithIds.put(R.id.iv_reset, 11);
        sViewsWithIds.put(R.id.tv_bottom_tip, 12);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * mCallback6 carries id 2 for confirmButton and mCallback5 carries id 1 for iconImage; the
     * ids, not the field names, select the switch case.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;

    public FragmentSubgLedNotBlinkingHelpV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots, with index 12 for R.id.tv_bottom_tip as the highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSubgLedNotBlinkingHelpV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ; for example ivReset is slot 11 but the third
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[6]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[7]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[8]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Only the two clickable views and the root have their tags cleared; every other view is
        // located through sViewsWithIds.
        this.confirmButton.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback6 = new BindingClickListener(this, 2);
        mCallback5 = new BindingClickListener(this, 1);
        // Called after both listeners are created, since the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The plain assignment drops the all-ones initial value and leaves only the bit
                // that executeBindings checks.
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
     * 198 routes to the SubG view model and 163 to the click handler; anything else returns false,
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
    /**
     * Marking 0x2 and requesting a rebind leads to a pass that attaches nothing, yet the new
     * handler is used on the next click because the field is read then.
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
     * Reading and zeroing together under the lock keeps any bit set by a concurrent setter for the
     * next pass.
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
            this.iconImage.setOnClickListener(mCallback5);
        }
    }

    /**
     * Ids 2 and 1 both forward the clicked view to the current handler; an unset handler or an
     * unknown id ignores the click.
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
