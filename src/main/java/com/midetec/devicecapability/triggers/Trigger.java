/*
 * Models a trigger as an id, a name and a description. A fluent Builder collects the three values,
 * and build() copies them onto a new Trigger through its setters. Only the description is
 * transient, so serializers that honour that modifier, such as Gson by default, write the id and
 * the name but not the description.
 */
package com.midetec.devicecapability.triggers;

public class Trigger
{
   private String id;
   private String name;
   private transient String description;

   public static final class Builder
   {
      private String id;
      private String name;
      private String description;

      /**
       * The private constructor leaves create() and Trigger.builder() as the only ways to get a
       * Builder.
       */
      private Builder() {}

      public static Builder create()
      {
         return new Builder();
      }

      /**
       * Each call yields a new Trigger. Values never set on the Builder stay null on the result.
       */
      public Trigger build()
      {
         Trigger trigger = new Trigger();
         trigger.setId(id);
         trigger.setName(name);
         trigger.setDescription(description);
         return trigger;
      }

      public Builder description(String description)
      {
         this.description = description;
         return this;
      }

      public Builder id(String id)
      {
         this.id = id;
         return this;
      }

      public Builder name(String name)
      {
         this.name = name;
         return this;
      }
   }

   public static Builder builder() { return Builder.create();}

   public String getDescription()
   {
      return description;
   }

   public String getId()
   {
      return id;
   }

   public String getName()
   {
      return name;
   }

   public void setDescription(String description)
   {
      this.description = description;
   }

   public void setId(String id)
   {
      this.id = id;
   }

   public void setName(String name)
   {
      this.name = name;
   }
}
