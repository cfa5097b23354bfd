/*
 * Binds a ScrollView-rooted layout whose four other views are found by id, and accepts three
 * variables: a setup view model, a click handler and a firmware view model. Each setter only
 * stores its value in a base-class field. It raises no dirty bit and requests no rebind, and
 * executeBindings writes nothing to the views, so a binding pass only clears the flags. The
 * invalidateAll call in the constructor is what schedules the first pass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupFirmwareViewModel;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.tprefreshablebutton.TPRefreshableButton;

import app.bindings.ClickHandler;

public class FragmentRobotAutoUpdateBindingImpl extends FragmentRobotAutoUpdateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a layout view id to its slot in the bindings array; slot 0 is the root,
        // so these ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_info, 1);
        sViewsWithIds.put(R.id.item_reboot_time, 2);
        sViewsWithIds.put(R.id.auto_update_time, 3);
        sViewsWithIds.put(R.id.btn_got_it, 4);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public FragmentRobotAutoUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size: the root plus the four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRobotAutoUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not slot order (slot 3 comes
        // first), so a layout change must keep the casts and the parameters aligned.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TPRefreshableButton) bindings[4]
            , (RelativeLayout) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by bit 3 (0x8), which
                // keeps hasPendingBindings true until the next executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id leaves variableSet false so the caller can see the variable was not taken.
        // A value of the wrong type for a known id fails its cast with ClassCastException.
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
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable ClickHandler ClickHandler) {
        // Stores the handler only: no dirty bit is set and no rebind is requested.
        this.mUpdateHandler = ClickHandler;
    }

    public void setViewModel(@Nullable RobotSetupViewModel ViewModel) {
        this.mSetupViewModel = ViewModel;
    }

    public void setFirmwareViewModel(@Nullable RobotSetupFirmwareViewModel ViewModel) {
        this.mFirmwareViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on a variable here, so a pass is just clearing every bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
