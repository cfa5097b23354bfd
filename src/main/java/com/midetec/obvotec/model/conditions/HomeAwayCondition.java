/*
 * Holds nullable home and away flags plus a Result, with accessors written out by hand. The nested
 * builder collects both flags, and build writes them through the static assign helpers, leaving
 * the result null.
 */
package com.midetec.obvotec.model.conditions;

import com.midetec.common.eval.Result;

public class HomeAwayCondition {

  private Boolean isAway;
  private Boolean isHome;

  private Result result;

  /**
   * Writes the field directly, with the same effect as setAway. Because it is package-private, the
   * builder and other classes in this package can reach it.
   */
  static void assignAway(HomeAwayCondition homeAwayCondition, Boolean isAway) {
    homeAwayCondition.isAway = isAway;
  }

  static void assignHome(HomeAwayCondition homeAwayCondition, Boolean isHome) {
    homeAwayCondition.isHome = isHome;
  }

  public static HomeAwayConditionBuilder builder() {
    return new HomeAwayConditionBuilder();
  }

  /**
   * Under JavaBeans naming, this getter and setAway form a property called away, not isAway;
   * getHome and setHome likewise form home.
   */
  public Boolean getAway() {
    return isAway;
  }

  public Boolean getHome() {
    return isHome;
  }

  public Result getResult() {
    return result;
  }

  public void setAway(Boolean isAway) {
    this.isAway = isAway;
  }

  public void setHome(Boolean isHome) {
    this.isHome = isHome;
  }

  public void setResult(Result result) {
    this.result = result;
  }

  public static final class HomeAwayConditionBuilder {

    private Boolean isAway;
    private Boolean isHome;

    private HomeAwayConditionBuilder() {
    }

    public static HomeAwayConditionBuilder aHomeAwayCondition() {
      return new HomeAwayConditionBuilder();
    }

    public HomeAwayConditionBuilder isAway(Boolean isAway) {
      this.isAway = isAway;
      return this;
    }

    public HomeAwayConditionBuilder isHome(Boolean isHome) {
      this.isHome = isHome;
      return this;
    }

    public HomeAwayCondition build() {
      HomeAwayCondition homeAwayCondition = new HomeAwayCondition();
      HomeAwayCondition.assignAway(homeAwayCondition, isAway);
      HomeAwayCondition.assignHome(homeAwayCondition, isHome);
      return homeAwayCondition;
    }
  }
}
