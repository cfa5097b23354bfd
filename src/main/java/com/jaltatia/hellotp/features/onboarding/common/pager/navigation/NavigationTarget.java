/*
 * Pairs a page navigation action with an optional extra value, which is stored wrapped in a
 * ValueHolder and unwrapped when read.
 */
package com.jaltatia.hellotp.features.onboarding.common.pager.navigation;

import paging.ValueHolder;
import paging.ValueHolders;

public class NavigationTarget {

    private final PageNavigation.Action action;

    private final ValueHolder extra;

    public NavigationTarget(PageNavigation.Action action, Object extra) {
        this.action = action;
        this.extra = ValueHolders.wrap(extra);
    }

    public PageNavigation.Action getAction() {
        return action;
    }

    public Object getExtra() {
        return ValueHolders.unwrap(extra);
    }

    public NavigationTarget(PageNavigation.Action action) {
        this.action = action;
        // Without an extra, the holder stays null.
        this.extra = null;
    }
}
