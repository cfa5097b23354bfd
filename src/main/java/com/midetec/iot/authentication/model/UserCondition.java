/*
 * Stores four lists that describe which users a condition covers: emails, environments, numeric
 * ids and platform environments. The builder, obtained from builder() or anUserCondition(), hands
 * each list straight to the matching setter. No matching of users against the lists happens in
 * this class; it only keeps them.
 */
package com.midetec.iot.authentication.model;

import java.util.List;

public class UserCondition {
  /**
   * Any of the four lists is null when it was never set, and null is a different state from an
   * empty list for callers that read these getters.
   */
  private List<String> emails;
  private List<String> environments;
  private List<Long> ids;
  private List<String> platformEnvironments;

  public static UserConditionBuilder builder() {
    return new UserConditionBuilder();
  }

  public List<String> getEmails() {
    return this.emails;
  }

  public List<String> getEnvironments() {
    return this.environments;
  }

  public List<Long> getIds() {
    return this.ids;
  }

  public List<String> getPlatformEnvironments() {
    return this.platformEnvironments;
  }

  public void setEmails(List<String> emails) {
    this.emails = emails;
  }

  public void setEnvironments(List<String> environments) {
    this.environments = environments;
  }

  public void setIds(List<Long> ids) {
    this.ids = ids;
  }

  public void setPlatformEnvironments(List<String> platformEnvironments) {
    this.platformEnvironments = platformEnvironments;
  }

  public static final class UserConditionBuilder {
    private List<String> emails;
    private List<String> environments;
    private List<Long> ids;
    private List<String> platformEnvironments;

    private UserConditionBuilder() {
    }

    /**
     * Same as UserCondition.builder(); the two entry points return independent builders.
     */
    public static UserConditionBuilder anUserCondition() {
      return new UserConditionBuilder();
    }

    public UserConditionBuilder emails(List<String> emails) {
      this.emails = emails;
      return this;
    }

    public UserConditionBuilder environments(List<String> environments) {
      this.environments = environments;
      return this;
    }

    public UserConditionBuilder ids(List<Long> ids) {
      this.ids = ids;
      return this;
    }

    public UserConditionBuilder platformEnvironments(List<String> platformEnvironments) {
      this.platformEnvironments = platformEnvironments;
      return this;
    }

    /**
     * The lists are passed by reference, so changing a list after build also changes the built
     * condition; the order of the setter calls here has no effect.
     */
    public UserCondition build() {
      UserCondition userCondition = new UserCondition();
      userCondition.setEmails(this.emails);
      userCondition.setIds(this.ids);
      userCondition.setEnvironments(this.environments);
      userCondition.setPlatformEnvironments(this.platformEnvironments);
      return userCondition;
    }
  }
}
