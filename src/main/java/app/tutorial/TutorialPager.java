package app.tutorial;

import app.onboarding4.PagerFactory;

/**
 * Pager factory that can tell whether an index is its final page.
 */
public interface TutorialPager extends PagerFactory {

	boolean isLastPage(int pagerIndex);
}
