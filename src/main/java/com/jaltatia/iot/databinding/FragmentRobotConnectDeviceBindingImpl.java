/*
 * Binds the layout rooted at a RelativeLayout, whose action image takes the click handler as its
 * listener and whose search animation view is only exposed. Construction maps three slots, clears
 * the tags and invalidates. setClickHandler sets bit 0x2 and asks for a rebind, and
 * executeBindings takes and clears the flags under the object lock before applying the handler.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.iot.robot.widget.SearchDeviceAnimView;
import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

public class FragmentRobotConnectDeviceBindingImpl extends FragmentRobotConnectDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the animation view comes from an id, in slot 2; the action image in slot 1 is found
        // by tag, hence the three slots passed to mapBindings.
        sViewsWithIds.put(R.id.search_device_anim_view, 2);
    }
    // views
    private final RelativeLayout mboundView0;

    // update flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
    public FragmentRobotConnectDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentRobotConnectDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (SearchDeviceAnimView) bindings[2]
            );
        this.actionImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidates after every field is set, because the rebind reads actionImage.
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

    /**
     * Stores the reference without a dirty bit, so a new view model schedules no rebind.
     */
    public void setViewModel(RobotSetupViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    public void setClickHandler(ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickHandler clickHandler = this.clickHandler;
        // 0x6 covers the handler bit 0x2 and the invalidate bit 0x4. For example, flags of 0x4
        // after construction give 0x4 & 0x6 = 0x4, so a handler that is still null is written as
        // the listener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionImage.setOnClickListener(clickHandler);
        }
    }

}
