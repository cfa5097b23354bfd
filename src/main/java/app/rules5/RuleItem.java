/*
 * Contract for a selectable rule entry: a mutable selection flag plus read-only rule details.
 */
package app.rules5;

import com.jaltatia.hellotp.features.rules.RouterRuleType;

public interface RuleItem {

    boolean isSelected();

    RouterRuleType getRuleType();

    void setSelected(boolean selected);

    boolean isEnabled();

    int getImageResId();

    long getCloudRuleId();

    String getRuleName();
}
