/*
 * Connects the setup-complete layout, rooted at a ScrollView, to three bound variables.
 * setVariable sends ids 176, 163 and 221 to the setters for the view model, click handler and
 * firmware view model. Only the click handler setter marks a dirty bit and schedules a rebind, and
 * executeBindings then sets that handler as the action button's click listener. The two view
 * models are kept in fields, and executeBindings reads neither of them.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupFirmwareViewModel;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import app.bindings.ClickHandler;

public class FragmentRobotCompleteBindingImpl extends FragmentRobotCompleteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 2 to 6; the action button in slot 1 and the root in slot 0 are found by
        // binding tag, giving the seven slots requested below.
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_tip2, 4);
        sViewsWithIds.put(R.id.image_device, 5);
        sViewsWithIds.put(R.id.tv_tip_check, 6);
    }
    // views
    private final ScrollView mboundView0;

    // update flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 1 (0x2L): clickHandler
        flag 3 (0x8L): null
    flag mapping end*/
    public FragmentRobotCompleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRobotCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[2]
            , (TPRefreshableButton2) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit used for a full invalidate; it falls inside the 0xa mask, so the
                // handler is applied again.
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
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((RobotSetupViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (221 == variableId) {
            setFirmwareViewModel((RobotSetupFirmwareViewModel) variable);
        }
        else {
            // Unknown ids return false and leave all fields unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference only: no dirty bit, no property notice, no rebind.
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
    public void setFirmwareViewModel(RobotSetupFirmwareViewModel FirmwareViewModel) {
        this.firmwareViewModel = FirmwareViewModel;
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
        // 0xa combines the handler bit 0x2 and the invalidate bit 0x8. For example, flags of 0x2
        // after setClickHandler give 0x2 & 0xa = 0x2, so the button gets the new handler, which
        // the language lets pass as a View.OnClickListener.
        if ((dirtyFlags & 0xaL) != 0) {
            this.actionButton.setOnClickListener(clickHandler);
        }
    }

}
