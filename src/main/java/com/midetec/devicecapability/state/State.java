/*
 * Models a device state as an id with a title and a description. A fluent Builder collects the
 * three values, and build() copies them onto a new State through its setters. Title and
 * description are transient, so serializers that honour that modifier, such as Gson by default,
 * write only the id.
 */
package com.midetec.devicecapability.state;

public class State
{
   private String id;
   private transient String title;
   private transient String description;

   public static final class Builder
   {
      private String id;
      private String title;
      private String description;

      /**
       * The private constructor leaves create() and State.builder() as the only ways to get a
       * Builder.
       */
      private Builder() {}

      public static Builder create()
      {
         return new Builder();
      }

      /**
       * Each call returns a new State, so one Builder can produce several states with the same
       * values. Fields never set on the Builder stay null.
       */
      public State build()
      {
         State state = new State();
         state.setId(id);
         state.setTitle(title);
         state.setDescription(description);
         return state;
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

      public Builder title(String title)
      {
         this.title = title;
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

   public String getTitle()
   {
      return title;
   }

   public void setDescription(String description)
   {
      this.description = description;
   }

   public void setId(String id)
   {
      this.id = id;
   }

   public void setTitle(String title)
   {
      this.title = title;
   }
}
