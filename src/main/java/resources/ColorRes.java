/*
 * Gathers the colour resource ids the app's code reads through this class, mostly as references to
 * the app's generated R values and in two cases as fixed numbers.
 */
package resources;

import com.jaltatia.kasa_android.R;

/**
 * Resource color ids. A name that another id class also holds keeps that class's number;
 * the others are the app's R values.
 */
public abstract class ColorRes {
    /**
     * Each R reference here takes the app's current resource number when the code is compiled.
     */
    public static final int black = R.color.black;
    public static final int button_camera_siren_progress = R.color.button_camera_siren_progress;
    public static final int button_camera_siren_progress_on = R.color.button_camera_siren_progress_on;
    public static final int chart_label_orange = R.color.chart_label_orange;
    public static final int chart_point_in_yellow = R.color.chart_point_in_yellow;
    public static final int chart_point_out_yellow = R.color.chart_point_out_yellow;
    /**
     * Written as a literal number, so unlike the R entries it stays the same when the app's
     * resource ids are generated again.
     */
    public static final int common_tplink_dark_gray = 2131100153;
    public static final int dark_gray = R.color.dark_gray;
    public static final int grey_empress = R.color.grey_empress;
    public static final int grey_negative_text = R.color.grey_negative_text;
    public static final int grey_positive_text = R.color.grey_positive_text;
    public static final int muted_blue = R.color.muted_blue;
    public static final int post_onboarding_firmware_update_failed_color = R.color.post_onboarding_firmware_update_failed_color;
    public static final int text_body_danger_highlight = R.color.text_body_danger_highlight;
    public static final int theme_blue_1 = R.color.theme_blue_1;
    public static final int video_summary_clip_deleted = R.color.video_summary_clip_deleted;
    public static final int video_summary_clip_selected_background = R.color.video_summary_clip_selected_background;
    public static final int video_summary_clip_view_clip = R.color.video_summary_clip_view_clip;
    public static final int video_summary_empty_clip_selected_background = R.color.video_summary_empty_clip_selected_background;
    public static final int warm_grey = R.color.warm_grey;
    /**
     * Like common_tplink_dark_gray, a literal that does not follow regenerated resource ids.
     */
    public static final int white = 2131101826;
}
