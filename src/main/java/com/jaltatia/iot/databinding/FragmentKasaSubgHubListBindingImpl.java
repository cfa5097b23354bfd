/*
 * Binds the hub-list screen's views and pushes a click listener onto emptyStateImage. The
 * constructor collects the views into a slot array with mapBindings, passes them to the
 * superclass, clears the tags on the tagged views and calls invalidateAll so that a first binding
 * pass runs. Each setter records what changed as a bit in dirtyFlags and calls requestRebind.
 * executeBindings later takes those bits and sets them to zero under the same lock, and it applies
 * the listener again when the clickListener bit or the invalidateAll bit was set. The view model
 * is stored, but nothing in this class reads it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

public class FragmentKasaSubgHubListBindingImpl extends FragmentKasaSubgHubListBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps layout view ids to bindings slots 2 to 11 only. Slots 0 and 1 are not listed; the
     * constructor clears the tags on the root and on emptyStateImage.
     */
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.text_title, 2);
        viewIds.put(R.id.online_recycler_view, 3);
        viewIds.put(R.id.tv_load_status_hint_1, 4);
        viewIds.put(R.id.tv_load_status_hint, 5);
        viewIds.put(R.id.ll_offline_device_layout, 6);
        viewIds.put(R.id.tv_offline_title, 7);
        viewIds.put(R.id.offline_recycler_view, 8);
        viewIds.put(R.id.fl_shared_hubs_hint, 9);
        viewIds.put(R.id.app_small_header_subg, 10);
        viewIds.put(R.id.textview_select_hub_tip, 11);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public FragmentKasaSubgHubListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 12 must stay one above the highest slot used, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIds));
    }

    /**
     * Slot indexes must line up with the superclass constructor's parameter order. A wrong index
     * hands the wrong view to a field, or fails with ClassCastException when the types differ.
     */
    private FragmentKasaSubgHubListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[11]
                );
        this.emptyStateImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the invalidateAll bit so that the first executeBindings sets the listener even if
        // setClickListener is never called; in that case the listener is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, which drops a pending 0x2 bit. The 0x4 bit alone still
            // passes the 0x6 mask in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags, and any setter
            // call makes it true again.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false without casting. A known id given a value of the wrong type
        // throws ClassCastException.
        if (198 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel) variable);
        }
        else if (163 == variableId) {
            setClickListener((ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the view model: it sets no dirty bit, requests no rebind, and executeBindings
     * never reads it.
     */
    public void setViewModel(com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    public void setClickListener(ClickHandler ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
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
            // Copying and zeroing under the lock means a setter that runs during this pass sets a
            // fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ClickHandler listener = this.mClickListener;

        // 0x6 covers the clickListener bit 0x2 and the invalidateAll bit 0x4. After construction
        // the flags are 0x4, and 0x4 & 0x6 = 4, so the listener is applied.
        if ((dirtyFlags & 0x6L) != 0) {
            this.emptyStateImage.setOnClickListener(listener);
        }
    }

    /* flag mapping
        flag 1 (0x2): clickListener
        flag 2 (0x4): invalidateAll
    flag mapping end*/
}
