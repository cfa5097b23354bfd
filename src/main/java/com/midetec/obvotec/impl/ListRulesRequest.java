/*
 * Listing request for method listRules with an optional boxed forceRefresh flag, so a null value
 * stays distinct from false.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.ListingRequest;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ListRulesRequest extends ListingRequest {

  /**
   * Flag to force a refresh.
   */
  private Boolean forceRefresh;

  @Override
  public String getMethod() {
    return "listRules";
  }
}
