/*
 * Binds the reset hint screen. The click handler is attached to the close image, which also gets a
 * button click label for accessibility on a full bind, and any binding inflated from the view stub
 * is executed along with this one. There are no observables, so only setClickHandler and
 * invalidateAll set dirty bits: 0x1 for the handler and 0x2 for full invalidation.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.kasa_android.R;

public class ActivityBleResetHintBindingImpl extends ActivityBleResetHintBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts bleResetIncludes = null;
    /**
     * Only the stub is found by id, at slot 2; slots 0 and 1, the root and the close image, are
     * found by tag.
     */
    private static final android.util.SparseIntArray bleResetViewIds = new android.util.SparseIntArray();

    static {
        bleResetViewIds.put(R.id.view_stub_reset_hint, 2);
    }
    private final android.widget.LinearLayout bleResetRoot;

    // Dirty bits of the bindings still to be evaluated; -1 marks all of them.
    private long bleResetDirtyFlags = -1L;

    public ActivityBleResetHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three entries, one for each index 0 to 2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, bleResetIncludes, bleResetViewIds));
    }

    private ActivityBleResetHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
        );
        this.closeImage.setTag(null);
        this.bleResetRoot = (android.widget.LinearLayout) bindings[0];
        this.bleResetRoot.setTag(null);
        this.viewStubResetHint.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 covers the handler as well, since the handler's mask 0x3 includes it.
            bleResetDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (bleResetDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 125 is accepted; any other id returns false.
        if (125 == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(android.view.View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            bleResetDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = bleResetDirtyFlags;
            bleResetDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandler = this.clickHandler;

        // Mask 0x3 matches a new handler or a full bind; a null handler removes the close image's
        // listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.closeImage.setOnClickListener(clickHandler);
        }
        // The label arguments are constant, so they are applied only on full invalidation, not on
        // each handler change.
        if ((dirtyFlags & 0x2L) != 0) {

            AccessibilityViewUtils.setButtonClickLabel(this.closeImage, Boolean.TRUE);
        }
        // Runs only once the stub has been inflated and has produced a binding; before that there
        // is nothing inside it to bind.
        if (viewStubResetHint.getBinding() != null) {
            executeBindingsOn(viewStubResetHint.getBinding());
        }
    }
}
