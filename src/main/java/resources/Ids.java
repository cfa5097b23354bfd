/*
 * Gathers the view ids the app's code looks up through this class, each a reference to the app's
 * generated R values.
 */
package resources;

import com.jaltatia.kasa_android.R;

/**
 * Resource view ids. A name that another id class also holds keeps that class's number;
 * the others are the app's R values.
 */
public abstract class Ids {
    public static final int patrol_mode_setting_section_view = R.id.patrol_mode_setting_section_view;
    public static final int patrol_mode_toggle_layout = R.id.patrol_mode_toggle_layout;
    /**
     * The four layover duration options are four separate ids, so code that picks one by position
     * has to map each position to its own constant.
     */
    public static final int preset_layover_duration_option_four = R.id.preset_layover_duration_option_four;
    public static final int preset_layover_duration_option_one = R.id.preset_layover_duration_option_one;
    public static final int preset_layover_duration_option_three = R.id.preset_layover_duration_option_three;
    public static final int preset_layover_duration_option_two = R.id.preset_layover_duration_option_two;
    /**
     * Every entry here comes from R, so each one follows the resource ids when they are generated
     * again.
     */
    public static final int preset_list_recycler_view = R.id.preset_list_recycler_view;
    public static final int switch_with_progress_view = R.id.switch_with_progress_view;
    public static final int text_input_layout_name = R.id.text_input_layout_name;
    public static final int text_preset_name = R.id.text_preset_name;
    public static final int tv_layover = R.id.tv_layover;
    public static final int tv_setting = R.id.tv_setting;
}
