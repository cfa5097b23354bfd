/*
 * Checked exception whose single constructor wraps a given cause.
 */
package com.zaxxer.hikari.pool;

class PoolBase$ConnectionSetupException extends Exception
{
   private static final long serialVersionUID = 929872118275916521L;

   public PoolBase$ConnectionSetupException(Throwable t)
   {
      super(t);
   }
}
