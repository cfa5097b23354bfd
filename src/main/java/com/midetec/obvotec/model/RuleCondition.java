/*
 * Holds a rule's list of Condition steps together with a RuleConditionType. The fields are set
 * either through the Lombok setters or through the nested builder, whose build copies both fields
 * into a new instance.
 */
package com.midetec.obvotec.model;

import com.midetec.common.utils.Utils;
import com.midetec.obvotec.model.conditions.RuleConditionType;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RuleCondition {

  private List<Condition> steps;
  private RuleConditionType type;

  public static RuleConditionBuilder builder() {
    return new RuleConditionBuilder();
  }

  @Override
  public RuleCondition clone() {
    // The copy is made by converting to JSON and parsing it back rather than by calling
    // super.clone, so the class need not implement Cloneable.
    return Utils.fromJSON(Utils.toJSON(this), RuleCondition.class);
  }

  public static final class RuleConditionBuilder {

    private List<Condition> steps;
    private RuleConditionType type;

    private RuleConditionBuilder() {
    }

    public static RuleConditionBuilder aRuleCondition() {
      return new RuleConditionBuilder();
    }

    public RuleCondition build() {
      RuleCondition ruleCondition = new RuleCondition();
      ruleCondition.setType(type);
      ruleCondition.setSteps(steps);

      return ruleCondition;
    }

    public RuleConditionBuilder steps(List<Condition> steps) {
      this.steps = steps;
      return this;
    }

    public RuleConditionBuilder type(RuleConditionType type) {
      this.type = type;
      return this;
    }
  }
}
