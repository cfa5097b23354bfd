/*
 * Pager contract built on PagerFactory. Its defaults send both page-list methods to buildPages and
 * page creation to createFragment, leaving isLastPage to each implementer.
 */
package app.tutorial;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.onboarding4.PagerFactory;
import pages.FragmentTarget;

public interface TutorialPager extends PagerFactory {

	boolean isLastPage(int pagerIndex);

	/**
	 * The pages the tutorial adapters list; built by buildPages.
	 */
	default List getFragmentTargets(Context context) {
		return buildPages(context);
	}

	default List getPages(Context context) {
		return buildPages(context);
	}

	default Fragment createPage(int position, FragmentTarget target) {
		return createFragment(position, target);
	}
}
