/*
 * Declares the message push settings screen's views and two variables, a MsgPushViewModel and a
 * click listener, for an implementing binding to fill and bind. All fields are final and set only
 * in the constructor, whose arguments are matched by position. No view carries a non-null
 * annotation.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.widget.ScheduleWeekdayTextView;
import com.jaltatia.iot.viewmodel.ipcamera.setting.MsgPushViewModel;
import com.jaltatia.iot.widget.NoninteractiveCheckBox;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
 * Holds the views of the message push settings screen: the notification and schedule switches,
 * the five schedule items with their selection marks, the custom time range and its weekdays, and
 * the included close-tips binding. The model and click listener go in through their setters and
 * are kept for the implementing binding.
 */
public abstract class ActivityMsgPushBinding extends ViewDataBinding {

    public final TextView alwaysItem;

    /**
     * Held as a separate binding type, so its views are reached through that object rather than as
     * fields of this class.
     */
    public final LayoutMeNotificationSwitchCloseTipsBinding closeTipsBinding;

    /**
     * firstItem to fourthItem share the ConstraintLayout type while fifthItem is a RelativeLayout,
     * so handling common to all five has to go through View or ViewGroup.
     */
    public final ConstraintLayout firstItem;

    public final ConstraintLayout fourthItem;

    public final ConstraintLayout secondItem;

    public final ConstraintLayout thirdItem;

    public final TextView customItem;

    public final RelativeLayout fifthItem;

    public final ItemSettingLayout notificationSwitchLayout;

    public final TextView endTimeView;

    public final TextView hiddenText;

    public final TextView ipcClockSettingTitle;

    public final ImageView ivAlwaysSelected;

    public final ImageView ivCustomSelected;

    public final ImageView ivDaySelected;

    public final ImageView ivNightSelected;

    public final CameraLoadingView loadingViewMsgPush;

    public final LinearLayout notificationSetting;

    /**
     * switchOne is a platform CheckBox while switchTwo is the project's NoninteractiveCheckBox;
     * despite the parallel names, the two are distinct types.
     */
    public final CheckBox switchOne;

    public final TextView summaryText;

    public final TextView onlyNightItem;

    public final NoninteractiveCheckBox switchTwo;

    public final LinearLayout scheduleMode;

    public final LinearLayout timeText;

    public final View toolbarDivider;

    public final TextView tvCustom;

    public final TextView titleView;

    public final TextView endTimeTextView;

    public final ScheduleWeekdayTextView weekdayView;

    /**
     * Held for the implementing binding, which decides which views the listener is attached to.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Named mModel, with setter setModel, unlike the mViewModel used by the other settings
     * bindings.
     */
    protected MsgPushViewModel mModel;

    /**
     * Twenty-eight views plus the nested binding arrive by position, and many share a type, so a
     * reordered call compiles and fills the wrong fields. Note that the items come in as first,
     * fourth, second, third, not in numeric order.
     */
    protected ActivityMsgPushBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView alwaysItem, LayoutMeNotificationSwitchCloseTipsBinding closeTipsBinding,
            ConstraintLayout firstItem, ConstraintLayout fourthItem, ConstraintLayout secondItem,
            ConstraintLayout thirdItem, TextView customItem, RelativeLayout fifthItem,
            ItemSettingLayout notificationSwitchLayout, TextView endTimeView, TextView hiddenText,
            TextView ipcClockSettingTitle, ImageView ivAlwaysSelected, ImageView ivCustomSelected,
            ImageView ivDaySelected, ImageView ivNightSelected, CameraLoadingView loadingViewMsgPush,
            LinearLayout notificationSetting, CheckBox switchOne, TextView summaryText,
            TextView onlyNightItem, NoninteractiveCheckBox switchTwo, LinearLayout scheduleMode,
            LinearLayout timeText, View toolbarDivider, TextView tvCustom, TextView titleView,
            TextView endTimeTextView, ScheduleWeekdayTextView weekdayView) {
        // ViewDataBinding takes the local field count before any field is set, and uses it to size
        // the slots for observed values.
        super(_bindingComponent, _root, _localFieldCount);
        this.alwaysItem = alwaysItem;
        this.closeTipsBinding = closeTipsBinding;
        this.firstItem = firstItem;
        this.fourthItem = fourthItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.customItem = customItem;
        this.fifthItem = fifthItem;
        this.notificationSwitchLayout = notificationSwitchLayout;
        this.endTimeView = endTimeView;
        this.hiddenText = hiddenText;
        this.ipcClockSettingTitle = ipcClockSettingTitle;
        this.ivAlwaysSelected = ivAlwaysSelected;
        this.ivCustomSelected = ivCustomSelected;
        this.ivDaySelected = ivDaySelected;
        this.ivNightSelected = ivNightSelected;
        this.loadingViewMsgPush = loadingViewMsgPush;
        this.notificationSetting = notificationSetting;
        this.switchOne = switchOne;
        this.summaryText = summaryText;
        this.onlyNightItem = onlyNightItem;
        this.switchTwo = switchTwo;
        this.scheduleMode = scheduleMode;
        this.timeText = timeText;
        this.toolbarDivider = toolbarDivider;
        this.tvCustom = tvCustom;
        this.titleView = titleView;
        this.endTimeTextView = endTimeTextView;
        this.weekdayView = weekdayView;
    }

    /**
     * Both setters are abstract; until they are called, mClickListener and mModel are null.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setModel(MsgPushViewModel model);
}
