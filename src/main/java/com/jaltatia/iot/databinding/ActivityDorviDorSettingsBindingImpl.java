/*
 * Keeps a settings screen's views in step with two view models and one click listener. Setters and
 * observer handlers only set bits in mDirtyFlags under the object lock and request a rebind.
 * Later, executeBindings takes and clears those bits in one step. It then re-reads only the values
 * whose guard masks match, re-registers observers on them and writes the results into the views.
 * Every mask contains bit 18, which invalidateAll sets, and every view-model mask contains bit 15,
 * so a first pass or a new view model refreshes all of them. The observer slots 0 to 14 are the
 * ids onFieldChange dispatches on.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.BindingAdapters;
import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.kasa_android.R;

/**
 * Binds the camera hub settings layout to a DorviDorSettingsViewModel, a DiagnoseSettingViewModel
 * and one click listener. Each observed value owns one bit of mDirtyFlags, so a change re-runs
 * only the view updates that read that bit.
 */
public class ActivityDorviDorSettingsBindingImpl extends ActivityDorviDorSettingsBinding  {

    /**
     * No layout is included in this one, so mapBindings gets no include information and there are
     * no child bindings to execute or check for pending work.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives views that have an id but no expression the fixed slots 16 to 22, after slots 0 to 15
     * taken by views the bindings write to; several of these still reach the base class as fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 16);
        sViewsWithIds.put(R.id.item_icon_hint, 17);
        sViewsWithIds.put(R.id.right_arrow, 18);
        sViewsWithIds.put(R.id.feature_ext_divider, 19);
        sViewsWithIds.put(R.id.tv_load_high_hint, 20);
        sViewsWithIds.put(R.id.btn_remove, 21);
        sViewsWithIds.put(R.id.item_user_manual, 22);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The loading view in slot 15 is held only here, not in the base class, because only the
     * dataIncomplete block writes to it.
     */
    @NonNull
    private final com.jaltatia.libbaseui.base.widget.CameraLoadingView mboundView15;

