/*
 * Abstract data-binding holder for the cloud video recording screen. The generated subclass
 * inflates the layout, finds each view and passes it to the constructor, which stores it in a
 * public final field that the screen's code reads directly. The constructor also hands the root
 * view and the local field count to ViewDataBinding. The fields cover the title bar, the sliding
 * panel, the date and month pickers, the timeline, the event list, the stream view and the
 * screenshot, record, close and orientation buttons.
 */
package com.jaltatia.hellotp.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the camera's cloud video recording screen, shared by the portrait and landscape
 * layouts; a view one layout lacks is null.
 */
public abstract class ActivityCameraCvrBinding extends ViewDataBinding {
    /**
     * These references are final, so none can be swapped after construction. A view absent from
     * the layout in use stays null for the binding's whole life, so callers must check before
     * using it.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout cameraActionControlLayoutVertical;
    public final ImageView changeOrientationButton;
    public final androidx.constraintlayout.widget.ConstraintLayout clBottomButtons;
    public final ImageView closeButton;
    public final ImageView controlHandle;
    public final com.jaltatia.hellotp.ui.TextViewPlus currentTimeTv;
    public final com.jaltatia.hellotp.features.device.detail.camera.cvr.eventlist.CVREventListComponentView cvrEventList;
    public final com.jaltatia.hellotp.features.device.detail.camera.cvr.timeline.CVRTimelineView cvrTimeline;
    public final androidx.recyclerview.widget.RecyclerView datePicker;
    public final com.jaltatia.hellotp.ui.TextViewPlus datePickerTitleView;
    public final com.jaltatia.hellotp.ui.TextViewPlus deviceAliasView;
    public final ImageView ivScreenshot;
    public final ImageView ivScreenshotFullScreen;
    public final ImageView ivVideoRecord;
    public final ImageView ivVideoRecordFullScreen;
    public final com.jaltatia.hellotp.features.device.detail.camera.cvr.CVRStreamComponentView deviceAt;
    public final com.jaltatia.hellotp.ui.TextViewPlus monthView;
    public final com.sothree.slidinguppanel.SlidingUpPanelLayout slidingLayout;
    public final com.jaltatia.hellotp.ui.titlebar.TitleBarView titlebar;
    public final com.jaltatia.hellotp.ui.datepicker.HorizontalDatePicker viewDatePicker;
    /**
     * The arguments are positional and many share a type: seven ImageView, four TextViewPlus and
     * two ConstraintLayout. Swapping two of one type still compiles but binds the wrong views, so
     * the order must match the subclass call.
     */
    protected ActivityCameraCvrBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout cameraActionControlLayoutVertical
        , ImageView changeOrientationButton
        , androidx.constraintlayout.widget.ConstraintLayout clBottomButtons
        , ImageView closeButton
        , ImageView controlHandle
        , com.jaltatia.hellotp.ui.TextViewPlus currentTimeTv
        , com.jaltatia.hellotp.features.device.detail.camera.cvr.eventlist.CVREventListComponentView cvrEventList
        , com.jaltatia.hellotp.features.device.detail.camera.cvr.timeline.CVRTimelineView cvrTimeline
        , androidx.recyclerview.widget.RecyclerView datePicker
        , com.jaltatia.hellotp.ui.TextViewPlus datePickerTitleView
        , com.jaltatia.hellotp.ui.TextViewPlus deviceAliasView
        , ImageView ivScreenshot
        , ImageView ivScreenshotFullScreen
        , ImageView ivVideoRecord
        , ImageView ivVideoRecordFullScreen
        , com.jaltatia.hellotp.features.device.detail.camera.cvr.CVRStreamComponentView deviceAt
        , com.jaltatia.hellotp.ui.TextViewPlus monthView
        , com.sothree.slidinguppanel.SlidingUpPanelLayout slidingLayout
        , com.jaltatia.hellotp.ui.titlebar.TitleBarView titlebar
        , com.jaltatia.hellotp.ui.datepicker.HorizontalDatePicker viewDatePicker
        ) {
        // ViewDataBinding receives the root view and the count of locally observed fields before
        // any view field is set.
        super(bindingComponent, root, localFieldCount);
        this.cameraActionControlLayoutVertical = cameraActionControlLayoutVertical;
        this.changeOrientationButton = changeOrientationButton;
        this.clBottomButtons = clBottomButtons;
        this.closeButton = closeButton;
        this.controlHandle = controlHandle;
        this.currentTimeTv = currentTimeTv;
        this.cvrEventList = cvrEventList;
        this.cvrTimeline = cvrTimeline;
        this.datePicker = datePicker;
        this.datePickerTitleView = datePickerTitleView;
        this.deviceAliasView = deviceAliasView;
        this.ivScreenshot = ivScreenshot;
        this.ivScreenshotFullScreen = ivScreenshotFullScreen;
        this.ivVideoRecord = ivVideoRecord;
        this.ivVideoRecordFullScreen = ivVideoRecordFullScreen;
        this.deviceAt = deviceAt;
        this.monthView = monthView;
        this.slidingLayout = slidingLayout;
        this.titlebar = titlebar;
        this.viewDatePicker = viewDatePicker;
    }
}
