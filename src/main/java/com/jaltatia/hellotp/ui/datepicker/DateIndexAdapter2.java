/*
 * Renders the same DateItemViewModel list as a row of day cells of at least one seventh of the
 * parent's width, in a layout with a selection indicator line under the date. On the first day of
 * a month the top label shows the month name in bold. On other days it shows the weekday
 * abbreviation in regular weight. Selection shows the indicator and turns both labels the theme's
 * primary color. Unlike DateIndexAdapter, enabled, selected and description for accessibility are
 * read from the view model, and the UI config passed in is stored but not read while binding.
 */
package com.jaltatia.hellotp.ui.datepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.DateFormatUtils;
import app.accessibility.ThemeColors;

import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.hellotp.ui.datepicker.common.AbstractDatePickerAdapter;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import dates.DateComparator;
import dates.DatePickerItem;
import dates.DatePickerItemBinder;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class DateIndexAdapter2 extends AbstractDatePickerAdapter<DateItemViewModel, DateIndexAdapter2.ViewHolder> {
    private DateIndexAdapterUIConfig listener;

    public DateIndexAdapter2(List<DateItemViewModel> items, DateIndexAdapterUIConfig listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes2.view_horizontal_date_picker_date_index2, parent, false);
        view.setMinimumWidth(
                (int) Math.ceil((((double) parent.getWidth()) / 7.0))
        );
        // Each holder receives the same config reference; none of the binding code below reads it.
        return new ViewHolder(view, listener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements DatePickerItemBinder {

        TextViewPlus weekDaysView;
        TextView dateView;
        View selectIndicatorLine;

        private DateIndexAdapterUIConfig listener;
        public ViewHolder(View itemView, DateIndexAdapterUIConfig listener) {
            super(itemView);
            weekDaysView = itemView.findViewById(ViewIds.week_days_view);
            dateView = itemView.findViewById(ViewIds.date_view);
            selectIndicatorLine = itemView.findViewById(ViewIds.select_indicator_line);
            this.listener = listener;
        }

        private void setupAccessibilityActions(DateItemViewModel dateVM) {
            // Marked important first so the delegate's description reaches accessibility services.
            AccessibilityUtilsKt.markImportantForAccessibility(itemView);
            AccessibilityUtilsKt.defaultDelegate(itemView)
                    .selected(dateVM::isSelected)
                    .withEnabledState(dateVM::isEnabled)
                    .description(() -> describeItem(dateVM));
            // The item view's tag is overwritten on every bind with the selection flag as a
            // Boolean.
            itemView.setTag(dateVM.isSelected());
        }

        /**
         * Combines a day description from DateComparator, the weekday name and a date string from
         * DateFormatUtils, with joining left to joinStrings.
         */
        private String buildAccessibilityText(DateItemViewModel dateVM) {
            String dayPart = DateComparator.formatDayDescription(itemView.getContext().getResources(), dateVM.getDate());
            // Same conversion as in bindItem: the Date's instant read in the default time zone.
            String weekdayName = getWeekdayName(DateTime.now()
                    .withMillis(dateVM.getDate().getTime()).getDayOfWeek()
            );
            String datePart = DateFormatUtils.formatDateTime2(
                    itemView.getContext(),
                    dateVM.getDate().getTime()
            );
            return AccessibilityUtilsKt.joinStrings(dayPart, weekdayName, datePart);
        }

        private String describeItem(DateItemViewModel dateVM) {
            return buildAccessibilityText(dateVM);

        }

        /**
         * Returns "" rather than null for values outside Joda's 1 to 7, so the joined text gets an
         * empty part instead of a null.
         */
        private String getWeekdayName(int dayOfWeek) {
            int weekdayResId;
            switch (dayOfWeek) {
                case DateTimeConstants.MONDAY:
                    weekdayResId = StringIds.weekdays_monday;
                    break;
                case DateTimeConstants.TUESDAY:
                    weekdayResId = StringIds.weekdays_tuesday;
                    break;
                case DateTimeConstants.WEDNESDAY:
                    weekdayResId = StringIds.weekdays_wednesday;
                    break;
                case DateTimeConstants.THURSDAY:
                    weekdayResId = StringIds.weekdays_thursday;
                    break;
                case DateTimeConstants.FRIDAY:
                    weekdayResId = StringIds.weekdays_friday;
                    break;
                case DateTimeConstants.SATURDAY:
                    weekdayResId = StringIds.weekdays_saturday;
                    break;
                case DateTimeConstants.SUNDAY:
                    weekdayResId = StringIds.weekdays_sunday;
                    break;
                default:
                    return "";
            }

            return itemView.getContext().getString(weekdayResId);
        }

        /**
         * -1 means no label; bindItem then leaves the label and its font as they were.
         */
        private int getVideoSummaryResId(int dayOfWeek) {
            int videoSummaryResId;
            switch (dayOfWeek) {
                case DateTimeConstants.MONDAY:
                    videoSummaryResId = StringIds.video_summary_monday;
                    break;
                case DateTimeConstants.TUESDAY:
                    videoSummaryResId = StringIds.video_summary_tuesday;
                    break;
                case DateTimeConstants.WEDNESDAY:
                    videoSummaryResId = StringIds.video_summary_wednesday;
                    break;
                case DateTimeConstants.THURSDAY:
                    videoSummaryResId = StringIds.video_summary_thursday;
                    break;
                case DateTimeConstants.FRIDAY:
                    videoSummaryResId = StringIds.video_summary_friday;
                    break;
                case DateTimeConstants.SATURDAY:
                    videoSummaryResId = StringIds.video_summary_saturday;
                    break;
                case DateTimeConstants.SUNDAY:
                    videoSummaryResId = StringIds.video_summary_sunday;
                    break;
                default:
                    videoSummaryResId = -1;
                    break;
            }
            return videoSummaryResId;
        }

        private void updateIndicator(DateItemViewModel dateItemViewModel, DateTime requestDate) {
            if (dateItemViewModel.isSelected()) {
                selectIndicatorLine.setVisibility(View.VISIBLE);
            }  else {
                // INVISIBLE rather than GONE keeps the line's space, so a cell's height does not
                // change when selection moves.
                selectIndicatorLine.setVisibility(View.INVISIBLE);
            }
        }

        private void updateColors(DateItemViewModel dateItemViewModel, DateTime requestDate) {
            if (dateItemViewModel.isSelected()) {
                int primaryColor = ContextCompat.getColor(itemView.getContext(), ThemeColors.getPrimaryColorId(itemView.getContext()));
                weekDaysView.setTextColor(primaryColor);
                dateView.setTextColor(primaryColor);
            } else {
                // Unselected cells use the same colors whether disabled or today; only selection
                // changes the color here.
                int textSecondaryColor = ContextCompat.getColor(itemView.getContext(), ThemeColors.getSecondaryTextColorId(itemView.getContext()));
                int charcoalGrey = ContextCompat.getColor(itemView.getContext(), ColorRes2.charcoal_grey);
                weekDaysView.setTextColor(textSecondaryColor);
                dateView.setTextColor(charcoalGrey);
            }
        }

        private void bindContent(DateItemViewModel dateItemViewModel, DateTime requestDate) {

            dateView.setText(String.valueOf(requestDate.getDayOfMonth()));
            dateView.setEnabled(dateItemViewModel.isEnabled());
            updateIndicator(dateItemViewModel, requestDate);
            updateColors(dateItemViewModel, requestDate);
            dateView.setSelected(dateItemViewModel.isSelected());
        }

        @Override
        public void bind(DatePickerItem holder) {
            bindItem((DateItemViewModel) holder);
        }

        public void bindItem(DateItemViewModel dateItemViewModel) {
            DateTime requestDate = DateTime.now().withMillis(dateItemViewModel.getDate().getTime());
            // The font is set on both paths because a recycled holder may still carry the bold
            // month font from a first-of-month cell.
            if (requestDate.getDayOfMonth() == 1) {
                String monthText = DateComparator.formatMonthLabel(itemView.getResources(), dateItemViewModel.getDate());
                weekDaysView.setCustomFont(weekDaysView.getContext(), "Roboto/Roboto-Bold.ttf");
                weekDaysView.setText(monthText);
            } else {
                int videoSummaryResId = getVideoSummaryResId(requestDate.getDayOfWeek());
                if (videoSummaryResId != -1) {

                    weekDaysView.setCustomFont(weekDaysView.getContext(), "Roboto/Roboto-Regular.ttf");
                    weekDaysView.setText(videoSummaryResId);
                }
            }
            // Content is bound before the accessibility setup, which also rewrites the item view's
            // tag.
            bindContent(dateItemViewModel, requestDate);
            setupAccessibilityActions(dateItemViewModel);
        }
    }
}
