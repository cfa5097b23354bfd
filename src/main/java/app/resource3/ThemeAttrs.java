/*
 * Holds seven resource ids for dialog, snackbar and card-sheet entries as compile-time int
 * constants, which are inlined wherever they are read.
 */
package app.resource3;

public abstract class ThemeAttrs
{
    public static final int dialog_main_hide_amination = 0x7f010031;
    public static final int dialog_main_show_amination = 0x7f010032;
    public static final int dialog_root_hide_amin = 0x7f010033;
    public static final int dialog_root_show_amin = 0x7f010034;
    public static final int snackbar_hide_animation = 0x7f01007b;
    public static final int snackbar_show_animation = 0x7f01007c;
    public static final int tpds_card_sheet_overshoot_interpolator = 0x7f010082;
}
