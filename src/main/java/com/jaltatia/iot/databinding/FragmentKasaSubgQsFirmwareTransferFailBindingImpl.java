/*
 * Connects a constraint-layout screen to one bindable variable, a click listener, and applies it
 * to the two TextViewPlus views held in buttonPrimary and buttonSecondary; the SVG images,
 * animation view and texts are only looked up by id. setClickListener stores the listener, sets
 * dirty bit 0 and requests a rebind, and invalidateAll sets bit 1. executeBindings reads and
 * clears the bits under the lock and assigns the listener when either bit is set. The constructor
 * calls invalidateAll, so the first pass always wires both buttons, with null if no listener was
 * set yet.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class FragmentKasaSubgQsFirmwareTransferFailBindingImpl extends FragmentKasaSubgQsFirmwareTransferFailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 2 (the root and the two buttons)
     * are not listed; mapBindings finds them by their layout tags, which is why the constructor
     * clears those tags afterwards.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_svg_background, 3);
        sViewsWithIds.put(R.id.view_animation, 4);
        sViewsWithIds.put(R.id.image_svg_foreground, 5);
        sViewsWithIds.put(R.id.text_title, 6);
        sViewsWithIds.put(R.id.text_subtitle, 7);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentKasaSubgQsFirmwareTransferFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, slots 0 to 7, so it must cover the highest index
        // used below, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentKasaSubgQsFirmwareTransferFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, so onFieldChange has
        // nothing to report. The casts follow the base constructor's parameter order, not slot
        // order: buttonPrimary comes from slot 2 and buttonSecondary from slot 1.
        super(bindingComponent, root, 0
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
                , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[3]
                , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[5]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
                , (com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView) bindings[4]
                );
        this.buttonPrimary.setTag(null);
        this.buttonSecondary.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Without this, the buttons would not get a listener until setClickListener is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bits, but nothing is lost because
            // executeBindings' mask 0x3 covers bit 1 as well.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 151 is the id this binding uses for its listener, the same id passed to
        // notifyPropertyChanged. Any other id is left alone and reported as not set. A value that
        // is not an OnClickListener throws ClassCastException at the cast.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setter that runs during this pass
            // sets its bit for the next pass instead of having it wiped.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, which is non-zero,
        // so both buttons receive the listener.
        if ((dirtyFlags & 0x3L) != 0) {
                    this.buttonPrimary.setOnClickListener(clickListener);
                    this.buttonSecondary.setOnClickListener(clickListener);
        }
    }
    // bit 0 (0x1L): click listener changed, bit 1 (0x2L): full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
