/*
 * Shows two checkable rows, one for playable clips and one for expired clips, and copies their
 * state into a ClipTypeFilter view model and a ClipTypeFilterBuilder. onFinishInflate creates the
 * builder and attaches the check listeners. setActivityFilterDelegate supplies the shared
 * PickerCollection, and bindViewModel then sets both rows from the filter and registers the
 * builder. Whenever a row changes, the new value is written to both the view model and the
 * builder; the builder is added to the collection while it reports an active filter and removed
 * otherwise. The delegate must be set before binding or toggling, because every path that updates
 * the collection dereferences it.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.cliptypepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.activitycenter.filter.PickerCollection;
import app.activitycenter.filter.PickerHost;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.ActivityFilterPickerView;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.pickers.FilterPicker;
import com.jaltatia.hellotp.ui.CheckableContainerLayout;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;

import cliptype.ClipTypeFilter;
import cliptype.ClipTypeFilterBuilder;

public class ClipTypePickerView extends ConstraintLayout implements ActivityFilterPickerView {
    /**
     * Filter being edited. The check listeners write into it, so it must be bound before any row
     * is toggled.
     */
    ClipTypeFilter viewModel;
    CheckableContainerLayout playableContainer;
    CheckableContainerLayout expiredContainer;
    PickerCollection activityFilterBuilder;
    /**
     * Created once per inflation, and the same instance is passed to every addPicker and
     * removePicker call.
     */
    ClipTypeFilterBuilder searchContext;

    public ClipTypePickerView(Context context) {
        super(context);
    }

    public ClipTypePickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipTypePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the expired row's check from the filter, then binds a ControlRow over the same
     * container. A click on the row calls toggle on the container and never writes to the model
     * directly.
     */
    private void setExpiredView(ClipTypeFilter cr) {
        expiredContainer.setChecked(cr.isShowExpired());
        ControlRow controlRow = new ControlRow(expiredContainer);
        ControlRowModel model = new ControlRowModel.Builder()
                .setName(this.getResources().getString(StringIds.activity_center_show_expired_filter))
                .setEndImageId(ViewIds.checkable)
                .setEndImageResId(DrawableIds.selector_check_box_teal)
                .setClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        expiredContainer.toggle();
                    }
                })
                .build();

        controlRow.bind(model);
    }

    /**
     * Same as setExpiredView, for the playable row: the check state is set first, then a row is
     * bound whose click toggles the container.
     */
    private void setPlayableView(ClipTypeFilter cr) {
        playableContainer.setChecked(cr.isShowPlayable());

        ControlRow controlRow = new ControlRow(playableContainer);
        ControlRowModel model = new ControlRowModel.Builder()
                .setName(this.getResources().getString(StringIds.activity_center_show_playable_filter))
                .setEndImageId(ViewIds.checkable)
                .setEndImageResId(DrawableIds.selector_check_box_teal)
                .setClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playableContainer.toggle();
                    }
                })
                .build();
        controlRow.bind(model);
    }

    /**
     * Loads the whole filter into the builder. Registration then depends only on the builder's own
     * hasActiveFilter result after setFilter.
     */
    private void setupClipTypeSearchContextBuilder(ClipTypeFilter viewModel) {
        searchContext.setFilter(viewModel);
        if (searchContext.hasActiveFilter()){
            activityFilterBuilder.addPicker(searchContext);
        } else {
            activityFilterBuilder.removePicker(searchContext);
        }
    }

    @Override
    public FilterPicker getViewModel() {
        return getClipTypeFilter();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The builder is created before the listeners below, which use it.
        searchContext = new ClipTypeFilterBuilder();
        playableContainer = findViewById(ViewIds.show_playable_clips);
        expiredContainer = findViewById(ViewIds.show_expired_clips);
        playableContainer.setOnCheckedChangeListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable selectable, boolean isChecked) {
                // The view model and the builder are updated separately, which keeps the filter
                // returned by getClipTypeFilter in step with the registered picker.
                viewModel.setShowPlayable(isChecked);
                searchContext.setShowPlayable(isChecked);
                if (searchContext.hasActiveFilter())
                    activityFilterBuilder.addPicker(searchContext);
                 else
                    activityFilterBuilder.removePicker(searchContext);
            }
        });
        expiredContainer.setOnCheckedChangeListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable selectable, boolean isChecked) {
                // Same sequence as the playable listener, for the expired flag.
                viewModel.setShowExpired(isChecked);
                searchContext.setShowExpired(isChecked);
                if (searchContext.hasActiveFilter())
                    activityFilterBuilder.addPicker(searchContext);
                else
                    activityFilterBuilder.removePicker(searchContext);
            }
        });
    }

    @Override
    public void bindFilter(FilterPicker filter) {
        // Any FilterPicker that is not a ClipTypeFilter throws ClassCastException here.
        bindViewModel((ClipTypeFilter) filter);
    }

    @Override
    public void setActivityFilterDelegate(PickerHost delegate) {
        // Only the host's collection is kept; the host itself is not stored.
        activityFilterBuilder = delegate.getPickers();
    }

    public void bindViewModel(ClipTypeFilter viewModel) {
        // Assigned before the rows are set up, so the listeners that write into it have a target.
        this.viewModel = viewModel;
        setPlayableView(viewModel);
        setExpiredView(viewModel);
        setupClipTypeSearchContextBuilder(viewModel);
    }

    public ClipTypeFilter getClipTypeFilter() {
        return viewModel;
    }
}
