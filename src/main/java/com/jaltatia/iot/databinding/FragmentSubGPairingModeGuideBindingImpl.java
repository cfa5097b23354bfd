/*
 * Binds the pairing-mode guide layout. It finds seventeen views once, wires three tagged views to
 * numbered click listeners, and forwards each click to whatever click handler is set at that
 * moment. Its mutable state is a dirty-bit word guarded by this object's lock. Setters and
 * invalidateAll set bits and request a rebind, and executeBindings later takes and clears the bits
 * in one locked step, applying only what they cover. The click handler is read at click time, not
 * at bind time.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import org.libpag.PAGView;

import app.bindings.ClickHandler;
import callback.BindingClickListener;

public class FragmentSubGPairingModeGuideBindingImpl extends FragmentSubGPairingModeGuideBinding implements BindingClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings has only binding tags and the id table below
     * to place views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 3 are not listed here and
     * are found by tag instead, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rl_animation, 5);
        sViewsWithIds.put(R.id.pag_view, 6);
        sViewsWithIds.put(R.id.iv_device_image, 7);
        sViewsWithIds.put(R.id.ll_tag, 8);
        sViewsWithIds.put(R.id.tv_point_1, 9);
        sViewsWithIds.put(R.id.tv_point_2, 10);
        sViewsWithIds.put(R.id.tv_guide, 11);
        sViewsWithIds.put(R.id.tv_guide_a, 12);
        sViewsWithIds.put(R.id.tv_guide_b, 13);
        sViewsWithIds.put(R.id.tv_guide_c, 14);
        sViewsWithIds.put(R.id.ll_bottom, 15);
        sViewsWithIds.put(R.id.tv_bottom_tip, 16);
    }
    private final LinearLayout rootLayout;
    /**
     * There is one listener per clickable view; the number passed to each becomes the sourceId
     * that _internalCallbackOnClick switches on.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public FragmentSubGPairingModeGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the bindings array size: the root at 0, three tagged views at 1 to 3 and the
        // thirteen id-mapped views at 4 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSubGPairingModeGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing observable is watched, which is why onFieldChange never reports
        // a change.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[8]
            , (PAGView) bindings[6]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[16]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings matched, so the views no longer carry them.
        this.btnCheckDevices.setTag(null);
        this.pairingFailTroubleshoot.setTag(null);
        this.pairingModeBack.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new BindingClickListener(this, 3);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback1 = new BindingClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings attaches the three listeners; it
        // is called after they are built, because executeBindings passes them to
        // setOnClickListener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use; this stays true until
        // executeBindings has consumed every set bit.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit that executeBindings tests; this assignment
                // replaces any pending bits rather than adding to them.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 163 is the only variable id this layout accepts; any other id returns false so the
        // caller knows the variable was not set.
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 records the change, but executeBindings tests only 0x2: the handler is read
            // on each click, so a new handler takes effect without rewiring listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter running meanwhile sets
            // bits for the next pass rather than losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind reattaches listeners; they are fixed objects, so attaching them once
        // is enough.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnCheckDevices.setOnClickListener(mCallback3);
            this.pairingFailTroubleshoot.setOnClickListener(mCallback2);
            this.pairingModeBack.setOnClickListener(mCallback1);
        }
    }

    // Forwards clicks of the bound views to the click handler
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Per executeBindings, sourceId 1 comes from pairingModeBack, 2 from
        // pairingFailTroubleshoot and 3 from btnCheckDevices, and all three pass the clicked view
        // to the same handler; an unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // The field is read once into a local, so the null check and the call see the same
                // handler; with no handler set the click is dropped.
                ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                ClickHandler clickHandler = this.clickHandler;
                // clickHandler != null
                boolean clickHandlerJavaLangObjectNull = false;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                ClickHandler clickHandler = this.clickHandler;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
