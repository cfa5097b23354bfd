/*
 * Named integer identifiers for menus, kept in an abstract holder class so that code refers to
 * each menu by its constant name rather than by a bare number.
 */
package app.resources4;

public abstract class MenuIds {
    public static final int menu_cloud_video_list = 2131689487;
    public static final int menu_empty = 2131689492;
    public static final int menu_home_activity_center = 2131689494;
    public static final int menu_re_setup = 2131689504;
    public static final int menu_rules = 2131689508;
    public static final int menu_schedule = 2131689509;
    public static final int menu_sp_setup_network_list = 2131689513;
    public static final int menu_sr_active_client_list = 2131689514;
    public static final int menu_sr_paused_client_list = 2131689515;
    public static final int tpds_menu_search = 2131689516;
    public static final int tpds_menu_toolbar_loading = 2131689517;

}
