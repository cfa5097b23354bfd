/*
 * Runtime exception that carries an integer error code on top of the shared IOT runtime exception.
 * Each constructor passes its arguments unchanged to the superclass constructor of the same shape.
 */
package com.midetec.devicecapability.exceptions;

import com.midetec.common.exceptions.IOTRuntimeException;

public class DeviceCapabilityException extends IOTRuntimeException
{
   public DeviceCapabilityException(Integer code, String message, Throwable cause)
   {
      super(code, message, cause);
   }

   public DeviceCapabilityException(Integer code, Throwable cause)
   {
      super(code, cause);
   }

   public DeviceCapabilityException(Integer code, String message)
   {
      super(code, message);
   }

   /**
    * Takes the root cause as a plain string instead of a Throwable, for when only a description of
    * the cause is at hand.
    */
   public DeviceCapabilityException(Integer code, String message, String rootCause)
   {
      super(code, message, rootCause);
   }
}
