/*
 * Binds the login layout, whose root is a ConstraintLayout, and applies accessibility labels to
 * three of its views. mapBindings fills a six-slot array: views with binding expressions sit in
 * slots 1 to 3, and the two register layouts are found by id into slots 4 and 5. The constructor
 * clears the tags of the expression-bound views and then calls invalidateAll. That sets bit 1 and
 * requests a rebind. executeBindings takes a snapshot of the flags under the lock and applies the
 * labels only when bit 1 is set, so the labels are reapplied on the first pass and after every
 * later invalidateAll.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;
import app.accessibility.ViewThemeHelper;

import com.jaltatia.kasa_android.R;

public class ActivityKasaLoginBindingImpl extends ActivityKasaLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The email layout maps to slot 4 and the password layout to slot 5; these two views carry
        // no expressions, so their tags are left alone.
        sViewsWithIds.put(R.id.layout_register_email, 4);
        sViewsWithIds.put(R.id.layout_register_password, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    public ActivityKasaLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                   @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityKasaLoginBindingImpl(DataBindingComponent bindingComponent,
                                                   View root,
                                                   Object[] bindings) {
        // Slot order is fixed by mapBindings: 4 and 5 are the register layouts, 3 is the hint
        // text, 1 is the title bar and 2 is the submit text.
        super(bindingComponent, root, 0, (android.view.View) bindings[4],
                (android.view.View) bindings[5], (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3],
                (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1], (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]);
        this.hintText.setTag(null);
        // views
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        this.submitText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them inside the lock lets a change arriving during the
        // pass set a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.hintText, true);
            // The description comes from a string resource looked up through the title bar's own
            // resources, so it follows that view's configuration.
            ViewThemeHelper.setAccessibilityDescription(this.titleBar,
                    this.titleBar.getResources().getString(R.string.cloud_onboarding_log_in_title));
            AccessibilityViewUtils.setButtonClickLabel(this.submitText, true);
        }
    }
}
