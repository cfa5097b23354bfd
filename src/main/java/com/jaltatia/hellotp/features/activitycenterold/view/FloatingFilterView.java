/*
 * Floating filter chip that shows a count of applied filters and a close button. onFinishInflate
 * looks up both child views and registers accessibility descriptions through method references.
 * The host then supplies the count through setFilterCount and the close action through
 * setCloseButtonClickListener.
 */
package com.jaltatia.hellotp.features.activitycenterold.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.StringIds;
import app.resources4.ViewIds;

public class FloatingFilterView extends ConstraintLayout {
    private View closeButton;
    private TextView filterCountView;

    public FloatingFilterView(@NonNull final Context context) {
        super(context);
    }

    public FloatingFilterView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingFilterView(@NonNull final Context context,  @Nullable final AttributeSet attrs, @AttrRes final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads the count back from the visible text, so the summary follows the last setFilterCount.
     * With text "3" it yields "3 " followed by the filters-applied string.
     */
    private String getFilterSummary() {
        String filterCount = filterCountView.getText().toString();
        String plurality = getContext().getString(StringIds.activity_center_filters_applied);
        return filterCount + " " + plurality;
    }

    private String getClearButtonText() {
        return getContext().getString(StringIds.button_clear);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Both fields stay null until inflation finishes, so the two public setters must only be
        // called after that.
        closeButton = this.findViewById(ViewIds.close_button);
        filterCountView = this.findViewById(ViewIds.filter_count_view);

        AccessibilityUtilsKt.defaultDelegate(closeButton).asButton().description(this::getClearButtonText);
        // The summary is attached to the ll_filter container rather than the count view, so the
        // container carries the combined count and label.
        AccessibilityUtilsKt.defaultDelegate(findViewById(ViewIds.ll_filter)).description(this::getFilterSummary);
    }

    public void setCloseButtonClickListener(final OnClickListener onClickListener) {
        closeButton.setOnClickListener(onClickListener);
    }

    public void setFilterCount(final String filterCount) {
        filterCountView.setText(filterCount);
    }

}
