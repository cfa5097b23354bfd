/*
 * Binds the status-check layout and attaches the click handler to the action button, the icon and
 * the action text. setClickHandler raises bit 1 and requests a rebind. executeBindings then sets
 * the current handler on all three views whenever bit 1 or the invalidate bit 2 is set.
 * setViewModel only stores the view model and raises no bit, so on its own it never triggers a
 * pass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.kasa_android.R;

import org.libpag.PAGView;

import app.bindings.ClickHandler;

public class FragmentRobotCheckStatusBindingImpl extends FragmentRobotCheckStatusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 (icon, button, action text) have no entry here; they are found through
        // layout tags, which the constructor clears.
        sViewsWithIds.put(R.id.ll_info, 4);
        sViewsWithIds.put(R.id.tv_guide_desc, 5);
        sViewsWithIds.put(R.id.setup_mode_view, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentRobotCheckStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 slots are the root, three tagged views and three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRobotCheckStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (PAGView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.actionButton.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is the invalidate bit, which makes executeBindings set the listeners
                // even if no handler was ever set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 176 and 163 return false; a value of the wrong type fails its cast with
        // ClassCastException.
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

    public void setClickHandler(@Nullable ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    public void setViewModel(@Nullable RobotSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
        // Read once so all three views get the same handler, even if the field changes during the
        // pass.
        ClickHandler clickHandler = mClickHandler;
        // 0x6 covers the handler bit 0x2 and the invalidate bit 0x4. After setClickHandler(h)
        // alone, dirtyFlags is 0x2 and 0x2 & 0x6 is 0x2, so all three views get h; a null handler
        // sets null listeners.
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionButton.setOnClickListener(clickHandler);
            this.iconImage.setOnClickListener(clickHandler);
            this.actionText.setOnClickListener(clickHandler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): clickHandler
    flag mapping end*/
}
