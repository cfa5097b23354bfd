/*
 * Binds the detail screen's footer to the view model. Five LiveData values drive the footer views:
 * title visibility, icon resource, title text, icon visibility and secondary title. One click
 * listener goes to five views. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates only the views
 * whose bits are set. Bits 1, 2, 4, 8 and 16 stand for LiveData local fields 0 to 4, 32 for a new
 * view model, 64 for a new listener and 128 for a full refresh. 256 and 512 mark the icon as
 * hidden or shown within a single pass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.hellotp.ui.NonSwipeableViewPager;
import com.jaltatia.hellotp.ui.SpotlightView;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout;
import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devicecommon.viewmodel.IoTDetailBaseViewModel;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;
import com.jaltatia.kasa_android.R;

import app.extensions.UiExtensionsKt;

public class ActivityKasaTrvDetailNewBindingImpl extends ActivityKasaTrvDetailNewBinding {
    /**
     * Null because mapBindings has no included layouts to bind for this screen.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array built by mapBindings; filled once in the static block
     * below.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root frame of the layout; kept only so its tag can be cleared in the constructor.
     */
    private final FrameLayout mboundView0;
    private long mDirtyFlags;
    /**
     * Footer icon image: its resource comes from the icon LiveData and its visibility from the
     * icon visibility LiveData.
     */
    private final ImageView mboundView5;
    /**
     * Indicator view that is shown only when both the footer icon and the footer title are
     * visible.
     */
    private final View mboundView4;

    /**
     * The dirty bits are copied and cleared under the lock first, so a change arriving mid-pass
     * sets fresh bits and gets its own later pass instead of being lost.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        boolean titleVisible;
        int imageRes;
        boolean iconVisible;
        String titleText;
        String secondaryTitleText;
        long flags;
        LiveData<String> secondaryTitleData;
        LiveData<String> titleData;
        LiveData<Integer> imageResData;
        LiveData<Boolean> iconVisibleData;
        LiveData<Boolean> titleVisibleData;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        IoTDetailBaseViewModel ioTDetailBaseViewModel = this.mViewModel;
        View.OnClickListener onClickListener = this.mClickListener;
        // 191 is every bit except 64, so a pass caused only by a new click listener skips all
        // LiveData reads.
        if ((dirtyFlags & 191) != 0) {
            // 161 is 128|32|1: a full refresh, a new view model, or a title visibility change;
            // safeUnbox turns a null or absent value into false.
            if ((dirtyFlags & 161) != 0) {
                if (ioTDetailBaseViewModel != null) {
                    titleVisibleData = ioTDetailBaseViewModel.getFooterTitleVisibleLiveData();
                } else {
                    titleVisibleData = null;
                }
                // Registering under id 0 ties this LiveData to case 0 of onFieldChange and
                // replaces any previous registration for that id, so LiveData from an old view
                // model stops causing rebinds.
                updateLiveDataRegistration(0, titleVisibleData);
                titleVisible = ViewDataBinding.safeUnbox(titleVisibleData != null ? titleVisibleData.getValue() : null);
            } else {
                titleVisibleData = null;
                titleVisible = false;
            }
            // 162 is 128|32|2; a missing icon value unboxes to 0.
            if ((dirtyFlags & 162) != 0) {
                if (ioTDetailBaseViewModel != null) {
                    imageResData = ioTDetailBaseViewModel.getFooterIconLiveData();
                } else {
                    imageResData = null;
                }
                updateLiveDataRegistration(1, imageResData);
                imageRes = ViewDataBinding.safeUnbox(imageResData != null ? imageResData.getValue() : null);
            } else {
                imageRes = 0;
            }
            // 164 is 128|32|4; the title text stays null when there is no view model or no value
            // yet.
            if ((dirtyFlags & 164) != 0) {
                if (ioTDetailBaseViewModel != null) {
                    titleData = ioTDetailBaseViewModel.getFooterTitleLiveData();
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(2, titleData);
                if (titleData != null) {
                    titleText = titleData.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            // 169 is 128|32|8|1, so a title visibility change also recomputes this branch; the
            // icon result is recorded as bit 512 (shown) or 256 (hidden) for the indicator step
            // below.
            if ((dirtyFlags & 169) != 0) {
                if (ioTDetailBaseViewModel != null) {
                    iconVisibleData = ioTDetailBaseViewModel.getFooterIconVisibleLiveData();
                } else {
                    iconVisibleData = null;
                }
                updateLiveDataRegistration(3, iconVisibleData);
                iconVisible = ViewDataBinding.safeUnbox(iconVisibleData != null ? iconVisibleData.getValue() : null);
                if ((dirtyFlags & 169) != 0) {
                    if (iconVisible) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
            } else {
                iconVisible = false;
            }
            // 176 is 128|32|16; like the title, the secondary text may be null.
            if ((dirtyFlags & 176) != 0) {
                if (ioTDetailBaseViewModel != null) {
                    secondaryTitleData = ioTDetailBaseViewModel.getFooterSecondaryTitleLiveData();
                } else {
                    secondaryTitleData = null;
                }
                updateLiveDataRegistration(4, secondaryTitleData);
                if (secondaryTitleData != null) {
                    secondaryTitleText = secondaryTitleData.getValue();
                } else {
                    secondaryTitleText = null;
                }
            } else {
                secondaryTitleText = null;
            }
            // The indicator view needs the title visibility value as well, so it is re-read here
            if ((dirtyFlags & 512) != 0) {
                if (ioTDetailBaseViewModel != null) {
                    titleVisibleData = ioTDetailBaseViewModel.getFooterTitleVisibleLiveData();
                }
                updateLiveDataRegistration(0, titleVisibleData);
                if (titleVisibleData != null) {
                    titleVisible = ViewDataBinding.safeUnbox(titleVisibleData.getValue());
                }
            }
        } else {
            imageRes = 0;
            titleVisible = false;
            titleVisibleData = null;
            titleText = null;
            iconVisible = false;
            secondaryTitleText = null;
        }
        // Listeners are reapplied only on a new listener (64) or a full refresh (128), since 192
        // is 128|64.
        boolean bindListeners = true;
        if ((dirtyFlags & 192) != 0) {
            flags = dirtyFlags;
        } else {
            flags = dirtyFlags;
            bindListeners = false;
        }
        // Example: icon visible true and title visible false gives false, so the indicator is gone
        // even though the icon shows.
        boolean indicatorVisible = (flags & 169) != 0 && iconVisible && titleVisible;
        // Bit 128 comes only from invalidateAll, including the call at the end of the constructor,
        // so the accessibility click labels are set on full refreshes and not on every change.
        if ((flags & 128) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.ivLeft, true);
            AccessibilityViewUtils.setButtonClickLabel(this.footerView, true);
            AccessibilityViewUtils.setButtonClickLabel(this.tvEdit, true);
        }
        // tvEdit receives an accessibility label above but no listener here.
        if (bindListeners) {
            this.ivLeft.setOnClickListener(onClickListener);
            this.buttonReportLl.setOnClickListener(onClickListener);
            this.buttonScheduleLl.setOnClickListener(onClickListener);
            this.cardLocalOnly.setOnClickListener(onClickListener);
            this.footerView.setOnClickListener(onClickListener);
        }
        if ((flags & 169) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.mboundView4, indicatorVisible);
        }
        // 168 leaves out bit 1 because the icon's own visibility does not depend on the title.
        if ((flags & 168) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.mboundView5, iconVisible);
        }
        // imageRes is 0 when the view model or its value is absent.
        if ((flags & 162) != 0) {
            UiExtensionsKt.setImageRes(this.mboundView5, imageRes);
        }
        if ((flags & 164) != 0) {
            TextViewBindingAdapter.setText(this.footerViewTitle, titleText);
        }
        // The title's visibility and its text are driven by separate LiveData, so each has its own
        // bit check.
        if ((flags & 161) != 0) {
            BindingAdaptersKt.setVisibleOrGone(this.footerViewTitle, titleVisible);
        }
        if ((flags & 176) != 0) {
            TextViewBindingAdapter.setText(this.footerViewSecondaryTitle, secondaryTitleText);
        }
    }

    /**
     * True while any bit is set, including the derived bits once they have been stored in the
     * field.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Overwriting the pending bits is enough, because 128 is part of every mask that
     * executeBindings tests, so a full pass covers everything they would have triggered.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration in executeBindings (0 to 4);
     * returning true tells the base class to schedule a rebind, and unknown ids are ignored.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBooleanLiveDataChanged((LiveData) obj, fieldId);
            case 1:
                return onIntegerLiveDataChanged((LiveData) obj, fieldId);
            case 2:
                return onStringLiveDataChanged((LiveData) obj, fieldId);
            case 3:
                return onSecondaryBooleanLiveDataChanged((LiveData) obj, fieldId);
            case 4:
                return onSecondaryStringLiveDataChanged((LiveData) obj, fieldId);
            default:
                return false;
        }
    }

    /**
     * Title visibility LiveData (id 0) sets bit 1; only fieldId 0, a change of the whole value, is
     * acted on.
     */
    private boolean onBooleanLiveDataChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Icon resource LiveData (id 1) sets bit 2.
     */
    private boolean onIntegerLiveDataChanged(LiveData<Integer> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Title text LiveData (id 2) sets bit 4.
     */
    private boolean onStringLiveDataChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Icon visibility LiveData (id 3) sets bit 8, which also recomputes the indicator.
     */
    private boolean onSecondaryBooleanLiveDataChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Secondary title LiveData (id 4) sets bit 16.
     */
    private boolean onSecondaryStringLiveDataChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Id 35 routes to setViewModel and id 151 to setClickListener; any other id returns false, and
     * a value of the wrong type fails at the cast.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (35 == variableId) {
            setViewModel((IoTDetailBaseViewModel) variable);
        } else if (151 != variableId) {
            return false;
        } else {
            setClickListener((View.OnClickListener) variable);
        }
        return true;
    }

    /**
     * Bit 32 is in every LiveData mask, so a new view model re-reads and re-registers all five
     * values; passing null drops the registrations and the views get false, 0 or null.
     */
    public void setViewModel(IoTDetailBaseViewModel ioTDetailBaseViewModel) {
        this.mViewModel = ioTDetailBaseViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Bit 64 reapplies only the five listeners; passing null removes them on the next pass.
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        this.mClickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    static {
        // Slots 11 to 40 are found by view id. Slots 0 to 10 are not listed here; they hold the
        // views this class binds, whose tags the constructor clears.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.devices_detail_page_root_cl, 11);
        sViewsWithIds.put(R.id.bg_status_iv, 12);
        sViewsWithIds.put(R.id.view_spotlight, 13);
        sViewsWithIds.put(R.id.ll_toolbar, 14);
        sViewsWithIds.put(R.id.ll_device_detail_title, 15);
        sViewsWithIds.put(R.id.ll_location, 16);
        sViewsWithIds.put(R.id.iv_setting, 17);
        sViewsWithIds.put(R.id.iv_red_point, 18);
        sViewsWithIds.put(R.id.img_more_local, 19);
        sViewsWithIds.put(R.id.tips_container_ll, 20);
        sViewsWithIds.put(R.id.low_battery_ll, 21);
        sViewsWithIds.put(R.id.low_battery_tv, 22);
        sViewsWithIds.put(R.id.low_battery_action_tv, 23);
        sViewsWithIds.put(R.id.window_open_detect_tips_ll, 24);
        sViewsWithIds.put(R.id.close_iv, 25);
        sViewsWithIds.put(R.id.red_warning_tips_ll, 26);
        sViewsWithIds.put(R.id.waring_tips_tv, 27);
        sViewsWithIds.put(R.id.action_tv, 28);
        sViewsWithIds.put(R.id.sleep_mode_tips_ll, 29);
        sViewsWithIds.put(R.id.tips_tv, 30);
        sViewsWithIds.put(R.id.turn_off_tv, 31);
        sViewsWithIds.put(R.id.temp_correction_tips_ll, 32);
        sViewsWithIds.put(R.id.temp_correction_tips_icon, 33);
        sViewsWithIds.put(R.id.temp_correction_tips_tv, 34);
        sViewsWithIds.put(R.id.temp_correction_tips_close, 35);
        sViewsWithIds.put(R.id.view_pager, 36);
        sViewsWithIds.put(R.id.tab_layout, 37);
        sViewsWithIds.put(R.id.footer_section_view, 38);
        sViewsWithIds.put(R.id.schedule_iv, 39);
        sViewsWithIds.put(R.id.toast_tip_bar, 40);
    }

    /**
     * 41 is the slot count, covering indices 0 to 40 used by the map and the casts below.
     */
    public ActivityKasaTrvDetailNewBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 41, sIncludes, sViewsWithIds));
    }

    /**
     * localFieldCount 5 matches LiveData ids 0 to 4; the casts follow the parent constructor's
     * parameter order, not the order of its fields.
     */
    private ActivityKasaTrvDetailNewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 5, (TextViewPlus) objArr[28], (ImageView) objArr[1], (ImageView) objArr[12], (LinearLayout) objArr[10], (LinearLayout) objArr[9], (CardView) objArr[7], (ImageView) objArr[25], (ConstraintLayout) objArr[11], (FrameLayout) objArr[6], (LinearLayout) objArr[38], (ImageView) objArr[19], (ImageView) objArr[18], (ImageView) objArr[17], (LinearLayout) objArr[15], (LinearLayout) objArr[16], (LinearLayout) objArr[14], (TextViewPlus) objArr[23], (LinearLayout) objArr[21], (TextViewPlus) objArr[22], (LinearLayout) objArr[26], (ImageView) objArr[39], (LinearLayout) objArr[29], (SlidingSelectorTabLayout) objArr[37], (TextViewPlus) objArr[8], (ImageView) objArr[35], (ImageView) objArr[33], (ConstraintLayout) objArr[32], (TextViewPlus) objArr[34], (LinearLayout) objArr[20], (TextViewPlus) objArr[30], (ToastTipBarView) objArr[40], (TextViewPlus) objArr[31], (TextViewPlus) objArr[3], (TextViewPlus) objArr[2], (NonSwipeableViewPager) objArr[36], (SpotlightView) objArr[13], (TextViewPlus) objArr[27], (LinearLayout) objArr[24]);
        // Setting all bits, then calling invalidateAll, which replaces them with 128, leaves
        // exactly one full refresh pending when construction ends.
        this.mDirtyFlags = -1L;
        // Tags are cleared on each bound view once it has been located.
        this.ivLeft.setTag(null);
        this.buttonReportLl.setTag(null);
        this.buttonScheduleLl.setTag(null);
        this.cardLocalOnly.setTag(null);
        this.footerView.setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        View boundView = (View) objArr[4];
        this.mboundView4 = boundView;
        boundView.setTag(null);
        ImageView imageView = (ImageView) objArr[5];
        this.mboundView5 = imageView;
        imageView.setTag(null);
        this.tvEdit.setTag(null);
        this.footerViewTitle.setTag(null);
        this.footerViewSecondaryTitle.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(view);
        invalidateAll();
    }
}
