/*
 * Response type holding the AccountQuota returned by a quota update; the field stays null until
 * its setter is called.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Response;
import com.midetec.obvotec.model.AccountQuota;

public class UpdateQuotaResponse extends Response
{
   private AccountQuota accountQuota;

   public AccountQuota getAccountQuota()
   {
      return accountQuota;
   }

   public void setAccountQuota(AccountQuota accountQuota)
   {
      this.accountQuota = accountQuota;
   }
}
