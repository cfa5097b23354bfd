/*
 * Holds two drawable resource ids as compile-time int constants.
 */
package app.resource3;

public abstract class DrawableRes3
{
    public static final int tpds_card_sheet_dialog_in = 0x7f020029;
    public static final int tpds_page_indicator_icon = 0x7f02002a;
}
