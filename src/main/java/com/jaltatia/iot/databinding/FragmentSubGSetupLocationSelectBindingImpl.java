/*
 * Binds a location-selection screen so that taps on its icon, confirm button, action text and
 * click area all reach one shared ClickHandler. The constructor finds the views in the inflated
 * root, creates one BindingClickListener per clickable view with source ids 1 to 4, and calls
 * invalidateAll so the first executeBindings attaches them. Setters mark dirty bits under this
 * object's lock; executeBindings takes and clears those bits. _internalCallbackOnClick reads the
 * handler at the moment of each click, so a replaced handler works without reattaching.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import callback.BindingClickListener;

import app.bindings.ClickHandler;

public class FragmentSubGSetupLocationSelectBindingImpl extends FragmentSubGSetupLocationSelectBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 hold the title, bottom layout and place list, which are found by id. None of
     * these three gets a click listener.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ll_bottom, 6);
        sViewsWithIds.put(R.id.device_place_list, 7);
    }
    private final RelativeLayout rootLayout;
    private final View.OnClickListener actionTextClickListener;
    private final View.OnClickListener iconClickListener;
    private final View.OnClickListener clickAreaClickListener;
    private final View.OnClickListener confirmClickListener;

    public FragmentSubGSetupLocationSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the array size needed for the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSubGSetupLocationSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are watched, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (TPRefreshableButton2) bindings[2]
            , (RecyclerView) bindings[7]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[6]
            , (View) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        // Only the four tagged views and the root have their tags cleared after mapping.
        this.confirmButton.setTag(null);
        this.iconView.setTag(null);
        this.clickArea.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // The numbers given to the listeners are the sourceIds seen by _internalCallbackOnClick: 1
        // icon, 2 confirm button, 3 action text, 4 click area.
        actionTextClickListener = new BindingClickListener(this, 3);
        clickAreaClickListener = new BindingClickListener(this, 4);
        iconClickListener = new BindingClickListener(this, 1);
        confirmClickListener = new BindingClickListener(this, 2);
        // Called after all listener fields are assigned, because a rebind reads them. It sets the
        // flags to the full-rebind bit 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Stores the view model without setting a dirty bit or requesting a rebind; executeBindings
     * never reads mViewModel.
     */
    public void setViewModel(SubGViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    /**
     * The listeners read mClickHandler when a click happens, so the new handler takes effect
     * without reattaching them. The 0x2 bit set here is not tested by executeBindings.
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
        // Reading and zeroing the flags together under the lock keeps a bit set by a concurrent
        // setter for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after construction the flags are 0x4 and all four listeners are attached.
        // After setClickHandler alone the flags are 0x2, 0x2 & 0x4 is 0, and the views are left as
        // they are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.confirmButton.setOnClickListener(confirmClickListener);
            this.iconView.setOnClickListener(iconClickListener);
            this.clickArea.setOnClickListener(clickAreaClickListener);
            this.actionText.setOnClickListener(actionTextClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case passes the clicked view to the current handler, or does nothing if the handler
        // is null. The handler tells sources apart only by that View.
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
            case 3: {
                boolean clickHandlerJavaLangObjectNull = false;
                ClickHandler clickHandler = mClickHandler;
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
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
