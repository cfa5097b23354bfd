package name;

import android.content.Context;

import com.jaltatia.libwidgetui.common.data.AbstractAppWidgetPersistence;

/**
 * Preset widget device ids per widget id, kept in their own preference file.
 */
public class NameSource extends AbstractAppWidgetPersistence {

    public NameSource(Context context) {
        super(context, "preset_app_widget_pref_file");
    }
}
