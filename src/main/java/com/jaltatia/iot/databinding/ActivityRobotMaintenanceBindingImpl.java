/*
 * Binds the robot maintenance screen: a ConstraintLayout root, three LinearLayouts that include
 * seven item_robot_maintenance rows, a toolbar, a state area and a CameraLoadingView. Setters and
 * observable callbacks OR bits into mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits, re-reads viewModel.getLoading() when the model or its flag
 * changed, sets the click listener on each row's root when the listener changed, and then runs the
 * bindings of the seven nested rows. invalidateAll, hasPendingBindings and setLifecycleOwner
 * forward to those rows as well, walking them in layout order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityRobotMaintenanceBindingImpl extends ActivityRobotMaintenanceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are sixteen slots: 0 is the root, 1 to 3 the row containers, 4 the loading view, 5
        // to 11 the included rows, and 12 to 15 views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Slot 1 hosts three included rows stored in slots 5, 6 and 7, slot 2 hosts one in slot 8,
        // and slot 3 hosts three in slots 9, 10 and 11.
        sIncludes.setIncludes(1, 
            new String[]{"item_robot_maintenance", "item_robot_maintenance", "item_robot_maintenance"},
            new int[]{5, 6, 7},
            new int[]{R.layout.item_robot_maintenance, R.layout.item_robot_maintenance, R.layout.item_robot_maintenance});
        sIncludes.setIncludes(2, 
            new String[]{"item_robot_maintenance"},
            new int[]{8},
            new int[]{R.layout.item_robot_maintenance});
        sIncludes.setIncludes(3, 
            new String[]{"item_robot_maintenance", "item_robot_maintenance", "item_robot_maintenance"},
            new int[]{9, 10, 11},
            new int[]{R.layout.item_robot_maintenance, R.layout.item_robot_maintenance, R.layout.item_robot_maintenance});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_toolbar, 12);
        sViewsWithIds.put(R.id.layout_state, 13);
        sViewsWithIds.put(R.id.iv_state, 14);
        sViewsWithIds.put(R.id.tv_state, 15);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityRobotMaintenanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRobotMaintenanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 reserves observable slots 0 to 7, matching the cases of onFieldChange. The row
        // arguments are drawn out of slot order, so itemMaintenance1 is slot 11 (last in
        // layoutThird) and itemMaintenance4 is slot 5 (first in layoutFirst).
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding) bindings[11]
            , (com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding) bindings[9]
            , (com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding) bindings[7]
            , (com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding) bindings[5]
            , (com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding) bindings[10]
            , (com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding) bindings[8]
            , (com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (com.jaltatia.iot.widget.ToolBar) bindings[12]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        this.layoutFirst.setTag(null);
        this.layoutSecond.setTag(null);
        this.layoutThird.setTag(null);
        // Links each row to this binding as its container, so a row's rebind requests go through
        // this binding.
        setContainedBinding(this.itemMaintenance1);
        setContainedBinding(this.itemMaintenance2);
        setContainedBinding(this.itemMaintenance3);
        setContainedBinding(this.itemMaintenance4);
        setContainedBinding(this.itemMaintenance5);
        setContainedBinding(this.itemMaintenance6);
        setContainedBinding(this.itemMaintenance7);
        this.loadingView.setTag(null);
        // The root is slot 0 and is kept privately; it has no public field in the base type.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 10 (0x400) on its own stands for a full refresh and satisfies both masks
                // tested in executeBindings. The rows are then invalidated in slot order 5 to 11,
                // which is why their numbers look shuffled.
                mDirtyFlags = 0x400L;
        }
        itemMaintenance4.invalidateAll();
        itemMaintenance7.invalidateAll();
        itemMaintenance3.invalidateAll();
        itemMaintenance6.invalidateAll();
        itemMaintenance2.invalidateAll();
        itemMaintenance5.invalidateAll();
        itemMaintenance1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Rows are checked only once this binding's own bits are clear, and a single dirty row is
        // enough to report pending work.
        if (itemMaintenance4.hasPendingBindings()) {
            return true;
        }
        if (itemMaintenance7.hasPendingBindings()) {
            return true;
        }
        if (itemMaintenance3.hasPendingBindings()) {
            return true;
        }
        if (itemMaintenance6.hasPendingBindings()) {
            return true;
        }
        if (itemMaintenance2.hasPendingBindings()) {
            return true;
        }
        if (itemMaintenance5.hasPendingBindings()) {
            return true;
        }
        if (itemMaintenance1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 23 and 221 are the variable ids for clickListener and viewModel. A value of the wrong
        // type fails the cast with a ClassCastException.
        if (23 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.robot.setting.viewmodel.RobotMaintenanceViewModel) variable);
        }
        else {
            // An unknown id leaves all state untouched and reports that this binding does not own
            // the variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickHandler = ClickListener;
        synchronized(this) {
            // Bit 0x100 matches only mask 0x500 in executeBindings, so a listener change rewires
            // the seven rows without re-reading the loading flag.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.iot.robot.setting.viewmodel.RobotMaintenanceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 falls inside mask 0x680, so a new model makes executeBindings fetch its
            // loading observable and move the registration onto it.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner down keeps the nested rows' lifecycle-aware observation tied to
        // this screen.
        itemMaintenance4.setLifecycleOwner(lifecycleOwner);
        itemMaintenance7.setLifecycleOwner(lifecycleOwner);
        itemMaintenance3.setLifecycleOwner(lifecycleOwner);
        itemMaintenance6.setLifecycleOwner(lifecycleOwner);
        itemMaintenance2.setLifecycleOwner(lifecycleOwner);
        itemMaintenance5.setLifecycleOwner(lifecycleOwner);
        itemMaintenance1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each case turns a change notice
        // into its own dirty bit: 0x1 to 0x40 for the rows and 0x80 for the loading flag.
        switch (localFieldId) {
            case 0 :
                return onFirstItemChanged((com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding) object, fieldId);
            case 1 :
                return onSecondItemChanged((com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding) object, fieldId);
            case 2 :
                return onThirdItemChanged((com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding) object, fieldId);
            case 3 :
                return onFourthItemChanged((com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding) object, fieldId);
            case 4 :
                return onFifthItemChanged((com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding) object, fieldId);
            case 5 :
                return onSixthItemChanged((com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding) object, fieldId);
            case 6 :
                return onSeventhItemChanged((com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding) object, fieldId);
            case 7 :
                return onStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFirstItemChanged(com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding ItemRobotMaintenanceBinding1, int fieldId) {
        // Only fieldId 0, the whole-object change, sets the bit; any other property id returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondItemChanged(com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding ItemRobotMaintenanceBinding1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onThirdItemChanged(com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding ItemRobotMaintenanceBinding1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFourthItemChanged(com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding ItemRobotMaintenanceBinding1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFifthItemChanged(com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding ItemRobotMaintenanceBinding1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSixthItemChanged(com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding ItemRobotMaintenanceBinding1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onSeventhItemChanged(com.jaltatia.iot.databinding.ItemRobotMaintenanceBinding ItemRobotMaintenanceBinding1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(androidx.databinding.ObservableBoolean viewModelLoading, int fieldId) {
        // Fires when the loading ObservableBoolean registered in slot 7 changes, and returning
        // true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock, so a setter that runs during this
        // pass leaves fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        android.view.View.OnClickListener clickListener = mClickHandler;
        com.jaltatia.iot.robot.setting.viewmodel.RobotMaintenanceViewModel viewModel = mViewModel;

        // 0x680 covers a full refresh, a new view model and a loading change. Example: a loading
        // change sets only 0x80; 0x80 & 0x680 is nonzero, so the flag is re-read, while 0x80 &
        // 0x500 is zero, so the listeners stay as they are.
        if ((dirtyFlags & 0x680L) != 0) {



                if (viewModel != null) {
                    // Handle Observable
                    viewModelLoading = viewModel.getLoading();
                }
            // Slot 7 follows whichever ObservableBoolean the current model returns. With no model
            // the value is null, the old registration is dropped and viewModelLoadingGet stays
            // false.
            updateRegistration(7, viewModelLoading);


                if (viewModelLoading != null) {
                    // read viewModel.getLoading()
                    viewModelLoadingGet = viewModelLoading.get();
                }
        }
        // 0x500 means a full refresh or a listener change, and the same listener (possibly null)
        // is shared by all seven row roots.
        if ((dirtyFlags & 0x500L) != 0) {
            this.itemMaintenance1.getRoot().setOnClickListener(clickListener);
            this.itemMaintenance2.getRoot().setOnClickListener(clickListener);
            this.itemMaintenance3.getRoot().setOnClickListener(clickListener);
            this.itemMaintenance4.getRoot().setOnClickListener(clickListener);
            this.itemMaintenance5.getRoot().setOnClickListener(clickListener);
            this.itemMaintenance6.getRoot().setOnClickListener(clickListener);
            this.itemMaintenance7.getRoot().setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // Receives false whenever the model or its loading observable is null.
            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
        // The rows are bound after this binding's own views, in slot order 5 to 11.
        executeBindingsOn(itemMaintenance4);
        executeBindingsOn(itemMaintenance7);
        executeBindingsOn(itemMaintenance3);
        executeBindingsOn(itemMaintenance6);
        executeBindingsOn(itemMaintenance2);
        executeBindingsOn(itemMaintenance5);
        executeBindingsOn(itemMaintenance1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flags 0-6 (0x1L-0x40L): included item bindings
        flag 7 (0x80L): viewModel.loading
        flag 8 (0x100L): clickListener
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
