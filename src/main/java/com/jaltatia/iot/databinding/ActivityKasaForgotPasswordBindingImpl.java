/*
 * Binds the forgot-password layout and, besides looking up views, applies accessibility settings
 * during the bind pass. The constructor maps five slots, taking the primary button and title bar
 * from binding tags at slots 2 and 1, then calls invalidateAll, which sets flag 0x1 and requests a
 * rebind. executeBindings snapshots and clears the flags under the lock. When bit 0x1 is set, it
 * gives the primary button a click label and gives the title bar a description read from the
 * string resources.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.accessibility.ViewThemeHelper;
import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.kasa_android.R;

public class ActivityKasaForgotPasswordBindingImpl extends ActivityKasaForgotPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_register_email, 3);
        sViewsWithIds.put(R.id.tv_subtext, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityKasaForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityKasaForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
            , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryButton.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then clearing inside the lock means that an invalidateAll arriving during
        // this pass sets the flag again and is handled by the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only bit invalidateAll sets, and it is also set in the all-ones start
        // value, so this block runs after construction and after every invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.primaryButton, Boolean.TRUE);
            ViewThemeHelper.setAccessibilityDescription(this.titleBar, this.titleBar.getResources().getString(R.string.cloud_onboarding_forgot_password_title));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
