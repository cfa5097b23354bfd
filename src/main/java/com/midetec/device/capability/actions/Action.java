package com.midetec.device.capability.actions;

/**
 * This is the base action object.
 */
public class Action {

    /**
     * Identifier for the current action.
     */
    private String id;

    /**
     * Title of the current action.
     */
    private String title;
    /**
     * Plain mutable fields. The builder copies its values in through these setters, and setting
     * one later changes the built object.
     */
    private String description;
    private ActionRequestSupplier requestSupplier;

    /**
     * Same as Builder.builder(). Each call returns a new builder with every field null.
     */
    public static Builder builder() {
        return Builder.builder();
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public ActionRequestSupplier getRequestSupplier() {
        return requestSupplier;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRequestSupplier(ActionRequestSupplier requestSupplier) {
        this.requestSupplier = requestSupplier;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * {@code Action} builder static inner class.
     */
    public static final class Builder {
        private String id;
        private String title;
        private String description;
        private ActionRequestSupplier requestSupplier;

        /**
         * The constructor is private, so builders come only from builder(), either the static one
         * here or Action.builder().
         */
        private Builder() {
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Sets the {@code requestSupplier} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param requestSupplier the {@code requestSupplier} to set
         * @return a reference to this Builder
         */
        public Builder requestSupplier(ActionRequestSupplier requestSupplier) {
            this.requestSupplier = requestSupplier;
            return this;
        }

        /**
         * Sets the {@code id} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param id the {@code id} to set
         * @return a reference to this Builder
         */
        public Builder id(String id) {
            this.id = id;
            return this;
        }

        /**
         * Sets the {@code title} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param title the {@code title} to set
         * @return a reference to this Builder
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * Returns a {@code Action} built from the parameters previously set.
         *
         * @return a {@code Action} built with parameters of this {@code Action.Builder}
         */
        public Action build() {
            // Each call makes a new Action, so one builder can build several. Fields never set
            // stay null.
            Action action = new Action();
            action.setId(id);
            action.setTitle(title);
            action.setDescription(description);
            action.setRequestSupplier(requestSupplier);
            return action;
        }

        /**
         * Sets the {@code description} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param description the {@code description} to set
         * @return a reference to this Builder
         */
        public Builder description(String description) {
            this.description = description;
            return this;
        }
    }
}
