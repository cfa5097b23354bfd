/*
 * Binds the Retry button of a layout so that a tap is passed to whatever ClickHandler was last
 * set. The constructor maps the eight view slots and calls invalidateAll, which sets the
 * full-rebind bit and schedules executeBindings to attach one shared click listener to the button.
 * This class is the ClickCallback given to that listener, and its _internalCallbackOnClick reads
 * the handler at call time, so replacing the handler needs no further binding work.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;
import callback.BindingClickListener;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.PointTextView;

public class FragmentCameraWiredSetWirelessFailedBindingImpl extends FragmentCameraWiredSetWirelessFailedBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 7 are found by resource id; slot 0, the root, and slot 1, the retry button,
        // are not listed here and are located by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.img_ble_state, 4);
        sViewsWithIds.put(R.id.point_view1, 5);
        sViewsWithIds.put(R.id.point_view2, 6);
        sViewsWithIds.put(R.id.tv_skip_wireless, 7);
    }
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback0;

    public FragmentCameraWiredSetWirelessFailedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 8 sizes the bindings array to slots 0 through 7, matching every index read in
        // the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentCameraWiredSetWirelessFailedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (PointTextView) bindings[5]
            , (PointTextView) bindings[6]
            , (Toolbar) bindings[2]
            , (TextView) bindings[7]
            );
        this.mButtonRetry.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A single listener is made per binding, with this object as its callback and source id 1;
        // it reaches the button only in executeBindings.
        this.mCallback0 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, so only a full invalidation
                // re-attaches the listener.
                mDirtyFlags = 0x2L;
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
        if (163 == variableId) {
            setClickCallback((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickCallback(ClickHandler ClickCallback) {
        this.mClickListener = ClickCallback;
        synchronized(this) {
            // Bit 0x1 records the new handler, but executeBindings ignores it because the attached
            // listener's callback reads mClickListener on each click.
            mDirtyFlags |= 0x1L;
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
            // The flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mButtonRetry.setOnClickListener(mCallback0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The handler is read into a local once, so it cannot turn null between the check and the
        // call; with no handler set the click is dropped, and sourceId is never consulted.
        ClickHandler clickCallback = mClickListener;
        if (clickCallback != null) {

            clickCallback.onClick(callbackArg_0);


        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
