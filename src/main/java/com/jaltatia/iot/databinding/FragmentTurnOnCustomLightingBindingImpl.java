/*
 * Binds the custom-lighting layout's views into its base binding and carries one variable, a click
 * listener, onto the close image. setClickListener stores the listener, ORs bit 0x1 into
 * dirtyFlags and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears the bits under the lock, then sets the listener when either bit is present. The
 * constructor ends with invalidateAll, so the first pass runs before any listener is set and
 * applies whatever is stored, null at that point.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentTurnOnCustomLightingBindingImpl extends FragmentTurnOnCustomLightingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 0 and 1 are not in this map; mapBindings fills them from tagged views, giving the
        // root at slot 0 and the close image at slot 1.
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.rb_last_states, 3);
        viewIdMap.put(R.id.rb_light_setting, 4);
        viewIdMap.put(R.id.layout_light_setting, 5);
        viewIdMap.put(R.id.set_lighting_brightness_view, 6);
        viewIdMap.put(R.id.radio_group, 7);
    }

    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 means a new listener and 0x2 a full rebind. The -1 start, with every bit set, lasts
     * only until the constructor's invalidateAll replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    public FragmentTurnOnCustomLightingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array holds 8 slots, 0 to 7, one for each view the binding keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private FragmentTurnOnCustomLightingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are registered, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RadioGroup) bindings[7]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioButton) bindings[4]
                , (com.jaltatia.iot.widget.BulbBrightnessViewV2) bindings[6]
                , (android.widget.TextView) bindings[2]
        );
        // Only views found through their tags, the close image and the root, get their tags
        // cleared. Views found by id keep theirs.
        this.imgClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        // Any id other than 151 returns false, which tells the caller this layout did not take the
        // variable.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing in one locked step means a listener set during the bind leaves
            // its bit for the next pass instead of being wiped.
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety.
        android.view.View.OnClickListener clickListener = this.mClickListener;

        // 0x3 is the listener bit plus the full-rebind bit, so both paths reach this line. A null
        // listener is applied too, which removes any earlier one from imgClose.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imgClose.setOnClickListener(clickListener);
        }
    }
}
