/*
 * Inflates a runtime layout and looks up five text views. setUsage divides each time-usage count
 * by 60 for the totals, and further by 7 or 30 for the daily averages, then formats each number
 * with fewer decimals as it grows.
 */
package com.jaltatia.libbaseui.base.widget.businessview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltatia.iot.cloud.bean.thing.common.ThingUsage;
import com.jaltatia.iot.cloud.bean.thing.common.ThingUsageDetail;
import com.jaltatia.kasa_android.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * A device's runtime in hours: today, the past 7 and the past 30 days, with the daily averages.
 */
public class ThingUsageView extends FrameLayout {

    private final TextView todayView;
    private final TextView past7View;
    private final TextView past30View;
    private final TextView past7DailyView;
    private final TextView past30DailyView;

    public ThingUsageView(Context context) {
        this(context, null);
    }

    public ThingUsageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_view_runtime, this, true);
        todayView = findViewById(R.id.today_total_runtime);
        past7View = findViewById(R.id.past_7_total_runtime_tv);
        past30View = findViewById(R.id.past_30_total_runtime_tv);
        past7DailyView = findViewById(R.id.past_7_daily_tv);
        past30DailyView = findViewById(R.id.past_30_daily_tv);
    }

    /**
     * A null usage or null time usage returns early and leaves whatever text was shown before.
     */
    public void setUsage(ThingUsage usage) {
        ThingUsageDetail time = usage != null ? usage.getTimeUsage() : null;
        if (time == null) {
            return;
        }
        todayView.setText(format(time.getToday() / 60.0));
        past7View.setText(format(time.getPast7() / 60.0));
        past30View.setText(format(time.getPast30() / 60.0));
        // Example: a 7-day count of 840 becomes 14 for the total and 2 per day, shown as "14.0"
        // and "2.00".
        past7DailyView.setText(format(time.getPast7() / 60.0 / 7));
        past30DailyView.setText(format(time.getPast30() / 60.0 / 30));
    }

    private static String format(double value) {
        // Patterns by size: 150.4 shows as "150", 14 as "14.0" and 2 as "2.00". The separators
        // follow the default locale.
        DecimalFormat format = new DecimalFormat(value >= 100 ? "000" : value >= 10 ? "0.0" : "0.00");
        // HALF_DOWN rounds an exact tie toward zero, so 1.125 shows as "1.12".
        format.setRoundingMode(RoundingMode.HALF_DOWN);
        return format.format(value);
    }
}
