/*
 * Shows a list of DateItemViewModel items as a horizontal row of day cells, each at least one
 * seventh of the parent's width. onCreateViewHolder hands every holder the same optional
 * DateIndexAdapterUIConfig, which supplies the unselected colors and the today background.
 * bindItem turns the item's Date into a Joda DateTime, writes the weekday label and day number,
 * and then sets enabled state, background, text color and selection on dateView. It then installs
 * an accessibility delegate whose description, hint, enabled and selected callbacks read
 * dateView's state rather than the model. That way they report what bindContent last applied.
 */
package com.jaltatia.hellotp.ui.datepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.ThemeColors;

import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.datepicker.common.AbstractDatePickerAdapter;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import dates.DateComparator;
import dates.DatePickerItem;
import dates.DatePickerItemBinder;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class DateIndexAdapter extends AbstractDatePickerAdapter<DateItemViewModel, DateIndexAdapter.ViewHolder> {
    /**
     * May be null; every use in the holder is guarded, and when it is null unselected enabled days
     * keep whatever text color the recycled view had.
     */
    private DateIndexAdapterUIConfig listener;

    public DateIndexAdapter(List<DateItemViewModel> items, DateIndexAdapterUIConfig feature) {
        // The list is kept as given, so the adapter sees the caller's later changes to it.
        this.items = items;
        this.listener = feature;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes2.view_horizontal_date_picker_date_index, parent, false);
        // Ceiling keeps seven cells from falling short of the parent: a 1080 px parent gives
        // 1080/7 = 154.29, rounded up to 155. A parent not yet laid out has width 0 and sets no
        // minimum.
        view.setMinimumWidth(
                (int) Math.ceil((((double) parent.getWidth()) / 7.0))
        );
        return new ViewHolder(view, listener);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements DatePickerItemBinder {

        TextView weekDaysView;
        TextView dateView;

        private DateIndexAdapterUIConfig listener;
        public ViewHolder(View itemView, DateIndexAdapterUIConfig listener) {
            super(itemView);
            weekDaysView = itemView.findViewById(ViewIds.week_days_view);
            dateView = itemView.findViewById(ViewIds.date_view);
            this.listener = listener;
        }

        private void setupAccessibility(final DateTime dateTime) {
            // Captured once per bind, so "today" in the description is judged at bind time, not
            // when the description is read.
            final DateTime now = DateTime.now();
            AccessibilityUtilsKt.defaultDelegate(itemView)
                    .description(() -> buildContentDescription(dateTime, now))
                    .withHint(this::getNoRecordHint)
                    .withEnabledState(this::isRecordEnabled)
                    .selected(this::isSelectedState);
        }

        /**
         * Joins the optional today label, the weekday name, "<month> <day>" and an availability
         * label, each followed by ", " except the last. A disabled non-today cell gives
         * "<weekday>, <month> <day>, <no-record label>".
         */
        private String buildContentDescription(DateTime dateTime, DateTime now) {
            Context context = itemView.getContext();
            StringBuilder builder = new StringBuilder();

            String isToday = DateComparator.isSameDay(dateTime, now)
                    ? context.getString(StringIds.today)
                    : null;

            if (isToday != null) {
                builder.append(isToday).append(", ");
            }

            String weekday = getWeekdayName(context, dateTime.getDayOfWeek());
            if (weekday != null) {
                builder.append(weekday).append(", ");
            }

            builder.append(formatMonthDay(context, dateTime)).append(", ");

            // Availability comes from dateView's enabled flag, which bindContent copies from the
            // model.
            boolean isAllowed = dateView.isEnabled();

            builder.append(isAllowed
                    ? context.getString(StringIds.talkback_label_recordings_available)
                    : context.getString(StringIds.play_back_no_record));


            return builder.toString();
        }


        private String getNoRecordHint() {
            // An enabled day gets an empty hint; only disabled days explain that nothing was
            // recorded.
            return dateView.isEnabled() ? "" : itemView.getContext().getString(StringIds.talkback_hint_no_events_detected_on_this_day);
        }

        private Boolean isRecordEnabled() {
          return dateView.isEnabled();
        }

        private Boolean isSelectedState() {
            return dateView.isSelected();
        }


        /**
         * Month is Joda's 1 to 12. March 5 gives the March string plus " 5"; an unmatched month
         * gives an empty name and so " 5".
         */
        private String formatMonthDay(Context context, DateTime dateTime) {
            int month = dateTime.getMonthOfYear();
            int day = dateTime.getDayOfMonth();

            String Month;
            switch (month) {
                case 1: Month = context.getString(StringIds.view_text_macro_msg_january); break;
                case 2: Month = context.getString(StringIds.view_text_macro_msg_february); break;
                case 3: Month = context.getString(StringIds.view_text_macro_msg_march); break;
                case 4: Month = context.getString(StringIds.view_text_macro_msg_april); break;
                case 5: Month = context.getString(StringIds.view_text_macro_msg_may); break;
                case 6: Month = context.getString(StringIds.view_text_macro_msg_june); break;
                case 7: Month = context.getString(StringIds.view_text_macro_msg_july); break;
                case 8: Month = context.getString(StringIds.view_text_macro_msg_august); break;
                case 9: Month = context.getString(StringIds.view_text_macro_msg_september); break;
                case 10: Month = context.getString(StringIds.view_text_macro_msg_october); break;
                case 11: Month = context.getString(StringIds.view_text_macro_msg_november); break;
                case 12: Month = context.getString(StringIds.view_text_macro_msg_december); break;
                default: Month = "";
            }

            return Month + " " + day;
        }


        /**
         * Joda numbers days 1 for Monday through 7 for Sunday; null for anything else tells the
         * caller to skip the weekday part.
         */
        private String getWeekdayName(Context context, int dayOfWeek) {
            switch (dayOfWeek) {
                case 1: return context.getString(StringIds.weekdays_monday);
                case 2: return context.getString(StringIds.weekdays_tuesday);
                case 3: return context.getString(StringIds.weekdays_wednesday);
                case 4: return context.getString(StringIds.weekdays_thursday);
                case 5: return context.getString(StringIds.weekdays_friday);
                case 6: return context.getString(StringIds.weekdays_saturday);
                case 7: return context.getString(StringIds.weekdays_sunday);
                default: return null;
            }
        }



        /**
         * -1 is the no-resource marker; bindItem then leaves weekDaysView's current text
         * untouched.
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

        /**
         * Both branches always set a background, which matters because recycled holders would
         * otherwise keep the previous day's teal or black. Selected today is teal, selected other
         * days black, unselected today uses the config's drawable when one is given, and every
         * other case clears it.
         */
        private void updateBackground(DateItemViewModel dateItemViewModel, DateTime requestDate) {
            DateTime nowDate = DateTime.now();
            if (dateItemViewModel.isSelected()) {
                if (DateComparator.isSameDay(requestDate, nowDate)) {
                    dateView.setBackgroundResource(DrawableIds.background_video_summary_date_picker_teal);
                } else {
                    dateView.setBackgroundResource(DrawableIds.background_video_summary_date_picker_black);
                }
            } else {
                if (listener != null && DateComparator.isSameDay(requestDate, nowDate) && listener.getUnselectedTodayBackground() != null) {
                    dateView.setBackground(listener.getUnselectedTodayBackground());
                } else {
                    dateView.setBackground(null);
                }
            }
        }

        /**
         * Precedence is selected (white), then disabled (theme secondary), then today or other
         * dates from the config.
         */
        private void updateTextColor(DateItemViewModel dateItemViewModel, DateTime requestDate) {
            itemView.getResources();
            DateTime nowDate = DateTime.now();

            if (dateItemViewModel.isSelected()) {
                dateView.setTextColor(ContextCompat.getColor(itemView.getContext(), ColorRes2.white));
            } else if (!dateItemViewModel.isEnabled()) {
                dateView.setTextColor(ThemeColors.getSecondaryTextColor(itemView.getContext()));
            } else {
                if (DateComparator.isSameDay(requestDate, nowDate) && listener != null) {
                    dateView.setTextColor(listener.getUnselectedTodayTextColor());
                } else if (listener !=null){
                    dateView.setTextColor(listener.getUnSelectedDateTextColor());
                }
            }
        }

        /**
         * Enabled is set before the background and color helpers run, and selected is set last;
         * the accessibility callbacks later read both flags from dateView.
         */
        private void bindContent(DateItemViewModel dateItemViewModel, DateTime requestDate) {
            dateView.setText(String.valueOf(requestDate.getDayOfMonth()));
            dateView.setEnabled(dateItemViewModel.isEnabled());
            updateBackground(dateItemViewModel, requestDate);
            updateTextColor(dateItemViewModel, requestDate);
            dateView.setSelected(dateItemViewModel.isSelected());
        }

        @Override
        public void bind(DatePickerItem holder) {
            bindItem((DateItemViewModel) holder);
        }

        public void bindItem(DateItemViewModel dateItemViewModel) {
            // Keeps the instant of the item's Date but takes the default zone from DateTime.now(),
            // so the day-of-month and weekday follow the device's time zone.
            DateTime requestDate = DateTime.now().withMillis(dateItemViewModel.getDate().getTime());
            int videoSummaryResId = getVideoSummaryResId(requestDate.getDayOfWeek());
            if (videoSummaryResId != -1) {
                weekDaysView.setText(videoSummaryResId);
            }
            // Content is bound before accessibility is set up, so the delegate's callbacks find
            // the new enabled and selected flags on dateView.
            bindContent(dateItemViewModel, requestDate);
            setupAccessibility(requestDate);
            if (weekDaysView != null) {
                // The weekday label color is reset to the theme's secondary text color on every
                // bind, whatever the selection.
                weekDaysView.setTextColor(ThemeColors.getSecondaryTextColor(itemView.getContext()));
            }
        }
    }
}
