/*
 * Implements PagerListener with no behaviour, for hosts that need no pager callbacks.
 */
package app.onboarding4;

import android.view.View;

import actions.ActionTarget;

/**
 * Null implementation of {@link PagerListener}
 */
public class EmptyPagerListener implements PagerListener {

    @Override
    public Object getData() {
        // Reports no data, so callers must accept null.
        return null;
    }

    @Override
    public void onDataChanged(Object data) {
    }

    @Override
    public boolean onCustomAction(String action) {
        // Returning false reports every custom action as not consumed.
        return false;
    }

    @Override
    public void onViewCreated2(View view) {
    }

    @Override
    public void onViewDetached(View view) {
    }

    @Override
    public void onPageAction(ActionTarget actionTarget, View pageView) {
    }

    @Override
    public void onPageShown() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onPageHidden() {

    }
}
