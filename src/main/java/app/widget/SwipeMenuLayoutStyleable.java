/*
 * Index constants for the SwipeMenuLayout styled-attribute array.
 */
package app.widget;

public abstract class SwipeMenuLayoutStyleable {
    public static final int SwipeMenuLayout_isClickMenuAndClose = 0;
    public static final int SwipeMenuLayout_isEnableLeftMenu = 1;
    public static final int SwipeMenuLayout_isEnableSwipe = 2;
    public static final int SwipeMenuLayout_isOpenChoke = 3;
    /**
     * Each index constant above selects the attribute id at that position.
     */
    public static final int[] SwipeMenuLayout = {2130969852, 2130969853, 2130969854, 2130969862};
}
