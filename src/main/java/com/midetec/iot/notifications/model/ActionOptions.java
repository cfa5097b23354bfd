/*
 * A mutable description of one action a notification offers: a type string, a label, a target and
 * what to return to afterwards. It is filled either by setters or by the nested Builder, whose
 * build copies its four collected fields into a new instance.
 */
package com.midetec.iot.notifications.model;

import com.midetec.common.helpers.StringValue;

public class ActionOptions {

    /**
     * Type of the action.
     */
    private String type;
    /**
     * Title of the action.
     */
    private StringValue label;
    /**
     * Target to be opened or launched as per the type of the action.
     */
    private ActionTarget target;
    /**
     * Action to be taken after the option is executed
     */
    private Return returnTo;

    public static Builder builder() {
        return new Builder();
    }

    public StringValue getLabel() {
        return label;
    }

    public Return getReturnTo() {
        return returnTo;
    }

    public ActionTarget getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

    public void setLabel(StringValue label) {
        this.label = label;
    }

    public void setReturnTo(Return returnTo) {
        this.returnTo = returnTo;
    }

    public void setTarget(ActionTarget target) {
        this.target = target;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class Builder {

        private String type;
        private StringValue label;
        private ActionTarget target;
        private Return returnTo;

        /**
         * Each call yields a new ActionOptions with the builder's current values. Fields never set
         * stay null, and the builder can be reused to build further instances.
         */
        public ActionOptions build() {
            ActionOptions actionOptions = new ActionOptions();
            actionOptions.setType(this.type);
            actionOptions.setLabel(this.label);
            actionOptions.setTarget(this.target);
            actionOptions.setReturnTo(this.returnTo);
            return actionOptions;
        }

        /**
         * Wraps the plain text in a new StringValue. This overload and label(StringValue) write
         * the same field, so whichever is called last wins.
         */
        public Builder label(String label) {
            this.label = new StringValue(label);
            return this;
        }

        public Builder returnTo(Return returnTo) {
            this.returnTo = returnTo;
            return this;
        }

        public Builder target(ActionTarget target) {
            this.target = target;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        /**
         * Stores the given StringValue as is, without wrapping, and replaces any label set
         * earlier.
         */
        public Builder label(StringValue label) {
            this.label = label;
            return this;
        }

    }

}
