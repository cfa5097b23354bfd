package ui;

import android.widget.TextView;

/** Puts a screen's title into its toolbar title view, when the layout has one. */
public class TitleUtils {

    public static void setTitleText(TextView titleView, String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public static void setTitleRes(TextView titleView, int titleRes) {
        if (titleView != null) {
            titleView.setText(titleRes);
        }
    }
}
