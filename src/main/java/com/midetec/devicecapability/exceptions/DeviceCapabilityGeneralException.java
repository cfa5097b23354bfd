/*
 * Device-capability exception that always uses one fixed error code, so callers give only a
 * message, a cause, or both.
 */
package com.midetec.devicecapability.exceptions;

public class DeviceCapabilityGeneralException extends DeviceCapabilityException
{
   private static final int ERROR_CODE = -99200;

   public DeviceCapabilityGeneralException(String message, Throwable cause)
   {
      super(ERROR_CODE, message, cause);
   }

   public DeviceCapabilityGeneralException(Throwable cause)
   {
      super(ERROR_CODE, cause);
   }

   public DeviceCapabilityGeneralException(String message)
   {
      super(ERROR_CODE, message);
   }

}
