/*
 * Republishes style resource ids from the app's generated R.style class as public static int
 * constants, so code can refer to styles through StyleResourceIds rather than through R. Text
 * styles come first, grouped by the size in their names, and then appearance, widget and animation
 * styles. Each constant holds the same int as its R.style counterpart and is read when this class
 * is initialized.
 */
package com.jaltatia.libtpcontrols;

import com.jaltatia.kasa_android.R;

/**
 * Abstract with only static members, so it is a constant holder that cannot be instantiated
 * directly.
 */
public abstract class StyleResourceIds {
    // Text styles
    public static final int common_teal_medium_text_12dp = R.style.common_teal_medium_text_12dp;
    public static final int common_teal_regular_text_12dp = R.style.common_teal_regular_text_12dp;
    public static final int common_dark_gray_regular_text_12dp = R.style.common_dark_gray_regular_text_12dp;
    public static final int common_dark_gray_medium_text_12dp = R.style.common_dark_gray_medium_text_12dp;
    public static final int common_light_gray_regular_text_12dp = R.style.common_light_gray_regular_text_12dp;
    public static final int common_light_gray_medium_text_12dp = R.style.common_light_gray_medium_text_12dp;
    public static final int common_white_medium_text_12dp = R.style.common_white_medium_text_12dp;
    public static final int common_white_regular_text_12dp = R.style.common_white_regular_text_12dp;

    /**
     * The 14dp group adds a green regular style that the 12dp group lacks, and has no green medium
     * style.
     */
    public static final int common_teal_medium_text_14dp = R.style.common_teal_medium_text_14dp;
    public static final int common_green_regular_text_14dp = R.style.common_green_regular_text_14dp;
    public static final int common_teal_regular_text_14dp = R.style.common_teal_regular_text_14dp;
    public static final int common_dark_gray_regular_text_14dp = R.style.common_dark_gray_regular_text_14dp;
    public static final int common_light_gray_regular_text_14dp = R.style.common_light_gray_regular_text_14dp;
    public static final int common_light_gray_medium_text_14dp = R.style.common_light_gray_medium_text_14dp;
    public static final int common_dark_gray_medium_text_14dp = R.style.common_dark_gray_medium_text_14dp;
    public static final int common_white_medium_text_14dp = R.style.common_white_medium_text_14dp;
    public static final int common_white_regular_text_14dp = R.style.common_white_regular_text_14dp;

    /**
     * The 16dp group has the same colors as the 14dp group, plus one teal bold style.
     */
    public static final int common_teal_medium_text_16dp = R.style.common_teal_medium_text_16dp;
    public static final int common_green_regular_text_16dp = R.style.common_green_regular_text_16dp;
    public static final int common_teal_regular_text_16dp = R.style.common_teal_regular_text_16dp;
    public static final int common_dark_gray_regular_text_16dp = R.style.common_dark_gray_regular_text_16dp;
    public static final int common_dark_gray_medium_text_16dp = R.style.common_dark_gray_medium_text_16dp;
    public static final int common_light_gray_regular_text_16dp = R.style.common_light_gray_regular_text_16dp;
    public static final int common_light_gray_medium_text_16dp = R.style.common_light_gray_medium_text_16dp;
    public static final int common_white_medium_text_16dp = R.style.common_white_medium_text_16dp;
    public static final int common_white_regular_text_16dp = R.style.common_white_regular_text_16dp;
    /**
     * This is the only style in the file that combines regular and bold in one name, and it
     * appears at 16dp only.
     */
    public static final int common_teal_regular_bold_text_16dp = R.style.common_teal_regular_bold_text_16dp;

    /**
     * The 18dp group has no green style, unlike the 14dp and 16dp groups.
     */
    public static final int common_teal_medium_text_18dp = R.style.common_teal_medium_text_18dp;
    public static final int common_teal_regular_text_18dp = R.style.common_teal_regular_text_18dp;
    public static final int common_dark_gray_regular_text_18dp = R.style.common_dark_gray_regular_text_18dp;
    public static final int common_light_gray_regular_text_18dp = R.style.common_light_gray_regular_text_18dp;
    public static final int common_light_gray_medium_text_18dp = R.style.common_light_gray_medium_text_18dp;
    public static final int common_dark_gray_medium_text_18dp = R.style.common_dark_gray_medium_text_18dp;
    public static final int common_white_medium_text_18dp = R.style.common_white_medium_text_18dp;
    public static final int common_white_regular_text_18dp = R.style.common_white_regular_text_18dp;

    /**
     * The 20dp group lists light gray medium before light gray regular, the reverse of the other
     * groups; the order does not change any value.
     */
    public static final int common_teal_medium_text_20dp = R.style.common_teal_medium_text_20dp;
    public static final int common_teal_regular_text_20dp = R.style.common_teal_regular_text_20dp;
    public static final int common_dark_gray_regular_text_20dp = R.style.common_dark_gray_regular_text_20dp;
    public static final int common_dark_gray_medium_text_20dp = R.style.common_dark_gray_medium_text_20dp;
    public static final int common_light_gray_medium_text_20dp = R.style.common_light_gray_medium_text_20dp;
    public static final int common_light_gray_regular_text_20dp = R.style.common_light_gray_regular_text_20dp;
    public static final int common_white_medium_text_20dp = R.style.common_white_medium_text_20dp;
    public static final int common_white_regular_text_20dp = R.style.common_white_regular_text_20dp;


    /**
     * The large sizes are not a full set: 60dp has white and light white regular styles, and 48dp
     * has only dark gray regular.
     */
    public static final int common_white_regular_text_60dp = R.style.common_white_regular_text_60dp;
    public static final int common_dark_gray_regular_text_48dp = R.style.common_dark_gray_regular_text_48dp;
    public static final int common_light_white_regular_text_60dp = R.style.common_light_white_regular_text_60dp;


    /**
     * These base text appearances are named separately from the sized color styles above, with
     * Medium, Bold and Regular variants of the same base name.
     */
    public static final int BaseTextAppearance = R.style.BaseTextAppearance;
    public static final int BaseTextAppearance_Medium = R.style.BaseTextAppearance_Medium;
    public static final int BaseTextAppearance_Bold= R.style.BaseTextAppearance_Bold;
    public static final int BaseTextAppearance_Regular = R.style.BaseTextAppearance_Regular;
    /**
     * This is the text appearance whose name marks it as the default for indicators.
     */
    public static final int DefaultIndicatorTextAppearance= R.style.DefaultIndicatorTextAppearance;

    //FloaterView
    public static final int FloaterTextAppearance = R.style.FloaterTextAppearance;

    //common
    public static final int DefaultSeekBar = R.style.DefaultSeekBar;

    //component
    public static final int float_seekbar = R.style.float_seekbar;

    //blur window
    public static final int blur_window_animation = R.style.blur_window_animation;

    //switch
    public static final int TPSwitchStyle = R.style.TPSwitchStyle;

    //tpTabView
    public static final int tp_tab_view_pager_ripple = R.style.tp_tab_view_pager_ripple;

    //tpTabView
    public static final int tp_tab_view_pager_text_appearance = R.style.tp_tab_view_pager_text_appearance;
    /**
     * These three animation style ids are grouped without a section comment: two for popups, one
     * of them a left variant, and one for dialogs.
     */
    public static final int popupAnim = R.style.popupAnim;
    public static final int dialogAnim=R.style.dialogAnim;
    public static final int popupAnimLeft = R.style.popupAnimLeft;
}
