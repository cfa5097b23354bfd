/*
 * Binds the not-found layout's views and wires one click listener to both bottomToNextButton and
 * ivBack. Construction maps the root into slots 0 to 15, passes them to the superclass, clears the
 * tags on the two buttons and on the root, then calls invalidateAll. setClickListener and
 * invalidateAll each set a bit in dirtyFlags and request a rebind. executeBindings takes the bits
 * and clears them under the lock, and it sets the listener on both views when either bit is
 * present.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

public class FragmentKasaSubgNoFoundBindingImpl extends FragmentKasaSubgNoFoundBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Lists slots 3 to 15 only. The root at 0, ivBack at 1 and bottomToNextButton at 2 are the
     * tagged views whose tags the constructor clears.
     */
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ll_content, 3);
        viewIds.put(R.id.tv_title, 4);
        viewIds.put(R.id.img_ble_state, 5);
        viewIds.put(R.id.tv_tip_title, 6);
        viewIds.put(R.id.tv_tip1, 7);
        viewIds.put(R.id.tv_tip2, 8);
        viewIds.put(R.id.tv_tip3, 9);
        viewIds.put(R.id.tv_tip4, 10);
        viewIds.put(R.id.tv_tip5, 11);
        viewIds.put(R.id.tv_reset_hint_title, 12);
        viewIds.put(R.id.tv_reset_hint, 13);
        viewIds.put(R.id.tv_contact_us, 14);
        viewIds.put(R.id.textview_device_name, 15);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a new click listener and 0x2 a full invalidation. The value -1 lasts only
     * until the constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1;

    public FragmentKasaSubgNoFoundBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is one above the highest slot, 15, so adding a view needs a larger size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIds));
    }

    /**
     * Slot 5 (img_ble_state) becomes ivPicture, and slots 12 and 13 become tvResetTitle and
     * tvResetHint. Moving a view means changing its slot here and in viewIds together.
     */
    private FragmentKasaSubgNoFoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[14]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[13]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[12]
                , (com.jaltatia.iot.kasadevices.onboarding.widget.KasaBulletPointOneLineTextView) bindings[7]
                , (com.jaltatia.iot.kasadevices.onboarding.widget.KasaBulletPointOneLineTextView) bindings[8]
                , (com.jaltatia.iot.kasadevices.onboarding.widget.KasaBulletPointOneLineTextView) bindings[9]
                , (com.jaltatia.iot.kasadevices.onboarding.widget.KasaBulletPointOneLineTextView) bindings[10]
                , (com.jaltatia.iot.kasadevices.onboarding.widget.KasaBulletPointOneLineTextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
                , (android.widget.TextView) bindings[15]
                );
        this.bottomToNextButton.setTag(null);
        this.ivBack.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x2. A pending 0x1 is dropped, but 0x2 alone still meets the
            // 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true right after construction, because executeBindings has not yet cleared
            // the 0x2 bit.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 163 is accepted. Any other id returns false and leaves the binding unchanged.
        if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(ClickHandler ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // ORing keeps an invalidateAll bit that is already pending.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this path never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy and zeroing under the lock lets a setter that runs during this pass
            // queue a new bit instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ClickHandler listener = this.mClickListener;

        // After setClickListener the flags are 0x1, and 0x1 & 0x3 = 1, so both views receive the
        // listener. A null listener is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.bottomToNextButton.setOnClickListener(listener);
            this.ivBack.setOnClickListener(listener);
        }
    }

    /* flag mapping
        flag 0 (0x1): clickListener
        flag 1 (0x2): invalidateAll
    flag mapping end*/
}
