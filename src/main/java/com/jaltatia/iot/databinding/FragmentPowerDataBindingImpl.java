/*
 * Builds the power chart page's binding from an inflated view tree. The public constructor has
 * mapBindings fill seven slots, the root LinearLayout at 0 and the six ids at 1 to 6, and the
 * private constructor passes slots 1 to 6 to the superclass and keeps slot 0. After construction
 * the dirty flag is 0x1 and a rebind is requested; executeBindings resets it to 0, so
 * hasPendingBindings is true only in between.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.view.iotplug.energymonitor.chart.PowerLineChartV2;
import com.jaltatia.kasa_android.R;

/**
 * Binding implementation for fragment_power_data; its rebind only clears the dirty flag.
 */
public class FragmentPowerDataBindingImpl extends FragmentPowerDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the bindings array; slot 0 is taken by the root LinearLayout.
        sViewsWithIds.put(R.id.iv_full_screen, 1);
        sViewsWithIds.put(R.id.line_chart, 2);
        sViewsWithIds.put(R.id.pem_marker_view, 3);
        sViewsWithIds.put(R.id.tv_data, 4);
        sViewsWithIds.put(R.id.tv_no_data, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
    }

    public FragmentPowerDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }

    private FragmentPowerDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (PowerLineChartV2) bindings[2],
                (CardView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6]);
        // Slot 0 holds the layout's root; its tag is cleared once mapping is done, and setRootTag
        // then tags root with this binding.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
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
            // Assigned rather than ORed in, since one bit covers the whole layout.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, as the count passed up is 0, so no field change is
        // handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
