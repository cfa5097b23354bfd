/*
 * Carries an AccountQuota and an UpdateOptions object for a quota update, and reports the fixed
 * call name "updateQuota" through the Request base type's getMethod.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;
import com.midetec.obvotec.model.AccountQuota;

public class UpdateQuotaRequest extends Request
{
   private AccountQuota accountQuota;
   private UpdateOptions options;

   public AccountQuota getAccountQuota()
   {
      return accountQuota;
   }

   @Override
   public String getMethod()
   {
      return "updateQuota";
   }

   public UpdateOptions getOptions()
   {
      return options;
   }

   public void setAccountQuota(AccountQuota accountQuota)
   {
      this.accountQuota = accountQuota;
   }

   public void setOptions(UpdateOptions options)
   {
      this.options = options;
   }

   /**
    * Declares no fields, so it holds no settings.
    */
   public final static class UpdateOptions
   {

   }

}
