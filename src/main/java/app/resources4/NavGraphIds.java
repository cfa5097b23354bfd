/*
 * Holds compile-time int identifiers for four navigation graphs; other code reads them statically,
 * and the class itself carries no state.
 */
package app.resources4;

public abstract class NavGraphIds {
  public static final int nav_graph_color_painting_effect_create_edit = 2131820550;

  public static final int nav_graph_custom_effect_create_edit = 2131820551;

  public static final int nav_graph_custom_effect_delete = 2131820552;

  public static final int nav_graph_custom_effect_set_name = 2131820553;
}
