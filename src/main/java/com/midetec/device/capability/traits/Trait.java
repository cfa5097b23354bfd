/*
 * Describes a capability trait as an id with lists of actions and attributes, filled either
 * through setters or through the nested Builder. The builder gathers values, then build() creates
 * a Trait and passes them to its setters, so both paths end in the same plain fields.
 */
package com.midetec.device.capability.traits;

import com.midetec.device.capability.actions.Action;
import com.midetec.device.capability.attributes.Attribute;

import java.util.List;

public class Trait {

    private String id;
    private List<Action> actions;
    private List<Attribute> attributes;

    public Trait() {
    }

    public static Trait.Builder builder() {
        return Trait.Builder.builder();
    }

    public List<Action> getActions() {
        return actions;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    public void setAttributes(List<Attribute> attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Instances come only from the static builder() methods because the constructor is private.
     * Each build() call makes a new Trait from the builder's current values.
     */
    public static final class Builder {
        private String id;
        private List<Action> actions;
        private List<Attribute> attributes;

        private Builder() {
        }

        public static Trait.Builder builder() {
            return new Trait.Builder();
        }

        public Trait.Builder id(String id) {
            this.id = id;
            return this;
        }

        public Trait.Builder actions(List<Action> actions) {
            this.actions = actions;
            return this;
        }

        public Trait build() {
            Trait trait = new Trait();
            trait.setId(id);
            trait.setActions(actions);
            // Lists are passed on by reference, so a list the caller changes afterward also
            // changes every Trait built from it.
            trait.setAttributes(attributes);
            return trait;
        }
    }
}
