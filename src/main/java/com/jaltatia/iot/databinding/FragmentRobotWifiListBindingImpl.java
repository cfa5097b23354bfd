/*
 * Binds a screen that shows either a list container or an empty-state container, depending on
 * whether the view model's apList is empty. It also routes clicks on five views to one
 * ClickHandler. Setters and list-change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed. The list is watched through observer slot 0, which each pass that reads it
 * re-registers, so adding or removing entries flips the visibility without another setViewModel
 * call.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;

import app.bindings.ClickHandler;

import callback.BindingClickListener;

public class FragmentRobotWifiListBindingImpl extends FragmentRobotWifiListBinding implements BindingClickListener.ClickCallback {

    /**
     * No layouts are pulled in with include, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that carry only an id to binding slots 8 to 12. Slots 0 to 7 are views that
     * mapBindings finds by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_cannot_find, 10);
        sViewsWithIds.put(R.id.ssid_recycle_view, 11);
        sViewsWithIds.put(R.id.ll_content, 12);
    }
    /**
     * Root RelativeLayout held in slot 0; it has no bound expressions of its own.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout rlContent;
    @NonNull
    private final android.widget.RelativeLayout rlEmpty;
    /**
     * Each callback wraps this binding with a numeric source id, and _internalCallbackOnClick
     * switches on that id. The callbacks are final, so they are created once and reused on every
     * full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks root and fills a 13-slot array, sized to the highest slot (12) plus one.
     */
    public FragmentRobotWifiListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed up is the count of observer slots; the only observed value is apList in slot 0.
     */
    private FragmentRobotWifiListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the marker tags that mapBindings used to find the bound views, which leaves
        // getTag free for other use.
        this.btnRescan.setTag(null);
        this.btnManualInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlContent = (android.widget.RelativeLayout) bindings[2];
        this.rlContent.setTag(null);
        this.rlEmpty = (android.widget.RelativeLayout) bindings[4];
        this.rlEmpty.setTag(null);
        this.tvEmptyTip.setTag(null);
        this.tvRetry.setTag(null);
        this.tvConnect.setTag(null);
        // Links root to this binding so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // listeners
        mCallback4 = new BindingClickListener(this, 4);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback5 = new BindingClickListener(this, 5);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        // Schedules the first full bind; until it runs, no view has a click listener.
        invalidateAll();
    }

    /**
     * 0x8 is the full-bind bit. The other bits are 0x1 for list changes, 0x2 for the click handler
     * and 0x4 for the view model. 0x8 falls inside the 0xd mask, so a full bind also computes
     * visibility, and it is the only bit that attaches listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings; there are no child
     * bindings to check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 163 and 176 are generated variable ids for clickHandler and viewModel. A value of the wrong
     * type throws ClassCastException on the cast, and any other id returns false with nothing
     * stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (163 == variableId) {
            setClickHandler((ClickHandler) variable);
        }
        else if (176 == variableId) {
            setViewModel((com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is tested by no mask in executeBindings, because the handler is read only when a
     * click arrives. Setting it therefore changes no view.
     */
    public void setClickHandler(@Nullable ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is inside the 0xd mask, so the next pass reads apList from the new view model and
     * moves the observer onto it.
     */
    public void setViewModel(@Nullable com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    /**
     * Local field 0 is the apList registered in executeBindings; no other slot exists, so every
     * other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelApList((androidx.databinding.ObservableList) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 stands for any change to the list. Returning true makes the base class request a
     * rebind.
     */
    private boolean onChangeViewModelApList(androidx.databinding.ObservableList ViewModelApList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits inside the lock means a change arriving during this pass
        // sets new bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel viewModel = mViewModel;
        int viewModelInt0Visible = 0;
        androidx.databinding.ObservableList viewModelApList = null;
        int viewModelInt1Visible = 0;
        int ViewModelApListInt0 = 0;
        boolean viewModelApListInt0_0 = false;

        // 0xd combines list change (0x1), view model change (0x4) and full bind (0x8); only these
        // can alter the visibility result.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.apList
                    viewModelApList = viewModel.getApList();
                }
                // Points observer slot 0 at the list just read. With a null view model this is
                // null, and the list stops being watched.
                updateRegistration(0, viewModelApList);

                // A null view model or null list leaves the size at 0, so the screen then counts
                // as empty.
                if (viewModelApList != null) {
                    // read viewModel.apList.size
                    ViewModelApListInt0 = viewModelApList.size();
                }
                // read viewModel.apList.size == 0
                viewModelApListInt0_0 = (ViewModelApListInt0) == (0);
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelApListInt0_0) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE. With 3 entries, the empty check is false, so
            // rlContent gets 0 and rlEmpty gets 8. With 0 entries, the two values swap.
            if(viewModelApListInt0_0) {
                    viewModelInt0Visible = 0;
            }
            else {
                    viewModelInt0Visible = 8;
            }
            if(viewModelApListInt0_0) {
                    viewModelInt1Visible = 8;
            }
            else {
                    viewModelInt1Visible = 0;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // the list is shown while access points exist, the empty view otherwise
            this.rlContent.setVisibility(viewModelInt1Visible);
            this.rlEmpty.setVisibility(viewModelInt0Visible);
        }
        // Only invalidateAll sets 0x8, so listeners are attached on a full bind and not on list or
        // variable changes.
        if ((dirtyFlags & 0x8L) != 0) {

            // Pairs each view with its source id: tvConnect 1, tvRetry 2, btnRescan 3,
            // btnManualInput 4 and tvEmptyTip 5.
            this.btnRescan.setOnClickListener(mCallback3);
            this.btnManualInput.setOnClickListener(mCallback4);
            this.tvEmptyTip.setOnClickListener(mCallback5);
            this.tvRetry.setOnClickListener(mCallback2);
            this.tvConnect.setOnClickListener(mCallback1);
        }
    }
    /**
     * BindingClickListener calls this method with the id it was built with. The handler is copied
     * into a local once, so the null check and the call see the same object even if
     * setClickHandler runs on another thread.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        ClickHandler clickHandler = mClickHandler;

        // Every case forwards the clicked view unchanged to the same handler, which must tell the
        // views apart from the View it receives. With no handler set, the click is dropped.
        switch(sourceId) {
            case 4: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {

                // clickHandler != null
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {




                    clickHandler.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // bits of the bindings that still have to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
