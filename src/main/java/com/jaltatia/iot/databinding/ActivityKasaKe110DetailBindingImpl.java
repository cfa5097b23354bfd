/*
 * Binds a device detail screen's views to a view model and a shared click listener, and keeps them
 * current as the view model's LiveData emit. The constructor maps the inflated layout into a slot
 * array, hands most views to the superclass, clears their tags and calls invalidateAll. Setters
 * and LiveData callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, re-reads only the LiveData the bits select, and updates only the views
 * that depend on them. The included failed-to-load layout is kept in step: invalidation, pending
 * checks, lifecycle owner, click listener and execution are all forwarded to it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.kasadevices.kasatrv.viewmodel.KasaTrvKe110ViewModel;

import app.extensions.UiExtensionsKt;

/**
 * Adds five views the superclass has no fields for, plus the dirty-bit bookkeeping. The named view
 * fields and the two variables mClickListener and mViewModel are inherited, since this class uses
 * them without declaring them.
 */
public class ActivityKasaKe110DetailBindingImpl extends ActivityKasaKe110DetailBinding {

    /**
     * Describes the one included layout: the view in slot 34 contains layout_failed_to_load_data,
     * and the binding for that layout lands in slot 41 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource IDs to fixed slots of the bindings array, so mapBindings can place each view
     * with that ID at the slot the constructor later reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root FrameLayout from slot 0; only its tag is cleared, and no value is bound to it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Card whose visibility follows getHoldOnVisibleLiveData, which is observed as field 9 on bit
     * 0x200.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView25;
    /**
     * ConstraintLayout in slot 34 that hosts the included failed-to-load layout; nothing is bound
     * to it directly.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView34;
    /**
     * Shown only when both the title icon and the subtitle are visible, through viewModelE0AndK0.
     */
    @NonNull
    private final android.view.View mboundView6;
    /**
     * Gets the same image resource as ivTitleIcon, while its visibility follows
     * getTitleIconVisibleLiveData alone.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(112);
        // If the parent slot 34 or the include slot 41 changes in the layout, the cast of
        // bindings[41] to LayoutFailedToLoadDataBinding in the constructor fails.
        sIncludes.setIncludes(34, new String[]{"layout_failed_to_load_data"}, new int[]{41}, new int[]{com.jaltatia.kasa_android.R.layout.layout_failed_to_load_data});
        // Slots 0 to 41 hold tagged views and the include binding, so these ID entries start at
        // 42. The highest entry is 119, which is why mapBindings is asked for 120 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.bg_boosting, 42);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.devices_detail_page_root_cl, 43);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.ll_toolbar, 44);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.ll_device_detail_title, 45);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.ll_location, 46);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_setting, 47);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_red_point, 48);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.img_more_local, 49);
        sViewsWithIds.put(com.midetec.R.id.scrollView, 50);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.two_button_tips_card, 51);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_two_button_tips_icon, 52);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_two_button_tips_content, 53);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.one_button_tips_card, 54);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_one_button_tips_icon, 55);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_one_button_tips_content, 56);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.window_open_detect_tips, 57);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_window_open_tips_close, 58);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.temp_humidity_alert_tips, 59);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_temp_humidity_alert_tips_content, 60);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_temp_humidity_alert_tips_close, 61);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.low_battery_tips, 62);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_low_battery_tips_content, 63);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_summer_mode_icon, 64);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_summer_mode_tips1, 65);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_summer_mode_tips2, 66);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_summer_mode_tips_arrow, 67);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.two_button_tips_card_summer, 68);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.two_button_tips_icon_summer, 69);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.two_button_tips_content_summer, 70);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.view_divider2, 71);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.one_button_tips_card_summer, 72);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.one_button_tips_icon_summer, 73);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.one_button_tips_content_summer, 74);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_temp_icon, 75);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_temp_title, 76);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_temp_value, 77);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.overlay_temp_summer, 78);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_temp_unit, 79);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.v_divider, 80);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_humidity_icon, 81);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_humidity_title, 82);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_humidity_value, 83);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_humidity_unit, 84);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.overlay_hum_summer, 85);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_temp_and_humidity_icon, 86);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_temp_and_humidity_level, 87);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.ll_temp_and_humidity_normal, 88);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_temp_str, 89);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_humidity_str, 90);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tempPicker, 91);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.countdown_cycle, 92);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_smart_control_tips_normal, 93);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.cl_smart_control_tips_hold_on, 94);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.overlay_hold_on_a11y, 95);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_hold_on_title, 96);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_hold_on_time, 97);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_hold_on_until, 98);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.hold_on_divider, 99);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.cv_device_power, 100);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_device_power_title, 101);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_heating_str, 102);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_background, 103);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.pag_power_heating, 104);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_smart_control_title, 105);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_connected_devices_title, 106);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.divider_report, 107);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.layout_tempe_and_humidity_report, 108);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.temp_chart, 109);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.humidity_chart, 110);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_connected_device_title_summer, 111);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.ll_edit_hold_on_time, 112);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.cl_temp_range, 113);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.ll_current_temp, 114);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.ll_humidity, 115);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_device_status, 116);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_smart_control_state, 117);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_temp_range_title, 118);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_temp_range, 119);
    }
    /**
     * Holds one bit per pending change: 0x1 to 0x200 are the ten observed local fields (bit = 1 <<
     * field id), 0x400 is the click listener, 0x800 the view model and 0x1000 a full refresh. It
     * starts at -1 and is replaced by invalidateAll at the end of the constructor, and every
     * access holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    public ActivityKasaKe110DetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 120 slots, and the private constructor casts fixed indices
        // of it. The layout and these indices must agree, or the casts fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 120, sIncludes, sViewsWithIds));
    }

    /**
     * The order matters: the superclass fields are assigned first, then tags are cleared, the
     * included binding is adopted, the root is tagged, and invalidateAll schedules the first full
     * bind.
     */
    private ActivityKasaKe110DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the count of observed local fields. It must match the ids 0 to 9 handled in
        // onFieldChange and used with updateLiveDataRegistration.
        super(bindingComponent, root, 10
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[42]
                , (android.view.View) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[29]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[14]
                , (androidx.cardview.widget.CardView) bindings[32]
                , (androidx.cardview.widget.CardView) bindings[23]
                , (androidx.cardview.widget.CardView) bindings[39]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (androidx.cardview.widget.CardView) bindings[30]
                , (androidx.cardview.widget.CardView) bindings[24]
                , (androidx.cardview.widget.CardView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[94]
                , (com.jaltatia.iot.kasadevices.kasatrv.widget.CountDownProgressBar) bindings[92]
                , (androidx.cardview.widget.CardView) bindings[100]
                , (androidx.cardview.widget.CardView) bindings[21]
                , (android.widget.LinearLayout) bindings[43]
                , (android.view.View) bindings[107]
                , (android.widget.FrameLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.view.View) bindings[99]
                , (com.jaltatia.iot.kasadevices.kasatrv.view.chart.TempHumidityLineChartView) bindings[110]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.ImageView) bindings[49]
                , (android.widget.ImageView) bindings[103]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.ImageView) bindings[81]
                , (android.widget.ImageView) bindings[13]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[12]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[56]
                , (android.widget.ImageView) bindings[55]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[64]
                , (android.widget.ImageView) bindings[67]
                , (android.widget.ImageView) bindings[86]
                , (android.widget.ImageView) bindings[61]
                , (android.widget.ImageView) bindings[75]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[10]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[11]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[53]
                , (android.widget.ImageView) bindings[52]
                , (android.widget.ImageView) bindings[58]
                , (com.jaltatia.iot.databinding.LayoutFailedToLoadDataBinding) bindings[41]
                , (android.widget.LinearLayout) bindings[108]
                , (android.widget.LinearLayout) bindings[45]
                , (android.widget.LinearLayout) bindings[46]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[88]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[44]
                , (androidx.cardview.widget.CardView) bindings[62]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[19]
                , (androidx.cardview.widget.CardView) bindings[54]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[74]
                , (android.widget.ImageView) bindings[73]
                , (android.view.View) bindings[95]
                , (android.view.View) bindings[85]
                , (android.view.View) bindings[78]
                , (org.libpag.PAGView) bindings[104]
                , (androidx.core.widget.NestedScrollView) bindings[50]
                , (com.jaltatia.iot.kasadevices.kasatrv.view.chart.TempHumidityLineChartView) bindings[109]
                , (androidx.cardview.widget.CardView) bindings[59]
                , (com.jaltatia.iot.widget.trv.TempCircleSlidePicker) bindings[91]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[111]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[40]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[33]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[106]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[101]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[102]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[38]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[97]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[96]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[98]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[90]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[82]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[84]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[83]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[63]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[4]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[35]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[27]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[37]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[93]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[105]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[65]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[66]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[87]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[60]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[89]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[76]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[79]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[77]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[17]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[18]
                , (androidx.cardview.widget.CardView) bindings[51]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[70]
                , (android.widget.ImageView) bindings[69]
                , (android.view.View) bindings[80]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[36]
                , (android.view.View) bindings[71]
                , (androidx.cardview.widget.CardView) bindings[57]
                , (android.widget.LinearLayout) bindings[112]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[113]
                , (android.widget.LinearLayout) bindings[114]
                , (android.widget.LinearLayout) bindings[115]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[116]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[117]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[118]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[119]
        );
        // Once the views are mapped, their layout tags are no longer needed and are cleared to
        // null.
        this.backIv.setTag(null);
        this.deviceImageMask.setTag(null);
        this.ivDevice.setTag(null);
        this.btnPowerHeating.setTag(null);
        this.buttonHowToReplace.setTag(null);
        this.cardBindDevice.setTag(null);
        this.cardBoost.setTag(null);
        this.cardConnectedDeviceSummer.setTag(null);
        this.cardLocalOnly.setTag(null);
        this.cardSmartControl.setTag(null);
        this.cardStopBoost.setTag(null);
        this.cardTempHumidity.setTag(null);
        this.cvDeviceStatus.setTag(null);
        this.flSetting.setTag(null);
        this.flSummerModeTips.setTag(null);
        this.ivSmartControlState.setTag(null);
        this.ivEditHoldOnTime.setTag(null);
        this.ivTitleIcon.setTag(null);
        this.btnOneButtonTips.setTag(null);
        this.ivPower.setTag(null);
        this.btnTwoButtonTipsFirst.setTag(null);
        this.btnTwoButtonTipsSecond.setTag(null);
        // Links the included binding to this one; executeBindingsOn refreshes it at the end of
        // each executeBindings pass.
        setContainedBinding(this.layoutReportFailed);
        this.llTempAndHumidity.setTag(null);
        this.clTempAndHumiditySummer.setTag(null);
        // The five unnamed views are read from their slots here because the superclass has no
        // fields for them.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView25 = (androidx.cardview.widget.CardView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView34 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.btnOneButtonTipsSummer.setTag(null);
        this.tvConnectedDeviceCount.setTag(null);
        this.tvBindDeviceCount.setTag(null);
        this.tvHideTargetTemp.setTag(null);
        this.tvLocation.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvReport.setTag(null);
        this.tvResumeSmartControl.setTag(null);
        this.tvShowTargetTemp.setTag(null);
        this.btnTwoButtonTipsSummerFirst.setTag(null);
        this.btnTwoButtonTipsSummerSecond.setTag(null);
        this.viewAllReport.setTag(null);
        // Marks the root view so this binding can be found again from it.
        setRootTag(root);
        // Must come last: it sets 0x1000, which every view-update mask in executeBindings
        // includes, so the first pass fills all views only after every field is assigned.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this binding and of the included layout.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the bit rather than OR-ing it, because 0x1000 is part of each view-update
            // mask, so earlier bits add nothing. For example, 0x1801 & 0x1000 is nonzero, so
            // tvLocation's visibility is recomputed.
            mDirtyFlags = 0x1000L;
        }
        // The included layout keeps its own dirty state, so it is invalidated separately.
        layoutReportFailed.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included layout still has
     * pending bindings. The lock only guards the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutReportFailed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its id: 151 goes to setClickListener and 35 to setViewModel. Any other
     * id returns false, telling the caller this layout does not declare it. A value of the wrong
     * type fails in the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (35 == variableId) {
            setViewModel((KasaTrvKe110ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener and sets bit 0x400. executeBindings then assigns it to the listed
     * clickable views and to the included layout under mask 0x1400; a null listener is passed on
     * as is.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    /**
     * Replacing the view model sets 0x800, which each view-model-reading mask in executeBindings
     * includes, so all its LiveData are read and registered again for the new instance. With null,
     * each LiveData stays null: texts become null, and booleans and ints unbox to false and 0.
     */
    public void setViewModel(@Nullable KasaTrvKe110ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Dispatches a change from observed local field localFieldId to its handler. The ids match the
     * first argument of updateLiveDataRegistration in executeBindings, and 1 is the included
     * layout; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveDataStatus((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeFailedLoadBinding((com.jaltatia.iot.databinding.LayoutFailedToLoadDataBinding) object, fieldId);
            case 2 :
                return onChangeMediatorIntValue((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 3 :
                return onChangeLiveDataString((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeLiveDataBoolean((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeLiveDataFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeLiveDataTextB((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onChangeMediatorText((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 8 :
                return onChangeLiveDataInt((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onChangeLiveDataDevicePower((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler below sets bit 1 << localFieldId only for fieldId 0, meaning the whole observed
     * value changed; other field ids return false. For example, a new subtitle visibility sets
     * 0x1, so the next pass recomputes tvLocation and mboundView6 visibility.
     */
    private boolean onChangeLiveDataStatus(androidx.lifecycle.LiveData LiveDataStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 1 is the included layout; a change there sets 0x2.
     */
    private boolean onChangeFailedLoadBinding(com.jaltatia.iot.databinding.LayoutFailedToLoadDataBinding FailedLoadBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects the 0x1804 block, which re-reads the smart control icon.
     */
    private boolean onChangeMediatorIntValue(androidx.lifecycle.MediatorLiveData MediatorIntValue, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes tvLocation's text only.
     */
    private boolean onChangeLiveDataString(androidx.lifecycle.LiveData LiveDataString, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 recomputes the summer style visibility group.
     */
    private boolean onChangeLiveDataBoolean(androidx.lifecycle.LiveData LiveDataBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives mboundView7 visibility and, together with the subtitle value, mboundView6.
     */
    private boolean onChangeLiveDataFlag(androidx.lifecycle.LiveData LiveDataFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes tvDeviceName.
     */
    private boolean onChangeLiveDataTextB(androidx.lifecycle.LiveData LiveDataTextB, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes both device count texts.
     */
    private boolean onChangeMediatorText(androidx.lifecycle.MediatorLiveData MediatorText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 refreshes the image on ivTitleIcon and mboundView7.
     */
    private boolean onChangeLiveDataInt(androidx.lifecycle.LiveData LiveDataInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 refreshes mboundView25 visibility.
     */
    private boolean onChangeLiveDataDevicePower(androidx.lifecycle.LiveData LiveDataDevicePower, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to the included binding so its LiveData observations follow the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutReportFailed.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs the pending updates in three stages: read the LiveData values that the dirty bits
     * select, derive combined values, then push results to the views, with each stage guarded by
     * its own mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives while views are
        // being updated sets new bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass works with the same pair even if a
        // setter runs meanwhile.
        android.view.View.OnClickListener clickListener = mClickListener;
        KasaTrvKe110ViewModel viewModel = mViewModel;
        // These defaults are used when the view model or a LiveData is missing: null strings,
        // false and 0.
        LiveData viewModelK0 = null;
        Boolean viewModelK0GetValue = null;
        boolean viewModelK0Visible = false;
        LiveData viewModelD2 = null;
        int viewModelD2GetValue = 0;
        LiveData viewModelC0 = null;
        String viewModelC0GetValue = null;
        LiveData viewModelM2 = null;
        boolean viewModelM2GetValue = false;
        boolean viewModelM2NotValue = false;
        LiveData viewModelE0 = null;
        boolean viewModelE0GetValue = false;
        LiveData viewModelB0 = null;
        String viewModelB0GetValue = null;
        LiveData viewModelM1 = null;
        String viewModelM1GetValue = null;
        LiveData viewModelF0 = null;
        int viewModelF0GetValue = 0;
        LiveData viewModelC2 = null;
        boolean viewModelC2GetValue = false;
        boolean viewModelE0AndK0 = false;

        // 0x1bfd covers the observed fields except 0x2, plus 0x800 and 0x1000. A change to the
        // click listener alone skips every view model read: 0x400 & 0x1bfd = 0.
        if ((dirtyFlags & 0x1bfdL) != 0) {

            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSubtitleVisibleLiveData()
                        viewModelK0 = viewModel.getSubtitleVisibleLiveData();
                    }
                    // Registration comes before the value is read, so later emissions of this
                    // LiveData come back through onFieldChange as field 0.
                    updateLiveDataRegistration(0, viewModelK0);

                    if (viewModelK0 != null) {
                        // read viewModel.getSubtitleVisibleLiveData().getValue()
                        viewModelK0GetValue = (Boolean) viewModelK0.getValue();
                    }

                // A null or unset value becomes false, so tvLocation is hidden until k0 emits
                // true.
                viewModelK0Visible = ViewDataBinding.safeUnbox(viewModelK0GetValue);
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSmartControlStateIconLiveData()
                        viewModelD2 = viewModel.getSmartControlStateIconLiveData();
                    }
                    // Field 2; its emissions set 0x4.
                    updateLiveDataRegistration(2, viewModelD2);

                // A null LiveData or value unboxes to 0, which is then passed to setImageRes for
                // ivSmartControlState.
                viewModelD2GetValue = ViewDataBinding.safeUnbox(viewModelD2 != null ? (Integer) viewModelD2.getValue() : null);
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSubtitleLiveData()
                        viewModelC0 = viewModel.getSubtitleLiveData();
                    }
                    // Field 3; a null LiveData leaves the text null, and that null is passed to
                    // setText for tvLocation.
                    updateLiveDataRegistration(3, viewModelC0);

                    if (viewModelC0 != null) {
                        // read viewModel.getSubtitleLiveData().getValue()
                        viewModelC0GetValue = (String) viewModelC0.getValue();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSummerStyleLiveData()
                        viewModelM2 = viewModel.getSummerStyleLiveData();
                    }
                    // Field 4; its emissions set 0x10.
                    updateLiveDataRegistration(4, viewModelM2);

                // A null value counts as false, so the "not" branch shows: for example the
                // divider, icon, cvDeviceStatus and llTempAndHumidity become visible while cardConnectedDeviceSummer,
                // cardTempHumidity and clTempAndHumiditySummer are gone.
                viewModelM2GetValue = ViewDataBinding.safeUnbox(viewModelM2 != null ? (Boolean) viewModelM2.getValue() : null);
                // read !viewModel.getSummerStyleLiveData().getValue()
                viewModelM2NotValue = ViewDataBinding.safeUnbox(Boolean.valueOf(!viewModelM2GetValue));
            }
            // Mask 0x1821 also includes 0x1, so a subtitle visibility change alone recomputes e0,
            // which the combined value for mboundView6 needs.
            if ((dirtyFlags & 0x1821L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTitleIconVisibleLiveData()
                        viewModelE0 = viewModel.getTitleIconVisibleLiveData();
                    }
                    updateLiveDataRegistration(5, viewModelE0);

                viewModelE0GetValue = ViewDataBinding.safeUnbox(viewModelE0 != null ? (Boolean) viewModelE0.getValue() : null);
                // This test repeats the enclosing one. It records the e0 result as bit 0x4000
                // (true) or 0x2000 (false) in the local copy only; mDirtyFlags is not changed.
                if((dirtyFlags & 0x1821L) != 0) {
                    if(viewModelE0GetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDeviceNameLiveData()
                        viewModelB0 = viewModel.getDeviceNameLiveData();
                    }
                    // Field 6; its emissions set 0x40.
                    updateLiveDataRegistration(6, viewModelB0);

                    if (viewModelB0 != null) {
                        // read viewModel.getDeviceNameLiveData().getValue()
                        viewModelB0GetValue = (String) viewModelB0.getValue();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBoundDeviceCountTextLiveData()
                        viewModelM1 = viewModel.getBoundDeviceCountTextLiveData();
                    }
                    // Field 7; one string feeds both tvConnectedDeviceCount and tvBindDeviceCount.
                    updateLiveDataRegistration(7, viewModelM1);

                    if (viewModelM1 != null) {
                        // read viewModel.getBoundDeviceCountTextLiveData().getValue()
                        viewModelM1GetValue = (String) viewModelM1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTitleIconResLiveData()
                        viewModelF0 = viewModel.getTitleIconResLiveData();
                    }
                    // Field 8; its emissions set 0x100.
                    updateLiveDataRegistration(8, viewModelF0);

                // A null value unboxes to 0 for both ivTitleIcon and the unnamed image view in
                // slot 7.
                viewModelF0GetValue = ViewDataBinding.safeUnbox(viewModelF0 != null ? (Integer) viewModelF0.getValue() : null);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHoldOnVisibleLiveData()
                        viewModelC2 = viewModel.getHoldOnVisibleLiveData();
                    }
                    // Field 9; it only drives mboundView25.
                    updateLiveDataRegistration(9, viewModelC2);

                // A null LiveData or value unboxes to false, so mboundView25 is gone until the
                // LiveData holds true.
                viewModelC2GetValue = ViewDataBinding.safeUnbox(viewModelC2 != null ? (Boolean) viewModelC2.getValue() : null);
            }
        }

        // k0() is only needed here when e0() is true
        if ((dirtyFlags & 0x4000L) != 0) {

                // When only 0x20 is dirty, the 0x1801 block was skipped and viewModelK0Visible is
                // still false. Reading k0 here gives mboundView6 the current subtitle visibility.
                // Example: flags 0x20 with e0 true set 0x4000, and k0 is read here.
                if (viewModel != null) {
                    // read viewModel.getSubtitleVisibleLiveData()
                    viewModelK0 = viewModel.getSubtitleVisibleLiveData();
                }
                updateLiveDataRegistration(0, viewModelK0);

                if (viewModelK0 != null) {
                    // read viewModel.getSubtitleVisibleLiveData().getValue()
                    viewModelK0GetValue = (Boolean) viewModelK0.getValue();
                }

            viewModelK0Visible = ViewDataBinding.safeUnbox(viewModelK0GetValue);
        }
        // Example: e0 true with k0 null gives false, so mboundView6 is gone; e0 false gives false
        // without consulting k0.
        if ((dirtyFlags & 0x1821L) != 0) {

                // read viewModel.getTitleIconVisibleLiveData().getValue() ? viewModel.getSubtitleVisibleLiveData().getValue() : false
                viewModelE0AndK0 = viewModelE0GetValue ? viewModelK0Visible : false;
        }
        // The button labels are constant, so they are applied only on a full refresh (0x1000), not
        // on every change.
        if ((dirtyFlags & 0x1000L) != 0) {

            AccessibilityViewUtils.setButtonClickLabel(this.backIv, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.buttonHowToReplace, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.flSetting, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.btnOneButtonTips, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.btnTwoButtonTipsFirst, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.btnTwoButtonTipsSecond, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.btnOneButtonTipsSummer, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.tvHideTargetTemp, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.tvResumeSmartControl, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.tvShowTargetTemp, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.btnTwoButtonTipsSummerFirst, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.btnTwoButtonTipsSummerSecond, Boolean.TRUE);
            AccessibilityViewUtils.setButtonClickLabel(this.viewAllReport, Boolean.TRUE);
        }
        // Runs when the listener changes or on a full refresh. One listener serves all these
        // views, so it has to tell the clicked view apart itself.
        if ((dirtyFlags & 0x1400L) != 0) {

            this.backIv.setOnClickListener(clickListener);
            this.btnPowerHeating.setOnClickListener(clickListener);
            this.buttonHowToReplace.setOnClickListener(clickListener);
            this.cardBindDevice.setOnClickListener(clickListener);
            this.cardBoost.setOnClickListener(clickListener);
            this.cardConnectedDeviceSummer.setOnClickListener(clickListener);
            this.cardLocalOnly.setOnClickListener(clickListener);
            this.cardSmartControl.setOnClickListener(clickListener);
            this.cardStopBoost.setOnClickListener(clickListener);
            this.flSetting.setOnClickListener(clickListener);
            this.flSummerModeTips.setOnClickListener(clickListener);
            this.ivEditHoldOnTime.setOnClickListener(clickListener);
            this.btnOneButtonTips.setOnClickListener(clickListener);
            this.ivPower.setOnClickListener(clickListener);
            this.btnTwoButtonTipsFirst.setOnClickListener(clickListener);
            this.btnTwoButtonTipsSecond.setOnClickListener(clickListener);
            // The included layout takes the listener through its own setter, so its views are
            // wired when executeBindingsOn runs it at the end.
            this.layoutReportFailed.setClickListener(clickListener);
            this.tvHideTargetTemp.setOnClickListener(clickListener);
            this.tvReport.setOnClickListener(clickListener);
            this.tvResumeSmartControl.setOnClickListener(clickListener);
            this.tvShowTargetTemp.setOnClickListener(clickListener);
            this.viewAllReport.setOnClickListener(clickListener);
        }
        // Each view gets either the summer style value or its negation, so one group receives true
        // and the other false.
        if ((dirtyFlags & 0x1810L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.deviceImageMask, viewModelM2NotValue);
            BindingAdaptersKt.setVisibleOrGone(this.ivDevice, viewModelM2NotValue);
            BindingAdaptersKt.setVisibleOrGone(this.cardConnectedDeviceSummer, viewModelM2GetValue);
            BindingAdaptersKt.setVisibleOrGone(this.cardTempHumidity, viewModelM2GetValue);
            BindingAdaptersKt.setVisibleOrGone(this.cvDeviceStatus, viewModelM2NotValue);
            BindingAdaptersKt.setVisibleOrGone(this.llTempAndHumidity, viewModelM2NotValue);
            BindingAdaptersKt.setVisibleOrGone(this.clTempAndHumiditySummer, viewModelM2GetValue);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            UiExtensionsKt.setImageRes(this.ivSmartControlState, viewModelD2GetValue);
        }
        // ivTitleIcon and mboundView7 share one image resource, but only mboundView7 also has its
        // visibility bound, under 0x1820.
        if ((dirtyFlags & 0x1900L) != 0) {

            UiExtensionsKt.setImageRes(this.ivTitleIcon, viewModelF0GetValue);
            UiExtensionsKt.setImageRes(this.mboundView7, viewModelF0GetValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.mboundView25, viewModelC2GetValue);
        }
        // Uses the combined value, so mboundView6 shows only when both e0 and k0 are true.
        if ((dirtyFlags & 0x1821L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.mboundView6, viewModelE0AndK0);
        }
        // 0x1820 omits 0x1, so a subtitle visibility change does not touch mboundView7.
        if ((dirtyFlags & 0x1820L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.mboundView7, viewModelE0GetValue);
        }
        // Both count views always show the same text from field 7.
        if ((dirtyFlags & 0x1880L) != 0) {

            TextViewBindingAdapter.setText(this.tvConnectedDeviceCount, viewModelM1GetValue);
            TextViewBindingAdapter.setText(this.tvBindDeviceCount, viewModelM1GetValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            TextViewBindingAdapter.setText(this.tvLocation, viewModelC0GetValue);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // Text and visibility of tvLocation come from different LiveData and change apart
            // from each other: text from c0 on bit 0x8, visibility from k0 on bit 0x1.
            BindingAdaptersKt.setVisibleOrGone(this.tvLocation, viewModelK0Visible);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            TextViewBindingAdapter.setText(this.tvDeviceName, viewModelB0GetValue);
        }
        // Runs the included layout's pending bindings after this binding's own views, including
        // the click listener just handed to it.
        executeBindingsOn(layoutReportFailed);
    }
}
