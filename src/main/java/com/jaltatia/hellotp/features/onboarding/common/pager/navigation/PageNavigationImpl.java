/*
 * Holds a page's four navigation targets, filled in once from a Builder. The builder starts with
 * plain forward and backward targets that carry no extra, while exit and jump stay null unless
 * set. Several setters are aliases: setPrimaryAction and setPrimaryButtonNavigation set forward,
 * setSecondaryAction sets exit and setLinkTextButtonNavigation sets jump, so the last call to any
 * alias wins.
 */
package com.jaltatia.hellotp.features.onboarding.common.pager.navigation;

public class PageNavigationImpl implements PageNavigation {

    private NavigationTarget forward;

    private NavigationTarget exit;

    private NavigationTarget backward;

    private NavigationTarget jump;

    @Override
    public NavigationTarget getForward() {
        return forward;
    }

    @Override
    public NavigationTarget getExit() {
        return exit;
    }

    @Override
    public NavigationTarget getJump() {
        return jump;
    }

    @Override
    public NavigationTarget getBackward() {
        return backward;
    }

    /**
     * Copies the builder's references, so setter calls made on the builder after build do not
     * change this instance.
     */
    private PageNavigationImpl(Builder builder) {
        forward = Builder.getForward(builder);
        exit = Builder.getExit(builder);
        backward = Builder.getBackward(builder);
        jump = Builder.getJump(builder);
    }

    public static final class Builder {

        private NavigationTarget forward;

        private NavigationTarget backward;

        private NavigationTarget exit;

        private NavigationTarget jump;

        /**
         * These defaults keep getForward and getBackward non-null unless null is set explicitly.
         */
        public Builder() {
            forward = new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD);
            backward = new NavigationTarget(PageNavigation.Action.NAVIGATE_BACKWARD);
        }

        /**
         * Read by the private constructor to copy each field.
         */
        static NavigationTarget getBackward(Builder builder) {
            return builder.backward;
        }

        static NavigationTarget getJump(Builder builder) {
            return builder.jump;
        }

        static NavigationTarget getForward(Builder builder) {
            return builder.forward;
        }

        static NavigationTarget getExit(Builder builder) {
            return builder.exit;
        }

        /**
         * One builder can produce several instances, and each reflects the builder's fields at the
         * time of the call.
         */
        public PageNavigationImpl build() {
            return new PageNavigationImpl(this);
        }

        public Builder setBackward(NavigationTarget backward) {
            this.backward = backward;
            return this;
        }

        public Builder setJump(NavigationTarget jump) {
            this.jump = jump;
            return this;
        }

        public Builder setLinkTextButtonNavigation(NavigationTarget jump) {
            return setJump(jump);
        }

        public Builder setForward(NavigationTarget forward) {
            this.forward = forward;
            return this;
        }

        public Builder setPrimaryAction(NavigationTarget forward) {
            return setForward(forward);
        }

        public Builder setPrimaryButtonNavigation(NavigationTarget forward) {
            return setForward(forward);
        }

        public Builder setExit(NavigationTarget exit) {
            this.exit = exit;
            return this;
        }

        public Builder setSecondaryAction(NavigationTarget exit) {
            return setExit(exit);
        }
    }
}