    public ActivityDorviDorSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array, covering slots 0 to 22, so it must grow if a slot
        // above 22 is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array filled by mapBindings and hands views to the base class in the exact
     * order of its constructor parameters, so each slot index must match the type it is cast to.
     */
    private ActivityDorviDorSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observer slots, matching localFieldId 0 to 14 in onFieldChange and
        // the slots passed to updateRegistration and updateLiveDataRegistration; a new observed
        // value needs a new slot and a larger count.
        super(bindingComponent, root, 15
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[21]
            , (android.view.View) bindings[19]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[9]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[12]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[11]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[3]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[5]
            , (com.jaltatia.iot.widget.viewgroup.ItemInfoLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[22]
            );
        // mapBindings finds these views by tags set in the layout; once the views are captured
        // their tags are set to null.
        this.btnFirst.setTag(null);
        this.itemFirst.setTag(null);
        this.layoutContent.setTag(null);
        this.itemSecond.setTag(null);
        this.itemThird.setTag(null);
        this.itemFourth.setTag(null);
        this.itemFifth.setTag(null);
        this.llBottomLayout.setTag(null);
        this.itemSix.setTag(null);
        this.itemSeven.setTag(null);
        this.itemEighth.setTag(null);
        this.llDorviDorInfo.setTag(null);
        // The root LinearLayout sits in slot 0 and only has its tag cleared; no expression writes
        // to it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[15];
        this.mboundView15.setTag(null);
        this.navigationCloseIcon.setTag(null);
        this.switchControl.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the first scheduled pass sees all
        // views and runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole word instead of OR-ing because each guard contains bit 18:
                // 0x40000 & 0x48001 and 0x40000 & 0x60000 are both nonzero, so every read and
                // every view update runs on the next pass.
                mDirtyFlags = 0x40000L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including one left by a setter or observer change not yet
     * executed; once executeBindings clears the word this returns false until the next change.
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
     * Routes a value by variable id to its typed setter; 181, 39 and 151 are the same ids those
     * setters pass to notifyPropertyChanged. A value of the wrong type under a known id makes the
     * cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (181 == variableId) {
            setViewModel((com.jaltatia.iot.devices.dorvidor.viewmodel.DorviDorSettingsViewModel) variable);
        }
        else if (39 == variableId) {
            setDiagnoseViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.DiagnoseSettingViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // An id this layout does not declare leaves every field and flag untouched and reports
            // false.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 15, which all fourteen view-model masks contain, so every view-model read runs
     * again and its observer slot moves to the new model's observable. With null, those reads fall
     * back to null, false or 0.
     */
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.devices.dorvidor.viewmodel.DorviDorSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    /**
     * Bit 16 appears only in mask 0x52000 (bits 18, 16 and 13), so a new diagnose model re-reads
     * only enabledLiveData and rewrites itemFourth's text.
     */
    @Override
    public void setDiagnoseViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.DiagnoseSettingViewModel DiagnoseViewModel) {
        this.mDiagnoseViewModel = DiagnoseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 17 appears only in mask 0x60000 (bits 18 and 17), so a new listener is reassigned on the
     * eleven clickable views and nothing else is touched.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to the registration call in executeBindings, and each handler
     * ORs in bit 1 << slot. Returning true makes the base class request a rebind; false means none
     * is needed. Slot 13 belongs to diagnoseViewModel.enabledLiveData and slot 14 to
     * viewModel.ledSupported.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSwitch((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelHasRegion((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelFirmwareUpdateItemInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIcon((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelIsRoleUser((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelHasSiren((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelSystemItemInfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCanUseDiagnose((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelFwVersion((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelGetLedStatus((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelIsCloudOffline((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelDevName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelRoomLocation((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeDiagnoseViewModelEnabledLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelHasLed((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // A slot outside 0 to 14 is never registered here, so it causes no rebind.
        return false;
    }
    /**
     * fieldId 0 is the id these single-value observables report when their value changes; any
     * other id sets no bit and returns false.
     */
    private boolean onChangeViewModelIsSwitch(androidx.databinding.ObservableBoolean ViewModelIsSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasRegion(androidx.databinding.ObservableBoolean ViewModelHasRegion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFirmwareUpdateItemInfo(androidx.databinding.ObservableField<java.lang.String> ViewModelFirmwareUpdateItemInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 maps to 0x8; the bit is 1 << slot in all fifteen handlers, for example slot 10 gives
     * 0x400 and slot 14 gives 0x4000.
     */
    private boolean onChangeViewModelIcon(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRoleUser(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRoleUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasSiren(androidx.databinding.ObservableBoolean ViewModelHasSiren, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSystemItemInfo(androidx.databinding.ObservableField<java.lang.String> ViewModelSystemItemInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanUseDiagnose(androidx.databinding.ObservableBoolean ViewModelCanUseDiagnose, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFwVersion(androidx.lifecycle.LiveData<java.lang.String> ViewModelFwVersion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetLedStatus(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelGetLedStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCloudOffline(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCloudOffline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDevName(androidx.lifecycle.LiveData<java.lang.String> ViewModelDevName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRoomLocation(androidx.lifecycle.LiveData<java.lang.String> ViewModelRoomLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The only handler fed by diagnoseViewModel; its bit 0x2000 shares mask 0x52000 with bit 16.
     */
    private boolean onChangeDiagnoseViewModelEnabledLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DiagnoseViewModelEnabledLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 joins bits 15 and 18 in mask 0x4c000, which drives only llBottomLayout's
     * visibility.
     */
    private boolean onChangeViewModelHasLed(androidx.databinding.ObservableBoolean ViewModelHasLed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Evaluates the read blocks whose masks overlap the dirty word, then applies results using the
     * same masks, so a view is written only when the value it uses was just read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets a
            // fresh bit and leads to another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local so the whole pass uses one view model, diagnose
        // model and listener even if a setter runs meanwhile.
        com.jaltatia.iot.devices.dorvidor.viewmodel.DorviDorSettingsViewModel viewModel = mViewModel;
        com.jaltatia.iot.viewmodel.ipcamera.setting.DiagnoseSettingViewModel diagnoseViewModel = mDiagnoseViewModel;
        android.view.View.OnClickListener clickListener = mClickListener;
        // Locals start as null, false or 0; these defaults are what the views receive when the
        // owning model or observable is null.
        androidx.databinding.ObservableBoolean viewModelIsSwitch = null;
        boolean viewModelIsSwitchGet = false;
        androidx.databinding.ObservableBoolean viewModelHasRegion = null;
        boolean viewModelHasRegionGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelFirmwareUpdateItemInfo = null;
        java.lang.String viewModelFirmwareUpdateItemInfoGet = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelIcon = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIconGet = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRoleUser = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsRoleUser = false;
        boolean viewModelIsRoleUserNot = false;
        float roleUserViewLockItemFloat05F10F = 0;
        androidx.databinding.ObservableBoolean viewModelHasSiren = null;
        boolean viewModelHasSirenGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelSystemItemInfo = null;
        java.lang.String viewModelSystemItemInfoGet = null;
        androidx.databinding.ObservableBoolean viewModelCanUseDiagnose = null;
        boolean viewModelCanUseDiagnoseGet = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFwVersion = null;
        java.lang.String viewModelFwVersionGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGetLedStatus = null;
        boolean viewModelGetLedStatusGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsCloudOffline = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsCloudOffline = false;
        boolean viewModelIsCloudOfflineNot = false;
        float viewModelIsCloudOfflineFloat05F10F = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDevName = null;
        java.lang.String viewModelDevNameGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRoomLocation = null;
        java.lang.String viewModelRoomLocationGet = null;
        androidx.databinding.ObservableBoolean viewModelHasLed = null;
        boolean viewModelHasLedGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> diagnoseViewModelEnabledLiveData = null;
        boolean diagnoseViewModelEnabledLiveDataGet1 = false;
        java.lang.String diagnoseViewModelEnabledLiveDataGetSettingSettingOnSettingOff = null;

        // 0x48001 combines flag 0 (systemComponentSupported), flag 15 (the view model was replaced) and flag 18
        // (invalidateAll). The other guards follow the same pattern with their own field bit.
        if ((dirtyFlags & 0x48001L) != 0) {
                // read viewModel.systemComponentSupported
                viewModelIsSwitch = ((viewModel) != (null)) ? viewModel.getSystemComponentSupported() : null;
                // Points observer slot 0 at the current observable, dropping the one from an
                // earlier model; this must happen before the read so later changes reach
                // onFieldChange.
                updateRegistration(0, viewModelIsSwitch);
                // A missing model or observable yields false, which both visibility adapters
                // further down receive.
                viewModelIsSwitchGet = (viewModelIsSwitch != null) ? viewModelIsSwitch.get() : false;
        }
        if ((dirtyFlags & 0x48002L) != 0) {
                // read viewModel.dataIncomplete
                viewModelHasRegion = ((viewModel) != (null)) ? viewModel.getDataIncomplete() : null;
                // Slot 1 observes dataIncomplete; its value reaches only setLoading on the slot 15
                // view.
                updateRegistration(1, viewModelHasRegion);
                viewModelHasRegionGet = (viewModelHasRegion != null) ? viewModelHasRegion.get() : false;
        }
        if ((dirtyFlags & 0x48004L) != 0) {
                // read viewModel.firmwareUpdateText.get()
                viewModelFirmwareUpdateItemInfo = ((viewModel) != (null)) ? viewModel.getFirmwareUpdateText() : null;
                updateRegistration(2, viewModelFirmwareUpdateItemInfo);
                viewModelFirmwareUpdateItemInfoGet = (viewModelFirmwareUpdateItemInfo != null) ? viewModelFirmwareUpdateItemInfo.get() : null;
        }
        if ((dirtyFlags & 0x48008L) != 0) {
                // read viewModel != null
                viewModelIcon = ((viewModel) != (null)) ? viewModel.getAvatarLiveData() : null;
                // LiveData values go through updateLiveDataRegistration while the
                // ObservableBoolean and ObservableField values use updateRegistration; the
                // following safeUnbox turns a null Integer into 0.
                updateLiveDataRegistration(3, viewModelIcon);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.avatarLiveData.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIconGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIcon != null) ? viewModelIcon.getValue() : null);
        }
        if ((dirtyFlags & 0x48010L) != 0) {
                // read viewModel != null
                viewModelIsRoleUser = ((viewModel) != (null)) ? viewModel.getUserRoleLiveData() : null;
                // One role value drives six writes: the alpha of btnFirst, llBottomLayout and
                // itemEighth, and the enabled state of btnFirst, itemEighth and switchControl.
                updateLiveDataRegistration(4, viewModelIsRoleUser);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.userRoleLiveData.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsRoleUser = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsRoleUser != null) ? viewModelIsRoleUser.getValue() : null);
            if((dirtyFlags & 0x48010L) != 0) {
                // Worked case: true gives alpha 0.5 and enabled false, while false or a null value
                // gives alpha 1 and enabled true. Bits 21 and 22 are set only on the local copy
                // and end with the pass.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsRoleUser) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

                // read viewModel.userRoleLiveData.getValue() ? 0.5f : 1f
                roleUserViewLockItemFloat05F10F = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsRoleUser) ? (0.5f) : (1f);
                // read !viewModel.userRoleLiveData.getValue()
                viewModelIsRoleUserNot = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelIsRoleUser);
        }
        if ((dirtyFlags & 0x48020L) != 0) {
                // read viewModel.sirenSupported
                viewModelHasSiren = ((viewModel) != (null)) ? viewModel.getSirenSupported() : null;
                updateRegistration(5, viewModelHasSiren);
                viewModelHasSirenGet = (viewModelHasSiren != null) ? viewModelHasSiren.get() : false;
        }
        if ((dirtyFlags & 0x48040L) != 0) {
                // read viewModel.rebootStatusText.get()
                viewModelSystemItemInfo = ((viewModel) != (null)) ? viewModel.getRebootStatusText() : null;
                updateRegistration(6, viewModelSystemItemInfo);
                viewModelSystemItemInfoGet = (viewModelSystemItemInfo != null) ? viewModelSystemItemInfo.get() : null;
        }
        // diagnoseEnabled sets only itemFourth's visibility; that item's text comes from the
        // diagnose model.
        if ((dirtyFlags & 0x48080L) != 0) {
                // read viewModel.diagnoseEnabled
                viewModelCanUseDiagnose = ((viewModel) != (null)) ? viewModel.getDiagnoseEnabled() : null;
                updateRegistration(7, viewModelCanUseDiagnose);
                viewModelCanUseDiagnoseGet = (viewModelCanUseDiagnose != null) ? viewModelCanUseDiagnose.get() : false;
        }
        if ((dirtyFlags & 0x48100L) != 0) {
                // read viewModel != null
                viewModelFwVersion = ((viewModel) != (null)) ? viewModel.getFwVersionLiveData() : null;
                updateLiveDataRegistration(8, viewModelFwVersion);
                // read viewModel.fwVersionLiveData.getValue()
                viewModelFwVersionGet = (viewModelFwVersion != null) ? viewModelFwVersion.getValue() : null;
        }
        if ((dirtyFlags & 0x48200L) != 0) {
                // read viewModel != null
                viewModelGetLedStatus = ((viewModel) != (null)) ? viewModel.getLedStatusLiveData() : null;
                // safeUnbox makes a null LED status false, so the switch is unchecked until a
                // value arrives.
                updateLiveDataRegistration(9, viewModelGetLedStatus);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.ledStatusLiveData.getValue())
                viewModelGetLedStatusGet = androidx.databinding.ViewDataBinding.safeUnbox((viewModelGetLedStatus != null) ? viewModelGetLedStatus.getValue() : null);
        }
        if ((dirtyFlags & 0x48400L) != 0) {
                // read viewModel != null
                viewModelIsCloudOffline = ((viewModel) != (null)) ? viewModel.getCloudUnavailableLiveData() : null;
                updateLiveDataRegistration(10, viewModelIsCloudOffline);
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cloudUnavailableLiveData.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsCloudOffline = androidx.databinding.ViewDataBinding.safeUnbox((viewModelIsCloudOffline != null) ? viewModelIsCloudOffline.getValue() : null);
            if((dirtyFlags & 0x48400L) != 0) {
                // Same shape as the role block: true gives alpha 0.5 and disables seven views,
                // false or a null value gives alpha 1 and enables them.
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsCloudOffline) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

                // read viewModel.cloudUnavailableLiveData.getValue() ? 0.5f : 1f
                viewModelIsCloudOfflineFloat05F10F = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsCloudOffline) ? (0.5f) : (1f);
                // read !viewModel.cloudUnavailableLiveData.getValue()
                viewModelIsCloudOfflineNot = androidx.databinding.ViewDataBinding.safeUnbox(!androidxDatabindingViewDataBindingSafeUnboxViewModelIsCloudOffline);
        }
        if ((dirtyFlags & 0x48800L) != 0) {
                // read viewModel != null
                viewModelDevName = ((viewModel) != (null)) ? viewModel.getDeviceNameLiveData() : null;
                updateLiveDataRegistration(11, viewModelDevName);
                // read viewModel.deviceNameLiveData.getValue()
                viewModelDevNameGet = (viewModelDevName != null) ? viewModelDevName.getValue() : null;
        }
        if ((dirtyFlags & 0x49000L) != 0) {
                // read viewModel != null
                viewModelRoomLocation = ((viewModel) != (null)) ? viewModel.getRoomLocationLiveData() : null;
                // Strings are not unboxed, so a null room location or device name reaches
                // setItemInfo as null.
                updateLiveDataRegistration(12, viewModelRoomLocation);
                // read viewModel.roomLocationLiveData.getValue()
                viewModelRoomLocationGet = (viewModelRoomLocation != null) ? viewModelRoomLocation.getValue() : null;
        }
        // 0x4c000 combines flag 14 (ledSupported), flag 15 and flag 18. Flag 14 is not in numeric order
        // with the others because its slot number comes from the order in which fields were
        // registered.
        if ((dirtyFlags & 0x4c000L) != 0) {
                // read viewModel.ledSupported
                viewModelHasLed = ((viewModel) != (null)) ? viewModel.getLedSupported() : null;
                // As with every ObservableBoolean read here, a null model or observable gives
                // false, which hides or shows llBottomLayout through setVisibleOrGone.
                updateRegistration(14, viewModelHasLed);
                // read viewModel.ledSupported.get()
                viewModelHasLedGet = (viewModelHasLed != null) ? viewModelHasLed.get() : false;
        }
        if ((dirtyFlags & 0x52000L) != 0) {
                // read diagnoseViewModel != null
                diagnoseViewModelEnabledLiveData = ((diagnoseViewModel) != (null)) ? diagnoseViewModel.enabledLiveData : null;
                // enabledLiveData is read as a field of diagnoseViewModel, not through a getter,
                // and observed in slot 13.
                updateLiveDataRegistration(13, diagnoseViewModelEnabledLiveData);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(diagnoseViewModel.enabledLiveData.getValue())
                        diagnoseViewModelEnabledLiveDataGet1 = androidx.databinding.ViewDataBinding.safeUnbox((diagnoseViewModelEnabledLiveData != null) ? diagnoseViewModelEnabledLiveData.getValue() : null);

                    if((dirtyFlags & 0x52000L) != 0) {
                        // True picks R.string.setting_on; false or a null value picks
                        // R.string.setting_off. Both are resolved through itemFourth's resources,
                        // and the result becomes itemFourth's text.
                        if(diagnoseViewModelEnabledLiveDataGet1) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(diagnoseViewModel.enabledLiveData.getValue()) ? @string/setting_on : @string/setting_off
                    diagnoseViewModelEnabledLiveDataGetSettingSettingOnSettingOff = ((diagnoseViewModelEnabledLiveDataGet1) ? (itemFourth.getResources().getString(R.string.setting_on)) : (itemFourth.getResources().getString(R.string.setting_off)));
        }

        // btnFirst and itemEighth also have their enabled state set by the role-user
        // block, and the other items by the cloud-offline block. Each of those blocks overwrites
        // the other's result on the same view.
        if ((dirtyFlags & 0x60000L) != 0) {
            // Runs when bit 17 or 18 is set; a null listener is passed unchanged to all eleven
            // views.
            this.btnFirst.setOnClickListener(clickListener);
            this.itemFirst.setOnClickListener(clickListener);
            this.layoutContent.setOnClickListener(clickListener);
            this.itemSecond.setOnClickListener(clickListener);
            this.itemThird.setOnClickListener(clickListener);
            this.itemFourth.setOnClickListener(clickListener);
            this.itemFifth.setOnClickListener(clickListener);
            this.itemSix.setOnClickListener(clickListener);
            this.itemSeven.setOnClickListener(clickListener);
            this.itemEighth.setOnClickListener(clickListener);
            this.llDorviDorInfo.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x48001L) != 0) {
            // btnFirst and itemFirst take the same systemComponentSupported value but through
            // different adapters, setVisibleOrGone and setVisible.
            BindingAdaptersKt.setVisibleOrGone(this.btnFirst, viewModelIsSwitchGet);
            BindingAdapters.setVisible(this.itemFirst, viewModelIsSwitchGet);
        }
        if ((dirtyFlags & 0x48010L) != 0) {
            // View.setAlpha exists from API level 11, so alpha is written only at that level or
            // above; enabled state is written either way.
            if(getBuildSdkInt() >= 11) {

                    this.btnFirst.setAlpha(roleUserViewLockItemFloat05F10F);
                    this.llBottomLayout.setAlpha(roleUserViewLockItemFloat05F10F);
                    this.itemEighth.setAlpha(roleUserViewLockItemFloat05F10F);
            }
            // The role block writes enabled only on btnFirst, itemEighth and switchControl; the
            // cloud-offline block covers a separate set of views.
            this.btnFirst.setEnabled(viewModelIsRoleUserNot);
            this.itemEighth.setEnabled(viewModelIsRoleUserNot);
            this.switchControl.setEnabled(viewModelIsRoleUserNot);
        }
        if ((dirtyFlags & 0x48004L) != 0) {
            BindingAdaptersKt.setItemInfo(this.itemFirst, viewModelFirmwareUpdateItemInfoGet);
        }
        // Cloud offline sets enabled and alpha on itemFirst, layoutContent and itemThird to
        // itemSeven; itemSecond and llDorviDorInfo get only the click listener.
        if ((dirtyFlags & 0x48400L) != 0) {
            this.itemFirst.setEnabled(viewModelIsCloudOfflineNot);
            this.layoutContent.setEnabled(viewModelIsCloudOfflineNot);
            this.itemThird.setEnabled(viewModelIsCloudOfflineNot);
            this.itemFourth.setEnabled(viewModelIsCloudOfflineNot);
            this.itemFifth.setEnabled(viewModelIsCloudOfflineNot);
            this.itemSix.setEnabled(viewModelIsCloudOfflineNot);
            this.itemSeven.setEnabled(viewModelIsCloudOfflineNot);
            if(getBuildSdkInt() >= 11) {

                    this.itemFirst.setAlpha(viewModelIsCloudOfflineFloat05F10F);
                    this.layoutContent.setAlpha(viewModelIsCloudOfflineFloat05F10F);
                    this.itemThird.setAlpha(viewModelIsCloudOfflineFloat05F10F);
                    this.itemFourth.setAlpha(viewModelIsCloudOfflineFloat05F10F);
                    this.itemFifth.setAlpha(viewModelIsCloudOfflineFloat05F10F);
                    this.itemSix.setAlpha(viewModelIsCloudOfflineFloat05F10F);
                    this.itemSeven.setAlpha(viewModelIsCloudOfflineFloat05F10F);
            }
        }
        if ((dirtyFlags & 0x48040L) != 0) {
            BindingAdaptersKt.setItemInfo(this.itemThird, viewModelSystemItemInfoGet);
        }
        // itemFourth's text comes from diagnoseViewModel and its visibility from viewModel in the
        // next block, so the two models update it independently.
        if ((dirtyFlags & 0x52000L) != 0) {
            BindingAdaptersKt.setItemInfo(this.itemFourth, diagnoseViewModelEnabledLiveDataGetSettingSettingOnSettingOff);
        }
        if ((dirtyFlags & 0x48080L) != 0) {
            BindingAdapters.setVisible(this.itemFourth, viewModelCanUseDiagnoseGet);
        }
        if ((dirtyFlags & 0x48100L) != 0) {
            BindingAdaptersKt.setItemInfo(this.itemFifth, viewModelFwVersionGet);
        }
        // llBottomLayout's visibility follows ledSupported, while its alpha follows the role
        // value.
        if ((dirtyFlags & 0x4c000L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.llBottomLayout, viewModelHasLedGet);
        }
        if ((dirtyFlags & 0x49000L) != 0) {
            BindingAdaptersKt.setItemInfo(this.itemSix, viewModelRoomLocationGet);
        }
        if ((dirtyFlags & 0x48800L) != 0) {
            BindingAdaptersKt.setItemInfo(this.itemSeven, viewModelDevNameGet);
        }
        if ((dirtyFlags & 0x48020L) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.itemEighth, viewModelHasSirenGet);
        }
        if ((dirtyFlags & 0x48002L) != 0) {
            // dataIncomplete controls the loading indicator on the view at slot 15.
            BindingAdapters.setLoading(this.mboundView15, viewModelHasRegionGet);
        }
        if ((dirtyFlags & 0x48008L) != 0) {
            // With no model or no avatar value, resource id 0 is passed here.
            this.navigationCloseIcon.setImageResource(androidxDatabindingViewDataBindingSafeUnboxViewModelIconGet);
        }
        if ((dirtyFlags & 0x48200L) != 0) {
            // The androidx adapter calls setChecked only when the switch's state differs from the
            // value, so passes with an unchanged status leave the switch alone.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchControl, viewModelGetLedStatusGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.systemComponentSupported
        flag 1 (0x2L): viewModel.dataIncomplete
        flag 2 (0x4L): viewModel.firmwareUpdateText
        flag 3 (0x8L): viewModel.avatarLiveData
        flag 4 (0x10L): viewModel.userRoleLiveData
        flag 5 (0x20L): viewModel.sirenSupported
        flag 6 (0x40L): viewModel.rebootStatusText
        flag 7 (0x80L): viewModel.diagnoseEnabled
        flag 8 (0x100L): viewModel.fwVersionLiveData
        flag 9 (0x200L): viewModel.ledStatusLiveData
        flag 10 (0x400L): viewModel.cloudUnavailableLiveData
        flag 11 (0x800L): viewModel.deviceNameLiveData
        flag 12 (0x1000L): viewModel.roomLocationLiveData
        flag 13 (0x2000L): diagnoseViewModel.enabledLiveData
        flag 14 (0x4000L): viewModel.ledSupported
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): diagnoseViewModel
        flag 17 (0x20000L): clickListener
        flag 18 (0x40000L): null
        flag 19 (0x80000L): androidxDatabindingViewDataBindingSafeUnboxDiagnoseViewModelEnabledLiveData
        flag 20 (0x100000L): androidxDatabindingViewDataBindingSafeUnboxDiagnoseViewModelEnabledLiveData
        flag 21 (0x200000L): androidxDatabindingViewDataBindingSafeUnboxViewModelIsRoleUser
        flag 22 (0x400000L): androidxDatabindingViewDataBindingSafeUnboxViewModelIsRoleUser
        flag 23 (0x800000L): androidxDatabindingViewDataBindingSafeUnboxViewModelIsCloudOffline
        flag 24 (0x1000000L): androidxDatabindingViewDataBindingSafeUnboxViewModelIsCloudOffline
    flag mapping end*/
}
