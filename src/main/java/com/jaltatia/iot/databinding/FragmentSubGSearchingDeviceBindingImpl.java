/*
 * Binds the device-search layout: thirteen views are found once, the action image is wired to one
 * numbered click listener on a full rebind, and its clicks go to the click handler current at
 * click time. State is a dirty-bit long guarded by this object's lock. Setters set bits and
 * request a rebind, and executeBindings takes and clears the bits, acting only on the full-rebind
 * bit 0x4. The root layout is held by the base class, so this class keeps no root field.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.TPRippleBackground;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentSubGSearchingDeviceBindingImpl extends FragmentSubGSearchingDeviceBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 12; slot 1, the action image, is found by tag, and slot 0 is the
        // root layout.
        sViewsWithIds.put(R.id.image_star, 2);
        sViewsWithIds.put(R.id.arrow_line, 3);
        sViewsWithIds.put(R.id.image_arrow_down, 4);
        sViewsWithIds.put(R.id.image_arrow_up, 5);
        sViewsWithIds.put(R.id.qs_m5_ripple_bg_move, 6);
        sViewsWithIds.put(R.id.qs_m5_move, 7);
        sViewsWithIds.put(R.id.qs_m5_led, 8);
        sViewsWithIds.put(R.id.qs_mobile_ripple_bg, 9);
        sViewsWithIds.put(R.id.qs_phone_wifi, 10);
        sViewsWithIds.put(R.id.qs_phone_wifi_led, 11);
        sViewsWithIds.put(R.id.qs_tv_status, 12);
    }
    /**
     * Source id 1; _internalCallbackOnClick does not switch on it because only one view uses it.
     */
    private final View.OnClickListener mCallback1;

    public FragmentSubGSearchingDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the bindings array size, covering slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSubGSearchingDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: the arrow line is slot 3, while the star image,
        // slot 2, is the fourth argument; keep both in step when the layout changes.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (TPRippleBackground) bindings[6]
            , (TPRippleBackground) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[0]
            );
        // Clears the tags mapBindings used to find these two views.
        this.actionImage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Called after mCallback1 is built, because the first executeBindings attaches it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
                // Full-rebind bit; 0x2 marks a new click handler.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    public void setViewModel(SubGViewModel ViewModel) {
        // Stores only; it sets no dirty bit and requests no rebind.
        this.viewModel = ViewModel;
    }
    public void setClickHandler(ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // executeBindings tests only 0x4, so this bit changes nothing on the views; the new
            // handler is picked up on the next click.
            mDirtyFlags |= 0x2L;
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
            // Copy and clear under the lock, so bits a setter sets meanwhile survive for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionImage.setOnClickListener(mCallback1);
        }
    }

    // Forwards clicks of the bound view to the click handler
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A single local read means the null check and the call see the same handler; with none
        // set the click is dropped.
        ClickHandler clickHandler = this.clickHandler;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
