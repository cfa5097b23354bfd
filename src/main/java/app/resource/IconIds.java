/*
 * Holds seven named int icon identifiers, all blank finals set in the static block, so none is a
 * compile-time constant and readers fetch them from this class after it is initialized; values
 * rise in declaration order.
 */
package app.resource;

public abstract class IconIds
{
    static public final int base_station_icon;
    static public final int robot_charging_icon;
    static public final int robot_default_icon;
    static public final int robot_delete_area_blue_icon;
    static public final int robot_delete_area_red_icon;
    static public final int robot_error_icon;
    static public final int robot_working_icon;

    static {
        base_station_icon = 2131755052;
        robot_charging_icon = 2131756363;
        robot_default_icon = 2131756366;
        robot_delete_area_blue_icon = 2131756367;
        robot_delete_area_red_icon = 2131756368;
        robot_error_icon = 2131756373;
        robot_working_icon = 2131756384;
    }
}
