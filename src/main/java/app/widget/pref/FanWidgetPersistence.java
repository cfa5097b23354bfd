/*
 * Binds AbstractAppWidgetPersistence to the fixed storage name "fan_widget_pref_file"; all other
 * behaviour comes from the base class.
 */
package app.widget.pref;

import android.content.Context;

import com.jaltatia.libwidgetui.common.data.AbstractAppWidgetPersistence;

public class FanWidgetPersistence extends AbstractAppWidgetPersistence {

    public FanWidgetPersistence(Context context) {
        super(context, "fan_widget_pref_file");
    }
}
