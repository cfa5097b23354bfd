/*
 * Binds the camera connecting screen layout. It finds sixteen views once, hands them to the base
 * binding, and sends clicks on statusIcon4 to a ClickHandler variable. One long of dirty bits,
 * guarded by the object's lock, records what must be rebound. Setters and invalidateAll set bits
 * and request a rebind, and executeBindings takes the bits and clears them. The click listener is
 * attached only on the pass after invalidateAll. The handler is read when the click happens, so
 * replacing the handler needs no rewiring.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

/**
 * Also acts as the click callback target, so each BindingClickListener it creates calls back into
 * _internalCallbackOnClick with its source id.
 */
public class FragmentCameraV2ConnectingBindingImpl extends FragmentCameraV2ConnectingBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array. Slots 0 and 1 (the root layout and
        // statusIcon4) are not listed here; mapBindings fills them from their view tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_star, 2);
        sViewsWithIds.put(R.id.arrow_line, 3);
        sViewsWithIds.put(R.id.image_arrow_down, 4);
        sViewsWithIds.put(R.id.image_arrow_up, 5);
        sViewsWithIds.put(R.id.qs_m5_ripple_bg_move, 6);
        sViewsWithIds.put(R.id.qs_m5_move, 7);
        sViewsWithIds.put(R.id.qs_mobile_ripple_bg, 8);
        sViewsWithIds.put(R.id.qs_phone, 9);
        sViewsWithIds.put(R.id.qs_phone_wifi, 10);
        sViewsWithIds.put(R.id.qs_phone_move, 11);
        sViewsWithIds.put(R.id.hook_view_phone, 12);
        sViewsWithIds.put(R.id.hook_view, 13);
        sViewsWithIds.put(R.id.qs_tv_status, 14);
        sViewsWithIds.put(R.id.tv_connect_wifi, 15);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public FragmentCameraV2ConnectingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: slots 0 to 15, one per bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCameraV2ConnectingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.jaltatia.libtpcontrols.TPHookView) bindings[13]
            , (com.jaltatia.libtpcontrols.TPHookView) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.jaltatia.libtpcontrols.TPRippleBackground) bindings[6]
            , (com.jaltatia.libtpcontrols.TPRippleBackground) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            );
        // The tags were only needed to locate these two views, so clearing them leaves the view
        // tags free for other use.
        this.statusIcon4.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Source id 1 is what _internalCallbackOnClick receives. This one listener instance is
        // reused on every rebind.
        mCallback11 = new BindingClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped; 0x2 alone still triggers
                // the only binding work.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there are no change
        // notifications to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click handler variable is accepted; any other id returns false and changes
        // nothing.
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable ClickHandler ClickHandler) {
        this.clickListener = ClickHandler;
        synchronized(this) {
            // Bit 0x1 only schedules a rebind. executeBindings does nothing for it, because clicks
            // read the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means bits set during this pass survive
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only true after invalidateAll. For example, a lone setClickHandler leaves dirtyFlags at
        // 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.statusIcon4.setOnClickListener(mCallback11);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean clickHandlerJavaLangObjectNull = false;
        ClickHandler clickHandler = this.clickListener;

        // A null handler makes the click a no-op.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClick(callbackArg_0);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
