/*
 * Names integer identifiers for string entries as static final constants in an abstract class, so
 * it is not meant to be instantiated. Because these are compile-time constants, Java inlines each
 * value into the code that uses it. Changing a value here only reaches callers when they are
 * recompiled.
 */
package app.resource2;

public abstract class StringResources {
    /**
     * Values rise in declaration order and are all distinct, so no two names share an identifier.
     */
    public static final int abc_action_bar_home_description = 2132017187;

    public static final int abc_action_bar_up_description = 2132017188;

    public static final int abc_action_menu_overflow_description = 2132017189;

    public static final int abc_action_mode_done = 2132017190;

    public static final int abc_activity_chooser_view_see_all = 2132017191;

    public static final int abc_activitychooserview_choose_application = 2132017192;

    public static final int abc_capital_off = 2132017193;

    public static final int abc_capital_on = 2132017194;

    /**
     * The numbering jumps here from 2132017194 to 2132017205 instead of continuing by one.
     */
    public static final int abc_search_hint = 2132017205;

    public static final int abc_searchview_description_clear = 2132017206;

    public static final int abc_searchview_description_query = 2132017207;

    public static final int abc_searchview_description_search = 2132017208;

    public static final int abc_searchview_description_submit = 2132017209;

    public static final int abc_searchview_description_voice = 2132017210;

    public static final int abc_shareactionprovider_share_with = 2132017211;

    public static final int abc_shareactionprovider_share_with_application = 2132017212;

    public static final int abc_toolbar_collapse_description = 2132017213;
    /**
     * From here on the constants are far apart in value rather than consecutive.
     */
    public static final int rationale_ask_again = 2132025265;
    public static final int search_menu_title = 2132026238;
    public static final int status_bar_notification_info_overflow = 2132027400;
    public static final int title_settings_dialog = 2132028410;
}
