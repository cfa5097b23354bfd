/*
 * Holds two boolean resource ids as compile-time int constants.
 */
package app.resource3;

public abstract class BoolRes
{
    public static final int tpds_bottomsheet_landscape = 0x7f05000d;
    public static final int tpds_bottomsheet_tablet_landscape = 0x7f05000e;
}
