/*
 * Binds a screen's views to two view models, a click listener and three standalone observables,
 * and keeps them updated. Setters and observable-change callbacks only set bits in the shared
 * mDirtyFlags word under the object lock and ask for a rebind. executeBindings later takes and
 * clears those bits in one step, reads only the values whose bits are set, and pushes the results
 * into text, visibility, background and click-listener calls. Each observable read during binding
 * is registered under a local slot (0 to 13), so a later change comes back through onFieldChange
 * and marks its own bit.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.bindings.BindingAdapters;
import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.setting.detection.DetectionSettingsViewModel;
import com.jaltatia.kasa_android.R;

public class ActivityTapoCareFunctionBindingImpl extends ActivityTapoCareFunctionBinding {

    /**
     * No other binding layouts are embedded in this layout, so view mapping has no include table
     * to process.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view IDs to slots 17 to 36 of the bindings array, for views that are referenced
     * by the base class but have no bound expression. Slots 0 to 16 hold the views that carry
     * bound expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads; mapBindings in every instance reads it to place each
        // ID's view in its slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mtb, 17);
        sViewsWithIds.put(R.id.mtb_title, 18);
        sViewsWithIds.put(R.id.tv_has_subscribed, 19);
        sViewsWithIds.put(R.id.tapo_care_card, 20);
        sViewsWithIds.put(R.id.free_member_card, 21);
        sViewsWithIds.put(R.id.account_icon, 22);
        sViewsWithIds.put(R.id.tv_free_member_info, 23);
        sViewsWithIds.put(R.id.tv_nickname, 24);
        sViewsWithIds.put(R.id.tv_email, 25);
        sViewsWithIds.put(R.id.tv_update_order, 26);
        sViewsWithIds.put(R.id.tv_remain_time_title, 27);
        sViewsWithIds.put(R.id.tv_tapo_care_trial, 28);
        sViewsWithIds.put(R.id.tv_subscribed_description, 29);
        sViewsWithIds.put(R.id.ai_function_container, 30);
        sViewsWithIds.put(R.id.video_summary_title, 31);
        sViewsWithIds.put(R.id.tv_video_summary_beta, 32);
        sViewsWithIds.put(R.id.weekly_report_title, 33);
        sViewsWithIds.put(R.id.tv_weekly_report_beta, 34);
        sViewsWithIds.put(R.id.tv_weekly_report_switch, 35);
        sViewsWithIds.put(R.id.loading_view, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * The root layout, tvRemainTime (slot 15), tvRemainDays (slot 4) and tvDescription (slot 7)
     * have bound expressions but no field in the base class, so this class keeps its own
     * references to them.
     */
    @NonNull
    private final android.widget.TextView tvRemainTime;
    @NonNull
    private final android.widget.TextView tvRemainDays;
    @NonNull
    private final android.widget.TextView tvDescription;

    /**
     * Public entry point: walks the inflated view tree once into a 37-element array (slots 0 to
     * 36) and hands it to the private constructor.
     */
    public ActivityTapoCareFunctionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 37 matches the highest slot in sViewsWithIds (36) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityTapoCareFunctionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the count of local observable slots, matching the cases 0 to 13 handled by
        // onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 14
            , (com.jaltatia.libtpcontrols.TPCircleMaskView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[36]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            );
        // Clearing the tags on the bound views removes the markers that mapBindings used to find
        // them, so the tags no longer hold layout data.
        this.tvDetectionTitle.setTag(null);
        this.summaryEntryLayout.setTag(null);
        this.detectionItem.setTag(null);
        this.extraEntryLayout.setTag(null);
        this.reportEntryLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvRemainTime = (android.widget.TextView) bindings[15];
        this.tvRemainTime.setTag(null);
        this.tvRemainDays = (android.widget.TextView) bindings[4];
        this.tvRemainDays.setTag(null);
        this.tvDescription = (android.widget.TextView) bindings[7];
        this.tvDescription.setTag(null);
        this.tvEnabledHint.setTag(null);
        this.membershipLayout.setTag(null);
        this.subscribedInfoLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.tvRemainValue.setTag(null);
        this.tvAction.setTag(null);
        this.tvMemberTitle.setTag(null);
        this.tvSubscribe.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to this
        // instance.
        setRootTag(root);
        // Schedules the first full binding pass; until then the views show only their layout
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the all-ones starting value of
                // mDirtyFlags. Bit 17 (0x20000) is part of every mask tested in executeBindings,
                // so this single bit makes each branch run.
                mDirtyFlags = 0x20000L;
        }
        // Only schedules a later executeBindings call; no view is touched here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included child bindings, so any nonzero dirty bit is the whole answer.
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
        if (28 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel) variable);
        }
        else if (125 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (190 == variableId) {
            setEnabledState((androidx.databinding.ObservableBoolean) variable);
        }
        else if (174 == variableId) {
            setTrialText((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (36 == variableId) {
            setDetectionViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.detection.DetectionSettingsViewModel) variable);
        }
        else if (230 == variableId) {
            setDescriptionText((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else {
            // An unknown ID leaves every field and dirty bit unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.cloudvideo.CloudVideoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(28);
        // The rebind is requested after the flag is set, so the scheduled pass sees the new bit.
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setEnabledState(@Nullable androidx.databinding.ObservableBoolean EnabledState) {
        updateRegistration(3, EnabledState);
        this.mEnabledState = EnabledState;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(190);
        super.requestRebind();
    }
    @Override
    public void setTrialText(@Nullable androidx.databinding.ObservableField<java.lang.String> TrialText) {
        // Registered in slot 6 with bit 0x40, the same bit onTrialTextChanged sets when the value
        // inside changes.
        updateRegistration(6, TrialText);
        this.mTrialText = TrialText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }
    @Override
    public void setDetectionViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.detection.DetectionSettingsViewModel DetectionViewModel) {
        // Bit 0x10000 is in mask 0x32000, so replacing this view model makes the next pass re-read
        // and re-register its detectionShown field in slot 13.
        this.mDetectionViewModel = DetectionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setDescriptionText(@Nullable androidx.databinding.ObservableField<java.lang.String> DescriptionText) {
        // Registered in slot 12 with bit 0x1000, shared with onDescriptionTextChanged.
        updateRegistration(12, DescriptionText);
        this.mDescriptionText = DescriptionText;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(230);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIsBasicMemberChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onMemberTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onActionVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onIsRedeemCodeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onSubscribedInfoVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onTrialTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onSubscribeTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onRemainValueChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onIsSingleDayChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onMembershipVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onSubscriptionDescriptionChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onDescriptionTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onDetectionEnabledChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for fieldId 0, the ID an Observable field reports when its
     * whole value is set; any other property ID returns false and causes no rebind. Here slot 0
     * maps to bit 0x1.
     */
    private boolean onIsBasicMemberChanged(androidx.databinding.ObservableBoolean isBasicMemberObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2, which is tested through mask 0x24002 before tvMemberTitle is
     * updated.
     */
    private boolean onMemberTitleChanged(androidx.databinding.ObservableField<java.lang.String> memberTitleObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onActionVisibleChanged(androidx.databinding.ObservableBoolean actionVisibleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same bit 0x8 as setEnabledState, so swapping the observable and changing its value lead to
     * the same tvEnabledHint update.
     */
    private boolean onEnabledChanged(androidx.databinding.ObservableBoolean EnabledStateObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is included in both mask 0x24011 (backgrounds) and mask 0x24410 (membership
     * visibility), so one change to this value refreshes both.
     */
    private boolean onIsRedeemCodeChanged(androidx.databinding.ObservableBoolean isRedeemCodeObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubscribedInfoVisibleChanged(androidx.databinding.ObservableBoolean subscribedInfoVisibleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x40 with setTrialText; the value is shown through detectionItem under mask
     * 0x20040.
     */
    private boolean onTrialTextChanged(androidx.databinding.ObservableField<java.lang.String> trialTextObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubscribeTextChanged(androidx.databinding.ObservableField<java.lang.String> subscribeTextObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onRemainValueChanged(androidx.databinding.ObservableField<java.lang.String> remainValueObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 selects between the singular and plural day strings on tvRemainDays.
     */
    private boolean onIsSingleDayChanged(androidx.databinding.ObservableField<java.lang.Boolean> isSingleDayObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds the membership layout visibility, which also depends on the redeem-code
     * value.
     */
    private boolean onMembershipVisibleChanged(androidx.databinding.ObservableBoolean membershipVisibleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubscriptionDescriptionChanged(androidx.databinding.ObservableField<java.lang.String> subscriptionDescriptionObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares bit 0x1000 with setDescriptionText; the value is written to tvRemainTime.
     */
    private boolean onDescriptionTextChanged(androidx.databinding.ObservableField<java.lang.String> descriptionTextObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 belongs to a field of detectionViewModel, not of viewModel, so its bit 0x2000 is
     * tested in mask 0x32000.
     */
    private boolean onDetectionEnabledChanged(androidx.databinding.ObservableBoolean DetectionEnabledObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving mid-pass sets fresh bits and
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots the variables once, so a setter called on another thread during the pass does
        // not mix old and new objects.
        CloudVideoViewModel viewModel = mViewModel;
        android.view.View.OnClickListener clickListener = mClickListener;
        ObservableBoolean enabledState = mEnabledState;
        ObservableField<String> trialText = mTrialText;
        DetectionSettingsViewModel detectionViewModel = mDetectionViewModel;
        ObservableField<String> descriptionText = mDescriptionText;

        boolean actionVisible = false;
        java.lang.String remainValue = null;
        boolean subscribedInfoVisible = false;
        boolean redeemCode = false;
        java.lang.String daysUnit = null;
        java.lang.String memberTitle = null;
        java.lang.String subscriptionDescription = null;
        ObservableBoolean redeemCodeObservable = null;
        java.lang.String subscribeText = null;
        boolean membershipShown = false;
        boolean enabledStateEnabled = false;
        java.lang.String trialTextValue = null;
        boolean detectionShown = false;
        java.lang.String descriptionTextValue = null;

        // Mask 0x24fb7 is every viewModel field bit (0, 1, 2, 4, 5, 7 to 11) plus viewModel
        // (0x4000) and invalidate-all (0x20000); bits 3, 6, 12 and 13 are handled outside. For
        // example, after setViewModel only 0x4000 is set, which passes this test and every inner
        // test, so all fields are re-read.
        if ((dirtyFlags & 0x24fb7L) != 0) {

            if ((dirtyFlags & 0x24002L) != 0) {
                ObservableField<String> memberTitleField = null;
                if (viewModel != null) {
                    // read viewModel.memberTitle
                    memberTitleField = viewModel.memberTitle;
                }
                // Called even when the field is null, so the slot is cleared rather than left on a
                // previous view model's observable.
                updateRegistration(1, memberTitleField);

                if (memberTitleField != null) {
                    // read viewModel.memberTitle.get()
                    memberTitle = memberTitleField.get();
                }
            }
            if ((dirtyFlags & 0x24004L) != 0) {
                ObservableBoolean actionVisibleObservable = null;
                if (viewModel != null) {
                    // read viewModel.actionVisible
                    actionVisibleObservable = viewModel.actionVisible;
                }
                updateRegistration(2, actionVisibleObservable);

                if (actionVisibleObservable != null) {
                    // read viewModel.actionVisible.get()
                    actionVisible = actionVisibleObservable.get();
                }
            }
            // Mask 0x24011 includes the isBasicMember bit (0x1) because the backgrounds depend on
            // both values, so a change to either re-reads isRedeemCode.
            if ((dirtyFlags & 0x24011L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isRedeemCode
                    redeemCodeObservable = viewModel.isRedeemCode;
                }
                updateRegistration(4, redeemCodeObservable);

                if (redeemCodeObservable != null) {
                    // read viewModel.isRedeemCode.get()
                    redeemCode = redeemCodeObservable.get();
                }
                if((dirtyFlags & 0x24011L) != 0) {
                    if(redeemCode) {
                            // True records bits 0x8000000 and 0x200000, meaning the redeem
                            // drawables win.
                            dirtyFlags |= 0x8200000L;
                    }
                    else {
                            // False records bits 0x4000000 and 0x100000, which later make the pass
                            // read isBasicMember to choose the membership and subscribe
                            // backgrounds.
                            dirtyFlags |= 0x4100000L;
                    }
                }
            }
            if ((dirtyFlags & 0x24020L) != 0) {
                ObservableBoolean subscribedInfoVisibleObservable = null;
                if (viewModel != null) {
                    // read viewModel.subscribedInfoVisible
                    subscribedInfoVisibleObservable = viewModel.subscribedInfoVisible;
                }
                updateRegistration(5, subscribedInfoVisibleObservable);

                if (subscribedInfoVisibleObservable != null) {
                    // read viewModel.subscribedInfoVisible.get()
                    subscribedInfoVisible = subscribedInfoVisibleObservable.get();
                }
            }
            if ((dirtyFlags & 0x24080L) != 0) {
                ObservableField<String> subscribeTextField = null;
                if (viewModel != null) {
                    // read viewModel.subscribeText
                    subscribeTextField = viewModel.subscribeText;
                }
                updateRegistration(7, subscribeTextField);

                if (subscribeTextField != null) {
                    // read viewModel.subscribeText.get()
                    subscribeText = subscribeTextField.get();
                }
            }
            if ((dirtyFlags & 0x24100L) != 0) {
                ObservableField<String> remainValueField = null;
                if (viewModel != null) {
                    // read viewModel.remainValue
                    remainValueField = viewModel.remainValue;
                }
                updateRegistration(8, remainValueField);

                if (remainValueField != null) {
                    // read viewModel.remainValue.get()
                    remainValue = remainValueField.get();
                }
            }
            if ((dirtyFlags & 0x24200L) != 0) {
                ObservableField<Boolean> singleDayField = null;
                if (viewModel != null) {
                    // read viewModel.isSingleDay
                    singleDayField = viewModel.isSingleDay;
                }
                updateRegistration(9, singleDayField);

                // read viewModel.isSingleDay.get()
                boolean singleDay = ViewDataBinding.safeUnbox(singleDayField != null ? singleDayField.get() : null);
                if((dirtyFlags & 0x24200L) != 0) {
                    if(singleDay) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                // read viewModel.isSingleDay.get() ? @string/common_day : @string/days
                daysUnit = ((singleDay) ? (tvRemainDays.getResources().getString(R.string.common_day)) : (tvRemainDays.getResources().getString(R.string.days)));
            }
            // Mask 0x24410 also includes the isRedeemCode bit, because the layout's visibility is
            // membershipVisible OR isRedeemCode.
            if ((dirtyFlags & 0x24410L) != 0) {
                ObservableBoolean membershipVisibleObservable = null;
                if (viewModel != null) {
                    // read viewModel.membershipVisible
                    membershipVisibleObservable = viewModel.membershipVisible;
                }
                updateRegistration(10, membershipVisibleObservable);

                if (membershipVisibleObservable != null) {
                    // read viewModel.membershipVisible.get()
                    membershipShown = membershipVisibleObservable.get();
                }
                if((dirtyFlags & 0x24410L) != 0) {
                    if(membershipShown) {
                            // True records bit 0x80000; the OR is then already true and
                            // isRedeemCode need not be read.
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            // False records bit 0x40000, which triggers the extra isRedeemCode
                            // read further down.
                            dirtyFlags |= 0x40000L;
                    }
                }
            }
            if ((dirtyFlags & 0x24800L) != 0) {
                ObservableField<String> subscriptionDescriptionField = null;
                if (viewModel != null) {
                    // read viewModel.subscriptionDescription
                    subscriptionDescriptionField = viewModel.subscriptionDescription;
                }
                updateRegistration(11, subscriptionDescriptionField);

                if (subscriptionDescriptionField != null) {
                    // read viewModel.subscriptionDescription.get()
                    subscriptionDescription = subscriptionDescriptionField.get();
                }
            }
        }
        // This and the next three groups read standalone variables and detectionViewModel, so they
        // sit outside the viewModel guard and respond to their own bits and invalidate-all.
        if ((dirtyFlags & 0x20008L) != 0) {

                // read enabledState.get()
                if (enabledState != null) {
                    enabledStateEnabled = enabledState.get();
                }
        }
        if ((dirtyFlags & 0x20040L) != 0) {

                // read trialText.get()
                if (trialText != null) {
                    trialTextValue = trialText.get();
                }
        }
        // Mask 0x32000 covers detectionViewModel (0x10000), its detectionShown field (0x2000) and
        // invalidate-all.
        if ((dirtyFlags & 0x32000L) != 0) {
                ObservableBoolean detectionShownObservable = null;
                if (detectionViewModel != null) {
                    // read detectionViewModel.detectionShown
                    detectionShownObservable = detectionViewModel.detectionShown;
                }
                updateRegistration(13, detectionShownObservable);

                if (detectionShownObservable != null) {
                    // read detectionViewModel.detectionShown.get()
                    detectionShown = detectionShownObservable.get();
                }
        }
        if ((dirtyFlags & 0x21000L) != 0) {

                // read descriptionText.get()
                if (descriptionText != null) {
                    descriptionTextValue = descriptionText.get();
                }
        }
        // Reached when membershipVisible read false, so the OR needs isRedeemCode even if its own
        // bit is clear. For example, if only membershipVisible changes to false, dirtyFlags holds
        // 0x400 and 0x40000; mask 0x24011 was missed above, so isRedeemCode is read here and
        // decides the visibility alone.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isRedeemCode
                    redeemCodeObservable = viewModel.isRedeemCode;
                }
                // Re-registers slot 4 so later isRedeemCode changes still reach
                // onIsRedeemCodeChanged after this read.
                updateRegistration(4, redeemCodeObservable);

                if (redeemCodeObservable != null) {
                    // read viewModel.isRedeemCode.get()
                    redeemCode = redeemCodeObservable.get();
                }
            if((dirtyFlags & 0x24011L) != 0) {
                if(redeemCode) {
                        dirtyFlags |= 0x8200000L;
                }
                else {
                        dirtyFlags |= 0x4100000L;
                }
            }
        }
        // read viewModel.membershipVisible.get() || viewModel.isRedeemCode.get()
        boolean membershipLayoutVisible = (dirtyFlags & 0x24410L) != 0 ? (membershipShown ? true : redeemCode) : false;

        // Both stay null unless one of the branches below picks a drawable.
        Drawable membershipBackground = null;
        Drawable subscribeBackground = null;
        // Bits 0x4000000 and 0x100000 are set only when isRedeemCode read false, so isBasicMember
        // is read and registered in slot 0 only in that case.
        if ((dirtyFlags & 0x4100000L) != 0) {
                ObservableBoolean basicMemberObservable = null;
                if (viewModel != null) {
                    // read viewModel.isBasicMember
                    basicMemberObservable = viewModel.isBasicMember;
                }
                updateRegistration(0, basicMemberObservable);

                boolean basicMember = false;
                if (basicMemberObservable != null) {
                    // read viewModel.isBasicMember.get()
                    basicMember = basicMemberObservable.get();
                }
            if ((dirtyFlags & 0x4000000L) != 0) {
                dirtyFlags |= basicMember ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                dirtyFlags |= basicMember ? 0x20000000L : 0x10000000L;
            }
            // Drawables come from membershipLayout's context; AppCompatResources also resolves
            // vector drawables on older platform versions.
            if ((dirtyFlags & 0x4000000L) != 0) {
                // read viewModel.isBasicMember.get() ? @drawable/member_ship_basic : @drawable/member_ship_premium
                membershipBackground = ((basicMember) ? (AppCompatResources.getDrawable(membershipLayout.getContext(), R.drawable.member_ship_basic)) : (AppCompatResources.getDrawable(membershipLayout.getContext(), R.drawable.member_ship_premium)));
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                // read viewModel.isBasicMember.get() ? @drawable/bg_subscribe : @drawable/bg_subscribe_premium
                subscribeBackground = ((basicMember) ? (AppCompatResources.getDrawable(tvSubscribe.getContext(), R.drawable.bg_subscribe)) : (AppCompatResources.getDrawable(tvSubscribe.getContext(), R.drawable.bg_subscribe_premium)));
            }
        }
        // Backgrounds are recomputed only under mask 0x24011. For example, isRedeemCode true gives
        // bg_redeem_code and bg_redeemcode; false with isBasicMember true gives member_ship_basic
        // and bg_subscribe, and false with isBasicMember false gives member_ship_premium and
        // bg_subscribe_premium.
        boolean redeemBackgroundChanged = (dirtyFlags & 0x24011L) != 0;
        if (redeemBackgroundChanged) {
            // redeem code mode overrides the membership backgrounds
            if (redeemCode) {
                subscribeBackground = AppCompatResources.getDrawable(tvSubscribe.getContext(), R.drawable.bg_redeemcode);
            }
            if (redeemCode) {
                membershipBackground = AppCompatResources.getDrawable(membershipLayout.getContext(), R.drawable.bg_redeem_code);
            }
        }
        else {
            // These nulls are never applied, since the background calls below test the same
            // redeemBackgroundChanged value.
            membershipBackground = null;
            subscribeBackground = null;
        }

            // The detection title and item share one value, so they are shown or hidden together.
            if ((dirtyFlags & 0x32000L) != 0) {
                    BindingAdaptersKt.setShown(this.tvDetectionTitle, detectionShown);
                    BindingAdaptersKt.setShown(this.detectionItem, detectionShown);
            }
            // The listener is applied only when it or invalidate-all changed; a null listener is
            // passed through to every view in the group.
            if ((dirtyFlags & 0x28000L) != 0) {
                    this.summaryEntryLayout.setOnClickListener(clickListener);
                    this.detectionItem.setOnClickListener(clickListener);
                    this.extraEntryLayout.setOnClickListener(clickListener);
                    this.reportEntryLayout.setOnClickListener(clickListener);
                    this.membershipLayout.setOnClickListener(clickListener);
                    this.actionLayout.setOnClickListener(clickListener);
                    this.tvAction.setOnClickListener(clickListener);
            }
            if ((dirtyFlags & 0x20040L) != 0) {
                    // The trial text is applied to detectionItem, not to a text view.
                    BindingAdaptersKt.setItemInfo(this.detectionItem, trialTextValue);
            }
            if ((dirtyFlags & 0x21000L) != 0) {
                    // descriptionText is written to tvRemainTime.
                    TextViewBindingAdapter.setText(this.tvRemainTime, descriptionTextValue);
            }
            if ((dirtyFlags & 0x24200L) != 0) {
                    TextViewBindingAdapter.setText(this.tvRemainDays, daysUnit);
            }
            if ((dirtyFlags & 0x24800L) != 0) {
                    TextViewBindingAdapter.setText(this.tvDescription, subscriptionDescription);
            }
            if ((dirtyFlags & 0x20008L) != 0) {
                    BindingAdapters.setVisible(this.tvEnabledHint, enabledStateEnabled);
            }
            // Both backgrounds are set together, so the membership card and subscribe button stay
            // in the same mode.
            if (redeemBackgroundChanged) {
                    ViewBindingAdapter.setBackground(this.membershipLayout, membershipBackground);
                    ViewBindingAdapter.setBackground(this.tvSubscribe, subscribeBackground);
            }
            // Applies membershipVisible OR isRedeemCode, so the layout can be visible in
            // redeem-code mode even when membershipVisible is false.
            if ((dirtyFlags & 0x24410L) != 0) {
                    BindingAdapters.setVisible(this.membershipLayout, membershipLayoutVisible);
            }
            if ((dirtyFlags & 0x24020L) != 0) {
                    BindingAdapters.setVisible(this.subscribedInfoLayout, subscribedInfoVisible);
            }
            if ((dirtyFlags & 0x24004L) != 0) {
                    BindingAdapters.setVisible(this.actionLayout, actionVisible);
            }
            if ((dirtyFlags & 0x24100L) != 0) {
                    TextViewBindingAdapter.setText(this.tvRemainValue, remainValue);
            }
            if ((dirtyFlags & 0x24002L) != 0) {
                    TextViewBindingAdapter.setText(this.tvMemberTitle, memberTitle);
            }
            if ((dirtyFlags & 0x24080L) != 0) {
                    // tvSubscribe gets both its text here and its background above, under
                    // different masks, so a text change does not reload the drawable.
                    TextViewBindingAdapter.setText(this.tvSubscribe, subscribeText);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isBasicMember
        flag 1 (0x2L): viewModel.memberTitle
        flag 2 (0x4L): viewModel.actionVisible
        flag 3 (0x8L): enabledState
        flag 4 (0x10L): viewModel.isRedeemCode
        flag 5 (0x20L): viewModel.subscribedInfoVisible
        flag 6 (0x40L): trialText
        flag 7 (0x80L): viewModel.subscribeText
        flag 8 (0x100L): viewModel.remainValue
        flag 9 (0x200L): viewModel.isSingleDay
        flag 10 (0x400L): viewModel.membershipVisible
        flag 11 (0x800L): viewModel.subscriptionDescription
        flag 12 (0x1000L): descriptionText
        flag 13 (0x2000L): detectionViewModel.detectionShown
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): clickListener
        flag 16 (0x10000L): detectionViewModel
        flag 17 (0x20000L): invalidate all
        flags 18 and up: which branch of a conditional expression was taken
    flag mapping end*/
}
