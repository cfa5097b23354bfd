/*
 * Binds the save-setting layout: six views are placed once, the action image gets one numbered
 * click listener on a full rebind, and each click goes to the click handler current at that
 * moment. Dirty bits live in one long guarded by this object's lock: 0x2 marks a new click handler
 * and 0x4 a full rebind, and executeBindings acts only on 0x4. The view model is stored but sets
 * no bit.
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

public class FragmentSubGSaveSettingBindingImpl extends FragmentSubGSaveSettingBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 5; slot 1, the action image, is found by tag, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.image_star, 2);
        sViewsWithIds.put(R.id.qs_m5_ripple_bg, 3);
        sViewsWithIds.put(R.id.qs_device, 4);
        sViewsWithIds.put(R.id.qs_tv_status, 5);
    }
    private final RelativeLayout rootLayout;
    /**
     * Its source id 1 is not checked by _internalCallbackOnClick, which serves just this one view.
     */
    private final View.OnClickListener mCallback1;

    public FragmentSubGSaveSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the bindings array size: the root, the tagged action image and four id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSubGSaveSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TPRippleBackground) bindings[3]
            , (TextView) bindings[5]
            );
        this.imageAction.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Called after mCallback1 exists, because the first executeBindings attaches it.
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 198 sets the view model and 163 the click handler; any other id returns false.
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
        // Unlike setClickHandler, this marks no dirty bit and requests no rebind.
        this.viewModel = ViewModel;
    }
    public void setClickHandler(ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // 0x2 does not match the 0x4 test in executeBindings; the handler needs no rebinding
            // because it is read on each click.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit reattaches the listener, which is one fixed object.
        if ((dirtyFlags & 0x4L) != 0) {
            this.imageAction.setOnClickListener(mCallback1);
        }
    }

    // Forwards clicks of the bound view to the click handler
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A local copy lets the null check and the call use the same handler; a click with no
        // handler set does nothing.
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
