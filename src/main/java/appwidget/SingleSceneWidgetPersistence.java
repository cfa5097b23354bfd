package appwidget;

import android.content.Context;

import com.jaltatia.libwidgetui.common.data.AbstractAppWidgetPersistence;

/**
 * Single scene widget shortcut ids per widget id, kept in their own preference file.
 */
public class SingleSceneWidgetPersistence extends AbstractAppWidgetPersistence {

    public SingleSceneWidgetPersistence(Context context) {
        super(context, "single_scene_widget_pref_file");
    }
}
