/*
 * Binds the connect layout rooted at a RelativeLayout, routing clicks on the action image through
 * one fixed listener instead of rewiring the view for each handler. The constructor builds
 * mCallback1 with this object and id 1 and then invalidates, so the first executeBindings attaches
 * it. _internalCallbackOnClick, which this class supplies as a BindingClickListener.ClickCallback,
 * reads the current clickHandler at the moment of the click. A new handler therefore takes effect
 * by the field write alone, though setClickHandler still sets a dirty bit and requests a rebind.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.TPRippleBackground;

import callback.BindingClickListener;
import app.bindings.ClickHandler;

public class FragmentRobotConnectApBindingImpl extends FragmentRobotConnectApBinding implements BindingClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 6 come from ids; the action image in slot 1 is found by tag, making seven
        // slots in all.
        sViewsWithIds.put(R.id.image_star, 2);
        sViewsWithIds.put(R.id.qs_device_ripple_bg, 3);
        sViewsWithIds.put(R.id.qs_device, 4);
        sViewsWithIds.put(R.id.qs_device_led, 5);
        sViewsWithIds.put(R.id.qs_tv_status, 6);
    }
    // views
    private final RelativeLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    // update flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
    public FragmentRobotConnectApBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRobotConnectApBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TPRippleBackground) bindings[3]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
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
        // Id 176 stores the view model only; executeBindings never reads it.
        if (176 == variableId) {
            setViewModel((RobotSetupViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RobotSetupViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    public void setClickHandler(ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        // The rebind this requests finds only 0x2 set and does nothing to the views, as traced in
        // executeBindings.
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
        // Only the invalidate bit 0x4 is tested: setClickHandler's 0x2 alone gives 0x2 & 0x4 = 0
        // and runs no view work, since the attached callback looks the handler up on each click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionImage.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ClickHandler clickHandler = this.clickHandler;
        // With no handler set, a click is dropped without effect; sourceId is not checked because
        // mCallback1 is the only listener built here.
        boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClick(callbackArg_0);
        }
    }

}
