/*
 * Declares the four navigation targets a page offers and the actions those targets can carry, each
 * action with a lowercase string value.
 */
package com.jaltatia.hellotp.features.onboarding.common.pager.navigation;

public interface PageNavigation {

    NavigationTarget getForward();

    NavigationTarget getExit();

    NavigationTarget getJump();

    NavigationTarget getBackward();

    enum Action {
        NAVIGATE_FORWARD("navigate_forward"),
        NAVIGATE_BACKWARD("navigate_backward"),
        NAVIGATE_JUMP("navigate_jump"),
        FINISH_NOW("finish_now"),
        EXIT("exit"),
        SHOW_MODAL("show_modal"),
        CONFIRM_VERSION("confirm_version");

        private String value;

        Action(String value) {
            this.value = value;
        }

        /**
         * Matches each constant's current value while ignoring case, so "EXIT" gives EXIT; it
         * returns null when nothing matches.
         */
        public static Action fromValue(String value) {
            for (Action action : values()) {
                if (action.getValue().equalsIgnoreCase(value)) {
                    return action;
                }
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
