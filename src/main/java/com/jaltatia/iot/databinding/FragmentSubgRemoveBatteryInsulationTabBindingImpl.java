/*
 * Sends clicks on the action button and the image view of this layout to one click handler. The
 * constructor maps ten view slots, clears the tags of the views it manages, builds listeners with
 * source ids 2 and 1 and schedules a first pass. setVariable and setClickHandler take values from
 * outside and request rebinds. executeBindings attaches both listeners on the initial pass, and
 * _internalCallbackOnClick forwards each click to the handler current at that moment.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentSubgRemoveBatteryInsulationTabBindingImpl extends FragmentSubgRemoveBatteryInsulationTabBinding implements BindingClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 9 come from ids and slots 0 to 2 from binding tags; the iv_enable_pairing id,
        // slot 7, is what fills the variousImageLayout field.
        sViewsWithIds.put(R.id.layout_bulb_install, 3);
        sViewsWithIds.put(R.id.ll_info, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.iv_enable_pairing, 7);
        sViewsWithIds.put(R.id.tv_tip2, 8);
        sViewsWithIds.put(R.id.tv_bottom_tip, 9);
    }
    private final android.widget.LinearLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public FragmentSubgRemoveBatteryInsulationTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSubgRemoveBatteryInsulationTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.actionButton.setTag(null);
        this.imageView.setTag(null);
        // The root LinearLayout from slot 0 is kept in a private field, used here only so its tag
        // can be cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Id 2 goes to the action button in slot 2 and id 1 to the image view in slot 1, matching
        // the switch cases below.
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning leaves only the initial-pass bit 0x4, so the next executeBindings
                // attaches the listeners.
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
        // A value of the wrong type for either id throws ClassCastException at the cast; other ids
        // return false.
        if (198 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public void setClickHandler(ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Set under the same lock that executeBindings takes, so the bit is never lost between
            // its read and its reset.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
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
        // Only 0x4 attaches listeners; a later handler swap leaves 0x2, which does nothing here
        // since each click reads mClickHandler anew.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(mCallback2);
            this.imageView.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ClickHandler clickHandler = mClickHandler;


        // Both cases forward identically, so the handler tells the views apart by the passed View;
        // unmatched ids fall through the switch and do nothing.
        switch(sourceId) {
            case 2: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flags: 0x2L click handler changed, 0x4L initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
