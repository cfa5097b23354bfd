/*
 * Connects the layout rooted at a LinearLayout to three variables and sends one click handler to
 * two views. setVariable routes ids 176, 163 and 1 to the view model, click handler and owner view
 * setters. The first and last of these only store their argument, while setClickHandler sets bit
 * 0x2, notifies observers and requests a rebind. executeBindings then sets the handler as the
 * listener of both the confirm button and the action image whenever bit 0x2 or the invalidate bit
 * 0x8 is on.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.PointTextView;

import app.bindings.ClickHandler;

public class FragmentRobotConnectApBleFailBindingImpl extends FragmentRobotConnectApBleFailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 3 to 9; slots 1 and 2 hold the action image and confirm button, found by
        // tag, and slot 0 holds the root, ten slots in all.
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.img_ble_state, 4);
        sViewsWithIds.put(R.id.view_double_check, 5);
        sViewsWithIds.put(R.id.failed_to_connect_one, 6);
        sViewsWithIds.put(R.id.view_wpa_check, 7);
        sViewsWithIds.put(R.id.tv_error_code, 8);
        sViewsWithIds.put(R.id.tv_bottom_tip, 9);
    }
    // views
    private final LinearLayout mboundView0;

    // update flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 1 (0x2L): clickHandler
        flag 3 (0x8L): null
    flag mapping end*/
    public FragmentRobotConnectApBleFailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentRobotConnectApBleFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (TextView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[5]
            , (PointTextView) bindings[7]
            );
        // Only the two tag-found views and the root have their binding tags cleared.
        this.confirmButton.setTag(null);
        this.actionImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // This binding also accepts id 1, taking a View for ownerView; a value of another type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((RobotSetupViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (1 == variableId) {
            setOwnerView((View) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RobotSetupViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    public void setOwnerView(View OwnerView) {
        this.ownerView = OwnerView;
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
        // Both views share one handler: after setClickHandler(h) the flags are 0x2, 0x2 & 0xa =
        // 0x2, and h becomes the listener of the confirm button and the action image in one pass;
        // a null handler clears both.
        if ((dirtyFlags & 0xaL) != 0) {
            this.confirmButton.setOnClickListener(clickHandler);
            this.actionImage.setOnClickListener(clickHandler);
        }
    }

}
