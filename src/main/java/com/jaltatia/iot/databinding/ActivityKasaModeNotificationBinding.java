/*
 * Holds twenty-seven typed view references for the mode notification layout, all @NonNull and set
 * once by the protected constructor. The set includes five NoninteractiveCheckBox switches, the
 * always and custom choice rows with their selected icons, and the start and end time rows and
 * texts. It also has three RelativeLayout detection rows, a divider, a tips text and a
 * DayPickerView. No variables or inflate helpers are declared, so the owning code reads and writes
 * these views directly.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the activity_kasa_mode_notification layout: the views its Impl finds by id or tag.
 */
public abstract class ActivityKasaModeNotificationBinding extends ViewDataBinding {

    /**
     * Fields are declared alphabetically except mboundView1; field order has no effect, but
     * constructor argument order must match what the subclass passes.
     */
    @NonNull
    public final com.jaltatia.iot.widget.NoninteractiveCheckBox allOtherMotionSoundSwitch;
    @NonNull
    public final android.widget.TextView alwaysItem;
    @NonNull
    public final com.jaltatia.iot.widget.NoninteractiveCheckBox autoLimitNotificationsSwitch;
    @NonNull
    public final com.jaltatia.iot.widget.NoninteractiveCheckBox babyCrySwitch;
    /**
     * clAlways and clCustom pair by name with alwaysItem and ivAlwaysSelected and with customItem
     * and ivCustomSelected; the binding itself does not link them, so showing one row's selection
     * means updating its icon field.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAlways;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCustom;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEndTime;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStartTimeCustom;
    @NonNull
    public final android.widget.TextView customItem;
    @NonNull
    public final com.jaltatia.iot.widget.NoninteractiveCheckBox doorbellIsPressedSwitch;
    @NonNull
    public final android.widget.TextView endTimeItem;
    /**
     * endTimeStr and endTimeStrNextDay are separate TextViewPlus views, so each can be set or
     * hidden on its own.
     */
    @NonNull
    public final com.jaltatia.hellotp.ui.TextViewPlus endTimeStr;
    @NonNull
    public final com.jaltatia.hellotp.ui.TextViewPlus endTimeStrNextDay;
    @NonNull
    public final com.jaltatia.iot.widget.NoninteractiveCheckBox humanRecognitionSwitch;
    @NonNull
    public final android.widget.ImageView ivAlwaysSelected;
    @NonNull
    public final android.widget.ImageView ivCustomSelected;
    @NonNull
    public final android.widget.LinearLayout llCustomTime;
    @NonNull
    public final android.widget.LinearLayout llEndTimeStr;
    @NonNull
    public final android.widget.LinearLayout llRestView;
    /**
     * Three RelativeLayout rows sit beside the switch fields; the binding does not tie any row to
     * a switch.
     */
    @NonNull
    public final android.widget.RelativeLayout rlBabyCryDetected;
    @NonNull
    public final android.widget.RelativeLayout rlDoorbellIsPressedDetected;
    @NonNull
    public final android.widget.RelativeLayout rlPersonDetected;
    @NonNull
    public final android.widget.TextView startTimeItem;
    @NonNull
    public final com.jaltatia.hellotp.ui.TextViewPlus startTimeStr;
    /**
     * Typed only as View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View toolbarDivider;
    @NonNull
    public final android.widget.TextView tvKasaHomeAwayModeNotificationTips;
    /**
     * Keeps the name mboundView1. It is the only DayPickerView here, and it comes last both as a
     * field and as a constructor argument.
     */
    @NonNull
    public final com.jaltatia.hellotp.ui.datetime.picker.day.DayPickerView mboundView1;

    /**
     * Arguments map to fields by position. With five NoninteractiveCheckBox, five TextView and
     * four ConstraintLayout parameters, a swapped pair of the same type compiles but wires the
     * wrong view, so the order must match the subclass exactly.
     */
    protected ActivityKasaModeNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.iot.widget.NoninteractiveCheckBox allOtherMotionSoundSwitch
        , android.widget.TextView alwaysItem
        , com.jaltatia.iot.widget.NoninteractiveCheckBox autoLimitNotificationsSwitch
        , com.jaltatia.iot.widget.NoninteractiveCheckBox babyCrySwitch
        , androidx.constraintlayout.widget.ConstraintLayout clAlways
        , androidx.constraintlayout.widget.ConstraintLayout clCustom
        , androidx.constraintlayout.widget.ConstraintLayout clEndTime
        , androidx.constraintlayout.widget.ConstraintLayout clStartTimeCustom
        , android.widget.TextView customItem
        , com.jaltatia.iot.widget.NoninteractiveCheckBox doorbellIsPressedSwitch
        , android.widget.TextView endTimeItem
        , com.jaltatia.hellotp.ui.TextViewPlus endTimeStr
        , com.jaltatia.hellotp.ui.TextViewPlus endTimeStrNextDay
        , com.jaltatia.iot.widget.NoninteractiveCheckBox humanRecognitionSwitch
        , android.widget.ImageView ivAlwaysSelected
        , android.widget.ImageView ivCustomSelected
        , android.widget.LinearLayout llCustomTime
        , android.widget.LinearLayout llEndTimeStr
        , android.widget.LinearLayout llRestView
        , android.widget.RelativeLayout rlBabyCryDetected
        , android.widget.RelativeLayout rlDoorbellIsPressedDetected
        , android.widget.RelativeLayout rlPersonDetected
        , android.widget.TextView startTimeItem
        , com.jaltatia.hellotp.ui.TextViewPlus startTimeStr
        , android.view.View toolbarDivider
        , android.widget.TextView tvKasaHomeAwayModeNotificationTips
        , com.jaltatia.hellotp.ui.datetime.picker.day.DayPickerView mboundView1
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allOtherMotionSoundSwitch = allOtherMotionSoundSwitch;
        this.alwaysItem = alwaysItem;
        this.autoLimitNotificationsSwitch = autoLimitNotificationsSwitch;
        this.babyCrySwitch = babyCrySwitch;
        this.clAlways = clAlways;
        this.clCustom = clCustom;
        this.clEndTime = clEndTime;
        this.clStartTimeCustom = clStartTimeCustom;
        this.customItem = customItem;
        this.doorbellIsPressedSwitch = doorbellIsPressedSwitch;
        this.endTimeItem = endTimeItem;
        this.endTimeStr = endTimeStr;
        this.endTimeStrNextDay = endTimeStrNextDay;
        this.humanRecognitionSwitch = humanRecognitionSwitch;
        this.ivAlwaysSelected = ivAlwaysSelected;
        this.ivCustomSelected = ivCustomSelected;
        this.llCustomTime = llCustomTime;
        this.llEndTimeStr = llEndTimeStr;
        this.llRestView = llRestView;
        this.rlBabyCryDetected = rlBabyCryDetected;
        this.rlDoorbellIsPressedDetected = rlDoorbellIsPressedDetected;
        this.rlPersonDetected = rlPersonDetected;
        this.startTimeItem = startTimeItem;
        this.startTimeStr = startTimeStr;
        this.toolbarDivider = toolbarDivider;
        this.tvKasaHomeAwayModeNotificationTips = tvKasaHomeAwayModeNotificationTips;
        // Assigned last, matching its place as the final parameter.
        this.mboundView1 = mboundView1;
    }
}
