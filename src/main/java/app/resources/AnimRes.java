/*
 * Holds int identifiers for animation resources as static final fields on an abstract class, which
 * cannot be instantiated directly and is only read. Most fields take an inline literal and so are
 * compile-time constants; nineteen are blank finals given their value in the static block at the
 * end. Read in declaration order, with block-assigned fields counted at their own position, the
 * values strictly rise, so no two fields share a value, though some neighbours leave gaps, such as
 * alpha_out at 2130771981 followed by anim_common_roate at 2130771983.
 */
package app.resources;

/**
 * 功能：动画资源
 */
public abstract class AnimRes {
    /**
     * An inline literal makes the field a compile-time constant: the compiler copies the number
     * into each class that reads it, so editing a value here leaves callers built earlier holding
     * the old one until they are recompiled, and such reads do not start this class's
     * initialization.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int alpha_in = 2130771980;
    public static final int alpha_out = 2130771981;
    /**
     * Blank final, assigned only in the static block; it is therefore not a constant expression,
     * so it cannot appear as a switch case label or annotation argument, and reading it from
     * another class first runs this class's static initializer.
     */
    public static final int anim_common_roate;
    public static final int anim_fake_out = 2130771987;
    public static final int blur_window_in = 2130771992;
    public static final int blur_window_out = 2130771993;
    public static final int bottom_sheet_in = 2130771995;
    public static final int bottom_sheet_out = 2130771996;
    /**
     * The twelve btn_ checkbox and radio fields from here run without gaps, 2130771998 through
     * 2130772009, one per field in declaration order.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771998;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771999;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772000;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772001;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772002;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772003;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772004;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772005;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772006;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772007;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772008;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772009;
    public static final int design_bottom_sheet_slide_in = 2130772010;
    public static final int design_bottom_sheet_slide_out = 2130772011;
    /**
     * design_snackbar_in and design_snackbar_out get 2130772012 and 2130772013 in the static
     * block, fitting between design_bottom_sheet_slide_out at 2130772011 and dialog_bottom_enter
     * at 2130772014.
     */
    public static final int design_snackbar_in;
    public static final int design_snackbar_out;
    public static final int dialog_bottom_enter = 2130772014;
    public static final int dialog_bottom_exit = 2130772015;
    public static final int dialog_dismiss = 2130772016;
    public static final int dialog_main_hide_amination = 2130772017;
    public static final int dialog_main_show_amination = 2130772018;
    public static final int dialog_root_hide_amin = 2130772019;
    public static final int dialog_root_show_amin = 2130772020;
    public static final int dialog_show = 2130772021;
    public static final int fade_in = 2130772026;
    public static final int fade_out = 2130772027;
    public static final int fragment_fast_out_extra_slow_in = 2130772028;
    public static final int fragment_in_left = 2130772029;
    public static final int fragment_in_right = 2130772030;
    public static final int fragment_out_left = 2130772031;
    public static final int fragment_out_right = 2130772032;
    public static final int item_fade_in = 2130772035;
    public static final int item_fade_out = 2130772036;
    public static final int linear_indeterminate_line1_head_interpolator = 2130772037;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130772038;
    public static final int linear_indeterminate_line2_head_interpolator = 2130772039;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130772040;
    public static final int m3_bottom_sheet_slide_in = 2130772041;
    public static final int m3_bottom_sheet_slide_out = 2130772042;
    public static final int m3_motion_fade_enter = 2130772043;
    public static final int m3_motion_fade_exit = 2130772044;
    public static final int m3_side_sheet_slide_in = 2130772045;
    public static final int m3_side_sheet_slide_out = 2130772046;
    public static final int mtrl_bottom_sheet_slide_in = 2130772047;
    public static final int mtrl_bottom_sheet_slide_out = 2130772048;
    public static final int mtrl_card_lowers_interpolator = 2130772049;
    public static final int pop_bottom_dismiss = 2130772054;
    public static final int pop_bottom_show = 2130772055;
    public static final int pop_dismiss = 2130772056;
    public static final int pop_down_in = 2130772057;
    public static final int pop_down_out = 2130772058;
    public static final int pop_left_dismiss = 2130772059;
    public static final int pop_left_show = 2130772060;
    public static final int pop_show = 2130772061;
    public static final int pop_top_dismiss = 2130772062;
    public static final int pop_top_show = 2130772063;
    /**
     * pop_up_in and pop_up_out take 2130772064 and 2130772065 from the static block, continuing on
     * from pop_top_show at 2130772063.
     */
    public static final int pop_up_in;
    public static final int pop_up_out;
    public static final int push_in_from_bottom = 2130772068;
    /**
     * Inline and block-assigned fields interleave here: push_in_from_bottom 2130772068 is inline,
     * left 2130772069 and right 2130772070 come from the static block, top 2130772071 is inline
     * again; the push_out_to group repeats that pattern.
     */
    public static final int push_in_from_left;
    public static final int push_in_from_right;
    public static final int push_in_from_top = 2130772071;
    public static final int push_out_to_bottom = 2130772072;
    public static final int push_out_to_left;
    public static final int push_out_to_right;
    public static final int push_out_to_top = 2130772075;
    public static final int record_foot_enter = 2130772076;
    public static final int record_foot_exit = 2130772077;
    public static final int record_head_enter = 2130772078;
    public static final int record_head_exit = 2130772079;
    /**
     * From here to slide_out_right only slide_in_left and slide_out_right are inline; the rest are
     * set in the static block, with values 2130772081 to 2130772088 in field order.
     */
    public static final int slide_in_from_bottom;
    public static final int slide_in_from_top;
    public static final int slide_in_left = 2130772083;
    public static final int slide_in_right;
    public static final int slide_out_from_bottom;
    public static final int slide_out_from_top;
    public static final int slide_out_left;
    public static final int slide_out_right = 2130772088;
    public static final int slide_out_to_bottom = 2130772089;
    public static final int slide_out_to_top = 2130772090;
    public static final int snackbar_hide_animation = 2130772091;
    public static final int snackbar_show_animation = 2130772092;
    public static final int snackbar_top_in;
    public static final int snackbar_top_out;
    public static final int tpds_card_sheet_overshoot_interpolator = 2130772098;
    /**
     * These two take 2130772099 and 2130772100 from the static block, leading into the inline
     * translate_between_interface_fade_in at 2130772101.
     */
    public static final int translate_between_interface_bottom_in;
    public static final int translate_between_interface_bottom_out;
    public static final int translate_between_interface_fade_in = 2130772101;
    public static final int translate_between_interface_fade_out = 2130772102;
    public static final int translate_between_interface_left_out = 2130772103;
    public static final int translate_between_interface_right_in = 2130772104;

    static {
        // Java requires each blank final declared above to be assigned exactly once in a static
        // initializer, so removing or repeating any of these lines is a compile error; the block
        // runs once, when the class is first initialized.
        anim_common_roate = 2130771983;
        design_snackbar_in = 2130772012;
        design_snackbar_out = 2130772013;
        pop_up_in = 2130772064;
        pop_up_out = 2130772065;
        push_in_from_left = 2130772069;
        push_in_from_right = 2130772070;
        push_out_to_left = 2130772073;
        push_out_to_right = 2130772074;
        slide_in_from_bottom = 2130772081;
        slide_in_from_top = 2130772082;
        slide_in_right = 2130772084;
        slide_out_from_bottom = 2130772085;
        slide_out_from_top = 2130772086;
        slide_out_left = 2130772087;
        snackbar_top_in = 2130772093;
        snackbar_top_out = 2130772094;
        translate_between_interface_bottom_in = 2130772099;
        translate_between_interface_bottom_out = 2130772100;
    }
}
