/*
 * Models a trait as an id, a list of actions and an exclude flag. A fluent Builder collects the
 * three values, and build() copies them onto a new Trait through its setters. The action list is
 * stored by reference, not copied, so later changes to the caller's list show through the Trait.
 */
package com.midetec.devicecapability.traits;

import com.midetec.devicecapability.actions.Action;

import java.util.List;

public class Trait
{
   private String id;
   /**
    * Stored as a raw List, and the Builder also accepts a raw List, so the element type is assumed
    * to be Action only when the list is read back through getActions().
    */
   private List actions;
   /**
    * Boxed Boolean, so an unset flag is null rather than false, and unboxing it without a check
    * throws.
    */
   private Boolean exclude;

   public static final class Builder
   {
      private String id;
      private List actions;
      private Boolean exclude;

      private Builder() {}

      public static Builder create()
      {
         return new Builder();
      }

      public Builder actions(List actions)
      {
         this.actions = actions;
         return this;
      }

      /**
       * Each call returns a new Trait that shares the Builder's list instance. Unset values stay
       * null.
       */
      public Trait build()
      {
         Trait trait = new Trait();
         trait.setId(id);
         trait.setActions(actions);
         trait.setExclude(exclude);
         return trait;
      }

      public Builder exclude(Boolean exclude)
      {
         this.exclude = exclude;
         return this;
      }

      public Builder id(String id)
      {
         this.id = id;
         return this;
      }
   }

   public static Builder builder() { return Builder.create();}

   public List<Action> getActions()
   {
      return actions;
   }

   public Boolean getExclude()
   {
      return exclude;
   }

   public String getId()
   {
      return id;
   }

   public void setActions(List<Action> actions)
   {
      this.actions = actions;
   }

   public void setExclude(Boolean exclude)
   {
      this.exclude = exclude;
   }

   public void setId(String id)
   {
      this.id = id;
   }
}
