/*
 * Binds the bottom section layout by finding its root and three child views, but binds no data to
 * them. executeBindings only clears the dirty flags, and the two setters store their values
 * without setting any bit or requesting a rebind. setVariable accepts the view model under id 35
 * and the click handler under id 151.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.jaltatia.iot.devices.wifiswitch.viewmodel.WiFiSwitchDetailViewModel;
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.businessview.ThingNextEventView;
import com.jaltatia.libbaseui.base.widget.businessview.ThingUsageView;

public class LayoutWifiSwitchDetailBottomExtBindingImpl extends LayoutWifiSwitchDetailBottomExtBinding  {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so mapBindings
        // builds four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.multi_features_grid, 1);
        sViewsWithIds.put(R.id.thing_next_event_view, 2);
        sViewsWithIds.put(R.id.thing_usage_view, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;

    public LayoutWifiSwitchDetailBottomExtBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutWifiSwitchDetailBottomExtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, so nothing is ever registered and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (MultiFeaturesGridView) bindings[1]
            , (ThingNextEventView) bindings[2]
            , (ThingUsageView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // 0x4 is the only bit this class ever sets. hasPendingBindings reports true until
            // executeBindings clears it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    public void setViewModel(WiFiSwitchDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public void setClickHandler(View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and stores nothing.
        if (35 == variableId) {
            setViewModel((WiFiSwitchDetailViewModel) variable);
        }
        else if (151 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
