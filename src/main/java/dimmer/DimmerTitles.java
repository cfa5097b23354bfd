/*
 * Builds a dimmer title from a fixed table: 120, 300 and 600 format the dimmer_settings_min string
 * with 2, 5 and 10, while 60 and any other value use 1.
 */
package dimmer;

import android.content.res.Resources;

import app.resources4.StringIds;

public class DimmerTitles {

  public static String getDimmerTitle(Resources resources, int minutes) {
    switch (minutes) {
      case 60:
      default:
        return resources.getString(StringIds.dimmer_settings_min, String.valueOf(1));
      case 120:
        return resources.getString(StringIds.dimmer_settings_min, String.valueOf(2));
      case 300:
        return resources.getString(StringIds.dimmer_settings_min, String.valueOf(5));
      case 600:
        return resources.getString(StringIds.dimmer_settings_min, String.valueOf(10));
    }
  }

}
