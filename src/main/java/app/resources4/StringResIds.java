/*
 * Holds compile-time int identifiers for twelve string resources as static final constants. The
 * values run consecutively, one per name, so no two identifiers in this class are equal.
 */
package app.resources4;

public abstract class StringResIds {
  public static final int client_label = 2131886080;

  public static final int decs_group_count = 2131886081;

  public static final int decs_second = 2131886082;

  public static final int devices_num = 2131886083;

  public static final int exo_controls_fastforward_by_amount_description = 2131886084;

  public static final int exo_controls_rewind_by_amount_description = 2131886085;

  public static final int mtrl_badge_content_description = 2131886086;

  public static final int rooms_num = 2131886087;

  public static final int snapshot_timestamp_day_ago = 2131886088;

  public static final int snapshot_timestamp_hour_ago = 2131886089;

  public static final int snapshot_timestamp_min_ago = 2131886090;

  public static final int trial_period = 2131886091;
}
