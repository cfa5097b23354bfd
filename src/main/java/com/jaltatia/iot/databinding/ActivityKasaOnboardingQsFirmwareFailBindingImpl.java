/*
 * Wires the failure layout to its binding and attaches one click listener to textPrimary. The
 * constructor maps a seven-slot array, gives slots 1 to 6 to the parent, keeps slot 0 as the root,
 * and sets bit 0x2. Setting the listener, either directly or through variable id 151, stores it,
 * sets bit 0x1 and schedules a rebind. executeBindings snapshots and clears the bits under the
 * lock, then reapplies the listener whenever either bit was set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.kasa_android.R;

public class ActivityKasaOnboardingQsFirmwareFailBindingImpl extends ActivityKasaOnboardingQsFirmwareFailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 6 come from view ids. Slot 1 (textPrimary) is found through its binding tag,
        // and slot 0 is the root, which is why the array has seven slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_svg_background, 2);
        sViewsWithIds.put(R.id.view_animation, 3);
        sViewsWithIds.put(R.id.image_svg_foreground, 4);
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.text_subtitle, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityKasaOnboardingQsFirmwareFailBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityKasaOnboardingQsFirmwareFailBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // bindings[1] becomes textPrimary, bindings[5] the title and bindings[6] the subtitle.
        // This order must match the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (TextViewPlus) bindings[1]
            , (AppSVGImageView) bindings[2]
            , (AppSVGImageView) bindings[4]
            , (TextViewPlus) bindings[6]
            , (TextViewPlus) bindings[5]
            , (KasaLottieAnimationView) bindings[3]
            );
        // Removes the binding tag now that the view is stored in a field.
        this.textPrimary.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2, replacing the all-ones field default, and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 151 is the binding variable id of the click listener
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Because the bit is set under the lock, a running executeBindings either picks it up
            // or leaves it for the rebind requested just below.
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
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        // After construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the first pass
        // applies the current listener even when it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.textPrimary.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
