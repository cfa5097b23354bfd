/*
 * Response holding one AccountQuota; LocalObvoTec.retrieveQuota casts the client payload to this
 * type.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.AccountQuota;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RetrieveQuotaResponse extends Response {
  private AccountQuota accountQuota;
}
