/*
 * Tutorial pager on FormPagerProvider that makes every page a CylaVioStaticPageFragment for its
 * target and finds the last page from getPages.
 */
package app.tutorial;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.onboarding.cylavio.page.CylaVioStaticPageFragment;

import java.util.List;

import app.onboarding4.FormPagerProvider;
import pages.FragmentTarget;

public abstract class TutorialPagerAdapter extends FormPagerProvider implements TutorialPager {

	@Override
	public Fragment createFragment(int position, FragmentTarget fragmentTarget) {

		return CylaVioStaticPageFragment.newInstance(fragmentTarget);
	}

	@Override
	public boolean isLastPage(int pagerIndex) {

		// Example: with three pages, only index 2 is last; a null or empty list has no last page.
		final List pages = getPages();
		return pages != null && !pages.isEmpty() && pagerIndex == pages.size() - 1;
	}
}
