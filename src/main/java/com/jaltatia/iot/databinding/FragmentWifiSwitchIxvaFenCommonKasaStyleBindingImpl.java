/*
 * Binds the install-guide page by resolving its views once and then keeping one click listener in
 * step with five of them. mapBindings fills an eleven-slot array using sViewsWithIds, and the
 * private constructor casts the slots into the superclass fields. mDirtyFlags is the shared state:
 * setClickListener and invalidateAll set bits and request a rebind. executeBindings takes and
 * clears the bits under the object lock before pushing the listener out.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.caverock.androidsvg.SVGImageView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * The click listener goes to the back and close icons and to the three text buttons.
 */
public class FragmentWifiSwitchIxvaFenCommonKasaStyleBindingImpl extends FragmentWifiSwitchIxvaFenCommonKasaStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        // Slot numbers must match the casts in the private constructor and stay below the count of
        // 11 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout.
        sViewsWithIds.put(R.id.image_nav_back, 1);
        sViewsWithIds.put(R.id.image_menu_close, 2);
        sViewsWithIds.put(R.id.text_title, 3);
        sViewsWithIds.put(R.id.tv_subtitle, 4);
        sViewsWithIds.put(R.id.iv_first, 5);
        sViewsWithIds.put(R.id.svg_image_view, 6);
        sViewsWithIds.put(R.id.view_animation, 7);
        sViewsWithIds.put(R.id.button_primary, 8);
        sViewsWithIds.put(R.id.button_secondary, 9);
        sViewsWithIds.put(R.id.button_link_text, 10);
    }

    public FragmentWifiSwitchIxvaFenCommonKasaStyleBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentWifiSwitchIxvaFenCommonKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in parameter order, not slot order: slot 10 comes first as
        // buttonLinkText, and slot 1 is imageNavBack.
        super(bindingComponent, root, 0,
                (TextView) bindings[10],
                (TextViewPlus) bindings[8],
                (TextViewPlus) bindings[9],
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (ImageView) bindings[5],
                (SVGImageView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (LottieAnimationView) bindings[7]);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Queues a full rebind so the listener, still null here, is applied even if
        // setClickListener is never called.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because a full rebind covers a listener change, so a
            // pending 0x1 is folded into 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 151 is accepted; other ids return false and change nothing. A value that is not
        // a View.OnClickListener throws ClassCastException here.
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing inside the same lock means a listener set during the bind raises a new bit
            // and a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all five views get the same listener even if the field is
        // replaced mid-bind.
        View.OnClickListener clickListener = mClickListener;
        // 0x1 a new listener, 0x2 a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageNavBack.setOnClickListener(clickListener);
            this.imageMenuClose.setOnClickListener(clickListener);
            this.buttonPrimary.setOnClickListener(clickListener);
            this.buttonSecondary.setOnClickListener(clickListener);
            this.buttonLinkText.setOnClickListener(clickListener);
        }
    }
}
