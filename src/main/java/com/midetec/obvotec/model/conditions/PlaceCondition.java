/*
 * Describes a place-based condition: a place id, an enter or exit type, a rule type of firstIn,
 * lastOut or all, a list of terminals and a Result. The builder sets the first four, and build
 * copies them into a new instance.
 */
package com.midetec.obvotec.model.conditions;

import com.midetec.common.eval.Result;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PlaceCondition {

  private String placeId;
  private PlaceConditionType type;

  private PlaceRuleType ruleType;

  private List<String> terminals;

  /**
   * No builder method covers the result, so it stays null after build until setResult is called.
   */
  private Result result;

  public static PlaceConditionBuilder builder() {
    return new PlaceConditionBuilder();
  }

  public static final class PlaceConditionBuilder {

    private String placeId;
    private PlaceConditionType type;
    private PlaceRuleType ruleType;

    private List<String> terminals;

    private PlaceConditionBuilder() {
    }

    public static PlaceConditionBuilder anPlaceCondition() {
      return new PlaceConditionBuilder();
    }

    public PlaceCondition build() {
      PlaceCondition placeCondition = new PlaceCondition();
      placeCondition.setPlaceId(placeId);
      placeCondition.setType(type);
      placeCondition.setRuleType(ruleType);
      placeCondition.setTerminals(terminals);
      return placeCondition;
    }

    public PlaceConditionBuilder placeId(String placeId) {
      this.placeId = placeId;
      return this;
    }

    public PlaceConditionBuilder ruleType(PlaceRuleType ruleType) {
      this.ruleType = ruleType;
      return this;
    }

    /**
     * The list is stored by reference, so the built condition shares it with the caller.
     */
    public PlaceConditionBuilder terminals(List<String> terminals) {
      this.terminals = terminals;
      return this;
    }

    public PlaceConditionBuilder type(PlaceConditionType type) {
      this.type = type;
      return this;
    }
  }
}
