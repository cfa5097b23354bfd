/*
 * Declares the public view handles for a robot detail screen, plus two bound variables that a
 * generated subclass must apply: a RobotTabDetailViewModel and a click listener. Every view
 * reference is final and is set once, in the constructor, from arguments passed in a fixed order.
 * Three of the references are nested bindings for included layouts, and one is a ViewStubProxy for
 * a layout inflated on demand. The abstract setters leave it to the subclass to store each
 * variable and schedule a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.jaltatia.iot.robot.tab.RobotTabDetailViewModel;

public abstract class FragmentRobotDetailBinding extends ViewDataBinding {
    /**
     * These are five card containers. The constructor receives them in this order, so adding a
     * card means updating the parameter list and the subclass's call together.
     */
    public final androidx.cardview.widget.CardView cardSummary;
    public final androidx.cardview.widget.CardView cardBattery;
    public final androidx.cardview.widget.CardView cardMap;
    public final androidx.cardview.widget.CardView cardSchedule;
    public final androidx.cardview.widget.CardView cardErrorStatus;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing the
     * group's visibility changes the whole set at once instead of each view.
     */
    public final androidx.constraintlayout.widget.Group statusGroup;
    /**
     * These icons are AppCompatImageView, while the image fields below are plain ImageView; code
     * that casts them needs the matching type.
     */
    public final androidx.appcompat.widget.AppCompatImageView iconBack;
    public final androidx.appcompat.widget.AppCompatImageView iconSettings;
    public final androidx.appcompat.widget.AppCompatImageView iconRefresh;
    public final androidx.appcompat.widget.AppCompatImageView iconInfo;
    public final androidx.appcompat.widget.AppCompatImageView iconAlert;
    public final androidx.appcompat.widget.AppCompatImageView iconStatus;
    public final androidx.appcompat.widget.AppCompatImageView iconArrow;
    public final androidx.appcompat.widget.AppCompatImageView iconClose;
    /**
     * These are plain ImageView handles. Their position in the parameter list, not their name,
     * decides which inflated view each one receives.
     */
    public final ImageView imageMap;
    public final ImageView imageRobot;
    public final ImageView imageBattery;
    public final ImageView imageCharging;
    public final ImageView imageCleaning;
    public final ImageView imageError;
    public final ImageView imageSchedule;
    /**
     * More icons follow the image views, so the fields do not group icons together; the parameter
     * order follows these declarations as written.
     */
    public final androidx.appcompat.widget.AppCompatImageView iconSpot;
    public final androidx.appcompat.widget.AppCompatImageView iconDock;
    public final ImageView imageCover;
    public final androidx.appcompat.widget.AppCompatImageView iconHelp;
    /**
     * Containers for the content area and for the top and bottom sections.
     */
    public final FrameLayout frameContent;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutTop;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutBottom;
    public final androidx.cardview.widget.CardView cardTask;
    /**
     * A nested binding for an included layout; that layout's views are reached through this
     * binding, not through fields on this class.
     */
    public final com.jaltatia.iot.databinding.LayoutRobotCustomTaskBinding taskBinding;
    public final LinearLayout layoutStart;
    public final LinearLayout layoutEnd;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutStatusOne;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutStatusTwo;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutStatusThree;
    public final FrameLayout frameAlarm;
    /**
     * A nested binding for an included alarm item; as with taskBinding, its views are reached
     * through it.
     */
    public final com.jaltatia.iot.databinding.ItemRobotScheduleAlarmBinding alarmBinding;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutSchedule;
    public final LinearLayout layoutClean;
    /**
     * The third nested binding, for the whole-home clean layout.
     */
    public final com.jaltatia.iot.databinding.LayoutRobotWholeHomeCleanBinding wholeHomeBinding;
    /**
     * Loading indicator view from the base UI library.
     */
    public final com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView;
    /**
     * A custom recycler view subclass from the robot tab package; field type and constructor
     * parameter must stay the same class.
     */
    public final com.jaltatia.iot.robot.tab.NestedRecyclerView recyclerTasks;
    /**
     * The text view fields start here; every one except textLabel is typed as AppCompatTextView.
     */
    public final androidx.appcompat.widget.AppCompatTextView textTitle;
    public final androidx.appcompat.widget.AppCompatTextView textName;
    public final androidx.appcompat.widget.AppCompatTextView textStatus;
    public final androidx.appcompat.widget.AppCompatTextView textModel;
    public final androidx.appcompat.widget.AppCompatTextView textBattery;
    public final androidx.appcompat.widget.AppCompatTextView textArea;
    public final androidx.appcompat.widget.AppCompatTextView textTime;
    public final androidx.appcompat.widget.AppCompatTextView textDate;
    public final androidx.appcompat.widget.AppCompatTextView textTaskName;
    public final androidx.appcompat.widget.AppCompatTextView textTaskTime;
    public final androidx.appcompat.widget.AppCompatTextView textTaskStatus;
    public final androidx.appcompat.widget.AppCompatTextView textHint;
    /**
     * Declared as plain TextView, unlike its neighbours, so it cannot be assigned to an
     * AppCompatTextView variable without a cast.
     */
    public final TextView textLabel;
    public final androidx.appcompat.widget.AppCompatTextView textError;
    public final androidx.appcompat.widget.AppCompatTextView textCount;
    public final androidx.appcompat.widget.AppCompatTextView textUnit;
    public final androidx.appcompat.widget.AppCompatTextView textRoom;
    public final androidx.appcompat.widget.AppCompatTextView textMode;
    public final androidx.appcompat.widget.AppCompatTextView textSuction;
    public final androidx.appcompat.widget.AppCompatTextView textWater;
    public final androidx.appcompat.widget.AppCompatTextView textNote;
    public final androidx.appcompat.widget.AppCompatTextView textSummary;
    public final androidx.appcompat.widget.AppCompatTextView textDetail;
    /**
     * Custom battery view from the robot widget package.
     */
    public final com.jaltatia.iot.robot.widget.RobotBatteryView batteryView;
    /**
     * Wraps a ViewStub. The stub's layout, and any binding for it, exist only after the stub
     * inflates, and getBinding returns null before then, so callers should check isInflated before
     * using its contents.
     */
    public final ViewStubProxy stubProxy;

    /**
     * Held for the subclass, which sets it through setViewModel.
     */
    protected RobotTabDetailViewModel viewModel;
    /**
     * The listener that the subclass hands to views during its binding pass.
     */
    protected View.OnClickListener clickListener;

    /**
     * Takes the view references in the same order as the field declarations. A subclass passes
     * cast slots from its bindings array, so reordering parameters here without reordering that
     * call silently swaps views of the same type, for instance two AppCompatTextView arguments.
     */
    protected FragmentRobotDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.cardview.widget.CardView cardSummary, androidx.cardview.widget.CardView cardBattery,
            androidx.cardview.widget.CardView cardMap, androidx.cardview.widget.CardView cardSchedule,
            androidx.cardview.widget.CardView cardErrorStatus, androidx.constraintlayout.widget.Group statusGroup,
            androidx.appcompat.widget.AppCompatImageView iconBack,
            androidx.appcompat.widget.AppCompatImageView iconSettings,
            androidx.appcompat.widget.AppCompatImageView iconRefresh,
            androidx.appcompat.widget.AppCompatImageView iconInfo,
            androidx.appcompat.widget.AppCompatImageView iconAlert,
            androidx.appcompat.widget.AppCompatImageView iconStatus,
            androidx.appcompat.widget.AppCompatImageView iconArrow,
            androidx.appcompat.widget.AppCompatImageView iconClose, ImageView imageMap, ImageView imageRobot,
            ImageView imageBattery, ImageView imageCharging, ImageView imageCleaning, ImageView imageError,
            ImageView imageSchedule, androidx.appcompat.widget.AppCompatImageView iconSpot,
            androidx.appcompat.widget.AppCompatImageView iconDock, ImageView imageCover,
            androidx.appcompat.widget.AppCompatImageView iconHelp, FrameLayout frameContent,
            androidx.constraintlayout.widget.ConstraintLayout layoutTop,
            androidx.constraintlayout.widget.ConstraintLayout layoutBottom, androidx.cardview.widget.CardView cardTask,
            com.jaltatia.iot.databinding.LayoutRobotCustomTaskBinding taskBinding, LinearLayout layoutStart,
            LinearLayout layoutEnd, androidx.constraintlayout.widget.ConstraintLayout layoutStatusOne,
            androidx.constraintlayout.widget.ConstraintLayout layoutStatusTwo,
            androidx.constraintlayout.widget.ConstraintLayout layoutStatusThree, FrameLayout frameAlarm,
            com.jaltatia.iot.databinding.ItemRobotScheduleAlarmBinding alarmBinding, androidx.constraintlayout.widget.ConstraintLayout layoutSchedule,
            LinearLayout layoutClean,
            com.jaltatia.iot.databinding.LayoutRobotWholeHomeCleanBinding wholeHomeBinding,
            com.jaltatia.libbaseui.base.widget.CameraLoadingView loadingView,
            com.jaltatia.iot.robot.tab.NestedRecyclerView recyclerTasks,
            androidx.appcompat.widget.AppCompatTextView textTitle,
            androidx.appcompat.widget.AppCompatTextView textName,
            androidx.appcompat.widget.AppCompatTextView textStatus,
            androidx.appcompat.widget.AppCompatTextView textModel,
            androidx.appcompat.widget.AppCompatTextView textBattery,
            androidx.appcompat.widget.AppCompatTextView textArea,
            androidx.appcompat.widget.AppCompatTextView textTime,
            androidx.appcompat.widget.AppCompatTextView textDate,
            androidx.appcompat.widget.AppCompatTextView textTaskName,
            androidx.appcompat.widget.AppCompatTextView textTaskTime,
            androidx.appcompat.widget.AppCompatTextView textTaskStatus,
            androidx.appcompat.widget.AppCompatTextView textHint,
            TextView textLabel, androidx.appcompat.widget.AppCompatTextView textError,
            androidx.appcompat.widget.AppCompatTextView textCount,
            androidx.appcompat.widget.AppCompatTextView textUnit,
            androidx.appcompat.widget.AppCompatTextView textRoom,
            androidx.appcompat.widget.AppCompatTextView textMode,
            androidx.appcompat.widget.AppCompatTextView textSuction,
            androidx.appcompat.widget.AppCompatTextView textWater,
            androidx.appcompat.widget.AppCompatTextView textNote,
            androidx.appcompat.widget.AppCompatTextView textSummary,
            androidx.appcompat.widget.AppCompatTextView textDetail,
            com.jaltatia.iot.robot.widget.RobotBatteryView batteryView, ViewStubProxy stubProxy) {
        // The base constructor stores the binding component, the root and the number of observable
        // local fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final, so this constructor is the only place where it can be set.
        this.cardSummary = cardSummary;
        this.cardBattery = cardBattery;
        this.cardMap = cardMap;
        this.cardSchedule = cardSchedule;
        this.cardErrorStatus = cardErrorStatus;
        this.statusGroup = statusGroup;
        this.iconBack = iconBack;
        this.iconSettings = iconSettings;
        this.iconRefresh = iconRefresh;
        this.iconInfo = iconInfo;
        this.iconAlert = iconAlert;
        this.iconStatus = iconStatus;
        this.iconArrow = iconArrow;
        this.iconClose = iconClose;
        this.imageMap = imageMap;
        this.imageRobot = imageRobot;
        this.imageBattery = imageBattery;
        this.imageCharging = imageCharging;
        this.imageCleaning = imageCleaning;
        this.imageError = imageError;
        this.imageSchedule = imageSchedule;
        this.iconSpot = iconSpot;
        this.iconDock = iconDock;
        this.imageCover = imageCover;
        this.iconHelp = iconHelp;
        this.frameContent = frameContent;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.cardTask = cardTask;
        // Nested bindings are stored here like plain views.
        this.taskBinding = taskBinding;
        this.layoutStart = layoutStart;
        this.layoutEnd = layoutEnd;
        this.layoutStatusOne = layoutStatusOne;
        this.layoutStatusTwo = layoutStatusTwo;
        this.layoutStatusThree = layoutStatusThree;
        this.frameAlarm = frameAlarm;
        this.alarmBinding = alarmBinding;
        this.layoutSchedule = layoutSchedule;
        this.layoutClean = layoutClean;
        this.wholeHomeBinding = wholeHomeBinding;
        this.loadingView = loadingView;
        this.recyclerTasks = recyclerTasks;
        this.textTitle = textTitle;
        this.textName = textName;
        this.textStatus = textStatus;
        this.textModel = textModel;
        this.textBattery = textBattery;
        this.textArea = textArea;
        this.textTime = textTime;
        this.textDate = textDate;
        this.textTaskName = textTaskName;
        this.textTaskTime = textTaskTime;
        this.textTaskStatus = textTaskStatus;
        this.textHint = textHint;
        this.textLabel = textLabel;
        this.textError = textError;
        this.textCount = textCount;
        this.textUnit = textUnit;
        this.textRoom = textRoom;
        this.textMode = textMode;
        this.textSuction = textSuction;
        this.textWater = textWater;
        this.textNote = textNote;
        this.textSummary = textSummary;
        this.textDetail = textDetail;
        this.batteryView = batteryView;
        this.stubProxy = stubProxy;
    }

    /**
     * Implemented by the subclass, which stores the model and decides whether to mark bindings
     * dirty.
     */
    public abstract void setViewModel(RobotTabDetailViewModel viewModel);

    /**
     * Implemented by the subclass, which stores the listener for the next binding pass.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

}
