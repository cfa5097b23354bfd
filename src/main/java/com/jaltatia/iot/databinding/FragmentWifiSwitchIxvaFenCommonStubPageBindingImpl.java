/*
 * Binds the stub page. Views are looked up once into a five-slot array: the back and close icons
 * are kept private and receive the click listener, and the title and stub go to the superclass.
 * Setting the listener or invalidating sets bits in mDirtyFlags and requests a rebind.
 * executeBindings clears the bits, applies the listener to both icons, then forwards the rebind to
 * the stub's inflated binding once one exists.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jaltatia.kasa_android.R;

/**
 * The click listener goes to the back and close icons.
 */
public class FragmentWifiSwitchIxvaFenCommonStubPageBindingImpl extends FragmentWifiSwitchIxvaFenCommonStubPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * Private, so outside code reaches the back icon only through the listener set on this
     * binding.
     */
    @NonNull
    private final ImageView mImgBack;
    @NonNull
    private final ImageView mImgClose;
    /**
     * -1 reads as all dirty until the constructor's invalidateAll sets exactly 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout.
        sViewsWithIds.put(R.id.img_back, 1);
        sViewsWithIds.put(R.id.img_close, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.content_stub, 4);
    }

    public FragmentWifiSwitchIxvaFenCommonStubPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 5 is the root slot plus the four mapped ids; there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentWifiSwitchIxvaFenCommonStubPageBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                new ViewStubProxy((ViewStub) bindings[4]),
                (TextView) bindings[3]);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImgBack = (ImageView) bindings[1];
        this.mImgClose = (ImageView) bindings[2];
        // Links the stub proxy to this binding so that, once the stub inflates, its content
        // binding can be reached through getBinding and refreshed from executeBindings.
        this.contentStub.setContainingBinding(this);
        setRootTag(root);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 151 is handled; anything else returns false. A non-listener value fails the cast
        // with ClassCastException.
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
            // OR keeps a pending full rebind (0x2) while adding the listener bit.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // 0x1 a new listener, 0x2 a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mImgBack.setOnClickListener(clickListener);
            this.mImgClose.setOnClickListener(clickListener);
        }
        // Null until the stub is inflated and its content has a binding. After that, each rebind
        // of this page also runs the content's pending bindings.
        if (contentStub.getBinding() != null) {
            executeBindingsOn(contentStub.getBinding());
        }
    }
}
