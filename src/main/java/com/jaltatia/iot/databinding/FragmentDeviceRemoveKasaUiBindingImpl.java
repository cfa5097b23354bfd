/*
 * Finds the device removal views by id and keeps only the bookkeeping a data binding needs, with
 * no data to push. Construction maps twelve slots, fills the typed fields, tags the root and calls
 * invalidateAll. That leaves one pending bit, which executeBindings simply clears.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

public class FragmentDeviceRemoveKasaUiBindingImpl extends FragmentDeviceRemoveKasaUiBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 are all located by id, so only the root view in slot 0 has a tag to clear.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.text_desc, 4);
        sViewsWithIds.put(R.id.image_bullet_one_icon, 5);
        sViewsWithIds.put(R.id.text_bullet_one_text, 6);
        sViewsWithIds.put(R.id.image_bullet_two_icon, 7);
        sViewsWithIds.put(R.id.text_bullet_two_text, 8);
        sViewsWithIds.put(R.id.image_bullet_three_icon, 9);
        sViewsWithIds.put(R.id.text_bullet_three_text, 10);
        sViewsWithIds.put(R.id.btn_remove_device, 11);
    }

    private final RelativeLayout mboundView0;
    // nothing is bound here; the flag only tracks a requested rebind
    private long mDirtyFlags = -1L;

    public FragmentDeviceRemoveKasaUiBindingImpl(
        DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentDeviceRemoveKasaUiBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (ImageView) bindings[2]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[7]
                , (TextViewPlus) bindings[6]
                , (TextViewPlus) bindings[10]
                , (TextViewPlus) bindings[8]
                , (TextViewPlus) bindings[4]
                , (RelativeLayout) bindings[1]
                , (TextViewPlus) bindings[3]
                );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 exists only so hasPendingBindings reports true until the next
                // executeBindings pass.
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
        // Returns true for every id and stores nothing, since this layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were declared, so no change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
            return;
        }
    }
}
