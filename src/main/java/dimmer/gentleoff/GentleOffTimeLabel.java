/*
 * Turns a GentleOffTime value into a localized choice label. The constructor keeps the value and
 * formats the title once from the given Resources, so getTitle returns cached text.
 */
package dimmer.gentleoff;

import android.content.res.Resources;

import com.jaltatia.hellotp.features.devicesettings.smartdimmer.gentleoff.GentleOffTime;

import choice.ChoiceOption;
import app.resources4.StringIds;

public class GentleOffTimeLabel implements ChoiceOption {
    String title;
    GentleOffTime offTime;

    public GentleOffTimeLabel(Resources resources, GentleOffTime offTime) {
        this.offTime = offTime;
        this.title = formatLabel(resources, offTime);
    }

    @Override
    public String getTitle() {
        return title;
    }

    private String formatLabel(Resources resources, GentleOffTime secs) {
        // Counts go in as format arguments; for example, TEN_SECONDS formats
        // dimmer_settings_seconds with "10", and ONE_MINUTE uses the singular minute string. A
        // null value throws NullPointerException at this switch.
        switch (secs) {
            case THREE_SECONDS:
                return resources.getString(StringIds.dimmer_settings_seconds, "3");
            case TEN_SECONDS:
                return resources.getString(StringIds.dimmer_settings_seconds, "10");
            case THIRTY_SECONDS:
                return resources.getString(StringIds.dimmer_settings_seconds, "30");
            case ONE_MINUTE:
                return resources.getString(StringIds.dimmer_settings_minute, "1");
            case FIVE_MINUTES:
                return resources.getString(StringIds.dimmer_settings_minutes, "5");
            case CUSTOM:
                return resources.getString(StringIds.bulb_custom);
        }
        // Any constant not listed above yields an empty title.
        return "";
    }


}
