/*
 * Binds the robot screen layout and routes back-button clicks to a replaceable listener. The
 * constructor creates one BindingClickListener with source id 1, and the first binding pass
 * attaches it to the back button. Each click then reaches _internalCallbackOnClick, which reads
 * mClickListener at that moment. Because of this indirection, setClickListener raises only its own
 * bit, and the listener on the view never has to be swapped. Each pass also runs bindings on the
 * empty-state stub's binding once the stub has been inflated.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltatia.iot.robot.widget.CircleIndicatorView;
import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

public class FragmentRobotBindingImpl extends FragmentRobotBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the back button, has no entry here; it is found by its layout tag, which the
        // constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_header, 2);
        sViewsWithIds.put(R.id.layout_refresh, 3);
        sViewsWithIds.put(R.id.view_stub_empty, 4);
        sViewsWithIds.put(R.id.layout_fragment, 5);
        sViewsWithIds.put(R.id.view_pager2, 6);
        sViewsWithIds.put(R.id.circleIndicatorView, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    public FragmentRobotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 slots are the root, the tagged back button and six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRobotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleIndicatorView) bindings[7]
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[5]
            , (PullToRefreshContainer) bindings[3]
            , (FrameLayout) bindings[2]
            , (ViewPager2) bindings[6]
            , new ViewStubProxy((ViewStub) bindings[4])
            );
        this.backButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links whatever binding the stub inflates later to this binding.
        this.emptyViewStub.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the only bit that makes executeBindings attach the click
                // callback, so it must be set before the first pass.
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
        // 163 is the same id that setClickListener passes to notifyPropertyChanged.
        if (163 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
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
            // Bit 0 marks the listener as changed, but executeBindings does not test it, because
            // the callback reads mClickListener directly.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the bindable property with id 163 changed.
        notifyPropertyChanged(163);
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
            // The snapshot and clear happen under one lock, so a bit raised by another thread
            // after this point survives to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction dirtyFlags is 0x2, so the callback is attached. After only
        // setClickListener it is 0x1, and 0x1 & 0x2 is 0, so nothing is set again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
        }
        // getBinding returns null until the stub is inflated, so no empty-state bindings run
        // before then.
        if (emptyViewStub.getBinding() != null) {
            executeBindingsOn(emptyViewStub.getBinding());
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Reading into a local means the null check and the call use the same listener even if
        // setClickListener runs in between. A null listener makes the click a no-op, and sourceId
        // is not needed because only one callback exists.
        android.view.View.OnClickListener clickListener = mClickListener;

        if (clickListener != null) {
            clickListener.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
