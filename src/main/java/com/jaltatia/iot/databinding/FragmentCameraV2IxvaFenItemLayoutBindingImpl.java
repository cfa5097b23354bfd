/*
 * Binds a guide page item layout that has a second page text. The constructor finds five views,
 * passes them to the base class and marks a binding pass as pending. The view model and click
 * handler can be set through setVariable or the setters, but they are only stored. executeBindings
 * never reads them, so setting them schedules no rebind and leaves the flags unchanged.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

public class FragmentCameraV2IxvaFenItemLayoutBindingImpl extends FragmentCameraV2IxvaFenItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.install_guide_page_no, 1);
        sViewsWithIds.put(R.id.install_guide_page_other, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        // Slots 1 to 4 are found by id; slot 0, the root, is found by its tag.
        sViewsWithIds.put(R.id.iv_content, 4);
    }

    public FragmentCameraV2IxvaFenItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, numbered 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCameraV2IxvaFenItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the image is slot 4 and the content text is slot
        // 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class sets; any nonzero value keeps hasPendingBindings
                // true.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; both known ids return true after storing the value.
        if (150 == variableId) {
            setCameraOnBoardingViewModel((com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel) variable);
        }
        else if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCameraOnBoardingViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel CameraOnBoardingViewModel) {
        // Only stores the value: no dirty bit, no property notification and no rebind request.
        this.cameraOnBoardingViewModel = CameraOnBoardingViewModel;
    }
    public void setClickHandler(@Nullable ClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the variables, so the pass only clears the pending bit.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
