/*
 * Binds the LED-check setup screen so that taps on the LED image and on the confirm button reach
 * one shared ClickHandler. The constructor finds the views in the inflated root, creates two
 * BindingClickListener instances with source ids 1 and 2, and calls invalidateAll so the first
 * executeBindings attaches them. Setters record dirty bits under this object's lock, and
 * executeBindings clears them. _internalCallbackOnClick forwards each click to whichever handler
 * is set at that moment.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.design.text.UnderlineTextView;
import com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentSubGT100CheckLedBindingImpl extends FragmentSubGT100CheckLedBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 9 hold the views found by id. They are stored for the base class but get no
     * listeners; only slots 1 and 2 do.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bulb_install, 3);
        sViewsWithIds.put(R.id.ll_info, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.iv_enable_pairing, 7);
        sViewsWithIds.put(R.id.tv_tip2, 8);
        sViewsWithIds.put(R.id.tv_bottom_tip, 9);
    }
    private final LinearLayout rootLayout;
    private final View.OnClickListener confirmClickListener;
    private final View.OnClickListener ledClickListener;

    public FragmentSubGT100CheckLedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is one more than the highest slot used, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSubGT100CheckLedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable field is watched, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (ImageView) bindings[1]
            , (VariousImageViewLayout) bindings[7]
            , (RelativeLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (UnderlineTextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            );
        this.confirmButton.setTag(null);
        this.ledImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 2 is the confirm button and id 1 is the LED image. These must match the cases
        // of _internalCallbackOnClick.
        confirmClickListener = new BindingClickListener(this, 2);
        ledClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, the only bit that makes executeBindings attach
                // listeners.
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
        if (198 == variableId) {
            setViewModel((SubGViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model only, with no dirty bit and no rebind.
     */
    public void setViewModel(SubGViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    /**
     * The listeners read mClickHandler at click time, so the new handler is used at once. The 0x2
     * bit set here does not satisfy the 0x4 test in executeBindings.
     */
    public void setClickHandler(ClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The locked read-and-clear keeps a bit set during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x4 and both listeners are attached. A later pass from
        // setClickHandler sees 0x2 & 0x4 = 0 and leaves them in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(confirmClickListener);
            this.ledImage.setOnClickListener(ledClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Both cases call the current handler with the clicked view, or do nothing if it is null.
        // The handler must use the View to tell the LED image from the confirm button.
        switch(sourceId) {
            case 1: {
                boolean clickHandlerJavaLangObjectNull = false;
                ClickHandler clickHandler = mClickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                boolean clickHandlerJavaLangObjectNull = false;
                ClickHandler clickHandler = mClickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    // 0x2L: clickHandler changed, 0x4L: rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
