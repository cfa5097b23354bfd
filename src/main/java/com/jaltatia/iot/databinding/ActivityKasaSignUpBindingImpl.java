/*
 * Binds the sign-up layout, which has no variables. The only work it does is set accessibility
 * details on the title views. The constructor maps a twelve-slot array, passes ten views to the
 * parent, keeps two constraint layouts locally, and sets bit 0x1. Since only invalidateAll sets a
 * dirty bit, executeBindings does its work on the first pass and after each later invalidateAll.
 * On those passes it marks titleText as an accessibility heading and gives the title bar a spoken
 * description from a string resource.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;
import app.accessibility.ViewThemeHelper;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.kasa_android.R;

public class ActivityKasaSignUpBindingImpl extends ActivityKasaSignUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 11 come from view ids. Slots 1 to 3 are found by binding tags, and slot 0 is
        // the root, for twelve slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_register_email, 4);
        sViewsWithIds.put(R.id.layout_register_password, 5);
        sViewsWithIds.put(R.id.layout_confirm_register_password, 6);
        sViewsWithIds.put(R.id.account_region, 7);
        sViewsWithIds.put(R.id.bottom_privacy, 8);
        sViewsWithIds.put(R.id.cloud_register_agree_policy, 9);
        sViewsWithIds.put(R.id.cloud_register_agree_policy_text, 10);
        sViewsWithIds.put(R.id.cb_receive_email, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;

    public ActivityKasaSignUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityKasaSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] becomes titleText and bindings[1] becomes titleBar. The order must match the
        // parent constructor's parameters.
        super(bindingComponent, root, 0
            , (TextViewPlus) bindings[7]
            , (LinearLayout) bindings[8]
            , (CheckBox) bindings[11]
            , (CheckBox) bindings[9]
            , (TextViewPlus) bindings[10]
            , (TextViewPlus) bindings[3]
            , (View) bindings[6]
            , (View) bindings[4]
            , (View) bindings[5]
            , (TitleBarView) bindings[1]
            );
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This layout comes from slot 2, because slot 1 holds the title bar.
        this.mboundView1 = (ConstraintLayout) bindings[2];
        this.mboundView1.setTag(null);
        // Clears the tag that let mapBindings find the title bar.
        this.titleBar.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 over the all-ones default and schedules the pass that applies the
        // accessibility settings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // True is returned for any id, and the value is not kept.
        boolean variableSet = true;
            return variableSet;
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
            // Clearing under the lock means a later invalidateAll is needed to run the
            // accessibility block again.
            mDirtyFlags = 0;
        }


        // Bit 0x1 is set only by invalidateAll, so this block runs on the first pass and after
        // each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            AccessibilityViewUtils.setAccessibilityHeading(this.titleText, Boolean.TRUE);
            View titleBarView = this.titleBar;
            // The string is resolved through the title bar's resources, so it follows that view's
            // current configuration, such as its locale.
            ViewThemeHelper.setAccessibilityDescription(titleBarView, titleBarView.getResources().getString(R.string.cloud_onboarding_create_an_account_title));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
