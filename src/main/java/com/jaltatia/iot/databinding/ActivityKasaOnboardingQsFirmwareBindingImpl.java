/*
 * Connects the firmware onboarding layout to its binding and routes one click listener onto the
 * progress button. The constructor maps the inflated tree into a ten-slot array, hands slots 1 to
 * 9 to the parent, keeps slot 0 as the root, and sets bit 0x2 so a first pass runs.
 * setClickListener, or setVariable with id 151, stores the listener and sets bit 0x1.
 * executeBindings then takes and clears mDirtyFlags under the lock and attaches the listener when
 * either bit was set. Every read or write of mDirtyFlags holds this binding's monitor, so setters
 * and the rebind pass never drop each other's bits.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.iot.kasadevicescommon.widget.KasaSquareProgressBarButton;
import com.jaltatia.kasa_android.R;

public class ActivityKasaOnboardingQsFirmwareBindingImpl extends ActivityKasaOnboardingQsFirmwareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots for views found by id. Slot 1, the progress button, is absent here because
        // mapBindings finds it through its binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_svg_background, 2);
        sViewsWithIds.put(R.id.view_animation, 3);
        sViewsWithIds.put(R.id.image_svg_foreground, 4);
        sViewsWithIds.put(R.id.text_title, 5);
        sViewsWithIds.put(R.id.text_subtitle, 6);
        sViewsWithIds.put(R.id.btn_update, 7);
        sViewsWithIds.put(R.id.button_primary, 8);
        sViewsWithIds.put(R.id.progress_indicator, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityKasaOnboardingQsFirmwareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityKasaOnboardingQsFirmwareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor. For example, bindings[7] becomes
        // btnUpdate and bindings[1] becomes buttonWithProgress.
        super(bindingComponent, root, 0
            , (KasaSquareProgressBarButton) bindings[7]
            , (TextViewPlus) bindings[8]
            , (ButtonWithProgress) bindings[1]
            , (AppSVGImageView) bindings[2]
            , (AppSVGImageView) bindings[4]
            , (CircularProgressView) bindings[9]
            , (TextViewPlus) bindings[6]
            , (TextViewPlus) bindings[5]
            , (KasaLottieAnimationView) bindings[3]
            );
        // Clears the tag that mapBindings used to locate this view, now that the view is held in a
        // field.
        this.buttonWithProgress.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones field default with just bit 0x2 and schedules the first
        // executeBindings.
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
            // A variable that is not a View.OnClickListener makes this cast throw
            // ClassCastException.
            setClickListener((View.OnClickListener) variable);
        }
        else {
            // Any other id returns false, which tells the caller that this layout does not use
            // that variable.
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
        // Observers registered on this binding hear about the change now, while the view itself is
        // updated only on the next pass.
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
            // Bits are read and zeroed in one locked step. A setter that runs during this pass
            // therefore leaves its bit set for the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;

        // The mask 0x3 covers the listener bit and the full-invalidate bit. For example, flags of
        // 0x1 after setClickListener give 0x1 & 0x3 = 0x1, so the listener is applied; flags of 0
        // skip the call.
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonWithProgress.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
