package app.onboarding4;

import android.view.View;

import actions.ActionTarget;

/**
 * Interface to hook into pager fragment when events happen
 */
public interface PagerListener {

    /**
     * Get the data for the current page
     *
     * @return Data object. May be null
     */
    Object getData();

    /**
     * Callback used pass data into the Pager
     *
     * @param data Data to attach to the Page
     */
    void onDataChanged(Object data);

    /**
     * Do something custom for this action
     *
     * @param action Action to do
     * @return True if consumed
     */
    boolean onCustomAction(String action);

    /**
     * Callback view has been created
     *
     */
    void onViewCreated2(View view);

    /**
     * Calling the view as now been detached
     *
     * @param view View to detahc
     */
    void onViewDetached(View view);

    /**
     * Callback to handle an Pager action
     *
     * @param actionTarget Action to handle
     * @param pageView Pager view that this action was initiated from
     */
    void onPageAction(ActionTarget actionTarget, View pageView);

    /**
     * Callback triggered when a pager page is shown
     */
    void onPageShown();

    /**
     * Callback to get a notification when the page is hidden
     */
    void onPageHidden();

    /**
     * Callback triggered when a pager page need to refresh its data
     */
    void onRefresh();
}
