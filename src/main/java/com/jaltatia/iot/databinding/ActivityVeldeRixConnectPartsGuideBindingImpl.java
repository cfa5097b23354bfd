/*
 * Wires one click handler to the back icon and the bottom button, and tracks pending work in a bit
 * mask. The constructor maps the views into slots, clears their binding tags and marks everything
 * dirty. setClickHandler, or setVariable with its one accepted id, records a new handler and sets
 * a bit. executeBindings later takes and clears the mask under the lock and reapplies the handler
 * to both views when any bit is set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * The click handler goes to the back icon and the bottom button.
 */
public class ActivityVeldeRixConnectPartsGuideBindingImpl extends ActivityVeldeRixConnectPartsGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    /**
     * Only the title is registered by id, in slot 3. mapBindings fills slots 1 and 2 from the
     * binding tags on the views that carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final ImageView mImgBack;
    @NonNull
    private final Button mBtnBottom;
    /**
     * Bit 0x1 means a new handler and 0x2 a full rebind. The starting value -1 marks every bit
     * pending until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_guide_title, 3);
    }

    public ActivityVeldeRixConnectPartsGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // There are four slots: 0 is the root, 1 the back icon, 2 the bottom button and 3 the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityVeldeRixConnectPartsGuideBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3]);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImgBack = (ImageView) bindings[1];
        this.mImgBack.setTag(null);
        this.mBtnBottom = (Button) bindings[2];
        this.mBtnBottom.setTag(null);
        setRootTag(root);
        // With the flags at 0x2, the first executeBindings puts the current handler, still null at
        // this point, on both views.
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
        // Any other id returns false, so the caller can tell this binding holds no such variable.
        if (125 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(125);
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
        View.OnClickListener clickHandler = mClickHandler;
        // 0x1 a new handler, 0x2 a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mImgBack.setOnClickListener(clickHandler);
            this.mBtnBottom.setOnClickListener(clickHandler);
        }
    }
}
