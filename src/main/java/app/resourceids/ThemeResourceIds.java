/*
 * Holds integer drawable resource ids for notification backgrounds and two shadow drawables as
 * static constants.
 */
package app.resourceids;

/**
 * Resource ids of the notification and shadow drawables.
 */
public abstract class ThemeResourceIds {

    public static final int notification_action_background = 2131235299;
    public static final int notification_bg = 2131235300;
    public static final int notification_bg_low = 2131235301;
    public static final int notification_bg_low_normal = 2131235302;
    public static final int notification_bg_low_pressed = 2131235303;
    public static final int notification_bg_normal = 2131235304;
    public static final int notification_bg_normal_pressed = 2131235305;
    public static final int notification_icon_background = 2131235307;
    public static final int notification_template_icon_bg = 2131235308;
    public static final int notification_template_icon_low_bg = 2131235309;
    public static final int notification_tile_bg = 2131235310;
    public static final int notify_panel_notification_icon_bg = 2131235311;

    /**
     * These two are set in the static block rather than where they are declared, so unlike the
     * constants above they are not compile-time constants. Callers read them from this class at
     * run time instead of having the values inlined.
     */
    public static final int above_shadow;
    public static final int below_shadow;

    static {
        above_shadow = 2131231831;
        below_shadow = 2131231926;
    }
}
