/*
 * Binds a FrameLayout-rooted layout to one click listener, which is applied only to the ImageView
 * from slot 1; the SVG images, animation and texts are just looked up by id. setClickListener sets
 * dirty bit 0 and invalidateAll sets bit 1, and each requests a rebind. executeBindings snapshots
 * and clears the bits under the lock and sets the listener if either bit was set. The
 * constructor's invalidateAll makes the first pass always run.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class FragmentKasaSubgSearchingDeviceBindingImpl extends FragmentKasaSubgSearchingDeviceBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1 (the root and imageView) are not listed here; they are found by layout tag,
     * and the constructor then clears those tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.image_svg_background, 2);
        sViewsWithIds.put(R.id.view_animation, 3);
        sViewsWithIds.put(R.id.image_svg_foreground, 4);
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.text_subtitle, 6);
    }

    private final android.widget.FrameLayout mboundView0;

    public FragmentKasaSubgSearchingDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the bindings array size, slots 0 to 6, and it must reach the highest index used
        // below, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentKasaSubgSearchingDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow parameter order rather than slot order; for example, imageSvgForeground
        // is slot 4 even though it is passed second.
        super(bindingComponent, root, 0
                , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[2]
                , (com.jaltatia.hellotp.ui.svg.AppSVGImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
                , (com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView) bindings[3]
                );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This makes the first executeBindings assign the listener, or null, even if
        // setClickListener is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops any pending bit 0, which is harmless because the mask 0x3 in
            // executeBindings also accepts bit 1.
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
        // Only id 151, the listener, is accepted; other ids return false and change nothing.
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
            // The bit is set under the lock because executeBindings clears the flags under the
            // same lock.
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
            // Clearing together with the read keeps a concurrent setter's bit for the following
            // pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: after setClickListener alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so the
        // listener is applied.
        if ((dirtyFlags & 0x3L) != 0) {
                    // This is the only view this binding gives the listener to.
                    this.imageView.setOnClickListener(clickListener);
        }
    }
    // bit 0 (0x1L): click listener changed, bit 1 (0x2L): full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
