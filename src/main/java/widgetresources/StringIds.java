package widgetresources;

import com.jaltatia.kasa_android.R;

/**
 * String ids of the widgets, beside those of {@link app.resources3.StringIds}.
 */
public abstract class StringIds extends app.resources3.StringIds {
    public static final int widgetui_migrate_guide = R.string.widgetui_migrate_guide;
}
