/*
 * Binds a MsgPushViewModel and a click listener to the views of the push-notification settings
 * screen and to one included close-tips layout. Setters and observable callbacks only set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits, reads only the model properties whose bits are set, moves its observable listeners
 * to those properties and writes the results to the views. Bits 0x1 to 0x800 belong to
 * registration slots 0 to 11 (bit = 1 << slot), 0x1000 to the click listener, 0x2000 to the model
 * and 0x4000 to a full invalidation. The included binding is invalidated, queried for pending
 * work, given the lifecycle owner and executed along with this one.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityMsgPushBindingImpl extends ActivityMsgPushBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 33 is the size of the bindings array that mapBindings fills. Slot 1, kept below as
        // mboundView1, hosts the close-tips include, and the include's binding object lands in
        // slot 19.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1, 
            new String[] {"layout_me_notification_switch_close_tips"},
            new int[] {19},
            new int[] {R.layout.layout_me_notification_switch_close_tips});
        // Views found by resource id take slots 20 to 32. Slots 0 to 18 hold the tag-located views
        // and slot 19 holds the include, and each slot holds exactly one object, so these numbers
        // must not collide.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_divider, 20);
        sViewsWithIds.put(R.id.notification_setting, 21);
        sViewsWithIds.put(R.id.schedule_mode, 22);
        sViewsWithIds.put(R.id.always_item, 23);
        sViewsWithIds.put(R.id.iv_always_selected, 24);
        sViewsWithIds.put(R.id.iv_day_selected, 25);
        sViewsWithIds.put(R.id.only_night_item, 26);
        sViewsWithIds.put(R.id.iv_night_selected, 27);
        sViewsWithIds.put(R.id.custom_item, 28);
        sViewsWithIds.put(R.id.tv_custom, 29);
        sViewsWithIds.put(R.id.iv_custom_selected, 30);
        sViewsWithIds.put(R.id.time_text, 31);
        sViewsWithIds.put(R.id.loading_view_msg_push, 32);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Parent of the included close-tips layout; it is used only to clear its tag in the
     * constructor.
     */
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shown or hidden from model.supportsV3 in executeBindings.
     */
    private final android.widget.LinearLayout middleLayout;
    /**
     * Visibility comes from cloudEnabled, falling back to msgPushSupported, in executeBindings.
     */
    private final android.widget.LinearLayout msgPushBottomLayout;

    /**
     * mapBindings walks the inflated root once and fills the 33-slot array using sIncludes and
     * sViewsWithIds. The private constructor then takes every view out of that array by slot.
     */
    public ActivityMsgPushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityMsgPushBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable registration slots, matching localFieldId 0 to 11 in
        // onFieldChange. Each cast below depends on the slot numbers above. If a view moves to
        // another slot, the cast either throws ClassCastException or hands the wrong view to the
        // field.
        super(bindingComponent, root, 12
            , (android.widget.TextView) bindings[23]
            , (com.jaltatia.iot.databinding.LayoutMeNotificationSwitchCloseTipsBinding) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[32]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (com.jaltatia.iot.widget.NoninteractiveCheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[31]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (com.jaltatia.iot.view.ipcamera.widget.ScheduleWeekdayTextView) bindings[18]
            );
        // Makes the included binding a child of this one, so rebind requests coming from the
        // include are forwarded here.
        setContainedBinding(this.closeTipsBinding);
        // mapBindings found these views through their layout tags, and each tag is reset to null
        // once the view is held in a field.
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.fourthItem.setTag(null);
        this.fifthItem.setTag(null);
        this.notificationSwitchLayout.setTag(null);
        this.endTimeView.setTag(null);
        this.hiddenText.setTag(null);
        this.ipcClockSettingTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.middleLayout = (android.widget.LinearLayout) bindings[3];
        this.middleLayout.setTag(null);
        this.msgPushBottomLayout = (android.widget.LinearLayout) bindings[5];
        this.msgPushBottomLayout.setTag(null);
        this.switchOne.setTag(null);
        this.summaryText.setTag(null);
        this.switchTwo.setTag(null);
        this.titleView.setTag(null);
        this.endTimeTextView.setTag(null);
        this.weekdayView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Every view-update mask in executeBindings contains 0x4000, so the first pass refreshes
        // all views even before a model or listener is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x4000 alone already forces every property to
                // be re-read, so no other pending bit is needed.
                mDirtyFlags = 0x4000L;
        }
        // A full refresh also rebuilds the close-tips views.
        closeTipsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any local bit is set or the included binding still has work. The
        // lock is the same one every writer of mDirtyFlags uses.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (closeTipsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 125 and 221 are the only variable ids this layout accepts. Any other id returns false,
        // so the caller learns the variable is not used here, and a value of the wrong type throws
        // ClassCastException from the cast.
        if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setModel((com.jaltatia.iot.viewmodel.ipcamera.setting.MsgPushViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        // 0x1000 is tested only by the 0x5000 block of executeBindings. So a new listener is
        // re-attached to the nine clickable views without re-reading any model property.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setModel(com.jaltatia.iot.viewmodel.ipcamera.setting.MsgPushViewModel Model) {
        // 0x2000 is part of every 0x6xxx mask, so a new model, including null, makes the next pass
        // re-read every property. With a null model every observable is null, so the old
        // registrations are dropped and the views get null text, unchecked switches, GONE, and a
        // week mask of 0. The click-listener block is not run.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so any LiveData it observes follows this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        closeTipsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Each case casts to the
        // type registered in that slot, so slot numbers here and in executeBindings must agree.
        // Returning false means the change causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEndTimeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelCloudEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelPendingWeekMask((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeCloseTips((com.jaltatia.iot.databinding.LayoutMeNotificationSwitchCloseTipsBinding) object, fieldId);
            case 4 :
                return onChangeModelStartTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeModelSupportsV3((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelScheduleEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelOvernight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeModelMsgPushSupported((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeModelEndTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeModelStartTimeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeModelPushEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change id that ObservableField, ObservableBoolean and
     * ObservableInt send from set(), and any other id is ignored. Every handler below follows this
     * pattern and sets bit 1 << localFieldId, here 0x1.
     */
    private boolean onChangeModelEndTimeText(androidx.databinding.ObservableField<java.lang.String> ModelEndTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCloudEnabled(androidx.databinding.ObservableBoolean ModelCloudEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPendingWeekMask(androidx.databinding.ObservableInt ModelPendingWeekMask, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 lies outside every mask that executeBindings tests, so it only makes
     * hasPendingBindings true. The include's own views are refreshed by executeBindingsOn.
     */
    private boolean onChangeCloseTips(com.jaltatia.iot.databinding.LayoutMeNotificationSwitchCloseTipsBinding CloseTips, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStartTime(androidx.databinding.ObservableField<java.lang.String> ModelStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSupportsV3(androidx.databinding.ObservableBoolean ModelSupportsV3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelScheduleEnabled(androidx.databinding.ObservableBoolean ModelScheduleEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelOvernight(androidx.databinding.ObservableBoolean ModelOvernight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x100 is inside mask 0x6102, so a change re-reads cloudEnabled, re-runs the 0x8000 branch
     * and recomputes the bottom layout's visibility.
     */
    private boolean onChangeModelMsgPushSupported(androidx.databinding.ObservableBoolean ModelMsgPushSupported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEndTime(androidx.databinding.ObservableField<java.lang.String> ModelEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStartTimeText(androidx.databinding.ObservableField<java.lang.String> ModelStartTimeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPushEnabled(androidx.databinding.ObservableBoolean ModelPushEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear are done together under the lock. Bits set by a callback while
            // the views are being written stay in mDirtyFlags for the next pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults below are what the views receive when the model or an observable is null:
        // null text, false, GONE and 0.
        java.lang.String modelEndTimeTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelEndTimeText = null;
        android.view.View.OnClickListener clickListener = mClickListener;
        com.jaltatia.iot.viewmodel.ipcamera.setting.MsgPushViewModel model = mModel;
        java.lang.String modelEndTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelEndTime = null;
        boolean modelCloudEnabledGet = false;
        androidx.databinding.ObservableBoolean modelCloudEnabled = null;
        int modelPendingWeekMaskGet = 0;
        androidx.databinding.ObservableInt modelPendingWeekMask = null;
        int msgPushViewModelOvernightViewVISIBLEViewGONE = 0;
        java.lang.String modelStartTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelStartTime = null;
        java.lang.String modelStartTimeTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelStartTimeText = null;
        boolean msgPushViewModelSupportsV3 = false;
        androidx.databinding.ObservableBoolean modelSupportsV3 = null;
        boolean switchOneModelScheduleEnabledGet = false;
        androidx.databinding.ObservableBoolean modelScheduleEnabled = null;
        boolean modelOvernightGet = false;
        androidx.databinding.ObservableBoolean modelOvernight = null;
        boolean msgPushViewModelMsgPushSupportedGet = false;
        androidx.databinding.ObservableBoolean modelMsgPushSupported = null;
        boolean switchTwoModelPushEnabledGet = false;
        androidx.databinding.ObservableBoolean modelPushEnabled = null;
        boolean msgPushBottomLayoutVisible = false;

        // 0x6ff7 covers the model bit, the invalidation bit and registration bits 0 to 2 and 4 to
        // 11. It leaves out 0x8 (close tips) and 0x1000 (listener). Each inner test is 0x6000 plus
        // one registration bit; for example, a pushEnabled change sets 0x800, and only the 0x6800
        // blocks run.
        if ((dirtyFlags & 0x6ff7L) != 0) {


            if ((dirtyFlags & 0x6001L) != 0) {
                    if (model != null) {
                        // read model.endTimeText
                        modelEndTimeText = model.endTimeText;
                    }
                    // Moves the slot-0 listener onto the current observable, or drops it when the
                    // observable is null. This must happen before get(), so later set() calls
                    // reach onFieldChange.
                    updateRegistration(0, modelEndTimeText);

                    if (modelEndTimeText != null) {
                        // read model.endTimeText.get()
                        modelEndTimeTextGet = modelEndTimeText.get();
                    }
            }
            if ((dirtyFlags & 0x6102L) != 0) {
                    if (model != null) {
                        // read model.cloudEnabled
                        modelCloudEnabled = model.cloudEnabled;
                    }
                    updateRegistration(1, modelCloudEnabled);

                    if (modelCloudEnabled != null) {
                        // read model.cloudEnabled.get()
                        modelCloudEnabledGet = modelCloudEnabled.get();
                    }
                // Records the branch in local bits above the stored range: 0x10000 when true,
                // 0x8000 when false. Only 0x8000 is tested later, to decide whether
                // msgPushSupported is read.
                if((dirtyFlags & 0x6102L) != 0) {
                    if(modelCloudEnabledGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }

            if ((dirtyFlags & 0x6004L) != 0) {
                    if (model != null) {
                        // read model.pendingWeekMask
                        modelPendingWeekMask = model.pendingWeekMask;
                    }
                    // The week mask stays 0 when the model or the observable is null.
                    updateRegistration(2, modelPendingWeekMask);

                    if (modelPendingWeekMask != null) {
                        // read model.pendingWeekMask.get()
                        modelPendingWeekMaskGet = modelPendingWeekMask.get();
                    }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                    if (model != null) {
                        // read model.startTime
                        modelStartTime = model.startTime;
                    }
                    updateRegistration(4, modelStartTime);

                    if (modelStartTime != null) {
                        // read model.startTime.get()
                        modelStartTimeGet = modelStartTime.get();
                    }
            }

            if ((dirtyFlags & 0x6020L) != 0) {
                    if (model != null) {
                        // read model.supportsV3
                        modelSupportsV3 = model.supportsV3;
                    }
                    updateRegistration(5, modelSupportsV3);

                    if (modelSupportsV3 != null) {
                        // read model.supportsV3.get()
                        msgPushViewModelSupportsV3 = modelSupportsV3.get();
                    }
            }

            if ((dirtyFlags & 0x6040L) != 0) {
                    if (model != null) {
                        // read model.scheduleEnabled
                        modelScheduleEnabled = model.scheduleEnabled;
                    }
                    updateRegistration(6, modelScheduleEnabled);

                    if (modelScheduleEnabled != null) {
                        // read model.scheduleEnabled.get()
                        switchOneModelScheduleEnabledGet = modelScheduleEnabled.get();
                    }
                    // The value of scheduleEnabled becomes switchOne's checked state further down.
                    switchOneModelScheduleEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(switchOneModelScheduleEnabledGet);
            }

            if ((dirtyFlags & 0x6080L) != 0) {
                    if (model != null) {
                        // read model.overnight
                        modelOvernight = model.overnight;
                    }
                    updateRegistration(7, modelOvernight);

                    if (modelOvernight != null) {
                        // read model.overnight.get()
                        modelOvernightGet = modelOvernight.get();
                    }
                // Records the overnight branch in local bits 0x40000 (true) and 0x20000 (false).
                // The same value then picks VISIBLE or GONE for hiddenText, and GONE when the
                // model is null.
                if((dirtyFlags & 0x6080L) != 0) {
                    if(modelOvernightGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read model.overnight ? View.VISIBLE : View.GONE
                    msgPushViewModelOvernightViewVISIBLEViewGONE = ((modelOvernightGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x6200L) != 0) {
                    if (model != null) {
                        // read model.endTime
                        modelEndTime = model.endTime;
                    }
                    updateRegistration(9, modelEndTime);

                    if (modelEndTime != null) {
                        // read model.endTime.get()
                        modelEndTimeGet = modelEndTime.get();
                    }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                    if (model != null) {
                        // read model.startTimeText
                        modelStartTimeText = model.startTimeText;
                    }
                    updateRegistration(10, modelStartTimeText);

                    if (modelStartTimeText != null) {
                        // read model.startTimeText.get()
                        modelStartTimeTextGet = modelStartTimeText.get();
                    }
            }

            if ((dirtyFlags & 0x6800L) != 0) {
                    if (model != null) {
                        // read model.pushEnabled
                        modelPushEnabled = model.pushEnabled;
                    }
                    updateRegistration(11, modelPushEnabled);

                    if (modelPushEnabled != null) {
                        // read model.pushEnabled.get()
                        switchTwoModelPushEnabledGet = modelPushEnabled.get();
                    }
                    switchTwoModelPushEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(switchTwoModelPushEnabledGet);
            }
        }
        // model.msgPushSupported is only read while cloud is disabled
        if ((dirtyFlags & 0x8000L) != 0) {
                if (model != null) {
                    // read model.msgPushSupported
                    modelMsgPushSupported = model.msgPushSupported;
                }
                // Registration 8 is refreshed only on this path. When cloudEnabled is true,
                // msgPushSupported stays false, which the ternary below ignores.
                updateRegistration(8, modelMsgPushSupported);

                if (modelMsgPushSupported != null) {
                    // read model.msgPushSupported.get()
                    msgPushViewModelMsgPushSupportedGet = modelMsgPushSupported.get();
                }
        }

        // Worked cases: cloudEnabled true gives visible. cloudEnabled false with msgPushSupported
        // true gives visible. Both false, or a null model, gives hidden.
        if ((dirtyFlags & 0x6102L) != 0) {

                // read model.cloudEnabled ? true : model.msgPushSupported
                msgPushBottomLayoutVisible = ((modelCloudEnabledGet) ? (true) : (msgPushViewModelMsgPushSupportedGet));
        }
        // Runs on invalidation or a new listener (0x4000 or 0x1000). The same listener, possibly
        // null, goes to all nine views.
        if ((dirtyFlags & 0x5000L) != 0) {

            this.firstItem.setOnClickListener(clickListener);
            this.secondItem.setOnClickListener(clickListener);
            this.thirdItem.setOnClickListener(clickListener);
            this.fourthItem.setOnClickListener(clickListener);
            this.fifthItem.setOnClickListener(clickListener);
            this.notificationSwitchLayout.setOnClickListener(clickListener);
            this.switchOne.setOnClickListener(clickListener);
            this.summaryText.setOnClickListener(clickListener);
            this.switchTwo.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            // endTimeView shows model.endTime, while endTimeTextView below shows
            // model.endTimeText. TextViewBindingAdapter.setText leaves the view alone when the
            // text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTimeView, modelEndTimeGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            this.hiddenText.setVisibility(msgPushViewModelOvernightViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // ipcClockSettingTitle receives model.startTime, and titleView receives
            // model.startTimeText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ipcClockSettingTitle, modelStartTimeGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            BindingAdapters.setVisible(this.middleLayout, msgPushViewModelSupportsV3);
        }
        if ((dirtyFlags & 0x6102L) != 0) {

            BindingAdapters.setVisible(this.msgPushBottomLayout, msgPushBottomLayoutVisible);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so an unchanged value does not fire the switch's checked-change listener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchOne, switchOneModelScheduleEnabledGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchTwo, switchTwoModelPushEnabledGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelStartTimeTextGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTimeTextView, modelEndTimeTextGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            // The raw integer mask is passed to the static ScheduleWeekdayTextView.setText, which
            // turns it into text.
            com.jaltatia.iot.view.ipcamera.widget.ScheduleWeekdayTextView.setText(this.weekdayView, modelPendingWeekMaskGet);
        }
        // Runs the included layout's pending work in the same pass, after this binding's own views
        // are written.
        executeBindingsOn(closeTipsBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
