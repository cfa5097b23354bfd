package app.onboarding4;

import app.fragment.FragmentShownListener;

/**
 * Additional callbacks fired by the Pager Fragment that the parent host interested in
 */
public interface PagerCallbacks extends FragmentShownListener {

    /**
     * Fired when the user asks to move past the current page.
     */
    void onNextClicked();

    void onHelpClicked();

    void onRetry();

    void onFinished();
}
