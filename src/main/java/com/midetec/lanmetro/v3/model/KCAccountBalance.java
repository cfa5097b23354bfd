/*
 * Mutable holder that pairs an account id with a list of amounts and a past-due flag. All three
 * are boxed and null until set.
 */
package com.midetec.lanmetro.v3.model;

import com.midetec.common.money.SubscriptionAmount;

import java.util.List;

public class KCAccountBalance {

  private Long accountId;
  /**
   * Stored by reference as given; the setter neither copies the list nor checks it for null.
   */
  private List<SubscriptionAmount> balances;
  private Boolean pastDue;

  public Long getAccountId() {
    return accountId;
  }

  public List<SubscriptionAmount> getBalances() {
    return balances;
  }

  public Boolean getPastDue() {
    return pastDue;
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  public void setBalances(List<SubscriptionAmount> balances) {
    this.balances = balances;
  }

  public void setPastDue(Boolean pastDue) {
    this.pastDue = pastDue;
  }
}
