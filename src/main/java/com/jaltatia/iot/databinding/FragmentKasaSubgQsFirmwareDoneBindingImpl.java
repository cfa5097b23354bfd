/*
 * Binds the firmware-done layout and applies one click listener to both buttonPrimary and
 * buttonSecondary. The constructor maps ten slots, passes them to the superclass in its parameter
 * order, clears the tags on the two buttons and the root, and calls invalidateAll.
 * setClickListener ORs in 0x1 and invalidateAll sets 0x2, and each requests a rebind.
 * executeBindings takes the bits under the lock and sets the listener on both buttons when either
 * bit is present.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentKasaSubgQsFirmwareDoneBindingImpl extends FragmentKasaSubgQsFirmwareDoneBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Lists slots 3 to 9. The unlisted slots are the root at 0, buttonSecondary at 1 and
     * buttonPrimary at 2, and the constructor clears their tags.
     */
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.image_svg_background, 3);
        viewIds.put(R.id.view_animation, 4);
        viewIds.put(R.id.image_svg_foreground, 5);
        viewIds.put(R.id.text_title, 6);
        viewIds.put(R.id.text_subtitle, 7);
        viewIds.put(R.id.ll_low_battery, 8);
        viewIds.put(R.id.tv_replace_battery_hint, 9);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1 until invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1;

    public FragmentKasaSubgQsFirmwareDoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is one above the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIds));
    }

    /**
     * Slot 2 goes to buttonPrimary and slot 1 to buttonSecondary, so swapping those indexes would
     * swap the buttons without a cast error, since both are TextViewPlus.
     */
    private FragmentKasaSubgQsFirmwareDoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
                , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[3]
                , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[8]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[9]
                , (com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView) bindings[4]
                );
        this.buttonPrimary.setTag(null);
        this.buttonSecondary.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first binding pass can read both buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending 0x1 bit, and 0x2 still matches the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 151 is accepted; any other id returns false without a cast.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // ORing keeps a pending 0x2 bit so a full invalidation is not lost.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 there are no observed fields to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in one locked step means a setter that runs mid-pass sets a new
            // bit and causes a further pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        View.OnClickListener listener = this.mClickListener;

        // With flags 0x1, 0x1 & 0x3 = 1, so both buttons get the same listener, which must tell
        // them apart by view if it needs to.
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonPrimary.setOnClickListener(listener);
            this.buttonSecondary.setOnClickListener(listener);
        }
    }

    /* flag mapping
        flag 0 (0x1): clickListener
        flag 1 (0x2): invalidateAll
    flag mapping end*/
}
