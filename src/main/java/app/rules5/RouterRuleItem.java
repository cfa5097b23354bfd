/*
 * Wraps a router Rule as a RuleItem and adds a selection flag. The rule type is resolved once and
 * reused for the icon, while name, enabled state and cloud id are read live from the Rule.
 * Equality and hashing rest on the cloud id, with a missing id counting as 0.
 */
package app.rules5;

import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.RuleTypeImageResolver;
import com.midetec.common.utils.Utils;
import com.midetec.router.iotrouter.xml.Rule;

public class RouterRuleItem implements RuleItem {

    private Rule rule;
    private RouterRuleType ruleType;
    private boolean isSelected = false;

    public RouterRuleItem(Rule rule) {
        this.rule = rule;
        // Computed once here, so later changes to the wrapped Rule do not update it.
        this.ruleType = RouterRuleType.getRuleTypeFrom(rule);
    }

    private int resolveImageResource(RouterRuleType ruleType) {
        return RuleTypeImageResolver.getRuleIcon(ruleType);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public RouterRuleType getRuleType() {
        return ruleType;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean isEnabled() {
        // Enabled is the negation of the suspend flag, with false as the fallback handed to
        // Utils.get.
        return !Utils.get(rule.getSuspend(), false);
    }

    @Override
    public int getImageResId() {
        return resolveImageResource(ruleType);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        RouterRuleItem other = ((RouterRuleItem) obj);
        // With no id on this side, the items match only when the other reports 0, whether its id
        // is missing or literally 0.
        if (rule.getCloudRuleId() != null) {
            return rule.getCloudRuleId().equals(other.getCloudRuleId());
        } else if (other.getCloudRuleId() == 0) {
            return true;
        }
        return false;
    }

    @Override
    public long getCloudRuleId() {
        return (rule.getCloudRuleId() != null) ? rule.getCloudRuleId() : 0;
    }

    @Override
    public String getRuleName() {
        return rule.getRuleName();
    }

    public Rule getRule() {
        return rule;
    }

    /**
     * Hashes on the cloud rule id that equals compares.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(getCloudRuleId()).hashCode();
    }
}
