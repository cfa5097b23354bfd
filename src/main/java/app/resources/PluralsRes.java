/*
 * Int identifiers for plurals resources, consecutive from 2131886081 to 2131886087; decs_second
 * fills 2131886082 from the static block, so it alone is not a compile-time constant.
 */
package app.resources;

/**
 * 功能：资源
 */
public abstract class PluralsRes {
    public static final int decs_group_count = 2131886081;
    public static final int decs_second;
    public static final int devices_num = 2131886083;
    public static final int exo_controls_fastforward_by_amount_description = 2131886084;
    public static final int exo_controls_rewind_by_amount_description = 2131886085;
    public static final int mtrl_badge_content_description = 2131886086;
    public static final int rooms_num = 2131886087;

    static {
        decs_second = 2131886082;
    }
}
