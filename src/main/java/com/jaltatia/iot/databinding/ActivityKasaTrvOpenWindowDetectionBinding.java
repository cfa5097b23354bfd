/*
 * Holds direct references to every view of the open-window detection screen, so code can reach
 * them without lookups. It also holds the view model and click listener that a subclass binds into
 * those views. A concrete subclass resolves each view from the inflated layout and passes it to
 * the protected constructor, which stores it once in a final field. setViewModel is left abstract,
 * so the subclass decides how a new view model leads to a rebind. The three
 * LayoutItemTrvLeftTextRightCheckmarkBinding fields are nested bindings for repeated option rows
 * rather than plain views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.devices.trv.viewmodel.TRVWindowOpenViewModel;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public abstract class ActivityKasaTrvOpenWindowDetectionBinding extends ViewDataBinding {
    @NonNull
    public final TextViewPlus bottomTipsTv;
    @NonNull
    public final TextViewPlus bottomTipsTvNote;
    @NonNull
    public final TextViewPlus bufferTime;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout cvSwitch;
    @NonNull
    public final ImageView errorIconSleep;
    @NonNull
    public final RelativeLayout itemActionBuffer;
    @NonNull
    public final ConstraintLayout itemDetectionSensorList;
    @NonNull
    public final ImageView ivError;
    @NonNull
    public final LinearLayout llActionBuffer;
    @NonNull
    public final LinearLayout llDetectionSensorErrorTips;
    @NonNull
    public final LinearLayout llOptions;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    public final LinearLayout llTurnOffHeatingTips;
    /**
     * The subclass reads this view model when bindings execute. It stays null until setViewModel
     * is called, and the binding implementation treats a null model as a false shutdown state.
     */
    protected TRVWindowOpenViewModel mViewModel;
    /**
     * Only the reference is kept here; it is assigned through setClickListener in the subclass.
     */
    protected View.OnClickListener mClickListener;
    /**
     * Nested binding of an included checkmark row, whose own views live inside it. The owning
     * binding forwards invalidation, pending-binding checks, execution and the lifecycle owner to
     * it.
     */
    @NonNull
    public final LayoutItemTrvLeftTextRightCheckmarkBinding itemThird;
    @NonNull
    public final LayoutItemTrvLeftTextRightCheckmarkBinding itemFirst;
    @NonNull
    public final NumberPickerView pickerView;
    @NonNull
    public final TextViewPlus rightAnnotationTv;
    @NonNull
    public final ImageView rightArrow;
    @NonNull
    public final TPSwitchCompat switchCompat;
    @NonNull
    public final LayoutItemTrvLeftTextRightCheckmarkBinding itemSecond;
    @NonNull
    public final TextViewPlus tvActionBufferTitle;
    @NonNull
    public final TextViewPlus tvBufferTip;
    @NonNull
    public final TextViewPlus tvDetectionSensorErrorTips;
    @NonNull
    public final TextViewPlus tvDetectionSensorTitle;
    @NonNull
    public final TextViewPlus tvNotificationTitle;
    @NonNull
    public final TextViewPlus tvTip;
    @NonNull
    public final TextViewPlus tvTitle;
    @NonNull
    public final ConstraintLayout viewTimePicker;

    /**
     * Stores each view once. _localFieldCount tells ViewDataBinding how many observable slots the
     * subclass will register. The subclass's super call must pass arguments in exactly this order:
     * many parameters share a type, so a swap would compile but store the wrong view in a field.
     */
    protected ActivityKasaTrvOpenWindowDetectionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextViewPlus bottomTipsTv, TextViewPlus bottomTipsTvNote,
            TextViewPlus bufferTime, CardView cardView, ConstraintLayout cvSwitch,
            ImageView errorIconSleep, RelativeLayout itemActionBuffer,
            ConstraintLayout itemDetectionSensorList, ImageView ivError, LinearLayout llActionBuffer,
            LinearLayout llDetectionSensorErrorTips, LinearLayout llOptions, LinearLayout llRight,
            LinearLayout llTurnOffHeatingTips, LayoutItemTrvLeftTextRightCheckmarkBinding itemThird,
            LayoutItemTrvLeftTextRightCheckmarkBinding itemFirst, NumberPickerView pickerView,
            TextViewPlus rightAnnotationTv, ImageView rightArrow, TPSwitchCompat switchCompat,
            LayoutItemTrvLeftTextRightCheckmarkBinding itemSecond, TextViewPlus tvActionBufferTitle,
            TextViewPlus tvBufferTip, TextViewPlus tvDetectionSensorErrorTips,
            TextViewPlus tvDetectionSensorTitle, TextViewPlus tvNotificationTitle,
            TextViewPlus tvTip, TextViewPlus tvTitle, ConstraintLayout viewTimePicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTipsTv = bottomTipsTv;
        this.bottomTipsTvNote = bottomTipsTvNote;
        this.bufferTime = bufferTime;
        this.cardView = cardView;
        this.cvSwitch = cvSwitch;
        this.errorIconSleep = errorIconSleep;
        this.itemActionBuffer = itemActionBuffer;
        this.itemDetectionSensorList = itemDetectionSensorList;
        this.ivError = ivError;
        this.llActionBuffer = llActionBuffer;
        this.llDetectionSensorErrorTips = llDetectionSensorErrorTips;
        this.llOptions = llOptions;
        this.llRight = llRight;
        this.llTurnOffHeatingTips = llTurnOffHeatingTips;
        this.itemThird = itemThird;
        this.itemFirst = itemFirst;
        this.pickerView = pickerView;
        this.rightAnnotationTv = rightAnnotationTv;
        this.rightArrow = rightArrow;
        this.switchCompat = switchCompat;
        this.itemSecond = itemSecond;
        this.tvActionBufferTitle = tvActionBufferTitle;
        this.tvBufferTip = tvBufferTip;
        this.tvDetectionSensorErrorTips = tvDetectionSensorErrorTips;
        this.tvDetectionSensorTitle = tvDetectionSensorTitle;
        this.tvNotificationTitle = tvNotificationTitle;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.viewTimePicker = viewTimePicker;
    }

    /**
     * Implementations store the model and schedule a rebind so the views reflect its state.
     */
    public abstract void setViewModel(TRVWindowOpenViewModel viewModel);
}
