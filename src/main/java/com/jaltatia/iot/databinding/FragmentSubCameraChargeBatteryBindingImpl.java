/*
 * Connects three views' clicks to a ClickHandler and stores a SubGViewModel. The constructor
 * builds one BindingClickListener per clickable view, with source ids 1 to 3, and the first rebind
 * attaches them. Each click comes back through _internalCallbackOnClick, which reads mClickHandler
 * at that moment and forwards the clicked View. Because the listeners are attached once and look
 * up the handler on each click, setting or replacing the handler needs no rewiring.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

public class FragmentSubCameraChargeBatteryBindingImpl extends FragmentSubCameraChargeBatteryBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // IDs map to indexes 4 to 10; indexes 0 to 3 are not in this table and are read by
        // position as the root LinearLayout, ivInfo, tvConfigureOnApp and btnStartPairing.
        sViewsWithIds.put(R.id.tv_hint, 4);
        sViewsWithIds.put(R.id.tv_method_1, 5);
        sViewsWithIds.put(R.id.iv_image1, 6);
        sViewsWithIds.put(R.id.layout_method_2, 7);
        sViewsWithIds.put(R.id.tv_method_2, 8);
        sViewsWithIds.put(R.id.iv_image2, 9);
        sViewsWithIds.put(R.id.ll_bottom, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;

    public FragmentSubCameraChargeBatteryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, one for each index 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSubCameraChargeBatteryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: no LiveData is watched, so onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        this.btnStartPairing.setTag(null);
        this.ivInfo.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConfigureOnApp.setTag(null);
        setRootTag(root);
        // The second argument is the source id handed back to _internalCallbackOnClick: 1 for
        // ivInfo, 2 for tvConfigureOnApp, 3 for btnStartPairing, as executeBindings attaches them.
        mCallback4 = new BindingClickListener(this, 2);
        mCallback5 = new BindingClickListener(this, 3);
        mCallback3 = new BindingClickListener(this, 1);
        // Sets 0x4, so the first pass attaches the three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests; assignment replaces any other bits
                // rather than adding to them.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 198 and 163 are the only ids accepted; any other id returns false.
        if (198 == variableId) {
            setModel((SubGViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable SubGViewModel Model) {
        // Stores the model without setting a dirty bit or requesting a rebind; executeBindings
        // does not read it.
        this.mModel = Model;
    }

    public void setClickHandler(@Nullable ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // executeBindings does not test 0x2, so this rebind leaves the listeners as they are;
            // the new handler takes effect because each callback reads mClickHandler when the
            // click happens.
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
        // Only a full invalidation attaches listeners; a handler change (0x2) does not reattach
        // them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnStartPairing.setOnClickListener(mCallback5);
            this.ivInfo.setOnClickListener(mCallback3);
            this.tvConfigureOnApp.setOnClickListener(mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // All three sources share one path, so every clickable view calls the same handler with
        // the clicked View as argument; any other source id does nothing.
        switch (sourceId) {
            case 1:
            case 2:
            case 3: {
                // localize variables for thread safety
                ClickHandler clickHandler = mClickHandler;
                // Testing the local rather than the field keeps the null check and the call on the
                // same handler even if setClickHandler runs in between; with a null handler the
                // click is dropped.
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
