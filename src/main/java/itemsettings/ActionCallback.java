package itemsettings;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
 * Binding adapters of the sensor settings rows: the report interval in seconds and the running
 * sensitivity mode, shown as the row's info text as the Kasa-style sensor settings show them.
 */
public class ActionCallback {

    public static void bindReportInterval(ItemSettingLayout view, Integer seconds) {
        // A null interval is passed straight into the format string.
        view.setItemInfo(view.getContext().getString(R.string.time_seconds, seconds));
    }

    public static void bindRunningInfo(ItemSettingLayout view, String mode) {
        // Any mode other than normal, low or high, including null, clears the info text.
        String text;
        if ("normal".equals(mode)) {
            text = view.getContext().getString(R.string.mode_sound_sensitive_normal);
        } else if ("low".equals(mode)) {
            text = view.getContext().getString(R.string.mode_sound_sensitive_low);
        } else if ("high".equals(mode)) {
            text = view.getContext().getString(R.string.mode_sound_sensitive_high);
        } else {
            text = "";
        }
        view.setItemInfo(text);
    }
}
