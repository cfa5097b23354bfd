/*
 * Binds the floodlight auto-on help layout, which has no variables and no observed values; it only
 * collects its views into the superclass fields. The root RelativeLayout sits at slot 0 and the
 * other views are found by id into slots 1 to 9. The dirty-flag cycle still runs, but
 * executeBindings has nothing to apply.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class ActivityFloodlightAutoOnHelpBindingImpl extends ActivityFloodlightAutoOnHelpBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_auto_on, 1);
        sViewsWithIds.put(R.id.tv_title_auto_tip, 2);
        sViewsWithIds.put(R.id.fl_detection_range_view, 3);
        sViewsWithIds.put(R.id.img_move_detection_illustration, 4);
        sViewsWithIds.put(R.id.tv_move_detection_illustration, 5);
        sViewsWithIds.put(R.id.img_detection_illustration, 6);
        sViewsWithIds.put(R.id.txt_detection_illustration, 7);
        sViewsWithIds.put(R.id.detection_rect_help_close, 8);
        sViewsWithIds.put(R.id.btn_start, 9);
    }
    private final android.widget.RelativeLayout mboundView0;

    public ActivityFloodlightAutoOnHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are ten slots: the root at 0 plus the nine ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFloodlightAutoOnHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields, which is why onFieldChange always reports no
        // change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.jaltatia.iot.widget.FloodLightDetectionRangeView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses; setting it just keeps hasPendingBindings
                // true until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, since there are no view updates to run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
