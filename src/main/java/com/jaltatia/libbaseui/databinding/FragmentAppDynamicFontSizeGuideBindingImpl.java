/*
 * Binds the guide sheet's one variable, a click listener, to the close icon in slot 1 of the array
 * mapBindings fills. The root is slot 0, and the two animations, found through the id table, are
 * slots 2 and 3. setClickListener, reached directly or through setVariable, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. executeBindings then copies the flags and
 * applies the listener when either bit is set.
 */
package com.jaltatia.libbaseui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import org.libpag.PAGView;

/**
 * The click listener goes to the close icon.
 */
public class FragmentAppDynamicFontSizeGuideBindingImpl extends FragmentAppDynamicFontSizeGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final ImageView mImgClose;
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pag_increase_font_size, 2);
        sViewsWithIds.put(R.id.pag_zoom_feature, 3);
    }

    public FragmentAppDynamicFontSizeGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentAppDynamicFontSizeGuideBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (PAGView) bindings[2], (PAGView) bindings[3]);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImgClose = (ImageView) bindings[1];
        this.mImgClose.setTag(null);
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
            // Assigning drops any pending 0x1, yet the pass still applies the current listener
            // because the 0x3 mask also covers 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 151 is accepted; any other id leaves state untouched and returns false.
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
            // Uses OR rather than assignment, so a pending full rebind bit 0x2 is kept alongside
            // the new 0x1.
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
            // Copies and clears the flags in one locked step, so bits set by a call that arrives
            // after the copy remain for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // 0x1 a new listener, 0x2 a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, setClickListener(l) leaves the flags at 0x1; 0x1 & 0x3 is nonzero, so l
            // goes to the icon, and null would pass through the same way.
            this.mImgClose.setOnClickListener(clickListener);
        }
    }
}
