/*
 * Binds the Linkie-on settings layout, which has a LinearLayout root, by gathering six views into
 * a seven-slot array and casting them into ActivityLinkieOnSettingBinding. The title bar is found
 * by binding tag and the rest by id. Rebinding uses one dirty bit, and a pass only resets it
 * because nothing in the layout is bound to data.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

public class ActivityLinkieOnSettingBindingImpl extends ActivityLinkieOnSettingBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slot 1 is left for the title bar, which mapBindings places by its binding tag rather
        // than by id, and these five ids fill slots 2 to 6. For example, the switch_view id puts
        // the SilentSwitch at slot 5.
        viewIdMap.put(ViewIds.switch_linkie_on, 2);
        viewIdMap.put(ViewIds.switch_with_progress_view, 3);
        viewIdMap.put(ViewIds.progress_control_view, 4);
        viewIdMap.put(ViewIds.switch_view, 5);
        viewIdMap.put(ViewIds.linkie_on_desc, 6);
    }
    // views
    private final LinearLayout rootLayout;

    public ActivityLinkieOnSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size is 7: root slot 0 plus slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private ActivityLinkieOnSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 6 (the description) comes first
        // and slot 1 (the title bar) last.
        super(bindingComponent, root, 0
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
            , (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[4]
            , (LinearLayout) bindings[2]
            , (com.jaltatia.hellotp.ui.SilentSwitch) bindings[5]
            , (com.jaltatia.hellotp.ui.SwitchWithProgressView) bindings[3]
            , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Drops the binding tag from the title bar now that it has been used to locate the view.
        this.titleBar.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests the first binding pass.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // The layout has no variables, so any id gets true and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is set on any view; a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
