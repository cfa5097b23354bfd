/*
 * Response carrying an AccountQuota back, with a Lombok-generated getter and setter.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.AccountQuota;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class CreateQuotaResponse extends Response {
  private AccountQuota accountQuota;
}
