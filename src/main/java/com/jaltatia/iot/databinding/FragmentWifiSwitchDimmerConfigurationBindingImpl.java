/*
 * Binds the dimmer-configuration layout into its base binding. The root, the title bar and the
 * content layout are found by tag. The six row views, the double-tap/long-press title and the
 * gentle on/off layout are found by id. There are no variables and no observables, so a binding
 * pass only clears dirtyFlags.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentWifiSwitchDimmerConfigurationBindingImpl extends FragmentWifiSwitchDimmerConfigurationBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 and 2, the title bar and the content layout, are absent because they are found
        // by tag.
        viewIdMap.put(R.id.view_row_fade_on, 3);
        viewIdMap.put(R.id.view_row_fade_off, 4);
        viewIdMap.put(R.id.view_row_double_tap, 5);
        viewIdMap.put(R.id.view_row_long_press, 6);
        viewIdMap.put(R.id.view_row_gentle_on, 7);
        viewIdMap.put(R.id.view_row_gentle_off, 8);
        viewIdMap.put(R.id.double_tap_long_press_title, 9);
        viewIdMap.put(R.id.layout_gentle_on_off, 10);
    }

    /**
     * The root LinearLayout from slot 0, held so its tag can be cleared.
     */
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public FragmentWifiSwitchDimmerConfigurationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: root, two tagged views and the eight ids in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }

    private FragmentWifiSwitchDimmerConfigurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order the base constructor declares its views, so slot 9, the title
        // text, comes first.
        super(bindingComponent, root, 0
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
                , (android.widget.LinearLayout) bindings[2]
                , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[6]
                , (android.widget.LinearLayout) bindings[10]
        );
        // Only the three views found by tag have their tags cleared; the eight found by id keep
        // theirs.
        this.contentLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding sets, and it stays until executeBindings runs.
            dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because local field count 0 means nothing is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
