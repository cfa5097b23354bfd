/*
 * Shows three checkbox rows (playable, expired, manual recording) that edit a ClipTypeFilterState
 * and keep a ClipTypeFilterBuilder in step with it. After binding, each checkbox change writes its
 * flag into both the state and the builder. It then adds the builder to the picker registry when
 * any clip type is on and removes it otherwise. The registry comes from setActivityFilterDelegate,
 * which must run before bindFilter because binding already adds or removes the builder;
 * FilterPickerAdapter calls them in that order.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.cliptypepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterItem;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpickernew.pickers.FilterPickerView;
import com.jaltatia.hellotp.ui.CheckableContainerLayout;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;

import app.activity.filter2.ClipTypeFilterBuilder;
import app.activity.filter2.ClipTypeFilterState;
import activityfilter.ActivityFilterDelegate;
import activitycenter.filter.FilterPickerRegistry;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class ClipTypePickerView extends ConstraintLayout implements FilterPickerView {

    /**
     * Bound state; null until bindViewModel runs, and written directly by the checkbox listeners.
     */
    ClipTypeFilterState filter;
    CheckableContainerLayout playableCheckBox;
    CheckableContainerLayout expiredCheckBox;
    CheckableContainerLayout manualRecordingCheckBox;
    /**
     * Registry taken from the delegate; the builder is added to it or removed from it as the clip
     * type selection changes.
     */
    FilterPickerRegistry pickerDelegate;
    /**
     * One builder per view, created in onFinishInflate and reused across binds, so add and remove
     * act on the same object.
     */
    ClipTypeFilterBuilder searchContextBuilder;

    public ClipTypePickerView(Context context) {
        super(context);
    }

    /**
     * Sets the checkbox from the state's expired flag, then binds the row's title, check drawable
     * and a click handler.
     */
    private void setExpiredView(ClipTypeFilterState item){
        expiredCheckBox.setChecked(item.isVideoExpired());
        new ControlRow(expiredCheckBox).bind(
                new ControlRowModel.Builder()
                        .setTitle(getResources().getString(StringIds.activity_expired))
                        .setControlId(ViewIds.checkable)
                        .setControlDrawable(DrawableIds.selector_check_box_teal)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flips the checkbox whose selection listener was set in
                                // onFinishInflate.
                                expiredCheckBox.toggle();
                            }
                        })
                        .build()
        );
    }

    private void setManualRecordingView(ClipTypeFilterState item){
        manualRecordingCheckBox.setChecked(item.isManualRecording());
        new ControlRow(manualRecordingCheckBox).bind(
                new ControlRowModel.Builder()
                        .setTitle(getResources().getString(StringIds.activity_manual_recording_subtext))
                        .setControlId(ViewIds.checkable)
                        .setControlDrawable(DrawableIds.selector_check_box_teal)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manualRecordingCheckBox.toggle();
                            }
                        })
                        .build()
        );
    }

    private void setPlayableView(ClipTypeFilterState item){
        playableCheckBox.setChecked(item.isVideoReady());
        new ControlRow(playableCheckBox).bind(
                new ControlRowModel.Builder()
                        .setTitle(getResources().getString(StringIds.activity_center_filter_clip_type_available))
                        .setControlId(ViewIds.checkable)
                        .setControlDrawable(DrawableIds.selector_check_box_teal)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                playableCheckBox.toggle();
                            }
                        })
                        .build()
        );
    }

    private void setupClipTypeSearchContextBuilder(ClipTypeFilterState item){
        // Copies the bound state into the builder so registration is decided on the new flags.
        searchContextBuilder.copyFrom(item);
        // the builder is registered only while at least one clip type is selected
        if (searchContextBuilder.isAnyEnabled()) {
            pickerDelegate.addPicker(searchContextBuilder);
        } else {
            pickerDelegate.removePicker(searchContextBuilder);
        }
    }

    @Override
    public void bindFilter(FilterItem filterItem) {
        // The cast throws ClassCastException for any other FilterItem, which FilterPickerAdapter
        // catches and logs.
        ClipTypeFilterState item = (ClipTypeFilterState) filterItem;
        bindViewModel(item);
    }

    /**
     * Returns the same object as getFilterState; null before the first bind.
     */
    public FilterItem getViewModel(){
        return filter;
    }

    @Override
    protected void onFinishInflate() {
        // Fields are set here, and this runs only when the view is inflated from a layout; a view
        // built in code keeps them null.
        super.onFinishInflate();

        searchContextBuilder = new ClipTypeFilterBuilder();
        playableCheckBox = findViewById(ViewIds.show_playable_clips);
        expiredCheckBox = findViewById(ViewIds.show_expired_clips);

        manualRecordingCheckBox = (CheckableContainerLayout) findViewById(ViewIds.show_manual_recording_clips);
        // Each listener runs the same three steps for its flag: write the state, write the
        // builder, then add the builder while any flag is on or remove it once all are off.
        // Example: with only playable on, unchecking it leaves none enabled, so the builder is
        // removed. Listeners need filter and pickerDelegate to be set, so changes are expected
        // only after binding.
        manualRecordingCheckBox.setOnCheckedChangeListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable checkable, boolean isSelected) {
                filter.setManualRecording(isSelected);

                searchContextBuilder.setManualRecording(isSelected);

                if (searchContextBuilder.isAnyEnabled()) {
                    pickerDelegate.addPicker(searchContextBuilder);
                } else {
                    pickerDelegate.removePicker(searchContextBuilder);
                }
            }
        });

        // Same steps as the manual recording listener, applied to the video-ready flag.
        playableCheckBox.setOnCheckedChangeListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable checkable, boolean isSelected) {
                filter.setVideoReady(isSelected);

                searchContextBuilder.setVideoReady(isSelected);

                if (searchContextBuilder.isAnyEnabled()) {
                    pickerDelegate.addPicker(searchContextBuilder);
                } else {
                    pickerDelegate.removePicker(searchContextBuilder);
                }
            }
        });

        // Same steps again, applied to the expired flag.
        expiredCheckBox.setOnCheckedChangeListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable checkable, boolean isSelected) {
                filter.setVideoExpired(isSelected);

                searchContextBuilder.setVideoExpired(isSelected);

                if (searchContextBuilder.isAnyEnabled()) {
                    pickerDelegate.addPicker(searchContextBuilder);
                } else {
                    pickerDelegate.removePicker(searchContextBuilder);
                }
            }
        });
    }

    @Override
    public void setActivityFilterDelegate(ActivityFilterDelegate delegate) {
        // Only the registry is kept, not the delegate itself.
        pickerDelegate = delegate.getRegistry();
    }

    public void bindViewModel(ClipTypeFilterState item) {
        // Assigned first because the checkbox listeners write into filter once the rows set their
        // checked state.
        filter = item;
        setManualRecordingView(item);
        setPlayableView(item);
        setExpiredView(item);
        // Registration runs last, after the three rows show the bound flags.
        setupClipTypeSearchContextBuilder(item);
    }

    public ClipTypePickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Same object as getViewModel, typed as ClipTypeFilterState.
     */
    public ClipTypeFilterState getFilterState() {
        return filter;
    }

    public ClipTypePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
