/*
 * Mutable data for one step row of the rule builder list: fixed resource ids for the number image,
 * title and description, plus the icon, title, detail and action icon filled in once the step is
 * completed. RuleStepsAdapter treats the step as complete only when title, detail and icon are
 * non-null and actionIconRes is not zero.
 */
package rulebuilder;

import android.graphics.drawable.Drawable;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;

public class RuleStepItem {

    /**
     * Not a constructor parameter, so every item starts disabled until setEnabled(true).
     */
    private boolean enabled;
    private int numberRes;
    private int titleRes;
    private Drawable icon;
    private String title;
    private String detail;
    /**
     * Zero means no action icon, which RuleStepsAdapter reads as an incomplete step; the setter
     * lets it change later.
     */
    private int actionIconRes;
    private int descriptionRes;
    private RouterRuleType routerRuleType;
    /**
     * Compared against RULE_BUILDING_STEP_TIME_RANGE to pick the radio-button row layout.
     */
    private RuleBuildingType stepType;

    public RuleStepItem(int numberRes,
                        int titleRes,
                        Drawable icon,
                        String title,
                        String detail,
                        int actionIconRes,
                        int descriptionRes,
                        RouterRuleType routerRuleType,
                        RuleBuildingType stepType) {

        this.numberRes = numberRes;
        this.titleRes = titleRes;
        this.icon = icon;
        this.title = title;
        this.detail = detail;
        this.actionIconRes = actionIconRes;
        this.descriptionRes = descriptionRes;
        this.routerRuleType = routerRuleType;
        this.stepType = stepType;
    }

    public int getActionIconRes() {
        return actionIconRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public Drawable getIcon() {
        return icon;
    }

    public RuleBuildingType getStepType() {
        return stepType;
    }

    public String getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    public int getNumberRes() {
        return numberRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setActionIconRes(int actionIconRes) {
        this.actionIconRes = actionIconRes;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
