/*
 * Holds final references to the anti-blocking schedule screen views: a time title row, a time
 * picker, a radio group of seven weekday buttons and an included toolbar binding. A concrete
 * subclass locates the views and passes them to the protected constructor, which stores each one
 * once. This class declares no bindable variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.libbaseui.base.widget.InnerTimePicker;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;

public abstract class ActivityKasaTrvSelectAntiBlockingScheduleBinding
        extends ViewDataBinding {
    @NonNull
    public final TPRadioButton rbFriday;
    @NonNull
    public final TPRadioButton rbMonday;
    @NonNull
    public final TPRadioButton rbSaturday;
    @NonNull
    public final TPRadioButton rbSunday;
    /**
     * Field names and R.id names differ in spelling for Tuesday: rbTuseday is bound from
     * R.id.rb_tuseday at index 9.
     */
    @NonNull
    public final TPRadioButton rbThursday;
    @NonNull
    public final TPRadioButton rbTuseday;
    @NonNull
    public final TPRadioButton rbWednesday;
    @NonNull
    public final RadioGroup rgAntiBlockDay;
    @NonNull
    public final RelativeLayout rlTimeTitle;
    @NonNull
    public final InnerTimePicker timePicker;
    /**
     * Nested binding for the included toolbar layout, whose views are reached through it. The
     * owning binding forwards invalidation, pending checks and the lifecycle owner to it.
     */
    @NonNull
    public final LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding toolbar;
    @NonNull
    public final TextViewPlus tvScheduleTime;
    @NonNull
    public final TextViewPlus tvTimeTitle;

    /**
     * Parameters follow alphabetical field order, not weekday order, so a caller must map each
     * weekday slot to its matching parameter. All seven buttons share one type, so a mismatch
     * would still compile.
     */
    protected ActivityKasaTrvSelectAntiBlockingScheduleBinding(Object _bindingComponent,
            View _root, int _localFieldCount, TPRadioButton rbFriday, TPRadioButton rbMonday,
            TPRadioButton rbSaturday, TPRadioButton rbSunday, TPRadioButton rbThursday,
            TPRadioButton rbTuseday, TPRadioButton rbWednesday, RadioGroup rgAntiBlockDay,
            RelativeLayout rlTimeTitle, InnerTimePicker timePicker,
            LayoutToolbarTrvLeftArrowCenterTitleRightSaveBinding toolbar,
            TextViewPlus tvScheduleTime, TextViewPlus tvTimeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbFriday = rbFriday;
        this.rbMonday = rbMonday;
        this.rbSaturday = rbSaturday;
        this.rbSunday = rbSunday;
        this.rbThursday = rbThursday;
        this.rbTuseday = rbTuseday;
        this.rbWednesday = rbWednesday;
        this.rgAntiBlockDay = rgAntiBlockDay;
        this.rlTimeTitle = rlTimeTitle;
        this.timePicker = timePicker;
        this.toolbar = toolbar;
        this.tvScheduleTime = tvScheduleTime;
        this.tvTimeTitle = tvTimeTitle;
    }
}
