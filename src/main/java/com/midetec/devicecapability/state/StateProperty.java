package com.midetec.devicecapability.state;

/**
 * Mutable holder for a single string id, with a getter and a setter.
 */
public class StateProperty
{
   private String id;

   public String getId()
   {
      return id;
   }

   public void setId(String id)
   {
      this.id = id;
   }
}
