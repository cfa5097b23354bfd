/*
 * Binds the custom-task entry to RobotTabDetailViewModel: two Boolean LiveData values decide
 * whether layoutCustomTask is shown, and clicks on it go to the current click listener. Setters
 * and LiveData callbacks set bits in mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock, re-reads only what changed and applies the container's
 * visibility and click listener. Observation slot 0 holds the clean-active LiveData and slot 1
 * holds the custom-task-hidden LiveData.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

public class LayoutRobotCustomTaskBindingImpl extends LayoutRobotCustomTaskBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The icon and label take slots 1 and 2, and the container is slot 0, so mapBindings gets an
     * array of size 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_custom_task, 1);
        sViewsWithIds.put(R.id.tv_custom_task, 2);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback13;

    public LayoutRobotCustomTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutRobotCustomTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two slots that updateLiveDataRegistration uses for
        // the LiveData values.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // The container is also the root view, and it is slot 0.
        this.layoutCustomTask.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit. The other bits are 0x1 for a clean-active
                // change, 0x2 for a hidden change, 0x4 for a new listener and 0x8 for a new view
                // model. Of these, 0x10 alone reattaches the click listener.
                mDirtyFlags = 0x10L;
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
        // Id 163 routes to the listener setter and id 221 to the view-model setter. Any other id
        // returns false, so the caller can tell the value was not accepted.
        if (163 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.robot.tab.RobotTabDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies outside both 0x1b and 0x10, so executeBindings applies nothing for it. A new
     * listener still takes effect because _internalCallbackOnClick reads mClickListener at every
     * click.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is inside 0x1b, so the next pass fetches both LiveData values from the new model and
     * re-registers them. With a null model both reads are null, both slots are registered as null
     * and the entry ends up VISIBLE.
     */
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.robot.tab.RobotTabDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler. Ids other than 0 and 1 return false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onFirstLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onSecondLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCleanActiveLiveData, int fieldId) {
        // Only fieldId 0 counts as a change of the LiveData value. Returning true makes
        // ViewDataBinding request a rebind, which picks up bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCustomTaskHiddenLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while the views
        // are updating sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int cleanActiveVisibility = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCustomTaskHidden = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCleanActiveLiveData = null;
        com.jaltatia.iot.robot.tab.RobotTabDetailViewModel viewModel = mViewModel;
        boolean viewModelCleanActiveLiveDataGetBoolean = false;
        boolean viewModelCustomTaskHiddenGetBoolean = false;
        int layoutCustomTaskVisibility = 0;

        // 0x1b is 0x1, 0x2, 0x8 and 0x10 combined: either LiveData changed, the view model
        // changed, or everything was invalidated. A listener-only change (0x4) skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {
            if (viewModel != null) {
                // read viewModel.customTaskHiddenLiveData
                viewModelCustomTaskHidden = viewModel.getCustomTaskHiddenLiveData();
            }
            // LiveData values are observed only once a lifecycle owner is set on the binding.
            // Without one, values are read only during passes triggered by other bits.
            updateLiveDataRegistration(1, viewModelCustomTaskHidden);

            viewModelCustomTaskHiddenGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(
                    viewModelCustomTaskHidden != null ? viewModelCustomTaskHidden.getValue() : null);
            // Bits 0x100 and 0x80 live only in the local copy and are never written back. 0x80
            // gates the clean-active read below.
            if(viewModelCustomTaskHiddenGetBoolean) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // the clean-active state is only read while the task is not hidden already
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                // read viewModel.cleanActiveLiveData
                viewModelCleanActiveLiveData = viewModel.getCleanActiveLiveData();
            }
            updateLiveDataRegistration(0, viewModelCleanActiveLiveData);

            viewModelCleanActiveLiveDataGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(
                    viewModelCleanActiveLiveData != null ? viewModelCleanActiveLiveData.getValue() : null);
            if(viewModelCleanActiveLiveDataGetBoolean) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            // A value of true gives GONE. A value of false, or null unboxed to false, gives
            // VISIBLE.
            if(viewModelCleanActiveLiveDataGetBoolean) {
                        cleanActiveVisibility = android.view.View.GONE;
            }
            else {
                        cleanActiveVisibility = android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // For example, hidden false and clean-active true gives GONE, and hidden false with
            // clean-active false gives VISIBLE. Hidden true gives GONE without reading
            // clean-active, leaving cleanActiveVisibility at 0.
            layoutCustomTaskVisibility = viewModelCustomTaskHiddenGetBoolean ? android.view.View.GONE : cleanActiveVisibility;
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.layoutCustomTask.setVisibility(layoutCustomTaskVisibility);
        }
        // Only full invalidation reattaches the listener. The listener object never changes, so
        // nothing more is needed.
        if ((dirtyFlags & 0x10L) != 0) {
            this.layoutCustomTask.setOnClickListener(mCallback13);
        }
    }

    /**
     * sourceId is ignored because this binding creates only one callback, with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;

        clickListenerJavaLangObjectNull = (clickListener) != (null);
        // A null listener makes the click do nothing rather than throw.
        if (clickListenerJavaLangObjectNull) {
            clickListener.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
