/*
 * Attaches one click handler to a seven-view layout. mapBindings locates the views, and the
 * constructor hands them to the base class and marks a full rebind. executeBindings later puts the
 * current handler on both buttons and on tvAction. setClickHandler and invalidateAll record what
 * changed as bits in mDirtyFlags under a lock and then request a rebind. executeBindings takes and
 * clears those bits in one locked step, so a change that arrives during a pass is kept for the
 * next one.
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

public class FragmentRobotUpdateFwFailBindingImpl extends FragmentRobotUpdateFwFailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array. Slots 0 to 3 (the root, the two buttons
        // and tvAction) are found by tag instead, which is why only those views get setTag(null)
        // in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_tip2, 6);
        sViewsWithIds.put(R.id.image_device, 7);
    }
    private final ScrollView rootScrollView;

    public FragmentRobotUpdateFwFailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 8 is one more than the highest slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRobotUpdateFwFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value is replaced by 0x4
        // (full rebind) and hasPendingBindings reports true until the first pass.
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
     * Only stores the value: no dirty bit is set and no rebind is requested, because
     * executeBindings does not use it.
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

        // 0x6 combines 0x2 (handler changed) and 0x4 (full rebind). For example, calling
        // setClickHandler after creation leaves 0x2, and 0x2 & 0x6 is nonzero, so all three views
        // receive the new handler, which may be null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.primaryButton.setOnClickListener(clickHandler);
            this.secondaryButton.setOnClickListener(clickHandler);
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
