/*
 * Binds the firmware success layout and puts a single click listener on textPrimary. The
 * constructor fills a seven-slot array, passes slots 1 to 6 up, keeps slot 0 as the root
 * container, and sets bit 0x2 for the first pass. A listener given through setClickListener or
 * variable id 151 is stored and marked with bit 0x1. executeBindings copies and zeroes mDirtyFlags
 * inside the lock, then attaches the stored listener if either bit was set.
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

public class ActivityKasaOnboardingQsFirmwareSuccessBindingImpl extends ActivityKasaOnboardingQsFirmwareSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five views are found by id in slots 2 to 6. Slot 1 (textPrimary) is located by its
        // binding tag, and slot 0 is the root, for seven slots in all.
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

    public ActivityKasaOnboardingQsFirmwareSuccessBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityKasaOnboardingQsFirmwareSuccessBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Slot 3 becomes viewAnimation and slot 4 imageSvgForeground. The order follows the parent
        // constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (TextViewPlus) bindings[1]
            , (AppSVGImageView) bindings[2]
            , (AppSVGImageView) bindings[4]
            , (TextViewPlus) bindings[6]
            , (TextViewPlus) bindings[5]
            , (KasaLottieAnimationView) bindings[3]
            );
        // The binding tag is no longer needed once textPrimary is held in a field.
        this.textPrimary.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones default with 0x2 and schedules the first executeBindings.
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
            // Returns false for ids this layout does not use.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs observers registered for property 151 of the new listener before the rebind
        // runs.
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

        // The mask 0x3 catches both a listener change (0x1) and a full invalidate (0x2). Flags of
        // 0x3 apply the listener once, not twice.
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
