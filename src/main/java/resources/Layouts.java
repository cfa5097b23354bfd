package resources;

import com.jaltatia.kasa_android.R;

/**
 * Resource layout ids. A name that another id class also holds keeps that class's number;
 * the others are the app's R values.
 */
public abstract class Layouts {
    public static final int activity_base_layout = R.layout.activity_base_layout;
    public static final int fragment_kcpatrol_mode_setting = R.layout.fragment_kcpatrol_mode_setting;
    public static final int fragment_set_preset_partol_name_and_duration = R.layout.fragment_set_preset_partol_name_and_duration;
}
