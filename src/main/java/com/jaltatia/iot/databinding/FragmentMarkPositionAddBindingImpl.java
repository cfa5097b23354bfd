/*
 * Connects the mark-position screen's views to its two variables, a click handler and a view
 * model, through a dirty-flag word guarded by the object's monitor. The setters and invalidateAll
 * set bits and request a rebind. executeBindings later takes and clears those bits in one locked
 * step. When the handler bit or the full-rebind bit is set, it installs the handler on the
 * mark-position text view. The view model only marks its own bit, and nothing here reads it back.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

/**
 * Sets the handler as click listener of the mark-position button; the
 * view model is held for the screen's own code.
 */
public class FragmentMarkPositionAddBindingImpl extends FragmentMarkPositionAddBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout rootLayout;

    /** Bit 0 is the handler, bit 1 the view model, bit 2 a full rebind. */
    private long dirtyFlags = -1;

    public FragmentMarkPositionAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects six views from the root into slots 0 to 5; with no id table and no included
        // layouts, mapBindings can only fill the slots from the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMarkPositionAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.jaltatia.iot.robot.widget.remotecontrol.ButtonsWithoutDownControlView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags were only needed to find the views during mapping, so each one is cleared;
        // setRootTag then links the root view to this binding.
        this.rootLayout.setTag(null);
        this.mtb.setTag(null);
        this.videoContainer.setTag(null);
        this.presetLongPress.setTag(null);
        this.presetList.setTag(null);
        this.patrolMarkPosition.setTag(null);
        setRootTag(root);
        // Starts with a full rebind pending, so the first executeBindings applies the handler even
        // if it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 2 remains; that is enough, because 0x4
                // alone passes the 0x5 test in executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 start value and a view-model-only
            // change that executeBindings will not act on.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false so the caller can tell this binding has no such variable; a
        // value of the wrong type for 163 or 221 throws ClassCastException at the cast.
        boolean variableSet = true;
        // 163: handler, 221: viewModel
        if (163 == variableId) {
            setHandler((View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.ViewPointSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(View.OnClickListener Handler) {
        // The field is stored before bit 0 is marked, so any pass that sees the bit also reads the
        // new handler.
        this.mHandler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.ViewPointSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step; a setter that runs meanwhile marks a
        // fresh bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener handler = mHandler;

        // 0x5 is the handler bit or the full-rebind bit. Example: setViewModel after a finished
        // pass leaves the flags at 0x2, 0x2 & 0x5 is 0, and the listener is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            this.patrolMarkPosition.setOnClickListener(handler);
        }
    }

    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
