/*
 * Records smart-feature interactions as analytics events. Plain clicks call Analytics.logEvent
 * with category "smart" and a fixed action, and recommendation methods add the name as a
 * "recommend_name" parameter. Template and explore methods use category "smart_action", and all
 * but the save method pass the action name as the entity to logEntityEvent. No state is kept, so
 * calls can come in any order.
 */
package app.analytics4;

import app.analytics3.Analytics;
import app.analytics3.EventValuePair;

public class SmartTracker {
    public static void clickRunShortcut() {
        Analytics.logEvent("smart", "run_a_shortcut_click");
    }

    public static void clickMyActionAdd() {
        Analytics.logEvent("smart", "my_action_add_click");
    }

    public static void clickMyActionSave() {
        Analytics.logEvent("smart", "my_action_save_click");
    }

    /**
     * Click and apply share the same parameter key, so these two events differ only by action
     * string.
     */
    public static void clickRecommend(String actionName) {
        EventValuePair param = new EventValuePair("recommend_name", actionName);
        Analytics.logEvent("smart", "recommend_click", param);
    }

    public static void applyRecommend(String actionName) {
        EventValuePair param = new EventValuePair("recommend_name", actionName);
        Analytics.logEvent("smart", "recommend_apply", param);
    }


    /**
     * The action type goes into a "template_type" parameter, while the action name becomes the
     * entity.
     */
    public static void clickLormeLorTemplate(String actionName, String actionType){
        EventValuePair templateTypeParam = new EventValuePair("template_type", actionType);
        Analytics.logEntityEvent("smart_action", "smart_action_explore_click_template", actionName, templateTypeParam);
    }
    public static void createLormeLorTemplate(String actionName){
        Analytics.logEntityEvent("smart_action", "smart_action_explore_create_template", actionName);
    }
    /**
     * Saving carries no entity or parameters, so this event is not tied to a particular action.
     */
    public static void saveLormeLorTemplate(){
        Analytics.logEvent("smart_action", "smart_action_explore_save_template");
    }
    public static void applyLormeLorTemplate(String actionName){
        Analytics.logEntityEvent("smart_action", "smart_action_explore_apply_template", actionName);
    }
    public static void exploreLormeLor(String actionName){
        Analytics.logEntityEvent("smart_action", "smart_action_explore", actionName);
    }

}
