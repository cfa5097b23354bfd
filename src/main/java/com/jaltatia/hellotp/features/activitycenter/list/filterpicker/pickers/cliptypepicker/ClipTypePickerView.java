/*
 * Renders two checkable rows, one for playable clips and one for expired clips, and keeps an
 * ActivityFilterBuilder in step with them. onFinishInflate finds both rows and attaches listeners
 * that write each check change into the builder. setActivityFilterDelegate must be called before
 * setViewModel, because binding a view model writes the model's flags straight into the builder.
 * Tapping a row toggles its checkbox, and that change reaches the builder through the same
 * listeners.
 */
package com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.cliptypepicker;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.ActivityFilterBuilder;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.ActivityFilterDelegate;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.FilterPicker;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.pickers.FilterPickerViewModel;
import com.jaltatia.hellotp.ui.CheckableContainerLayout;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.kasa_android.R;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class ClipTypePickerView extends ConstraintLayout implements FilterPicker<ClipTypeViewModel> {
    /**
     * Kept only to be returned from getViewModel and getClipTypeViewModel. The current check
     * states live in the checkboxes and the builder, not in this model.
     */
    ClipTypeViewModel viewModel;

    CheckableContainerLayout playableCheckBox;
    CheckableContainerLayout expiredCheckBox;

    /**
     * The builder taken from the delegate, not the delegate itself.
     */
    ActivityFilterBuilder filterBuilder;

    public ClipTypePickerView(Context context) {
        super(context);
    }

    public ClipTypePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipTypePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Writes the flag to the builder directly as well as through setChecked, so after binding the
     * builder holds the model's value whether or not setChecked fires the change listener.
     * Example: if the model says true, showExpired ends as true in the builder either way.
     */
    private void setExpiredView(ClipTypeViewModel model) {
        expiredCheckBox.setChecked(model.isShowExpired());
        filterBuilder.setShowExpired(model.isShowExpired());

        // ControlRow gives the checkbox container its title and check box image. The row click
        // only toggles the box, and the toggle's change listener then updates the builder.
        ControlRow rowDelegate = new ControlRow(expiredCheckBox);
        rowDelegate.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(R.string.activity_center_show_expired_filter))
                .setEndImageResId(R.drawable.activity_center_device_picker_check_box)
                .setClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        expiredCheckBox.toggle();
                    }
                })
                .build());
    }

    /**
     * Follows the same steps as setExpiredView, applied to the playable flag and its row.
     */
    private void setPlayableView(ClipTypeViewModel model) {
        playableCheckBox.setChecked(model.isShowPlayable());
        filterBuilder.setShowPlayable(model.isShowPlayable());

        ControlRow rowDelegate = new ControlRow(playableCheckBox);
        rowDelegate.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(R.string.activity_center_show_playable_filter))
                .setEndImageResId(R.drawable.activity_center_device_picker_check_box)
                .setClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playableCheckBox.toggle();
                    }
                })
                .build());
    }

    @Override
    public void setViewModel(ClipTypeViewModel viewModel) {
        // Playable is bound before expired. Both calls write to filterBuilder, so it must already
        // be set.
        this.viewModel = viewModel;

        setPlayableView(viewModel);
        setExpiredView(viewModel);
    }

    @Override
    public FilterPickerViewModel getViewModel() {
        // Returns the object last passed to setViewModel, or null before any call.
        return getClipTypeViewModel();
    }

    public ClipTypeViewModel getClipTypeViewModel() {
        return viewModel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Both ids must exist in the inflated layout. If one is missing, its field stays null and
        // the listener setup below throws.
        playableCheckBox = (CheckableContainerLayout) findViewById(R.id.show_playable_clips);
        expiredCheckBox = (CheckableContainerLayout) findViewById(R.id.show_expired_clips);

        // These listeners call filterBuilder, so setChecked before a delegate is set would throw
        // if it fires a change.
        playableCheckBox.setOnCheckedChangeListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable checkable, boolean checked) {
                filterBuilder.setShowPlayable(checked);
            }
        });

        expiredCheckBox.setOnCheckedChangeListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable checkable, boolean checked) {
                filterBuilder.setShowExpired(checked);
            }
        });
    }

    @Override
    public void setActivityFilterDelegate(ActivityFilterDelegate filterDelegate) {
        // Keeps only the builder the delegate holds at this moment; calling this again replaces
        // it.
        this.filterBuilder = filterDelegate.getFilterBuilder();
    }
}
