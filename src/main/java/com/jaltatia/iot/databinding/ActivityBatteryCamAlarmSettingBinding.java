/*
 * Declares the views of the battery camera alarm settings screen and the two variables that a
 * concrete binding shows in them. The constructor only stores the view references it receives as
 * final fields and passes the binding component, root and observable slot count on to
 * ViewDataBinding. A concrete subclass locates the views, calls this constructor and implements
 * setClickListener and setViewModel, storing into mClickListener and mViewModel and then
 * scheduling a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBatteryCamAlarmSettingBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor and is not replaced afterwards. Fields
     * the subclass never writes to, such as the titles, check images and the switch, are only
     * exposed here as public references.
     */
    @NonNull
    public final android.widget.TextView alarmScheduleDividerTitle;
    /**
     * The subclass sets this text to one of two string resources, chosen by
     * viewModel.whiteLampSupported.
     */
    @NonNull
    public final android.widget.TextView batCamAlarmCameraContent;
    @NonNull
    public final android.widget.LinearLayout batCamAlarmContent;
    @NonNull
    public final android.widget.TextView batCamAlarmDurationContent;
    /**
     * One of nine layouts that get the shared click listener in the subclass. The others are the
     * siren setting, all-day, custom schedule setting, in-night, siren, type and trigger hub rows,
     * plus customScheduleLayout.
     */
    @NonNull
    public final android.widget.RelativeLayout batCamAlarmDurationSettingLayout;
    @NonNull
    public final android.widget.TextView batCamAlarmDurationTitle;
    @NonNull
    public final android.widget.RelativeLayout batCamAlarmSirenSettingLayout;
    @NonNull
    public final android.widget.TextView batCamAlarmSettingAllDayTitle;
    @NonNull
    public final android.widget.RelativeLayout batCamAlarmSettingAllDaySettingLayout;
    @NonNull
    public final android.widget.TextView batCamAlarmSettingCustomScheduleTitle;
    @NonNull
    public final android.widget.RelativeLayout batCamAlarmSettingCustomScheduleSettingLayout;
    /**
     * Shows viewModel.daySpanText; batCamAlarmSettingInNightContent shows nightSpanText in the
     * same way.
     */
    @NonNull
    public final android.widget.TextView batCamAlarmSettingInDayContent;
    @NonNull
    public final android.widget.TextView batCamAlarmSettingInDayTitle;
    @NonNull
    public final android.widget.RelativeLayout batCamAlarmSettingInNightSettingLayout;
    @NonNull
    public final android.widget.TextView batCamAlarmSettingInNightContent;
    @NonNull
    public final android.widget.TextView batCamAlarmSettingInNightTitle;
    /**
     * Visible only while the value the subclass reads from viewModel.enabled into its slot 1 is
     * true.
     */
    @NonNull
    public final android.widget.RelativeLayout batCamAlarmSirenLayout;
    @NonNull
    public final android.widget.TextView batCamAlarmSirenTitle;
    @NonNull
    public final android.widget.TextView batCamAlarmTypeContent;
    /**
     * Visible only when whiteLampSupported and that same enabled value are both true.
     */
    @NonNull
    public final android.widget.RelativeLayout batCamAlarmTypeLayout;
    @NonNull
    public final android.widget.TextView batCamAlarmTypeTitle;
    @NonNull
    public final android.widget.ImageView batCamAllDayCheck;
    @NonNull
    public final android.widget.ImageView batCamCustomScheduleCheck;
    @NonNull
    public final android.widget.ImageView batCamInDayCheck;
    @NonNull
    public final android.widget.ImageView batCamInNightCheck;
    /**
     * Visible only while viewModel.enabled is true and viewModel.saving is false; a null saving
     * observable counts as not saving.
     */
    @NonNull
    public final android.widget.RelativeLayout batCamTriggerHubLayout;
    @NonNull
    public final android.widget.TextView batCamTriggerHubLayoutContent;
    @NonNull
    public final android.widget.TextView batCamTriggerHubLayoutTitle;
    @NonNull
    public final android.widget.RelativeLayout customScheduleLayout;
    /**
     * Gets viewModel.endTimeText, while settingText gets startTimeText.
     */
    @NonNull
    public final android.widget.TextView labelText;
    /**
     * Set to View.VISIBLE when viewModel.crossesMidnight is true and to View.GONE otherwise.
     */
    @NonNull
    public final android.widget.TextView scheduleText;
    @NonNull
    public final android.widget.TextView settingText;
    /**
     * Driven by viewModel.loading through BindingAdapters.setLoading.
     */
    @NonNull
    public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;
    @NonNull
    public final android.widget.RelativeLayout rlSwitchShowOnLiveView;
    @NonNull
    public final com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat switchAlarm;
    @NonNull
    public final android.widget.LinearLayout timeLayout;
    /**
     * Filled from the integer viewModel.weekDays through the static
     * ScheduleWeekdayTextView.setText.
     */
    @NonNull
    public final com.jaltatia.iot.view.ipcamera.widget.ScheduleWeekdayTextView weekdayText;
    /**
     * Protected so the subclass setter can store the listener; executeBindings reads it once per
     * pass into a local.
     */
    protected android.view.View.OnClickListener mClickListener;
    /**
     * May be null. The subclass then leaves every derived value at false, null or 0 and passes
     * those to the views.
     */
    protected com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots ViewDataBinding reserves; the subclass
     * passes 11. The view arguments are matched by position, so the subclass call must keep this
     * exact order.
     */
    protected ActivityBatteryCamAlarmSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView alarmScheduleDividerTitle
        , android.widget.TextView batCamAlarmCameraContent
        , android.widget.LinearLayout batCamAlarmContent
        , android.widget.TextView batCamAlarmDurationContent
        , android.widget.RelativeLayout batCamAlarmDurationSettingLayout
        , android.widget.TextView batCamAlarmDurationTitle
        , android.widget.RelativeLayout batCamAlarmSirenSettingLayout
        , android.widget.TextView batCamAlarmSettingAllDayTitle
        , android.widget.RelativeLayout batCamAlarmSettingAllDaySettingLayout
        , android.widget.TextView batCamAlarmSettingCustomScheduleTitle
        , android.widget.RelativeLayout batCamAlarmSettingCustomScheduleSettingLayout
        , android.widget.TextView batCamAlarmSettingInDayContent
        , android.widget.TextView batCamAlarmSettingInDayTitle
        , android.widget.RelativeLayout batCamAlarmSettingInNightSettingLayout
        , android.widget.TextView batCamAlarmSettingInNightContent
        , android.widget.TextView batCamAlarmSettingInNightTitle
        , android.widget.RelativeLayout batCamAlarmSirenLayout
        , android.widget.TextView batCamAlarmSirenTitle
        , android.widget.TextView batCamAlarmTypeContent
        , android.widget.RelativeLayout batCamAlarmTypeLayout
        , android.widget.TextView batCamAlarmTypeTitle
        , android.widget.ImageView batCamAllDayCheck
        , android.widget.ImageView batCamCustomScheduleCheck
        , android.widget.ImageView batCamInDayCheck
        , android.widget.ImageView batCamInNightCheck
        , android.widget.RelativeLayout batCamTriggerHubLayout
        , android.widget.TextView batCamTriggerHubLayoutContent
        , android.widget.TextView batCamTriggerHubLayoutTitle
        , android.widget.RelativeLayout customScheduleLayout
        , android.widget.TextView labelText
        , android.widget.TextView scheduleText
        , android.widget.TextView settingText
        , com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView
        , android.widget.RelativeLayout rlSwitchShowOnLiveView
        , com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat switchAlarm
        , android.widget.LinearLayout timeLayout
        , com.jaltatia.iot.view.ipcamera.widget.ScheduleWeekdayTextView weekdayText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alarmScheduleDividerTitle = alarmScheduleDividerTitle;
        this.batCamAlarmCameraContent = batCamAlarmCameraContent;
        this.batCamAlarmContent = batCamAlarmContent;
        this.batCamAlarmDurationContent = batCamAlarmDurationContent;
        this.batCamAlarmDurationSettingLayout = batCamAlarmDurationSettingLayout;
        this.batCamAlarmDurationTitle = batCamAlarmDurationTitle;
        this.batCamAlarmSirenSettingLayout = batCamAlarmSirenSettingLayout;
        this.batCamAlarmSettingAllDayTitle = batCamAlarmSettingAllDayTitle;
        this.batCamAlarmSettingAllDaySettingLayout = batCamAlarmSettingAllDaySettingLayout;
        this.batCamAlarmSettingCustomScheduleTitle = batCamAlarmSettingCustomScheduleTitle;
        this.batCamAlarmSettingCustomScheduleSettingLayout = batCamAlarmSettingCustomScheduleSettingLayout;
        this.batCamAlarmSettingInDayContent = batCamAlarmSettingInDayContent;
        this.batCamAlarmSettingInDayTitle = batCamAlarmSettingInDayTitle;
        this.batCamAlarmSettingInNightSettingLayout = batCamAlarmSettingInNightSettingLayout;
        this.batCamAlarmSettingInNightContent = batCamAlarmSettingInNightContent;
        this.batCamAlarmSettingInNightTitle = batCamAlarmSettingInNightTitle;
        this.batCamAlarmSirenLayout = batCamAlarmSirenLayout;
        this.batCamAlarmSirenTitle = batCamAlarmSirenTitle;
        this.batCamAlarmTypeContent = batCamAlarmTypeContent;
        this.batCamAlarmTypeLayout = batCamAlarmTypeLayout;
        this.batCamAlarmTypeTitle = batCamAlarmTypeTitle;
        this.batCamAllDayCheck = batCamAllDayCheck;
        this.batCamCustomScheduleCheck = batCamCustomScheduleCheck;
        this.batCamInDayCheck = batCamInDayCheck;
        this.batCamInNightCheck = batCamInNightCheck;
        this.batCamTriggerHubLayout = batCamTriggerHubLayout;
        this.batCamTriggerHubLayoutContent = batCamTriggerHubLayoutContent;
        this.batCamTriggerHubLayoutTitle = batCamTriggerHubLayoutTitle;
        this.customScheduleLayout = customScheduleLayout;
        this.labelText = labelText;
        this.scheduleText = scheduleText;
        this.settingText = settingText;
        this.loadingView = loadingView;
        this.rlSwitchShowOnLiveView = rlSwitchShowOnLiveView;
        this.switchAlarm = switchAlarm;
        this.timeLayout = timeLayout;
        this.weekdayText = weekdayText;
    }
    /**
     * Each implementation stores the listener, marks its dirty bit, notifies the property change
     * and requests a rebind. The views change only on the next executeBindings.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
    /**
     * Null is accepted; the bound views then get default values on the next pass.
     */
    public abstract void setViewModel(@Nullable com.jaltatia.iot.viewmodel.ipcamera.setting.batterycamalarm.BatteryCamAlarmSettingsViewModel viewModel);
}
