/*
 * Shows one date cell of a date index as a weekday label above a day-of-month number, coloured by
 * selection and dimmed when the date is disabled. onFinishInflate finds the two text views that
 * bindViewModel writes to. Because bindViewModel uses those fields without null checks, it has to
 * run after inflation has finished.
 */
package com.jaltatia.hellotp.features.activitycenter.list.index;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.kasa_android.R;

import java.util.Calendar;
import java.util.Date;

public class DateIndexItemView extends LinearLayout {

    TextView weekDaysView;

    TextView dateView;

    public DateIndexItemView(Context context) {
        super(context);
    }

    public DateIndexItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DateIndexItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public DateIndexItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK value (SUNDAY is 1 through SATURDAY is 7) to a short weekday
     * string resource. For example, a Wednesday gives 4 and maps to weekdays_wed. Any other value
     * returns -1, which bindViewModel treats as a sentinel and does not pass to setText.
     */
    private int getWeekdayResId(int dayOfWeek) {
        int resId;
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                resId = R.string.weekdays_sun;
                break;
            case Calendar.MONDAY:
                resId = R.string.weekdays_mon;
                break;
            case Calendar.TUESDAY:
                resId = R.string.weekdays_tue;
                break;
            case Calendar.WEDNESDAY:
                resId = R.string.weekdays_wed;
                break;
            case Calendar.THURSDAY:
                resId = R.string.weekdays_thur;
                break;
            case Calendar.FRIDAY:
                resId = R.string.weekdays_fri;
                break;
            case Calendar.SATURDAY:
                resId = R.string.weekdays_sat;
                break;
            default:
                resId = -1;
        }

        return resId;
    }

    public void bindViewModel(DateIndexItemViewModel viewModel) {
        Resources resources = getResources();
        // Both labels share one colour rule: light_blue when the model is selected and warm_grey
        // otherwise.
        weekDaysView.setTextColor(viewModel.isSelected() ? resources.getColor(R.color.light_blue) : resources.getColor(R.color.warm_grey));
        dateView.setTextColor(viewModel.isSelected() ? resources.getColor(R.color.light_blue) : resources.getColor(R.color.warm_grey));

        Date date = viewModel.getDate();
        // Calendar.getInstance uses the default time zone, so the weekday and day number show the
        // device's local calendar date for that instant. An instant just after local midnight on
        // the 5th shows 5.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        // On the -1 sentinel the weekday label keeps whatever text it already had.
        if (getWeekdayResId(calendar.get(Calendar.DAY_OF_WEEK)) != -1) {
            weekDaysView.setText(getWeekdayResId(calendar.get(Calendar.DAY_OF_WEEK)));
        }
        dateView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

        // Both branches set alpha explicitly, so a view rebound from a disabled model to an
        // enabled one returns to full opacity and does not stay at 0.4.
        if (!viewModel.isEnabled()) {
            weekDaysView.setAlpha(0.4f);
            dateView.setAlpha(0.4f);
        } else {
            weekDaysView.setAlpha(1.0f);
            dateView.setAlpha(1.0f);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must exist among the inflated children, or the fields stay null and
        // bindViewModel throws.
        weekDaysView = (TextView) findViewById(R.id.week_days_view);
        dateView = (TextView) findViewById(R.id.date_view);
    }
}
