package itemsettings;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

import ui.setting.SettingItemBindings;

/**
 * Binding adapters of the sensor settings rows: the report interval in seconds and the running
 * sensitivity mode, shown as the row's info text as the classic-style sensor settings show them (the mode
 * as the sound sensitivity rows show it).
 */
public class ActionCallback {

    public static void bindReportInterval(ItemSettingLayout view, Integer seconds) {
        // A null interval is passed straight into the format string.
        view.setItemInfo(view.getContext().getString(R.string.time_seconds, seconds));
    }

    public static void bindRunningInfo(ItemSettingLayout view, String mode) {
        SettingItemBindings.setSoundSensitivityInfo(view, mode);
    }
}
