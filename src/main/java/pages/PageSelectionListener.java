package pages;

import app.activity.BackPressHandler;
import app.onboarding4.PagerListener;

/**
 * Implemented by the fragment of each pager page; the pager wires it and tells it when it is
 * shown.
 */
public interface PageSelectionListener extends BackPressHandler {

    void setPagerListener(PagerListener pagerListener);

    void updatePage(FragmentTarget fragmentTarget);

    default void setFragmentTarget(FragmentTarget fragmentTarget) {
        updatePage(fragmentTarget);
    }

    void onPageSelected(int position);
}
