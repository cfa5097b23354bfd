/*
 * Describes an event a device can raise as an id, a display name and a description. Instances are
 * made with the setters or the nested Builder, whose build() copies the three gathered strings
 * into a new Trigger. The Triggers class uses this builder to create its shared instances.
 */
package com.midetec.device.capability.triggers;

public class Trigger {

    private String id;
    private String name;
    private String description;

    public Trigger() {
    }

    public static Trigger.Builder builder() {
        return Trigger.Builder.builder();
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The private constructor forces use of builder(). The id, name and description steps may be
     * chained in any order, and any one left out stays null in the built Trigger.
     */
    public static final class Builder {
        private String id;
        private String name;
        private String description;

        private Builder() {
        }

        public static Trigger.Builder builder() {
            return new Trigger.Builder();
        }

        public Trigger.Builder id(String id) {
            this.id = id;
            return this;
        }

        public Trigger.Builder name(String name) {
            this.name = name;
            return this;
        }

        public Trigger build() {
            Trigger trigger = new Trigger();
            trigger.setId(id);
            trigger.setName(name);
            trigger.setDescription(description);
            return trigger;
        }

        public Trigger.Builder description(String description) {
            this.description = description;
            return this;
        }

    }
}
