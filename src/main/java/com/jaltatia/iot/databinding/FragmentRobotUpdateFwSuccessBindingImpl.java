/*
 * Attaches one click handler to primaryButton and tvAction of a seven-view layout. mapBindings
 * fills the slots, the constructor passes the views to the base class, and invalidateAll marks a
 * full rebind. setClickHandler and invalidateAll set bits in mDirtyFlags under a lock and request
 * a rebind. executeBindings reads and clears the bits together, then reattaches the handler if
 * either the handler bit or the full-rebind bit was set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

public class FragmentRobotUpdateFwSuccessBindingImpl extends FragmentRobotUpdateFwSuccessBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // secondaryButton comes from btn_precaution_use at slot 7. It therefore has no tag to
        // clear and is not given the click handler. Slots 0 to 2 are found by tag, and those three
        // views are the ones cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_tip2, 5);
        sViewsWithIds.put(R.id.image_device, 6);
        sViewsWithIds.put(R.id.btn_precaution_use, 7);
    }
    private final ScrollView rootScrollView;

    public FragmentRobotUpdateFwSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are eight slots because the highest index used is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRobotUpdateFwSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[7]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.primaryButton.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        // The all-ones initial flags become 0x4, so the first pass attaches the handler.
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
     * Stores the view model only. No bit is set and no rebind is requested, since binding never
     * reads it.
     */
    public void setViewModel(RobotSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public void setClickHandler(ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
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
        // clickHandler
        ClickHandler clickHandler = mClickHandler;

        // 0x6 is 0x2 (handler changed) or 0x4 (full rebind). For example, setClickHandler(null)
        // sets 0x2, and the next pass removes the listeners from primaryButton and tvAction.
        if ((dirtyFlags & 0x6L) != 0) {
            this.primaryButton.setOnClickListener(clickHandler);
            this.tvAction.setOnClickListener(clickHandler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
