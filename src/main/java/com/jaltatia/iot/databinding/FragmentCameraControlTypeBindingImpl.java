package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public class FragmentCameraControlTypeBindingImpl extends FragmentCameraControlTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these four views are located by id; the slots from 1 to 7 come from binding tags in
        // the layout.
        sViewsWithIds.put(R.id.item_patrol_mode, 8);
        sViewsWithIds.put(R.id.item_title_hint, 9);
        sViewsWithIds.put(R.id.tv_patrol_mode_hint, 10);
        sViewsWithIds.put(R.id.bottom_divider, 11);
    }
    private final NestedScrollView rootLayout;

    public FragmentCameraControlTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCameraControlTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, so the slot numbers skip around (for
        // example, the third item comes from slot 1).
        super(bindingComponent, root, 0
            , (View) bindings[11]
            , (ItemSettingLayout) bindings[3]
            , (ItemSettingLayout) bindings[7]
            , (ConstraintLayout) bindings[8]
            , (ItemSettingLayout) bindings[1]
            , (ItemSettingLayout) bindings[2]
            , (ItemSettingLayout) bindings[4]
            , (TextView) bindings[9]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[10]
            );
        this.firstSettingItem.setTag(null);
        this.secondSettingItem.setTag(null);
        this.thirdSettingItem.setTag(null);
        this.fourthSettingItem.setTag(null);
        this.fifthSettingItem.setTag(null);
        this.ivPatrolModeIcon.setTag(null);
        this.footerLayout.setTag(null);
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the first bind; it falls within the 0x3 mask, so the listener gets
                // attached even when it is null.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 151 is this layout's BR id for clickListener; any other id is refused with false.
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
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
        View.OnClickListener clickListener = this.clickListener;
        // A null listener clears click handling on all seven views instead of leaving an old
        // listener in place.
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstSettingItem.setOnClickListener(clickListener);
            this.secondSettingItem.setOnClickListener(clickListener);
            this.thirdSettingItem.setOnClickListener(clickListener);
            this.fourthSettingItem.setOnClickListener(clickListener);
            this.fifthSettingItem.setOnClickListener(clickListener);
            this.ivPatrolModeIcon.setOnClickListener(clickListener);
            this.footerLayout.setOnClickListener(clickListener);
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
