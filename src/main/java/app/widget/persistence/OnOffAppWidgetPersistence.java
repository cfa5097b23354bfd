/*
 * Fixes the base widget persistence to one named preference file, so every instance uses that same
 * file name.
 */
package app.widget.persistence;

import android.content.Context;

import com.jaltatia.libwidgetui.common.data.AbstractAppWidgetPersistence;

public class OnOffAppWidgetPersistence extends AbstractAppWidgetPersistence {
    public OnOffAppWidgetPersistence(Context context) {
        super(context, "on_off_app_widget_pref_file");
    }
}
