/*
 * Binds the Kasa-style guide layout. A nine-slot array is mapped from the root and its views are
 * handed to the base class, with slot 8's ViewStub wrapped in a ViewStubProxy tied to this
 * binding. executeBindings reads and clears mDirtyFlags under a lock. On a full invalidation it
 * marks the status text, image and action text as buttons for accessibility and sets the action
 * text's enabled colour. It then runs the pending bindings of the stub's content if that content
 * has been inflated. setVariable accepts only id 125 and passes the value to setClickListener.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import app.accessibility.AccessibilityViewUtils;
import app.accessibility.ViewThemeHelper;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.kasa_android.R;

public class ActivitySoftApCommonGuideKasaStyleBindingImpl extends ActivitySoftApCommonGuideKasaStyleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without expressions are found by id, and each value is that view's slot in the
        // bindings array.
        sViewsWithIds.put(R.id.background_animation, 4);
        sViewsWithIds.put(R.id.svg_image_view, 5);
        sViewsWithIds.put(R.id.tv_guide_title, 6);
        sViewsWithIds.put(R.id.tv_guide_desc, 7);
        sViewsWithIds.put(R.id.view_stub_content, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySoftApCommonGuideKasaStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, numbered 0 to 8, where slot 8 holds the ViewStub.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x2 is the only bit checked here, and only invalidateAll sets it, so these fixed
        // settings run on the first pass and after any later full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.statusText, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.imageView, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.actionText, Boolean.TRUE);
            ViewThemeHelper.setTextColorWhenEnabled(this.actionText, true);
        }
        // getBinding stays null until the stub is inflated with a bound layout; after that, the
        // child's bindings run in the same pass as this one.
        if (contentStub.getBinding() != null) {
            executeBindingsOn(contentStub.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A plain assignment of 0x2, because no other bit is checked in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    private ActivitySoftApCommonGuideKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The raw ViewStub from slot 8 is wrapped in a new ViewStubProxy, so the inflated view and
        // its binding can be reached later through contentStub.
        super(bindingComponent, root, 0
            , (KasaLottieAnimationView) bindings[4]
            , (TextViewPlus) bindings[2]
            , (ImageView) bindings[1]
            , (AppSVGImageView) bindings[5]
            , (TextViewPlus) bindings[3]
            , (TextViewPlus) bindings[7]
            , (TextViewPlus) bindings[6]
            , new ViewStubProxy((ViewStub) bindings[8])
            );
        this.statusText.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionText.setTag(null);
        // Gives the proxy this binding as the parent of the layout the stub will inflate.
        this.contentStub.setContainingBinding(this);
        setRootTag(root);
        // Turns the all-ones starting flags into 0x2 and requests the first pass.
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
