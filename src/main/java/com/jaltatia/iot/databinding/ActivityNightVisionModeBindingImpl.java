/*
 * Binds a night-vision settings screen to a NightVisionModeViewModel, showing the selected mode,
 * lamp choice, distance level and tip texts. Each of the seventeen observables the view model
 * exposes has a local field id from 0 to 16 and a matching bit in mDirtyFlags. onFieldChange sets
 * that bit, setViewModel sets bit 17, and invalidateAll sets bit 18, and each of these leads to a
 * rebind. executeBindings copies and clears the flags under the lock, re-reads and re-registers
 * only the observables whose bit, or the view-model or all bit, is set, and then writes
 * visibility, text and colours to the affected views.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.viewmodel.ipcamera.setting.NightVisionModeViewModel;
import com.jaltatia.kasa_android.R;

import app.bindings.BindingAdapters;

public class ActivityNightVisionModeBindingImpl extends ActivityNightVisionModeBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by binding tag. Each value is the view's slot in
     * the array that mapBindings fills, here slots 24 to 54 of the 55.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 of the bindings array. It only has its tag cleared, and no expression writes to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Shown and hidden together with ivDoorbellSelected from doorbellMode.
     */
    @NonNull
    private final android.widget.TextView tvDoorbellLabel;
    /**
     * Shown and hidden together with ivNormalSelected from normalMode.
     */
    @NonNull
    private final android.widget.TextView tvNormalLabel;
    /**
     * Shown and hidden together with ivStarLightSelected from starLight.
     */
    @NonNull
    private final android.widget.TextView tvStarLightLabel;
    /**
     * Its text is the string resource id read from nightModeRes.
     */
    @NonNull
    private final android.widget.TextView tvNightMode;
    /**
     * Its text is the string resource id read from colorTitleResId.
     */
    @NonNull
    private final android.widget.TextView tvColorTitle;
    /**
     * Bit mask of pending work, guarded by synchronized(this). Bits 0 to 16 stand for the
     * observables, bit 17 (0x20000) for the view model and bit 18 (0x40000) for a full refresh.
     * The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        // Built once for the class in the static initializer and shared by every instance. Each
        // put pairs a layout id with its array slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.card_no_detection_enable, 25);
        sViewsWithIds.put(R.id.img_more_local, 26);
        sViewsWithIds.put(R.id.power_save_mode_night_mode_tip, 27);
        sViewsWithIds.put(R.id.img_more_power_save_mode, 28);
        sViewsWithIds.put(R.id.iv_night_vision, 29);
        sViewsWithIds.put(R.id.guide_line1, 30);
        sViewsWithIds.put(R.id.guide_line2, 31);
        sViewsWithIds.put(R.id.card1, 32);
        sViewsWithIds.put(R.id.tv_infrared_desc, 33);
        sViewsWithIds.put(R.id.card2, 34);
        sViewsWithIds.put(R.id.tv_starlight_desc, 35);
        sViewsWithIds.put(R.id.rv_night_vision, 36);
        sViewsWithIds.put(R.id.ll_infrared, 37);
        sViewsWithIds.put(R.id.ll_full_color, 38);
        sViewsWithIds.put(R.id.ll_smart, 39);
        sViewsWithIds.put(R.id.ll_doorbell, 40);
        sViewsWithIds.put(R.id.ll_starlight_normal, 41);
        sViewsWithIds.put(R.id.tv_starlight_normal, 42);
        sViewsWithIds.put(R.id.ll_starlight, 43);
        sViewsWithIds.put(R.id.tv_starlight, 44);
        sViewsWithIds.put(R.id.ll_distance, 45);
        sViewsWithIds.put(R.id.far_option, 46);
        sViewsWithIds.put(R.id.near_option, 47);
        sViewsWithIds.put(R.id.gp_normal_whitelamp_camera, 48);
        sViewsWithIds.put(R.id.tv_night_vision_distance, 49);
        sViewsWithIds.put(R.id.rl_seek_bar, 50);
        sViewsWithIds.put(R.id.ll_level_text, 51);
        sViewsWithIds.put(R.id.seekbar_distance, 52);
        sViewsWithIds.put(R.id.tv_night_vision_distance_tips, 53);
        sViewsWithIds.put(R.id.live_loading_view, 54);
    }

    public ActivityNightVisionModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 55-element array in which slot 0 is
        // the root, slots 0 to 23 are views found by binding tag, and slots 24 to 54 are views
        // found by the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ActivityNightVisionModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 17 is the number of observable registrations this binding tracks, ids 0 to 16. Each cast
        // must match the view type in the layout at that slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 17
            , (com.google.android.material.card.MaterialCardView) bindings[32]
            , (com.google.android.material.card.MaterialCardView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.constraintlayout.widget.Group) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (com.jaltatia.libbaseui.base.widget.CameraLoadingView) bindings[54]
            , (android.widget.TextView) bindings[45]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[50]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (com.jaltatia.iot.widget.SmoothSeekbar) bindings[52]
            , (View) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[42]
            );
        // Views found by binding tag have the tag cleared after mapping, so the tag is free again
        // once the view is held in a field.
        this.ivFarLampSelected.setTag(null);
        this.tvLevel5.setTag(null);
        this.tvLevel1.setTag(null);
        this.tvLevel3.setTag(null);
        this.ivDoorbellSelected.setTag(null);
        this.ivFullColorSelected.setTag(null);
        this.ivInfraredSelected.setTag(null);
        this.ivSmartSelected.setTag(null);
        this.ivStarLightSelected.setTag(null);
        this.ivNormalSelected.setTag(null);
        this.llNightMode.setTag(null);
        this.llInfraredCamera.setTag(null);
        // The root and the five labels are kept in this class rather than in the base class,
        // because only this class updates them.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDoorbellLabel = (android.widget.TextView) bindings[12];
        this.tvDoorbellLabel.setTag(null);
        this.tvNormalLabel = (android.widget.TextView) bindings[15];
        this.tvNormalLabel.setTag(null);
        this.tvStarLightLabel = (android.widget.TextView) bindings[17];
        this.tvStarLightLabel.setTag(null);
        this.tvNightMode = (android.widget.TextView) bindings[3];
        this.tvNightMode.setTag(null);
        this.tvColorTitle = (android.widget.TextView) bindings[6];
        this.tvColorTitle.setTag(null);
        this.ivNearLampSelected.setTag(null);
        this.tvDistanceDescription.setTag(null);
        this.tvNearAndFarLamp.setTag(null);
        this.tvFullColorTip.setTag(null);
        this.tvInfraredTip.setTag(null);
        this.tvSmartTip.setTag(null);
        // Links the root view back to this binding so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first bind with every flag-dependent view marked for update.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, to bit 18, which every mask in executeBindings
                // contains. For example, 0x60001 & 0x40000 is non-zero, so each observable is
                // re-read.
                mDirtyFlags = 0x40000L;
        }
        // Posts the rebind instead of binding at once, so several invalidations before the next
        // frame are merged.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone view-model or full-refresh bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 221, the same id passed to notifyPropertyChanged in setViewModel, is
        // accepted. Any other id returns false, which tells the caller that this layout has no
        // such variable.
        if (221 == variableId) {
            setViewModel((com.jaltatia.iot.viewmodel.ipcamera.setting.NightVisionModeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.NightVisionModeViewModel ViewModel) {
        // The field is assigned before the bit is set, so the next executeBindings reads the new
        // model. Bit 17 is in every read mask, so all observables are fetched again and
        // re-registered on the new model. A null model leaves every value at false, 0 or null.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        // Tells observers of this binding that the variable with id 221 changed.
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. The cast in each case must match the type registered under that id. An
        // unknown id returns false, and no bit is set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNightModeRes((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelSwitchHintViewToggle((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDoorbellMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelNearAndFarLampVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelColorTipResId((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelStarLight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelLevel((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelFarLamp((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelDistanceDescriptionStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelFullColorModel((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelNormalMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelInfraredMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelColorTitleResId((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelSmartMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelNearLamp((androidx.databinding.ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelColorTipResId2((androidx.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangeViewModelInfraredCameraModel((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true after setting the bit is what makes the base class request a rebind. This
     * pattern repeats in every handler below.
     */
    private boolean onChangeViewModelNightModeRes(androidx.databinding.ObservableInt ViewModelNightModeRes, int fieldId) {
        // fieldId 0 is the signal an observable sends for a change of its own value. Any other
        // property id is ignored and returns false, so no rebind happens.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSwitchHintViewToggle(androidx.databinding.ObservableInt ViewModelSwitchHintViewToggle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDoorbellMode(androidx.databinding.ObservableBoolean ViewModelDoorbellMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNearAndFarLampVisibility(androidx.databinding.ObservableBoolean ViewModelNearAndFarLampVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorTipResId(androidx.databinding.ObservableInt ViewModelColorTipResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStarLight(androidx.databinding.ObservableBoolean ViewModelStarLight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Value changes of the LiveData arrive here through the registration made by
     * updateLiveDataRegistration, which observes only while a lifecycle owner is set on the
     * binding.
     */
    private boolean onChangeViewModelLevel(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFarLamp(androidx.databinding.ObservableBoolean ViewModelFarLamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceDescriptionStr(androidx.databinding.ObservableField<java.lang.String> ViewModelDistanceDescriptionStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFullColorModel(androidx.databinding.ObservableBoolean ViewModelFullColorModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNormalMode(androidx.databinding.ObservableBoolean ViewModelNormalMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfraredMode(androidx.databinding.ObservableBoolean ViewModelInfraredMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorTitleResId(androidx.databinding.ObservableInt ViewModelColorTitleResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSmartMode(androidx.databinding.ObservableBoolean ViewModelSmartMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNearLamp(androidx.databinding.ObservableBoolean ViewModelNearLamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorTipResId2(androidx.databinding.ObservableInt ViewModelColorTipResId2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 feeds both llInfraredCamera and the llNightMode visibility computed together with
     * nearAndFarLampVisibility.
     */
    private boolean onChangeViewModelInfraredCameraModel(androidx.databinding.ObservableBoolean ViewModelInfraredCameraModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A change that arrives while views
        // are being written sets a fresh bit and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every branch below sees the same model, even if setViewModel
        // runs meanwhile.
        NightVisionModeViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelNearAndFarLampVisibility = null;
        // Defaults used when the model or an observable is null. Booleans stay false, resource ids
        // stay 0 and the distance text stays null.
        boolean viewModelNearAndFarLampVisibilityGet = false;
        int viewModelNightModeResGet = 0;
        int viewModelSwitchHintViewToggleGet = 0;
        boolean viewModelDoorbellModeGet = false;
        int viewModelColorTipResIdGet = 0;
        boolean viewModelStarLightGet = false;
        int level5TextColor = 0;
        int level1TextColor = 0;
        int level3TextColor = 0;
        boolean viewModelFarLampGet = false;
        String viewModelDistanceDescriptionStrGet = null;
        boolean viewModelFullColorModelGet = false;
        boolean viewModelNormalModeGet = false;
        boolean viewModelInfraredModeGet = false;
        int viewModelColorTitleResIdGet = 0;
        boolean viewModelSmartModeGet = false;
        boolean viewModelNearLampGet = false;
        int viewModelColorTipResId2Get = 0;
        boolean viewModelInfraredCameraModelGet = false;
        boolean notInfraredCameraModel = false;

        // 0x7ffff covers bits 0 to 18. If none of them is set, no observable is read, and the
        // write phase below finds nothing to do.
        if ((dirtyFlags & 0x7ffffL) != 0) {

                // Each read mask is the observable's own bit combined with 0x60000, the view-model
                // and full-refresh bits. For example, a nightModeRes change sets 0x1, and 0x1 &
                // 0x60001 is non-zero, so only this block and its matching write run.
                if ((dirtyFlags & 0x60001L) != 0) {
                        // read viewModel.nightModeRes
                        ObservableInt viewModelNightModeRes = viewModel != null ? viewModel.getNightModeRes() : null;
                        // Registers under the same id that onFieldChange switches on. Passing a
                        // different or null observable moves or drops the listener, so changes on
                        // a replaced model's fields stop arriving.
                        updateRegistration(0, viewModelNightModeRes);
                        // read viewModel.nightModeRes.get()
                        if (viewModelNightModeRes != null) {
                                viewModelNightModeResGet = viewModelNightModeRes.get();
                        }
                }
                if ((dirtyFlags & 0x60002L) != 0) {
                        // read viewModel.switchHintViewToggle
                        ObservableInt viewModelSwitchHintViewToggle = viewModel != null ? viewModel.getSwitchHintViewToggle() : null;
                        updateRegistration(1, viewModelSwitchHintViewToggle);
                        // read viewModel.switchHintViewToggle.get()
                        if (viewModelSwitchHintViewToggle != null) {
                                viewModelSwitchHintViewToggleGet = viewModelSwitchHintViewToggle.get();
                        }
                }
                if ((dirtyFlags & 0x60004L) != 0) {
                        // read viewModel.doorbellMode
                        ObservableBoolean viewModelDoorbellMode = viewModel != null ? viewModel.getDoorbellMode() : null;
                        updateRegistration(2, viewModelDoorbellMode);
                        // read viewModel.doorbellMode.get()
                        if (viewModelDoorbellMode != null) {
                                viewModelDoorbellModeGet = viewModelDoorbellMode.get();
                        }
                }
                // The reference is kept in a variable declared outside the block because the
                // 0x4000000 branch further down assigns and registers it again under the same id
                // 3.
                if ((dirtyFlags & 0x60008L) != 0) {
                        // read viewModel.nearAndFarLampVisibility
                        if (viewModel != null) {
                                viewModelNearAndFarLampVisibility = viewModel.getNearAndFarLampVisibility();
                        }
                        updateRegistration(3, viewModelNearAndFarLampVisibility);
                        // read viewModel.nearAndFarLampVisibility.get()
                        if (viewModelNearAndFarLampVisibility != null) {
                                viewModelNearAndFarLampVisibilityGet = viewModelNearAndFarLampVisibility.get();
                        }
                }
                if ((dirtyFlags & 0x60010L) != 0) {
                        // read viewModel.colorTipResId
                        ObservableInt viewModelColorTipResId = viewModel != null ? viewModel.getColorTipResId() : null;
                        updateRegistration(4, viewModelColorTipResId);
                        // read viewModel.colorTipResId.get()
                        if (viewModelColorTipResId != null) {
                                viewModelColorTipResIdGet = viewModelColorTipResId.get();
                        }
                }
                if ((dirtyFlags & 0x60020L) != 0) {
                        // read viewModel.starLight
                        ObservableBoolean viewModelStarLight = viewModel != null ? viewModel.getStarLight() : null;
                        updateRegistration(5, viewModelStarLight);
                        // read viewModel.starLight.get()
                        if (viewModelStarLight != null) {
                                viewModelStarLightGet = viewModelStarLight.get();
                        }
                }
                if ((dirtyFlags & 0x60040L) != 0) {
                        // read viewModel.level
                        LiveData<Integer> viewModelLevel = viewModel != null ? viewModel.getLevel() : null;
                        // LiveData goes through updateLiveDataRegistration instead of
                        // updateRegistration, but the id 6 still routes changes to
                        // onChangeViewModelLevel.
                        updateLiveDataRegistration(6, viewModelLevel);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.level.getValue())
                        int level = ViewDataBinding.safeUnbox(viewModelLevel != null ? viewModelLevel.getValue() : null);

                        // For example, level 3 makes levelIs3 true. tvLevel3 gets the dark colour,
                        // and tvLevel1 and tvLevel5 get the grey one. Values such as 2 or 4 leave
                        // all three grey.
                        boolean levelIs3 = level == 3;
                        boolean levelIs1 = level == 1;
                        boolean levelIs5 = level == 5;
                        // These higher bits record which branch each comparison took. They are set
                        // only on the local copy and never reach mDirtyFlags.
                        dirtyFlags |= levelIs3 ? 0x100000L : 0x80000L;
                        dirtyFlags |= levelIs1 ? 0x1000000L : 0x800000L;
                        dirtyFlags |= levelIs5 ? 0x400000L : 0x200000L;

                        // the label of the selected level is dark, the others are greyed out
                        if (levelIs3) {
                                // The colour resource is resolved through the view's own context,
                                // so it follows that context's theme and configuration.
                                level3TextColor = ViewDataBinding.getColorFromResource(this.tvLevel3, R.color.common_iot_dark_black);
                        } else {
                                level3TextColor = ViewDataBinding.getColorFromResource(this.tvLevel3, R.color.transparent_grey);
                        }
                        if (levelIs1) {
                                level1TextColor = ViewDataBinding.getColorFromResource(this.tvLevel1, R.color.common_iot_dark_black);
                        } else {
                                level1TextColor = ViewDataBinding.getColorFromResource(this.tvLevel1, R.color.transparent_grey);
                        }
                        if (levelIs5) {
                                level5TextColor = ViewDataBinding.getColorFromResource(this.tvLevel5, R.color.common_iot_dark_black);
                        } else {
                                level5TextColor = ViewDataBinding.getColorFromResource(this.tvLevel5, R.color.transparent_grey);
                        }
                }
                if ((dirtyFlags & 0x60080L) != 0) {
                        // read viewModel.farLamp
                        ObservableBoolean viewModelFarLamp = viewModel != null ? viewModel.getFarLamp() : null;
                        updateRegistration(7, viewModelFarLamp);
                        // read viewModel.farLamp.get()
                        if (viewModelFarLamp != null) {
                                viewModelFarLampGet = viewModelFarLamp.get();
                        }
                }
                // The string may be null when the field holds nothing or the model is missing, and
                // that null is passed on to the text adapter.
                if ((dirtyFlags & 0x60100L) != 0) {
                        // read viewModel.distanceDescriptionStr
                        ObservableField<String> viewModelDistanceDescriptionStr = viewModel != null ? viewModel.getDistanceDescriptionStr() : null;
                        updateRegistration(8, viewModelDistanceDescriptionStr);
                        // read viewModel.distanceDescriptionStr.get()
                        if (viewModelDistanceDescriptionStr != null) {
                                viewModelDistanceDescriptionStrGet = viewModelDistanceDescriptionStr.get();
                        }
                }
                if ((dirtyFlags & 0x60200L) != 0) {
                        // read viewModel.fullColorModel
                        ObservableBoolean viewModelFullColorModel = viewModel != null ? viewModel.getFullColorModel() : null;
                        updateRegistration(9, viewModelFullColorModel);
                        // read viewModel.fullColorModel.get()
                        if (viewModelFullColorModel != null) {
                                viewModelFullColorModelGet = viewModelFullColorModel.get();
                        }
                }
                if ((dirtyFlags & 0x60400L) != 0) {
                        // read viewModel.normalMode
                        ObservableBoolean viewModelNormalMode = viewModel != null ? viewModel.getNormalMode() : null;
                        updateRegistration(10, viewModelNormalMode);
                        // read viewModel.normalMode.get()
                        if (viewModelNormalMode != null) {
                                viewModelNormalModeGet = viewModelNormalMode.get();
                        }
                }
                if ((dirtyFlags & 0x60800L) != 0) {
                        // read viewModel.infraredMode
                        ObservableBoolean viewModelInfraredMode = viewModel != null ? viewModel.getInfraredMode() : null;
                        updateRegistration(11, viewModelInfraredMode);
                        // read viewModel.infraredMode.get()
                        if (viewModelInfraredMode != null) {
                                viewModelInfraredModeGet = viewModelInfraredMode.get();
                        }
                }
                if ((dirtyFlags & 0x61000L) != 0) {
                        // read viewModel.colorTitleResId
                        ObservableInt viewModelColorTitleResId = viewModel != null ? viewModel.getColorTitleResId() : null;
                        updateRegistration(12, viewModelColorTitleResId);
                        // read viewModel.colorTitleResId.get()
                        if (viewModelColorTitleResId != null) {
                                viewModelColorTitleResIdGet = viewModelColorTitleResId.get();
                        }
                }
                if ((dirtyFlags & 0x62000L) != 0) {
                        // read viewModel.smartMode
                        ObservableBoolean viewModelSmartMode = viewModel != null ? viewModel.getSmartMode() : null;
                        updateRegistration(13, viewModelSmartMode);
                        // read viewModel.smartMode.get()
                        if (viewModelSmartMode != null) {
                                viewModelSmartModeGet = viewModelSmartMode.get();
                        }
                }
                if ((dirtyFlags & 0x64000L) != 0) {
                        // read viewModel.nearLamp
                        ObservableBoolean viewModelNearLamp = viewModel != null ? viewModel.getNearLamp() : null;
                        updateRegistration(14, viewModelNearLamp);
                        // read viewModel.nearLamp.get()
                        if (viewModelNearLamp != null) {
                                viewModelNearLampGet = viewModelNearLamp.get();
                        }
                }
                if ((dirtyFlags & 0x68000L) != 0) {
                        // read viewModel.colorTipResId2
                        ObservableInt viewModelColorTipResId2 = viewModel != null ? viewModel.getColorTipResId2() : null;
                        updateRegistration(15, viewModelColorTipResId2);
                        // read viewModel.colorTipResId2.get()
                        if (viewModelColorTipResId2 != null) {
                                viewModelColorTipResId2Get = viewModelColorTipResId2.get();
                        }
                }
                // 0x70008 joins bit 3 (nearAndFarLampVisibility), bit 16 (infraredCameraModel) and
                // bits 17 and 18. The block therefore runs when either input of the night mode row
                // changes, not just this observable.
                if ((dirtyFlags & 0x70008L) != 0) {
                        // read viewModel.infraredCameraModel
                        ObservableBoolean viewModelInfraredCameraModel = viewModel != null ? viewModel.getInfraredCameraModel() : null;
                        updateRegistration(16, viewModelInfraredCameraModel);
                        // read viewModel.infraredCameraModel.get()
                        if (viewModelInfraredCameraModel != null) {
                                viewModelInfraredCameraModelGet = viewModelInfraredCameraModel.get();
                        }

                        // read !viewModel.infraredCameraModel.get()
                        notInfraredCameraModel = !viewModelInfraredCameraModelGet;
                        // only a non-infrared camera needs nearAndFarLampVisibility for the night mode row
                        dirtyFlags |= notInfraredCameraModel ? 0x4000000L : 0x2000000L;
                }
        }

        boolean notNearAndFarLampVisibility = false;
        // Runs only when the camera is not infrared. The lamp visibility is read and registered
        // again under id 3. For an infrared camera, notNearAndFarLampVisibility stays false.
        if ((dirtyFlags & 0x4000000L) != 0) {

                // read viewModel.nearAndFarLampVisibility
                if (viewModel != null) {
                        viewModelNearAndFarLampVisibility = viewModel.getNearAndFarLampVisibility();
                }
                updateRegistration(3, viewModelNearAndFarLampVisibility);
                // read viewModel.nearAndFarLampVisibility.get()
                if (viewModelNearAndFarLampVisibility != null) {
                        viewModelNearAndFarLampVisibilityGet = viewModelNearAndFarLampVisibility.get();
                }

                // read !viewModel.nearAndFarLampVisibility.get()
                notNearAndFarLampVisibility = !viewModelNearAndFarLampVisibilityGet;
        }

        // The night mode row is visible only when the camera is not infrared and the near/far lamp
        // row is hidden. For example, infraredCameraModel false with nearAndFarLampVisibility
        // false gives true, and either one true gives false.
        boolean nightModeVisible = false;
                if ((dirtyFlags & 0x70008L) != 0) {

                        // read (!viewModel.infraredCameraModel.get()) && (!viewModel.nearAndFarLampVisibility.get())
                        nightModeVisible = notInfraredCameraModel && notNearAndFarLampVisibility;
                }
        // The write phase reuses the read masks, so a view is touched only when one of its inputs,
        // the model or the full-refresh bit changed.
        if ((dirtyFlags & 0x60080L) != 0) {
            BindingAdapters.setVisible(this.ivFarLampSelected, viewModelFarLampGet);
        }
        // All three colours are written together because a single level change can switch the dark
        // colour from one label to another.
        if ((dirtyFlags & 0x60040L) != 0) {
            this.tvLevel5.setTextColor(level5TextColor);
            this.tvLevel1.setTextColor(level1TextColor);
            this.tvLevel3.setTextColor(level3TextColor);
        }
        if ((dirtyFlags & 0x60004L) != 0) {
            BindingAdapters.setVisible(this.ivDoorbellSelected, viewModelDoorbellModeGet);
            BindingAdapters.setVisible(this.tvDoorbellLabel, viewModelDoorbellModeGet);
        }
        if ((dirtyFlags & 0x60200L) != 0) {
            BindingAdapters.setVisible(this.ivFullColorSelected, viewModelFullColorModelGet);
            BindingAdapters.setVisible(this.tvFullColorTip, viewModelFullColorModelGet);
        }
        if ((dirtyFlags & 0x60800L) != 0) {
            BindingAdapters.setVisible(this.ivInfraredSelected, viewModelInfraredModeGet);
            BindingAdapters.setVisible(this.tvInfraredTip, viewModelInfraredModeGet);
        }
        if ((dirtyFlags & 0x62000L) != 0) {
            BindingAdapters.setVisible(this.ivSmartSelected, viewModelSmartModeGet);
            BindingAdapters.setVisible(this.tvSmartTip, viewModelSmartModeGet);
        }
        if ((dirtyFlags & 0x60020L) != 0) {
            BindingAdapters.setVisible(this.ivStarLightSelected, viewModelStarLightGet);
            BindingAdapters.setVisible(this.tvStarLightLabel, viewModelStarLightGet);
        }
        if ((dirtyFlags & 0x60400L) != 0) {
            BindingAdapters.setVisible(this.ivNormalSelected, viewModelNormalModeGet);
            BindingAdapters.setVisible(this.tvNormalLabel, viewModelNormalModeGet);
        }
        if ((dirtyFlags & 0x70008L) != 0) {
            // Uses the same 0x70008 mask as the read, so the row updates when either the camera
            // type or the lamp visibility changes.
            BindingAdapters.setVisible(this.llNightMode, nightModeVisible);
        }
        // 0x70000 holds only bit 16 and the model and full-refresh bits. The infrared row follows
        // the raw infraredCameraModel value, the opposite of the first term of nightModeVisible.
        if ((dirtyFlags & 0x70000L) != 0) {
            BindingAdapters.setVisible(this.llInfraredCamera, viewModelInfraredCameraModelGet);
        }
        if ((dirtyFlags & 0x60001L) != 0) {
            // The int overload of setText treats the value as a string resource id, and the same
            // holds for the other resource-id texts below.
            this.tvNightMode.setText(viewModelNightModeResGet);
        }
        if ((dirtyFlags & 0x61000L) != 0) {
            this.tvColorTitle.setText(viewModelColorTitleResIdGet);
        }
        if ((dirtyFlags & 0x64000L) != 0) {
            BindingAdapters.setVisible(this.ivNearLampSelected, viewModelNearLampGet);
        }
        if ((dirtyFlags & 0x60100L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, which avoids resetting the cursor or relayout.
            TextViewBindingAdapter.setText(this.tvDistanceDescription, viewModelDistanceDescriptionStrGet);
        }
        if ((dirtyFlags & 0x60008L) != 0) {
            BindingAdapters.setVisible(this.tvNearAndFarLamp, viewModelNearAndFarLampVisibilityGet);
        }
        if ((dirtyFlags & 0x60010L) != 0) {
            // tvFullColorTip takes its visibility from fullColorModel and its text from
            // colorTipResId, under separate bits, so either can change alone.
            this.tvFullColorTip.setText(viewModelColorTipResIdGet);
        }
        if ((dirtyFlags & 0x68000L) != 0) {
            // tvInfraredTip takes its visibility from infraredMode and its text from
            // colorTipResId2.
            this.tvInfraredTip.setText(viewModelColorTipResId2Get);
        }
        if ((dirtyFlags & 0x60002L) != 0) {
            // tvSmartTip takes its visibility from smartMode and its text from the
            // switchHintViewToggle resource id.
            this.tvSmartTip.setText(viewModelSwitchHintViewToggleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.nightModeRes
        flag 1 (0x2L): viewModel.switchHintViewToggle
        flag 2 (0x4L): viewModel.doorbellMode
        flag 3 (0x8L): viewModel.nearAndFarLampVisibility
        flag 4 (0x10L): viewModel.colorTipResId
        flag 5 (0x20L): viewModel.starLight
        flag 6 (0x40L): viewModel.level
        flag 7 (0x80L): viewModel.farLamp
        flag 8 (0x100L): viewModel.distanceDescriptionStr
        flag 9 (0x200L): viewModel.fullColorModel
        flag 10 (0x400L): viewModel.normalMode
        flag 11 (0x800L): viewModel.infraredMode
        flag 12 (0x1000L): viewModel.colorTitleResId
        flag 13 (0x2000L): viewModel.smartMode
        flag 14 (0x4000L): viewModel.nearLamp
        flag 15 (0x8000L): viewModel.colorTipResId2
        flag 16 (0x10000L): viewModel.infraredCameraModel
        flag 17 (0x20000L): viewModel
        flag 18 (0x40000L): null
    flag mapping end*/
}
